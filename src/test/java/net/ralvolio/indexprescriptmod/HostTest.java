package net.ralvolio.indexprescriptmod;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerItem;

/** Starts the stand-in host with the mod and logs in an operator, as the game would, before each test. */
public abstract class HostTest {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;
    protected Minecraft client;

    @BeforeEach
    void startGame() {
        server = ModLoader.startGame(7L);
        level = server.overworld();
        player = server.login("Operator", 2);
        client = Minecraft.m_91087_();
    }

    protected ItemStack give(int slot, Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_150109_().f_35974_.set(slot, stack);
        return stack;
    }

    /** A pager as crafting leaves it: active, channel "Hermes", counters 0. */
    protected ItemStack givePager(int slot) {
        ItemStack pager = give(slot, ModItems.PRESCRIPT_PAGER.get());
        PrescriptPagerItem.createPagerTags(pager);
        return pager;
    }

    protected Zombie zombie(double x, double z) {
        Zombie zombie = level.addFreshEntity(new Zombie(level));
        zombie.setPos(x, 0, z);
        return zombie;
    }

    /** Types a command as the player and answers the last message the player got. */
    protected String run(String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
    }

    protected static String text(Component component) {
        return component.getString();
    }
}
