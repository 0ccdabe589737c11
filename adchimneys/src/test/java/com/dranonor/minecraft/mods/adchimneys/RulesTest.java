/*
 * Checks the smoke arithmetic and config rules that the job tests build on, partly on plain Smoke
 * and Collector objects and partly on the worlds Boot builds. The numbers here, such as patency
 * scaling amount and intensity, the ninth-root scale drop and the vent's split, explain values
 * asserted in JobsTest.
 */
package com.dranonor.minecraft.mods.adchimneys;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.mods.adchimneys.blocks.Container;
import com.dranonor.minecraft.mods.adchimneys.init.Groups;
import com.dranonor.minecraft.mods.adchimneys.smoke.Collector;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;
import com.dranonor.minecraft.mods.adchimneys.world.WorldData;

import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** The rules the jobs rest on: transfer through containers, color probability, groups. */
class RulesTest {
    /**
     * Full alpha, so by the color test it shows in about 255 of 256 picks.
     */
    static final ColorARGB RED = ColorARGB.from(0xffff0000);

    @AfterEach
    void resetConfig() {
        Main.instance.getConfig().reload();
    }

    @Test
    void containersLowerSmokeByPatencyAddTheirColorAndFlowsMerge() {
        // Patency 0.5 halves amount 8 to 4 and intensity 4 to 2, and multiplies scale 2.0 by 0.5
        // to the power 1/9, about 1.85.
        Smoke smoke = new Smoke(8, 4, 2.0f).transferThrough(0.5f, RED);
        assertEquals(4, smoke.getAmount(), 1e-6);
        assertEquals(2, smoke.getIntencity(), 1e-6);
        assertEquals(2.0 * Math.pow(0.5, 1 / 9.0), smoke.getScale(), 1e-5);
        // The container's color is added to the smoke's color list.
        assertEquals(Collections.singletonList(RED), smoke.getAllColors());
        Collector collector = new Collector(smoke);
        // Merging adds amounts, 4 + 3 = 7, and intensities, 2 + 1 = 3, while the scale ends at
        // 2.5, above the first flow's 1.85.
        collector.addSmoke(new Smoke(3, 1, 2.5f));
        assertEquals(7, collector.getSmoke().getAmount(), 1e-6);
        assertEquals(3, collector.getSmoke().getIntencity(), 1e-6);
        assertEquals(2.5f, collector.getSmoke().getScale(), 1e-6);
    }

    @Test
    void ventSplitsSmokeAsideAndOnlyAnActivePumpLetsItThrough() {
        WorldServer world = Boot.newWorlds();
        Container stone = Boot.container("stone");
        BlockPos vented = Boot.furnace(new BlockPos(0, 64, 0), true), pumped = Boot.furnace(new BlockPos(10, 64, 0), true);
        BlockPos vent = vented.func_177981_b(2), pump = pumped.func_177984_a();
        world.func_175656_a(vented.func_177984_a(), stone.func_176223_P());
        // Meta 1 is the vent, two blocks above the furnace, with chimneys east and west of it.
        world.func_175656_a(vent, stone.func_176203_a(1));
        world.func_175656_a(vent.func_177972_a(EnumFacing.EAST), stone.func_176223_P());
        world.func_175656_a(vent.func_177972_a(EnumFacing.WEST), stone.func_176223_P());
        // Meta 2, the pump, sits straight above the second furnace and is unpowered for now.
        world.func_175656_a(pump, stone.func_176203_a(2));
        // The blocks were set, not placed, so both furnaces are tracked by hand.
        WorldData.getData(world).updateSmokeEmitterAt(vented);
        WorldData.getData(world).updateSmokeEmitterAt(pumped);
        Boot.tick(20);
        // 4 through a vent (patency 0.75) gives 3, half to each side chimney.
        assertEquals(1.5f, Boot.clientSmoke().get(vent.func_177972_a(EnumFacing.EAST).func_177984_a()).getAmount(), 1e-6);
        assertEquals(1.5f, Boot.clientSmoke().get(vent.func_177972_a(EnumFacing.WEST).func_177984_a()).getAmount(), 1e-6);
        // Nothing leaves the vent's top, and the unpowered pump passes nothing.
        assertNull(Boot.clientSmoke().get(vent.func_177984_a()));
        assertNull(Boot.clientSmoke().get(pump.func_177984_a()));
        world.func_175656_a(pump.func_177972_a(EnumFacing.NORTH), Boot.block("redstone_block").func_176223_P());
        Boot.tick(20);
        // Powered from the north, the pump passes the full 4 on the next update.
        assertEquals(4, Boot.clientSmoke().get(pump.func_177984_a()).getAmount(), 1e-6);
    }

    @Test
    void colorAlphaIsTheChanceOfShowingIt() {
        Smoke red = new Smoke(1, 1, 1, RED), half = new Smoke(1, 1, 1, ColorARGB.from(0x7f00ff00));
        int redShown = 0, halfShown = 0;
        // 4000 picks each; for alpha 0x7f the expected count is about 4000 × 127/256 ≈ 1984, well
        // inside the bounds of 1600 and 2400.
        for (int i = 0; i < 4000; i++) {
            redShown += red.pickColor().equals(RED) ? 1 : 0;
            halfShown += half.pickColor().equals(Smoke.defaultColor) ? 0 : 1;
        }
        // 0xff shows almost always (255 of 256), 0x7f about half the time.
        assertTrue(redShown > 3900 && halfShown > 1600 && halfShown < 2400, redShown + " " + halfShown);
        // Alpha 0 drops the color from the list entirely.
        assertTrue(new Smoke(1, 1, 1, ColorARGB.from(0x00ff0000)).getAllColors().isEmpty());
    }

    @Test
    void groupsMatchByNameInOrderAndSwitchTheirContainers() {
        // stonebrick holds both stone and brick in its name yet lands in STONE, so the group that
        // matches first wins.
        assertEquals(Groups.TERRACOTTA, Boot.container("hardened_clay").getGroup());
        assertEquals(Groups.SANDSTONE, Boot.container("sandstone").getGroup());
        assertEquals(Groups.STONE, Boot.container("stonebrick").getGroup());
        assertEquals(Groups.BRICK, Boot.container("nether_brick").getGroup());
        assertEquals(Groups.OTHER, Boot.container("glass").getGroup());
        // Writing groups.cfg and running init again switches the brick group off, and its
        // containers with it.
        Boot.write("adchimneys/groups.cfg", "[Groups]\nbrick=false\n");
        Groups.init(Main.instance);
        try {
            assertFalse(Boot.container("brick_block").isEnabled());
            assertTrue(Boot.container("stone").isEnabled());
        } finally {
            // Runs even when an assertion fails, so the brick setting does not reach later tests.
            Boot.write("adchimneys/groups.cfg", "");
            Groups.init(Main.instance);
        }
    }
}
