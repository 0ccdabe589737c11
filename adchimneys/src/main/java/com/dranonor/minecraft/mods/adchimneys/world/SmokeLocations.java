package com.dranonor.minecraft.mods.adchimneys.world;

import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adchimneys.smoke.Renderer;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The client's smoke by position, kept for merging until it is rendered, once, at the first client
 * tick after it arrived.
 */
public class SmokeLocations {
    private final Map<BlockPos, Smoke> smokes = new ConcurrentHashMap<>();

    public Smoke get(BlockPos pos) {
        return smokes.get(pos);
    }

    public void add(BlockPos pos, Smoke smoke) {
        smokes.put(pos, smoke);
    }

    /**
     * Renders the smoke within maxRenderDistance of the viewer; past maxRenderedParticlesAmount
     * every smoke is reduced in proportion.
     */
    void render(World world, BlockPos viewer) {
        Map<BlockPos, Smoke> visible = new HashMap<>();
        float amount = 0;
        for (BlockPos pos : smokes.keySet()) {
            Smoke smoke = smokes.remove(pos);
            if (pos.func_177951_i(viewer) <= (double) Smoke.maxRenderDistance * Smoke.maxRenderDistance) {
                visible.put(pos, smoke);
                amount += smoke.getAmount();
            }
        }
        float multiplier = (amount > Smoke.maxRenderedParticlesAmount) ? Smoke.maxRenderedParticlesAmount / amount : 1.0f;
        visible.forEach((pos, smoke) -> Renderer.renderSmoke(world, ForgeWorld.getWindAt(world, pos), smoke, pos, multiplier));
    }
}
