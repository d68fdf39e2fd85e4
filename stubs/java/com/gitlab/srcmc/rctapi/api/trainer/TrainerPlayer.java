// Stand-in for the RCT API's TrainerPlayer: a player as a trainer.
package com.gitlab.srcmc.rctapi.api.trainer;

import net.minecraft.class_3222;

public class TrainerPlayer {
    private final class_3222 player;

    public TrainerPlayer(class_3222 player) {
        this.player = player;
    }

    public class_3222 getPlayer() {
        return player;
    }
}
