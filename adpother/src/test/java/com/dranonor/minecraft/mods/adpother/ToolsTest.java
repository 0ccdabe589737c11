/*
 * Runs each player-facing feature in a live game world: the aerometer's model and tooltip,
 * respirators, the vacuum bag and tube, the Waila body of a filter block, polluted water, client
 * smog, filter replacement on the anvil, the config file and its screen, and emitters from other
 * mods. The static helpers carbon, sulfur, smog and crafted are also used by StorageTest. NBT is
 * shared state: emits and the vehicle test put compounds into it, and Machine tiles and Vehicle
 * entities return those compounds when serialized, keyed by block position or by the entity
 * itself.
 */
package com.dranonor.minecraft.mods.adpother;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonor.minecraft.mods.adpother.blocks.Filter;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.compat.Waila;
import com.dranonor.minecraft.mods.adpother.emissions.Emission;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.events.AnvilEvents;
import com.dranonor.minecraft.mods.adpother.events.PlayerEvents;
import com.dranonor.minecraft.mods.adpother.init.Materials;
import com.dranonor.minecraft.mods.adpother.init.Pollutants;
import com.dranonor.minecraft.mods.adpother.init.Respirators;
import com.dranonor.minecraft.mods.adpother.items.VacuumBag;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import baubles.api.BaublesApi;

import com.ferreusveritas.dynamictrees.blocks.BlockBranch;
import com.ferreusveritas.dynamictrees.blocks.BlockDynamicLeaves;

import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** One test per job of the player's tools, filters, smog and compat, in the game world. */
@ExtendWith(InGame.class)
class ToolsTest {
    /**
     * carbon and sulfur are the two built-in pollutants that these tests and StorageTest measure.
     */
    static Pollutant<?> carbon() { return Pollutants.BuiltIn.CARBON.get(); }
    static Pollutant<?> sulfur() { return Pollutants.BuiltIn.SULFUR.get(); }

    /** A chunk at the critical amount of carbon: 100% around the player. */
    static void smog() {
        WorldData.getChunkPollution(Boot.world, Boot.P).getOrCreateInfoFor(carbon()).setAmount(1024);
    }

    static ItemStack crafted(Item item) {
        ItemStack stack = new ItemStack(item);
        // crafted runs the item's func_77622_d hook with the test world and player, so the stack
        // gets whatever that hook sets up, which a bare new ItemStack would not have.
        item.func_77622_d(stack, Boot.world, Boot.player);
        return stack;
    }

    @Test
    void aerometerModelAndTooltipFollowItsCarrier() {
        Boot.newWorlds();
        smog();
        ItemStack meter = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(Main.ID, "aerometer")));
        // meta is a one-element array so the anonymous mesher can record the last meta value it
        // was asked for.
        int[] meta = new int[1];
        ItemModelMesher mesher = new ItemModelMesher() {
            @Override
            public IBakedModel func_178087_a(Item item, int m) {
                // The returned model is never used, so null is enough; the tests check only the
                // recorded meta.
                meta[0] = m;
                return null;
            }
        };
        // The meter goes into slot 0 of the client player's inventory list, so it reads the smog
        // around the player carrying it.
        Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70462_a.set(0, meter);
        Boot.tick(20);
        mesher.func_178089_a(meter);
        // Under the smog, the model meta is 4.
        assertEquals(4, meta[0]);
        List<String> tip = new ArrayList<>();
        meter.func_77973_b().func_77624_a(meter, Boot.client, tip, null);
        // The tooltip's first line must open with carbon's text colour and name, then RED, which
        // marks the high reading.
        assertTrue(tip.get(0).startsWith(carbon().getTextColor() + carbon().func_149732_F() + ": " + TextFormatting.RED));
        // Dropped, it reads the pollution of its item entity, which the server sends to the client.
        ItemStack dropped = new ItemStack(meter.func_77973_b());
        // The client entity shown takes the server entity's id, so data the server sends for item
        // reaches the stack dropped that the mesher reads.
        EntityItem item = new EntityItem(Boot.world, 8, 64, 8, new ItemStack(meter.func_77973_b())), shown = new EntityItem(Boot.client, 8, 64, 8, dropped);
        shown.func_145769_d(item.func_145782_y());
        Boot.world.func_72838_d(item);
        Boot.client.func_72838_d(shown);
        Boot.tick(20);
        mesher.func_178089_a(dropped);
        assertEquals(4, meta[0]);
        // After func_77964_b is set to the func_77958_k value, the meter's model meta drops from 4
        // to 1.
        meter.func_77964_b(meter.func_77958_k());
        mesher.func_178089_a(meter);
        assertEquals(1, meta[0]);
    }

    @Test
    void respiratorProtectsWhileItsFiltersHaveRoom() {
        Boot.newWorlds();
        smog();
        ItemStack mask = crafted(Materials.IRON.respirator);
        Boot.player.func_184201_a(EntityEquipmentSlot.HEAD, mask);
        Boot.tick(20);
        // For the first 20 ticks the mask takes all the damage, so health stays at 20.
        assertEquals(20, Boot.player.func_110143_aJ());
        // taken is what the filters absorbed in those 20 ticks, and it must be more than 10 units.
        int taken = Main.getRespirators().findBy(mask).getContent(mask).getFullnessWith(carbon());
        assertTrue(taken > 10);
        Main.getRespirators().findBy(mask).fill(mask, carbon(), 1000);
        Boot.tick(20);
        // With the filters saturated by the fill of 1000, the next 20 ticks cost exactly taken
        // health. The damage the player now takes therefore matches what the mask absorbed over
        // the same time.
        assertEquals(20 - taken, Boot.player.func_110143_aJ());
    }

    @Test
    void vacuumBagFillsWearsLeaksAndDropsAFlyingPollutant() {
        WorldServer world = Boot.newWorlds();
        VacuumBag bag = Materials.IRON.vacuumBag;
        ItemStack stack = crafted(bag);
        // An empty iron bag accepts 128 single units and refuses the 129th.
        for (int i = 0; i < 128; i++) assertEquals(1, bag.fill(stack, sulfur(), 1));
        assertEquals(0, bag.fill(stack, sulfur(), 1));
        // Filling alone leaves the bag's func_77960_j value above 0.
        assertTrue(stack.func_77960_j() > 0);
        bag.free(stack, sulfur(), 128);
        int kept = 0;
        // Each round resets func_77964_b to 60, fills 1 unit and frees whatever was accepted. A
        // total strictly between 100 and 200 shows that at this value some units are lost and most
        // are kept.
        for (int i = 0; i < 200; i++) {
            stack.func_77964_b(60);
            kept += bag.free(stack, sulfur(), bag.fill(stack, sulfur(), 1));
        }
        assertTrue(kept > 100 && kept < 200);
        // At 64 the bag accepts nothing, which forces the drop path below.
        stack.func_77964_b(64);
        assertEquals(0, bag.fill(stack, sulfur(), 1));
        EntityPollutant flying = new EntityPollutant(world, Boot.P.func_177981_b(3), sulfur().withAmount(2));
        world.func_72838_d(flying);
        // The bag cannot take the 2 units, so the click drops an item entity whose item is the one
        // func_150898_a gives for sulfur, and the flying entity still passes func_70089_S.
        bag.onLeftClickEntity(stack, Boot.player, flying);
        EntityItem drop = (EntityItem) world.field_72996_f.stream().filter(e -> e instanceof EntityItem).findFirst().get();
        assertSame(Item.func_150898_a(sulfur()), drop.func_92059_d().func_77973_b());
        assertTrue(flying.func_70089_S());
    }

    @Test
    void vacuumTubeSucksGasIntoTheBagElseBesideThePlayer() {
        WorldServer world = Boot.newWorlds();
        Minecraft mc = Minecraft.func_71410_x();
        BlockPos gas = Boot.P.func_177982_a(3, 0, 0);
        // The client's ray trace names gas as the block hit, so the tube's target comes from the
        // client's aim.
        mc.field_71476_x = new RayTraceResult(new Vec3d(0, 0, 0), EnumFacing.UP, gas);
        ItemStack tube = new ItemStack(Materials.IRON.vacuumTube), bag = crafted(Materials.IRON.vacuumBag);
        // Both the server player and the client player use a tube, and each world gets 3 sulfur at
        // gas, so the two sides see the same block.
        for (EntityPlayer player : new EntityPlayer[] { Boot.player, mc.field_71439_g }) {
            player.func_184201_a(EntityEquipmentSlot.MAINHAND, tube.func_77946_l());
            player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND);
            player.field_70170_p.func_175656_a(gas, sulfur().withAmount(3));
        }
        // The bag goes into the server player's chest slot to receive what the tube sucks.
        Boot.player.func_184201_a(EntityEquipmentSlot.CHEST, bag);
        // An iron tube sucks once in 17 ticks of the client's time: at the first tick and the 18th.
        Boot.tick(17);
        // In 17 ticks only the first suck happened: gas went from 3 units to 2, and the bag holds
        // that 1 unit.
        assertEquals(sulfur().withAmount(2), world.func_180495_p(gas));
        assertEquals(1, Materials.IRON.vacuumBag.getContent(bag).getFullnessWith(sulfur()));
        // With the chest slot empty, the suck at the 18th tick has no bag, so its unit is put at
        // Boot.P as 1 unit of sulfur.
        Boot.player.func_184201_a(EntityEquipmentSlot.CHEST, ItemStack.field_190927_a);
        Boot.tick(1);
        assertEquals(sulfur().withAmount(1), world.func_180495_p(Boot.P));
        // Gas out of the player's reach stays, whatever block the client names.
        BlockPos far = Boot.P.func_177981_b(9);
        for (World w : new World[] { world, mc.field_71439_g.field_70170_p })
            w.func_175656_a(far, sulfur().withAmount(3));
        mc.field_71476_x = new RayTraceResult(new Vec3d(0, 0, 0), EnumFacing.UP, far);
        // The client now aims at far and both worlds hold 3 units there, yet 17 ticks later the
        // server still has all 3.
        Boot.tick(17);
        assertEquals(sulfur().withAmount(3), world.func_180495_p(far));
    }

    @Test
    void wailaShowsTheContentOfAFilterBlock() {
        WorldServer world = Boot.newWorlds();
        Filter filter = Materials.IRON.filter;
        Boot.place(Boot.P, filter.func_176223_P());
        // The filter is placed with an empty stack, then its tile gets 1 sulfur unit directly.
        filter.func_180633_a(world, Boot.P, filter.func_176223_P(), Boot.player, ItemStack.field_190927_a);
        TileEntity tile = world.func_175625_s(Boot.P);
        filter.fill((Filter.Tile) tile, sulfur(), 1);
        IWailaDataProvider[] provider = new IWailaDataProvider[1];
        // The registration callback stores the provider it is given in provider[0], which is how
        // the test reaches it.
        new Waila().register((p, type) -> provider[0] = p);
        List<String> tip = provider[0].getWailaBody(new ItemStack(filter), new ArrayList<>(), new IWailaDataAccessor() {
            public World getWorld() { return world; }
            public Block getBlock() { return filter; }
            public TileEntity getTileEntity() { return tile; }
        }, null);
        // The body has 3 lines. The second shows sulfur at 1 of the 128 units an iron filter
        // holds: 1 / 128 = 0.78%, shown as 0.8% in GREEN.
        assertEquals(3, tip.size());
        assertTrue(tip.get(1).startsWith(sulfur().getTextColor() + sulfur().func_149732_F() + ": " + TextFormatting.GREEN + "0.8%"));
    }

    /** A random tick on polluted water, as the patched updateBlocks gives it, spoils the soil below. */
    @Test
    void pollutedWaterSpoilsTheSoilBelow() {
        WorldServer world = Boot.newWorlds();
        // grass and dirt are two neighbouring positions whose cells above get polluted water in
        // the loop.
        BlockPos grass = Boot.P.func_177977_b(), dirt = grass.func_177982_a(1, 0, 0);
        world.func_175656_a(grass, Blocks.field_150349_c.func_176223_P());
        world.func_175656_a(dirt, Blocks.field_150346_d.func_176223_P());
        for (BlockPos water : new BlockPos[] { grass.func_177984_a(), dirt.func_177984_a() }) {
            world.func_175656_a(water, Main.getFluids().pollutedWater.func_176223_P());
            // Each water cell gets one random tick through WorldData.onBlockRandomTick.
            WorldData.onBlockRandomTick(world, water);
        }
        // assertSame holds because the expected values are the mod's own Blocks constants,
        // compared as exact states: grass becomes PODZOL and dirt becomes COARSE_DIRT.
        assertSame(com.dranonor.minecraft.mods.adpother.init.Blocks.PODZOL, world.func_180495_p(grass));
        assertSame(com.dranonor.minecraft.mods.adpother.init.Blocks.COARSE_DIRT, world.func_180495_p(dirt));
    }

    @Test
    void smogThickensTheClientFogAndColoursItsSky() {
        Boot.newWorlds();
        Boot.tick(1);
        Entity viewer = Minecraft.func_71410_x().field_71439_g;
        // color is an int taken from carbon's default state. Its low byte and its bits 16 to 23
        // are compared below with sky components as fractions of 255.
        int color = carbon().func_176223_P().func_185904_a().func_151565_r().field_76291_p;
        // Without smog, the sky's third component differs from carbon's low byte over 255 by more
        // than 1e-3; this rules out a sky that already matches.
        assertNotEquals((color & 255) / 255F, Boot.client.func_72833_a(viewer, 1F).field_72449_c, 1e-3);
        smog();
        Boot.tick(20);
        EntityViewRenderEvent.FogDensity fog = new EntityViewRenderEvent.FogDensity(0.01F);
        MinecraftForge.EVENT_BUS.post(fog);
        // The handler must cancel the posted event and raise its density from 0.01 to above 0.09.
        assertTrue(fog.isCanceled() && fog.getDensity() > 0.09F);
        Vec3d sky = Boot.client.func_72833_a(viewer, 1F);
        // Under smog the sky takes carbon's colour: red is (color >> 16 & 255) / 255 and the third
        // component is (color & 255) / 255, within 1e-3. A byte of 128, for example, gives 0.502.
        assertEquals((color >> 16 & 255) / 255F, sky.field_72450_a, 1e-3);
        assertEquals((color & 255) / 255F, sky.field_72449_c, 1e-3);
    }

    @Test
    void replacingAFilterOnTheAnvilGivesTheConfiguredExperience() {
        Boot.newWorlds();
        // charcoal is a stack of 8 coal items with meta 1.
        ItemStack mask = crafted(Materials.IRON.respirator), charcoal = new ItemStack(Item.func_111206_d("coal"), 8, 1);
        Respirators.Respirator respirator = Main.getRespirators().findBy(mask);
        // 128 units saturate the iron respirator's filters.
        respirator.fill(mask, carbon(), 128);
        AnvilUpdateEvent update = new AnvilUpdateEvent(mask, charcoal, "", 0);
        MinecraftForge.EVENT_BUS.post(update);
        assertEquals(0, respirator.getContent(update.getOutput()).getFullnessWith(carbon()));
        // The output's carbon filter is empty, and the cost uses all 8 charcoal.
        assertEquals(8, update.getMaterialCost());
        // The gain is 3 only while the repair event runs. It is reset to 0 so later tests keep the
        // default that the config file shows.
        AnvilEvents.filterReplacingExpGain = 3;
        MinecraftForge.EVENT_BUS.post(new AnvilRepairEvent(Boot.player, mask, charcoal, update.getOutput()));
        AnvilEvents.filterReplacingExpGain = 0;
        // The player's field_71068_ca ends at the configured 3.
        assertEquals(3, Boot.player.field_71068_ca);
    }

    @Test
    void configFileIsWrittenAndTheScreenAppliesItsChanges() throws Exception {
        WorldServer world = Boot.newWorlds();
        Path file = new File(Boot.CONFIG, "adpother.cfg").toPath();
        // The original bytes are kept so the file can be written back and reloaded at the end,
        // leaving the config unchanged for later tests.
        byte[] saved = Files.readAllBytes(file);
        String text = new String(saved, StandardCharsets.UTF_8);
        assertTrue(text.contains("filterReplacingExpGain=0") && text.contains("ImmersiveVehicles(MTS)=100"));
        Files.write(file, text.replace("renderSmog=true", "renderSmog=false").replace("globalEmissionRate=100", "globalEmissionRate=50")
                .replace("Explosion=true", "Explosion=false").getBytes(StandardCharsets.UTF_8));
        // Closing the config screen applies the edited file to the static settings read next.
        new Config.Factory().createConfigGui(null).func_146281_b();
        boolean smog = PlayerEvents.Smog.renderSmog;
        float rate = Emission.globalRate;
        // With Explosion=false, this emission of 100 adds nothing, so the chunk checked at the end
        // stays empty.
        Main.getSources().explosion.emitAt(world, Boot.P, 100);
        Files.write(file, saved);
        // smog and rate were captured before the reload, because reloading the restored file puts
        // the static settings back.
        Main.instance.getConfig().reload();
        assertFalse(smog);
        // globalEmissionRate is a percentage, so 50 becomes a rate of 0.5.
        assertEquals(0.5F, rate);
        assertTrue(WorldData.getChunkPollution(world, Boot.P).isEmpty());
    }

    /** A block and a vehicle of the other mods, with the NBT their emitters read; Boot registers them after preInit. */
    static class Machine extends Block {
        Machine(String id) {
            super(Material.field_151573_f);
            // Each Machine takes a registry id of another mod, so the mod's emitters treat it as
            // that mod's block.
            setRegistryName(id);
        }

        @Override public boolean hasTileEntity(IBlockState state) { return true; }

        @Override
        public TileEntity createTileEntity(World world, IBlockState state) {
            return new TileEntity() {
                // The tile returns the compound stored under its field_174879_c, or null when none
                // was stored, as for the wood pile.
                @Override public NBTTagCompound serializeNBT() { return NBT.get(field_174879_c); }
            };
        }
    }

    static class Vehicle extends Entity {
        public Vehicle(World world) { super(world); }

        /**
         * A vehicle's compound is stored under the entity object itself.
         */
        @Override public NBTTagCompound serializeNBT() { return NBT.get(this); }
    }

    /**
     * HashMap accepts null values, which emits stores for the wood pile.
     */
    static final Map<Object, NBTTagCompound> NBT = new HashMap<>();

    static void registerOtherMods() {
        for (String id : new String[] { "forestry:wood_pile", "gregtech:machine", "tconstruct:smeltery_controller" })
            ForgeRegistries.BLOCKS.register(new Machine(id));
        // The entity is registered as mts:vehicle with id 0, no mod object, a tracking range of
        // 64, an update frequency of 1 and velocity updates on.
        EntityRegistry.registerModEntity(new ResourceLocation("mts", "vehicle"), Vehicle.class, "vehicle", 0, null, 64, 1, true);
    }

    static NBTTagCompound nbt(String key, NBTBase value) {
        NBTTagCompound compound = new NBTTagCompound();
        compound.func_74782_a(key, value);
        return compound;
    }

    /** Whether a random tick at pos, as the patched updateBlocks gives it, made carbon in its chunk. */
    static boolean emits(BlockPos pos, String id, NBTTagCompound nbt) {
        // The block is set first and its compound stored under pos, then one random tick runs and
        // carbon is looked for in the chunk of pos.
        Boot.world.func_175656_a(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).func_176223_P());
        NBT.put(pos, nbt);
        WorldData.onBlockRandomTick(Boot.world, pos);
        // Pollution is kept per chunk, so each call below uses its own chunk: x of -8, 8 and 24
        // fall in chunks -1, 0 and 1. A true result from one call cannot leak into another.
        return WorldData.getChunkPollution(Boot.world, pos).getInfoFor(carbon()).isPresent();
    }

    @Test
    void otherModsEmitWhileActiveDynamicTreesLoseBranchesAndBaublesAreWorn() {
        WorldServer world = Boot.newWorlds();
        // boiler wraps fuel under MetaTileEntity, so a gregtech machine sees FuelBurnTimeLeft 50.
        NBTTagCompound fuel = new NBTTagCompound(), boiler = nbt("MetaTileEntity", fuel), smeltery = new NBTTagCompound();
        fuel.func_74768_a("FuelBurnTimeLeft", 50);
        // solar is made from boiler before any MetaId is set. The two then get different MetaIds,
        // so the machine id decides whether the same fuel state emits.
        NBTTagCompound solar = boiler.func_74737_b();
        boiler.func_74778_a("MetaId", "gregtech:steam_boiler");
        solar.func_74778_a("MetaId", "gregtech:solar_panel");
        assertTrue(emits(new BlockPos(-8, 64, -8), "forestry:wood_pile", null));
        assertFalse(emits(new BlockPos(8, 64, -8), "gregtech:machine", solar));
        assertTrue(emits(new BlockPos(24, 64, 8), "gregtech:machine", boiler));
        smeltery.func_74757_a("active", true);
        smeltery.func_74768_a("fuel", 10);
        // The smeltery is active, has 10 fuel, and its item temperatures are 1 and 900.
        smeltery.func_74783_a("itemTemperatures", new int[] { 1, 900 });
        assertTrue(emits(new BlockPos(-8, 64, 8), "tconstruct:smeltery_controller", smeltery));
        Vehicle car = new Vehicle(world);
        NBTTagList parts = new NBTTagList();
        // The vehicle has one part named mts:trin_v8 with engineState 6 and rpm 4000, and 9 fuel
        // at the top level.
        parts.func_74742_a(nbt("partName", new NBTTagString("mts:trin_v8")));
        parts.func_150305_b(0).func_74768_a("engineState", 6);
        parts.func_150305_b(0).func_74780_a("rpm", 4000);
        NBT.put(car, nbt("Parts", parts));
        NBT.get(car).func_74780_a("fuel", 9);
        // The car sits at x and z of 24, a chunk none of the block emitters used, so carbon found
        // there after the ticks comes from the vehicle.
        car.func_70107_b(24, 64, 24);
        world.func_72838_d(car);
        ItemStack mask = crafted(Materials.IRON.respirator);
        // The respirator is put in Baubles slot 4 instead of the head slot. Full health and more
        // than 10 absorbed units show that a worn bauble protects.
        BaublesApi.getBaublesHandler(Boot.player).setStackInSlot(4, mask);
        smog();
        Boot.tick(100);
        assertTrue(WorldData.getChunkPollution(world, car.func_180425_c()).getInfoFor(carbon()).isPresent());
        assertTrue(Boot.player.func_110143_aJ() == 20 && Main.getRespirators().findBy(mask).getContent(mask).getFullnessWith(carbon()) > 10);
        // A branch sits 20 blocks above Boot.P with leaves on it and 2 sulfur two cells above the
        // branch.
        BlockPos branch = Boot.place(Boot.P.func_177982_a(0, 20, 0), new BlockBranch().func_176223_P()), gas = branch.func_177981_b(2);
        world.func_175656_a(branch.func_177984_a(), new BlockDynamicLeaves().func_176223_P());
        world.func_175656_a(gas, sulfur().withAmount(2));
        world.func_72894_k(1F);
        sulfur().func_180645_a(world, gas, world.func_180495_p(gas), world.field_73012_v);
        // After one random tick of the sulfur in the rain, the branch position passes
        // func_175623_d while the leaves above it remain.
        assertTrue(world.func_175623_d(branch) && world.func_180495_p(branch.func_177984_a()).func_177230_c() instanceof BlockDynamicLeaves);
    }
}
