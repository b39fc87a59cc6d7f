// Plain stand-in for the game's SkeletonEntity (class_1613), not the game.
package net.minecraft;

public class class_1613 extends class_1588 implements class_1603 {
    public class_1613(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
