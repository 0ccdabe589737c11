// Stand-in for Minecraft 1.12.2's ClassInheritanceMultiMap: the entities of a chunk section.
package net.minecraft.util;

import java.util.LinkedHashSet;

public class ClassInheritanceMultiMap<T> extends LinkedHashSet<T> {
    public ClassInheritanceMultiMap(Class<T> baseClass) {}
}
