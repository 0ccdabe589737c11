/*
 * Describes a block's smoke source: a fixed Smoke, a color and two flags, each looked up in an
 * optional unit config with the constructor arguments as defaults. getSmoke(world, pos, ...)
 * returns a copy of that smoke only when the emitter is active and the requested direction is
 * allowed; otherwise it returns empty smoke. writeToNBT and getFromNBT save and restore these
 * fields in a sub-compound. Restoring passes a null config.
 */
package com.dranonor.minecraft.mods.adchimneys.smoke;

import com.dranonor.common.Args;
import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.IHaveConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.ForgeEmitter;
import com.dranonor.minecraft.forge.units.UnitId;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Emitter extends ForgeEmitter {

    private final boolean canEmitAside;
    private final boolean emitWithoutChimney;
    private final Smoke smoke;
    private final ColorARGB color;

    /**
     * Keys of the NBT sub-compound; the constant names are the literal key strings, so renaming
     * one changes the saved format.
     */
    private enum Tags {
        RELATED_BLOCK_ID,
        COLOR,
        CAN_EMIT_ASIDE,
        EMIT_WITHOUT_CHIMNEY,
        USE_DROPPED_ITEM_META,
        NBT_CONTROL_KEY,
        IDENTITY_TAG,
    }

    public Emitter() {
        this(Smoke.getNone(), Smoke.defaultColor, false, false);
    }

    public Emitter(final Smoke smoke, final ColorARGB color, final boolean canEmitAside, final boolean emitWithoutChimney) {
        this(null, UnitId.EMPTY, smoke, color, canEmitAside, emitWithoutChimney, "", "", false);
    }

    public Emitter(@Nullable final UnitConfig cfg, final UnitId relatedBlockId, final Smoke smoke, final ColorARGB color, final boolean canEmitAside, final boolean emitWithoutChimney, final String activeStateTag, final String identityTag, final boolean useDroppedItemMeta, final String... relatedBlocks) {
        super(cfg, relatedBlockId, KeyValuePair.from(identityTag), false, activeStateTag, useDroppedItemMeta, relatedBlocks);
        final String category = getClassCategory();
        // The alpha of this color later serves as a probability in Smoke.pickColor: a random 0-255
        // chance below alpha selects the color, so 0x7f selects it about half the time.
        this.color = ForgeConfig.getColorARGB(cfg, category, "color", color,
                "Defines a color in ARGB (Alpha, Red, Green, Blue) hex format (0xaarrggbb) which will be applied to the smoke.\n" +
                "The alpha channel of this color (aa) determines probability of applying (ff - always, 7f - 1/2, 00 - never).\n");
        // The configured color, not the argument, goes into the Smoke, and amount, intencity and
        // scale are looked up again through the same config under Smoke's own category.
        this.smoke = new Smoke(cfg, smoke.getAmount(), smoke.getIntencity(), smoke.getScale(), getColor());
        this.canEmitAside = ForgeConfig.getBool(cfg, category, "canEmitAside", canEmitAside,
                "If true, the smoke will be transferred to the chimneys directly connected from aside.");
        this.emitWithoutChimney = ForgeConfig.getBool(cfg, category, "emitWithoutChimney", emitWithoutChimney,
                "If true, the smoke particles will be generated even without connected chimney."
        );
        saveConfig();
    }

    public ColorARGB getColor() {
        return color;
    }

    public static Emitter getFromNBT(final NBTTagCompound compound) {
        final NBTTagCompound source = compound.func_74775_l(Emitter.class.getSimpleName());
        final String stringId = source.func_74779_i(Tags.RELATED_BLOCK_ID.name());
        // The empty id is recognised by its string form, so it maps back to the UnitId.EMPTY
        // constant instead of going through UnitId.from.
        final UnitId relatedBlockId = UnitId.EMPTY.toString().equals(stringId) ? UnitId.EMPTY : UnitId.from(stringId);
        final Smoke smoke = Smoke.getFromNBT(source);
        final int intARGB = source.func_74762_e(Tags.COLOR.name());
        final boolean canEmitAside = source.func_74767_n(Tags.CAN_EMIT_ASIDE.name());
        final boolean emitWithoutChimney = source.func_74767_n(Tags.EMIT_WITHOUT_CHIMNEY.name());
        final boolean useDroppedItemMeta = source.func_74767_n(Tags.USE_DROPPED_ITEM_META.name());
        final String nbtControlKey = source.func_74779_i(Tags.NBT_CONTROL_KEY.name());
        final String identityTag = source.func_74779_i(Tags.IDENTITY_TAG.name());
        // The stored NBT_CONTROL_KEY becomes the active state tag, mirroring writeToNBT, which
        // writes getActiveStateTag under that key.
        return new Emitter(null, relatedBlockId, smoke, ColorARGB.from(intARGB), canEmitAside, emitWithoutChimney, nbtControlKey, identityTag, useDroppedItemMeta);
    }

    /**
     * Fields go into a fresh compound stored under the class's simple name; the Smoke writes its
     * own nested compound inside it.
     */
    public void writeToNBT(final NBTTagCompound compound) {
        final NBTTagCompound target = new NBTTagCompound();
        target.func_74778_a(Tags.RELATED_BLOCK_ID.name(), getRelatedId().toString());
        getSmoke().writeToNBT(target);
        target.func_74768_a(Tags.COLOR.name(), getColor().getARGB());
        target.func_74757_a(Tags.CAN_EMIT_ASIDE.name(), canEmitAside());
        target.func_74757_a(Tags.EMIT_WITHOUT_CHIMNEY.name(), emitWithoutChimney());
        target.func_74757_a(Tags.USE_DROPPED_ITEM_META.name(), useDroppedItemMeta());
        target.func_74778_a(Tags.NBT_CONTROL_KEY.name(), getActiveStateTag());
        target.func_74778_a(Tags.IDENTITY_TAG.name(), getIdentityTag().toString());
        compound.func_74782_a(getClass().getSimpleName(), target);
    }

    /**
     * Category for this emitter's own options (color and the two flags); it is fixed to Emitter
     * regardless of the runtime class.
     */
    public String getClassCategory() {
        return IHaveConfig.getClassCategory(Emitter.class);
    }

    public boolean isEntity() {
        return false;
    }

    public Smoke getSmoke(
            final World world, final BlockPos pos,
            final boolean useTopEmitter, final boolean useSideEmitter
    ) {
        // Empty smoke when the emitter is inactive at pos, or when the top is not requested and a
        // side request is not allowed; a side request needs both useSideEmitter and canEmitAside.
        // Example: top false, side true, canEmitAside false gives empty smoke.
        if ((!useTopEmitter && (!useSideEmitter || !canEmitAside())) || !isActive(world, pos)) {
            return new Smoke();
        }
        // Combining with a fresh empty Smoke yields a new instance with its own colors list, so
        // callers get a copy rather than the stored field.
        return new Smoke().combine(smoke);
    }

    @Override
    public String toString() {
        return Emitter.class.getSimpleName()+
                Args.group(
                        Args.get("canEmitAside", canEmitAside()),
                        Args.get("activeStateTag", getActiveStateTag()),
                        getSmoke()
                ) +
                Args.extend(super.toString());
    }

//  Property access

    public boolean canEmitAside() { return canEmitAside; }

    public Smoke getSmoke() {
        return smoke;
    }

    public boolean emitWithoutChimney() {
        return emitWithoutChimney;
    }
}
