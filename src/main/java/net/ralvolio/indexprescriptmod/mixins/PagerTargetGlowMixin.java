/*
 * Forces isCurrentlyGlowing to report true for any entity that the pager mark renderer says should
 * glow, and leaves other entities to the original result. It pairs with PagerTargetGlowColorMixin,
 * which supplies the colour for the same entities.
 */
package net.ralvolio.indexprescriptmod.mixins;

import net.minecraft.world.entity.Entity;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerClientMarkRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class PagerTargetGlowMixin {
    @Inject(method = "isCurrentlyGlowing", at = @At("HEAD"), cancellable = true)
    private void prescriptpager_forceGlow(CallbackInfoReturnable<Boolean> cir) {
        Entity entity = (Entity) (Object) this;
        if (PrescriptPagerClientMarkRenderer.shouldGlow(entity)) {
            // Only the true case is forced, so unmarked entities fall through to the original
            // check instead of being made to stop glowing.
            cir.setReturnValue(true);
        }
    }
}
