// Stand-in for Minecraft 1.20.1's KeyMapping (host class): registered mappings count the clicks of their key.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        // The name, conflict context and category are ignored, and the mapping is not added to
        // REGISTERED; Minecraft's constructor registers every mapping.
        this.key = type.getOrCreate(keyCode);
    }

    public InputConstants.Key getKey() { return key; }

    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : REGISTERED) if (mapping.key.equals(key)) mapping.clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
