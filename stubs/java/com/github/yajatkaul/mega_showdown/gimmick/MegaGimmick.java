// Stand-in for Mega Showdown's MegaGimmick: reverting a Mega form drops its Mega aspect and clears is_mega.
package com.github.yajatkaul.mega_showdown.gimmick;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class MegaGimmick {
    public static void unmegaEvolve(Pokemon pokemon) {
        pokemon.getAspects().removeIf(aspect -> aspect.startsWith("mega"));
        pokemon.getPersistentData().method_10556("is_mega", false);
    }
}
