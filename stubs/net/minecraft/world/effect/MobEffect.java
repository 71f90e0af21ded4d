// Stand-in for Minecraft 1.20.1's MobEffect (host class).
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) { }

    public boolean m_6584_(int duration, int amplifier) { return false; }
}
