// Plain stand-in for the game's LightningEntity (class_1538), not the game.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
