// Replacement for the forgeendertech library: API of blocks that carry smoke (chimneys, vents, pumps).
package com.dranonor.minecraft.forge.api;

import com.dranonor.minecraft.forge.configs.ColorARGB;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface ISmokeContainer {
    ColorARGB getColor();

    boolean isChimney(IBlockState state);

    boolean isVent(IBlockState state);

    boolean isPump(IBlockState state);

    boolean isActive(World world, BlockPos pos);
}
