/*
 * Hooks into the Waila tooltip overlay so that looking at a pollution filter block shows its
 * stored content. register attaches FilterData as a body provider for IFilter blocks. When the
 * shown stack's item is an IStorageItem, getWailaBody loads the filter tile's content into that
 * stack and lets the item append its information lines to the tooltip before the default body is
 * returned.
 */
package com.dranonor.minecraft.mods.adpother.compat;

import com.dranonor.minecraft.mods.adpother.pollution.IFilter;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;

import java.util.List;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.IWailaRegistrar;
import mcp.mobius.waila.api.WailaPlugin;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

@WailaPlugin
public class Waila implements IWailaPlugin
{
    public void register(IWailaRegistrar waila) {
        waila.registerBodyProvider(new FilterData(), IFilter.class);
    }

    static class FilterData implements IWailaDataProvider
    {
        @Override
        public List<String> getWailaBody(ItemStack stack, List<String> currenttip, IWailaDataAccessor accessor, IWailaConfigHandler config) {
            if (accessor.getBlock() instanceof IFilter) {
                // Unchecked cast: the filter is treated as working on any TileEntity and is given
                // the tile under the cursor.
                IFilter<TileEntity> filter = (IFilter<TileEntity>) accessor.getBlock();
                TileEntity tile = accessor.getTileEntity();
                if (tile != null) {
                    if (stack.func_77973_b() instanceof IStorageItem) {
                        IStorageItem item = ((IStorageItem)stack.func_77973_b());
                        // Content is written into the stack first so that addInformation describes
                        // the tile's current contents rather than what the stack held before.
                        item.onContentChanged(filter.getContent(tile), stack);
                        item.addInformation(stack, accessor.getWorld(), currenttip);
                    }
                }
            }
            return IWailaDataProvider.super.getWailaBody(stack, currenttip, accessor, config);
        }

        @Override
        public NBTTagCompound getNBTData(EntityPlayerMP player, TileEntity te, NBTTagCompound tag, World world, BlockPos pos) {
            // Adds nothing of its own and defers to the interface default.
            return IWailaDataProvider.super.getNBTData(player, te, tag, world, pos);
        }
    }

}
