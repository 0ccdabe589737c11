// Stand-in for Minecraft 1.12.2's PotionEffect: an effect with duration and amplifier.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect {
    private final Potion potion;
    private final int amplifier;
    private int duration;

    public PotionEffect(Potion potion, int duration, int amplifier) { this.potion = potion; this.duration = duration; this.amplifier = amplifier; }

    public Potion func_188419_a() { return potion; }
    public boolean func_76455_a(EntityLivingBase entity) { return --duration > 0; }
}
