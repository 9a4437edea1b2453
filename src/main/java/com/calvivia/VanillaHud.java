package com.calvivia;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

/**
 * Vanilla-HUD control: hides registered overlays, or shifts and scales them about their
 * own centre by wrapping the overlay's draw in a pose-stack transform.
 *
 * Overlays listed in {@link #HIDE_ONLY} can only be hidden; all others can also be moved
 * and scaled. The vanilla renderer itself is left to draw the element.
 */
public final class VanillaHud {

    /** Per-element vanilla-HUD settings. Defaults restore vanilla exactly. */
    public static class Setting {
        public boolean hidden = false;
        public int x = 0, y = 0;        // offset, pixels
        public float scale = 1.0f;      // 1.0 = vanilla size

        /**
         * The exact float comparison means any scale other than precisely 1.0 counts as
         * non-default.
         */
        public boolean isDefault() { return !hidden && x == 0 && y == 0 && scale == 1.0f; }

        boolean hasTransform() { return x != 0 || y != 0 || (scale != 1.0f && scale > 0f); }
    }

    // ---- capability tiers ------------------------------------------------------

    /** Hide-only overlays: these are never offset or scaled. */
    private static final Set<String> HIDE_ONLY = Set.of(
            "minecraft:vignette", "minecraft:spyglass", "minecraft:helmet",
            "minecraft:frostbite", "minecraft:portal", "minecraft:sleep_fade",
            "minecraft:debug_text", "minecraft:fps_graph");

    // ---- live layout tracking --------------------------------------------------
    // Where the health/armour/food/air/mount rows actually rendered, taken from
    // ForgeGui's running left/right heights; used while the screen size is unchanged.

    private record Live(HudRenderer.Bounds bounds, int screenW, int screenH) {}

    private static final Map<String, Live> LIVE = new HashMap<>();
    private static final Deque<String> PUSHED = new ArrayDeque<>();

    private VanillaHud() {}

    /** Where the settings come from: the editor's working copy while open, else the saved config. */
    static Map<String, Setting> settings() {
        Minecraft mc = Minecraft.getInstance();
        // While the editor is open, its unsaved working copy drives rendering, so edits show
        // before saving.
        if (mc.screen instanceof HudEditorScreen ed) return ed.workingData().vanilla;
        return HudConfig.get().vanilla;
    }

    /** True while the editor screen is open; hidden elements are still drawn then. */
    private static boolean editorOpen() { return Minecraft.getInstance().screen instanceof HudEditorScreen; }

    // ---- overlay list ----------------------------------------------------------

    /** Ids of all registered overlays except this mod's own, in registration order. */
    public static List<String> allOverlayIds() {
        List<String> out = new ArrayList<>();
        for (NamedGuiOverlay o : GuiOverlayManager.getOverlays()) {
            String id = o.id().toString();
            // This mod's own overlays are left out of the list.
            if (!id.startsWith("calvivia:")) out.add(id);
        }
        return out;
    }

    /** True if the element supports offset/scale ("hide + move"). */
    public static boolean isMovable(String id) { return !HIDE_ONLY.contains(id); }

    /** True for overlays in the minecraft namespace. */
    public static boolean isVanilla(String id) { return id.startsWith("minecraft:"); }

    /** Friendly name derived from the overlay id: "player_health" -> "Player Health". */
    public static String displayName(String id) {
        int colon = id.indexOf(':');
        // With no colon, colon is -1, so the whole id becomes the path and the namespace is empty.
        String ns = colon < 0 ? "" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        StringBuilder sb = new StringBuilder();
        for (String w : path.split("[_/]")) {
            // Empty pieces from doubled or edge separators are skipped, e.g. "mod:a/b_c" gives "A
            // B C (mod)".
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return ns.equals("minecraft") || ns.isEmpty() ? sb.toString() : sb + " (" + ns + ")";
    }

    /** Unscaled base bounds in screen pixels (top-left + W/H), approximating the vanilla draw. */
    public static HudRenderer.Bounds baseBounds(String id, int w, int h) {
        Live live = LIVE.get(id);
        // Live bounds apply only if the screen size is unchanged since they were recorded.
        // Otherwise the fixed layout below is used, e.g. w=320 gives cx=160 and a hotbar at x=69.
        if (live != null && live.screenW == w && live.screenH == h) return live.bounds;
        int cx = w / 2;
        return switch (id) {
            case "minecraft:hotbar" -> b(cx - 91, h - 22, 182, 22);
            case "minecraft:crosshair" -> b(cx - 7, (float) h / 2 - 7, 15, 15);
            case "minecraft:player_health", "minecraft:armor_level" ->
                    b(cx - 91, h - (id.endsWith("health") ? 39 : 49), 81, 9);
            case "minecraft:food_level", "minecraft:mount_health" -> b(cx + 10, h - 39, 81, 9);
            case "minecraft:air_level" -> b(cx + 10, h - 49, 81, 9);
            case "minecraft:experience_bar", "minecraft:jump_bar" -> b(cx - 91, h - 35, 182, 11);
            case "minecraft:item_name" -> b(cx - 60, h - 59, 120, 12);
            case "minecraft:boss_event_progress" -> b(cx - 91, 2, 182, 19);
            case "minecraft:potion_icons" -> b(w - 129, 1, 128, 50);
            case "minecraft:chat_panel" -> b(2, h - 138, 320, 90);
            case "minecraft:scoreboard" -> b(w - 110, (float) h / 2 - 50, 108, 100);
            case "minecraft:player_list" -> b(cx - 100, 10, 200, 60);
            case "minecraft:title_text" -> b(cx - 100, (float) h / 2 - 34, 200, 44);
            case "minecraft:record_overlay" -> b(cx - 80, h - 72, 160, 10);
            case "minecraft:subtitles" -> b(w - 160, h - 80, 158, 45);
            default -> null;
        };
    }

    private static HudRenderer.Bounds b(float x, float y, float w, float h) {
        return new HudRenderer.Bounds(x, y, w, h);
    }

    /** Apply the offset+scale transform to the given bounds. */
    public static HudRenderer.Bounds transformed(HudRenderer.Bounds base, Setting s, int w, int h) {
        if (s == null) return base;
        float scale = s.scale > 0 ? s.scale : 1f;
        // Example: base (10,10,20,20), scale 2, offset (5,0). The pivot is (20,20), x =
        // 20+5+(10-20)*2 = 5 and y = 20+(10-20)*2 = 0, giving (5,0,40,40).
        float px = base.x() + base.w() / 2, py = base.y() + base.h() / 2; // pivot = base centre
        return new HudRenderer.Bounds(px + s.x + (base.x() - px) * scale, py + s.y + (base.y() - py) * scale,
                base.w() * scale, base.h() * scale);
    }

    /** Pivot for the scale transform: the element's vanilla (unscaled) centre. */
    private static float[] pivot(String id, int w, int h) {
        HudRenderer.Bounds b = baseBounds(id, w, h);
        // Ids with no known bounds scale about the screen centre.
        return b == null ? new float[]{w / 2f, h / 2f} : new float[]{b.x() + b.w() / 2, b.y() + b.h() / 2};
    }

    /** Records the live position of the stacked status rows from ForgeGui's
     *  current left/right heights, just before the row is drawn. */
    private static void recordLive(String id, int w, int h) {
        if (!(Minecraft.getInstance().gui instanceof ForgeGui gui)) return;
        int cx = w / 2;
        HudRenderer.Bounds b = switch (id) {
            case "minecraft:player_health", "minecraft:armor_level" -> b(cx - 91, h - gui.leftHeight, 81, 9);
            case "minecraft:food_level", "minecraft:air_level", "minecraft:mount_health" ->
                    b(cx + 10, h - gui.rightHeight, 81, 9);
            default -> null;
        };
        if (b != null) LIVE.put(id, new Live(b, w, h));
    }

    // ---- event enforcement -----------------------------------------------------

    static void onPre(RenderGuiOverlayEvent.Pre e) {
        String id = e.getOverlay().id().toString();
        int w = e.getWindow().getGuiScaledWidth(), h = e.getWindow().getGuiScaledHeight();
        // This runs before the settings lookup, so status-row positions are tracked even for
        // elements with no setting.
        recordLive(id, w, h);

        Setting s = settings().get(id);
        if (s == null) return;

        // While the editor is open, hidden overlays are not cancelled, so they still draw there.
        if (s.hidden && !editorOpen()) { e.setCanceled(true); return; }

        // The pose state saved here stays applied for exactly one overlay's draw. It is undone in
        // onPost when that overlay's Post arrives.
        if (s.hasTransform() && isMovable(id)) {
            float[] p = pivot(id, w, h);
            // A zero or negative scale is treated as 1. hasTransform also ignores it, so such a
            // setting with no offset applies no transform.
            float scale = s.scale > 0 ? s.scale : 1f;
            GuiGraphics g = e.getGuiGraphics();
            g.pose().pushPose();
            // child = T(p) * T(offset) * S(scale) * T(-p): scales about the pivot, then shifts
            g.pose().translate(p[0] + s.x, p[1] + s.y, 0);
            g.pose().scale(scale, scale, 1f);
            g.pose().translate(-p[0], -p[1], 0);
            PUSHED.push(id);
        }
    }

    static void onPost(RenderGuiOverlayEvent.Post e) {
        // Only the overlay whose Pre pushed a transform pops it here. Overlays that were hidden,
        // unchanged or hide-only never reach the push, so their Post leaves the pose stack alone.
        if (!PUSHED.isEmpty() && PUSHED.peek().equals(e.getOverlay().id().toString())) {
            PUSHED.pop();
            e.getGuiGraphics().pose().popPose();
        }
    }
}
