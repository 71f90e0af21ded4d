/*
 * Registers the mod's one mob effect, erosion, through a Forge deferred register under the
 * indexprescriptmod namespace; MOB_EFFECTS must be attached to the mod event bus before
 * EROSION.get() can return the effect.
 */
package net.ralvolio.indexprescriptmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.ralvolio.indexprescriptmod.effect.custom.ErosionEffect;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "indexprescriptmod");

    public static final RegistryObject<MobEffect> EROSION =
            MOB_EFFECTS.register("erosion", ErosionEffect::new);
}
