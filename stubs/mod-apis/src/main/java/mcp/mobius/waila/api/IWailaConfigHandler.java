// Stand-in for the Waila API's IWailaConfigHandler.
package mcp.mobius.waila.api;

public interface IWailaConfigHandler {
}
