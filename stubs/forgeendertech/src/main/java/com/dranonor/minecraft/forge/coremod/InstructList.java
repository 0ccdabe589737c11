// Replacement for the forgeendertech library: builds the instructions a transformer injects around the matched call.
package com.dranonor.minecraft.forge.coremod;

import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.FieldSignature;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class InstructList implements Opcodes {
    private final MethodNode method;
    private final MethodInsnNode node;
    private final InsnList list = new InsnList();
    private boolean normalNames;
    boolean inserted;

    InstructList(MethodNode method, MethodInsnNode node) {
        this.method = method;
        this.node = node;
    }

    /** Calls emitted after this use the normal (MCP) names instead of the SRG ones. */
    public InstructList forceNormalNames() {
        normalNames = true;
        return this;
    }

    private InstructList add(AbstractInsnNode insn) {
        list.add(insn);
        return this;
    }

    public InstructList loadThis() {
        return add(new VarInsnNode(ALOAD, 0));
    }

    /** The slot decides what is loaded; the name only says what the slot must hold. */
    public InstructList loadObjFrom(int slot, String localName) {
        return add(new VarInsnNode(ALOAD, slot));
    }

    public InstructList loadIntFrom(int slot, String localName) {
        return add(new VarInsnNode(ILOAD, slot));
    }

    public InstructList getField(FieldSignature field) {
        return add(new FieldInsnNode(GETFIELD, field.className.name, field.name, field.type.toString()));
    }

    public InstructList pushInt(int value) {
        if (value >= -1 && value <= 5) {
            return add(new InsnNode(ICONST_0 + value));
        }
        if (value == (short) value) {
            return add(new IntInsnNode(value == (byte) value ? BIPUSH : SIPUSH, value));
        }
        return add(new LdcInsnNode(value));
    }

    public InstructList loadFromArray(int index) {
        return pushInt(index).add(new InsnNode(AALOAD));
    }

    public InstructList invokeVirtual(MethodSignature method) {
        return invoke(INVOKEVIRTUAL, method, false);
    }

    public InstructList invokeInterface(MethodSignature method) {
        return invoke(INVOKEINTERFACE, method, true);
    }

    public InstructList invokeStatic(MethodSignature method) {
        return invoke(INVOKESTATIC, method, false);
    }

    private InstructList invoke(int opcode, MethodSignature method, boolean isInterface) {
        return add(new MethodInsnNode(opcode, method.className.name, method.getName(normalNames),
                method.descriptor.toString(), isInterface));
    }

    public InstructList checkCast(String className) {
        return add(new TypeInsnNode(CHECKCAST, ClassDescriptor.internal(className)));
    }

    public InstructList dup() {
        return add(new InsnNode(DUP));
    }

    public InstructList swap() {
        return add(new InsnNode(SWAP));
    }

    public InstructList pop() {
        return add(new InsnNode(POP));
    }

    public void insertBefore() {
        method.instructions.insertBefore(node, list);
        inserted = true;
    }

    public void insertAfter() {
        method.instructions.insert(node, list);
        inserted = true;
    }
}
