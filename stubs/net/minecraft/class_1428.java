// Plain stand-in for the game's ChickenEntity (class_1428), not the game.
package net.minecraft;

public class class_1428 extends class_1314 {
    public class_1428(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
