// Stand-in for Minecraft 1.20.1's Items (host class): the vanilla items the mod and the host use.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42412_ = new Item(new Item.Properties());
    public static final Item f_42446_ = new Item(new Item.Properties().m_41487_(16));
    public static final Item f_42616_ = new Item(new Item.Properties());
    public static final Item f_42738_ = new Item(new Item.Properties());
    public static final Item f_42589_ = new Item(new Item.Properties().m_41487_(1));
    public static final Item f_42451_ = new Item(new Item.Properties());
    public static final Item f_42525_ = new Item(new Item.Properties());
}
