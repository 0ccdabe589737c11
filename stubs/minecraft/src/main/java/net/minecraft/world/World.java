// Stand-in for Minecraft 1.12.2's World: block states, tile entities and entities by position, weather, time and biomes.
package net.minecraft.world;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.init.*;
import net.minecraft.profiler.Profiler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.relauncher.*;

public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final Profiler field_72984_F = new Profiler();
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<TileEntity> field_175730_i = new ArrayList<>();
    protected final Map<Long, Chunk> chunks = new HashMap<>();
    private final Map<Integer, Entity> entitiesById = new HashMap<>();
    private final MapStorage perWorldStorage = new MapStorage();
    /** The biome of every column whose chunk names none (there is no terrain generator). */
    public Biome defaultBiome = Biomes.field_76772_c;
    protected float field_73004_o, field_73017_q;
    protected long worldTime, totalWorldTime;

    protected World(int dimension, boolean client) {
        field_73011_w = new WorldProvider(dimension);
        field_72995_K = client;
    }

    public MinecraftServer func_73046_m() { return null; }
    public MapStorage getPerWorldStorage() { return perWorldStorage; }

    /**
     * Creates an empty chunk on first use, where Minecraft's chunk provider loads or generates it.
     */
    public Chunk func_72964_e(int x, int z) { return chunks.computeIfAbsent(ChunkPos.func_77272_a(x, z), k -> new Chunk(this, x, z)); }
    private Chunk loadedChunk(BlockPos pos) { return pos.func_177956_o() < 0 || pos.func_177956_o() > 255 ? null : chunks.get(ChunkPos.func_77272_a(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4)); }
    public boolean func_175667_e(BlockPos pos) { return loadedChunk(pos) != null; }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        Chunk chunk = loadedChunk(pos);
        // Reads air in a chunk never created and creates none; Minecraft would load or generate
        // that chunk.
        return chunk == null ? Blocks.field_150350_a.func_176223_P() : chunk.func_177435_g(pos);
    }

    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) return false;
        Chunk chunk = func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
        IBlockState oldState = chunk.func_177436_a(pos, newState);
        if (oldState == null) return false;
        markAndNotifyBlock(pos, chunk, oldState, newState, flags);
        return true;
    }

    /** Flag 1 tells the six neighbours (neighborChanged). */
    public void markAndNotifyBlock(BlockPos pos, Chunk chunk, IBlockState oldState, IBlockState newState, int flags) {
        // Flag 2, which in Minecraft reaches func_184138_a so that clients see the change, is
        // ignored here.
        if ((flags & 1) == 0 || field_72995_K) return;
        for (EnumFacing facing : EnumFacing.values()) {
            IBlockState state = func_180495_p(pos.func_177972_a(facing));
            state.func_177230_c().func_189540_a(state, this, pos.func_177972_a(facing), newState.func_177230_c(), pos);
        }
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
    public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }
    @Override public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_185904_a() == Material.field_151579_a; }
    public boolean isSideSolid(BlockPos pos, EnumFacing side) { return isSideSolid(pos, side, false); }
    /**
     * _default is ignored; Forge returns it for positions outside the world and for missing or
     * empty chunks.
     */
    @Override public boolean isSideSolid(BlockPos pos, EnumFacing side, boolean _default) { return func_180495_p(pos).isSideSolid(this, pos, side); }
    public void func_175684_a(BlockPos pos, Block block, int delay) {}
    /** There is no light engine or renderer, so relighting has nothing to do. */
    public boolean func_175664_x(BlockPos pos) { return true; }

    /** As the game's network would: the tile entity's update packet reaches the tile at pos in the client world of this dimension. */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        World client = Minecraft.func_71410_x().field_71441_e;
        TileEntity tile = func_175625_s(pos);
        if (field_72995_K || tile == null || client == null || client.field_73011_w.getDimension() != field_73011_w.getDimension()) return;
        TileEntity shown = client.func_175625_s(pos);
        SPacketUpdateTileEntity packet = tile.func_189518_D_();
        if (shown != null && packet != null) shown.onDataPacket(null, packet);
    }

    /** The first position above every block that stops rain (blocks movement or is liquid). */
    public BlockPos func_175725_q(BlockPos pos) {
        int y = 255;
        for (; y >= 0; --y) {
            Material material = func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())).func_185904_a();
            if (material.func_76230_c() || material.func_76224_d()) break;
        }
        return new BlockPos(pos.func_177958_n(), y + 1, pos.func_177952_p());
    }

    /** Whether a neighbour gives redstone power into pos. */
    public boolean func_175640_z(BlockPos pos) {
        for (EnumFacing facing : EnumFacing.values()) {
            IBlockState state = func_180495_p(pos.func_177972_a(facing));
            // Only weak power is read; Minecraft reads the strong power fed into a neighbouring
            // full cube instead.
            if (state.func_177230_c().func_180656_a(state, this, pos.func_177972_a(facing), facing) > 0) return true;
        }
        return false;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        Chunk chunk = loadedChunk(pos);
        return chunk == null ? null : chunk.func_177434_r().get(pos);
    }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        func_175713_t(pos);
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tile.func_145829_t();
        func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4).func_177434_r().put(tile.func_174877_v(), tile);
        if (tile instanceof ITickable) field_175730_i.add(tile);
        tile.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        Chunk chunk = loadedChunk(pos);
        TileEntity tile = chunk == null ? null : chunk.func_177434_r().remove(pos);
        if (tile != null) {
            tile.func_145843_s();
            field_175730_i.remove(tile);
        }
    }

    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        // An unloaded chunk never refuses the entity here, since the chunk is created; Minecraft
        // refuses non-player entities whose chunk is not loaded.
        func_72964_e(MathHelper.func_76128_c(entity.field_70165_t / 16), MathHelper.func_76128_c(entity.field_70161_v / 16)).func_76612_a(entity);
        field_72996_f.add(entity);
        entitiesById.put(entity.func_145782_y(), entity);
        return true;
    }

    public Entity func_73045_a(int id) { return entitiesById.get(id); }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box) {
        List<T> list = new ArrayList<>();
        // Spectators are included; Minecraft's two-argument form leaves spectating players out.
        for (Entity entity : field_72996_f) if (clazz.isInstance(entity) && entity.func_174813_aQ().func_72326_a(box)) list.add(clazz.cast(entity));
        return list;
    }

    /** Ticks every entity (the dead leave the world, the moved change chunk) and every ticking tile entity. */
    public void func_72939_s() {
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.field_70128_L) {
                ++entity.field_70173_aa;
                entity.func_70071_h_();
            }
            Chunk chunk = chunks.get(ChunkPos.func_77272_a(entity.field_70176_ah, entity.field_70162_ai));
            int x = MathHelper.func_76128_c(entity.field_70165_t / 16), z = MathHelper.func_76128_c(entity.field_70161_v / 16);
            if (entity.field_70128_L || x != entity.field_70176_ah || z != entity.field_70162_ai) chunk.func_76622_b(entity);
            if (entity.field_70128_L) {
                field_72996_f.remove(entity);
                entitiesById.remove(entity.func_145782_y());
            } else if (x != entity.field_70176_ah || z != entity.field_70162_ai) {
                func_72964_e(x, z).func_76612_a(entity);
            }
        }
        for (TileEntity tile : new ArrayList<>(field_175730_i)) if (!tile.func_145837_r()) ((ITickable) tile).func_73660_a();
    }

    /** Walks along the ray and reports the first block whose collision box it enters, with the side it came from. */
    public RayTraceResult func_72933_a(Vec3d start, Vec3d end) {
        Vec3d step = end.func_178788_d(start);
        // Samples about 20 points per block of ray length, where Minecraft walks block boundaries
        // exactly, so hits and sides are approximate.
        int steps = (int) Math.ceil(step.func_72433_c() * 20);
        BlockPos last = null;
        for (int i = 0; i <= steps; ++i) {
            Vec3d point = start.func_178787_e(step.func_186678_a((double) i / Math.max(1, steps)));
            BlockPos pos = new BlockPos(point.field_72450_a, point.field_72448_b, point.field_72449_c);
            AxisAlignedBB box = func_180495_p(pos).func_185890_d(this, pos);
            if (box != null && box.func_186670_a(pos).func_186662_g(0.05).func_72318_a(point)) {
                EnumFacing side = EnumFacing.UP;
                for (EnumFacing f : EnumFacing.values()) if (pos.func_177972_a(f).equals(last)) side = f;
                return new RayTraceResult(point, side, pos);
            }
            last = pos;
        }
        return null;
    }

    @Override
    public Biome func_180494_b(BlockPos pos) {
        Chunk chunk = loadedChunk(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p()));
        Biome biome = chunk == null ? null : Biome.func_150568_d(chunk.func_76605_m()[(pos.func_177952_p() & 15) << 4 | pos.func_177958_n() & 15] & 255);
        return biome == null ? defaultBiome : biome;
    }

    public boolean func_72896_J() { return field_73004_o > 0.2F; }
    public boolean func_72911_I() { return field_73017_q * field_73004_o > 0.9F; }
    public void func_72894_k(float strength) { field_73004_o = strength; }
    public long func_82737_E() { return totalWorldTime; }

    public float func_72826_c(float partialTicks) {
        // Every dimension uses this curve; Minecraft's Nether and End providers return fixed
        // angles.
        float f = (worldTime % 24000L + partialTicks) / 24000.0F + 0.75F;
        f -= (int) f;
        return f + (1.0F - (float) ((Math.cos(f * Math.PI) + 1.0D) / 2.0D) - f) / 3.0F;
    }

    /** The biome's sky colour, darkened by the time of day and greyed by rain. */
    @SideOnly(Side.CLIENT)
    public Vec3d func_72833_a(Entity entity, float partialTicks) {
        float light = MathHelper.func_76131_a(MathHelper.func_76134_b(func_72826_c(partialTicks) * ((float) Math.PI * 2F)) * 2.0F + 0.5F, 0.0F, 1.0F);
        Biome biome = func_180494_b(new BlockPos(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
        int color = biome.func_76731_a(biome.func_185353_n());
        float keep = 1.0F - field_73004_o * 0.75F, r = (color >> 16 & 255) / 255.0F * light, g = (color >> 8 & 255) / 255.0F * light, b = (color & 255) / 255.0F * light;
        // Only rain acts here; Minecraft also darkens the sky for thunder, flashes it for
        // lightning and blends nearby biomes.
        float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F * (1.0F - keep);
        return new Vec3d(r * keep + grey, g * keep + grey, b * keep + grey);
    }

    /**
     * Does nothing, where Minecraft hands particles to the world's listeners.
     */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {}

    public Explosion func_72876_a(Entity entity, double x, double y, double z, float strength, boolean damagesTerrain) {
        Explosion explosion = new Explosion(this, entity, x, y, z, strength, false, damagesTerrain);
        // No ExplosionEvent.Start is posted; in Forge a cancelled one stops the blast before any
        // block is chosen.
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }
}
