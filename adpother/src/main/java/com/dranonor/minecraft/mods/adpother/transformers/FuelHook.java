package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

/**
 * The shape most fuel transformers share: one method of one class, the first call in it that
 * takes the fuel, and the handler told of that fuel with this tile or entity.
 */
abstract class FuelHook extends ForgeClassTransformer
{
    private final MethodSignature target;
    private final MethodSignature call;
    private final MethodSignature handler;
    private final boolean after;

    /**
     * after: inserted after the call, whose result is the fuel taken (a stack or a drained
     * fluid); otherwise before it, with the fuel as its last argument.
     */
    FuelHook(MethodSignature target, MethodSignature call, MethodSignature handler, boolean after)
    {
        this.target = target;
        this.call = call;
        this.handler = handler;
        this.after = after;
    }

    static MethodSignature update(String className)
    {
        return MethodSignature.I_TICKABLE_UPDATE.with(className);
    }

    @Override
    protected MethodSignature getTargetMethod()
    {
        return this.target;
    }

    @Override
    protected MethodSignature getHandler()
    {
        return this.handler;
    }

    @Override
    protected boolean isProperInstruction(MethodInsnNode instruct)
    {
        return this.call.complyWith(instruct);
    }

    @Override
    protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
    {
        return false;
    }

    /**
     * dup, this and swap give [fuel, this, fuel], so the handler gets (this, fuel) and the fuel
     * stays for the target code.
     */
    @Override
    protected void injectInstructions(InstructList instructions)
    {
        instructions.dup().loadThis().swap().invokeStatic(getHandler());
        if (this.after)
            instructions.insertAfter();
        else
            instructions.insertBefore();
    }

    /**
     * Hooks a call taking (stack, n) such as shrink, by default the first shrink in the tick of a
     * tile, which reports one item of the stack.
     */
    static class Shrink extends FuelHook
    {
        Shrink(String tileClassName)
        {
            this(tileClassName, Handlers.ON_FUEL_BURNED_BY_TILE);
        }

        Shrink(String tileClassName, MethodSignature handler)
        {
            this(update(tileClassName), MethodSignature.ITEM_STACK_SHRINK, handler);
        }

        Shrink(MethodSignature target, MethodSignature call, MethodSignature handler)
        {
            super(target, call, handler, false);
        }

        /**
         * Before the call the stack is [stack, n]. swap and dup give [n, stack, stack], this and
         * swap order the copy as (this, stack), and the last swap restores [stack, n].
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .swap()
                    .dup()
                    .loadThis()
                    .swap()
                    .invokeStatic(getHandler())
                    .swap()
                    .insertBefore();
        }
    }
}
