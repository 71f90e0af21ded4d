// Stand-in for GeckoLib 4's GeoArmorRenderer (host class): the armour model whose parts are bones of a GeoModel.
package software.bernie.geckolib.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
    protected final GeoModel<T> model;
    protected GeoBone head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot;

    public GeoArmorRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }

    /**
     * Does nothing here; GeckoLib records the entity, stack, slot and base model for the next
     * render.
     */
    public void prepForRender(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) { }

    public GeoBone getHeadBone() { return model.getBone("armorHead").orElse(null); }
    public GeoBone getBodyBone() { return model.getBone("armorBody").orElse(null); }
    public GeoBone getRightArmBone() { return model.getBone("armorRightArm").orElse(null); }
    public GeoBone getLeftArmBone() { return model.getBone("armorLeftArm").orElse(null); }
    public GeoBone getRightLegBone() { return model.getBone("armorRightLeg").orElse(null); }
    public GeoBone getLeftLegBone() { return model.getBone("armorLeftLeg").orElse(null); }
    public GeoBone getRightBootBone() { return model.getBone("armorRightBoot").orElse(null); }
    public GeoBone getLeftBootBone() { return model.getBone("armorLeftBoot").orElse(null); }
}
