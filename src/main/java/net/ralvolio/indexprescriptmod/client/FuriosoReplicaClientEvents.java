/*
 * Client-side handlers on the Forge event bus. At the end of each client tick, every pending press
 * of the Furioso key sends one packet to the server. While ClientFuriosoState is active, the local
 * player's movement input is cleared on every input update and mouse scrolling is cancelled.
 */
package net.ralvolio.indexprescriptmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvolio.indexprescriptmod.ModKeyMappings;
import net.ralvolio.indexprescriptmod.network.FuriosoReplicaC2SPacket;
import net.ralvolio.indexprescriptmod.network.IndexPrescriptModPacketHandler;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FuriosoReplicaClientEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the key is polled once per tick rather than in both
        // phases.
        if (event.phase != TickEvent.Phase.END) return;

        // Each true result sends one packet, so several presses queued within one tick each reach
        // the server; the loop ends once the call returns false.
        while (ModKeyMappings.FURIOSO_REPLICA_KEY.m_90859_()) {
            IndexPrescriptModPacketHandler.sendToServer(new FuriosoReplicaC2SPacket());
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // Input updates can arrive before a local player exists, and no input is altered then.
        if (player == null) return;

        if (!ClientFuriosoState.isActive()) {
            return;
        }

        // The event fires on every input update, so these two numeric and two boolean fields must
        // be cleared each time for as long as the flag stays set.
        event.getInput().f_108566_ = 0;
        event.getInput().f_108567_ = 0;
        event.getInput().f_108572_ = false;
        event.getInput().f_108573_ = false;
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (!ClientFuriosoState.isActive()) {
            return;
        }

        // Cancelling stops the scroll from reaching the game while the flag is set.
        event.setCanceled(true);
    }
}
