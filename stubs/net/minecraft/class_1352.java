// Plain stand-in for the game's Goal (class_1352), not the game.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    public abstract boolean method_6264();

    public boolean method_6266() { return method_6264(); }

    public void method_6269() {
    }

    /** This host runs every goal that may start, so the controls a goal claims are not kept. */
    public void method_6265(EnumSet<class_4134> controls) {
    }

    public enum class_4134 {
        /** MOVE */
        field_18405,
        /** LOOK */
        field_18406
    }
}
