// Stand-in of Minecraft 1.20.1: a screen's drawing surface; it records each draw call as a line
// of text instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /** blit: part of a texture at x, y. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add("blit " + texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height);
    }

    /** drawString: returns the x where the text ends. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add("text \"" + text.getString() + "\" " + x + " " + y + " " + Integer.toHexString(color) + (dropShadow ? " shadow" : ""));
        return x + font.width(text.getString());
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        // The colours are left out of the recorded line; Minecraft draws the gradient in them.
        drawn.add("gradient " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("item " + stack + " " + x + " " + y);
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        drawn.add("tooltip " + stack + " " + x + " " + y);
    }
}
