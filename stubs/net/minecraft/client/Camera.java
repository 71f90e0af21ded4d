// Stand-in for Minecraft 1.20.1's Camera (host class).
package net.minecraft.client;

public class Camera {
}
