// Plain stand-in for the game's PlayerAbilities (class_1656), not the game.
package net.minecraft;

public class class_1656 {
    /** Creative mode. */
    public boolean field_7477;
}
