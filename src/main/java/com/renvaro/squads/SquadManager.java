package com.renvaro.squads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Owns every squad in a level and ticks them.
 *
 * <p>Squads are kept only in memory, keyed by the level, and are not saved to
 * world data; they are re-formed from loaded mobs.</p>
 */
public class SquadManager {

    /**
     * Keyed weakly by level; UNLOAD also removes the entry explicitly.
     */
    private static final Map<class_1937, SquadManager> MANAGERS = new WeakHashMap<>();

    public static SquadManager get(class_1937 level) {
        SquadManager manager = MANAGERS.get(level);
        if (manager == null) {
            manager = new SquadManager(level);
            MANAGERS.put(level, manager);
        }
        return manager;
    }

    private final class_1937 level;
    private final List<Squad> squads = new ArrayList<>();
    /**
     * Mirrors each squad's member list; every removal must update both.
     */
    private final Map<class_1309, Squad> membership = new HashMap<>();
    private int tickCounter;

    private SquadManager(class_1937 level) {
        this.level = level;
    }

    /**
     * The squad a mob currently belongs to, or {@code null} if it has none.
     */
    public Squad getSquadOf(class_1309 mob) {
        return membership.get(mob);
    }

    public List<Squad> getSquads() {
        return new ArrayList<>(squads);
    }

    /** Called at the end of each tick of this manager's level. */
    public void tick() {
        tickCounter++;
        // squad.tick drops dead members from its own list only, so they leave membership here.
        membership.keySet().removeIf(mob -> !mob.method_5805());

        // Iterates a copy because disband removes from squads inside the loop.
        for (Squad squad : new ArrayList<>(squads)) {
            squad.tick();

            for (class_1309 mob : new ArrayList<>(squad.getMembers())) {
                if (mob.method_5765()) {
                    squad.removeMember(mob);
                    membership.remove(mob);
                }
            }

            // Release members that have strayed out of cohesion range so they
            // can join a new squad.
            class_243 center = squad.getCenter();
            // Compared squared: 48 blocks gives 2304.
            double cohesionSq = SquadConfig.squadCohesionRange * SquadConfig.squadCohesionRange;
            for (class_1309 mob : new ArrayList<>(squad.getMembers())) {
                if (mob.method_5649(center.field_1352, center.field_1351, center.field_1350) > cohesionSq) {
                    squad.removeMember(mob);
                    membership.remove(mob);
                }
            }

            // Dead members were already dropped in squad.tick, so this also catches squads whose
            // members all died.
            if (squad.isEmpty()) {
                disband(squad);
            }
        }

        // Form new squads every 40 ticks.
        if (tickCounter % 40 == 0) {
            formSquads();
        }
    }

    /** Remove a squad and clear membership for its members. */
    private void disband(Squad squad) {
        squads.remove(squad);
        for (class_1309 m : new ArrayList<>(squad.getMembers())) {
            membership.remove(m);
        }
    }

    /**
     * Group nearby ungrouped hostile mobs into new squads.
     * Bounded by {@link SquadConfig#maxSquads}.
     */
    private void formSquads() {
        // Checked here and again for each seed, since squads may be added during the pass.
        if (squads.size() >= SquadConfig.maxSquads) {
            return;
        }
        if (!(level instanceof class_3218 serverLevel)) {
            return;
        }

        List<class_1309> loners = new ArrayList<>();
        for (class_1297 e : serverLevel.method_27909()) {
            if (e instanceof class_1588 mob
                    && mob.method_5805() && !mob.method_5765()
                    && !membership.containsKey(mob)) {
                loners.add(mob);
            }
        }

        double radiusSq = SquadConfig.squadFormRadius * SquadConfig.squadFormRadius;

        // Greedy: each ungrouped mob in list order seeds a squad and takes later loners within
        // radius of the seed, not of the squad center.
        for (class_1309 seed : new ArrayList<>(loners)) {
            if (membership.containsKey(seed) || squads.size() >= SquadConfig.maxSquads) {
                continue;
            }
            Squad squad = new Squad(level);
            squad.addMember(seed);
            membership.put(seed, squad);
            loners.remove(seed);

            for (class_1309 other : new ArrayList<>(loners)) {
                if (squad.isFull()) {
                    break;
                }
                // method_5858 is compared with radiusSq, so it is a squared distance.
                if (seed.method_5858(other) <= radiusSq) {
                    squad.addMember(other);
                    membership.put(other, squad);
                    loners.remove(other);
                }
            }

            // A one-mob "squad" gains nothing from coordination; leave it loose.
            if (squad.size() >= 2) {
                squads.add(squad);
            } else {
                // The lone seed was already taken out of loners, so it joins nothing this pass and
                // is retried 40 ticks later.
                membership.remove(seed);
            }
        }
    }

    /** Hooks level ticking and cleanup into the server lifecycle. */
    public static class TickHandler {
        public static void register() {
            // Creates the manager lazily on the first tick of each level.
            ServerTickEvents.END_WORLD_TICK.register(world -> SquadManager.get(world).tick());
            ServerWorldEvents.UNLOAD.register((server, world) -> MANAGERS.remove(world));
        }
    }
}
