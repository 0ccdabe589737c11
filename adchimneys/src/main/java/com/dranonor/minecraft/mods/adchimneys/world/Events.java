package com.dranonor.minecraft.mods.adchimneys.world;

import com.dranonor.minecraft.forge.math.GameTime;
import com.dranonor.minecraft.mods.adchimneys.Main;
import com.dranonor.minecraft.mods.adchimneys.network.EmitterPosMsg;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Drives smoke: each server world updates it every serverUpdateInterval, the client renders what it
 * received and asks for the emitters its player uses, and a world's data goes when the world unloads.
 */
public class Events {
    public static final GameTime serverUpdateInterval = GameTime.seconds(1);

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        if ((event.side == Side.SERVER) && (event.phase == TickEvent.Phase.END) && serverUpdateInterval.pastIn(event.world)) {
            WorldData.getData(event.world).update();
        }
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if ((event.phase == TickEvent.Phase.END) && (minecraft.field_71441_e != null) && (minecraft.field_71439_g != null)) {
            WorldData.getData(minecraft.field_71441_e).getSmokeLocations().render(minecraft.field_71441_e, minecraft.field_71439_g.func_180425_c());
        }
    }

    /**
     * A player using an emitter, e.g. fueling a furnace, asks the server to track it, as it may stand
     * under a chimney built before it.
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getWorld().field_72995_K && (Main.getEmitters().findBy(event.getWorld(), event.getPos()) != null)) {
            Main.instance.getConnection().sendToServer(new EmitterPosMsg(event.getPos()));
        }
    }

    @SubscribeEvent
    public static void onWorldUnload(WorldEvent.Unload event) {
        WorldData.removeDataFor(event.getWorld());
    }
}
