// Stand-in for Minecraft 1.12.2's WrongUsageException: a command was used wrongly; the message is its usage.
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... replacements) { super(message, replacements); }
}
