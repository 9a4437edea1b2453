// Stand-in for Mth.
package net.minecraft.util;

public class Mth {
    public static int floor(double value) { return (int) Math.floor(value); }

    public static int ceil(double value) { return (int) Math.ceil(value); }

    public static float wrapDegrees(float degrees) {
        float f = degrees % 360;
        if (f >= 180) f -= 360;
        if (f < -180) f += 360;
        return f;
    }
}
