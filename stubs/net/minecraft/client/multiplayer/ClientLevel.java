// Stand-in for the client level; the host sets its state.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LightLayer;

public class ClientLevel {
    public long dayTime;
    public ResourceKey dimension = new ResourceKey(new ResourceLocation("overworld"));
    public ResourceKey biome = new ResourceKey(new ResourceLocation("plains"));
    public int skyLight = 15, blockLight, entityCount;

    public Holder getBiome(BlockPos pos) { return new Holder(biome); }

    public ResourceKey dimension() { return dimension; }

    public long getDayTime() { return dayTime; }

    /**
     * The larger of the two stored light values is returned unchanged, whereas the game first
     * lowers sky light by the current sky darkening.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) { return Math.max(skyLight, blockLight); }

    public int getBrightness(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY ? skyLight : blockLight; }

    public int getEntityCount() { return entityCount; }
}
