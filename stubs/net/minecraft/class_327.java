// Stand-in for the font (intermediary name): 6 px a character; records text.
package net.minecraft;

import java.util.Locale;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) { return text.replaceAll("§.", "").length() * 6; }

    public int method_1720(class_4587 matrices, String text, float x, float y, int color) {
        matrices.drawn.add(String.format(Locale.ROOT, "text \"%s\" at %.0f,%.0f color %x", text.replaceAll("§.", ""), x, y, color));
        return (int) x + method_1727(text);
    }
}
