// Stand-in for ItemStack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("Air", 0, 0);
    private final String name;
    private final int count, maxDamage;
    public int damage;

    public ItemStack(String name, int count, int maxDamage) {
        this.name = name; this.count = count; this.maxDamage = maxDamage;
    }

    public boolean isEmpty() { return count <= 0; }

    public Component getHoverName() { return Component.literal(name); }

    public int getCount() { return count; }

    /**
     * This checks only max damage; the game's ItemStack also answers false for an unbreakable
     * stack.
     */
    public boolean isDamageableItem() { return maxDamage > 0; }

    public int getMaxDamage() { return maxDamage; }

    public int getDamageValue() { return damage; }
}
