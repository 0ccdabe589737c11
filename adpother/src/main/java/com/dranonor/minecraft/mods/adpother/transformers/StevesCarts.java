package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class StevesCarts
{
    /**
     * The coal engine module burns coal for its cart. A module is not an entity, so the cart comes
     * from getCart.
     */
    public static class ModuleCoal extends FuelHook.Shrink
    {
        private final MethodSignature getCart = MethodSignature.of("vswe.stevescarts.modules.ModuleBase", "getCart",
                MethodDescriptor.of(ClassDescriptor.from("vswe.stevescarts.entitys.EntityMinecartModular")));

        public ModuleCoal()
        {
            super(MethodSignature.of("vswe.stevescarts.modules.engines.ModuleCoalBase", "update", MethodDescriptor.VOID),
                    MethodSignature.ITEM_STACK_SHRINK, Handlers.ON_FUEL_BURNED_BY_ENTITY);
        }

        /**
         * As in FuelHook.Shrink, with the cart in place of this: [stack, n] gives handler(cart,
         * stack) and is restored.
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .swap()
                    .dup()
                    .loadThis()
                    .invokeVirtual(this.getCart)
                    .swap()
                    .invokeStatic(getHandler())
                    .swap()
                    .insertBefore();
        }
    }
}
