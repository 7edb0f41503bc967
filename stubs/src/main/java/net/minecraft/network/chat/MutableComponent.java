// Stand-in of Minecraft 1.20.1: a literal or translatable text with its formats.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private ChatFormatting color;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    /** withStyle: a colour is kept; the other formats only change how the text looks. */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Non-colour formats are dropped; Minecraft keeps them.
        if (format.isColor()) {
            color = format;
        }
        return this;
    }

    @Override
    public String getString() {
        return translatable ? Language.getInstance().getOrDefault(contents) : contents;
    }

    /** getStyle().getColor(): the colour, or null. */
    public ChatFormatting getColor() {
        return color;
    }
}
