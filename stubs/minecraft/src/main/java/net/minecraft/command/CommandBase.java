// Stand-in for Minecraft 1.12.2's CommandBase: permission level and number parsing.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }

    @Override public List<String> func_71514_a() { return Collections.emptyList(); }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return sender.func_70003_b(func_82362_a(), func_71517_b()); }
    @Override public int compareTo(ICommand other) { return func_71517_b().compareTo(other.func_71517_b()); }

    public static int func_175764_a(String input, int min, int max) throws NumberInvalidException {
        int i;
        try {
            i = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            // Messages here are English formats, not translation keys.
            throw new NumberInvalidException("'%s' is not a valid number", input);
        }
        if (i < min || i > max) throw new NumberInvalidException("The number you have entered (%s) must be between %s and %s", i, min, max);
        return i;
    }

    public static double func_175765_c(String input) throws NumberInvalidException {
        try {
            // Unlike the game, NaN and infinite values are returned here rather than rejected.
            return Double.parseDouble(input);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("'%s' is not a valid number", input);
        }
    }
}
