/*
 * Edit box used as an on/off toggle. Its prescriptPagerActive flag starts from the constructor
 * argument and flips on every click, and each flip prints the new state to standard output.
 */
package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PrescriptPagerOnOffWidget extends EditBox {

    /**
     * Package-private, so only classes in this package can read it.
     */
    boolean prescriptPagerActive;

    public PrescriptPagerOnOffWidget(Font pFont, int pX, int pY, int pWidth, int pHeight, Component pMessage, boolean isToggledOn) {
        super(pFont, pX, pY, pWidth, pHeight, pMessage);
        this.prescriptPagerActive = isToggledOn;
    }

    public void m_5716_(double pMouseX, double pMouseY) {
        prescriptPagerActive = !prescriptPagerActive;
        System.out.println("swapped state to " + prescriptPagerActive);
    }

    public boolean m_94204_() {
        return false;
    }
}
