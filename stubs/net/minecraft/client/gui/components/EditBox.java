// Stand-in for Minecraft 1.20.1's EditBox (host class): a text field that takes typed characters while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }
    public String m_94155_() { return value; }
    public void m_94182_(boolean bordered) { this.bordered = bordered; }
    public void m_94202_(int color) { this.textColor = color; }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public boolean m_94204_() { return visible && isFocused(); }

    @Override public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_94204_()) return false;
        // Characters are always appended at the end, and no editable flag is checked; Minecraft's
        // EditBox inserts at the cursor and replaces any selection.
        if (codePoint >= ' ' && codePoint != 127 && value.length() < maxLength) value += codePoint;
        return true;
    }

    @Override public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280056_(font, value, bordered ? x + 4 : x, bordered ? y + (height - 8) / 2 : y, textColor, true);
    }
}
