// Plain stand-in for the game's LivingEntity (class_1309), not the game.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    /**
     * Every living entity gets 20 max health here; the game reads it from attributes, so a chicken
     * has 4.
     */
    private static final float MAX_HEALTH = 20.0F;

    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health = MAX_HEALTH;
    private class_1309 attacker;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public float method_6032() { return health; }
    public float method_6063() { return MAX_HEALTH; }

    /** The host sets health directly; 0 is dead. */
    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(MAX_HEALTH, health));
    }

    @Override
    public boolean method_5805() { return health > 0.0F; }

    public class_1309 method_6065() { return attacker; }
    public void method_6015(class_1309 attacker) { this.attacker = attacker; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }
}
