// Plain stand-in for the game's EntityNavigation (class_1408), not the game: a path is a straight
// line of block nodes, and nothing moves the mob along it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1408 {
    private final class_1308 mob;
    private class_11 path;
    /** The speed of the last startMovingTo, for the host to read. */
    public double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6357() { return path == null || path.method_46(); }
    public class_11 method_6345() { return path; }

    public boolean method_6337(double x, double y, double z, double speed) {
        class_2338 from = class_2338.method_49637(mob.method_23317(), mob.method_23318(), mob.method_23321());
        class_2338 to = class_2338.method_49637(x, y, z);
        int dx = to.method_10263() - from.method_10263(), dy = to.method_10264() - from.method_10264(),
                dz = to.method_10260() - from.method_10260();
        int n = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        List<class_2338> nodes = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            double t = n == 0 ? 1 : (double) i / n;
            nodes.add(new class_2338(from.method_10263() + (int) Math.round(dx * t),
                    from.method_10264() + (int) Math.round(dy * t), from.method_10260() + (int) Math.round(dz * t)));
        }
        this.path = new class_11(nodes);
        this.speed = speed;
        return true;
    }
}
