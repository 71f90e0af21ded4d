/*
 * During client setup, this registers an item property named form on the Caduceus whose value
 * encodes the stack's current form, so model overrides can choose a sprite for each form. The
 * registration is queued with enqueueWork instead of running directly inside the event.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.ralvolio.indexprescriptmod.item.ModItems;

@Mod.EventBusSubscriber(modid = "indexprescriptmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CaduceusClientSetupSpriteSwap {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            ItemProperties.register(
                    ModItems.CADUCEUS.get(),
                    new ResourceLocation("indexprescriptmod", "form"),
                    (stack, level, entity, seed) -> {
                        CaduceusForms form = CaduceusItem.getCurrentForm(stack);
                        // The values rise in steps of 0.1, from 0.0 for INACTIVE to 0.9 for
                        // SCYTHE, following the enum order, and model overrides must use the same
                        // thresholds. The switch has no default, so adding a form does not compile
                        // until it gets a case here.
                        return switch (form) {
                            case INACTIVE -> 0.0f;
                            case HATCHET -> 0.1f;
                            case STILETTO -> 0.2f;
                            case BASTARD_SWORD -> 0.3f;
                            case RAPIER -> 0.4f;
                            case HAMMER -> 0.5f;
                            case GREATSWORD -> 0.6f;
                            case LANCE -> 0.7f;
                            case WHIP -> 0.8f;
                            case SCYTHE -> 0.9f;
                        };
                    }
            );
        });
    }
}
