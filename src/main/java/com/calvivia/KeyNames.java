/*
 * Scans the client's key mappings in order and, for the first whose name matches, returns the
 * translated text of its bound key.
 */
package com.calvivia;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * Display text of key mappings, looked up by the mapping's name (e.g. {@code key.epicfight.dodge}).
 */
public final class KeyNames {

    private KeyNames() {}

    /** The text of the key bound to the named mapping, or null when no mapping has that name. */
    public static String display(String name) {
        // Reads the mapping array on each call, so a replaced array or a rebound key shows up at
        // once.
        for (KeyMapping km : Minecraft.getInstance().options.keyMappings) {
            if (km.getName().equals(name)) return km.getTranslatedKeyMessage().getString();
        }
        return null;
    }
}
