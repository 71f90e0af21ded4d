// Stand-in for Minecraft 1.20.1's LivingEntity (host class): health, damage events, effects, attributes, equipment, fluids.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.fluids.FluidType;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    private float health = 20.0F;
    private boolean dead;
    private int deathTime;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private Map<Attribute, List<AttributeModifier>> mainHandModifiers = Map.of();

    protected LivingEntity(Level level) { super(level); }

    public float m_21223_() { return health; }
    /**
     * Caps at 20 here; the game caps at the entity's max health attribute.
     */
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, 20.0F)); }
    /**
     * No LivingHealEvent fires here, unlike Forge.
     */
    public void m_5634_(float amount) { if (health > 0.0F) m_21153_(health + amount); }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    /** Fires LivingHurtEvent and LivingDamageEvent, lowers health by what they leave, and fires LivingDeathEvent on death. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike the game, no LivingAttackEvent fires and no invulnerability ticks, armour or
        // absorption lower the amount.
        if (level.f_46443_ || m_21224_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        m_21153_(health - damage.getAmount());
        if (m_21224_() && !dead) {
            dead = !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            if (!dead) m_21153_(1.0F);
        }
        return true;
    }

    /**
     * Creates any missing attribute at its default; the game returns null for an attribute the
     * entity lacks.
     */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    /** Applies the effect unless MobEffectEvent.Applicable answers DENY; an effect already present is updated. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return false;
        // Forge posts MobEffectEvent.Added when an effect is applied; none is posted here.
        MobEffectInstance existing = effects.get(instance.m_19544_());
        if (existing == null) effects.put(instance.m_19544_(), instance);
        else existing.update(instance);
        return true;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    /**
     * Does nothing here; the game starts the arm swing and tells clients tracking the entity.
     */
    public void m_21011_(InteractionHand hand, boolean updateSelf) { }

    @Override
    public void tick() {
        refreshMainHandModifiers();
        effects.values().removeIf(effect -> !effect.tick());
        travel();
        if (m_21224_() && ++deathTime >= 20 && !(this instanceof net.minecraft.world.entity.player.Player)) m_146870_();
    }

    /** Swaps the main hand's attribute modifiers for those its stack gives now. */
    protected void refreshMainHandModifiers() {
        mainHandModifiers.forEach((attribute, list) -> list.forEach(m -> m_21051_(attribute).m_22120_(m.getId())));
        mainHandModifiers = m_21205_().getAttributeModifiers(EquipmentSlot.MAINHAND);
        mainHandModifiers.forEach((attribute, list) -> list.forEach(m -> m_21051_(attribute).m_22118_(m)));
    }

    /** A living entity in a Forge fluid moves through its fluid type; elsewhere it keeps its motion. */
    public void travel() {
        BlockState state = level.getBlockState(blockPosition());
        FluidState fluid = state == null ? null : state.getFluidState();
        FluidType type = fluid == null ? null : fluid.getType().getFluidType();
        if (type != null && type.move(fluid, this, Vec3.f_82478_, 0.08)) return;
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().scale(0.546));
    }
}
