/*
 * Registers one creative tab listing the mod's items. The tab is built inside a supplier, so item
 * registry objects are read only when the tab is constructed and filled. register must be called
 * with the mod event bus for the tab to exist.
 */
package net.ralvolio.indexprescriptmod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
        public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
                DeferredRegister.create(Registries.f_279569_, "indexprescriptmod");

        /**
         * The icon supplier and the filler lambda call get() on item registry objects. That only
         * works once items are registered, which is why both are deferred rather than evaluated
         * here.
         */
        public static final RegistryObject<CreativeModeTab> Index_Prescript_Mod_Tab = CREATIVE_MODE_TABS.register("index_prescript_mod_tab",
                () -> CreativeModeTab.builder()
                        .m_257737_(() -> new ItemStack(ModItems.PRESCRIPTWILL.get()))
                        .m_257941_(Component.m_237115_("creativetab.index_prescript_mod_tab"))
                        .m_257501_((parameters, output) -> {
                            // Items are passed to output in this fixed order. A new item shows up
                            // in the tab only if it is also added here.
                            output.m_246326_(ModItems.PRESCRIPTWILL.get());
                            output.m_246326_(ModItems.PRESCRIPT_PAGER.get());
                            output.m_246326_(ModItems.PRESCRIPT_BOOTS.get());
                            output.m_246326_(ModItems.PRESCRIPT_LEGS.get());
                            output.m_246326_(ModItems.PRESCRIPT_CHEST.get());
                            output.m_246326_(ModItems.PRESCRIPT_HELM.get());
                            output.m_246326_(ModItems.CADUCEUS.get());
                            output.m_246326_(ModItems.AWESOME_SEAL.get());
                            output.m_246326_(ModItems.MYSTERIOUS_LIQUID_BUCKET.get());
                            output.m_246326_(ModItems.PRESCRIPT_WOVEN_FABRIC.get());
                        }).m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
