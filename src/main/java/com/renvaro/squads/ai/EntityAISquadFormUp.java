package com.renvaro.squads.ai;

import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadManager;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_243;

/**
 * Makes squad members walk toward the squad's live center point.
 * Active whenever the mob is in a squad and the squad is in FORMING state.
 * Loners are skipped automatically because getSquadOf() returns null for them,
 * so this AI does nothing on loner mobs.
 */
public class EntityAISquadFormUp extends class_1352 {

   private final class_1308 mob;
   private int recalcTimer;

   public EntityAISquadFormUp(class_1308 mob) {
      this.mob = mob;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
   }

   @Override
   public boolean method_6264() {
      if (mob.method_5765()) return false;
      SquadManager mgr = SquadManager.get(mob.method_37908());
      Squad squad = mgr.getSquadOf(mob);
      if (squad == null || squad.getState() != Squad.State.FORMING) return false;

      // Only re-check every 20 ticks
      if (--recalcTimer > 0) return false;
      // The timer starts at 0, so the first qualifying call checks the distance immediately.
      recalcTimer = 20;

      // The center is read fresh on each check, so it follows the squad as members move.
      class_243 center = squad.getCenter();
      // Starting needs more than 3 blocks to the center, while the continue check runs on until
      // within 2.
      return mob.method_5649(center.field_1352, center.field_1351, center.field_1350) > 3.0 * 3.0;
   }

   @Override
   public boolean method_6266() {
      SquadManager mgr = SquadManager.get(mob.method_37908());
      Squad squad = mgr.getSquadOf(mob);
      if (squad == null || squad.getState() != Squad.State.FORMING) return false;

      class_243 center = squad.getCenter();
      return !mob.method_5942().method_6357()
            && mob.method_5649(center.field_1352, center.field_1351, center.field_1350) > 2.0 * 2.0;
   }

   @Override
   public void method_6269() {
      SquadManager mgr = SquadManager.get(mob.method_37908());
      Squad squad = mgr.getSquadOf(mob);
      // The squad is not null-checked here; this relies on the start check having just found a
      // FORMING squad. The path goes to the center as it is at this moment.
      class_243 center = squad.getCenter();
      mob.method_5942().method_6337(center.field_1352, center.field_1351, center.field_1350, 1.0);
   }
}
