// Stand-in for Cobblemon's BattleActor: one side's trainer and its battle Pokémon.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.List;

public abstract class BattleActor {
    private final List<BattlePokemon> pokemonList;
    public PokemonBattle battle;

    protected BattleActor(List<BattlePokemon> pokemonList) {
        this.pokemonList = pokemonList;
        pokemonList.forEach(pokemon -> pokemon.actor = this);
    }

    public List<BattlePokemon> getPokemonList() {
        return pokemonList;
    }

    public PokemonBattle getBattle() {
        return battle;
    }

    public void awardExperience(BattlePokemon battlePokemon, int experience) {
    }
}
