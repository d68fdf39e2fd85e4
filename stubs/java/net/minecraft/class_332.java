// Stand-in for Minecraft's DrawContext (intermediary class_332). The renderer isn't rebuilt: it records
// what it is asked to draw, so that a run can print it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<Object> drawn = new ArrayList<>();

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add(stack);
    }

    public void drawText(class_2561 text, int x, int y) {
        drawn.add(text.getString());
    }
}
