// Replacement for the forgeendertech library: an inclusive int range.
package com.dranonor.common;

public class IntBounds {
    public static final IntBounds INTEGER_POSITIVE = from(1, Integer.MAX_VALUE);

    private final int min;
    private final int max;

    public IntBounds(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntBounds from(int min, int max) {
        return new IntBounds(min, max);
    }

    public static IntBounds from(int point) {
        return new IntBounds(point, point);
    }

    public int getMin() { return min; }
    public int getMax() { return max; }

    public IntBounds extend(int delta) {
        return new IntBounds(min - delta, max + delta);
    }

    public boolean encloses(int value) {
        return value >= min && value <= max;
    }

    public int center() {
        return (int) (((long) min + max) / 2);
    }

    public int randomBetween() {
        return CommonMath.Random.between(min, max);
    }

    /** Where value lies in the range, from 0 at min to 1 at max. */
    public float approxFactor(int value) {
        return (max == min) ? (value >= max ? 1F : 0F) : Math.max(0F, Math.min(1F, (float) (value - min) / (max - min)));
    }

    /** The value at factor, counted down from max: max at 0, min at 1. */
    public int approxDown(float factor) {
        return Math.round(max - factor * ((float) max - min));
    }
}
