/*
 * Tests the Forge side through ForgeExample against one temporary config folder shared by all
 * tests. load runs once, and before each test an empty config is saved and any screen closed. The
 * tests either change HudConfig.get() directly to steer the HUD, or drive the screens by clicking,
 * typing, dragging and scrolling. They then compare the recorded draw calls. The player, level and
 * ModList state from load or an earlier test stays for the next.
 */
package com.calvivia;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import example.ForgeExample;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

class ForgeTest {

    static final Minecraft MC = ForgeExample.MC;
    @TempDir
    static Path config;

    @BeforeAll
    static void load() throws Exception { ForgeExample.load(config); }

    @BeforeEach
    void reset() {
        // Saving makes the empty config current too, so entries a previous test put straight into
        // HudConfig.get() do not leak.
        new HudConfig().save();
        MC.setScreen(null);
    }

    /**
     * JSON lets a test give only some fields; the rest keep their defaults, such as scale 1.
     */
    static VanillaHud.Setting setting(String json) { return new Gson().fromJson(json, VanillaHud.Setting.class); }

    /** The texts the open screen draws, in order. */
    static List<String> texts() {
        // Text lines are cut down to their text, and fill lines stay whole.
        return ForgeExample.screen().drawn.stream().map(l -> l.replaceAll("^text \"(.*)\" at .*$", "$1")).toList();
    }

    static void pick(String search) {
        ForgeExample.click("HUD overlays");
        ForgeExample.type(search);
        // The first matching row is handed back to the editor, which becomes the open screen again
        // with it selected.
        ForgeExample.clickRow(0);
    }

    @Test
    void hiddenOverlaysAreCancelledAndMovedOnesTransformedAboutTheirCentre() {
        Map<String, VanillaHud.Setting> vanilla = HudConfig.get().vanilla;
        vanilla.put("minecraft:hotbar", setting("{x:10,scale:2}"));
        vanilla.put("minecraft:player_health", setting("{hidden:true}"));
        vanilla.put("minecraft:vignette", setting("{x:5,y:5,scale:2}"));
        // The screen is 427 by 240. The vignette is hide-only, so its setting has no effect. The
        // hotbar's base of 122 to 304 and 218 to 240 is scaled by 2 about its centre, 213 and 229,
        // and shifted 10, giving 41 to 405 and 207 to 251. Health is cancelled, so armour takes
        // its row at 201.
        assertEquals(List.of("minecraft:vignette: fill 0.0,0.0 to 427.0,240.0",
                "minecraft:hotbar: fill 41.0,207.0 to 405.0,251.0",
                "minecraft:armor_level: fill 122.0,201.0 to 203.0,210.0",
                "minecraft:food_level: fill 223.0,201.0 to 304.0,210.0",
                "minecraft:experience_bar: fill 122.0,211.0 to 304.0,216.0"), ForgeExample.frame().drawn);

        ForgeExample.openConfig();
        // With the editor open, the hidden health row is drawn again in its own place.
        assertTrue(ForgeExample.frame().drawn.contains("minecraft:player_health: fill 122.0,201.0 to 203.0,210.0"));
    }

    @Test
    void editorSavesItsCopyAndCancelOrEscapeDropsIt() throws Exception {
        ForgeExample.openConfig();
        pick("vignette");
        // The vignette is hide-only, so neither the drag nor the scroll stores anything.
        MC.screen.mouseDragged(0, 0, 0, 5, 5);
        MC.screen.mouseScrolled(0, 0, 1);
        assertNull(((HudEditorScreen) MC.screen).workingData().vanilla.get("minecraft:vignette"));
        pick("hotbar");
        ForgeExample.click("Hide");
        // The drags of 4.5 and 0.5 give x 5 with no remainder, and y -3; two notches give scale
        // 1.2.
        MC.screen.mouseDragged(0, 0, 0, 4.5, -3);
        MC.screen.mouseDragged(0, 0, 0, 0.5, 0);
        MC.screen.mouseScrolled(0, 0, 2);
        // Until Save, the edits stay in the editor's copy.
        assertTrue(HudConfig.get().vanilla.isEmpty());
        ForgeExample.click("Save");
        // openConfig's parent was null, so Save leaves no screen open.
        assertNull(MC.screen);
        VanillaHud.Setting s = HudConfig.get().vanilla.get("minecraft:hotbar");
        assertEquals(List.of(true, 5, -3, 1.2f), List.of(s.hidden, s.x, s.y, s.scale));
        assertTrue(Files.readString(config.resolve("calvivia.json")).contains("\"scale\": 1.2"));

        ForgeExample.openConfig();
        pick("hotbar");
        ForgeExample.click("Show");
        ForgeExample.click("Cancel");
        ForgeExample.openConfig();
        pick("hotbar");
        ForgeExample.click("Reset");
        // 256 is GLFW's Escape key; it closes the editor like Cancel, so neither Show nor Reset
        // was kept.
        MC.screen.keyPressed(256, 0, 0);
        assertNull(MC.screen);
        assertTrue(HudConfig.get().vanilla.get("minecraft:hotbar").hidden);
    }

    @Test
    void overlayPickerFiltersLabelsAndHandsBackTheId() {
        // Only minecraft overlays are listed: six rows of three texts plus three more, so this one
        // does not appear.
        GuiOverlayManager.getOverlays().add(new NamedGuiOverlay(new ResourceLocation("calvivia:own"), (gui, g, pt, w, h) -> {}));
        Screen parent = new HudEditorScreen(null);
        List<String> picked = new ArrayList<>();
        MC.setScreen(new OverlayPickerScreen(parent, Map.of("minecraft:hotbar", setting("{scale:1.5}"),
                "minecraft:player_health", setting("{hidden:true}")), picked::add));
        List<String> texts = texts();
        // Each row gives the label, the id (with "(hide only)" where the part cannot move) and a
        // status of default, modified or HIDDEN.
        assertEquals(List.of("Vignette", "minecraft:vignette  (hide only)", "default", "Hotbar", "minecraft:hotbar",
                "modified", "Player Health", "minecraft:player_health", "HIDDEN"), texts.subList(0, 9));
        assertEquals(6 * 3 + 3, texts.size());

        // Upper-case LEVEL still matches "Armor Level" and "Food Level", so the filter ignores
        // case.
        ForgeExample.type("LEVEL");
        texts = texts();
        assertEquals(List.of("Armor Level", "Food Level"), List.of(texts.get(0), texts.get(3)));
        assertEquals(2 * 3 + 3, texts.size());
        // Row 1 of the filtered list is Food Level; clicking hands its id to the callback and
        // returns to the parent.
        ForgeExample.clickRow(1);
        assertEquals(List.of("minecraft:food_level"), picked);
        assertSame(parent, MC.screen);
    }

    @Test
    void configIsReadFromTheFileOnFirstUse() throws Exception {
        // Clearing the private cache by reflection forces get to read the file again.
        Field current = HudConfig.class.getDeclaredField("current");
        current.setAccessible(true);
        Files.delete(config.resolve("calvivia.json"));
        current.set(null, null);
        assertTrue(HudConfig.get().vanilla.isEmpty());

        Files.writeString(config.resolve("calvivia.json"), "{\"vanilla\": {\"minecraft:hotbar\": {\"hidden\": true}}}");
        current.set(null, null);
        VanillaHud.Setting s = HudConfig.get().vanilla.get("minecraft:hotbar");
        // Fields absent from the file keep their defaults, x 0 and scale 1.
        assertEquals(List.of(true, 0, 1f), List.of(s.hidden, s.x, s.scale));
    }

    @Test
    void displayNamesBoundsAndTransforms() {
        assertEquals("Player Health", VanillaHud.displayName("minecraft:player_health"));
        // Path parts split on slashes and underscores are capitalised, empty parts are dropped,
        // and a namespace other than minecraft is added in parentheses.
        assertEquals("A B C (mod)", VanillaHud.displayName("mod:a/b__c"));
        assertEquals("Hotbar", VanillaHud.displayName("hotbar"));

        // With health hidden, armour is drawn on the bottom row; the fixed layout puts it one row up.
        HudConfig.get().vanilla.put("minecraft:player_health", setting("{hidden:true}"));
        // The frame records where armour was drawn at 427 by 240, so baseBounds follows it there;
        // at 400 wide it falls back to the fixed layout, x 200-91 and y 191.
        ForgeExample.frame();
        assertEquals(new HudRenderer.Bounds(122, 201, 81, 9), VanillaHud.baseBounds("minecraft:armor_level", 427, 240));
        assertEquals(new HudRenderer.Bounds(109, 191, 81, 9), VanillaHud.baseBounds("minecraft:armor_level", 400, 240));
        assertNull(VanillaHud.baseBounds("othermod:panel", 427, 240));

        HudRenderer.Bounds base = new HudRenderer.Bounds(10, 10, 20, 20);
        // The base's centre is 20,20, so scale 2 gives a 40-square from 0,0, which the x of 5
        // shifts to 5,0.
        assertEquals(new HudRenderer.Bounds(5, 0, 40, 40), VanillaHud.transformed(base, setting("{x:5,scale:2}"), 0, 0));
        // A scale of 0 is treated as no scaling, so only the shift of 3 applies.
        assertEquals(new HudRenderer.Bounds(13, 10, 20, 20), VanillaHud.transformed(base, setting("{x:3,scale:0}"), 0, 0));
        assertSame(base, VanillaHud.transformed(base, null, 0, 0));
    }

    @Test
    void keyPickerSortsFiltersMarksTheCurrentAndHandsBackTheName() {
        Screen parent = new HudEditorScreen(null);
        List<String> picked = new ArrayList<>();
        MC.setScreen(new KeyPickerScreen(parent, "key.jump", picked::add));
        // Rows are ordered by category (Epic Fight, Inventory, Movement), each giving the name,
        // the id with its category, and the key.
        assertEquals(List.of("Dodge", "key.epicfight.dodge  Epic Fight", "R", "Open/Close Inventory"), texts().subList(0, 4));
        // Text 6 is the Jump row's name, drawn in a different colour because key.jump is the
        // current mapping.
        assertEquals("text \"Jump\" at 49,96 color ffffff55", ForgeExample.screen().drawn.get(6));

        // The queries match the display name, the mapping name and the category, ignoring case;
        // each leaves one row.
        Map.of("close", "Open/Close Inventory", "key.epic", "Dodge", "MOVEMENT", "Jump").forEach((query, name) -> {
            MC.setScreen(new KeyPickerScreen(parent, "key.jump", picked::add));
            ForgeExample.type(query);
            assertEquals(List.of(name, 1 * 3 + 3), List.of(texts().get(0), texts().size()));
        });
        MC.setScreen(new KeyPickerScreen(parent, "key.jump", picked::add));
        // Row 2 in that order is Jump, whose mapping name is handed back.
        ForgeExample.clickRow(2);
        assertEquals(List.of("key.jump"), picked);
        assertSame(parent, MC.screen);
    }

    @Test
    void placeholdersResolveKnownTokensAndKeepTheRest() {
        ModList.get().loaded.remove("epicfight");
        MC.player.x = -0.5;
        MC.player.yRot = 540;
        MC.level.dayTime = 18000;
        // x -0.5 rounds down to -1, as does its chunk, and yaw 540 wraps to -180, facing north.
        // Durability is 250 minus 40. Health 17.5 is shown as 18. Without Epic Fight its tokens
        // give 0, "-" and "no". Unknown tokens and the upper-case {FPS} stay as written.
        assertEquals("Steve -1 -1 -180.0 north 00:00 1 18/20 Iron Sword 210 [R] {key:key.none} 0 0 0 - no {unknown} {FPS}",
                Placeholders.apply("{player} {x} {chunk_x} {yaw} {facing} {time} {day} {health}/{max_health} {held_item} "
                        + "{held_durability} [{key:key.epicfight.dodge}] {key:key.none} {ef_stamina} {ef_max_stamina} "
                        + "{ef_stamina_pct} {ef_mode} {ef_loaded} {unknown} {FPS}"));

        ModList.get().loaded.add("epicfight");
        ClientEngine.getInstance().playerPatch = new LocalPlayerPatch();
        ClientEngine.getInstance().playerPatch.stamina = 5;
        ClientEngine.getInstance().playerPatch.maxStamina = 20;
        // 5 of 20 is 25 percent; battle mode is off, so the mode reads Mining.
        assertEquals("5.0 20.0 25 Mining yes", Placeholders.apply("{ef_stamina} {ef_max_stamina} {ef_stamina_pct} {ef_mode} {ef_loaded}"));
        // Surrounding spaces are allowed, and text that is not a number reads 0.
        assertEquals(List.of(18.0, 0.0), List.of(Placeholders.number(" {health} "), Placeholders.number("{player}")));
    }
}
