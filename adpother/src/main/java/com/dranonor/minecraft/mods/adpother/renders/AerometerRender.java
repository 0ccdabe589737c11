package com.dranonor.minecraft.mods.adpother.renders;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;
import com.dranonor.minecraft.forge.units.UnitVariant;
import com.dranonor.minecraft.mods.adpother.items.Aerometer;

import net.minecraft.item.ItemStack;

import org.objectweb.asm.tree.MethodInsnNode;

/**
 * Makes the aerometer's item model follow Aerometer.getVariantFor. The item model of a stack is
 * looked up by its metadata, which for a damageable item such as the aerometer is always 0, so
 * the metadata that getItemModel reads is replaced by the index of the stack's variant.
 */
public class AerometerRender extends ForgeClassTransformer
{
    private final String className = "net.minecraft.client.renderer.ItemModelMesher";
    private final MethodSignature targetMethod = MethodSignature.of(className, MethodDescriptor
            .of(ClassDescriptor.from("net.minecraft.client.renderer.block.model.IBakedModel"))
            .withParameters(Classes.ITEM_STACK), "getItemModel", "func_178089_a");
    private final MethodSignature getMetadata = MethodSignature.of(className,
            MethodDescriptor.of(Types.INT).withParameters(Classes.ITEM_STACK), "getMetadata", "func_178084_b");

    public static int handle(int meta, ItemStack stack)
    {
        UnitVariant variant = stack.func_77973_b() instanceof Aerometer
                ? ((Aerometer) stack.func_77973_b()).getVariantFor(stack) : null;
        return variant != null ? variant.index : meta;
    }

    @Override
    protected MethodSignature getTargetMethod()
    {
        return this.targetMethod;
    }

    @Override
    protected MethodSignature getHandler()
    {
        return getDefaultHandlerWith(MethodDescriptor.of(Types.INT).withParameters(Types.INT, Classes.ITEM_STACK));
    }

    @Override
    protected boolean isProperInstruction(MethodInsnNode instruct)
    {
        return this.getMetadata.complyWith(instruct);
    }

    @Override
    protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
    {
        return false;
    }

    /**
     * After getMetadata its int is on the stack. Local 1 must be the stack, so handle(meta, stack)
     * leaves the metadata to use in its place.
     */
    @Override
    protected void injectInstructions(InstructList instructions)
    {
        instructions
                .loadObjFrom(1, "stack")
                .invokeStatic(getHandler())
                .insertAfter();
    }
}
