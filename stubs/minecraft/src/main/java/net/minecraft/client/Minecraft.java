// Stand-in for Minecraft 1.12.2's client Minecraft: client world, player, particles and the block looked at.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public final ParticleManager field_71452_i = new ParticleManager();
    public RayTraceResult field_71476_x;
    private final RenderItem renderItem = new RenderItem();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft func_71410_x() { return instance; }

    /** One client tick: the client world's entities, its time and the particles, between the START and END tick events. */
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71441_e != null) {
            field_71441_e.func_72939_s();
            field_71441_e.func_72835_b();
        }
        field_71452_i.func_78868_a();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Everything runs on one thread here, so the task runs at once, as vanilla does when called on its own thread. */
    public void func_152344_a(Runnable task) { task.run(); }

    public RenderItem func_175599_af() { return renderItem; }
    public TextureManager func_110434_K() { return textureManager; }

    public NetHandlerPlayClient func_147114_u() { return field_71439_g == null ? null : field_71439_g.field_71174_a; }
}
