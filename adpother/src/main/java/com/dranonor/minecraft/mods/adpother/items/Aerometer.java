/*
 * Shows how polluted the air is around whoever carries the meter: it picks a texture variant and
 * lists each pollutant's influence in the tooltip. On the client, every inventory tick or
 * dropped-item tick records the holding entity for the stack in the inherited carriers map.
 * getVariantFor and the tooltip find that entity through findCarrierFor and read its
 * EntityPollution from WorldData. On the server, a dropped meter sends its item entity's pollution
 * to the whole dimension at a fixed tick interval, so the client has values to read. The Cleaner's
 * run drops map entries whose stack is empty or no longer held by its entity.
 */
package com.dranonor.minecraft.mods.adpother.items;

import com.dranonor.common.CommonTime;
import com.dranonor.minecraft.forge.ForgeMain;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.entities.ForgeEntity;
import com.dranonor.minecraft.forge.items.GlassMeter;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.threads.ForgeCacheCleaner;
import com.dranonor.minecraft.forge.units.UnitVariant;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.events.PlayerEvents;
import com.dranonor.minecraft.mods.adpother.pollution.EntityPollution;
import com.dranonor.minecraft.mods.adpother.pollution.PollutionInfo;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class Aerometer extends GlassMeter {

    public static final float THICKNESS = 0.08F;

    /**
     * The five variant names, lowercased, are registered by setUnitVariants in the constructor;
     * getVariantFor picks one of them per stack.
     */
    private enum Variants implements IForgeEnum {
        NORMAL,
        BROKEN,
        GREEN,
        YELLOW,
        RED
        ;

        @Override
        public String func_176610_l() { return getLowerCase(name()); }
    }

    public Aerometer(ForgeMod mod, UnitConfig config) {
        super(mod, config, "", CreativeTabs.field_78040_i, 4,
                EntityEquipmentSlot.OFFHAND, TextFormatting.GREEN);
        addCraftingRecipe("161 232 454", 1,
                "repeater", "logWood", "compass", "comparator", "stick", "paneGlass");
        setUnitVariants(Variants.class);
    }

    /**
     * Returns null when the stack's item is not an Aerometer or when no carrier is recorded. On
     * the server this is the only outcome, because updateCarrier stores entries only on the
     * client.
     */
    @Nullable
    public static Entity findCarrierFor(ItemStack stack) {
        Entity carrier = null;
        if (stack.func_77973_b() instanceof Aerometer) {
            Aerometer meter = (Aerometer)stack.func_77973_b();
            carrier = meter.carriers.get(stack);
        }
        return carrier;
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @SideOnly(Side.CLIENT)
    public void onInitClient () {

    }

    @Override
    public UnitVariant getVariantFor(ItemStack stack) {
        // Checked first, so a broken meter shows BROKEN whatever its carrier's pollution is.
        if (isBroken(stack))
            return getVariant(Variants.BROKEN);

        // only works once a carrying entity has been recorded for the stack
        Entity carrier = findCarrierFor(stack);
        if (carrier != null) {
            EntityPollution pollution = WorldData.getEntityPollution(carrier);
            // The predicate accepts every pollutant, so the influence is that of the overall
            // dominant pollutant; with none present it falls back to Percentage.ZERO.
            Percentage influence = pollution
                    .getDominantPollutant(pollutant -> true)
                    .map(pollutant -> pollution.getInfluenceOf(pollutant))
                    .orElse(Percentage.ZERO);

            // Any grade other than HIGH, MEDIUM or LOW falls through to the NORMAL variant below.
            switch (influence.getGrade()) {
                case HIGH: return getVariant(Variants.RED);
                case MEDIUM: return getVariant(Variants.YELLOW);
                case LOW: return getVariant(Variants.GREEN);
            }
        }

        return getVariant(Variants.NORMAL);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity,
                             int itemSlot, boolean isSelected) {
        // Called for each inventory tick, so the carrier entry follows the stack from holder to
        // holder.
        updateCarrier(world, stack, entity);
    }

    public void updateCarrier(World world, ItemStack stack, Entity entity) {
        // Only the client records carriers; the server gets no entries, and findCarrierFor returns
        // null there.
        if (isClientSide(world)) {
            carriers.put(stack, entity);
            // Runs on every store; it replaces the cleaner when none exists yet or when the
            // current one reports isTimeToRun.
            cleanUselessStacks();
        }
    }

    @Override
    public boolean onEntityItemUpdate(EntityItem entityItem) {
        // While the meter lies on the ground, its item entity becomes the carrier, so readings
        // come from the item's own spot.
        updateCarrier(entityItem.field_70170_p, entityItem.func_92059_d(), entityItem);
        // PlayerEvents syncs players only; a dropped aerometer reads its item entity's pollution.
        World world = entityItem.field_70170_p;
        // field_70173_aa counts the ticks the entity has existed, so the modulo sends one update
        // per PlayerEvents.INTERVAL ticks instead of one every tick.
        if (!isClientSide(world) && entityItem.field_70173_aa % PlayerEvents.INTERVAL == 0)
            Main.instance.getConnection().sendToDimension(new EntityPollution.NetMsg(WorldData.getEntityPollution(entityItem)), world.field_73011_w.getDimension());
        return super.onEntityItemUpdate(entityItem);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        // Adds one line per PollutionInfo of the carrier: the pollutant's colour, its name, and
        // its influence as coloured text.
        if (notBroken(stack)) {
            // only works once a carrying entity has been recorded for the stack
            Entity carrier = findCarrierFor(stack);
            if (carrier != null) {
                EntityPollution pollution = WorldData.getEntityPollution(carrier);
                pollution.getInfos()
                        .map(PollutionInfo::getPollutant)
                        .forEach(pollutant -> tooltip.add(
                                    pollutant.getTextColor() +
                                    pollutant.func_149732_F() + ": " +
                                    pollution.getInfluenceOf(pollutant).toColoredText()
                                ));
            }
        }

        // The world can be null when a tooltip is built outside a world, so the debug lines need
        // both debug mode and a world.
        if (ForgeMain.isDebugMode() && world != null) {
            tooltip.add("Debug:");
            tooltip.add("Spawned Entities: " + WorldData.getData(world)
                        .getPollutantEntityLimiter().getTotalAmount());
        }

        // The inherited tooltip lines are appended after the meter's own lines.
        super.func_77624_a(stack, world, tooltip, flag);
    }

    /**
     * An inner class, so that it can reach this item's carriers map.
     */
    public class Cleaner extends ForgeCacheCleaner {

        public Cleaner(CommonTime.Interval runInterval) {
            super(runInterval);
        }

        @Override
        public void run() {
            // Removing through the iterator allows entries to be dropped while the map is being
            // walked.
            Iterator<Map.Entry<ItemStack, Entity>> iterator = carriers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ItemStack, Entity> entry = iterator.next();
                ItemStack stack = entry.getKey();
                Entity entity = entry.getValue();
                // An entry is kept only while its stack is non-empty and its recorded entity still
                // holds that stack.
                if (stack.func_190926_b() || !ForgeEntity.hasStack(entity, stack))
                    iterator.remove();
            }
        }
    }
    private Cleaner cleaner;
    private void cleanUselessStacks() {
        // Each new Cleaner is built with a 10-second interval.
        if (cleaner == null || cleaner.isTimeToRun())
            cleaner = new Cleaner(CommonTime.Interval.seconds(10));
    }

}
