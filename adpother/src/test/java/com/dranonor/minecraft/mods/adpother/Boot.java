/*
 * Sets the game up once in a static initializer, then offers helpers that tests call in order:
 * newWorlds first, then place, tick and run against the fresh world. Config files are written
 * before preInit so the mod reads them at start. REPLIES collects chat text from the player that
 * newWorlds creates, and run clears it and returns a copy.
 */
package com.dranonor.minecraft.mods.adpother;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Boots adpother once as Forge would, on a temp config folder, with /pother registered; each test
 * gets new worlds: a server world of 3x3 loaded chunks around the origin and the client's copy,
 * joined by a player at P.
 */
final class Boot {
    /**
     * The nanoTime suffix gives each JVM run a new folder, so no earlier run's configs are read.
     */
    static final File CONFIG = new File(System.getProperty("java.io.tmpdir"), "adpother-test-" + System.nanoTime());
    /**
     * Block x 8, z 8 sits mid-way in chunk 0,0, so the player and any chunk lookup at P fall in
     * the centre chunk.
     */
    static final BlockPos P = new BlockPos(8, 64, 8);
    static final MinecraftServer SERVER = new MinecraftServer();
    static final List<String> REPLIES = new ArrayList<>();
    static WorldServer world;
    static WorldClient client;
    static EntityPlayerMP player;

    static {
        // Set before the start, as an admin would: a custom emitter and a desert biome config.
        write("adpother/emitters/lit_furnace.cfg", "[Source]\nrelatedId=minecraft:lit_furnace\ncarbon=2.0\n");
        // JobsTest and RulesTest rely on these values: critical amount 100 in the desert, walkable
        // clouds there, and full sulfur absorption under acid rain.
        write("adpother/biomes/minecraft_desert.cfg", "[Biome]\nid=2\nenabled=true\n[carbon]\ncriticalAmount=100\nwalkableClouds=true\n[sulfur]\nabsorbtionChance=100\n");
        // These ids are marked as loaded before preInit, so any code that checks them at start
        // sees them present.
        Loader.LOADED_MODS.addAll(Arrays.asList("forgeendertech", Main.ID, "forestry", "gregtech", "tconstruct", "mts", "dynamictrees", "baubles"));
        Main.instance = new Main();
        // The lifecycle calls keep Forge's order, and serverStarting comes last because it takes
        // SERVER.
        Main.instance.preInit(new FMLPreInitializationEvent(Side.CLIENT, CONFIG, Main.ID));
        // As Forge does, after every mod's preInit.
        ToolsTest.registerOtherMods();
        Main.instance.init(new FMLInitializationEvent(Side.CLIENT));
        Main.instance.initClient(new FMLInitializationEvent(Side.CLIENT));
        Main.instance.postInit(new FMLPostInitializationEvent(Side.CLIENT));
        Main.instance.serverStarting(new FMLServerStartingEvent(SERVER));
    }

    static void write(String file, String text) {
        try {
            File f = new File(CONFIG, file);
            // Missing folders such as adpother/emitters are created first. An IOException is
            // rethrown unchecked, so the static block and its callers need no throws clause.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static WorldServer newWorlds() {
        Minecraft mc = Minecraft.func_71410_x();
        // Skipped on the first call, while world is still null. After that, the old pair is
        // unloaded through the event bus before being replaced.
        if (world != null) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(client));
        }
        world = new WorldServer(0);
        world.field_73061_a = SERVER;
        SERVER.field_71305_c = new WorldServer[] { world };
        // Chunk coordinates -1 to 1 cover blocks -16 to 31 on x and z, which is the range the
        // tests scan.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) world.func_72964_e(x, z);
        // An anonymous subclass whose override records each message's text in REPLIES; this is how
        // run sees command output.
        player = new EntityPlayerMP(world) {
            @Override
            public void func_145747_a(ITextComponent text) {
                REPLIES.add(text.func_150260_c());
            }
        };
        // Adding 0.5 puts the player at the block's centre, 8.5 64 8.5.
        player.func_70107_b(P.func_177958_n() + 0.5, P.func_177956_o(), P.func_177952_p() + 0.5);
        world.func_72838_d(player);
        mc.field_71441_e = client = new WorldClient(0);
        mc.field_71439_g = new EntityPlayerSP(client, new NetHandlerPlayClient(player.field_71135_a));
        // The client player copies the server player's id and position, so the client copy refers
        // to the same entity.
        mc.field_71439_g.func_145769_d(player.func_145782_y());
        mc.field_71439_g.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        client.func_72838_d(mc.field_71439_g);
        return world;
    }

    /** Server and client ticks. */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            SERVER.func_71217_p();
            Minecraft.func_71410_x().func_71407_l();
        }
    }

    static BlockPos place(BlockPos pos, IBlockState state) {
        world.func_175656_a(pos, state);
        return pos;
    }

    /** Runs a command as the player and returns its replies. */
    static List<String> run(String command) {
        // REPLIES is cleared first so only this command's replies are returned, and the copy keeps
        // later runs from changing the returned list.
        REPLIES.clear();
        SERVER.func_71187_D().func_71556_a(player, command);
        return new ArrayList<>(REPLIES);
    }
}
