/*
 * Tracks battle Pokémon registered during battle setup. It snapshots the battle copy's EVs and
 * adds a post-battle operation that copies health, PP, status and newly earned EVs onto the
 * original party Pokémon. Merging removes the snapshot, so each registration merges at most once.
 * Experience handling also checks registration here to redirect experience to the original.
 */
package kr.selvivex.cobbleverse.softcap;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;

public final class SoftCapBattleState {
    /**
     * Weak keys let unmerged entries be collected. All access synchronizes on the map, since a
     * WeakHashMap is not thread-safe.
     */
    private static final Map<BattlePokemon, Snapshot> MANAGED_BATTLES = new WeakHashMap<>();

    private SoftCapBattleState() {
    }

    public static void register(final BattlePokemon battlePokemon) {
        final Map<Stat, Integer> startingEvs = new HashMap<>();
        // EVs are copied before the battle so that only gains earned in battle are transferred
        // later.
        battlePokemon.getEffectedPokemon().getEvs().forEach(entry -> startingEvs.put(entry.getKey(), entry.getValue()));

        synchronized (MANAGED_BATTLES) {
            MANAGED_BATTLES.put(battlePokemon, new Snapshot(startingEvs));
        }

        battlePokemon.getPostBattlePokemonOperations().add(ignored -> {
            mergeOutcome(battlePokemon);
            return Unit.INSTANCE;
        });
    }

    public static boolean isManaged(final BattlePokemon battlePokemon) {
        synchronized (MANAGED_BATTLES) {
            return MANAGED_BATTLES.containsKey(battlePokemon);
        }
    }

    private static void mergeOutcome(final BattlePokemon battlePokemon) {
        final Snapshot snapshot;
        synchronized (MANAGED_BATTLES) {
            snapshot = MANAGED_BATTLES.remove(battlePokemon);
        }

        if (snapshot == null) {
            return;
        }

        final var original = battlePokemon.getOriginalPokemon();
        final var battleCopy = battlePokemon.getEffectedPokemon();

        // Health is rescaled by fraction because the clamped copy's max health can differ from the
        // original's.
        original.setCurrentHealth(BattleOutcomeMath.scaleHealth(
            battleCopy.getCurrentHealth(),
            battleCopy.getMaxHealth(),
            original.getMaxHealth()
        ));

        // Compares four move slots and caps PP at the original's max in case the copy's max
        // differs.
        for (int slot = 0; slot < 4; slot++) {
            final var originalMove = original.getMoveSet().get(slot);
            final var battleMove = battleCopy.getMoveSet().get(slot);
            if (originalMove != null && battleMove != null) {
                originalMove.setCurrentPp(Math.min(originalMove.getMaxPp(), battleMove.getCurrentPp()));
            }
        }

        final var status = battleCopy.getStatus();
        original.setStatus(status == null
            ? null
            : new PersistentStatusContainer(status.getStatus(), status.getSecondsLeft()));

        battleCopy.getEvs().forEach(entry -> {
            final int before = snapshot.startingEvs().getOrDefault(entry.getKey(), 0);
            // The gain is the battle value minus the snapshot, floored at 0. For example, 10
            // before and 18 after gives 8, which is then trimmed to the original's EV room.
            final int requested = Math.max(0, entry.getValue() - before);
            final int allowed = BattleOutcomeMath.allowedEvGain(
                original.getEvs().getOrDefault(entry.getKey()),
                original.getEvs().total(),
                requested
            );

            if (allowed > 0) {
                original.getEvs().add(entry.getKey(), allowed);
            }
        });
    }

    private record Snapshot(Map<Stat, Integer> startingEvs) {
    }
}
