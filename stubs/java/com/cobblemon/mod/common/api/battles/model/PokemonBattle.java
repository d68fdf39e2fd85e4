// Stand-in for Cobblemon's PokemonBattle: two sides; when it ends, every battle Pokémon's
// post-battle operations run.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PokemonBattle {
    private final BattleSide side1;
    private final BattleSide side2;

    public PokemonBattle(BattleSide side1, BattleSide side2) {
        this.side1 = side1;
        this.side2 = side2;
        for (BattleSide side : List.of(side1, side2)) {
            for (BattleActor actor : side.getActors()) actor.battle = this;
        }
    }

    public BattleSide getSide1() {
        return side1;
    }

    public BattleSide getSide2() {
        return side2;
    }

    public void end() {
        for (BattleSide side : List.of(side1, side2)) {
            for (BattleActor actor : side.getActors()) {
                for (BattlePokemon pokemon : actor.getPokemonList()) {
                    for (Function1<BattlePokemon, Unit> operation : List.copyOf(pokemon.getPostBattlePokemonOperations())) {
                        operation.invoke(pokemon);
                    }
                }
            }
        }
    }
}
