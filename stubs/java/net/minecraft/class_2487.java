// Stand-in for Minecraft's NbtCompound (intermediary class_2487), holding booleans.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean method_10577(String key) {
        return values.getOrDefault(key, false);
    }

    public void method_10556(String key, boolean value) {
        // Kept as a Boolean; Minecraft stores a byte tag.
        values.put(key, value);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
