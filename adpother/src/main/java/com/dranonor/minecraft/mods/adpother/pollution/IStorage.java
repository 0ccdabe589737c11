/*
 * Tracks how full a set of per-pollutant filters is, with one capacity shared by all of them, for
 * any storage type S. Content holds the map from pollutant to fullness plus a changed flag, and
 * every mutator raises that flag only when a value really differs. Each default method gets a
 * Content through getContent, mutates it, then calls _handleChanges, which passes it to
 * onContentChanged and clears the flag. Content saves itself as a nested compound under the
 * FULLNESS key, and CAPACITY is stored inside that nested compound.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public interface IStorage<S>
{
    /**
     * A pollutant present as a key in fullnessMap has a filter installed; an absent one reads as
     * fullness 0, gets no free space and accepts no fill.
     */
    static class Content
    {
        protected enum Tags
        {
            FULLNESS, CAPACITY;

            /**
             * Each filter's key is the pollutant's registry name, stored beside CAPACITY in the
             * same nested compound.
             */
            public static String getFor(Pollutant<?> pollutant)
            { return pollutant.getId().getRegName(); }
        }

        protected final Map<Pollutant<?>, Integer> fullnessMap = new HashMap<>();
        protected int capacity = 0;
        /**
         * Content never clears this itself; only IStorage._handleChanges resets it after
         * notifying.
         */
        public boolean changed = false;

        public Content(int capacity) { this.capacity = capacity; }

        /**
         * Starts at capacity 0, so a compound without a FULLNESS entry yields an empty Content
         * with capacity 0.
         */
        public static Content from(NBTTagCompound compound)
        {
            Content content = new Content(0);
            content.readFromNBT(compound);
            return content;
        }

        public int getFullnessWith(Pollutant<?> pollutant)
        { return fullnessMap.getOrDefault(pollutant, 0); }
        public int getCapacity() { return capacity; }
        public int getFiltersAmount() { return fullnessMap.size(); }

        public Percentage getFullnessPercentageFor(Pollutant<?> pollutant)
        { return Percentage.from(getFullnessWith(pollutant), getCapacity()); }
        /**
         * Zero when the pollutant has no filter; e.g. capacity 100 and fullness 30 give 70.
         */
        public int getFreeSpaceFor(Pollutant<?> pollutant)
        { return hasFilterFor(pollutant) ? getCapacity() - getFullnessWith(pollutant) : 0; }

        public int getHighestFullness()
        {
            int maxFullness = 0;
            for (int fullness : fullnessMap.values())
                if (fullness > maxFullness)
                    maxFullness = fullness;
            return maxFullness;
        }

        public Percentage getHighestFullnessPercentage()
        { return Percentage.from(getHighestFullness(), getCapacity()); }

        /**
         * Only filters below capacity count; with no filters installed this returns false.
         */
        public boolean hasFunctionalFilters()
        {
            for (int fullness : fullnessMap.values())
                if (fullness < getCapacity())
                    return true;
            return false;
        }

        public Content setCapacity(int capacity)
        {
            int old = this.capacity;
            if (old != capacity)
            {
                this.capacity = capacity;
                changed = true;
            }
            return this;
        }

        public boolean hasFilterFor(Pollutant<?> pollutant)
        { return fullnessMap.containsKey(pollutant); }

        /**
         * A pollutant that is not yet a key gets a new filter, and the flag is set even if the
         * value is 0. The null test comes first, so only existing values are unboxed for the
         * comparison.
         */
        public Content setFullnessWith(Pollutant<?> pollutant, int fullness)
        {
            Integer old = fullnessMap.put(pollutant, fullness);
            if (old == null || old != fullness)
                changed = true;
            return this;
        }

        /**
         * Takes at most the free space and returns what it took; e.g. capacity 100, fullness 80
         * and amount 50 give count 20 and fullness 100. A zero or negative amount, or a missing
         * filter, returns 0 and changes nothing.
         */
        public int fillWith(Pollutant<?> pollutant, int amount)
        {
            if (amount > 0 && hasFilterFor(pollutant))
            {
                int count = Math.min(getFreeSpaceFor(pollutant), amount);
                if (count > 0)
                {
                    int fullness = getFullnessWith(pollutant);
                    fullness += count;
                    setFullnessWith(pollutant, fullness);
                }
                return count;
            }
            else
                return 0;
        }

        /**
         * Removes at most the current fullness; e.g. fullness 30 and amount 50 return 30 and leave
         * 0, and the filter stays installed.
         */
        public int freeFrom(Pollutant<?> pollutant, int amount)
        {
            if (amount > 0 && hasFilterFor(pollutant))
            {
                int fullness = getFullnessWith(pollutant);
                int count = Math.min(fullness, amount);
                if (count > 0)
                {
                    fullness -= count;
                    setFullnessWith(pollutant, fullness);
                }
                return count;
            }
            else
                return 0;
        }


        /**
         * Each listed pollutant goes back to 0, even if it was already installed and partly full.
         * The one shared capacity then applies to every filter, listed or not.
         */
        public Content installFiltersFor(int capacity, Pollutant<?>... pollutants)
        {
            for (Pollutant<?> pollutant : pollutants)
                setFullnessWith(pollutant, 0);
            setCapacity(capacity);
            return this;
        }

        public Content removeFiltersFor(Pollutant<?>... pollutants)
        {
            for (Pollutant<?> pollutant : pollutants)
                if (fullnessMap.remove(pollutant) != null)
                    changed = true;
            return this;
        }

        public Content removeAllFilters()
        {
            if (!fullnessMap.isEmpty())
            {
                fullnessMap.clear();
                changed = true;
            }
            return this;
        }

        /**
         * Walks the registered pollutants, not the stored keys, so unknown names are ignored. A
         * registered pollutant that is missing from the compound loses its filter. Without a
         * FULLNESS entry, the current state is left as it is.
         */
        public void readFromNBT(NBTTagCompound compound)
        {
            if (!compound.func_74764_b(Tags.FULLNESS.name()))
                return;
            NBTTagCompound fullnessTag = compound.func_74775_l(Tags.FULLNESS.name());
            for (Pollutant<?> pollutant : Main.getPollutants().getAll())
            {
                String key = Tags.getFor(pollutant);
                if (fullnessTag.func_74764_b(key))
                {
                    int fullness = fullnessTag.func_74762_e(key);
                    setFullnessWith(pollutant, fullness);
                }
                else
                    removeFiltersFor(pollutant);
            }
            setCapacity(fullnessTag.func_74762_e(Tags.CAPACITY.name()));
        }

        /**
         * Builds a new nested compound on each call, so only the filters now in the map are
         * written.
         */
        public void writeToNBT(NBTTagCompound compound)
        {
            NBTTagCompound fullnessTag = new NBTTagCompound();
            for (Map.Entry<Pollutant<?>, Integer> entry : fullnessMap.entrySet())
            {
                Pollutant<?> pollutant = entry.getKey();
                int fullness = entry.getValue();
                fullnessTag.func_74768_a(Tags.getFor(pollutant), fullness);
            }
            fullnessTag.func_74768_a(Tags.CAPACITY.name(), getCapacity());
            compound.func_74782_a(Tags.FULLNESS.name(), fullnessTag);
        }
    }

    /**
     * IStorageItem builds a new Content on each call, so the defaults pass the same instance they
     * mutated to _handleChanges.
     */
    Content getContent(S storage);
    int getInitialCapacity(S storage);

    void onContentChanged(Content content, S storage);

    /**
     * Notifies only when something changed, then clears the flag so the next operation starts from
     * false.
     */
    default void _handleChanges(Content content, S storage)
    {
        if (content.changed)
        {
            onContentChanged(content, storage);
            content.changed = false;
        }
    }

    default void removeFiltersFor(S storage, Pollutant<?>... pollutants)
    {
        Content content = getContent(storage).removeFiltersFor(pollutants);
        _handleChanges(content, storage);
    }

    default void installFiltersFor(S storage, Pollutant<?>... pollutants)
    {
        Content content = getContent(storage);
        int capacity = getInitialCapacity(storage);
        content.installFiltersFor(capacity, pollutants);
        _handleChanges(content, storage);
    }

    /**
     * Returns what was actually absorbed: less than amount when the filter is near capacity, or 0
     * when no filter exists for the pollutant.
     */
    default int fill(S storage, Pollutant<?> pollutant, int amount)
    {
        if (amount <= 0) return 0;
        Content content = getContent(storage);
        int count = content.fillWith(pollutant, amount);
        _handleChanges(content, storage);
        return count;
    }

    default int free(S storage, Pollutant<?> pollutant, int amount)
    {
        if (amount <= 0) return 0;
        Content content = getContent(storage);
        int count = content.freeFrom(pollutant, amount);
        _handleChanges(content, storage);
        return count;
    }
}
