// Replacement for the forgeendertech library: the id of a block or item, "domain:path[:meta]" with
// meta "*" for any, or an ore dictionary name.
package com.dranonor.minecraft.forge.units;

import com.dranonor.minecraft.forge.blocks.BlockState;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

public class UnitId {
    public static final int ANY_META = OreDictionary.WILDCARD_VALUE;
    public static final UnitId EMPTY = new UnitId(null, "", -1);

    /** Null when the id names no domain: then it is a vanilla id or, if no such block or item exists, an ore name. */
    @Nullable
    private final String domain;
    private final String path;
    /** -1 when not given. */
    private final int meta;

    private UnitId(@Nullable String domain, String path, int meta) {
        this.domain = domain;
        this.path = path;
        this.meta = meta;
    }

    public static UnitId from(String text) {
        String[] parts = text.trim().split(":");
        if (text.trim().isEmpty()) {
            return EMPTY;
        } else if (parts.length == 1) {
            return new UnitId(null, parts[0], -1);
        } else if (parts.length == 2) {
            return isMeta(parts[1]) ? new UnitId(null, parts[0], parseMeta(parts[1])) : new UnitId(parts[0], parts[1], -1);
        }
        return new UnitId(parts[0], parts[1], parseMeta(parts[2]));
    }

    /** From the constant's name, with '$' standing for ':' ("mod$block" gives "mod:block"). */
    public static UnitId from(Enum<?> constant, boolean lowerCase) {
        String name = constant.name().replace('$', ':');
        return from(lowerCase ? name.toLowerCase() : name);
    }

    public static UnitId from(IBlockState state) {
        Block block = state.func_177230_c();
        ResourceLocation name = block.getRegistryName();
        return new UnitId(name.func_110624_b(), name.func_110623_a(), block.func_176201_c(state));
    }

    /** Joins the non-empty parts with '_'. */
    public static String buildRegName(String[] parts) {
        List<String> names = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) names.add(part);
        }
        return String.join("_", names);
    }

    private static boolean isMeta(String text) {
        return text.equals("*") || text.matches("\\d+");
    }

    private static int parseMeta(String text) {
        return text.equals("*") ? ANY_META : Integer.parseInt(text);
    }

    public UnitId withMeta(int meta) {
        return new UnitId(domain, path, meta);
    }

    public String getRegName() {
        return path;
    }

    public int getMeta() {
        return meta;
    }

    public ResourceLocation getResourceLocation() {
        return new ResourceLocation(domain == null ? "minecraft" : domain, path);
    }

    public boolean isOreName() {
        return this != EMPTY && domain == null && meta < 0 && getBlock() == null && getItem() == null;
    }

    @Nullable
    public Block getBlock() {
        ResourceLocation name = getResourceLocation();
        return (this != EMPTY && ForgeRegistries.BLOCKS.containsKey(name)) ? ForgeRegistries.BLOCKS.getValue(name) : null;
    }

    @Nullable
    public Item getItem() {
        ResourceLocation name = getResourceLocation();
        Item item = (this != EMPTY && ForgeRegistries.ITEMS.containsKey(name)) ? ForgeRegistries.ITEMS.getValue(name) : null;
        return (item == Items.field_190931_a) ? null : item;
    }

    /** The state with this meta, or the default state; null if there is no such block. */
    @Nullable
    public IBlockState getIBlockState() {
        Block block = getBlock();
        if (block == null) {
            return null;
        }
        return (meta >= 0 && meta < 16) ? block.func_176203_a(meta) : block.func_176223_P();
    }

    /** The block with this meta; it matches nothing if there is no such block. */
    public BlockState getBlockState() {
        return new BlockState(getBlock(), meta < 0 ? ANY_META : meta);
    }

    /** The block states this id stands for, ore names included. */
    public List<BlockState> getBlockStates() {
        List<BlockState> states = new ArrayList<>();
        if (isOreName()) {
            for (ItemStack stack : OreDictionary.getOres(path)) {
                Block block = Block.func_149634_a(stack.func_77973_b());
                if (block != Blocks.field_150350_a) {
                    states.add(new BlockState(block, stack.func_77960_j()));
                }
            }
        } else if (getBlock() != null) {
            states.add(getBlockState());
        }
        return states;
    }

    /** The item stacks this id stands for, ore names included; meta ANY_META matches every meta. */
    public List<ItemStack> getItemStacks() {
        List<ItemStack> stacks = new ArrayList<>();
        if (isOreName()) {
            stacks.addAll(OreDictionary.getOres(path));
        } else if (getItem() != null) {
            stacks.add(new ItemStack(getItem(), 1, meta < 0 ? ANY_META : meta));
        }
        return stacks;
    }

    public boolean matches(ItemStack stack) {
        for (ItemStack s : getItemStacks()) {
            if (s.func_77973_b() == stack.func_77973_b() && (s.func_77960_j() == ANY_META || s.func_77960_j() == stack.func_77960_j())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        String id = (domain == null) ? path : domain + ":" + path;
        return (meta < 0) ? id : id + ":" + (meta == ANY_META ? "*" : String.valueOf(meta));
    }
}
