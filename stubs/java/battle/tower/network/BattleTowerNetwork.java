// Stand-in for Battle Tower's BattleTowerNetwork and its party preview entry.
package battle.tower.network;

public class BattleTowerNetwork {
    public record PartyEntry(int slot, String speciesName, String speciesId, int level, boolean shiny,
                             String heldItemId, String caughtBall) {
    }
}
