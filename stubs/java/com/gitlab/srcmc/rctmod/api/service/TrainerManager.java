// Stand-in for the RCT mod's TrainerManager: per-player data, and a player's level as the highest in its party.
package com.gitlab.srcmc.rctmod.api.service;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.gitlab.srcmc.rctmod.api.data.save.TrainerPlayerData;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class TrainerManager {
    private final Map<class_1657, TrainerPlayerData> data = new HashMap<>();

    public TrainerPlayerData getData(class_1657 player) {
        return data.computeIfAbsent(player, ignored -> new TrainerPlayerData());
    }

    public int getPlayerLevel(class_1657 player) {
        return player instanceof class_3222 serverPlayer
            ? serverPlayer.party.stream().mapToInt(Pokemon::getLevel).max().orElse(0) : 0;
    }
}
