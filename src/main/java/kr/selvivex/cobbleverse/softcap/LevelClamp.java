/*
 * Lowers a level to the cap; a cap below 1 leaves the level unchanged.
 */
package kr.selvivex.cobbleverse.softcap;

public final class LevelClamp {
    private LevelClamp() {
    }

    public static int forBattle(final int originalLevel, final int levelCap) {
        if (levelCap < 1) {
            return originalLevel;
        }

        return Math.min(originalLevel, levelCap);
    }
}
