package com.renvaro.squads.ai;

import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadConfig;
import com.renvaro.squads.SquadManager;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1548;
import net.minecraft.class_243;

/**
 * Makes a creeper sneak around to a spot roughly {@value #SNEAK_DISTANCE} blocks
 * behind its target (opposite the way the target is looking) instead of walking
 * straight at it.
 * <p>
 * Only active while {@code SquadConfig.creeperBackstab} is enabled. Squad members use
 * the squad's target while the squad is engaging; loners use their own target.
 */
public class EntityAICreeperBackstab extends class_1352 {

   /** How far behind the target the creeper tries to position itself. */
   private static final double SNEAK_DISTANCE = 7.0;

   private final class_1548 creeper;
   private class_243 backstabSpot;
   private int recalcTimer;

   public EntityAICreeperBackstab(class_1548 creeper) {
      this.creeper = creeper;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
   }

   @Override
   public boolean method_6264() {
      // The start and continue checks both return false here first, so this goal never runs while
      // this check holds.
      if (creeper.method_5765() || !SquadConfig.creeperBackstab) return false;
      class_1309 target = pickTarget();
      if (target == null || !target.method_5805()) return false;

      // Skip once the target is already within 5 blocks.
      if (creeper.method_5858(target) < 5.0 * 5.0) return false;

      // The timer starts at 0, so the first call that gets this far computes a spot at once. After
      // that a spot is recomputed only on every 40th call that reaches here. Calls that exit
      // earlier leave the countdown paused.
      if (--recalcTimer > 0) return false;
      recalcTimer = 40; // recompute the spot every ~2s

      backstabSpot = findBackstabSpot(target);
      // Starting needs the spot more than 3 blocks away, but the continue check runs on until
      // within 2. The gap stops the goal from flickering on and off at one distance.
      return backstabSpot != null
            && creeper.method_5649(backstabSpot.field_1352, backstabSpot.field_1351, backstabSpot.field_1350) > 3.0 * 3.0;
   }

   @Override
   public boolean method_6266() {
      if (creeper.method_5765()) return false;
      class_1309 target = pickTarget();
      if (target == null || !target.method_5805() || backstabSpot == null) return false;

      // Abort once the target is within 4 blocks.
      if (creeper.method_5858(target) < 4.0 * 4.0) return false;

      // The continue check stops at 4 blocks from the target, while the start check refuses at 5.
      // This gap also prevents flickering.
      return !creeper.method_5942().method_6357()
            && creeper.method_5649(backstabSpot.field_1352, backstabSpot.field_1351, backstabSpot.field_1350) > 2.0 * 2.0;
   }

   @Override
   public void method_6269() {
      // The path is set only here, and the continue check never recomputes backstabSpot, so a
      // moving target is only tracked through the periodic recomputation in the start check.
      creeper.method_5942().method_6337(backstabSpot.field_1352, backstabSpot.field_1351, backstabSpot.field_1350, 1.0);
   }

   /**
    * The squad's target while the squad is engaging, or the creeper's own target if it has no squad.
    */
   private class_1309 pickTarget() {
      SquadManager mgr = SquadManager.get(creeper.method_37908());
      Squad squad = mgr.getSquadOf(creeper);
      if (squad != null) {
         // A squad member never falls back to its own target; outside ENGAGING it has no target
         // here at all.
         if (squad.getState() != Squad.State.ENGAGING) return null;
         return squad.getTarget();
      }
      // Loners: use the loner's own target so they backstab whatever they're attacking.
      return creeper.method_5968();
   }

   /**
    * The spot to walk to: {@value #SNEAK_DISTANCE} blocks from the TARGET (not from the
    * creeper's current position), in the direction directly away from the way the
    * target is facing. A little side-to-side offset is added so different creepers in
    * the same squad don't all try to pile onto the exact same spot — each one picks a
    * slightly different angle out of the target's rear arc.
    */
   private class_243 findBackstabSpot(class_1309 target) {
      class_243 targetLook = target.method_5720();
      // We only care about the target's horizontal facing.
      class_243 facing = new class_243(targetLook.field_1352, 0, targetLook.field_1350);
      // Checked before normalizing, because a near-zero horizontal vector has no usable direction.
      if (facing.method_1027() < 1.0E-3) return null; // target is looking straight up/down, no meaningful "behind"
      facing = facing.method_1029();

      // Nudge the approach angle side-to-side so each creeper in the squad picks a
      // slightly different approach around the same rear-target point.
      double sideways = ((creeper.method_5628() % 5) - 2) * 0.35; // ~ -0.7..+0.7 radians
      // Rotates the unit facing vector by `sideways` radians in the x/z plane. Its length stays 1,
      // so the spot stays SNEAK_DISTANCE from the target.
      double cos = Math.cos(sideways), sin = Math.sin(sideways);
      double rx = facing.field_1352 * cos - facing.field_1350 * sin;
      double rz = facing.field_1352 * sin + facing.field_1350 * cos;

      // Point directly behind the target, measured from the target — it doesn't
      // depend on the creeper's own position.
      double x = target.method_23317() - rx * SNEAK_DISTANCE;
      // The spot keeps the target's own y.
      double y = target.method_23318();
      double z = target.method_23321() - rz * SNEAK_DISTANCE;
      return new class_243(x, y, z);
   }
}
