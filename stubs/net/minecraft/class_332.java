// Stand-in for the drawing helper (intermediary name): records fills.
package net.minecraft;

public class class_332 {
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        matrices.drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " color " + Integer.toHexString(color));
    }
}
