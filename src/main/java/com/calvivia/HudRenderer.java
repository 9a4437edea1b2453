/*
 * Holds only the Bounds record that VanillaHud returns and HudEditorScreen outlines; the class
 * cannot be instantiated.
 */
package com.calvivia;

/** HUD geometry shared by the vanilla-HUD control and the editor. */
public final class HudRenderer {

    private HudRenderer() {}

    /** A rectangle in screen pixels: top-left corner, width and height. */
    public record Bounds(float x, float y, float w, float h) {}
}
