/*
 * A block with three metadata variants — chimney, vent and pump — each carrying a configured smoke
 * color and crafted in a chain that starts from a related block. Chimneys are hollow: they collide
 * only through their walls, report no solid top or bottom, act as ladders and block little light.
 * Vents and pumps are treated as solid, and only pumps carry a TileEntityPump, whose active state
 * drives their light value. Creative listing depends on the static display flags, the group's
 * display flag and whether the block is enabled. Placing a block on the server refreshes emitter
 * data in WorldData around it.
 */
package com.dranonor.minecraft.mods.adchimneys.blocks;

import com.dranonor.common.Args;
import com.dranonor.common.CommonString;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.api.ISmokeContainer;
import com.dranonor.minecraft.forge.blocks.RelatedBlock;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.items.ForgeBlockItem;
import com.dranonor.minecraft.forge.materials.CraftingRecipe;
import com.dranonor.minecraft.forge.math.AABB;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adchimneys.Main;
import com.dranonor.minecraft.mods.adchimneys.init.Groups;
import com.dranonor.minecraft.mods.adchimneys.world.WorldData;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class Container extends RelatedBlock implements ISmokeContainer {

    /**
     * Assigned by Config.init; they hide vents or pumps from the creative list only.
     */
    public static boolean displayVents = true;
    public static boolean displayPumps = true;

    /**
     * The ordinal of each constant is the block metadata, so reordering the constants would change
     * what saved blocks decode to.
     */
    public enum Type implements IForgeEnum {
        CHIMNEY, VENT, PUMP;

        @Override
        public String func_176610_l() {
            return getLowerCase(name());
        }

        /**
         * For example, CHIMNEY serializes as "chimney" and gives the category "Chimney".
         */
        public String getCategoryName() {
            return CommonString.capitalizeFirstChar(func_176610_l());
        }
    }

    public static final PropertyEnum<Type> TYPE = createPropertyEnum(Type.class);
    public static final float WALL_THICKNESS = 0.125f;
    /**
     * Wall boxes 0.125 thick, used only for chimney collision.
     */
    static final List<AxisAlignedBB> AABB_WALLS = AABB.getWalls(WALL_THICKNESS);

    private final ColorARGB color;

    public Container(ForgeMod mod, UnitConfig config, String name, UnitId relatedBlockId, ColorARGB color, int stackSize) {
        super(mod, config, name, relatedBlockId, Main.CREATIVE_TAB);
        // The alpha channel of this color is read as the probability of applying it to the smoke.
        this.color = ForgeConfig.getColorARGB(config, getUnitCategory(), "color", color,
                "Defines a color in ARGB (Alpha, Red, Green, Blue) hex format (0xaarrggbb) which will be applied to the smoke.\n" +
                        "The alpha channel of this color (aa) determines probability of applying (ff - always, 7f - 1/2, 00 - never).\n");

        func_180632_j(field_176227_L.func_177621_b().func_177226_a(TYPE, Type.CHIMNEY));
        func_149675_a(true);

        setUnitVariants(Type.class);
        // Recipes chain from one to the next: the chimney from the related block in stackSize
        // amount, the vent from the chimney, and the pump from the vent plus a repeater and coal
        // block, the last two yielding 4 each.
        addCraftingRecipeFor(Type.CHIMNEY, "101 101 101", stackSize, getRelatedId().toString());
        addCraftingRecipeFor(Type.VENT, "101 000 101", 4, getIdFor(Type.CHIMNEY).toString());
        addCraftingRecipeFor(Type.PUMP, "121 232 121", 4, getIdFor(Type.VENT).toString(), "repeater", "blockCoal");
    }

    @Override
    public ColorARGB getColor() {
        return color;
    }

    protected void addCraftingRecipeFor(Type type, String pattern, int amount, String... components) {
        CraftingRecipe recipe = CraftingRecipe.CreateMain(type.getCategoryName(), getConfig(), pattern, getIdFor(type).toString(), amount, components);
        addCraftingRecipe(recipe);
    }

    protected IBlockState getStateFor(Type type) {
        return func_176223_P().func_177226_a(TYPE, type);
    }

    /**
     * Metadata comes from func_176201_c, so VENT gives this block's id with meta 1.
     */
    protected UnitId getIdFor(Type type) {
        IBlockState state = getStateFor(type);
        int meta = func_176201_c(state);
        return getId().withMeta(meta);
    }

    @Override
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, @Nullable Entity entityIn, boolean isActualState) {
        if (isChimney(state)) {
            // Chimneys collide only with their walls, leaving the middle open
            for (AxisAlignedBB wall : AABB_WALLS) {
                func_185492_a(pos, entityBox, collidingBoxes, wall);
            }
        } else {
            // Vents and pumps keep the parent's full collision.
            super.func_185477_a(state, worldIn, pos, entityBox, collidingBoxes, entityIn, isActualState);
        }
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{TYPE});
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Metadata is the Type ordinal and func_176203_a reverses it; a meta outside 0..2 would
        // index past Type.values().
        return state.func_177229_b(TYPE).ordinal();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(TYPE, Type.values()[meta]);
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        for (Type type : Type.values()) {
            // Vents or pumps are skipped entirely when their static display flag is off.
            if (((type != Type.VENT) || displayVents) && ((type != Type.PUMP) || displayPumps)) {
                Material material = this.func_176223_P().func_177226_a(TYPE, type).func_185904_a();
                // A material counts as transparent when it is not opaque or is the one material
                // singled out here, the same one isOpaqueMaterial excludes.
                boolean transparent = (!material.func_76218_k() || (material == Material.field_151592_s));
                // For transparent materials only the chimney is listed, and every type also needs
                // the block to be enabled and its group displayed.
                if ((type == Type.CHIMNEY || !transparent) && isEnabled() && getGroup().display) {
                    items.add(new ItemStack(this, 1, type.ordinal()));
                }
            }
        }
    }

    public Groups getGroup() {
        // The group is matched by substring of the registry name, so the first group in Groups
        // order whose name appears in it wins.
        String blockName = getId().getRegName();
        // Hardened clay blocks belong to the terracotta group
        if (blockName.contains("hardened_clay")) {
            // Checked before the loop, so these names resolve to TERRACOTTA even if another
            // group's name also appears in them.
            return Groups.TERRACOTTA;
        }
        for (Groups group : Groups.values()) {
            if (blockName.contains(group.func_176610_l())) {
                return group;
            }
        }
        return Groups.OTHER;
    }

    @Override
    public ItemBlock createBlockItem() {
        return new ForgeBlockItem(this) {

            @Override
            public String func_77667_c(ItemStack stack) {
                int meta = stack.func_77960_j();
                // Appends the type to the translation key, so meta 2 adds ".pump".
                return super.func_77667_c(stack) + "." + Type.values()[meta].func_176610_l();
            }
        };
    }

    @Override
    public boolean isEnabled() {
        // A block disabled on its own, or whose group is disabled, counts as disabled.
        return super.isEnabled() && getGroup().isEnabled();
    }

    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // Chimneys are open only at top and bottom; every other case reports a solid side.
        if (isChimney(state)) {
            switch (side) {
                case DOWN:
                case UP:
                    return false;
                default:
                    return true;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return Container.class.getSimpleName() + Args.group(Args.get("color", getColor().getHexARGB()), Args.get("relatedUnitId", getRelatedId()));
    }

    @Override
    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Torches can go on top of vents and pumps but not on chimneys, whose UP side is not
        // solid.
        return isSideSolid(state, world, pos, EnumFacing.UP);
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing facing) {
        // Faces that are not solid report BOWL rather than SOLID.
        return isSideSolid(state, world, pos, facing) ? BlockFaceShape.SOLID : BlockFaceShape.BOWL;
    }

    @Override
    public int func_149717_k(IBlockState state) {
        // Light opacity: an opaque chimney lets most light through (2), an opaque vent or pump
        // blocks it fully (16), and non-opaque materials block none.
        if (isOpaqueMaterial(state)) {
            return isChimney(state) ? 2 : 16;
        }
        return 0;
    }

    public boolean isOpaqueMaterial(IBlockState state) {
        return (state.func_185904_a().func_76218_k() && (state.func_185904_a() != Material.field_151592_s));
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // Chimneys are never treated as opaque cubes, whatever their material.
        if (isChimney(state)) {
            return false;
        }
        return isOpaqueMaterial(state);
    }

    @Override
    public boolean func_185481_k(IBlockState state) {
        if (isChimney(state)) {
            return false;
        }
        return super.func_185481_k(state);
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        if (isChimney(state)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) {
        // Vents hide neighbouring faces above and below, pumps only below, and chimneys never.
        if (isVent(state)) {
            switch (face) {
                case DOWN:
                case UP:
                    return true;
            }
        } else if (isPump(state) && (face == EnumFacing.DOWN)) {
            return true;
        }
        return false;
    }

    /**
     * Left empty, so the parent's handling of this neighbour callback does not run.
     */
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_149751_l(IBlockState state) {
        // Translucent when the block renders in the translucent layer or uses the material
        // excluded by isOpaqueMaterial.
        return (func_180664_k() == BlockRenderLayer.TRANSLUCENT)
                || (state.func_185904_a() == Material.field_151592_s);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        // Only non-translucent chimneys defer face culling to the parent; every other case draws
        // all faces.
        return (isChimney(blockState) && !func_149751_l(blockState))
                ? super.func_176225_a(blockState, blockAccess, pos, side)
                : true;
    }

    @Override
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) {
        return isChimney(state);
    }

    public boolean isPump(IBlockState state) {
        return state.func_177229_b(TYPE) == Type.PUMP;
    }

    public boolean isVent(IBlockState state) {
        return state.func_177229_b(TYPE) == Type.VENT;
    }

    @Override
    public boolean isChimney(IBlockState state) {
        return state.func_177229_b(TYPE) == Type.CHIMNEY;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return isPump(state);
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return isPump(state) ? new TileEntityPump() : null;
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        IBlockState checkState = world.func_180495_p(pos);
        // A state that differs from the one in the world yields 0, so no light is reported for a
        // stale state.
        if (state != checkState) {
            return 0;
        }
        if (isPump(state)) {
            TileEntity tile = world.func_175625_s(pos);
            if (tile != null) {
                // Uses the tile's own World, because isActive needs a World and the IBlockAccess
                // passed in is not one.
                if (isActive(tile.func_145831_w(), pos)) {
                    // An active pump gives light level 1; anything else falls back to the parent
                    // value.
                    return 1;
                }
            }
        }
        return super.getLightValue(state, world, pos);
    }

    /**
     * Re-reads the state at pos and type-checks the tile, so it returns false for non-pump states
     * or missing or foreign tiles.
     */
    public boolean isActive(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        if (isPump(state)) {
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileEntityPump) {
                return ((TileEntityPump) tile).isActive();
            }
        }
        return false;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Runs only on the server, refreshing the emitter data for each position that
        // getAroundHoriz yields for this spot and the block beneath it.
        if (isServerSide(world)) {
            WorldData data = WorldData.getData(world);
            ForgeWorld.Position.getAroundHoriz(pos, false, pos.func_177977_b()).forEach(data::updateSmokeEmitterAt);
        }
    }
}
