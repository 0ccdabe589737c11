// Replacement for the forgeendertech library: patches one method of one class by injecting code around the calls a subclass picks.
package com.dranonor.minecraft.forge.coremod;

import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import net.minecraft.launchwrapper.IClassTransformer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * Subclasses are created by name in the coremod phase and set their targets after this
 * constructor, so the hooks below are read only inside transform.
 */
public abstract class ForgeClassTransformer implements IClassTransformer {
    private static final Logger LOGGER = LogManager.getLogger(ForgeClassTransformer.class);

    /** Its owner is the class to transform, its name and descriptor the method to patch. */
    protected abstract MethodSignature getTargetMethod();

    protected abstract boolean isProperInstruction(MethodInsnNode node);

    /** Builds the list and inserts it itself. */
    protected abstract void injectInstructions(InstructList instructions);

    protected abstract MethodSignature getHandler();

    protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperNode) {
        return true;
    }

    /** When true the class is written with a new constant pool instead of the original one. */
    public boolean isCompatibilityMode() {
        return false;
    }

    /** The static handle method with this descriptor in the concrete transformer class. */
    protected MethodSignature getDefaultHandlerWith(MethodDescriptor descriptor) {
        return MethodSignature.of(getClass().getName(), "handle", descriptor);
    }

    @Override
    public byte[] transform(String name, String transformedName, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            MethodSignature target = getTargetMethod();
            if (!target.className.name.equals(ClassDescriptor.internal(transformedName))) {
                return bytes;
            }
            ClassReader reader = new ClassReader(bytes);
            ClassNode classNode = new ClassNode(Opcodes.ASM5);
            reader.accept(classNode, 0);
            int injected = 0;
            for (MethodNode method : classNode.methods) {
                if (!target.is(method.name, method.desc)) {
                    continue;
                }
                // A snapshot, so the injected calls are never matched themselves.
                for (AbstractInsnNode insn : method.instructions.toArray()) {
                    if (insn instanceof MethodInsnNode && isProperInstruction((MethodInsnNode) insn)) {
                        InstructList instructions = new InstructList(method, (MethodInsnNode) insn);
                        injectInstructions(instructions);
                        injected += instructions.inserted ? 1 : 0;
                        if (!shouldSearchNextInstruction((MethodInsnNode) insn)) {
                            break;
                        }
                    }
                }
            }
            if (injected == 0) {
                LOGGER.warn("{}: nothing patched in {}, method or call not found", getClass().getName(), target);
                return bytes;
            }
            // The injections hold no branch, so the frames stay valid and only the maximums change.
            ClassWriter writer = isCompatibilityMode() ? new ClassWriter(ClassWriter.COMPUTE_MAXS)
                    : new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            classNode.accept(writer);
            LOGGER.info("{}: patched {} at {} call(s)", getClass().getName(), target, injected);
            return writer.toByteArray();
        } catch (Throwable e) {
            LOGGER.error(getClass().getName() + ": patching " + transformedName + " failed, left unchanged", e);
            return bytes;
        }
    }
}
