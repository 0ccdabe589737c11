// Stand-in for Minecraft 1.12.2's WorldServer: ticks time, scheduled block updates and random block ticks.
package net.minecraft.world;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;

public class WorldServer extends World {
    public MinecraftServer field_73061_a;
    private final Map<List<Object>, Long> pendingTickListEntries = new LinkedHashMap<>();

    public WorldServer(int dimension) { super(dimension, false); }

    @Override public MinecraftServer func_73046_m() { return field_73061_a; }

    public void func_72835_b() {
        ++worldTime;
        ++totalWorldTime;
        func_72955_a(false);
        func_147456_g();
    }

    /** Three random positions in each 16-high section of each loaded chunk get a random tick. */
    protected void func_147456_g() {
        int randomTickSpeed = 3;
        for (Chunk chunk : new ArrayList<>(chunks.values())) {
            int x = chunk.field_76635_g * 16, z = chunk.field_76647_h * 16;
            for (int y = 0; y < 256; y += 16) {
                for (int i = 0; i < randomTickSpeed; ++i) {
                    BlockPos pos = new BlockPos(x + field_73012_v.nextInt(16), y + field_73012_v.nextInt(16), z + field_73012_v.nextInt(16));
                    IBlockState state = chunk.func_177435_g(pos);
                    Block block = state.func_177230_c();
                    if (block.func_149653_t()) block.func_180645_a(this, pos, state, field_73012_v);
                }
            }
        }
    }

    @Override
    public void func_175684_a(BlockPos pos, Block block, int delay) { pendingTickListEntries.putIfAbsent(Arrays.asList(pos.func_185334_h(), block), totalWorldTime + delay); }

    /** Runs the scheduled updates that are due (all if runAllPending) on blocks still there; true if some remain. */
    public boolean func_72955_a(boolean runAllPending) {
        List<List<Object>> due = new ArrayList<>();
        pendingTickListEntries.entrySet().removeIf(e -> (runAllPending || e.getValue() <= totalWorldTime) && due.add(e.getKey()));
        for (List<Object> entry : due) {
            BlockPos pos = (BlockPos) entry.get(0);
            IBlockState state = func_180495_p(pos);
            if (state.func_177230_c() == entry.get(1)) state.func_177230_c().func_180650_b(this, pos, state, field_73012_v);
        }
        return !pendingTickListEntries.isEmpty();
    }

    /** Everything runs on one thread here, so the task runs at once, as vanilla does when called on its own thread. */
    public void func_152344_a(Runnable task) { task.run(); }
}
