// Stand-in for Minecraft 1.20.1's MobEffectCategory (host enum).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
