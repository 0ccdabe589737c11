// Stand-in for the Waila API's IWailaPlugin.
package mcp.mobius.waila.api;

public interface IWailaPlugin {
    void register(IWailaRegistrar registrar);
}
