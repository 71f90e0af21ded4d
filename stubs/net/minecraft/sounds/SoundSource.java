// Stand-in for Minecraft 1.20.1's SoundSource (host enum).
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
