/*
 * Boots the example server through Start and checks two outcomes. The first checks that console
 * commands reach adpother's command and that both mods write their config files. The second checks
 * that furnace gas placed in the world leaves through a chimney column beside the furnace and
 * rises above it after server ticks. The first test goes through main and its transforming class
 * loader; the second calls run directly, using the classes as the test loaded them.
 */
package com.dranonor.minecraft.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

class StartTest {

    @Test
    void bootsBothModsAndRunsConsoleCommands() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Commands print their replies to System.out during main, so that stream is captured here
        // with autoflush on.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Start.main(new String[] {"pother gen carbon 50", "pother info", "pother gen"});
        } finally {
            // Restored in finally, so a failed boot does not keep swallowing later test output.
            System.setOut(console);
        }
        // Both files come from the pre-initialization events, whose config folder is the relative
        // run/config that Start uses.
        assertTrue(new File("run/config/adchimneys.cfg").isFile() && new File("run/config/adpother.cfg").isFile());
        String replies = out.toString("UTF-8");
        // The first command sets carbon to 50, so info is expected to report it as 50.0000.
        assertTrue(replies.contains("carbon.name=50.0000"), replies);
        // pother gen with no arguments is expected to answer with its usage line.
        assertTrue(replies.contains("Usage: /pother <gen"), replies);
    }

    @Test
    void furnaceGasLeavesThroughTheChimneyBesideIt() throws Exception {
        WorldServer world = Start.run(new String[0]).field_71305_c[0];
        BlockPos furnace = new BlockPos(3, 64, 3);
        world.func_175656_a(furnace, Blocks.field_150470_am.func_176223_P());
        Block chimney = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("adchimneys", "stone"));
        world.func_175656_a(furnace.func_177984_a(), Blocks.field_150348_b.func_176223_P());
        // The chimney fills x=4, z=3 from y=64 to 67, so the column's top face is at y=68.
        for (int y = 0; y < 4; y++) world.func_175656_a(furnace.func_177982_a(1, y, 0), chimney.func_176223_P());
        // What the furnace hook reports when the furnace burns a coal block.
        WorldData.FurnaceFuelBurned.handle(world.func_175625_s(furnace), new ItemStack(Item.func_111206_d("coal_block"), 1, 0));
        for (int i = 0; i < 60; i++) world.func_73046_m().func_71217_p();
        // Given into the chimney beside it before the air around it, it rises out of the chimney's top.
        Entity gas = world.field_72996_f.get(0);
        // x=4.5 and z=3.5 are the centre of the chimney column, and y above 68 puts the gas over
        // the column's top face; the failure message shows the height reached.
        assertTrue(gas instanceof EntityPollutant && gas.field_70165_t == 4.5 && gas.field_70161_v == 3.5 && gas.field_70163_u > 68, String.valueOf(gas.field_70163_u));
    }
}
