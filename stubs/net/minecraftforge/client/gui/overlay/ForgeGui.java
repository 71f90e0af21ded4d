// Stand-in for Forge 47's ForgeGui (host class): the in-game HUD.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
