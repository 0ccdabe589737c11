// Replacement for the forgeendertech library: a subcommand (task) of a ForgeCommand.
package com.dranonor.minecraft.forge.commands;

public interface ICommandTask {
    String getName();

    String[] getUsageArgs();

    /** The name is this task's and there is one argument per usage argument. */
    default boolean complyWith(String taskName, String[] args) {
        return getName().equals(taskName) && args.length == getUsageArgs().length;
    }
}
