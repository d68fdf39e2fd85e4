// Stand-in for Cobblemon's BattlePokemon: the original and the Pokémon that battles for it (a copy,
// or the original itself), and what runs on it once the battle ends.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BattlePokemon {
    private final Pokemon originalPokemon;
    private final Pokemon effectedPokemon;
    private final Set<BattlePokemon> facedOpponents = new LinkedHashSet<>();
    private final List<Function1<BattlePokemon, Unit>> postBattlePokemonOperations = new ArrayList<>();
    public BattleActor actor;

    public BattlePokemon(Pokemon originalPokemon, Pokemon effectedPokemon) {
        this.originalPokemon = originalPokemon;
        this.effectedPokemon = effectedPokemon;
    }

    public Pokemon getOriginalPokemon() {
        return originalPokemon;
    }

    public Pokemon getEffectedPokemon() {
        return effectedPokemon;
    }

    public Set<BattlePokemon> getFacedOpponents() {
        return facedOpponents;
    }

    public List<Function1<BattlePokemon, Unit>> getPostBattlePokemonOperations() {
        return postBattlePokemonOperations;
    }
}
