// Plain stand-in for the game's HostileEntity (class_1588), not the game.
package net.minecraft;

public class class_1588 extends class_1314 {
    public class_1588(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
