// Stand-in for Minecraft 1.20.1's Minecraft (host class): the client of the integrated server, its player, screen, HUD, keys and mouse.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public final ClientLevel level = new ClientLevel(RandomSource.create(0L));
    public Screen screen;
    public final Input keys = new Input();
    /**
     * The GUI-scaled size is fixed at 427 by 240 and never changes.
     */
    private final Window window = new Window(427, 240);
    private ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return instance; }
    public static void start() { instance = new Minecraft(); }

    public void join(ServerPlayer player) {
        serverPlayer = player;
        f_91074_ = new LocalPlayer(level, player);
    }

    public ServerPlayer getServerPlayer() { return serverPlayer; }
    public Window m_91268_() { return window; }

    public void m_91152_(Screen newScreen) {
        // The screen being replaced gets no call here; Minecraft calls removed on it before
        // switching.
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, window.m_85445_(), window.m_85446_());
    }

    /** A right click: the item is used on the client, then on the server, as Minecraft does. */
    public void useItem(InteractionHand hand) {
        f_91074_.m_21120_(hand).m_41720_().m_7203_(level, f_91074_, hand);
        serverPlayer.m_21120_(hand).m_41720_().m_7203_(serverPlayer.m_9236_(), serverPlayer, hand);
    }

    /** A client tick: tick events, the screen, and the movement keys through MovementInputUpdateEvent. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (screen != null) screen.m_86600_();
        if (f_91074_ != null) {
            Input input = new Input();
            input.f_108566_ = keys.f_108566_;
            input.f_108567_ = keys.f_108567_;
            input.f_108572_ = keys.f_108572_;
            input.f_108573_ = keys.f_108573_;
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, input));
            f_91074_.input = input;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void pressKey(int keyCode) { KeyMapping.m_90835_(InputConstants.Type.KEYSYM.getOrCreate(keyCode)); }

    /** The mouse wheel moves the hotbar selection unless MouseScrollingEvent is cancelled. */
    public void scroll(double delta) {
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta))) return;
        f_91074_.m_150109_().f_35977_ = Math.floorMod(f_91074_.m_150109_().f_35977_ - (int) Math.signum(delta), 9);
    }

    public GuiGraphics renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        for (IGuiOverlay overlay : OVERLAYS.values()) overlay.render(new ForgeGui(), graphics, 0.0F, window.m_85445_(), window.m_85446_());
        return graphics;
    }

    public GuiGraphics renderScreen() {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0F);
        return graphics;
    }
}
