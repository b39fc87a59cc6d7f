/*
 * Moves an engaging squad member toward the flank spot its squad hands out rather than straight at
 * the target. method_6264 fetches that spot at most once every 30 calls and only when the mob is
 * still far from it. method_6269 paths there at speed 1.0 using the spot stored by the last
 * method_6264 call that returned true. method_6266 keeps going while the squad still engages a
 * live target and navigation is not done.
 */
package com.renvaro.squads.ai;

import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadManager;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_243;

/**
 * Makes a squad member move to the flank position the squad assigns it around the
 * target instead of charging straight in.
 */
public class EntityAIFlank extends class_1352 {

    private final class_1308 mob;
    private class_243 flankSpot;
    private int recalcTimer;

    public EntityAIFlank(class_1308 mob) {
        this.mob = mob;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_5765()) return false;
        SquadManager mgr = SquadManager.get(mob.method_37908());
        Squad squad = mgr.getSquadOf(mob);

        // Only flank while engaging
        if (squad == null || squad.getState() != Squad.State.ENGAGING) return false;
        if (squad.getTarget() == null || !squad.getTarget().method_5805()) return false;

        // recalcTimer starts at 0, so the first call drops it to -1 and fetches a spot at once.
        // After the reset to 30, the next 29 calls return false and the 30th reaches 0 and fetches
        // again.
        if (--recalcTimer > 0) return false;
        recalcTimer = 30; // recalc every 1.5 seconds
        flankSpot = squad.getFlankPosition(mob);

        return mob.method_5649(flankSpot.field_1352, flankSpot.field_1351, flankSpot.field_1350) > 3.0 * 3.0;
    }

    @Override
    public boolean method_6266() {
        Squad squad = SquadManager.get(mob.method_37908()).getSquadOf(mob);
        return squad != null
                && squad.getState() == Squad.State.ENGAGING
                && squad.getTarget() != null
                && squad.getTarget().method_5805()
                && flankSpot != null
                && !mob.method_5942().method_6357()
                && mob.method_5649(flankSpot.field_1352, flankSpot.field_1351, flankSpot.field_1350) > 2.0 * 2.0;
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6337(flankSpot.field_1352, flankSpot.field_1351, flankSpot.field_1350, 1.0);
    }
}
