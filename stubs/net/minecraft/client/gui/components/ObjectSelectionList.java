// Stand-in for ObjectSelectionList: centred rows; a click goes to the row under it.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> implements Renderable, GuiEventListener {
    protected final Minecraft minecraft;
    protected final int width, height, y0, y1, itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.width = width; this.height = height; this.y0 = y0; this.y1 = y1; this.itemHeight = itemHeight;
    }

    protected void clearEntries() { entries.clear(); }

    protected int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /**
     * The amount is stored as given, with no clamp, whereas the game keeps the scroll between zero
     * and the list's maximum scroll.
     */
    public void setScrollAmount(double amount) { scrollAmount = amount; }

    public int getRowWidth() { return 220; }

    protected int getScrollbarPosition() { return width / 2 + 124; }

    private int rowLeft() { return width / 2 - getRowWidth() / 2 + 2; }

    private int rowTop(int index) { return y0 + 4 - (int) scrollAmount + index * itemHeight; }

    private E entryAt(double mouseX, double mouseY) {
        int offset = (int) Math.floor(mouseY - y0 + scrollAmount) - 4;
        int index = offset / itemHeight;
        boolean inside = mouseX >= rowLeft() && mouseX <= rowLeft() + getRowWidth() && mouseX < getScrollbarPosition()
                && mouseY >= y0 && mouseY < y1 && offset >= 0;
        return inside && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        E entry = entryAt(mouseX, mouseY);
        return entry != null && entry.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        E hovered = entryAt(mouseX, mouseY);
        for (int i = 0; i < entries.size(); i++) {
            int top = rowTop(i);
            // Only rows lying wholly between y0 and y1 are drawn, with no background, scrollbar or
            // selection highlight, whereas the game also draws those.
            if (top >= y0 && top + itemHeight <= y1) {
                entries.get(i).render(g, i, top, rowLeft(), getRowWidth(), itemHeight - 4, mouseX, mouseY,
                        entries.get(i) == hovered, partialTick);
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void render(GuiGraphics g, int index, int top, int left, int width, int height,
                                    int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract Component getNarration();
    }
}
