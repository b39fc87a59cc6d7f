// Plain stand-in for the game's CommandRegistryAccess (class_7157), not the game.
package net.minecraft;

public interface class_7157 {
}
