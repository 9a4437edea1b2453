// Stand-in for ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace, path;

    /**
     * Any string is accepted without checking its characters, whereas the game's ResourceLocation
     * throws on invalid ones.
     */
    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        path = id.substring(colon + 1);
    }

    public String getPath() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
