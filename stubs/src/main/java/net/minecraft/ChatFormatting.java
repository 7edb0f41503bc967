// Stand-in of Minecraft 1.20.1: chat colours and formats.
package net.minecraft;

/**
 * Only seven of Minecraft's formatting values exist here.
 */
public enum ChatFormatting {
    AQUA(true),
    RED(true),
    GOLD(true),
    YELLOW(true),
    GREEN(true),
    WHITE(true),
    ITALIC(false);

    private final boolean isColor;

    ChatFormatting(boolean isColor) {
        this.isColor = isColor;
    }

    public boolean isColor() {
        return isColor;
    }
}
