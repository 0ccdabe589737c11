/*
 * Material with the given map color whose five boolean overrides all return false and whose push
 * reaction is PUSH_ONLY; the constructor also applies two inherited setup calls.
 */
package com.dranonor.minecraft.mods.adpother.materials;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;

public class MaterialGas extends Material
{

    public MaterialGas(MapColor color) {
        super(color);
        func_76221_f();
        func_85158_p();
    }

    public boolean func_76220_a() { return false; }

    @Override
    public boolean func_76230_c() { return false; }

    public boolean func_76218_k() { return false; }

    @Override
    public boolean func_76224_d() { return false; }

    public boolean func_76228_b() { return false; }

    /**
     * PUSH_ONLY lets pistons push blocks of this material but not pull them.
     */
    public EnumPushReaction func_186274_m() { return EnumPushReaction.PUSH_ONLY; }

}
