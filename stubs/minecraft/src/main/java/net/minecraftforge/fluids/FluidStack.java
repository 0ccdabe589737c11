// Stand-in for Forge's FluidStack: an amount (mB) of a fluid.
package net.minecraftforge.fluids;

public class FluidStack {
    public int amount;
    private Fluid fluid;

    public Fluid getFluid() { return fluid; }
}
