// Stand-in for FML's FMLStateEvent: a lifecycle event, on one side.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public abstract class FMLStateEvent {
    private final Side side;

    protected FMLStateEvent(Side side) { this.side = side; }

}
