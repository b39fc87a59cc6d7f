// Plain stand-in for the game's ItemColorProvider (class_326), not the game.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int method_1704(class_1799 stack, int tintIndex);
}
