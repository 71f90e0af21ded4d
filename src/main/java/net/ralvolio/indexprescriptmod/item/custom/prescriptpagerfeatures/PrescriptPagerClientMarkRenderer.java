package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PrescriptPagerClientMarkRenderer {
	//checks if this entity should glow because the player has an active pager targeting it
	public static final int PAGER_GLOW_COLOR = 0x55FFFF;

	public static boolean shouldGlow(Entity entity) {
		//get minecraft instance to find the player sistaaaaa
		Minecraft mc = Minecraft.m_91087_();

		//if no player is present, return off :,(
		if (mc.f_91074_ == null) return false;

		//find first active pager (or null)
		ItemStack pager = findFirstActivePager(mc.f_91074_);

		//if no pager, no glow
		if (pager == null) return false;

		//get the pager target
		UUID targetUUID = getPagerTarget(pager);

		//if no target, no glow
		if (targetUUID == null) return false;

		//if this entity is the pager target, glow >:D
		return targetUUID.equals(entity.m_20148_());
	}

	//returns the color it should glow if the entity should glow
	public static int getGlowColor(Entity entity) {
		if (shouldGlow(entity)) {
			//aqua (55FFFF)
			return PAGER_GLOW_COLOR;
		}


		//white (no color change)
		return 0xFFFFFF;
	}

	//get their shit
	public static ItemStack findFirstActivePager(Player player) {
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_41720_() instanceof PrescriptPagerItem) {
				CompoundTag tag = stack.m_41783_();
				if (tag == null) continue;

				if (tag.m_128471_("pagerActive")) {
					return stack;
				}
			}
		}
		return null;
	}

	//get their target
	public static UUID getPagerTarget(ItemStack pagerStack) {
		CompoundTag tag = pagerStack.m_41783_();
		if (tag == null) return null;

		if (!tag.m_128403_("pagerTarget")) return null;

		return tag.m_128342_("pagerTarget");
	}

}
