// Stand-in for Minecraft 1.20.1's ChatFormatting (host enum).
package net.minecraft;

public enum ChatFormatting {
    AQUA
}
