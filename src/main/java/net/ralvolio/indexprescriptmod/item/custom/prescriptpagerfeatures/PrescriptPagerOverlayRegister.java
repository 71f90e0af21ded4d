/*
 * Client-only mod-bus listener that registers the pager HUD and the caduceus procuration overlay
 * with Forge. Both go above all standard HUD layers, so each is drawn every frame after the
 * regular hud.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.CaduceusProcurationOverlay;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PrescriptPagerOverlayRegister {

    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        // Registers the pager and caduceus hud overlays, to be rendered above all current hud elements
        event.registerAboveAll("prescript_pager_overlay", PrescriptPagerHudOverlay.HUD);
        // Registered after the pager overlay, so it comes later in the above-all order and draws
        // over the pager counts wherever the two overlap.
        event.registerAboveAll("caduceus_procuration", CaduceusProcurationOverlay.HUD);
    }
}
