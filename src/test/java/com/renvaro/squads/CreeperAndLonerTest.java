/*
 * Checks two behaviours of mobs that act outside a squad: creepers path to a spot behind the
 * player they face, and lone mobs go for the nearest player and then for whoever hurt them. Those
 * lone targeting goals go quiet once the mob is in a squad. Each test builds its own world with
 * Host and advances it with Host.tick, and resetConfig puts back the SquadConfig flag the first
 * test clears.
 */
package com.renvaro.squads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;

import com.renvaro.squads.ai.EntityAILonerHurtBy;
import com.renvaro.squads.ai.EntityAILonerTarget;
import com.renvaro.squads.mixin.MobAccessor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4135;

class CreeperAndLonerTest {

    @AfterEach
    void resetConfig() throws IOException {
        Host.resetConfig();
    }

    @Test
    void creepersSneakBehindTheWayTheirTargetFaces() {
        class_3218 world = new class_3218();
        Host.player(world, 0, 0); // yaw 0: facing +Z
        // The creeper at -12 has no mob beside it and acts alone from the first tick, while the
        // one at 20 stands next to a zombie and has no path until a squad forms.
        class_1548 loner = Host.creeper(world, -12, 0);
        class_1548 member = Host.creeper(world, 20, 0);
        Host.zombie(world, 20, 1);

        Host.tick(world, 1);
        assertEquals(behindPlayer(loner), Host.destination(loner));
        assertNull(Host.destination(member));
        // One tick plus 41 more reaches tick 42, past the squad forming at tick 40, and by then
        // the squad creeper has its own spot behind the player.
        Host.tick(world, 41);
        assertEquals(behindPlayer(member), Host.destination(member));

        SquadConfig.creeperBackstab = false;
        class_3218 other = new class_3218();
        Host.player(other, 0, 0);
        class_1548 plain = Host.creeper(other, -12, 0);
        Host.tick(other, 1);
        assertNull(Host.destination(plain));
    }

    /** 7 blocks behind a player at the origin facing +Z, turned by the creeper's own side offset. */
    private static class_2338 behindPlayer(class_1548 creeper) {
        // The side angle is (id mod 5 minus 2) times 0.35 rad, so an id of 7 gives 0 and the spot
        // (0, 0, -7), straight behind a player facing +Z.
        double side = (creeper.method_5628() % 5 - 2) * 0.35;
        return class_2338.method_49637(7 * Math.sin(side), 0, -7 * Math.cos(side));
    }

    @Test
    void lonersTargetTheNearestPlayerAndStrikeBackButNotOnceInASquad() {
        class_3218 world = new class_3218();
        class_1657 player = Host.player(world, 0, 0);
        class_1642 zombie = Host.zombie(world, 5, 0);
        class_1613 attacker = Host.skeleton(world, 60, 0);
        Host.tick(world, 1);
        assertSame(player, zombie.method_5968());

        // After method_6015 with the skeleton, which is 60 blocks away, one tick moves the
        // zombie's method_5968 result from the nearer player to the skeleton.
        zombie.method_6015(attacker);
        Host.tick(world, 1);
        assertSame(attacker, zombie.method_5968());

        Host.zombie(world, 6, 0);
        // Ticks 1 + 1 + 38 bring this world to tick 40, when the two zombies form a squad, and
        // each lone targeting goal should then report false from method_6264.
        Host.tick(world, 38);
        assertNotNull(SquadManager.get(world).getSquadOf(zombie));
        for (class_4135 goal : ((MobAccessor) zombie).squadtactics$getTargetSelector().method_35115()) {
            if (goal.method_19058() instanceof EntityAILonerTarget || goal.method_19058() instanceof EntityAILonerHurtBy) {
                assertFalse(goal.method_19058().method_6264());
            }
        }
    }
}
