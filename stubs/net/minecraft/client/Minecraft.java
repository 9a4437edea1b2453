// Stand-in for the game client; the host sets its state.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final Options options = new Options();
    public final Gui gui = new ForgeGui();
    public Window window = new Window(427, 240);
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public ClientPacketListener connection;
    public int fps;

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public int getFps() { return fps; }

    public ClientPacketListener getConnection() { return connection; }

    /** Shows the screen (null: none), sized to the window. */
    public void setScreen(Screen screen) {
        // A null screen simply clears the screen here, whereas the game shows the title screen
        // when no level is loaded and calls removed() on the screen being replaced.
        this.screen = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
}
