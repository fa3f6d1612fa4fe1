/*
 * Implements a claw weapon whose entity strike and block use can both move the player when the
 * held stack carries CLIMB. Given an entity, method_7847 deals claw damage scaled by the level of
 * the enchantment held in sharpness and, with CLIMB, pulls the player toward a point above the
 * target. Given a clicked position, method_7884 pulls the player toward that point and rations the
 * pulls per player through the uses map, with a longer wait every fifth time. Each pull costs the
 * stack 1 through method_7970.
 */
package net.pririria.reeling_scythes.item;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_1838;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_9886;

public class ClawItem extends class_1821 {


    public ClawItem(class_9886 material, class_1792.class_1793 settings) {
        // Set attack damage and attack speed
        super(material,0.5F, -2.2F, settings);

    }



    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6104(hand);
        return super.method_7836(world, user, hand);
    }

    @Override
    public boolean canBeEnchantedWith(class_1799 stack, class_6880<class_1887> registryEntry, EnchantingContext context) {
        // Accepts the three class_1893 keys listed here in addition to whatever
        // super.canBeEnchantedWith allows.
        return registryEntry.method_40225(class_1893.field_9118) || registryEntry.method_40225(class_1893.field_9112) || registryEntry.method_40225(class_1893.field_9123) || super.canBeEnchantedWith(stack, registryEntry, context);
    }
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        class_1937 world = user.method_73183();

        final class_6880.class_6883<class_1887> registry = world.method_30349().method_66874(ModEnchantmentEffects.CLIMB);

        // The claw strike runs only when method_7904 returns false for this stack; otherwise the
        // call passes to super.method_7847 unchanged.
        if (!user.method_7357().method_7904(stack)) {

            class_1282 clawdamage = new class_1282(world.method_30349().method_66874(ReelingScythes.CLAW_DAMAGE), user);
            if (world instanceof class_3218 serverWorld) {
                // With this entry present, damage adds half the stack's level: level 3 makes a
                // diamond claw deal 4.5 + 1.5 = 6.0 and a netherite claw 6.5. Without it the flat
                // 4.5 or 5 applies, and any other item deals no claw damage.
                if (world.method_30349().method_58561(class_1893.field_9118).isPresent()) {
                    class_6880<class_1887> sharpness = world.method_30349().method_66874(class_1893.field_9118);

                    if (stack.method_31574(ModItems.DIAMONDCLAW)) {
                        entity.method_64397(serverWorld, clawdamage, 4.5F + class_1890.method_8225(sharpness, stack) / 2F);
                    } else if (stack.method_31574(ModItems.NETHERITECLAW)) {
                        entity.method_64397(serverWorld, clawdamage, 5F + class_1890.method_8225(sharpness, stack) / 2F);
                    }
                } else {
                    if (stack.method_31574(ModItems.DIAMONDCLAW)) {
                        entity.method_64397(serverWorld, clawdamage, 4.5F);
                    } else if (stack.method_31574(ModItems.NETHERITECLAW)) {
                        entity.method_64397(serverWorld, clawdamage, 5F);
                    }
                }
            }


            world.method_8396(null, entity.method_24515(), class_3417.field_14840, class_3419.field_15248, 1.0f, 1.0F);
            // This 20 is applied even when no damage was dealt, for example outside a class_3218
            // world.
            user.method_7357().method_62835(stack, 20);

            user.method_6104(hand);

            // CLIMB is read from the stack currently in the hand, not from the stack argument.
            if (class_1890.method_8225(registry, user.method_5998(hand)) > 0) {

                class_243 abovePos = entity.method_73189().method_1031(0, 1.5, 0);
                class_1657 player = user;
                if (!world.method_8608() && player != null) {
                    // blockPosVec ends up 1.0 above the target's position (1.5 up, then 0.5 down).
                    // The negative strength reverses the computed direction, pulling the player
                    // toward a point just over the target.
                    class_243 blockPosVec = new class_243(abovePos.method_10216(), abovePos.method_10214() - 0.5, abovePos.method_10215());

                    // With strength -0.8, the horizontal parts are scaled by -0.8 and the vertical
                    // by -1.2; a player whose direction is (1, 0, 0) gets -0.8 on x, back toward
                    // the point.
                    class_243 entityPos = player.method_73189();


                    // Calculate vector from block to entity to get push direction
                    class_243 direction = entityPos.method_1020(blockPosVec).method_1029();

                    // Set push strength (can be adjusted for more or less force)
                    double strength = -0.8;

                    // Apply knockback to entity
                    player.method_5762(
                            direction.field_1352 * strength,
                            direction.field_1351 * (strength * 1.5),  // Optional vertical boost
                            direction.field_1350 * strength
                    );
                    // Trigger entity velocity change
                    player.field_6037 = true;
                    // Damage the claw
                    stack.method_7970(1, player, hand.method_73186());
                }
            }
            // Returns field_21466 after any strike, whether or not damage was dealt or CLIMB
            // applied.
            return class_1269.field_21466;
        }
        return super.method_7847(stack, user, entity, hand);
    }

    /**
     * Counts climbing uses per player. Weak keys let an entry disappear once its player object is
     * no longer referenced. The synchronized wrapper locks merge, get and put one call at a time,
     * not as a group.
     */
    private final Map<class_1657, Integer> uses = Collections.synchronizedMap(new WeakHashMap<>());

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_243 hitPos = context.method_17698();
        class_1657 player = context.method_8036();

        final class_6880.class_6883<class_1887> registry = world.method_30349().method_66874(ModEnchantmentEffects.CLIMB);

        assert player != null;
        if (class_1890.method_8225(registry, player.method_5998(context.method_20287())) > 0) {
            // Every fifth counted use sets 40 on method_7854() and resets the count; the others
            // set 2. Uses 1 to 4 get 2, use 5 gets 40, and counting restarts at 0.
            uses.merge(player, 1, Integer::sum);
            if (uses.get(player) >= 5) {
                player.method_7357().method_62835(this.method_7854(), 40);
                uses.put(player, 0);
            }
            else {
                player.method_7357().method_62835(this.method_7854(), 2);
            }

            if (!world.method_8608() && player != null) {

                // The anchor sits 0.5 below the hit point. Strength -0.5 scales the horizontal
                // parts by -0.5 and the vertical by -0.75, moving the player toward the anchor.
                // This path calls method_18800, where method_7847 calls method_5762.
                class_243 blockPosVec = new class_243(hitPos.method_10216(), hitPos.method_10214() - 0.5, hitPos.method_10215());

                class_243 entityPos = player.method_73189();


                // Calculate vector from block to entity to get push direction
                class_243 direction = entityPos.method_1020(blockPosVec).method_1029();

                // Set push strength (can be adjusted for more or less force)
                double strength = -0.5;

                // Apply knockback to entity
                player.method_18800(
                        direction.field_1352 * strength,
                        direction.field_1351 * (strength * 1.5),  // Optional vertical boost
                        direction.field_1350 * strength
                );
                // Trigger entity velocity change
                player.field_6037 = true;
                // Any clicked face other than field_11036 sets field_6017 to 0.1F; a field_11036
                // face leaves it as is.
                if (context.method_8038() != class_2350.field_11036) {
                    player.field_6017 = 0.1F;
                }
                // Damage the claw
                context.method_8041().method_7970(1, player, context.method_20287().method_73186());

            }

            player.method_6104(context.method_20287());

        }

        // Returns field_5814 on every path, with or without CLIMB.
        return class_1269.field_5814;
    }
}
