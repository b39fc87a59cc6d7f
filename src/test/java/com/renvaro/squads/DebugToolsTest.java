/*
 * Drives the debug tools through the game's own entry points. The four spawn eggs are used on a
 * block face. The squaddebug command runs through Host.COMMANDS with a level-2 command source
 * whose feedback list records each reply. The paths and links modes are switched on, the world
 * ticks, and the particles the world recorded are checked for position and effect, while info
 * reports squad counts by state. The last test checks who may run the command, and that the
 * command exists only if debugTools was on when it was registered.
 */
package com.renvaro.squads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.renvaro.squads.debug.ModItems;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1428;
import net.minecraft.class_1506;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_326;
import net.minecraft.class_3218;

class DebugToolsTest {

    @Test
    void eachDebugEggSpawnsItsMobOnTheClickedFace() {
        class_3218 world = new class_3218();
        class_1657 player = Host.player(world, 0, 5);
        // Each use must succeed, must use up the single egg placed in the main hand, and must find
        // a tint provider registered by the client start-up.
        for (class_1792 egg : List.of(ModItems.SKELETON_RIDER, ModItems.CHICKEN_JOCKEY, ModItems.BOAT_ZOMBIE, ModItems.CHARGED_CREEPER)) {
            assertEquals(class_1269.field_5812, use(world, player, egg));
            assertTrue(player.method_5998(class_1268.field_5808).method_7960());
            assertNotNull(ColorProviderRegistry.ITEM.get(egg));
        }
        List<class_1297> spawned = new ArrayList<>();
        world.method_27909().forEach(spawned::add);
        spawned.remove(player);
        // Two entities each from the rider, jockey and boat eggs and one from the creeper egg make
        // 7.
        assertEquals(7, spawned.size());
        for (class_1297 e : spawned) {
            // The clicked block is (2, -1, 3), so each mob stands in the middle of the block above
            // it: 2 + 0.5, -1 + 1, 3 + 0.5.
            assertEquals(List.of(2.5, 0.0, 3.5), List.of(e.method_23317(), e.method_23318(), e.method_23321()));
        }
        // These indices expect the world to list entities in spawn order, each mount before its
        // rider: pairs 0-1, 2-3 and 4-5, then 6 alone.
        assertInstanceOf(class_1506.class, ((class_1613) spawned.get(1)).method_5854());
        assertInstanceOf(class_1428.class, spawned.get(3).method_5854());
        assertTrue(((class_1642) spawned.get(3)).method_6109());
        assertInstanceOf(class_1690.class, spawned.get(5).method_5854());
        assertFalse(((class_1642) spawned.get(5)).method_6109());
        assertTrue(((class_1548) spawned.get(6)).method_6872());

        // With the flag that SquadTest also sets on its creative player, the egg stays in the hand
        // after use.
        player.method_31549().field_7477 = true;
        use(world, player, ModItems.CHARGED_CREEPER);
        assertFalse(player.method_5998(class_1268.field_5808).method_7960());

        class_1799 stack = new class_1799(ModItems.CHARGED_CREEPER);
        assertEquals("Debug: Charged Creeper", ModItems.CHARGED_CREEPER.method_7864(stack).toString());
        class_326 tint = ColorProviderRegistry.ITEM.get(ModItems.CHARGED_CREEPER);
        // Layer 0 has one colour, and layers 1 and 2 share another.
        assertEquals(List.of(0x00AA00, 0xFFFF55, 0xFFFF55),
                List.of(tint.method_1704(stack, 0), tint.method_1704(stack, 1), tint.method_1704(stack, 2)));
    }

    /**
     * Places one egg in the main hand, then returns the result of method_7884 called as a click on
     * face field_11036 of block (2, -1, 3).
     */
    private static class_1269 use(class_3218 world, class_1657 player, class_1792 egg) {
        player.method_5673(class_1304.field_6173, new class_1799(egg));
        return egg.method_7884(new class_1838(world, player, class_1268.field_5808, new class_2338(2, -1, 3), class_2350.field_11036));
    }

    @Test
    void pathsShowEveryFifthTickForMobsNearAPlayer() throws CommandSyntaxException {
        class_3218 world = new class_3218();
        Host.player(world, 0, 0);
        // Both zombies get a path, but only the one 3 blocks from the player has its path drawn,
        // and no particle appears near x 60.
        Host.zombie(world, 3, 0).method_5942().method_6337(8, 0, 0, 1.0);
        Host.zombie(world, 60, 0).method_5942().method_6337(65, 0, 0, 1.0);
        class_2168 operator = new class_2168(world, 2);

        Host.COMMANDS.execute("squaddebug paths", operator);
        // Five ticks between switching on and switching off give exactly one drawing.
        Host.tick(world, 5);
        Host.COMMANDS.execute("squaddebug paths", operator);
        assertEquals("[Squad path visualization: ON, Squad path visualization: OFF]", operator.feedback.toString());

        List<Double> xs = new ArrayList<>();
        for (class_3218.Particle p : world.particles) {
            xs.add(p.x());
            assertEquals(0.6, p.y());
        }
        // Path nodes from x 3 to 8 give six particles, each at its block's middle (x + 0.5), and a
        // seventh with its own effect marks the end at 8.5.
        assertEquals(List.of(3.5, 4.5, 5.5, 6.5, 7.5, 8.5, 8.5), xs);
        assertEquals(class_2398.field_11240, world.particles.get(6).effect());
    }

    @Test
    void linksRunFromEachMemberToItsLeader() throws CommandSyntaxException {
        class_3218 world = new class_3218();
        Host.player(world, 10, 5);
        Host.zombie(world, 10, 0);
        // The two zombies form a squad at tick 40, and the marker at index 0 shows the one at x 10
        // as leader.
        Host.zombie(world, 20, 0);
        Host.tick(world, 40);
        class_2168 operator = new class_2168(world, 2);

        Host.COMMANDS.execute("squaddebug links", operator);
        Host.tick(world, 10);
        Host.COMMANDS.execute("squaddebug links", operator);
        assertEquals("[Squad link lines: ON, Squad link lines: OFF]", operator.feedback.toString());

        class_3218.Particle marker = world.particles.get(0);
        assertEquals(class_2398.field_11207, marker.effect());
        // The first particle marks the leader, 2.2 above its feet at (10, 0, 0).
        assertEquals(List.of(10.0, 2.2, 0.0), List.of(marker.x(), marker.y(), marker.z()));
        // 10 blocks apart: 15 steps, 14 points of two particles between the ends.
        assertEquals(29, world.particles.size());
        for (class_3218.Particle dust : world.particles.subList(1, 29)) {
            assertTrue(dust.x() > 10 && dust.x() < 20);
            assertEquals(((class_2390) world.particles.get(1).effect()).color(), ((class_2390) dust.effect()).color());
        }
    }

    @Test
    void infoCountsSquadsByState() throws CommandSyntaxException {
        class_3218 world = new class_3218();
        Host.player(world, 0, 0);
        class_1642 a = Host.zombie(world, 5, 0);
        class_1642 b = Host.zombie(world, 5, 1);
        // These three zombies, 200 blocks away, form a second squad far from the player, so at
        // first only the near squad engages: 2 squads with 5 members.
        Host.zombie(world, 200, 0);
        Host.zombie(world, 200, 1);
        Host.zombie(world, 201, 0);
        Host.tick(world, 41);
        class_2168 operator = new class_2168(world, 2);
        Host.COMMANDS.execute("squaddebug info", operator);

        // Health 5 on both near members turns that squad to retreating on the next tick, as the
        // second feedback line shows.
        a.method_6033(5);
        b.method_6033(5);
        Host.tick(world, 1);
        Host.COMMANDS.execute("squaddebug info", operator);
        assertEquals("[Squads: 2 (1 engaging, 0 retreating), 5 members total, "
                + "Squads: 2 (0 engaging, 1 retreating), 5 members total]", operator.feedback.toString());
    }

    @Test
    void theCommandIsDeniedBelowLevelTwoAndAbsentWithoutDebugTools() {
        class_3218 world = new class_3218();
        // Level 1 is below what the command requires, so the call throws.
        assertThrows(CommandSyntaxException.class, () -> Host.COMMANDS.execute("squaddebug info", new class_2168(world, 1)));

        CommandDispatcher<class_2168> withoutDebugTools = new CommandDispatcher<>();
        // Host switched debugTools back off after its own registration, so this second
        // registration adds no squaddebug node and parsing fails even at level 4.
        CommandRegistrationCallback.EVENT.invoker().register(withoutDebugTools, null, class_2170.class_5364.field_25420);
        assertThrows(CommandSyntaxException.class, () -> withoutDebugTools.execute("squaddebug info", new class_2168(world, 4)));
    }
}
