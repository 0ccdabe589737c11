package com.dranonor.minecraft.mods.adchimneys.world;

import com.dranonor.common.CommonMath;
import com.dranonor.minecraft.mods.adchimneys.Main;
import com.dranonor.minecraft.mods.adchimneys.blocks.Container;
import com.dranonor.minecraft.mods.adchimneys.network.SmokePosMsg;
import com.dranonor.minecraft.mods.adchimneys.smoke.Collector;
import com.dranonor.minecraft.mods.adchimneys.smoke.Emitter;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Per-world data: on the server the positions of tracked emitters (saved with the world), on the
 * client the smoke waiting to be rendered.
 */
public class WorldData extends WorldSavedData {
    private static final Map<World, WorldData> DATA_MAP = new ConcurrentHashMap<>();
    private static final String DATA_ID = Main.ID + "_emitters";
    /**
     * Share of the smoke a chimney, vent or pump passes on, by Container.Type ordinal.
     */
    private static final float[] PATENCY = {1.0f, 0.75f, 1.0f};

    private final Set<BlockPos> emitters = ConcurrentHashMap.newKeySet();
    private final SmokeLocations smokeLocations = new SmokeLocations();
    private World world;

    public WorldData(String dataId) {
        super(dataId);
    }

    public static WorldData getData(World world) {
        return DATA_MAP.computeIfAbsent(world, w -> {
            // The server's data is saved with the world; the client's is only for rendering.
            MapStorage storage = w.field_72995_K ? null : w.getPerWorldStorage();
            WorldData data = (storage == null) ? null : (WorldData) storage.func_75742_a(WorldData.class, DATA_ID);
            if (data == null) {
                data = new WorldData(DATA_ID);
                if (storage != null) {
                    storage.func_75745_a(DATA_ID, data);
                }
            }
            data.world = w;
            return data;
        });
    }

    static void removeDataFor(World world) {
        DATA_MAP.remove(world);
    }

    public SmokeLocations getSmokeLocations() {
        return smokeLocations;
    }

    public void updateSmokeEmitterAt(BlockPos pos) {
        if (Main.getEmitters().findBy(world, pos) != null ? emitters.add(pos) : emitters.remove(pos)) {
            func_76185_a();
        }
    }

    /**
     * Sends each tracked emitter's smoke, shared among the containers it is connected to, up to the
     * outlets, and the smoke merged at each outlet to the clients in this dimension. An emitter
     * without connected containers emits itself only where emitWithoutChimney allows.
     */
    void update() {
        Map<BlockPos, Collector> outlets = new HashMap<>();
        for (BlockPos pos : emitters) {
            Emitter emitter = Main.getEmitters().findBy(world, pos);
            if (emitter == null) {
                updateSmokeEmitterAt(pos);
                continue;
            }
            List<BlockPos> next = containersAround(pos, true, emitter.canEmitAside());
            for (BlockPos nextPos : next) {
                boolean top = nextPos.equals(pos.func_177984_a());
                transfer(nextPos, emitter.getSmoke(world, pos, top, !top).devideInto(next.size()), new HashSet<>(), outlets);
            }
            if (next.isEmpty() && (Smoke.emitWithoutChimney || emitter.emitWithoutChimney())) {
                addTo(outlets, pos.func_177984_a(), emitter.getSmoke(world, pos, true, false));
            }
        }
        outlets.forEach((pos, collector) -> {
            if (collector.getSmoke().hasParticles()) {
                Main.instance.getConnection().sendToDimension(new SmokePosMsg(pos, collector.getSmoke()), world.field_73011_w.getDimension());
            }
        });
    }

    /**
     * Chimneys lead the smoke up, vents aside and active pumps both ways; an inactive pump stops it.
     * Where it can go no further, it leaves above the last container. Each container may add its
     * color, with the probability coloringFactor.
     */
    private void transfer(BlockPos pos, Smoke smoke, Set<BlockPos> visited, Map<BlockPos, Collector> outlets) {
        IBlockState state = world.func_180495_p(pos);
        Container container = (Container) state.func_177230_c();
        if (!visited.add(pos) || (container.isPump(state) && !container.isActive(world, pos))) {
            return;
        }
        smoke = smoke.transferThrough(PATENCY[container.func_176201_c(state)], CommonMath.Random.result(Smoke.coloringFactor) ? container.getColor() : null);
        List<BlockPos> next = containersAround(pos, !container.isVent(state), !container.isChimney(state));
        next.removeAll(visited);
        if (next.isEmpty()) {
            addTo(outlets, pos.func_177984_a(), smoke);
        }
        for (BlockPos nextPos : next) {
            transfer(nextPos, smoke.devideInto(next.size()), visited, outlets);
        }
    }

    private List<BlockPos> containersAround(BlockPos pos, boolean up, boolean aside) {
        List<BlockPos> found = new ArrayList<>();
        for (EnumFacing facing : EnumFacing.values()) {
            BlockPos next = pos.func_177972_a(facing);
            if ((facing == EnumFacing.UP ? up : (aside && (facing != EnumFacing.DOWN))) && (world.func_180495_p(next).func_177230_c() instanceof Container)) {
                found.add(next);
            }
        }
        return found;
    }

    private static void addTo(Map<BlockPos, Collector> outlets, BlockPos pos, Smoke smoke) {
        outlets.computeIfAbsent(pos, p -> new Collector()).addSmoke(smoke);
    }

    @Override
    public void func_76184_a(NBTTagCompound compound) {
        int[] xyz = compound.func_74759_k(DATA_ID);
        for (int i = 0; i + 2 < xyz.length; i += 3) {
            emitters.add(new BlockPos(xyz[i], xyz[i + 1], xyz[i + 2]));
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        int[] xyz = new int[emitters.size() * 3];
        int i = 0;
        for (BlockPos pos : emitters) {
            xyz[i++] = pos.func_177958_n();
            xyz[i++] = pos.func_177956_o();
            xyz[i++] = pos.func_177952_p();
        }
        compound.func_74783_a(DATA_ID, xyz);
        return compound;
    }
}
