package com.dranonor.minecraft.mods.adchimneys.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.IHaveConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.RelatedUnitsInit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adchimneys.smoke.Emitter;
import com.dranonor.minecraft.mods.adchimneys.smoke.ISmokeEmitter;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Smoke emitters: the built-in ones below plus custom ones from config files; a block that is an
 * ISmokeEmitter gives its own.
 */
public class Emitters extends RelatedUnitsInit<Emitter, Emitters.BuiltInEmitters> {

    public Emitters(ForgeMod mod) {
        super(mod, BuiltInEmitters.class);
    }

    /**
     * Amount, intensity and scale of the smoke, whether it emits aside, and the NBT tag that tells it
     * is active (a furnace stays tracked while out, and smokes while it burns). The smoke has the
     * default color, so the chimneys' colors show.
     */
    enum BuiltInEmitters implements IForgeEnum {
        furnace(4, 1, 1.5f, true, "BurnTime"),
        lit_furnace(4, 1, 1.5f, true, "BurnTime"),
        fire(6, 2, 2.0f, false, "");

        final Smoke smoke;
        final boolean canEmitAside;
        final String activeStateTag;

        BuiltInEmitters(float amount, float intencity, float scale, boolean canEmitAside, String activeStateTag) {
            this.smoke = new Smoke(amount, intencity, scale);
            this.canEmitAside = canEmitAside;
            this.activeStateTag = activeStateTag;
        }

        @Override
        public String func_176610_l() {
            return getLowerCase(name());
        }
    }

    /**
     * A custom emitter names its block and active-state tag in its config file.
     */
    @Override
    public Emitter createCustomUnitFrom(UnitConfig config, String name) {
        String category = IHaveConfig.getClassCategory(Emitter.class);
        UnitId id = UnitId.from(ForgeConfig.getString(config, category, "relatedBlockId", "", "Id of the emitting block, as modid:name[:meta]"));
        String activeStateTag = ForgeConfig.getString(config, category, "activeStateTag", "", "NBT tag of the block's tile entity that is non-zero while it emits; empty for always");
        return new Emitter(config, id, Smoke.getNone(), Smoke.defaultColor, false, false, activeStateTag, "", false);
    }

    @Override
    public Emitter createDefaultUnitFrom(UnitConfig config, BuiltInEmitters builtIn) {
        return new Emitter(config, UnitId.from(builtIn, true), builtIn.smoke, Smoke.defaultColor, builtIn.canEmitAside, false, builtIn.activeStateTag, "", false);
    }

    @Override
    public Emitter findBy(World world, BlockPos pos) {
        Block block = world.func_180495_p(pos).func_177230_c();
        return (block instanceof ISmokeEmitter) ? ((ISmokeEmitter) block).getEmitter(world, pos) : super.findBy(world, pos);
    }
}
