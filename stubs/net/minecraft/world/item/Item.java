// Stand-in for Minecraft 1.20.1's Item (host class) with the Forge extension members the mod overrides.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    private final int maxStackSize;
    private Object renderProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        initializeClient(extensions -> renderProperties = extensions);
    }

    @Override public Item asItem() { return this; }
    public Object getRenderPropertiesInternal() { return renderProperties; }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }
    /**
     * Always false here; the game shows the glint for enchanted stacks.
     */
    public boolean m_5812_(ItemStack stack) { return false; }
    /**
     * The game also requires the item to take damage; here a stack size of one alone suffices.
     */
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public void m_7836_(ItemStack stack, Level level, Player player) { }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public static class Properties {
        int maxStackSize = 64;
        Item craftingRemainingItem;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41495_(Item remainder) {
            this.craftingRemainingItem = remainder;
            return this;
        }
    }
}
