// Plain stand-in for the game's Direction (class_2350), not the game.
package net.minecraft;

public enum class_2350 {
    /** UP */
    field_11036(0, 1, 0);

    final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
