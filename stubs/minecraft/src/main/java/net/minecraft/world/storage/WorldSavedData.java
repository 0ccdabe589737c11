// Stand-in for Minecraft 1.12.2's WorldSavedData: named data saved with a world.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    public final String field_76190_i;
    private boolean dirty;

    public WorldSavedData(String name) { field_76190_i = name; }

    public abstract void func_76184_a(NBTTagCompound compound);
    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);
    public void func_76185_a() { dirty = true; }
    public boolean func_76188_b() { return dirty; }
}
