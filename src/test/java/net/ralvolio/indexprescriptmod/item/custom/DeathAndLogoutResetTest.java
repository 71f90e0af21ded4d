/*
 * Checks what the mod clears on a player's death and on logout. usedPager fills a pager's tags
 * with non-zero values, and kill deals 100 generic damage and asserts death. Death resets Caduceus
 * and pager tags wherever the test puts them and drops the combat data; logout clears only the
 * target and two timers, keeping the counters, and also drops the combat data.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerCombatHandler;

class DeathAndLogoutResetTest extends HostTest {
    /**
     * A pager as left mid-use: a random target UUID, offset 40, damage progress 3.5, failed count
     * 2 and last combat tick 90, on top of the crafted tags.
     */
    private CompoundTag usedPager(int slot) {
        CompoundTag tag = givePager(slot).m_41783_();
        tag.m_128362_("pagerTarget", UUID.randomUUID());
        tag.m_128356_("pagerSelectionOffset", 40L);
        tag.m_128350_("pagerDamageProgress", 3.5f);
        tag.m_128405_("failedPrescripts", 2);
        tag.m_128356_("lastPagerCombatTick", 90L);
        return tag;
    }

    private void kill(LivingEntity entity) {
        entity.m_6469_(entity.m_269291_().generic(), 100f);
        assertTrue(entity.m_21224_());
    }

    @Test
    void deathResetsCaduceusAndPager() {
        CompoundTag caduceus = give(0, ModItems.CADUCEUS.get()).m_41784_();
        caduceus.m_128379_("caduceusActive", true);
        caduceus.m_128359_("caduceusForm", "LANCE");
        caduceus.m_128356_("caduceusOffset", 30L);
        caduceus.m_128405_("procurationBitMask", 7);
        caduceus.m_128405_("procurationPity", 4);
        CompoundTag pager = usedPager(1);
        // Raises completed to 6 through the command, giving the reset a non-zero counter to clear;
        // combat data exists before the death.
        run("/prescripts completed 6");
        assertNotNull(PrescriptPagerCombatHandler.getPlayerCombatData(player));

        kill(player);

        // Death leaves the Caduceus inactive with form INACTIVE and offset, mask and pity all 0.
        assertFalse(caduceus.m_128471_("caduceusActive"));
        assertEquals("INACTIVE", caduceus.m_128461_("caduceusForm"));
        assertEquals(0L, caduceus.m_128454_("caduceusOffset"));
        assertEquals(0, caduceus.m_128451_("procurationBitMask"));
        assertEquals(0, caduceus.m_128451_("procurationPity"));
        assertPagerReset(pager);
        assertNull(PrescriptPagerCombatHandler.getPlayerCombatData(player));
    }

    private static void assertPagerReset(CompoundTag pager) {
        assertFalse(pager.m_128441_("pagerTarget"));
        assertEquals(0L, pager.m_128454_("pagerSelectionOffset"));
        assertEquals(0f, pager.m_128457_("pagerDamageProgress"));
        assertEquals(0, pager.m_128451_("completedPrescripts"));
        assertEquals(0, pager.m_128451_("failedPrescripts"));
        assertEquals(0L, pager.m_128454_("lastPagerCombatTick"));
    }

    @Test
    void deathReachesEverySlotAndSkipsUntaggedStacksAndMobs() {
        ItemStack bareCaduceus = give(0, ModItems.CADUCEUS.get());
        ItemStack barePager = give(1, ModItems.PRESCRIPT_PAGER.get());
        CompoundTag first = usedPager(2);
        CompoundTag offhand = usedPager(3);
        // The slot 3 pager moves to slot 40 and slot 3 is emptied, so the reset has to reach that
        // slot as well as slot 2.
        player.m_150109_().setItem(40, player.m_150109_().m_8020_(3));
        player.m_150109_().f_35974_.set(3, ItemStack.f_41583_);
        run("/prescripts completed 6");

        // A zombie dying changes nothing: the counter, the target and the combat data all survive.
        kill(zombie(2, 0));
        assertEquals(6, first.m_128451_("completedPrescripts"));
        assertTrue(first.m_128441_("pagerTarget"));
        assertNotNull(PrescriptPagerCombatHandler.getPlayerCombatData(player));

        kill(player);
        assertPagerReset(first);
        assertPagerReset(offhand);
        // Stacks with no tag are left without one after the reset.
        assertNull(bareCaduceus.m_41783_());
        assertNull(barePager.m_41783_());
    }

    @Test
    void logoutClearsTargetAndTimersButKeepsCounters() {
        CompoundTag pager = usedPager(4);
        run("/prescripts completed 6");
        assertNotNull(PrescriptPagerCombatHandler.getPlayerCombatData(player));

        server.logout(player);

        // Logout clears the target, selection offset and last combat tick, but completed 6, failed
        // 2 and damage progress 3.5 stay.
        assertFalse(pager.m_128441_("pagerTarget"));
        assertEquals(0L, pager.m_128454_("pagerSelectionOffset"));
        assertEquals(0L, pager.m_128454_("lastPagerCombatTick"));
        assertEquals(6, pager.m_128451_("completedPrescripts"));
        assertEquals(2, pager.m_128451_("failedPrescripts"));
        assertEquals(3.5f, pager.m_128457_("pagerDamageProgress"));
        assertNull(PrescriptPagerCombatHandler.getPlayerCombatData(player));
    }
}
