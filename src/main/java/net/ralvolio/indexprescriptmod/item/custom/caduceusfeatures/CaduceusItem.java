package net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.ralvolio.indexprescriptmod.item.ModItems;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerCombatHandler;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerItem;

public class CaduceusItem extends Item
{
    public static final String FORM_TAG = "caduceusForm";
    public static final int CADUCEUS_SWAP_INTERVAL = 150; // in ticks

    public CaduceusItem(Properties pProperties) {
        super(pProperties);
    }

    // Method to get the current weapon form
    public static CaduceusForms getCurrentForm(ItemStack pStack) {
        CompoundTag tag = pStack.m_41783_();
        if (tag != null && tag.m_128441_(FORM_TAG)) {
            try {
                return CaduceusForms.valueOf(tag.m_128461_(FORM_TAG));
            } catch (IllegalArgumentException e) {
                return CaduceusForms.BASTARD_SWORD; // Default to a sword if the tag is invalid
            }
        }
        return CaduceusForms.BASTARD_SWORD; // Default to a sword if no tag exists
    }

    // Method to set the current weapon form
    public static void setCurrentForm(ItemStack pStack, CaduceusForms form) {
        CompoundTag tag = pStack.m_41784_();
        tag.m_128359_(FORM_TAG, form.name());
    }

    public static void createCaduceusTags(ItemStack pStack) {
        CompoundTag itemTags = pStack.m_41784_();
        if (!itemTags.m_128441_("caduceusOffset")) {
            itemTags.m_128356_("caduceusOffset", 0L);
        }
        if (!itemTags.m_128441_("caduceusActive")) {
            itemTags.m_128379_("caduceusActive", false);
        }
        if (!itemTags.m_128441_(FORM_TAG)) {
            itemTags.m_128359_(FORM_TAG, CaduceusForms.INACTIVE.name());
        }
        if (!itemTags.m_128441_("procurationBitMask")) {
            itemTags.m_128405_("procurationBitMask", 0);
        }
        if (!itemTags.m_128441_("procurationPity")) {
            itemTags.m_128405_("procurationPity", 0);
        }
    }

    /**
     * Finds a prescript pager in the player's inventory
     *
     * @return The ItemStack containing the pager, or ItemStack.EMPTY if none found
     */
    public static ItemStack findPrescriptPager(Player player) {
        // Check all inventory slots
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof PrescriptPagerItem) {
                // Check if pager is active
                CompoundTag tag = stack.m_41783_();
                if (tag != null && tag.m_128441_("pagerActive") && tag.m_128471_("pagerActive")) {
                    return stack;
                }
            }
        }
        return ItemStack.f_41583_;
    }

    public static CaduceusForms determineForm(int chanceWeight, Level pLevel) {
        // Get a random number between 0 and 1
        RandomSource randomSource = pLevel.m_213780_();
        double roll = randomSource.m_188500_();

        // Calculate the constrained probabilities based on chanceWeight
        // Starting point (chanceWeight = 0): 50% Hatchet/Stiletto, 40% Basic, 10% Advanced
        // Ending point (chanceWeight = 30): 10% Hatchet/Stiletto, 20% Basic, 50% Advanced, 20% Scythe

        // Determine chances for each category based on chanceWeight
        // Hatchet/Stiletto chance decreases from 50% down to 10%
        double hatchetStilettoChance = Math.min(1.0, Math.max(0.1, 0.5 - 0.0266667 * chanceWeight));

        // Advanced chance increases from 10% up to 50%
        double advancedChance = Math.min(0.5, Math.max(0.0, 0.1 + 0.0133333 * chanceWeight));

        // Scythe chance only starts appearing after chanceWeight = 7.5
        // From 0% at 7.5 to 20% at 30
        double scytheChance = Math.min(0.2, Math.max(0.0, 0.0088889 * (chanceWeight - 7.5)));

        // Basic chance gets the remaining probability
        double basicChance = 1.0 - hatchetStilettoChance - advancedChance - scytheChance;

        // First check for Hatchet/Stiletto
        if (roll < hatchetStilettoChance) {
            return randomSource.m_188499_() ? CaduceusForms.HATCHET : CaduceusForms.STILETTO;
        }
        roll -= hatchetStilettoChance;

        // Next check for Basic forms
        if (roll < basicChance) {
            return switch (randomSource.m_188503_(3)) {
                case 0 -> CaduceusForms.BASTARD_SWORD;
                case 1 -> CaduceusForms.RAPIER;
                default -> CaduceusForms.HAMMER;
            };
        }
        roll -= basicChance;

        // Next check for Advanced forms
        if (roll < advancedChance) {
            return switch (randomSource.m_188503_(3)) {
                case 0 -> CaduceusForms.GREATSWORD;
                case 1 -> CaduceusForms.LANCE;
                default -> CaduceusForms.WHIP;
            };
        }

        // If we get here, it's a scythe
        return CaduceusForms.SCYTHE;
    }

    public static void markFormUsed(ItemStack pStack, CaduceusForms form) {
        // Skip if this form doesn't have a bit index
        if (form.getBitIndex() < 0) return;

        // Update the procuration mask
        CompoundTag tag = pStack.m_41783_();
        int bitMask = tag.m_128451_("procurationBitMask");

        // Set the bit for this form
        int bit = 1 << form.getBitIndex();
        bitMask |= bit;

        tag.m_128405_("procurationBitMask", bitMask);
    }

    public static CaduceusForms determineRandomForm(Level pLevel) {
        RandomSource randomSource = pLevel.m_213780_();

        // Simple random selection from all 9 forms
        return switch(randomSource.m_188503_(9)) {
            case 0 -> CaduceusForms.HATCHET;
            case 1 -> CaduceusForms.STILETTO;
            case 2 -> CaduceusForms.BASTARD_SWORD;
            case 3 -> CaduceusForms.RAPIER;
            case 4 -> CaduceusForms.HAMMER;
            case 5 -> CaduceusForms.GREATSWORD;
            case 6 -> CaduceusForms.LANCE;
            case 7 -> CaduceusForms.WHIP;
            default -> CaduceusForms.SCYTHE;
        };
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (!pLevel.f_46443_ && pEntity instanceof ServerPlayer player) {
            if (FuriosoReplicaHandler.isActive(player)) return;

            CompoundTag itemTags = pStack.m_41783_();
            if (itemTags == null) {
                createCaduceusTags(pStack);
                return;
            }

            // Find prescript pager in inventory
            ItemStack prescriptPager = findPrescriptPager(player);

            if (prescriptPager.m_41619_()) {
                setCaduceusInactive(pStack, itemTags, player);
                return;
            } else {
                CompoundTag pagerTags = prescriptPager.m_41783_();
                if (pagerTags == null) {
                    setCaduceusInactive(pStack, itemTags, player);
                    return;
                }
            }

            if (!PrescriptPagerItem.isCombatTagged(player, prescriptPager) &&
                    itemTags.m_128451_("procurationBitMask") != 0) {
                itemTags.m_128405_("procurationBitMask", 0);
                itemTags.m_128405_("procurationPity", 0); // Reset pity counter
            }

            if (pIsSelected && !itemTags.m_128471_("caduceusActive")) {
                itemTags.m_128356_("caduceusOffset", (pLevel.m_46467_() % CADUCEUS_SWAP_INTERVAL));
                itemTags.m_128379_("caduceusActive", true);
            }
            if (((pLevel.m_46467_() % CADUCEUS_SWAP_INTERVAL) == itemTags.m_128454_("caduceusOffset")) && itemTags.m_128471_("caduceusActive")) {
                if (!pIsSelected) { setCaduceusInactive(pStack,itemTags,player); }
                else {
                    // Calculate chance weight: completed prescripts - (failed prescripts * 3)
                    int chanceWeight = (prescriptPager.m_41783_().m_128451_("completedPrescripts") -
                            prescriptPager.m_41783_().m_128451_("failedPrescripts") * 3);

                    // Get current procuration bit field and pity score
                    int procurationBitMask = itemTags.m_128451_("procurationBitMask");
                    int pityScore = itemTags.m_128451_("procurationPity");

                    // Determine new weapon form
                    CaduceusForms newForm = determineForm(chanceWeight, pLevel);

                    // Check if this form has already been seen (if trackable)
                    boolean hasSeenForm = hasFormInMask(procurationBitMask, newForm);

                    // Handle duplicate prevention with pity system
                    if (hasSeenForm && pityScore >= 3 && chanceWeight >= 20) {
                        CaduceusForms newRandomForm = getRandomMissingForm(pLevel, procurationBitMask);

                        if (newRandomForm == null) {
                            // Fallback to the original form if no missing forms could be found
                            setCurrentForm(pStack, newForm);
                        } else {
                            newForm = newRandomForm;
                            setCurrentForm(pStack, newForm);
                            markFormUsed(pStack, newForm);
                        }

                        pityScore = 0; // Reset pity counter
                    } else {
                        // Update pity score
                        if (hasSeenForm) {
                            pityScore++;
                        } else {
                            pityScore = 0;
                        }
                        setCurrentForm(pStack, newForm);
                        // Mark form as seen regardless
                        markFormUsed(pStack, newForm);
                    }

                    itemTags.m_128405_("procurationPity", pityScore);

                    // Sync the changed stack to the client
                    player.m_150109_().m_6596_();
                    player.f_36096_.m_38946_();

                    // Message player with weapon type
                    if (newForm == CaduceusForms.HATCHET || newForm == CaduceusForms.HAMMER || newForm == CaduceusForms.WHIP) {
                        player.m_5661_(Component.m_237113_(BLUNT_WEAPON_MESSAGES[player.m_217043_().m_188503_(BLUNT_WEAPON_MESSAGES.length)]).m_130940_(ChatFormatting.AQUA), true);
                    } else if (newForm == CaduceusForms.STILETTO || newForm == CaduceusForms.RAPIER || newForm == CaduceusForms.LANCE) {
                        player.m_5661_(Component.m_237113_(PIERCE_WEAPON_MESSAGES[player.m_217043_().m_188503_(PIERCE_WEAPON_MESSAGES.length)]).m_130940_(ChatFormatting.AQUA), true);
                    } else if (newForm == CaduceusForms.BASTARD_SWORD || newForm == CaduceusForms.GREATSWORD || newForm == CaduceusForms.SCYTHE) {
                        player.m_5661_(Component.m_237113_(SLASH_WEAPON_MESSAGES[player.m_217043_().m_188503_(SLASH_WEAPON_MESSAGES.length)]).m_130940_(ChatFormatting.AQUA), true);
                    }
                }
            }
        }
    }

    /**
     * Returns a random CaduceusForms value that has not been seen yet
     *
     * @param level The current level
     * @param procurationBitMask The current bit mask of seen forms
     * @return A random unseen form, or null if all standard forms have been seen
     */
    private static CaduceusForms getRandomMissingForm(Level level, int procurationBitMask) {
        List<CaduceusForms> missingForms = new ArrayList<>();

        // Check each form against the bitmask
        for (CaduceusForms form : CaduceusForms.values()) {
            // Skip special forms
            if (!hasFormInMask(procurationBitMask, form) &&
                    form != CaduceusForms.INACTIVE) {
                missingForms.add(form);
            }
        }

        // If no missing forms, return null
        if (missingForms.isEmpty()) {
            return null;
        }

        // Return random choice from missing forms
        return missingForms.get(level.m_213780_().m_188503_(missingForms.size()));
    }

    /**
     * Check if a specific form is in the procuration bitmask
     */
    private static boolean hasFormInMask(int mask, CaduceusForms form) {
        int bitIndex = form.getBitIndex();
        if (bitIndex < 0) return false;
        return (mask & (1 << bitIndex)) != 0;
    }

    public static void tryStartFuriosoReplica(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        if (!stack.m_150930_(ModItems.CADUCEUS.get())) return;

        CompoundTag itemTags = stack.m_41783_();
        if (itemTags == null) return;

        ItemStack pager = PrescriptPagerCombatHandler.getOrRefreshPrimaryPager(player);
        if (pager.m_41619_()) return;

        CompoundTag pagerTags = pager.m_41783_();
        if (pagerTags == null) return;


        int bitCount = getProcurationCount(stack);
        if (bitCount >= 9 && pagerTags.m_128451_("completedPrescripts") >= 9) {
            FuriosoReplicaHandler.tryStart(player);
        }
    }

    public static void setCaduceusInactive(ItemStack pStack, CompoundTag itemTags, ServerPlayer player) {
        setCurrentForm(pStack, CaduceusForms.INACTIVE);
        itemTags.m_128356_("caduceusOffset", 0L);
        itemTags.m_128379_("caduceusActive", false);
        player.m_150109_().m_6596_();
        player.f_36096_.m_38946_();
    }

    public static int getProcurationCount(ItemStack stack) {
        CompoundTag itemTags = stack.m_41783_();
        if (itemTags == null) return 0;
        int mask = itemTags.m_128451_("procurationBitMask");
        return Integer.bitCount(mask & 0b111111111); // 9 forms, bits 0..8
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        // Item is never enchantable.
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack pStack, ItemStack book) {
        // Enchanted books can't be applied either.
        return false;
    }

    public boolean canDisableShield(ItemStack pStack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        // Gets the current form and returns if it disables shields or not.
        CaduceusForms form = getCurrentForm(pStack);
        return form.disablesShield();
    }

    @Override
    public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // return combat class tooltip on hover
        CompoundTag itemTags = pStack.m_41783_();
        if (itemTags == null) { createCaduceusTags(pStack); return;}
        if (!itemTags.m_128471_("caduceusActive")) {
            pTooltipComponents.add(Component.m_237113_("A weapon that needs to be held and have an active Prescript Pager to activate."));
        } else {
            pTooltipComponents.add(Component.m_237113_("A weapon that shapes to the will of the prescripts."));
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public static final String[] BLUNT_WEAPON_MESSAGES = {
            "Slam Down with Weight, Topple the Body",
            "Swing to Fell, Have it Meet the Ground",
            "Destroy the Sound, Crush Flat the Thought",
            "Enwrap 330 times in Long Swaths of Frozen Blood",
            "Hammer and Crush Under the Weight"
    };
    public static final String[] PIERCE_WEAPON_MESSAGES = {
            "Lay Vertical The End, Insert Up to the Wick",
            "Aim Toward a Point, Let it Echo Within",
            "Stab the Heart of Silence, Penetrate the Memory",
            "Revel with Soundless Applause, Impale in Voiceless Sorrow",
            "Lance the Heart and Hang Upside-down"
    };
    public static final String[] SLASH_WEAPON_MESSAGES = {
            "Lay the Blade on its Side, Slice Like a Severed Breath",
            "Carve at a Low Slant, Peel What Remains",
            "With Tempered Secret, Sever the Form",
            "Raise and Laugh the Blade, Cry the Waterfall Like the Scent of Fallen Leaves",
            "Peck Away With a Sword and Gnaw"
    };
}
