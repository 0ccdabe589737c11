// Stand-in for Forge Energy's IEnergyStorage.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int maxReceive, boolean simulate);
    int getEnergyStored();
}
