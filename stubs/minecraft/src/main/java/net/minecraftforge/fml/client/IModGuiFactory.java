// Stand-in for FML's IModGuiFactory: builds a mod's config screen.
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {
    GuiScreen createConfigGui(GuiScreen parentScreen);
}
