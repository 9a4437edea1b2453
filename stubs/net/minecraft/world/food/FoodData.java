// Stand-in for FoodData.
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;
    public float saturationLevel = 5;

    public int getFoodLevel() { return foodLevel; }

    public float getSaturationLevel() { return saturationLevel; }
}
