/*
 * An item that, when used on a block, spawns a preset setup: a skeleton on a horse, a zombie on a
 * chicken, a zombie in a boat, or a creeper handed a lightning bolt. Each instance is bound to one
 * SpawnType, which supplies its display text and two tint colours. method_7884 does the spawning
 * and uses up one item per use.
 */
package com.renvaro.squads.debug;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1506;
import net.minecraft.class_1538;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class ItemDebugSpawn extends class_1792 {

    /**
     * id equals the registry name ModItems passes for the same type. colorBase and colorSpots are
     * hex colour ints read by getColorFromItemStack.
     */
    public enum SpawnType {
        SKELETON_RIDER ("debug_skeleton_rider",  "Debug: Skeleton Horse Rider", 0x9E9E9E, 0xFFFFFF),
        CHICKEN_JOCKEY ("debug_chicken_jockey",  "Debug: Chicken Jockey",       0xFFFFFF, 0x55FF55),
        BOAT_ZOMBIE    ("debug_boat_zombie",     "Debug: Zombie in Boat",       0x8B5A2B, 0x00AA00),
        CHARGED_CREEPER("debug_charged_creeper", "Debug: Charged Creeper",      0x00AA00, 0xFFFF55);

        public final String id;
        public final String displayName;
        public final int colorBase;
        public final int colorSpots;

        SpawnType(String id, String displayName, int colorBase, int colorSpots) {
            this.id          = id;
            this.displayName = displayName;
            this.colorBase   = colorBase;
            this.colorSpots  = colorSpots;
        }
    }

    private final SpawnType spawnType;

    public ItemDebugSpawn(SpawnType spawnType) {
        super(new class_1792.class_1793().method_7889(16));
        this.spawnType = spawnType;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(spawnType.displayName);
    }

    public int getColorFromItemStack(class_1799 stack, int tintIndex) {
        // Tint index 0 gets colorBase and every other index gets colorSpots. For CHICKEN_JOCKEY,
        // index 0 gives 0xFFFFFF and index 1 gives 0x55FF55.
        return tintIndex == 0 ? spawnType.colorBase : spawnType.colorSpots;
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        // When method_8608 is true nothing spawns and field_5811 is returned, so everything below
        // runs only when it is false.
        if (level.method_8608()) return class_1269.field_5811;

        class_1657 player     = ctx.method_8036();
        class_1268 hand       = ctx.method_20287();
        class_2338 pos        = ctx.method_8037();
        class_2350 dir        = ctx.method_8038();
        class_2338 spawnPos   = pos.method_10093(dir);

        // x and z get +0.5 so entities stand in the middle of spawnPos, while y is the block's own
        // y.
        double x = spawnPos.method_10263() + 0.5;
        double y = spawnPos.method_10264();
        double z = spawnPos.method_10260() + 0.5;

        switch (spawnType) {
            // Each case adds the mount to the level first, then the rider at the same coordinates.
            // Only after that does the rider call method_5804 with the mount, so both are in the
            // level before they are linked.
            case SKELETON_RIDER -> {
                class_1506 horse = new class_1506(class_1299.field_6075, level);
                horse.method_5808(x, y, z, 0.0F, 0.0F);
                level.method_8649(horse);
                class_1613 skeleton = new class_1613(class_1299.field_6137, level);
                skeleton.method_5808(x, y, z, 0.0F, 0.0F);
                level.method_8649(skeleton);
                skeleton.method_5804(horse);
            }
            case CHICKEN_JOCKEY -> {
                class_1428 chicken = new class_1428(class_1299.field_6132, level);
                chicken.method_5808(x, y, z, 0.0F, 0.0F);
                level.method_8649(chicken);
                class_1642 zombie = new class_1642(class_1299.field_6051, level);
                zombie.method_7217(true);
                zombie.method_5808(x, y, z, 0.0F, 0.0F);
                level.method_8649(zombie);
                zombie.method_5804(chicken);
            }
            case BOAT_ZOMBIE -> {
                class_1690 boat = new class_1690(class_1299.field_6121, level);
                boat.method_5808(x, y, z, 0.0F, 0.0F);
                level.method_8649(boat);
                class_1642 zombie = new class_1642(class_1299.field_6051, level);
                zombie.method_5808(x, y, z, 0.0F, 0.0F);
                level.method_8649(zombie);
                zombie.method_5804(boat);
            }
            case CHARGED_CREEPER -> {
                class_1548 creeper = new class_1548(class_1299.field_6046, level);
                creeper.method_5808(x, y, z, 0.0F, 0.0F);
                level.method_8649(creeper);
                // The bolt is built only when level is a class_3218. It is placed at the creeper's
                // spot and passed straight to creeper.method_5800, never added with method_8649.
                if (level instanceof class_3218 serverLevel) {
                    class_1538 bolt = new class_1538(class_1299.field_6112, serverLevel);
                    bolt.method_24203(x, y, z);
                    creeper.method_5800(serverLevel, bolt);
                }
            }
        }

        // A null player, or one whose method_31549().field_7477 is true, keeps the item. Otherwise
        // one is taken from the stack in the hand used.
        if (player != null && !player.method_31549().field_7477) {
            player.method_5998(hand).method_7934(1);
        }

        return class_1269.field_5812;
    }
}
