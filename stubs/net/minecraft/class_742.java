// Stand-in for a client-side player (intermediary name).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 {
    private final GameProfile profile;
    public double x, y, z;

    public class_742(GameProfile profile, double x, double y, double z) {
        this.profile = profile;
        this.x = x; this.y = y; this.z = z;
    }

    /** Squared distance to another player. */
    public double method_5858(class_742 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public GameProfile method_7334() { return profile; }
}
