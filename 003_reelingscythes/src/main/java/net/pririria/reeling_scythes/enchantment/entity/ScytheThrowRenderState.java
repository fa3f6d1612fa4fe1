/*
 * Holds per-frame data that the scythe renderers write in method_62354 and read in method_3936:
 * the item model state, yaw, pitch and the last stack used.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import net.minecraft.class_10017;
import net.minecraft.class_10444;
import net.minecraft.class_1799;

public class ScytheThrowRenderState extends class_10017 {
	public class_10444 itemRenderState = new class_10444();
	public boolean hasModel = false;
	public float yaw = 0;
	public float pitch = 0;
	public class_1799 lastStack = class_1799.field_8037;
}
