/*
 * Describes smoke as a particle amount, intencity, scale and a list of tint colors, plus static
 * settings shared by all instances. Every constructor ends in one that looks up each value through
 * an optional config, bounded to 0..maxAmount, 0..maxIntencity and MIN_SCALE..maxScale, and
 * records a creation time. combine, transferThrough, withAmount and devideInto each return a new
 * instance with the colors copied across. writeToNBT and getFromNBT persist the values as floats
 * and the colors as an int array.
 */
package com.dranonor.minecraft.mods.adchimneys.smoke;

import com.dranonor.common.Args;
import com.dranonor.common.CommonMath;
import com.dranonor.common.CommonTime;
import com.dranonor.common.FloatBounds;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

public class Smoke {
    public static final float MIN_SCALE = 1.0f;

    /**
     * Colors equal to this, fully transparent ones and null are never stored by addColor;
     * pickColor and getFirstColorOrDefault fall back to it.
     */
    public static ColorARGB defaultColor = ColorARGB.DEFAULT;

//  Config fields
    public static float maxAmount = 16.0f;
    /**
     * This, maxAmount and maxScale are the upper bounds the main constructor passes to each config
     * lookup.
     */
    public static float maxIntencity = 4.0f;
    public static float maxScale = 2.5f;
    public static boolean canCollide = true;
    public static float coloringFactor = 0.1f;
    public static int maxRenderDistance = 128;
    public static int maxRenderedParticlesAmount = 800;
    public static boolean emitWithoutChimney = true;
    public static boolean translucentTexture = false;

//  Instance fields
    private final CommonTime.Stamp creationTime;
    private final float amount;
    private final float intencity;
    private final float scale;
    /**
     * Changed only through addColor and direct copies inside this class; getAllColors exposes a
     * read-only view.
     */
    private List<ColorARGB> colors = new ArrayList<>();

    private enum Tags {
        AMOUNT, INTENCITY, SCALE, COLORS,
    }

//  Constructors

    public static Smoke getNone() { return new Smoke(); }

    public static Smoke getFromNBT(final NBTTagCompound compound) {
        final NBTTagCompound source = compound.func_74775_l(Smoke.class.getSimpleName());
        final float amount = source.func_74760_g(Tags.AMOUNT.name());
        final float intencity = source.func_74760_g(Tags.INTENCITY.name());
        final float scale = source.func_74760_g(Tags.SCALE.name());
        final int[] colors = source.func_74759_k(Tags.COLORS.name());

        final Smoke smoke = new Smoke(amount, intencity, scale);
        for (final int color : colors) {
            smoke.addColor(ColorARGB.from(color));
        }
        return smoke;
    }

    public Smoke() {
        // Empty smoke: zero amount and intencity, minimum scale, no colors.
        this(null, 0, 0, Smoke.MIN_SCALE);
    }

    public Smoke(@Nullable final UnitConfig cfg, final Smoke smoke) {
        this(cfg, smoke.getAmount(), smoke.getIntencity(), smoke.getScale());
        // Copies the source's colors directly, skipping addColor's filter.
        colors.addAll(smoke.colors);
    }

    public Smoke(final float amount, final float intencity, final float scale) {
        this(null, amount, intencity, scale);
    }

    public Smoke(final float amount, final float intencity, final float scale, final ColorARGB color) {
        this(null, amount, intencity, scale, color);
    }

    public Smoke(@Nullable final UnitConfig cfg, final float amount, final float intencity, final float scale) {
        this(cfg, amount, intencity, scale, null);
    }

    public Smoke(@Nullable final UnitConfig cfg, final float amount, final float intencity, final float scale, @Nullable final ColorARGB color) {
        final String category = getClass().getSimpleName();
        this.amount  = ForgeConfig.getFloat(cfg, category, "amount", amount, new FloatBounds(0.0f, maxAmount), "Defines particles amount");
        this.intencity  = ForgeConfig.getFloat(cfg, category, "intencity", intencity, new FloatBounds(0.0f, maxIntencity), "Defines smoke blow out distance.");
        this.scale = ForgeConfig.getFloat(cfg, category, "scale", scale, new FloatBounds(Smoke.MIN_SCALE, maxScale), "Defines smoke particles scale.");
        addColor(color);
        this.creationTime = CommonTime.Stamp.now();
    }

//  Instance methods

    public Smoke combine(Smoke smoke) {

        // A null argument is treated as empty smoke, so combine(null) yields a copy of this.
        if (smoke == null) {
            smoke = new Smoke();
        }

        // Amounts and intencities add and scale takes the larger; e.g. (4, 1, 1.0) with (2, 0.5,
        // 2.0) gives (6, 1.5, 2.0) before the bounds lookup.
        final Smoke combined = new Smoke(
                null,
                getAmount() + smoke.getAmount(),
                getIntencity() + smoke.getIntencity(),
                Math.max(getScale(), smoke.getScale())
        );
        // This smoke's colors come first, so getFirstColorOrDefault on the result prefers them.
        combined.colors.addAll(colors);
        combined.colors.addAll(smoke.colors);
        return combined;
    }

    protected boolean addColor(final ColorARGB color) {
        if ((color != null) && !color.equals(defaultColor) && !color.isCompletelyTransparent()) {
            return colors.add(color);
        }
        return false;
    }

    public List<ColorARGB> getAllColors() {
        return Collections.unmodifiableList(colors);
    }

    public ColorARGB pickColor() {
        // Each color becomes a candidate when the chance is below its alpha, so alpha acts as a
        // probability and 0x00 never qualifies. One candidate is picked at random; with none, the
        // default color is returned.
        final int chance = CommonMath.Random.between(0, 255);

        final List<ColorARGB> picked = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            if (chance < colors.get(i).getAlpha().value) {
                picked.add(colors.get(i));
            }
        }

        if (!picked.isEmpty()) {
            return CommonMath.Random.from(picked);
        }
        return defaultColor;
    }

    public ColorARGB getFirstColorOrDefault() {
        return (colors.size() > 0) ? colors.get(0) : defaultColor;
    }

    public boolean hasParticles() {
        // True only when the rounded amount is positive, i.e. at least one particle would be
        // spawned.
        return (CommonMath.getRounded(getAmount()) > 0);

    }

    /**
     * Amount and intencity scale linearly with patency, scale only by its ninth root; e.g. patency
     * 0.5 halves amount and intencity but multiplies scale by about 0.926. The extra color then
     * goes through addColor's filter.
     */
    public Smoke transferThrough(final float patency, final ColorARGB addColor) {
        final Smoke transfered = new Smoke(
                null,
                getAmount() * patency,
                getIntencity() * patency,
                (float) (getScale() * CommonMath.raiseToPower(patency, 1.0 / 9.0))
        );
        transfered.colors.addAll(colors);
        transfered.addColor(addColor);
        return transfered;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Args.group(
                Args.get("amount", getAmount()),
                Args.get("intencity", getIntencity()),
                Args.get("scale", getScale()),
                getAllColors()
        );
    }

//  Properties access
    public CommonTime.Stamp getCreationTime() {
        return creationTime;
    }

    public CommonTime.Interval getLifeTime() {
        // Time since construction; SmokePosMsg uses it to merge updates that arrive within one
        // server interval.
        return CommonTime.Interval.passedFrom(getCreationTime());
    }

    public float getAmount() {
        return amount;
    }

    public float getIntencity() {
        return intencity;
    }

    public float getScale() {
        return scale;
    }

    public Smoke withAmount(final float amount) {
        final Smoke smoke = new Smoke(amount, getIntencity(), getScale());
        smoke.colors.addAll(colors);
        return smoke;
    }

    public Smoke devideInto(final float parts) {
        // Splits amount and intencity evenly while scale and colors stay; e.g. parts 4 turns
        // amount 8 into 2.
        final Smoke smoke = new Smoke(getAmount() / parts, getIntencity() / parts, getScale());
        smoke.colors.addAll(colors);
        return smoke;
    }

    public NBTTagCompound writeToNBT(final NBTTagCompound compound) {
        final NBTTagCompound target = new NBTTagCompound();
        target.func_74776_a(Tags.AMOUNT.name(), getAmount());
        target.func_74776_a(Tags.INTENCITY.name(), getIntencity());
        target.func_74776_a(Tags.SCALE.name(), getScale());
        // Colors are saved as packed ARGB ints in list order; getFromNBT reads them back through
        // addColor.
        final int[] intColors = new int[colors.size()];
        for (int i = 0; i < intColors.length; i++) {
            intColors[i] = colors.get(i).getARGB();
        }
        target.func_74783_a(Tags.COLORS.name(), intColors);
        // Nested under the class name, which is where getFromNBT looks and where Emitter's
        // sub-compound finds it.
        compound.func_74782_a(getClass().getSimpleName(), target);
        return compound;
    }
}
