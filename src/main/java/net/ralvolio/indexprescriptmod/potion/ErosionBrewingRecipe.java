/*
 * Forge brewing recipe that turns a stack carrying one specific potion, plus an item matching the
 * ingredient, into a single-item copy tagged with the output potion. isInput and isIngredient are
 * the match tests, and getOutput repeats both before producing anything.
 */
package net.ralvolio.indexprescriptmod.potion;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public class ErosionBrewingRecipe implements IBrewingRecipe {
    private final Potion inputPotion;
    private final Ingredient ingredient;
    private final Potion outputPotion;

    public ErosionBrewingRecipe(Potion inputPotion, Ingredient ingredient, Potion outputPotion) {
        this.inputPotion = inputPotion;
        this.ingredient = ingredient;
        this.outputPotion = outputPotion;
    }

    @Override
    public boolean isInput(ItemStack stack) {
        // Compares by identity with the potion read from the stack, so only the exact registered
        // instance matches.
        return PotionUtils.m_43579_(stack) == inputPotion;
    }

    @Override
    public boolean isIngredient(ItemStack stack) {
        return ingredient.test(stack);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredientStack) {
        if (this.isInput(input) && this.isIngredient(ingredientStack)) {
            // The stack is copied so the input is left untouched, and its count is set to 1 so the
            // result is always a single item whatever the input's count.
            ItemStack copy = input.m_41777_();
            copy.m_41764_(1);
            return PotionUtils.m_43549_(copy, outputPotion);
        }
        // If either check fails, ItemStack.f_41583_ is returned instead of a result.
        return ItemStack.f_41583_;
    }
}
