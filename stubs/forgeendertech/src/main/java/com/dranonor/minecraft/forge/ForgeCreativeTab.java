// Replacement for the forgeendertech library: a creative tab whose icon can change to a random unit.
package com.dranonor.minecraft.forge;

import com.dranonor.common.CommonMath;
import com.dranonor.common.CommonTime;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ForgeCreativeTab extends CreativeTabs {
    private ItemStack icon = ItemStack.field_190927_a;
    private CommonTime.Stamp lastIconChange;

    public ForgeCreativeTab(String label) {
        super(label);
    }

    @Override
    public ItemStack func_78016_d() {
        return icon;
    }

    /** True at most once per interval. */
    public boolean isTimeToChangeIcon(CommonTime.Interval interval) {
        if (lastIconChange != null && CommonTime.Interval.passedFrom(lastIconChange).lessThan(interval)) {
            return false;
        }
        lastIconChange = CommonTime.Stamp.now();
        return true;
    }

    /** The icon becomes a random one of the blocks, items or stacks given; none keeps the icon. */
    public void setRandomIconFrom(Collection<?> units) {
        if (units == null || units.isEmpty()) {
            return;
        }
        Object unit = CommonMath.Random.from(new ArrayList<Object>(units));
        if (unit instanceof Block) {
            icon = new ItemStack((Block) unit);
        } else if (unit instanceof Item) {
            icon = new ItemStack((Item) unit);
        } else if (unit instanceof ItemStack) {
            icon = (ItemStack) unit;
        }
    }
}
