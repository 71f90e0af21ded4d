/*
 * On every server-side player tick, this asks PrescriptPagerCombatHandler for a primary pager and
 * counts the pager as active based only on the returned stack. For each of the four prescript
 * slots, handleArmorPiece turns the piece's base and active values into bonuses and passes them to
 * updateModifier. updateModifier always removes the modifier under a fixed UUID and adds it back
 * only when the piece is worn, the pager is active and the bonus is nonzero. The bonus state is
 * therefore rebuilt from scratch every tick, and nothing has to remember what was applied before.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerCombatHandler;

/**
 * Active set-piece stat control. Each armor piece the player is wearing
 * grants its own attribute bonus while the player has a primary
 * PrescriptPager. Bonuses are defined as (active value − base value).
 *
 * Activity check delegates to PrescriptPagerCombatHandler.
 */
@Mod.EventBusSubscriber(modid = "indexprescriptmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ProxyArmorStatHandler {

    /**
     * Every modifier this class adds shares this name, so only the UUID tells them apart.
     */
    private static final String MODIFIER_NAME = "Active proxy armor bonus";

    // Fixed UUIDs per slot+attribute combination. Stable lookup by UUID is
    // what lets us unconditionally clear each attribute before reapplying.
    // Helm
    private static final UUID HELMET_ARMOR_UUID    = UUID.fromString("d07ffec4-d15e-486a-87b8-44d8de5a3a61");
    private static final UUID HELMET_TOUGHNESS_UUID = UUID.fromString("aab47833-f268-4362-b923-bd4744591e72");
    private static final UUID HELMET_KB_UUID       = UUID.fromString("da356c4a-6659-4f1e-867f-6e47115e8543");
    // Chest
    private static final UUID CHEST_ARMOR_UUID     = UUID.fromString("fa49e7aa-8f04-4a98-aa1b-740459948524");
    /**
     * Slots need separate UUIDs because several slots modify the same attribute. If the chest
     * reused the helmet's armor UUID, removing one slot's modifier would also erase the other's.
     */
    private static final UUID CHEST_TOUGHNESS_UUID  = UUID.fromString("345f9f0d-5833-4f68-b640-c1e7b6c7f5d7");
    private static final UUID CHEST_KB_UUID        = UUID.fromString("a113c478-fce7-443d-bf33-b9f75a2df4a6");
    // Legs
    private static final UUID LEGS_ARMOR_UUID      = UUID.fromString("09c4d279-fb4b-42cc-9204-a96c1a5d32a7");
    private static final UUID LEGS_TOUGHNESS_UUID   = UUID.fromString("6f7e2dc0-b971-4eb2-82db-95f00a0fa289");
    private static final UUID LEGS_KB_UUID         = UUID.fromString("8432a9d2-a595-40e1-a2c5-340609489768");
    // Boots
    private static final UUID BOOTS_ARMOR_UUID     = UUID.fromString("ebf9b18c-cea7-4c90-9112-c6e1215abfb7");
    private static final UUID BOOTS_TOUGHNESS_UUID  = UUID.fromString("534de75f-0644-4ed4-90d4-22e724e3a5ee");
    private static final UUID BOOTS_KB_UUID        = UUID.fromString("2a40b87d-ec25-4723-a885-444ea6e42926");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The END filter keeps the work to once per tick, and the level flag check plus the
        // ServerPlayer pattern keep it on the server.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // This lookup runs every tick for every player, even when no prescript armor is worn.
        ItemStack primaryPager = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        // pagerActive depends only on the stack returned above; no other pager state is consulted.
        boolean pagerActive = !primaryPager.m_41619_();

        // Each entry carries the piece UUIDs so updateModifier can remove
        // the right stable-UUID modifier without looking it up dynamically.
        handleArmorPiece(player, EquipmentSlot.HEAD, ModItems.PRESCRIPT_HELM.get(), pagerActive,
            // base and active values
            1.0, 4.0, 0.0, 2.4, 0.0, 3.4,
            HELMET_ARMOR_UUID, HELMET_TOUGHNESS_UUID, HELMET_KB_UUID);

        // Chest example: armor bonus 8.0 − 3.0 = 5.0, toughness 2.4 − 0.0 = 2.4, kb 3.4 − 0.0 =
        // 3.4. The helmet and boots each add 3.0 armor and the legs add 4.0.
        handleArmorPiece(player, EquipmentSlot.CHEST, ModItems.PRESCRIPT_CHEST.get(), pagerActive,
            3.0, 8.0, 0.0, 2.4, 0.0, 3.4,
            CHEST_ARMOR_UUID, CHEST_TOUGHNESS_UUID, CHEST_KB_UUID);

        handleArmorPiece(player, EquipmentSlot.LEGS, ModItems.PRESCRIPT_LEGS.get(), pagerActive,
            2.0, 6.0, 0.0, 2.4, 0.0, 3.4,
            LEGS_ARMOR_UUID, LEGS_TOUGHNESS_UUID, LEGS_KB_UUID);

        handleArmorPiece(player, EquipmentSlot.FEET, ModItems.PRESCRIPT_BOOTS.get(), pagerActive,
            1.0, 4.0, 0.0, 2.4, 0.0, 3.4,
            BOOTS_ARMOR_UUID, BOOTS_TOUGHNESS_UUID, BOOTS_KB_UUID);
    }

    /**
     * The doubles are unnamed at the call sites, so their order matters: base before active for
     * armor, toughness and kb, followed by the UUIDs in that same order.
     */
    private static void handleArmorPiece(ServerPlayer player, EquipmentSlot slot, Item armorItem, boolean pagerActive,
                                        // base and active values
                                        double baseArmor, double activeArmor,
                                        double baseToughness, double activeToughness,
                                        double baseKb, double activeKb,
                                        // UUIDs for this piece
                                        UUID armorUUID, UUID toughnessUUID, UUID kbUUID) {

        ItemStack equipped = player.m_6844_(slot);
        boolean wearingOurPiece = equipped.m_150930_(armorItem);
        // Losing either the piece or the pager makes all three calls below strip this slot's
        // modifiers.
        boolean shouldHaveBonus = wearingOurPiece && pagerActive;

        // Only the difference is added, because the modifier stacks on top of the attribute's
        // existing value. When base equals active, the bonus is 0 and nothing is added.
        double armorBonus     = activeArmor     - baseArmor;
        double toughnessBonus = activeToughness - baseToughness;
        double kbBonus        = activeKb        - baseKb;

        updateModifier(player, Attributes.f_22284_, armorUUID,     armorBonus,     shouldHaveBonus);
        updateModifier(player, Attributes.f_22285_, toughnessUUID, toughnessBonus, shouldHaveBonus);
        updateModifier(player, Attributes.f_22278_, kbUUID,        kbBonus,        shouldHaveBonus);
    }

    private static void updateModifier(ServerPlayer player, Attribute attribute,
                                       UUID uuid, double amount, boolean shouldHaveModifier) {
        // If the player has no instance for this attribute, the whole update is skipped, including
        // the removal.
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) return;

        // Always clear the existing modifier under this UUID first so a
        // lost pager or a removed piece cleanly un-applies its contribution.
        instance.m_22120_(uuid);

        // The amount for each slot is fixed, so each rebuild creates the same entry that the
        // previous tick removed.
        if (shouldHaveModifier && amount != 0.0) {
            AttributeModifier modifier = new AttributeModifier(
                uuid,
                MODIFIER_NAME,
                amount,
                AttributeModifier.Operation.ADDITION
            );
            instance.m_22118_(modifier);
        }
    }
}
