/*
 * Declares the mod's two sound events through a deferred register, so each SoundEvent is built
 * only when the registry fires, with an id under the mod namespace that matches its registry name.
 * register must be given the mod event bus during setup, or neither RegistryObject ever resolves.
 */
package net.ralvolio.indexprescriptmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.f_256840_, "indexprescriptmod");

    public static final RegistryObject<SoundEvent> PRESCRIPT_COMPLETE =
            SOUND_EVENTS.register("prescript_complete",
                    () -> SoundEvent.m_262824_(new ResourceLocation("indexprescriptmod", "prescript_complete")));

    public static final RegistryObject<SoundEvent> PAGER_BEEP =
            SOUND_EVENTS.register("pager_beep",
                    () -> SoundEvent.m_262824_(new ResourceLocation("indexprescriptmod", "pager_beep")));

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
