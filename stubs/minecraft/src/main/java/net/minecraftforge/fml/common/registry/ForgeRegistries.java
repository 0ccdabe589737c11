// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Only five registries are here; Forge also has others, such as ENCHANTMENTS and SOUND_EVENTS.
 */
public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<Biome> BIOMES = new ForgeRegistry<>();
    public static final ForgeRegistry<Potion> POTIONS = new ForgeRegistry<>();
    public static final ForgeRegistry<IRecipe> RECIPES = new ForgeRegistry<>();
}
