// Stand-in for Forge's IPlantable: blocks that are planted (saplings, crops, grass).
package net.minecraftforge.common;

public interface IPlantable {
}
