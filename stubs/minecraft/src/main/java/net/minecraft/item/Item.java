// Stand-in for Minecraft 1.12.2's Item (with Forge's additions).
package net.minecraft.item;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.*;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    static final Map<Block, Item> field_179220_a = new HashMap<>();

    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    private int maxDamage;
    private String unlocalizedName;

    public static Item func_150898_a(Block block) { return field_179220_a.getOrDefault(block, Items.field_190931_a); }
    /**
     * Looks up by name only; Minecraft also tries the string as a numeric id.
     */
    public static Item func_111206_d(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)); }

    public Item func_77625_d(int size) { field_77777_bU = size; return this; }
    public int getItemStackLimit(ItemStack stack) { return field_77777_bU; }
    public Item func_77656_e(int damage) { maxDamage = damage; return this; }
    public int getMaxDamage(ItemStack stack) { return maxDamage; }
    /**
     * Minecraft also counts an item with subtypes as damageable when its stack limit is 1.
     */
    public boolean func_77645_m() { return maxDamage > 0 && !field_77787_bX; }
    public Item func_77627_a(boolean hasSubtypes) { field_77787_bX = hasSubtypes; return this; }
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }
    /** There is no creative inventory screen, so the tab is not kept. */
    public Item func_77637_a(CreativeTabs tab) { return this; }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {}
    public boolean onEntityItemUpdate(EntityItem entityItem) { return false; }
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {}

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand)); }
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }
    public int func_77626_a(ItemStack stack) { return 0; }
    public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {}
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) { return false; }
    /**
     * Minecraft's base Item answers false here instead of asking the material.
     */
    public boolean canHarvestBlock(IBlockState state, ItemStack stack) { return state.func_185904_a().func_76229_l(); }
    /**
     * Always empty here; Minecraft returns the item's set container item, such as a bucket for a
     * lava bucket.
     */
    public ItemStack getContainerItem(ItemStack stack) { return ItemStack.field_190927_a; }
    public int getItemBurnTime(ItemStack stack) { return -1; }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {}
}
