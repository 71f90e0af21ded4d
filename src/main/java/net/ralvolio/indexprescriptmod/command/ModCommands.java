/*
 * Registers both command trees, /procuration and /prescripts, with the server's dispatcher each
 * time the Forge bus fires the command registration event.
 */
package net.ralvolio.indexprescriptmod.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "indexprescriptmod")
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ProcurationCommand.register(event.getDispatcher());
        PrescriptsCommand.register(event.getDispatcher());
    }
}
