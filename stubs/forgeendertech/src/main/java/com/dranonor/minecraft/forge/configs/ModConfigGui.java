// Replacement for the forgeendertech library: the mod's config screen; closing it applies the config
// file again.
package com.dranonor.minecraft.forge.configs;

import com.dranonor.minecraft.forge.ForgeMod;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

public class ModConfigGui extends GuiScreen {
    private final ForgeMod mod;
    private final GuiScreen parentScreen;

    public ModConfigGui(ForgeMod mod, GuiScreen parentScreen) {
        this.mod = mod;
        this.parentScreen = parentScreen;
    }

    public GuiScreen getParentScreen() {
        return parentScreen;
    }

    @Override
    public void func_146281_b() {
        mod.getConfig().reload();
    }

    public abstract static class Factory implements IModGuiFactory {
        @Override
        public void initialize(Minecraft minecraft) {
        }

        @Override
        public boolean hasConfigGui() {
            return true;
        }

        @Override
        public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
            return null;
        }
    }
}
