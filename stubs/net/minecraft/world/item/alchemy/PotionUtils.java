// Stand-in for Minecraft 1.20.1's PotionUtils (host class): the potion is the "Potion" tag's registry name.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        // Writes even the empty potion; the game removes the tag key for it instead.
        stack.m_41784_().m_128359_("Potion", BuiltInRegistries.f_256980_.getKey(potion).toString());
        return stack;
    }

    public static Potion m_43579_(ItemStack stack) {
        if (stack.m_41783_() == null || !stack.m_41783_().m_128441_("Potion")) return Potions.EMPTY;
        Potion potion = BuiltInRegistries.f_256980_.getValue(new ResourceLocation(stack.m_41783_().m_128461_("Potion")));
        return potion == null ? Potions.EMPTY : potion;
    }
}
