/*
 * Lists container groups, each enabled or disabled by one boolean in a shared config file that
 * init reads once, with the group's lower-case name as the key.
 */
package com.dranonor.minecraft.mods.adchimneys.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.IForgeUnit;

/**
 * Groups of containers, matched by name in enum order (Container.getGroup), so SANDSTONE must stay
 * before STONE and OTHER last.
 */
public enum Groups implements IForgeEnum {
    TERRACOTTA, SANDSTONE, STONE, BRICK, QUARTZ, OTHER;

    public boolean display = true;
    /**
     * True until init runs, so every group counts as enabled before the config is read.
     */
    private boolean enabled = true;

    @Override
    public String func_176610_l() {
        return getLowerCase(name());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void init(ForgeMod mod) {
        // Needs the mod's config to be set already, which Main does before calling this.
        UnitConfig cfg = new UnitConfig(mod.getConfig().getConfigDir(), IForgeUnit.getClassRegName(Groups.class));
        for (Groups group : values()) {
            group.enabled = ForgeConfig.getBool(cfg, "Groups", group.func_176610_l(), true, "Whether to enable a group of " + group.func_176610_l() + " blocks or not");
        }
        cfg.save();
    }
}
