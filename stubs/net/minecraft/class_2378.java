// Plain stand-in for the game's Registry (class_2378), not the game.
package net.minecraft;

public interface class_2378<T> {
    T method_10223(class_2960 id);

    class_2960 method_10221(T value);

    /** Adds an entry; an id that is taken already is refused, as the game refuses it. */
    void add(class_2960 id, T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }
}
