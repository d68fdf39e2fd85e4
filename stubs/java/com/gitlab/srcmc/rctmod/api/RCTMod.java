// Stand-in for the RCT mod's RCTMod.
package com.gitlab.srcmc.rctmod.api;

import com.gitlab.srcmc.rctmod.api.service.TrainerManager;

public final class RCTMod {
    private static final RCTMod INSTANCE = new RCTMod();
    private final TrainerManager trainerManager = new TrainerManager();

    public static RCTMod getInstance() {
        return INSTANCE;
    }

    public TrainerManager getTrainerManager() {
        return trainerManager;
    }
}
