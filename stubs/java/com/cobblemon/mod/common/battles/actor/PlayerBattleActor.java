// Stand-in for Cobblemon's PlayerBattleActor: a player's side, whose entity is the online player of its UUID.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_3222;

public final class PlayerBattleActor extends BattleActor {
    private final UUID uuid;

    public PlayerBattleActor(UUID uuid, List<BattlePokemon> pokemonList) {
        super(pokemonList);
        this.uuid = uuid;
    }

    public class_3222 getEntity() {
        return class_3222.ONLINE.get(uuid);
    }

    /** Only a Pokémon that battles as itself gains experience; a battle copy gains none. */
    @Override
    public void awardExperience(BattlePokemon battlePokemon, int experience) {
        if (experience <= 0 || battlePokemon.getEffectedPokemon() != battlePokemon.getOriginalPokemon()) return;
        var source = new BattleExperienceSource(getBattle(), List.copyOf(battlePokemon.getFacedOpponents()));
        if (getEntity() != null) {
            battlePokemon.getOriginalPokemon().addExperienceWithPlayer(getEntity(), source, experience);
        } else {
            battlePokemon.getOriginalPokemon().addExperience(source, experience);
        }
    }
}
