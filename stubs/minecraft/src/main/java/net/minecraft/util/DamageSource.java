// Stand-in for Minecraft 1.12.2's DamageSource.
package net.minecraft.util;

public class DamageSource {
    /**
     * Minecraft marks drown and magic as bypassing armour; here none of these is flagged.
     */
    public static final DamageSource field_76369_e = new DamageSource("drown"), field_76377_j = new DamageSource("generic"), field_76376_m = new DamageSource("magic");

    public final String field_76373_n;
    private boolean isUnblockable;

    public DamageSource(String damageType) { field_76373_n = damageType; }

    public DamageSource func_76348_h() { isUnblockable = true; return this; }
}
