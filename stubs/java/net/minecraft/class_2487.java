// Stand-in for Minecraft's NbtCompound (intermediary class_2487), holding booleans.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean method_10577(final String key) {
        return values.getOrDefault(key, false);
    }

    public void method_10556(final String key, final boolean value) {
        values.put(key, value);
    }

    public class_2487 method_10553() {
        final class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
