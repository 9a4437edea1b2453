// Stand-in for Forge's GuiOverlayManager; the host registers overlays.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

public class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    public static List<NamedGuiOverlay> getOverlays() { return OVERLAYS; }
}
