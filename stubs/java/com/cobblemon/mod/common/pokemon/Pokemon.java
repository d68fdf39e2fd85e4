// Stand-in for Cobblemon's Pokemon; Cobblemon can't be had here. Experience follows the cube of the
// level, and max HP follows the level.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class Pokemon {
    public String species = "";
    public String nickname;
    public class_1799 heldItem = class_1799.field_8037;
    private int level = 1;
    private int experience = 1;
    private int currentHealth = getMaxHealth();
    private MoveSet moveSet = new MoveSet();
    private PersistentStatusContainer status;
    private final EVs evs = new EVs();
    private final Set<String> aspects = new LinkedHashSet<>();
    private class_2487 persistentData = new class_2487();

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        int oldMaxHealth = getMaxHealth();
        // The level is clamped to a fixed 1 to 100 here, whereas Cobblemon clamps it to its
        // configured maximum level.
        this.level = Math.max(1, Math.min(100, level));
        this.experience = this.level * this.level * this.level;
        currentHealth = (int) Math.ceil((double) currentHealth * getMaxHealth() / oldMaxHealth);
    }

    public int getExperience() {
        return experience;
    }

    public AddExperienceResult addExperience(ExperienceSource source, int experience) {
        int oldLevel = level;
        this.experience += experience;
        while (level < 100 && this.experience >= (level + 1) * (level + 1) * (level + 1)) level++;
        return new AddExperienceResult(oldLevel, level, experience);
    }

    public AddExperienceResult addExperienceWithPlayer(class_3222 player, ExperienceSource source, int experience) {
        player.chat.add(getDisplayName(false).getString() + " gained " + experience + " experience");
        return addExperience(source, experience);
    }

    public int getMaxHealth() {
        return 2 * level + 10;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int health) {
        currentHealth = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public MoveSet getMoveSet() {
        return moveSet;
    }

    public PersistentStatusContainer getStatus() {
        return status;
    }

    public void setStatus(PersistentStatusContainer status) {
        this.status = status;
    }

    public EVs getEvs() {
        return evs;
    }

    public class_1799 heldItem() {
        return heldItem.method_7972();
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public class_5250 getDisplayName(boolean showTitle) {
        return class_2561.method_43470(nickname != null ? nickname : species);
    }

    public class_2487 getPersistentData() {
        return persistentData;
    }

    public Pokemon copyFrom(Pokemon other) {
        species = other.species;
        nickname = other.nickname;
        heldItem = other.heldItem.method_7972();
        level = other.level;
        experience = other.experience;
        currentHealth = other.currentHealth;
        moveSet = new MoveSet();
        for (int slot = 0; slot < 4; slot++) {
            Move move = other.moveSet.get(slot);
            if (move != null) moveSet.setMove(slot, new Move(move.name, move.getCurrentPp(), move.getMaxPp()));
        }
        status = other.status;
        evs.values.clear();
        evs.values.putAll(other.evs.values);
        aspects.clear();
        aspects.addAll(other.aspects);
        persistentData = other.persistentData.method_10553();
        return this;
    }
}
