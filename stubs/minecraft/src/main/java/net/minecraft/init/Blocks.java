// Stand-in for Minecraft 1.12.2's Blocks: the vanilla blocks the mods use or name.
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = reg("air", new Block(Material.field_151579_a));
    public static final BlockFire field_150480_ab = reg("fire", new BlockFire());
    public static final Block field_150348_b = reg("stone", new Block(Material.field_151576_e).func_149711_c(1.5F).func_149752_b(10));
    public static final BlockGrass field_150349_c = reg("grass", new BlockGrass());
    public static final BlockDirt field_150346_d = reg("dirt", new BlockDirt());
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e).func_149711_c(2).func_149752_b(10));
    public static final BlockStaticLiquid field_150355_j = reg("water", new BlockStaticLiquid(Material.field_151586_h));
    public static final BlockStaticLiquid field_150353_l = reg("lava", new BlockStaticLiquid(Material.field_151587_i));
    public static final Block field_150351_n = reg("gravel", new Block(Material.field_151595_p));
    public static final Block field_150343_Z = reg("obsidian", new Block(Material.field_151576_e).func_149711_c(50).func_149752_b(2000));
    public static final BlockFurnace field_150460_al = reg("furnace", new BlockFurnace());
    public static final Block field_150470_am = reg("lit_furnace", new BlockFurnace().func_149715_a(0.875F));
    public static final Block field_185774_da = reg("grass_path", new Block(Material.field_151578_c));

    static {
        reg("flowing_water", new BlockDynamicLiquid(Material.field_151586_h));
        reg("flowing_lava", new BlockDynamicLiquid(Material.field_151587_i));
        reg("torch", new Block(Material.field_151594_q).func_149715_a(0.9375F));
        reg("farmland", new BlockFarmland());
        reg("glass", new Block(Material.field_151592_s));
        reg("glass_pane", new BlockPane(Material.field_151592_s));
        reg("iron_bars", new BlockPane(Material.field_151573_f));
        reg("redstone_block", new BlockCompressedPowered());
        reg("stone_button", new Block(Material.field_151594_q));
        burn(reg("tallgrass", new BlockTallGrass()), 100);
        burn(reg("sapling", new BlockBush()), 0);
        burn(reg("leaves", new Block(Material.field_151584_j).func_149713_g(1)), 60);
        burn(reg("fence", new BlockFence(Material.field_151575_d)), 20);
        burn(reg("fence_gate", new BlockFenceGate()), 20);
        // Wool is wood at hardness 2 here, not the game's cloth at 0.8.
        for (String name : "planks log wool".split(" ")) burn(reg(name, new Block(Material.field_151575_d).func_149711_c(2)), 20);
        // All get hardness 2 here; most of the game's differ, such as sand at 0.5 and ores at 3.
        for (String name : ("sand mycelium coal_block coal_ore iron_ore gold_ore iron_block gold_block diamond_block brick_block stonebrick nether_brick "
                + "sandstone red_sandstone quartz_block purpur_block hardened_clay stained_hardened_clay").split(" "))
            reg(name, new Block(name.equals("sand") ? Material.field_151595_p : name.equals("mycelium") ? Material.field_151577_b : Material.field_151576_e).func_149711_c(2).func_149752_b(10));
    }

    /**
     * Encouragement is always 5 here; the game gives leaves and wool 30 and tall grass 60, and
     * logs flammability 5.
     */
    private static void burn(Block block, int flammability) { field_150480_ab.func_180686_a(block, 5, flammability); }

    private static <T extends Block> T reg(String name, T block) {
        block.setRegistryName(name);
        block.func_149663_c(name);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
