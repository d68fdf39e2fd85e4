// Stand-in for Battle Tower's BattleTowerManager; Battle Tower can't be had here. It starts tower battles
// through the RCT API and locks in a team, recording each held item's registry id.
package battle.tower.battle;

import battle.tower.data.BattleSettings;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.gitlab.srcmc.rctapi.api.battle.BattleManager;
import com.gitlab.srcmc.rctapi.api.battle.BattleRules;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerNPC;
import com.gitlab.srcmc.rctapi.api.trainer.TrainerPlayer;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class BattleTowerManager {
    public static PokemonBattle startBattle(class_3222 player, TrainerNPC opponent) {
        return new BattleManager().startBattle(List.of(new TrainerPlayer(player)), List.of(opponent), null, new BattleRules());
    }

    public static boolean lockInTeam(class_3222 player, BattleSettings settings) {
        settings.lockedItemIds.clear();
        for (Pokemon pokemon : player.party) {
            class_1799 stack = pokemon.heldItem();
            if (!stack.method_7960()) settings.lockedItemIds.add(class_7923.field_41178.method_10221(stack.method_7909()));
        }
        return true;
    }
}
