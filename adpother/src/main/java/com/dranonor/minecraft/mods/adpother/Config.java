/*
 * Reads the client and server options and writes each value directly into static fields of the
 * classes that use them. Those fields therefore only hold configured values after init has run.
 * Client options toggle smog rendering and sky coloring. Server options set the global emission
 * rate, the experience gain for replacing filters, and per-source rates and switches in a category
 * nested under Server. Factory supplies the in-game configuration screen for the mod's main
 * instance.
 */
package com.dranonor.minecraft.mods.adpother;

import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.configs.ModConfig;
import com.dranonor.minecraft.forge.configs.ModConfigGui;
import com.dranonor.minecraft.forge.data.Names;
import com.dranonor.minecraft.mods.adpother.compat.ImmersiveVehicles;
import com.dranonor.minecraft.mods.adpother.emissions.Emission;
import com.dranonor.minecraft.mods.adpother.emissions.EntityEmission;
import com.dranonor.minecraft.mods.adpother.events.AnvilEvents;
import com.dranonor.minecraft.mods.adpother.events.PlayerEvents;
import com.dranonor.minecraft.mods.adpother.init.Sources;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;
import com.dranonor.minecraft.mods.adpother.sources.BreakableBlock;
import com.dranonor.minecraft.mods.adpother.sources.SourceBase;
import com.dranonor.minecraft.mods.adpother.sources.Torch;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * The server and client side configuration of this mod.
 *
 */
public class Config extends ModConfig {

    // -- Constructor --
    public Config(String modId, FMLPreInitializationEvent event) {
        super(modId, event);
    }

    // ~~ ModConfig ~~
    @Override
    public void init() {
        // These names act as the config categories, and the emission-source category is built from
        // the server name.
        final String NAME_CLIENT = "Client";
        final String NAME_SERVER = "Server";

        PlayerEvents.Smog.renderSmog = getBool(NAME_CLIENT, "renderSmog", true,
                "Defines whether the smog from pollution should be rendered for the player.");

        PlayerEvents.Smog.colorSky = getBool(NAME_CLIENT, "colorSky", true,
                "Defines whether the smog should color the sky.");

        // Percentage options use the slider bounds and are stored as fractions via toFraction, so
        // the consuming fields never see the raw percent.
        Emission.globalRate = getPercentage(NAME_SERVER, "globalEmissionRate", 100, BOUNDS_PERCENTAGE_SLIDER,
                "Defines the global rate of emissions for all pollutants and sources on the server (in percents).").toFraction();

        // Bounded to the range -10 through 10, with a default of 0.
        AnvilEvents.filterReplacingExpGain = getInt(NAME_SERVER, "filterReplacingExpGain", 0,
                IntBounds.from(-10, 10), "Defines the experience gain after replacing the filter material in a respirator or a vacuum bag.");

        // -- EmissionsSources --
        final String NAME_SOURCES = Names.dotted().join(NAME_SERVER, "Emission Sources");
        final String switch_comment = "Enables / disables emissions from this source.";
        final String rate_comment = "Defines the rate of emissions from this source (in percents).";
        // -- general sources --
        BreakableBlock.rate = getPercentage(NAME_SOURCES, "Breakables", 100, BOUNDS_PERCENTAGE_SLIDER, rate_comment).toFraction();
        EntityEmission.rate = getPercentage(NAME_SOURCES, "Entities", 100, BOUNDS_PERCENTAGE_SLIDER, rate_comment).toFraction();
        // Torches default to 0 percent, unlike the other general sources, which default to 100.
        Torch.rate = getPercentage(NAME_SOURCES, "Torches", 0, BOUNDS_PERCENTAGE_SLIDER, rate_comment).toFraction();
        // -- event-based sources --
        WorldData.FurnaceFuelBurned.generateEmissions = getBool(NAME_SOURCES, "VanillaFurnace", true, switch_comment);
        WorldData.BlockCaughtFire.generateEmissions = getBool(NAME_SOURCES, "Fire", true, switch_comment);
        // -- mod-related sources --
        final Sources allSources = Main.getSources();
        // If the source registry does not exist yet when init runs, no per-source switch is read
        // at all.
        if (allSources != null)
            for (SourceBase source : allSources.getAll()) {
                // Each entry is keyed by the source's simple class name, so sources of the same
                // class share one entry and get the same switch.
                final boolean enabled = getBool(NAME_SOURCES, source.getClass().getSimpleName(), true, switch_comment);
                source.setEnabled(enabled);
            }
        // -- optional mods --
        ImmersiveVehicles.rate = getPercentage(NAME_SOURCES, "ImmersiveVehicles(MTS)", 100, BOUNDS_PERCENTAGE_SLIDER, rate_comment).toFraction();
    }

    // ~~ GuiFactory ~~
    public static class Factory extends ModConfigGui.Factory {
        @Override
        public GuiScreen createConfigGui(GuiScreen parentScreen) {
            // The screen is always built for Main.instance, whichever mod created the factory.
            return new ModConfigGui(Main.instance, parentScreen);
        }
    }

}
