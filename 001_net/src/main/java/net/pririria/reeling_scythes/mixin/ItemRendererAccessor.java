/*
 * Exposes ItemRenderer's models field; ItemRendererMixin casts itself to this interface to look up
 * replacement baked models.
 */
package net.pririria.reeling_scythes.mixin;

import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.entity.ItemRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemRenderer.class)
public interface ItemRendererAccessor {
    @Accessor("models")
    ItemModelShaper mccourse$getModels();
}
