// Plain stand-in for the game's Items (class_1802), not the game.
package net.minecraft;

public class class_1802 {
    /** The helmet the squad captain wears. */
    public static final class_1792 field_8862 = new class_1792(new class_1792.class_1793().method_7889(1));
}
