/*
 * Edits HUD settings through buttons built in init and through mouse drag and scroll, all writing
 * into working. working is a copy of the saved config taken when the screen is built. selected
 * holds the overlay id handed back by OverlayPickerScreen. render writes a hint and outlines the
 * selected part's bounds after applying its setting.
 */
package com.calvivia;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The HUD editor. It works on a copy of the saved config, which drives the HUD while the editor
 * is open. A HUD part picked through "HUD overlays" can be hidden or shown, dragged to move it and
 * scrolled to scale it (movable parts only), or reset. Save writes the copy and makes it current;
 * Cancel or Escape drops it.
 */
public class HudEditorScreen extends Screen {

    private final Screen parent;
    /**
     * Copied once, when the screen is built, so each opening starts from the config saved at that
     * moment, and nothing reaches HudConfig.get until Save.
     */
    private final HudConfig working = HudConfig.get().copy();
    private String selected;
    /** Drag distance not yet applied, below a whole pixel. */
    private double dragX, dragY;

    public HudEditorScreen(Screen parent) {
        super(Component.literal("HUD editor"));
        this.parent = parent;
    }

    /** The unsaved working copy. */
    public HudConfig workingData() { return working; }

    /**
     * Runs again whenever the screen is shown, including on return from the picker. So a selected
     * id set by the picker's callback brings in the Hide/Show and Reset buttons.
     */
    @Override
    protected void init() {
        button("HUD overlays", 0, b -> minecraft.setScreen(
                new OverlayPickerScreen(this, working.vanilla, id -> selected = id)));
        if (selected != null) {
            VanillaHud.Setting s = working.vanilla.get(selected);
            button(s != null && s.hidden ? "Show" : "Hide", 1, b -> {
                // setting() creates a default entry when there is none, so the first Hide stores
                // one; rebuildWidgets then relabels the button.
                setting().hidden = !setting().hidden;
                rebuildWidgets();
            });
            button("Reset", 2, b -> {
                // Dropping the entry makes the part draw as vanilla again, with status "default"
                // in the picker.
                working.vanilla.remove(selected);
                rebuildWidgets();
            });
        }
        button("Save", 3, b -> {
            working.save();
            minecraft.setScreen(parent);
        });
        button("Cancel", 4, b -> onClose());
    }

    private void button(String label, int slot, Button.OnPress onPress) {
        this.addRenderableWidget(Button.builder(Component.literal(label), onPress)
                .bounds(this.width / 2 - 155 + slot * 62, this.height - 24, 60, 20).build());
    }

    private VanillaHud.Setting setting() {
        return working.vanilla.computeIfAbsent(selected, id -> new VanillaHud.Setting());
    }

    private boolean canMove() { return selected != null && VanillaHud.isMovable(selected); }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        super.render(g, mx, my, partialTick);
        String hint = selected == null ? "Pick a HUD part with \"HUD overlays\""
                : VanillaHud.displayName(selected) + (canMove() ? "  §7drag to move, scroll to scale" : "  §7(hide only)");
        g.drawCenteredString(this.font, hint, this.width / 2, 8, 0xFFFFFFFF);
        // baseBounds is null for parts with no known layout, such as ids outside minecraft, and
        // then no outline is drawn.
        HudRenderer.Bounds base = selected == null ? null : VanillaHud.baseBounds(selected, this.width, this.height);
        if (base != null) {
            HudRenderer.Bounds b = VanillaHud.transformed(base, working.vanilla.get(selected), this.width, this.height);
            g.renderOutline(Math.round(b.x()), Math.round(b.y()), Math.round(b.w()), Math.round(b.h()), 0xFFFFFF55);
        }
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
        // Returning false leaves the event unhandled; a hide-only part such as the vignette gets
        // no entry from dragging or scrolling.
        if (!canMove()) return false;
        dragX += dx;
        dragY += dy;
        VanillaHud.Setting s = setting();
        // Only whole pixels are applied and the fraction is carried: drags of 4.5 and then 0.5 add
        // 4 and then 1. Casting truncates toward zero, so a negative remainder stays negative.
        s.x += (int) dragX;
        s.y += (int) dragY;
        dragX -= (int) dragX;
        dragY -= (int) dragY;
        return true;
    }

    /** Each notch of the wheel scales by a tenth, down to 0.1. */
    @Override
    public boolean mouseScrolled(double mx, double my, double delta) {
        if (!canMove()) return false;
        VanillaHud.Setting s = setting();
        // Rounding to one decimal keeps repeated notches from drifting: 1.0 plus two notches
        // stores the float 1.2.
        s.scale = Math.max(0.1f, Math.round((s.scale + (float) delta * 0.1f) * 10) / 10f);
        return true;
    }

    @Override
    public void onClose() {
        // Screen's Escape handling calls this too; working is never saved here, so it is dropped.
        minecraft.setScreen(parent);
    }
}
