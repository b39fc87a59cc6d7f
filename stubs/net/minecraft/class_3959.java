// Plain stand-in for the game's RaycastContext (class_3959), not the game.
package net.minecraft;

public class class_3959 {
    final class_243 start;
    final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    public enum class_3960 {
        /** COLLIDER */
        field_17558
    }

    public enum class_242 {
        /** NONE */
        field_1348
    }
}
