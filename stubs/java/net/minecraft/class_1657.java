// Stand-in for Minecraft's Player (intermediary class_1657); chat holds the messages the player was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1297 {
    public final List<String> chat = new ArrayList<>();
}
