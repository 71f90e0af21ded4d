/*
 * Runs /procuration and /prescripts as the logged-in operator and checks both the reply text and
 * the tag the command wrote. /procuration acts only on a Caduceus in the held slot and keeps its
 * mask between 0 and 511, while /prescripts reaches an active pager even outside the held slot and
 * refuses when no pager is active.
 */
package net.ralvolio.indexprescriptmod.command;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.item.ModItems;

class CommandTest extends HostTest {
    @Test
    void procurationSetsHeldCaduceusMask() {
        ItemStack caduceus = give(0, ModItems.CADUCEUS.get());
        // 7 is binary 111, three of the nine form bits, hence 3/9.
        assertEquals("Set procuration bitmask to 7 (3/9 forms).", run("/procuration set 7"));
        assertEquals(7, caduceus.m_41783_().m_128451_("procurationBitMask"));
    }

    @Test
    void procurationBranchesAndRefusals() {
        ItemStack caduceus = give(0, ModItems.CADUCEUS.get());
        // full writes 511, all nine bits set (2^9 − 1).
        assertEquals("Set procuration bitmask to 511 (9/9 forms).", run("/procuration full"));
        assertEquals(511, caduceus.m_41783_().m_128451_("procurationBitMask"));
        // 512 needs a tenth bit and -1 is negative; both replies are refusals and the mask stays
        // 511.
        assertFalse(run("/procuration set 512").startsWith("Set"));
        assertFalse(run("/procuration set -1").startsWith("Set"));
        assertEquals(511, caduceus.m_41783_().m_128451_("procurationBitMask"));
        run("/procuration clear");
        assertEquals(0, caduceus.m_41783_().m_128451_("procurationBitMask"));

        ItemStack unheld = give(1, ModItems.CADUCEUS.get());
        // With f_35977_ at 2 the Caduceus in slot 1 is not held, so the command refuses and does
        // not even create a tag on it.
        player.m_150109_().f_35977_ = 2;
        assertEquals("You must be holding Caduceus.", run("/procuration full"));
        assertNull(unheld.m_41783_());

        // A level-0 player holding the same stack in slot 0 gets a message back, but the stack
        // stays untagged.
        ServerPlayer guest = server.login("Guest", 0);
        guest.m_150109_().f_35974_.set(0, unheld);
        server.getCommands().performPrefixedCommand(guest.createCommandSourceStack(), "/procuration full");
        assertNull(unheld.m_41783_());
        assertFalse(guest.messages.isEmpty());
    }

    @Test
    void prescriptsSetsActivePagerCounters() {
        // Slot 0 is the held slot in the other tests, so this pager in slot 5 is found without
        // being held.
        ItemStack pager = givePager(5);
        assertEquals("Set completedPrescripts to 3 and failedPrescripts to 1.", run("/prescripts set 3 1"));
        assertEquals(3, pager.m_41783_().m_128451_("completedPrescripts"));
        assertEquals(1, pager.m_41783_().m_128451_("failedPrescripts"));
    }

    @Test
    void prescriptsSubcommandsKeepTheOtherCount() {
        CompoundTag tag = givePager(0).m_41783_();
        run("/prescripts set 3 1");
        // Each subcommand writes one counter and reports both, so completed 5 keeps failed at 1
        // and failed 2 keeps completed at 5.
        assertEquals("Set completedPrescripts to 5 and failedPrescripts to 1.", run("/prescripts completed 5"));
        assertEquals("Set completedPrescripts to 5 and failedPrescripts to 2.", run("/prescripts failed 2"));
        assertEquals(5, tag.m_128451_("completedPrescripts"));
        assertEquals(2, tag.m_128451_("failedPrescripts"));
        run("/prescripts clear");
        assertEquals(0, tag.m_128451_("completedPrescripts"));
        assertEquals(0, tag.m_128451_("failedPrescripts"));
    }

    @Test
    void prescriptsNeedsAnActivePager() {
        assertEquals("No active Prescript Pager found.", run("/prescripts set 3 1"));
        CompoundTag tag = givePager(0).m_41783_();
        // With pagerActive false the pager counts as absent: all three setters refuse and both
        // counters stay 0.
        tag.m_128379_("pagerActive", false);
        for (String command : new String[] {"/prescripts set 3 1", "/prescripts completed 3", "/prescripts failed 3"}) {
            assertEquals("No active Prescript Pager found.", run(command));
        }
        assertEquals(0, tag.m_128451_("completedPrescripts"));
        assertEquals(0, tag.m_128451_("failedPrescripts"));
    }
}
