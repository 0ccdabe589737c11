// Stand-in for Minecraft 1.12.2's TileEntityFurnace: burns fuel (slot 1) to smelt slot 0 into slot 2.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.item.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;

public class TileEntityFurnace extends TileEntity implements ITickable {
    private static final Map<String, String> SMELTING = new HashMap<>();
    private static final Map<String, Integer> BURN_TIMES = new HashMap<>();

    static {
        for (String s : "cobblestone=stone sand=glass log=coal iron_ore=iron_ingot gold_ore=gold_ingot".split(" ")) SMELTING.put(s.split("=")[0], s.split("=")[1]);
        for (String s : "coal=1600 coal_block=16000 stick=100 sapling=100 bowl=100 lava_bucket=20000 blaze_rod=2400".split(" "))
            BURN_TIMES.put("minecraft:" + s.split("=")[0], Integer.valueOf(s.split("=")[1]));
    }

    private final NonNullList<ItemStack> field_145957_n = NonNullList.func_191197_a(3, ItemStack.field_190927_a);
    private int field_145956_a, field_174906_k;

    public void func_70299_a(int index, ItemStack stack) { field_145957_n.set(index, stack); }
    public boolean func_145950_i() { return field_145956_a > 0; }

    @Override
    public void func_73660_a() {
        boolean wasBurning = func_145950_i();
        if (func_145950_i()) --field_145956_a;
        if (!field_145850_b.field_72995_K) {
            ItemStack fuel = field_145957_n.get(1);
            if (!func_145950_i() && func_145948_k()) {
                field_145956_a = func_145952_a(fuel);
                if (func_145950_i() && !fuel.func_190926_b()) {
                    Item item = fuel.func_77973_b();
                    fuel.func_190918_g(1);
                    if (fuel.func_190926_b()) field_145957_n.set(1, item.getContainerItem(fuel));
                }
            }
            if (func_145950_i() && func_145948_k()) {
                if (++field_174906_k == 200) {
                    field_174906_k = 0;
                    func_145949_j();
                }
            } else {
                field_174906_k = 0;
            }
            if (wasBurning != func_145950_i()) BlockFurnace.func_176446_a(func_145950_i(), field_145850_b, field_174879_c);
        }
    }

    private ItemStack smeltingResult() {
        ItemStack input = field_145957_n.get(0);
        // Matches by registry path alone, ignoring namespace and metadata, and yields one meta-0
        // item, so a log gives coal where Minecraft gives charcoal.
        String result = input.func_190926_b() ? null : SMELTING.get(input.func_77973_b().getRegistryName().func_110623_a());
        return result == null ? ItemStack.field_190927_a : new ItemStack(Item.func_111206_d(result));
    }

    private boolean func_145948_k() {
        ItemStack result = smeltingResult(), output = field_145957_n.get(2);
        return !result.func_190926_b() && (output.func_190926_b() || output.func_77969_a(result) && output.func_190916_E() < output.func_77976_d());
    }

    public void func_145949_j() {
        ItemStack result = smeltingResult(), output = field_145957_n.get(2);
        if (output.func_190926_b()) field_145957_n.set(2, result); else output.func_190917_f(1);
        field_145957_n.get(0).func_190918_g(1);
    }

    public static int func_145952_a(ItemStack stack) {
        Item item = stack.func_77973_b();
        int burnTime = item.getItemBurnTime(stack);
        if (burnTime >= 0 || stack.func_190926_b()) return Math.max(0, burnTime);
        Integer time = BURN_TIMES.get(String.valueOf(item.getRegistryName()));
        // Minecraft also burns wooden tools, doors and boats, which give 0 here, and Forge posts a
        // burn time event this skips.
        return time != null ? time : Block.func_149634_a(item).func_176223_P().func_185904_a() == Material.field_151575_d ? 300 : 0;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        field_145956_a = compound.func_74762_e("BurnTime");
        field_174906_k = compound.func_74762_e("CookTime");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // Slots are neither written nor read, unlike Minecraft, which saves them under Items.
        super.func_189515_b(compound);
        compound.func_74768_a("BurnTime", field_145956_a);
        compound.func_74768_a("CookTime", field_174906_k);
        return compound;
    }
}
