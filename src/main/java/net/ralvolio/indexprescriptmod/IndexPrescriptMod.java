/*
 * Entry point Forge builds for the indexprescriptmod id. The constructor attaches the mod's item,
 * tab, sound, block, fluid, fluid type, effect and potion registers to the mod event bus, then
 * subscribes the instance so commonSetup gets the setup event. commonSetup defers its work,
 * registering the network packets and three brewing recipes that chain from one potion to the
 * next.
 */
package net.ralvolio.indexprescriptmod;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.ralvolio.indexprescriptmod.block.ModBlocks;
import net.ralvolio.indexprescriptmod.effect.ModEffects;
import net.ralvolio.indexprescriptmod.fluid.ModFluidTypes;
import net.ralvolio.indexprescriptmod.fluid.ModFluids;
import net.ralvolio.indexprescriptmod.item.ModCreativeModeTabs;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.network.IndexPrescriptModPacketHandler;
import net.ralvolio.indexprescriptmod.potion.ErosionBrewingRecipe;
import net.ralvolio.indexprescriptmod.potion.ModPotions;

@Mod("indexprescriptmod")
public class IndexPrescriptMod {

    public IndexPrescriptMod() {
        // Registers attached to this bus get their entries created when the bus fires its registry
        // events, so the attaching has to happen here during construction.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModSounds.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        ModFluidTypes.FLUID_TYPES.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);

        // Without this, commonSetup would never receive FMLCommonSetupEvent.
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after the parallel setup stage, so
        // packets and recipes are not registered from several threads.
        event.enqueueWork(() -> {
            IndexPrescriptModPacketHandler.register();

            // Each recipe matches one exact input potion; the erosion tests show f_42451_ on
            // Potions.f_43602_ and f_42525_ on the long form give nothing.
            BrewingRecipeRegistry.addRecipe(new ErosionBrewingRecipe(Potions.f_43602_,
                    Ingredient.m_43929_(ModItems.MYSTERIOUS_LIQUID_BUCKET.get()), ModPotions.EROSION_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new ErosionBrewingRecipe(ModPotions.EROSION_POTION.get(),
                    Ingredient.m_43929_(Items.f_42451_), ModPotions.LONG_EROSION_POTION.get()));
            BrewingRecipeRegistry.addRecipe(new ErosionBrewingRecipe(ModPotions.EROSION_POTION.get(),
                    Ingredient.m_43929_(Items.f_42525_), ModPotions.STRONG_EROSION_POTION.get()));
        });
    }
}
