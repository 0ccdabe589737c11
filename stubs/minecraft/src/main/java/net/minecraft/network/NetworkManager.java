// Stand-in for Minecraft 1.12.2's NetworkManager (a connection; unused here).
package net.minecraft.network;

public class NetworkManager {
}
