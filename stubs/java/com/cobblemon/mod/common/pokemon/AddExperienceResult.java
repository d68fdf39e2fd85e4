// Stand-in for Cobblemon's AddExperienceResult.
package com.cobblemon.mod.common.pokemon;

public record AddExperienceResult(int oldLevel, int newLevel, int experienceAdded) {
}
