// Stand-in for KeyMapping.
package net.minecraft.client;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class KeyMapping implements Comparable<KeyMapping> {
    private final String name, category;
    private final int key;

    public KeyMapping(String name, int key, String category) {
        this.name = name; this.key = key; this.category = category;
    }

    public String getName() { return name; }

    public String getCategory() { return category; }

    /** The bound key's text; letter and digit key codes are their own characters. */
    public Component getTranslatedKeyMessage() { return Component.literal(String.valueOf((char) key)); }

    @Override
    public int compareTo(KeyMapping o) {
        // Categories sort by name here, while the game's KeyMapping sorts them by its own fixed
        // category order.
        return category.equals(o.category) ? I18n.get(name).compareTo(I18n.get(o.name)) : category.compareTo(o.category);
    }
}
