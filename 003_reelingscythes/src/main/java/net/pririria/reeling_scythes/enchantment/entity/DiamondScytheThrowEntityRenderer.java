/*
 * Draws a thrown diamond scythe as its item model. method_62354 copies yaw, pitch and, only when
 * the stack has changed, a freshly resolved item model into ScytheThrowRenderState, which
 * method_3936 then draws. The model is spun, turned by fixed 180 and 90 degree rotations and
 * scaled by 1.1.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import net.minecraft.class_10442;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;

public class DiamondScytheThrowEntityRenderer extends class_897<DiamondScytheThrowEntity, ScytheThrowRenderState> {
	/**
	 * Taken from the context and used only to rebuild itemRenderState when the stack changes.
	 */
	private final class_10442 itemModelManager;

	public DiamondScytheThrowEntityRenderer(class_5617.class_5618 context) {
		super(context);
		this.itemModelManager = context.method_65566();
	}

	@Override
	public ScytheThrowRenderState method_55269() {
		return new ScytheThrowRenderState();
	}

	@Override
	public void method_3936(ScytheThrowRenderState state, class_4587 matrices, class_4597 vertexConsumers, int light) {
		// The push here and the matching pop after drawing keep the spin and scale out of
		// super.method_3936.
		matrices.method_22903();
		// The spin is 40 degrees per unit of field_53328; a value of 9 gives 360 degrees, one full
		// turn.
		float spinAngle = state.field_53328 * 40.0F;
		matrices.method_22907(class_7833.field_40716.rotationDegrees(spinAngle));
		matrices.method_22907(class_7833.field_40714.rotationDegrees(180));
		matrices.method_22907(class_7833.field_40718.rotationDegrees(90));
		matrices.method_46416(0F, 0F, 0F);
		matrices.method_22905(1.1F, 1.1F, 1.1F);
		state.itemRenderState.method_65604(matrices, vertexConsumers, light, class_4608.field_21444);
		matrices.method_22909();
		super.method_3936(state, matrices, vertexConsumers, light);
	}


	@Override
	public void method_62354(DiamondScytheThrowEntity entity, ScytheThrowRenderState state, float tickProgress) {
		state.yaw = entity.method_61415(tickProgress);
		state.pitch = entity.method_61414(tickProgress);

		class_1799 currentStack = entity.method_54759();
		// The model is rebuilt only when the stack differs from the cached one. The cache holds a
		// copy, so later changes to the entity's stack cannot alter it without being detected.
		if (!class_1799.method_7973(state.lastStack, currentStack)) {
			this.itemModelManager.method_65598(state.itemRenderState, currentStack, class_811.field_4320, null, null, 0);
			state.lastStack = currentStack.method_7972();
		}

		super.method_62354(entity, state, tickProgress);
	}
}
