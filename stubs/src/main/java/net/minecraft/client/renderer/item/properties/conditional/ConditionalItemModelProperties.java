// Stand-in for Minecraft's ConditionalItemModelProperties: conditional properties by the id item models name them with.
package net.minecraft.client.renderer.item.properties.conditional;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;

public final class ConditionalItemModelProperties {
    public static final Map<Identifier, MapCodec<? extends ConditionalItemModelProperty>> ID_MAPPER = new LinkedHashMap<>();
}
