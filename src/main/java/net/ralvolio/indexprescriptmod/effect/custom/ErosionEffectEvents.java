/*
 * Makes erosion act as a stack of charges against one effect. When MobEffects.f_19617_ is about to
 * be applied to an entity that already has erosion, the application is denied and erosion drops
 * one level. It is removed entirely once it is used at level zero.
 */
package net.ralvolio.indexprescriptmod.effect.custom;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvolio.indexprescriptmod.effect.ModEffects;

@Mod.EventBusSubscriber(modid = "indexprescriptmod")
public class ErosionEffectEvents {

    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        LivingEntity entity = event.getEntity();
        MobEffectInstance incomingEffect = event.getEffectInstance();

        // Every other incoming effect is left to the normal rules.
        if (incomingEffect.m_19544_() != MobEffects.f_19617_) return;

        MobEffectInstance erosion = entity.m_21124_(ModEffects.EROSION.get());
        if (erosion == null) return;

        // DENY on the Applicable event stops the incoming effect from being added. Only then is
        // one erosion level spent.
        event.setResult(Event.Result.DENY);
        consumeOneErosionPotency(entity, erosion);
    }

    private static void consumeOneErosionPotency(LivingEntity entity, MobEffectInstance erosion) {
        // Worked case: erosion at amplifier 2 is replaced by one at 1 that keeps the other
        // settings. At amplifier 0 this gives -1, so erosion is only removed.
        int amplifier = erosion.m_19564_() - 1;

        entity.m_21195_(ModEffects.EROSION.get());

        // The old instance is removed before this check, so a zero-level erosion ends up gone with
        // no replacement.
        if (amplifier < 0) return;

        entity.m_7292_(new MobEffectInstance(
                ModEffects.EROSION.get(),
                erosion.m_19557_(),
                amplifier,
                erosion.m_19571_(),
                erosion.m_19572_(),
                erosion.m_19575_()
        ));
    }
}
