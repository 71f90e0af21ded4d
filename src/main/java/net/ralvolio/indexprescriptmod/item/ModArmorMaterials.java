/*
 * Defines one armour material, PRESCRIPT, whose constant carries per-piece defence, a durability
 * multiplier, enchantment value, toughness, knockback resistance and a repair ingredient. Each
 * overridden getter returns one of those fields, and the per-piece getters index an array by the
 * armour type's ordinal.
 */
package net.ralvolio.indexprescriptmod.item;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    // Defence per piece: helmet 1, chestplate 3, leggings 2, boots 1, the base values ProxyArmorStatHandler names.
    PRESCRIPT("prescript", 25, new int[]{ 1, 3, 2, 1 }, 15, 0.0f, 0.0f,
            () -> Ingredient.m_43929_(ModItems.PRESCRIPT_WOVEN_FABRIC.get()));

    /**
     * Multiplied by durabilityMultiplier and indexed in the same type order as protectionAmounts:
     * with 25, the helmet lasts 11 × 25 = 275 and the chestplate 16 × 25 = 400.
     */
    private static final int[] BASE_DURABILITY = { 11, 16, 15, 13 };

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protectionAmounts;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * A supplier, so ModItems.PRESCRIPT_WOVEN_FABRIC is read only when m_6230_ is called, not when
     * the enum constant is built at class load.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] protectionAmounts, int enchantmentValue,
                      float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionAmounts = protectionAmounts;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type pType) {
        return BASE_DURABILITY[pType.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type pType) {
        return this.protectionAmounts[pType.ordinal()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        // The location has no namespace, so it resolves under minecraft.
        return SoundEvent.m_262824_(new ResourceLocation("item.armor.equip_generic"));
    }

    @Override
    public Ingredient m_6230_() {
        return this.repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // Prefixes the mod id, giving indexprescriptmod:prescript for PRESCRIPT.
        return "indexprescriptmod:" + name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
