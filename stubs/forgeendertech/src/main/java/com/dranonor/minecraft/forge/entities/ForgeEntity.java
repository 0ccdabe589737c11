// Replacement for the forgeendertech library: entity helpers.
package com.dranonor.minecraft.forge.entities;

import baubles.api.BaublesApi;
import baubles.api.cap.IBaublesItemHandler;

import com.dranonor.minecraft.forge.math.Vect3d;
import com.dranonor.minecraft.forge.world.ForgeWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.Loader;

public class ForgeEntity {

    public static boolean isServerSide(Entity entity) {
        return ForgeWorld.isServerSide(entity.field_70170_p);
    }

    /** Above the top of the entity's box, at its x and z. */
    public static BlockPos getPositionTop(Entity entity) {
        return new BlockPos(entity.field_70165_t, entity.func_174813_aQ().field_72337_e, entity.field_70161_v);
    }

    /** The centre of the entity's box. */
    public static Vect3d getCenterPosition(Entity entity) {
        AxisAlignedBB box = entity.func_174813_aQ();
        return new Vect3d((box.field_72340_a + box.field_72336_d) / 2, (box.field_72338_b + box.field_72337_e) / 2, (box.field_72339_c + box.field_72334_f) / 2);
    }

    /** The first block hit along the entity's look within reach; null if none. */
    @Nullable
    public static RayTraceResult rayTraceBlockBeingLookedAt(Entity entity, float partialTicks, float reach) {
        Vec3d eyes = entity.func_174824_e(partialTicks);
        Vec3d look = entity.func_70676_i(partialTicks);
        return entity.field_70170_p.func_72933_a(eyes, eyes.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach));
    }

    /** Worn and held stacks, and a player's baubles when Baubles is loaded. */
    public static Iterable<ItemStack> getEquipmentOn(EntityLivingBase living) {
        List<ItemStack> stacks = new ArrayList<>();
        living.func_184209_aF().forEach(stacks::add);
        if (living instanceof EntityPlayer && Loader.isModLoaded("baubles")) {
            IBaublesItemHandler baubles = BaublesApi.getBaublesHandler((EntityPlayer) living);
            for (int i = 0; i < baubles.getSlots(); i++) stacks.add(baubles.getStackInSlot(i));
        }
        return stacks;
    }

    /** The entity holds this very stack: dropped, held, worn or in a player's inventory. */
    public static boolean hasStack(Entity entity, ItemStack stack) {
        if (entity instanceof EntityItem) {
            return ((EntityItem) entity).func_92059_d() == stack;
        }
        if (entity instanceof EntityPlayer) {
            InventoryPlayer inventory = ((EntityPlayer) entity).field_71071_by;
            for (List<ItemStack> stacks : Arrays.asList(inventory.field_70462_a, inventory.field_70460_b, inventory.field_184439_c)) {
                if (stacks.stream().anyMatch(s -> s == stack)) return true;
            }
        }
        if (entity instanceof EntityLivingBase) {
            for (ItemStack s : getEquipmentOn((EntityLivingBase) entity)) {
                if (s == stack) return true;
            }
        }
        return false;
    }
}
