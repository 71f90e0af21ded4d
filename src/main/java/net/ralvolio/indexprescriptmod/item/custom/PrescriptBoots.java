/*
 * Defines an armor item that adds no behavior; the slot comes from the given type, not the class
 * name.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class PrescriptBoots extends ArmorItem {
	public PrescriptBoots(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
		super(material, type, properties);
	}
}
