// Plain stand-in for the game's ActiveTargetGoal (class_1400), not the game: targets the nearest
// living entity of its class within a fixed follow range, leaving out creative and spectating players.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1405 {
    private static final double FOLLOW_RANGE = 16.0;

    private final Class<T> targetClass;
    private T found;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(mob, checkVisibility);
        this.targetClass = targetClass;
    }

    @Override
    public boolean method_6264() {
        class_1308 mob = field_6660;
        double x = mob.method_23317(), y = mob.method_23318(), z = mob.method_23321();
        class_238 box = new class_238(x - FOLLOW_RANGE, y - FOLLOW_RANGE, z - FOLLOW_RANGE,
                x + FOLLOW_RANGE, y + FOLLOW_RANGE, z + FOLLOW_RANGE);
        found = null;
        for (T e : mob.method_37908().method_8390(targetClass, box, e -> e != mob && e.method_5805()
                && !(e instanceof class_1657 p && (p.method_31549().field_7477 || p.method_7325())))) {
            if (found == null || mob.method_5858(e) < mob.method_5858(found)) {
                found = e;
            }
        }
        return found != null;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(found);
    }
}
