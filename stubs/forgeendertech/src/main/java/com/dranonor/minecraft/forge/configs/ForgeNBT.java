// Replacement for the forgeendertech library: NBT helpers.
package com.dranonor.minecraft.forge.configs;

import com.dranonor.minecraft.forge.math.Vect3d;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

public class ForgeNBT {
    public enum Types {
        COMPOUND(10);

        public final int id;

        Types(int id) {
            this.id = id;
        }
    }

    @Nullable
    public static NBTTagCompound getNestedCompound(NBTTagCompound compound, String key) {
        return compound.func_74764_b(key) ? compound.func_74775_l(key) : null;
    }

    public static Vect3d readVec3d(NBTTagCompound compound, String key) {
        NBTTagCompound tag = compound.func_74775_l(key);
        return new Vect3d(tag.func_74769_h("x"), tag.func_74769_h("y"), tag.func_74769_h("z"));
    }

    public static void writeVec3d(NBTTagCompound compound, String key, Vect3d vect) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74780_a("x", vect.x);
        tag.func_74780_a("y", vect.y);
        tag.func_74780_a("z", vect.z);
        compound.func_74782_a(key, tag);
    }
}
