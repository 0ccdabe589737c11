// Stand-in for Minecraft 1.12.2's EntityLivingBase: health, air, potion effects, equipment and item use.
package net.minecraft.entity;

import java.util.*;

import net.minecraft.block.material.Material;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.*;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class EntityLivingBase extends Entity {
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private float health = 20;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;

    public EntityLivingBase(World world) { super(world); }

    public float func_110143_aJ() { return health; }
    public void func_70606_j(float health) { this.health = Math.max(0, Math.min(health, 20)); }
    @Override public boolean func_70089_S() { return !field_70128_L && health > 0; }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source) || field_70170_p.field_72995_K || health <= 0) return false;
        // Unlike the game, no Forge attack, hurt or death events fire, and armour and post-hit
        // immunity are skipped.
        func_70606_j(health - amount);
        if (health <= 0) func_70106_y();
        return true;
    }

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (!field_184627_bm.func_190926_b()) {
            field_184627_bm.func_77973_b().onUsingTick(field_184627_bm, this, field_184628_bn);
            if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K) {
                // The game puts the returned stack back in the hand and fires Forge use-item
                // events; here it is discarded.
                field_184627_bm.func_77973_b().func_77654_b(field_184627_bm, field_70170_p, this);
                field_184627_bm = ItemStack.field_190927_a;
            }
        }
    }

    /** Air runs out while the head is in water (or in a block that says so); then the entity drowns. */
    @Override
    public void func_70030_z() {
        if (func_70089_S() && func_70055_a(Material.field_151586_h)) {
            func_70050_g(func_70086_ai() - 1);
            if (func_70086_ai() == -20) {
                func_70050_g(0);
                func_70097_a(DamageSource.field_76369_e, 2);
            }
        } else {
            func_70050_g(300);
        }
        activePotionsMap.values().removeIf(effect -> !effect.func_76455_a(this));
    }

    /**
     * Unlike the game, an existing effect of the same potion is replaced, not combined.
     */
    public void func_70690_d(PotionEffect effect) { activePotionsMap.put(effect.func_188419_a(), effect); }
    public boolean func_70644_a(Potion potion) { return activePotionsMap.containsKey(potion); }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public Iterable<ItemStack> func_184209_aF() {
        List<ItemStack> stacks = new ArrayList<>();
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) stacks.add(func_184582_a(slot));
        return stacks;
    }

    public ItemStack func_184586_b(EnumHand hand) { return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND); }

    public void func_184598_c(EnumHand hand) {
        if (field_184627_bm.func_190926_b()) {
            field_184627_bm = func_184586_b(hand);
            field_184628_bn = field_184627_bm.func_77973_b().func_77626_a(field_184627_bm);
        }
    }

    public ItemStack func_184607_cu() { return field_184627_bm; }
}
