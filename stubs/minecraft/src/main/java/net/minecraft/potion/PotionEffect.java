// Stand-in for Minecraft 1.12.2's PotionEffect: an effect with duration and amplifier.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect {
    private final Potion potion;
    private final int amplifier;
    private int duration;

    public PotionEffect(Potion potion, int duration, int amplifier) { this.potion = potion; this.duration = duration; this.amplifier = amplifier; }

    public Potion func_188419_a() { return potion; }
    public int func_76459_b() { return duration; }
    public int func_76458_c() { return amplifier; }
    public boolean func_76455_a(EntityLivingBase entity) { return --duration > 0; }
}
