// Stand-in of Minecraft 1.20.1: the screen of a menu: background, slot items, labels, tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** titleLabelX */
    protected int f_97728_;
    /** titleLabelY */
    protected int f_97729_;
    /** inventoryLabelX */
    protected int f_97730_;
    /** inventoryLabelY */
    protected int f_97731_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    protected final T menu;
    protected int leftPos;
    protected int topPos;
    private Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = f_97727_ - 94;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels: drawn relative to the menu's corner. */
    protected abstract void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        hoveredSlot = null;
        for (Slot slot : menu.f_38839_) {
            if (slot.m_6657_()) {
                guiGraphics.renderItem(slot.m_7993_(), leftPos + slot.x, topPos + slot.y);
            }
            // Hovering covers the 16-pixel square exactly; Minecraft's isHovering also counts a
            // one-pixel border around the slot.
            if (mouseX >= leftPos + slot.x && mouseX < leftPos + slot.x + 16 && mouseY >= topPos + slot.y && mouseY < topPos + slot.y + 16) {
                hoveredSlot = slot;
            }
        }
        // The labels are not shifted by leftPos and topPos before this call, unlike Minecraft,
        // which first moves the pose to the menu's corner.
        m_280003_(guiGraphics, mouseX, mouseY);
    }

    /** renderTooltip: the hovered slot's stack. */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (hoveredSlot != null && hoveredSlot.m_6657_()) {
            guiGraphics.renderTooltip(f_96547_, hoveredSlot.m_7993_(), mouseX, mouseY);
        }
    }
}
