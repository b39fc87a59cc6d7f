package com.renvaro.squads;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Server-tunable squad behaviour, read from {@code squadtactics-common.toml} in
 * Fabric's config directory.
 *
 * <p>A minimal, dependency-free reader for the subset of TOML this file uses
 * (bare keys, plain or quoted values, {@code #} comments); section headers are
 * ignored.</p>
 */
public class SquadConfig {

    private static final String FILE_NAME = "squadtactics-common.toml";

    // --- Common: how squads form and fight ---------------------------------

    /** Radius (blocks) within which hostile mobs are grouped into a squad. */
    public static double squadFormRadius = 16.0;

    /** Maximum mobs in one squad. */
    public static int maxSquadSize = 6;

    /**
     * A member further than this from the squad's center is released from the
     * squad (blocks).
     */
    public static double squadCohesionRange = 48.0;

    /** How far the squad looks for a player to target (blocks). */
    public static double aggroRange = 32.0;

    /** Distance flankers stand from the target (blocks). */
    public static double flankDistance = 14.0;

    /** Arc, in degrees, that flankers spread around the target. */
    public static double flankSpreadDegrees = 120.0;

    /** Combined health fraction below which the whole squad falls back (0.0 - 1.0). */
    public static double regroupHealthFraction = 0.35;

    /** How far a retreating squad falls back (blocks). */
    public static double retreatDistance = 14.0;

    /** Ticks after a retreat before this squad may retreat again. */
    public static int retreatCooldownTicks = 200;

    /** Safety cap on simultaneous squads per level. */
    public static int maxSquads = 40;

    // --- Common: creeper behaviour -----------------------------------------

    /** Whether creepers circle behind their target instead of walking straight in. */
    public static boolean creeperBackstab = true;

    // --- Common: archers ----------------------------------------------------

    /** Whether ranged squad members prefer the highest nearby ground with a clear shot. */
    public static boolean archerHighGround = true;

    // --- Common: debug tools -----------------------------------------------

    /**
     * Whether to offer the debug spawn eggs and the {@code /squaddebug} command.
     * Off by default.
     */
    public static boolean debugTools = false;

    // ---- loading ---------------------------------------------------------

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        // A missing file only gets written; the field initializers stay in effect. They must match
        // writeDefaults and the defaults passed to the getters.
        if (Files.notExists(file)) {
            writeDefaults(file);
            return;
        }

        Map<String, String> values = new HashMap<>();
        try {
            for (String rawLine : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                String line = rawLine.trim();
                // Section headers are skipped, so keys from every section share one map; a
                // repeated key keeps its last value.
                if (line.isEmpty() || line.startsWith("#") || line.startsWith("[")) {
                    continue;
                }
                // Splits at the first '=', so a value may itself contain '='.
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                // The length check stops a lone quote, which both starts and ends with '"', from
                // being stripped to nothing.
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                // Text after the value is kept as part of it, so a trailing "# note" makes the
                // value fail to parse, and the default is used.
                values.put(key, value);
            }
        } catch (IOException e) {
            System.err.println("[squadtactics] Could not read " + FILE_NAME + ", using defaults: " + e);
            // A read failure keeps whatever values are current, which on first load are the
            // initializers.
            return;
        }

        // Each value is clamped to its range; a missing or unparsable value falls back to the
        // default. Example: maxSquadSize = 100 becomes 64.
        squadFormRadius = getDouble(values, "squadFormRadius", 16.0, 1, 128);
        maxSquadSize = getInt(values, "maxSquadSize", 6, 1, 64);
        squadCohesionRange = getDouble(values, "squadCohesionRange", 48.0, 1, 512);
        aggroRange = getDouble(values, "aggroRange", 32.0, 1, 128);
        flankDistance = getDouble(values, "flankDistance", 14.0, 1, 64);
        flankSpreadDegrees = getDouble(values, "flankSpreadDegrees", 120.0, 0, 360);
        // At 0.75 or above, the re-engage threshold (this + 0.25) exceeds 1.0, so only reaching
        // the rally point ends a retreat.
        regroupHealthFraction = getDouble(values, "regroupHealthFraction", 0.35, 0.05, 0.9);
        retreatDistance = getDouble(values, "retreatDistance", 14.0, 1, 64);
        // At 0, a squad may retreat again on the very tick a retreat ends.
        retreatCooldownTicks = getInt(values, "retreatCooldownTicks", 200, 0, 72000);
        maxSquads = getInt(values, "maxSquads", 40, 1, 1000);
        creeperBackstab = getBoolean(values, "creeperBackstab", true);
        archerHighGround = getBoolean(values, "archerHighGround", true);
        debugTools = getBoolean(values, "debugTools", false);
    }

    private static double getDouble(Map<String, String> values, String key, double def, double min, double max) {
        String raw = values.get(key);
        if (raw == null) {
            return def;
        }
        try {
            return Math.min(max, Math.max(min, Double.parseDouble(raw)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int getInt(Map<String, String> values, String key, int def, int min, int max) {
        String raw = values.get(key);
        if (raw == null) {
            return def;
        }
        try {
            // parseInt rejects "6.0", so integer keys given as decimals use their default.
            return Math.min(max, Math.max(min, Integer.parseInt(raw)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean getBoolean(Map<String, String> values, String key, boolean def) {
        String raw = values.get(key);
        if (raw == null) {
            return def;
        }
        // Case-insensitive; any other text keeps the default.
        if (raw.equalsIgnoreCase("true")) {
            return true;
        }
        if (raw.equalsIgnoreCase("false")) {
            return false;
        }
        return def;
    }

    /**
     * Must stay in step with the initializers and the defaults passed to the getters in load.
     */
    private static void writeDefaults(Path file) {
        StringBuilder out = new StringBuilder();
        out.append("# Squad Tactics config. Edit these, restart, watch the mobs fight different.\n");
        out.append("# How close hostile mobs must be to form a squad (blocks).\n");
        out.append("squadFormRadius = 16.0\n");
        out.append("# Maximum mobs in one squad.\n");
        out.append("maxSquadSize = 6\n");
        out.append("# A member further than this from the squad's center is released\n");
        out.append("# to find a new squad nearby, instead of wandering after a phantom\n");
        out.append("# rally point across the map (blocks).\n");
        out.append("squadCohesionRange = 48.0\n");
        out.append("# How far the squad leader looks for a target (blocks).\n");
        out.append("aggroRange = 32.0\n");
        out.append("# How far out ranged members circle when flanking (blocks).\n");
        out.append("flankDistance = 14.0\n");
        out.append("# How wide the flanking arc spreads around the target (degrees).\n");
        out.append("flankSpreadDegrees = 120.0\n");
        out.append("# Squad retreats when its total health drops below this fraction (0.0 - 1.0).\n");
        out.append("regroupHealthFraction = 0.35\n");
        out.append("# How far squads fall back when retreating (blocks).\n");
        out.append("retreatDistance = 14.0\n");
        out.append("# Ticks after a retreat before the squad may retreat again. Stops retreat ping-pong.\n");
        out.append("retreatCooldownTicks = 200\n");
        out.append("# Maximum active squads per world. A performance safety cap.\n");
        out.append("maxSquads = 40\n");
        out.append("# Creepers circle behind their target instead of walking straight in.\n");
        out.append("creeperBackstab = true\n");
        out.append("# Ranged squad members prefer the highest nearby ground with a clear shot.\n");
        out.append("archerHighGround = true\n");
        out.append("# Enable the debug spawn eggs and the /squaddebug command. Testing only, leave false for normal play.\n");
        out.append("debugTools = false\n");

        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("[squadtactics] Could not write default " + FILE_NAME + ": " + e);
        }
    }
}
