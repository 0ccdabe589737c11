// Stand-in for Minecraft 1.12.2's numeric tags, one class for all: byte (1), int (3), long (4), float (5), double (6).
package net.minecraft.nbt;

import java.io.*;

public class NBTPrimitive extends NBTBase {
    private final byte id;
    private Number data;

    public NBTPrimitive(byte id, Number data) {
        // Type 2, short, throws here, so reading a compound that holds a short fails; Minecraft
        // has short tags.
        if (id != 1 && (id < 3 || id > 6)) throw new IllegalArgumentException("Not a numeric tag type: " + id);
        this.id = id;
        this.data = data;
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        if (id == 1) out.writeByte(data.byteValue());
        else if (id == 3) out.writeInt(data.intValue());
        else if (id == 4) out.writeLong(data.longValue());
        else if (id == 5) out.writeFloat(data.floatValue());
        else out.writeDouble(data.doubleValue());
    }

    @Override
    void read(DataInput in) throws IOException {
        data = id == 1 ? (Number) in.readByte() : id == 3 ? (Number) in.readInt() : id == 4 ? (Number) in.readLong() : id == 5 ? (Number) in.readFloat() : (Number) in.readDouble();
    }

    @Override public byte func_74732_a() { return id; }
    @Override public NBTBase func_74737_b() { return new NBTPrimitive(id, data); }
    public Number getNumber() { return data; }
    @Override public String toString() { return data + "bxxLfd".substring(id - 1, id).replace("x", ""); }
}
