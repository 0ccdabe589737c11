// Stand-in for Minecraft 1.12.2's MinecraftServer: its worlds and commands; as a sender it is the console.
package net.minecraft.server;

import net.minecraft.command.*;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class MinecraftServer implements ICommandSender {
    public WorldServer[] field_71305_c;
    private final CommandHandler commandManager = new CommandHandler();

    public MinecraftServer(WorldServer... worlds) {
        field_71305_c = worlds;
        for (WorldServer world : worlds) world.field_73061_a = this;
    }

    public CommandHandler func_71187_D() { return commandManager; }

    /** One server tick: each world ticks, then its entities and tile entities, inside START and END tick events. */
    public void func_71217_p() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : field_71305_c) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
            world.func_72835_b();
            world.func_72939_s();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, world));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    @Override public boolean func_70003_b(int permLevel, String commandName) { return true; }
    @Override public World func_130014_f_() { return field_71305_c[0]; }
    @Override public MinecraftServer func_184102_h() { return this; }
    @Override public void func_145747_a(ITextComponent component) { System.out.println(component.func_150260_c()); }
}
