/*
 * On logout, drops the player's combat data held by the combat handler and resets the targeting
 * state on their first active pager. A later login then starts with no target, a zero selection
 * offset and no recent-combat tick. Completed and failed counts are left on the tag.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PrescriptPagerLogoutClear {

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {

        // Only server-side players hold combat data and pager tags that need clearing.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return; //exit if not serverPlayer

        // Clear internal combat data
        PrescriptPagerCombatHandler.removePlayerCombatData(serverPlayer);

        ItemStack playerPager = PrescriptPagerCombatHandler.findFirstActivePager(serverPlayer);

        if (!playerPager.m_41619_()) {

            CompoundTag prescriptPagerTag = playerPager.m_41783_();

            if (prescriptPagerTag != null) {
                if (prescriptPagerTag.m_128441_("pagerTarget")) {
                    prescriptPagerTag.m_128473_("pagerTarget");
                }
                prescriptPagerTag.m_128356_("pagerSelectionOffset", 0);
                prescriptPagerTag.m_128356_("lastPagerCombatTick", 0);
            }
        }
    }
}
