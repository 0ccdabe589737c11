// Replacement for the forgeendertech library: objects that read and write themselves as NBT.
package com.dranonor.minecraft.forge.data;

import net.minecraft.nbt.NBTTagCompound;

public interface INBTSerializable<T> {
    T readFrom(NBTTagCompound compound);

    NBTTagCompound writeTo(NBTTagCompound compound);
}
