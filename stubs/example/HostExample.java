// The one short example start, not part of the mod: it plays the host (the game with the Fabric
// loader) on the plain stand-ins in stubs/, and prints what the mod did at each step.
package example;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class HostExample {

    public static void main(String[] args) throws Exception {
        Path config = FabricLoader.getInstance().getConfigDir().resolve("squadtactics-common.toml");
        boolean existed = Files.exists(config);

        // The loader's part: the entrypoints named in fabric.mod.json, main first, then client.
        String modJson = new String(HostExample.class.getResourceAsStream("/fabric.mod.json").readAllBytes(),
                StandardCharsets.UTF_8);
        ((ModInitializer) create(modJson, "main")).onInitialize();
        ((ClientModInitializer) create(modJson, "client")).onInitializeClient();
        System.out.println("Config " + config + (existed ? ": read" : ": not found, written with the defaults"));

        for (String id : List.of("debug_skeleton_rider", "debug_chicken_jockey", "debug_boat_zombie", "debug_charged_creeper")) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("squadtactics", id));
            class_1799 stack = new class_1799(item);
            System.out.printf("Item squadtactics:%s registered as \"%s\", tints base %06X, spots %06X%n", id,
                    item.method_7864(stack), ColorProviderRegistry.ITEM.get(item).method_1704(stack, 0),
                    ColorProviderRegistry.ITEM.get(item).method_1704(stack, 1));
        }

        CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
        // Registry access is passed as null, where Fabric passes the game's real one.
        CommandRegistrationCallback.EVENT.invoker().register(commands, null, class_2170.class_5364.field_25420);

        class_3218 world = new class_3218();
        class_1657 player = spawn(world, new class_1657(world), 0, 0);
        spawn(world, new class_1642(class_1299.field_6051, world), 8, 2);
        spawn(world, new class_1642(class_1299.field_6051, world), 9, -2);
        spawn(world, new class_1613(class_1299.field_6137, world), 10, 0);
        spawn(world, new class_1613(class_1299.field_6137, world), 9, 1);
        spawn(world, new class_1548(class_1299.field_6046, world), 11, 3);
        System.out.println("Spawned a player at 0 0 and five hostile mobs about 10 blocks east; ticking 45 times");
        for (int i = 0; i < 45; i++) {
            world.tick();
        }
        for (Squad squad : SquadManager.get(world).getSquads()) {
            class_1309 leader = squad.getLeader();
            System.out.println("Squad " + squad.getState() + ", target " + name(squad.getTarget()) + ", leader "
                    + name(leader) + (leader.method_6118(class_1304.field_6169).method_7960() ? " bare-headed" : " wearing the captain's helmet"));
            for (class_1309 member : squad.getMembers()) {
                class_11 path = ((class_1308) member).method_5942().method_6345();
                class_243 end = path == null ? null : path.method_47(member, path.method_38() - 1);
                System.out.println("  " + name(member) + " targets " + name(((class_1308) member).method_5968())
                        + (end == null ? ", no path" : String.format(", walking to %.1f %.1f %.1f", end.field_1352, end.field_1351, end.field_1350)));
            }
        }

        class_1792 egg = class_7923.field_41178.method_10223(class_2960.method_60655("squadtactics", "debug_charged_creeper"));
        player.method_5673(class_1304.field_6173, new class_1799(egg));
        int before = SquadManager.get(world).getSquads().size();
        boolean success = class_1269.field_5812 == egg.method_7884(new class_1838(world, player, class_1268.field_5808, new class_2338(3, -1, 3), class_2350.field_11036));
        for (class_1297 e : world.method_27909()) {
            if (e instanceof class_1548 creeper && creeper.method_6872()) {
                System.out.printf("Used the charged creeper egg on 3 -1 3 (%s): %s at %.1f %.1f %.1f, charged; egg %s%n",
                        success ? "SUCCESS" : "PASS",
                        name(creeper), creeper.method_23317(), creeper.method_23318(), creeper.method_23321(),
                        player.method_5998(class_1268.field_5808).method_7960() ? "used up" : "kept");
            }
        }

        class_2168 operator = new class_2168(world, 4);
        for (String command : List.of("squaddebug info", "squaddebug links", "squaddebug paths")) {
            try {
                commands.execute(command, operator);
                System.out.println("/" + command + " -> " + operator.feedback.get(operator.feedback.size() - 1));
            } catch (CommandSyntaxException e) {
                System.out.println("/" + command + " -> " + e.getMessage() + " (debugTools is off: set debugTools = true in "
                        + config + " and start again)");
            }
        }
        for (int i = 0; i < 10; i++) {
            world.tick();
        }
        System.out.println("10 more ticks: " + world.particles.size() + " debug particles spawned");

        // The unload event fires with a null server, unlike Fabric, which passes the running
        // server.
        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(null, world);
        System.out.println("World unloaded: " + before + " squad(s) before, "
                + SquadManager.get(world).getSquads().size() + " after");
    }

    private static Object create(String modJson, String entrypoint) throws ReflectiveOperationException {
        // Only the first class in each entrypoint list is taken, and only when it is written as a
        // plain string, while the Fabric loader creates every listed entrypoint and also accepts
        // object entries.
        Matcher m = Pattern.compile("\"" + entrypoint + "\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
        if (!m.find()) {
            throw new IllegalStateException("No " + entrypoint + " entrypoint in fabric.mod.json");
        }
        return Class.forName(m.group(1)).getDeclaredConstructor().newInstance();
    }

    private static <T extends class_1297> T spawn(class_3218 world, T entity, double x, double z) {
        entity.method_5808(x, 0, z, 0.0F, 0.0F);
        world.method_8649(entity);
        return entity;
    }

    private static String name(class_1297 entity) {
        return entity == null ? "nobody" : entity.method_5864() + "#" + entity.method_5628();
    }
}
