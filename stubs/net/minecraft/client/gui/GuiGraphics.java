// Stand-in for GuiGraphics: records what is drawn, posed, in `drawn`.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawn = new ArrayList<>();

    public PoseStack pose() { return pose; }

    /**
     * The colour is ignored and only the posed corners are recorded, whereas the game draws the
     * rectangle in that colour.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { rect("fill", x1, y1, x2, y2); }

    public void renderOutline(int x, int y, int width, int height, int color) { rect("outline", x, y, x + width, y + height); }

    private void rect(String kind, int x1, int y1, int x2, int y2) {
        float[] a = pose.apply(x1, y1), b = pose.apply(x2, y2);
        drawn.add(String.format(Locale.ROOT, "%s %.1f,%.1f to %.1f,%.1f", kind, a[0], a[1], b[0], b[1]));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        float[] a = pose.apply(x, y);
        drawn.add(String.format(Locale.ROOT, "text \"%s\" at %.0f,%.0f color %x", Font.strip(text), a[0], a[1], color));
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }
}
