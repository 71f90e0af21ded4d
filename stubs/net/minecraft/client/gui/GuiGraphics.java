// Stand-in for Minecraft 1.20.1's GuiGraphics (host class): records each blit and string; a blit notes whether its texture exists.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int width, int height, boolean textureExists) { }
    public record Text(String text, int x, int y, int color) { }

    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blit(texture, x, y, width, height);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
        blit(texture, x, y, width, height);
    }

    /**
     * Only the target box is recorded; u, v and texture size are dropped, and the texture is
     * merely looked up on the class path, not loaded.
     */
    private void blit(ResourceLocation texture, int x, int y, int width, int height) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        blits.add(new Blit(texture, x, y, width, height, GuiGraphics.class.getClassLoader().getResource(path) != null));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.width(text);
    }
}
