// Stand-in for FML's FMLServerStartingEvent: mods register their commands.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStartingEvent extends FMLStateEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        // The side is always SERVER in this stub, while Forge gives the physical side, which is
        // CLIENT for a single-player server.
        super(Side.SERVER);
        this.server = server;
    }

    public void registerServerCommand(ICommand command) { server.func_71187_D().func_71560_a(command); }
}
