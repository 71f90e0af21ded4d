/*
 * Registers the mod's key mapping with the game on the client only: when the mod event bus fires
 * the key-mapping registration event, FURIOSO_REPLICA_KEY is handed to it so the game can list it
 * and the tick handler can poll it.
 */
package net.ralvolio.indexprescriptmod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeyMappings.FURIOSO_REPLICA_KEY);
    }
}
