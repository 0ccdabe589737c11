// Replacement for the forgeendertech library: an interval in game ticks, tested against the world
// time, so one instance serves any number of callers.
package com.dranonor.minecraft.forge.math;

import com.dranonor.common.CommonTime;

import net.minecraft.world.World;

public class GameTime {
    public static final int TICKS_PER_SECOND = 20;

    private final int ticks;

    private GameTime(int ticks) {
        this.ticks = Math.max(1, ticks);
    }

    public static GameTime seconds(float seconds) {
        return new GameTime(Math.round(seconds * TICKS_PER_SECOND));
    }

    /** True on the ticks of the world time that fall on the interval. */
    public boolean pastIn(World world) {
        return world.func_82737_E() % ticks == 0;
    }

    public CommonTime.Interval getInterval() {
        return CommonTime.Interval.seconds((double) ticks / TICKS_PER_SECOND);
    }
}
