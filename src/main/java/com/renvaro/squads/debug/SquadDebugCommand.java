/*
 * Registers the squaddebug command, gated by method_9259(2), with three subcommands. paths and
 * links flip the static flags read by PathDebugHandler and SquadLinkHandler and echo the new
 * state. info summarises the squads found in the source's level. Each handler returns 1.
 */
package com.renvaro.squads.debug;

import com.renvaro.squads.Squad;
import com.renvaro.squads.SquadManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1588;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class SquadDebugCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("squaddebug")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("paths")
                    .executes(SquadDebugCommand::togglePaths))
                .then(class_2170.method_9247("links")
                    .executes(SquadDebugCommand::toggleLinks))
                .then(class_2170.method_9247("info")
                    .executes(SquadDebugCommand::printInfo))
        );
    }

    private static int togglePaths(CommandContext<class_2168> ctx) {
        // The flag is flipped before the message is built, so the text shows the new state, for
        // example ON right after enabling.
        PathDebugHandler.showPaths = !PathDebugHandler.showPaths;
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("Squad path visualization: " + (PathDebugHandler.showPaths ? "ON" : "OFF")),
            false
        );
        return 1;
    }

    private static int toggleLinks(CommandContext<class_2168> ctx) {
        SquadLinkHandler.showLinks = !SquadLinkHandler.showLinks;
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("Squad link lines: " + (SquadLinkHandler.showLinks ? "ON" : "OFF")),
            false
        );
        return 1;
    }

    private static int printInfo(CommandContext<class_2168> ctx) {
        class_3218 level = ctx.getSource().method_9225();

        // Collect each squad once by scanning hostile mobs and resolving their squads.
        Set<Squad> seen = new HashSet<>();
        // Squads are found only through class_1588 entities in the level, so a squad with no such
        // member there is not counted. The HashSet keeps a squad shared by several members only
        // once.
        for (class_1297 e : level.method_27909()) {
            if (!(e instanceof class_1588 mob)) continue;
            Squad squad = SquadManager.get(level).getSquadOf(mob);
            if (squad != null) seen.add(squad);
        }

        int total    = seen.size();
        int engaging = 0;
        int retreat  = 0;
        int units    = 0;
        // For example, two squads of sizes 3 and 4 with one ENGAGING print "Squads: 2 (1 engaging,
        // 0 retreating), 7 members total".
        for (Squad squad : seen) {
            units += squad.size();
            if (squad.getState() == Squad.State.ENGAGING)   engaging++;
            if (squad.getState() == Squad.State.RETREATING) retreat++;
        }

        // engaging, retreat and units change inside the loop, so the lambda needs these
        // effectively final copies. total is already effectively final.
        final int en = engaging, re = retreat, u = units;
        ctx.getSource().method_9226(
            () -> class_2561.method_43470(
                String.format("Squads: %d (%d engaging, %d retreating), %d members total",
                    total, en, re, u)),
            false
        );
        return 1;
    }
}
