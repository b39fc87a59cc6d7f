// Plain stand-in for the game's Item (class_1792), not the game.
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    @Override
    public class_1792 method_8389() { return this; }

    /** Named by its registry id here; the game looks up a translation. */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(String.valueOf(class_7923.field_41178.method_10221(this)));
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
