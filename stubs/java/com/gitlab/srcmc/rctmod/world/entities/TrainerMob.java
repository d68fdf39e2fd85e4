// Stand-in for the RCT mod's TrainerMob: it refuses a player whose level is above the level cap.
package com.gitlab.srcmc.rctmod.world.entities;

import com.gitlab.srcmc.rctmod.api.RCTMod;
import com.gitlab.srcmc.rctmod.api.service.TrainerManager;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class TrainerMob {
    public boolean canBattleAgainst(class_1297 entity) {
        TrainerManager manager = RCTMod.getInstance().getTrainerManager();
        return entity instanceof class_1657 player && manager.getPlayerLevel(player) <= manager.getData(player).getLevelCap();
    }

    protected void replyTo(class_1657 player) {
        TrainerManager manager = RCTMod.getInstance().getTrainerManager();
        player.chat.add(manager.getPlayerLevel(player) > manager.getData(player).getLevelCap()
            ? "Your team is too strong for me." : "Let's battle!");
    }

    /** The player asks the trainer for a battle: it answers, and tells whether it accepts. */
    public boolean interact(class_1657 player) {
        replyTo(player);
        return canBattleAgainst(player);
    }
}
