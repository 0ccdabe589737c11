/*
 * Keeps one PollutionInfo per pollutant in a concurrent map and saves or loads the map as an NBT
 * list under the POLLUTANTS_LIST key. Subclasses add entries through getOrCreateInfoFor and then
 * change the returned info in place. Both writeTo and readFrom skip empty infos, so a save and
 * load drops them.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.minecraft.forge.configs.ForgeNBT;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public abstract class AbstractPollution
{

    protected static enum Tags
    {
        POLLUTANTS_LIST
    }

    /**
     * ConcurrentHashMap rejects null keys, so looking up or creating an info for a null pollutant
     * throws.
     */
    protected Map<Pollutant<?>, PollutionInfo> infoForPollutant =
        new ConcurrentHashMap<>();

    public Stream<PollutionInfo> getInfos() {
        return infoForPollutant.values().stream();
    }

    public boolean isEmpty() {
        // True when the map has no entries or every info reports empty.
        return !getInfos().anyMatch(info -> !info.isEmpty());
    }

    @Nonnull public PollutionInfo getOrCreateInfoFor(Pollutant<?> pollutant) {
        PollutionInfo info = infoForPollutant.get(pollutant);
        // The get and the put are two separate map calls, not one atomic step.
        if (info == null) {
            info = new PollutionInfo(pollutant);
            infoForPollutant.put(pollutant, info);
        }
        return info;
    }

    public Optional<PollutionInfo> getInfoFor(Pollutant<?> pollutant) {
        return Optional.ofNullable(infoForPollutant.get(pollutant));
    }

    public void readFrom(NBTTagCompound compound)
    {
        // Without the key the current entries stay as they are. With it the map is cleared first,
        // so the stored list replaces every entry.
        if (compound.func_74764_b(Tags.POLLUTANTS_LIST.name())) {

            infoForPollutant.clear();

            NBTTagList list = compound.func_150295_c(
                Tags.POLLUTANTS_LIST.name(), ForgeNBT.Types.COMPOUND.id);

            for (int i = 0; i < list.func_74745_c(); i++) {

                NBTTagCompound tag = list.func_150305_b(i);
                // The info starts with no pollutant and takes its key from the tag, so
                // getPollutant is read only after readFrom.
                PollutionInfo info = new PollutionInfo(null).readFrom(tag);
                if (!info.isEmpty()) {
                    infoForPollutant.put(info.getPollutant(), info);
                }
            }
        }
    }

    public void writeTo(NBTTagCompound compound)
    {
        NBTTagList list = new NBTTagList();
        getInfos().filter(info -> !info.isEmpty()).forEach(info -> {
            NBTTagCompound tag = info.writeTo(new NBTTagCompound());
            list.func_74742_a(tag);
        });

        compound.func_74782_a(Tags.POLLUTANTS_LIST.name(), list);
    }

}
