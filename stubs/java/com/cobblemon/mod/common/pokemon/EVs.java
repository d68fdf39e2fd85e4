// Stand-in for Cobblemon's EVs (with the members of PokemonStats): at most 252 a stat and 510 in all.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EVs implements Iterable<Map.Entry<Stat, Integer>> {
    final Map<Stat, Integer> values = new LinkedHashMap<>();

    @Override
    public Iterator<Map.Entry<Stat, Integer>> iterator() {
        return values.entrySet().iterator();
    }

    public int getOrDefault(Stat stat) {
        return values.getOrDefault(stat, 0);
    }

    public int total() {
        return values.values().stream().mapToInt(Integer::intValue).sum();
    }

    /** Gives the amount added. */
    public int add(Stat stat, int amount) {
        int added = Math.max(0, Math.min(amount, Math.min(252 - getOrDefault(stat), 510 - total())));
        values.merge(stat, added, Integer::sum);
        return added;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
