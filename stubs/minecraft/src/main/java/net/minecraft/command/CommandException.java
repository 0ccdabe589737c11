// Stand-in for Minecraft 1.12.2's CommandException: the message (a format) is shown to the sender.
package net.minecraft.command;

public class CommandException extends Exception {
    private final Object[] errorObjects;

    public CommandException(String message, Object... objects) {
        super(message);
        errorObjects = objects;
    }

    public Object[] func_74844_a() { return errorObjects; }
}
