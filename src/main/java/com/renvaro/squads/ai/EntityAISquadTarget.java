package com.renvaro.squads.ai;

import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadManager;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;

/**
 * Makes a squad member target the squad's current target.
 * Whoever hurts one member becomes the target of the whole squad.
 */
public class EntityAISquadTarget extends class_1352 {

    private final class_1308 mob;

    public EntityAISquadTarget(class_1308 mob) {
        this.mob = mob;
    }

    @Override
    public boolean method_6264() {
        SquadManager mgr = SquadManager.get(mob.method_37908());
        Squad squad = mgr.getSquadOf(mob);
        if (squad == null) return false;

        // Only target when the squad is engaging
        if (squad.getState() != Squad.State.ENGAGING) return false;

        // Whoever last hurt this mob becomes the squad's target
        class_1309 revenge = mob.method_6065();
        if (revenge != null && revenge.method_5805()) {
            squad.setTarget(revenge);
        }

        // Start only if the mob isn't already on the squad's shared target
        class_1309 sharedTarget = squad.getTarget();
        // A mob already locked onto the shared target does not restart the goal.
        return sharedTarget != null && sharedTarget.method_5805() && mob.method_5968() != sharedTarget;
    }

    @Override
    public boolean method_6266() {
        SquadManager mgr = SquadManager.get(mob.method_37908());
        Squad squad = mgr.getSquadOf(mob);
        if (squad == null) return false;

        class_1309 target = squad.getTarget();
        // ok also fails when the mob has switched to a different target. That target is then
        // cleared below too.
        boolean ok = squad.getState() == Squad.State.ENGAGING && target != null && target.method_5805() && mob.method_5968() == target;

        if (!ok) {
            // Clear the target if squad stopped engaging
            mob.method_5980(null);
        }
        return ok;
    }

    @Override
    public void method_6269() {
        SquadManager mgr = SquadManager.get(mob.method_37908());
        Squad squad = mgr.getSquadOf(mob);
        if (squad != null && squad.getTarget() != null) {
            mob.method_5980(squad.getTarget());
        }
    }
}
