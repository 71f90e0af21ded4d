/*
 * The prescript armour pieces: armour items that GeckoLib animates and that hand the client a
 * ProxyArmorRenderer as their armour model.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * An ArmorItem that also implements GeoItem, so GeckoLib finds this item's animation state through
 * the cache below.
 */
public class ProxyArmorItem extends ArmorItem implements GeoItem {
    /**
     * One cache per item instance, built with this item; getAnimatableInstanceCache always returns
     * this same object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ProxyArmorItem(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The extension is handed to Forge's client hook, and the renderer inside it is built
        // lazily rather than with the item.
        consumer.accept(new IClientItemExtensions() {
            private ProxyArmorRenderer renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                                                                   EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // Built on the first armour render and then reused for every wearer, stack and
                // slot this item is drawn for.
                if (this.renderer == null) {
                    this.renderer = new ProxyArmorRenderer();
                }
                // Because one renderer is shared, prepForRender has to load the current entity,
                // stack, slot and base model before the renderer is returned as the armour model.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The proxy armour has no animations (its animation file is empty).
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
