// Replacement for the forgeendertech library: base of a mod's fluid blocks; the block is named after
// its fluid and handed to the mod for registration.
package com.dranonor.minecraft.forge.blocks;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.IForgeUnit;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public class FluidBlock extends BlockFluidClassic implements IForgeUnit {
    @Nullable
    private final UnitConfig config;
    private final boolean enabled;

    public FluidBlock(ForgeMod mod, @Nullable UnitConfig config, Fluid fluid, Material material) {
        super(fluid, material);
        this.config = config;
        fluid.setBlock(this);
        setRegistryName(mod.getId(), fluid.getName());
        func_149663_c(mod.getId() + "." + fluid.getName());
        enabled = ForgeConfig.getBool(config, fluid.getName(), "enabled", true, "Enables / disables this fluid.");
        mod.getRegistrator().addUnit(this);
    }

    /** A fluid named after the class (PollutedWater gives "polluted_water"), registered with Forge (an earlier fluid of that name is kept). */
    public static Fluid createFluidFor(ForgeMod mod, Class<?> unitClass) {
        String name = IForgeUnit.getClassRegName(unitClass);
        FluidRegistry.registerFluid(new Fluid(name, new ResourceLocation(mod.getId(), "blocks/" + name + "_still"),
                new ResourceLocation(mod.getId(), "blocks/" + name + "_flow")));
        return FluidRegistry.getFluid(name);
    }

    @Override
    @Nullable
    public UnitConfig getConfig() {
        return config;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
