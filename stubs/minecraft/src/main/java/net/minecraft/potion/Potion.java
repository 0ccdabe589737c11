// Stand-in for Minecraft 1.12.2's Potion: an effect type.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean isBadEffect;

    public Potion(boolean isBadEffect) { this.isBadEffect = isBadEffect; }

}
