// Stand-in for Minecraft 1.12.2's ICommandSender: who runs a command and receives its replies.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    boolean func_70003_b(int permLevel, String commandName);
    World func_130014_f_();
    MinecraftServer func_184102_h();

    default void func_145747_a(ITextComponent component) {}
    default BlockPos func_180425_c() { return BlockPos.field_177992_a; }
    default Entity func_174793_f() { return null; }
}
