// Stand-in for Minecraft's Registries (intermediary class_7923): the item and data component type
// registries, as two-way maps. The game registers one vanilla item here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new Registry<>();
    public static final class_2378<class_9331<?>> field_49658 = new Registry<>();

    static {
        class_2378.method_10230(field_41178, class_2960.method_60655("minecraft", "apple"), new class_1792("Apple"));
    }

    static final class Registry<T> implements class_7922<T> {
        private final Map<class_2960, T> byId = new HashMap<>();
        private final Map<T, class_2960> ids = new HashMap<>();

        @SuppressWarnings("unchecked")
        void add(class_2960 id, Object value) {
            byId.put(id, (T) value);
            ids.put((T) value, id);
        }

        @Override
        public T method_10223(class_2960 id) {
            return byId.get(id);
        }

        @Override
        public class_2960 method_10221(T value) {
            return ids.get(value);
        }
    }
}
