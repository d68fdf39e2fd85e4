// Stand-in for Battle Tower's party screen: it shows each entry's species name, renders its model with the
// entry's aspects, and draws each held item with its name.
package battle.tower.client;

import battle.tower.network.BattleTowerNetwork.PartyEntry;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7923;

public class BattleTowerScreen {
    public static BattleTowerScreen current;
    public final List<PartyEntry> party;

    public BattleTowerScreen(List<PartyEntry> party) {
        this.party = party;
    }

    public static void open(List<PartyEntry> party) {
        current = new BattleTowerScreen(party);
    }

    public void render(class_332 context, float partialTicks) {
        for (PartyEntry entry : party) {
            context.drawText(getTranslatedSpeciesName(entry), 0, entry.slot() * 40);
            renderPokemonInSlot(context, entry, 0, entry.slot() * 40, 32, entry.slot(), partialTicks);
        }
        drawPartySection(context, 40, 0);
    }

    private class_2561 getTranslatedSpeciesName(PartyEntry entry) {
        return class_2561.method_43470(entry.speciesName());
    }

    private void renderPokemonInSlot(class_332 context, PartyEntry entry, int x, int y,
                                     int size, int slotIndex, float partialTicks) {
        FloatingState state = new FloatingState();
        state.setCurrentAspects(entry.shiny() ? Set.of("shiny") : Set.of());
        context.drawn.add(state);
    }

    private void drawPartySection(class_332 context, int x, int y) {
        for (PartyEntry entry : party) {
            if (entry.heldItemId().isEmpty()) continue;
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(entry.heldItemId())));
            context.method_51427(stack, x, y + entry.slot() * 40);
            context.drawText(stack.method_7964(), x + 18, y + entry.slot() * 40);
        }
    }
}
