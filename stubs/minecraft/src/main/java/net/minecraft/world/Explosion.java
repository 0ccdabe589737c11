// Stand-in for Minecraft 1.12.2's Explosion: picks the blocks it breaks, then breaks them.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class Explosion {
    private final boolean damagesTerrain;
    private final World field_77287_j;
    private final double field_77284_b, field_77285_c, field_77282_d;
    private final Entity field_77283_e;
    private final float field_77280_f;
    private final List<BlockPos> field_77281_g = new ArrayList<>();

    /**
     * causesFire is ignored, whereas Minecraft may set fire to air blocks above full blocks when
     * it is true.
     */
    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean causesFire, boolean damagesTerrain) {
        field_77287_j = world;
        field_77283_e = exploder;
        field_77280_f = size;
        field_77284_b = x;
        field_77285_c = y;
        field_77282_d = z;
        this.damagesTerrain = damagesTerrain;
    }

    /** Each block within reach whose blast resistance the power left at its distance exceeds. */
    public void func_77278_a() {
        // Minecraft traces rays out from the centre and also damages and knocks back entities;
        // this scans a cube of radius ceil(size) and leaves entities alone.
        int r = (int) Math.ceil(field_77280_f);
        BlockPos center = new BlockPos(field_77284_b, field_77285_c, field_77282_d);
        for (int dx = -r; dx <= r; ++dx)
            for (int dy = -r; dy <= r; ++dy)
                for (int dz = -r; dz <= r; ++dz) {
                    BlockPos pos = center.func_177982_a(dx, dy, dz);
                    IBlockState state = field_77287_j.func_180495_p(pos);
                    float power = field_77280_f * (0.7F + field_77287_j.field_73012_v.nextFloat() * 0.6F) - (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (state.func_185904_a() != Material.field_151579_a && power > (state.func_177230_c().func_149638_a(field_77283_e) + 0.3F) * 0.3F) field_77281_g.add(pos);
                }
    }

    public void func_77279_a(boolean spawnParticles) {
        if (!damagesTerrain) return;
        for (BlockPos pos : field_77281_g) {
            IBlockState state = field_77287_j.func_180495_p(pos);
            Block block = state.func_177230_c();
            if (state.func_185904_a() != Material.field_151579_a) {
                if (block.func_149659_a(this)) block.func_180653_a(field_77287_j, pos, state, 1.0F / field_77280_f, 0);
                block.onBlockExploded(field_77287_j, pos, this);
            }
        }
    }

}
