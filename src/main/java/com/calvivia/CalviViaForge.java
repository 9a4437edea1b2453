/*
 * Registers the mod's client hooks when Forge constructs this class: VanillaHud's handlers go on
 * the event bus, and the mods list gets a config-screen factory.
 */
package com.calvivia;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * The Forge start: hooks the vanilla-HUD control into overlay rendering and opens the HUD editor
 * from the mod's Config button in the mods list.
 */
@Mod("calvivia")
public class CalviViaForge {

    public CalviViaForge() {
        MinecraftForge.EVENT_BUS.addListener(VanillaHud::onPre);
        MinecraftForge.EVENT_BUS.addListener(VanillaHud::onPost);
        // The factory ignores its Minecraft argument and builds a new editor on every call.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new HudEditorScreen(parent)));
    }
}
