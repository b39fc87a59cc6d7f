// Plain stand-in for the game's ItemUsageContext (class_1838), not the game.
package net.minecraft;

public record class_1838(class_1937 world, class_1657 player, class_1268 hand, class_2338 blockPos, class_2350 side) {
    public class_1937 method_8045() { return world; }
    public class_1657 method_8036() { return player; }
    public class_1268 method_20287() { return hand; }
    public class_2338 method_8037() { return blockPos; }
    public class_2350 method_8038() { return side; }
}
