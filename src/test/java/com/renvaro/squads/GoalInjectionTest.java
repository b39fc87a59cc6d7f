/*
 * Checks which goals the mod puts into a mob when a world adds it, reading them through Host.goals
 * as priority and class name. A hostile mob's existing target goals are replaced by the squad
 * ones, and it gains regroup and form-up movement goals, plus a flank goal for a skeleton or a
 * backstab goal for a creeper. Riders and a chicken get none.
 */
package com.renvaro.squads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.renvaro.squads.mixin.MobAccessor;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;
import net.minecraft.class_1400;
import net.minecraft.class_1428;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_3218;

class GoalInjectionTest {

    @Test
    void aLoadedHostileMobGetsTheSquadGoalsInPlaceOfItsTargetGoals() {
        class_3218 world = new class_3218();
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        ((MobAccessor) zombie).squadtactics$getTargetSelector().method_6277(2, new class_1400<>(zombie, class_1657.class, true));
        Host.spawn(world, zombie, 0, 0);

        assertEquals(List.of("1 EntityAISquadTarget", "2 EntityAILonerTarget", "3 EntityAILonerHurtBy"),
                Host.goals(zombie, true));
        assertEquals(List.of("0 EntityAIRegroup", "4 EntityAISquadFormUp"), Host.goals(zombie, false));
        assertEquals(List.of("0 EntityAIRegroup", "2 EntityAIFlank", "4 EntityAISquadFormUp"),
                Host.goals(Host.skeleton(world, 0, 0), false));
        assertEquals(List.of("0 EntityAIRegroup", "2 EntityAICreeperBackstab", "4 EntityAISquadFormUp"),
                Host.goals(Host.creeper(world, 0, 0), false));

        // Loaded again, the patched mob is left as it is.
        world.method_8649(zombie);
        assertEquals(2, Host.goals(zombie, false).size());
        // Read back from disk, a mob has its saved tag but only the goals it was built with.
        class_1642 reloaded = new class_1642(class_1299.field_6051, world);
        reloaded.method_5780("squadtactics:patched");
        Host.spawn(world, reloaded, 0, 0);
        // The expected list matches the first zombie's movement goals.
        assertEquals(List.of("0 EntityAIRegroup", "4 EntityAISquadFormUp"), Host.goals(reloaded, false));
    }

    @Test
    void ridersAndNonHostileMobsGetNothing() {
        class_3218 world = new class_3218();
        class_1642 rider = new class_1642(class_1299.field_6051, world);
        rider.method_5804(new class_1690(class_1299.field_6121, world));
        Host.spawn(world, rider, 0, 0);
        class_1428 chicken = Host.spawn(world, new class_1428(class_1299.field_6132, world), 0, 0);

        assertTrue(Host.goals(rider, true).isEmpty() && Host.goals(rider, false).isEmpty());
        assertTrue(Host.goals(chicken, true).isEmpty() && Host.goals(chicken, false).isEmpty());
    }
}
