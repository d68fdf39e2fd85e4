/*
 * Changes how the RCT battle manager builds battle sides so that player teams always fight as
 * cloned copies. Each clone's level is lowered to the player's trainer level cap, and the clone is
 * registered so its results merge back onto the original. Battle tower battles, detected from the
 * call stack, skip clamping and registration. Because cloning is forced, lowering levels never
 * touches the player's actual party.
 */
package kr.selvivex.cobbleverse.softcap.mixin;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.gitlab.srcmc.rctapi.api.battle.BattleFormatProvider;
import com.gitlab.srcmc.rctapi.api.battle.BattleManager;
import com.gitlab.srcmc.rctapi.api.battle.BattleRules;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerPlayer;
import com.gitlab.srcmc.rctmod.api.RCTMod;

import java.util.List;

import kr.selvivex.cobbleverse.softcap.BattleContext;
import kr.selvivex.cobbleverse.softcap.LevelClamp;
import kr.selvivex.cobbleverse.softcap.SoftCapBattleState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BattleManager.class, remap = false)
abstract class BattleManagerMixin {

    @Redirect(
        method = "toBattleSide",
        at = @At(
            value = "INVOKE",
            target = "Lcom/gitlab/srcmc/rctapi/api/battle/BattleManager;toBattleActor(Lcom/gitlab/srcmc/rctapi/api/trainer/TrainerPlayer;Z)Lcom/cobblemon/mod/common/api/battles/model/actor/BattleActor;"
        )
    )
    private static BattleActor cobbleverse$alwaysClonePlayerParty(final TrainerPlayer participant, final boolean ignored) {
        // Forcing clone to true makes level changes apply only to copies, not to the player's
        // party.
        return cobbleverse$invokePlayerActorFactory(participant, true);
    }

    @Invoker("toBattleActor")
    private static BattleActor cobbleverse$invokePlayerActorFactory(
        final TrainerPlayer participant,
        final boolean clone
    ) {
        // The Mixin invoker replaces this body, so it is only reached if the invoker was not
        // applied.
        throw new AssertionError();
    }

    @Inject(method = "toBattleSide", at = @At("RETURN"))
    private static void cobbleverse$clampPlayerBattleCopies(
        final List<?> participants,
        final BattleFormatProvider format,
        final BattleRules rules,
        final CallbackInfoReturnable<BattleSide> cir
    ) {
        // The stack check runs first, so battle tower sides keep their real levels and stay
        // unregistered, which also leaves their experience handling unchanged.
        if (BattleContext.isBattleTowerInvocation()) {
            return;
        }

        final BattleSide side = cir.getReturnValue();
        for (final BattleActor actor : side.getActors()) {
            // Only player actors with an entity have trainer data to read a cap from.
            if (!(actor instanceof PlayerBattleActor playerActor) || playerActor.getEntity() == null) {
                continue;
            }

            final int levelCap = RCTMod.getInstance().getTrainerManager().getData(playerActor.getEntity()).getLevelCap();
            actor.getPokemonList().forEach(battlePokemon -> {
                final var pokemon = battlePokemon.getEffectedPokemon();
                final int clampedLevel = LevelClamp.forBattle(pokemon.getLevel(), levelCap);
                if (clampedLevel != pokemon.getLevel()) {
                    pokemon.setLevel(clampedLevel);
                }

                // Every player Pokémon is registered, clamped or not, so its experience and
                // outcomes go to the original.
                SoftCapBattleState.register(battlePokemon);
            });
        }
    }
}
