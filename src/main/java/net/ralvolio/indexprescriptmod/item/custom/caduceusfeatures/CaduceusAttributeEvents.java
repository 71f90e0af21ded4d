/*
 * Whenever modifiers are gathered for a Caduceus stack in the main hand, this adds damage and
 * speed modifiers taken from the stack's current CaduceusForms value, plus a reach modifier when
 * that value is nonzero. Each form's figures are shifted by fixed baselines so the resulting
 * totals match the form table.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CaduceusAttributeEvents {

    /**
     * These fixed UUIDs give each modifier a stable identity across events and differ from every
     * UUID in ProxyArmorStatHandler.
     */
    private static final UUID CADUCEUS_DAMAGE_UUID = UUID.fromString("11111111-1111-1111-1111-111111111111");
    private static final UUID CADUCEUS_SPEED_UUID = UUID.fromString("22222222-2222-2222-2222-222222222222");
    private static final UUID CADUCEUS_REACH_UUID = UUID.fromString("33333333-3333-3333-3333-333333333333");

    @SubscribeEvent
    public static void onAttributeModifiers(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();

        // Check if this is the Caduceus
        if (!(stack.m_41720_() instanceof CaduceusItem)) {
            return;
        }

        // Only apply to main hand
        if (event.getSlotType() != EquipmentSlot.MAINHAND) {
            return;
        }

        // Get current form
        CaduceusForms form = CaduceusItem.getCurrentForm(stack);

        // Calculate modifier amounts (relative to base values of 1.0 damage and 4.0 speed)
        double damageModifier = form.getDamage() - 1.0;
        double speedModifier = form.getAttacksPerSecond() - 4.0;
        double reachModifier = form.getReachBonus();

        // Add damage modifier
        event.addModifier(
                Attributes.f_22281_,
                new AttributeModifier(
                        CADUCEUS_DAMAGE_UUID,
                        "Caduceus damage modifier",
                        damageModifier,
                        AttributeModifier.Operation.ADDITION
                )
        );

        // Add speed modifier
        event.addModifier(
                Attributes.f_22283_,
                new AttributeModifier(
                        CADUCEUS_SPEED_UUID,
                        "Caduceus speed modifier",
                        speedModifier,
                        AttributeModifier.Operation.ADDITION
                )
        );

        // Add reach modifier (only if there's a bonus)
        if (reachModifier != 0.0) {
            // Forms with 0 reach (INACTIVE, HATCHET, STILETTO, BASTARD_SWORD, HAMMER) skip this
            // step. WHIP gets the largest bonus, 2.0.
            event.addModifier(
                    ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(
                            CADUCEUS_REACH_UUID,
                            "Caduceus reach modifier",
                            reachModifier,
                            AttributeModifier.Operation.ADDITION
                    )
            );
        }
    }
}
