// Replacement for the forgeendertech library: an item worn as a bauble and drawn on the player's
// head or chest.
package com.dranonor.minecraft.forge.api;

import baubles.api.IBauble;
import baubles.api.render.IRenderBauble;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IBaubleWear extends IBauble, IRenderBauble {
    @SideOnly(Side.CLIENT)
    default void translateForHead(EntityPlayer player) {
        GlStateManager.func_179109_b(0F, -player.func_70047_e(), 0F);
    }

    @SideOnly(Side.CLIENT)
    default void translateForChest(EntityPlayer player) {
        GlStateManager.func_179109_b(0F, 0.2F, -0.15F);
    }

    @SideOnly(Side.CLIENT)
    default void renderItemOn(EntityPlayer player, ItemStack stack, ItemCameraTransforms.TransformType transform) {
        Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, transform);
    }
}
