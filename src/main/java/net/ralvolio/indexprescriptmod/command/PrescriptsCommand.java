/*
 * Adds the /prescripts command, gated by the same requires check as /procuration, which edits two
 * integer counters in the tag of the executing player's primary Prescript Pager. The set,
 * completed, failed and clear branches all end in setPrescripts; the single-counter branches first
 * read the other counter so it is written back unchanged. Every path finds the pager through
 * PrescriptPagerCombatHandler and, when none is found, sends a message and returns 0.
 */
package net.ralvolio.indexprescriptmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerCombatHandler;

public class PrescriptsCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("prescripts")
                        .requires(src -> src.m_6761_(2))

                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("completed", IntegerArgumentType.integer(0))
                                        .then(Commands.m_82129_("failed", IntegerArgumentType.integer(0))
                                                .executes(ctx -> {
                                                    ServerPlayer player = ctx.getSource().m_81375_();
                                                    // Both arguments are bounded below by 0 in the
                                                    // parser, so negative counts never reach
                                                    // setPrescripts.
                                                    int c = IntegerArgumentType.getInteger(ctx, "completed");
                                                    int f = IntegerArgumentType.getInteger(ctx, "failed");
                                                    return setPrescripts(player, c, f);
                                                })
                                        )
                                )
                        )

                        .then(Commands.m_82127_("completed")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int c = IntegerArgumentType.getInteger(ctx, "amount");
                                            return setCompleted(player, c);
                                        })
                                )
                        )

                        .then(Commands.m_82127_("failed")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int f = IntegerArgumentType.getInteger(ctx, "amount");
                                            return setFailed(player, f);
                                        })
                                )
                        )

                        .then(Commands.m_82127_("clear")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    // clear is set with both counters at zero, sharing the same
                                    // lookup, write and confirmation.
                                    return setPrescripts(player, 0, 0);
                                })
                        )
        );
    }

    /**
     * Returns 1 after writing and confirming, or 0 with a chat message when no pager is found;
     * brigadier passes this number back as the command result.
     */
    private static int setPrescripts(ServerPlayer player, int completed, int failed) {
        ItemStack pagerStack = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        if (pagerStack.m_41619_()) {
            player.m_213846_(Component.m_237113_("No active Prescript Pager found."));
            return 0;
        }

        // Both keys are written on every call, so callers that change one counter must pass the
        // stored value of the other.
        pagerStack.m_41784_().m_128405_("completedPrescripts", completed);
        pagerStack.m_41784_().m_128405_("failedPrescripts", failed);

        // Both the inventory and the player's container menu are notified after the tag edit, and
        // the confirmation is sent only after that.
        player.m_150109_().m_6596_();
        player.f_36096_.m_38946_();

        player.m_213846_(Component.m_237113_(
                "Set completedPrescripts to " + completed + " and failedPrescripts to " + failed + "."));
        return 1;
    }

    /**
     * Overwrites only completed. Example: a pager holding 4 completed and 2 failed, given
     * /prescripts completed 7, reads 2 and writes 7 and 2. The lookup runs here and again inside
     * setPrescripts, so a missing pager is reported here before the second lookup.
     */
    private static int setCompleted(ServerPlayer player, int completed) {
        ItemStack pagerStack = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        if (pagerStack.m_41619_()) {
            player.m_213846_(Component.m_237113_("No active Prescript Pager found."));
            return 0;
        }
        int f = pagerStack.m_41784_().m_128451_("failedPrescripts");
        return setPrescripts(player, completed, f);
    }

    /**
     * Mirrors setCompleted: the stored completed count is read back and only failed changes, again
     * with the pager looked up twice.
     */
    private static int setFailed(ServerPlayer player, int failed) {
        ItemStack pagerStack = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        if (pagerStack.m_41619_()) {
            player.m_213846_(Component.m_237113_("No active Prescript Pager found."));
            return 0;
        }
        int c = pagerStack.m_41784_().m_128451_("completedPrescripts");
        return setPrescripts(player, c, failed);
    }
}
