/*
 * Checks the four proxy armor items. It confirms their type, material and defence values, and that
 * wearing them with an active pager changes three player attributes after one server tick. Those
 * changes shrink when a piece is taken off and vanish when the pager is switched off. It also
 * confirms that the client extension returns a ProxyArmorRenderer whose model, texture and
 * animation files are on the classpath and whose leg and boot bones are mapped as expected.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import static org.junit.jupiter.api.Assertions.*;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.jupiter.api.Test;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.item.ModArmorMaterials;
import net.ralvolio.indexprescriptmod.item.ModItems;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

class ProxyArmorTest extends HostTest {
    /**
     * Reads the attribute's current value on the fixture's player, so the assertions see the total
     * after every modifier is applied.
     */
    private double value(Attribute a) { return player.m_21051_(a).getValue(); }

    @Test
    void wornPiecesGainBonusesOnlyWhilePagerActive() {
        // Expected defence in helm, chest, legs, boots order, consumed by index i in the same
        // order as the list below.
        int[] defence = {1, 3, 2, 1};
        int i = 0;
        for (var piece : List.of(ModItems.PRESCRIPT_HELM, ModItems.PRESCRIPT_CHEST, ModItems.PRESCRIPT_LEGS, ModItems.PRESCRIPT_BOOTS)) {
            ArmorItem armor = assertInstanceOf(ProxyArmorItem.class, piece.get());
            assertSame(ModArmorMaterials.PRESCRIPT, armor.getMaterial());
            assertEquals(defence[i++], armor.getDefense());
            player.setItemSlot(armor.getType().getSlot(), new ItemStack(armor));
        }
        ItemStack pager = givePager(0);
        // Bonuses are checked only after a tick has run, so each change to the equipment or pager
        // is followed by one tick before any assertion.
        server.runTicks(1);
        assertEquals(15.0, value(Attributes.f_22284_), 1e-9);
        assertEquals(9.6, value(Attributes.f_22285_), 1e-9);
        assertTrue(value(Attributes.f_22278_) > 0);
        // Emptying the chest slot lowers f_22284_ from 15 to 10, so the chest piece accounts for 5
        // of that total while the pager is on.
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.f_41583_);
        server.runTicks(1);
        assertEquals(10.0, value(Attributes.f_22284_), 1e-9);
        // Clearing pagerActive in the pager's tag drops all three attributes to exactly 0, not
        // back to a per-piece value.
        pager.m_41783_().m_128379_("pagerActive", false);
        server.runTicks(1);
        assertEquals(List.of(0.0, 0.0, 0.0), List.of(value(Attributes.f_22284_), value(Attributes.f_22285_), value(Attributes.f_22278_)));
    }

    @Test
    void clientRendersProxyModelWithCrossedLegs() throws Exception {
        ItemStack helm = new ItemStack(ModItems.PRESCRIPT_HELM.get());
        var renderer = assertInstanceOf(ProxyArmorRenderer.class,
                IClientItemExtensions.of(helm).getHumanoidArmorModel(player, helm, EquipmentSlot.HEAD, null));
        var model = renderer.getGeoModel();
        for (var file : List.of(model.getModelResource(null), model.getTextureResource(null), model.getAnimationResource(null))) {
            assertNotNull(getClass().getResource("/assets/" + file.getNamespace() + "/" + file.getPath()), file.toString());
        }
        // Each entry is "rendererField:boneName"; the right leg field must hold the left leg bone
        // and vice versa, giving the crossed legs, while each boot stays on its own side.
        for (String part : List.of("rightLeg:armorLeftLeg", "leftLeg:armorRightLeg", "rightBoot:armorRightBoot", "leftBoot:armorLeftBoot")) {
            // The renderer's bone fields are read by reflection from GeoArmorRenderer, and
            // setAccessible lets the test read them whatever their visibility.
            Field field = GeoArmorRenderer.class.getDeclaredField(part.split(":")[0]);
            field.setAccessible(true);
            assertEquals(part.split(":")[1], ((GeoBone) field.get(renderer)).getName());
        }
    }
}
