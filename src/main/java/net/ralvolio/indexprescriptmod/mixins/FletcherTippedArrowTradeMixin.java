/*
 * Replaces the whole result of the targeted trade's getOffer. The injection runs at the method
 * head and sets a return value on every path, so the original body never runs. It builds a pool of
 * registered potions that pass the filters and are none of the three erosion potions from
 * ModPotions. It then picks one at random and returns a fixed-price offer for five items tagged
 * with that potion.
 */
package net.ralvolio.indexprescriptmod.mixins;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.trading.MerchantOffer;
import net.ralvolio.indexprescriptmod.potion.ModPotions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.entity.npc.VillagerTrades$TippedArrowForItemsAndEmeralds")
public abstract class FletcherTippedArrowTradeMixin {

    /**
     * Cancellable HEAD injection: because each path below calls setReturnValue, the original
     * method body is skipped on every call.
     */
    @Inject(method = "getOffer", at = @At("HEAD"), cancellable = true)
    private void indexprescriptmod$removeErosionArrowTrades(
            Entity trader,
            RandomSource random,
            CallbackInfoReturnable<MerchantOffer> cir
    ) {
        // Keeps potions whose m_43488_() result is non-empty and that PotionBrewing::m_43511_
        // accepts, then drops each erosion variant by identity against the registered instances.
        // The .get() calls need the ModPotions entries to be registered by the time a trade is
        // generated.
        List<Potion> validPotions = BuiltInRegistries.f_256980_
                .m_123024_()
                .filter(potion -> !potion.m_43488_().isEmpty())
                .filter(PotionBrewing::m_43511_)
                .filter(potion -> potion != ModPotions.EROSION_POTION.get())
                .filter(potion -> potion != ModPotions.LONG_EROSION_POTION.get())
                .filter(potion -> potion != ModPotions.STRONG_EROSION_POTION.get())
                .toList();

        // An empty pool returns a null offer instead of letting the random pick below run on an
        // empty list.
        if (validPotions.isEmpty()) {
            cir.setReturnValue(null);
            return;
        }

        // Util.m_214621_ picks from the list using the trader's RandomSource, so the choice
        // follows that random stream.
        Potion potion = Util.m_214621_(validPotions, random);
        ItemStack result = PotionUtils.m_43549_(new ItemStack(Items.f_42738_, 5), potion);

        // Two of Items.f_42616_ plus five of Items.f_42412_ buy the five-item result. The trailing
        // 12, 30 and 0.2F fill MerchantOffer's use-limit, experience and price-multiplier
        // parameters in constructor order.
        cir.setReturnValue(
                new MerchantOffer(
                        new ItemStack(Items.f_42616_, 2),
                        new ItemStack(Items.f_42412_, 5),
                        result,
                        12,
                        30,
                        0.2F
                )
        );
    }
}
