// Stand-in for Minecraft 1.20.1's PotionBrewing (host class): which of the stand-in's potions a vanilla mix brews.
package net.minecraft.world.item.alchemy;

import java.util.List;

public class PotionBrewing {
    private static final List<Potion> MIX_RESULTS = List.of(Potions.f_43602_, Potions.SWIFTNESS, Potions.STRENGTH);

    /** isBrewablePotion: whether some mix gives this potion. */
    public static boolean m_43511_(Potion potion) {
        return MIX_RESULTS.contains(potion);
    }
}
