// Stand-in for Minecraft 1.20.1's VillagerTrades (host class): the fletcher's tipped-arrow trade.
package net.minecraft.world.entity.npc;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }

    /**
     * A single flat list here; the game keeps each profession's trades in a map by villager level.
     */
    public static final List<ItemListing> FLETCHER_TRADES =
            List.of(new TippedArrowForItemsAndEmeralds(Items.f_42412_, 5, Items.f_42738_, 5, 2, 12, 30));

    static class TippedArrowForItemsAndEmeralds implements ItemListing {
        private final Item fromItem, toItem;
        private final int fromCount, toCount, emeraldCost, maxUses, villagerXp;

        TippedArrowForItemsAndEmeralds(Item fromItem, int fromCount, Item toItem, int toCount, int emeraldCost, int maxUses, int villagerXp) {
            this.fromItem = fromItem;
            this.fromCount = fromCount;
            this.toItem = toItem;
            this.toCount = toCount;
            this.emeraldCost = emeraldCost;
            this.maxUses = maxUses;
            this.villagerXp = villagerXp;
        }

        /** An offer of the arrows tipped with a random brewable potion that has effects. */
        public MerchantOffer getOffer(Entity trader, RandomSource random) {
            List<Potion> potions = BuiltInRegistries.f_256980_.m_123024_().filter(p -> !p.m_43488_().isEmpty() && PotionBrewing.m_43511_(p)).toList();
            ItemStack result = PotionUtils.m_43549_(new ItemStack(toItem, toCount), Util.m_214621_(potions, random));
            return new MerchantOffer(new ItemStack(Items.f_42616_, emeraldCost), new ItemStack(fromItem, fromCount), result, maxUses, villagerXp, 0.2F);
        }
    }
}
