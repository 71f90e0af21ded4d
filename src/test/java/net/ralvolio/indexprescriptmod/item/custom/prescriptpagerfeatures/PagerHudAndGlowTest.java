/*
 * Checks pager visuals. The HUD draws completed and failed counts only while the pager is active,
 * and only the pager's current target glows, with team color 0x55FFFF. Turning the pager off or
 * removing pagerTarget stops the glow at once, with no tick needed.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.ralvolio.indexprescriptmod.HostTest;

class PagerHudAndGlowTest extends HostTest {
    static final ResourceLocation ICONS = new ResourceLocation("indexprescriptmod", "textures/gui/prescriptpagerhudoverlayicons.png");

    @Test
    void hudShowsCountsOfActivePager() {
        CompoundTag tag = givePager(0).m_41783_();
        tag.m_128405_("completedPrescripts", 3);
        tag.m_128405_("failedPrescripts", 1);
        GuiGraphics g = client.renderHud();
        // The two icons sit 17 pixels apart (y 205 and 222), and each count is drawn in white at x
        // 331, 4 pixels below its icon's top.
        assertEquals(List.of(new Blit(ICONS, 313, 205, 14, 13, true), new Blit(ICONS, 313, 222, 14, 13, true)), icons(g));
        assertTrue(g.texts.containsAll(List.of(new Text("3", 331, 209, 0xFFFFFF), new Text("1", 331, 226, 0xFFFFFF))));
        tag.m_128379_("pagerActive", false);
        assertTrue(icons(client.renderHud()).isEmpty());
    }

    @Test
    void onlyThePagerTargetGlowsAqua() {
        CompoundTag tag = givePager(0).m_41783_();
        Zombie target = zombie(2, 0), other = zombie(3, 0);
        // A player hit makes the zombie the pager target; the second zombie stays unlit with team
        // color 0xFFFFFF.
        target.m_6469_(player.m_269291_().m_269075_(player), 1);
        assertTrue(target.isCurrentlyGlowing());
        assertEquals(0x55FFFF, target.getTeamColor());
        assertFalse(other.isCurrentlyGlowing());
        assertEquals(0xFFFFFF, other.getTeamColor());
        tag.m_128379_("pagerActive", false);
        assertFalse(target.isCurrentlyGlowing());
        tag.m_128379_("pagerActive", true);
        tag.m_128473_("pagerTarget");
        assertFalse(target.isCurrentlyGlowing());
    }

    /**
     * Keeps only blits of the pager icon texture, so other HUD drawing does not affect the
     * comparisons.
     */
    private static List<Blit> icons(GuiGraphics g) {
        return g.blits.stream().filter(b -> b.texture().equals(ICONS)).toList();
    }
}
