/*
 * Keeps pollution state for each world and routes game hooks into pollution sources. The static
 * hook classes, onBlockRandomTick and the onFuelBurned entry points look up a matching source
 * (torch, emitter, fuel, breakable block, explosion, lava mixing) through Main and call its
 * emitAt; most of them act only on the server side. getData caches one WorldData per World in
 * DATA_MAP. On the server it loads that instance from per-world storage, so chunk pollution
 * survives saves; client worlds get a fresh instance instead. Chunk and entity pollution records
 * are created on first lookup, and scheduled tile and entity emissions only advance when
 * updateScheduledEmissions runs.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.common.CommonMath;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.ForgeNBT;
import com.dranonor.minecraft.forge.configs.MultiConfigProperty;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.coremod.hooks.BlockCaughtFireHook;
import com.dranonor.minecraft.forge.coremod.hooks.BlockExplodedHook;
import com.dranonor.minecraft.forge.coremod.hooks.BlockRandomTickHook;
import com.dranonor.minecraft.forge.coremod.hooks.BlockStateChangeHook;
import com.dranonor.minecraft.forge.coremod.hooks.FurnaceFuelBurnedHook;
import com.dranonor.minecraft.forge.coremod.hooks.GetSkyColorHook;
import com.dranonor.minecraft.forge.coremod.hooks.LavaTouchesWaterHook;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;
import com.dranonor.minecraft.forge.units.IForgeUnit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.Biomes;
import com.dranonor.minecraft.forge.world.ChunkLoc;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.emissions.EntityEmission;
import com.dranonor.minecraft.mods.adpother.emissions.TileEmission;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.events.PlayerEvents;
import com.dranonor.minecraft.mods.adpother.init.Fluids;
import com.dranonor.minecraft.mods.adpother.sources.BreakableBlock;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;
import com.dranonor.minecraft.mods.adpother.sources.Fuel;
import com.dranonor.minecraft.mods.adpother.sources.Torch;
import com.dranonor.minecraft.mods.adpother.transformers.Handlers;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class WorldData
		extends WorldSavedData {
	/**
	 * Filled by getData and cleared only by removeDataFor, keyed by the World object itself.
	 */
	static final Map<World, WorldData> DATA_MAP = new ConcurrentHashMap<>();

	/**
	 * Used both as the key under which per-world storage keeps this data and as the tag name of
	 * the chunk list written and read in NBT.
	 */
	private static final String DATA_ID = UnitId.buildRegName(new String[]{"adpother", IForgeUnit.getClassRegName(WorldData.class)});

	/**
	 * Filled on demand by getChunkPollution and rebuilt from NBT by func_76184_a; only this map is
	 * written on save, while the other three maps live in memory only.
	 */
	protected final Map<ChunkLoc, ChunkPollution> pollutionForChunk = new ConcurrentHashMap<>();
	protected final Map<Entity, EntityPollution> pollutionForEntity = new ConcurrentHashMap<>();

	/**
	 * Pending emissions keyed by their source, merged or replaced by scheduleEmissionFor and
	 * advanced or pruned by updateScheduledEmissions.
	 */
	protected final Map<TileEntity, TileEmission> emissionForTile = new ConcurrentHashMap<>();
	protected final Map<Entity, EntityEmission> emissionForEntity = new ConcurrentHashMap<>();

	private final EntityPollutant.SpawnLimiter pollutantEntityLimiter = new EntityPollutant.SpawnLimiter();

	public WorldData(String dataId) {
		super(dataId);
	}

	/**
	 * Always returns null after emitting. A torch match takes precedence, so a block that is both
	 * a torch and an emitter emits only as a torch; a generic emitter must also report itself
	 * active at pos.
	 */
	@Nullable
	public static Boolean onBlockRandomTick(World world, BlockPos pos) {
		if (ForgeWorld.isClientSide(world)) {
			return null;
		}
		world.field_72984_F.func_76320_a("onBlockRandomTick");

		IBlockState state = world.func_180495_p(pos);

		Torch torch = Main.getTorches().findBy(state);
		if (torch != null) {
			torch.emitAt(world, pos);
		} else {

			Emitter emitter = Main.getEmitters().findBy(world, pos);
			if (emitter != null && emitter.isActive(world, pos)) {
				emitter.emitAt(world, pos);
			}
		}

		// Runs whether or not anything emitted above, so toxic fluid affects soil on every random
		// tick of its block.
		Fluids.ToxicFluids fluid = Fluids.ToxicFluids.findAt(world, pos);
		if (fluid != null) {
			fluid.affectSoilFrom(world, pos);
		}
		world.field_72984_F.func_76319_b();
		return null;
	}

	public static void onBlockBroken(World world, BlockPos pos, IBlockState state) {
		BreakableBlock breakable = Main.getBreakables().findBy(state);
		if (breakable != null) {
			breakable.emitAt(world, pos);
		}
	}

	/**
	 * The FluidStack overloads take stack.amount as the amount when none is given, ignore a null
	 * stack, and all end in the World/BlockPos/Fluid form.
	 */
	public static void onFuelBurned(TileEntity tile, @Nullable FluidStack stack) {
		if (stack != null) {
			onFuelBurned(tile, stack, stack.amount);
		}
	}

	public static void onFuelBurned(TileEntity tile, @Nullable FluidStack stack, int amount) {
		if (stack != null) {
			onFuelBurned(tile.func_145831_w(), tile.func_174877_v(), stack.getFluid(), amount);
		}
	}

	public static void onFuelBurned(Entity entity, @Nullable FluidStack stack) {
		if (stack != null) {
			onFuelBurned(entity, stack, stack.amount);
		}
	}

	public static void onFuelBurned(Entity entity, @Nullable FluidStack stack, int amount) {
		if (stack != null) {
			onFuelBurned(entity, stack.getFluid(), amount);
		}
	}

	public static void onFuelBurned(Entity entity, @Nullable Fluid fluid, int amount) {
		if (fluid != null) {
			onFuelBurned(entity.func_130014_f_(), entity.func_180425_c(), fluid, amount);
		}
	}

	/**
	 * A fluid is matched as fuel through its block. When Item.func_150898_a gives something other
	 * than Items.field_190931_a, the item-stack fuel lookup decides; otherwise the block's default
	 * state is matched. A fluid whose getBlock returns null emits nothing.
	 */
	public static void onFuelBurned(World world, BlockPos pos, @Nullable Fluid fluid, int amount) {
		if (fluid == null) {
			return;
		}
		Block block = fluid.getBlock();
		if (block != null) {
			Item item = Item.func_150898_a(block);
			if (item != Items.field_190931_a) {
				onFuelBurned(world, pos, new ItemStack(item), amount);
			} else {
				Fuel fuel = Main.getFuels().findBy(block.func_176223_P());
				if (fuel != null) {
					fuel.emitAt(world, pos, amount);
				}
			}
		}
	}

	/**
	 * ItemStack overloads called without an amount count one unit; the size of the stack itself is
	 * never read.
	 */
	public static void onFuelBurned(TileEntity tile, ItemStack stack) {
		onFuelBurned(tile, stack, 1);
	}

	public static void onFuelBurned(TileEntity tile, ItemStack stack, int amount) {
		onFuelBurned(tile.func_145831_w(), tile.func_174877_v(), stack, amount);
	}

	public static void onFuelBurned(Entity entity, ItemStack stack) {
		onFuelBurned(entity, stack, 1);
	}

	public static void onFuelBurned(Entity entity, ItemStack stack, int amount) {
		onFuelBurned(entity.func_130014_f_(), entity.func_180425_c(), stack, amount);
	}

	/**
	 * Final step of every onFuelBurned path except the fluid case that matches by block state.
	 */
	public static void onFuelBurned(World world, BlockPos pos, ItemStack stack, int amount) {
		Fuel fuel = Main.getFuels().findBy(stack);
		if (fuel != null) {
			fuel.emitAt(world, pos, amount);
		}
	}

	public static class FurnaceFuelBurned
		    extends FurnaceFuelBurnedHook {
		/**
		 * Static switch read on each call; clearing it stops furnace fuel emissions while the hook
		 * stays in place.
		 */
		public static boolean generateEmissions = true;

		public static void handle(TileEntity tile, ItemStack stack) {
			if (generateEmissions) {
				onFuelBurned(tile, stack);
			}
		}
	}

	public static class BlockCaughtFire
		    extends BlockCaughtFireHook {
		/**
		 * Checked in onBlockBurnt, so clearing it also silences the burn emission that
		 * BlockExploded may trigger.
		 */
		public static boolean generateEmissions = true;

		public static void handle(World world, BlockPos pos) {
			IBlockState state = world.func_180495_p(pos);
			onBlockBurnt(world, pos, state);
		}

		/**
		 * Shared with BlockExploded; uses the emitAt form without an amount, unlike the
		 * onFuelBurned paths.
		 */
		public static void onBlockBurnt(World world, BlockPos pos, IBlockState state) {
			if (generateEmissions && ForgeWorld.isServerSide(world)) {
				Fuel fuel = Main.getFuels().findBy(state);
				if (fuel != null) {
					fuel.emitAt(world, pos);
				}
			}
		}
	}

	public static class BlockStateChange
		    extends BlockStateChangeHook {
		/**
		 * Keeps the chunk's pollutant tally in step with block changes: an old pollutant state is
		 * subtracted and a new one added, so replacing one pollutant with another is counted as a
		 * swap.
		 */
		public static void handle(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
			if (!ForgeWorld.isServerSide(world)) {
				return;
			}
			boolean oldStateIsPollutant = oldState.func_177230_c() instanceof Pollutant;
			boolean newStateIsPollutant = newState.func_177230_c() instanceof Pollutant;
			if (!oldStateIsPollutant && !newStateIsPollutant) {
				return;
			}
			ChunkPollution pollution = getChunkPollution(world, pos);

			if (oldStateIsPollutant) {
				pollution.increaseBy(world, pos, oldState, -1);
			}
			if (newStateIsPollutant) {
				pollution.increaseBy(world, pos, newState, 1);
			}

			// Carried pollution is pushed out only when a pollutant is replaced by a block that is
			// not a pollutant, not air and not a BlockDynamicLiquid; in those three cases nothing
			// is displaced.
			if (!oldStateIsPollutant || newStateIsPollutant || ForgeWorld.isAirBlock(newState)
				    || (newState.func_177230_c() instanceof BlockDynamicLiquid)) {
				return;
			}

			Pollutant pollutant = (Pollutant) oldState.func_177230_c();
			int amount = pollutant.getCarriedPollutionAmount(oldState);

			// Neighbours are tried in random order so the displaced amount does not always land on
			// the same side.
			List<BlockPos> movePositions = ForgeWorld.Position.getAroundCube(pos);
			Collections.shuffle(movePositions);

			// count sums what pump returns and each call asks only for the remainder. Example:
			// amount 5, the first neighbour takes 3, the second is asked for 2 and takes 2, count
			// reaches 5 and the loop stops. If all neighbours together take less, the rest is not
			// placed anywhere.
			int count = 0;
			for (BlockPos movePos : movePositions) {
				count += pollutant.pump(world, movePos, amount - count);
				if (count >= amount) {
					break;
				}
			}
		}
	}

	public static class BlockUpdateTick
		    extends BlockRandomTickHook {
		/**
		 * Has no handle method here; it supplies the handler signature that the random-tick hook
		 * calls.
		 */
		@Override
		protected MethodSignature getHandler() {
			return Handlers.ON_BLOCK_RANDOM_TICK;
		}
	}

	public static class BlockExploded
		    extends BlockExplodedHook {
		/**
		 * Emits only when the block now at pos matches the explosion source's related block state,
		 * and in that case also counts the old block as broken.
		 */
		public static void handle(World world, BlockPos pos, Explosion explosion, IBlockState oldState) {
			if (ForgeWorld.isClientSide(world)) {
				return;
			}
			IBlockState newState = world.func_180495_p(pos);
			com.dranonor.minecraft.mods.adpother.sources.Explosion source = Main.getSources().explosion;
			if (source.getRelatedId().getBlockState().matches(newState)) {
				source.emitAt(world, pos);
				onBlockBroken(world, pos, oldState);

				float size = 1.0f;
				boolean itemDropped = (size < 1.0f) ? true : CommonMath.Random.result(1.0f / size);
				if (!itemDropped) {
					BlockCaughtFire.onBlockBurnt(world, pos, oldState);
				}
			}
		}
	}

	public static class LavaTouchesWater
		    extends LavaTouchesWaterHook {
		public static void handle(World world, BlockPos pos, IBlockState oldState) {
			Main.getSources().lavaMixingWater.emitAt(world, pos);
		}
	}

	public static class GetSkyColor
		    extends GetSkyColorHook {
		/**
		 * Replaces the sky colour with the smog colour's red, green and blue when sky colouring is
		 * on, smog is dense enough and a colour is set; alpha is not used. Otherwise the vanilla
		 * colour passes through unchanged.
		 */
		public static Vec3d handle(Vec3d vanillaColor, Entity entity) {
			if (PlayerEvents.Smog.colorSky
				    && PlayerEvents.Smog.enoughDensity()
				    && PlayerEvents.Smog.color != null) {
				ColorARGB color = PlayerEvents.Smog.color;

				return new Vec3d(color.getRed().toFloat(), color.getGreen().toFloat(),
					    color.getBlue().toFloat());
			}
			return vanillaColor;
		}
	}

	/**
	 * Server worlds reuse the instance held in per-world storage under DATA_ID, creating and
	 * registering a new one on first use so it is included in saves. Client worlds get a new empty
	 * instance that is never registered. Either way the result stays cached in DATA_MAP until
	 * removeDataFor.
	 */
	@Nonnull
	public static WorldData getData(World world) {
		WorldData data = DATA_MAP.get(world);
		if (data == null) {
			if (ForgeWorld.isServerSide(world)) {
				MapStorage storage = world.getPerWorldStorage();
				data = (WorldData) storage.func_75742_a(WorldData.class, DATA_ID);
				if (data == null) {
					data = new WorldData(DATA_ID);
					storage.func_75745_a(DATA_ID, data);
				}
			} else {
				data = new WorldData(DATA_ID);
			}
			DATA_MAP.put(world, data);
		}
		return data;
	}

	/**
	 * Maps a block position to its chunk in this world, so all blocks of one chunk share a single
	 * record.
	 */
	@Nonnull
	public static ChunkPollution getChunkPollution(World world, BlockPos pos) {
		ChunkPos chunkPos = new ChunkPos(pos);
		ChunkLoc location = new ChunkLoc(world, chunkPos);
		return getChunkPollution(world, location);
	}

	/**
	 * Creates and stores an empty record on first lookup, so callers never get null.
	 */
	@Nonnull
	public static ChunkPollution getChunkPollution(World world, ChunkLoc location) {
		WorldData data = getData(world);
		ChunkPollution pollution = data.pollutionForChunk.get(location);
		if (pollution == null) {
			pollution = new ChunkPollution(location);
			data.pollutionForChunk.put(location, pollution);
		}
		return pollution;
	}

	/**
	 * Also refreshes the record when it reports itself outdated, so callers get current values
	 * without calling update themselves.
	 */
	@Nonnull
	public static EntityPollution getEntityPollution(Entity entity) {
		World world = entity.func_130014_f_();
		WorldData data = getData(world);

		EntityPollution pollution = data.pollutionForEntity.get(entity);
		if (pollution == null) {
			pollution = new EntityPollution(entity);
			data.pollutionForEntity.put(entity, pollution);
		}
		if (pollution.isOutdated()) {
			pollution.update();
		}
		return pollution;
	}

	public EntityPollutant.SpawnLimiter getPollutantEntityLimiter() {
		return pollutantEntityLimiter;
	}

	/**
	 * First writes a config for every registered biome. It then reads every custom config file in
	 * the biome config directory, which includes the ones just saved.
	 */
	public static void initBiomeConfigs() {
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			UnitConfig config = Biomes.createConfigFor(Main.instance, biome);
			config.save();
		}

		// Each file is resolved by its biome id and copied into every pollutant's biome properties
		// together with its enabled flag, then saved again; a file whose id maps to no biome is
		// logged and not saved.
		for (Path path : UnitConfig.listCustomConfigs(Biomes.getConfigsBaseDir(Main.instance), null)) {
			UnitConfig config = new UnitConfig(path.toFile());

			int biomeId = Biomes.getId(config);
			boolean enabled = Biomes.isConfigEnabled(config);

			Biome biome = Biome.func_150568_d(biomeId);

			if (biome != null) {
				for (Pollutant<?> pollutant : Main.getPollutants().getAll()) {
					for (MultiConfigProperty.BaseProperty<Biome, ?> property : pollutant.getBiomeProperties()) {
						property.putValueFrom(config, biome, enabled);
					}
				}
				config.save();
			} else {
				Biomes.logMissingId(Main.instance, config);
			}
		}
	}

	public static void removeDataFor(World world) {
		DATA_MAP.remove(world);
	}

	/**
	 * Merges into the pending emission for the same tile while that emission still exists;
	 * otherwise starts a new one, replacing any stale entry.
	 */
	public static void scheduleEmissionFor(TileEntity tile, Set<BlockState> relatedBlocks, Pollutant<?> pollutant,
			int amount) {
		World world = tile.func_145831_w();
		if (ForgeWorld.isServerSide(world)) {
			WorldData data = getData(world);
			TileEmission emission = data.emissionForTile.get(tile);
			if (emission != null && emission.exists()) {
				emission.add(relatedBlocks).add(pollutant, amount);
			} else {
				emission = TileEmission.from(tile, relatedBlocks, pollutant, amount);
				data.emissionForTile.put(tile, emission);
			}
		}
	}

	/**
	 * Always replaces any pending emission for the entity, unlike the tile form, which merges.
	 */
	public static void scheduleEmissionFor(Entity entity, Emitter emitter) {
		World world = entity.func_130014_f_();
		if (ForgeWorld.isServerSide(world)) {
			WorldData data = getData(world);
			EntityEmission emission = EntityEmission.from(entity, emitter);
			data.emissionForEntity.put(entity, emission);
		}
	}

	public static void removeScheduledEmissionFor(Entity entity) {
		World world = entity.func_130014_f_();
		if (ForgeWorld.isServerSide(world)) {
			WorldData data = getData(entity.func_130014_f_());
			data.emissionForEntity.remove(entity);
		}
	}

	/**
	 * Advances each pending emission whose source still exists and drops the rest.
	 * ConcurrentHashMap value views support removal through their iterators.
	 */
	public static void updateScheduledEmissions(World world) {
		if (ForgeWorld.isServerSide(world)) {
			WorldData data = getData(world);
			Iterator<TileEmission> tileIterator = data.emissionForTile.values().iterator();
			while (tileIterator.hasNext()) {
				TileEmission emission = tileIterator.next();
				if (emission.exists()) {
					emission.update();
				} else {
					tileIterator.remove();
				}
			}

			Iterator<EntityEmission> entityIterator = data.emissionForEntity.values().iterator();
			while (entityIterator.hasNext()) {
				EntityEmission emission = entityIterator.next();
				if (emission.exists()) {
					emission.update();
				} else {
					entityIterator.remove();
				}
			}
		}
	}

	/**
	 * Drops the record from memory, so it is not written on the next save and a later lookup
	 * starts with an empty record.
	 */
	public void removePollutionInfoAt(ChunkLoc location) {
		pollutionForChunk.remove(location);
	}

	public void removePollutionInfoFor(Entity entity) {
		pollutionForEntity.remove(entity);
	}

	/**
	 * Rebuilds chunk records from the list under DATA_ID. LOCATION holds a packed BlockPos whose x
	 * and z are chunk coordinates and whose y is the dimension. For example, chunk (3, -2) in
	 * dimension -1 is stored as BlockPos(3, -1, -2) and read back as dimension -1, chunk (3, -2).
	 */
	public void func_76184_a(NBTTagCompound compound) {
		NBTTagList list = compound.func_150295_c(DATA_ID, ForgeNBT.Types.COMPOUND.id);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound tag = list.func_150305_b(i);
			BlockPos pos = BlockPos.func_177969_a(tag.func_74763_f("LOCATION"));
			ChunkLoc location = new ChunkLoc(pos.func_177956_o(), new ChunkPos(pos.func_177958_n(), pos.func_177952_p()));
			ChunkPollution pollution = new ChunkPollution(location);
			pollution.readFrom(tag);
			pollutionForChunk.put(pollution.getLocation(), pollution);
		}
	}

	/**
	 * Changed pollution infos make the data dirty, so it is saved with the world.
	 */
	@Override
	public boolean func_76188_b() {
		// Scans every tracked chunk's infos on each call, so its cost grows with the number of
		// chunks held.
		return super.func_76188_b() || pollutionForChunk.values().stream().anyMatch(pollution -> pollution.getInfos().anyMatch(PollutionInfo::isDirty));
	}

	public NBTTagCompound func_189551_b(NBTTagCompound compound) {
		// Writes what func_76184_a reads; empty chunks are left out.
		NBTTagList list = new NBTTagList();
		for (ChunkPollution pollution : pollutionForChunk.values()) {
			// Flags are cleared for empty chunks too, so a chunk that has become empty stops
			// keeping the data dirty even though it is not written.
			pollution.getInfos().forEach(info -> info.setDirty(false));
			if (!pollution.isEmpty()) {
				NBTTagCompound tag = new NBTTagCompound();
				ChunkLoc location = pollution.getLocation();
				// Packs chunk x, dimension and chunk z into one long, the inverse of the unpacking
				// in func_76184_a.
				tag.func_74772_a("LOCATION", new BlockPos(location.getPos().field_77276_a, location.getDimension(), location.getPos().field_77275_b).func_177986_g());
				pollution.writeTo(tag);
				list.func_74742_a(tag);
			}
		}
		compound.func_74782_a(DATA_ID, list);
		return compound;
	}
}
