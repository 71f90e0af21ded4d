// Stand-in for Minecraft 1.20.1's MutableComponent (host class).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    public List<ChatFormatting> formats() { return formats; }

    @Override public String getString() { return translatable ? Language.getInstance().getOrDefault(text) : text; }
    /**
     * Minecraft's toString prints contents and style for debugging, not the plain text.
     */
    @Override public String toString() { return getString(); }
}
