// Stand-in for Minecraft 1.12.2's Chunk: block states, tile entities, entities and biomes of a 16x16 column.
package net.minecraft.world.chunk;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ClassInheritanceMultiMap;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Chunk {
    public final int field_76635_g, field_76647_h;
    private final World world;
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> field_150816_i = new HashMap<>();
    private final ClassInheritanceMultiMap<Entity>[] field_76645_j = new ClassInheritanceMultiMap[16];
    private final byte[] field_76651_r = new byte[256];

    public Chunk(World world, int x, int z) {
        this.world = world;
        field_76635_g = x;
        field_76647_h = z;
        for (int i = 0; i < 16; ++i) field_76645_j[i] = new ClassInheritanceMultiMap<>(Entity.class);
        Arrays.fill(field_76651_r, (byte) -1);
    }

    public byte[] func_76605_m() { return field_76651_r; }
    public ClassInheritanceMultiMap<Entity>[] func_177429_s() { return field_76645_j; }
    public Map<BlockPos, TileEntity> func_177434_r() { return field_150816_i; }
    public IBlockState func_177435_g(BlockPos pos) { return states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }

    /** Returns the replaced state, or null if the state was already there; makes and drops tile entities. */
    public IBlockState func_177436_a(BlockPos pos, IBlockState state) {
        pos = pos.func_185334_h();
        IBlockState oldState = func_177435_g(pos);
        if (oldState == state) return null;
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) states.remove(pos); else states.put(pos, state);
        TileEntity tile = field_150816_i.get(pos);
        if (tile != null && tile.shouldRefresh(world, pos, oldState, state)) world.func_175713_t(pos);
        // Only the new block's onBlockAdded is called; unlike Minecraft, the old block gets no
        // breakBlock and the height map and light are not updated.
        if (!world.field_72995_K && oldState.func_177230_c() != block) block.func_176213_c(world, pos, state);
        if (block.hasTileEntity(state) && !field_150816_i.containsKey(pos)) {
            tile = block.createTileEntity(world, state);
            if (tile != null) world.func_175690_a(pos, tile);
        }
        return oldState;
    }

    public void func_76612_a(Entity entity) {
        entity.field_70176_ah = field_76635_g;
        entity.field_70162_ai = field_76647_h;
        // Unlike Minecraft, addedToChunk and the vertical chunk coordinate stay unset.
        field_76645_j[Math.max(0, Math.min(15, (int) Math.floor(entity.field_70163_u / 16)))].add(entity);
    }

    public void func_76622_b(Entity entity) { for (ClassInheritanceMultiMap<Entity> list : field_76645_j) list.remove(entity); }
}
