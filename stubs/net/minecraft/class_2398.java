// Plain stand-in for the game's ParticleTypes (class_2398), not the game.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11211 = new class_2400();
    public static final class_2400 field_11240 = new class_2400();
    public static final class_2400 field_11207 = new class_2400();
}
