// Plain stand-in for the game's BlockHitResult (class_3965), not the game.
package net.minecraft;

public class class_3965 extends class_239 {
    public class_3965(class_240 type) {
        super(type);
    }
}
