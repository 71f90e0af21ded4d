// Stand-in for Forge 47's InputEvent (host class) and the mouse wheel event.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class MouseScrollingEvent extends InputEvent {
        public MouseScrollingEvent(double scrollDelta) { }
    }
}
