// Stand-in for Forge's Configuration, in a plain text format of its own: "[category]", "# comment", "key=value",
// lists as "key <", one value a line, ">". Values read from the file win over the defaults given to get().
package net.minecraftforge.common.config;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();

    public Configuration(File file) {
        this.file = file;
        load();
    }

    public File getConfigFile() { return file; }

    public void load() {
        categories.clear();
        if (!file.exists()) return;
        try {
            ConfigCategory category = null;
            List<String> list = null;
            String key = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String s = line.trim();
                if (list != null && s.equals(">")) {
                    category.put(key, new Property(key, list.toArray(new String[0]), Property.Type.STRING));
                    list = null;
                } else if (list != null) {
                    list.add(s);
                } else if (s.startsWith("[") && s.endsWith("]")) {
                    category = getCategory(s.substring(1, s.length() - 1));
                } else if (s.endsWith(" <")) {
                    key = s.substring(0, s.length() - 2);
                    list = new ArrayList<>();
                } else if (!s.startsWith("#") && s.contains("=")) {
                    key = s.substring(0, s.indexOf('='));
                    category.put(key, new Property(key, s.substring(s.indexOf('=') + 1), Property.Type.STRING));
                }
            }
        } catch (IOException e) {
            // A read error is thrown as UncheckedIOException, whereas Forge's Configuration
            // catches and logs it.
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder();
        for (ConfigCategory category : categories.values()) {
            out.append(comment(category.getComment(), "")).append('[').append(category.getName()).append("]\n");
            for (Property p : category.values()) {
                out.append(comment(p.getComment(), "    ")).append("    ").append(p.getName());
                if (p.isList()) {
                    out.append(" <\n");
                    for (String v : p.getStringList()) out.append("        ").append(v).append('\n');
                    out.append("    >\n");
                } else {
                    out.append('=').append(p.getString()).append('\n');
                }
            }
            out.append('\n');
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String comment(String comment, String indent) { return comment.isEmpty() ? "" : indent + "# " + comment.replace("\n", "\n" + indent + "# ") + "\n"; }

    public ConfigCategory getCategory(String name) { return categories.computeIfAbsent(name, ConfigCategory::new); }

    private Property get(String category, String key, Property.Type type, String def, String[] defs, String comment, Object min, Object max) {
        Property p = getCategory(category).get(key);
        if (p == null || p.isList() != (defs != null)) {
            getCategory(category).put(key, p = defs != null ? new Property(key, defs, type) : new Property(key, def, type));
        }
        return p.define(type, def, defs, comment, min, max);
    }

    public Property get(String category, String key, String defaultValue, String comment) { return get(category, key, Property.Type.STRING, defaultValue, null, comment, null, null); }
    public Property get(String category, String key, boolean defaultValue, String comment) { return get(category, key, Property.Type.BOOLEAN, "" + defaultValue, null, comment, null, null); }

    /**
     * Unlike Forge, a stored value that is not an int is kept as it is rather than reset to the
     * default; only reads fall back.
     */
    public Property get(String category, String key, int defaultValue, String comment, int minValue, int maxValue) {
        return get(category, key, Property.Type.INTEGER, "" + defaultValue, null, comment, minValue, maxValue);
    }

    public Property get(String category, String key, double defaultValue, String comment, double minValue, double maxValue) {
        return get(category, key, Property.Type.DOUBLE, "" + defaultValue, null, comment, minValue, maxValue);
    }
}
