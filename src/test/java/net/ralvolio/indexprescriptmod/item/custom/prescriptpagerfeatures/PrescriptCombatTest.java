/*
 * Checks prescript combat through the pager tag in the player's inventory. Hits mark hostiles and
 * pick a pager target, and damage on that target builds pagerDamageProgress up to a completion. A
 * completion heals the player and plays a sound, and the third one shows an aqua line. Hits with
 * another weapon fail a prescript while a caduceus is carried. An evaluation beeps, then fails if
 * the target is still near. Hostility expires out of combat and clears the counts. Failed
 * prescripts add damage to hits the player takes, and nine completions with the caduceus in hand
 * give two effects.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import static org.junit.jupiter.api.Assertions.*;
import static net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerCombatHandler.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.ModSounds;
import net.ralvolio.indexprescriptmod.item.ModItems;

class PrescriptCombatTest extends HostTest {
    /**
     * Deals amount to the victim as a player-sourced hit from the fixture's player.
     */
    private void hit(LivingEntity victim, float amount) {
        victim.m_6469_(player.m_269291_().m_269075_(player), amount);
    }

    private int count(CompoundTag tag, String key) {
        return tag.m_128451_(key);
    }

    @Test
    void damageOnTheTargetCompletesPrescript() {
        CompoundTag tag = givePager(0).m_41783_();
        Zombie zombie = zombie(2, 0);
        // Health starts at 10 so the heal on completion can be seen.
        player.m_21153_(10);
        // The first hit only registers the zombie as hostile and makes it the target; it adds no
        // progress, since the progress is 4 after the next hit of 4.
        hit(zombie, 1);
        assertTrue(hasHostile(player, zombie.m_20148_()));
        assertEquals(zombie.m_20148_(), tag.m_128342_("pagerTarget"));
        hit(zombie, 4);
        assertEquals(4f, tag.m_128457_("pagerDamageProgress"));
        // 4 + 3 = 7 completes the prescript: progress resets to 0, the target is kept, health
        // rises from 10 to 11 and the completion sound plays.
        hit(zombie, 3);
        assertEquals(1, count(tag, "completedPrescripts"));
        assertEquals(0f, tag.m_128457_("pagerDamageProgress"));
        assertEquals(zombie.m_20148_(), tag.m_128342_("pagerTarget"));
        assertEquals(11f, player.m_21223_());
        assertTrue(player.heardSounds.contains(ModSounds.PRESCRIPT_COMPLETE.get()));
    }

    @Test
    void killingHitCompletesAndThirdPrescriptSpeaksAqua() {
        CompoundTag tag = givePager(0).m_41783_();
        tag.m_128405_("completedPrescripts", 2);
        Zombie zombie = zombie(2, 0);
        hit(zombie, 1);
        // With health set to 2, a hit of 3 kills the zombie, and the killing hit still counts as a
        // completion.
        zombie.m_21153_(2);
        hit(zombie, 3);
        assertEquals(3, count(tag, "completedPrescripts"));
        MutableComponent line = (MutableComponent) player.actionBar.get(player.actionBar.size() - 1);
        // Reaching 3 completed shows this text as the last action-bar line, in aqua.
        assertEquals("Wading through a dream, the self nowhere to be found", line.getString());
        assertEquals(List.of(ChatFormatting.AQUA), line.formats());
    }

    @Test
    void otherWeaponFailsOnlyWithCaduceusCarried() {
        // The fabric in slot 0 is the weapon in use, and the pager is in slot 1.
        give(0, ModItems.PRESCRIPT_WOVEN_FABRIC.get());
        CompoundTag tag = givePager(1).m_41783_();
        Zombie zombie = zombie(2, 0);
        hit(zombie, 1);
        hit(zombie, 1);
        assertEquals(0, count(tag, "failedPrescripts"));
        // Only once a caduceus sits in slot 2 does a hit with the other weapon fail a prescript
        // and clear the target.
        give(2, ModItems.CADUCEUS.get());
        hit(zombie, 1);
        assertEquals(1, count(tag, "failedPrescripts"));
        assertFalse(tag.m_128441_("pagerTarget"));
        // After a tick a new target is in place, so a hit of 7 with the wrong weapon fails again
        // instead of completing.
        server.runTicks(1);
        hit(zombie, 7);
        assertEquals(2, count(tag, "failedPrescripts"));
        assertEquals(0, count(tag, "completedPrescripts"));
    }

    @Test
    void evaluationFailsTargetStillNearAfterBeep() {
        CompoundTag tag = givePager(0).m_41783_();
        Zombie zombie = zombie(2, 0);
        server.runTicks(450); // the target is picked at offset 0
        player.heardSounds.clear();
        hit(zombie, 1);
        // Counting from the hit, the beep comes on tick 350 and the failure on tick 449 (349 + 1 +
        // 98 + 1), while the target stays within reach.
        server.runTicks(349);
        assertFalse(player.heardSounds.contains(ModSounds.PAGER_BEEP.get()));
        server.runTicks(1);
        assertTrue(player.heardSounds.contains(ModSounds.PAGER_BEEP.get()));
        server.runTicks(98);
        assertEquals(0, count(tag, "failedPrescripts"));
        server.runTicks(1);
        assertEquals(1, count(tag, "failedPrescripts"));
        assertEquals(zombie.m_20148_(), tag.m_128342_("pagerTarget"));
        // Once the target is at x 40, the next evaluation adds no failure and clears the target.
        zombie.setPos(40, 0, 0);
        server.runTicks(450);
        assertEquals(1, count(tag, "failedPrescripts"));
        assertFalse(tag.m_128441_("pagerTarget"));
    }

    @Test
    void hostilesExpireAndPagerResetsOutOfCombat() {
        CompoundTag tag = givePager(0).m_41783_();
        Zombie zombie = zombie(2, 0);
        hit(zombie, 1);
        tag.m_128405_("completedPrescripts", 4);
        // The hostile mark from the hit lasts past 1195 ticks and is gone by 1205. Leaving combat
        // clears the target and resets both counts, even the completed count set after the hit.
        server.runTicks(1195);
        assertTrue(isPlayerInCombat(player));
        server.runTicks(10);
        assertFalse(isPlayerInCombat(player));
        assertFalse(tag.m_128441_("pagerTarget"));
        assertEquals(0, count(tag, "completedPrescripts") + count(tag, "failedPrescripts"));
    }

    @Test
    void inactivePagerTracksNothingAndForgetsPrescripts() {
        CompoundTag tag = givePager(0).m_41783_();
        tag.m_128379_("pagerActive", false);
        tag.m_128405_("completedPrescripts", 3);
        tag.m_128362_("pagerTarget", UUID.randomUUID());
        // With the pager inactive, the hit registers no hostility, and the stale target and
        // completed count are cleared.
        hit(zombie(2, 0), 1);
        assertFalse(isPlayerInCombat(player));
        assertFalse(tag.m_128441_("pagerTarget"));
        assertEquals(0, count(tag, "completedPrescripts"));
    }

    @Test
    void channelsDecideHostilityAndPlayersArePreferredTargets() {
        ItemStack pager = givePager(0);
        ServerPlayer other = server.login("Other", 0);
        ItemStack otherPager = new ItemStack(ModItems.PRESCRIPT_PAGER.get());
        PrescriptPagerItem.createPagerTags(otherPager);
        other.m_150109_().f_35974_.set(0, otherPager);
        // Both pagers start on "Hermes", so hits in either direction make neither player hostile
        // to the other.
        hit(other, 1);
        player.m_6469_(other.m_269291_().m_269075_(other), 1);
        assertTrue(getHostiles(player).isEmpty() && getHostiles(other).isEmpty());
        // Once the other player uses a different channel, that player and a zombie are both
        // hostile.
        otherPager.m_41783_().m_128359_("pagerChannel", "Other");
        hit(other, 1);
        hit(zombie(2, 0), 1);
        assertEquals(2, getHostiles(player).size());
        int players = 0;
        // Over 400 selections the other player is picked about 300 times (tolerance 40), so a
        // player is preferred about three to one over the zombie.
        for (int i = 0; i < 400; i++) {
            PrescriptPagerItem.selectPagerTarget(pager, level, player);
            if (pager.m_41783_().m_128342_("pagerTarget").equals(other.m_20148_())) players++;
        }
        assertEquals(300, players, 40);
    }

    @Test
    void failedPrescriptsMakeHitsBleed() {
        CompoundTag tag = givePager(0).m_41783_();
        tag.m_128405_("failedPrescripts", 2);
        player.m_6469_(player.m_269291_().mobAttack(zombie(2, 0)), 2);
        // With 2 failed, a mob hit of 2 leaves 17 health.
        assertEquals(17f, player.m_21223_());
        ServerPlayer other = server.login("Other", 0);
        tag.m_128405_("failedPrescripts", 3);
        tag.m_128405_("completedPrescripts", 1);
        // With 3 failed and 1 completed, a charged player hit of 2 leaves 15.5 and an uncharged
        // one leaves 18; with 9 completed, a charged hit also leaves only 18.
        assertEquals(15.5f, healthAfterHitBy(other, 20));
        assertEquals(18f, healthAfterHitBy(other, 0));
        tag.m_128405_("completedPrescripts", 9);
        assertEquals(18f, healthAfterHitBy(other, 20));
    }

    /**
     * Resets health to 20 and sets the attacker's charge before each hit, so results are
     * comparable.
     */
    private float healthAfterHitBy(ServerPlayer attacker, int chargeTicks) {
        player.m_21153_(20);
        attacker.attackStrengthTicker = chargeTicks;
        player.m_6469_(attacker.m_269291_().m_269075_(attacker), 2);
        return player.m_21223_();
    }

    @Test
    void nineCompletedWithCaduceusInHandGivesStrengthAndHaste() {
        // Nine completed on a pager in slot 1 gives no effect until the caduceus is in slot 0;
        // then f_19600_ and f_19598_ are applied with more than 1190 ticks left.
        givePager(1).m_41783_().m_128405_("completedPrescripts", 9);
        server.runTicks(1);
        assertNull(player.m_21124_(MobEffects.f_19600_));
        give(0, ModItems.CADUCEUS.get());
        server.runTicks(1);
        assertTrue(player.m_21124_(MobEffects.f_19600_).m_19557_() > 1190);
        assertTrue(player.m_21124_(MobEffects.f_19598_).m_19557_() > 1190);
    }
}
