/*
 * Defines three materials whose multiplier scales capacity and speed and whose constants also hold
 * the items made for them. Items fills vacuumBag, vacuumTube and respirator.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.materials.ForgeMaterial;
import com.dranonor.minecraft.mods.adpother.blocks.Filter;
import com.dranonor.minecraft.mods.adpother.items.Respirator;
import com.dranonor.minecraft.mods.adpother.items.VacuumBag;
import com.dranonor.minecraft.mods.adpother.items.VacuumTube;

public enum Materials implements IForgeEnum {

    IRON(ForgeMaterial.Type.INGOT, 60, 1),
    GOLD(ForgeMaterial.Type.INGOT, 72, 2),
    DIAMOND(ForgeMaterial.Type.GEM, 144, 4);

    /**
     * Scaled by multiplier in the constructor: IRON gets 128 and 0.2, GOLD 256 and 0.4, DIAMOND
     * 512 and 0.8.
     */
    static final int BASE_CAPACITY = 128;
    static final float BASE_SPEED = 0.2F;

    /**
     * These stay null until the Items constructor assigns them; filter is not set there.
     */
    public VacuumBag vacuumBag;
    public VacuumTube vacuumTube;
    public Respirator respirator;
    public Filter filter;

    public final ForgeMaterial.Type type;
    public final int durability;
    public final int multiplier;
    public final int capacity;
    public final float speed;

    Materials(ForgeMaterial.Type type, int durability, int multiplier) {
        this.type = type;
        this.durability = durability;
        this.multiplier = multiplier;
        this.capacity = BASE_CAPACITY * multiplier;
        this.speed = BASE_SPEED * multiplier;
    }

    @Override
    public String func_176610_l() {
        // Lowercases the constant name, so IRON gives "iron", which both dictionary-name methods
        // build on.
        return getLowerCase(name());
    }

    public String getBlockDictName() {
        // Always uses the BLOCK type, whatever the material's own type is.
        return ForgeMaterial.Type.BLOCK.getDictNameFor(func_176610_l());
    }

    public String getDictName() {
        // Uses the material's own type, INGOT for iron and gold and GEM for diamond.
        return type.getDictNameFor(func_176610_l());
    }
}
