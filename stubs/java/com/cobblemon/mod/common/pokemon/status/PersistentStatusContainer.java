// Stand-in for Cobblemon's PersistentStatusContainer: a status and its seconds left.
package com.cobblemon.mod.common.pokemon.status;

public final class PersistentStatusContainer {
    private final PersistentStatus status;
    private final int secondsLeft;

    public PersistentStatusContainer(PersistentStatus status, int secondsLeft) {
        this.status = status;
        this.secondsLeft = secondsLeft;
    }

    public PersistentStatus getStatus() {
        return status;
    }

    public int getSecondsLeft() {
        return secondsLeft;
    }

    @Override
    public String toString() {
        return status.name() + " (" + secondsLeft + " s)";
    }
}
