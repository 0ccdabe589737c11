// Replacement for the forgeendertech library: something that emits (smoke, pollution) while active,
// tied to a block (or an entity) and told apart by an NBT key=value identity; it is active while its
// NBT active-state tag is non-zero, or always if it has no such tag.
package com.dranonor.minecraft.forge.units;

import com.dranonor.common.Args;
import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.INBTSerializable;

public class ForgeEmitter implements IRelatedUnit {
    @Nullable
    private final UnitConfig config;
    private final UnitId relatedId;
    private final KeyValuePair identityTag;
    private final boolean entity;
    private final String activeStateTag;
    private final boolean useDroppedItemMeta;
    private final String[] relatedBlocks;
    private Set<BlockState> relatedBlockStates;

    public ForgeEmitter(@Nullable UnitConfig config, UnitId relatedId, KeyValuePair identityTag, boolean isEntity, String activeStateTag, boolean useDroppedItemMeta, String... relatedBlocks) {
        this.config = config;
        this.relatedId = relatedId;
        this.identityTag = identityTag;
        this.entity = isEntity;
        this.activeStateTag = activeStateTag;
        this.useDroppedItemMeta = useDroppedItemMeta;
        this.relatedBlocks = relatedBlocks;
    }

    @Override
    public UnitId getRelatedId() { return relatedId; }
    public KeyValuePair getIdentityTag() { return identityTag; }
    public String getActiveStateTag() { return activeStateTag; }
    public boolean useDroppedItemMeta() { return useDroppedItemMeta; }
    public boolean isEntity() { return entity; }

    /** The other blocks of a multiblock structure, given as ids. */
    public Set<BlockState> getRelatedBlocks() {
        if (relatedBlockStates == null) {
            Set<BlockState> states = new LinkedHashSet<>();
            for (String id : relatedBlocks) {
                states.addAll(UnitId.from(id).getBlockStates());
            }
            relatedBlockStates = states;
        }
        return relatedBlockStates;
    }

    public void saveConfig() {
        if (config != null) {
            config.save();
        }
    }

    /** Judged on the NBT of the tile entity at pos (there may be none). */
    public boolean isActive(World world, BlockPos pos) {
        INBTSerializable<NBTTagCompound> tile = world.func_175625_s(pos);
        return isIdentified(tile) && isActive(tile);
    }

    public boolean isIdentified(@Nullable INBTSerializable<NBTTagCompound> nbtSource) {
        if (identityTag.isEmpty()) {
            return true;
        }
        return nbtSource != null && identityTag.getValue().equals(nbtSource.serializeNBT().func_74779_i(identityTag.getKey()));
    }

    public boolean isActive(@Nullable INBTSerializable<NBTTagCompound> nbtSource) {
        if (activeStateTag.isEmpty()) {
            return true;
        }
        return nbtSource != null && nbtSource.serializeNBT().func_74769_h(activeStateTag) != 0;
    }

    @Override
    public String toString() {
        return ForgeEmitter.class.getSimpleName() + Args.group(Args.get("relatedId", relatedId), Args.get("identityTag", identityTag),
                Args.get("activeStateTag", activeStateTag), Args.get("relatedBlocks", Arrays.toString(relatedBlocks)));
    }
}
