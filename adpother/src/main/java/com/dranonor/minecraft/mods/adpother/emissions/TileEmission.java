package com.dranonor.minecraft.mods.adpother.emissions;

import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;

/**
 * Units waiting to leave a tile entity through its chimneys, vents or neighbours.
 */
public class TileEmission extends Emission {

    private final TileEntity tile;
    private final Set<BlockState> relatedBlocks = new HashSet<>();
    private final Map<Pollutant<?>, Integer> amounts = new LinkedHashMap<>();

    protected TileEmission(TileEntity tile) {
        this.tile = tile;
    }

    public static TileEmission from(TileEntity tile, Set<BlockState> relatedBlocks, Pollutant<?> pollutant, int amount) {
        return new TileEmission(tile).add(relatedBlocks).add(pollutant, amount);
    }

    public TileEmission add(Set<BlockState> relatedBlocks) {
        this.relatedBlocks.addAll(relatedBlocks);
        return this;
    }

    public TileEmission add(Pollutant<?> pollutant, int amount) {
        amounts.merge(pollutant, amount, Integer::sum);
        return this;
    }

    /**
     * False once everything was emitted or the tile left its position.
     */
    public boolean exists() {
        return !amounts.isEmpty() && tile.func_145831_w().func_175625_s(tile.func_174877_v()) == tile;
    }

    /**
     * Units that find no room around the tile are lost.
     */
    public void update() {
        amounts.forEach((pollutant, amount) -> pollutant.emitFrom(tile, relatedBlocks, amount));
        amounts.clear();
    }
}
