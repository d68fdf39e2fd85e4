/*
 * Detects whether the current call stack passes through the battle tower manager class or any
 * class named with its name plus "$", so callers can skip soft-cap handling there.
 */
package kr.selvivex.cobbleverse.softcap;

public final class BattleContext {
    private static final StackWalker STACK_WALKER = StackWalker.getInstance();
    private static final String BATTLE_TOWER_MANAGER = "battle.tower.battle.BattleTowerManager";

    private BattleContext() {
    }

    public static boolean isBattleTowerInvocation() {
        return STACK_WALKER.walk(frames -> frames.anyMatch(frame -> isBattleTowerFrame(frame.getClassName())));
    }

    static boolean isBattleTowerFrame(final String className) {
        // Exact-name check or nested-class prefix check.
        return BATTLE_TOWER_MANAGER.equals(className)
            || className.startsWith(BATTLE_TOWER_MANAGER + "$");
    }
}
