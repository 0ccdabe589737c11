/*
 * Keeps filter contents in an ItemStack's tag compound. getContent builds a new Content from the
 * tag on each call, and onContentChanged writes it back after ensuring the stack has a tag. The
 * client tooltip shows each installed filter's fullness in registry order, and also the shared
 * capacity in debug mode.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.minecraft.forge.ForgeMain;
import com.dranonor.minecraft.forge.items.ForgeItem;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IStorageItem extends IStorage<ItemStack>
{
    /**
     * A stack without a tag reads as an empty Content with capacity 0, so fill and free on it
     * return 0.
     */
    default Content getContent(ItemStack storage)
    {
    NBTTagCompound compound = storage.func_77978_p();
        if (compound != null)
            return Content.from(compound);
        else
            return new Content(0);
    }

    default void onContentChanged(Content content, ItemStack storage)
    {
        ForgeItem.ensureHasNBT(storage);
    NBTTagCompound compound = storage.func_77978_p();
        if (compound != null)
            content.writeToNBT(compound);
    }

    @SideOnly(Side.CLIENT)
    default void addInformation(ItemStack stack, World world, List<String> tooltip)
    {
    Content content = getContent(stack);
        // Pollutants without a filter are left out of the tooltip.
        for (Pollutant<?> pollutant : Main.getPollutants().getAll())
            if (content.hasFilterFor(pollutant))
            {
            Percentage fullness = content.getFullnessPercentageFor(pollutant);
                tooltip.add(pollutant.getTextColor() + pollutant.func_149732_F() + ": " + fullness.toColoredText());
            }
        if (ForgeMain.isDebugMode())
            tooltip.add(I18n.func_135052_a("tooltip.storage_item.capacity", new Object[]{ TextFormatting.WHITE }) + ": " + content.getCapacity());
    }
}
