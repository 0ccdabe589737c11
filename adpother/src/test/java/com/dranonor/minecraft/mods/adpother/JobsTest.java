/*
 * Drives the mod end to end through Boot. Each test builds fresh worlds, then places blocks, runs
 * /pother commands or ticks, and reads results back through chunk pollution, block states or
 * entities. The static helpers read chunk data at P, turn block names into default states and
 * count units, and RulesTest imports them. Amounts keep whole units apart from a fraction, so
 * amount sums both while counted adds only whole units.
 */
package com.dranonor.minecraft.mods.adpother;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.pollution.EntityPollution;
import com.dranonor.minecraft.mods.adpother.pollution.PollutionInfo;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** One test per job of start, command, sources, gas, chunk and entity pollution, in the game world that Boot starts. */
@ExtendWith(InGame.class)
class JobsTest {
    /**
     * Same column as P at height 160, where gasRisesToItsAltitude finds pumped carbon once it
     * settles.
     */
    static final BlockPos CLOUD = new BlockPos(8, 160, 8);

    /**
     * Looks a pollutant up by name in Main's registry; the tests use carbon, sulfur and dust.
     */
    static Pollutant<?> gas(String name) {
        return Main.getPollutants().findBy(name);
    }

    /**
     * Reads the chunk holding P and creates the gas's entry if it is absent, so a read can add an
     * empty entry.
     */
    static PollutionInfo info(String gas) {
        return WorldData.getChunkPollution(Boot.world, Boot.P).getOrCreateInfoFor(gas(gas));
    }

    /**
     * Whole units plus the fraction. For example, the furnace test expects 0.8, which is below one
     * unit.
     */
    static double amount(String gas) {
        return info(gas).getAmount() + info(gas).getFractAmount();
    }

    static IBlockState state(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name)).func_176223_P();
    }

    static IBlockState at(BlockPos pos) {
        return Boot.world.func_180495_p(pos);
    }

    /** Units counted in the loaded chunks. */
    static int counted(String gas) {
        // Steps of 16 from -16 to 16 hit one block in each of the nine loaded chunks; fractions
        // are left out.
        int n = 0;
        for (int x = -16; x <= 16; x += 16) for (int z = -16; z <= 16; z += 16)
            n += WorldData.getChunkPollution(Boot.world, new BlockPos(x, 0, z)).getOrCreateInfoFor(gas(gas)).getAmount();
        return n;
    }

    static boolean flying() {
        // True while any EntityPollutant is among the server world's entities, which shows that
        // emissions took flight.
        return Boot.world.field_72996_f.stream().anyMatch(e -> e instanceof EntityPollutant);
    }

    @Test
    void startWritesConfigsRegistersPollutantsReadsBiomeConfigsAndTheCommand() throws IOException {
        // Read straight from disk to prove that start wrote the defaults.
        String config = new String(Files.readAllBytes(new File(Boot.CONFIG, "adpother.cfg").toPath()), StandardCharsets.UTF_8);
        assertTrue(config.contains("globalEmissionRate=100") && config.contains("VanillaFurnace=true"));
        assertTrue(new File(Boot.CONFIG, "adpother/biomes/minecraft_plains.cfg").exists());
        assertSame(gas("carbon"), state("adpother:carbon").func_177230_c());
        // The 100 comes from the desert config Boot wrote; the biome with only a generated config
        // keeps 1024.
        assertEquals(100, gas("carbon").getCriticalAmountIn(Biomes.field_76769_d));
        assertEquals(1024, gas("carbon").getCriticalAmountIn(Biomes.field_76772_c));
        Boot.newWorlds();
        assertEquals("\u00a7cUsage: /pother <gen <carbon | sulfur> <amount> | clean | info | list <emitters> | recalc"
                + " | test <emitter | influence> <factor | pollutant>>", Boot.run("pother").get(0));
    }

    @Test
    void genAddsTheAmountAtTheConcentrationAltitude() {
        Boot.newWorlds();
        // All 100 units must land somewhere in the nine loaded chunks.
        assertTrue(Boot.run("pother gen carbon 100").get(0).startsWith("Added 100 units of"));
        assertEquals(100, counted("carbon"));
    }

    @Test
    void cleanRemovesThePollutantsOfTheChunk() {
        Boot.newWorlds();
        Boot.place(CLOUD, gas("carbon").withAmount(16));
        // Writing the data once clears the dirty flag (RulesTest shows it false right after a
        // write), so the last check proves that clean set it again.
        WorldData data = WorldData.getData(Boot.world);
        data.func_189551_b(new NBTTagCompound());
        assertEquals("Chunk was cleaned from all pollutants", Boot.run("pother clean").get(0));
        assertTrue(ForgeWorld.isAirBlock(at(CLOUD)) && WorldData.getChunkPollution(Boot.world, Boot.P).isEmpty());
        // The next save writes the cleaned chunk.
        assertTrue(data.func_76188_b());
    }

    @Test
    void infoReportsEachPollutantAndTheFlyingEmissions() {
        Boot.newWorlds();
        Boot.place(CLOUD, gas("carbon").withAmount(16));
        List<String> replies = Boot.run("pother info");
        // Three pollutant lines come first, then the flying count. Carbon's 1.6% is 16 of 1024,
        // which is 1.5625%, rounded.
        assertEquals(4, replies.size());
        assertTrue(replies.get(0).endsWith("=16.0000 \u00a7a1.6%\u00a7r") && replies.get(1).endsWith("=0.0000 \u00a7a0.0%\u00a7r"));
        assertEquals("Flying emissions: 0", replies.get(3));
    }

    @Test
    void listEmittersLogsEachEmitter() {
        Boot.newWorlds();
        // The cast expects Main's logger to be a SimpleLogger. Its level and stream are switched
        // only around the command so the listing lands in the buffer rather than in chat.
        SimpleLogger logger = (SimpleLogger) Main.instance.getLogger();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        logger.setLevel(Level.INFO);
        logger.setStream(new PrintStream(log));
        assertTrue(Boot.run("pother list emitters").isEmpty());
        logger.setLevel(Level.ERROR);
        assertTrue(log.toString().contains("minecraft:lit_furnace -> Emitter"));
    }

    @Test
    void recalcCountsThePollutantBlocksAgain() {
        Boot.newWorlds();
        Boot.place(CLOUD, gas("carbon").withAmount(9));
        info("carbon").setAmount(500);
        assertEquals("Chunk pollution recalculated", Boot.run("pother recalc").get(0));
        assertEquals(9, info("carbon").getAmount());
    }

    @Test
    void testEmitterEmitsFromTheEmitterInSight() {
        Boot.newWorlds();
        // A furnace sits right under P; with that player field at 90 the sight points down at it,
        // as y=63 in the reply shows.
        Boot.place(Boot.P.func_177977_b(), state("lit_furnace"));
        Boot.player.field_70125_A = 90;
        assertEquals("Emissions scheduled from \u00a7aactive \u00a7rminecraft:lit_furnace:0 at [x=8, y=63, z=8]",
                Boot.run("pother test emitter 3").get(0));
        Boot.tick(1);
        assertTrue(flying());
    }

    @Test
    void testInfluenceReportsAndAppliesThePollutantToTheBlockInSight() {
        Boot.newWorlds();
        BlockPos grass = Boot.place(Boot.P.func_177977_b(), state("grass"));
        Boot.player.field_70125_A = 90;
        List<String> replies = Boot.run("pother test influence sulfur");
        // After the report, the grass has become dirt:2, so the command applies the influence as
        // well as reporting it.
        assertTrue(replies.get(0).endsWith("(id: minecraft:grass:0, type: GRASS)"));
        assertTrue(replies.get(1).contains("direct_contact: \u00a7atrue") && replies.get(1).contains("global: \u00a7cfalse"));
        assertEquals("minecraft:dirt:2", UnitId.from(at(grass)).toString());
    }

    @Test
    void furnaceFuelAndFireEmitThroughTheirHooks() {
        Boot.newWorlds();
        TileEntityFurnace furnace = (TileEntityFurnace) Boot.world.func_175625_s(Boot.place(Boot.P, state("furnace")));
        furnace.func_70299_a(0, new ItemStack(Item.func_111206_d("cobblestone"), 8, 0));
        furnace.func_70299_a(1, new ItemStack(Item.func_111206_d("coal_block"), 1, 0));
        Boot.tick(1);
        // Carbon 8 leaves the furnace, sulfur 0.8 waits for more.
        assertEquals(0.8, amount("sulfur"), 1e-6);
        assertTrue(flying());
        Boot.newWorlds();
        // x*y*z is 1 only at x=y=z=1, so a single fire sits at 1,64,1 inside a 3x3x3 cube of
        // planks.
        for (int x = 0; x < 3; x++) for (int y = 0; y < 3; y++) for (int z = 0; z < 3; z++)
            Boot.place(new BlockPos(x, 63 + y, z), state(x * y * z == 1 ? "fire" : "planks"));
        // Fire emits only at random times, so the test ticks up to 3000 times and stops as soon as
        // any carbon shows.
        for (int i = 0; i < 3000 && amount("carbon") == 0; i++) Boot.tick(1);
        assertTrue(amount("carbon") > 0);
    }

    @Test
    void explosionsBrokenBlocksAndLavaOnWaterEmitThroughTheirHooks() {
        Boot.newWorlds();
        Boot.place(Boot.P, state("coal_ore"));
        // The explosion is set off at the ore block's centre, 8.5 64.5 8.5.
        Boot.world.func_72876_a(null, 8.5, 64.5, 8.5, 4, true);
        // The explosion's carbon 0.1 and dust 0.5 plus the ore's carbon 0.4.
        assertEquals(0.5, amount("carbon"), 1e-6);
        assertEquals(0.5, amount("dust"), 1e-6);
        Boot.newWorlds();
        Boot.place(Boot.P, state("lava"));
        // Water placed east of the lava turns it to obsidian, and that reaction adds 0.2 sulfur.
        Boot.place(Boot.P.func_177972_a(EnumFacing.EAST), state("water"));
        assertEquals("obsidian", at(Boot.P).func_177230_c().getRegistryName().func_110623_a());
        assertEquals(0.2, amount("sulfur"), 1e-6);
    }

    @Test
    void randomTicksOfTorchesAndActiveEmittersEmit() throws IOException {
        Boot.newWorlds();
        File file = new File(Boot.CONFIG, "adpother.cfg");
        // The file's bytes are kept so it can be restored. The torch rate is raised to 100 and
        // reloaded, then the original file is written back at once.
        byte[] saved = Files.readAllBytes(file.toPath());
        Boot.write("adpother.cfg", new String(saved, StandardCharsets.UTF_8).replace("Torches=0", "Torches=100"));
        Main.instance.getConfig().reload();
        Files.write(file.toPath(), saved);
        Boot.place(Boot.P, state("torch"));
        Boot.place(Boot.P.func_177972_a(EnumFacing.EAST), state("lit_furnace"));
        // The torch adds carbon 0.05 a tick, the furnace 2 units that fly off.
        int i = 0;
        while (i++ < 20000 && !(flying() && info("carbon").getFractAmount() > 0)) Boot.tick(1);
        // Reloading the restored file puts the torch rate back for later tests.
        Main.instance.getConfig().reload();
        // The loop stops at its 20000-tick cap or once a flying emission and a carbon fraction
        // both exist; this fails if it ran to the cap.
        assertTrue(i < 20000);
    }

    @Test
    void gasRisesToItsAltitudeAndDriftsWithTheWind() {
        WorldServer world = Boot.newWorlds();
        Pollutant<?> carbon = gas("carbon");
        // 16 units are pumped 10 blocks under CLOUD. After 500 ticks all 16 must be found at
        // height 160 within x and z from -16 to 31.
        carbon.pump(world, CLOUD.func_177979_c(10), 16);
        Boot.tick(500);
        int units = 0;
        for (int x = -16; x < 32; x++) for (int z = -16; z < 32; z++)
            units += carbon.getCarriedPollutionAmount(at(new BlockPos(x, 160, z)));
        assertEquals(16, units);
        world = Boot.newWorlds();
        Boot.place(CLOUD, carbon.withAmount(16));
        // One direct update call on the 16-unit block. The unit it loses must turn up along the
        // first direction that sortDirections returns for the wind at CLOUD.
        carbon.func_180645_a(world, CLOUD, at(CLOUD), world.field_73012_v);
        assertEquals(carbon.withAmount(15), at(CLOUD));
        List<EnumFacing> directions = new ArrayList<>(ForgeWorld.Direction.CLOCKWISE_HORIZONTALS);
        ForgeWorld.getWindAt(world, CLOUD).sortDirections(directions);
        units = 0;
        // Scans 16 blocks out along that first direction and expects exactly the one lost unit.
        for (int i = 1; i <= 16; i++) units += carbon.getCarriedPollutionAmount(at(CLOUD.func_177967_a(directions.get(0), i)));
        assertEquals(1, units);
    }

    @Test
    void acidRainTurnsGrassWaterAndStoneAndTheGasIsAbsorbed() {
        WorldServer world = Boot.newWorlds();
        // The desert's config absorbs all sulfur that acts.
        world.defaultBiome = Biomes.field_76769_d;
        world.func_72894_k(1F);
        Pollutant<?> sulfur = gas("sulfur");
        String[] blocks = { "grass", "water", "stone" }, results = { "minecraft:dirt:2", "adpother:polluted_water:0", "minecraft:cobblestone:0" };
        for (int i = 0; i < 3; i++) {
            // Grounds sit at x 0, 4 and 8 on y 63, each under its own 16-unit sulfur block. One
            // update must change the ground and cost the cloud one unit.
            BlockPos ground = Boot.place(new BlockPos(i * 4, 63, 0), state(blocks[i])), cloud = Boot.place(ground.func_177984_a(), sulfur.withAmount(16));
            sulfur.func_180645_a(world, cloud, at(cloud), world.field_73012_v);
            assertEquals(results[i], UnitId.from(at(ground)).toString());
            assertEquals(sulfur.withAmount(15), at(cloud));
        }
    }

    @Test
    void cloudsAreWalkableWhereConfiguredAndGasItemsLeak() {
        WorldServer world = Boot.newWorlds();
        Pollutant<?> carbon = gas("carbon");
        // Outside the desert, the query returns null even for 16 units. In the desert, only the
        // full 16 gives a result and 15 does not.
        assertNull(carbon.func_180646_a(carbon.withAmount(16), world, CLOUD));
        world.defaultBiome = Biomes.field_76769_d;
        assertNotNull(carbon.func_180646_a(carbon.withAmount(16), world, CLOUD));
        assertNull(carbon.func_180646_a(carbon.withAmount(15), world, CLOUD));
        // Two carbon items with damage 15. Within 60 ticks one leaks out, leaving a block equal to
        // withAmount(16) at 8 70 8.
        EntityItem item = new EntityItem(world, 8.5, 70, 8.5, new ItemStack(carbon, 2, 15));
        world.func_72838_d(item);
        Boot.tick(60);
        assertEquals(1, item.func_92059_d().func_190916_E());
        assertEquals(carbon.withAmount(16), at(new BlockPos(8, 70, 8)));
    }

    @Test
    void chunkPollutionFollowsPollutantBlocks() {
        Boot.newWorlds();
        Pollutant<?> carbon = gas("carbon");
        Boot.place(CLOUD, carbon.withAmount(5));
        // This block is 60 below, at y 100. The count stays 5, so it adds nothing to the chunk's
        // carbon.
        Boot.place(CLOUD.func_177979_c(60), carbon.withAmount(5));
        assertEquals(5, info("carbon").getAmount());
        // Replacing the 5 with 9 gives 9, not 14, so the count follows the block's change rather
        // than adding amounts.
        Boot.place(CLOUD, carbon.withAmount(9));
        assertEquals(9, info("carbon").getAmount());
        // Replaced by a block, the units move beside it.
        Boot.place(CLOUD, state("stone"));
        assertEquals(9, info("carbon").getAmount());
    }

    @Test
    void gasHurtsPoisonsAndChokesUnprotectedLivingsAndIsSyncedToTheClient() {
        WorldServer world = Boot.newWorlds();
        EntityPlayerMP player = Boot.player;
        Pollutant<?> sulfur = gas("sulfur");
        // The gen fills the chunk with sulfur and an 8-unit block sits just above P. Starting from
        // full health 20, damage 8 leaves the 12 checked below.
        Boot.run("pother gen sulfur 100");
        Boot.place(Boot.P.func_177984_a(), sulfur.withAmount(8));
        Boot.tick(20);
        // In gas carrying half its capacity: damage 8.
        assertEquals(12, player.func_110143_aJ(), 1e-6);
        assertTrue(player.func_70644_a(MobEffects.field_76436_u) && player.func_70644_a(MobEffects.field_76440_q) && player.func_70086_ai() < 300);
        // This reads the client's player, so a positive influence shows the server's value reached
        // the client.
        EntityPollution client = WorldData.getEntityPollution(Minecraft.func_71410_x().field_71439_g);
        assertTrue(client.getInfluenceOf(sulfur).getValue() > 0);
    }
}
