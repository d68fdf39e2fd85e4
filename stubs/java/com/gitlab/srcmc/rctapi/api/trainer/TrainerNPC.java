// Stand-in for the RCT API's TrainerNPC: a trainer's team.
package com.gitlab.srcmc.rctapi.api.trainer;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.List;

public record TrainerNPC(List<Pokemon> team) {
}
