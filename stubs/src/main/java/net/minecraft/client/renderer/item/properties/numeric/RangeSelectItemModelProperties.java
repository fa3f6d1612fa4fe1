// Stand-in for Minecraft's RangeSelectItemModelProperties: range-select properties by the id item models name them with.
package net.minecraft.client.renderer.item.properties.numeric;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;

public final class RangeSelectItemModelProperties {
    public static final Map<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> ID_MAPPER = new LinkedHashMap<>();
}
