package com.renvaro.squads.debug;

import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.joml.Vector3f;

/**
 * Draws coloured particle lines from every squad member to their leader
 * while {@link #showLinks} is enabled.
 */
public class SquadLinkHandler {

    public static boolean showLinks = false;
    /**
     * Shared by every world, because the callback below runs once per world on each tick.
     */
    private static int tickCounter = 0;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(SquadLinkHandler::onEndWorldTick);
    }

    private static void onEndWorldTick(class_3218 level) {
        if (!showLinks) return;
        // runs every 10 ticks
        if (++tickCounter % 10 != 0) return;

        // Only draw if there is at least one player nearby
        for (Squad squad : SquadManager.get(level).getSquads()) {
            class_1309 leader = squad.getLeader();
            if (leader == null || !leader.method_5805()) continue;

            // Check if any player is within 32 blocks of the leader
            boolean anyNear = false;
            for (class_1657 p : level.method_18456()) {
                // Compared against 1024 (32 * 32), so this is a squared distance; the square root
                // is taken only for members.
                if (p.method_5858(leader) <= 32 * 32) {
                    anyNear = true;
                    break;
                }
            }
            if (!anyNear) continue;

            // Squad colour from ID hash — gives each squad a stable colour
            int hash = squad.getId().hashCode();
            // Each byte is mapped to 0.35..1.0, so no channel is darker than 0.35: byte 0 gives
            // 0.35, 128 gives about 0.68, 255 gives 1.0.
            float hr = 0.35f + 0.65f * ((hash >> 16 & 0xFF) / 255f);
            float hg = 0.35f + 0.65f * ((hash >> 8  & 0xFF) / 255f);
            float hb = 0.35f + 0.65f * ((hash       & 0xFF) / 255f);
            class_2390 dust = new class_2390(new Vector3f(hr, hg, hb), 1.0f);

            // Both ends are raised by 1.0 so the line floats above the base coordinate.
            double lx = leader.method_23317(), ly = leader.method_23318() + 1.0, lz = leader.method_23321();

            // Pulse the leader itself so it's unmistakable
            level.method_14199(class_2398.field_11207,
                lx, ly + 1.2, lz, 6, 0.3, 0.3, 0.3, 0.03);

            for (class_1309 mob : squad.getMembers()) {
                if (mob == leader || !mob.method_5805()) continue;

                double mx = mob.method_23317(), my = mob.method_23318() + 1.0, mz = mob.method_23321();
                double dist = Math.sqrt(mob.method_5858(leader));

                // Draw a particle every ~0.7 blocks along the straight line
                int steps = Math.max(8, (int)(dist * 1.5));
                // Starting at 1 and stopping before steps keeps t strictly between 0 and 1, so
                // neither endpoint gets a particle. A 10-block gap gives 15 steps and 14 particle
                // pairs.
                for (int i = 1; i < steps; i++) {
                    double t  = (double) i / steps;
                    double px = mx + (lx - mx) * t;
                    double py = my + (ly - my) * t;
                    double pz = mz + (lz - mz) * t;
                    // Coloured particle on the line
                    level.method_14199(dust, px, py, pz, 1, 0, 0, 0, 0);
                    // Second coloured particle slightly above for a thicker line
                    level.method_14199(dust, px, py + 0.18, pz, 1, 0, 0, 0, 0);
                }
            }
        }
    }
}
