// Replacement for the forgeendertech library: a percentage (100 = whole) with a grade.
package com.dranonor.minecraft.forge.math;

import net.minecraft.util.text.TextFormatting;

public class Percentage implements Comparable<Percentage> {
    public static final Percentage ZERO = value(0F);
    public static final Percentage HUNDRED = value(100F);

    /** Grades in ascending order; threshold is the lowest percentage of the grade. */
    public enum Grade {
        LOW(0, TextFormatting.GREEN), MEDIUM(40, TextFormatting.YELLOW), HIGH(80, TextFormatting.RED);

        public final int threshold;
        public final TextFormatting color;

        Grade(int threshold, TextFormatting color) {
            this.threshold = threshold;
            this.color = color;
        }
    }

    private final float value;

    private Percentage(float value) {
        this.value = value;
    }

    public static Percentage value(float percent) {
        return new Percentage(percent);
    }

    public static Percentage from(float fraction) {
        return new Percentage(fraction * 100F);
    }

    /** part of whole; ZERO when whole is 0. */
    public static Percentage from(int part, int whole) {
        return (whole == 0) ? ZERO : from((float) part / whole);
    }

    public float getValue() {
        return value;
    }

    public float toFraction() {
        return value / 100F;
    }

    public Grade getGrade() {
        Grade grade = Grade.LOW;
        for (Grade g : Grade.values()) {
            if (value >= g.threshold) grade = g;
        }
        return grade;
    }

    public String toColoredText() {
        return getGrade().color + toString() + TextFormatting.RESET;
    }

    @Override
    public int compareTo(Percentage other) {
        return Float.compare(value, other.value);
    }

    @Override
    public String toString() {
        return String.format("%.1f%%", value);
    }
}
