// Stand-in for Minecraft 1.12.2's BlockDirt: dirt, coarse dirt and podzol in metadata.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.*;
import net.minecraft.util.IStringSerializable;

public class BlockDirt extends Block {
    public static final PropertyEnum<DirtType> field_176386_a = PropertyEnum.func_177709_a("variant", DirtType.class);

    public BlockDirt() { super(Material.field_151578_c); }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176386_a); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176386_a).ordinal(); }
    /**
     * Meta above 2 wraps round (4 gives coarse dirt), where vanilla gives plain dirt for any meta
     * out of range.
     */
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176386_a, DirtType.values()[meta % 3]); }

    public enum DirtType implements IStringSerializable {
        DIRT, COARSE_DIRT, PODZOL;

        @Override public String func_176610_l() { return name().toLowerCase(); }
    }
}
