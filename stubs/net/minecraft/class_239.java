// Plain stand-in for the game's HitResult (class_239), not the game.
package net.minecraft;

public abstract class class_239 {
    private final class_240 type;

    protected class_239(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() { return type; }

    public enum class_240 {
        /** MISS */
        field_1333,
        /** BLOCK */
        field_1332
    }
}
