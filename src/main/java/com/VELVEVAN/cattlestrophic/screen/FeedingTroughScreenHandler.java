/*
 * Lays out a 9 by 6 trough menu over a 54-slot Container, followed by 27 player inventory slots
 * and 9 hotbar slots, so menu indices run 0–53 trough, 54–80 inventory and 81–89 hotbar. The two
 * shorter constructors supply an empty SimpleContainer of 54 and read nothing from the buffer.
 * m_7648_ uses the 54 boundary to move a stack from one half to the other.
 */
package com.VELVEVAN.cattlestrophic.screen;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * 饲料槽容器处理器 (9x6 布局)
 */
public class FeedingTroughScreenHandler extends AbstractContainerMenu {
    /**
     * Kept so that m_6875_ can ask it whether the player may still use the menu.
     */
    private final Container container;

    // 饲料槽大小 (9x6 = 54 个格子)
    public static final int INVENTORY_SIZE = 54;

    // 槽位布局常量
    private static final int SLOT_SIZE = 18;
    /**
     * Rows sit 18 apart: trough rows at 18 to 108, player rows at 140, 158 and 176, and the hotbar
     * at 198. Columns run from x 8 to 152.
     */
    private static final int FIRST_ROW_Y = 18;
    private static final int PLAYER_INVENTORY_Y = 140;
    private static final int HOTBAR_Y = 198;

    public FeedingTroughScreenHandler(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, new SimpleContainer(INVENTORY_SIZE));
    }

    public FeedingTroughScreenHandler(int syncId, Inventory playerInventory, FriendlyByteBuf data) {
        this(syncId, playerInventory, new SimpleContainer(INVENTORY_SIZE));
    }

    public FeedingTroughScreenHandler(int syncId, Inventory playerInventory, Container container) {
        super(ModScreenHandlers.FEEDING_TROUGH_MENU.get(), syncId);
        // m_38869_ gets the container and INVENTORY_SIZE before any slot is built over indices
        // 0–53.
        m_38869_(container, INVENTORY_SIZE);
        this.container = container;

        // 饲料槽物品 (9x6)
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(container, col + row * 9, 8 + col * SLOT_SIZE, 
                                                                FIRST_ROW_Y + row * SLOT_SIZE));
            }
        }

        // 玩家背包 (3x9)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player indices start at 9 because 0–8 belong to the hotbar slots added below;
                // for example, row 2, col 8 gives 8 + 18 + 9 = 35.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 
                                8 + col * SLOT_SIZE, PLAYER_INVENTORY_Y + row * SLOT_SIZE));
            }
        }

        // 快捷栏
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * SLOT_SIZE, HOTBAR_Y));
        }
    }

    @Override
    public boolean m_6875_(@Nonnull Player player) {
        return this.container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(@Nonnull Player player, int invSlot) {
        ItemStack newStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(invSlot);

        if (slot != null && slot.m_6657_()) {
            ItemStack originalStack = slot.m_7993_();
            newStack = originalStack.m_41777_();

            // A trough stack goes to indices 54 through the end of the list, and a player stack
            // goes to 0–53. If m_38903_ returns false, an empty stack is returned instead of the
            // copy.
            if (invSlot < INVENTORY_SIZE) {
                if (!this.m_38903_(originalStack, INVENTORY_SIZE, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!this.m_38903_(originalStack, 0, INVENTORY_SIZE, false)) {
                    return ItemStack.f_41583_;
                }
            }

            // An emptied source slot is set to ItemStack.f_41583_; otherwise m_6654_ is called on
            // it. The copy taken before the move is what is returned.
            if (originalStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return newStack;
    }
}
