/*
 * Abstract gas pollutant block whose per-biome settings for absorption chance, cloud height,
 * walkable clouds and wind come from the unit config. It moves gas out of tiles, through vents and
 * along the wind. emitFrom fills targets in a fixed priority and stops as soon as the requested
 * amount is reached: active vents, top chimneys, side chimneys, passive vents, plain neighbor air,
 * then passable neighbors. canPassThrough decides which blocks gas may cross, and emission, vent
 * pumping and motion checks rely on it. On the server, func_180645_a first lets a block affect
 * what lies below it and only falls back to wind drift when that leaves the state unchanged.
 */
package com.dranonor.minecraft.mods.adpother.blocks;

import com.dranonor.common.CommonMath;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.api.IPollutant;
import com.dranonor.minecraft.forge.api.ISmokeContainer;
import com.dranonor.minecraft.forge.api.IWind;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.configs.MultiConfigProperty;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.entities.ForgeEntity;
import com.dranonor.minecraft.forge.items.ForgeBlockItem;
import com.dranonor.minecraft.forge.math.AABB;
import com.dranonor.minecraft.forge.math.GameTime;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.forge.world.Wind;
import com.dranonor.minecraft.forge.world.WorldSearch;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.init.Respirators;
import com.dranonor.minecraft.mods.adpother.materials.MaterialGas;
import com.dranonor.minecraft.mods.adpother.pollution.IFilter;
import com.dranonor.minecraft.mods.adpother.pollution.IStorage;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;
import com.dranonor.minecraft.mods.adpother.pollution.PollutionInfo;
import com.dranonor.minecraft.mods.adpother.pollution.Spread;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockPane;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class GasEmission extends Pollutant<EntityPollutant> {
    /**
     * Public, static and mutable, so every gas type shares one interval; it gates how often
     * dropped or carried gas items release their contents.
     */
    public static GameTime spreadIntoWorldInterval = GameTime.seconds(3);

    /**
     * Each of the four properties below is resolved per biome through get(biome); the constructor
     * creates them all from the unit config.
     */
    private final MultiConfigProperty.BoolProperty<Biome> walkableClouds;
    private final MultiConfigProperty.IntProperty<Biome> absorbtionChance;
    private final MultiConfigProperty.IntProperty<Biome> cloudHeight;
    private final MultiConfigProperty.BoolProperty<Biome> affectedByWind;

    public GasEmission(ForgeMod mod,
                       UnitConfig config,
                       String name,
                       int criticalAmount,
                       int concentrationAltitude,
                       float motionVelocity,
                       int absorbtionChance,
                       MapColor mapColor,
                       TextFormatting textColor) {
        super(mod, config, name, EntityPollutant.class, new MaterialGas(mapColor), textColor, criticalAmount, concentrationAltitude, motionVelocity);

        // Bounded to the percentage range; isAbsorbedIn turns it into a probability by dividing by
        // 100.
        this.absorbtionChance = MultiConfigProperty.IntProperty.from(config, getUnitCategory(), "absorbtionChance", absorbtionChance, ForgeBounds.PERCENTAGE.getIntBounds(),
                "Defines the chance (in percents) of this pollutant being absorbed by the affected block.");
        // Defaults to 16; getCloudVertBounds widens the concentration altitude by this value to
        // decide which blocks count toward chunk pollution.
        this.cloudHeight = MultiConfigProperty.IntProperty.from(config, getUnitCategory(), "cloudHeight", 16, ForgeBounds.HEIGHT.getIntBounds(),
                "Only pollutant blocks within this height around concentration altitude will affect the level of pollution in the current chunk.\nRequired for pollutants capture and storage.");
        this.walkableClouds = MultiConfigProperty.BoolProperty.from(config, getUnitCategory(), "walkableClouds", false,
                "Defines the ability for the player to walk along the heavily polluted clouds.");
        this.affectedByWind = MultiConfigProperty.BoolProperty.from(config, getUnitCategory(), "affectedByWind", true,
                "Defines whether wind affects this pollutant or not.");

        addBiomeProperties(this.absorbtionChance, cloudHeight, walkableClouds, affectedByWind);

        func_149722_s();
        setResistance(0F);
        func_149675_a(true);

        // Every gas type gets this mob effect added to its negative effects, on top of whatever
        // the subclass adds.
        negativeEffects.addDirect(MobEffects.field_76440_q);
    }

    /* Basics */

    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos) {
        // The biome lookup needs a World, so other IBlockAccess implementations always get the
        // inherited box.
        if (worldIn instanceof World) {
            World world = (World) worldIn;
            Biome biome = world.func_180494_b(pos);
            // All three must hold: walkable clouds enabled for the biome, the block sitting
            // exactly at the concentration altitude (e.g. altitude 100 and y = 100), and a state
            // that cannot be pumped.
            if (isWalkableCloudsIn(biome) && getConcentrationAltitudeIn(biome) == pos.func_177956_o() && !canStateBePumped(blockState)) {
                return field_185505_j;
            }
        }
        return super.func_180646_a(blockState, worldIn, pos);
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    protected IBlockState affectUnderlyingBlock(World world, BlockPos sourcePos, IBlockState sourceState) {
        if (isUnderRainOrStorm(world, sourcePos)) {
            BlockPos targetPos = getFirstUnderlyingBlock(world, sourcePos);
            // Contact is direct only when the found block is at most one level below; source at y
            // 70 and target at y 69 gives true, target at y 60 gives false.
            boolean directContact = Math.abs(targetPos.func_177956_o() - sourcePos.func_177956_o()) <= 1;
            return affectBlockAt(world, targetPos, Optional.of(EnumFacing.UP), directContact, sourceState);
        }
        return sourceState;
    }

    @Override
    public boolean affectsPollutionLevel(World world, BlockPos pos, IBlockState state) {
        // Only blocks whose y falls inside the biome's cloud band count toward pollution; gas
        // above or below that band is ignored here.
        return getCloudVertBounds(world, pos).encloses(pos.func_177956_o());
    }

    public IntBounds getCloudVertBounds(World world, BlockPos pos) {
        Biome biome = world.func_180494_b(pos);
        // Both the altitude and the extension come from the biome at pos, so neighboring biomes
        // can yield different bands.
        return IntBounds.from(getConcentrationAltitudeIn(biome)).extend(getCloudHeightIn(biome));
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing facing) {
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean addHitEffects(IBlockState state, World worldObj, RayTraceResult target, ParticleManager manager) {
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    /* Spread */

    protected int pumpThroughVents(World world, List<BlockPos> vents, int amount) {
        int count = 0;
        count += WorldSearch.VentPipe.pump(world, vents, amount - count, WorldSearch.VentPipe.VALID_CHIMNEY_BLOCK, (worldIn, posIn, maxAmount) ->
                pumpEntitiesAt(worldIn, posIn, maxAmount));
        if (count >= amount) return count;
        count += WorldSearch.VentPipe.pump(world, vents, amount - count, (worldIn, posIn) -> worldIn.func_175623_d(posIn), (worldIn, posIn, maxAmount) ->
                pump(worldIn, posIn, 1));
        if (count >= amount) return count;
        count += WorldSearch.VentPipe.pump(world, vents, amount - count, (worldIn, posIn) -> true,
                (worldIn, posIn, maxAmount) ->
                        pump(worldIn, posIn, maxAmount));
        if (count >= amount) return count;
        count += WorldSearch.VentPipe.pump(world, vents, amount - count, (worldIn, posIn) -> canPassThrough(worldIn, posIn, EnumFacing.DOWN, EnumFacing.UP), (worldIn, posIn, maxAmount) ->
                pumpEntitiesAt(worldIn, posIn, maxAmount));
        return count;
    }

    @Override
    public int emitFrom(TileEntity tile, Set<BlockState> relatedBlocks, int amount) {
        // With amount zero or negative this check fails and the method returns 0 without touching
        // the world; client calls also return 0.
        int count = 0;
        World world = tile.func_145831_w();
        if (count < amount && isServerSide(world)) {
            BlockPos sourcePos = tile.func_174877_v();
            WorldSearch.TileNeighbors neighbors = WorldSearch.TileNeighbors.from(tile, relatedBlocks);
            // Only when the source position holds no tile entity can the source itself become a
            // fill target, and only if gas can pass through it along its motion direction.
            boolean hasTileEntity = world.func_175625_s(sourcePos) != null;
            if (!hasTileEntity) {
                Optional<EnumFacing> motionFacing = getMotionFacing(world, sourcePos);
                if (motionFacing.isPresent() && canPassThrough(world, sourcePos, motionFacing.get(), motionFacing.get())) {
                    neighbors.getFound().add(sourcePos);
                }
            }

            { // start filling
                // above chimneys and vents
                Collections.shuffle(neighbors.getAboveBlocks());
                // under chimneys and vents
                Collections.shuffle(neighbors.getUnderBlocks());
                // simple air
                Collections.shuffle(neighbors.getFound());

                // Shuffling before the passes keeps repeated emissions from always favoring the
                // same neighbor order.
                count += pumpThroughVents(world, neighbors.getActiveVents(), amount - count);
                if (count >= amount) return count;

                // Each chimney is asked only for the remaining amount, so an early chimney can
                // satisfy the whole request.
                for (BlockPos pos : neighbors.getTopChimneys()) {
                    count += pumpEntitiesAt(world, pos, amount - count);
                    if (count >= amount) return count;
                }

                for (BlockPos pos : neighbors.getSideChimneys()) {
                    count += pumpEntitiesAt(world, pos, amount - count);
                    if (count >= amount) return count;
                }

                // passive vents
                count += pumpThroughVents(world, neighbors.getPassiveVents(), amount - count);
                if (count >= amount) return count;

                // air
                for (BlockPos pos : neighbors.getFound()) {
                    // Air neighbors inside a multiblock's hollow interior are skipped so gas is
                    // not pumped into the structure itself.
                    if (world.func_175623_d(pos)) {
                        if (!neighbors.isMultiblockHollow(pos)) {
                            count += pumpEntitiesAt(world, pos, amount - count);
                            if (count >= amount) return count;
                        }
                    }
                }

                // This second sweep also reaches non-air neighbors that gas can cross along their
                // own motion direction, such as fences or panes accepted by canPassThrough.
                for (BlockPos pos : neighbors.getFound()) {
                    Optional<EnumFacing> motionFacing = getMotionFacing(world, pos);
                    if (motionFacing.isPresent() && canPassThrough(world, pos, motionFacing.get(), motionFacing.get())) {
                        if (!neighbors.isMultiblockHollow(pos)) {
                            count += pumpEntitiesAt(world, pos, amount - count);
                            if (count >= amount) return count;
                        }
                    }
                }
            }
        }
        return count;
    }

    @Deprecated
    public boolean canPassThrough(World world, BlockPos pos) {
        return canPassThrough(world, pos, EnumFacing.DOWN, EnumFacing.UP);
    }

    @Override
    public boolean canPassThrough(World world, BlockPos pos, EnumFacing input, EnumFacing output) {
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (!(block instanceof GasEmission) && !isSamePollutant(state)) {
            if (block == Blocks.field_150350_a || block == Blocks.field_150480_ab) {
                return true;
            }
            if (block instanceof BlockFence || block instanceof BlockFenceGate) {
                return true;
            }
            if (block instanceof BlockPane && state.func_185904_a() == Material.field_151573_f) {
                return true;
            }
            // Vents let gas through only when both the input and output axes pass func_176722_c.
            if (block instanceof ISmokeContainer && ((ISmokeContainer) block).isVent(state) && input.func_176740_k().func_176722_c() && output.func_176740_k().func_176722_c()) {
                return true;
            }
            Material material = state.func_185904_a();
            if (material == Material.field_151584_j || material == Material.field_151579_a || material == Material.field_151586_h
                    || material == Material.field_151587_i) {
                return true;
            }
            if (getPassableBlocks().contains(BlockState.from(state))) {
                return true;
            }
            AxisAlignedBB aabb = state.func_185890_d(world, pos);
            for (EnumFacing facing : new EnumFacing[] { input, output }) {
                // A null collision box never counts as a blocking face.
                boolean isBlockingFace = aabb != null ? AABB.isFullBlockingFace(aabb, facing) : false;
                // A face blocks only when it is both solid (by isSideSolid or the SOLID face
                // shape) and fully covered by the collision box; either condition alone is not
                // enough.
                if (state.isSideSolid(world, pos, facing) && isBlockingFace) {
                    return false;
                }
                BlockFaceShape shape = state.func_193401_d(world, pos, facing);
                if ((shape == BlockFaceShape.SOLID) && isBlockingFace) {
                    return false;
                }
            }
            // Full-cube boxes skip this test, since their faces were already judged above.
            // Straight passage along one axis fails on a box that fully blocks that axis; a turn
            // fails if either face is fully blocked.
            if (aabb != null && !aabb.equals(AABB.BLOCK)) {
                if (input.func_176740_k() == output.func_176740_k()) {
                    if (AABB.isFullBlockingPane(aabb, input.func_176740_k())) {
                        return false;
                    }
                } else {
                    if (AABB.isFullBlockingFace(aabb, input) || AABB.isFullBlockingFace(aabb, output)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Map<ItemStack, IStorageItem> getProtectiveItems(EntityLivingBase living) {
        Map<ItemStack, IStorageItem> items = new HashMap<>();
        for (ItemStack stack : ForgeEntity.getEquipmentOn(living)) {
            final Respirators.Respirator respirator = Main.getRespirators().findBy(stack);
            if (respirator != null && respirator.isFunctional(stack)) {
                IStorage.Content content = respirator.getContent(stack);
                if (content.getFreeSpaceFor(this) > 0) {
                    items.put(stack, respirator);
                }
            }
        }
        return items;
    }

    @Override
    public @Nullable
    Boolean isEntityInsideMaterial(IBlockAccess world, BlockPos blockpos, IBlockState iblockstate, Entity entity, double yToTest,
            Material materialIn, boolean testingHead) {
        // Returns true only for head tests on entities this gas can affect. On the server, a
        // living entity with any usable protective item gets null instead. The client side does
        // not check items and returns true.
        if (testingHead && canAffectEntity(entity, true)) {
            if (ForgeEntity.isServerSide(entity)) {
                if (entity instanceof EntityLivingBase) {
                    EntityLivingBase living = (EntityLivingBase) entity;
                    if (!getProtectiveItems(living).isEmpty()) {
                        return null;
                    }
                }
            }
            return true;
        }
        return null;
    }

    @Override
    public boolean canBeReplacedByLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean func_149659_a(Explosion explosionIn) {
        return false;
    }

    @Override
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {}

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX,
            float hitY, float hitZ) {
        return super.func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ);
    }

    @Override
    public Spread createSpread(final World world, final BlockPos pos, final IBlockState state) {
        // The anonymous Spread keeps world, pos and state from this call. It spreads only when not
        // yet completed, spreading is allowed and the carried amount is at least minDensityDelta.
        // It tries horizontal directions shuffled and then ordered by the local wind, stopping at
        // the first that completes the spread.
        return new Spread(world, pos, state, this) {
            @Override
            public Spread around(int minDensityDelta) {
                if (!completed() && GasEmission.this.canSpreadAround() && getPollutant().getCarriedPollutionAmount(state) >= minDensityDelta) {
                    IWind wind = ForgeWorld.getWindAt(world, pos);
                    List<EnumFacing> directions = new ArrayList<>(ForgeWorld.Direction.getShuffledHorizontals());
                    wind.sortDirections(directions);
                    for (EnumFacing dir : directions) {
                        if (in(dir, minDensityDelta).completed()) {
                            return this;
                        }
                    }
                }
                return this;
            }
        };
    }

    public boolean pushedBy(World world, BlockPos pos, EntityPlayer player, EnumFacing face) {
        // Runs only on the server and only with a 0.2 probability per call; otherwise nothing
        // moves and false is returned.
        if (!ForgeWorld.isServerSide(world)) return false;
        Block block = world.func_180495_p(pos).func_177230_c();
        float probability = 0.2f;
        if (!CommonMath.Random.result(probability)) return false;
        // Expects the block at pos to be a GasEmission, since the cast is unchecked.
        GasEmission pollutant = (GasEmission) block;
        // This add ignores duplicates, so a direction's first insertion fixes its priority. Remove
        // followed by add is then the way to move a direction to the end.
        List<EnumFacing> directions = new ArrayList<EnumFacing>() {
            private static final long serialVersionUID = -3415775606148431593L;

            @Override
            public boolean add(EnumFacing e) {
                if (this.contains(e)) {
                    return false;
                }
                return super.add(e);
            }
        };
        // Priority order: away from the clicked face, away from the player, the gas's own motion
        // direction, then all directions shuffled. The direction opposite the motion comes near
        // the end, and the direction toward the player comes last.
        directions.add(face.func_176734_d());
        EnumFacing sourceDir = EnumFacing.func_190914_a(pos, player);
        EnumFacing pushDir = sourceDir.func_176734_d();
        directions.add(pushDir);
        Optional<EnumFacing> motionFacing = pollutant.getMotionFacing(world, pos);
        if (motionFacing.isPresent()) {
            directions.add(motionFacing.get());
        }
        for (EnumFacing dir : ForgeWorld.Direction.getShuffledAll()) {
            directions.add(dir);
        }
        if (motionFacing.isPresent()) {
            EnumFacing opposite = motionFacing.get().func_176734_d();
            directions.remove(opposite);
            directions.add(opposite);
        }
        directions.remove(sourceDir);
        directions.add(sourceDir); // towards the player
        // push
        for (EnumFacing dir : directions) {
            // The first direction where push succeeds ends the search.
            if (pollutant.push(world, pos, dir)) {
                return true;
            }
        }
        return false;
    }

    /* Block Items */

    @Override
    protected EntityPollutant createEntityPollutant(World world, BlockPos pos, IBlockState carriedState) {
        return new EntityPollutant(world, pos, carriedState);
    }

    @Override
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return true;
    }

    public int generateFrom(ItemStack stack, World world, BlockPos pos) {
        // Only items whose block is a gas pollutant, in a dimension it may appear in, generate
        // anything; every other case returns 0.
        Item item = stack.func_77973_b();
        Block block = Block.func_149634_a(item);
        if (block instanceof GasEmission) {
            final GasEmission pollutant = (GasEmission) block;
            if (pollutant.inAllowableDimension(world)) {
                // The stack's metadata selects the block state, which fixes how much pollution one
                // item carries.
                IBlockState state = pollutant.func_176203_a(stack.func_77960_j());
                int amount = pollutant.getCarriedPollutionAmount(state);
                int generated = pollutant.generateAt(world, pos, amount, 1);
                // One item is consumed only when the full carried amount was placed. If the item
                // carries 4 and only 3 are generated, the stack stays intact and 3 is returned.
                if (generated == amount) {
                    stack.func_190918_g(1);
                }
                return generated;
            }
        }
        return 0;
    }

    public ItemBlock createBlockItem() {
        return new ForgeBlockItem(this) {
            @Override
            public boolean onEntityItemUpdate(EntityItem entityItem) {
                World world = entityItem.func_130014_f_();
                // Dropped gas items release their content into the world, only on the server and
                // only when the shared interval has passed.
                if (GasEmission.this.isServerSide(world) && GasEmission.spreadIntoWorldInterval.pastIn(world)) {
                    ItemStack stack = entityItem.func_92059_d();
                    GasEmission.this.generateFrom(stack, world, entityItem.func_180425_c());
                }
                entityItem.func_184224_h(true);
                return super.onEntityItemUpdate(entityItem);
            }

            @Override
            public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
                if (GasEmission.this.isServerSide(world) && GasEmission.spreadIntoWorldInterval.pastIn(world)) {
                    // Gas carried in an inventory releases at the holder's position, but only for
                    // a player whose field_75098_d capability flag is false.
                    if (entity instanceof EntityPlayer && !((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
                        GasEmission.this.generateFrom(stack, world, entity.func_180425_c());
                    }
                }
                super.func_77663_a(stack, world, entity, itemSlot, isSelected);
            }
        };
    }

    /* Functional */

    @Override
    protected boolean spread(World world, BlockPos pos, IBlockState state) {
        return super.spread(world, pos, state);
    }

    protected BlockPos getFirstUnderlyingBlock(World world, BlockPos startPos) {
        // The scan starts one block below startPos and moves down to the world's minimum height.
        // If every position is air, it ends at the minimum height, so the result may itself be
        // air. If the start is already below the minimum, that start position is returned.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(startPos.func_177977_b());
        int minY = ForgeBounds.HEIGHT.getIntBounds().getMin();
        for (int y = pos.func_177956_o(); y >= minY; y--) {
            pos.func_185336_p(y);
            if (!ForgeWorld.isAirBlock(world, pos)) {
                break;
            }
        }
        return pos.func_185334_h(); // the first non-air block
    }

    public Percentage getPercentageAt(World world, BlockPos pos) {
        Biome biome = world.func_180494_b(pos);
        // Chunk pollution info for this pollutant is created on demand, so a chunk without earlier
        // data still yields a percentage.
        PollutionInfo info = WorldData.getChunkPollution(world, pos).getOrCreateInfoFor(this);
        return info.getPercentageIn(biome);
    }

    @Override
    public void func_180645_a(World world, BlockPos sourcePos, IBlockState sourceState, Random random) {
        // When the underlying block changes the source state, the new state is written and wind is
        // skipped for this call. Wind drift only happens when nothing changed.
        if (isServerSide(world) && inAllowableDimension(world)) {
            IBlockState newSourceState = affectUnderlyingBlock(world, sourcePos, sourceState);
            if (newSourceState != sourceState) {
                world.func_175656_a(sourcePos, newSourceState);
            } else {
                if (pushedByWind(world, sourcePos, sourceState)) return;
            }
        }
    }

    protected boolean pushedByWind(World world, BlockPos sourcePos, IBlockState sourceState) {
        // For each horizontal direction ordered by wind with positive strength, the strength maps
        // to a factor and then to a distance within 0 to the pollution capacity. For example,
        // factor 0.5 with capacity 8 gives a limit of about 4.
        if (!isAffectedByWindIn(world.func_180494_b(sourcePos))) return false;
        IWind wind = ForgeWorld.getWindAt(world, sourcePos);
        List<EnumFacing> directions = new ArrayList<>(ForgeWorld.Direction.getShuffledHorizontals());
        wind.sortDirections(directions);
        for (EnumFacing direction : directions) {
            float strength = wind.getStrengthIn(direction);
            if (strength > 0) {
                float factor = Wind.STRENGTH_BOUNDS.approxFactor(strength);
                int maxDistance = CommonMath.Approx.up(factor, IntBounds.from(0, getPollutionCapacity()));
                BlockPos destPos = null;
                // The walk stops at the first position that fails func_175667_e or is not air, so
                // the destination is the farthest reachable air without crossing obstacles.
                for (int offset = 1; offset <= maxDistance; offset++) {
                    BlockPos pos = sourcePos.func_177967_a(direction, offset);
                    if (world.func_175667_e(pos) && ForgeWorld.isAirBlock(world, pos)) {
                        destPos = pos;
                    } else break;
                }
                // Gas is spent at the source only after pump succeeds at the destination; a failed
                // pump moves on to the next direction.
                if (destPos != null && pump(world, destPos)) {
                    return spend(world, sourcePos);
                }
            }
        }
        return false;
    }

    public IPollutant.Type getPollutantType() {
        return IPollutant.Type.AIR;
    }

    /* Biome Properties */

    public boolean isWalkableCloudsIn(Biome biome) {
        return walkableClouds.get(biome);
    }

    public int getCloudHeightIn(Biome biome) {
        return cloudHeight.get(biome);
    }

    public float getAbsorbtionChanceIn(Biome biome) {
        // Returned as float so that callers dividing by 100 keep the fraction.
        return absorbtionChance.get(biome);
    }

    public boolean isAbsorbedIn(Biome biome) {
        // Float division gives the probability, for example a chance of 25 becomes 0.25.
        float probability = getAbsorbtionChanceIn(biome) / 100;
        return CommonMath.Random.result(probability);
    }

    public boolean isAffectedByWindIn(Biome biome) {
        return affectedByWind.get(biome);
    }

    /* Filters */

    protected boolean isFilteredAt(World world, BlockPos pos, Optional<EnumFacing> side) {
        // Filtering requires a filter block with a tile entity that accepts one unit of this
        // pollutant. A solid face on the given side blocks filtering entirely.
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block instanceof IFilter) {
            if (side.isPresent()) {
                if (state.isSideSolid(world, pos, side.get())) return false;
            }
            @SuppressWarnings("unchecked")
            IFilter<TileEntity> filter = (IFilter<TileEntity>) block;
            TileEntity tile = world.func_175625_s(pos);
            if (tile != null) {
                return filter.fill(tile, this, 1) > 0;
            }
        }
        return false;
    }

    protected boolean isUnderRainOrStorm(World world, BlockPos pos) {
        // Returns false unless either world flag func_72896_J or func_72911_I is set. Otherwise,
        // the position is exposed when the height from func_175725_q for the block above it is not
        // higher than that block.
        if (!world.func_72896_J() && !world.func_72911_I()) return false;
        BlockPos checkPos = pos.func_177984_a();
        return world.func_175725_q(checkPos).func_177956_o() <= checkPos.func_177956_o();
    }
}
