// Stand-in for Battle Tower's NetworkHelperImpl: it builds the party preview from a party or a snapshot
// and hands it to the client, which here is the integrated one, at once. Each method builds its entries
// itself, as Battle Tower's do: the mod's mixins target the calls inside each.
package battle.tower.platform.fabric;

import battle.tower.client.BattleTowerScreen;
import battle.tower.data.TeamSnapshot;
import battle.tower.network.BattleTowerNetwork.PartyEntry;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class NetworkHelperImpl {
    public static void sendPartyToClient(class_3222 player) {
        List<PartyEntry> entries = new ArrayList<>();
        for (Pokemon pokemon : player.party) {
            class_1799 item = pokemon.heldItem();
            entries.add(new PartyEntry(entries.size(), pokemon.species, speciesId(pokemon), pokemon.getLevel(),
                pokemon.getAspects().contains("shiny"), itemId(item), "cobblemon:poke_ball"));
        }
        BattleTowerScreen.open(entries);
    }

    public static void sendSnapshotToClient(class_3222 player, TeamSnapshot snapshot) {
        List<PartyEntry> entries = new ArrayList<>();
        for (Pokemon pokemon : snapshot.team) {
            class_1799 item = pokemon.heldItem();
            entries.add(new PartyEntry(entries.size(), pokemon.species, speciesId(pokemon), pokemon.getLevel(),
                pokemon.getAspects().contains("shiny"), itemId(item), "cobblemon:poke_ball"));
        }
        BattleTowerScreen.open(entries);
    }

    private static String speciesId(Pokemon pokemon) {
        return "cobblemon:" + pokemon.species.toLowerCase();
    }

    private static String itemId(class_1799 item) {
        return item.method_7960() ? "" : class_7923.field_41178.method_10221(item.method_7909()).toString();
    }
}
