// Stand-in for I18n; the host loads the language.
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    /**
     * A missing key gives the key itself, as in the game, but args are always ignored, whereas the
     * game formats the translation with them.
     */
    public static String get(String key, Object... args) { return LANGUAGE.getOrDefault(key, key); }
}
