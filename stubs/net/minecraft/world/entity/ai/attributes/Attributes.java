// Stand-in for Minecraft 1.20.1's Attributes (host class), with player base values.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /**
     * Game default is 2.0; only players' base is 1.0.
     */
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 1.0);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0);
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0.0);
    public static final Attribute f_22285_ = new Attribute("attribute.name.generic.armor_toughness", 0.0);
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0);
}
