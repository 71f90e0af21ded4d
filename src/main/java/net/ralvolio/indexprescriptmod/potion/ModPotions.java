/*
 * Declares the three erosion potions in a deferred register under the indexprescriptmod namespace.
 * POTIONS must be registered to the mod event bus so the entries exist before any get() call. Each
 * potion wraps one ModEffects.EROSION instance with its own duration and amplifier.
 */
package net.ralvolio.indexprescriptmod.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.ralvolio.indexprescriptmod.effect.ModEffects;

public class ModPotions {

    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, "indexprescriptmod");

    /**
     * 1200 ticks is 60 seconds at 20 ticks per second, with amplifier 1.
     */
    public static final RegistryObject<Potion> EROSION_POTION =
            POTIONS.register("erosion", () -> new Potion(new MobEffectInstance(ModEffects.EROSION.get(), 1200, 1)));

    /**
     * 1800 ticks (90 seconds) at the same amplifier 1.
     */
    public static final RegistryObject<Potion> LONG_EROSION_POTION =
            POTIONS.register("long_erosion", () -> new Potion(new MobEffectInstance(ModEffects.EROSION.get(), 1800, 1)));

    /**
     * Shorter at 600 ticks (30 seconds), but amplifier 2 is one level above the other two.
     */
    public static final RegistryObject<Potion> STRONG_EROSION_POTION =
            POTIONS.register("strong_erosion", () -> new Potion(new MobEffectInstance(ModEffects.EROSION.get(), 600, 2)));


}
