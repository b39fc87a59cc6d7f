// Plain stand-in for Fabric loader's FabricLoader, not the loader: the config folder is "config"
// in the working directory, as in a game folder, unless -Dfabric.configDir names another.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of(System.getProperty("fabric.configDir", "config"));
    }

    Path getConfigDir();
}
