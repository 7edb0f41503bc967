/*
 * Draws a 176 by 222 panel from the generic_54 container texture, centred in the window, with the
 * title and the player inventory label in 0x404040 text.
 */
package com.VELVEVAN.cattlestrophic.screen;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * 饲料槽容器界面 (9x6 布局)
 */
public class FeedingTroughScreen extends AbstractContainerScreen<FeedingTroughScreenHandler> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "minecraft", "textures/gui/container/generic_54.png");

    public FeedingTroughScreen(FeedingTroughScreenHandler handler, Inventory inventory, Component title) {
        super(handler, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 222;
        // 222 - 94 = 128 puts the inventory label just above the first player inventory row, which
        // the handler places at y 140.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(@Nonnull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Integer division centres the panel: a 427-wide window gives (427 - 176) / 2 = 125.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_280003_(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }

    @Override
    public void m_88315_(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Call order sets layering: what m_280273_ draws lies beneath super's output, and what
        // m_280072_ draws lies above it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
