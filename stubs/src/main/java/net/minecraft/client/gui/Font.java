// Stand-in of Minecraft 1.20.1: the client's font; every glyph is taken as 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
