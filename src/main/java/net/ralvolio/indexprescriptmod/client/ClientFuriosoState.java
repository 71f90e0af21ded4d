/*
 * Holds a single client-side flag that the input handlers read to lock movement and scrolling
 * while it is set.
 */
package net.ralvolio.indexprescriptmod.client;

public class ClientFuriosoState {

    private static boolean active = false;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean val) {
        active = val;
    }
}
