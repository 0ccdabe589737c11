// Replacement for the forgeendertech library: wall-clock stamps and intervals.
package com.dranonor.common;

public class CommonTime {

    public static class Stamp {
        final long nanos;

        private Stamp(long nanos) {
            this.nanos = nanos;
        }

        public static Stamp now() {
            return new Stamp(System.nanoTime());
        }
    }

    public static class Interval {
        private final long nanos;

        private Interval(long nanos) {
            this.nanos = nanos;
        }

        public static Interval seconds(double seconds) {
            return new Interval(Math.round(seconds * 1e9));
        }

        public static Interval passedFrom(Stamp stamp) {
            return new Interval(System.nanoTime() - stamp.nanos);
        }

        public boolean lessThan(Interval other) {
            return nanos < other.nanos;
        }

        public boolean moreThan(Interval other) {
            return nanos > other.nanos;
        }

        public double inSeconds() {
            return nanos / 1e9;
        }
    }
}
