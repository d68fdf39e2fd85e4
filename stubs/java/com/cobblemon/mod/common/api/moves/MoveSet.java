// Stand-in for Cobblemon's MoveSet: up to four moves.
package com.cobblemon.mod.common.api.moves;

import java.util.Arrays;
import java.util.Objects;

public final class MoveSet {
    private final Move[] moves = new Move[4];

    public Move get(int index) {
        return moves[index];
    }

    public void setMove(int index, Move move) {
        moves[index] = move;
    }

    @Override
    public String toString() {
        return Arrays.stream(moves).filter(Objects::nonNull).toList().toString();
    }
}
