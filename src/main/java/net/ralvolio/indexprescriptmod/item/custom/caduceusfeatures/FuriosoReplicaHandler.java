/*
 * Runs a timed multi-hit sequence for a player holding a CaduceusItem. tryStart picks up to nine
 * living targets and stores a FuriosoState in the shared ACTIVE map under the player's UUID. The
 * server tick end handler then moves each stored state through windup, attacking and recovery.
 * Every tick the player is held at the state's lock coordinates and hotbar slot, and each hit
 * first moves the lock next to a randomly chosen remaining target. When recovery ends or end is
 * called, restorePlayer clears the lock, resets caduceus and pager timing tags, and sends the
 * client an inactive packet.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerCombatHandler;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerItem;
import net.ralvolio.indexprescriptmod.network.IndexPrescriptModPacketHandler;
import net.ralvolio.indexprescriptmod.network.SetFuriosoActiveS2CPacket;

@Mod.EventBusSubscriber(modid = "indexprescriptmod")
public class FuriosoReplicaHandler {
    /**
     * Holds one entry per player in a sequence. isActive reads it, so calling tryStart while an
     * entry exists does nothing.
     */
    private static final Map<UUID, FuriosoState> ACTIVE = new HashMap<>();

    private static final double FURIOSO_COMBAT_TARGET_RANGE = 30.0D;
    /**
     * Sets the spacing between hits: after a hit the timer is set to 12 and drops by one per tick,
     * so the next hit lands 13 ticks later.
     */
    private static final int TICKS_BETWEEN_ATTACKS = 12;
    /**
     * phaseTicks is incremented before this check, so windup ends on its 20th tick and the first
     * hit comes on the next tick.
     */
    private static final int WINDUP_TICKS = 20;
    private static final int RECOVERY_STUN_TICKS = 20;
    /**
     * The multiplier is originalTargetCount times 0.1, clamped to 0.75..1.2: three targets give
     * 0.75 and nine give 0.9.
     */
    private static final float FURIOSO_DAMAGE_PER_TARGET = 0.1F;
    private static final float FURIOSO_MIN_TARGET_MULTIPLIER = 0.75F;
    private static final float FURIOSO_MAX_TARGET_MULTIPLIER = 1.2F;

    /**
     * Each precondition returns silently with no feedback: no entry in ACTIVE yet, a CaduceusItem
     * with a tag in the m_21205_ stack, a procuration count of at least 9, and at least one
     * target.
     */
    public static void tryStart(ServerPlayer player) {
        if (isActive(player)) {
            return;
        }

        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof CaduceusItem)) {
            return;
        }

        CompoundTag caduceusTag = stack.m_41783_();
        if (caduceusTag == null) {
            return;
        }

        int currentProcurationCount = CaduceusItem.getProcurationCount(stack);
        if (currentProcurationCount < 9) {
            return;
        }

        List<LivingEntity> targets = findFuriosoTargets(player);
        if (targets.isEmpty()) {
            return;
        }

        List<UUID> targetIds = new ArrayList<>();
        for (LivingEntity target : targets) {
            targetIds.add(target.m_20148_());
        }

        // originalTargetCount is fixed here and keeps scaling damage even after some targets die.
        FuriosoState state = new FuriosoState(
                player.m_20148_(),
                targetIds,
                targetIds.size(),
                player.m_20068_(),
                player.m_150109_().f_35977_
        );

        // The lock starts at the player's current position, and tickPlayerLock holds them there
        // until the first hit moves the lock.
        state.lockX = player.m_20185_();
        state.lockY = player.m_20186_();
        state.lockZ = player.m_20189_();

        ACTIVE.put(player.m_20148_(), state);

        beginPlayerLock(player);
        IndexPrescriptModPacketHandler.sendToPlayer(
                new SetFuriosoActiveS2CPacket(true),
                player
        );
    }

    public static boolean isActive(Player player) {
        return ACTIVE.containsKey(player.m_20148_());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            serverTick(event.getServer());
        }
    }

    /**
     * Uses an explicit iterator so that entries can be removed while the map is being walked.
     */
    public static void serverTick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, FuriosoState>> iterator = ACTIVE.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, FuriosoState> entry = iterator.next();
            FuriosoState state = entry.getValue();

            ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
            // If the player is not found, the entry is dropped without restorePlayer, so no tags
            // are reset and no inactive packet is sent.
            if (player == null) {
                iterator.remove();
                continue;
            }

            ServerLevel level = player.m_284548_();

            // The lock is reapplied in every phase, including recovery, before the counters
            // advance.
            tickPlayerLock(player, state);
            state.elapsedTicks++;
            state.phaseTicks++;

            if (state.phase == FuriosoState.Phase.WINDUP) {
                if (state.phaseTicks >= WINDUP_TICKS) {
                    state.phase = FuriosoState.Phase.ATTACKING;
                    state.phaseTicks = 0;
                    state.nextAttackTimer = 0;
                }
                continue;
            }

            if (state.phase == FuriosoState.Phase.ATTACKING) {
                // Limits the sequence to nine hits even when there are fewer targets, because
                // targets are chosen again at random for each hit and can repeat.
                if (state.attackIndex >= 9) {
                    state.phase = FuriosoState.Phase.RECOVERY;
                    state.phaseTicks = 0;
                    continue;
                }

                if (state.nextAttackTimer > 0) {
                    state.nextAttackTimer--;
                    continue;
                }

                LivingEntity target = getNextValidTarget(level, state);
                // If every stored target is dead or gone, the sequence skips the remaining hits
                // and goes straight to recovery.
                if (target == null) {
                    state.phase = FuriosoState.Phase.RECOVERY;
                    state.phaseTicks = 0;
                    continue;
                }

                performAttack(player, target, state);
                state.attackIndex++;
                state.nextAttackTimer = TICKS_BETWEEN_ATTACKS;
                continue;
            }

            if (state.phase == FuriosoState.Phase.RECOVERY) {
                if (state.phaseTicks >= RECOVERY_STUN_TICKS) {
                    // The entry is removed before finish runs, so isActive is already false while
                    // the player is being restored.
                    iterator.remove();
                    finish(player, state);
                }
            }
        }
    }

    /**
     * Reapplies the flags set by beginPlayerLock, forces the hotbar slot back to the one saved at
     * start, and sends the lock coordinates together with the player's current rotation through
     * f_8906_.m_9774_.
     */
    private static void tickPlayerLock(ServerPlayer player, FuriosoState state) {
        player.m_20242_(true);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        player.m_183634_();
        player.f_19864_ = true;

        player.m_150109_().f_35977_ = state.lockedHotbarSlot;
        player.f_8906_.m_9774_(
                state.lockX,
                state.lockY,
                state.lockZ,
                player.m_146908_(),
                player.m_146909_()
        );
    }

    /**
     * Resolves each stored UUID in the given level and keeps only entities that are living and
     * pass the same two liveness checks as isValidFuriosoTarget. It then picks one uniformly at
     * random, so the same target can be hit twice in a row. Returns null when none remain.
     */
    public static LivingEntity getNextValidTarget(ServerLevel level, FuriosoState state) {
        List<LivingEntity> validTargets = new ArrayList<>();

        for (UUID targetId : state.targetIds) {
            Entity entity = level.m_8791_(targetId);

            if (entity instanceof LivingEntity living
                    && living.m_6084_()
                    && !living.m_213877_()) {
                validTargets.add(living);
            }
        }

        if (validTargets.isEmpty()) {
            return null;
        }

        return validTargets.get(level.f_46441_.m_188503_(validTargets.size()));
    }

    /**
     * Stops a sequence from outside this class. It does nothing if the player has no entry, and
     * otherwise removes the entry itself, unlike finish, whose caller has already removed it.
     */
    public static void end(ServerPlayer player) {
        FuriosoState state = ACTIVE.remove(player.m_20148_());

        if (state == null) {
            return;
        }

        restorePlayer(player, state);
    }

    private static void finish(ServerPlayer player, FuriosoState state) {
        restorePlayer(player, state);
    }

    /**
     * Clears the same movement flags that the lock sets. The caduceus and pager offsets are reset
     * before the client is told the sequence is inactive.
     */
    private static void restorePlayer(ServerPlayer player, FuriosoState state) {
        player.m_20242_(false);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        player.m_20095_();
        player.f_19864_ = true;

        resetTimersAfterFurioso(player);

        IndexPrescriptModPacketHandler.sendToPlayer(
                new SetFuriosoActiveS2CPacket(false),
                player
        );
    }

    private static void beginPlayerLock(ServerPlayer player) {
        player.m_20242_(true);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        player.m_20095_();
        player.f_19864_ = true;
    }

    /**
     * Puts the pager target first when it is valid and m_20280_ to it is below 50. That check does
     * not use the 30-block hostile range. The remaining slots are filled from the shuffled hostile
     * list, with addedTargets skipping the pager target if it shows up again. For example, a pager
     * target plus twelve hostiles gives the pager target and eight random hostiles.
     */
    private static List<LivingEntity> findFuriosoTargets(ServerPlayer player) {
        List<LivingEntity> targets = new ArrayList<>();
        Set<UUID> addedTargets = new HashSet<>();

        LivingEntity pagerTarget = getCurrentPagerTarget(player);

        if (pagerTarget != null
                && isValidFuriosoTarget(player, pagerTarget)
                && player.m_20280_(pagerTarget) < 50.0D) {
            targets.add(pagerTarget);
            addedTargets.add(pagerTarget.m_20148_());
        }

        List<LivingEntity> combatTargets = PrescriptPagerCombatHandler.getHostileLivingEntitiesWithinRange(
                player,
                FURIOSO_COMBAT_TARGET_RANGE
        );

        Collections.shuffle(combatTargets);

        for (LivingEntity target : combatTargets) {
            if (targets.size() >= 9) {
                break;
            }

            if (!isValidFuriosoTarget(player, target)) {
                continue;
            }

            if (addedTargets.contains(target.m_20148_())) {
                continue;
            }

            targets.add(target);
            addedTargets.add(target.m_20148_());
        }

        return targets;
    }

    /**
     * Picks a random angle and moves the player to a point 1.75 blocks from the target
     * horizontally and 0.1 higher. An angle of 0 gives an offset of (+1.75, 0.1, 0).
     */
    private static void performAttack(ServerPlayer player, LivingEntity target, FuriosoState state) {
        Vec3 targetPos = target.m_20182_();

        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0D;
        double distanceFromTarget = 1.75D;

        double offsetX = Math.cos(angle) * distanceFromTarget;
        double offsetZ = Math.sin(angle) * distanceFromTarget;

        Vec3 teleportPos = targetPos.m_82520_(offsetX, 0.1D, offsetZ);

        player.m_264318_(
                player.m_284548_(),
                teleportPos.f_82479_,
                teleportPos.f_82480_,
                teleportPos.f_82481_,
                Set.of(),
                player.m_146908_(),
                player.m_146909_()
        );

        // The lock moves to the new spot; otherwise the next tickPlayerLock would pull the player
        // back to where they were before.
        state.lockX = teleportPos.f_82479_;
        state.lockY = teleportPos.f_82480_;
        state.lockZ = teleportPos.f_82481_;

        lookAt(player, target);

        player.m_21011_(InteractionHand.MAIN_HAND, true);

        // The form for this hit is written to the held caduceus before damage is dealt, and the
        // same form sets the base damage.
        CaduceusForms hitForm = getFuriosoFormForHit(player, state);
        CaduceusItem.setCurrentForm(player.m_21205_(), hitForm);

        player.m_150109_().m_6596_();
        player.f_36096_.m_38946_();

        ItemStack pager = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        CompoundTag pagerTag = pager.m_41784_();

        float damage = calculateFuriosoDamage(state, hitForm, pagerTag);
        target.m_6469_(player.m_269291_().m_269075_(player), damage);
    }

    /**
     * Returns null unless the primary pager is non-empty, has a tag, has "pagerActive" set, and
     * its "pagerTarget" UUID resolves to a living entity in the player's level.
     */
    private static LivingEntity getCurrentPagerTarget(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        ItemStack pager = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        if (pager.m_41619_()) {
            return null;
        }

        CompoundTag tag = pager.m_41783_();
        if (tag == null) {
            return null;
        }

        if (!tag.m_128471_("pagerActive") || !tag.m_128403_("pagerTarget")) {
            return null;
        }

        UUID targetId = tag.m_128342_("pagerTarget");
        Entity entity = level.m_8791_(targetId);

        if (entity instanceof LivingEntity living) {
            return living;
        }

        return null;
    }

    private static void lookAt(ServerPlayer player, Entity target) {
        Vec3 from = player.m_146892_();
        Vec3 to = target.m_146892_();

        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;

        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // Subtracting 90 turns the atan2 angle into the yaw used here. A target straight along +z
        // (dx 0, dz 1) gives 90 − 90 = 0, and one along +x gives −90.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        // The result is negated so that a target above gives a negative pitch: dy 1 over a
        // horizontal distance of 1 gives −45.
        float pitch = (float) -(Math.atan2(dy, horizontalDistance) * (180.0D / Math.PI));

        player.m_146922_(yaw);
        player.m_146926_(pitch);
        // Both of these fields are set to the new yaw as well, and the rotation is then sent with
        // the player's unchanged position.
        player.f_20885_ = yaw;
        player.f_20883_ = yaw;

        player.f_8906_.m_9774_(
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                yaw,
                pitch
        );
    }

    /**
     * Rejects the player themself, entities that fail m_6084_ or pass m_213877_, armor stands, and
     * players for whom m_7500_ or m_5833_ is true.
     */
    private static boolean isValidFuriosoTarget(ServerPlayer player, LivingEntity entity) {
        if (entity == player) {
            return false;
        }

        if (!entity.m_6084_()) {
            return false;
        }

        if (entity.m_213877_()) {
            return false;
        }

        if (entity instanceof ArmorStand) {
            return false;
        }

        if (entity instanceof Player targetPlayer && (targetPlayer.m_7500_() || targetPlayer.m_5833_())) {
            return false;
        }

        return true;
    }

    private static CaduceusForms getFuriosoFormForHit(ServerPlayer player, FuriosoState state) {
        // The ninth hit (index 8) is always SCYTHE. Every other hit draws uniformly from all nine
        // forms, SCYTHE included.
        if (state.attackIndex == 8) {
            return CaduceusForms.SCYTHE;
        }

        CaduceusForms[] forms = {
                CaduceusForms.HATCHET,
                CaduceusForms.STILETTO,
                CaduceusForms.BASTARD_SWORD,
                CaduceusForms.RAPIER,
                CaduceusForms.HAMMER,
                CaduceusForms.GREATSWORD,
                CaduceusForms.LANCE,
                CaduceusForms.WHIP,
                CaduceusForms.SCYTHE
        };

        return forms[player.m_217043_().m_188503_(forms.length)];
    }

    /**
     * Example: a HAMMER hit (18.5) with five targets uses a multiplier of 0.75. A pager with 30
     * completed and 2 failed prescripts has weight 24, which adds 0.04, so the hit does 18.5 ×
     * 0.79 = 14.615. The final SCYTHE hit starts at 23.5 × 1.5 = 35.25.
     */
    private static float calculateFuriosoDamage(FuriosoState state, CaduceusForms form, CompoundTag pagerTags) {
        float targetCountMultiplier =
                Math.min(Math.max(state.originalTargetCount * FURIOSO_DAMAGE_PER_TARGET, FURIOSO_MIN_TARGET_MULTIPLIER), FURIOSO_MAX_TARGET_MULTIPLIER);

        float damage = switch (form) {
            case HATCHET -> 13.5f;
            case STILETTO -> 12.25f;
            case BASTARD_SWORD -> 16f;
            case RAPIER -> 14.75f;
            case HAMMER -> 18.5f;
            case GREATSWORD -> 19.75f;
            case LANCE -> 21f;
            case WHIP -> 17.25f;
            case SCYTHE -> 23.5f;
            default -> 16f;
        };

        if (state.attackIndex == 8) {
            damage *= 1.5f;
        }

        int chanceWeight = pagerTags.m_128451_("completedPrescripts") - 3 * pagerTags.m_128451_("failedPrescripts");
        // The bonus is added to the target multiplier, not multiplied with it. A weight of 20 or
        // less adds nothing.
        float prescriptBonusMultiplier = Math.max(0, chanceWeight - 20) * 0.01f;

        return damage * (targetCountMultiplier + prescriptBonusMultiplier);
    }

    /**
     * Rolls a new random form and clears procurationBitMask. It also sets the caduceus and pager
     * offsets to gameTime modulo their intervals, so their timing cycles restart from the current
     * tick.
     */
    private static void resetTimersAfterFurioso(ServerPlayer player) {
        long gameTime = player.m_9236_().m_46467_();

        ItemStack caduceus = player.m_21205_();

        if (caduceus.m_41720_() instanceof CaduceusItem) {
            CompoundTag caduceustags = caduceus.m_41784_();
            CaduceusItem.setCurrentForm(caduceus, CaduceusItem.determineRandomForm(player.m_9236_()));
            caduceustags.m_128405_("procurationBitMask", 0);
            caduceustags.m_128356_("caduceusOffset", gameTime % CaduceusItem.CADUCEUS_SWAP_INTERVAL);
        }

        ItemStack pager = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        if (!pager.m_41619_()) {
            CompoundTag pagerTag = pager.m_41784_();

            pagerTag.m_128356_("pagerSelectionOffset", gameTime % PrescriptPagerItem.PAGER_SELECTION_INTERVAL);
        }

        player.m_150109_().m_6596_();
        player.f_36096_.m_38946_();
    }
}
