/*
 * Pure arithmetic for carrying battle results back: health rescaled by fraction, and EV gains
 * trimmed to per-stat and total limits.
 */
package kr.selvivex.cobbleverse.softcap;

public final class BattleOutcomeMath {
    public static final int MAX_EVS_PER_STAT = 252;
    public static final int MAX_TOTAL_EVS = 510;

    private BattleOutcomeMath() {
    }

    public static int scaleHealth(final int battleHealth, final int battleMaxHealth, final int originalMaxHealth) {
        if (battleHealth <= 0 || battleMaxHealth <= 0 || originalMaxHealth <= 0) {
            return 0;
        }

        // Ratio is capped at 1. For example, 30 of 60 onto a max of 80 gives 40, and a living copy
        // keeps at least 1 HP.
        final var ratio = Math.min(1.0D, (double) battleHealth / battleMaxHealth);
        return Math.max(1, Math.min(originalMaxHealth, (int) Math.floor(ratio * originalMaxHealth)));
    }

    public static int allowedEvGain(
        final int currentStatEvs,
        final int currentTotalEvs,
        final int requestedGain
    ) {
        if (requestedGain <= 0 || currentStatEvs >= MAX_EVS_PER_STAT || currentTotalEvs >= MAX_TOTAL_EVS) {
            return 0;
        }

        // Take the smallest of the request and the room left. For example, stat 250, total 505 and
        // a request of 10 gives 2.
        return Math.min(
            requestedGain,
            Math.min(MAX_EVS_PER_STAT - currentStatEvs, MAX_TOTAL_EVS - currentTotalEvs)
        );
    }
}
