/*
 * Plain ArmorItem subclass: its constructor forwards material, slot type and properties to the
 * superclass as given.
 */
package net.ralvolio.indexprescriptmod.item.custom;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class PrescriptHelm extends ArmorItem {
	public PrescriptHelm(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
		super(material, type, properties);
	}
}
