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
    public static final Float PAGER_DAMAGE_REQUIRED = 7.0F;
    public static final double PAGER_VALID_RANGE = 20.0; //search range for a pager target

    public PrescriptPagerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void onCraftedBy(ItemStack pStack, Level pLevel, Player pPlayer) {
        super.onCraftedBy(pStack, pLevel, pPlayer);
        if (!pLevel.isClientSide) {
            createPagerTags(pStack);
        }
    }


    public static void createPagerTags(ItemStack pStack) {
        CompoundTag prescriptPagerTag = pStack.getOrCreateTag();
        if (!prescriptPagerTag.contains("pagerActive")) {
            prescriptPagerTag.putBoolean("pagerActive", true);
        }
        if (!prescriptPagerTag.contains("pagerChannel")) {
            prescriptPagerTag.putString("pagerChannel", "Hermes");
        }
        if (!prescriptPagerTag.contains("pagerSelectionOffset")) {
            prescriptPagerTag.putLong("pagerSelectionOffset", 0);
        }
        if (!prescriptPagerTag.contains("pagerDamageProgress")) {
            prescriptPagerTag.putFloat("pagerDamageProgress", 0);
        }
        if (!prescriptPagerTag.contains("completedPrescripts")) {
            prescriptPagerTag.putInt("completedPrescripts", 0);
        }
        if (!prescriptPagerTag.contains("failedPrescripts")) {
            prescriptPagerTag.putInt("failedPrescripts", 0);
        }
        if (!prescriptPagerTag.contains("lastPagerCombatTick")) {
            prescriptPagerTag.putLong("lastPagerCombatTick", 0);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pUsedHand);

        if (!pLevel.isClientSide()) {
            createPagerTags(itemstack);
        }

        if (pLevel.isClientSide()) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientScreenHandler.openPrescriptPagerGui(pUsedHand));
        }

        return InteractionResultHolder.success(itemstack, pLevel.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.literal("A pager that appears to carry the will of the Prescripts with it."));
        super.appendHoverText(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }


    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {

        if (pEntity instanceof ServerPlayer pagerUser && !pLevel.isClientSide()) {

            ItemStack primaryPager = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(pagerUser);

            if (primaryPager != pStack) return;

            if (FuriosoReplicaHandler.isActive(pagerUser)) return;

            //clear expired hostile entries
            PrescriptPagerCombatHandler.clearExpiredEntries(pagerUser);

            //null handling to start pager data
            if (pStack.getTag() == null) {
                createPagerTags(pStack);
                pagerUser.getInventory().setChanged();
                pagerUser.containerMenu.broadcastChanges();
            }

            //pager buff check and handling
            if (pStack.getTag().getInt("completedPrescripts") >= 9 &&
            pagerUser.getMainHandItem().is(ModItems.CADUCEUS.get())) {
                applyPagerBuffs(pagerUser);
            }

            //client alert
            if (pLevel.getGameTime() % PAGER_SELECTION_INTERVAL ==
                    pStack.getTag().getLong("pagerSelectionOffset") - (PAGER_SELECTION_INTERVAL - 350L) &&
                    isCombatTagged(pagerUser, primaryPager)) {
                pagerUser.playNotifySound(ModSounds.PAGER_BEEP.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
            }
            //pager evaluation and target update
            if (pLevel.getGameTime() % PAGER_SELECTION_INTERVAL ==
                    pStack.getTag().getLong("pagerSelectionOffset") - (PAGER_SELECTION_INTERVAL - 449L) &&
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
                    CompoundTag pagerTag = pStack.getTag();
                    if (pagerTag != null && pagerTag.contains("pagerTarget")) {
                        if (pLevel instanceof ServerLevel serverLevel) {
                            Entity entity = serverLevel.getEntity(pagerTag.getUUID("pagerTarget"));
                            if (!(entity instanceof LivingEntity livingEntity) ||
                                    !(livingEntity.isAlive()) ||
                                    !(livingEntity.getHealth() > 0)){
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
                    CompoundTag pagerTag = pStack.getTag();
                    if (pagerTag != null) {
                        pagerTag.putLong("lastPagerCombatTick", 0);
                        pagerTag.remove("pagerTarget");
                        pagerTag.putLong("pagerSelectionOffset", 0);
                        pagerTag.putInt("completedPrescripts", 0);
                        pagerTag.putInt("failedPrescripts", 0);
                        pagerUser.getInventory().setChanged();
                        pagerUser.containerMenu.broadcastChanges();
                    }
                }
            }
        }
    }


    public static void selectPagerTarget(ItemStack pStack, Level pLevel, ServerPlayer pPlayer) {

        if (pStack.getTag() == null) {
            createPagerTags(pStack);
        }

        CompoundTag prescriptPagerTags = pStack.getTag();

        if (prescriptPagerTags == null) {
            return;
        }

        // one last sanity check for pager activity
        if (!prescriptPagerTags.getBoolean("pagerActive")) {
            if (prescriptPagerTags.contains("pagerTarget")) {
                prescriptPagerTags.remove("pagerTarget");
                prescriptPagerTags.putLong("pagerSelectionOffset", 0);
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
            if (prescriptPagerTags.contains("pagerTarget")) {
                prescriptPagerTags.remove("pagerTarget");
            }
            //update inventory
            pPlayer.getInventory().setChanged();
            pPlayer.containerMenu.broadcastChanges();
            return;
        }

        //create a valid bounding box as a pager target field
        AABB pagerTargetArea = pPlayer.getBoundingBox().inflate(PAGER_VALID_RANGE);

        //grab every entity in range matching a hostile hashmap entry
        List<LivingEntity> nearbyHostiles = pLevel.getEntitiesOfClass(
                LivingEntity.class,
                pagerTargetArea,
                candidate ->
                        candidate.isAlive() && candidate != pPlayer &&
                                combatData.hostiles.containsKey(candidate.getUUID())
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
            if (pLevel.random.nextFloat() < 0.75f) {
                chosenTarget = possiblePlayerTargets.get(pLevel.random.nextInt(possiblePlayerTargets.size()));
            } else {
                chosenTarget = possibleEntityTargets.get(pLevel.random.nextInt(possibleEntityTargets.size()));
            }
        } else if (hasPlayers) {
            chosenTarget = possiblePlayerTargets.get(pLevel.random.nextInt(possiblePlayerTargets.size()));
        } else if (hasEntities) {
            chosenTarget = possibleEntityTargets.get(pLevel.random.nextInt(possibleEntityTargets.size())); //you got an entity
        }

        //if a target is selected, cycle the target
        if (chosenTarget != null) {

            prescriptPagerTags.putUUID("pagerTarget", chosenTarget.getUUID());
            prescriptPagerTags.putLong("pagerSelectionOffset", pLevel.getGameTime() % PAGER_SELECTION_INTERVAL);
        }
        //if no targets are selected, clear the tag as well
        //makes a nice little 'deagro' if the players out of range
        else if (prescriptPagerTags.contains("pagerTarget")) {
            prescriptPagerTags.remove("pagerTarget");
            prescriptPagerTags.putLong("pagerSelectionOffset", 0);
        }
        //update the inventory
        pPlayer.getInventory().setChanged();
        pPlayer.containerMenu.broadcastChanges();
        return;
    }

    public static boolean isCombatTagged(ServerPlayer player, ItemStack pStack) {
        CompoundTag pagerTag = pStack.getTag();
        return PrescriptPagerCombatHandler.isPlayerInCombat(player) ||
                (player.level().getGameTime()
                        - 1200L) <= pagerTag.getLong("lastPagerCombatTick");
    }

    public static boolean evaluateWhetherToFail(ItemStack pStack, Level pLevel, ServerPlayer player) {

        CompoundTag pagerTag = pStack.getTag();

        if (pagerTag == null) {
            createPagerTags(pStack);
            pagerTag = pStack.getTag();
        }

        // Check if
        // there is even a valid target, exit with false if none
        if (!pagerTag.contains("pagerTarget")) {
            return false;
        }

        // A valid target exists, check if it is STILL around: make a
        // bounding box around the player as our area to check for the UUID
        UUID pagerTargetUUID = pagerTag.getUUID("pagerTarget");

        AABB pagerSelectionRange = player.getBoundingBox().inflate(PAGER_VALID_RANGE);
        List<LivingEntity> matchingTargets = pLevel.getEntitiesOfClass(
                LivingEntity.class,
                pagerSelectionRange,
                entity -> entity.isAlive()
                        && entity != player
                        && entity.getUUID().equals(pagerTargetUUID)
        );

        // Target still alive and nearby: the prescript was not carried out, return true.
        // Target gone: return false, no failure.
        return !matchingTargets.isEmpty();
    }

    //applies the buffs granted once 9 prescripts are completed
    public static void applyPagerBuffs(ServerPlayer player) {
        //Apply strength and haste
        // Duration is in ticks. 20 ticks = 1 sec. 1200 ticks = 60 seconds (1 minute).
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 1200, 0, true, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 1200, 0, true, false, true));
    }
}
