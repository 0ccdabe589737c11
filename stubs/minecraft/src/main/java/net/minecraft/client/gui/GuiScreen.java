// Stand-in for Minecraft 1.12.2's GuiScreen (nothing is drawn).
package net.minecraft.client.gui;

public class GuiScreen {
    public void func_146281_b() {}
}
