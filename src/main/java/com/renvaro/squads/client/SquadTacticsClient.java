/*
 * Gives the four debug spawn items their colours on the client, delegating the colour for each
 * stack and tint layer to the ItemDebugSpawn that the stack's method_7909 returns.
 */
package com.renvaro.squads.client;

import com.renvaro.squads.debug.ItemDebugSpawn;
import com.renvaro.squads.debug.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

@Environment(EnvType.CLIENT)
public class SquadTacticsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // One lambda serves all four items, so the cast holds only if method_7909 yields an
        // ItemDebugSpawn for each of them.
        ColorProviderRegistry.ITEM.register(
                (stack, tintIndex) -> ((ItemDebugSpawn) stack.method_7909()).getColorFromItemStack(stack, tintIndex),
                ModItems.SKELETON_RIDER,
                ModItems.CHICKEN_JOCKEY,
                ModItems.BOAT_ZOMBIE,
                ModItems.CHARGED_CREEPER
        );
    }
}
