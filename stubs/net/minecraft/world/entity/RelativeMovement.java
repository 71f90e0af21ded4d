// Stand-in for Minecraft 1.20.1's RelativeMovement (host enum).
package net.minecraft.world.entity;

public enum RelativeMovement {
    X, Y, Z
}
