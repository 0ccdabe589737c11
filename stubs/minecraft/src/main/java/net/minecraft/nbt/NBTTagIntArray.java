// Stand-in for Minecraft 1.12.2's NBTTagIntArray.
package net.minecraft.nbt;

import java.io.*;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    private int[] intArray;

    public NBTTagIntArray(int[] data) { intArray = data; }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeInt(intArray.length);
        for (int i : intArray) out.writeInt(i);
    }

    @Override
    void read(DataInput in) throws IOException {
        intArray = new int[in.readInt()];
        for (int i = 0; i < intArray.length; ++i) intArray[i] = in.readInt();
    }

    @Override public byte func_74732_a() { return 11; }
    @Override public NBTBase func_74737_b() { return new NBTTagIntArray(intArray.clone()); }
    public int[] func_150302_c() { return intArray; }
    /**
     * Gives I;[1, 2] where Minecraft writes [I;1,2].
     */
    @Override public String toString() { return "I;" + Arrays.toString(intArray); }
}
