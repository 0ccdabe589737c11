// Replacement for the forgeendertech library: the mod's config screen; closing it applies the config
// file again.
package com.dranonor.minecraft.forge.configs;

import com.dranonor.minecraft.forge.ForgeMod;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

public class ModConfigGui extends GuiScreen {
    private final ForgeMod mod;

    public ModConfigGui(ForgeMod mod, GuiScreen parentScreen) {
        this.mod = mod;
    }

    @Override
    public void func_146281_b() {
        mod.getConfig().reload();
    }

    public abstract static class Factory implements IModGuiFactory {
    }
}
