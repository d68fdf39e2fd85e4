// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item with data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * A stack is empty here only when it has no item. Minecraft's isEmpty is also true for air and
     * for a count of zero or less.
     */
    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    public class_2561 method_7964() {
        return item.name(this);
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.components.putAll(components);
        return copy;
    }

    @Override
    public String toString() {
        Map<class_2960, Object> named = new LinkedHashMap<>();
        components.forEach((type, value) -> named.put(class_7923.field_49658.method_10221(type), value));
        return method_7960() ? "empty" : class_7923.field_41178.method_10221(item) + " " + named;
    }
}
