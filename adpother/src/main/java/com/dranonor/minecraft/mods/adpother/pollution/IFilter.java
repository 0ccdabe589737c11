/*
 * Marker interface: an IStorage for tile entities that adds no members.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import net.minecraft.tileentity.TileEntity;

public interface IFilter<T  extends TileEntity> extends IStorage<T> {
}
