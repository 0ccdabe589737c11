/*
 * Holds one pollutant's amount as an integer part plus a separate double fraction. A dirty flag is
 * raised by each setter, but only when a value really changes. The object saves itself with the
 * pollutant's numeric block id. getFactorIn divides the amount by the biome's critical amount, and
 * the percentage and chat text are built from that factor.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.common.Args;
import com.dranonor.common.CommonMath;
import com.dranonor.minecraft.forge.data.INBTSerializable;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.biome.Biome;

public class PollutionInfo implements INBTSerializable<PollutionInfo>
{
    private Pollutant<?> pollutant;

    protected enum Tags
    {
        POLLUTANT_ID,
        CURRENT_AMOUNT,
        FRACT_AMOUNT
    }

    private int currentAmount = 0;
    private double fractAmount = 0.0d;
    private boolean dirty = false;

    public static final String FLOAT_VALUE_FORMAT = "%.4f";

    public PollutionInfo(Pollutant<?> pollutant)
    { this.pollutant = pollutant; }

    /**
     * Only the integer part counts; e.g. amount 50 with critical 200 gives 0.25. A critical amount
     * of 0 returns 0 instead of dividing.
     */
    public float getFactorIn(Biome biome)
    {
    int criticalAmount = getCriticalAmountIn(biome);
        if (criticalAmount == 0)
            return 0f;
        return (float)getAmount() / criticalAmount;
    }

    public Percentage getPercentageIn(Biome biome)
    { return Percentage.from(getFactorIn(biome)); }

    public Pollutant<?> getPollutant() { return pollutant; }

    public int getCriticalAmountIn(Biome biome)
    { return pollutant.getCriticalAmountIn(biome); }

    public int getAmount() { return currentAmount; }
    public double getFractAmount() { return fractAmount; }
    /**
     * Both parts are summed and printed to four decimals; e.g. 3 and 0.25 give 3.2500.
     */
    public String getFormatedAmount()
    { return String.format(FLOAT_VALUE_FORMAT, getAmount() + getFractAmount()); }

    public String toChatString(Biome biome)
    {
        return Args.get(getPollutant().getTextColor() + getPollutant().func_149732_F(), getFormatedAmount())
                + " " + getPercentageIn(biome).toColoredText();
    }

    @Override public String toString()
    {
        return getClass().getSimpleName() + Args.group(
                Args.get("pollutant", getPollutant().getId().getRegName()),
                Args.get("amount", getFormatedAmount()));

    }

    public void setFractAmount(double fractAmount)
    {
        if (this.fractAmount != fractAmount)
        {
            this.fractAmount = fractAmount;
            setDirty(true);
        }
    }

    public void setAmount(int amount)
    {
        if (currentAmount != amount)
        {
            currentAmount = amount;
            setDirty(true);
        }
    }

    protected void setPollutant(Pollutant<?> pollutant)
    {
        if (this.pollutant != pollutant)
        {
            this.pollutant = pollutant;
            setDirty(true);
        }
    }

    /**
     * A negative argument lowers the amount, with no lower bound applied.
     */
    public void increaseAmount(int amount) { setAmount(getAmount() + amount); }
    /**
     * Empty means no pollutant, or an integer part of 0 together with a fraction near zero within
     * CommonMath's tolerance.
     */
    public boolean isEmpty() {
        return getPollutant() == null || (getAmount() == 0 && CommonMath.isAlmostZero(getFractAmount()));
    }

    /**
     * Nothing here clears the flag; only setDirty(false) resets it, and it is not saved.
     */
    public boolean isDirty() { return dirty; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public void markDirty() { setDirty(true); }

    /**
     * An id that does not resolve to a Pollutant block leaves every field unchanged. Otherwise all
     * three values go through the setters, which raise dirty only for values that differ.
     */
    public PollutionInfo readFrom(NBTTagCompound compound)
    {
    int id = compound.func_74762_e(Tags.POLLUTANT_ID.name());
    Block block = Block.func_149729_e(id);
        if (block instanceof Pollutant)
        {
        Pollutant<?> pollutant = (Pollutant<?>) block;
            setPollutant(pollutant);
            setAmount(compound.func_74762_e(Tags.CURRENT_AMOUNT.name()));
            setFractAmount(compound.func_74769_h(Tags.FRACT_AMOUNT.name()));
        }
        return this;
    }

    public NBTTagCompound writeTo(NBTTagCompound compound)
    {
        // The pollutant is stored as its numeric block id, which readFrom resolves back to a
        // block.
        compound.func_74768_a(Tags.POLLUTANT_ID.name(), Block.func_149682_b(pollutant));
        compound.func_74768_a(Tags.CURRENT_AMOUNT.name(), getAmount());
        compound.func_74780_a(Tags.FRACT_AMOUNT.name(), getFractAmount());
        return compound;
    }
}
