// Stand-in for Minecraft 1.12.2's MapColor.
package net.minecraft.block.material;

public class MapColor {
    public static final MapColor field_151660_b = new MapColor(0, 0), field_151658_d = new MapColor(2, 16247203), field_151669_i = new MapColor(7, 31744), field_151664_l = new MapColor(10, 9923917),
            field_151665_m = new MapColor(11, 7368816), field_151662_n = new MapColor(12, 4210943), field_151663_o = new MapColor(13, 9402184),
            field_151673_t = new MapColor(18, 15066419), field_151670_w = new MapColor(21, 5000268), field_151646_E = new MapColor(29, 1644825);

    public final int field_76291_p, field_76290_q;

    /**
     * Not stored in an index table, unlike vanilla's constructor.
     */
    private MapColor(int index, int color) { field_76290_q = index; field_76291_p = color; }
}
