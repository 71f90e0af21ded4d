/*
 * Gives GeckoLib the proxy armor's geometry, texture and animation files in the indexprescriptmod
 * namespace. Every ProxyArmorItem gets the same three paths, so the animatable argument goes
 * unused.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ProxyModel extends GeoModel<ProxyArmorItem> {
    @Override
    public ResourceLocation getModelResource(ProxyArmorItem animatable) {
        // These paths are relative to the namespace's asset root, so moving or renaming a json or
        // png file means updating the matching string.
        return new ResourceLocation("indexprescriptmod", "geo/proxy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ProxyArmorItem animatable) {
        return new ResourceLocation("indexprescriptmod", "textures/armor/proxy_texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ProxyArmorItem animatable) {
        return new ResourceLocation("indexprescriptmod", "animations/proxy.animation.json");
    }
}
