// Stand-in for Forge's Event.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean isCanceled;

    public boolean isCanceled() { return isCanceled; }
    /**
     * Any event can be canceled here; Forge throws for non-cancelable events.
     */
    public void setCanceled(boolean cancel) { isCanceled = cancel; }
}
