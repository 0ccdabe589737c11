/*
 * Holds a pump's Forge Energy and decides once a second on the server whether the pump runs, from
 * its redstone input and, when required, its stored energy. When that result changes, the cached
 * state flips and a block update is sent. The update packet carries the saved tag, so the client
 * loads the same energy value through the same read method.
 */
package com.dranonor.minecraft.mods.adchimneys.blocks;

import com.dranonor.minecraft.forge.math.GameTime;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.EnergyStorage;

/**
 * Runs while powered by redstone (or unpowered, when inverted), and with requiresForgeEnergy only
 * while it holds enough energy for the next second.
 */
public class TileEntityPump extends TileEntity implements ITickable {

//  Config fields
    public static boolean invertedRedstoneSignal = false;
    public static boolean requiresForgeEnergy = false;
    public static int energyCapacity = 10000;
    public static int energyUse = 50;

    /**
     * Capacity is read when the tile entity is built, so a later change to energyCapacity applies
     * only to pumps created after it.
     */
    private final EnergyStorage energy = new EnergyStorage(energyCapacity);
    /**
     * Not written to NBT, so after loading it starts false and the first check that finds the pump
     * running sends an update.
     */
    private boolean active;

    public boolean isActive() {
        // Powered and not inverted, or unpowered and inverted, passes the first test; with energy
        // required and energyUse 50, 49 stored fails and 50 passes.
        return (field_145850_b.func_175640_z(field_174879_c) != invertedRedstoneSignal)
                && (!requiresForgeEnergy || (energy.getEnergyStored() >= energyUse));
    }

    @Override
    public void func_73660_a() {
        // Energy is taken once a second; the light and the clients are updated when the pump turns
        // on or off.
        if (!field_145850_b.field_72995_K && (field_145850_b.func_82737_E() % GameTime.TICKS_PER_SECOND == 0)) {
            boolean isActive = isActive();
            if (isActive && requiresForgeEnergy) {
                energy.extractEnergy(energyUse, false);
            }
            if (isActive != active) {
                active = isActive;
                field_145850_b.func_175664_x(field_174879_c);
                IBlockState state = field_145850_b.func_180495_p(field_174879_c);
                field_145850_b.func_184138_a(field_174879_c, state, state, 3);
            }
        }
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        // Energy is offered on every side, since facing is ignored for it.
        return (capability == CapabilityEnergy.ENERGY) || super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return (capability == CapabilityEnergy.ENERGY) ? CapabilityEnergy.ENERGY.cast(energy) : super.getCapability(capability, facing);
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Emptied first because onDataPacket reloads into this same storage; receiveEnergy then
        // caps the saved value at the capacity, so 12000 saved into a 10000 pump leaves 10000.
        energy.extractEnergy(energy.getEnergyStored(), false);
        energy.receiveEnergy(compound.func_74762_e("Energy"), false);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound.func_74768_a("Energy", energy.getEnergyStored());
        return super.func_189515_b(compound);
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }
}
