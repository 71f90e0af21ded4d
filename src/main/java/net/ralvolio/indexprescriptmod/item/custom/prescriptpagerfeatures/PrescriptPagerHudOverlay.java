/*
 * Client HUD overlay that, each frame, finds the player's first active prescript pager and draws
 * two rows beside the hotbar: the completed count next to a checkmark, and below it the failed
 * count next to a fail mark. Both counts come from the pager's item tag on every draw, so nothing
 * shows until an active pager with tag data is carried.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.ralvolio.indexprescriptmod.item.ModItems;

//simple hud for the prescript pager, shows completed and failed prescript counts
public class PrescriptPagerHudOverlay {

    private static final ResourceLocation PAGER_HUD_OVERLAY_ICONS =
            new ResourceLocation("indexprescriptmod", "textures/gui/prescriptpagerhudoverlayicons.png");

    /**
     * The sheet holds both marks side by side at 125x124 each, so the fail mark starts at u 125
     * and the two together fill the 250 width.
     */
    private static final int TEX_WIDTH = 250; // total texture width
    private static final int TEX_HEIGHT = 124; // total texture height

    //checkmark source
    private static final int SUCCESS_U = 0;
    private static final int SUCCESS_V = 0;
    private static final int SUCCESS_W = 125;
    private static final int SUCCESS_H = 124;

    //fail mark source
    private static final int FAIL_U = 125;
    private static final int FAIL_V = 0;
    private static final int FAIL_W = 125;
    private static final int FAIL_H = 124;

    //draw size on screen
    private static final int DRAW_W = 14;
    private static final int DRAW_H = 13;

    public static final IGuiOverlay HUD = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();

        Player player = mc.f_91074_;

        if (player == null) return;

        ItemStack pagerItem = getFirstActivePager(player);
        // An empty stack means no active pager was found; a missing tag leaves no counts to read.
        if (pagerItem.m_41619_() || pagerItem.m_41783_() == null) return;

        int successCount = pagerItem.m_41783_().m_128451_("completedPrescripts");
        int failCount = pagerItem.m_41783_().m_128451_("failedPrescripts");

        Font font = mc.f_91062_;

        // Position for the texture on screen
        int baseX = screenWidth / 2 + 100;
        // On an 854x480 scaled screen this gives baseX 527 and baseY 445, which puts the fail row
        // at 445 + 13 + 4 = 462.
        int baseY = screenHeight - 35;


        RenderSystem.enableBlend();

        // The 125x124 checkmark region is scaled down to the 14x13 draw size.
        guiGraphics.m_280411_(
                PAGER_HUD_OVERLAY_ICONS,
                baseX,
                baseY,
                DRAW_W,
                DRAW_H,
                SUCCESS_U,
                SUCCESS_V,
                SUCCESS_W,
                SUCCESS_H,
                TEX_WIDTH,
                TEX_HEIGHT
        );
        // The text sits 4 pixels right of the icon and 4 pixels down, in white with no shadow.
        guiGraphics.m_280056_(font, String.valueOf(successCount),baseX + DRAW_W + 4, baseY + 4, 0xFFFFFF, false);

        int failY = baseY + DRAW_H + 4;

        guiGraphics.m_280411_(
                PAGER_HUD_OVERLAY_ICONS,
                baseX,
                failY,
                DRAW_W,
                DRAW_H,
                FAIL_U,
                FAIL_V,
                FAIL_W,
                FAIL_H,
                TEX_WIDTH,
                TEX_HEIGHT
        );
        guiGraphics.m_280056_(font, String.valueOf(failCount),baseX + DRAW_W + 4, failY + 4, 0xFFFFFF, false);
    };

    public static ItemStack getFirstActivePager(Player player) {
        // Slots are checked in order, and pagers with no tag or with pagerActive false are
        // skipped, so the first active one wins.
        for (ItemStack pStack : player.m_150109_().f_35974_) {
            if (!pStack.m_41619_()) {
                if (pStack.m_41720_() == ModItems.PRESCRIPT_PAGER.get()) {
                    CompoundTag pagerTag = pStack.m_41783_();
                    if (pagerTag != null && pagerTag.m_128471_("pagerActive")) {
                        return pStack;
                    }
                }
            }
        }
        return ItemStack.f_41583_;
    }
}
