// Stand-in for Forge 47's Dist (host enum).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
