/*
 * Gives the tests one shared start-up plus small helpers: spawning mobs at ground level, advancing
 * a world tick by tick, and reading back a mob's path end and goal lists. The static block runs
 * the first time any test touches Host, so every test class shares the same config folder,
 * registries and COMMANDS dispatcher.
 */
package com.renvaro.squads;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.renvaro.squads.client.SquadTacticsClient;
import com.renvaro.squads.mixin.MobAccessor;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1355;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4135;

/**
 * Starts the mod once per test run, as the host does (the events and registries are static like
 * the game's), with the config folder in a temporary folder and debugTools on for the commands.
 */
final class Host {
    /**
     * Created once per run; configFile and resetConfig both point into it.
     */
    static final Path CONFIG_DIR;
    static final CommandDispatcher<class_2168> COMMANDS = new CommandDispatcher<>();

    static {
        try {
            CONFIG_DIR = Files.createTempDirectory("squadtactics-config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set before onInitialize so that the start-up writes its config file into the temporary
        // folder, which StartAndConfigTest checks.
        System.setProperty("fabric.configDir", CONFIG_DIR.toString());
        new SquadTactics().onInitialize();
        new SquadTacticsClient().onInitializeClient();
        // debugTools is on only for the one registration into COMMANDS, so the squaddebug command
        // is present while the flag stays false for the rest of the run, as DebugToolsTest's
        // second dispatcher needs.
        SquadConfig.debugTools = true;
        CommandRegistrationCallback.EVENT.invoker().register(COMMANDS, null, class_2170.class_5364.field_25420);
        SquadConfig.debugTools = false;
    }

    static Path configFile() {
        return CONFIG_DIR.resolve("squadtactics-common.toml");
    }

    /** Puts every value back to its default, through the mod's own reader. */
    static void resetConfig() throws IOException {
        // The file is emptied rather than deleted, so load reads a file with no keys instead of
        // writing a new one.
        Files.writeString(configFile(), "");
        SquadConfig.load();
    }

    static <T extends class_1297> T spawn(class_3218 world, T entity, double x, double z) {
        // y is always 0, as are yaw and pitch, and CreeperAndLonerTest relies on yaw 0 facing +Z.
        entity.method_5808(x, 0, z, 0.0F, 0.0F);
        world.method_8649(entity);
        return entity;
    }

    static class_1642 zombie(class_3218 world, double x, double z) {
        return spawn(world, new class_1642(class_1299.field_6051, world), x, z);
    }

    static class_1613 skeleton(class_3218 world, double x, double z) {
        return spawn(world, new class_1613(class_1299.field_6137, world), x, z);
    }

    static class_1548 creeper(class_3218 world, double x, double z) {
        return spawn(world, new class_1548(class_1299.field_6046, world), x, z);
    }

    static class_1657 player(class_3218 world, double x, double z) {
        return spawn(world, new class_1657(world), x, z);
    }

    static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    /** The block the mob's current path ends at, or null when it has none. */
    static class_2338 destination(class_1308 mob) {
        class_11 path = mob.method_5942().method_6345();
        if (path == null) {
            return null;
        }
        // method_47 with index method_38() - 1 gives the last node's position, which method_49637
        // turns into a block, the same way CreeperAndLonerTest builds its expected block.
        class_243 end = path.method_47(mob, path.method_38() - 1);
        return class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350);
    }

    /** "priority GoalClass" for each goal, in the selector's order. */
    static List<String> goals(class_1308 mob, boolean targets) {
        class_1355 selector = targets ? ((MobAccessor) mob).squadtactics$getTargetSelector()
                : ((MobAccessor) mob).squadtactics$getGoalSelector();
        List<String> goals = new ArrayList<>();
        for (class_4135 goal : selector.method_35115()) {
            // The priority comes first, then the goal's simple class name, for example "2
            // EntityAIFlank".
            goals.add(goal.method_19057() + " " + goal.method_19058().getClass().getSimpleName());
        }
        return goals;
    }
}
