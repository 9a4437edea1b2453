// Stand-in for MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    public GameType mode = GameType.SURVIVAL;

    public GameType getPlayerMode() { return mode; }
}
