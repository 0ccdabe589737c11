/*
 * Server-side handlers sync each player's pollution to its client every INTERVAL ticks. On the
 * same schedule they damage and affect living entities, letting worn protective items absorb the
 * damage first, and a left click on a gas block pushes it. The nested Smog class reads the client
 * player's pollution each client tick into static density and colour. The fog density handler, the
 * fog colour handler and the sky colour hook in WorldData then read those values.
 */
package com.dranonor.minecraft.mods.adpother.events;

import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.entities.ForgeEntity;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.GasEmission;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.pollution.EntityPollution;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Pollution against players and other living entities. Registered on the event bus as a class;
 * Smog only on the client.
 */
public class PlayerEvents {

    public static final DamageSource POLLUTION = new DamageSource("pollution").func_76348_h();

    /**
     * Ticks between two pollution checks of an entity, and between two syncs to a player.
     */
    public static final int INTERVAL = 20;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        EntityPlayer player = event.player;
        // Only the END phase and only server-side players are synced. The tick counter must be a
        // multiple of INTERVAL, so a player is synced at its ticks 0, 20, 40 and so on.
        if (event.phase == TickEvent.Phase.END && player instanceof EntityPlayerMP && player.field_70173_aa % INTERVAL == 0)
            Main.instance.getConnection().sendTo(new EntityPollution.NetMsg(WorldData.getEntityPollution(player)), (EntityPlayerMP) player);
    }

    /**
     * Worn respirators take the damage into their filters first; what is left hurts. Negative
     * effects apply only to entities without protection.
     */
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase living = event.getEntityLiving();
        // Client copies return at once, as do ticks off the INTERVAL grid, so each entity is
        // checked once every 20 of its own ticks.
        if (!ForgeEntity.isServerSide(living) || living.field_70173_aa % INTERVAL != 0)
            return;
        EntityPollution pollution = WorldData.getEntityPollution(living);
        for (Pollutant<?> pollutant : Main.getPollutants().getAll()) {
            // The direct contact flag is worked out once and used both by the affect check and by
            // the negative effects.
            boolean directContact = pollution.isDirectContactWith(pollutant);
            if (!pollutant.canAffectEntity(living, directContact))
                continue;
            int damage = pollution.getDamageFrom(pollutant);
            Map<ItemStack, IStorageItem> items = pollutant.getProtectiveItems(living);
            for (Map.Entry<ItemStack, IStorageItem> entry : items.entrySet())
                damage -= entry.getValue().fill(entry.getKey(), pollutant, damage);
            if (damage > 0)
                living.func_70097_a(POLLUTION, damage);
            // Effects are skipped whenever any protective item was found, even if the damage was
            // not fully absorbed.
            if (items.isEmpty())
                pollutant.applyNegativeEffectsTo(living, pollution.getInfluenceOf(pollutant), directContact);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        World world = event.getWorld();
        Block block = world.func_180495_p(event.getPos()).func_177230_c();
        // Only GasEmission blocks are pushed, and only when the event names a face, because that
        // face is passed to pushedBy.
        if (block instanceof GasEmission && event.getFace() != null)
            ((GasEmission) block).pushedBy(world, event.getPos(), event.getEntityPlayer(), event.getFace());
    }

    /**
     * The client's smog, from the dominant pollutant around the player (synced by NetMsg).
     */
    public static class Smog {

        public static boolean renderSmog = true;
        public static boolean colorSky = true;
        @Nullable
        public static ColorARGB color;

        /**
         * Smog counts only from a density of 0.1. The fog density is 0.1 times the smog density,
         * so it ranges from 0.01 at the threshold to 0.1 at density 1.
         */
        public static final float MIN_DENSITY = 0.1F;
        public static final float MAX_FOG_DENSITY = 0.1F;

        private static float density;

        public static boolean enoughDensity() {
            return density >= MIN_DENSITY;
        }

        @SideOnly(Side.CLIENT)
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END)
                return;
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            // Both values are reset every tick, so with no player, or no dominant pollutant, the
            // smog disappears at once.
            density = 0F;
            color = null;
            if (player != null) {
                EntityPollution pollution = WorldData.getEntityPollution(player);
                pollution.getDominantPollutant(pollutant -> true).ifPresent(pollutant -> {
                    // The influence as a fraction, capped at 1. For example, an influence of 150%
                    // gives density 1.
                    density = Math.min(1F, pollution.getInfluenceOf(pollutant).toFraction());
                    // The map colour of the default block's material, made fully opaque by setting
                    // the alpha byte.
                    color = ColorARGB.from(0xff000000 | pollutant.func_176223_P().func_185904_a().func_151565_r().field_76291_p);
                });
            }
        }

        @SideOnly(Side.CLIENT)
        @SubscribeEvent
        public static void onFogDensity(EntityViewRenderEvent.FogDensity event) {
            if (renderSmog && enoughDensity()) {
                event.setDensity(MAX_FOG_DENSITY * density);
                // Forge applies the density set here only when the event is cancelled.
                event.setCanceled(true);
            }
        }

        /**
         * The fog colour moves from vanilla's toward the pollutant's as the smog thickens.
         */
        @SideOnly(Side.CLIENT)
        @SubscribeEvent
        public static void onFogColors(EntityViewRenderEvent.FogColors event) {
            if (renderSmog && enoughDensity() && color != null) {
                // A linear blend: vanilla red 0.8, pollutant red 0.2 and density 0.5 give 0.8 +
                // (0.2 - 0.8) * 0.5 = 0.5.
                event.setRed(event.getRed() + (color.getRed().toFloat() - event.getRed()) * density);
                event.setGreen(event.getGreen() + (color.getGreen().toFloat() - event.getGreen()) * density);
                event.setBlue(event.getBlue() + (color.getBlue().toFloat() - event.getBlue()) * density);
            }
        }
    }
}
