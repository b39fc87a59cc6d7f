// Plain stand-in for the game's Text (class_2561), not the game.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }
}
