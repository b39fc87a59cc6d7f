package com.renvaro.squads;

import com.renvaro.squads.ai.EntityAICreeperBackstab;
import com.renvaro.squads.ai.EntityAIFlank;
import com.renvaro.squads.ai.EntityAILonerHurtBy;
import com.renvaro.squads.ai.EntityAILonerTarget;
import com.renvaro.squads.ai.EntityAIRegroup;
import com.renvaro.squads.ai.EntityAISquadFormUp;
import com.renvaro.squads.ai.EntityAISquadTarget;
import com.renvaro.squads.mixin.MobAccessor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_3218;

/**
 * Wires hostile mobs into a shared squad brain by injecting the squad goals.
 */
public class SquadEventHandler {

    /** Marks a patched mob; the tag is saved with the mob, but its goals are not. */
    private static final String PATCHED_TAG = "squadtactics:patched";

    /** Which tactical role a mob plays. */
    public static SquadRole roleOf(class_1309 mob) {
        // The role comes only from the class check, so every class_1603 is RANGED, whatever its
        // gear.
        return mob instanceof class_1603 ? SquadRole.RANGED : SquadRole.MELEE;
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register(SquadEventHandler::onEntityLoad);
    }

    private static void onEntityLoad(class_1297 entity, class_3218 level) {
        if (level.method_8608()) {
            return;
        }
        if (!(entity instanceof class_1588)) {
            return;
        }
        if (entity.method_5765()) {
            return;
        }
        // A mob read back from disk keeps the tag but not the goals, so only a later load of the
        // same, already patched entity returns here.
        if (((MobAccessor) entity).squadtactics$getTargetSelector().method_35115().stream()
                .anyMatch(wrapped -> wrapped.method_19058() instanceof EntityAISquadTarget)) {
            return;
        }
        entity.method_5780(PATCHED_TAG);

        class_1308 mob = (class_1308) entity;

        // Drop every existing target goal except our own squad target goal,
        // then add the squad target goal at priority 1.
        ((MobAccessor) mob).squadtactics$getTargetSelector().method_35115()
                .removeIf(wrapped -> !(wrapped.method_19058() instanceof EntityAISquadTarget));
        ((MobAccessor) mob).squadtactics$getTargetSelector().method_6277(1, new EntityAISquadTarget(mob));

        // Mobs that are not class_1314 get only the squad target goal.
        if (mob instanceof class_1314 pathfinder) {
            // Targeting for mobs acting on their own, below the squad target goal.
            ((MobAccessor) mob).squadtactics$getTargetSelector().method_6277(2, new EntityAILonerTarget(pathfinder));
            ((MobAccessor) mob).squadtactics$getTargetSelector().method_6277(3, new EntityAILonerHurtBy(pathfinder));
        }

        // Priority 0: regrouping comes first.
        ((MobAccessor) mob).squadtactics$getGoalSelector().method_6277(0, new EntityAIRegroup(mob));
        // Ranged members get the flanking goal.
        if (roleOf(mob) == SquadRole.RANGED) {
            ((MobAccessor) mob).squadtactics$getGoalSelector().method_6277(2, new EntityAIFlank(mob));
        }
        // Creepers circle behind their target.
        if (mob instanceof class_1548 creeper) {
            ((MobAccessor) mob).squadtactics$getGoalSelector().method_6277(2, new EntityAICreeperBackstab(creeper));
        }
        // Every mob forms up with its squad, at the lowest priority.
        ((MobAccessor) mob).squadtactics$getGoalSelector().method_6277(4, new EntityAISquadFormUp(mob));
    }
}
