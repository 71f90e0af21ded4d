// Stand-in for Minecraft 1.20.1's Potions (host class): a few vanilla potions, registered on first use.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class Potions {
    /**
     * Only four potions here; the game registers every vanilla potion.
     */
    public static final Potion EMPTY = register("empty", new Potion());
    public static final Potion f_43602_ = register("awkward", new Potion());
    public static final Potion SWIFTNESS = register("swiftness", new Potion(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 0)));
    public static final Potion STRENGTH = register("strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 3600, 0)));

    private static Potion register(String name, Potion potion) {
        return BuiltInRegistries.f_256980_.register(new ResourceLocation(name), potion);
    }
}
