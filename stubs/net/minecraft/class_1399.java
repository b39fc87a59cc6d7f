// Plain stand-in for the game's RevengeGoal (class_1399), not the game: targets the living attacker.
package net.minecraft;

public class class_1399 extends class_1405 {
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = field_6660.method_6065();
        return attacker != null && attacker.method_5805();
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6660.method_6065());
    }
}
