// Stand-in for Forge 47's RegisterGuiOverlaysEvent (host class): overlays under the registering mod's id.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;
    private final Map<ResourceLocation, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String modId, Map<ResourceLocation, IGuiOverlay> overlays) {
        this.modId = modId;
        this.overlays = overlays;
    }

    /**
     * A repeated id silently replaces here; Forge rejects it.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.put(new ResourceLocation(modId, id), overlay); }
}
