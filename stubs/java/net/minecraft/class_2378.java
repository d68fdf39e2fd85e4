// Stand-in for Minecraft's Registry (intermediary class_2378).
package net.minecraft;

public interface class_2378<T> {
    T method_10223(class_2960 id);

    class_2960 method_10221(T value);

    /**
     * Duplicate ids overwrite here; Minecraft throws.
     */
    static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T value) {
        ((class_7923.Registry<?>) registry).add(id, value);
        return value;
    }
}
