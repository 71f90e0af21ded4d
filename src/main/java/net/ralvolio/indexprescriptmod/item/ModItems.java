/*
 * Registers the mod's items through one Forge deferred register. These are two plain items, the
 * pager and caduceus with their own classes, four armor pieces, a bucket for the mysterious liquid
 * and a fabric item with an m_5812_ override. Every entry is empty until register attaches ITEMS
 * to the mod event bus. The creative tab and the fluid properties reach these items through their
 * RegistryObjects.
 */
package net.ralvolio.indexprescriptmod.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.ralvolio.indexprescriptmod.fluid.ModFluids;
import net.ralvolio.indexprescriptmod.item.custom.ProxyArmorItem;
import net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.CaduceusItem;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerItem;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "indexprescriptmod");

    public static final RegistryObject<Item> PRESCRIPTWILL = ITEMS.register("prescriptwill",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> AWESOME_SEAL = ITEMS.register("awesome_seal",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> PRESCRIPT_PAGER = ITEMS.register("prescript_pager",
            () -> new PrescriptPagerItem(new Item.Properties().m_41487_(1)));

    /**
     * All four armor pieces share the PRESCRIPT material and differ only in slot type. They use
     * default properties, unlike the items here that pass m_41487_(1).
     */
    public static final RegistryObject<Item> PRESCRIPT_BOOTS = ITEMS.register("prescript_boots",
            () -> new ProxyArmorItem(ModArmorMaterials.PRESCRIPT, ArmorItem.Type.BOOTS, new Item.Properties()));

    public static final RegistryObject<Item> PRESCRIPT_LEGS = ITEMS.register("prescript_leggings",
            () -> new ProxyArmorItem(ModArmorMaterials.PRESCRIPT, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<Item> PRESCRIPT_CHEST = ITEMS.register("prescript_chest",
            () -> new ProxyArmorItem(ModArmorMaterials.PRESCRIPT, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<Item> PRESCRIPT_HELM = ITEMS.register("prescript_helm",
            () -> new ProxyArmorItem(ModArmorMaterials.PRESCRIPT, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> CADUCEUS = ITEMS.register("caduceus",
            () -> new CaduceusItem(new Item.Properties().m_41487_(1)));

    /**
     * The bucket takes the source fluid's RegistryObject rather than the fluid itself. ModFluids
     * points back at this bucket the same way, and these lazy references keep the two classes from
     * needing each other's values at class initialisation.
     */
    public static final RegistryObject<Item> MYSTERIOUS_LIQUID_BUCKET = ITEMS.register("mysterious_fluid_bucket",
            () -> new BucketItem(ModFluids.SOURCE_MYSTERIOUS_LIQUID,
                    new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));

    public static final RegistryObject<Item> PRESCRIPT_WOVEN_FABRIC = ITEMS.register("prescript_woven_fabric",
            () -> new Item(new Item.Properties()){
                @Override
                public boolean m_5812_(ItemStack stack) {
                    return true;   // always glimmer
                }
            });




    /**
     * Call this once with the mod event bus during setup; every RegistryObject above stays
     * unresolved until then.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
