// Stand-in for Forge's FMLPaths; the host may move the config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /**
     * Forge resolves this under the game folder.
     */
    private Path path = Path.of("config");

    public Path get() { return path; }

    public void set(Path path) { this.path = path; }
}
