// Stand-in for Minecraft 1.12.2's NBTTagList: tags of one type.
package net.minecraft.nbt;

import java.io.*;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tagList = new ArrayList<>();
    private byte tagType;

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) tag.func_74734_a(out);
    }

    @Override
    void read(DataInput in) throws IOException {
        tagType = in.readByte();
        tagList.clear();
        for (int i = in.readInt(); i > 0; --i) {
            NBTBase tag = create(tagType);
            tag.read(in);
            tagList.add(tag);
        }
    }

    @Override public byte func_74732_a() { return 9; }

    public void func_74742_a(NBTBase tag) {
        // A mismatched type throws here; Minecraft logs a warning and drops the tag.
        if (tagType != 0 && tag.func_74732_a() != tagType) throw new IllegalArgumentException("Adding mismatching tag types to tag list");
        tagType = tag.func_74732_a();
        tagList.add(tag);
    }

    /**
     * A negative index throws here; Minecraft returns an empty compound.
     */
    public NBTTagCompound func_150305_b(int i) { return i < tagList.size() && tagList.get(i) instanceof NBTTagCompound ? (NBTTagCompound) tagList.get(i) : new NBTTagCompound(); }
    public int func_74745_c() { return tagList.size(); }
    public int func_150303_d() { return tagType; }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tagList) copy.func_74742_a(tag.func_74737_b());
        return copy;
    }

    @Override public String toString() { return tagList.toString(); }
}
