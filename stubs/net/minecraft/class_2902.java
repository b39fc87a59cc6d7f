// Plain stand-in for the game's Heightmap (class_2902), not the game.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13203
    }
}
