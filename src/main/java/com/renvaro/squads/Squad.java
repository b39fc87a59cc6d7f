package com.renvaro.squads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3959;

/**
 * A group of hostile mobs that act as a unit: they share a target, spread out
 * to flank it, and pull back together when badly hurt.
 */
public class Squad {

    /**
     * FORMING becomes ENGAGING once a target is set; ENGAGING becomes RETREATING on low health
     * with no cooldown left; RETREATING returns to ENGAGING when healed or at the rally point;
     * ENGAGING falls back to FORMING when the target is lost and no new one is found.
     */
    public enum State {
        /** Members are grouping up, no target yet. */
        FORMING,
        /** Dedicated to fighting a target. */
        ENGAGING,
        /** Low health - falling back to a rally point. */
        RETREATING
    }

    /** The helmets handed to leaders, so that a member's own helmet of that kind is kept. */
    private static final Set<class_1799> CAPTAIN_HELMETS = Collections.newSetFromMap(new WeakHashMap<>());

    private final UUID id = UUID.randomUUID();
    private final class_1937 level;
    private final List<class_1309> members = new ArrayList<>();

    private class_1309 target;
    private State state = State.FORMING;
    private class_2338 rallyPoint;

    private int ticksExisted;
    /**
     * Ticks until this squad may retreat again. Set when a retreat ends.
     */
    private int retreatCooldown;

    public Squad(class_1937 level) {
        this.level = level;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }

    public class_1309 getTarget() {
        return target;
    }

    /**
     * A null target never changes the state, and only FORMING is promoted, so a retreating squad
     * keeps retreating when given a new target.
     */
    public void setTarget(class_1309 target) {
        this.target = target;
        if (target != null && state == State.FORMING) {
            state = State.ENGAGING;
        }
    }

    // ---- membership ------------------------------------------------------

    public boolean addMember(class_1309 mob) {
        // Rejects duplicates and a full squad, returning false; the size cap is read from the live
        // config on every call.
        if (members.size() >= SquadConfig.maxSquadSize || members.contains(mob)) {
            return false;
        }
        members.add(mob);
        return true;
    }

    public void removeMember(class_1309 mob) {
        // Only the squad's own list changes; the manager's membership map must be cleared
        // separately.
        members.remove(mob);
    }

    public boolean isFull() {
        return members.size() >= SquadConfig.maxSquadSize;
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }

    public int size() {
        return members.size();
    }

    /**
     * This is the live list, so callers that remove members while iterating copy it first.
     */
    public List<class_1309> getMembers() {
        return members;
    }

    /**
     * The first member; marked with captain gear in {@link #updateCaptainGear}.
     */
    public class_1309 getLeader() {
        // The leader is whoever sits at index 0, so removing it promotes the next member; an empty
        // squad has no leader.
        return members.isEmpty() ? null : members.get(0);
    }

    public class_2338 getRallyPoint() {
        return rallyPoint;
    }

    // ---- health ----------------------------------------------------------

    /** Fraction of the squad's combined health remaining, 0-1. */
    public double healthFraction() {
        float current = 0.0F;
        float max = 0.0F;
        for (class_1309 m : members) {
            current += m.method_6032();
            max += m.method_6063();
        }
        // An empty squad reports 1.0, so it can never trigger a retreat. Example: members at 10/20
        // and 5/20 give 15/40 = 0.375.
        return max <= 0.0F ? 1.0 : current / max;
    }

    // ---- positions -------------------------------------------------------

    /** Average position of the squad's living members. */
    public class_243 getCenter() {
        double x = 0, y = 0, z = 0;
        int n = 0;
        for (class_1309 m : members) {
            if (m.method_5805()) {
                x += m.method_23317();
                y += m.method_23318();
                z += m.method_23321();
                n++;
            }
        }
        // With no living members the world origin is returned, not null.
        if (n == 0) {
            return new class_243(0, 0, 0);
        }
        return new class_243(x / n, y / n, z / n);
    }

    /**
     * Where a ranged member should stand to flank the target: spread around the
     * target in an arc, on the best nearby high ground when that is enabled.
     */
    public class_243 getFlankPosition(class_1309 member) {
        // Collect ranged members in a stable order so each gets a distinct slot.
        List<class_1309> ranged = new ArrayList<>();
        for (class_1309 m : members) {
            if (SquadEventHandler.roleOf(m) == SquadRole.RANGED && m.method_5805()) {
                ranged.add(m);
            }
        }
        // A member that is not a living ranged member gets -1 from indexOf, which is clamped to
        // slot 0.
        int index = Math.max(0, ranged.indexOf(member));
        double spread = Math.toRadians(SquadConfig.flankSpreadDegrees);
        double angle = 0.0;
        if (ranged.size() > 1) {
            // Slots spread evenly across the arc. Example: 120 degrees and three ranged members
            // give -60, 0 and +60; a single member stays at 0, which also avoids dividing by zero.
            angle = -spread / 2.0 + (spread * index) / (ranged.size() - 1);
        }

        class_243 center = getCenter();
        class_1309 flankTarget = target;
        if (flankTarget == null) {
            return center;
        }

        // Direction from the target towards the squad, rotated by the slot angle.
        class_243 away = new class_243(center.field_1352 - flankTarget.method_23317(), 0,
                center.field_1350 - flankTarget.method_23321());
        // When the squad center sits on the target, +X is used so that normalizing never sees a
        // zero vector.
        if (away.method_1027() < 0.001) {
            away = new class_243(1, 0, 0);
        }
        away = away.method_1029();
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double dx = away.field_1352 * cos - away.field_1350 * sin;
        double dz = away.field_1352 * sin + away.field_1350 * cos;

        double d = SquadConfig.flankDistance;
        // Y is the target's own height, not the ground height at that spot.
        class_243 base = new class_243(flankTarget.method_23317() + dx * d, flankTarget.method_23318(),
                flankTarget.method_23321() + dz * d);

        if (!SquadConfig.archerHighGround) {
            return base;
        }
        return pickHighGround(flankTarget, away, angle, d, base);
    }

    /**
     * Picks the highest column around the flank arc with a clear line of fire to
     * the target's chest.
     */
    private class_243 pickHighGround(class_1309 flankTarget, class_243 away, double angle, double d, class_243 slot) {
        // Fallback when no column has a clear shot: this member's own slot at the target's height.
        class_243 best = slot;
        int bestY = Integer.MIN_VALUE;
        // Offsets are in radians on either side of the slot angle. 0 comes first, and because a
        // later column must be strictly higher, ties keep the earlier, closer-to-slot spot.
        double[] offsets = {0.0, 0.18, -0.18, 0.35, -0.35, 0.52, -0.52};
        class_243 targetChest = new class_243(flankTarget.method_23317(), flankTarget.method_23318() + 1.0,
                flankTarget.method_23321());
        for (double off : offsets) {
            double a = angle + off;
            double cos = Math.cos(a);
            double sin = Math.sin(a);
            double px = flankTarget.method_23317() + (away.field_1352 * cos - away.field_1350 * sin) * d;
            double pz = flankTarget.method_23321() + (away.field_1352 * sin + away.field_1350 * cos) * d;
            int gy = level.method_8624(class_2902.class_2903.field_13203, (int) Math.floor(px), (int) Math.floor(pz));
            // A column no higher than the current best skips the raycast altogether.
            if (gy <= bestY) {
                continue;
            }
            // Reject spots with no clear shot.
            class_243 eye = new class_243(px, gy + 1.6, pz);
            class_239 hit = level.method_17742(new class_3959(eye, targetChest, class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, (class_1297) null));
            // Only a ray that hits nothing along the way is accepted.
            if (hit.method_17783() == class_239.class_240.field_1333) {
                bestY = gy;
                best = new class_243(px, gy, pz);
            }
        }
        return best;
    }

    // ---- tick ------------------------------------------------------------

    public void tick() {
        ticksExisted++;
        if (retreatCooldown > 0) {
            // The cooldown counts down once per tick and stops at 0.
            retreatCooldown--;
        }

        // Drop members that are no longer alive.
        members.removeIf(m -> !m.method_5805());

        // Lose the target if it is dead or has gotten clear away.
        if (target != null) {
            class_243 center = getCenter();
            // Squared distance compared against (2 × aggroRange)². Example: 32 gives 64 blocks, or
            // 4096 squared.
            if (!target.method_5805() || target.method_5649(center.field_1352, center.field_1351, center.field_1350)
                    > SquadConfig.aggroRange * SquadConfig.aggroRange * 4) {
                target = null;
            }
        }

        if (target == null) {
            acquireTarget();
            // Only ENGAGING drops back to FORMING; a retreat carries on without a target.
            if (target == null && state == State.ENGAGING) {
                state = State.FORMING;
            }
        }

        // State machine.
        switch (state) {
            case FORMING:
                if (target != null) {
                    state = State.ENGAGING;
                }
                break;
            case ENGAGING:
                if (retreatCooldown <= 0 && healthFraction() < SquadConfig.regroupHealthFraction) {
                    state = State.RETREATING;
                    // The rally point is fixed once, when the retreat starts, from the target's
                    // position at that moment.
                    rallyPoint = pickRallyPoint();
                }
                break;
            case RETREATING:
                // Re-engage once healed a bit, or once the squad's center has reached the rally point.
                boolean healedUp = healthFraction() > SquadConfig.regroupHealthFraction + 0.25;
                // A squared distance under 9 means the center is within 3 blocks of the rally
                // block's center.
                boolean atRally = rallyPoint != null
                        && getCenter().method_1025(new class_243(rallyPoint.method_10263() + 0.5,
                        rallyPoint.method_10264(), rallyPoint.method_10260() + 0.5)) < 9.0;
                if (healedUp || atRally) {
                    state = State.ENGAGING;
                    rallyPoint = null;
                    // Cooldown so we cannot immediately pull back out again.
                    retreatCooldown = SquadConfig.retreatCooldownTicks;
                }
                break;
        }

        // Runs every tick, after any membership change, so the helmet follows whoever is leader
        // now.
        updateCaptainGear();
    }

    /**
     * The leader reads as a captain: it is given a helmet when its head slot is
     * empty, and other members lose that helmet.
     */
    private void updateCaptainGear() {
        class_1309 leader = getLeader();
        for (class_1309 m : members) {
            class_1799 head = m.method_6118(class_1304.field_6169);
            if (m == leader) {
                if (head.method_7960()) {
                    class_1799 helmet = new class_1799(class_1802.field_8862);
                    CAPTAIN_HELMETS.add(helmet);
                    m.method_5673(class_1304.field_6169, helmet);
                }
            } else if (!head.method_7960() && head.method_7909() == class_1802.field_8862
                    && CAPTAIN_HELMETS.remove(head)) {
                m.method_5673(class_1304.field_6169, class_1799.field_8037);
            }
        }
    }

    /**
     * Pick a target: the nearest player within aggro range of the squad's center.
     */
    private void acquireTarget() {
        class_1309 leader = getLeader();
        // With no leader the squad is empty, so there is no center to search from.
        if (leader == null) {
            return;
        }
        class_243 center = getCenter();
        // A box of ±aggroRange horizontally and ±8 vertically; its corners reach further than
        // aggroRange.
        class_238 box = new class_238(
                center.field_1352 - SquadConfig.aggroRange, center.field_1351 - 8, center.field_1350 - SquadConfig.aggroRange,
                center.field_1352 + SquadConfig.aggroRange, center.field_1351 + 8, center.field_1350 + SquadConfig.aggroRange);
        List<class_1657> players = level.method_8390(class_1657.class, box,
                p -> p != null && p.method_5805() && !p.method_31549().field_7477 && !p.method_7325());

        class_1657 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1657 p : players) {
            double d = p.method_5649(center.field_1352, center.field_1351, center.field_1350);
            if (d < bestDist) {
                bestDist = d;
                best = p;
            }
        }
        if (best != null) {
            setTarget(best);
        }
    }

    /** A point further away from the target, or a fixed offset when there is none. */
    private class_2338 pickRallyPoint() {
        class_243 center = getCenter();
        class_243 away;
        if (target != null) {
            away = new class_243(center.field_1352 - target.method_23317(), 0, center.field_1350 - target.method_23321());
            if (away.method_1027() < 0.001) {
                away = new class_243(1, 0, 0);
            }
            // Scaled to exactly retreatDistance, measured from the current center.
            away = away.method_1029().method_1021(SquadConfig.retreatDistance);
        } else {
            // With no target, the squad falls back a fixed distance towards -Z.
            away = new class_243(0, 0, -SquadConfig.retreatDistance);
        }
        return class_2338.method_49637(center.field_1352 + away.field_1352, center.field_1351,
                center.field_1350 + away.field_1350);
    }
}
