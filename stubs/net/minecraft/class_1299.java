// Plain stand-in for the game's EntityType (class_1299), not the game.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * Only these eight types exist, and each holds just a name, while the game's types also hold a
     * factory and a size.
     */
    public static final class_1299<class_1506> field_6075 = new class_1299<>("skeleton_horse");
    public static final class_1299<class_1613> field_6137 = new class_1299<>("skeleton");
    public static final class_1299<class_1428> field_6132 = new class_1299<>("chicken");
    public static final class_1299<class_1642> field_6051 = new class_1299<>("zombie");
    public static final class_1299<class_1690> field_6121 = new class_1299<>("boat");
    public static final class_1299<class_1548> field_6046 = new class_1299<>("creeper");
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt");
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");

    private final String name;

    private class_1299(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
