// Stand-in for Minecraft 1.12.2's NBTBase: a typed tag with its binary form; equal when their text is.
package net.minecraft.nbt;

import java.io.*;

public abstract class NBTBase {
    abstract void func_74734_a(DataOutput output) throws IOException;
    abstract void read(DataInput input) throws IOException;
    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();

    static NBTBase create(byte id) {
        if (id == 8) return new NBTTagString("");
        if (id == 9) return new NBTTagList();
        if (id == 10) return new NBTTagCompound();
        if (id == 11) return new NBTTagIntArray(new int[0]);
        return new NBTPrimitive(id, 0);
    }

    @Override public boolean equals(Object o) { return o instanceof NBTBase && o.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
