// Stand-in of Minecraft 1.20.1: a literal or translatable text with its formats.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);
    private ChatFormatting color;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        formats.add(format);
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

    public Set<ChatFormatting> getFormats() {
        return formats;
    }
}
