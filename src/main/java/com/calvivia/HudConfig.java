/*
 * Keeps one current HudConfig in a static field. get loads it lazily from calvivia.json through
 * Gson, or starts empty, and caches it; save writes an instance and replaces the cached one. The
 * editor works on copy(), a Gson round trip, so its changes reach get only after save. The path
 * comes from FMLPaths.CONFIGDIR on each call, so that folder must be set before the first get or
 * save.
 */
package com.calvivia;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The mod's settings, kept as {@code calvivia.json} in the game's config folder.
 */
public final class HudConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static HudConfig current;

    /** Vanilla-HUD settings by overlay id; an overlay with no entry is drawn as vanilla draws it. */
    public Map<String, VanillaHud.Setting> vanilla = new LinkedHashMap<>();

    /** The current config, read from the file on first use; with no file nothing is set. */
    public static HudConfig get() {
        if (current == null) {
            Path file = file();
            try {
                // Fields missing from the file keep their field defaults, so a file giving only
                // hidden still loads x 0 and scale 1.
                current = Files.exists(file) ? GSON.fromJson(Files.readString(file), HudConfig.class) : new HudConfig();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return current;
    }

    /** A deep copy, which the editor changes without touching this one. */
    public HudConfig copy() { return GSON.fromJson(GSON.toJson(this), HudConfig.class); }

    /** Writes this config to the file and makes it the current one. */
    public void save() {
        Path file = file();
        try {
            // Creates the config folder when it is missing, so the first save also works on a
            // fresh folder.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set only after the write succeeds; a failed save throws and keeps the previous current
        // config.
        current = this;
    }

    private static Path file() { return FMLPaths.CONFIGDIR.get().resolve("calvivia.json"); }
}
