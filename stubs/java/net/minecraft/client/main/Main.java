// The example: one game session in which this class plays the host's part on the stand-ins. The
// stand-in loader runs it after it has loaded the mods.
package net.minecraft.client.main;

import battle.tower.battle.BattleTowerManager;
import battle.tower.client.BattleTowerScreen;
import battle.tower.data.BattleSettings;
import battle.tower.data.TeamSnapshot;
import battle.tower.platform.fabric.NetworkHelperImpl;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.status.PersistentStatus;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import com.github.yajatkaul.mega_showdown.MegaShowdown;
import com.gitlab.srcmc.rctapi.api.battle.BattleManager;
import com.gitlab.srcmc.rctapi.api.battle.BattleRules;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerNPC;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerPlayer;
import com.gitlab.srcmc.rctmod.api.RCTMod;
import com.gitlab.srcmc.rctmod.world.entities.TrainerMob;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public class Main {
    /**
     * The arguments are ignored and no client starts here. Minecraft's Main parses its arguments
     * and runs the game.
     */
    public static void main(String[] args) {
        class_3222 player = new class_3222();
        RCTMod.getInstance().getTrainerManager().getData(player).setLevelCap(50);
        Pokemon charizard = pokemon("Charizard", 62);
        Pokemon pikachu = pokemon("Pikachu", 45);
        pikachu.nickname = "Sparky";
        player.party.addAll(List.of(charizard, pikachu));
        TrainerNPC trainer = new TrainerNPC(List.of(pokemon("Onix", 48)));

        System.out.println("== RCT battle, level cap 50");
        System.out.println("Trainer accepts: " + new TrainerMob().interact(player) + ", and answers: " + player.chat);
        PokemonBattle battle = new BattleManager().startBattle(List.of(new TrainerPlayer(player)), List.of(trainer), null, new BattleRules());
        BattleActor actor = battle.getSide1().getActors()[0];
        for (BattlePokemon battlePokemon : actor.getPokemonList()) {
            Pokemon copy = battlePokemon.getEffectedPokemon();
            System.out.println(copy.species + " battles at level " + copy.getLevel() + ", its original is level " + battlePokemon.getOriginalPokemon().getLevel());
            copy.setCurrentHealth(copy.getMaxHealth() / 3);
            copy.getMoveSet().get(0).setCurrentPp(31);
            copy.setStatus(new PersistentStatusContainer(new PersistentStatus("burn"), 120));
            copy.getEvs().add(Stats.SPEED, 6);
            battlePokemon.getFacedOpponents().addAll(battle.getSide2().getActors()[0].getPokemonList());
            actor.awardExperience(battlePokemon, 9000);
            System.out.println("  in battle: " + show(copy));
        }
        battle.end();
        player.party.forEach(original -> System.out.println("After the battle, " + original.species + ": " + show(original)));

        System.out.println("== Battle Tower");
        BattleTowerManager.startBattle(player, trainer).getSide1().getActors()[0].getPokemonList().forEach(battlePokemon ->
            System.out.println(battlePokemon.getEffectedPokemon().species + " battles at level " + battlePokemon.getEffectedPokemon().getLevel()));
        class_1799 megaStone = new class_1799(MegaShowdown.MEGA_STONE);
        megaStone.method_57379(MegaShowdown.REGISTRY_LOCATION, class_2960.method_60655("mega_showdown", "charizardite_x"));
        megaStone.method_57379(MegaShowdown.REGISTRY_TYPE, class_2960.method_60655("mega_showdown", "mega_stone"));
        megaStone.method_57379(class_9334.field_49637, new class_9280(7));
        charizard.heldItem = megaStone;
        charizard.getAspects().add("mega_x");
        charizard.getPersistentData().method_10556("is_mega", true);
        pikachu.heldItem = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("minecraft:apple")));
        pikachu.getAspects().add("shiny");
        BattleSettings settings = new BattleSettings();
        BattleTowerManager.lockInTeam(player, settings);
        System.out.println("Team lock records: " + settings.lockedItemIds);
        TeamSnapshot snapshot = new TeamSnapshot();
        snapshot.captureTeam(player.party, player.uuid);
        snapshot.team.forEach(copy -> System.out.println("Snapshot of " + copy.species + " has aspects " + copy.getAspects()));
        System.out.println("The party keeps " + charizard.getAspects() + " and " + pikachu.getAspects());
        NetworkHelperImpl.sendPartyToClient(player);
        class_332 context = new class_332();
        BattleTowerScreen.current.render(context, 0);
        System.out.println("The party screen draws:");
        context.drawn.forEach(drawn -> System.out.println("  " + (drawn instanceof FloatingState state ? "a model with aspects " + state.getCurrentAspects() : drawn)));
    }

    private static Pokemon pokemon(String species, int level) {
        Pokemon pokemon = new Pokemon();
        pokemon.species = species;
        pokemon.setLevel(level);
        pokemon.getMoveSet().setMove(0, new Move("Tackle", 35, 35));
        return pokemon;
    }

    private static String show(Pokemon pokemon) {
        return "HP " + pokemon.getCurrentHealth() + "/" + pokemon.getMaxHealth() + ", PP " + pokemon.getMoveSet() + ", status " + pokemon.getStatus()
            + ", EVs " + pokemon.getEvs() + ", experience " + pokemon.getExperience() + ", level " + pokemon.getLevel();
    }
}
