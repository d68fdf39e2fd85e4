// Stand-in for Battle Tower's BattleSettings: the held item ids of the locked-in team.
package battle.tower.data;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;

public class BattleSettings {
    public final List<class_2960> lockedItemIds = new ArrayList<>();
}
