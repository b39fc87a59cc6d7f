// Plain stand-in for Fabric loader's ClientModInitializer, not the loader.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
