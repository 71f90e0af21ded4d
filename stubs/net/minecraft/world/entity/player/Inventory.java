// Stand-in for Minecraft 1.20.1's Inventory (host class): 36 item slots, 4 armour slots, the off hand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    public int f_35977_;

    private List<NonNullList<ItemStack>> compartments() { return List.of(f_35974_, armor, offhand); }

    public int m_6643_() { return 41; }

    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) { list.set(slot, stack); return; }
            slot -= list.size();
        }
    }

    public ItemStack getSelected() { return f_35974_.get(f_35977_); }

    /** Puts the stack in the first empty item slot. */
    public boolean add(ItemStack stack) {
        // The game first merges into matching stacks that have room and may split the stack; here
        // it only fills an empty slot whole.
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack);
                return true;
            }
        }
        return false;
    }

    public boolean m_36063_(ItemStack stack) {
        return compartments().stream().flatMap(List::stream)
                .anyMatch(s -> !s.m_41619_() && ItemStack.isSameItemSameTags(s, stack));
    }

    public void m_6596_() { }
}
