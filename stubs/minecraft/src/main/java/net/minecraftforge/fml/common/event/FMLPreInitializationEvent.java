// Stand-in for FML's FMLPreInitializationEvent: the config folder and the mod's suggested config file.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent extends FMLStateEvent {
    private final File configDir;
    private final String modId;

    public FMLPreInitializationEvent(Side side, File configDir, String modId) {
        super(side);
        this.configDir = configDir;
        this.modId = modId;
    }

    public File getModConfigurationDirectory() { return configDir; }
}
