// Stand-in for Screen: clicks go to the widget under the mouse, typing to the focused one.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.title = title; }

    /** Called by Minecraft.setScreen: clears the widgets and builds them anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void rebuildWidgets() {
        children.clear();
        renderables.clear();
        focused = null;
        init();
    }

    protected void init() {}

    public List<GuiEventListener> children() { return children; }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    protected void setInitialFocus(GuiEventListener listener) { focused = listener; }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.render(g, mouseX, mouseY, partialTick);
    }

    /** The dark backdrop is not recorded. */
    public void renderBackground(GuiGraphics g) {}

    public void onClose() { minecraft.setScreen(null); }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean mouseScrolled(double mouseX, double mouseY, double delta) { return false; }

    @Override
    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }

    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Escape always closes the screen here, whereas the game first asks shouldCloseOnEsc and
        // also moves focus on Tab and the arrow keys.
        if (key != GLFW.GLFW_KEY_ESCAPE) return false;
        onClose();
        return true;
    }
}
