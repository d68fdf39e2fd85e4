// Stand-in for Minecraft's ServerPlayer (intermediary class_3222): an online player with a Cobblemon party.
package net.minecraft;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public static final Map<UUID, class_3222> ONLINE = new HashMap<>();
    public final List<Pokemon> party = new ArrayList<>();

    public class_3222() {
        ONLINE.put(uuid, this);
    }
}
