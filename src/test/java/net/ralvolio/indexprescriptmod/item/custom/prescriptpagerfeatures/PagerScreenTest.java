/*
 * Checks the pager's use and screen. Right-clicking an untagged pager fills in default tags and
 * opens PrescriptPagerGui. The screen shows the channel and an ON/OFF toggle, and accepts typed
 * channel text, and on close the tag holds the new state. The update packet stores whatever
 * channel it carries, even an empty one, and creates no tag on an item that is not a pager.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.network.ClientToServerUpdatePagerData;
import net.ralvolio.indexprescriptmod.network.IndexPrescriptModPacketHandler;

class PagerScreenTest extends HostTest {
    @Test
    void rightClickTagsPagerAndOpensScreen() {
        give(0, ModItems.PRESCRIPT_PAGER.get());
        client.useItem(InteractionHand.MAIN_HAND);
        CompoundTag tag = player.m_21205_().m_41783_();
        // Defaults after the first use: active, channel "Hermes", and zero completed, failed and
        // selection offset.
        assertTrue(tag.m_128471_("pagerActive"));
        assertEquals("Hermes", tag.m_128461_("pagerChannel"));
        assertEquals(0, tag.m_128451_("completedPrescripts") + tag.m_128451_("failedPrescripts") + tag.m_128454_("pagerSelectionOffset"));
        assertInstanceOf(PrescriptPagerGui.class, client.screen);
    }

    @Test
    void screenTogglesEditsChannelAndSavesOnClose() {
        CompoundTag tag = givePager(0).m_41783_();
        client.useItem(InteractionHand.MAIN_HAND);
        GuiGraphics g = client.renderScreen();
        ResourceLocation bg = new ResourceLocation("indexprescriptmod", "textures/gui/prescriptpagergui.png");
        // The background is drawn at (100, 64) at 226x112, and the last text drawn is the toggle
        // label.
        assertTrue(g.blits.contains(new GuiGraphics.Blit(bg, 100, 64, 226, 112, true)));
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("Hermes")));
        assertEquals("ON", lastText(g));
        // A click at (235, 110) flips the toggle from ON to OFF; the click at (140, 130) is where
        // the following keystrokes go into the channel text.
        client.screen.m_6375_(235, 110, 0);
        assertEquals("OFF", lastText(client.renderScreen()));
        client.screen.m_6375_(140, 130, 0);
        "-abcdefghijklmnop".chars().forEach(c -> client.screen.m_5534_((char) c, 0));
        // Closing the screen clears client.screen and writes both edits into the held pager's tag.
        client.screen.m_7379_();
        assertNull(client.screen);
        assertFalse(tag.m_128471_("pagerActive"));
        assertEquals("Hermes-abcdefghijklm", tag.m_128461_("pagerChannel"));
    }

    @Test
    void packetStoresEmptyChannelAndLeavesOtherItemsAlone() {
        CompoundTag tag = givePager(0).m_41783_();
        send();
        // The empty channel in the packet is stored as is, with no fallback to "Hermes".
        assertEquals("", tag.m_128461_("pagerChannel"));
        ItemStack fabric = give(0, ModItems.PRESCRIPT_WOVEN_FABRIC.get());
        send();
        // With a non-pager item in the main hand the same packet leaves its tag null.
        assertNull(fabric.m_41783_());
    }

    private static void send() {
        // Hand MAIN_HAND, active true and an empty channel.
        IndexPrescriptModPacketHandler.INSTANCE.sendToServer(new ClientToServerUpdatePagerData(InteractionHand.MAIN_HAND, true, ""));
    }

    private static String lastText(GuiGraphics g) {
        return g.texts.get(g.texts.size() - 1).text();
    }
}
