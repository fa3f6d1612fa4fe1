/*
 * Swaps the baked model that m_115143_ draws for this mod's scythes, dubble axes and claws.
 * getEntity and clearEntity keep the living entity only for the span of an m_269491_ call, and
 * useIconModels reads it to pick per-player claw models. In GUI and GROUND contexts each listed
 * item gets its *_icon model, while elsewhere only claws held by a client player are swapped.
 * Anything unmatched keeps the model passed in.
 */
package net.pririria.reeling_scythes.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public abstract class ItemRendererMixin {
    /**
     * Holds the entity of the enclosing m_269491_ call and is null between calls, so lookups
     * reached by any other path skip the claw branch.
     */
    @Unique
    private LivingEntity entity;

    /**
     * Runs at HEAD so the entity is stored before any model code in the method; the other
     * parameters only match the target signature.
     */
    @Inject(method = "m_269491_(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/level/Level;III)V", at = @At("HEAD"))
    public void getEntity(LivingEntity entity, ItemStack item, ItemDisplayContext renderMode, boolean leftHanded, PoseStack matrices, MultiBufferSource vertexConsumers, Level world, int light, int overlay, int seed, CallbackInfo ci)
    {
        this.entity = entity;
    }
    /**
     * Clearing at RETURN stops a later render that bypasses m_269491_ from seeing the previous
     * entity.
     */
    @Inject(method = "m_269491_(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/level/Level;III)V", at = @At("RETURN"))
    public void clearEntity(LivingEntity entity, ItemStack item, ItemDisplayContext renderMode, boolean leftHanded, PoseStack matrices, MultiBufferSource vertexConsumers, Level world, int light, int overlay, int seed, CallbackInfo ci)
    {
        this.entity = null;
    }
    /**
     * Replaces the first BakedModel argument (ordinal 0) at HEAD, so the rest of m_115143_ draws
     * with the returned model. Each lookup goes through the accessor's models field with a
     * ModelResourceLocation in the reeling_scythes namespace and the inventory variant.
     */
    @ModifyVariable(method = "m_115143_",
            at = @At(value = "HEAD"),
            argsOnly = true,
            ordinal = 0)
    public BakedModel useIconModels(BakedModel value, ItemStack stack, ItemDisplayContext renderMode, boolean leftHanded, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay)
    {
        // This check comes first, so a scythe named exactly "Cake Scythe" never reaches the
        // per-material icons below; a scythe with any other name, or another item with that name,
        // falls through.
        if(stack.m_41786_().m_240452_(Component.m_130674_("Cake Scythe")) && (stack.m_150930_(ModItems.DIAMONDSCYTHE) || stack.m_150930_(ModItems.NETHERITESCYTHE)))
        {
            if (renderMode == ItemDisplayContext.GUI || renderMode == ItemDisplayContext.GROUND) {
                return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                        "cake_scythe_icon", "inventory"));
            }
            return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                    "cake_scythe", "inventory"));
        }
        // Each of the six items maps to its own *_icon model; an item outside this chain leaves it
        // and returns the original model.
        if (renderMode == ItemDisplayContext.GUI || renderMode == ItemDisplayContext.GROUND) {
            if(stack.m_150930_(ModItems.DIAMONDSCYTHE))
            {
                return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                        "diamond_scythe_icon", "inventory"));
            }
            else if(stack.m_150930_(ModItems.NETHERITESCYTHE))
            {
                return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                        "netherite_scythe_icon", "inventory"));
            }
            else if(stack.m_150930_(ModItems.DIAMONDDUBBLEAXE))
            {
                return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                        "diamond_dubble_axe_icon", "inventory"));
            }
            else if(stack.m_150930_(ModItems.NETHERITEDUBBLEAXE))
            {
                return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                        "netherite_dubble_axe_icon", "inventory"));
            }
            else if(stack.m_150930_(ModItems.DIAMONDCLAW))
            {
                return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                        "diamond_claw_icon", "inventory"));
            }
            else if(stack.m_150930_(ModItems.NETHERITECLAW))
            {
                return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                        "netherite_claw_icon", "inventory"));
            }
        }
        else
        {
            // Outside GUI and GROUND only claws change, and only for a client player; another
            // entity type, or null when rendering did not come through m_269491_, keeps the
            // original model.
            if(entity instanceof AbstractClientPlayer clientPlayer)
            {
                String model = clientPlayer.m_108564_();
                if(stack.m_150930_(ModItems.DIAMONDCLAW))
                {
                    String variant;
                    // Exactly "slim" from m_108564_ gives diamond_claw_slim, any other value gives
                    // diamond_claw; the netherite claw below follows the same rule.
                    if(model.equals("slim"))
                        variant = "diamond_claw_slim";
                    else
                        variant = "diamond_claw";
                    return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                            variant, "inventory"));
                }
                else if(stack.m_150930_(ModItems.NETHERITECLAW))
                {
                    String variant;
                    if(model.equals("slim"))
                        variant = "netherite_claw_slim";
                    else
                        variant = "netherite_claw";
                    return ((ItemRendererAccessor)this).mccourse$getModels().m_109393_().m_119422_(new ModelResourceLocation("reeling_scythes",
                            variant, "inventory"));
                }
            }
        }
        // Reached by every stack not matched above, including scythes and dubble axes outside GUI
        // and GROUND.
        return value;
    }
}
