/*
 * Entry point of the mod: Forge lifecycle handlers build the config, block groups, containers,
 * emitters and smoker, and register the pump tile entity, two network messages and the world event
 * listener. In preInit the config is set before the block sets are built, and Smoker gets its own
 * unit config file beside the main one. The built sets sit in static fields behind static getters,
 * which stay null until preInit has run. The creative tab cycles its icon among the chimneys taken
 * from those containers.
 */
package com.dranonor.minecraft.mods.adchimneys;

import com.dranonor.common.CommonTime;
import com.dranonor.minecraft.forge.ForgeCreativeTab;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.IForgeUnit;
import com.dranonor.minecraft.mods.adchimneys.blocks.Smoker;
import com.dranonor.minecraft.mods.adchimneys.blocks.TileEntityPump;
import com.dranonor.minecraft.mods.adchimneys.init.Containers;
import com.dranonor.minecraft.mods.adchimneys.init.Emitters;
import com.dranonor.minecraft.mods.adchimneys.init.Groups;
import com.dranonor.minecraft.mods.adchimneys.network.EmitterPosMsg;
import com.dranonor.minecraft.mods.adchimneys.network.SmokePosMsg;
import com.dranonor.minecraft.mods.adchimneys.world.Events;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The dependency string requires forgeendertech and orders this mod after every other mod.
 */
@Mod(modid = Main.ID, name = Main.NAME, version = "1.12.2-3.5.14.0",
        guiFactory = Main.GUI_FACTORY,
        acceptedMinecraftVersions = "[1.12.2]",
        dependencies = "required-after:forgeendertech@[1.12.2-4.5.2.0,);after:*")
public class Main extends ForgeMod {

    public static final String ID = "adchimneys";
    public static final String NAME = "Advanced Chimneys";
    /**
     * Binary name of the nested Config.Factory, using "$" for the inner class; Forge resolves it
     * from this string, so it must match the real class path.
     */
    public static final String GUI_FACTORY = "com.dranonor.minecraft.mods.adchimneys.Config$Factory";

    /**
     * Tab whose icon getter swaps to a random chimney at most every two seconds.
     */
    public static final ForgeCreativeTab CREATIVE_TAB = new ForgeCreativeTab(ID) {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_78016_d() {
            // The interval is only checked when the icon is requested, so the icon changes on the
            // next draw after two seconds, not on a timer.
            if (isTimeToChangeIcon(CommonTime.Interval.seconds(2))) {
                // Depends on containers having been built in preInit before the tab is first
                // drawn.
                setRandomIconFrom(getChimneys().getAll());
            }
            return super.func_78016_d();
        }
    };

    @Mod.Instance(ID)
    public static Main instance;

    /**
     * Assigned once in preInit and read through the static getters below.
     */
    private static Containers containers;
    private static Emitters emitters;
    private static Smoker smoker;

    @Override
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        printInitMsg(event);

        // The config must be set here, before the groups and block sets are built from this mod.
        setConfig(new Config(getId(), event));

        Groups.init(this);
        containers = new Containers(this);
        emitters = new Emitters(this);
        // The smoker's settings go to a separate unit config file in the config directory, named
        // by the Smoker class registration name.
        smoker = new Smoker(this, new UnitConfig(getConfig().getConfigDir(), IForgeUnit.getClassRegName(Smoker.class)));

        // The pump tile entity is registered under the name "emitter".
        getRegistrator().registerTileEntity(TileEntityPump.class, "emitter");
        // Smoke positions are handled on the client, and emitter positions are handled on the
        // server.
        getRegistrator().registerNetMessageHandledOnClient(SmokePosMsg.class, SmokePosMsg.Handler.class);
        getRegistrator().registerNetMessageHandledOnServer(EmitterPosMsg.class, EmitterPosMsg.Handler.class);
        MinecraftForge.EVENT_BUS.register(Events.class);

        // The parent preInit runs last, after all of this mod's own objects and registrations
        // exist.
        super.preInit(event);
    }

    @Override
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        printInitMsg(event);
        super.init(event);
    }

    @Override
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        printInitMsg(event);
        super.postInit(event);
    }

    @Override
    @Mod.EventHandler
    @SideOnly(Side.CLIENT)
    public void initClient(FMLInitializationEvent event) {
        // Sets an initial icon at client init so the tab shows a chimney before the first
        // two-second interval passes.
        CREATIVE_TAB.setRandomIconFrom(getChimneys().getAll());
        super.initClient(event);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ForgeMod getInstance() {
        return instance;
    }

    public static Smoker getSmoker() {
        return smoker;
    }

    /**
     * Despite its name, this returns the Containers set, which holds chimneys, vents and pumps.
     */
    public static Containers getChimneys() {
        return containers;
    }

    public static Emitters getEmitters() {
        return emitters;
    }
}
