/*
 * Builds the mod's fuel units. Each BuiltInFuels constant carries an id and its carbon and sulfur
 * emissions, and createDefaultUnitFrom turns them into a Fuel. createCustomUnitFrom builds a Fuel
 * with an empty id and empty emissions. findBy first uses the inherited lookup. When that lookup
 * gives nothing, findBy builds an unconfigured Fuel whose emissions come from the item's burn time
 * via defaultEmissionsFor. A constant that gives only one number gets one tenth of its carbon as
 * sulfur.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.RelatedUnitsInit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Fuel;

import java.util.Optional;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;

public class Fuels extends RelatedUnitsInit<Fuel, Fuels.BuiltInFuels> {

    public Fuels(ForgeMod mod) {
        // The enum class is handed to the base so it has the built-in constants this init relates
        // its units to.
        super(mod,BuiltInFuels.class);
    }

    /**
     * Built-in fuels with their carbon and sulfur emissions.
     */
    enum BuiltInFuels implements IForgeEnum {

        // @formatter:off
        // Minecraft
        // -----------------------------
        armor_stand(0.3),
        arrow(0.05),
        acacia_boat(0.2),
        banner(0.15),
        birch_boat(0.2),
        /**
         * An explicit second number overrides the one-tenth default; here sulfur is half of
         * carbon.
         */
        blaze_rod("rodBlaze", 1.2, 0.6),
        blaze_powder("dustBlaze", 0.6, 0.3),
        bed("bedAny", 0.75),
        boat(0.2),
        book(0.5),
        bookshelf(0.15),
        bow(0.15),
        bowl(0.05),
        brown_mushroom(0.05),
        cactus("blockCactus", 0.15),
        carpet(0.0335),
        carrot_on_a_stick(0.15),
        /**
         * Single-number form: the id is derived from the constant itself and sulfur becomes 0.8 /
         * 10 = 0.08.
         */
        charcoal(0.8),
        /**
         * Id given explicitly with one number, so sulfur defaults to 8.0 / 10 = 0.8.
         */
        charcoal_block("blockCharcoal", 8.0),
        chest(0.15),
        chorus_plant(0.3),
        chorus_flower(0.3),
        coal(0.8),
        coal_block("blockCoal", 8.0, 0.8),
        coke_block("blockCoke", 16.0),
        crafting_table(0.15),
        dark_oak_boat(0.2),
        daylight_detector(0.15),
        deadbush(0.1),
        door("doorWood", 0.15),
        double_plant(0.1),
        dragon_breath(1.05, 0.525),
        farm_ender(0.15),
        feather("feather", 0.05),
        fence("fenceWood", 0.15),
        fence_gate("fenceGateWood", 0.15),
        fire_charge(0.75, 0.325),
        fireworks(2.55),
        firework_charge(1.2, 0.6),
        fishing_rod(0.1),
        ghast_tear(1.0, 0.5),
        grass("grass", 0.1),
        gunpowder("gunpowder", 0.8, 0.4),
        hay_block(0.45),
        item_frame(0.45),
        jukebox(0.15),
        jungle_boat(0.2),
        ladder(0.15),
        /**
         * Sulfur is set equal to carbon here rather than a tenth of it.
         */
        lava_bucket(10.0, 10.0),
        lava(0.02, 0.01),
        lever(0.05),
        magma_cream(1.0, 0.5),
        map(1.25),
        noteblock(0.15),
        nether_star("netherStar", 50.0, 25.0),
        painting(0.5),
        paper("paper", 0.15),
        piston("craftingPiston", 0.5),
        poisonous_potato(0.05),
        rail(0.05),
        reeds("sugarcane", 0.05),
        red_flower(0.05),
        red_mushroom(0.05),
        redstone_torch(0.05),
        /**
         * Here sulfur is larger than carbon (0.3 against 0.1).
         */
        rotten_flesh(0.1, 0.3),
        saplings("treeSapling", 0.05),
        seeds("seed", 0.05),
        shield(0.9),
        sign(0.35),
        spider_eye(0.05),
        spruce_boat(0.2),
        stick(0.05),
        tallgrass(0.1),
        tnt("industrialTnt", 4.05, 2.025),
        tnt_minecart(4.1, 2.05),
        torch("torch", 0.05),
        trapdoor(0.15),
        trapped_chest(0.15),
        tree_leaves("treeLeaves", 0.15),
        tripwire_hook(0.1),
        vine(0.05),
        waterlily(0.05),
        web(0.1),
        wheat("cropWheat", 0.05),
        wood("logWood", 0.15),
        wood_planks("plankWood", 0.15),
        wood_slabs("slabWood", 0.075),
        wooden_axe(0.1),
        wooden_button(0.05),
        wooden_door(0.1),
        wooden_hoe(0.1),
        wooden_pickaxe(0.1),
        wooden_pressure_plate(0.15),
        wooden_shovel(0.1),
        wooden_stairs("stairWood", 0.15),
        wooden_sword(0.1),
        wool(0.05),
        writable_book(0.55),
        written_book(0.55),
        yellow_flower(0.05),
        /**
         * Sulfur is ten times the carbon value for this entry.
         */
        sulfur_dust("dustSulfur", 0.08, 0.8),

        // Others mods
        // -----------------------------
        // Actually Additions
        actuallyadditions$tiny_coal("actuallyadditions:item_misc:10", 0.4, 0.04),
        actuallyadditions$tiny_charcoal("actuallyadditions:item_misc:11", 0.4, 0.04),
        actuallyadditions$tiny_biocoal("actuallyadditions:item_misc:22", 0.1, 0.01),
        actuallyadditions$tiny_dustcoal("actuallyadditions:item_dust:6", 0.7, 0.07),
        // AdvancedRocketry
        advancedrocketry$charcoallog(0.6, 0.06),
        // BetterWithMods
        betterwithmods$bark("barkWood", 0.05, 0.0025),
        betterwithmods$nether_coal("betterwithmods:material:1", 1.6, 0.1),
        betterwithmods$saw_dust("betterwithmods:material:22", 0.05, 0.0025),
        // Calculator
        calculator$coaldust(5.0 / 10.0, 0.5 / 10.0),
        calculator$enrichedcoal(25.0 / 10.0, 2.5 / 10.0),
        calculator$purifiedcoal(50.0 / 10.0, 5.0 / 10.0),
        calculator$firecoal(125.0 / 10.0, 12.5 / 10.0),
        calculator$firediamond(0.4, 0.8),
        // Car
        car$bio_diesel(0.0179, 0.001),
        car$methanol(0.0127, 0.0001),
        // EvilCraft
        evilcraft$blood_waxed_coal(1.6, 0.16),
        evilcraft$blood_waxed_coal_block(16.0, 1.6),
        // ExtraUtils 2
        extrautils2$red_coal("coalPowered", 0.8, 0.1),
        // Forestry
        forestry$apiary(0.15),
        forestry$bee_chest(0.15),
        forestry$bee_house(0.15),
        forestry$pollen_fertile(0.05),
        forestry$wood_pile(0.6),
        forestry$wood_pile_decorative(0.6),
        // GalacticraftCore
        galacticraftcore$fuel(0.1),
        // HarvestCraft
        harvestcraft$beeswaxitem(0.4, 0.04),
        harvestcraft$pressedwax(4.0, 0.4),
        // MysticalAgriculture
        mysticalagriculture$inferium_coal("coalInferium", 1.2, 0.12),
        mysticalagriculture$inferium_coal_block("blockInferiumCoal", 12.0, 1.2),
        mysticalagriculture$prudentium_coal("coalPrudentium", 2.4, 0.24),
        mysticalagriculture$prudentium_coal_block("blockPrudentiumCoal", 24.0, 2.4),
        mysticalagriculture$intermedium_coal("coalIntermedium", 4.8, 0.48),
        mysticalagriculture$intermedium_coal_block("blockIntermediumCoal", 48.0, 4.8),
        mysticalagriculture$superium_coal("coalSuperium", 9.6, 0.96),
        mysticalagriculture$superium_coal_block("blockSuperiumCoal", 96.0, 9.6),
        mysticalagriculture$supremium_coal("coalSupremium", 19.2, 1.92),
        mysticalagriculture$supremium_coal_block("blockSupremiumCoal", 192.0, 19.2),
        // MoreFuelsMod
        morefuelsmod$coke(0.8),
        /**
         * Several block values here are nine times their item: 7.2 = 9 × 0.8 and 4.05 = 9 × 0.45,
         * and 145.8 = 9 × 16.2 for the compressed block.
         */
        morefuelsmod$block_coke(14.4),
        morefuelsmod$bituminous_coal(0.8),
        morefuelsmod$block_bituminous_coal(7.2),
        morefuelsmod$pellet_fuel(0.45),
        morefuelsmod$block_pellet_fuel(4.05),
        morefuelsmod$compressed_pellet_fuel(16.2),
        morefuelsmod$block_compressed_pellet_fuel(145.8),
        morefuelsmod$can_of_slimoline(10.0),
        // ImmersiveEngineering
        immersiveengineering$coal_coke("fuelCoke", 1.6, 0.16),
        immersiveengineering$coal_coke_block("blockFuelCoke", 16.0, 1.6),
        immersiveengineering$fluidbiodiesel(0.0179, 0.001),
        immersiveengineering$fluidethanol(0.0127, 0.0001),
        // ImmersivePetroleum
        immersivepetroleum$fluid_diesel(0.0224, 0.001),
        immersivepetroleum$fluid_gasoline(0.019600000000000003, 0.001),
        // Primal
        primal$charcoal_mote(1.0 / 10, 1.0 / 10 / 10),
        primal$charcoal_fair(8.0 / 10.0, 8.0 / 10.0 / 10.0),
        primal$charcoal_good(10.0 / 10.0, 10.0 / 10.0 / 10.0),
        primal$charcoal_high(12.0 / 10.0, 12.0 / 10.0 / 10.0),
        primal$logs_stacked("logStacked", 0.5, 0.025),
        primal$logs_split("logSplit", 0.1, 0.005),
        // Pyrotech
        pytotech$rock_wood_chips("pyrotech:rock:7", 0.1, 0.005),
        pyrotech$log_pile(5.0, 0.25),
        pyrotech$thatch(0.2, 0.01),
        pyrotech$planks_tarred(1.2, 0.06),
        pyrotech$pile_wood_chips(1.2, 0.06),
        pyrotech$wool_tarred(1.6, 0.08),
        pyrotech$charcoal_block(8.0, 8.0 / 10),
        pyrotech$wood_tar_block(8.0, 8.0 / 10),
        pyrotech$living_tar(1.0 * 16, 1.0 * 16 / 10),
        pyrotech$coal_coke("pyrotech:material:1", 16.0 / 10, 16.0 / 10 / 10),
        pytotech$straw("pyrotech:material:2", 0.05, 0.0025),
        pytotech$plant_fibers("pyrotech:material:13", 0.025, 0.0025),
        pytotech$charcoal_flakes("pyrotech:material:15", 0.1, 0.01),
        pytotech$board("pyrotech:material:20", 0.2, 0.01),
        pytotech$coal_pieces("pyrotech:material:21", 0.1, 0.01),
        pytotech$board_tarred("pyrotech:material:23", 0.4, 0.02),
        pytotech$kindling("pyrotech:material:29", 1.2, 0.06),
        pytotech$kindling_tarred("pyrotech:material:30", 2.4, 0.12),
        pyrotech$burned_food(0.1, 0.005),
        pyrotech$tinder(0.12, 0.006),
        // Rockhounding
        rockhounding_oretiers$anthracite_block("rockhounding_oretiers:coal_blocks:0", 144.0 / 10, 144.0 / 10 / 10),
        rockhounding_oretiers$bituminous_coal_block("rockhounding_oretiers:coal_blocks:1", 9.0 * 12 / 10, 9.0 * 12 / 10 / 10),
        rockhounding_oretiers$lignite_block("rockhounding_oretiers:coal_blocks:2", 4.5, 0.45),
        rockhounding_oretiers$peat_block("rockhounding_oretiers:coal_blocks:3", 16.0 / 10, 16.0 / 10 / 10),
        /**
         * Evaluates to carbon 2.7 and sulfur 0.27.
         */
        rockhounding_oretiers$charcoal_block("rockhounding_oretiers:coal_blocks:4", 9.0 / 10 * 3, 9.0 / 10 * 3 / 10),
        rockhounding_oretiers$anthracite("rockhounding_oretiers:tier_items:0", 16.0 / 10, 16.0 / 10 / 10),
        rockhounding_oretiers$bituminous_coal("rockhounding_oretiers:tier_items:1", 12.0 / 10, 12.0 / 10 / 10),
        rockhounding_oretiers$lignite("rockhounding_oretiers:tier_items:2", 5.0 / 10, 5.0 / 10 / 10),
        rockhounding_oretiers$moist_peat("rockhounding_oretiers:tier_items:3", 0.5 / 10, 0.5 / 10 / 10),
        rockhounding_oretiers$charcoal_lump("rockhounding_oretiers:tier_items:4", 3.0 / 10.0, 3.0 / 10.0 / 10),
        rockhounding_oretiers$coal_pellet("rockhounding_oretiers:tier_items:5", 1.0 / 10.0, 1.0 / 10.0 / 10),
        rockhounding_oretiers$dry_peat("rockhounding_oretiers:tier_items:6", 2.0 / 10.0, 2.0 / 10.0 / 10),
        // Vehicle
        vehicle$fuelium(0.1, 0.005),
        // ViesCraft
        viescraft$viesoline_pellets("vc:item_viesoline_pellets:*", 0.8, 0.16),
        // @formatter:on
        ;

        /**
         * Built in the last constructor either from the given id string or, when that string is
         * empty, from the constant itself.
         */
        public final UnitId id;
        /**
         * Carbon and sulfur are stored as floats, so values such as 0.019600000000000003 lose
         * precision when the double is cast.
         */
        public final Emissions emissions;

        /**
         * Chains through this("", carbon) to the (String, double) form, which fills in sulfur as
         * carbon / 10.
         */
        BuiltInFuels(double carbon) {
            this("", carbon);
        }

        /**
         * Both amounts are given, so only the id is left to be derived from the constant.
         */
        BuiltInFuels(double carbon, double sulfur) {
            this("", carbon, sulfur);
        }

        /**
         * Default sulfur: coal_block-style input 8.0 gives 0.8.
         */
        BuiltInFuels(String id, double carbon) {
            this(id, carbon, carbon / 10);
        }

        /**
         * Both doubles are cast to float before going into the Emissions builder.
         */
        BuiltInFuels(String id, double carbon, double sulfur) {
            this(
                    id,
                    Emissions.of().carbon((float) carbon).sulfur((float) sulfur)
            );
        }

        BuiltInFuels(String id, Emissions emissions) {
            // An empty string selects UnitId.from(this, true); any other string goes through
            // UnitId.from(id) as written.
            this.id = id.isEmpty() ? UnitId.from(this, true) : UnitId.from(id);
            this.emissions = emissions;
        }

        @Override
        public String func_176610_l() {
            // Returns getLowerCase of the constant's name, so the name keeps any "$" it contains.
            return getLowerCase(name());
        }
    }

    @Override
    public Fuel createCustomUnitFrom(UnitConfig config, String name) {
        // The name argument is not used; the new Fuel starts with UnitId.EMPTY and emissions with
        // nothing set.
        return new Fuel(config, UnitId.EMPTY, Emissions.of());
    }

    @Override
    public Fuel createDefaultUnitFrom(UnitConfig config, Fuels.BuiltInFuels builtIn) {
        // Copies the constant's precomputed id and emissions into a Fuel that also gets the
        // config.
        return new Fuel(config, builtIn.id, builtIn.emissions);
    }

    public static Optional<Emissions> defaultEmissionsFor(ItemStack stack) {
        // Emissions exist only for a positive burn time; zero or a negative value yields
        // Optional.empty().
        int burnTime = TileEntityFurnace.func_145952_a(stack);
        if (burnTime > 0) {
            // For example, a burn time of 1600 gives carbon 0.8 and sulfur 0.08, the same values
            // as the coal entry.
            double carbon = burnTime / 2000.0;
            double sulfur = carbon / 10;
            final Emissions emissions = Emissions.of()
                    .carbon((float) carbon)
                    .sulfur((float) sulfur);
            return Optional.of(emissions);
        }
        return Optional.empty();
    }

    @Override
    public Fuel findBy(ItemStack stack) {
        // The inherited lookup is tried first, so a configured or built-in fuel always wins over
        // the derived fallback.
        Fuel fuel = super.findBy(stack);
        if (fuel == null) {
            // fall back to emissions derived from the furnace burn time
            Optional<Emissions> emissions = defaultEmissionsFor(stack);
            if (emissions.isPresent()) {
                // The fallback Fuel has a null config and an empty id, and it is built again on
                // every call.
                fuel = new Fuel(null, UnitId.EMPTY, emissions.get());
            }
        }
        // Can still be null when neither lookup nor burn time yields a fuel, so callers must check
        // for null.
        return fuel;
    }
}
