/*
 * Checks how pollutant is held and given back: by the filters of a respirator stack, by a filter
 * block ticking the gas in the cell next to it, and by a worn respirator standing in smog. Each
 * test first calls Boot.newWorlds, so no state carries over between tests. The carbon, sulfur,
 * smog and crafted helpers come from ToolsTest. The figures traced are the 128 units an iron set
 * of filters holds and the units a gas block keeps after one random tick.
 */
package com.dranonor.minecraft.mods.adpother;

import static com.dranonor.minecraft.mods.adpother.ToolsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dranonor.minecraft.mods.adpother.blocks.Filter;
import com.dranonor.minecraft.mods.adpother.init.Materials;
import com.dranonor.minecraft.mods.adpother.init.Respirators;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** The rules under the jobs: storage of filters in stacks and blocks, capture by filters, protection by respirators. */
@ExtendWith(InGame.class)
class StorageTest {
    @Test
    void storageItemsFillAndFreeOnlyTheirFiltersWithinCapacityAndKeepThemInTheStack() {
        Boot.newWorlds();
        ItemStack mask = new ItemStack(Materials.IRON.respirator);
        Respirators.Respirator storage = Main.getRespirators().findBy(mask);
        // No filter is installed yet, so fill takes none of the 5 units asked.
        assertEquals(0, storage.fill(mask, carbon(), 5));
        storage.installFiltersFor(mask, carbon());
        assertEquals(100, storage.fill(mask, carbon(), 100));
        // The first fill used 100 of the 128 units, so only 128 - 100 = 28 of this second 100 fit.
        assertEquals(28, storage.fill(mask, carbon(), 100));
        // Once full, carbon gets no more room, and sulfur gets none either because no sulfur
        // filter was installed.
        assertEquals(0, storage.fill(mask, sulfur(), 1) + storage.fill(mask, carbon(), 1));
        // free returns no more than is held, so asking for 500 returns the 128 in the filter and
        // empties it.
        assertEquals(128, storage.free(mask, carbon(), 500));
        storage.fill(mask, carbon(), 7);
        // saved is a new stack made from the compound mask filled, so the 7 units and the 128
        // capacity checked next must come through that compound.
        ItemStack saved = new ItemStack(mask.func_77955_b(new NBTTagCompound()));
        assertEquals(7, storage.getContent(saved).getFullnessWith(carbon()));
        assertEquals(128, storage.getContent(saved).getCapacity());
        // Installing sulfur and carbon filters over the 7 held units and then removing sulfur
        // leaves carbon at 0, so this pair of calls does not keep the earlier content.
        storage.installFiltersFor(saved, sulfur(), carbon());
        storage.removeFiltersFor(saved, sulfur());
        assertEquals(0, storage.getContent(saved).getFullnessWith(carbon()));
        assertFalse(storage.getContent(saved).hasFilterFor(sulfur()));
    }

    @Test
    void filtersCaptureRainedGasTheyHaveRoomForAndKeepTheirContent() {
        WorldServer world = Boot.newWorlds();
        Filter filter = Materials.IRON.filter;
        Filter.Item item = (Filter.Item) Item.func_150898_a(filter);
        ItemStack used = new ItemStack(filter);
        item.installFiltersFor(used, carbon());
        // 127 of 128 units are used, which leaves room for exactly 1 unit.
        item.fill(used, carbon(), 127);
        Boot.place(Boot.P, filter.func_176223_P());
        // The block at Boot.P is set up from the used stack, so its tile starts with the carbon
        // filter and its 127 units.
        filter.func_180633_a(world, Boot.P, filter.func_176223_P(), Boot.player, used);
        // rained rewrites the gas cell before each tick, so each check below starts again from 3
        // units.
        BlockPos gas = Boot.P.func_177984_a();
        for (EnumFacing side : EnumFacing.field_176754_o) world.func_175656_a(gas.func_177972_a(side), Blocks.field_150348_b.func_176223_P());
        world.func_72894_k(1F);
        // With 1 unit of room, 3 units drop to 2. The next tick leaves all 3 because the filter is
        // now full, and sulfur keeps its 3 because there is no sulfur filter.
        assertEquals(2, rained(gas, carbon().withAmount(3)));
        assertEquals(3, rained(gas, carbon().withAmount(3)));
        assertEquals(3, rained(gas, sulfur().withAmount(3)));
        assertFalse(filter.isActive(world, Boot.P));
        Filter.Tile tile = new Filter.Tile();
        // The tile's compound is read into a new Filter.Tile, so the 128 units checked next must
        // survive that round trip.
        tile.func_145839_a(world.func_175625_s(Boot.P).func_189515_b(new NBTTagCompound()));
        assertEquals(128, filter.getContent(tile).getFullnessWith(carbon()));
        assertFalse(filter.getContent(tile).hasFilterFor(sulfur()));
    }

    /** Units left in the gas at pos after a random tick. */
    static int rained(BlockPos pos, net.minecraft.block.state.IBlockState gas) {
        WorldServer world = Boot.world;
        world.func_175656_a(pos, gas);
        // The result is read from the state now at pos, not from gas, because the tick may replace
        // the block.
        gas.func_177230_c().func_180645_a(world, pos, gas, world.field_73012_v);
        return ((com.dranonor.minecraft.mods.adpother.blocks.Pollutant<?>) gas.func_177230_c()).getCarriedPollutionAmount(world.func_180495_p(pos));
    }

    @Test
    void respiratorsTakeTheDamageFirstAndProtectOnlyUnbrokenWithRoom() {
        Boot.newWorlds();
        smog();
        // damage is read before the mask is worn; it is the carbon damage the player takes from
        // this smog.
        int damage = WorldData.getEntityPollution(Boot.player).getDamageFrom(carbon());
        ItemStack mask = crafted(Materials.IRON.respirator);
        // Filling 123 of the 128 units leaves the mask room for 5.
        Main.getRespirators().findBy(mask).fill(mask, carbon(), 123);
        Boot.player.func_184201_a(EntityEquipmentSlot.HEAD, mask);
        Boot.tick(20);
        // Health ends at 20 - damage + 5: the filters took 5 points of the damage before the rest
        // reached the player.
        assertEquals(20 - damage + 5, Boot.player.func_110143_aJ());
        // Its full carbon filter stops the mask counting as protection against carbon, but it
        // still counts against sulfur.
        assertTrue(carbon().getProtectiveItems(Boot.player).isEmpty());
        assertFalse(sulfur().getProtectiveItems(Boot.player).isEmpty());
        // Once its func_77964_b value is set to func_77958_k, the mask no longer protects against
        // sulfur either.
        mask.func_77964_b(mask.func_77958_k());
        assertTrue(sulfur().getProtectiveItems(Boot.player).isEmpty());
    }
}
