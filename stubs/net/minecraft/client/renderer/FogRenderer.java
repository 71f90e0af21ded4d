// Stand-in for Minecraft 1.20.1's FogRenderer (host class).
package net.minecraft.client.renderer;

public class FogRenderer {
    public enum FogMode {
        FOG_TERRAIN
    }
}
