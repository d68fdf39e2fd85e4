// Stand-in for Mega Showdown's loading; Mega Showdown can't be had here. It registers its two item
// components, whose values are identifiers, and a mega stone item named after its registry location.
package com.github.yajatkaul.mega_showdown;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class MegaShowdown implements ModInitializer {
    public static final class_9331<class_2960> REGISTRY_LOCATION = new class_9331<class_2960>() { };
    public static final class_9331<class_2960> REGISTRY_TYPE = new class_9331<class_2960>() { };
    public static final class_1792 MEGA_STONE = new class_1792("Mega Stone") {
        @Override
        public class_2561 name(class_1799 stack) {
            class_2960 location = stack.method_57824(REGISTRY_LOCATION);
            return location == null ? super.name(stack) : class_2561.method_43470(Arrays.stream(location.path().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1)).collect(Collectors.joining(" ")));
        }
    };

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_49658, id("registry_location_component"), REGISTRY_LOCATION);
        class_2378.method_10230(class_7923.field_49658, id("registry_type_component"), REGISTRY_TYPE);
        class_2378.method_10230(class_7923.field_41178, id("mega_stone"), MEGA_STONE);
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("mega_showdown", path);
    }
}
