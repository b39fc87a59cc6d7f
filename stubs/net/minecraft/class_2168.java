// Plain stand-in for the game's ServerCommandSource (class_2168), not the game: feedback is kept
// for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final int permissionLevel;
    public final List<class_2561> feedback = new ArrayList<>();

    public class_2168(class_3218 world, int permissionLevel) {
        this.world = world;
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) { return permissionLevel >= level; }
    public class_3218 method_9225() { return world; }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        feedback.add(feedbackSupplier.get());
    }
}
