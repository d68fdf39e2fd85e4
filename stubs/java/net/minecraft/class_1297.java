// Stand-in for Minecraft's Entity (intermediary class_1297); the game can't be had here.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public final UUID uuid = UUID.randomUUID();
}
