/*
 * Expands {name} and {name:argument} tokens in widget text into live values from the client, the
 * player, the world, the system clock, the JVM runtime and Epic Fight compatibility. apply walks
 * the regex matches and asks resolve for each one; number runs apply and then parses the result.
 * resolve tries the key: prefix first, then keys that need no player or world, and only after that
 * requires both. Any key it cannot answer yields null, so apply writes the whole token back
 * unchanged.
 */
package com.calvivia;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;

/**
 * Replaces placeholders in a widget's text, {@code {name}}.
 *
 * Names not recognised (or recognised but with nothing to show) are left exactly as they
 * were written.
 */
public final class Placeholders {

    // {name} or {name:argument}
    private static final Pattern PATTERN = Pattern.compile("\\{([a-z0-9_]+(?::[A-Za-z0-9_.\\-]+)?)}");
    /**
     * 24-hour clock with a leading zero, used by real_time, e.g. "07:05".
     */
    private static final DateTimeFormatter TIME_FMT = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DATE_FMT = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private Placeholders() {}

    public static String apply(String input) {
        // A null input gives an empty string, and text with no '{' is returned as is without
        // running the regex.
        if (input == null || input.indexOf('{') < 0) return input == null ? "" : input;
        Matcher m = PATTERN.matcher(input);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // group(1) is the token without braces, e.g. "key:key.epicfight.dodge" or "fps".
            String value = resolve(m.group(1));
            // if we can't resolve it, keep the original {token} instead of nuking it
            m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        // Copies any text after the last match, or the whole input when nothing matched.
        m.appendTail(sb);
        return sb.toString();
    }

    /** The input with placeholders applied, parsed as a number; 0 if it isn't one. */
    public static double number(String input) {
        try {
            // Placeholders are expanded before parsing, so "{fps}" giving "60" becomes 60.0, while
            // "{x} blocks" or an unresolved token fails to parse and gives 0.
            return Double.parseDouble(apply(input).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String fmt1(double d) {
        // One decimal with a '.' separator regardless of the system locale, e.g. 12.345 gives
        // "12.3".
        return String.format(Locale.ROOT, "%.1f", d);
    }

    private static String resolve(String key) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        ClientLevel w = mc.level;

        // {key:key.epicfight.dodge} → display text for that key mapping
        if (key.startsWith("key:")) return KeyNames.display(key.substring(4));

        // These keys need neither a player nor a world, so they still resolve on menus before a
        // world is loaded.
        switch (key) {
            // --- Epic Fight combat ---
            case "ef_stamina": return EpicFightCompat.isLoaded() ? fmt1(EpicFightCompat.stamina()) : "0";
            case "ef_max_stamina": return EpicFightCompat.isLoaded() ? fmt1(EpicFightCompat.maxStamina()) : "0";
            case "ef_stamina_pct": {
                float max = EpicFightCompat.maxStamina();
                // Rounded to a whole percent: stamina 7.5 of 15 gives "50"; a maximum of 0 or less
                // gives "0" without dividing.
                return max <= 0 ? "0" : String.valueOf(Math.round(EpicFightCompat.stamina() / max * 100));
            }
            case "ef_mode": return EpicFightCompat.isLoaded()
                    ? (EpicFightCompat.isBattleMode() ? "Battle" : "Mining") : "-";
            case "ef_loaded": return EpicFightCompat.isLoaded() ? "yes" : "no";

            // --- general ---
            case "fps": return String.valueOf(mc.getFps());
            case "real_time": return LocalTime.now().format(TIME_FMT);
            case "real_date": return LocalDate.now().format(DATE_FMT);
            case "memory_used": {
                Runtime rt = Runtime.getRuntime();
                // Heap in use, converted from bytes to MiB by dividing by 1048576 (1024 × 1024)
                // and dropping the remainder.
                return String.valueOf((rt.totalMemory() - rt.freeMemory()) / 1048576);
            }
            case "memory_max": return String.valueOf(Runtime.getRuntime().maxMemory() / 1048576);
        }

        // Every key below reads the player or the level, so with either missing they all stay as
        // literal tokens.
        if (p == null || w == null) return null;
        BlockPos pos = p.blockPosition();
        switch (key) {
            case "player": return p.getGameProfile().getName();

            case "x": return String.valueOf(pos.getX());
            case "y": return String.valueOf(pos.getY());
            case "z": return String.valueOf(pos.getZ());
            case "xf": return fmt1(p.getX());
            case "yf": return fmt1(p.getY());
            case "zf": return fmt1(p.getZ());
            // Shifting right by 4 turns a block coordinate into a 16-block chunk coordinate and
            // floors negatives: x = -1 gives chunk -1, x = 17 gives 1.
            case "chunk_x": return String.valueOf(pos.getX() >> 4);
            case "chunk_z": return String.valueOf(pos.getZ() >> 4);
            case "facing": return p.getDirection().getName();
            // Yaw is wrapped into the -180 to 180 range before formatting, e.g. 370 gives "10.0".
            case "yaw": return fmt1(Mth.wrapDegrees(p.getYRot()));
            case "pitch": return fmt1(p.getXRot());
            case "speed": {
                // Horizontal movement since the previous tick; multiplying by 20 ticks per second
                // converts it to a rate.
                double dx = p.getX() - p.xo;
                double dz = p.getZ() - p.zo;
                return fmt1(Math.sqrt(dx * dx + dz * dz) * 20.0); // blocks per second
            }
            // Falls back to "unknown" when the biome holder has no resource key; otherwise only
            // the path is shown, without the namespace.
            case "biome": return w.getBiome(pos).unwrapKey().map(k -> k.location().getPath()).orElse("unknown");
            case "dimension": return w.dimension().location().getPath();

            // Rounded up so a fractional value shows as the next whole number: 19.5 gives "20".
            case "health": return String.valueOf(Mth.ceil(p.getHealth()));
            case "max_health": return String.valueOf(Mth.ceil(p.getMaxHealth()));
            case "absorption": return String.valueOf(Mth.ceil(p.getAbsorptionAmount()));
            case "food": return String.valueOf(p.getFoodData().getFoodLevel());
            case "saturation": return fmt1(p.getFoodData().getSaturationLevel());
            case "armor": return String.valueOf(p.getArmorValue());
            // Clamped at 0 because the air supply can go below zero while underwater.
            case "air": return String.valueOf(Math.max(0, p.getAirSupply()));
            case "max_air": return String.valueOf(p.getMaxAirSupply());
            case "xp_level": return String.valueOf(p.experienceLevel);
            // Progress toward the next level as a truncated percent: 0.456 gives "45".
            case "xp_progress": return String.valueOf(Mth.floor(p.experienceProgress * 100));
            case "ping": {
                // Without a connection, or without a tab-list entry for this player, ping shows
                // "0".
                if (mc.getConnection() == null) return "0";
                PlayerInfo info = mc.getConnection().getPlayerInfo(p.getUUID());
                return info == null ? "0" : String.valueOf(info.getLatency());
            }

            case "time": {
                // Reduced to a tick within the current day of 24000 ticks; e.g. 6500 gives hours
                // (6 + 6) % 24 = 12 and minutes 500 × 60 / 1000 = 30, so "12:30", and 18000 gives
                // "00:00".
                long t = w.getDayTime() % 24000L;
                int hours = (int) ((t / 1000 + 6) % 24);     // day time 0 = 06:00
                int minutes = (int) (t % 1000 * 60 / 1000);
                return String.format(Locale.ROOT, "%02d:%02d", hours, minutes);
            }
            // Day count starts at 1: day time 0 gives day 1 and 30000 gives day 2.
            case "day": return String.valueOf(w.getDayTime() / 24000L + 1);
            case "light": return String.valueOf(w.getMaxLocalRawBrightness(pos));
            case "block_light": return String.valueOf(w.getBrightness(LightLayer.BLOCK, pos));
            case "sky_light": return String.valueOf(w.getBrightness(LightLayer.SKY, pos));

            case "held_item": return p.getMainHandItem().isEmpty() ? "-"
                    : p.getMainHandItem().getHoverName().getString();
            case "held_count": return String.valueOf(p.getMainHandItem().getCount());
            case "held_durability": {
                ItemStack s = p.getMainHandItem();
                // Remaining uses as maximum damage minus current damage; items that cannot take
                // damage show "-".
                return s.isDamageableItem() ? String.valueOf(s.getMaxDamage() - s.getDamageValue()) : "-";
            }
            case "held_max_durability": {
                ItemStack s = p.getMainHandItem();
                return s.isDamageableItem() ? String.valueOf(s.getMaxDamage()) : "-";
            }

            case "entities": return String.valueOf(mc.level.getEntityCount());
            // Empty text rather than a null, so the token is replaced with nothing instead of
            // being kept.
            case "gamemode": return mc.gameMode == null ? "" : mc.gameMode.getPlayerMode().getName();
            // Unknown keys return null so apply keeps the original token.
            default: return null;
        }
    }
}
