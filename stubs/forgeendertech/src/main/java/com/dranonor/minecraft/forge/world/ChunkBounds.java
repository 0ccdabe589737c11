// Replacement for the forgeendertech library: the blocks of a chunk, the full world height.
package com.dranonor.minecraft.forge.world;

import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeBounds;

import net.minecraft.util.math.ChunkPos;

public class ChunkBounds extends WorldBounds {
    public ChunkBounds(ChunkPos pos) {
        super(IntBounds.from(pos.field_77276_a * 16, pos.field_77276_a * 16 + 15), ForgeBounds.HEIGHT.getIntBounds(),
                IntBounds.from(pos.field_77275_b * 16, pos.field_77275_b * 16 + 15));
    }
}
