// Stand-in for Forge's Capability: a key for an interface an object can expose.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    public String getName() { return name; }
    public <R> R cast(T instance) { return (R) instance; }
}
