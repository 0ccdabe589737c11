// Replacement for the forgeendertech library: toString helpers, e.g. "(a=1, b=2)".
package com.dranonor.common;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Args {
    public static String get(String name, Object value) {
        return name + "=" + value;
    }

    /** Streams are listed by their elements. */
    public static String group(Object... args) {
        List<String> parts = new ArrayList<>();
        for (Object arg : args) {
            parts.add(arg instanceof Stream ? String.valueOf(((Stream<?>) arg).collect(Collectors.toList())) : String.valueOf(arg));
        }
        return "(" + String.join(", ", parts) + ")";
    }

    public static String extend(String parent) {
        return " : " + parent;
    }
}
