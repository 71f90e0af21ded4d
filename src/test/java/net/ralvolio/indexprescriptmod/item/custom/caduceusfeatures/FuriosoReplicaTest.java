/*
 * Checks the Furioso replica attack, started by key 82 when a foe has hit the player, the pager
 * shows at least nine completed prescripts and the selected caduceus has all nine form bits. The
 * run locks input and position, strikes every 13 ticks from tick 20 with damage scaled from each
 * form's base, ends on SCYTHE at 150%, then resets the mask. arm sets up those preconditions
 * before each test, and stop ends any run after each test so no state carries over.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import org.junit.jupiter.api.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.client.ClientFuriosoState;
import net.ralvolio.indexprescriptmod.item.ModItems;

class FuriosoReplicaTest extends HostTest {
    /**
     * Base damage per form, indexed by ordinal, used to turn recorded damage back into a
     * percentage.
     */
    static final float[] BASE = {16, 13.5f, 12.25f, 16, 14.75f, 18.5f, 19.75f, 21, 17.25f, 23.5f};
    static final String M = "procurationBitMask", C = "completedPrescripts";
    /**
     * Recorded damage percentages, one entry per strike, filled by the foes' health overrides.
     */
    final List<Integer> r = new ArrayList<>();
    ItemStack cad, pager;

    @BeforeEach
    void arm() {
        cad = give(0, ModItems.CADUCEUS.get());
        CaduceusItem.createCaduceusTags(cad);
        set(cad, M, 511);
        cad.m_41783_().m_128379_("caduceusActive", true);
        pager = givePager(1);
        set(pager, C, 9);
    }

    @AfterEach
    void stop() { FuriosoReplicaHandler.end(player); }

    void set(ItemStack s, String key, int v) { s.m_41783_().m_128405_(key, v); }

    /**
     * Spawns the zombie at (3, 0, 4) and has it hit the player for 1, so the key has a foe to act
     * on.
     */
    Zombie foe(Zombie z) {
        level.addFreshEntity(z).setPos(3, 0, 4);
        player.m_6469_(player.m_269291_().mobAttack(z), 1);
        return z;
    }

    /**
     * Runs the given ticks and returns the total number of strikes recorded so far, not just those
     * in this call.
     */
    int hits(int ticks) {
        server.runTicks(ticks);
        return r.size();
    }

    /**
     * Presses key 82 on the client and runs one tick so the server handles it.
     */
    void press() {
        client.pressKey(82);
        server.runTicks(1);
    }

    @Test
    void keyRunsLockedStrikesThenEnds() {
        Zombie z = foe(new Zombie(level));
        client.keys.f_108566_ = 1;
        press();
        server.runTicks(19);
        client.scroll(1);
        // During the 19-tick windup, input reads 0, the slot stays at 0 despite the scroll, the
        // run is active on the client and the zombie is still at 20 health.
        assertEquals(List.of(true, 0f, 0, 20f), List.of(ClientFuriosoState.isActive(), client.f_91074_.input.f_108566_, player.m_150109_().f_35977_, z.m_21223_()));
        server.runTicks(1);
        // The first strike on a single foe deals 75% of base; for ordinal 0 that is 16 * 0.75 =
        // 12, and the player lands 1.75 blocks from the foe at (3, 4).
        assertEquals(BASE[CaduceusItem.getCurrentForm(cad).ordinal()] * 0.75f, 20 - z.m_21223_(), 1e-3);
        assertEquals(1.75, Math.hypot(player.m_20185_() - 3, player.m_20189_() - 4), 1e-6);
        double x = player.m_20185_();
        // Velocity set during the run is ignored, so x does not change over two ticks.
        player.m_20334_(1, 0, 0);
        server.runTicks(2);
        assertEquals(x, player.m_20185_());
        // 80 ticks later the run has ended on both sides, m_20068_ is false and the form mask is
        // cleared to 0.
        server.runTicks(80);
        assertFalse(ClientFuriosoState.isActive() || FuriosoReplicaHandler.isActive(player) || player.m_20068_());
        assertEquals(0, cad.m_41783_().m_128451_(M));
    }

    @Test
    void nineStrikesEvery13TicksScaledByTargetsAndWeightScytheLast() {
        set(pager, C, 25);
        int[] done = {25};
        for (int i = 0; i < 10; i++) foe(new Zombie(level) {
            public void m_21153_(float h) {
                // Same scale the code is expected to use: 0.9 plus 0.01 per completed prescript
                // above 20, so 25 gives 0.95; done is refreshed after each hit, so each hit is
                // scaled by the count from before it.
                float mult = 0.9f + Math.max(0, done[0] - 20) * 0.01f;
                r.add(Math.round(100 * (m_21223_() - h) / (BASE[CaduceusItem.getCurrentForm(cad).ordinal()] * mult)));
                done[0] = pager.m_41783_().m_128451_(C);
            }
        });
        press();
        // Strikes come at tick 20 and then every 13 ticks: none after 19, one at 20, still one at
        // 32, two at 33.
        assertEquals(List.of(0, 1, 1, 2), List.of(hits(19), hits(1), hits(12), hits(1)));
        // 33 + 91 = 124 = 20 + 8 * 13, the tick of the ninth strike, which uses SCYTHE.
        server.runTicks(91);
        assertEquals(CaduceusForms.SCYTHE, CaduceusItem.getCurrentForm(cad));
        // With ten foes, eight strikes land at exactly 100% of their scaled base and the final
        // SCYTHE strike at 150%.
        assertEquals(List.of(100, 100, 100, 100, 100, 100, 100, 100, 150), r);
        // The handler stays active for 20 ticks after the last strike and ends on the 21st.
        server.runTicks(20);
        assertTrue(FuriosoReplicaHandler.isActive(player));
        server.runTicks(1);
        assertFalse(FuriosoReplicaHandler.isActive(player));
    }

    @Test
    void keyNeedsTargetNineFormsNinePrescriptsAndCaduceus() {
        // Each press fails on one missing condition in turn: no foe, 8 completed, mask 255,
        // caduceus unselected. Only the last press, with all conditions met, starts the run; 200
        // ticks then let it finish.
        press();
        assertFalse(FuriosoReplicaHandler.isActive(player));
        foe(new Zombie(level));
        set(pager, C, 8);
        press();
        set(pager, C, 9);
        set(cad, M, 255);
        press();
        set(cad, M, 511);
        player.m_150109_().f_35977_ = 2;
        press();
        assertFalse(FuriosoReplicaHandler.isActive(player));
        player.m_150109_().f_35977_ = 0;
        press();
        assertTrue(FuriosoReplicaHandler.isActive(player));
        server.runTicks(200);
    }
}
