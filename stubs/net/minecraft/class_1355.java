// Plain stand-in for the game's GoalSelector (class_1355), not the game.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public Set<class_4135> method_35115() { return goals; }

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(priority, goal));
    }

    /** A running goal stops when shouldContinue fails; an idle one starts when canStart holds. */
    public void method_6275() {
        for (class_4135 g : goals) {
            if (g.running) {
                g.running = g.method_19058().method_6266();
            } else if (g.method_19058().method_6264()) {
                g.running = true;
                g.method_19058().method_6269();
            }
        }
    }
}
