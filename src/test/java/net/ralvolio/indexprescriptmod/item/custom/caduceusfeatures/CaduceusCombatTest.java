/*
 * Checks caduceus melee damage and movement by setting a form, a fall distance and an attack
 * charge, then making the player attack a target. Each target overrides its health setter to
 * record the damage taken in the shared field dealt. The expected numbers pin down the charged
 * GREATSWORD fall bonus, its lower result against players, the LANCE dash velocity and the fact
 * that HAMMER leaves fall distance and velocity alone.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import static net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.CaduceusForms.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.item.ModItems;

class CaduceusCombatTest extends HostTest {
    /**
     * Damage from the most recent hit, written by the overridden health setter of whichever target
     * was struck.
     */
    float dealt;

    Zombie mob() {
        // The override stores old health minus new health h in dealt, so the damage is captured
        // after all reductions without changing how the hit is applied.
        return level.addFreshEntity(new Zombie(level) { public void m_21153_(float h) { dealt = m_21223_() - h; } });
    }

    /**
     * Puts the caduceus in slot 0 with form f, then sets fall distance and attackStrengthTicker;
     * charge 99 gives a full-strength attack and 0 an uncharged one.
     */
    float hit(CaduceusForms f, float fall, LivingEntity target, int charge) {
        CaduceusItem.setCurrentForm(give(0, ModItems.CADUCEUS.get()), f);
        player.f_19789_ = fall;
        player.attackStrengthTicker = charge;
        player.attack(target);
        return dealt;
    }

    @Test
    void chargedGreatswordAddsFallDamageAndLanceDashes() {
        // A charged GREATSWORD hit after a fall of 10 deals 63.75 to a zombie and leaves fall
        // distance at 5, half its starting value.
        assertEquals(63.75f, hit(GREATSWORD, 10, mob(), 99), 1e-3);
        assertEquals(5f, player.f_19789_);
        // Yaw 90 and pitch 30 give a LANCE dash velocity of (-1, 0.05, 0); the pitch does not tilt
        // the horizontal part.
        player.m_146922_(90);
        player.m_146926_(30);
        hit(LANCE, 0, mob(), 99);
        Vec3 v = player.m_20184_();
        assertArrayEquals(new double[] {-1, 0.05, 0}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-9);
    }

    @Test
    void greatswordBonusCappedVsPlayersAndOnlyOnChargedFalls() {
        ServerPlayer victim = level.addFreshEntity(new ServerPlayer(level, "V", 0) { public void m_21153_(float h) { dealt = m_21223_() - h; } });
        // Against a player a fall of 10 gives only 38.75, but a fall of 30 still reaches 63.75; a
        // fall of 3 gives 13.75 against a zombie, and an uncharged hit after a fall of 10 gives
        // less than that.
        assertEquals(38.75f, hit(GREATSWORD, 10, victim, 99), 1e-3);
        assertEquals(63.75f, hit(GREATSWORD, 30, victim, 99), 1e-3);
        assertEquals(13.75f, hit(GREATSWORD, 3, mob(), 99), 1e-3);
        assertTrue(hit(GREATSWORD, 10, mob(), 0) < 13.75f);
        // HAMMER gives 12.5 with no fall bonus, and afterwards fall distance stays at 10 and
        // velocity stays at zero.
        assertEquals(12.5f, hit(HAMMER, 10, mob(), 99), 1e-3);
        assertEquals(10f, player.f_19789_);
        assertEquals(Vec3.f_82478_, player.m_20184_());
    }
}
