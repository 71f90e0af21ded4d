/*
 * Erosion is a beneficial effect with colour value 0, and its m_6584_ override answers false for
 * any duration and amplifier.
 */
package net.ralvolio.indexprescriptmod.effect.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ErosionEffect extends MobEffect {
    public ErosionEffect() {
        super(MobEffectCategory.BENEFICIAL, 0);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
