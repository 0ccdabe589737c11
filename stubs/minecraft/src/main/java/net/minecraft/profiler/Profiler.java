// Stand-in for Minecraft 1.12.2's Profiler: nested named sections (nothing is measured).
package net.minecraft.profiler;

import java.util.ArrayDeque;
import java.util.Deque;

public class Profiler {
    private final Deque<String> sectionList = new ArrayDeque<>();

    public void func_76320_a(String name) { sectionList.push(name); }
    public void func_76319_b() { sectionList.pop(); }
}
