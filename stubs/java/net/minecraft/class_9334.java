// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334), with custom model data.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9280> field_49637 = class_2378.method_10230(
        class_7923.field_49658, class_2960.method_60655("minecraft", "custom_model_data"), new class_9331<class_9280>() { });
}
