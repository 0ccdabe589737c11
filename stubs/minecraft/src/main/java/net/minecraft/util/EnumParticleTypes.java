// Stand-in for Minecraft 1.12.2's EnumParticleTypes.
package net.minecraft.util;

public enum EnumParticleTypes { EXPLOSION_NORMAL, SMOKE_NORMAL, SMOKE_LARGE, CLOUD, REDSTONE, FLAME, DRIP_WATER, SPELL_MOB }
