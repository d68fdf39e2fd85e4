// Stand-in for the RCT API's BattleManager; RCT can't be had here. It starts a battle from the trainers on
// each side; with clone, a player's Pokémon battle as copies, otherwise as themselves.
package com.gitlab.srcmc.rctapi.api.battle;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerNPC;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerPlayer;
import java.util.ArrayList;
import java.util.List;

public class BattleManager {
    public PokemonBattle startBattle(List<?> trainers, List<?> opponents, BattleFormatProvider format, BattleRules rules) {
        return new PokemonBattle(toBattleSide(trainers, format, rules), toBattleSide(opponents, format, rules));
    }

    public static BattleSide toBattleSide(List<?> trainers, BattleFormatProvider format, BattleRules rules) {
        List<BattleActor> actors = new ArrayList<>();
        for (Object trainer : trainers) {
            actors.add(trainer instanceof TrainerPlayer player ? toBattleActor(player, false) : toBattleActor((TrainerNPC) trainer));
        }
        return new BattleSide(actors.toArray(new BattleActor[0]));
    }

    private static BattleActor toBattleActor(TrainerPlayer trainer, boolean clone) {
        List<BattlePokemon> team = new ArrayList<>();
        for (Pokemon pokemon : trainer.getPlayer().party) {
            team.add(new BattlePokemon(pokemon, clone ? new Pokemon().copyFrom(pokemon) : pokemon));
        }
        return new PlayerBattleActor(trainer.getPlayer().uuid, team);
    }

    private static BattleActor toBattleActor(TrainerNPC trainer) {
        return new BattleActor(trainer.team().stream().map(pokemon -> new BattlePokemon(pokemon, pokemon)).toList()) { };
    }
}
