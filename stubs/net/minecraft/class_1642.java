// Plain stand-in for the game's ZombieEntity (class_1642), not the game.
package net.minecraft;

public class class_1642 extends class_1588 {
    private boolean baby;

    public class_1642(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6109() { return baby; }
    public void method_7217(boolean baby) { this.baby = baby; }
}
