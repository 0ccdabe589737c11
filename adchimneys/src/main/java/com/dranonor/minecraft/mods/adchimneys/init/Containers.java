package com.dranonor.minecraft.mods.adchimneys.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.IForgeUnit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.units.UnitsInit;
import com.dranonor.minecraft.mods.adchimneys.blocks.Container;

import java.io.File;

/**
 * One container block (chimney, vent and pump) per built-in related block, each with its own
 * config file in config/adchimneys/containers/.
 */
public class Containers extends UnitsInit<Container> {

    /**
     * The smoke color each container adds; its alpha is the chance of applying it.
     */
    enum BuiltInContainers {
        stone(0x20808080), cobblestone(0x20707070), stonebrick(0x20606060), sandstone(0x30d8c890),
        brick_block(0x40903020), nether_brick(0x40401010), quartz_block(0x20ffffff),
        hardened_clay(0x40a05030), glass(0x00ffffff);

        final int color;

        BuiltInContainers(int color) {
            this.color = color;
        }
    }

    public Containers(ForgeMod mod) {
        super(mod);
        File dir = new File(mod.getConfig().getConfigDir(), IForgeUnit.getClassRegName(Containers.class));
        for (BuiltInContainers builtIn : BuiltInContainers.values()) {
            add(new Container(mod, new UnitConfig(dir, builtIn.name()), builtIn.name(), UnitId.from(builtIn.name()), ColorARGB.from(builtIn.color), 6));
        }
    }
}
