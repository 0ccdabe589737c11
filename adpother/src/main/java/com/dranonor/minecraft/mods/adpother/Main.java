/*
 * Entry point of the pollution mod under Forge. The lifecycle handlers create each unit in a fixed
 * order, register entities, a tile entity, network messages and event handlers, and then hand over
 * to the ForgeMod base class. The units sit in static fields so that the static event handlers and
 * other code can reach them through the getters. Three event handlers drive pollution at run time:
 * the end of each world tick runs scheduled emissions, unloads drop per-world data, and entities
 * that match an emitter get emissions scheduled.
 */
package com.dranonor.minecraft.mods.adpother;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.mods.adpother.blocks.Filter;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.entities.PollutantFreeAir;
import com.dranonor.minecraft.mods.adpother.events.AnvilEvents;
import com.dranonor.minecraft.mods.adpother.events.PlayerEvents;
import com.dranonor.minecraft.mods.adpother.init.Armors;
import com.dranonor.minecraft.mods.adpother.init.Blocks;
import com.dranonor.minecraft.mods.adpother.init.Breakables;
import com.dranonor.minecraft.mods.adpother.init.Emitters;
import com.dranonor.minecraft.mods.adpother.init.Fluids;
import com.dranonor.minecraft.mods.adpother.init.Fuels;
import com.dranonor.minecraft.mods.adpother.init.Items;
import com.dranonor.minecraft.mods.adpother.init.Pollutants;
import com.dranonor.minecraft.mods.adpother.init.Respirators;
import com.dranonor.minecraft.mods.adpother.init.Sources;
import com.dranonor.minecraft.mods.adpother.init.Torches;
import com.dranonor.minecraft.mods.adpother.items.VacuumTube;
import com.dranonor.minecraft.mods.adpother.pollution.EntityPollution;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Forge requires forgeendertech at the given version or newer and loads this mod after all others;
 * guiFactory points to the config screen factory.
 */
@Mod(modid = Main.ID, name = Main.NAME, version = "1.12.2-1.0.0.0",
        guiFactory = Main.GUI_FACTORY,
        acceptedMinecraftVersions = "[1.12.2]",
        dependencies = "required-after:forgeendertech@[1.12.2-4.5.2.0,);after:*")
public class Main extends ForgeMod {

    public static final String ID = "adpother";
    public static final String NAME = "adpother";
    /**
     * Uses the binary name with $ because Forge loads the nested Factory class by name.
     */
    public static final String GUI_FACTORY = "com.dranonor.minecraft.mods.adpother.Config$Factory";

    /**
     * Filled in by Forge with the loaded mod instance; getInstance hands it to the base class.
     */
    @Mod.Instance(ID)
    public static Main instance;

    /**
     * Static so that the static subscribers, such as onEntityJoinWorld, can use them.
     */
    private static Sources sources;
    private static Fluids fluids;
    private static Pollutants pollutants;
    private static Fuels fuels;
    private static Breakables breakables;
    private static Respirators respirators;
    private static Emitters emitters;
    private static Torches torches;

    @Override
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        printInitMsg(event);

        // The sources come before the config, whose init reads their switches.
        sources = new Sources();
        setConfig(new Config(getId(), event));

        fluids = new Fluids(this);
        pollutants = new Pollutants(this);
        new Blocks(this);
        new Items(this);
        // After the items it finds respirators by.
        respirators = new Respirators();
        new Armors(this);
        fuels = new Fuels(this);
        breakables = new Breakables(this);
        emitters = new Emitters(this);
        torches = new Torches(this);

        // Ids 0 and 1 are unique within the mod. Both entities are tracked within 64 blocks, but
        // pollutants send updates every tick with velocity, while free air updates every 20 ticks
        // without it.
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "pollutant"), EntityPollutant.class, "pollutant", 0, this, 64, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "pollutant_free_air"), PollutantFreeAir.class, "pollutant_free_air", 1, this, 64, 20, false);
        getRegistrator().registerTileEntity(Filter.Tile.class, "filter");
        // Entity pollution goes to clients, and vacuum tube requests go to the server.
        getRegistrator().registerNetMessageHandledOnClient(EntityPollution.NetMsg.class, EntityPollution.NetMsg.Handler.class);
        getRegistrator().registerNetMessageHandledOnServer(VacuumTube.ExhaustMsg.class, VacuumTube.ExhaustMsg.Handler.class);
        // Registering the class rather than an instance subscribes only its static @SubscribeEvent
        // methods, so the handlers below are static.
        MinecraftForge.EVENT_BUS.register(Main.class);
        MinecraftForge.EVENT_BUS.register(PlayerEvents.class);
        MinecraftForge.EVENT_BUS.register(AnvilEvents.class);

        // The base preInit runs last, once all units and registrations above are in place.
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
        // After the units' post-init, so every pollutant has its biome properties.
        WorldData.initBiomeConfigs();
    }

    @Override
    @Mod.EventHandler
    @SideOnly(Side.CLIENT)
    public void initClient(FMLInitializationEvent event) {
        // Smog handling exists only on the client, so it is registered here and not in preInit,
        // which runs on both sides.
        MinecraftForge.EVENT_BUS.register(PlayerEvents.Smog.class);
        super.initClient(event);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Adds the mod's command to each starting server.
        event.registerServerCommand(new Command());
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // World tick events fire twice per tick, at START and END; checking for END runs scheduled
        // emissions once per tick, after the world has updated.
        if (event.phase == TickEvent.Phase.END)
            WorldData.updateScheduledEmissions(event.world);
    }

    @SubscribeEvent
    public static void onWorldUnload(WorldEvent.Unload event) {
        // Drops the pollution data kept for this world, so an unloaded world's state is not kept
        // or reused.
        WorldData.removeDataFor(event.getWorld());
    }

    /**
     * Entity emitters (vehicles) emit while the entity lives.
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Null for entities that match no emitter; only matching entities get an emission
        // scheduled.
        Emitter emitter = emitters.findBy(event.getEntity());
        if (emitter != null)
            WorldData.scheduleEmissionFor(event.getEntity(), emitter);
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
        // Returns the static instance Forge injected.
        return instance;
    }

    /**
     * The getters return null before preInit.
     */
    public static Sources getSources() {
        return sources;
    }

    public static Fluids getFluids() {
        return fluids;
    }

    public static Pollutants getPollutants() {
        return pollutants;
    }

    public static Fuels getFuels() {
        return fuels;
    }

    public static Breakables getBreakables() {
        return breakables;
    }

    public static Respirators getRespirators() {
        return respirators;
    }

    public static Emitters getEmitters() {
        return emitters;
    }

    public static Torches getTorches() {
        return torches;
    }
}
