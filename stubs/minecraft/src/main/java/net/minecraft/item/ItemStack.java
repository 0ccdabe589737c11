// Stand-in for Minecraft 1.12.2's ItemStack: an item with count, metadata (damage) and an NBT tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.*;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize, itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Block block) { this(block, 1, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    public ItemStack(Item item) { this(item, 1, 0); }
    /**
     * Negative metadata is kept as given; Minecraft's constructor raises it to 0.
     */
    public ItemStack(Item item, int count, int meta) { this.item = item; stackSize = count; itemDamage = meta; }

    public ItemStack(NBTTagCompound compound) {
        this(Item.func_111206_d(compound.func_74779_i("id")), compound.func_74771_c("Count"), compound.func_74762_e("Damage"));
        if (compound.func_74764_b("tag")) stackTagCompound = compound.func_74775_l("tag");
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound) {
        compound.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        compound.func_74774_a("Count", (byte) stackSize);
        // Written as an int tag, where Minecraft writes Damage as a short.
        compound.func_74768_a("Damage", itemDamage);
        if (stackTagCompound != null) compound.func_74782_a("tag", stackTagCompound.func_74737_b());
        return compound;
    }

    /**
     * Damage out of range does not make a stack empty here, unlike Minecraft.
     */
    public boolean func_190926_b() { return item == null || item == Items.field_190931_a || stackSize <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }
    public void func_190920_e(int count) { stackSize = count; }
    public void func_190917_f(int n) { stackSize += n; }
    public void func_190918_g(int n) { stackSize -= n; }
    public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }
    public int func_77960_j() { return itemDamage; }
    public void func_77964_b(int meta) { itemDamage = Math.max(0, meta); }
    public int func_77958_k() { return func_77973_b().getMaxDamage(this); }
    /**
     * Ignores an Unbreakable tag, which Minecraft checks.
     */
    public boolean func_77984_f() { return !func_190926_b() && func_77973_b().func_77645_m(); }

    public NBTTagCompound func_77978_p() { return stackTagCompound; }
    public void func_77982_d(NBTTagCompound compound) { stackTagCompound = compound; }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }

    public boolean func_77969_a(ItemStack other) { return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage; }
    public void func_77945_a(World world, Entity entity, int slot, boolean isSelected) { if (!func_190926_b()) item.func_77663_a(this, world, entity, slot, isSelected); }
    public String func_77977_a() { return func_77973_b().func_77667_c(this); }
    @Override public String toString() { return func_190916_E() + "x" + func_77977_a() + "@" + itemDamage; }
}
