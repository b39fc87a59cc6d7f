// Plain stand-in for the game's DefaultedRegistry (class_7922), not the game.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
