/*
 * Drives each job of the mod end to end on the worlds Boot builds: config files written and read,
 * blocks, items and recipes registered, smoke computed at emitters, carried up chimneys, sent to
 * the client and drawn as particles, and pumps switched by redstone or energy. Most tests call
 * Boot.newWorlds first, then Boot.tick in multiples of 20 so that server updates run before the
 * client's smoke map is checked. Several tests change static config fields, and the AfterEach
 * reload puts them back so test order does not matter.
 */
package com.dranonor.minecraft.mods.adchimneys;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.ModConfigGui;
import com.dranonor.minecraft.mods.adchimneys.blocks.Container;
import com.dranonor.minecraft.mods.adchimneys.blocks.TileEntityPump;
import com.dranonor.minecraft.mods.adchimneys.init.Groups;
import com.dranonor.minecraft.mods.adchimneys.network.SmokePosMsg;
import com.dranonor.minecraft.mods.adchimneys.smoke.Emitter;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;
import com.dranonor.minecraft.mods.adchimneys.smoke.SmokeParticle;
import com.dranonor.minecraft.mods.adchimneys.world.WorldData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.Particle;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.ShapedOreRecipe;

/** One test per job, through the mod as Forge starts it. */
class JobsTest {
    /**
     * Base position; tests set furnaces 4, 8 or 16 blocks along x from it so their smoke keys do
     * not collide.
     */
    static final BlockPos F = new BlockPos(0, 64, 0);

    @AfterEach
    void resetConfig() {
        // Config fields go back to the file's values.
        Main.instance.getConfig().reload();
    }

    @Test
    void startWritesConfigAndRegistersUnitsTileEntityAndMessages() throws Exception {
        String config = new String(Files.readAllBytes(new File(Boot.CONFIG, "adchimneys.cfg").toPath()), "UTF-8");
        // Keys the mod wrote with its defaults, next to the maxScale preset Boot put in this file.
        assertTrue(config.contains("maxRenderedParticlesAmount=800") && config.contains("energyUse=50") && config.contains("displayTerracotta=true"));
        assertTrue(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(Main.ID, "hardened_clay")) instanceof Container);
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation(Main.ID, "hardened_clay")));
        // The pump tile entity is registered under the id emitter, which serializeNBT writes into
        // the id tag.
        assertEquals("adchimneys:emitter", new TileEntityPump().serializeNBT().func_74779_i("id"));
        Boot.newWorlds();
        // Goes through the connection Boot joined, so the message lands in the client world's
        // smoke map at F.
        Main.instance.getConnection().sendToAll(new SmokePosMsg(F, new Smoke(5, 1, 1)));
        assertEquals(5, Boot.clientSmoke().get(F).getAmount(), 1e-6);
    }

    @Test
    void containersBehaveAsChimneyVentAndPumpAndListByConfig() {
        WorldServer world = Boot.newWorlds();
        Container stone = Boot.container("stone");
        // Meta 0 is the chimney state, meta 1 the vent; meta 2, used in the pump test, is the
        // pump.
        IBlockState chimney = stone.func_176223_P(), vent = stone.func_176203_a(1);
        // Only the chimney is climbable, and its top is not solid, so no torch goes on it.
        assertTrue(stone.isLadder(chimney, world, F, null) && !stone.isLadder(vent, world, F, null));
        assertFalse(stone.isSideSolid(chimney, world, F, EnumFacing.UP) || stone.canPlaceTorchOnTop(chimney, world, F));
        assertEquals(2, stone.func_149717_k(chimney));
        assertEquals(16, stone.func_149717_k(vent));
        List<AxisAlignedBB> boxes = new ArrayList<>();
        // The query box spans 3x3x3 blocks around F, and four collision boxes come back for the
        // one chimney.
        stone.func_185477_a(chimney, world, F, new AxisAlignedBB(-1, 63, -1, 2, 66, 2), boxes, null, false);
        assertEquals(4, boxes.size());
        // Stone lists three stacks and glass one; hiding vents drops stone to two, and hiding the
        // whole stone group drops it to none.
        assertEquals(3, listed(stone));
        assertEquals(1, listed(Boot.container("glass")));
        Container.displayVents = false;
        assertEquals(2, listed(stone));
        Groups.STONE.display = false;
        assertEquals(0, listed(stone));
    }

    static int listed(Container container) {
        // Counts the stacks the container adds to the mod's own creative tab.
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        container.func_149666_a(Main.CREATIVE_TAB, items);
        return items.size();
    }

    @Test
    void recipesChainFromRelatedBlockToChimneysVentsAndPumps() {
        Container clay = Boot.container("hardened_clay");
        ItemStack chimney = new ItemStack(clay, 1, 0), vent = new ItemStack(clay, 1, 1);
        ItemStack repeater = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("repeater")));
        // The related block in the left and right columns makes 6 chimneys.
        assertEquals("101101101", shape(recipe(0), new ItemStack(Boot.block("hardened_clay"))));
        // Chimneys in the four corners with the middle row empty make a vent.
        assertEquals("101000101", shape(recipe(1), chimney, vent));
        // Vents at the corners, repeaters on the edges and a coal block in the center make 4 pumps
        // of meta 2; the chimney, passed last, fits no slot, since no 4 appears.
        assertEquals("121232121", shape(recipe(2), vent, repeater, new ItemStack(Boot.block("coal_block")), chimney));
        assertEquals(6, recipe(0).func_77571_b().func_190916_E());
        assertEquals(4, recipe(2).func_77571_b().func_190916_E());
        assertEquals(2, recipe(2).func_77571_b().func_77960_j());
    }

    /** The 3x3 grid as digits: n where the n-th of the stacks fits (the last that fits), 0 where none does. */
    static String shape(ShapedOreRecipe recipe, ItemStack... stacks) {
        StringBuilder shape = new StringBuilder();
        for (Ingredient slot : recipe.func_192400_c()) {
            // Counts down from the last stack: with stacks chimney and vent, a slot taking both
            // reads 2, one taking only the chimney reads 1, and one taking neither reads 0.
            int n = stacks.length;
            while (n > 0 && !slot.test(stacks[n - 1])) n--;
            shape.append(n);
        }
        return shape.toString();
    }

    static ShapedOreRecipe recipe(int meta) {
        // Names end in 0, 1 or 2, following the chain from related block to chimney, vent and
        // pump.
        return (ShapedOreRecipe) ForgeRegistries.RECIPES.getValue(new ResourceLocation(Main.ID, "hardened_clay_" + meta));
    }

    @Test
    void creativeTabShowsARandomContainerChangedAtMostEveryTwoSeconds() {
        ItemStack icon = Main.CREATIVE_TAB.func_78016_d();
        // The icon is the item of some Container block; which one may vary between runs.
        assertTrue(Block.func_149634_a(icon.func_77973_b()) instanceof Container);
        // Fifty calls finish well inside two seconds, so every call must return the very same
        // stack instance.
        for (int i = 0; i < 50; i++) {
            assertSame(icon, Main.CREATIVE_TAB.func_78016_d());
        }
    }

    @Test
    void configsAreReadIntoTheFieldsAndTheScreenOpens() throws Exception {
        // Set before the start: the main file, a container's color and a custom emitter.
        assertEquals(3.0f, Smoke.maxScale);
        // The color comes from glass.cfg, and torch.cfg gives the torch emitter an amount of 3.
        assertEquals(0xff0000ff, Boot.container("glass").getColor().getARGB());
        assertEquals(3, Main.getEmitters().findBy(Boot.block("torch").func_176223_P()).getSmoke().getAmount(), 1e-6);
        File file = new File(Boot.CONFIG, "adchimneys.cfg");
        // The original bytes go back right after the reload, so the AfterEach reload and later
        // tests read the file as Boot left it.
        byte[] saved = Files.readAllBytes(file.toPath());
        // Four non-default settings in the main file; the reload must carry each one into its
        // static field.
        Boot.write("adchimneys.cfg", "[Smoke]\nmaxRenderDistance=32\n[CreativeTabs]\ndisplayPumps=false\ndisplayBrick=false\n[Pump]\ninvertedRedstoneSignal=true\n");
        Main.instance.getConfig().reload();
        Files.write(file.toPath(), saved);
        assertEquals(32, Smoke.maxRenderDistance);
        assertFalse(Container.displayPumps || Groups.BRICK.display);
        assertTrue(TileEntityPump.invertedRedstoneSignal);
        // The factory named in the mod annotation must build the shared config screen, here with
        // no parent screen.
        assertTrue(new Config.Factory().createConfigGui(null) instanceof ModConfigGui);
    }

    @Test
    void activeEmitterGivesItsSmokeAndAnInactiveOneNone() {
        WorldServer world = Boot.newWorlds();
        BlockPos lit = Boot.furnace(F, true), out = Boot.furnace(F.func_177982_a(4, 0, 0), false);
        // Boot.furnace lit it: after one update the block is the lit furnace block, not the plain
        // one.
        assertSame(Blocks.field_150470_am, world.func_180495_p(lit).func_177230_c());
        // A lit furnace emits an amount of 4 at scale 1.5.
        Smoke smoke = Main.getEmitters().findBy(world, lit).getSmoke(world, lit, true, false);
        assertEquals(4, smoke.getAmount(), 1e-6);
        assertEquals(1.5f, smoke.getScale(), 1e-6);
        // The unlit furnace still has an emitter, but it gives an amount of 0.
        assertEquals(0, Main.getEmitters().findBy(world, out).getSmoke(world, out, true, false).getAmount(), 1e-6);
        // The block below F matches no emitter, so findBy returns null.
        assertNull(Main.getEmitters().findBy(world.func_180495_p(F.func_177977_b())));
    }

    @Test
    void smokeGoesUpChimneysTakesTheirColorAndReachesTheClient() {
        WorldServer world = Boot.newWorlds();
        // With factor 1, the smoke's first color must equal the clay's color exactly; the reload
        // after the test resets it.
        Smoke.coloringFactor = 1;
        Container clay = Boot.container("hardened_clay");
        BlockPos piped = Boot.furnace(F, true), bare = Boot.furnace(F.func_177982_a(8, 0, 0), true);
        // The upper chimney block is set directly and the lower one is placed by the player, and
        // the placement is what makes the furnace below a tracked emitter.
        world.func_175656_a(piped.func_177981_b(2), clay.func_176223_P());
        Boot.place(piped.func_177984_a(), clay.func_176223_P());
        // Nothing is placed at the bare furnace, so it is tracked by hand.
        WorldData.getData(world).updateSmokeEmitterAt(bare);
        // With the flag off, a furnace without a chimney gives nothing.
        Smoke.emitWithoutChimney = false;
        Boot.tick(20);
        // Three blocks above the furnace is the air just over the two-block chimney, and the full
        // 4 arrives there.
        Smoke smoke = Boot.clientSmoke().get(piped.func_177981_b(3));
        assertEquals(4, smoke.getAmount(), 1e-6);
        assertEquals(clay.getColor(), smoke.getFirstColorOrDefault());
        assertNull(Boot.clientSmoke().get(bare.func_177984_a()));
        Smoke.emitWithoutChimney = true;
        // The client is in the overworld: smoke from a Nether furnace does not reach it.
        WorldServer nether = new WorldServer(-1);
        // One server holds both dimensions. Boot.world points to the Nether only while the furnace
        // is built there, then goes back, so tick still reaches the server through the overworld.
        new MinecraftServer(world, nether);
        Boot.world = nether;
        BlockPos hell = Boot.furnace(F.func_177982_a(16, 0, 0), true);
        Boot.world = world;
        WorldData.getData(nether).updateSmokeEmitterAt(hell);
        Boot.tick(20);
        // The flag is back on, so the bare furnace now emits its 4 with no chimney.
        assertEquals(4, Boot.clientSmoke().get(bare.func_177984_a()).getAmount(), 1e-6);
        assertNull(Boot.clientSmoke().get(hell.func_177984_a()));
        // Smoke drawn in the last cycle is not merged into this one's.
        assertEquals(4, Boot.clientSmoke().get(piped.func_177981_b(3)).getAmount(), 1e-6);
    }

    @Test
    void clientMergesSmokeAndRendersItWithinDistanceAndBudget() {
        Boot.newWorlds();
        // The client's live particle list, which Boot clears in newWorlds.
        List<Particle> particles = Minecraft.func_71410_x().field_71452_i.particles;
        BlockPos near = new BlockPos(2, 0, 2), far = new BlockPos(500, 0, 0);
        send(near, 6);
        send(near, 6);
        // This spot lies 500 blocks out, beyond the render distance, so it gets no particles.
        send(far, 5);
        // Two messages at the same spot merge: 6 + 6 = 12.
        assertEquals(12, Boot.clientSmoke().get(near).getAmount(), 1e-6);
        Boot.tick(1);
        // The 12 particles match the 12 merged units near the player, and the far spot adds none.
        assertEquals(12, particles.size());
        assertTrue(particles.get(0) instanceof SmokeParticle);
        particles.clear();
        Smoke.maxRenderedParticlesAmount = 6;
        // The two sends ask for 8 + 4 = 12 units, but the budget lets only 6 be drawn.
        send(new BlockPos(3, 0, 3), 8);
        send(new BlockPos(4, 0, 4), 4);
        Boot.tick(1);
        assertEquals(6, particles.size());
    }

    static void send(BlockPos pos, float amount) {
        // The smoke has intensity 1 and scale 1, so only the amount varies between calls.
        Main.instance.getConnection().sendToAll(new SmokePosMsg(pos, new Smoke(amount, 1, 1)));
    }

    @Test
    void placingAContainerOrAClientRequestRefreshesEmitters() {
        WorldServer world = Boot.newWorlds();
        Container stone = Boot.container("stone");
        BlockPos furnace = Boot.furnace(F, true), asked = Boot.furnace(F.func_177982_a(8, 0, 0), true);
        // These chimneys are set directly, not placed, so neither furnace is tracked and no smoke
        // shows after the first 20 ticks.
        world.func_175656_a(furnace.func_177984_a(), stone.func_176223_P());
        world.func_175656_a(asked.func_177984_a(), stone.func_176223_P());
        Boot.tick(20);
        assertNull(Boot.clientSmoke().get(furnace.func_177981_b(2)));
        // Placing a chimney beside the furnace makes it a tracked emitter.
        Boot.place(furnace.func_177972_a(EnumFacing.NORTH), stone.func_176223_P());
        // The client's player uses the furnace that stood under its chimney before it was tracked.
        Minecraft mc = Minecraft.func_71410_x();
        // The client world needs the furnace state at asked before the right-click event can find
        // it.
        mc.field_71441_e.func_175656_a(asked, world.func_180495_p(asked));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(mc.field_71439_g, asked, EnumFacing.UP));
        Boot.tick(20);
        // The furnace emits aside too, so the smoke leaves both chimneys, half each.
        assertEquals(2, Boot.clientSmoke().get(furnace.func_177981_b(2)).getAmount(), 1e-6);
        assertEquals(2, Boot.clientSmoke().get(furnace.func_177972_a(EnumFacing.NORTH).func_177984_a()).getAmount(), 1e-6);
        // The asked furnace has one chimney and gets its full 4.
        assertEquals(4, Boot.clientSmoke().get(asked.func_177981_b(2)).getAmount(), 1e-6);
    }

    @Test
    void pumpRunsByRedstoneOrEnergyLightsUpAndKeepsItsEnergy() {
        WorldServer world = Boot.newWorlds();
        Container stone = Boot.container("stone");
        IBlockState state = stone.func_176203_a(2);
        world.func_175656_a(F, state);
        TileEntityPump pump = (TileEntityPump) world.func_175625_s(F);
        // With no redstone yet, the pump is inactive and gives no light.
        assertFalse(pump.isActive());
        assertEquals(0, stone.getLightValue(state, world, F));
        // A redstone block to the east powers it.
        world.func_175656_a(F.func_177972_a(EnumFacing.EAST), Boot.block("redstone_block").func_176223_P());
        assertTrue(pump.isActive());
        // The client's copy of the pump gets its state from the server.
        WorldClient client = Minecraft.func_71410_x().field_71441_e;
        client.func_175656_a(F, state);
        client.func_175656_a(F.func_177972_a(EnumFacing.EAST), Boot.block("redstone_block").func_176223_P());
        TileEntityPump shown = (TileEntityPump) client.func_175625_s(F);
        // Powered, the pump gives light 1.
        assertEquals(1, stone.getLightValue(state, world, F));
        // When inverted, the same signal switches the pump off.
        TileEntityPump.invertedRedstoneSignal = true;
        assertFalse(pump.isActive());
        TileEntityPump.invertedRedstoneSignal = false;
        TileEntityPump.requiresForgeEnergy = true;
        // Once energy is required, redstone alone is not enough.
        assertFalse(pump.isActive());
        IEnergyStorage energy = pump.getCapability(CapabilityEnergy.ENERGY, null);
        energy.receiveEnergy(120, false);
        assertTrue(pump.isActive());
        Boot.tick(20);
        // One interval at energyUse 50: 120 - 50 = 70.
        assertEquals(70, energy.getEnergyStored());
        // The client world now reports light 1, learned from the server.
        assertEquals(1, stone.getLightValue(state, client, F));
        Boot.tick(40);
        // Two more intervals: the first takes 70 down to 20, and the second needs 50 but finds
        // only 20, so the pump stops on both server and client.
        assertFalse(pump.isActive() || shown.isActive());
        TileEntityPump loaded = new TileEntityPump();
        loaded.func_145839_a(pump.serializeNBT());
        // The 20 that are left survive an NBT write and read.
        assertEquals(20, loaded.getCapability(CapabilityEnergy.ENERGY, null).getEnergyStored());
    }

    @Test
    void smokerHasItsOwnConfigAndSmokesWithoutChimney() {
        assertTrue(new File(Boot.CONFIG, "adchimneys/smoker.cfg").isFile());
        Boot.newWorlds();
        BlockPos smoker = Boot.place(F, Main.getSmoker().func_176223_P());
        Boot.tick(20);
        // An amount of 8 arrives above the smoker with no chimney built.
        assertEquals(8, Boot.clientSmoke().get(smoker.func_177984_a()).getAmount(), 1e-6);
    }

    @Test
    void smokeAndEmitterSurviveNbt() {
        Smoke smoke = new Smoke(5, 2, 1.5f, ColorARGB.from(0x80ff0000));
        Smoke read = Smoke.getFromNBT(smoke.writeToNBT(new NBTTagCompound()));
        // The comparison goes through toString, so every field toString prints must survive the
        // round trip.
        assertEquals(smoke.toString(), read.toString());
        Emitter emitter = Main.getEmitters().findBy(Blocks.field_150470_am.func_176223_P());
        NBTTagCompound compound = new NBTTagCompound();
        emitter.writeToNBT(compound);
        assertEquals(emitter.toString(), Emitter.getFromNBT(compound).toString());
    }
}
