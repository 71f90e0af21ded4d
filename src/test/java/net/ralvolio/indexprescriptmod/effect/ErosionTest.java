/*
 * Tests the Erosion effect and its potions: one level of Erosion is spent each time the
 * absorption() effect would be added, and the three Erosion potions carry the expected effect data
 * and are reached only through the brewing chain set up at common setup.
 */
package net.ralvolio.indexprescriptmod.effect;

import static org.junit.jupiter.api.Assertions.*;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.potion.ModPotions;

class ErosionTest extends HostTest {
    private final MobEffect erosion = ModEffects.EROSION.get();

    private static MobEffectInstance absorption() {
        return new MobEffectInstance(MobEffects.f_19617_, 100, 0);
    }

    /**
     * Puts the given potion on a vanilla bottle stack, asks BrewingRecipeRegistry for the result
     * with the ingredient, and returns that result's potion, or null when m_41619_ is true for it.
     */
    private static Potion brew(Potion bottle, Item ingredient) {
        var out = BrewingRecipeRegistry.getOutput(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), bottle), new ItemStack(ingredient));
        return out.m_41619_() ? null : PotionUtils.m_43579_(out);
    }

    @Test
    void erosionSpendsALevelToBlockAbsorption() {
        var zombie = zombie(3, 3);
        // Erosion at amplifier 1 for 300 ticks, with the three flags true, false, true.
        zombie.m_7292_(new MobEffectInstance(erosion, 300, 1, true, false, true));
        assertTrue(zombie.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0)));
        // The first absorption is refused and lowers Erosion from amplifier 1 to 0, keeping its
        // 300 ticks and flags; the second is refused and removes Erosion; only the third is added.
        assertFalse(zombie.m_7292_(absorption()));
        var e = zombie.m_21124_(erosion);
        assertEquals(List.of(0, 300, true, false), List.of(e.m_19564_(), e.m_19557_(), e.m_19571_(), e.m_19572_()));
        assertFalse(zombie.m_7292_(absorption()));
        assertNull(zombie.m_21124_(erosion));
        assertNull(zombie.m_21124_(MobEffects.f_19617_));
        assertTrue(zombie.m_7292_(absorption()));
        assertNotNull(zombie.m_21124_(MobEffects.f_19617_));
    }

    @Test
    void erosionPotionsAndTheirBrewing() {
        Potion normal = ModPotions.EROSION_POTION.get(), longer = ModPotions.LONG_EROSION_POTION.get(),
                strong = ModPotions.STRONG_EROSION_POTION.get();
        List<Object> effects = new ArrayList<>();
        for (var p : List.of(normal, longer, strong)) {
            for (var e : p.m_43488_()) effects.addAll(List.of(e.m_19544_(), e.m_19564_(), e.m_19557_()));
        }
        // Triples of effect, amplifier and duration: normal 1 for 1200 ticks, long 1 for 1800,
        // strong 2 for 600.
        assertEquals(List.of(erosion, 1, 1200, erosion, 1, 1800, erosion, 2, 600), effects);
        Item bucket = ModItems.MYSTERIOUS_LIQUID_BUCKET.get();
        assertSame(normal, brew(Potions.f_43602_, bucket));
        assertSame(longer, brew(normal, Items.f_42451_));
        assertSame(strong, brew(normal, Items.f_42525_));
        // Each ingredient works on its one input: f_42451_ does nothing to Potions.f_43602_, and
        // f_42525_ does nothing to the long form.
        assertNull(brew(Potions.f_43602_, Items.f_42451_));
        assertNull(brew(longer, Items.f_42525_));
    }
}
