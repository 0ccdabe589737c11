package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;
import com.dranonor.minecraft.mods.adpother.blocks.Sulfur;
import com.dranonor.minecraft.mods.adpother.init.Pollutants;

import net.minecraft.client.particle.Particle;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.objectweb.asm.tree.MethodInsnNode;

/**
 * Client transformers that show rain as acid rain while Sulfur says the rain where the player is
 * is acid. Renderers that draw rain with a texture get the acid texture in place of any texture
 * named rain; renderers that draw rain as particles get the particles tinted.
 */
public class AcidRain
{
    /**
     * The transformers name this class by a constant string and read none of its other fields,
     * so it is not loaded with them in the coremod phase.
     */
    private static final String CLASS_NAME = "com.dranonor.minecraft.mods.adpother.transformers.AcidRain";

    public static ResourceLocation handle(ResourceLocation texture)
    {
        return texture.func_110623_a().contains("rain") && isAcid()
                ? new ResourceLocation("adpother", "textures/environment/acid_rain.png") : texture;
    }

    public static void handle(Particle particle)
    {
        if (isAcid())
            particle.func_70538_b(0.7F, 0.85F, 0.3F);
    }

    private static boolean isAcid()
    {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
        Entity player = mc.field_71439_g;
        return player != null && mc.field_71441_e != null
                && ((Sulfur) Pollutants.BuiltIn.SULFUR.get()).shouldRainBeAcidAt(mc.field_71441_e, player.func_180425_c());
    }

    /**
     * Hooks every bindTexture call in the rain render method: before it, the texture on top of
     * the stack goes through handle(ResourceLocation) and comes back, maybe swapped.
     */
    private static abstract class Texture extends FuelHook
    {
        private static final ClassDescriptor RESOURCE = ClassDescriptor.from("net.minecraft.util.ResourceLocation");

        Texture(MethodSignature target)
        {
            super(target,
                    MethodSignature.of("net.minecraft.client.renderer.texture.TextureManager",
                            MethodDescriptor.VOID.withParameters(RESOURCE), "bindTexture", "func_110577_a"),
                    MethodSignature.of(CLASS_NAME, "handle", MethodDescriptor.of(RESOURCE).withParameters(RESOURCE)),
                    false);
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
        {
            return true;
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }

    /**
     * Hooks the first call in a particle's render method: handle(Particle) tints this particle
     * before it is drawn.
     */
    private static abstract class Tint extends FuelHook
    {
        Tint(MethodSignature target)
        {
            super(target, null, MethodSignature.of(CLASS_NAME, "handle", MethodDescriptor.VOID
                    .withParameters(ClassDescriptor.from("net.minecraft.client.particle.Particle"))), false);
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return true;
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .loadThis()
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }

    public static class Vanilla extends Texture
    {
        public Vanilla()
        {
            super(MethodSignature.of("net.minecraft.client.renderer.EntityRenderer",
                    MethodDescriptor.VOID.withParameters(Types.FLOAT), "renderRainSnow", "func_78474_d"));
        }
    }

    public static class DynamicSurroundings extends Texture
    {
        public DynamicSurroundings()
        {
            super(MethodSignature.of("org.orecruncher.dsurround.client.weather.StormRenderer", "render",
                    MethodDescriptor.VOID.withParameters(ClassDescriptor.from("net.minecraft.client.renderer.EntityRenderer"),
                            Types.FLOAT)));
        }
    }

    /**
     * Weather 2 draws rain as CoroUtil particles, through a shader mesh or through the plain
     * particle render.
     */
    public static class Weather2
    {
        private static final String PARTICLE = "extendedrenderer.particle.entity.ParticleTexExtraRender";
        private static final Types F = Types.FLOAT;

        public static class Mesh extends Tint
        {
            public Mesh()
            {
                super(MethodSignature.of(PARTICLE, "renderParticleForShader", MethodDescriptor.VOID.withParameters(
                        ClassDescriptor.from("extendedrenderer.shader.InstancedMeshParticle"),
                        ClassDescriptor.from("extendedrenderer.shader.Transformation"),
                        ClassDescriptor.from("org.lwjgl.util.vector.Matrix4f"),
                        Classes.ENTITY, F, F, F, F, F, F)));
            }
        }

        public static class Render extends Tint
        {
            public Render()
            {
                super(MethodSignature.of(PARTICLE, MethodDescriptor.VOID.withParameters(
                        ClassDescriptor.from("net.minecraft.client.renderer.BufferBuilder"),
                        Classes.ENTITY, F, F, F, F, F, F), "renderParticle", "func_180434_a"));
            }
        }
    }
}
