// Stand-in for Forge's IFluidBlock: a block that is a fluid.
package net.minecraftforge.fluids;

public interface IFluidBlock {
    Fluid getFluid();
}
