// Stand-in for Forge's ForgeGui: each overlay between a Pre and a Post event.
package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    /** Where the next status row on each side goes, counted up from the bottom. */
    public int leftHeight, rightHeight;

    public void render(GuiGraphics g, float partialTick) {
        Window window = Minecraft.getInstance().getWindow();
        leftHeight = rightHeight = 39;
        for (NamedGuiOverlay o : GuiOverlayManager.getOverlays()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, g, o)).isCanceled()) continue;
            o.overlay().render(this, g, partialTick, window.getGuiScaledWidth(), window.getGuiScaledHeight());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, g, o));
        }
    }
}
