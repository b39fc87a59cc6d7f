/*
 * Mod entry point: onInitialize loads the config, then registers the entity-load, per-level tick
 * and debug hooks, and a command callback.
 */
package com.renvaro.squads;

import com.renvaro.squads.debug.ModItems;
import com.renvaro.squads.debug.PathDebugHandler;
import com.renvaro.squads.debug.SquadDebugCommand;
import com.renvaro.squads.debug.SquadLinkHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class SquadTactics implements ModInitializer {

    public static final String MODID = "squadtactics";
    public static final String NAME = "Squad Tactics";
    public static final String VERSION = "0.1.1";

    @Override
    public void onInitialize() {
        // Runs first so the config values are set before any registered hook can fire; a missing
        // file gets defaults written instead.
        SquadConfig.load();
        ModItems.register();
        SquadEventHandler.register();
        SquadManager.TickHandler.register();
        PathDebugHandler.register();
        SquadLinkHandler.register();

        // debugTools is read when this callback runs, after load has set it.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The debug command is only registered when debugTools is enabled.
            if (SquadConfig.debugTools) {
                SquadDebugCommand.register(dispatcher);
            }
        });
    }
}
