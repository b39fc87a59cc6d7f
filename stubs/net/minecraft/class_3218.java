// Plain stand-in for the game's ServerWorld (class_3218), not the game. Spawning fires
// ENTITY_LOAD; tick() is the host's world tick; particles are recorded, not sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 {
    public record Particle(class_2394 effect, double x, double y, double z) {
    }

    public final List<Particle> particles = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    public Iterable<class_1297> method_27909() { return entities; }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e instanceof class_1657 p) {
                players.add(p);
            }
        }
        return players;
    }

    /** Records the call; returns how many players it would reach. */
    public int method_14199(class_2394 effect, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        particles.add(new Particle(effect, x, y, z));
        return method_18456().size();
    }

    /** Ticks each living mob's target and goal selectors, then fires END_WORLD_TICK. */
    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e instanceof class_1308 mob && mob.method_5805()) {
                mob.field_6185.method_6275();
                mob.field_6201.method_6275();
            }
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
