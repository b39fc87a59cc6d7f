/*
 * Registers one ItemDebugSpawn per SpawnType under the SquadTactics.MODID namespace and keeps each
 * registered item in a static field. These fields stay null until register() runs.
 */
package com.renvaro.squads.debug;

import com.renvaro.squads.SquadTactics;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    public static class_1792 SKELETON_RIDER;
    public static class_1792 CHICKEN_JOCKEY;
    public static class_1792 BOAT_ZOMBIE;
    public static class_1792 CHARGED_CREEPER;

    public static void register() {
        SKELETON_RIDER  = register("debug_skeleton_rider",  new ItemDebugSpawn(ItemDebugSpawn.SpawnType.SKELETON_RIDER));
        CHICKEN_JOCKEY  = register("debug_chicken_jockey",  new ItemDebugSpawn(ItemDebugSpawn.SpawnType.CHICKEN_JOCKEY));
        BOAT_ZOMBIE     = register("debug_boat_zombie",     new ItemDebugSpawn(ItemDebugSpawn.SpawnType.BOAT_ZOMBIE));
        CHARGED_CREEPER = register("debug_charged_creeper", new ItemDebugSpawn(ItemDebugSpawn.SpawnType.CHARGED_CREEPER));
    }

    /**
     * Builds the identifier from SquadTactics.MODID and name, registers item in
     * class_7923.field_41178, and returns what method_10230 gives back.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(SquadTactics.MODID, name), item);
    }
}
