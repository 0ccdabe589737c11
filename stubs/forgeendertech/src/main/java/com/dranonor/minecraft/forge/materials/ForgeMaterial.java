// Replacement for the forgeendertech library: material forms and their ore dictionary names.
package com.dranonor.minecraft.forge.materials;

import com.dranonor.common.CommonString;

public class ForgeMaterial {
    public enum Type {
        INGOT("ingot"), GEM("gem"), BLOCK("block");

        private final String prefix;

        Type(String prefix) {
            this.prefix = prefix;
        }

        /** "iron" gives "ingotIron" for INGOT. */
        public String getDictNameFor(String material) {
            return prefix + CommonString.capitalizeFirstChar(material);
        }
    }
}
