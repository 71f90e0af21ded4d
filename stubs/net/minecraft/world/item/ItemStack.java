// Stand-in for Minecraft 1.20.1's ItemStack (host class): item, count and tag.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int getCount() { return count; }
    public void m_41764_(int count) { this.count = count; }
    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    /** The modifiers this stack gives in a slot, as ItemAttributeModifierEvent leaves them. */
    public Map<Attribute, List<AttributeModifier>> getAttributeModifiers(EquipmentSlot slot) {
        // Starts empty; the game starts from the tag's or the item's own modifiers before posting
        // the event.
        Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();
        if (!m_41619_()) MinecraftForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, slot, modifiers));
        return modifiers;
    }

    /**
     * Appends the tag; the game's text is only count and item.
     */
    @Override public String toString() { return count + " " + m_41720_() + (tag == null ? "" : " " + tag); }
}
