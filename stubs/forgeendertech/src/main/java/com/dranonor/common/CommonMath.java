// Replacement for the forgeendertech library: rounding, powers, random picks and approximations.
package com.dranonor.common;

import java.util.List;

public class CommonMath {
    public static final double EPSILON = 1e-6;

    public static int getRounded(float value) {
        return Math.round(value);
    }

    public static double raiseToPower(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static boolean isAlmostZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    public static boolean notZero(double value) {
        return !isAlmostZero(value);
    }

    public static class Random {
        private static final java.util.Random RANDOM = new java.util.Random();

        /** Both ends included. */
        public static int between(int min, int max) {
            return min + RANDOM.nextInt(max - min + 1);
        }

        public static float between(float min, float max) {
            return min + RANDOM.nextFloat() * (max - min);
        }

        public static double between(double min, double max) {
            return min + RANDOM.nextDouble() * (max - min);
        }

        /** True with the given probability (0..1). */
        public static boolean result(float probability) {
            return RANDOM.nextFloat() < probability;
        }

        public static <T> T from(List<T> list) {
            return list.get(RANDOM.nextInt(list.size()));
        }
    }

    public static class Approx {
        /** min + factor * (max - min), rounded up. */
        public static int up(float factor, IntBounds bounds) {
            return bounds.getMin() + (int) Math.ceil(factor * ((double) bounds.getMax() - bounds.getMin()));
        }
    }
}
