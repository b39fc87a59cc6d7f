package com.renvaro.squads.ai;

import com.renvaro.squads.SquadManager;

import net.minecraft.class_1314;
import net.minecraft.class_1400;
import net.minecraft.class_1657;

/**
 * Replacement for vanilla NearestAttackableTargetGoal which only runs for non-squad mobs.
 * Loners who are not in a squad use this version to target players.
 */
public class EntityAILonerTarget extends class_1400<class_1657> {

    public EntityAILonerTarget(class_1314 mob) {
        // Only class_1657 entities are looked for.
        super(mob, class_1657.class, true);
    }

    private boolean isLoner() {
        SquadManager mgr = SquadManager.get(this.field_6660.method_37908());
        return mgr.getSquadOf(this.field_6660) == null;
    }

    @Override
    public boolean method_6264() {
        // The squad test comes first, so a squad member never gets a target from this goal.
        return isLoner() && super.method_6264();
    }

    @Override
    public boolean method_6266() {
        // A mob that joins a squad loses this goal on the next continue check.
        return isLoner() && super.method_6266();
    }
}
