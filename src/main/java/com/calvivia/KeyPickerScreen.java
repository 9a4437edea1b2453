/*
 * Lets the player choose one registered key mapping from a filterable list and reports the
 * mapping's name through a callback. init builds the list, a search box whose every edit
 * re-filters it, and a Cancel button, then fills the list once with an empty query. Each row is a
 * KeyEntry holding its mapping plus a lowercased search string built when the row is created.
 * Left-clicking a row passes the name to the callback and then shows the parent screen again.
 * Cancel or closing returns to the parent without calling the callback.
 */
package com.calvivia;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * Searchable list of every {@link KeyMapping}. Picking one passes the mapping's name
 * (e.g. {@code key.epicfight.dodge}) to the callback and returns to the parent screen.
 */
public class KeyPickerScreen extends Screen {

    private final Screen parent;
    /**
     * Mapping name whose row is drawn in the highlight colour; if no mapping has this name, no row
     * is highlighted.
     */
    private final String current;
    /**
     * Called once per left-click on a row, with the mapping's name; never called when the screen
     * is cancelled.
     */
    private final Consumer<String> onPick;
    private EditBox search;
    private KeyList list;

    public KeyPickerScreen(Screen parent, String current, Consumer<String> onPick) {
        super(Component.literal("Choose a key binding"));
        this.parent = parent;
        this.current = current;
        this.onPick = onPick;
    }

    @Override
    protected void init() {
        // Created before the search box because the box's responder is a method reference on this
        // list; rows are 22 pixels tall and fill the band from y=46 down to 28 pixels above the
        // bottom, between the search box and the Cancel button.
        list = new KeyList(minecraft, this.width, this.height, 46, this.height - 28, 22);
        this.addRenderableWidget(list);

        search = new EditBox(this.font, this.width / 2 - 110, 22, 220, 18, Component.literal("Search"));
        // Every edit re-filters the list using the box's whole current text.
        search.setResponder(list::refresh);
        this.addRenderableWidget(search);
        this.setInitialFocus(search);

        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
                .bounds(this.width / 2 - 50, this.height - 24, 100, 20).build());

        // An empty query adds every mapping, so the full list shows before anything is typed.
        list.refresh("");
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        // The background is drawn first so the widgets and the title paint over it.
        super.renderBackground(g);
        super.render(g, mx, my, partialTick);
        g.drawCenteredString(this.font, "Choose a key binding  §7(type to search, e.g. \"epicfight\")",
                this.width / 2, 8, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    /**
     * The callback runs before the screen switch, while this screen is still the active one.
     */
    private void pick(KeyMapping km) {
        onPick.accept(km.getName());
        minecraft.setScreen(parent);
    }

    private class KeyList extends ObjectSelectionList<KeyEntry> {
        KeyList(Minecraft mc, int w, int h, int y0, int y1, int itemH) {
            super(mc, w, h, y0, y1, itemH);
        }

        void refresh(String query) {
            // Trimming and lowercasing with the root locale make the match case-insensitive; an
            // all-space query counts as empty and shows everything.
            String q = query.trim().toLowerCase(Locale.ROOT);
            this.clearEntries();
            // A copy is sorted so the options' own array keeps its order; the rows follow the
            // mappings' natural ordering.
            KeyMapping[] all = Arrays.copyOf(this.minecraft.options.keyMappings,
                    this.minecraft.options.keyMappings.length);
            Arrays.sort(all);
            for (KeyMapping km : all) {
                KeyEntry entry = new KeyEntry(km);
                // Substring match on translated name, raw name and translated category, so
                // "epicfight" finds key.epicfight.dodge through its raw name whatever its
                // translated label says.
                if (q.isEmpty() || entry.search.contains(q)) this.addEntry(entry);
            }
            // The filtered list can be shorter than the old one, so scrolling restarts at the top.
            this.setScrollAmount(0);
        }

        /**
         * Rows are at most 340 pixels wide and keep 20 pixels clear on each side of narrow
         * screens: a 300-pixel screen gives 260.
         */
        @Override public int getRowWidth() { return Math.min(340, this.width - 40); }
        /**
         * Places the scrollbar 6 pixels right of the centred row: width 800 with a 340 row gives
         * 400 + 170 + 6 = 576.
         */
        @Override protected int getScrollbarPosition() { return this.width / 2 + getRowWidth() / 2 + 6; }
    }

    private class KeyEntry extends ObjectSelectionList.Entry<KeyEntry> {
        final KeyMapping km;
        final String name;
        final String category;
        final String search;

        KeyEntry(KeyMapping km) {
            this.km = km;
            this.name = I18n.get(km.getName());
            this.category = I18n.get(km.getCategory());
            this.search = (name + " " + km.getName() + " " + category).toLowerCase(Locale.ROOT);
        }

        @Override
        public void render(GuiGraphics g, int index, int top, int left, int width, int height,
                           int mouseX, int mouseY, boolean hovered, float partialTick) {
            // Only the row whose name equals the current one gets the highlight colour instead of
            // white.
            boolean isCurrent = km.getName().equals(current);
            g.drawString(font, name, left + 4, top + 2, isCurrent ? 0xFFFFFF55 : 0xFFFFFFFF, false);
            g.drawString(font, "§8" + km.getName() + "  §7" + category, left + 4, top + 12, 0xFF808080, false);
            // The bound key's display text is right-aligned with a 6-pixel margin.
            String key = KeyNames.display(km.getName());
            g.drawString(font, key, left + width - font.width(key) - 6, top + 6, 0xFFAAAAFF, false);
        }

        @Override
        public boolean mouseClicked(double mx, double my, int button) {
            // Only the left button (0) picks; other buttons return false so the click is left
            // unhandled here.
            if (button == 0) { pick(km); return true; }
            return false;
        }

        @Override public Component getNarration() { return Component.literal(name); }
    }
}
