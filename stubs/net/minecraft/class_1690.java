// Plain stand-in for the game's BoatEntity (class_1690), not the game.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
