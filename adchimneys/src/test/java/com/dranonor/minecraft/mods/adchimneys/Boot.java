/*
 * Starts the mod once for the whole test run and builds fresh worlds for each test. The static
 * block runs on the first use of Boot: it writes preset config files into a new temp folder, then
 * calls the four lifecycle handlers in Forge's order. newWorlds swaps in a new server world, a
 * client world and a pair of players whose connection joins them. The helpers below act on
 * whatever the world field holds, so place, furnace and tick target the world newWorlds (or a
 * test) last put there.
 */
package com.dranonor.minecraft.mods.adchimneys;

import com.dranonor.minecraft.mods.adchimneys.blocks.Container;
import com.dranonor.minecraft.mods.adchimneys.world.SmokeLocations;
import com.dranonor.minecraft.mods.adchimneys.world.WorldData;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Boots the mod once as Forge would, on a temp config folder holding a few settings from an earlier
 * start, and gives each test new worlds: a server world and the client's copy, joined by a player.
 */
final class Boot {
    /**
     * The System.nanoTime() suffix keeps each run's configs apart from folders left by earlier
     * runs in the same temp directory.
     */
    static final File CONFIG = new File(System.getProperty("java.io.tmpdir"), "adchimneys-test-" + System.nanoTime());
    /**
     * Current server world; tick and the block helpers use it, and a test may swap it briefly, as
     * the Nether case in JobsTest does.
     */
    static WorldServer world;
    static EntityPlayerMP player;

    static {
        // The files are written before preInit so that preInit finds them and reads them as
        // settings from an earlier start.
        write("adchimneys.cfg", "[Smoke]\nmaxScale=3.0\n");
        write("adchimneys/containers/glass.cfg", "[glass]\ncolor=0xff0000ff\n");
        write("adchimneys/emitters/torch.cfg", "[Emitter]\nrelatedBlockId=minecraft:torch\n[Smoke]\namount=3\n");
        // Set by hand because no Forge loader injects it here; the tests' config reload reaches
        // the mod through this field.
        Main.instance = new Main();
        Main.instance.preInit(new FMLPreInitializationEvent(Side.CLIENT, CONFIG, Main.ID));
        Main.instance.init(new FMLInitializationEvent(Side.CLIENT));
        Main.instance.initClient(new FMLInitializationEvent(Side.CLIENT));
        Main.instance.postInit(new FMLPostInitializationEvent(Side.CLIENT));
    }

    static void write(String file, String text) {
        try {
            File f = new File(CONFIG, file);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Unchecked, so the static initializer and the tests can call write without declaring
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    static WorldServer newWorlds() {
        Minecraft mc = Minecraft.func_71410_x();
        // Null only on the first call; later calls first post unload events for the old server and
        // client worlds, so listeners can drop what they kept for them.
        if (world != null) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        }
        // Dimension 0. The server is not stored, because tick reaches it through the world.
        world = new WorldServer(0);
        new MinecraftServer(world);
        player = new EntityPlayerMP(world);
        mc.field_71441_e = new WorldClient(0);
        // The client player's net handler wraps the server player's connection, and the tests rely
        // on sendToAll messages reaching the client world over it.
        mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e, new NetHandlerPlayClient(player.field_71135_a));
        // Particles left by an earlier test would throw off the particle counts in the render
        // test.
        mc.field_71452_i.particles.clear();
        return world;
    }

    /**
     * Client and server ticks; 20 make one server update interval. The client ticks first, so the
     * smoke of the last server update is still waiting to be drawn.
     */
    static void tick(int ticks) {
        // tick(20) runs one server update interval, while tick(1) mostly lets the client draw the
        // smoke it already holds.
        for (int i = 0; i < ticks; i++) {
            Minecraft.func_71410_x().func_71407_l();
            world.func_73046_m().func_71217_p();
        }
    }

    /** Placed by the player, as an item block would. */
    static BlockPos place(BlockPos pos, IBlockState state) {
        world.func_175656_a(pos, state);
        // Runs the block's placement callback with the Boot player and an empty stack; a plain
        // state set skips it, and JobsTest relies on that difference.
        state.func_177230_c().func_180633_a(world, pos, state, player, ItemStack.field_190927_a);
        return pos;
    }

    static BlockPos furnace(BlockPos pos, boolean burning) {
        world.func_175656_a(pos, Blocks.field_150460_al.func_176223_P());
        if (burning) {
            TileEntityFurnace tile = (TileEntityFurnace) world.func_175625_s(pos);
            // Slot 0 is the furnace input and slot 1 its fuel; one update then lights it, turning
            // the block into the lit furnace that JobsTest checks for.
            tile.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 64, 0));
            tile.func_70299_a(1, new ItemStack(Item.func_111206_d("coal"), 64, 0));
            tile.func_73660_a();
        }
        return pos;
    }

    static Block block(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
    }

    static Container container(String related) {
        // Matches on the related block's registry name, such as stone or hardened_clay; get throws
        // NoSuchElementException when no container matches.
        return Main.getChimneys().getAll().stream().filter(c -> c.getRelatedId().getRegName().equals(related)).findFirst().get();
    }

    static SmokeLocations clientSmoke() {
        // The client world's smoke map, where SmokePosMsg deliveries from the server land.
        return WorldData.getData(Minecraft.func_71410_x().field_71441_e).getSmokeLocations();
    }
}
