// Plain stand-in for the game's World (class_1937), not the game: flat ground fills every y
// below 0, and the host may place more solid blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public abstract class class_1937 {
    protected final List<class_1297> entities = new ArrayList<>();
    /** Solid blocks the host placed above the ground. */
    public final Set<class_2338> blocks = new HashSet<>();
    private final boolean isClient;

    protected class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() { return isClient; }

    private boolean isSolid(class_2338 pos) {
        return pos.method_10264() < 0 || blocks.contains(pos);
    }

    /** The first free y above the column's highest solid block. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = 0;
        for (class_2338 b : blocks) {
            if (b.method_10263() == x && b.method_10260() == z) {
                top = Math.max(top, b.method_10264() + 1);
            }
        }
        return top;
    }

    /** Walks the segment in tenths of a block; BLOCK at the first solid block, else MISS. */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start, to = context.end;
        int steps = (int) Math.ceil(Math.sqrt(from.method_1025(to)) * 10);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            if (isSolid(class_2338.method_49637(from.field_1352 + (to.field_1352 - from.field_1352) * t,
                    from.field_1351 + (to.field_1351 - from.field_1351) * t,
                    from.field_1350 + (to.field_1350 - from.field_1350) * t))) {
                return new class_3965(class_239.class_240.field_1332);
            }
        }
        return new class_3965(class_239.class_240.field_1333);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && box.method_1008(e.method_23317(), e.method_23318(), e.method_23321())
                    && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }
}
