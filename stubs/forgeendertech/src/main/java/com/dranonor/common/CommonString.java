// Replacement for the forgeendertech library: string helpers.
package com.dranonor.common;

public class CommonString {
    public static String capitalizeFirstChar(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
