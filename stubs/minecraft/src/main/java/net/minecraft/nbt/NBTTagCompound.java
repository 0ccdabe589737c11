// Stand-in for Minecraft 1.12.2's NBTTagCompound: tags by name; a missing key reads 0, false, "" or empty.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class NBTTagCompound extends NBTBase {
    /**
     * Insertion order is kept, unlike Minecraft's hash map; since tags here are equal when their
     * text is, compounds with the same entries put in different orders are unequal, while
     * Minecraft compares the maps.
     */
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().func_74734_a(out);
        }
        out.writeByte(0);
    }

    @Override
    void read(DataInput in) throws IOException {
        tagMap.clear();
        for (byte id; (id = in.readByte()) != 0; ) {
            String key = in.readUTF();
            NBTBase tag = create(id);
            tag.read(in);
            tagMap.put(key, tag);
        }
    }

    @Override public byte func_74732_a() { return 10; }
    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    /**
     * A null value is stored; Minecraft throws IllegalArgumentException.
     */
    public void func_74782_a(String key, NBTBase value) { tagMap.put(key, value); }
    public void func_74774_a(String key, byte value) { tagMap.put(key, new NBTPrimitive((byte) 1, value)); }
    public void func_74768_a(String key, int value) { tagMap.put(key, new NBTPrimitive((byte) 3, value)); }
    public void func_74772_a(String key, long value) { tagMap.put(key, new NBTPrimitive((byte) 4, value)); }
    public void func_74776_a(String key, float value) { tagMap.put(key, new NBTPrimitive((byte) 5, value)); }
    public void func_74780_a(String key, double value) { tagMap.put(key, new NBTPrimitive((byte) 6, value)); }
    public void func_74778_a(String key, String value) { tagMap.put(key, new NBTTagString(value)); }
    public void func_74783_a(String key, int[] value) { tagMap.put(key, new NBTTagIntArray(value)); }
    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    private Number number(String key) { NBTBase tag = tagMap.get(key); return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).getNumber() : 0; }

    public byte func_74771_c(String key) { return number(key).byteValue(); }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public long func_74763_f(String key) { return number(key).longValue(); }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public double func_74769_h(String key) { return number(key).doubleValue(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) { NBTBase tag = tagMap.get(key); return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : ""; }
    public int[] func_74759_k(String key) { NBTBase tag = tagMap.get(key); return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).func_150302_c() : new int[0]; }
    public NBTTagCompound func_74775_l(String key) { NBTBase tag = tagMap.get(key); return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound(); }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagList && (((NBTTagList) tag).func_74745_c() == 0 || ((NBTTagList) tag).func_150303_d() == type) ? (NBTTagList) tag : new NBTTagList();
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tagMap.forEach((k, v) -> copy.func_74782_a(k, v.func_74737_b()));
        return copy;
    }

    /**
     * Gives key=value pairs, unlike Minecraft's key:value text.
     */
    @Override public String toString() { return tagMap.toString(); }
}
