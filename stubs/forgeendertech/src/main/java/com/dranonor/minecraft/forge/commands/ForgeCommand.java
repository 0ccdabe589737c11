// Replacement for the forgeendertech library: a command whose first argument names a task; the usage
// lists the tasks with their arguments.
package com.dranonor.minecraft.forge.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public abstract class ForgeCommand extends CommandBase {
    private final String name;
    private final ICommandTask[] tasks;

    public ForgeCommand(String name, ICommandTask... tasks) {
        this.name = name;
        this.tasks = tasks;
    }

    /** args are those after the task name; world is the sender's. */
    public abstract void executeTask(World world, String taskName, ICommandSender sender, String[] args) throws CommandException;

    @Override
    public String func_71517_b() {
        return name;
    }

    /** e.g. "/pother <gen <carbon | sulfur> <amount> | clean | ...>" */
    @Override
    public String func_71518_a(ICommandSender sender) {
        List<String> usages = new ArrayList<>();
        for (ICommandTask task : tasks) {
            StringBuilder usage = new StringBuilder(task.getName());
            for (String arg : task.getUsageArgs()) {
                usage.append(" <").append(arg).append('>');
            }
            usages.add(usage.toString());
        }
        return "/" + name + " <" + String.join(" | ", usages) + ">";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length == 0) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        executeTask(sender.func_130014_f_(), args[0], sender, Arrays.copyOfRange(args, 1, args.length));
    }

    public void sendChatMessageTo(ICommandSender sender, String message) {
        sender.func_145747_a(new TextComponentString(message));
    }
}
