// Stand-in for Direction: the horizontal ones.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.Mth;

public enum Direction {
    /**
     * Only the horizontal values exist here, in that order; the game's Direction values() begins
     * DOWN, UP, NORTH.
     */
    SOUTH, WEST, NORTH, EAST;

    public String getName() { return name().toLowerCase(Locale.ROOT); }

    public static Direction fromYRot(double yRot) { return values()[Mth.floor(yRot / 90 + 0.5) & 3]; }
}
