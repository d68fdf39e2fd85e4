/*
 * Makes trainer mobs read the player's level as no higher than the player's level cap when
 * checking whether they can battle and when replying. A party above the cap is then judged as if
 * it were at the cap, while the real battle levels are clamped separately.
 */
package kr.selvivex.cobbleverse.softcap.mixin;

import com.gitlab.srcmc.rctmod.api.RCTMod;
import com.gitlab.srcmc.rctmod.api.service.TrainerManager;
import com.gitlab.srcmc.rctmod.world.entities.TrainerMob;

import kr.selvivex.cobbleverse.softcap.LevelClamp;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = TrainerMob.class, remap = false)
abstract class TrainerMobMixin {

    @Redirect(
        method = {"canBattleAgainst", "replyTo"},
        remap = true,
        at = @At(
            value = "INVOKE",
            remap = true,
            target = "Lcom/gitlab/srcmc/rctmod/api/service/TrainerManager;getPlayerLevel(Lnet/minecraft/world/entity/player/Player;)I"
        )
    )
    private int cobbleverse$allowOverLevelParty(final TrainerManager manager, final class_1657 player) {
        // The real level is still computed and then capped; a cap below 1 passes it through
        // unchanged.
        final int originalLevel = manager.getPlayerLevel(player);
        final int levelCap = RCTMod.getInstance().getTrainerManager().getData(player).getLevelCap();
        return LevelClamp.forBattle(originalLevel, levelCap);
    }
}
