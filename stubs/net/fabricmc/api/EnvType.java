// Plain stand-in for Fabric loader's EnvType, not the loader.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
