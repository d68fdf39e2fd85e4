/*
 * Checks the level soft cap on RCT battles between a player and one NPC Pokémon. The helpers
 * pokemon and player, which BattleTowerTest also uses, build a Charizard with Tackle and Ember and
 * a party with a set RCT level cap. The tests expect an over-cap member to battle as a copy at the
 * cap. Its health, PP, status and EVs are merged into the original once at battle end, and
 * experience is credited to the original. The last two tests pin down LevelClamp and
 * BattleOutcomeMath.
 */
package kr.selvivex.cobbleverse.softcap;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.status.PersistentStatus;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import com.gitlab.srcmc.rctapi.api.battle.BattleManager;
import com.gitlab.srcmc.rctapi.api.battle.BattleRules;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerNPC;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerPlayer;
import com.gitlab.srcmc.rctmod.api.RCTMod;
import com.gitlab.srcmc.rctmod.world.entities.TrainerMob;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class RctBattleTest {
    /**
     * In the stub, setLevel also scales a fresh Pokémon's full health to the new max and sets
     * experience to the level cubed, so level 62 gives 134 HP (2 * 62 + 10).
     */
    static Pokemon pokemon(int level) {
        Pokemon pokemon = new Pokemon();
        pokemon.species = "Charizard";
        pokemon.setLevel(level);
        pokemon.getMoveSet().setMove(0, new Move("Tackle", 35, 35));
        pokemon.getMoveSet().setMove(1, new Move("Ember", 25, 25));
        return pokemon;
    }

    static class_3222 player(int levelCap, Pokemon... party) {
        class_3222 player = new class_3222();
        player.party.addAll(List.of(party));
        RCTMod.getInstance().getTrainerManager().getData(player).setLevelCap(levelCap);
        return player;
    }

    /**
     * The player's actor is the only actor on side 1, which is where actor reads it back.
     */
    private static PokemonBattle battle(class_3222 player, Pokemon opponent) {
        return new BattleManager().startBattle(List.of(new TrainerPlayer(player)), List.of(new TrainerNPC(List.of(opponent))), null, new BattleRules());
    }

    private static BattleActor actor(PokemonBattle battle) {
        return battle.getSide1().getActors()[0];
    }

    /**
     * With a cap of 50, the level 62 member battles as another object at level 50 while its
     * original keeps 62. The level 45 member stays at 45, and the NPC's level 70 is not clamped.
     */
    @Test
    void playerCopiesBattleAtTheLevelCap() {
        Pokemon over = pokemon(62);
        Pokemon under = pokemon(45);
        PokemonBattle battle = battle(player(50, over, under), pokemon(70));
        List<BattlePokemon> team = actor(battle).getPokemonList();
        assertNotSame(over, team.get(0).getEffectedPokemon());
        assertEquals(50, team.get(0).getEffectedPokemon().getLevel());
        assertEquals(45, team.get(1).getEffectedPokemon().getLevel());
        assertEquals(62, over.getLevel());
        assertEquals(70, battle.getSide2().getActors()[0].getPokemonList().get(0).getEffectedPokemon().getLevel());
    }

    /**
     * Removing the player from ONLINE leaves PlayerBattleActor with no entity, and such a battle
     * must stay at level 62 and unmanaged.
     */
    @Test
    void playersWithoutAnEntityAreLeftAlone() {
        class_3222 player = player(50, pokemon(62));
        class_3222.ONLINE.remove(player.uuid);
        BattlePokemon battlePokemon = actor(battle(player, pokemon(70))).getPokemonList().get(0);
        assertEquals(62, battlePokemon.getEffectedPokemon().getLevel());
        assertFalse(SoftCapBattleState.isManaged(battlePokemon));
    }

    /**
     * The copy has 110 max HP (2 * 50 + 10), so 55 maps to 67 of the original's 134. A PP of 99
     * comes back as Ember's max of 25, and the status arrives in a new container with the same
     * status and time left.
     */
    @Test
    void resultsAreMergedBackOnce() {
        Pokemon original = pokemon(62);
        PokemonBattle battle = battle(player(50, original), pokemon(70));
        Pokemon copy = actor(battle).getPokemonList().get(0).getEffectedPokemon();
        copy.setCurrentHealth(55);
        copy.getMoveSet().get(0).setCurrentPp(30);
        copy.getMoveSet().get(1).setCurrentPp(99);
        PersistentStatusContainer burn = new PersistentStatusContainer(new PersistentStatus("burn"), 120);
        copy.setStatus(burn);
        copy.getEvs().add(Stats.ATTACK, 10);
        battle.end();
        assertEquals(67, original.getCurrentHealth());
        assertEquals(30, original.getMoveSet().get(0).getCurrentPp());
        assertEquals(25, original.getMoveSet().get(1).getCurrentPp());
        assertNotSame(burn, original.getStatus());
        assertEquals(burn.getStatus(), original.getStatus().getStatus());
        assertEquals(120, original.getStatus().getSecondsLeft());
        assertEquals(10, original.getEvs().getOrDefault(Stats.ATTACK));

        // A second end merges nothing, so later changes to the copy reach neither health nor EVs.
        copy.setCurrentHealth(1);
        copy.getEvs().add(Stats.ATTACK, 10);
        battle.end();
        assertEquals(67, original.getCurrentHealth());
        assertEquals(10, original.getEvs().getOrDefault(Stats.ATTACK));
    }

    /**
     * The stub actor skips copies, so these gains on the original show that managed Pokémon are
     * credited another way. That means 500 with one chat line, nothing for 0, then 100 with no
     * chat once offline, while the copy's experience never changes.
     */
    @Test
    void experienceGoesToTheOriginal() {
        Pokemon original = pokemon(62);
        class_3222 player = player(50, original);
        BattleActor actor = actor(battle(player, pokemon(70)));
        BattlePokemon battlePokemon = actor.getPokemonList().get(0);
        int copyExperience = battlePokemon.getEffectedPokemon().getExperience();
        int experience = original.getExperience();
        actor.awardExperience(battlePokemon, 500);
        actor.awardExperience(battlePokemon, 0);
        assertEquals(experience + 500, original.getExperience());
        assertEquals(copyExperience, battlePokemon.getEffectedPokemon().getExperience());
        assertEquals(List.of("Charizard gained 500 experience"), player.chat);

        class_3222.ONLINE.remove(player.uuid);
        actor.awardExperience(battlePokemon, 100);
        assertEquals(experience + 600, original.getExperience());
        assertEquals(1, player.chat.size());
    }

    /**
     * The original and the effected Pokémon are the same object, so the stub's own path runs; the
     * random UUID has no online player, so no chat line is added.
     */
    @Test
    void unmanagedPokemonKeepTheDefaultAward() {
        Pokemon pokemon = pokemon(40);
        BattlePokemon battlePokemon = new BattlePokemon(pokemon, pokemon);
        int experience = pokemon.getExperience();
        new PlayerBattleActor(UUID.randomUUID(), List.of(battlePokemon)).awardExperience(battlePokemon, 500);
        assertEquals(experience + 500, pokemon.getExperience());
    }

    /**
     * A cap of 50 still admits a level 62 party, while a cap of 0 makes the trainer refuse.
     */
    @Test
    void trainersAcceptOverLevelPartiesUnlessTheCapIsBelowOne() {
        class_3222 player = player(50, pokemon(62));
        TrainerMob trainer = new TrainerMob();
        assertTrue(trainer.interact(player));
        assertEquals("Let's battle!", player.chat.get(0));
        RCTMod.getInstance().getTrainerManager().getData(player).setLevelCap(0);
        assertFalse(trainer.interact(player));
        assertEquals("Your team is too strong for me.", player.chat.get(1));
    }

    /**
     * A cap below one turns clamping off, so 62 passes through unchanged.
     */
    @Test
    void levelClampPassesLevelsThroughBelowCapOne() {
        assertEquals(62, LevelClamp.forBattle(62, 0));
    }

    /**
     * For health, 1 of 200 scaled to 50 is 0.25, yet it stays 1 so a living Pokémon keeps living;
     * 0 stays 0, and a source max of 0 gives 0. For EVs, read the arguments as the stat's EVs, the
     * total and the wanted gain. Each result is then the least of the gain, 252 minus the stat and
     * 510 minus the total, for example min(8, 2, 10) = 2.
     */
    @Test
    void outcomeMathKeepsTheLivingAliveAndTheEvLimits() {
        assertEquals(1, BattleOutcomeMath.scaleHealth(1, 200, 50));
        assertEquals(0, BattleOutcomeMath.scaleHealth(0, 200, 50));
        assertEquals(0, BattleOutcomeMath.scaleHealth(10, 0, 50));
        assertEquals(2, BattleOutcomeMath.allowedEvGain(250, 500, 8));
        assertEquals(5, BattleOutcomeMath.allowedEvGain(0, 505, 8));
        assertEquals(0, BattleOutcomeMath.allowedEvGain(0, 510, 8));
    }
}
