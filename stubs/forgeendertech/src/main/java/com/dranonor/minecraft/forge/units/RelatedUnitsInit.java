// Replacement for the forgeendertech library: units tied to blocks or items, one per constant of a
// built-in enum plus one per further config file in config/<modid>/<list name>/, found by block
// state, item stack or world position.
package com.dranonor.minecraft.forge.units;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class RelatedUnitsInit<U extends IRelatedUnit, E extends Enum<E> & IForgeEnum> extends UnitsInit<U> {
    protected final Map<BlockState, U> blockStates = new HashMap<>();
    /** Keyed by (item, meta); meta UnitId.ANY_META matches every meta. */
    protected final Map<List<Object>, U> itemStacks = new HashMap<>();
    private final List<U> unresolved = new ArrayList<>();

    public RelatedUnitsInit(ForgeMod mod, Class<E> builtIns) {
        super(mod);
        File dir = new File(mod.getConfig().getConfigDir(), IForgeUnit.getClassRegName(getClass()));
        Set<String> names = new HashSet<>();
        for (E e : builtIns.getEnumConstants()) {
            names.add(e.func_176610_l());
            UnitConfig config = new UnitConfig(dir, e.func_176610_l());
            addRelated(createDefaultUnitFrom(config, e));
            config.save();
        }
        for (Path path : UnitConfig.listCustomConfigs(dir, names)) {
            String file = path.getFileName().toString();
            UnitConfig config = new UnitConfig(path.toFile());
            addRelated(createCustomUnitFrom(config, file.substring(0, file.length() - UnitConfig.EXTENSION.length())));
            config.save();
        }
    }

    public abstract U createCustomUnitFrom(UnitConfig config, String name);

    public abstract U createDefaultUnitFrom(UnitConfig config, E builtIn);

    private void addRelated(@Nullable U unit) {
        if (unit != null) {
            add(unit);
        }
    }

    @Override
    public U add(U unit) {
        super.add(unit);
        unresolved.add(unit);
        return unit;
    }

    /**
     * Indexes the units added since the last lookup by the blocks and items of their related ids, as
     * other mods register those after preInit; the first unit for a key wins.
     */
    protected synchronized void resolve() {
        for (U unit : unresolved) {
            UnitId id = unit.getRelatedId();
            for (BlockState state : id.getBlockStates()) {
                blockStates.putIfAbsent(state, unit);
            }
            for (ItemStack stack : id.getItemStacks()) {
                itemStacks.putIfAbsent(Arrays.asList(stack.func_77973_b(), stack.func_77960_j()), unit);
            }
        }
        unresolved.clear();
    }

    /** The unit for the exact meta, else for the meta of the dropped item, else for any meta; null if none. */
    @Nullable
    public U findBy(IBlockState state) {
        resolve();
        Block block = state.func_177230_c();
        U unit = blockStates.get(new BlockState(block, block.func_176201_c(state)));
        if (unit == null) unit = blockStates.get(new BlockState(block, block.func_180651_a(state)));
        if (unit == null) unit = blockStates.get(new BlockState(block, UnitId.ANY_META));
        return unit;
    }

    @Nullable
    public U findBy(ItemStack stack) {
        resolve();
        U unit = itemStacks.get(Arrays.asList(stack.func_77973_b(), stack.func_77960_j()));
        return (unit != null) ? unit : itemStacks.get(Arrays.asList(stack.func_77973_b(), UnitId.ANY_META));
    }

    @Nullable
    public U findBy(World world, BlockPos pos) {
        return findBy(world.func_180495_p(pos));
    }
}
