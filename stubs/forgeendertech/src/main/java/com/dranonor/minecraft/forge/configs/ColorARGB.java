// Replacement for the forgeendertech library: an immutable colour in 0xaarrggbb form.
package com.dranonor.minecraft.forge.configs;

public class ColorARGB {
    public static final ColorARGB DEFAULT = from(0xFFFFFFFF);

    private final int argb;

    private ColorARGB(int argb) {
        this.argb = argb;
    }

    public static ColorARGB from(int argb) {
        return new ColorARGB(argb);
    }

    /** Reads "0xaarrggbb" (the "0x" is optional). */
    public static ColorARGB fromHex(String hex) {
        String digits = hex.trim().toLowerCase().startsWith("0x") ? hex.trim().substring(2) : hex.trim();
        return new ColorARGB((int) Long.parseLong(digits, 16));
    }

    public static class Channel {
        public final int value;

        Channel(int value) {
            this.value = value;
        }

        public float toFloat() {
            return value / 255F;
        }
    }

    public int getARGB() { return argb; }
    public String getHexARGB() { return String.format("0x%08x", argb); }
    public Channel getAlpha() { return new Channel(argb >>> 24); }
    public Channel getRed() { return new Channel((argb >> 16) & 0xFF); }
    public Channel getGreen() { return new Channel((argb >> 8) & 0xFF); }
    public Channel getBlue() { return new Channel(argb & 0xFF); }

    public boolean isCompletelyTransparent() {
        return getAlpha().value == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorARGB && ((ColorARGB) o).argb == argb;
    }

    @Override
    public int hashCode() {
        return argb;
    }

    @Override
    public String toString() {
        return getHexARGB();
    }
}
