// Replacement for the forgeendertech library: a float range.
package com.dranonor.common;

public class FloatBounds {
    private final float min;
    private final float max;

    public FloatBounds(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FloatBounds from(float min, float max) {
        return new FloatBounds(min, max);
    }

    public float getMin() { return min; }
    public float getMax() { return max; }

    /** Narrows the range by delta at each end; a range narrower than that shrinks to its centre. */
    public FloatBounds reduce(float delta) {
        if (max - min < 2 * delta) {
            float center = (min + max) / 2;
            return new FloatBounds(center, center);
        }
        return new FloatBounds(min + delta, max - delta);
    }

    public Float randomBetween() {
        return CommonMath.Random.between(min, max);
    }

    public float approxFactor(float value) {
        return (max == min) ? (value >= max ? 1F : 0F) : Math.max(0F, Math.min(1F, (value - min) / (max - min)));
    }

    public float approxDown(float factor) {
        return max - factor * (max - min);
    }
}
