/*
 * Typed UnitsInit for ForgeArmor units; its constructor only passes the mod to the superclass and
 * adds no armor.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.combat.ForgeArmor;
import com.dranonor.minecraft.forge.units.UnitsInit;

public class Armors extends UnitsInit<ForgeArmor> {

    public Armors(ForgeMod mod) {
        super(mod);
    }

}
