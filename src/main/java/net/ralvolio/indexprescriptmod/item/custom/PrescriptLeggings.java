/*
 * Adds nothing to ArmorItem; whichever slot type the caller passes decides where this armor is
 * worn.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class PrescriptLeggings extends ArmorItem {
	public PrescriptLeggings(ArmorMaterial material, Type type, Properties properties) {
		super(material, type, properties);
	}
}
