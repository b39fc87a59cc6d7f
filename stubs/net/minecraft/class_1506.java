// Plain stand-in for the game's SkeletonHorseEntity (class_1506), not the game.
package net.minecraft;

public class class_1506 extends class_1314 {
    public class_1506(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
