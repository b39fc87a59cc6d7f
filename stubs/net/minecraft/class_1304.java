// Plain stand-in for the game's EquipmentSlot (class_1304), not the game.
package net.minecraft;

public enum class_1304 {
    /** MAINHAND */
    field_6173,
    /** OFFHAND */
    field_6171,
    /** HEAD */
    field_6169
}
