// Stand-in for Minecraft 1.12.2's Block (with Forge's additions).
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.*;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.*;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.*;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1), field_185506_k = null;

    protected final BlockStateContainer field_176227_L;
    protected final Material field_149764_J;
    private IBlockState defaultBlockState;
    protected boolean field_149789_z;
    protected float field_149782_v, field_149781_w;
    protected int field_149786_r, field_149784_t;
    private String unlocalizedName;

    public Block(Material material) {
        field_149764_J = material;
        field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
        field_149786_r = func_149662_c(defaultBlockState) ? 255 : 0;
    }

    public static int func_149682_b(Block block) { return ForgeRegistries.BLOCKS.getID(block); }
    public static Block func_149729_e(int id) { Block b = ForgeRegistries.BLOCKS.getValue(id); return b == null ? Blocks.field_150350_a : b; }
    public static Block func_149634_a(Item item) { return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a; }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    protected final void func_180632_j(IBlockState state) { defaultBlockState = state; }
    public final IBlockState func_176223_P() { return defaultBlockState; }
    /**
     * Always 0 in this stub, unlike Minecraft, which throws IllegalArgumentException for a block
     * whose states have properties unless the block overrides this.
     */
    public int func_176201_c(IBlockState state) { return 0; }
    public IBlockState func_176203_a(int meta) { return defaultBlockState; }

    public Block func_149711_c(float hardness) { field_149782_v = hardness; field_149781_w = Math.max(field_149781_w, hardness * 5); return this; }
    public Block func_149752_b(float resistance) { field_149781_w = resistance * 3; return this; }
    public Block func_149722_s() { return func_149711_c(-1); }
    public float func_149638_a(Entity exploder) { return field_149781_w / 5; }
    public Block func_149675_a(boolean tickRandomly) { field_149789_z = tickRandomly; return this; }
    public boolean func_149653_t() { return field_149789_z; }
    public Block func_149713_g(int opacity) { field_149786_r = opacity; return this; }
    public Block func_149715_a(float value) { field_149784_t = (int) (15 * value); return this; }
    public int func_149717_k(IBlockState state) { return field_149786_r; }
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return field_149784_t; }
    public Material func_149688_o(IBlockState state) { return field_149764_J; }
    /** There is no creative inventory screen, so the tab is not kept. */
    public Block func_149647_a(CreativeTabs tab) { return this; }
    public Block func_149663_c(String name) { unlocalizedName = name; return this; }
    public String func_149739_a() { return "tile." + unlocalizedName; }
    /** No language files here, so the translation key stands for the name. */
    public String func_149732_F() { return func_149739_a() + ".name"; }
    public int func_149738_a(World world) { return 10; }

    public boolean func_149662_c(IBlockState state) { return state.func_185904_a().func_76218_k() && state.func_185917_h(); }
    public boolean func_149686_d(IBlockState state) { return true; }
    public boolean func_185481_k(IBlockState state) { return func_149662_c(state); }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_149764_J.func_76230_c() ? state.func_185900_c(world, pos) : field_185506_k; }

    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, Entity entity, boolean isActualState) {
        func_185492_a(pos, entityBox, boxes, state.func_185890_d(world, pos));
    }

    protected static void func_185492_a(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, AxisAlignedBB blockBox) {
        if (blockBox != null && entityBox.func_72326_a(blockBox.func_186670_a(pos))) boxes.add(blockBox.func_186670_a(pos));
    }

    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return func_149662_c(state); }
    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) { return isSideSolid(state, world, pos, EnumFacing.UP); }
    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185904_a() == Material.field_151579_a; }
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return world.func_180495_p(pos).func_185904_a().func_76222_j(); }
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return false; }
    public boolean canBeReplacedByLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return isAir(state, world, pos) || state.func_185904_a() == Material.field_151584_j; }
    public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) { return Blocks.field_150480_ab.getFlammability(this); }

    public Boolean isEntityInsideMaterial(IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, double yToTest, Material material, boolean testingHead) {
        return null;
    }

    @SideOnly(Side.CLIENT)
    public boolean func_149751_l(IBlockState state) { return !field_149764_J.func_76228_b(); }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }

    /**
     * Only asks whether the neighbour is an opaque cube, unlike Minecraft, which first renders any
     * side where the bounding box stops short of the block face, and otherwise asks the
     * neighbour's doesSideBlockRendering for the opposite face.
     */
    @SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return !world.func_180495_p(pos.func_177972_a(side)).func_185914_p(); }

    public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) { return state.func_185914_p(); }
    public boolean addHitEffects(IBlockState state, World world, RayTraceResult target, ParticleManager manager) { return false; }
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }
    /**
     * Always false and null in this stub, unlike Forge, where a block implementing
     * ITileEntityProvider reports a tile entity and creates it through createNewTileEntity.
     */
    public boolean hasTileEntity(IBlockState state) { return false; }
    public TileEntity createTileEntity(World world, IBlockState state) { return null; }

    public void func_176213_c(World world, BlockPos pos, IBlockState state) {}
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {}
    public void func_180645_a(World world, BlockPos pos, IBlockState state, Random random) { func_180650_b(world, pos, state, random); }
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {}
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {}
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public boolean func_149659_a(Explosion explosion) { return true; }
    /**
     * Only sets the block to air, unlike Forge, which then also calls onBlockDestroyedByExplosion.
     */
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) { world.func_175698_g(pos); }
    public int func_180651_a(IBlockState state) { return 0; }
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1, fortune); }

    /**
     * Drops at most one of the block's own item at the exact block centre and ignores fortune,
     * unlike Minecraft, which takes the drops from getDrops (getItemDropped, quantityDropped) and
     * scatters each within the block.
     */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        ItemStack stack = new ItemStack(Item.func_150898_a(this), 1, func_180651_a(state));
        if (!world.field_72995_K && !stack.func_190926_b() && world.field_73012_v.nextFloat() <= chance)
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, stack));
    }

    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) { items.add(new ItemStack(this)); }
}
