// Replacement for the forgeendertech library: hands the handler the subclass names each position WorldServer picks for a random tick.
package com.dranonor.minecraft.forge.coremod.hooks;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

/** The subclass supplies getHandler, a static (World, BlockPos) method returning an object, which is dropped. */
public abstract class BlockRandomTickHook extends ForgeClassTransformer {
    @Override
    protected MethodSignature getTargetMethod() {
        return MethodSignature.WORLD_SERVER_UPDATE_BLOCKS;
    }

    /** The random positions are built there, so blocks that do not tick randomly are reported too. */
    @Override
    protected boolean isProperInstruction(MethodInsnNode node) {
        return MethodSignature.BLOCK_POS_INIT.complyWith(node);
    }

    /** After the constructor the stack is [pos]: the handler gets (world, pos) and its result is popped. */
    @Override
    protected void injectInstructions(InstructList instructions) {
        instructions.dup().loadThis().swap().invokeStatic(getHandler()).pop().insertAfter();
    }
}
