/*
 * Lets the player choose one HUD overlay id from a filterable list and reports it through a
 * callback. Ids come from VanillaHud.allOverlayIds() and are listed in that order, with no sorting
 * here. Each row shows the display name, the id, a note when the overlay can only be hidden, and a
 * state label looked up in the settings map at every render. Typing in the search box rebuilds the
 * rows for the new query. Left-clicking a row sends its id to the callback and returns to the
 * parent screen; Back returns without calling it.
 */
package com.calvivia;

import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Searchable list of every HUD overlay (vanilla and other mods'). Each row shows whether the
 * overlay is at its default, modified or hidden; picking one passes its id to the callback.
 */
public class OverlayPickerScreen extends Screen {

    private final Screen parent;
    /**
     * Read by id in every row render rather than copied, so any change made to this map shows on
     * the next frame.
     */
    private final Map<String, VanillaHud.Setting> settings;
    private final Consumer<String> onPick;
    private OverlayList list;

    public OverlayPickerScreen(Screen parent, Map<String, VanillaHud.Setting> settings,
                               Consumer<String> onPick) {
        super(Component.literal("HUD overlays"));
        this.parent = parent;
        this.settings = settings;
        this.onPick = onPick;
    }

    @Override
    protected void init() {
        // Built before the search box so its refresh method can serve as the box's responder;
        // 22-pixel rows fill the band from y=46 to 28 pixels above the bottom.
        list = new OverlayList(minecraft, this.width, this.height, 46, this.height - 28, 22);
        this.addRenderableWidget(list);

        EditBox search = new EditBox(this.font, this.width / 2 - 110, 22, 220, 18,
                Component.literal("Search"));
        // Each edit rebuilds the rows from the full id list using the box's current text.
        search.setResponder(list::refresh);
        this.addRenderableWidget(search);
        this.setInitialFocus(search);

        this.addRenderableWidget(Button.builder(Component.literal("Back"), b -> onClose())
                .bounds(this.width / 2 - 50, this.height - 24, 100, 20).build());

        // An empty query adds every id, so all overlays show before anything is typed.
        list.refresh("");
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        super.renderBackground(g);
        super.render(g, mx, my, partialTick);
        g.drawCenteredString(this.font, "Choose a HUD part to edit  §7(vanilla + other mods)",
                this.width / 2, 8, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    private class OverlayList extends ObjectSelectionList<OverlayEntry> {
        OverlayList(Minecraft mc, int w, int h, int y0, int y1, int itemH) {
            super(mc, w, h, y0, y1, itemH);
        }

        void refresh(String query) {
            // Trimmed and lowercased with the root locale, so matching ignores case and a blank
            // query shows every id.
            String q = query.trim().toLowerCase(Locale.ROOT);
            this.clearEntries();
            for (String id : VanillaHud.allOverlayIds()) {
                OverlayEntry entry = new OverlayEntry(id);
                // Substring match against the lowercased display name followed by the id, so a
                // query can hit either one.
                if (q.isEmpty() || entry.search.contains(q)) this.addEntry(entry);
            }
            // Scrolling restarts at the top because the filtered list may be shorter than before.
            this.setScrollAmount(0);
        }

        /**
         * Row width is capped at 340 pixels, or screen width minus 40 when narrower.
         */
        @Override public int getRowWidth() { return Math.min(340, this.width - 40); }
        /**
         * The scrollbar sits 6 pixels to the right of the centred row's right edge.
         */
        @Override protected int getScrollbarPosition() { return this.width / 2 + getRowWidth() / 2 + 6; }
    }

    private class OverlayEntry extends ObjectSelectionList.Entry<OverlayEntry> {
        final String id;
        final String name;
        final String search;

        OverlayEntry(String id) {
            this.id = id;
            this.name = VanillaHud.displayName(id);
            this.search = (name + " " + id).toLowerCase(Locale.ROOT);
        }

        @Override
        public void render(GuiGraphics g, int index, int top, int left, int width, int height,
                           int mouseX, int mouseY, boolean hovered, float partialTick) {
            // May be null when the map has no entry for this id; that case is treated as default
            // below.
            VanillaHud.Setting s = settings.get(id);
            g.drawString(font, name, left + 4, top + 2, 0xFFFFFFFF, false);
            // Overlays that VanillaHud reports as not movable get a "(hide only)" note after the
            // id.
            String extra = VanillaHud.isMovable(id) ? "" : "  §8(hide only)";
            g.drawString(font, "§8" + id + extra, left + 4, top + 12, 0xFF808080, false);

            String state;
            // Default is tested first, so an absent or default setting never shows as hidden;
            // otherwise a hidden flag wins over modified.
            if (s == null || s.isDefault()) state = "§7default";
            else if (s.hidden) state = "§cHIDDEN";
            else state = "§emodified";
            // The state label is right-aligned with a 6-pixel margin; its colour comes from the
            // formatting code in the text.
            g.drawString(font, state, left + width - font.width(state) - 6, top + 6, 0xFFFFFFFF, false);
        }

        @Override
        public boolean mouseClicked(double mx, double my, int button) {
            // Only the left button picks; the callback receives the id before the parent screen is
            // shown again.
            if (button == 0) {
                onPick.accept(id);
                minecraft.setScreen(parent);
                return true;
            }
            return false;
        }

        @Override public Component getNarration() { return Component.literal(name); }
    }
}
