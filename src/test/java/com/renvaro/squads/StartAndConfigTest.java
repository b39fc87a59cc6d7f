/*
 * Checks what the mod's start-up leaves behind: a config file, four registered debug items, the
 * patched tag on a spawned mob and a working squaddebug command. It also checks how
 * SquadConfig.load reads, repairs and writes squadtactics-common.toml. resetConfig after each test
 * puts SquadConfig's static fields back to their defaults, so later tests start from them.
 */
package com.renvaro.squads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import com.renvaro.squads.debug.ItemDebugSpawn;
import com.renvaro.squads.debug.ModItems;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

class StartAndConfigTest {

    @AfterEach
    void resetConfig() throws IOException {
        Host.resetConfig();
    }

    @Test
    void startRegistersTheItemsTheHandlersAndTheCommand() throws Exception {
        assertTrue(Files.exists(Host.configFile()));
        class_1792[] items = {ModItems.SKELETON_RIDER, ModItems.CHICKEN_JOCKEY, ModItems.BOAT_ZOMBIE, ModItems.CHARGED_CREEPER};
        String[] ids = {"debug_skeleton_rider", "debug_chicken_jockey", "debug_boat_zombie", "debug_charged_creeper"};
        for (int i = 0; i < ids.length; i++) {
            assertInstanceOf(ItemDebugSpawn.class, items[i]);
            // Each item must be the same object the item registry returns for its id in the
            // squadtactics namespace.
            assertSame(items[i], class_7923.field_41178.method_10223(class_2960.method_60655("squadtactics", ids[i])));
        }

        class_3218 world = new class_3218();
        assertTrue(Host.zombie(world, 0, 0).method_5752().contains("squadtactics:patched"));
        class_2168 operator = new class_2168(world, 2);
        Host.COMMANDS.execute("squaddebug info", operator);
        assertEquals("Squads: 0 (0 engaging, 0 retreating), 0 members total", operator.feedback.get(0).toString());
    }

    @Test
    void anEditedFileIsReadOnTheNextLoad() throws IOException {
        // Each line tries one kind of input, and the expected values below show how load treats
        // it.
        Files.writeString(Host.configFile(), String.join("\n",
                "[common]",
                "# maxSquads = 2",
                "maxSquads = 7",
                "maxSquadSize = 100",
                "aggroRange = \"20.5\"",
                "flankDistance = far",
                "retreatCooldownTicks = 6.0",
                "regroupHealthFraction = 0.01",
                "squadFormRadius = 12 # note",
                "creeperBackstab = \"FALSE\"",
                "debugTools = true"));
        SquadConfig.load();

        // The commented line is skipped and 100 for maxSquadSize comes back as 64. The values far,
        // 6.0, 0.01 and 12 with a trailing note come back as 14.0, 200, 0.05 and 16.0. Quoted 20.5
        // and FALSE are still read, and squadCohesionRange, absent from the file, is 48.0.
        assertEquals(7, SquadConfig.maxSquads);
        assertEquals(64, SquadConfig.maxSquadSize);
        assertEquals(20.5, SquadConfig.aggroRange);
        assertEquals(14.0, SquadConfig.flankDistance);
        assertEquals(200, SquadConfig.retreatCooldownTicks);
        assertEquals(0.05, SquadConfig.regroupHealthFraction);
        assertEquals(16.0, SquadConfig.squadFormRadius);
        assertEquals(48.0, SquadConfig.squadCohesionRange);
        assertFalse(SquadConfig.creeperBackstab);
        assertTrue(SquadConfig.debugTools);
    }

    @Test
    void aMissingFileIsWrittenWithTheDefaultsAndReadsBackTheSame() throws Exception {
        Host.resetConfig();
        // The snapshot is taken right after a reset, so it holds the defaults.
        Map<String, Object> defaults = values();
        Files.delete(Host.configFile());
        SquadConfig.load();
        String written = Files.readString(Host.configFile());
        for (String key : defaults.keySet()) {
            // Each public field of SquadConfig must appear in the new file on a "key = " line of
            // its own.
            assertTrue(written.contains("\n" + key + " = "), key);
        }

        // The changed value must be overwritten from the file just written, so the written
        // defaults read back unchanged.
        SquadConfig.maxSquads = 3;
        SquadConfig.load();
        assertEquals(defaults, values());
    }

    private static Map<String, Object> values() throws IllegalAccessException {
        Map<String, Object> values = new TreeMap<>();
        // getFields lists only public fields, read as statics with get(null), and the TreeMap
        // orders them by name so two snapshots compare key by key.
        for (Field field : SquadConfig.class.getFields()) {
            values.put(field.getName(), field.get(null));
        }
        return values;
    }
}
