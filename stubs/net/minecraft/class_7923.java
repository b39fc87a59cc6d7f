// Plain stand-in for the game's Registries (class_7923), not the game: the item registry only.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unknown ids or items give null, unlike the game's defaulted registry, which returns its default.
 */
public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>() {
        private final Map<class_2960, class_1792> entries = new LinkedHashMap<>();

        @Override
        public class_1792 method_10223(class_2960 id) { return entries.get(id); }

        @Override
        public class_2960 method_10221(class_1792 item) {
            for (Map.Entry<class_2960, class_1792> e : entries.entrySet()) {
                if (e.getValue() == item) {
                    return e.getKey();
                }
            }
            return null;
        }

        @Override
        public void add(class_2960 id, class_1792 item) {
            if (entries.putIfAbsent(id, item) != null) {
                throw new IllegalStateException("Duplicate registration " + id);
            }
        }
    };
}
