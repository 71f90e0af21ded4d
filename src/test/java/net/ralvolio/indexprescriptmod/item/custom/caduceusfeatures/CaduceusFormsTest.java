/*
 * Checks how the caduceus changes form while held with an active pager. A new form is taken every
 * 150 ticks and announced with an aqua action-bar line from the matching message pool. The form
 * bit mask and pity counter in the item tag steer which form is chosen. The tests also cover
 * tooltips, enchanting, shield disabling, per-form attribute modifiers, the "form" item property
 * and the procuration HUD count. Before each test, arm places the caduceus in slot 0 and an active
 * pager in slot 1.
 */
package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import static net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.CaduceusForms.*;
import static net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.CaduceusItem.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;
import org.junit.jupiter.api.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.item.ModItems;

class CaduceusFormsTest extends HostTest {
    static final ResourceLocation ICON = new ResourceLocation("indexprescriptmod", "textures/gui/procuration.png");
    /**
     * Tag keys for the bit mask of forms taken so far and for the pity counter.
     */
    static final String M = "procurationBitMask", P = "procurationPity";
    ItemStack cad, pager;

    @BeforeEach
    void arm() {
        cad = give(0, ModItems.CADUCEUS.get());
        pager = givePager(1);
    }

    CompoundTag tag() { return cad.m_41784_(); }

    int get(String key) { return tag().m_128451_(key); }

    /**
     * Sets up one form change: it stores the completed count, marks the caduceus active and sets
     * caduceusOffset to (gameTime + 1) % 150, so the single tick run here falls on a change (for
     * example, time 40 gives offset 41). It returns the pity value left after that tick.
     */
    int turn(int completed, int mask, int pity) {
        pager.m_41783_().m_128405_("completedPrescripts", completed);
        tag().m_128379_("caduceusActive", true);
        tag().m_128356_("caduceusOffset", (level.m_46467_() + 1) % 150);
        tag().m_128405_(M, mask);
        tag().m_128405_(P, pity);
        server.runTicks(1);
        return get(P);
    }

    @Test
    void heldWithPagerTakesFormEvery150Ticks() {
        server.runTicks(2);
        var f = getCurrentForm(cad);
        // After two ticks a form is chosen, and the mask holds only its bit; for example, bit
        // index 3 gives a mask of 8.
        assertEquals(1 << f.getBitIndex(), get(M));
        var line = (MutableComponent) player.actionBar.get(0);
        assertEquals(List.of(ChatFormatting.AQUA), line.formats());
        String n = f.name();
        // The message pool is chosen by finding the form name inside concatenated name strings:
        // blunt for HATCHET, HAMMER or WHIP, pierce for STILETTO, RAPIER or LANCE, slash for any
        // other form.
        assertTrue(List.of("HATCHETHAMMERWHIP".contains(n) ? BLUNT_WEAPON_MESSAGES
                : "STILETTORAPIERLANCE".contains(n) ? PIERCE_WEAPON_MESSAGES : SLASH_WEAPON_MESSAGES).contains(line.getString()));
        // 149 more ticks add no line and the 150th adds the second one, so changes are exactly 150
        // ticks apart.
        server.runTicks(149);
        assertEquals(1, player.actionBar.size());
        server.runTicks(1);
        assertEquals(2, player.actionBar.size());
    }

    @Test
    void inactiveUnselectedOrWithoutPagerAndResetOutOfCombat() {
        server.runTicks(2);
        // With f_35977_ at 2 the form becomes INACTIVE within 150 ticks; setting it back to 0
        // brings a form back after a single tick.
        player.m_150109_().f_35977_ = 2;
        server.runTicks(150);
        assertEquals(INACTIVE, getCurrentForm(cad));
        player.m_150109_().f_35977_ = 0;
        server.runTicks(1);
        assertNotEquals(INACTIVE, getCurrentForm(cad));
        // Jumping the game time to 5000 resets a mask of 7 and a pity of 2 both to 0 on the next
        // tick.
        level.setGameTime(5000);
        tag().m_128405_(M, 7);
        tag().m_128405_(P, 2);
        server.runTicks(1);
        assertEquals(0, get(M) + get(P));
        pager.m_41783_().m_128379_("pagerActive", false);
        server.runTicks(1);
        assertEquals(INACTIVE, getCurrentForm(cad));
    }

    @Test
    void determineFormFollowsWeight() {
        // Weight -30 sends all 1000 rolls to ordinals 1 and 2. Weight 15 gives about 100 there,
        // about 300 on ordinals 6 to 8 and about 67 on ordinal 9. Weight 30 gives about 200 on 9
        // and about 500 on 6 to 8. The third argument of each assertEquals is the allowed spread.
        int[] low = roll(-30), mid = roll(15), high = roll(30);
        assertEquals(1000, low[1] + low[2]);
        assertEquals(100, mid[1] + mid[2], 40);
        assertEquals(300, mid[6] + mid[7] + mid[8], 50);
        assertEquals(67, mid[9], 30);
        assertEquals(200, high[9], 50);
        assertEquals(500, high[6] + high[7] + high[8], 60);
    }

    /**
     * Counts 1000 results of determineForm by ordinal; the array has 10 slots, so every ordinal
     * must be below 10.
     */
    int[] roll(int weight) {
        int[] n = new int[10];
        for (int i = 0; i < 1000; i++) n[determineForm(weight, level).ordinal()]++;
        return n;
    }

    @Test
    void pityReplacesRepeatWithMissingForm() {
        // With 20 completed, mask 255 (eight bits) and pity 3, the turn gives SCYTHE, the one
        // missing form, so the mask becomes 511 and pity resets to 0.
        assertEquals(0, turn(20, 255, 3));
        assertEquals(List.of(SCYTHE, 511), List.of(getCurrentForm(cad), get(M)));
        // With a full mask, pity rises by one per turn (3 to 4 with 19 completed, 2 to 3 with 20),
        // yet 20 completed with pity 3 returns 0, as does an empty mask with pity 2.
        assertEquals(4, turn(19, 511, 3));
        assertEquals(3, turn(20, 511, 2));
        assertEquals(0, turn(20, 511, 3));
        assertEquals(0, turn(0, 0, 2));
    }

    @Test
    void tooltipEnchantingAndShieldsFollowState() {
        var item = (CaduceusItem) cad.m_41720_();
        List<Component> tip = new ArrayList<>();
        // On a bare stack the first call creates the caduceusActive tag and adds no lines; tip is
        // reused by the later calls, so the lines checked are the first ones the later calls add.
        item.m_7373_(cad, level, tip, null);
        assertTrue(tip.isEmpty() && cad.m_41783_().m_128441_("caduceusActive"));
        item.m_7373_(cad, level, tip, null);
        tag().m_128379_("caduceusActive", true);
        item.m_7373_(cad, level, tip, null);
        assertTrue(tip.get(0).getString().contains("needs to be held") && tip.get(1).getString().contains("will of the"));
        assertFalse(item.m_8120_(cad) || item.isBookEnchantable(cad, ItemStack.f_41583_));
        for (CaduceusForms f : values()) {
            setCurrentForm(cad, f);
            // Only HATCHET, HAMMER and LANCE disable shields; every other form, INACTIVE included,
            // does not.
            assertEquals(Set.of(HATCHET, HAMMER, LANCE).contains(f), item.canDisableShield(cad, null, null, null));
        }
    }

    @Test
    void mainHandModifiersFollowForm() {
        // Values are hundredths: WHIP gives 10.25 to f_22281_, -2.6 to f_22283_ and 2.0 reach, and
        // HAMMER has no reach modifier. INACTIVE still carries zero modifiers, and the off hand
        // gets none at all.
        assertEquals("1025 -260 200", mods(WHIP, EquipmentSlot.MAINHAND));
        assertEquals("1150 -300 -", mods(HAMMER, EquipmentSlot.MAINHAND));
        assertEquals("0 0 -", mods(INACTIVE, EquipmentSlot.MAINHAND));
        assertEquals("- - -", mods(WHIP, EquipmentSlot.OFFHAND));
    }

    /**
     * Sets form f and renders the first modifier amount on each of three attributes as
     * Math.round(100 * amount), or "-" when the slot has none, joined with spaces.
     */
    String mods(CaduceusForms f, EquipmentSlot slot) {
        setCurrentForm(cad, f);
        var m = cad.getAttributeModifiers(slot);
        return Stream.of(Attributes.f_22281_, Attributes.f_22283_, ForgeMod.ENTITY_REACH.get())
                .map(a -> m.containsKey(a) ? "" + Math.round(100 * m.get(a).get(0).getAmount()) : "-").collect(Collectors.joining(" "));
    }

    @Test
    void formPropertyAndProcurationHud() {
        var prop = ItemProperties.getProperty(cad.m_41720_(), new ResourceLocation("indexprescriptmod", "form"));
        for (CaduceusForms f : values()) {
            setCurrentForm(cad, f);
            // The "form" property is ordinal / 10, so ordinal 3 reads 0.3.
            assertEquals(f.ordinal() / 10f, prop.call(cad, null, null, 0), 1e-6);
        }
        // Mask 0b10110 has three bits set, so the HUD draws ICON at (313, 188) with the text "3".
        tag().m_128405_(M, 0b10110);
        GuiGraphics g = client.renderHud();
        assertTrue(g.blits.contains(new GuiGraphics.Blit(ICON, 313, 188, 14, 13, true)));
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("3")));
        // Once slot 0 is no longer selected, the procuration icon is not drawn.
        player.m_150109_().f_35977_ = 2;
        assertFalse(client.renderHud().blits.stream().anyMatch(b -> b.texture().equals(ICON)));
    }
}
