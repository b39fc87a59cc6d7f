// Plain stand-in for the game's ActionResult (class_1269), not the game.
package net.minecraft;

public enum class_1269 {
    /** SUCCESS */
    field_5812,
    /** PASS */
    field_5811
}
