// Stand-in for Minecraft 1.12.2's MobEffects: the effects the mods apply.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class MobEffects {
    public static final Potion field_76440_q = reg(15, "blindness"), field_76436_u = reg(19, "poison"), field_82731_v = reg(20, "wither");

    private static Potion reg(int id, String name) {
        // Minecraft's MobEffects only looks these up; here they are created.
        Potion potion = new Potion(true).setRegistryName(name);
        ForgeRegistries.POTIONS.add(id, potion);
        return potion;
    }
}
