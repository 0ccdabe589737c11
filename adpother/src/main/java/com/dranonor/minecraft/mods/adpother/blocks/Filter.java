/*
 * Defines a block that keeps one filter per pollutant inside its tile entity and counts as a
 * chimney piece that is active while any filter still works. When the block is placed on the
 * server, the tile's content is filled from the stack's tag when there is one. If that leaves no
 * filters, one filter of the configured capacity is installed for each registered pollutant. The
 * tile writes the content into its NBT for saving and for the update tag and packet, and the
 * client reads it back through the same NBT read. The block item reports the same capacity, so
 * stacks and placed blocks agree.
 */
package com.dranonor.minecraft.mods.adpother.blocks;

import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.api.ISmokeContainer;
import com.dranonor.minecraft.forge.blocks.ForgeBlock;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.items.ForgeBlockItem;
import com.dranonor.minecraft.forge.materials.CraftingRecipe;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.init.Materials;
import com.dranonor.minecraft.mods.adpother.pollution.IFilter;
import com.dranonor.minecraft.mods.adpother.pollution.IStorage;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A chimney piece that captures the gas that rain brings down onto it: one filter per pollutant,
 * kept in its tile entity. Its faces are not solid, so gas can reach it from every side.
 */
public class Filter extends ForgeBlock implements IFilter<Filter.Tile>, ISmokeContainer {

    /**
     * Per-filter capacity read from config, defaulting to the material's capacity and bounded to
     * positive integers; used for fresh filters, by getInitialCapacity and by the item.
     */
    private final int capacity;

    public Filter(ForgeMod mod, UnitConfig config, Materials material) {
        super(mod, config, material.func_176610_l() + "_filter", Material.field_151573_f, CreativeTabs.field_78040_i);
        capacity = ForgeConfig.getInt(config, getUnitCategory(), "capacity", material.capacity,
                IntBounds.INTEGER_POSITIVE, "Defines the capacity of each filter of the block.");
        func_149711_c(2F);
        // Registers a recipe under this unit's config category whose three-row pattern uses three
        // symbols, matched by the three ingredients listed after the block id.
        addCraftingRecipe(CraftingRecipe.CreateMain(getUnitCategory(), config, "121 232 121", getId().toString(), 1,
                material.getDictName(), "wool:*", "iron_bars"));
    }

    /* Storage */

    @Override
    public IStorage.Content getContent(Tile tile) {
        return tile.content;
    }

    @Override
    public int getInitialCapacity(Tile tile) {
        // Every tile gets the same configured capacity; the tile argument is not consulted.
        return capacity;
    }

    /**
     * Saved with the world and sent to the clients that show the block.
     */
    @Override
    public void onContentChanged(IStorage.Content content, Tile tile) {
        // Marks the tile as changed so the new content is written on the next save.
        tile.func_70296_d();
        World world = tile.func_145831_w();
        // A tile that is not in a world yet is only marked.
        if (world != null) {
            IBlockState state = world.func_180495_p(tile.func_174877_v());
            // Passing the same state as both old and new changes no block; it only triggers the
            // update that carries the tile's data.
            world.func_184138_a(tile.func_174877_v(), state, state, 3);
        }
    }

    /**
     * Takes the content of a stack that has one, else gets a fresh filter for every pollutant.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity tile = world.func_175625_s(pos);
        // Runs only on the server and only when pos holds this block's Tile; clients get the
        // content through the tile's update tag and packet.
        if (isServerSide(world) && tile instanceof Tile) {
            IStorage.Content content = getContent((Tile) tile);
            // A stack with a tag restores the content stored in it.
            if (stack.func_77978_p() != null)
                content.readFromNBT(stack.func_77978_p());
            // A plain stack, or a tag with no filters, leaves the content without filters, so one
            // filter of the configured capacity is installed for each pollutant returned by
            // getPollutants().
            if (content.getFiltersAmount() == 0)
                content.installFiltersFor(capacity, Main.getPollutants().getAll().toArray(new Pollutant<?>[0]));
            // Runs after both the read and the installation, so either outcome is reported once.
            _handleChanges(content, (Tile) tile);
        }
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        // Every placed filter has a Tile, which isActive and the storage methods rely on.
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new Tile();
    }

    @Override
    public ItemBlock createBlockItem() {
        // Gives the block its storage item, so its stacks can show their content.
        return new Item(this);
    }

    /* Shape */

    @Override
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing facing) {
        // UNDEFINED keeps neighbours from treating any face as one they can attach to.
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    /* Smoke container: a chimney piece, active while a filter has room */

    @Override
    public ColorARGB getColor() {
        return ColorARGB.from(0);
    }

    @Override
    public boolean isChimney(IBlockState state) {
        // Counts only as a chimney, never as a vent or a pump.
        return true;
    }

    @Override
    public boolean isVent(IBlockState state) {
        return false;
    }

    @Override
    public boolean isPump(IBlockState state) {
        return false;
    }

    @Override
    public boolean isActive(World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // Inactive when pos holds no Tile or when no filter in the content is still functional.
        return tile instanceof Tile && ((Tile) tile).content.hasFunctionalFilters();
    }

    public static class Tile extends TileEntity {

        /**
         * Created with argument 0 and filled later, either by placement or by an NBT read.
         */
        protected final IStorage.Content content = new IStorage.Content(0);

        @Override
        public void func_145839_a(NBTTagCompound compound) {
            super.func_145839_a(compound);
            // Reads the content after the base data, so one compound serves both world loads and
            // update packets.
            content.readFromNBT(compound);
        }

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound compound) {
            // Writes the content into the compound that the base class has already filled, then
            // returns that same compound.
            content.writeToNBT(super.func_189515_b(compound));
            return compound;
        }

        @Override
        public NBTTagCompound func_189517_E_() {
            // The update tag is the full saved data, so clients receive the filters when the chunk
            // reaches them.
            return func_189515_b(new NBTTagCompound());
        }

        @Nullable
        @Override
        public SPacketUpdateTileEntity func_189518_D_() {
            // The packet carries the same full tag as the update tag, addressed to this tile's
            // position.
            return new SPacketUpdateTileEntity(func_174877_v(), 0, func_189517_E_());
        }

        @Override
        public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
            // The client applies the packet through the same read as a world load.
            func_145839_a(packet.func_148857_g());
        }
    }

    /**
     * The filter's item, so that its content can be shown like that of the other storage items.
     */
    public static class Item extends ForgeBlockItem implements IStorageItem {

        public Item(Filter filter) {
            super(filter);
        }

        @Override
        public int getInitialCapacity(ItemStack stack) {
            // Reads the capacity from the block this item was built for, so the stack's filters
            // match the placed block's.
            return ((Filter) func_179223_d()).capacity;
        }
    }
}
