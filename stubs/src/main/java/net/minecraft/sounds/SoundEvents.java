// Stand-in for Minecraft's SoundEvents: the sounds the program and the arrow base play.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ARROW_HIT = of("entity.arrow.hit");
    public static final SoundEvent NETHERITE_BLOCK_PLACE = of("block.netherite_block.place");
    public static final SoundEvent PLAYER_ATTACK_STRONG = of("entity.player.attack.strong");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent SMITHING_TABLE_USE = of("block.smithing_table.use");

    private static SoundEvent of(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }
}
