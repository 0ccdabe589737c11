// Replacement for the forgeendertech library: a "key=value" pair that reads back from its own text.
package com.dranonor.common;

public class KeyValuePair {
    public static final KeyValuePair EMPTY = new KeyValuePair("", "");

    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** "key=value"; text without '=' is a key with an empty value, and "" gives EMPTY. */
    public static KeyValuePair from(String text) {
        if (text == null || text.trim().isEmpty()) {
            return EMPTY;
        }
        int i = text.indexOf('=');
        return (i < 0) ? new KeyValuePair(text.trim(), "") : new KeyValuePair(text.substring(0, i).trim(), text.substring(i + 1).trim());
    }

    public String getKey() { return key; }
    public String getValue() { return value; }

    public boolean isEmpty() {
        return key.isEmpty();
    }

    @Override
    public String toString() {
        return isEmpty() ? "" : value.isEmpty() ? key : key + "=" + value;
    }
}
