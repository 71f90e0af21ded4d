/*
 * Armor item subclass adding no behavior; material, slot type and properties all pass unchanged to
 * ArmorItem.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class PrescriptChest extends ArmorItem {
	public PrescriptChest(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
		super(material, type, properties);
	}
}
