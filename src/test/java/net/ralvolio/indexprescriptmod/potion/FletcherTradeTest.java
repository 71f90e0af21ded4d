/*
 * Samples the first fletcher trade 200 times and checks that every tipped-arrow offer carries a
 * potion with effects. No offer may carry any of the three erosion potions, and every offer keeps
 * fixed item costs, counts, uses, experience and price multiplier. The last check requires more
 * than one distinct potion across the samples.
 */
package net.ralvolio.indexprescriptmod.potion;

import static org.junit.jupiter.api.Assertions.*;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.trading.MerchantOffer;
import net.ralvolio.indexprescriptmod.HostTest;

class FletcherTradeTest extends HostTest {
    @Test
    void tippedArrowOffersNeverCarryErosion() {
        List<Potion> erosion = List.of(ModPotions.EROSION_POTION.get(), ModPotions.LONG_EROSION_POTION.get(),
                ModPotions.STRONG_EROSION_POTION.get());
        Set<Potion> offered = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            MerchantOffer offer = VillagerTrades.FLETCHER_TRADES.get(0).getOffer(player, level.f_46441_);
            Potion potion = PotionUtils.m_43579_(offer.result());
            // A potion whose effect list is empty also fails the check, not just the three erosion
            // potions.
            assertFalse(erosion.contains(potion) || potion.m_43488_().isEmpty());
            offered.add(potion);
            // Each offer has the same two costs (2 and 5 items), gives 5 result items, and has 12
            // uses, 30 experience and a 0.2 price multiplier.
            assertEquals(List.of(Items.f_42616_, 2, Items.f_42412_, 5, Items.f_42738_, 5, 12, 30, 0.2F),
                    List.of(offer.baseCostA().m_41720_(), offer.baseCostA().getCount(), offer.costB().m_41720_(),
                            offer.costB().getCount(), offer.result().m_41720_(), offer.result().getCount(),
                            offer.maxUses(), offer.xp(), offer.priceMultiplier()));
        }
        // More than one distinct potion must appear, so the erosion check cannot pass on a single
        // fixed potion.
        assertTrue(offered.size() > 1);
    }
}
