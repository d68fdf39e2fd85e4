// Stand-in for Cobblemon's BattleSide: the actors on one side of a battle.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

public final class BattleSide {
    private final BattleActor[] actors;

    public BattleSide(BattleActor... actors) {
        this.actors = actors;
    }

    public BattleActor[] getActors() {
        return actors;
    }
}
