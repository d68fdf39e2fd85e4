/*
 * Checks that Battle Tower is exempt from the soft cap, and how its team lock, snapshots and party
 * preview treat Mega Showdown items and mega form state. The constructor builds a shared fixture:
 * a level 62 Charizard in mega X form holding a mega stone, and a shiny level 40 Charizard
 * nicknamed Blaze holding an apple, both in the party of a player capped at level 50. Preview
 * tests decode entries with BattleTowerPreviewCodec. Screen tests read what was drawn, in drawing
 * order, from the context's drawn list.
 */
package kr.selvivex.cobbleverse.softcap;

import static kr.selvivex.cobbleverse.softcap.RctBattleTest.player;
import static kr.selvivex.cobbleverse.softcap.RctBattleTest.pokemon;
import static org.junit.jupiter.api.Assertions.*;

import battle.tower.battle.BattleTowerManager;
import battle.tower.client.BattleTowerScreen;
import battle.tower.data.BattleSettings;
import battle.tower.data.TeamSnapshot;
import battle.tower.network.BattleTowerNetwork.PartyEntry;
import battle.tower.platform.fabric.NetworkHelperImpl;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.github.yajatkaul.mega_showdown.MegaShowdown;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerNPC;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class BattleTowerTest {
    private static final class_2960 CHARIZARDITE = class_2960.method_60654("mega_showdown:charizardite_x");
    private static final class_2960 MEGA_STONE = class_2960.method_60654("mega_showdown:mega_stone");
    /**
     * JUnit makes a new instance for each test, so every test starts from fresh Pokémon and a
     * fresh player; 62 is above the cap of 50 set below, and 40 is under it.
     */
    private final Pokemon mega = pokemon(62);
    private final Pokemon plain = pokemon(40);
    private final class_3222 player = player(50, mega, plain);

    BattleTowerTest() {
        // Which stone this is lives only in the two Mega Showdown components, not in the item
        // itself; the preview tests expect both, and the value 7, to come back intact.
        mega.heldItem = new class_1799(MegaShowdown.MEGA_STONE);
        mega.heldItem.method_57379(MegaShowdown.REGISTRY_LOCATION, CHARIZARDITE);
        mega.heldItem.method_57379(MegaShowdown.REGISTRY_TYPE, MEGA_STONE);
        mega.heldItem.method_57379(class_9334.field_49637, new class_9280(7));
        mega.getAspects().add("mega_x");
        mega.getPersistentData().method_10556("is_mega", true);
        plain.nickname = "Blaze";
        plain.heldItem = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("minecraft:apple")));
        plain.getAspects().add("shiny");
    }

    /**
     * Unlike the battles in RctBattleTest, this one starts through BattleTowerManager, so the
     * level 62 Pokémon must keep its level and stay unmanaged under a cap of 50.
     */
    @Test
    void towerBattlesAreLeftUnclamped() {
        BattlePokemon battlePokemon = BattleTowerManager.startBattle(player, new TrainerNPC(List.of(pokemon(70))))
            .getSide1().getActors()[0].getPokemonList().get(0);
        assertEquals(62, battlePokemon.getEffectedPokemon().getLevel());
        assertFalse(SoftCapBattleState.isManaged(battlePokemon));
        // BattleTowerManager's anonymous inner class counts as a tower frame, but another class
        // whose name merely starts the same way does not.
        assertTrue(BattleContext.isBattleTowerFrame("battle.tower.battle.BattleTowerManager$1"));
        assertFalse(BattleContext.isBattleTowerFrame("battle.tower.battle.BattleTowerManagerHelper"));
    }

    /**
     * The stub records each stack's item id, so CHARIZARDITE in first place means a mega stone is
     * recorded by its location component, while the apple keeps its own id.
     */
    @Test
    void teamLockRecordsMegaShowdownIdsAndPlainIds() {
        BattleSettings settings = new BattleSettings();
        BattleTowerManager.lockInTeam(player, settings);
        assertEquals(List.of(CHARIZARDITE, class_2960.method_60654("minecraft:apple")), settings.lockedItemIds);
    }

    /**
     * Copies drop the mega_x aspect and the is_mega flag but keep shiny, and the party's own
     * Pokémon stays in mega form.
     */
    @Test
    void snapshotsDropMegaFormsOnTheirCopiesOnly() {
        TeamSnapshot snapshot = new TeamSnapshot();
        snapshot.captureTeam(player.party, player.uuid);
        assertEquals(Set.of(), snapshot.team.get(0).getAspects());
        assertFalse(snapshot.team.get(0).getPersistentData().method_10577("is_mega"));
        assertEquals(Set.of("shiny"), snapshot.team.get(1).getAspects());
        assertEquals(Set.of("mega_x"), mega.getAspects());
        assertTrue(mega.getPersistentData().method_10577("is_mega"));
    }

    /**
     * Slot 0's speciesName decodes to the name plus aspects, and its heldItemId to the stone's
     * full details. Blaze decodes to the nickname, and the apple is sent as its bare id.
     */
    @Test
    void partyPreviewIsSentWithIdentity() {
        NetworkHelperImpl.sendPartyToClient(player);
        List<PartyEntry> party = BattleTowerScreen.current.party;
        assertEquals(new BattleTowerPreviewCodec.PokemonPreview("Charizard", Set.of("mega_x")),
            BattleTowerPreviewCodec.decodePokemon(party.get(0).speciesName()));
        assertEquals(new BattleTowerPreviewCodec.ItemPreview("mega_showdown:mega_stone", CHARIZARDITE.toString(), 7,
            MEGA_STONE.toString(), "Charizardite X"), BattleTowerPreviewCodec.decodeItem(party.get(0).heldItemId()));
        assertEquals("Blaze", BattleTowerPreviewCodec.decodePokemon(party.get(1).speciesName()).displayName());
        assertEquals("minecraft:apple", party.get(1).heldItemId());

        // Snapshot copies have no mega aspect, so none is sent.
        TeamSnapshot snapshot = new TeamSnapshot();
        snapshot.captureTeam(player.party, player.uuid);
        NetworkHelperImpl.sendSnapshotToClient(player, snapshot);
        assertEquals(Set.of(), BattleTowerPreviewCodec.decodePokemon(BattleTowerScreen.current.party.get(0).speciesName()).aspects());
    }

    /**
     * Each entry draws its name and then its model state; after that, each held item draws its
     * stack and then its name. Index 3 is Blaze's model state. The stone stack is rebuilt with all
     * three components.
     */
    @Test
    void partyScreenShowsTheIdentityAndPlainEntriesAsBefore() {
        NetworkHelperImpl.sendPartyToClient(player);
        class_332 context = new class_332();
        BattleTowerScreen.current.render(context, 0);
        assertEquals("Charizard", context.drawn.get(0));
        assertEquals(Set.of("mega_x"), ((FloatingState) context.drawn.get(1)).getCurrentAspects());
        assertEquals("Blaze", context.drawn.get(2));
        class_1799 stone = (class_1799) context.drawn.get(4);
        assertEquals(CHARIZARDITE, stone.method_57824(MegaShowdown.REGISTRY_LOCATION));
        assertEquals(MEGA_STONE, stone.method_57824(MegaShowdown.REGISTRY_TYPE));
        assertEquals(new class_9280(7), stone.method_57824(class_9334.field_49637));
        assertEquals("Charizardite X", context.drawn.get(5));
        assertNull(((class_1799) context.drawn.get(6)).method_57824(MegaShowdown.REGISTRY_LOCATION));
        assertEquals("Apple", context.drawn.get(7));

        // An entry with no encoded payload still renders as before: shiny comes from its flag, the
        // apple stack is at index 2 and its name at index 3.
        context.drawn.clear();
        new BattleTowerScreen(List.of(new PartyEntry(0, "Onix", "cobblemon:onix", 48, true, "minecraft:apple", ""))).render(context, 0);
        assertEquals("Onix", context.drawn.get(0));
        assertEquals(Set.of("shiny"), ((FloatingState) context.drawn.get(1)).getCurrentAspects());
        assertEquals("Apple", context.drawn.get(3));
    }

    /**
     * Round trips keep the name and aspects, even when there are no aspects. Plain ids, extra
     * trailing text and malformed payloads all decode to null. Null item strings come back empty,
     * -1 is kept, and a non-numeric value in the number's place gives null.
     */
    @Test
    void previewCodecRules() {
        String pokemon = BattleTowerPreviewCodec.encodePokemon("Mega Charizard X", Set.of("mega_x", "shiny"));
        assertEquals(new BattleTowerPreviewCodec.PokemonPreview("Mega Charizard X", Set.of("mega_x", "shiny")),
            BattleTowerPreviewCodec.decodePokemon(pokemon));
        assertEquals(Set.of(), BattleTowerPreviewCodec.decodePokemon(BattleTowerPreviewCodec.encodePokemon("Onix", Set.of())).aspects());
        assertNull(BattleTowerPreviewCodec.decodePokemon("minecraft:apple"));
        assertNull(BattleTowerPreviewCodec.decodePokemon(pokemon + "$eA"));
        assertNull(BattleTowerPreviewCodec.decodePokemon("cobbleverse$pokemon$!!$"));
        String item = BattleTowerPreviewCodec.encodeItem("a:b", "c:d", -1, null, null);
        assertEquals(new BattleTowerPreviewCodec.ItemPreview("a:b", "c:d", -1, "", ""), BattleTowerPreviewCodec.decodeItem(item));
        assertNull(BattleTowerPreviewCodec.decodeItem(item.replace("$-1$", "$x$")));
    }
}
