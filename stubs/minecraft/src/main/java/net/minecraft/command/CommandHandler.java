// Stand-in for Minecraft 1.12.2's CommandHandler: commands by name, run from a command line.
package net.minecraft.command;

import java.util.*;

import net.minecraft.util.text.*;

public class CommandHandler {
    private final Map<String, ICommand> commandMap = new HashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) commandMap.putIfAbsent(alias, command);
        return command;
    }

    /** Returns 1 if the command ran; failures, and errors the command did not expect, are told to the sender. */
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String[] words = rawCommand.trim().replaceFirst("^/", "").split(" +");
        ICommand command = commandMap.get(words[0]);
        try {
            if (command == null || !command.func_184882_a(sender.func_184102_h(), sender)) throw new CommandException("Unknown command or no permission: %s", words[0]);
            command.func_184881_a(sender.func_184102_h(), sender, Arrays.copyOfRange(words, 1, words.length));
            return 1;
        } catch (CommandException e) {
            String message = String.format(e.getMessage(), e.func_74844_a());
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + (e instanceof WrongUsageException ? "Usage: " : "") + message));
            return 0;
        } catch (RuntimeException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "An unknown error occurred while attempting to perform this command"));
            return 0;
        }
    }
}
