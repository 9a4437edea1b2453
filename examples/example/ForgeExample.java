/*
 * Drives the Forge side of the mod through a scripted session and prints each frame's recorded
 * draw calls. load points the config folder at a temporary one and constructs the @Mod class so
 * its listeners and config-screen factory register. It then fills the client with a player, a
 * level, key mappings, translations and six vanilla-like overlays whose draws are tagged with
 * their ids. main opens the editor through that factory, picks parts by typing into the picker,
 * then hides one and moves and scales another. It saves, prints calvivia.json, uses the key
 * picker, and expands placeholders without and then with Epic Fight. The helpers act on whatever
 * MC.screen holds.
 */
package example;

import com.calvivia.KeyPickerScreen;
import com.calvivia.Placeholders;
import com.mojang.authlib.GameProfile;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import org.lwjgl.glfw.GLFW;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

/** Plays Forge's and the game's part, uses the mod as a player and as a caller would, and prints what it drew. */
public final class ForgeExample {

    /**
     * One client instance, also read by ForgeTest, so state set here carries over between steps.
     */
    public static final Minecraft MC = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // A fresh temporary folder, so calvivia.json starts absent and the printed file holds only
        // this run's save.
        Path config = Files.createTempDirectory("calvivia-config");
        load(config);
        print("first frame", frame());
        System.out.println("-- Config, HUD overlays, type \"health\"");
        openConfig();
        click("HUD overlays");
        type("health");
        print("overlay picker", screen());
        System.out.println("-- first row, Hide; HUD overlays, type \"h\", first row; drag by 30,-100, scroll 5 up");
        // The first row for "health" is player_health, which Hide then hides; the first row for
        // "h" is the hotbar, since the vignette row above it has no h.
        clickRow(0);
        click("Hide");
        click("HUD overlays");
        type("h");
        clickRow(0);
        // The editor uses only the last two arguments: the hotbar moves 30 right and 100 up, and
        // five notches raise its scale from 1 to 1.5.
        MC.screen.mouseDragged(200, 150, 0, 30, -100);
        MC.screen.mouseScrolled(200, 150, 5);
        print("while editing", frame());
        // Save writes the working copy and returns to openConfig's parent, null here, so the next
        // frame is the HUD alone, drawn from the saved file.
        click("Save");
        System.out.println("-- Save; calvivia.json:\n" + Files.readString(config.resolve("calvivia.json")));
        print("after saving", frame());

        System.out.println("-- key picker over the editor, key.jump current; type \"dodge\", first row");
        openConfig();
        // The picker's parent is the editor, so picking returns to it and the last line names
        // HudEditorScreen; the callback prints key.epicfight.dodge.
        MC.setScreen(new KeyPickerScreen(MC.screen, "key.jump", name -> System.out.println("picked " + name)));
        print("key picker", screen());
        type("dodge");
        clickRow(0);
        System.out.println("screen after: " + MC.screen.getClass().getSimpleName());

        String text = "{fps} fps, {player} at {x} facing {facing} in {biome}, {time} day {day}, health {health}, "
                + "holding {held_item} ({held_durability}), dodge [{key:key.epicfight.dodge}], "
                + "stamina {ef_stamina}/{ef_max_stamina} {ef_stamina_pct}% {ef_mode} {ef_loaded}, {unknown}";
        System.out.println("-- placeholders\n" + Placeholders.apply(text));
        // Before epicfight is among ModList's loaded ids, the Epic Fight tokens give 0, "-" and
        // "no"; afterwards they read the patch set up below.
        ModList.get().loaded.add("epicfight");
        LocalPlayerPatch patch = new LocalPlayerPatch();
        patch.stamina = 7.5f;
        patch.maxStamina = 15;
        patch.battleMode = true;
        ClientEngine.getInstance().playerPatch = patch;
        System.out.println("with Epic Fight:\n" + Placeholders.apply(text));
        // ForgeTest expects this health of 17.5 to come back as 18.0.
        System.out.println("number(\"{health}\") = " + Placeholders.number("{health}"));
    }

    /** Points the config folder at the given one, constructs the @Mod class and sets up a world and the HUD. */
    public static void load(Path config) throws Exception {
        // HudConfig resolves its file from CONFIGDIR on every read and save, so this must come
        // before anything touches the config.
        FMLPaths.CONFIGDIR.set(config);
        Class<?> mod = Class.forName("com.calvivia.CalviViaForge");
        System.out.println("constructing @Mod(\"" + mod.getAnnotation(Mod.class).value() + "\") " + mod.getName());
        // The constructor registers VanillaHud's listeners and the config-screen factory that
        // openConfig uses.
        mod.getConstructor().newInstance();
        I18n.LANGUAGE.putAll(Map.of("key.jump", "Jump", "key.inventory", "Open/Close Inventory",
                "key.epicfight.dodge", "Dodge", "key.categories.movement", "Movement",
                "key.categories.inventory", "Inventory", "key.categories.epicfight", "Epic Fight"));
        MC.options.keyMappings = new KeyMapping[]{
                new KeyMapping("key.jump", GLFW.GLFW_KEY_J, "key.categories.movement"),
                new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory"),
                new KeyMapping("key.epicfight.dodge", GLFW.GLFW_KEY_R, "key.categories.epicfight")};
        MC.player = new LocalPlayer(new GameProfile(UUID.randomUUID(), "Steve"));
        MC.player.x = 100.5;
        MC.player.yRot = 180;
        MC.player.health = 17.5f;
        MC.player.mainHand = new ItemStack("Iron Sword", 1, 250);
        MC.player.mainHand.damage = 40;
        MC.level = new ClientLevel();
        MC.level.dayTime = 30500;
        // Vanilla's overlays; the status rows stack upwards from ForgeGui's left and right heights.
        overlay("vignette", (gui, g, pt, w, h) -> g.fill(0, 0, w, h, 0));
        overlay("hotbar", (gui, g, pt, w, h) -> g.fill(w / 2 - 91, h - 22, w / 2 + 91, h, 0));
        // Each row is drawn at h minus its side's height so far and then adds 10. On a 240-high
        // screen, health lands at y 201 and armour at 191. A cancelled health row never adds its
        // 10, so armour drops to 201.
        overlay("player_health", (gui, g, pt, w, h) -> gui.leftHeight += row(g, w / 2 - 91, h - gui.leftHeight));
        overlay("armor_level", (gui, g, pt, w, h) -> gui.leftHeight += row(g, w / 2 - 91, h - gui.leftHeight));
        overlay("food_level", (gui, g, pt, w, h) -> gui.rightHeight += row(g, w / 2 + 10, h - gui.rightHeight));
        overlay("experience_bar", (gui, g, pt, w, h) -> g.fill(w / 2 - 91, h - 29, w / 2 + 91, h - 24, 0));
    }

    /** Registers an overlay; what it draws is recorded under its id. */
    private static void overlay(String path, IGuiOverlay draw) {
        String id = "minecraft:" + path;
        GuiOverlayManager.getOverlays().add(new NamedGuiOverlay(new ResourceLocation(id), (gui, g, pt, w, h) -> {
            draw.render(gui, g, pt, w, h);
            // Each overlay here draws exactly one fill, so the last recorded line is its draw,
            // re-added tagged with the id; a cancelled overlay adds no line.
            g.drawn.add(id + ": " + g.drawn.remove(g.drawn.size() - 1));
        }));
    }

    private static int row(GuiGraphics g, int x, int y) {
        g.fill(x, y, x + 81, y + 9, 0);
        // Nine pixels of bar plus one of gap.
        return 10;
    }

    /** A frame as the game draws it: the HUD, then the open screen. */
    public static GuiGraphics frame() {
        // The HUD goes first and the open screen on top of the same GuiGraphics, so the screen's
        // lines follow the overlays'.
        GuiGraphics g = new GuiGraphics();
        ((ForgeGui) MC.gui).render(g, 0);
        if (MC.screen != null) MC.screen.render(g, 0, 0, 0);
        return g;
    }

    public static GuiGraphics screen() {
        GuiGraphics g = new GuiGraphics();
        // Needs an open screen; unlike frame, it leaves out the HUD.
        MC.screen.render(g, 0, 0, 0);
        return g;
    }

    private static void print(String title, GuiGraphics g) {
        System.out.println("== " + title);
        g.drawn.forEach(System.out::println);
    }

    /** The mod's Config button in the mods list. */
    public static void openConfig() {
        // The current screen becomes the editor's parent, so Save, Cancel and Escape all return to
        // it.
        MC.setScreen(ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(MC, MC.screen));
    }

    public static void type(String text) {
        for (char c : text.toCharArray()) MC.screen.charTyped(c, 0);
    }

    /** Clicks a row of the screen's list: 22 high from y 50. */
    public static void clickRow(int index) {
        // Clicks at half the width, 2 pixels into the row; for example, row 1 is clicked at y 74.
        MC.screen.mouseClicked(MC.screen.width / 2, 52 + index * 22, 0);
    }

    public static void click(String label) {
        for (Object child : MC.screen.children()) {
            // Takes the first widget whose text equals the label exactly; Hide, Show and Reset
            // exist only once the editor has a picked part, so clicking them earlier throws.
            if (child instanceof AbstractWidget w && w.getMessage().getString().equals(label)) {
                MC.screen.mouseClicked(w.getX() + 1, w.getY() + 1, 0);
                return;
            }
        }
        throw new IllegalStateException("no button " + label);
    }
}
