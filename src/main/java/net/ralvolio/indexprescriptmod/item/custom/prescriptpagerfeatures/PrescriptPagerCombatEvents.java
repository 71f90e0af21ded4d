/*
 * forwards each damage event to the pager combat handler when the world check passes, the amount
 * is positive and a different living entity dealt it, so hostiles and prescript progress update
 * for both attacker and victim.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PrescriptPagerCombatEvents {
	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent event) {
		LivingEntity victim = event.getEntity();
		Entity sourceEntity = event.getSource().m_7639_();
		if (victim.m_9236_().m_5776_()) {
			return;
		}
		if (event.getAmount() <= 0) {
			return;
		}
		// a null or non-living source entity skips handling entirely.
		if (sourceEntity instanceof LivingEntity attacker) {

			// self-inflicted hits would list a player as their own hostile.
			if (attacker == victim) {
				return;
			}
			PrescriptPagerCombatHandler.handleCombatHit(attacker, victim, event.getAmount());
		}
	}

}
