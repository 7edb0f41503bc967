// Stand-in of Minecraft 1.20.1: moving, saving and loading a list of stacks.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /** removeItem: splits up to amount off the slot's stack. */
    public static ItemStack m_18969_(List<ItemStack> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).m_41619_() && amount > 0
                ? stacks.get(slot).split(amount) : ItemStack.f_41583_;
    }

    /** takeItem: the whole stack, leaving the slot empty. */
    public static ItemStack m_18966_(List<ItemStack> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    /** saveAllItems: each non-empty stack with its Slot, under Items. */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> stacks) {
        ListTag list = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.putByte("Slot", (byte) i);
                list.add(stacks.get(i).save(item));
            }
        }
        tag.put("Items", list);
        return tag;
    }

    /** loadAllItems: the saved stacks back into their slots. */
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> stacks) {
        for (Tag entry : tag.getList("Items")) {
            CompoundTag item = (CompoundTag) entry;
            int slot = item.getByte("Slot") & 255;
            if (slot < stacks.size()) {
                stacks.set(slot, ItemStack.of(item));
            }
        }
    }
}
