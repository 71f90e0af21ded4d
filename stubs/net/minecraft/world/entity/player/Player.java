// Stand-in for Minecraft 1.20.1's Player (host class): inventory, attack strength, attacks, messages and sounds heard.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;
    public int attackStrengthTicker;
    public boolean creative;
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    public final List<SoundEvent> heardSounds = new ArrayList<>();

    protected Player(Level level, Inventory inventory) {
        super(level);
        this.inventory = inventory;
    }

    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** How charged the next attack is: the ticks since the last one over the attack delay that attack speed gives. */
    public float m_36403_(float partialTick) {
        float delay = (float) (20.0 / m_21051_(Attributes.f_22283_).getValue());
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / delay));
    }

    /** A melee hit: attack damage scaled by the charge, dealt as a player attack; the charge then starts over. */
    public void attack(Entity target) {
        refreshMainHandModifiers();
        float charge = m_36403_(0.5F);
        float damage = (float) m_21051_(Attributes.f_22281_).getValue() * (0.2F + charge * charge * 0.8F);
        target.m_6469_(m_269291_().m_269075_(this), damage);
        attackStrengthTicker = 0;
    }

    public void m_5661_(Component message, boolean onActionBar) { (onActionBar ? actionBar : messages).add(message); }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { heardSounds.add(sound); }
    public boolean m_5833_() { return false; }
    public boolean m_7500_() { return creative; }

    /** A player tick: the tick events around the body, which ticks every stack the inventory holds. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        attackStrengthTicker++;
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, level, this, slot, slot == inventory.f_35977_);
        }
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
