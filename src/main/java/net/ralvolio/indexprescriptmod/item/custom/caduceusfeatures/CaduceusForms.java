/*
 * Table of Caduceus forms. Each one fixes a bit index, damage, attacks per second, reach bonus and
 * whether it disables shields. Other classes read these values through the getters to build
 * attribute modifiers and choose combat effects.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

public enum CaduceusForms {
    /**
     * INACTIVE uses the 1.0 damage and 4.0 speed baselines, so CaduceusAttributeEvents computes
     * zero offsets for it.
     */
    INACTIVE(-1, 1.0, 4.0, 0.0f, false),
    HATCHET(0, 7.5, 1.0, 0.0f, true),
    STILETTO(1, 6.25, 1.7, 0.0f, false),
    BASTARD_SWORD(2, 10.0, 1.6, 0.0f, false),
    RAPIER(3, 8.75, 1.7, 0.5f, false),
    HAMMER(4, 12.5, 1.0, 0.0f, true),
    GREATSWORD(5, 13.75, 1.3, 0.5f, false),
    LANCE(6, 15.0, 1.1, 1.0f, true),
    WHIP(7, 11.25, 1.4, 2.0f, false),
    SCYTHE(8, 17.5, 1.6, 0.75f, false);

    /**
     * Active forms use the unique indices 0 to 8, and INACTIVE alone uses −1.
     */
    private final int bitIndex;
    private final double damage;
    private final double attacksPerSecond;
    private final double reachBonus;
    private final boolean disablesShield;

    CaduceusForms(int bitIndex, double damage, double attacksPerSecond, double reachBonus, boolean disablesShield) {
        this.bitIndex = bitIndex;
        this.damage = damage;
        this.attacksPerSecond = attacksPerSecond;
        this.reachBonus = reachBonus;
        this.disablesShield = disablesShield;
    }

    public double getDamage() {
        return damage;
    }

    public double getAttacksPerSecond() {
        return attacksPerSecond;
    }

    public double getReachBonus() {
        return reachBonus;
    }

    public boolean disablesShield() {
        return disablesShield;
    }

    public int getBitIndex() {
        return bitIndex;
    }
}
