// Plain stand-in for the game's Entity (class_1297), not the game.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1297 {
    private static int lastId;

    private final int id = ++lastId;
    private final class_1299<?> type;
    private final class_1937 world;
    private final Set<String> commandTags = new HashSet<>();
    private class_1297 vehicle;
    private double x, y, z;
    private float yaw, pitch;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }
    public int method_5628() { return id; }
    public class_1937 method_37908() { return world; }
    public Set<String> method_5752() { return commandTags; }
    /**
     * There is no cap on tags, while the game refuses a new tag once an entity has 1024.
     */
    public boolean method_5780(String tag) { return commandTags.add(tag); }

    /** Nothing removes an entity from this host's world. */
    public boolean method_5805() { return true; }

    public boolean method_5765() { return vehicle != null; }
    public class_1297 method_5854() { return vehicle; }

    /**
     * This always succeeds and just sets the vehicle; the game checks the ride first and adds a
     * passenger.
     */
    public boolean method_5804(class_1297 vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_24203(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** The unit vector the entity looks along; yaw 0 faces +Z. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** No fire or damage in this host; a charged creeper overrides it. */
    public void method_5800(class_3218 world, class_1538 lightning) {
    }
}
