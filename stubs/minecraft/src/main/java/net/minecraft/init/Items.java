// Stand-in for Minecraft 1.12.2's Items: the vanilla blocks' items plus the plain items the mods name.
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.item.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    public static final Item field_190931_a = reg("air", new ItemBlock(Blocks.field_150350_a));

    static {
        for (Block block : ForgeRegistries.BLOCKS.getValues())
            if (block != Blocks.field_150350_a && block != Blocks.field_150480_ab && !(block instanceof BlockLiquid) && block.getRegistryName().func_110624_b().equals("minecraft"))
                reg(block.getRegistryName().func_110623_a(), new ItemBlock(block).func_77627_a(block == Blocks.field_150346_d));
        // These are plain Item objects with no behaviour, unlike vanilla, where bucket, compass
        // and lava_bucket have their own item classes.
        for (String name : ("coal stick repeater comparator compass slime_ball leather iron_ingot gold_ingot diamond glass_bottle bowl "
                + "leather_helmet leather_chestplate bucket lava_bucket blaze_rod wheat").split(" "))
            reg(name, new Item());
    }

    private static Item reg(String name, Item item) {
        item.setRegistryName(name);
        ForgeRegistries.ITEMS.register(item.func_77655_b(name));
        return item;
    }
}
