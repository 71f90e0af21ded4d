/*
 * Opens a new PrescriptPagerGui, built for the given hand, as the current screen of the client's
 * game instance.
 */
package net.ralvolio.indexprescriptmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerGui;

public class ClientScreenHandler {

    public static void openPrescriptPagerGui(InteractionHand hand) {
        Minecraft.m_91087_().m_91152_(new PrescriptPagerGui(hand));
    }
}
