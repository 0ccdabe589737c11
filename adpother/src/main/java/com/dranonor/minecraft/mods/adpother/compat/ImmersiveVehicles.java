/*
 * Turns Immersive Vehicles vehicles into emitters whose output follows their running engines.
 * Vehicle.isActive reads the vehicle's serialized NBT, checks its fuel, and sums a per-engine
 * weight times rpm into emissionFactor. emitAt then scales the emission by that factor and by the
 * shared rate. Because emissionFactor is stored on the instance and reset on each isActive call,
 * isActive must run before emitAt for the same vehicle, and the factor reflects the last vehicle
 * checked.
 */
package com.dranonor.minecraft.mods.adpother.compat;

import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.configs.ForgeNBT;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.INBTSerializable;

public class ImmersiveVehicles
{

    /**
     * Global multiplier shared by every Vehicle; a value of 1.0 leaves emissions unscaled.
     */
    public static float rate = 1.0f;

    public static class Vehicle extends Emitter
    {
        /**
         * Sum computed by isActive and consumed by emitAt; it stays 0 until isActive finds a
         * running engine.
         */
        protected float emissionFactor = 0.0f;

        public Vehicle(UnitConfig config, UnitId id, Emissions emissions) {
            super(config, id, KeyValuePair.EMPTY, true, "fuel",
                  false, new String[]{}, emissions);
        }

        @Override
        public boolean isActive(INBTSerializable<NBTTagCompound> nbtSource) {
            // Reset first so that a null source or an early return leaves no factor from an
            // earlier call.
            emissionFactor = 0.0f;
            if (nbtSource == null) return false;
            NBTTagCompound root = nbtSource.serializeNBT();

            String activeTag = getActiveStateTag();
            // When an active-state tag is set, a value of exactly 0 under it means no fuel and the
            // vehicle is inactive. Any other value lets the engine scan go on.
            if (activeTag != null && !activeTag.isEmpty()) {
                double fuel = root.func_74769_h(activeTag);
                if (fuel == 0) {
                    return false;
                }
            }

            NBTTagList list = root.func_150295_c("Parts", ForgeNBT.Types.COMPOUND.id);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound part = list.func_150305_b(i);
                int engineState = part.func_74762_e("engineState");
                // Only parts with an engineState of 6 or more count, and each adds fuelUsage times
                // rpm/1000. For example, a trin_v8 (0.5) at 2000 rpm adds 1.0 and an unlisted
                // engine (1.0) at 500 rpm adds 0.5, for a total of 1.5.
                if (engineState >= 6) {
                    final String partName = part.func_74779_i("partName");
                    float fuelUsage = Engines.getFuelUsage(partName);
                    double rpm = part.func_74769_h("rpm");
                    emissionFactor += (fuelUsage * (float)(rpm / 1000));
                }
            }

            // Parts that are not engines, and engines below state 6, add nothing, so a vehicle
            // with no running engine is inactive.
            return (emissionFactor > 0.0f);
        }


        /**
         * Fuel-usage weights keyed by the ending of a part's name. A custom name is given where
         * the engine name contains dots, which an enum constant cannot hold.
         */
        enum Engines
        {
            amci4(0.35f),
            lawnmower(0.4f),
            lycomingo360(0.4f),
            bristolmercury(0.75f),
            carterpillarv12(1.55f),
            catc11acert(2.9f),
            catc15acert(3.4f),
            catc18acert(3.6f),
            catc27acert(3.9f),
            catc32acert(4.4f),
            catc4_4acert("catc4.4acert", 1.0f),
            catc4_4acertwinturbo("catc4.4acertwinturbo", 1.25f),
            catc7_1acert("catc7.1acert", 1.39f),
            catc9_3acert("catc9.3acert", 2.09f),
            chevy_engine_v8(0.5f),
            cf34_3series(2.5f),
            corvair_engine_102a(0.4f),
            corvair_engine_102s(0.4f),
            vw_engine_40s(0.3f),
            detroitdiesel(1.5f),
            dvc_model10636(0.45f),
            dvcboxer401650(0.4f),
            dvcv6model10632(0.425f),
            dvcv8model10866(0.6f),
            engineboxer4(0.4f),
            pw610f(0.35f),
            sparrowengine(0.7f),
            trin_biturbine_engine(5.0f),
            trin_boat_engine_small(0.2f),
            trin_i3(0.1f),
            trin_i3_man(0.1f),
            trin_i3_turbo(0.15f),
            trin_i4(0.2f),
            trin_i4_man(0.2f),
            trin_i4_turbo(0.25f),
            trin_i5(0.25f),
            trin_i5_man(0.25f),
            trin_i5_turbo(0.3f),
            trin_v6(0.3f),
            trin_v6_compact(0.45f),
            trin_v6_turbo(0.33f),
            trin_v8(0.5f),
            trin_v8_manual(0.5f),
            trin_v8_turbo(0.6f),
            trin_v10(0.65f),
            trin_v10_man(0.65f),
            trin_v12(0.85f),
            trin_v12_biturbo(1.0f),
            trin_v12_man(0.85f),
            unu_engine_apu(0.1f),
            unu_engine_h6(0.4f),
            unu_engine_i1m(0.05f),
            unu_engine_i2(0.1f),
            unu_engine_i10h(0.95f),
            unu_engine_i12h(1.1f),
            unu_engine_i6h(0.65f),
            unu_engine_i8h(0.8f),
            unu_engine_j1018tj(0.5f),
            unu_engine_j2350tf(2.0f),
            unu_engine_j3283tf(1.2f),
            unu_engine_j34200tj(5.0f),
            unu_engine_v10h(1.05f),
            unu_engine_v6(0.5f),
            unu_engine_v8(0.6f),
            unu_engine_v8h(0.9f),
            unu_engine_v12ha(4.0f);
            ;

            private final String customName;
            public final float fuelUsage;
            Engines(float fuelUsage) { this("", fuelUsage); }
            Engines(String customName, float fuelUsage) {
                this.customName = customName;
                this.fuelUsage = fuelUsage;
            }

            public static float getFuelUsage(String partName) {
                for (Engines engine : Engines.values()) {
                    String name = engine.customName.isEmpty() ? engine.name() : engine.customName;
                    // Suffix match in declaration order: the first constant whose name partName
                    // ends with wins, and a part matching none gets 1.0.
                    if (partName.endsWith(name)) {
                        return engine.fuelUsage;
                    }
                }
                return 1.0f;
            }
        }

        @Override
        public void emitAt(World world, BlockPos pos, float factor) {
            // With factor 2, emissionFactor 1.5 and rate 1.0, the base emitter receives 3.0.
            super.emitAt(world, pos, factor * emissionFactor * rate);
        }

        @Override
        public boolean hasSeparateRateControl() {
            return true;
        }
    }
}
