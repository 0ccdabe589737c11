// Stand-in for Minecraft 1.12.2's CreativeTabs: its icon is asked for each time (not cached).
package net.minecraft.creativetab;

import net.minecraft.item.*;
import net.minecraftforge.fml.relauncher.*;

public abstract class CreativeTabs {
    public static final CreativeTabs field_78040_i = new CreativeTabs("tools") {
        @Override public ItemStack func_78016_d() { return new ItemStack(Item.func_111206_d("iron_ingot")); }
    };

    private final String tabLabel;

    public CreativeTabs(String label) { tabLabel = label; }

    @SideOnly(Side.CLIENT)
    public abstract ItemStack func_78016_d();

}
