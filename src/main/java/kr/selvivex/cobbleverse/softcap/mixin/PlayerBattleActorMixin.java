/*
 * Redirects experience for registered battle Pokémon from the clamped battle copy to the original
 * party Pokémon. It then cancels the default award so the copy gains nothing. Unregistered Pokémon
 * follow the normal path.
 */
package kr.selvivex.cobbleverse.softcap.mixin;

import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

import kr.selvivex.cobbleverse.softcap.SoftCapBattleState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerBattleActor.class, remap = false)
abstract class PlayerBattleActorMixin {

    @Inject(method = "awardExperience", at = @At("HEAD"), cancellable = true)
    private void cobbleverse$awardExperienceToOriginal(
        final BattlePokemon battlePokemon,
        final int experience,
        final CallbackInfo ci
    ) {
        if (!SoftCapBattleState.isManaged(battlePokemon)) {
            return;
        }

        // The double cast is the usual way for a mixin to reach its target instance.
        final PlayerBattleActor actor = (PlayerBattleActor) (Object) this;
        // Zero or negative experience adds nothing, but the default award is still cancelled
        // below.
        if (experience > 0) {
            final var source = new BattleExperienceSource(
                actor.getBattle(),
                List.copyOf(battlePokemon.getFacedOpponents())
            );

            if (actor.getEntity() != null) {
                battlePokemon.getOriginalPokemon().addExperienceWithPlayer(actor.getEntity(), source, experience);
            } else {
                battlePokemon.getOriginalPokemon().addExperience(source, experience);
            }
        }

        ci.cancel();
    }
}
