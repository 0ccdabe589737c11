// Stand-in for Minecraft 1.12.2's SoundEvents: the sounds the mods play.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_189109_ed = new SoundEvent(new ResourceLocation("entity.player.breath")),
            field_187728_s = new SoundEvent(new ResourceLocation("item.armor.equip_leather")),
            field_187524_aN = new SoundEvent(new ResourceLocation("entity.enderdragon.flap"));
}
