// Stand-in for ResourceKey.
package net.minecraft.resources;

public record ResourceKey(ResourceLocation location) {}
