/*
 * Loads the mod's settings and writes each value straight into public static fields of the smoke,
 * container, group and pump classes, so those classes read their tuning values without holding a
 * config reference. init files properties under three categories: one named after the Smoke class,
 * one named after CreativeTabs, and a literal "Pump" category. Each static field keeps its
 * declared initializer until init assigns it. The nested Factory builds the in-game config screen
 * for the mod instance that Main holds.
 */
package com.dranonor.minecraft.mods.adchimneys;

import com.dranonor.common.CommonString;
import com.dranonor.common.FloatBounds;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.configs.ModConfig;
import com.dranonor.minecraft.forge.configs.ModConfigGui;
import com.dranonor.minecraft.mods.adchimneys.blocks.Container;
import com.dranonor.minecraft.mods.adchimneys.blocks.TileEntityPump;
import com.dranonor.minecraft.mods.adchimneys.init.Groups;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Config extends ModConfig {

    public Config(String modId, FMLPreInitializationEvent event) {
        super(modId, event);
    }

    @Override
    public void init() {
        // Reused across the three sections; each getter call files its property under whichever
        // category name is current at that point.
        String categoryName;

        categoryName = Smoke.class.getSimpleName();
        // The range comes from the shared FACTOR bounds, and the default is 0.1.
        Smoke.coloringFactor = getFloat(categoryName, "coloringFactor", 0.1F, ForgeBounds.FACTOR.getFloatBounds(), "Affects probability of coloring smoke by chimneys");
        Smoke.defaultColor = getColorARGB(categoryName, "defaultColor", ColorARGB.DEFAULT, "Default smoke color in ARGB (Alpha, Red, Green, Blue) hex format (0xaarrggbb)");
        // Bounded to 1..100 per chimney, with 16 as the default.
        Smoke.maxAmount = getInt(categoryName, "maxAmount", 16, IntBounds.from(1, 100), "Maximum smoke particles amount per chimney");
        Smoke.maxIntencity = getInt(categoryName, "maxIntencity", 4, IntBounds.from(0, 20), "Maximum smoke blow out distance");
        Smoke.maxScale = getFloat(categoryName, "maxScale", 2.5F, FloatBounds.from(1, 10), "Maximum smoke particles scale");
        Smoke.maxRenderDistance = getInt(categoryName, "maxRenderDistance", 128, IntBounds.from(16, 256), "Maximum smoke particles render distance");
        // The lower bound of 0 is allowed here, unlike maxAmount, which starts at 1.
        Smoke.maxRenderedParticlesAmount = getInt(categoryName, "maxRenderedParticlesAmount", 800, IntBounds.from(0, 2000), "Maximum smoke particles that can be rendered at scene.\nIf exceeded, smoke amount will be reduced proportionally for each rendered chimney");
        Smoke.canCollide = getBool(categoryName, "canCollide", true, "If true, smoke particles will collide with obstacles");
        Smoke.emitWithoutChimney = getBool(categoryName, "emitWithoutChimney", true, "If true, all emitters will produce smoke even without connected chimneys");
        Smoke.translucentTexture = getBool(categoryName, "translucentTexture", false, "Set to True, if using translucent smoke textures");

        categoryName = CreativeTabs.class.getSimpleName();
        Container.displayVents = getBool(categoryName, "displayVents", true, "Whether to display vents or not");
        Container.displayPumps = getBool(categoryName, "displayPumps", true, "Whether to display pumps or not");
        // One property per group, named "display" plus the capitalized serialized name; a group
        // named "stone" would yield "displayStone".
        for (Groups group : Groups.values()) {
            String propertyName = "display" + CommonString.capitalizeFirstChar(group.func_176610_l());
            // The group's current display value is the default, so whatever Groups set before init
            // becomes the value written to a fresh config.
            group.display = getBool(categoryName, propertyName, group.display, "Whether to display a group of " + group.func_176610_l() + " blocks or not");
        }

        // A literal string, unlike the other two categories, which come from class simple names.
        categoryName = "Pump";
        TileEntityPump.invertedRedstoneSignal = getBool(categoryName, "invertedRedstoneSignal", false, "If set to True, the redstone signal will turn the pump off instead of turning it on");
        TileEntityPump.requiresForgeEnergy = getBool(categoryName, "requiresForgeEnergy", false, "Whether the pump requires Forge Energy to operate or not");
        // Capacity is bounded to 1..100000 and use to 1..1000, so neither can be configured to
        // zero.
        TileEntityPump.energyCapacity = getInt(categoryName, "energyCapacity", 10000, IntBounds.from(1, 100000), "Maximum amount of energy the pump can hold");
        TileEntityPump.energyUse = getInt(categoryName, "energyUse", 50, IntBounds.from(1, 1000), "Amount of energy the pump will use per second");
    }

    /**
     * Referenced by its binary name through Main.GUI_FACTORY rather than directly, so renaming or
     * moving this class needs that string changed too.
     */
    public static class Factory extends ModConfigGui.Factory {

        @Override
        public GuiScreen createConfigGui(GuiScreen parentScreen) {
            // Builds the screen from the static Main.instance, so it depends on the mod instance
            // already being injected.
            return new ModConfigGui(Main.instance, parentScreen);
        }
    }
}
