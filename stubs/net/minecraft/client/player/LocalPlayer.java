// Stand-in for the local player; the host sets its state.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    private final GameProfile profile;
    public double x, y, z, xo, zo;
    public float yRot, xRot, health = 20, maxHealth = 20, absorption, experienceProgress;
    public int armor, airSupply = 300, experienceLevel;
    public final FoodData foodData = new FoodData();
    public ItemStack mainHand = ItemStack.EMPTY;

    public LocalPlayer(GameProfile profile) { this.profile = profile; }

    public GameProfile getGameProfile() { return profile; }

    public UUID getUUID() { return profile.id(); }

    public BlockPos blockPosition() { return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public float getHealth() { return health; }

    /**
     * The field is returned as set, whereas the game reads the player's max health attribute.
     */
    public float getMaxHealth() { return maxHealth; }

    public float getAbsorptionAmount() { return absorption; }

    public FoodData getFoodData() { return foodData; }

    public int getArmorValue() { return armor; }

    public int getAirSupply() { return airSupply; }

    public int getMaxAirSupply() { return 300; }

    public ItemStack getMainHandItem() { return mainHand; }
}
