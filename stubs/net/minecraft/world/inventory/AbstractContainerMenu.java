// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (host class); the stand-in has no remote client to sync.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void m_38946_() { }
}
