// Stand-in for Forge's OreDictionary: stacks by ore name, with the vanilla entries the mods' recipes name.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.*;
import net.minecraft.util.NonNullList;

public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final Map<String, NonNullList<ItemStack>> ores = new HashMap<>();

    static {
        // Seeds only these vanilla names, fewer than Forge registers.
        for (String entry : ("cropWheat=wheat logWood=log plankWood=planks stickWood=stick treeLeaves=leaves treeSapling=sapling stone=stone cobblestone=cobblestone "
                + "sand=sand blockGlass=glass paneGlass=glass_pane wool=wool slimeball=slime_ball ingotIron=iron_ingot ingotGold=gold_ingot "
                + "gemDiamond=diamond blockIron=iron_block blockGold=gold_block blockDiamond=diamond_block blockCoal=coal_block oreCoal=coal_ore").split(" "))
            registerOre(entry.split("=")[0], new ItemStack(Item.func_111206_d(entry.split("=")[1]), 1, WILDCARD_VALUE));
    }

    public static void registerOre(String name, ItemStack ore) { getOres(name).add(ore); }
    /**
     * Returns the live list, which callers can change; Forge returns an unmodifiable view.
     */
    public static NonNullList<ItemStack> getOres(String name) { return ores.computeIfAbsent(name, n -> NonNullList.func_191196_a()); }
}
