// Stand-in for Minecraft 1.20.1's Entity (host class): identity, position, motion, persistent data and glow.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public float f_19789_;
    public boolean f_19864_;
    protected final Level level;
    protected UUID uuid;
    private final RandomSource random;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean noGravity, removed;
    private final CompoundTag persistentData = new CompoundTag();
    protected float width = 0.6F, height = 1.8F;

    protected Entity(Level level) {
        this.level = level;
        // Seeded from the level's random here, so a fixed seed repeats; Minecraft gives each
        // entity an unseeded random.
        this.random = RandomSource.create(level.f_46441_.nextLong());
        this.uuid = UUID.randomUUID();
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
    public DamageSources m_269291_() { return new DamageSources(); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, y + height * 0.85, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    /** Adds the input, turned to the entity's facing and scaled to the speed, to the motion. */
    public void m_19920_(float speed, Vec3 input) {
        if (input.m_82556_() < 1.0E-7) return;
        Vec3 v = (input.m_82556_() > 1.0 ? input.m_82541_() : input).scale(speed);
        double sin = Math.sin(Math.toRadians(yRot)), cos = Math.cos(Math.toRadians(yRot));
        deltaMovement = deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
    }

    /**
     * Only adds the movement here; Minecraft's move also clips it against block and entity
     * collisions.
     */
    public void m_6478_(MoverType type, Vec3 movement) { setPos(x + movement.f_82479_, y + movement.f_82480_, z + movement.f_82481_); }

    /**
     * The level and the relative-movement flags are ignored here; Minecraft applies them.
     */
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        setPos(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        return true;
    }

    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_20095_() { }
    public void m_183634_() { f_19789_ = 0.0F; }

    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /**
     * Always false here; Minecraft reports the entity's glowing state.
     */
    public boolean isCurrentlyGlowing() { return false; }
    /**
     * Always white here; Minecraft returns the team's colour when there is one.
     */
    public int getTeamColor() { return 0xFFFFFF; }

    public void tick() { }
}
