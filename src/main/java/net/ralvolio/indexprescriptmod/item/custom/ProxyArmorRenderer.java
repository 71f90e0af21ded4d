/*
 * Renders proxy armor through GeckoLib with a ProxyModel and binds the model's bones to the armor
 * parts when it is constructed.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class ProxyArmorRenderer extends GeoArmorRenderer<ProxyArmorItem> {
    public ProxyArmorRenderer() {
        super(new ProxyModel());

        // Assign model bones to armor parts; the leg bones are swapped
        this.head = getHeadBone();
        this.body = getBodyBone();
        this.rightArm = getRightArmBone();
        this.leftArm = getLeftArmBone();
        // Only the leg pair is crossed; the boot bones keep their own sides.
        this.rightLeg = getLeftLegBone();
        this.leftLeg = getRightLegBone();
        this.rightBoot = getRightBootBone();
        this.leftBoot = getLeftBootBone();
    }
}
