package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.ralvolio.indexprescriptmod.item.ModItems;

public class CaduceusProcurationOverlay {

    private static final ResourceLocation PROCURATION_ICON = new ResourceLocation("indexprescriptmod", "textures/gui/procuration.png");
    private static final int ICON_WIDTH = 14;
    private static final int ICON_HEIGHT = 13;

    public static final IGuiOverlay HUD = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft minecraft = Minecraft.m_91087_();

        // Check if player exists
        if (minecraft.f_91074_ == null) return;

        // Get item in main hand
        ItemStack stack = minecraft.f_91074_.m_21205_();

        // Only show if holding the Caduceus
        if (!stack.m_150930_(ModItems.CADUCEUS.get())) return;

        // Get procuration count
        int count = CaduceusItem.getProcurationCount(stack);

        // Position the element
        int x = screenWidth / 2 + 100; // Center horizontally then shift right
        int y = screenHeight - 52; // Above the health bar

        // Draw the icon
        guiGraphics.m_280163_(PROCURATION_ICON, x, y, 0, 0, ICON_WIDTH, ICON_HEIGHT, ICON_WIDTH, ICON_HEIGHT);

        // Draw the number to the right of the icon
        guiGraphics.m_280056_(minecraft.f_91062_, String.valueOf(count),
                x + ICON_WIDTH + 4, y + 4, 0xFFFFFF, true);
    };
}
