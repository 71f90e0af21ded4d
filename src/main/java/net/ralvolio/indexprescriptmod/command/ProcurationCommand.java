/*
 * Adds the /procuration command, gated by a requires check with level 2, which writes a nine-bit
 * mask into the tag of the Caduceus the executing player holds and reports how many bits are set.
 * full writes 511, all nine bits set; clear writes 0; and set takes any value from 0 to 511,
 * bounded by the parser, so all three branches share setMask.
 */
package net.ralvolio.indexprescriptmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.ralvolio.indexprescriptmod.item.ModItems;

public class ProcurationCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("procuration")
                        .requires(src -> src.m_6761_(2))

                        .then(Commands.m_82127_("full")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    return setMask(player, 511);
                                })
                        )

                        .then(Commands.m_82127_("clear")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    return setMask(player, 0);
                                })
                        )

                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("bitmask", IntegerArgumentType.integer(0, 511))
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int val = IntegerArgumentType.getInteger(ctx, "bitmask");
                                            return setMask(player, val);
                                        })
                                )
                        )
        );
    }

    /**
     * Returns 0 with a chat message unless the stack checked is a Caduceus; otherwise it writes
     * the mask under procurationBitMask, notifies the inventory and menu, reports, and returns 1.
     */
    private static int setMask(ServerPlayer player, int bitmask) {
        ItemStack stack = player.m_21205_();
        if (!stack.m_150930_(ModItems.CADUCEUS.get())) {
            player.m_213846_(Component.m_237113_("You must be holding Caduceus."));
            return 0;
        }

        stack.m_41784_().m_128405_("procurationBitMask", bitmask);

        player.m_150109_().m_6596_();
        player.f_36096_.m_38946_();

        // The mask is trimmed to its low nine bits before counting, matching the nine forms in the
        // message. Example: 5 is 0b101, giving 2/9 forms, and 511 gives 9/9.
        int usedSlots = Integer.bitCount(bitmask & 0x1FF);
        player.m_213846_(Component.m_237113_(
                "Set procuration bitmask to " + bitmask + " (" + usedSlots + "/9 forms)."));
        return 1;
    }
}
