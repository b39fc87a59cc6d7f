/*
 * While showPaths is on, draws particles along the current path of each class_1308 mob that has a
 * player within method_5858 of 32 * 32 (1024). This runs on every fifth end-of-world-tick
 * callback. SquadDebugCommand flips showPaths.
 */
package com.renvaro.squads.debug;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class PathDebugHandler {

    public static boolean showPaths = false;
    /**
     * tickCounter is one static count, so every world that fires END_WORLD_TICK advances the same
     * counter.
     */
    private static int tickCounter  = 0;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(PathDebugHandler::onEndWorldTick);
    }

    private static void onEndWorldTick(class_3218 level) {
        if (!showPaths) return;
        if (++tickCounter % 5 != 0) return;

        for (class_1297 entity : level.method_27909()) {
            if (!(entity instanceof class_1308 mob)) continue;

            boolean playerNearby = false;
            for (class_1657 p : level.method_18456()) {
                if (p.method_5858(mob) <= 32 * 32) { playerNearby = true; break; }
            }
            if (!playerNearby) continue;

            class_11 path = mob.method_5942().method_6345();
            if (path == null || path.method_46()) continue;

            int start = path.method_39();
            int end   = path.method_38();

            // Nodes from method_39 up to but not including method_38 each get one particle 0.6
            // above them. The node at end - 1 then gets a second particle kind with count 2 and a
            // 0.1 spread.
            for (int i = start; i < end; i++) {
                class_243 vec = path.method_47(mob, i);
                level.method_14199(class_2398.field_11211,
                        vec.field_1352, vec.field_1351 + 0.6, vec.field_1350, 1, 0, 0, 0, 0);
            }

            class_243 dest = path.method_47(mob, end - 1);
            level.method_14199(class_2398.field_11240,
                    dest.field_1352, dest.field_1351 + 0.6, dest.field_1350, 2, 0.1, 0.1, 0.1, 0.01);
        }
    }
}
