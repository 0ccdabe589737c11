/*
 * Checks the lower-level rules that JobsTest's behaviours depend on, using the same Boot setup and
 * JobsTest helpers. Each test gets new worlds, sets exact amounts or blocks, and calls pollutant,
 * config and save methods directly instead of waiting on long ticking.
 */
package com.dranonor.minecraft.mods.adpother;

import static com.dranonor.minecraft.mods.adpother.JobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.blocks.Sulfur;
import com.dranonor.minecraft.mods.adpother.config.CustomReplacements;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.io.File;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** The rules the jobs rest on: passing and spreading, acid rain, replacements, saving, command errors. */
@ExtendWith(InGame.class)
class RulesTest {
    /**
     * Short name for the east direction, used by the push and pass checks.
     */
    static final EnumFacing E = EnumFacing.EAST;

    @Test
    void gasPassesOpenBlocksOnlyAndSpreadsSidewaysDownADensityStepOfTwo() {
        WorldServer world = Boot.newWorlds();
        Pollutant<?> carbon = gas("carbon");
        BlockPos next = CLOUD.func_177972_a(E), beyond = next.func_177972_a(E);
        // Each block is placed east of CLOUD in turn; only stone and the mod's gas blocks stop
        // carbon moving east.
        for (String name : "air fire fence iron_bars leaves water stone adpother:sulfur adpother:carbon".split(" "))
            assertEquals(!name.matches("stone|adpother.*"), carbon.canPassThrough(world, Boot.place(next, state(name)), EnumFacing.WEST, E), name);
        // Pushed through a fence to the block beyond; stone stops it. (A gas replaced above moved aside.)
        world = Boot.newWorlds();
        Boot.place(next, state("fence"));
        Boot.place(CLOUD, carbon.withAmount(4));
        // The fence lets the gas pass, so four units cross it and land on the block beyond,
        // leaving CLOUD empty.
        assertTrue(carbon.push(world, CLOUD, E));
        assertEquals(carbon.withAmount(4), at(beyond));
        assertTrue(world.func_175623_d(CLOUD));
        Boot.place(next, state("stone"));
        // With stone in between, a push back west is refused.
        assertFalse(carbon.push(world, beyond, EnumFacing.WEST));
        // At its altitude, one unit moves aside only from a block carrying two more than its neighbour.
        world = Boot.newWorlds();
        Boot.place(CLOUD, carbon.withAmount(1));
        // A direct update call: 1 against an empty neighbour is a step of one and stays. 2 against
        // 0 is a step of two, so one unit moves off and 1 remains.
        carbon.func_180650_b(world, CLOUD, at(CLOUD), world.field_73012_v);
        assertEquals(carbon.withAmount(1), at(CLOUD));
        Boot.place(CLOUD, carbon.withAmount(2));
        carbon.func_180650_b(world, CLOUD, at(CLOUD), world.field_73012_v);
        assertEquals(carbon.withAmount(1), at(CLOUD));
    }

    @Test
    void rainIsAcidFromTheThresholdPercentageOfSulfurAndThenActsFromAfar() {
        WorldServer world = Boot.newWorlds();
        Sulfur sulfur = (Sulfur) gas("sulfur");
        BlockPos grass = Boot.place(Boot.P, state("grass"));
        Optional<EnumFacing> up = Optional.of(EnumFacing.UP);
        // 5% of 512 is 25.6.
        info("sulfur").setAmount(25);
        assertFalse(sulfur.shouldRainBeAcidAt(world, grass) || sulfur.canAffectBlock(world, grass, up, false));
        assertTrue(sulfur.canAffectBlock(world, grass, up, true));
        info("sulfur").setAmount(26);
        assertTrue(sulfur.shouldRainBeAcidAt(world, grass) && sulfur.canAffectBlock(world, grass, up, false));
    }

    @Test
    void customReplacementsKeepWellFormedRulesOfKnownBlocks() {
        // Five rules: stone to gravel and dirt:1 to sand are well formed. "bad" has no parts,
        // minecraft:none names no block and x% is no number, so those three are dropped.
        Boot.write("rules/gas.cfg", "[gas]\ncustomReplacements=10% -> minecraft:stone -> minecraft:gravel; 2% -> minecraft:dirt:1 -> minecraft:sand;"
                + " bad; 3% -> minecraft:glass -> minecraft:none; x% -> minecraft:sand -> minecraft:glass\n");
        CustomReplacements rules = new CustomReplacements(new UnitConfig(new File(Boot.CONFIG, "rules"), "gas"), "gas");
        // Parsing happens here, and the test passes null for the event.
        rules.onPostInit(null);
        IBlockState dirt = state("dirt");
        assertEquals(10, rules.getThresholdFor(state("stone")).getValue(), 1e-6);
        assertSame(state("gravel"), rules.findReplacementFor(state("stone")));
        // The state built from dirt with 1 matches the dirt:1 rule. Plain dirt, glass and sand
        // have no rule, and a block without a rule gets threshold 0.
        assertSame(state("sand"), rules.findReplacementFor(dirt.func_177230_c().func_176203_a(1)));
        assertFalse(rules.containReplacementFor(dirt) || rules.containReplacementFor(state("glass")) || rules.containReplacementFor(state("sand")));
        assertEquals(0, rules.getThresholdFor(dirt).getValue(), 1e-6);
    }

    @Test
    void worldDataSavesNonEmptyChunksWithFractionsAndReadsThemBack() {
        WorldServer world = Boot.newWorlds();
        WorldData data = WorldData.getData(world);
        // This is chunk -2,2, away from P's chunk. Its carbon block and the sulfur fraction at P
        // make two non-empty chunks, while chunk 1,0 gets only an empty dust entry.
        BlockPos far = new BlockPos(-20, 160, 40);
        Boot.place(far, gas("carbon").withAmount(7));
        info("sulfur").setFractAmount(0.25);
        WorldData.getChunkPollution(world, new BlockPos(20, 0, 0)).getOrCreateInfoFor(gas("dust"));
        // The data is dirty before the write and clean after it.
        assertTrue(data.func_76188_b());
        NBTTagCompound saved = data.func_189551_b(new NBTTagCompound());
        assertFalse(data.func_76188_b());
        // Type 10 is NBT's compound id. The list under the data's key holds only the two non-empty
        // chunks, so the empty dust chunk is not saved.
        assertEquals(2, saved.func_150295_c(data.field_76190_i, 10).func_74745_c());
        WorldData read = new WorldData(data.field_76190_i);
        read.func_76184_a(saved);
        // The copy is put into the new world's storage under the same key, so the lookups below
        // read the restored values.
        Boot.newWorlds().getPerWorldStorage().func_75745_a(data.field_76190_i, read);
        assertEquals(0.25, info("sulfur").getFractAmount(), 1e-9);
        assertEquals(7, WorldData.getChunkPollution(Boot.world, far).getOrCreateInfoFor(gas("carbon")).getAmount());
    }

    @Test
    void commandAnswersWrongArgumentsWithUsageOrError() {
        Boot.newWorlds();
        // The bare command's reply is the usage text that each wrong form must repeat.
        String usage = Boot.run("pother").get(0);
        for (String wrong : new String[] { "gen carbon", "foo", "list blocks", "info 1" })
            assertEquals(usage, Boot.run("pother " + wrong).get(0), wrong);
        // 600 is above gen's cap of 512.
        assertEquals("\u00a7cThe number you have entered (600) must be between 1 and 512", Boot.run("pother gen sulfur 600").get(0));
        assertEquals("\u00a7c'x' is not a valid number", Boot.run("pother gen sulfur x").get(0));
        assertEquals(Command.MSG_POLLUTANT_NOT_FOUND, Boot.run("pother gen smoke 5").get(0));
        // Nothing is placed yet, so the sight finds no block.
        assertEquals("No block in sight", Boot.run("pother test emitter 1").get(0));
        Boot.place(Boot.P.func_177977_b(), state("lit_furnace"));
        Boot.player.field_70125_A = 90;
        // "block" is not a test kind, so usage comes back.
        assertEquals(usage, Boot.run("pother test block 1").get(0));
        assertEquals(Command.MSG_POLLUTANT_NOT_FOUND, Boot.run("pother test influence smoke").get(0));
        assertEquals("\u00a7c'x' is not a valid number", Boot.run("pother test emitter x").get(0));
        Boot.place(Boot.P.func_177977_b(), state("stone"));
        // Stone is in sight but has no emitter entry.
        assertEquals("No emitter for minecraft:stone:0 at [x=8, y=63, z=8]", Boot.run("pother test emitter 1").get(0));
    }
}
