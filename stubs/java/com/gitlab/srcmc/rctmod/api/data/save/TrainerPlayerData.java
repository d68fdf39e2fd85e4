// Stand-in for the RCT mod's TrainerPlayerData: the player's level cap.
package com.gitlab.srcmc.rctmod.api.data.save;

public class TrainerPlayerData {
    private int levelCap;

    public int getLevelCap() {
        return levelCap;
    }

    public void setLevelCap(int levelCap) {
        this.levelCap = levelCap;
    }
}
