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

        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return; //exit if not serverPlayer

        // Clear internal combat data
        PrescriptPagerCombatHandler.removePlayerCombatData(serverPlayer);

        ItemStack playerPager = PrescriptPagerCombatHandler.findFirstActivePager(serverPlayer);

        if (!playerPager.isEmpty()) {

            CompoundTag prescriptPagerTag = playerPager.getTag();

            if (prescriptPagerTag != null) {
                if (prescriptPagerTag.contains("pagerTarget")) {
                    prescriptPagerTag.remove("pagerTarget");
                }
                prescriptPagerTag.putLong("pagerSelectionOffset", 0);
                prescriptPagerTag.putLong("lastPagerCombatTick", 0);
            }
        }
    }
}
