/*
 * Draws an overlay at the tail of HUD rendering, but only while CalviViaMod.hudVisible is set. It
 * collects the other players in the client world within 100 units of the local player, each
 * formatted with its rounded distance. It then draws a translucent box at the top right, sized to
 * the widest line. The box holds a header with the count, then one bullet line per player.
 */
package com.calvivia.mixin;

import com.calvivia.CalviViaMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {

    private static final double MAX_DISTANCE = 100.0;

    @Inject(method = "render", at = @At("TAIL"))
    private void onRender(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        if (!CalviViaMod.hudVisible) return;

        class_310 client = class_310.method_1551();
        // Both the local player and the world are dereferenced below, so drawing is skipped when
        // either is null.
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_327 font = client.field_1772;
        int screenWidth = client.method_22683().method_4486();

        // Игроки в радиусе
        List<String> names = new ArrayList<>();
        // Squared distances are compared so the square root is taken only for kept players; 100
        // becomes a limit of 10000.
        double maxDistSq = MAX_DISTANCE * MAX_DISTANCE;

        for (class_742 other : client.field_1687.method_18456()) {
            if (other == client.field_1724) continue;
            double distSq = client.field_1724.method_5858(other);
            if (distSq <= maxDistSq) {
                double dist = Math.sqrt(distSq);
                // The %.0f format rounds to whole units, so 42.6 shows as 43.
                names.add(String.format("%s §7(%.0fм)", other.method_7334().getName(), dist));
            }
        }

        // Размеры блока
        int lineHeight = font.field_2000 + 2;
        int paddingX = 4;
        int paddingY = 4;
        int boxPadding = 3;

        // Ширина блока по самой длинной строке
        String header = "§e§lРядом (100м): §r§a" + names.size();
        int maxWidth = font.method_1727(header);
        for (String n : names) {
            int w = font.method_1727("§7• §f" + n);
            if (w > maxWidth) maxWidth = w;
        }

        int boxWidth = maxWidth + boxPadding * 2;
        // The extra line holds the header. With 3 names and a font height of 9, lineHeight is 11,
        // giving 11*4 + 6 = 50.
        int boxHeight = lineHeight * (names.size() + 1) + boxPadding * 2;

        // The box's right edge, boxX + boxWidth, sits 6 pixels in from the screen edge.
        int boxX = screenWidth - boxWidth - paddingX - 2;
        int boxY = paddingY;

        // Полупрозрачный фон
        int bgColor = 0x99000000;
        // The background starts boxPadding left of and above the text origin.
        fill(matrices, boxX - boxPadding, boxY - boxPadding, boxX + boxWidth, boxY + boxHeight, bgColor);

        // Заголовок
        font.method_1720(matrices, header, boxX, boxY, 0xFFFFFF);

        // Список игроков
        for (int i = 0; i < names.size(); i++) {
            String line = "§7• §f" + names.get(i);
            font.method_1720(matrices, line, boxX, boxY + lineHeight * (i + 1), 0xFFFFFF);
        }
    }

    /**
     * Forwards unchanged to the static fill of class_332.
     */
    private static void fill(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        class_332.method_25294(matrices, x1, y1, x2, y2, color);
    }
}
