// Stand-in for Minecraft 1.12.2's BlockFire: ages, burns out, and sets flammable neighbours on fire.
package net.minecraft.block;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFire extends Block {
    public static final PropertyInteger field_176543_a = PropertyInteger.func_177719_a("age", 0, 15);

    private final Map<Block, Integer> flammabilities = new IdentityHashMap<>();

    public BlockFire() { super(Material.field_151581_o); }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176543_a); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176543_a); }
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176543_a, meta); }
    @Override public int func_149738_a(World world) { return 30; }

    /**
     * Encouragement is ignored here, unlike vanilla, which stores it too.
     */
    public void func_180686_a(Block block, int encouragement, int flammability) { flammabilities.put(block, flammability); }
    public int getFlammability(Block block) { return flammabilities.getOrDefault(block, 0); }

    @Override public void func_176213_c(World world, BlockPos pos, IBlockState state) { world.func_175684_a(pos, this, func_149738_a(world)); }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        int age = state.func_177229_b(field_176543_a);
        boolean fuelAround = false;
        for (EnumFacing f : EnumFacing.values()) fuelAround |= world.func_180495_p(pos.func_177972_a(f)).func_177230_c().getFlammability(world, pos.func_177972_a(f), f) > 0;
        // Unlike vanilla, any rain counts, fire with no fuel around dies at once, and age 15
        // always ends it; vanilla checks rain nearby, keeps fuel-less fire on a solid floor up to
        // age 3, and ends age 15 one time in four.
        if (!fuelAround || age == 15 || (world.func_72896_J() && rand.nextFloat() < 0.2F + age * 0.03F)) {
            world.func_175698_g(pos);
            return;
        }
        world.func_180501_a(pos, state.func_177226_a(field_176543_a, Math.min(15, age + rand.nextInt(3) / 2)), 4);
        world.func_175684_a(pos, this, func_149738_a(world) + rand.nextInt(10));
        for (EnumFacing f : EnumFacing.values()) tryCatchFire(world, pos.func_177972_a(f), f.func_96559_d() != 0 ? 250 : 300, rand, age, f.func_176734_d());
    }

    private void tryCatchFire(World world, BlockPos pos, int chance, Random random, int age, EnumFacing face) {
        if (random.nextInt(chance) < world.func_180495_p(pos).func_177230_c().getFlammability(world, pos, face)) {
            if (random.nextInt(age + 10) < 5 && !world.func_72896_J())
                world.func_180501_a(pos, func_176223_P().func_177226_a(field_176543_a, Math.min(15, age + random.nextInt(5) / 4)), 3);
            else
                world.func_175698_g(pos);
        }
    }
}
