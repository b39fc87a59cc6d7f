// Plain stand-in for the game's RangedAttackMob (class_1603), not the game.
package net.minecraft;

public interface class_1603 {
}
