/*
 * A head-worn respirator item with one instance per material; it can also go in the Baubles head
 * slot. When the Baubles mod is absent, the Optional.Interface annotation strips IBaubleWear and
 * its references. When a respirator is crafted, the matching Respirators entry installs carbon and
 * sulfur filters on the new stack. As a bauble it is drawn only during the head render pass.
 */
package com.dranonor.minecraft.mods.adpother.items;

import baubles.api.BaubleType;
import baubles.api.render.IRenderBauble;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.api.IBaubleWear;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.items.EquipmentItem;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.init.Materials;
import com.dranonor.minecraft.mods.adpother.init.Pollutants;
import com.dranonor.minecraft.mods.adpother.init.Respirators;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Optional.Interface(iface = "com.dranonor.minecraft.forge.api.IBaubleWear", modid = "baubles", striprefs = true)
public class Respirator extends EquipmentItem implements IBaubleWear {

    public Respirator(ForgeMod mod, UnitConfig config, Materials material) {
        // Name and durability come from the material, and the item is equipped in the HEAD armour
        // slot.
        super(mod, config,
                material.func_176610_l(),
                CreativeTabs.field_78040_i, material.durability,
                UnitId.from("leather"),
                EntityEquipmentSlot.HEAD,
                SoundEvents.field_189109_ed
        );

        addCraftingRecipe("131 262 454", 1,
                "glass_bottle", "leather", "leather_helmet", "wool:*", "treeLeaves", material.getDictName());
    }

    @SideOnly(Side.CLIENT)
    @SuppressWarnings("UnnecessaryReturnStatement")
    @Override
    public void onPlayerBaubleRender(ItemStack stack, EntityPlayer player,
                                     IRenderBauble.RenderType renderType, float partialTicks) {
        // Baubles calls this once per render type; the respirator draws itself only in the HEAD
        // pass.
        if (renderType != IRenderBauble.RenderType.HEAD)
            return;

        // The push/pop pair keeps the head translation from leaking into whatever is rendered
        // next.
        GlStateManager.func_179094_E();
        translateForHead(player);
        renderItemOn(player, stack, ItemCameraTransforms.TransformType.HEAD);
        GlStateManager.func_179121_F();
    }

    @Override
    public void func_77622_d(ItemStack stack, World worldIn, EntityPlayer playerIn) {
        // Runs when the stack is crafted; the inherited behaviour runs before the filters are
        // added.
        super.func_77622_d(stack, worldIn, playerIn);
        Respirators.Respirator respirator = Main.getRespirators().findBy(stack);
        // findBy may not match the stack; in that case the respirator is left without filters.
        if (respirator != null)
            respirator.installFiltersFor(stack, Pollutants.BuiltIn.CARBON.get(), Pollutants.BuiltIn.SULFUR.get());
    }

    @Override
    public BaubleType getBaubleType(ItemStack stack) {
        return BaubleType.HEAD;
    }
}
