/*
 * A mutable per-player record that tryStart creates and FuriosoReplicaHandler.serverTick advances
 * each tick. The final fields are fixed at start, while the phase, counters and lock coordinates
 * change as the sequence runs.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import java.util.List;
import java.util.UUID;

public class FuriosoState {
    public final UUID playerId;
    /**
     * Dead or removed targets are never taken out of this list; each hit filters it again instead.
     */
    public final List<UUID> targetIds;
    public final int originalTargetCount;
    public final boolean previousNoGravity;
    public final int lockedHotbarSlot;
    public int elapsedTicks;
    /**
     * Counts the hits landed so far, from 0 to 9, and index 8 marks the final, stronger hit.
     */
    public int attackIndex;
    public int nextAttackTimer;
    public Phase phase;
    /**
     * Resets to 0 whenever the phase changes, so it measures time spent in the current phase only.
     */
    public int phaseTicks;
    /**
     * These stay at zero until tryStart copies in the player's position.
     */
    public double lockX;
    public double lockY;
    public double lockZ;

    public enum Phase {
        WINDUP,
        ATTACKING,
        RECOVERY
    }

    public FuriosoState(UUID playerId, List<UUID> targetIds, int originalTargetCount, boolean previousNoGravity, int lockedHotbarSlot) {
        this.playerId = playerId;
        this.targetIds = targetIds;
        this.originalTargetCount = originalTargetCount;
        this.previousNoGravity = previousNoGravity;
        this.lockedHotbarSlot = lockedHotbarSlot;
        this.elapsedTicks = 0;
        this.attackIndex = 0;
        this.nextAttackTimer = 0;
        this.phase = Phase.WINDUP;
        this.phaseTicks = 0;
        this.lockX = 0;
        this.lockY = 0;
        this.lockZ = 0;
    }
}
