// Stand-in for Cobblemon's Move: its name and current and max PP.
package com.cobblemon.mod.common.api.moves;

public class Move {
    public final String name;
    private int currentPp;
    private final int maxPp;

    public Move(String name, int currentPp, int maxPp) {
        this.name = name;
        this.currentPp = currentPp;
        this.maxPp = maxPp;
    }

    public int getCurrentPp() {
        return currentPp;
    }

    public void setCurrentPp(int currentPp) {
        this.currentPp = currentPp;
    }

    public int getMaxPp() {
        return maxPp;
    }

    @Override
    public String toString() {
        return name + " " + currentPp + "/" + maxPp;
    }
}
