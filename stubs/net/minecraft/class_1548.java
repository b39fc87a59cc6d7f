// Plain stand-in for the game's CreeperEntity (class_1548), not the game.
package net.minecraft;

public class class_1548 extends class_1588 {
    private boolean charged;

    public class_1548(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6872() { return charged; }

    @Override
    public void method_5800(class_3218 world, class_1538 lightning) {
        charged = true;
    }
}
