/*
 * Reacts to hurt events caused by a server player who is holding the Caduceus and whose cooldown
 * value is at least 0.9. GREATSWORD adds damage that scales with the player's fall distance, and
 * LANCE dashes the attacker horizontally. All other forms leave the hit unchanged.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvolio.indexprescriptmod.item.ModItems;

@Mod.EventBusSubscriber(modid = "indexprescriptmod")
public class CaduceusCombatEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;

        LivingEntity target = event.getEntity();
        ItemStack heldStack = player.m_21205_();
        // The held stack is checked when the event fires, not the source of the hit, so any damage
        // credited to this player qualifies while the Caduceus is held.
        if (!heldStack.m_150930_(ModItems.CADUCEUS.get())) return;

        // Only near-fully charged attacks trigger form effects
        float cooldown = player.m_36403_(0.5F);
        if (cooldown < 0.9F) return;

        CaduceusForms form = CaduceusItem.getCurrentForm(heldStack);

        if (form == CaduceusForms.GREATSWORD) {
            applyGreatswordEffect(player, target, event);
        } else if (form == CaduceusForms.LANCE) {
            applyLanceEffect(player, target, event);
        }
    }

    private static void applyGreatswordEffect(ServerPlayer player, LivingEntity target, LivingHurtEvent event) {
        float fallDistance = player.f_19789_;
        // Falls of 3.0 or less add nothing. Example: a fall of 10 adds 50 damage against a mob, or
        // min(25, 50) = 25 against a player.
        if (fallDistance <= 3.0F) return;

        float bonusDamage;
        if (target instanceof ServerPlayer) {
            // PvP: Scaled down, hard capped at 50 bonus damage
            bonusDamage = Math.min(fallDistance * 2.5F, 50.0F);
        } else {
            // PvE: uncapped
            bonusDamage = fallDistance * 5.0F;
        }

        // Because the fall distance is halved afterwards, another hit before landing computes its
        // bonus from the smaller value.
        event.setAmount(event.getAmount() + bonusDamage);
        player.f_19789_ *= 0.5F; // Halves fall distance
    }

    private static void applyLanceEffect(ServerPlayer player, LivingEntity target, LivingHurtEvent event) {
        // Horizontal dash: push the attacker in their facing direction.
        // Vertical velocity is kept, with a small minimum upward value.
        Vec3 look = player.m_20154_();
        Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // When the horizontal part of the look vector is nearly zero, the method returns before
        // changing any velocity.
        if (horizontalLook.m_82556_() < 0.0001) return;
        horizontalLook = horizontalLook.m_82541_();

        double strength = 1.0;
        // Existing horizontal motion is replaced rather than added to, and vertical motion is kept
        // but never set below 0.05.
        player.m_20334_(
                horizontalLook.f_82479_ * strength,
                Math.max(0.05, player.m_20184_().f_82480_),
                horizontalLook.f_82481_ * strength
        );
        player.f_19864_ = true;
    }
}
