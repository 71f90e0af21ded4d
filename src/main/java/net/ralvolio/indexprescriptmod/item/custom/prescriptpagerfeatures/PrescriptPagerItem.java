package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.ralvolio.indexprescriptmod.ModSounds;
import net.ralvolio.indexprescriptmod.client.ClientScreenHandler;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.FuriosoReplicaHandler;

public class PrescriptPagerItem extends Item {

    public static final long PAGER_SELECTION_INTERVAL = 450L; //tick total for pager target re-selection, -100 for pager beeping
    public static final float PAGER_DAMAGE_REQUIRED = 7.0F;
    public static final double PAGER_VALID_RANGE = 20.0; //search range for a pager target

    public PrescriptPagerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer) {
        super.m_7836_(pStack, pLevel, pPlayer);
        if (!pLevel.f_46443_) {
            createPagerTags(pStack);
        }
    }


    public static void createPagerTags(ItemStack pStack) {
        CompoundTag prescriptPagerTag = pStack.m_41784_();
        if (!prescriptPagerTag.m_128441_("pagerActive")) {
            prescriptPagerTag.m_128379_("pagerActive", true);
        }
        if (!prescriptPagerTag.m_128441_("pagerChannel")) {
            prescriptPagerTag.m_128359_("pagerChannel", "Hermes");
        }
        if (!prescriptPagerTag.m_128441_("pagerSelectionOffset")) {
            prescriptPagerTag.m_128356_("pagerSelectionOffset", 0);
        }
        if (!prescriptPagerTag.m_128441_("pagerDamageProgress")) {
            prescriptPagerTag.m_128350_("pagerDamageProgress", 0);
        }
        if (!prescriptPagerTag.m_128441_("completedPrescripts")) {
            prescriptPagerTag.m_128405_("completedPrescripts", 0);
        }
        if (!prescriptPagerTag.m_128441_("failedPrescripts")) {
            prescriptPagerTag.m_128405_("failedPrescripts", 0);
        }
        if (!prescriptPagerTag.m_128441_("lastPagerCombatTick")) {
            prescriptPagerTag.m_128356_("lastPagerCombatTick", 0);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.m_21120_(pUsedHand);

        if (!pLevel.m_5776_()) {
            createPagerTags(itemstack);
        }

        if (pLevel.m_5776_()) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientScreenHandler.openPrescriptPagerGui(pUsedHand));
        }

        return InteractionResultHolder.m_19092_(itemstack, pLevel.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("A pager that appears to carry the will of the Prescripts with it."));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }


    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {

        if (pEntity instanceof ServerPlayer pagerUser && !pLevel.m_5776_()) {

            ItemStack primaryPager = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(pagerUser);

            if (primaryPager != pStack) return;

            if (FuriosoReplicaHandler.isActive(pagerUser)) return;

            //clear expired hostile entries
            PrescriptPagerCombatHandler.clearExpiredEntries(pagerUser);

            //null handling to start pager data
            if (pStack.m_41783_() == null) {
                createPagerTags(pStack);
                pagerUser.m_150109_().m_6596_();
                pagerUser.f_36096_.m_38946_();
            }

            //pager buff check and handling
            if (pStack.m_41783_().m_128451_("completedPrescripts") >= 9 &&
            pagerUser.m_21205_().m_150930_(ModItems.CADUCEUS.get())) {
                applyPagerBuffs(pagerUser);
            }

            //client alert
            if (pLevel.m_46467_() % PAGER_SELECTION_INTERVAL ==
                    Math.floorMod(pStack.m_41783_().m_128454_("pagerSelectionOffset") - (PAGER_SELECTION_INTERVAL - 350L), PAGER_SELECTION_INTERVAL) &&
                    isCombatTagged(pagerUser, primaryPager)) {
                pagerUser.m_6330_(ModSounds.PAGER_BEEP.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
            }
            //pager evaluation and target update
            if (pLevel.m_46467_() % PAGER_SELECTION_INTERVAL ==
                    Math.floorMod(pStack.m_41783_().m_128454_("pagerSelectionOffset") - (PAGER_SELECTION_INTERVAL - 449L), PAGER_SELECTION_INTERVAL) &&
                    isCombatTagged(pagerUser, primaryPager)) {

                //at the end of each duration, evaluate whether the prescript failed, then pick a new target
                if (evaluateWhetherToFail(pStack, pLevel, pagerUser)) {
                    PrescriptPagerCombatHandler.failPrescript(pStack, pagerUser);
                }
                selectPagerTarget(pStack, pLevel, pagerUser);
            }
            else {
                //check for in combat check
                if (isCombatTagged(pagerUser, primaryPager)) {
                    //if offset not set or pager target no longer exists
                    boolean needsNewTarget = false;
                    CompoundTag pagerTag = pStack.m_41783_();
                    if (pagerTag != null && pagerTag.m_128441_("pagerTarget")) {
                        if (pLevel instanceof ServerLevel serverLevel) {
                            Entity entity = serverLevel.m_8791_(pagerTag.m_128342_("pagerTarget"));
                            if (!(entity instanceof LivingEntity livingEntity) ||
                                    !(livingEntity.m_6084_()) ||
                                    !(livingEntity.m_21223_() > 0)){
                                needsNewTarget = true;
                            }
                        }
                    } else {
                        //target null or def
                        needsNewTarget = true;
                    }
                    if (needsNewTarget) {
                        selectPagerTarget(pStack, pLevel, pagerUser);
                    }
                } else {
                    //clear pager data when not in combat
                    CompoundTag pagerTag = pStack.m_41783_();
                    if (pagerTag != null) {
                        pagerTag.m_128356_("lastPagerCombatTick", 0);
                        pagerTag.m_128473_("pagerTarget");
                        pagerTag.m_128356_("pagerSelectionOffset", 0);
                        pagerTag.m_128405_("completedPrescripts", 0);
                        pagerTag.m_128405_("failedPrescripts", 0);
                        pagerUser.m_150109_().m_6596_();
                        pagerUser.f_36096_.m_38946_();
                    }
                }
            }
        }
    }


    public static void selectPagerTarget(ItemStack pStack, Level pLevel, ServerPlayer pPlayer) {

        if (pStack.m_41783_() == null) {
            createPagerTags(pStack);
        }

        CompoundTag prescriptPagerTags = pStack.m_41783_();

        if (prescriptPagerTags == null) {
            return;
        }

        // one last sanity check for pager activity
        if (!prescriptPagerTags.m_128471_("pagerActive")) {
            if (prescriptPagerTags.m_128441_("pagerTarget")) {
                prescriptPagerTags.m_128473_("pagerTarget");
                prescriptPagerTags.m_128356_("pagerSelectionOffset", 0);
            }
            return;
        }

        // Second step of finding and instantiating a pager target, picks from the internal hostile group

        //clear stale hostiles hashmap
        PrescriptPagerCombatHandler.clearExpiredEntries(pPlayer);

        //get the internalHostiles hashmap
        PrescriptPagerCombatHandler.PagerUserCombatData combatData =
                PrescriptPagerCombatHandler.getPlayerCombatData(pPlayer);

        //if there are no hostiles, just return
        if (combatData == null || combatData.hostiles.isEmpty()) {
            //make sure a target does not exist
            if (prescriptPagerTags.m_128441_("pagerTarget")) {
                prescriptPagerTags.m_128473_("pagerTarget");
            }
            //update inventory
            pPlayer.m_150109_().m_6596_();
            pPlayer.f_36096_.m_38946_();
            return;
        }

        //create a valid bounding box as a pager target field
        AABB pagerTargetArea = pPlayer.m_20191_().m_82400_(PAGER_VALID_RANGE);

        //grab every entity in range matching a hostile hashmap entry
        List<LivingEntity> nearbyHostiles = pLevel.m_6443_(
                LivingEntity.class,
                pagerTargetArea,
                candidate ->
                        candidate.m_6084_() && candidate != pPlayer &&
                                combatData.hostiles.containsKey(candidate.m_20148_())
        );

        // lists for each type of nearby hostile in the internal hostiles hashmap
        List<Player> possiblePlayerTargets = new ArrayList<>();
        List<LivingEntity> possibleEntityTargets = new ArrayList<>();

        // add each nearby hostile to its own list
        for (LivingEntity entity : nearbyHostiles) {
            if (entity instanceof Player playerTarget) {
                possiblePlayerTargets.add(playerTarget);
            } else {
                possibleEntityTargets.add(entity);
            }
        }


        // pick a target from the available internal types: 75% chance to target a player, 25% chance to target a mob
        LivingEntity chosenTarget = null;
        boolean hasPlayers = !possiblePlayerTargets.isEmpty();
        boolean hasEntities = !possibleEntityTargets.isEmpty();

        if (hasPlayers && hasEntities) {
            if (pLevel.f_46441_.m_188501_() < 0.75f) {
                chosenTarget = possiblePlayerTargets.get(pLevel.f_46441_.m_188503_(possiblePlayerTargets.size()));
            } else {
                chosenTarget = possibleEntityTargets.get(pLevel.f_46441_.m_188503_(possibleEntityTargets.size()));
            }
        } else if (hasPlayers) {
            chosenTarget = possiblePlayerTargets.get(pLevel.f_46441_.m_188503_(possiblePlayerTargets.size()));
        } else if (hasEntities) {
            chosenTarget = possibleEntityTargets.get(pLevel.f_46441_.m_188503_(possibleEntityTargets.size())); //you got an entity
        }

        //if a target is selected, cycle the target
        if (chosenTarget != null) {

            prescriptPagerTags.m_128362_("pagerTarget", chosenTarget.m_20148_());
            prescriptPagerTags.m_128356_("pagerSelectionOffset", pLevel.m_46467_() % PAGER_SELECTION_INTERVAL);
        }
        //if no targets are selected, clear the tag as well
        //makes a nice little 'deagro' if the players out of range
        else if (prescriptPagerTags.m_128441_("pagerTarget")) {
            prescriptPagerTags.m_128473_("pagerTarget");
            prescriptPagerTags.m_128356_("pagerSelectionOffset", 0);
        }
        //update the inventory
        pPlayer.m_150109_().m_6596_();
        pPlayer.f_36096_.m_38946_();
        return;
    }

    public static boolean isCombatTagged(ServerPlayer player, ItemStack pStack) {
        CompoundTag pagerTag = pStack.m_41783_();
        return PrescriptPagerCombatHandler.isPlayerInCombat(player) ||
                (player.m_9236_().m_46467_()
                        - 1200L) <= pagerTag.m_128454_("lastPagerCombatTick");
    }

    public static boolean evaluateWhetherToFail(ItemStack pStack, Level pLevel, ServerPlayer player) {

        CompoundTag pagerTag = pStack.m_41783_();

        if (pagerTag == null) {
            createPagerTags(pStack);
            pagerTag = pStack.m_41783_();
        }

        // Check if
        // there is even a valid target, exit with false if none
        if (!pagerTag.m_128441_("pagerTarget")) {
            return false;
        }

        // A valid target exists, check if it is STILL around: make a
        // bounding box around the player as our area to check for the UUID
        UUID pagerTargetUUID = pagerTag.m_128342_("pagerTarget");

        AABB pagerSelectionRange = player.m_20191_().m_82400_(PAGER_VALID_RANGE);
        List<LivingEntity> matchingTargets = pLevel.m_6443_(
                LivingEntity.class,
                pagerSelectionRange,
                entity -> entity.m_6084_()
                        && entity != player
                        && entity.m_20148_().equals(pagerTargetUUID)
        );

        // Target still alive and nearby: the prescript was not carried out, return true.
        // Target gone: return false, no failure.
        return !matchingTargets.isEmpty();
    }

    //applies the buffs granted once 9 prescripts are completed
    public static void applyPagerBuffs(ServerPlayer player) {
        //Apply strength and haste
        // Duration is in ticks. 20 ticks = 1 sec. 1200 ticks = 60 seconds (1 minute).
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1200, 0, true, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1200, 0, true, false, true));
    }
}
