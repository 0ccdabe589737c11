/*
 * Base class for pollutant blocks. Each block holds 1 to 16 units in its state, stored in meta as
 * the units less one. On scheduled server ticks the block hands itself to a Spread, which moves it
 * toward the biome's concentration altitude, over a ledge or sideways. Units enter the world
 * through pump, pumpEntitiesAt and generateAt, which fill air or this pollutant and schedule an
 * update so the block starts moving; spend removes a unit. Per-biome settings are gathered in
 * biomeProperties, and dimension ids and passable blocks are parsed once in onPostInit. Subclasses
 * supply entities, emission, passability, protective items and block effects; this class gives
 * potions and sorts blocks into BlockType.
 */
package com.dranonor.minecraft.mods.adpother.blocks;

import com.dranonor.common.FloatBounds;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.blocks.ForgeBlock;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.MultiConfigProperty;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.config.ConfigList;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.pollution.IFilter;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;
import com.dranonor.minecraft.mods.adpother.pollution.Spread;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

/**
 * A pollutant block. Each block carries 1 to CAPACITY units, kept in its meta as the amount less
 * one, and moves toward the pollutant's concentration altitude on scheduled updates.
 */
public abstract class Pollutant<E extends Entity> extends ForgeBlock {

    /**
     * Units one block holds; AMOUNT spans 1 to CAPACITY, so meta uses 0 to 15, the sixteen values
     * a block meta can take.
     */
    public static final int CAPACITY = 16;
    public static final PropertyInteger AMOUNT = PropertyInteger.func_177719_a("amount", 1, CAPACITY);

    /**
     * How a pollutant may affect a block; CUSTOM is given by the subclasses' replacements.
     */
    public enum BlockType {
        /**
         * getBlockType never returns CUSTOM; it returns the other types in the order of its
         * checks.
         */
        IMMUNE, GRASS, TALLGRASS, WATER, CUSTOM, FILTER, LEAVES, PLANT, UNKNOWN
    }

    /**
     * Potions given on direct contact, and from a percentage of influence on.
     */
    public static class NegativeEffects {
        /**
         * Given on every call with direct contact, regardless of influence.
         */
        private final List<Potion> direct = new ArrayList<>();
        /**
         * Insertion-ordered, so potions are given in the order they were added; adding the same
         * potion again replaces its threshold.
         */
        private final Map<Potion, Percentage> global = new LinkedHashMap<>();

        public NegativeEffects addDirect(Potion potion) {
            direct.add(potion);
            return this;
        }

        public NegativeEffects addGlobal(Potion potion, Percentage threshold) {
            global.put(potion, threshold);
            return this;
        }
    }

    /**
     * Effects last this many ticks, a bit longer than the interval they are given at.
     */
    static final int EFFECT_DURATION = 60;

    /**
     * Empty here; subclasses fill it through the chained add methods.
     */
    protected final NegativeEffects negativeEffects = new NegativeEffects();
    protected final ConfigList filterMaterials;

    private final TextFormatting textColor;
    /**
     * Feeds the tick rate, where only its size counts, and is also returned as is to callers.
     */
    private final float motionVelocity;
    private final MultiConfigProperty.IntProperty<Biome> criticalAmount;
    private final MultiConfigProperty.IntProperty<Biome> concentrationAltitude;
    private final MultiConfigProperty.FloatProperty<Biome> emissionRate;
    private final MultiConfigProperty.BoolProperty<Biome> canAffectGrass;
    private final MultiConfigProperty.BoolProperty<Biome> canAffectLeaves;
    private final MultiConfigProperty.BoolProperty<Biome> canAffectPlants;
    /**
     * Holds the six base per-biome properties plus any that a subclass appends through
     * addBiomeProperties.
     */
    private final List<MultiConfigProperty.BaseProperty<Biome, ?>> biomeProperties = new ArrayList<>();
    private final boolean canSpreadAround;
    private final boolean canSpreadOverLedge;
    private final ConfigList dimensions;
    private final ConfigList passableBlocks;
    /**
     * Both sets stay empty until onPostInit, so inAllowableDimension is false for every world
     * before then.
     */
    private final Set<Integer> allowedDimensions = new HashSet<>();
    private final Set<BlockState> passableStates = new HashSet<>();

    protected Pollutant(ForgeMod mod, UnitConfig config, String name, Class<E> entityClass, Material material, TextFormatting textColor,
            int criticalAmount, int concentrationAltitude, float motionVelocity) {
        super(mod, config, name, material, null);
        this.textColor = textColor;
        this.motionVelocity = motionVelocity;
        final String category = getUnitCategory();

        this.criticalAmount = MultiConfigProperty.IntProperty.from(config, category, "criticalAmount", criticalAmount, IntBounds.INTEGER_POSITIVE,
                "Defines the amount of this pollutant in a chunk that counts as 100% pollution.");
        this.concentrationAltitude = MultiConfigProperty.IntProperty.from(config, category, "concentrationAltitude", concentrationAltitude,
                ForgeBounds.HEIGHT.getIntBounds(), "Defines the altitude this pollutant moves to and gathers at.");
        emissionRate = MultiConfigProperty.FloatProperty.from(config, category, "emissionRate", 1F, FloatBounds.from(0F, 100F),
                "Defines the factor of the emissions of this pollutant.");
        canAffectGrass = MultiConfigProperty.BoolProperty.from(config, category, "canAffectGrass", true, "Defines whether this pollutant affects grass.");
        canAffectLeaves = MultiConfigProperty.BoolProperty.from(config, category, "canAffectLeaves", true, "Defines whether this pollutant affects leaves.");
        canAffectPlants = MultiConfigProperty.BoolProperty.from(config, category, "canAffectPlants", true, "Defines whether this pollutant affects plants.");
        // Registers the six base properties, so callers that iterate getBiomeProperties see them.
        addBiomeProperties(this.criticalAmount, this.concentrationAltitude, emissionRate, canAffectGrass, canAffectLeaves, canAffectPlants);

        canSpreadAround = ForgeConfig.getBool(config, category, "canSpreadAround", true, "Defines whether this pollutant spreads sideways.");
        canSpreadOverLedge = ForgeConfig.getBool(config, category, "canSpreadOverLedge", true, "Defines whether this pollutant flows around the edges of blocks in its way.");

        dimensions = new ConfigList(config, category, "dimensions", "Defines the dimension ids this pollutant exists in.");
        // Dimension 0 is the only default entry.
        dimensions.addDefaultValues("0");
        passableBlocks = new ConfigList(config, category, "passableBlocks", "Defines the ids of further blocks this pollutant passes through.");
        filterMaterials = new ConfigList(config, category, "filterMaterials", "Defines the filter materials for this pollutant: <item id>, <amount>, <ore name>.");
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, AMOUNT);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Meta 0 gives 1 unit and meta 15 gives 16; meta + 1 is at least 1, so this never yields
        // air for meta 0 to 15.
        return withAmount(meta + 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the meta read: 16 units store as 15.
        return state.func_177229_b(AMOUNT) - 1;
    }

    /**
     * Dimension ids and passable blocks are read once every block is registered.
     */
    @Override
    public void onPostInit(FMLPostInitializationEvent event) {
        // Entries that are not whole numbers are dropped silently, so that dimension simply lacks
        // this pollutant.
        for (String value : dimensions.getValues())
            try {
                allowedDimensions.add(Integer.parseInt(value));
            } catch (NumberFormatException ignored) {}
        for (String value : passableBlocks.getValues())
            passableStates.addAll(UnitId.from(value).getBlockStates());
        // The base post-init runs only after both sets are filled.
        super.onPostInit(event);
    }

    /* Block */

    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        // Any neighbour change schedules a move, so a blocked pollutant is tried again when the
        // blocks around it change.
        scheduleUpdate(world, pos);
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Only the server moves pollutant; clients see the resulting block changes.
        if (isServerSide(world)) spread(world, pos, state);
    }

    /**
     * A faster pollutant moves more often: every 1 / motionVelocity ticks.
     */
    @Override
    public int func_149738_a(World world) {
        // Example: velocity 0.25 gives round(4) = 4 ticks, and 2 gives round(0.5) = 1. A velocity
        // of 0 is raised to 0.01, giving 100 ticks. The sign is dropped, and the outer max keeps
        // the result at least 1.
        return Math.max(1, Math.round(1F / Math.max(Math.abs(motionVelocity), 0.01F)));
    }

    public void scheduleUpdate(World world, BlockPos pos) {
        // Each call queues one update, due after the block's tick rate.
        world.func_175684_a(pos, this, func_149738_a(world));
    }

    /* Config */

    public void addBiomeProperties(MultiConfigProperty.BaseProperty<Biome, ?>... properties) {
        // Appends in the given order; duplicates are not checked.
        biomeProperties.addAll(Arrays.asList(properties));
    }

    public Iterable<MultiConfigProperty.BaseProperty<Biome, ?>> getBiomeProperties() {
        return biomeProperties;
    }

    public int getCriticalAmountIn(Biome biome) {
        return criticalAmount.get(biome);
    }

    public int getConcentrationAltitudeIn(Biome biome) {
        return concentrationAltitude.get(biome);
    }

    public float getEmissionRateIn(Biome biome) {
        return emissionRate.get(biome);
    }

    public boolean canAffectGrassIn(Biome biome) {
        return canAffectGrass.get(biome);
    }

    public boolean canAffectLeavesIn(Biome biome) {
        return canAffectLeaves.get(biome);
    }

    public boolean canAffectPlantsIn(Biome biome) {
        return canAffectPlants.get(biome);
    }

    public boolean canSpreadAround() {
        return canSpreadAround;
    }

    public boolean canSpreadOverLedge() {
        return canSpreadOverLedge;
    }

    public boolean inAllowableDimension(World world) {
        // Matches against the ids parsed in onPostInit.
        return allowedDimensions.contains(world.field_73011_w.getDimension());
    }

    public Collection<BlockState> getPassableBlocks() {
        // Returns the live set built in onPostInit.
        return passableStates;
    }

    public ConfigList getFilterMaterials() {
        return filterMaterials;
    }

    public TextFormatting getTextColor() {
        return textColor;
    }

    public float getMotionVelocity() {
        return motionVelocity;
    }

    public IntBounds getAltitudeBounds() {
        // The same world-height bounds hold for every pollutant; pump and generateAt check heights
        // against them.
        return ForgeBounds.HEIGHT.getIntBounds();
    }

    /**
     * Up below the concentration altitude, down above it, none at it.
     */
    public Optional<EnumFacing> getMotionFacing(World world, BlockPos pos) {
        // Uses the biome at pos. Example: altitude 100 at y 64 gives delta 36, so UP; at y 120 it
        // gives -20, so DOWN.
        final int delta = getConcentrationAltitudeIn(world.func_180494_b(pos)) - pos.func_177956_o();
        return (delta == 0) ? Optional.empty() : Optional.of((delta > 0) ? EnumFacing.UP : EnumFacing.DOWN);
    }

    /* States */

    public int getPollutionCapacity() {
        return CAPACITY;
    }

    public boolean isSamePollutant(IBlockState state) {
        return state.func_177230_c() == this;
    }

    public int getCarriedPollutionAmount(IBlockState state) {
        // Zero for any other block, so air and foreign blocks count as empty.
        return isSamePollutant(state) ? state.func_177229_b(AMOUNT) : 0;
    }

    /**
     * Air for no units; the amount is capped at the capacity.
     */
    public IBlockState withAmount(int amount) {
        // Example: 0 or -3 give air, 5 gives a 5-unit block, and 20 gives a full 16-unit block.
        return (amount <= 0) ? Blocks.field_150350_a.func_176223_P() : func_176223_P().func_177226_a(AMOUNT, Math.min(amount, CAPACITY));
    }

    public boolean canStateBeSpreaded(IBlockState state) {
        // True for any block of this pollutant, since its amount is at least 1.
        return getCarriedPollutionAmount(state) > 0;
    }

    public boolean canStateBePumped(IBlockState state) {
        // Only air or a non-full block of this pollutant accepts units; other blocks, including
        // other pollutants, refuse them.
        return ForgeWorld.isAirBlock(state) || (isSamePollutant(state) && getCarriedPollutionAmount(state) < CAPACITY);
    }

    public IBlockState getSpreadedState(IBlockState state) {
        // A 1-unit block becomes air.
        return withAmount(getCarriedPollutionAmount(state) - 1);
    }

    public IBlockState getPumpedState(IBlockState state) {
        // Air becomes a 1-unit block; a full block stays full through the cap.
        return withAmount(getCarriedPollutionAmount(state) + 1);
    }

    /* Moving units */

    public boolean pump(World world, BlockPos pos) {
        // True when at least one unit was added.
        return pump(world, pos, 1) > 0;
    }

    /**
     * Adds up to max units at pos, if it is loaded, in the altitude bounds and air or this
     * pollutant; returns the units added.
     */
    public int pump(World world, BlockPos pos, int max) {
        // Non-positive requests, heights outside the bounds and unloaded positions return 0 before
        // the block is read.
        if (max <= 0 || !getAltitudeBounds().encloses(pos.func_177956_o()) || !world.func_175667_e(pos)) return 0;
        final IBlockState state = world.func_180495_p(pos);
        if (!canStateBePumped(state)) return 0;
        final int amount = getCarriedPollutionAmount(state);
        // Example: max 10 onto a 12-unit block adds only 4; the caller handles the rest.
        final int added = Math.min(max, CAPACITY - amount);
        world.func_175656_a(pos, withAmount(amount + added));
        // Queues a move so the added units start spreading.
        scheduleUpdate(world, pos);
        return added;
    }

    /**
     * Sends up to max units from pos as flying entities while the world's limiter allows; the rest
     * is pumped at pos.
     */
    public int pumpEntitiesAt(World world, BlockPos pos, int max) {
        final EntityPollutant.SpawnLimiter limiter = WorldData.getData(world).getPollutantEntityLimiter();
        int count = 0;
        // Each entity carries at most CAPACITY units; the loop stops as soon as the limiter
        // refuses a spawn.
        while (count < max && limiter.canSpawn()) {
            // Example: max 40 spawns entities of 16, 16 and 8 if the limiter allows all three.
            final int amount = Math.min(max - count, CAPACITY);
            final E entity = createEntityPollutant(world, pos, withAmount(amount));
            world.func_72838_d(entity);
            limiter.add(entity);
            count += amount;
        }
        // Anything not sent is pumped at pos and is capped by what that block can still take, so
        // the total can be less than max.
        return count + pump(world, pos, max - count);
    }

    public boolean spend(World world, BlockPos pos) {
        final IBlockState state = world.func_180495_p(pos);
        // Removes one unit, and the last unit leaves air; the result is false when pos holds
        // another block.
        return isSamePollutant(state) && world.func_175656_a(pos, getSpreadedState(state));
    }

    /**
     * Moves what the block at pos carries one block in dir, or as much as the target takes.
     */
    public boolean push(World world, BlockPos pos, EnumFacing dir) {
        // Builds a spread for the current state toward dir only, applies it, and reports whether
        // it completed.
        final Spread spread = createSpread(world, pos, world.func_180495_p(pos)).in(dir, Spread.ANY_DENSITY_DELTA);
        spread.apply();
        return spread.completed();
    }

    /**
     * Places amount units at pos and then outward through air and this pollutant, up to radius
     * blocks away on each axis; returns the units placed.
     */
    public int generateAt(World world, BlockPos pos, int amount, int radius) {
        int count = 0;
        // Breadth-first search from pos, so nearer blocks fill first; visited stops a position
        // from being queued twice, and directions are tried in shuffled order.
        final Set<BlockPos> visited = new HashSet<>();
        final Queue<BlockPos> queue = new ArrayDeque<>();
        visited.add(pos);
        queue.add(pos);
        while (count < amount && !queue.isEmpty()) {
            final BlockPos current = queue.poll();
            // Each dequeued block takes as much of the remainder as it can; blocks that refuse add
            // nothing.
            count += pump(world, current, amount - count);
            final IBlockState state = world.func_180495_p(current);
            // Only pos itself, air and this pollutant pass the search on; other blocks are not
            // expanded. The reference check works because pos is the very object queued first.
            if (current != pos && !ForgeWorld.isAirBlock(state) && !isSamePollutant(state)) continue;
            for (EnumFacing facing : ForgeWorld.Direction.getShuffledAll()) {
                final BlockPos next = current.func_177972_a(facing);
                // Neighbours must lie in the cube of side 2 * radius + 1 around pos, within the
                // height bounds, and be loaded; radius 0 keeps the search to pos alone.
                if (Math.abs(next.func_177958_n() - pos.func_177958_n()) <= radius && Math.abs(next.func_177956_o() - pos.func_177956_o()) <= radius
                        && Math.abs(next.func_177952_p() - pos.func_177952_p()) <= radius && getAltitudeBounds().encloses(next.func_177956_o())
                        && world.func_175667_e(next) && visited.add(next))
                    queue.add(next);
            }
        }
        // Can be less than amount when the reachable cube is full or blocked.
        return count;
    }

    /**
     * One step toward the concentration altitude, else over a ledge, else sideways toward a block
     * carrying at least 2 units less.
     */
    protected boolean spread(World world, BlockPos pos, IBlockState state) {
        // The scheduled tick calls this and ignores the result.
        final Spread spread = createSpread(world, pos, state).inMotionFacing().overLedge().around(2);
        spread.apply();
        return spread.completed();
    }

    public Spread createSpread(World world, BlockPos pos, IBlockState state) {
        // Both push and spread build their Spread here, so one override changes both.
        return Spread.from(world, pos, state, this);
    }

    /**
     * pumpEntitiesAt calls this with a state carrying the entity's units, at most CAPACITY.
     */
    protected abstract E createEntityPollutant(World world, BlockPos pos, IBlockState carriedState);

    public abstract int emitFrom(TileEntity tile, Set<BlockState> relatedBlocks, int amount);

    public abstract boolean canPassThrough(World world, BlockPos pos, EnumFacing input, EnumFacing output);

    public abstract boolean affectsPollutionLevel(World world, BlockPos pos, IBlockState state);

    /* Effects */

    public abstract Map<ItemStack, IStorageItem> getProtectiveItems(EntityLivingBase living);

    /**
     * Living entities, except players in creative mode.
     */
    public boolean canAffectEntity(Entity entity, boolean directContact) {
        return entity instanceof EntityLivingBase && !(entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d);
    }

    public void applyNegativeEffectsTo(EntityLivingBase living, Percentage influence, boolean directContact) {
        // Direct potions are given only on contact, and each global potion whenever influence has
        // reached its threshold, so one call can give both kinds.
        if (directContact)
            for (Potion potion : negativeEffects.direct)
                living.func_70690_d(new PotionEffect(potion, EFFECT_DURATION, 0));
        negativeEffects.global.forEach((potion, threshold) -> {
            // Every potion is given at amplifier 0 for EFFECT_DURATION ticks.
            if (influence.compareTo(threshold) >= 0) living.func_70690_d(new PotionEffect(potion, EFFECT_DURATION, 0));
        });
    }

    public BlockType getBlockType(IBlockAccess world, BlockPos pos, IBlockState state) {
        final Block block = state.func_177230_c();
        final Material material = state.func_185904_a();
        // The first match wins. Grass and tall grass are tested before the plant interfaces they
        // also implement, and leaves before plants, so each of these gets its own type. Water
        // comes last, so water-material plants count as PLANT.
        if (block instanceof IFilter) return BlockType.FILTER;
        if (block instanceof Pollutant || material == Material.field_151579_a) return BlockType.IMMUNE;
        if (block instanceof BlockGrass) return BlockType.GRASS;
        if (block instanceof BlockTallGrass) return BlockType.TALLGRASS;
        if (material == Material.field_151584_j) return BlockType.LEAVES;
        if (block instanceof IPlantable || block instanceof IGrowable) return BlockType.PLANT;
        if (material == Material.field_151586_h) return BlockType.WATER;
        return BlockType.UNKNOWN;
    }

    public abstract boolean canAffectBlock(World world, BlockPos pos, Optional<EnumFacing> side, boolean directContact);

    public abstract IBlockState affectBlockAt(World world, BlockPos pos, Optional<EnumFacing> side, boolean directContact, IBlockState sourceState);
}
