// Stand-in for Minecraft 1.12.2's Material: solid, liquid, or neither (logic, transparent), and its flags.
package net.minecraft.block.material;

public class Material {
    private static final int SOLID = 0, TRANSPARENT = 1, LIQUID = 2, LOGIC = 3;

    public static final Material field_151579_a = new Material(MapColor.field_151660_b, TRANSPARENT).func_76231_i(),
            field_151577_b = new Material(MapColor.field_151669_i, SOLID),
            field_151578_c = new Material(MapColor.field_151664_l, SOLID),
            field_151575_d = new Material(MapColor.field_151663_o, SOLID),
            field_151576_e = new Material(MapColor.field_151665_m, SOLID).func_76221_f(),
            field_151573_f = new Material(MapColor.field_151665_m, SOLID).func_76221_f(),
            field_151586_h = new Material(MapColor.field_151662_n, LIQUID).func_76231_i(),
            field_151587_i = new Material(MapColor.field_151660_b, LIQUID).func_76231_i(),
            field_151584_j = new Material(MapColor.field_151669_i, SOLID).func_76223_p(),
            field_151585_k = new Material(MapColor.field_151669_i, LOGIC),
            field_151580_n = new Material(MapColor.field_151660_b, SOLID),
            field_151581_o = new Material(MapColor.field_151660_b, TRANSPARENT).func_76231_i(),
            field_151595_p = new Material(MapColor.field_151664_l, SOLID),
            field_151594_q = new Material(MapColor.field_151660_b, LOGIC),
            field_151592_s = new Material(MapColor.field_151660_b, SOLID).func_76223_p().func_85158_p();

    private final MapColor materialMapColor;
    private final int kind;
    private boolean replaceable, isTranslucent, requiresNoTool = true, isAdventureModeExempt;

    public Material(MapColor color) { this(color, SOLID); }

    private Material(MapColor color, int kind) { materialMapColor = color; this.kind = kind; }

    public boolean func_76224_d() { return kind == LIQUID; }
    public boolean func_76220_a() { return kind == SOLID; }
    public boolean func_76228_b() { return kind == SOLID || kind == LIQUID; }
    public boolean func_76230_c() { return kind == SOLID; }
    public boolean func_76218_k() { return !isTranslucent && func_76230_c(); }
    public boolean func_76222_j() { return replaceable; }
    public boolean func_76229_l() { return requiresNoTool; }
    /**
     * Derived from kind and translucency here; vanilla sets it per material, so field_151592_s,
     * translucent yet pushable in vanilla, gives DESTROY in this stub.
     */
    public EnumPushReaction func_186274_m() { return kind == SOLID && !isTranslucent ? EnumPushReaction.NORMAL : EnumPushReaction.DESTROY; }
    public MapColor func_151565_r() { return materialMapColor; }

    private Material func_76223_p() { isTranslucent = true; return this; }
    protected Material func_76221_f() { requiresNoTool = false; return this; }
    public Material func_76231_i() { replaceable = true; return this; }
    protected Material func_85158_p() { isAdventureModeExempt = true; return this; }
}
