/*
 * Covers a squad's life in a test world: forming every forty ticks from nearby hostile mobs,
 * targeting, the engaging, retreating and forming states, where members walk, the captain's
 * helmet, upkeep that drops members and empty squads, and the end of squads on world unload. Most
 * tests tick the world so that the manager does the work. Some build a Squad directly with the
 * squad helper and call tick or getFlankPosition themselves, outside any manager. resetConfig
 * after each test undoes the SquadConfig fields changed here.
 */
package com.renvaro.squads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

class SquadTest {

    @AfterEach
    void resetConfig() throws IOException {
        Host.resetConfig();
    }

    // ---- forming ----------------------------------------------------------

    @Test
    void nearbyHostileMobsFormASquadEveryFortyTicks() {
        class_3218 world = new class_3218();
        class_1642 seed = Host.zombie(world, 0, 0);
        class_1642 near = Host.zombie(world, 10, 0);
        // Within squadFormRadius of the first two's center, not of the seed.
        class_1642 farFromSeed = Host.zombie(world, 20, 0);
        class_1642 alone = Host.zombie(world, 100, 0);
        class_1642 rider = new class_1642(class_1299.field_6051, world);
        // The rider mounts the near zombie and, while riding, is kept out of any squad.
        rider.method_5804(near);
        Host.spawn(world, rider, 5, 0);

        SquadManager manager = SquadManager.get(world);
        // Nothing forms on ticks 1 to 39, and the 40th tick forms the first squad.
        Host.tick(world, 39);
        assertTrue(manager.getSquads().isEmpty());
        Host.tick(world, 1);
        assertEquals(1, manager.getSquads().size());
        // Members are listed in joining order, seed first.
        assertEquals(List.of(seed, near), manager.getSquads().get(0).getMembers());
        assertNull(manager.getSquadOf(farFromSeed));
        assertNull(manager.getSquadOf(alone));
        assertNull(manager.getSquadOf(rider));
    }

    @Test
    void squadsAreCappedInSizeAndNumber() {
        SquadConfig.maxSquadSize = 2;
        SquadConfig.maxSquads = 2;
        class_3218 world = new class_3218();
        for (int x = 0; x < 7; x++) {
            Host.zombie(world, x, 0);
        }
        // With 7 zombies, two squads of two fill both caps and the other three stay alone.
        Host.tick(world, 40);
        List<Integer> sizes = new ArrayList<>();
        for (Squad squad : SquadManager.get(world).getSquads()) {
            sizes.add(squad.size());
        }
        assertEquals(List.of(2, 2), sizes);
    }

    // ---- targeting and state ----------------------------------------------

    @Test
    void aSquadTargetsTheNearestSurvivalPlayerThenWhoeverHurtsAMember() {
        class_3218 world = new class_3218();
        class_1657 player = Host.player(world, 0, 0);
        class_1657 creative = new class_1657(world);
        creative.method_31549().field_7477 = true;
        Host.spawn(world, creative, 4, 0);
        class_1657 spectator = new class_1657(world);
        spectator.spectator = true;
        Host.spawn(world, spectator, 3, 0);
        class_1657 attacker = Host.player(world, -20, 0);
        // The creative player 2 blocks and the spectator 3 blocks from the zombies are nearer than
        // the survival player 6 away, but both are passed over.
        class_1642 hurt = Host.zombie(world, 6, 0);
        class_1642 other = Host.zombie(world, 6, 1);

        Host.tick(world, 41);
        Squad squad = SquadManager.get(world).getSquadOf(hurt);
        assertEquals(Squad.State.ENGAGING, squad.getState());
        assertSame(player, squad.getTarget());

        // Once method_6015 on hurt names the attacker, the next tick gives that attacker to the
        // whole squad and to the other member's method_5968.
        hurt.method_6015(attacker);
        Host.tick(world, 1);
        assertSame(attacker, squad.getTarget());
        assertSame(attacker, other.method_5968());

        // With both survival players at health 0 the squad has no one to target, so it falls back
        // to forming and clears its members' targets.
        player.method_6033(0);
        attacker.method_6033(0);
        Host.tick(world, 1);
        assertEquals(Squad.State.FORMING, squad.getState());
        assertNull(squad.getTarget());
        assertNull(other.method_5968());
    }

    @Test
    void squadStateMachine() {
        class_3218 world = new class_3218();
        class_1657 player = Host.player(world, 0, 0);
        class_1642 a = Host.zombie(world, 10, -1);
        class_1642 b = Host.zombie(world, 10, 1);
        // A squad built by hand with no target finds the player on its first tick.
        Squad squad = squad(world, null, a, b);

        squad.tick();
        assertEquals(Squad.State.ENGAGING, squad.getState());

        setHealth(5, a, b);
        squad.tick();
        assertEquals(Squad.State.RETREATING, squad.getState());
        // The rally point lies on the line from the player through the squad's center at x 10, 14
        // blocks further out, at x 24.
        assertEquals(new class_2338(24, 0, 0), squad.getRallyPoint());
        class_1657 newcomer = Host.player(world, -5, 0);
        // Setting a new target during a retreat does not end it.
        squad.setTarget(newcomer);
        assertEquals(Squad.State.RETREATING, squad.getState());

        // Healed by more than 0.25 over regroupHealthFraction: back in, and no retreat during the cooldown.
        setHealth(20, a, b);
        squad.tick();
        assertEquals(Squad.State.ENGAGING, squad.getState());
        assertNull(squad.getRallyPoint());
        setHealth(5, a, b);
        // Ticks 1 to retreatCooldownTicks - 1 stay engaging despite the low health, and the tick
        // after them retreats again.
        for (int i = 1; i < SquadConfig.retreatCooldownTicks; i++) {
            squad.tick();
        }
        assertEquals(Squad.State.ENGAGING, squad.getState());
        squad.tick();
        assertEquals(Squad.State.RETREATING, squad.getState());

        // Still hurt, but the center reached the rally point.
        a.method_24203(24, 0, -1);
        b.method_24203(24, 0, 1);
        squad.tick();
        assertEquals(Squad.State.ENGAGING, squad.getState());

        // The target is kept within twice aggroRange of the center, and dropped beyond it.
        player.method_6033(0);
        // The center is at x 24, so the newcomer is 59 blocks away here and 69 after the next
        // move.
        newcomer.method_24203(24 - 59, 0, 0);
        squad.tick();
        assertSame(newcomer, squad.getTarget());
        newcomer.method_24203(24 - 69, 0, 0);
        squad.tick();
        assertNull(squad.getTarget());
        // Losing the last target also drops the squad back to forming.
        assertEquals(Squad.State.FORMING, squad.getState());
    }

    @Test
    void aBadlyHurtSquadRunsToItsRallyPoint() {
        class_3218 world = new class_3218();
        class_1657 player = Host.player(world, 0, 0);
        class_1642 a = Host.zombie(world, 10, -1);
        class_1642 b = Host.zombie(world, 10, 1);
        Host.tick(world, 41);
        a.method_6015(player);
        setHealth(5, a, b);

        Host.tick(world, 2);
        Squad squad = SquadManager.get(world).getSquadOf(a);
        assertEquals(Squad.State.RETREATING, squad.getState());
        assertEquals(new class_2338(24, 0, 0), Host.destination(a));
        assertEquals(1.25, a.method_5942().speed);
        assertNull(a.method_5968());
        assertNull(a.method_6065());
    }

    // ---- movement -----------------------------------------------------------

    @Test
    void membersOfAFormingSquadWalkToItsCenter() {
        class_3218 world = new class_3218();
        class_1642 west = Host.zombie(world, 0, 0);
        class_1642 middle = Host.zombie(world, 7, 0);
        class_1642 east = Host.zombie(world, 10, 0);
        Host.tick(world, 41);

        // The center is at x 5.67: the middle one is within 3 blocks of it and stays.
        assertEquals(new class_2338(5, 0, 0), Host.destination(west));
        assertEquals(new class_2338(5, 0, 0), Host.destination(east));
        assertNull(Host.destination(middle));
    }

    @Test
    void rangedMembersOfAnEngagedSquadWalkToTheirFlankSlots() {
        class_3218 world = new class_3218();
        Host.player(world, 0, 0);
        class_1613 left = Host.skeleton(world, 10, -1);
        class_1613 center = Host.skeleton(world, 10, 0);
        class_1613 right = Host.skeleton(world, 10, 1);
        // Tick 40 forms the squad, and two ticks later the slot paths are set.
        Host.tick(world, 42);

        // -60, 0 and +60 degrees from the line to the squad, flankDistance 14 out.
        assertEquals(new class_2338(7, 0, -13), Host.destination(left));
        assertEquals(new class_2338(14, 0, 0), Host.destination(center));
        assertEquals(new class_2338(7, 0, 12), Host.destination(right));
    }

    @Test
    void flankSlotsSpreadOnlyTheRangedMembersAcrossTheArc() {
        SquadConfig.archerHighGround = false;
        class_3218 world = new class_3218();
        class_1657 target = Host.player(world, 0, 0);
        class_1613 first = Host.skeleton(world, 10, -1);
        class_1642 melee = Host.zombie(world, 10, 0);
        class_1613 second = Host.skeleton(world, 10, 1);
        Squad squad = squad(world, target, first, melee, second);

        // The zombie between them takes no slot, so the two skeletons sit at the ends of the ±60
        // degree arc, and with archerHighGround off the height stays 0.
        assertPosition(7, 0, -14 * Math.sin(Math.PI / 3), squad.getFlankPosition(first));
        assertPosition(7, 0, 14 * Math.sin(Math.PI / 3), squad.getFlankPosition(second));
    }

    @Test
    void highGroundWithABlockedShotIsPassedOver() {
        class_3218 world = new class_3218();
        class_1657 target = Host.player(world, 0, 0);
        class_1613 archer = Host.skeleton(world, 10, 0);
        Squad squad = squad(world, target, archer, Host.zombie(world, 10, 0));
        // Columns at 0.18 rad either side of the slot: a clear one 3 high, a blocked one 5 high.
        for (int y = 0; y < 5; y++) {
            world.blocks.add(new class_2338(13, y, -2));
            if (y < 3) {
                world.blocks.add(new class_2338(13, y, 2));
            }
        }
        for (int y = 0; y < 7; y++) {
            // This 7-high column at (7, -2) stands between the 5-high column and the target at the
            // origin, blocking that shot.
            world.blocks.add(new class_2338(7, y, -2));
        }

        class_243 spot = squad.getFlankPosition(archer);
        // 14 cos 0.18 ≈ 13.77 and 14 sin 0.18 ≈ 2.52, so the archer stands on top of the 3-high
        // column, at y 3.
        assertPosition(14 * Math.cos(0.18), 3, 14 * Math.sin(0.18), spot);
    }

    // ---- captain and upkeep -----------------------------------------------

    @Test
    void theLeaderWearsTheCaptainsHelmet() {
        class_3218 world = new class_3218();
        class_1642 leader = Host.zombie(world, 0, 0);
        class_1642 next = Host.zombie(world, 1, 0);
        class_1799 own = new class_1799(class_1802.field_8862);
        class_1642 third = Host.zombie(world, 2, 0);
        third.method_5673(class_1304.field_6169, own);
        Host.tick(world, 41);
        // The first of the three zombies leads and gets the helmet, and the second starts bare.
        assertSame(class_1802.field_8862, leader.method_6118(class_1304.field_6169).method_7909());
        assertTrue(next.method_6118(class_1304.field_6169).method_7960());

        // The leader drops to the back: its helmet passes to next, and the third keeps its own.
        Squad squad = SquadManager.get(world).getSquadOf(leader);
        squad.removeMember(leader);
        squad.addMember(leader);
        Host.tick(world, 1);
        assertTrue(leader.method_6118(class_1304.field_6169).method_7960());
        assertSame(class_1802.field_8862, next.method_6118(class_1304.field_6169).method_7909());
        // assertSame checks the very stack given to the third zombie, not just the same item.
        assertSame(own, third.method_6118(class_1304.field_6169));
    }

    @Test
    void deadRidingAndStrayMembersLeaveAndEmptySquadsAreDisbanded() {
        class_3218 world = new class_3218();
        List<class_1642> z = new ArrayList<>();
        for (int x = 0; x < 5; x++) {
            z.add(Host.zombie(world, x, 0));
        }
        Host.tick(world, 40);
        SquadManager manager = SquadManager.get(world);
        Squad squad = manager.getSquadOf(z.get(0));

        z.get(0).method_6033(0);
        z.get(1).method_5804(new class_1690(class_1299.field_6121, world));
        z.get(2).method_24203(100, 0, 0);
        Host.tick(world, 1);
        // One tick drops the dead zombie, the one in a boat and the one moved 100 blocks away,
        // leaving the last two in order.
        assertEquals(List.of(z.get(3), z.get(4)), squad.getMembers());
        for (int i = 0; i < 3; i++) {
            assertNull(manager.getSquadOf(z.get(i)));
        }

        // With every member dead, the next tick disbands the squad and the manager holds none.
        setHealth(0, z.get(3), z.get(4));
        Host.tick(world, 1);
        assertTrue(manager.getSquads().isEmpty());
    }

    @Test
    void aWorldsSquadsAreDroppedWhenItUnloads() {
        class_3218 world = new class_3218();
        Host.zombie(world, 0, 0);
        Host.zombie(world, 1, 0);
        Host.tick(world, 40);
        assertEquals(1, SquadManager.get(world).getSquads().size());

        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(null, world);
        assertTrue(SquadManager.get(world).getSquads().isEmpty());
    }

    /**
     * Builds a squad outside SquadManager, adding members in order and only then setting the
     * target, which may be null.
     */
    private static Squad squad(class_3218 world, class_1309 target, class_1309... members) {
        Squad squad = new Squad(world);
        for (class_1309 member : members) {
            squad.addMember(member);
        }
        squad.setTarget(target);
        return squad;
    }

    private static void setHealth(float health, class_1309... mobs) {
        for (class_1309 mob : mobs) {
            mob.method_6033(health);
        }
    }

    /**
     * Compares each coordinate within 1e-6, since flank positions come from sine and cosine.
     */
    private static void assertPosition(double x, double y, double z, class_243 actual) {
        assertEquals(x, actual.field_1352, 1e-6);
        assertEquals(y, actual.field_1351, 1e-6);
        assertEquals(z, actual.field_1350, 1e-6);
    }
}
