// Replacement for the forgeendertech library: base of a mod's items; named <modid>:<name>_<class>
// (e.g. iron_vacuum_bag), handed to the mod for registration with its recipes.
package com.dranonor.minecraft.forge.items;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.materials.CraftingRecipe;
import com.dranonor.minecraft.forge.units.IForgeUnit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.units.UnitVariant;
import com.dranonor.minecraft.forge.world.ForgeWorld;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ForgeItem extends Item implements IForgeUnit {
    private final ForgeMod mod;
    @Nullable
    private final UnitConfig config;
    private final String regName;
    private final boolean enabled;
    private List<UnitVariant> variants = Collections.emptyList();

    public ForgeItem(ForgeMod mod, @Nullable UnitConfig config, String name, CreativeTabs tab) {
        this.mod = mod;
        this.config = config;
        this.regName = UnitId.buildRegName(new String[]{name, IForgeUnit.getClassRegName(getClass())});
        setRegistryName(mod.getId(), regName);
        func_77655_b(mod.getId() + "." + regName);
        func_77637_a(tab);
        enabled = ForgeConfig.getBool(config, regName, "enabled", true, "Enables / disables this item.");
        mod.getRegistrator().addUnit(this);
    }

    /** Damages the stack; it is used up past its maximum damage only if canBreak, else it stays at the maximum. */
    public static void damageItem(int amount, ItemStack stack, @Nullable EntityLivingBase entity, boolean canBreak) {
        if (stack.func_77958_k() <= 0) {
            return;
        }
        int damage = stack.func_77960_j() + amount;
        if (damage > stack.func_77958_k() && canBreak) {
            stack.func_190918_g(1);
        } else {
            stack.func_77964_b(Math.min(damage, stack.func_77958_k()));
        }
    }

    public static void ensureHasNBT(ItemStack stack) {
        if (stack.func_77978_p() == null) {
            stack.func_77982_d(new NBTTagCompound());
        }
    }

    public ForgeMod getMod() { return mod; }
    @Override
    @Nullable
    public UnitConfig getConfig() { return config; }
    /** The registry name, so units sharing a config file keep their own settings. */
    public String getUnitCategory() { return regName; }

    public UnitId getId() {
        return UnitId.from(mod.getId() + ":" + regName);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isServerSide(World world) {
        return ForgeWorld.isServerSide(world);
    }

    public boolean isClientSide(World world) {
        return ForgeWorld.isClientSide(world);
    }

    /** A shaped recipe for one stack of count; see CraftingRecipe for the pattern. */
    public void addCraftingRecipe(String pattern, int count, String... ingredientIds) {
        mod.getRegistrator().addRecipe(this, CraftingRecipe.CreateMain(getUnitCategory(), config, pattern, getId().toString(), count, ingredientIds));
    }

    public <E extends Enum<E> & IForgeEnum> void setUnitVariants(Class<E> variantsEnum) {
        variants = UnitVariant.listOf(variantsEnum);
    }

    @Nullable
    public <E extends Enum<E> & IForgeEnum> UnitVariant getVariant(E variant) {
        return variants.isEmpty() ? null : variants.get(variant.ordinal());
    }

    /** The model variant to show for the stack: by default the one of its meta, null without variants. */
    @Nullable
    public UnitVariant getVariantFor(ItemStack stack) {
        return variants.isEmpty() ? null : variants.get(Math.min(stack.func_77960_j(), variants.size() - 1));
    }
}
