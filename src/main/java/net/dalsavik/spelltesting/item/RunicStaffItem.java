/*
 * A two-handed staff item that keeps one spell gem serialized under the "SocketedGem" key of its
 * own tag and routes all casting through that gem. Sneaking main-hand use sockets a gem from the
 * off hand or ejects the current one. Otherwise holding use starts a long use, and the per-tick
 * and release callbacks decode the gem, boost a copy with createAmplifiedGem, and forward it to
 * SynthesizedSpellItem with a charge time scaled by 1.25. castSpellDirect does the same for direct
 * casts, and a sneaking hit on a class_3218 world triggers an area ground slam. No state is kept
 * outside the stack tag, so each callback reads the gem again.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;
import java.util.Locale;

import net.dalsavik.core.magic.ISpellCastableItem;
import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Arcane Runic Staff (Focus Item)
 * Two-handed focus that stores a socketed Spell Gem.
 * - Sneak + Right-Click (with target Gem in Offhand): Socket Spell Gem into the Staff.
 * - Left-Click (Sneak): Staff Ground Slam (8m AOE Shockwave Knockup).
 * - Sneak + Right-Click (Empty Offhand): Eject socketed Spell Gem.
 * - Hold Right-Click: Cast the socketed spell with amplification stats.
 */
public class RunicStaffItem extends class_1792 implements ISpellCastableItem {

    public RunicStaffItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // This is the full use length. method_7840 and method_7852 subtract the remaining ticks
        // from this value to get elapsed ticks, so changing it also changes their charge math.
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953; // Uses bow animation on staff
    }

    /**
     * Retrieve the socketed SpellGem from the Staff's NBT
     */
    public static class_1799 getSocketedGem(class_1799 staff) {
        // The gem is rebuilt from the stored compound on every call. When there is no tag or no
        // key, field_8037 comes back, and callers test for it with method_7960.
        class_2487 tag = staff.method_7969();
        if (tag != null && tag.method_10545("SocketedGem")) {
            return class_1799.method_7915(tag.method_10562("SocketedGem"));
        }
        return class_1799.field_8037;
    }

    /**
     * Set the socketed SpellGem in the Staff's NBT
     */
    public static void setSocketedGem(class_1799 staff, class_1799 gem) {
        class_2487 tag = staff.method_7948();
        // A null gem or a method_7960 gem removes the key instead of writing it. Passing
        // field_8037 therefore empties the socket.
        if (gem != null && !gem.method_7960()) {
            class_2487 gTag = new class_2487();
            gem.method_7953(gTag);
            tag.method_10566("SocketedGem", gTag);
        } else {
            tag.method_10551("SocketedGem");
        }
    }

    /**
     * Create a transient Amplified SpellGem copy
     * Applies +50% Range, +0.5 Projectile Speed Bonus and reduced Mana costs.
     */
    public static class_1799 createAmplifiedGem(class_1799 gem) {
        if (gem == null || gem.method_7960()) return class_1799.field_8037;

        class_1799 amplified = gem.method_7972();
        class_2487 tag = amplified.method_7969();
        // Stats change only when SpellName exists; any other gem returns as the plain copy. For
        // example, Range 10 becomes 15, ProjectileSpeedBonus 0.2 becomes 0.7, and ManaEfficiency
        // 0.7 becomes 0.85 rather than 0.9.
        if (tag != null && tag.method_10545("SpellName")) {
            // Range: +50%
            float range = tag.method_10583("Range");
            tag.method_10548("Range", range * 1.5f);

            // Projectile Speed Bonus: add 0.5
            float projSpeed = tag.method_10583("ProjectileSpeedBonus");
            tag.method_10548("ProjectileSpeedBonus", projSpeed + 0.5f);

            // Mana Efficiency: +0.20, capped at 0.85
            float efficiency = tag.method_10583("ManaEfficiency");
            tag.method_10548("ManaEfficiency", Math.min(0.85f, efficiency + 0.20f));
            
            // Mana Cost: -20%
            if (tag.method_10545("ManaCost")) {
                int mana = tag.method_10550("ManaCost");
                // The floor keeps the cost at least 1. A cost of 10 becomes 8, but 1 would
                // truncate to 0 and is raised back to 1.
                tag.method_10569("ManaCost", Math.max(1, (int)(mana * 0.80f)));
            }
        }

        return amplified;
    }

    @Override
    public boolean castSpellDirect(class_1657 player, class_1799 stack, int slot) {
        class_1799 gem = getSocketedGem(stack);
        // An empty socket and a gem of another item type are both refused with a message and a
        // sound. Returning false reports that nothing was cast.
        if (gem.method_7960() || !(gem.method_7909() instanceof SynthesizedSpellItem spellItem)) {
            player.method_7353(class_2561.method_43470("§7[Runic Staff] §cNo spell gem socketed! Insert a spell gem first.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        class_1799 amplifiedGem = createAmplifiedGem(gem);
        // The slot passes through unchanged, and the gem item's own castDirect decides whether the
        // cast succeeds.
        return spellItem.castDirect(player, amplifiedGem, slot);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Only a sneaking class_1657 attacker on a class_3218 world gets the slam and a true
        // result. Every other hit falls back to the parent behaviour.
        if (attacker instanceof class_1657 player && attacker.method_5715()) {
            if (attacker.method_37908() instanceof class_3218 sw) {
                castGroundSlam(sw, player, stack);
                return true;
            }
        }
        return super.method_7873(stack, target, attacker);
    }

    /**
     * Runs in a fixed order: sounds, visual rings, the earth interaction, and then damage and
     * knockup on every nearby living target, followed by a chat message.
     */
    private static void castGroundSlam(class_3218 world, class_1657 user, class_1799 staff) {
        // Fanfare audio
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.4f, 0.8f);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.0f, 0.6f);

        // Visuals
        SpellEngineNetwork.broadcastPlayerNova(world, user.method_19538(), 6.5f, 18);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, user.method_19538(), 6.5f, 0.85f, 0.65f, 0.25f);

        // World Physics Interactions
        SpellWorldInteractions.applyEarthInteraction(world, user.method_19538(), 5.0f, user);

        // Determine damage from socketed gem or base default
        class_1799 gem = getSocketedGem(staff);
        // The default of 18 applies when no gem or no BaseDamage is present. Otherwise BaseDamage
        // is scaled, so 10 gives 13 and 12.5 gives 16.25, which the message below shows truncated
        // as 16.
        float baseDmg = 18.0f;
        if (!gem.method_7960() && gem.method_7969() != null && gem.method_7969().method_10545("BaseDamage")) {
            baseDmg = gem.method_7969().method_10583("BaseDamage") * 1.3f; // Boost power 30% for staff ground slam
        }

        // Apply impact damage + Knockup (0.9f)
        class_238 box = user.method_5829().method_1009(8.0, 2.0, 8.0);
        // The user is excluded, and only entities passing method_5805 are hit.
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        
        for (class_1309 t : targets) {
            // Every target takes the same damage, from a source built with the user as both
            // arguments.
            t.method_5643(user.method_48923().method_48815(user, user), baseDmg);
            t.method_18800(0.0, 0.9, 0.0); // Straight up Knockup
            t.field_6037 = true;
        }

        // Feedback message
        user.method_7353(class_2561.method_43470("§6* Staff Ground Slam! " + (int)baseDmg + " AOE Shockwave!").method_27692(class_124.field_1065), true);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 staff = user.method_5998(hand);
        
        // On the client, stay out of the way while the scanner is active
        if (world.field_9236 && ScannerStateManager.isScannerActive()) {
            // Returning here leaves the staff idle on the client, so neither socketing nor
            // charging starts while the scanner is on.
            return class_1271.method_22430(staff);
        }

        if (user.method_5715()) {
            class_1799 offhand = user.method_6079();
            // The current gem is read before any write, so it survives being overwritten by the
            // new one and can be handed back.
            class_1799 socketed = getSocketedGem(staff);

            // 1. Socket a Spell Gem from Offhand
            if (hand == class_1268.field_5808 && !offhand.method_7960() && offhand.method_7909() instanceof SynthesizedSpellItem) {
                // Move gem from offhand to staff
                setSocketedGem(staff, offhand.method_46651(1));
                // A single gem from the off-hand stack is stored, and the off-hand count drops by
                // one unless method_7337 is true.
                if (!user.method_7337()) {
                    offhand.method_7934(1);
                }
                // A gem already in the socket goes back to the inventory, or is dropped if full.
                if (!socketed.method_7960() && !user.method_7270(socketed)) {
                    user.method_7328(socketed, false);
                }
                
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.2f, 1.4f);
                user.method_7353(class_2561.method_43470("§6* Spell Gem securely socketed into Runic Staff!").method_27692(class_124.field_1065), true);
                return class_1271.method_29237(staff, world.method_8608());
            }
            // 2. Eject Socketed Spell Gem
            else if (hand == class_1268.field_5808 && offhand.method_7960() && !socketed.method_7960()) {
                // Return gem to the inventory or drop if full
                setSocketedGem(staff, class_1799.field_8037);
                if (!user.method_7270(socketed)) {
                    user.method_7328(socketed, false);
                }
                
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14761, class_3419.field_15248, 1.0f, 1.2f);
                user.method_7353(class_2561.method_43470("§e* Spell Gem unsocketed from Runic Staff.").method_27692(class_124.field_1054), true);
                return class_1271.method_29237(staff, world.method_8608());
            }
        }

        // Regular Use (Charge the Amplified Spell)
        class_1799 gem = getSocketedGem(staff);
        if (gem.method_7960()) {
            // The hint is sent only when field_9236 is false, so it appears once rather than from
            // both sides.
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("§7[Runic Staff] §8No spell gem socketed. Sneak + Right-Click with a spell gem in offhand to socket.").method_27692(class_124.field_1080), true);
            }
            return class_1271.method_22430(staff);
        }

        // Use starts only with a gem socketed, and from then on the tick and release methods below
        // drive the charge.
        user.method_6019(hand);
        return class_1271.method_22428(staff);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        class_1799 gem = getSocketedGem(stack);
        // Without a usable gem the tick does nothing, and the use simply runs on.
        if (gem.method_7960() || !(gem.method_7909() instanceof SynthesizedSpellItem spellItem)) {
            return;
        }

        // Charge runs 1.25x faster through the staff
        int rawTicks = method_7881(stack) - remainingUseTicks;
        // Elapsed ticks are scaled and turned back into a remaining count. For example, 72000 -
        // 71960 = 40 elapsed gives 50 accelerated, so 72000 - 50 = 71950. method_7881 here is this
        // class's own and returns 72000 for any stack, gem included.
        int acceleratedTicks = (int)(rawTicks * 1.25f);
        int syntheticRemainingTicks = method_7881(gem) - acceleratedTicks;

        class_1799 amplifiedGem = createAmplifiedGem(gem);
        // The gem item receives the amplified copy, which is rebuilt from the tag on each tick.
        spellItem.method_7840(amplifiedGem, world, user, syntheticRemainingTicks);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        class_1799 gem = getSocketedGem(stack);
        if (gem.method_7960() || !(gem.method_7909() instanceof SynthesizedSpellItem spellItem)) {
            return;
        }

        int rawTicks = method_7881(stack) - remainingUseTicks;
        int acceleratedTicks = (int)(rawTicks * 1.25f);
        // This is the same 1.25 scaling as the tick method, so the release time matches what the
        // last tick reported.
        int syntheticRemainingTicks = method_7881(gem) - acceleratedTicks;

        class_1799 amplifiedGem = createAmplifiedGem(gem);
        // Release hands the amplified copy and the scaled remaining ticks to the gem item, which
        // decides what is cast.
        spellItem.method_7852(world, user, amplifiedGem, syntheticRemainingTicks);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6[Arcane Runic Staff] §8- Spell Focus").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("§8Two-Handed Arcane Focus").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§fAmplifies socketed spell powers:").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(" §e* +50% Spell Range & Velocity").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470(" §b* -20% Mana Consumption").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(" §a* +25% Faster Charge Rate").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43473());

        class_1799 gem = getSocketedGem(stack);
        if (gem.method_7960()) {
            tooltip.add(class_2561.method_43470("§8[Socket: Empty Runic Matrix]").method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43470(" §7Sneak + Right-Click with Spell Gem in offhand to Socket").method_27692(class_124.field_1080));
        } else {
            class_2487 tag = gem.method_7969();
            String name = tag != null && tag.method_10545("SpellName") ? tag.method_10558("SpellName") : "Spell Gem";
            float baseDmg = tag != null && tag.method_10545("BaseDamage") ? tag.method_10583("BaseDamage") : 0.0f;
            float range = tag != null && tag.method_10545("Range") ? tag.method_10583("Range") : 0.0f;
            String resType = tag != null && tag.method_10545("ResourceType") ? tag.method_10558("ResourceType") : "MANA";
            // ResourceCost takes priority over ManaCost. With neither present, the raw cost is 0,
            // and the floor below still shows it as 1.
            int rawCost = tag != null && tag.method_10545("ResourceCost") ? tag.method_10550("ResourceCost") : (tag != null && tag.method_10545("ManaCost") ? tag.method_10550("ManaCost") : 0);
            // This mirrors the cost reduction in createAmplifiedGem, so a raw cost of 25 displays
            // as 20.
            int effCost = Math.max(1, (int)(rawCost * 0.80f)); // Costs reduced by 20%

            String costText = switch (resType) {
                case "ENERGY" -> String.format(Locale.ROOT, " §7* Cost: §a%d Energy §a(-20%%)", effCost);
                case "RAGE" -> String.format(Locale.ROOT, " §7* Cost: §c%d Rage §a(-20%%)", effCost);
                // BLOOD halves the reduced cost into hearts, so 20 shows as 10.0 Hearts.
                case "BLOOD" -> String.format(Locale.ROOT, " §7* Cost: §4%.1f Hearts §a(-20%%)", effCost / 2.0f);
                default -> String.format(Locale.ROOT, " §7* Mana Cost: §9%d MP §a(-20%%)", effCost);
            };

            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470("§eSOCKETED SPELL: §b" + name).method_27692(class_124.field_1075));
            // Power shows the unscaled BaseDamage, while range is multiplied the same way as in
            // createAmplifiedGem, so a Range of 12 reads 18m.
            tooltip.add(class_2561.method_43470(String.format(Locale.ROOT, " §7* Power: §c%.0f §8| §7Range: §f%.0fm §e(+50%%)", baseDmg, range * 1.5f)));
            tooltip.add(class_2561.method_43470(costText));
            tooltip.add(class_2561.method_43470("§8-------------------------"));
        }
        
        tooltip.add(class_2561.method_43470("§6Hold Right-Click: §eCast Amplified Spell (1.25x Charge Speed)"));
        tooltip.add(class_2561.method_43470("§cSneak + Left-Click: §eStaff Ground Slam (8m AOE Shockwave Knockup)"));
        
        // The eject hint appears only while a gem is socketed, matching the condition the eject
        // branch requires.
        if (!gem.method_7960()) {
            tooltip.add(class_2561.method_43470("§7Sneak + Right-Click: §8Eject Socketed Gem").method_27692(class_124.field_1063));
        }
    }
}
