// Stand-in for the font: 6 px a character.
package net.minecraft.client.gui;

public class Font {
    /**
     * Every character left after stripping § codes counts 6 px, whereas the game's font adds each
     * glyph's own width.
     */
    public int width(String text) { return strip(text).length() * 6; }

    /** The text without its § formatting codes. */
    public static String strip(String text) { return text.replaceAll("§.", ""); }
}
