/*
 * Hands FML's early-loading stage the binary names of this mod's transformer classes, built as a
 * string array by getASMTransformerClass. The names are grouped under general, mod compatibility,
 * rendering and event-based headings. Each name is added unconditionally, and each call builds a
 * fresh list, so no state is shared between calls. The returned array follows the order of the add
 * calls.
 */
package com.dranonor.minecraft.mods.adpother;

import com.dranonor.minecraft.mods.adpother.pollution.WorldData;
import com.dranonor.minecraft.mods.adpother.renders.AerometerRender;
import com.dranonor.minecraft.mods.adpother.transformers.AcidRain;
import com.dranonor.minecraft.mods.adpother.transformers.ActuallyAdditions;
import com.dranonor.minecraft.mods.adpother.transformers.BetterWithMods;
import com.dranonor.minecraft.mods.adpother.transformers.ControlledBurn;
import com.dranonor.minecraft.mods.adpother.transformers.CookingForBlockheads;
import com.dranonor.minecraft.mods.adpother.transformers.DraconicEvolution;
import com.dranonor.minecraft.mods.adpother.transformers.EmbersRekindled;
import com.dranonor.minecraft.mods.adpother.transformers.EnderIO;
import com.dranonor.minecraft.mods.adpother.transformers.EngineersDecor;
import com.dranonor.minecraft.mods.adpother.transformers.Factory0Resources;
import com.dranonor.minecraft.mods.adpother.transformers.FastFurnace;
import com.dranonor.minecraft.mods.adpother.transformers.FloodLights;
import com.dranonor.minecraft.mods.adpother.transformers.FurnaceOverhaul;
import com.dranonor.minecraft.mods.adpother.transformers.FutureMC;
import com.dranonor.minecraft.mods.adpother.transformers.Galacticraft;
import com.dranonor.minecraft.mods.adpother.transformers.ImmersiveCraft;
import com.dranonor.minecraft.mods.adpother.transformers.ImmersiveEngineering;
import com.dranonor.minecraft.mods.adpother.transformers.ImmersivePetroleum;
import com.dranonor.minecraft.mods.adpother.transformers.ImmersiveRailroading;
import com.dranonor.minecraft.mods.adpother.transformers.ImmersiveTechnology;
import com.dranonor.minecraft.mods.adpother.transformers.Magneticraft;
import com.dranonor.minecraft.mods.adpother.transformers.Mekanism;
import com.dranonor.minecraft.mods.adpother.transformers.Metallurgy;
import com.dranonor.minecraft.mods.adpother.transformers.Minecraft;
import com.dranonor.minecraft.mods.adpother.transformers.MoreFurnaces;
import com.dranonor.minecraft.mods.adpother.transformers.MrCrayfish;
import com.dranonor.minecraft.mods.adpother.transformers.MysticalAgriculture;
import com.dranonor.minecraft.mods.adpother.transformers.Natura;
import com.dranonor.minecraft.mods.adpother.transformers.PneumaticCraft;
import com.dranonor.minecraft.mods.adpother.transformers.PrimalCore;
import com.dranonor.minecraft.mods.adpother.transformers.Pyrotech;
import com.dranonor.minecraft.mods.adpother.transformers.RFTools;
import com.dranonor.minecraft.mods.adpother.transformers.RealisticBlockPhysics;
import com.dranonor.minecraft.mods.adpother.transformers.RealisticTorches;
import com.dranonor.minecraft.mods.adpother.transformers.SimpleGrinder;
import com.dranonor.minecraft.mods.adpother.transformers.StevesCarts;
import com.dranonor.minecraft.mods.adpother.transformers.TechReborn;
import com.dranonor.minecraft.mods.adpother.transformers.TinkersComplement;
import com.dranonor.minecraft.mods.adpother.transformers.TinkersConstruct;
import com.dranonor.minecraft.mods.adpother.transformers.UltimateCarMod;
import com.dranonor.minecraft.mods.adpother.transformers.ViesCraft;
import com.dranonor.minecraft.mods.adpother.transformers.ZenFoundry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Forge early-loading plugin. Its only work here is listing transformer classes for FML to
 * register; the other hooks return null or do nothing.
 */
public class LoadingPlugin implements IFMLLoadingPlugin {

    /**
     * The result has one entry per add call below, in that order. Nothing removes duplicates, so
     * adding the same class twice puts its name in the array twice. Removing a line drops that
     * transformer from what FML receives.
     */
    @Override
    public String[] getASMTransformerClass() {
        // A transformer is registered only if its name is added here. Class literals keep the
        // names in step with renames and moves, and a mistyped class fails to compile.
        final List<String> names = new ArrayList<>();

        // -- general --
        names.add(AcidRain.Vanilla.class.getName());

        // -- mod compatibility --
        names.add(AcidRain.DynamicSurroundings.class.getName());
        // getName gives the binary name, with '$' for nested classes, which is the form the class
        // loader expects.
        names.add(AcidRain.Weather2.Mesh.class.getName());
        // Weather2 has two separately nested classes, Mesh and Render, under AcidRain. Each needs
        // its own entry, and the doubly nested binary name carries two '$' separators.
        names.add(AcidRain.Weather2.Render.class.getName());

        // Compatibility entries are added without any check for the other mod, so every name below
        // is returned regardless of what else is installed.
        names.add(ActuallyAdditions.FurnaceDouble.class.getName());
        names.add(ActuallyAdditions.CoalGenerator.class.getName());

        // A single-class group still gets its own line, because only the exact class passed to
        // getName is registered, not its outer or sibling classes.
        names.add(BetterWithMods.Furnace.class.getName());

        names.add(ControlledBurn.Fire.class.getName());
        names.add(CookingForBlockheads.Oven.class.getName());

        names.add(DraconicEvolution.Generator.class.getName());

        names.add(EmbersRekindled.EmberBore.class.getName());
        names.add(EmbersRekindled.SteamEngine.class.getName());

        names.add(EnderIO.StirlingGenerator.class.getName());

        names.add(EngineersDecor.DecorFurnace.class.getName());

        names.add(Factory0Resources.BurnerDrill.class.getName());

        // FastFurnace and FurnaceOverhaul both nest classes named Burning and Smelting. getName
        // includes the outer class, so the four names stay distinct despite the shared simple
        // names.
        names.add(FastFurnace.Burning.class.getName());
        names.add(FastFurnace.Smelting.class.getName());
        names.add(FurnaceOverhaul.Burning.class.getName());
        names.add(FurnaceOverhaul.Smelting.class.getName());

        names.add(FutureMC.AdvancedFurnace.class.getName());

        names.add(FloodLights.CarbonFloodlight.class.getName());

        names.add(Galacticraft.AutoRocket.class.getName());
        names.add(Galacticraft.Buggy.class.getName());

        names.add(ImmersiveCraft.FurnaceTE.class.getName());

        // The three ImmersiveEngineering entries are separate classes, and each one is registered
        // on its own.
        names.add(ImmersiveEngineering.TileEntityCokeOven.class.getName());
        names.add(ImmersiveEngineering.TileEntityBlastFurnace.class.getName());
        names.add(ImmersiveEngineering.TileEntityDieselGenerator.class.getName());

        names.add(ImmersivePetroleum.Motorboat.class.getName());
        names.add(ImmersivePetroleum.PortableGenerator.class.getName());

        names.add(ImmersiveRailroading.LocomotiveDiesel.class.getName());
        names.add(ImmersiveRailroading.LocomotiveSteam.class.getName());

        names.add(ImmersiveTechnology.Boiler.class.getName());

        // Magneticraft's solid-fuel and liquid-fuel big chambers are two entries, so dropping one
        // leaves the other registered.
        names.add(Magneticraft.CombustionChamber.class.getName());
        names.add(Magneticraft.BigChamberSolidFuel.class.getName());
        names.add(Magneticraft.BigChamberLiquidFuel.class.getName());

        names.add(Mekanism.FuelwoodHeater.class.getName());
        names.add(Mekanism.HeatGenerator.class.getName());

        names.add(Metallurgy.Alloyer.class.getName());
        names.add(Metallurgy.Crusher.class.getName());

        // Minecraft here is the transformer class from this mod's transformers package.
        names.add(Minecraft.AnimalFeeding.class.getName());
        names.add(Minecraft.FurnaceSmelting.class.getName());

        names.add(MoreFurnaces.IronFurnace.class.getName());

        names.add(MrCrayfish.Vehicle.class.getName());

        // The six MysticalAgriculture furnace classes are listed one by one. A tier left out here
        // would not be registered.
        names.add(MysticalAgriculture.InferiumFurnace.class.getName());
        names.add(MysticalAgriculture.IntermediumFurnace.class.getName());
        names.add(MysticalAgriculture.PrudentiumFurnace.class.getName());
        names.add(MysticalAgriculture.SuperiumFurnace.class.getName());
        names.add(MysticalAgriculture.SupremiumFurnace.class.getName());
        names.add(MysticalAgriculture.UltimateFurnace.class.getName());

        names.add(Natura.NetherrackFurnace.class.getName());

        names.add(PneumaticCraft.AirCompressor.class.getName());

        // Unlike most entries here, this nested class is named after a recipe helper rather than a
        // block or machine. It is registered the same way as the others.
        names.add(PrimalCore.RecipeHelper.class.getName());

        names.add(Pyrotech.TileCombustion.class.getName());

        // RealisticBlockPhysics and RealisticTorches sit together on adjacent lines as two
        // separate groups, one entry each.
        names.add(RealisticBlockPhysics.FallingBlock.class.getName());
        names.add(RealisticTorches.BlockTorch.class.getName());

        names.add(RFTools.CoalGenerator.class.getName());

        names.add(StevesCarts.ModuleCoal.class.getName());

        names.add(TechReborn.TileIronAlloyFurnace.class.getName());
        names.add(TechReborn.TileIronFurnace.class.getName());
        names.add(TechReborn.TileSolidFuelGenerator.class.getName());

        names.add(TinkersComplement.HighOven.class.getName());

        names.add(TinkersConstruct.HeatingStructure.class.getName());

        // SimpleGrinder is added after TinkersConstruct. Its position only sets where its name
        // appears in the returned array.
        names.add(SimpleGrinder.CoalGrinder.class.getName());

        names.add(UltimateCarMod.Car.class.getName());

        names.add(ViesCraft.AirShip.class.getName());

        // -- rendering --
        names.add(AerometerRender.class.getName());

        // -- event-based --
        names.add(WorldData.BlockCaughtFire.class.getName());
        // The nested WorldData event classes are registered as transformers in the same way as the
        // compatibility classes.
        names.add(WorldData.BlockUpdateTick.class.getName());
        // Like the line above, these event-based entries are nested in WorldData and come after
        // the rendering entry in the returned array.
        names.add(WorldData.BlockExploded.class.getName());
        names.add(WorldData.BlockStateChange.class.getName());
        names.add(WorldData.GetSkyColor.class.getName());
        // FurnaceFuelBurned is registered here whatever value Config gives its generateEmissions
        // switch, because this list checks no configuration.
        names.add(WorldData.FurnaceFuelBurned.class.getName());
        names.add(WorldData.LavaTouchesWater.class.getName());

        // The ZenFoundry entries come after the event-based group, so they are the last two names
        // in the returned array.
        names.add(ZenFoundry.BurnerHeater.class.getName());
        names.add(ZenFoundry.MoldStation.class.getName());

        // The empty array only supplies the element type; toArray allocates one of the right size.
        return names.toArray(new String[0]);
    }

    /**
     * Together with getSetupClass and getAccessTransformerClass, this returns a constant null. The
     * transformer list is the only value the plugin computes.
     */
    @Override
    public String getModContainerClass() {
        // null tells FML that this plugin supplies no mod container class.
        return null;
    }

    /**
     * Unlike getASMTransformerClass, this method builds nothing and returns the same constant on
     * every call.
     */
    @Override
    public String getSetupClass() {
        // null means no setup class is run.
        return null;
    }

    /**
     * The launch data FML passes in is not used.
     */
    @Override
    public void injectData(Map<String, Object> data) {
    }

    /**
     * Access changes are left out, so only the transformer names above are passed to FML.
     */
    @Override
    public String getAccessTransformerClass() {
        // null means no access transformer is declared.
        return null;
    }

}
