// Stand-in for EditBox: typing appends and calls the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // Each character is appended at the end with no cursor, filter or length limit, whereas
        // the game's box inserts at the cursor, holds 32 characters by default and accepts only
        // allowed characters while focused and editable.
        value += c;
        if (responder != null) responder.accept(value);
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawString(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
