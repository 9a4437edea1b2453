// Stand-in for the game options.
package net.minecraft.client;

public class Options {
    public KeyMapping[] keyMappings = {};
}
