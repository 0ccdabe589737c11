/*
 * Creates and registers the mod's items: one aerometer plus a vacuum bag, vacuum tube and
 * respirator for each Materials constant. The per-material items are also stored on the Materials
 * constants, so those fields are only filled once this constructor has run.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.items.ForgeItem;
import com.dranonor.minecraft.forge.units.UnitsInit;
import com.dranonor.minecraft.mods.adpother.items.Aerometer;
import com.dranonor.minecraft.mods.adpother.items.Respirator;
import com.dranonor.minecraft.mods.adpother.items.VacuumBag;
import com.dranonor.minecraft.mods.adpother.items.VacuumTube;

public class Items extends UnitsInit<ForgeItem> {

    /**
     * Field initializers run after super(mod) returns, so getMod() can already be used here.
     */
    public final Aerometer aerometer = new Aerometer(getMod(), createConfigFor(Aerometer.class));

    public Items(ForgeMod mod) {
        super(mod);
        add(aerometer);

        // One config per item class is created once and shared by all materials' items of that
        // class.
        UnitConfig bagConfig = createConfigFor(VacuumBag.class);
        UnitConfig tubeConfig = createConfigFor(VacuumTube.class);
        UnitConfig respiratorConfig = createConfigFor(Respirator.class);
        // Writes into the enum constants' mutable fields, which are global state shared by every
        // reader of Materials.
        for (Materials material : Materials.values()) {
            material.vacuumBag = new VacuumBag(getMod(), bagConfig, material);
            add(material.vacuumBag);

            material.vacuumTube = new VacuumTube(getMod(), tubeConfig, material);
            add(material.vacuumTube);

            material.respirator = new Respirator(getMod(), respiratorConfig, material);
            add(material.respirator);
        }
    }
}
