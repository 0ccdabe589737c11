// Stand-in for Minecraft 1.12.2's Bootstrap: registers the vanilla content once.
package net.minecraft.init;

public class Bootstrap {
    private static boolean alreadyRegistered;

    public static void func_151354_b() {
        if (!alreadyRegistered) {
            alreadyRegistered = true;
            Object[] content = {Blocks.field_150350_a, Items.field_190931_a, Biomes.field_76772_c, MobEffects.field_76440_q};
        }
    }
}
