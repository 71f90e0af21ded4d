/*
 * When a server player dies, this clears that player's pager combat data and then checks every
 * inventory index for Caduceus and Prescript Pager stacks, rewriting their saved state to
 * defaults. The two reset methods write straight into each stack's existing tag. The three calls
 * at the end of onPlayerDeath run only after every stack has been rewritten.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.CaduceusForms;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerCombatHandler;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerDeathResetHandler {
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Deaths of non-players, and of players that are not ServerPlayer instances, return here,
        // so nothing is reset for them.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Clear this player's pager combat data
        PrescriptPagerCombatHandler.removePlayerCombatData(player);

        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }

            if (stack.m_150930_(ModItems.CADUCEUS.get())) {
                resetCaduceus(stack);
            }

            if (stack.m_150930_(ModItems.PRESCRIPT_PAGER.get())) {
                resetPrescriptPager(stack);
            }
        }

        inventory.m_6596_();
        player.f_36095_.m_38946_();
        player.f_36096_.m_38946_();
    }

    /**
     * Puts the Caduceus back in its INACTIVE form and zeroes its offset, bitmask and pity
     * counters. A stack with no tag is left as it is and is not given one.
     */
    public static void resetCaduceus(ItemStack pStack) {
        CompoundTag caduceusTag = pStack.m_41783_();
        if (caduceusTag == null) {
            return;
        }

        caduceusTag.m_128379_("caduceusActive", false);
        caduceusTag.m_128356_("caduceusOffset", 0L);
        caduceusTag.m_128405_("procurationBitMask", 0);
        // The form is stored as the enum constant's name string, so renaming a CaduceusForms
        // constant changes the value written here.
        caduceusTag.m_128359_("caduceusForm", CaduceusForms.INACTIVE.name());
        caduceusTag.m_128405_("procurationPity", 0);
    }

    /**
     * Zeroes the pager's offset, damage progress, prescript counters and last combat tick. Like
     * resetCaduceus, it does nothing when the stack carries no tag.
     */
    public static void resetPrescriptPager(ItemStack pStack) {
        CompoundTag pagerTag = pStack.m_41783_();
        if (pagerTag == null) {
            return;
        }

        pagerTag.m_128356_("pagerSelectionOffset", 0L);
        pagerTag.m_128350_("pagerDamageProgress", 0f);
        pagerTag.m_128405_("completedPrescripts", 0);
        pagerTag.m_128405_("failedPrescripts", 0);
        pagerTag.m_128356_("lastPagerCombatTick", 0L);

        // The target is deleted, not zeroed, so after a death the tag has no pagerTarget key at
        // all.
        if (pagerTag.m_128441_("pagerTarget")) {
            pagerTag.m_128473_("pagerTarget");
        }
    }
}
