/*
 * Checks in one test that loading the mod wires up what the rest of it relies on: the ids in each
 * registry, the creative tab's title and contents, both commands' refusal texts, the Furioso
 * Replica key, the two HUD overlays, the Caduceus form property and sending each packet type.
 * Lists are compared with List.of, so order matters as well as membership.
 */
package net.ralvolio.indexprescriptmod;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.network.ClientToServerUpdatePagerData;
import net.ralvolio.indexprescriptmod.network.FuriosoReplicaC2SPacket;
import net.ralvolio.indexprescriptmod.network.IndexPrescriptModPacketHandler;
import net.ralvolio.indexprescriptmod.network.SetFuriosoActiveS2CPacket;

class IndexPrescriptModTest extends HostTest {

    /**
     * Keeps only ids in the indexprescriptmod namespace and returns their paths; the raw casts let
     * one helper take registry keys of any element type.
     */
    private static List<String> modIds(ResourceKey<? extends Registry<?>> key) {
        return Registry.byKey((ResourceKey) key).getEntries().keySet().stream()
                .filter(id -> ((ResourceLocation) id).getNamespace().equals("indexprescriptmod"))
                .map(id -> ((ResourceLocation) id).getPath()).toList();
    }

    @Test
    void loadingRegistersEverythingUnderTheModId() {
        // Items come in registry order here, which differs from the tab order checked below.
        assertEquals(List.of("prescriptwill", "awesome_seal", "prescript_pager", "prescript_boots", "prescript_leggings",
                "prescript_chest", "prescript_helm", "caduceus", "mysterious_fluid_bucket", "prescript_woven_fabric"), modIds(Registries.ITEM));
        assertEquals(List.of("mysterious_liquid_block"), modIds(Registries.BLOCK));
        assertEquals(List.of("mysterious_liquid", "flowing_mysterious_liquid"), modIds(Registries.FLUID));
        assertEquals(List.of("mysterious_fluid"), modIds(ForgeRegistries.Keys.FLUID_TYPES));
        assertEquals(List.of("erosion"), modIds(Registries.MOB_EFFECT));
        assertEquals(List.of("erosion", "long_erosion", "strong_erosion"), modIds(Registries.POTION));
        assertEquals(List.of("prescript_complete", "pager_beep"), modIds(Registries.f_256840_));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation("indexprescriptmod", "index_prescript_mod_tab"));
        assertEquals("Index Prescript Mod", tab.getDisplayName().getString());
        // The tab lists the same ten items in its own order, with awesome_seal moved after
        // caduceus.
        assertEquals(List.of("prescriptwill", "prescript_pager", "prescript_boots", "prescript_leggings", "prescript_chest",
                "prescript_helm", "caduceus", "awesome_seal", "mysterious_fluid_bucket", "prescript_woven_fabric"),
                tab.buildContents().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.m_41720_()).getPath()).toList());

        // A fresh player holds nothing, so each command stops at its first check and the reply is
        // its refusal text.
        assertEquals("No active Prescript Pager found.", run("/prescripts clear"));
        assertEquals("You must be holding Caduceus.", run("/procuration clear"));
        assertTrue(KeyMapping.REGISTERED.contains(ModKeyMappings.FURIOSO_REPLICA_KEY));
        // 82 is the key code the example presses to start Furioso Replica.
        assertEquals(82, ModKeyMappings.FURIOSO_REPLICA_KEY.getKey().value());
        // Order is part of the check: the pager overlay comes before the caduceus one.
        assertEquals(List.of(new ResourceLocation("indexprescriptmod", "prescript_pager_overlay"),
                new ResourceLocation("indexprescriptmod", "caduceus_procuration")), List.copyOf(Minecraft.OVERLAYS.keySet()));
        assertNotNull(ItemProperties.getProperty(ModItems.CADUCEUS.get(), new ResourceLocation("indexprescriptmod", "form")));
        // Only proves that sending the three packet types, two to the server and one to the
        // player, throws nothing; no handler result is checked.
        assertDoesNotThrow(() -> {
            IndexPrescriptModPacketHandler.sendToServer(new ClientToServerUpdatePagerData(net.minecraft.world.InteractionHand.OFF_HAND, true, "x"));
            IndexPrescriptModPacketHandler.sendToServer(new FuriosoReplicaC2SPacket());
            IndexPrescriptModPacketHandler.sendToPlayer(new SetFuriosoActiveS2CPacket(false), player);
        });
    }
}
