/*
 * Registers a toggle key binding (GLFW H by default) and, at the end of every client tick, flips
 * the static hudVisible flag once per true result from method_1436. InGameHudMixin reads this flag
 * before drawing its overlay.
 */
package com.calvivia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CalviViaMod implements ClientModInitializer {

    public static class_304 toggleKey;
    public static boolean hudVisible = false;

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.calvivia.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.calvivia.general"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Because the loop flips the flag once per true result, two true results in one tick
            // leave it unchanged.
            while (toggleKey.method_1436()) {
                hudVisible = !hudVisible;
            }
        });
    }
}
