/*
 * Sends each member of a retreating squad back to the squad's rally point. method_6264 checks only
 * squad membership and RETREATING state. method_6269 clears the mob's targets and paths to the
 * rally block at speed 1.25. method_6266 stops once the squad leaves RETREATING, the rally point
 * is null, navigation reports done, or the mob is inside the 2 * 2 bound.
 */
package com.renvaro.squads.ai;

import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadManager;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_2338;

/**
 * Makes retreating squad members path back to the rally point.
 */
public class EntityAIRegroup extends class_1352 {

    private final class_1308 mob;

    public EntityAIRegroup(class_1308 mob) {
        this.mob = mob;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_5765()) return false;
        SquadManager mgr = SquadManager.get(mob.method_37908());
        Squad squad = mgr.getSquadOf(mob);
        return squad != null && squad.getState() == Squad.State.RETREATING;
    }

    @Override
    public boolean method_6266() {
        SquadManager mgr = SquadManager.get(mob.method_37908());
        Squad squad = mgr.getSquadOf(mob);
        if (squad == null || squad.getState() != Squad.State.RETREATING) return false;

        class_2338 rally = squad.getRallyPoint();
        if (rally == null) return false;
        // The rally block's x and z each get +0.5 so the goal is its middle: rally (10, 64, -3)
        // becomes (10.5, 64, -2.5). The y is used as is.
        return !mob.method_5942().method_6357()
                && mob.method_5649(rally.method_10263() + 0.5, rally.method_10264(), rally.method_10260() + 0.5) > 2 * 2;
    }

    @Override
    public void method_6269() {
        // Clear target so they don't stop to fight
        mob.method_5980(null);
        mob.method_6015(null);

        SquadManager mgr = SquadManager.get(mob.method_37908());
        class_2338 rally = mgr.getSquadOf(mob).getRallyPoint();
        if (rally != null) {
            mob.method_5942().method_6337(rally.method_10263() + 0.5, rally.method_10264(), rally.method_10260() + 0.5, 1.25);
        }
    }
}
