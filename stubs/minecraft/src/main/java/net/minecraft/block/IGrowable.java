// Stand-in for Minecraft 1.12.2's IGrowable.
package net.minecraft.block;

public interface IGrowable {
}
