// Stand-in for Battle Tower's TeamSnapshot: copies of a player's team.
package battle.tower.data;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TeamSnapshot {
    public final List<Pokemon> team = new ArrayList<>();

    public void captureTeam(List<Pokemon> party, UUID owner) {
        team.clear();
        for (Pokemon source : party) team.add(new Pokemon().copyFrom(source));
    }
}
