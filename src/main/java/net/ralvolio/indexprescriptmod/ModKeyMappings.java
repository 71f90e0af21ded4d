/*
 * Defines the one key mapping the client registers and polls, placed in the mod's own controls
 * category and limited to the in-game conflict context, with 82 as its default key code.
 */
package net.ralvolio.indexprescriptmod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

public class ModKeyMappings {

    public static final String KEY_CATEGORY_INDEX_PRESCRIPT = "key.categories.indexprescriptmod";

    public static final KeyMapping FURIOSO_REPLICA_KEY = new KeyMapping(
            "key.indexprescriptmod.furioso_replica",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            82,
            KEY_CATEGORY_INDEX_PRESCRIPT
    );
}
