// Replacement for the forgeendertech library: common value ranges.
package com.dranonor.minecraft.forge;

import com.dranonor.common.FloatBounds;
import com.dranonor.common.IntBounds;

public enum ForgeBounds {
    FACTOR(0, 1),
    PERCENTAGE(0, 100),
    /** World heights. */
    HEIGHT(0, 255),
    /** Air of a living entity, in ticks. */
    ENTITY_AIR(0, 300);

    private final int min;
    private final int max;

    ForgeBounds(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public IntBounds getIntBounds() {
        return IntBounds.from(min, max);
    }

    public FloatBounds getFloatBounds() {
        return FloatBounds.from(min, max);
    }
}
