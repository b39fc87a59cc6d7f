// Plain stand-in for the game's MobEntity (class_1308), not the game. It implements MobAccessor
// itself, doing the part that the mixin weaver does in the game.
package net.minecraft;

import com.renvaro.squads.mixin.MobAccessor;

public class class_1308 extends class_1309 implements MobAccessor {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private class_1309 target;

    protected class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    @Override
    public class_1355 squadtactics$getGoalSelector() { return field_6201; }

    @Override
    public class_1355 squadtactics$getTargetSelector() { return field_6185; }
}
