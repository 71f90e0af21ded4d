package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.ModSounds;
import net.ralvolio.indexprescriptmod.item.ModItems;

public class PrescriptPagerCombatHandler {
	private static final Map<UUID, PagerUserCombatData> PAGER_USER_COMBAT_DATA = new HashMap<>();
	private static final long COMBAT_ENTRY_LIFETIME = 1200L;


	public static void handleCombatHit(LivingEntity attacker, LivingEntity victim, float damageAmount) {

		long gameTime = attacker.m_9236_().m_46467_();
		//handle attacker
		//if attacker is a player
		if (attacker instanceof ServerPlayer attackerPlayer) {
			ItemStack attackerPager = getOrRefreshPrimaryPager(attackerPlayer);

			//if their pager isn't active, go to victim logic
			if (!attackerPager.m_41619_() && !shouldSkipHostileAdd(attackerPlayer, victim)) {
				boolean preCheckAttackerCombat = isPlayerInCombat(attackerPlayer);
				//proceed as normal
				PagerUserCombatData attackerData = getOrCreateCombatData(attackerPlayer, attackerPager);

				 CombatEntry existingEntry = attackerData.hostiles.get(victim.m_20148_());
				 if (existingEntry == null) {
					 existingEntry = new CombatEntry(gameTime, 0f);
					 attackerData.hostiles.put(victim.m_20148_(), existingEntry);
				 }

				 existingEntry.lastCombatTick = gameTime;

				 //songs progression code
				CompoundTag pagerTag = attackerPager.m_41783_();

				//if the songs protocol exists rn
				if (pagerTag != null && pagerTag.m_128441_("pagerTarget")) {
					//define the pager target as current target
					UUID currentTarget = pagerTag.m_128342_("pagerTarget");
					pagerTag.m_128356_("lastPagerCombatTick", gameTime);

					//does the hit match protocol?
					if (currentTarget.equals(victim.m_20148_())) {
						ItemStack heldItem = attackerPlayer.m_21205_();
						boolean holdingCaduceus = heldItem.m_150930_(ModItems.CADUCEUS.get());
						boolean hasCaduceus = hasCaduceusInInventory(attackerPlayer);

						//yes. continue with progression protocol.
						existingEntry.totalDamageDealt += damageAmount;
						float currentProgress = pagerTag.m_128457_("pagerDamageProgress");
						float newProgress = currentProgress + damageAmount;
						pagerTag.m_128350_("pagerDamageProgress", newProgress);
						float requiredDamage = PrescriptPagerItem.PAGER_DAMAGE_REQUIRED;
						boolean targetKilled = (victim.m_21223_() - damageAmount) <= 0;
						//a hit with another weapon fails below instead of completing
						if ((newProgress >= requiredDamage || targetKilled) && (heldItem.m_41619_() || holdingCaduceus || !hasCaduceus)) {
							completePrescript(attackerPager, attackerPlayer);
						}
						//if you fought without it, you failed
						//check if you had it in hand.
						if (!attackerPlayer.m_21205_().m_41619_()) {
							if (!holdingCaduceus && hasCaduceus) {
								//holding another weapon
								failPrescript(attackerPager, attackerPlayer);
							}
						}
					}
				}
				//pager selection logic duplicate of the one at the beginning of the server's tick
				if (!preCheckAttackerCombat) {
					//attempt new target lock
					PrescriptPagerItem.selectPagerTarget(attackerPager, attackerPlayer.m_9236_(), attackerPlayer);
				}
			}
		}

		//handle victim
		//if victim is a player
		//now victim (same thing as for attacker)
		if (victim instanceof ServerPlayer victimPlayer) {
			ItemStack victimPager = getOrRefreshPrimaryPager(victimPlayer);

			if (!victimPager.m_41619_() && !shouldSkipHostileAdd(victimPlayer, attacker)) {
				boolean preCheckVictimCombat = isPlayerInCombat(victimPlayer);
				//proceed as normal
				PagerUserCombatData victimData = getOrCreateCombatData(victimPlayer, victimPager);

				CombatEntry existingEntry = victimData.hostiles.get(attacker.m_20148_());
				if (existingEntry == null) {
					existingEntry = new CombatEntry(gameTime, 0f);
					victimData.hostiles.put(attacker.m_20148_(), existingEntry);
				} else {
					existingEntry.lastCombatTick = gameTime;
				}

				if (!preCheckVictimCombat) {
					//attempt new target lock
					PrescriptPagerItem.selectPagerTarget(victimPager, victimPlayer.m_9236_(), victimPlayer);
				}

				if (attacker instanceof ServerPlayer attackerPlayer) {
					//if the attacker's swing is fully charged, hit harder
					if (attackerPlayer.m_36403_(0.5f) >= 0.95f) {
						if (victimPager.m_41783_() != null) {
							victimPager.m_41783_().m_128356_("lastPagerCombatTick", gameTime);
							int failedPrescripts = victimPager.m_41783_().m_128451_("failedPrescripts");
							int completedPrescripts = victimPager.m_41783_().m_128451_("completedPrescripts");
							if (failedPrescripts > 0 && victimPlayer.m_6084_()) {
								float bonusDamage = Math.max((failedPrescripts * 2 - completedPrescripts) * 0.5f, 0.0f);
								if (victimPlayer.m_21223_() <= bonusDamage) {
									victimPlayer.m_21153_(0);
								} else {
									victimPlayer.m_21153_(Math.max(0, victimPlayer.m_21223_() - bonusDamage));
								}
							}
						}
					}
					return;
				}
				if (victimPager.m_41783_() != null) {
					//bleed
					int failedPrescripts = victimPager.m_41783_().m_128451_("failedPrescripts");
					if (failedPrescripts > 0 && victimPlayer.m_6084_()) {
						float bonusDamage = failedPrescripts * 0.5f;
						if (victimPlayer.m_21223_() <= bonusDamage) {
							victimPlayer.m_21153_(0);
						} else {
							victimPlayer.m_21153_(Math.max(0, victimPlayer.m_21223_() - bonusDamage));
						}
					}
				}
			}

		}

	}

	//////////////////////////////////////////////////////HANDLER CODE  ////////////////////////////////////////////////////////////////////

	//get the player's (first active, prioritizing cached) pager

	public static ItemStack getOrRefreshPrimaryPager(ServerPlayer player) {
		UUID playerId = player.m_20148_();

		//checks cache
		//if player has cached data
		PagerUserCombatData existingData = PAGER_USER_COMBAT_DATA.get(playerId);

		if (existingData != null && !existingData.cachedPager.m_41619_()) {
			//is the cached pager still in their inventory?
			//also validate cached pager instead of assuming it's valid
			if (player.m_150109_().m_36063_(existingData.cachedPager) && isPagerStillValid(existingData.cachedPager)) {
				//yes, continue with the same pager
				return existingData.cachedPager;
			}
			//no, pager deleted or mutated. continue.
		}

		//cache miss, find new fresh pager
		ItemStack newPrimaryPager = findFirstActivePager(player);

		//if no new primary pager, clean up
		if (newPrimaryPager.m_41619_()) {
			PAGER_USER_COMBAT_DATA.remove(playerId);
			return ItemStack.f_41583_;
		}

		//make new combat data on the new pager, now cached. returns new pager
		PagerUserCombatData newData = new PagerUserCombatData(newPrimaryPager);
		PAGER_USER_COMBAT_DATA.put(playerId, newData);
		return newPrimaryPager;
	}

	//the pager keeps its progression data in its own tag. this stores the player's combat data (hostiles), cached with their pager
	public static PagerUserCombatData getOrCreateCombatData(ServerPlayer player, ItemStack pagerStack) {
		//grab base player uuid
		UUID playerId = player.m_20148_();

		//get current player data (based on the player's data, NOT the specific pager)
		PagerUserCombatData existingData = PAGER_USER_COMBAT_DATA.get(playerId);

		if (existingData == null) {
			//no player exists
			//create fresh data [containing the pager]
			PagerUserCombatData newData = new PagerUserCombatData(pagerStack);
			PAGER_USER_COMBAT_DATA.put(playerId, newData);

			return newData;
		}

		//player exists
		//does their pager that caused this event still exist in their inventory?
		//also validate cached pager instead of assuming it's valid
		if (existingData.cachedPager.m_41619_() || !player.m_150109_().m_36063_(existingData.cachedPager) || !isPagerStillValid(existingData.cachedPager)) {
			//no. pager deleted or mutated. continue.
			PagerUserCombatData newData = new PagerUserCombatData(pagerStack);
			PAGER_USER_COMBAT_DATA.put(playerId, newData);

			return newData;
		}
		// yes, continue with the same cache
		return existingData;
	}

	public static ItemStack findFirstActivePager(ServerPlayer player) {
		//for all inventory slots
		for (ItemStack pStack : player.m_150109_().f_35974_) {
			//non-empty slot? and is it a pager?
			if (!pStack.m_41619_() && isPrescriptPager(pStack)) {
				//yes, but is it active?
				if (isPagerActive(pStack)) {
					//yes, continue with that pager.
					return pStack;
				}
				else {
					//no. try to reset song.
					resetInactivePagerIfNeeded(pStack, player);
				}
			}
		}
		return ItemStack.f_41583_;
	}

	private static void resetInactivePagerIfNeeded(ItemStack pagerStack, ServerPlayer player) {
		CompoundTag pagerTag = pagerStack.m_41783_();

		if (pagerTag == null) {
			return;
		}

		boolean hasOldState =
				pagerTag.m_128441_("pagerTarget")
						|| pagerTag.m_128457_("pagerDamageProgress") != 0.0f
						|| pagerTag.m_128451_("completedPrescripts") != 0
						|| pagerTag.m_128451_("failedPrescripts") != 0
						|| pagerTag.m_128454_("lastPagerCombatTick") != 0L
				|| pagerTag.m_128454_("pagerSelectionOffset") != 0L;

		if (!hasOldState) {
			return;
		}
		//reset reminiscences
		pagerTag.m_128356_("lastPagerCombatTick", 0L);
		pagerTag.m_128473_("pagerTarget");
		pagerTag.m_128356_("pagerSelectionOffset", 0L);
		pagerTag.m_128350_("pagerDamageProgress", 0.0f);
		pagerTag.m_128405_("completedPrescripts", 0);
		pagerTag.m_128405_("failedPrescripts", 0);

		//clean up cached player data
		removePlayerCombatData(player);

		player.m_150109_().m_6596_();
		player.f_36096_.m_38946_();
	}

	public static boolean shouldSkipHostileAdd(ServerPlayer sourcePlayer, LivingEntity otherEntity) {
		//if checked entity is a player
		if (otherEntity instanceof ServerPlayer otherPlayer) {
			ItemStack sourcePager = getOrRefreshPrimaryPager(sourcePlayer);
			ItemStack otherPager = getOrRefreshPrimaryPager(otherPlayer);

			if (sourcePager.m_41619_() || otherPager.m_41619_()) {
				return false;
			}

			String sourceChannel = getPagerChannelId(sourcePager);
			String otherChannel = getPagerChannelId(otherPager);
			//same channel? don't add.
			return !sourceChannel.isEmpty() && sourceChannel.equals(otherChannel);
		}
		//they aren't a fellow pager...do add.
		return false;
	}

	public static void completePrescript(ItemStack pagerStack, ServerPlayer player) {
		//update the pager progress to start the next protocol
		CompoundTag pagerTag = pagerStack.m_41783_();
		int completed = pagerTag.m_128451_("completedPrescripts");
		pagerTag.m_128405_("completedPrescripts", completed + 1);
		pagerTag.m_128473_("pagerTarget");
		pagerTag.m_128350_("pagerDamageProgress", 0.0f);
		PrescriptPagerItem.selectPagerTarget(pagerStack, player.m_9236_(), player);
		player.m_150109_().m_6596_();
		player.f_36096_.m_38946_();
		System.out.println("PRESCRIPT SUCCESS");
		if (player.m_9236_() instanceof ServerLevel level) {
			level.m_6263_(
					null,
					player.m_20185_(),
					player.m_20186_(),
					player.m_20189_(),
					ModSounds.PRESCRIPT_COMPLETE.get(),
					SoundSource.PLAYERS,
					0.5F,
					1.0F

			);
		}
		player.m_5634_(1.0f);
		if (completed + 1 == 3) {
			//aqua text
			player.m_5661_(
					Component.m_237113_("Wading through a dream, the self nowhere to be found")
					.m_130940_(ChatFormatting.AQUA)
					, true
			);
		}

		if (completed + 1 == 6) {
			//aqua text
			player.m_5661_(
					Component.m_237113_("Like the Naraka of Avīci and Raurava")
							.m_130940_(ChatFormatting.AQUA)
					, true
			);
		}

		if (completed + 1 == 9) {
			//aqua text
			player.m_5661_(
					Component.m_237113_("Severed and torn until even the form is undone")
							.m_130940_(ChatFormatting.AQUA)
					, true
			);
		}
	}

	public static void failPrescript(ItemStack pagerStack, ServerPlayer player) {
		//update the pager progress to start the next protocol
		CompoundTag pagerTag = pagerStack.m_41783_();
		int failed = pagerTag.m_128451_("failedPrescripts");
		pagerTag.m_128405_("failedPrescripts", failed + 1);
		pagerTag.m_128473_("pagerTarget");
		pagerTag.m_128350_("pagerDamageProgress", 0.0f);
		player.m_150109_().m_6596_();
		player.f_36096_.m_38946_();
		System.out.println("PRESCRIPT FAILED");
	}

	//check if an item is a prescript pager
	public static boolean isPrescriptPager(ItemStack pStack) {
		return pStack.m_41720_() == ModItems.PRESCRIPT_PAGER.get();
	}

	//check if a pager is valid
	public static boolean isPagerStillValid(ItemStack pStack) {
		return !pStack.m_41619_()
				&& isPrescriptPager(pStack)
				&& isPagerActive(pStack);
	}

	//check if pager is active
	public static boolean isPagerActive(ItemStack pStack) {
		CompoundTag pagerTag = pStack.m_41783_();
		return pagerTag != null && pagerTag.m_128471_("pagerActive");
	}

	//get the channel name of the pager
	public static String getPagerChannelId(ItemStack pStack) {
		CompoundTag pagerTag = pStack.m_41783_();
		if (pagerTag == null) {
			return "";
		}

		return pagerTag.m_128461_("pagerChannel");
	}

	///////////////////////////////////////////COMBAT LISTENER CODE//////////////////////////////////////////////

	//gets rid of enemies that aren't engaged in combat, or are dead
	public static void clearExpiredEntries(ServerPlayer player) {
		UUID playerId = player.m_20148_();
		PagerUserCombatData data = PAGER_USER_COMBAT_DATA.get(playerId);

		if (data == null) return;

		if (!(player.m_9236_() instanceof ServerLevel serverLevel))
			return;

		long gameTime = player.m_9236_().m_46467_();
		Iterator<Map.Entry<UUID, CombatEntry>> iterator = data.hostiles.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<UUID, CombatEntry> entry = iterator.next();
			CombatEntry combatEntry = entry.getValue();


			if (serverLevel.m_8791_(entry.getKey()) instanceof LivingEntity livingEntity) {
				if (!livingEntity.m_6084_() || livingEntity.m_21223_() <= 0) {
					//dead, remove it
					iterator.remove();
					continue;
				}
			}

			//expire old entries
			if (gameTime - combatEntry.lastCombatTick > COMBAT_ENTRY_LIFETIME) {
				iterator.remove();
			}
		}

		//clean up empty cached players tbh
		if (data.hostiles.isEmpty() && (data.cachedPager.m_41619_() || !player.m_150109_().m_36063_(data.cachedPager) || !isPagerStillValid(data.cachedPager))) {
			PAGER_USER_COMBAT_DATA.remove(playerId);
		}
	}

	public static void removePlayerCombatData(ServerPlayer player) {
		PAGER_USER_COMBAT_DATA.remove(player.m_20148_());
	}

	//does the player have this hostile?
	public static boolean hasHostile(ServerPlayer player, UUID hostileId) {
		PagerUserCombatData data = PAGER_USER_COMBAT_DATA.get(player.m_20148_());
		return data != null && data.hostiles.containsKey(hostileId);
	}

	//get hostiles for a player
	public static Map<UUID, CombatEntry> getHostiles(ServerPlayer player) {
		PagerUserCombatData data = PAGER_USER_COMBAT_DATA.get(player.m_20148_());
		if (data == null) {
			return Map.of();
		}

		return data.hostiles;

	}
	//get the player's combat data
	public static PagerUserCombatData getPlayerCombatData(ServerPlayer player) {
		return PAGER_USER_COMBAT_DATA.get(player.m_20148_());
	}
	//is player in combat?
	public static boolean isPlayerInCombat(ServerPlayer player) {
		PagerUserCombatData data =  PAGER_USER_COMBAT_DATA.get(player.m_20148_());
		return data != null && !data.hostiles.isEmpty();
	}

	// return a list of living hostile entities within the range (i.e., not protocol hostiles returned out of range)
	public static List<LivingEntity> getHostileLivingEntitiesWithinRange(ServerPlayer player, double range) {
		List<LivingEntity> result = new ArrayList<>();

		if (!(player.m_9236_() instanceof ServerLevel serverLevel))
			return result;

		Map<UUID, CombatEntry> hostiles = getHostiles(player);
		if (hostiles.isEmpty()) return result;

		double rangeSqr = range * range;

		for (UUID hostileId : hostiles.keySet()) {
			if (serverLevel.m_8791_(hostileId) instanceof LivingEntity livingEntity) {
				//if the enemy is dead or removed, skip it
				if (!livingEntity.m_6084_() || livingEntity.m_213877_())
					continue;
				//if the enemy is too far away, skip it
				double distanceSqr = player.m_20280_(livingEntity);
				if (distanceSqr > rangeSqr) continue;

				result.add(livingEntity);

			}
		}
		return result;
	}


	/////////////////////// OBJECTS ////////////////////////////
	public static class PagerUserCombatData {
		public ItemStack cachedPager;
		public Map<UUID, CombatEntry> hostiles = new HashMap<>();

		public PagerUserCombatData(ItemStack cachedPager) {
			this.cachedPager = cachedPager;
		}
	}

	public static class CombatEntry {
		public long lastCombatTick;
		public float totalDamageDealt;


		public CombatEntry(long lastCombatTick, float totalDamageDealt) {
			this.lastCombatTick = lastCombatTick;
			this.totalDamageDealt = totalDamageDealt;
		}
	}
	private static boolean hasCaduceusInInventory(ServerPlayer player) {
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_150930_(ModItems.CADUCEUS.get())) {
				return true;
			}
		}
		return false;
	}

}
