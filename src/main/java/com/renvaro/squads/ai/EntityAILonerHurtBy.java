package com.renvaro.squads.ai;

import com.renvaro.squads.SquadManager;

import net.minecraft.class_1314;
import net.minecraft.class_1399;

/**
 * Replacement for vanilla HurtByTargetGoal which only runs for loners,
 * i.e. mobs that are not in a squad.
 */
public class EntityAILonerHurtBy extends class_1399 {

    public EntityAILonerHurtBy(class_1314 mob) {
        super(mob);
    }

    private boolean isLoner() {
        SquadManager mgr = SquadManager.get(this.field_6660.method_37908());
        return mgr.getSquadOf(this.field_6660) == null;
    }

    @Override
    public boolean method_6264() {
        // isLoner() is tested first, so the inherited logic never runs for a squad member.
        return isLoner() && super.method_6264();
    }

    @Override
    public boolean method_6266() {
        // Rechecked on every call, so a mob that joins a squad mid-chase drops this goal.
        return isLoner() && super.method_6266();
    }
}
