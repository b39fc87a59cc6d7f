// Plain stand-in for the game's MinecraftServer, not the game; this host runs no server.
package net.minecraft.server;

public abstract class MinecraftServer {
}
