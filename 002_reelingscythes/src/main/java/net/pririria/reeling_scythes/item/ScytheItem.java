/*
 * Defines a class_1792 subclass for two scythe items. Its overrides scale a hit target's push by
 * an enchantment level, give fixed factors for certain block states, and on method_7836 either
 * damage nearby entities or launch a ScytheThrowEntity, depending on the BOOMERANG enchantment
 * level. The Integer SKIN component on the stack is the state these methods share: method_7884
 * cycles it, method_7836 picks the sweep value from it, and method_67187 turns it into a styled
 * text line. The throw path sends a ScytheThrowEntityPayload to each player within 60 blocks,
 * pairing the new entity's id with the stack it carries.
 */
package net.pririria.reeling_scythes.item;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.entity.ScytheThrowEntity;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_6880;

public class ScytheItem extends class_1792 {
    public ScytheItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The level of the class_1893.field_9121 entry on the stack, looked up through the
        // attacker's registry, picks the strength passed to method_6005.
        class_6880<class_1887> knockbackEntry = attacker.method_73183().method_30349().method_66874(class_1893.field_9121);
        // Level 2 or more gives 1.4, exactly 1 gives 1.1, and 0 gives 0.8. The direction is the
        // horizontal offset from attacker to target, so the target is pushed away from the
        // attacker.
        if(class_1890.method_8225(knockbackEntry, stack) > 1) {
            target.method_6005(1.4, target.method_23317() - attacker.method_23317(), target.method_23321() - attacker.method_23321());
            target.field_6037 = true;
        } else if(class_1890.method_8225(knockbackEntry, stack) == 1) {
            target.method_6005(1.1, target.method_23317() - attacker.method_23317(), target.method_23321() - attacker.method_23321());
            target.field_6037 = true;
        } else {
            target.method_6005(0.8, target.method_23317() - attacker.method_23317(), target.method_23321() - attacker.method_23321());
            target.field_6037 = true;
        }
        // The superclass call runs after the push, so the base behaviour still applies on every
        // hit.
        super.method_7873(stack, target, attacker);
    }

    /**
     * Checks run in this order and the first match wins: 15 for class_2246.field_10343, 6.5 for
     * tag field_33714, 1.5 for tag field_44469, and 1 otherwise. A block in both tags gets 6.5.
     */
    public float method_58404(class_1799 stack, class_2680 blockState) {
        float speed;
        if (blockState.method_27852(class_2246.field_10343)) {
            speed = 15.0F;
        } else if (blockState.method_26164(class_3481.field_33714)) {
            speed = 6.5F;
        } else if (blockState.method_26164(class_3481.field_44469)) {
            speed = 1.5F;
        } else {
            speed = 1.0F;
        }
        return speed;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // pos is used only as the origin of the sound below. The sweep area is centred on the
        // ray's hit position instead.
        class_2338 pos = user.method_24515();

        class_243 startPos = user.method_5836(1.0F);
        class_243 direction = user.method_5828(1.0F);
        // The ray runs from startPos along direction scaled by 2.5. For example, start (0, 1.6, 0)
        // with direction (1, 0, 0) ends at (2.5, 1.6, 0).
        class_243 endPos = startPos.method_1019(direction.method_1021(2.5));

        class_3965 hitResult = world.method_17742(new class_3959(
                startPos, endPos, class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348, user
        ));

        // The sweep box is built from pos1, the hit result's block position, not from the user's
        // position.
        class_2338 pos1 = hitResult.method_17777();


        class_6880<class_1887> boomerangEntry = world.method_30349().method_66874(ModEnchantmentEffects.BOOMERANG);

        class_1799 stack = user.method_5998(hand);

        // Level 0 takes the sweep path, and any higher level takes the throw path.
        if(class_1890.method_8225(boomerangEntry, stack) == 0){
            // On the sweep path the 30 cooldown and method_6104 run on both sides and for every
            // user. The throw path skips the cooldown when method_68878 is true.
            user.method_7357().method_62835(stack, 30);
            user.method_6104(hand);

            double pushRadius = 1.4D;

            class_238 area = new class_238(pos1).method_1014(pushRadius);
            // Sound, the sweep value and damage happen only when the world is a class_3218.
            if(world instanceof class_3218 serverWorld) {
                world.method_8396(null, pos, class_3417.field_14706, class_3419.field_15248, 1.5f, 1.0f);

                // The diamond sweep is the default, so any stack the chain below does not match
                // keeps it.
                class_2400 sweepParticle = ReelingScythes.STATIC_DIAMOND_SWEEP;

                if (stack.method_31574(ModItems.DIAMONDSCYTHE)) {
                    sweepParticle = ReelingScythes.STATIC_DIAMOND_SWEEP;
                }else if (stack.method_31574(ModItems.NETHERITESCYTHE) && stack.method_58694(ModItemComponents.SKIN) == 1) {
                    sweepParticle = ReelingScythes.STATIC_CAKE_SWEEP;
                }else if (stack.method_31574(ModItems.NETHERITESCYTHE) && stack.method_58694(ModItemComponents.SKIN) == 2) {
                    sweepParticle = ReelingScythes.STATIC_BONE_SWEEP;
                }else if (stack.method_31574(ModItems.NETHERITESCYTHE) && stack.method_58694(ModItemComponents.SKIN) == 3) {
                    sweepParticle = ReelingScythes.STATIC_WOODEN_SWEEP;
                }else if (stack.method_31574(ModItems.NETHERITESCYTHE) && stack.method_58694(ModItemComponents.SKIN) == 4) {
                    sweepParticle = ReelingScythes.STATIC_COPPER_SWEEP;
                }else if (stack.method_31574(ModItems.NETHERITESCYTHE) && stack.method_58694(ModItemComponents.SKIN) == 5) {
                    sweepParticle = ReelingScythes.STATIC_CARROT_SWEEP;
                }else if (stack.method_31574(ModItems.NETHERITESCYTHE) && stack.method_58694(ModItemComponents.SKIN) == 6) {
                    sweepParticle = ReelingScythes.STATIC_RAINBOW_SWEEP;
                } else if (stack.method_31574(ModItems.NETHERITESCYTHE)) {
                    sweepParticle = ReelingScythes.STATIC_NETHERITE_SWEEP;
                }

                // Sent once at the user's position raised by 0.8 on y, not at the swept box around
                // pos1.
                serverWorld.method_65096(
                        sweepParticle,
                        user.method_23317() + 0,
                        user.method_23318() + 0.8,
                        user.method_23321() + 0,
                        1,
                        0, 0, 0, 0
                );

                // Only entities that pass both class_1301 predicates are collected.
                List<class_1297> nearbyEntities = world.method_8390(class_1297.class, area, class_1301.field_6157.and(class_1301.field_6156));

                for (class_1297 entity : nearbyEntities) {

                    // The user and class_1542 instances are never hit.
                    if (entity != user && !(entity instanceof class_1542)) {
                        class_6880<class_1887> fireAspectEntry = world.method_30349().method_66874(class_1893.field_9124);
                        class_6880<class_1887> sharpnessEntry = world.method_30349().method_66874(class_1893.field_9118);

                        // When this level is above 0, each hit entity gets method_5639 with 3.0.
                        // The stack is read again through user.method_5998(hand), the same call
                        // that produced stack.
                        if (class_1890.method_8225(fireAspectEntry, user.method_5998(hand)) > 0) {
                            entity.method_5639(3.0f);
                        }
                        class_1282 waveDamage = ReelingScythes.createSweepDamage(user);

                        // field_6037 is set before damage on every hit entity.
                        entity.field_6037 = true;

                        // Damage is 8 plus 0.5 per level of the sharpnessEntry when method_31747
                        // is false, and 10 plus the same otherwise. For example, level 4 gives 10
                        // or 12.
                        if (!entity.method_31747()) {
                            entity.method_64397(serverWorld, waveDamage, 8.0f + 0.5f * class_1890.method_8225(sharpnessEntry, stack));
                        } else {
                            entity.method_64397(serverWorld, waveDamage, 10.0f + 0.5f * class_1890.method_8225(sharpnessEntry, stack));
                        }

                    }
                }
            }
        }else{
            // The value from method_7972 is taken before the stack is shrunk. It goes to the
            // entity and to every payload.
            class_1799 copied = stack.method_7972();

            if(world instanceof class_3218 serverWorld){
                // method_5858 is compared with 3600, which is 60 squared, so this matches the
                // 60-block radius noted beside it. The user is in range of itself.
                List<class_3222> nearbyPlayers = serverWorld.method_18766(p -> p.method_5858(user) <= 3600); // 60 blocks

                ScytheThrowEntity scytheThrowEntity = new ScytheThrowEntity(world, user, copied);

                // The same copied value is stored in keptStack and also passed to method_57313 and
                // the constructor.
                scytheThrowEntity.keptStack = copied;

                scytheThrowEntity.method_57313(copied);
                scytheThrowEntity.method_7432(user);

                // The entity is added to the world before method_24919 sets its launch values
                // (speed 1.5, spread 1.0). Its id from method_5628 is read afterwards for the
                // payloads.
                world.method_8649(scytheThrowEntity);
                scytheThrowEntity.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F);

               // Each player gathered above gets one payload pairing the thrown entity's id with
               // the copied stack.
               for(class_3222 p : nearbyPlayers){
                   ServerPlayNetworking.send(p, new ScytheThrowEntityPayload(scytheThrowEntity.method_5628(), copied));
               }
            }
            // When method_68878 is true the stack keeps its count and gets no cooldown. Otherwise
            // one item is removed and a 30 cooldown is set.
            if(!user.method_68878()) {
                user.method_7357().method_62835(stack, 30);
                stack.method_7934(1);
            }
        }
        // Both paths return field_5812 on either side, even when nothing was hit.
        return class_1269.field_5812;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Only NETHERITESCYTHE with a non-null method_8036 can cycle the skin.
        if (context.method_8041().method_31574(ModItems.NETHERITESCYTHE) && context.method_8036() != null && context.method_8041() != null) {
            // The clicked state must equal the default state of class_2246.field_16329, so other
            // states of that block do not match. SKIN must also be present, since the steps below
            // unbox it.
            if (context.method_8045().method_8320(context.method_8037()) == class_2246.field_16329.method_9564() && context.method_8041().method_58694(ModItemComponents.SKIN) != null) {
                // Sneak-using on this block cycles the skin; skin 7 is only reachable from the off hand
                if(context.method_8036().method_5715()){
                    // Values 0 to 5 step up by one. 6 goes to 7 only when
                    // method_20287().method_73186() is class_1304.field_6171, otherwise it wraps
                    // to 0. 7 always wraps to 0.
                    if(context.method_8041().method_58694(ModItemComponents.SKIN) < 6) {
                        context.method_8041().method_57379(ModItemComponents.SKIN, context.method_8041().method_58694(ModItemComponents.SKIN) + 1);
                    } else if (context.method_8041().method_58694(ModItemComponents.SKIN) == 6 && context.method_20287().method_73186() == class_1304.field_6171) {
                        context.method_8041().method_57379(ModItemComponents.SKIN, 7);
                    } else{
                        context.method_8041().method_57379(ModItemComponents.SKIN, 0);
                    }
                    // The sound plays at the clicked block after the value has changed.
                    context.method_8045().method_8396(
                            null,
                            context.method_8037(),
                            class_3417.field_22463,
                            class_3419.field_15248,
                            1.5f,
                            1.0f
                    );
                    // Returning here skips the superclass, so a cycle never also triggers the base
                    // use action.
                    return class_1269.field_5812;
                }
            }
        }
        // Other items, blocks, non-sneaking users and stacks without SKIN fall through to the
        // superclass.
        return super.method_7884(context);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Any item other than NETHERITESCYTHE adds the single "Diamond" line.
        if(stack.method_31574(ModItems.NETHERITESCYTHE)) {
            // SKIN 0 to 7 adds one styled line each. Null, or a value outside 0 to 7, adds nothing
            // for a NETHERITESCYTHE.
            if(stack.method_58694(ModItemComponents.SKIN) != null) {
                if(stack.method_58694(ModItemComponents.SKIN) == 0) {
                    textConsumer.accept(class_2561.method_30163("Netherite").method_27661().method_10862(class_2583.field_24360.method_36139(4733243)));
                } else if (stack.method_58694(ModItemComponents.SKIN) == 1) {
                    textConsumer.accept(class_2561.method_30163("Cake").method_27661().method_10862(class_2583.field_24360.method_36139(10963748)));
                } else if (stack.method_58694(ModItemComponents.SKIN) == 2) {
                    textConsumer.accept(class_2561.method_30163("Bone").method_27661().method_10862(class_2583.field_24360.method_36139(15263186)));
                }else if (stack.method_58694(ModItemComponents.SKIN) == 3) {
                    textConsumer.accept(class_2561.method_30163("Wooden").method_27661().method_10862(class_2583.field_24360.method_36139(5849881)));
                }else if (stack.method_58694(ModItemComponents.SKIN) == 4) {
                    textConsumer.accept(class_2561.method_30163("Copper").method_27661().method_10862(class_2583.field_24360.method_36139(10243633)));
                }else if (stack.method_58694(ModItemComponents.SKIN) == 5) {
                    // Multi-colour names are built by appending separately coloured pieces with
                    // method_10852, each piece carrying its own colour int.
                    textConsumer.accept(class_2561.method_30163("Carr").method_27661().method_10862(class_2583.field_24360.method_36139(16748041)).method_10852(class_2561.method_30163("ot").method_27661().method_10862(class_2583.field_24360.method_36139(2071068))));
                }else if (stack.method_58694(ModItemComponents.SKIN) == 6) {
                    textConsumer.accept(class_2561.method_30163("Ra").method_27661().method_10862(class_2583.field_24360.method_36139(12525343))
                            .method_10852(class_2561.method_30163("i").method_27661().method_10862(class_2583.field_24360.method_36139(15501367)))
                            .method_10852(class_2561.method_30163("n").method_27661().method_10862(class_2583.field_24360.method_36139(14922791)))
                            .method_10852(class_2561.method_30163("b").method_27661().method_10862(class_2583.field_24360.method_36139(3977757)))
                            .method_10852(class_2561.method_30163("o").method_27661().method_10862(class_2583.field_24360.method_36139(3312826)))
                            .method_10852(class_2561.method_30163("w").method_27661().method_10862(class_2583.field_24360.method_36139(5719183))));
                }else if (stack.method_58694(ModItemComponents.SKIN) == 7) {
                    textConsumer.accept(class_2561.method_30163("P").method_27661().method_10862(class_2583.field_24360.method_36139(11639168))
                            .method_10852(class_2561.method_30163("ow").method_27661().method_10862(class_2583.field_24360.method_36139(14137522)))
                            .method_10852(class_2561.method_30163("e").method_27661().method_10862(class_2583.field_24360.method_36139(7871797)))
                            .method_10852(class_2561.method_30163("r").method_27661().method_10862(class_2583.field_24360.method_36139(11639168))));
                }
            }
        }else{
            textConsumer.accept(class_2561.method_30163("Diamond").method_27661().method_10862(class_2583.field_24360.method_36139(2869164)));
        }
        // The superclass runs last, so the line added above comes before any it adds.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}
