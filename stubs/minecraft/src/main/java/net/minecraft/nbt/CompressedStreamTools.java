// Stand-in for Minecraft 1.12.2's CompressedStreamTools: compounds to and from binary streams.
package net.minecraft.nbt;

import java.io.*;

public class CompressedStreamTools {
    public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        NBTTagCompound compound = new NBTTagCompound();
        compound.read(in);
        return compound;
    }

    public static void func_74800_a(NBTTagCompound compound, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        compound.func_74734_a(out);
    }
}
