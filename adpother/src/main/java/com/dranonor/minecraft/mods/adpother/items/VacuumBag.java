/*
 * A chest-worn pollutant store with one instance per material; it can also be worn as a Baubles
 * body item. Its capacity comes from config, defaults to the material's capacity and must be
 * positive. Vacuum tubes put pollutants in through fill. Each fill may damage the bag, and once
 * the bag is heavily worn, a fill may be randomly rejected. Left-clicking a pollutant entity on
 * the server spends that entity and drops its pollutant block as items.
 */
package com.dranonor.minecraft.mods.adpother.items;

import baubles.api.BaubleType;
import baubles.api.render.IRenderBauble;

import com.dranonor.common.CommonMath;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.api.IBaubleWear;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.items.ChestWearItem;
import com.dranonor.minecraft.forge.items.ForgeItem;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.init.Materials;
import com.dranonor.minecraft.mods.adpother.init.Pollutants;
import com.dranonor.minecraft.mods.adpother.pollution.IStorage;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Optional.Interface(iface = "com.dranonor.minecraft.forge.api.IBaubleWear", modid = "baubles", striprefs = true)
public class VacuumBag extends ChestWearItem implements IStorageItem, IBaubleWear {

    private final int capacity;

    public VacuumBag(ForgeMod mod, UnitConfig config, Materials material) {
        super(mod, config,
                material.func_176610_l(),
                CreativeTabs.field_78040_i, 64,
                UnitId.from("leather"), SoundEvents.field_187728_s
        );

        // Read once at construction; getInitialCapacity returns this value for every stack of this
        // bag.
        this.capacity = ForgeConfig.getInt(config, getUnitCategory(), "capacity",
                material.capacity, IntBounds.INTEGER_POSITIVE,
                "Defines the maximum capacity of the bag."
        );

        addCraftingRecipe("122 545 333", 1,
                "slimeball", "wool:*", "leather", "leather_chestplate", material.getDictName());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        // The storage lines are added before the inherited tooltip lines.
        addInformation(stack, world, tooltip);
        super.func_77624_a(stack, world, tooltip, flag);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        World world = entity.func_130014_f_();
        // Runs only on the server, so the pollutant is spent and dropped once rather than on both
        // sides.
        if (isServerSide(world) && entity instanceof EntityPollutant) {
            EntityPollutant carrier = (EntityPollutant)entity;
            Pollutant<?> pollutant = carrier.getPollutant();
            // Items drop only when spend reports success; func_176226_b drops the default state's
            // items at the entity's position with no fortune bonus.
            if (carrier.spend()) {
                IBlockState state = pollutant.func_176223_P();
                pollutant.func_176226_b(world, carrier.func_180425_c(), state, 0);
            }
        }

        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        // Only pollutant blocks count as harvestable with this item.
        return state.func_177230_c() instanceof Pollutant;
    }

    @Override
    public void func_77622_d(ItemStack stack, World worldIn, EntityPlayer playerIn) {
        // When the bag is crafted, a sulfur filter is installed on it.
        installFiltersFor(stack, Pollutants.BuiltIn.SULFUR.get());
    }

    @Override
    public int fill(ItemStack storage, Pollutant<?> pollutant, int amount) {
        // A broken bag accepts nothing and takes no further wear.
        if (isBroken(storage))
            return 0;

        IStorage.Content content = getContent(storage);

        // The more of this pollutant the bag already holds, the higher the wear chance: 5% per
        // grade step. A grade with ordinal 0 gives 0.05, ordinal 2 gives 0.15. The damage roll
        // happens before the leak check, so the bag can take damage on a fill that then stores
        // nothing.
        float gradeFactor = content.getFullnessPercentageFor(pollutant).getGrade().ordinal() + 1;
        float wearoutChance = 0.05f * gradeFactor;
        if (CommonMath.Random.result(wearoutChance))
            ForgeItem.damageItem(1, storage, null,false);

        Percentage wearout = getWearoutPercentage(storage);

        // Worn Bag Leaks Relatively to its Condition
        boolean leak = false;
        // Only HIGH wear can leak. The leak chance is 1 divided by the gap between HUNDRED and the
        // HIGH threshold, floored at 1: a gap of 20 gives 1/20, a 5% leak chance, and a gap of 1
        // or less leaks every time.
        if (wearout.getGrade() == Percentage.Grade.HIGH) {
            float chance = Percentage.HUNDRED.getValue() - wearout.getGrade().threshold;
            float probability = 1f / Math.max(1f, chance);
            leak = CommonMath.Random.result(probability);
        }

        // On a leak, nothing is stored and 0 is returned, so a VacuumTube moves on to its next
        // target.
        if (leak)
            return 0;

        // Otherwise the default IStorageItem fill does the actual storing and returns the amount
        // taken.
        return IStorageItem.super.fill(storage, pollutant, amount);
    }

    @Override
    public BaubleType getBaubleType(ItemStack stack) {
        return BaubleType.BODY;
    }

    @SideOnly(Side.CLIENT)
    @SuppressWarnings("UnnecessaryReturnStatement")
    @Override
    public void onPlayerBaubleRender(ItemStack stack, EntityPlayer player,
                                     IRenderBauble.RenderType renderType, float partialTicks)
    {
        // Draws only in the BODY pass, translated to the chest, with push/pop keeping the
        // transform local.
        if (renderType != IRenderBauble.RenderType.BODY)
            return;

        GlStateManager.func_179094_E();
        translateForChest(player);
        renderItemOn(player, stack, ItemCameraTransforms.TransformType.HEAD);
        GlStateManager.func_179121_F();
    }

    @Override
    public int getInitialCapacity(ItemStack storage) {
        return capacity;
    }
}
