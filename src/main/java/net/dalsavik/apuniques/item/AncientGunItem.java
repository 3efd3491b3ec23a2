/*
 * Implements a six-chamber firearm whose loaded rounds and pending reload end tick live in the
 * item stack's NBT, so every copy of the stack carries its own cylinder state. method_7836 gates
 * each shot on cooldown, reload state, sneaking and level, finds ammo and, on the server, hands
 * off to fireBallisticRound. fireBallisticRound spawns the projectiles, spends ammo and
 * durability, then either sets a per-shot cooldown or calls startCylinderReload when the last
 * chamber empties. A pending reload is finished by method_7888 during inventory ticks or by the
 * next method_7836 call once world time reaches the stored tick. Attribute modifiers are built
 * once in the constructor and rebuilt per stack only when roll, quality or unique multipliers move
 * the total away from 1.
 */
package net.dalsavik.apuniques.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.dalsavik.ancientgear.item.AncientWeaponItem;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.apuniques.ApUniquesMod;
import net.dalsavik.apuniques.entity.BulletProjectileEntity;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.combat.RangedCombatEngine;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.DedicatedMainWeaponManager;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.GearTooltipHelper;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.core.gear.StatRollHelper;
import net.dalsavik.core.gear.UniquePassiveRegistry;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.skills.gun.GunCombatEvents;
import net.dalsavik.skills.gun.GunMasteryHelper;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_437;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Six-round cylinder firearm that fires ballistic bullet projectiles, consuming bullet items
 * from the inventory or falling back to 4 Energy per shot.
 */
public class AncientGunItem extends class_1811 implements IGearItem, DedicatedMainWeaponManager.IMainhandModifierProvider {

    /**
     * Per-archetype constants read by fireBallisticRound, buildModifiersForSlot and the tooltip.
     * pelletCount sets the projectiles per shot before Multishot adds two, baseCooldownTicks is
     * divided by the speed factor between shots, and damagePerPelletRatio scales the weapon base
     * damage for each pellet.
     */
    public enum GunArchetype {
        /**
         * Five pellets at 0.36 each give 1.8 times the base damage if all hit. Its 6.8 spread
         * already exceeds the 2.8 salvo floor, it gets no yaw fan, it adds one knockback level and
         * it makes method_24792 return 16 instead of 32.
         */
        BLUNDERBUSS      ("Scattergun Blunderbuss",   5, 14, 3.6F,  6.8F, 0.36F, (byte) 0,  false),
        REVOLVER         ("Six-Shooter Peacemaker",   1,  6, 4.6F,  0.5F, 0.92F, (byte) 0,  false),
        REPEATER         ("Lever-Action Repeater",    1,  8, 4.9F,  0.35F,1.05F, (byte) 1,  false),
        RAIL_CARBINE     ("Arcane Gauss Rifle",       1, 10, 5.7F,  0.15F,1.18F, (byte) 2,  false),
        /**
         * The only archetype with explosiveImpact true, and the only one for which
         * fireBallisticRound passes 2.8 as the explosive value.
         */
        HANDCANNON       ("Heavy Siege Handcannon",   1, 13, 4.3F,  0.45F,1.32F, (byte) 1,  true);

        public final String displayName;
        public final int pelletCount;
        public final int baseCooldownTicks;
        public final float bulletVelocity;
        public final float spreadDivergence;
        public final float damagePerPelletRatio;
        /**
         * Added to the pierce enchantment level and the bullet grade's bonusPierce, and the sum is
         * capped at 12 before it reaches the projectile.
         */
        public final byte basePierce;
        public final boolean explosiveImpact;

        GunArchetype(String displayName, int pelletCount, int baseCooldownTicks, float bulletVelocity,
                     float spreadDivergence, float damagePerPelletRatio, byte basePierce, boolean explosiveImpact) {
            this.displayName = displayName;
            this.pelletCount = pelletCount;
            this.baseCooldownTicks = baseCooldownTicks;
            this.bulletVelocity = bulletVelocity;
            this.spreadDivergence = spreadDivergence;
            this.damagePerPelletRatio = damagePerPelletRatio;
            this.basePierce = basePierce;
            this.explosiveImpact = explosiveImpact;
        }
    }

    /** Ammo predicate: any {@link BulletItem} stack counts as valid ammo. */
    public static final Predicate<class_1799> BULLET_PROJECTILES
            = stack -> stack.method_7909() instanceof BulletItem;

    /** Six rounds per cylinder. */
    public static final int MAX_CYLINDER_ROUNDS = 6;
    /**
     * Cylinder reload time at Draw-Speed 1.0 (48 ticks = 2.4s).
     * Quick Charge, Draw Speed and mastery ranks shorten it, down to at least 20 ticks (1.0s).
     */
    public static final int BASE_RELOAD_TICKS = 48;

    /**
     * A missing key reads as a full cylinder in getCylinderAmmo, so new stacks fire six shots
     * before any data is written.
     */
    private static final String NBT_CYLINDER_AMMO = "CylinderAmmo";
    /**
     * Holds the absolute world time (method_8510) at which a reload ends. Together with zero
     * loaded rounds it marks a pending reload, and every completion path removes it.
     */
    private static final String NBT_RELOAD_END_TICK = "ReloadEndTick";

    private final GearTier tier;
    private final GunArchetype archetype;
    /**
     * Also picks the fallback visual round, the elemental modifiers, the extra fire (style 1) and
     * the frost or rail muzzle effects (style 2). Styles 5 and 6 add the Payload tooltip line.
     */
    private final int bulletStyle; // 0=Lead Metal, 1=Fire Bolt, 2=Ice Frost, 3=Nature Decay, 4=Holy Divine, 5=Arcane, 6=Dark

    /**
     * When null, method_7864 colors the name by tier instead.
     */
    private final class_124 nameColor;

    /**
     * Cached maps for a multiplier of exactly 1. getAttributeModifiers returns these unchanged for
     * stacks whose roll, quality and unique multipliers combine to 1, and the mainhand/offhand
     * getters always return them.
     */
    private final Multimap<class_1320, class_1322> defaultModifiers;
    private final Multimap<class_1320, class_1322> offhandModifiers;

    /**
     * Plain variant: bullet style 0, tier-colored name and no custom lore.
     */
    public AncientGunItem(GearTier tier, GunArchetype archetype, class_1792.class_1793 settings) {
        this(tier, archetype, 0, null, null, settings);
    }

    public AncientGunItem(GearTier tier, GunArchetype archetype, int bulletStyle,
                          class_124 nameColor, String customLore, class_1792.class_1793 settings) {
        // Durability grows by 280 per tier number. For example, tier number 3 gives 360 + 840 =
        // 1200.
        super(settings.method_7895(360 + (tier.tierNumber * 280))); // Normal firearm durability
        this.tier = tier;
        this.archetype = archetype;
        this.bulletStyle = bulletStyle;
        this.nameColor = nameColor;
        this.customLore = customLore;

        // Must run after tier, archetype and bulletStyle are assigned, because
        // buildModifiersForSlot reads all three for amounts and UUID keys. The offhand map is
        // built at half strength.
        this.defaultModifiers = this.buildModifiersForSlot(1.0f, false);
        this.offhandModifiers = this.buildModifiersForSlot(0.50f, true);
    }

    public GunArchetype getGunArchetype() { return archetype; }
    public int getBulletStyle() { return bulletStyle; }

    /**
     * Muzzle speed of this tier in blocks/tick (same units as {@code Projectile.setVelocity}).
     */
    public float getTierBulletVelocity() {
        // Blocks per tick. The tooltip multiplies by 20, so TIER_3 shows 2.15 × 20 = 43. The
        // switch has no default, so adding a GearTier constant means adding a case here and in the
        // other two tier switches.
        return switch (tier) {
            case TIER_1 -> 0.65f;
            case TIER_2 -> 1.35f;
            case TIER_3 -> 2.15f;
            case TIER_4 -> 3.10f;
            case TIER_5 -> 4.20f;
        };
    }

    /**
     * Bullet launch speed for {@code shooter}: their held firearm's tier when present,
     * otherwise Tier III as the neutral baseline.
     */
    public static float getHeldBulletVelocity(class_1309 shooter) {
        // Only the stack from method_6047 is checked. A null shooter or any non-gun item falls
        // through to 2.15, the same value TIER_3 returns.
        if (shooter != null && shooter.method_6047().method_7909() instanceof AncientGunItem gun) {
            return gun.getTierBulletVelocity();
        }
        return 2.15f; // Tier III default
    }

    /** Loaded cylinder rounds (0–6) stored on this firearm stack. */
    public static int getCylinderAmmo(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0;
        // Clamps the stored value to 0–6, so a stored 9 reads as 6 and a negative value reads as
        // 0.
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_CYLINDER_AMMO)) {
            return Math.max(0, Math.min(MAX_CYLINDER_ROUNDS, stack.method_7969().method_10550(NBT_CYLINDER_AMMO)));
        }
        return MAX_CYLINDER_ROUNDS; // Stacks without cylinder data count as fully loaded
    }

    public static void setCylinderAmmo(class_1799 stack, int rounds) {
        if (stack == null || stack.method_7960()) return;
        // method_7948 is used here (unlike the read path) so the first write creates the tag.
        // Out-of-range input is clamped the same way as on read.
        stack.method_7948().method_10569(NBT_CYLINDER_AMMO, Math.max(0, Math.min(MAX_CYLINDER_ROUNDS, rounds)));
    }

    /** Text preview of the cylinder: ●●●○○○ style (loaded vs spent chambers). */
    public static String formatCylinderDisplay(int loadedRounds) {
        StringBuilder sb = new StringBuilder();
        // Always emits six symbols with § color codes. For example, 4 gives four yellow filled
        // dots and two dark hollow ones, values above 6 show all filled and values of 0 or below
        // show all hollow.
        for (int i = 0; i < MAX_CYLINDER_ROUNDS; i++) {
            if (i > 0) sb.append(" ");
            sb.append(i < loadedRounds ? "§e●" : "§8○");
        }
        return sb.toString();
    }

    /** Instantly refills the cylinder of every firearm in the player's hands. */
    public static void instantReloadCylinder(class_1657 player) {
        if (player == null) return;
        boolean reloadedAny = false;
        // Walks both hands, so a gun in each hand is refilled in one call. Each gun loses its
        // reload tick so neither method_7888 nor method_7836 later restarts or completes a stale
        // reload.
        for (class_1268 hand : class_1268.values()) {
            class_1799 st = player.method_5998(hand);
            if (st.method_7909() instanceof AncientGunItem gun) {
                setCylinderAmmo(st, MAX_CYLINDER_ROUNDS);
                if (st.method_7985()) st.method_7969().method_10551(NBT_RELOAD_END_TICK);
                // Calls method_7900 on the same manager that method_7906 loads with the reload and
                // shot cooldowns.
                player.method_7357().method_7900(gun);
                reloadedAny = true;
            }
        }
        // Sound and message play once per call, however many hands held a gun, and only on the
        // server side.
        if (reloadedAny && !player.method_37908().field_9236) {
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14626,
                    class_3419.field_15248, 1.0F, 1.45F);
            player.method_7353(class_2561.method_43470(
                    "§a🔫 Speed-Loader! Cylinder Full: " + formatCylinderDisplay(MAX_CYLINDER_ROUNDS) + " §7(6/6)"), true);
        }
    }

    /** Completes a pending cylinder reload once its end tick has passed. */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        // Reload completion runs only server-side and only for class_1657 holders. Client copies
        // pick up the refilled stack from the server instead of timing it themselves.
        if (world.field_9236 || !(entity instanceof class_1657 player)) return;
        // Proceeds only for an empty cylinder that has a reload tick. A stack without NBT reads as
        // six rounds and returns on the first test.
        if (getCylinderAmmo(stack) > 0 || !stack.method_7985() || !stack.method_7969().method_10545(NBT_RELOAD_END_TICK)) return;
        long reloadEnd = stack.method_7969().method_10537(NBT_RELOAD_END_TICK);
        // Completion is checked every inventory tick, so the reload finishes even while the gun
        // sits unselected in another slot.
        if (world.method_8510() >= reloadEnd) {
            setCylinderAmmo(stack, MAX_CYLINDER_ROUNDS);
            stack.method_7969().method_10551(NBT_RELOAD_END_TICK);
            // Loaded-cylinder chime + mechanical click.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14626,
                    class_3419.field_15248, 0.9F, 1.35F);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15131,
                    class_3419.field_15248, 0.55F, 1.75F);
            // method_6079 is compared by identity, so the message shows only for the selected slot
            // or the exact stack in that hand.
            if (selected || player.method_6079() == stack) {
                player.method_7353(class_2561.method_43470(
                        "§a🔫 Cylinder Loaded: " + formatCylinderDisplay(MAX_CYLINDER_ROUNDS) + " §7(6/6)"), true);
            }
        }
    }

    public boolean isFirearm() {
        return true;
    }

    /**
     * May be null when the short constructor is used.
     */
    private final String customLore;

    public String getCustomLore() {
        return customLore;
    }

    @Override
    public GearTier getTier() { return tier; }

    @Override
    public WeaponType getWeaponType() { return WeaponType.GUN; }

    public ArmorArchetype getArmorArchetype() { return null; }

    public int getRequiredLevel() { return tier.requiredLevel; }

    /**
     * Reuses the shared predicate, so only BulletItem stacks qualify.
     */
    public Predicate<class_1799> method_19268() {
        return BULLET_PROJECTILES;
    }

    /**
     * Only the archetype decides this value: 16 for BLUNDERBUSS, 32 for the rest.
     */
    public int method_24792() {
        return archetype == GunArchetype.BLUNDERBUSS ? 16 : 32;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // An explicit nameColor always wins. The tier switch covers all five tiers with no
        // default.
        class_124 color = this.nameColor != null ? this.nameColor : switch (this.tier) {
            case TIER_1 -> class_124.field_1068;
            case TIER_2 -> class_124.field_1060;
            case TIER_3 -> class_124.field_1078;
            case TIER_4 -> class_124.field_1076;
            case TIER_5 -> class_124.field_1065;
        };
        return class_2561.method_43471(this.method_7866(stack)).method_27692(color);
    }

    /**
     * Gates run in a fixed order: active cooldown, empty cylinder, sneak reload, level
     * requirement. Then ammo is resolved and the shot fires. Gate branches return method_22431
     * results, while a fired shot or a started reload returns method_22428.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 gunStack = user.method_5998(hand);

        // The same cooldown covers both the short gap between shots and a whole reload, because
        // startCylinderReload sets it to the full reload length.
        if (user.method_7357().method_7904(this)) {
            return class_1271.method_22431(gunStack);
        }

        int currentCylinder = getCylinderAmmo(gunStack);
        // An empty cylinder either means a reload is still running or its time has passed.
        // reloadEnd stays 0 when the tag is missing, which counts as finished.
        if (currentCylinder <= 0) {
            long reloadEnd = gunStack.method_7985() && gunStack.method_7969().method_10545(NBT_RELOAD_END_TICK)
                    ? gunStack.method_7969().method_10537(NBT_RELOAD_END_TICK) : 0L;
            // Re-applies the cooldown for the remaining time, at least 4 ticks. For example, end
            // tick 1000 at time 970 gives 30 ticks, shown as "1.5s".
            if (reloadEnd > 0L && world.method_8510() < reloadEnd) {
                int remainingReload = (int) Math.max(4L, reloadEnd - world.method_8510());
                user.method_7357().method_7906(this, remainingReload);
                if (!world.field_9236) {
                    user.method_7353(class_2561.method_43470("§c⟳ Reloading Cylinder... "
                            + formatCylinderDisplay(0) + " §7["
                            + String.format("%.1fs", remainingReload / 20.0f) + "]"), true);
                }
                return class_1271.method_22431(gunStack);
            }
            // Refills here as well as in method_7888, so a click after the deadline fires at once
            // instead of waiting for the next inventory tick. The shot below then uses the
            // refilled count.
            currentCylinder = MAX_CYLINDER_ROUNDS;
            setCylinderAmmo(gunStack, currentCylinder);
            if (gunStack.method_7985()) gunStack.method_7969().method_10551(NBT_RELOAD_END_TICK);
        }

        // Manual early reload of a partially spent cylinder (sneak + R-Click).
        if (user.method_5715() && currentCylinder < MAX_CYLINDER_ROUNDS) {
            int fullReloadTicks = this.computeReloadTicks(user, gunStack);
            int missingRounds = MAX_CYLINDER_ROUNDS - currentCylinder;
            // Scales reload time from 45% to 100% by chambers missing, with a 16-tick floor. For
            // example, 48 full ticks with 4 rounds missing gives 48 × (0.45 + 0.55 × 4/6) ≈ 39.2,
            // which rounds to 39.
            int scaledReload = Math.max(16,
                    Math.round(fullReloadTicks * (0.45f + 0.55f * ((float) missingRounds / MAX_CYLINDER_ROUNDS))));
            this.startCylinderReload(world, user, gunStack, scaledReload, "§6🔫 ");
            user.method_23667(hand, true);
            return class_1271.method_22428(gunStack);
        }

        // 1. LEVEL REQUIREMENT
        int reqLevel = this.getRequiredLevel();
        // Creative users and level-1 items skip the check.
        if (!user.method_31549().field_7477 && reqLevel > 1) {
            int playerLevel = 1;
            // If reading player data throws, the level stays 1, which blocks every gun whose
            // required level is above 1.
            try {
                playerLevel = PlayerDataManager
                        .getCompound(user, "dalsavik_rpg").getInt("level", 1);
            } catch (Exception ignored) {}

            if (playerLevel < reqLevel) {
                if (!world.field_9236) {
                    user.method_7353(class_2561.method_43470("Requires Level " + reqLevel + " to fire this Firearm!")
                            .method_27692(class_124.field_1061), true);
                }
                return class_1271.method_22431(gunStack);
            }
        }

        // 2. SCAN INVENTORY FOR BULLET AMMO
        class_1799 bulletStack = findBestBulletInInventory(user);
        boolean hasBulletAmmo = !bulletStack.method_7960();

        // Without bullets, spend 4 Energy if available; the shot fires either way.
        if (!hasBulletAmmo && !user.method_31549().field_7477) {
            // Energy is deducted only for a class_3222 user holding at least 4. With 3.9 nothing
            // is taken, and the shot still proceeds.
            if (user instanceof class_3222 sp && PlayerManaManager.getCurrentEnergy(sp) >= 4.0f) {
                PlayerManaManager.consumeEnergy(sp, 4.0f);
            }
        }

        // Projectiles, ammo use, durability and the cylinder decrement happen only in the server
        // branch. The client branch adds only local muzzle particles, so the cylinder count comes
        // from the server.
        if (!world.field_9236) {
            fireBallisticRound((class_3218) world, user, hand, gunStack, bulletStack, currentCylinder);
        } else {
            ClientGunParticleHelper
                    .spawnThirdPersonMuzzleParticles(world, user, archetype, bulletStyle);
        }

        // Both branches reach this point, so the method_23667 call and the usage stat run on
        // client and server alike.
        user.method_23667(hand, true);
        user.method_7259(class_3468.field_15372.method_14956(this));
        return class_1271.method_22428(gunStack);
    }

    /**
     * Finds bullet ammo: an off-hand or main-hand bullet stack first, otherwise the inventory
     * stack with the highest bullet grade.
     */
    private class_1799 findBestBulletInInventory(class_1657 player) {
        // Hand stacks are returned regardless of grade, off-hand before main-hand. The inventory
        // scan runs only when neither hand holds bullets.
        if (BULLET_PROJECTILES.test(player.method_6079())) return player.method_6079();
        if (BULLET_PROJECTILES.test(player.method_6047())) return player.method_6047();

        class_1799 best = class_1799.field_8037;
        int bestPriority = -1;

        // Ranks grades by enum ordinal, so reordering BulletGrade changes which stack is chosen.
        // The strict comparison keeps the earliest slot when grades tie.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 inv = player.method_31548().method_5438(i);
            if (inv.method_7909() instanceof BulletItem bullet) {
                int prio = bullet.getGrade().ordinal();
                if (prio > bestPriority) {
                    bestPriority = prio;
                    best = inv;
                }
            }
        }
        return best;
    }

    /**
     * Sums Draw Speed, Quick Charge levels and two mastery ranks. For example, draw speed 1.0,
     * Quick Charge 2 and hair-trigger rank 3 give 1.0 + 0.24 + 0.24 = 1.48.
     */
    private double computeSpeedFactor(class_1657 player, class_1799 gunStack) {
        double drawSpeed = AdventureAttributes.getValue(
                player, AdventureAttributes.DRAW_SPEED, 1.0);
        int quickCharge = class_1890.method_8225(
                class_1893.field_9098, gunStack);
        int hairTriggerRank = GunMasteryHelper.getRank(
                player, "gun_des_hairtrigger");
        int chronoRank = GunMasteryHelper.getRank(
                player, "gun_hex_chrono");
        // The 0.4 floor caps the slowdown from a low Draw Speed at 2.5 times the base timings,
        // because the callers divide by this factor.
        return Math.max(0.4, drawSpeed + quickCharge * 0.12 + hairTriggerRank * 0.08 + chronoRank * 0.06);
    }

    private int computeReloadTicks(class_1657 player, class_1799 gunStack) {
        double speedFactor = computeSpeedFactor(player, gunStack);
        // For example, a factor of 1.48 gives round(48 / 1.48) = 32 ticks, and a factor of 0.4
        // gives 120. The 20-tick floor holds once the factor exceeds about 2.3.
        return Math.max(20, (int) Math.round(BASE_RELOAD_TICKS / speedFactor));
    }

    private void startCylinderReload(class_1937 world, class_1657 user, class_1799 gunStack,
                                     int reloadTicks, String prefixMsg) {
        // The NBT end tick and the cooldown get the same length, so both expire together.
        // method_7888 or the next method_7836 call then refills the cylinder.
        setCylinderAmmo(gunStack, 0);
        gunStack.method_7948().method_10544(NBT_RELOAD_END_TICK, world.method_8510() + reloadTicks);
        user.method_7357().method_7906(this, reloadTicks);
        // Only the server plays sounds and sends the message, which starts with the caller's
        // prefix.
        if (!world.field_9236) {
            // Eject + rack + snap home.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14765,
                    class_3419.field_15248, 1.0F, 0.95F);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15082,
                    class_3419.field_15248, 0.65F, 1.55F);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15191,
                    class_3419.field_15248, 0.85F, 1.25F);
            String secs = String.format("%.1fs", reloadTicks / 20.0f);
            user.method_7353(class_2561.method_43470(
                    prefixMsg + "§c⟳ Reloading Cylinder... " + formatCylinderDisplay(0) + " §7[" + secs + "]"), true);
        }
    }

    /**
     * Spawns the bullet projectiles (several pellets for scatter archetypes or Multishot) and spends one cylinder round.
     */
    private void fireBallisticRound(class_3218 world, class_1657 shooter, class_1268 hand,
                                    class_1799 gunStack, class_1799 ammoStack, int currentCylinder) {
        // 1. Determine bullet modifiers and quality scaling
        BulletItem.BulletGrade grade = null;
        // Holds the stack the projectile displays. Real ammo is reduced via method_46651(1) before
        // the count changes below, otherwise a fallback round matching the style and tier is used.
        class_1799 visualBulletStack;
        if (!ammoStack.method_7960() && ammoStack.method_7909() instanceof BulletItem bulletItem) {
            grade = bulletItem.getGrade();
            visualBulletStack = ammoStack.method_46651(1);
        } else {
            // Styles 5 and 2 use the aether slug. Otherwise tier number 3 and above use the
            // high-caliber round, and lower tiers use the plain bullet.
            class_1792 fallbackVisual = (bulletStyle == 5 || bulletStyle == 2)
                    ? ApUniquesMod.AETHER_SLUG_ROUND
                    : (tier.tierNumber >= 3 ? ApUniquesMod.HIGH_CALIBER_ROUND
                    : ApUniquesMod.BULLET_ROUND);
            visualBulletStack = new class_1799(fallbackVisual);
        }

        // 2. Compute per-pellet damage
        float roll = StatRollHelper.getStatRoll(gunStack, tier);
        float qualityMult = QualityHelper.getMultiplier(gunStack);
        float uniqueMult = UniquePassiveRegistry.getStatMultiplier(gunStack);
        // Uses the same roll, quality and unique multipliers as getAttributeModifiers, so the shot
        // and the tooltip stats stay in step.
        float weaponBaseDmg = WeaponType.GUN.baseDamage * tier.statMultiplier * roll * qualityMult * uniqueMult;

        float ammoMult = grade != null ? grade.damageMultiplier : 1.0f;
        int caliberRank = GunMasteryHelper.getRank(
                shooter, "gun_des_caliber");
        int chamberRank = GunMasteryHelper.getRank(
                shooter, "gun_hex_chamber");
        // A flat bonus shared across pellets. For example, caliber rank 2 and chamber rank 1 give
        // 6 + 2.5 = 8.5.
        float overchargeBonus = caliberRank * 3.0f + chamberRank * 2.5f;
        // Any Multishot level adds exactly two pellets, so a revolver fires 3 and a blunderbuss
        // fires 7.
        int multishotEnchant = class_1890.method_8225(class_1893.field_9108, gunStack) > 0 ? 2 : 0;
        int totalPellets = archetype.pelletCount + multishotEnchant;

        // For example, base 10 on a revolver (ratio 0.92, no grade) with an 8.5 bonus gives 9.2 +
        // 8.5 = 17.7. A blunderbuss with the same inputs gives 3.6 + 1.7 = 5.3 per pellet.
        float damagePerPellet = (weaponBaseDmg * archetype.damagePerPelletRatio * ammoMult) + (overchargeBonus / Math.max(1, totalPellets));

        int powerLevel = class_1890.method_8225(class_1893.field_9103, gunStack);
        // Adds 12% per level to the whole per-pellet value, bonus included. For example, level 3
        // gives ×1.36.
        if (powerLevel > 0) {
            damagePerPellet *= 1.0f + powerLevel * 0.12f;
        }

        int punchLevel = class_1890.method_8225(class_1893.field_9116, gunStack);
        int pierceEnchant = class_1890.method_8225(class_1893.field_9132, gunStack);
        boolean flameEnchant = class_1890.method_8225(class_1893.field_9126, gunStack) > 0;
        // For example, RAIL_CARBINE base 2 plus enchant level 4 gives 6 before any grade bonus.
        // The cap of 12 keeps the sum inside a byte.
        byte totalPierce = (byte) Math.min(12, archetype.basePierce + pierceEnchant + (grade != null ? grade.bonusPierce : 0));

        // 3. Fire the pellet cluster projectiles
        float flightVelocity = getTierBulletVelocity();
        for (int i = 0; i < totalPellets; i++) {
            BulletProjectileEntity bullet = new BulletProjectileEntity(world, shooter);
            bullet.setBulletItem(visualBulletStack);
            bullet.setBulletStyle(bulletStyle);

            // Projectile speed scaled by the weapon's tier.
            bullet.setFlightSpeed(flightVelocity);

            // Configure special explosive properties
            bullet.setExplosiveImpact(archetype.explosiveImpact, archetype == GunArchetype.HANDCANNON ? 2.8f : 0.0f);

            // Spawn 0.45 blocks ahead of the shooter's eyes, lowered by 0.12.
            class_243 look = shooter.method_5828(1.0f);
            bullet.method_5814(shooter.method_23317() + look.field_1352 * 0.45, shooter.method_23320() - 0.12 + look.field_1351 * 0.45, shooter.method_23321() + look.field_1350 * 0.45);

            // Single shots use the archetype spread; pellet salvos spread at least 2.8
            float spread = (i == 0 && totalPellets == 1) ? archetype.spreadDivergence : Math.max(archetype.spreadDivergence, 2.8f);
            // Shots of one projectile keep the archetype spread, while salvos use at least 2.8.
            // Non-blunderbuss salvos also fan out 3.5 per pellet around the center, so 3 pellets
            // get offsets of -3.5, 0 and +3.5 added to the method_36454 angle.
            float yawOffset = totalPellets > 1 && archetype != GunArchetype.BLUNDERBUSS
                    ? (i - (totalPellets - 1) * 0.5f) * 3.5f : 0.0f;

            // Every pellet launches at the same tier velocity. Only spread and the yaw offset
            // separate them.
            bullet.method_24919(shooter, shooter.method_36455(), shooter.method_36454() + yawOffset, 0.0f, flightVelocity, spread);

            // The projectile's damage scales with its velocity, so dividing by the muzzle
            // speed keeps the dealt damage roughly independent of how fast the round flies.
            double normalizedBaseDamage = Math.max(1.2, damagePerPellet / Math.max(0.35f, flightVelocity));
            // For example, 17.7 at 2.15 speed stores 8.23, while at TIER_1 speed (0.65) it stores
            // 27.2. The 1.2 floor keeps very weak pellets above zero.
            bullet.method_7438(normalizedBaseDamage);

            if (totalPierce > 0) {
                bullet.method_7451(totalPierce);
            }
            // Blunderbusses always add one level of knockback.
            if (punchLevel > 0 || archetype == GunArchetype.BLUNDERBUSS) {
                // For example, Punch 2 on a blunderbuss gives level 3.
                bullet.method_7449(punchLevel + (archetype == GunArchetype.BLUNDERBUSS ? 1 : 0));
            }
            if (flameEnchant || bulletStyle == 1) {
                bullet.method_5639(100);
            }
            // Applied identically to every pellet of these two archetypes.
            if (archetype == GunArchetype.REVOLVER || archetype == GunArchetype.RAIL_CARBINE) {
                bullet.method_7439(true);
            }
            // Apply the shooter's ranged combat stats.
            RangedCombatEngine.applyShooterStats(bullet, shooter);

            // RangedCombatEngine has already run on this pellet, after all its own settings were
            // made.
            world.method_8649(bullet);
        }

        // 4. Consume one bullet unless creative, Infinity or ammo conservation applies
        boolean infinity = class_1890.method_8225(class_1893.field_9125, gunStack) > 0;
        boolean conserved = shooter instanceof class_3222 sp
                && GunCombatEvents.shouldConserveBulletAmmo(sp);
        // One bullet is spent per trigger pull, however many pellets fly. Hand-held ammo stacks
        // are reduced in place too.
        if (!ammoStack.method_7960() && !shooter.method_31549().field_7477 && !infinity && !conserved) {
            ammoStack.method_7934(1);
            if (ammoStack.method_7960()) {
                // An emptied ammo stack is passed to the inventory's method_7378.
                shooter.method_31548().method_7378(ammoStack);
            }
        }

        // One durability point per shot. The callback passes the firing hand to method_20236.
        gunStack.method_7956(1, shooter, p -> p.method_20236(hand));

        // 5. Muzzle indicators & sounds
        class_243 look = shooter.method_5828(1.0f);
        // The muzzle point sits 0.85 blocks along the look vector, ahead of the 0.45 projectile
        // spawn point.
        double mx = shooter.method_23317() + look.field_1352 * 0.85;
        double my = shooter.method_23320() - 0.1 + look.field_1351 * 0.85;
        double mz = shooter.method_23321() + look.field_1350 * 0.85;

        // The shooter's client spawns its own muzzle particles; these go only to the other players.
        spawnMuzzleParticlesForOtherPlayers(world, shooter, class_2398.field_11251, mx, my, mz,
                archetype == GunArchetype.BLUNDERBUSS ? 12 : 6, 0.08, 0.08, 0.08, 0.03);
        spawnMuzzleParticlesForOtherPlayers(world, shooter, class_2398.field_17430, mx, my, mz,
                2, 0.04, 0.04, 0.04, 0.01);

        // These branches match ClientGunParticleHelper's in particle types and counts. Changing
        // one side means changing the other, or the shooter and observers see different effects.
        if (bulletStyle == 2 || archetype == GunArchetype.RAIL_CARBINE) {
            spawnMuzzleParticlesForOtherPlayers(world, shooter, class_2398.field_29644, mx, my, mz, 10, 0.1, 0.1, 0.1, 0.15);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.55f, 1.75f);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_14917, class_3419.field_15248, 1.0f, 1.35f);
        } else if (archetype == GunArchetype.BLUNDERBUSS || archetype == GunArchetype.HANDCANNON) {
            spawnMuzzleParticlesForOtherPlayers(world, shooter, class_2398.field_11240, mx, my, mz, 10, 0.12, 0.12, 0.12, 0.05);
            spawnMuzzleParticlesForOtherPlayers(world, shooter, class_2398.field_11239, mx, my, mz, 3, 0.08, 0.08, 0.08, 0.02);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.7f, 1.45f);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15188, class_3419.field_15248, 1.1f, 0.85f);
        } else {
            spawnMuzzleParticlesForOtherPlayers(world, shooter, class_2398.field_11240, mx, my, mz, 5, 0.06, 0.06, 0.06, 0.03);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_14917, class_3419.field_15248, 1.0f, 0.95f + world.field_9229.method_43057() * 0.15f);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_14833, class_3419.field_15248, 0.25f, 1.85f);
        }

        // Decrements from the count passed in by method_7836, which may have just been refilled to
        // 6 there.
        int remainingRounds = Math.max(0, currentCylinder - 1);
        setCylinderAmmo(gunStack, remainingRounds);
        double speedFactor = computeSpeedFactor(shooter, gunStack);

        // Firing the last round starts a full-length reload at once, so the next click reports the
        // remaining reload time.
        if (remainingRounds <= 0) {
            int reloadTicks = this.computeReloadTicks(shooter, gunStack);
            this.startCylinderReload(world, shooter, gunStack, reloadTicks, "§6🔫 6th Shot Fired! ");
        } else {
            // Per-shot cooldown scaled by Draw-Speed / Quick Charge / mastery ranks
            int shotCooldown = Math.max(3, (int) Math.round(archetype.baseCooldownTicks / speedFactor));
            shooter.method_7357().method_7906(this, shotCooldown);
            shooter.method_7353(class_2561.method_43470("§6🔫 Cylinder: " + formatCylinderDisplay(remainingRounds)
                    + " §7(" + remainingRounds + "/" + MAX_CYLINDER_ROUNDS + ")"), true);
        }
    }

    /** Sends muzzle particles to every player except the shooter. */
    private static void spawnMuzzleParticlesForOtherPlayers(class_3218 world, class_1657 shooter,
                                                            class_2394 effect, double x, double y, double z,
                                                            int count, double dx, double dy, double dz, double speed) {
        // Count, spread and speed pass through to method_14166 unchanged for each observer.
        for (class_3222 observer : world.method_18456()) {
            if (observer != shooter) {
                world.method_14166(observer, effect, false, x, y, z, count, dx, dy, dz, speed);
            }
        }
    }

    /**
     * Fabric's client-only marker. It is reached only from the client branch of method_7836, so
     * server-side code paths never touch class_310.
     */
    @Environment(EnvType.CLIENT)
    private static final class ClientGunParticleHelper {
        /** Client-side muzzle particles; skipped for the local shooter in first person. */
        private static void spawnThirdPersonMuzzleParticles(class_1937 world, class_1657 shooter,
                                                            GunArchetype archetype, int bulletStyle) {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == shooter && client.field_1690.method_31044().method_31034()) return;

            class_243 look = shooter.method_5828(1.0f);
            double mx = shooter.method_23317() + look.field_1352 * 0.85;
            double my = shooter.method_23320() - 0.1 + look.field_1351 * 0.85;
            double mz = shooter.method_23321() + look.field_1350 * 0.85;

            int smokeCount = archetype == GunArchetype.BLUNDERBUSS ? 12 : 6;
            // Random offsets of (r - 0.5) × 0.16 spread smoke ±0.08 around the muzzle, matching
            // the 0.08 spread the server sends to observers.
            for (int i = 0; i < smokeCount; i++) {
                world.method_8406(class_2398.field_11251, mx + (world.field_9229.method_43058() - 0.5) * 0.16,
                        my + (world.field_9229.method_43058() - 0.5) * 0.16,
                        mz + (world.field_9229.method_43058() - 0.5) * 0.16,
                        (world.field_9229.method_43058() - 0.5) * 0.03, (world.field_9229.method_43058() - 0.5) * 0.03,
                        (world.field_9229.method_43058() - 0.5) * 0.03);
            }
            for (int i = 0; i < 2; i++) {
                world.method_8406(class_2398.field_17430, mx + (world.field_9229.method_43058() - 0.5) * 0.08,
                        my + (world.field_9229.method_43058() - 0.5) * 0.08,
                        mz + (world.field_9229.method_43058() - 0.5) * 0.08, 0.0, 0.01, 0.0);
            }

            if (bulletStyle == 2 || archetype == GunArchetype.RAIL_CARBINE) {
                for (int i = 0; i < 10; i++) {
                    world.method_8406(class_2398.field_29644, mx + (world.field_9229.method_43058() - 0.5) * 0.2,
                            my + (world.field_9229.method_43058() - 0.5) * 0.2,
                            mz + (world.field_9229.method_43058() - 0.5) * 0.2,
                            (world.field_9229.method_43058() - 0.5) * 0.15,
                            (world.field_9229.method_43058() - 0.5) * 0.15,
                            (world.field_9229.method_43058() - 0.5) * 0.15);
                }
            } else if (archetype == GunArchetype.BLUNDERBUSS || archetype == GunArchetype.HANDCANNON) {
                for (int i = 0; i < 10; i++) {
                    world.method_8406(class_2398.field_11240, mx + (world.field_9229.method_43058() - 0.5) * 0.24,
                            my + (world.field_9229.method_43058() - 0.5) * 0.24,
                            mz + (world.field_9229.method_43058() - 0.5) * 0.24,
                            (world.field_9229.method_43058() - 0.5) * 0.05,
                            (world.field_9229.method_43058() - 0.5) * 0.05,
                            (world.field_9229.method_43058() - 0.5) * 0.05);
                }
                for (int i = 0; i < 3; i++) {
                    world.method_8406(class_2398.field_11239, mx, my, mz, 0.0, 0.0, 0.0);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    world.method_8406(class_2398.field_11240, mx + (world.field_9229.method_43058() - 0.5) * 0.12,
                            my + (world.field_9229.method_43058() - 0.5) * 0.12,
                            mz + (world.field_9229.method_43058() - 0.5) * 0.12,
                            (world.field_9229.method_43058() - 0.5) * 0.03,
                            (world.field_9229.method_43058() - 0.5) * 0.03,
                            (world.field_9229.method_43058() - 0.5) * 0.03);
                }
            }
        }
    }

    /**
     * Both getters return the cached base maps, ignoring per-stack rolls, and do not apply the
     * two-handed offhand rule used elsewhere.
     */
    public Multimap<class_1320, class_1322> getMainhandModifiers() {
        return defaultModifiers;
    }

    public Multimap<class_1320, class_1322> getOffhandModifiers() {
        return offhandModifiers;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // The offhand slot gets nothing while the main-hand weapon is two-handed. Any slot other
        // than the two hands gets nothing.
        if (slot == class_1304.field_6173) return defaultModifiers;
        if (slot == class_1304.field_6171) {
            // Without a context player the offhand map is returned, since the main-hand weapon
            // cannot be checked.
            class_1657 player = AncientWeaponItem.getContextPlayer();
            if (player != null) {
                WeaponType mainWt = WeaponType.fromItemStack(player.method_6047());
                if (mainWt != null && mainWt.isTwoHanded()) return ImmutableMultimap.of();
            }
            return this.offhandModifiers;
        }
        return ImmutableMultimap.of();
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // A transmogged stack whose effective item is another gun takes that gun's tier, archetype
        // and style stats, but the same stack's rolls.
        class_1792 effectiveItem = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (effectiveItem != this && effectiveItem instanceof AncientGunItem effectiveGun) {
            return effectiveGun.getAttributeModifiers(stack, slot);
        }
        // Same slot filtering and two-handed offhand rule as method_7844.
        if (slot != class_1304.field_6173 && slot != class_1304.field_6171) {
            return ImmutableMultimap.of();
        }
        boolean offhand = (slot == class_1304.field_6171);
        if (offhand) {
            class_1657 player = AncientWeaponItem.getContextPlayer();
            if (player != null) {
                WeaponType mainWt = WeaponType.fromItemStack(player.method_6047());
                if (mainWt != null && mainWt.isTwoHanded()) return ImmutableMultimap.of();
            }
        }
        float roll = StatRollHelper.getStatRoll(stack, tier);
        float qualityMult = QualityHelper.getMultiplier(stack);
        float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
        float totalMult = roll * qualityMult * uniqueMult * (offhand ? 0.5f : 1.0f);
        // The fast path compares the product without the 0.5 offhand factor, because the cached
        // offhand map already holds it. For example, a 1.1 roll in the offhand rebuilds at 0.55.
        if (Math.abs((roll * qualityMult * uniqueMult) - 1.0f) < 0.0001f) {
            return offhand ? offhandModifiers : defaultModifiers;
        }
        return buildModifiersForSlot(totalMult, offhand);
    }

    private Multimap<class_1320, class_1322> buildModifiersForSlot(float totalMult, boolean offhand) {
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // Scaled by totalMult, so the offhand map built at 0.50 carries half the damage.
        float baseDmg = WeaponType.GUN.baseDamage * tier.statMultiplier * totalMult;
        // Only main-hand maps carry the speed modifier.
        float spd = WeaponType.GUN.baseAttackSpeed - 4.0f;

        // Encodes slot, tier, archetype and style, so each variant gets stable UUIDs that differ
        // from its other-slot and other-variant versions. Example prefix:
        // "offhand_gun_3_revolver_0_".
        String keyPrefix = (offhand ? "offhand_" : "") + "gun_" + tier.tierNumber + "_" + archetype.name().toLowerCase() + "_" + bulletStyle + "_";

        if (!offhand) {
            builder.put(class_5134.field_23721, new class_1322(
                    field_8006, "Gun ballistic damage", baseDmg, class_1322.class_1323.field_6328
            ));
            builder.put(class_5134.field_23723, new class_1322(
                    field_8001, "Gun cadence modifier", spd, class_1322.class_1323.field_6328
            ));
        } else {
            addMod(builder, class_5134.field_23721, keyPrefix + "atk_dmg", baseDmg, class_1322.class_1323.field_6328);
        }

        // For example, statMultiplier 2.0 at full strength gives dexterity 24 and vitality 8.
        int dex = Math.round(12.0f * tier.statMultiplier * totalMult);
        int vit = Math.round(4.0f * tier.statMultiplier * totalMult);
        addMod(builder, AdventureAttributes.DEXTERITY, keyPrefix + "dex", dex, class_1322.class_1323.field_6328);
        addMod(builder, AdventureAttributes.VITALITY, keyPrefix + "vit", vit, class_1322.class_1323.field_6328);

        double rangedDmg = 3.5 * tier.statMultiplier * totalMult;
        double gunMastery = 0.05 * tier.statMultiplier * totalMult;
        addMod(builder, AdventureAttributes.RANGED_DAMAGE, keyPrefix + "ranged_dmg", rangedDmg, class_1322.class_1323.field_6328);
        addMod(builder, AdventureAttributes.GUN_DAMAGE, keyPrefix + "gun_dmg", gunMastery, class_1322.class_1323.field_6328);

        // For example, statMultiplier 2.0 gives 0.31 penetration for RAIL_CARBINE. Crit chance for
        // REVOLVER is 0.16 + 0.04 = 0.20, and its crit damage is 0.35 × 2.0 = 0.70.
        float baseArmorPen = (archetype == GunArchetype.RAIL_CARBINE) ? 0.25f : 0.12f;
        baseArmorPen += tier.statMultiplier * 0.03f;
        addMod(builder, AdventureAttributes.ARMOR_PENETRATION, keyPrefix + "arp", baseArmorPen * totalMult, class_1322.class_1323.field_6328);

        float baseCritChance = (archetype == GunArchetype.REVOLVER) ? 0.16f : 0.08f;
        baseCritChance += tier.statMultiplier * 0.02f;
        addMod(builder, AdventureAttributes.CRITICAL_CHANCE, keyPrefix + "crit", baseCritChance * totalMult, class_1322.class_1323.field_6328);

        float baseCritDmg = (archetype == GunArchetype.REVOLVER) ? 0.35f : 0.20f;
        baseCritDmg *= tier.statMultiplier;
        addMod(builder, AdventureAttributes.CRITICAL_DAMAGE, keyPrefix + "crit_dmg", baseCritDmg * totalMult, class_1322.class_1323.field_6328);

        // Scales with the tier number rather than statMultiplier, so tier number 3 gives 0.15.
        float baseProjSpeed = 0.05f * tier.tierNumber;
        addMod(builder, AdventureAttributes.PROJECTILE_SPEED, keyPrefix + "proj_spd", baseProjSpeed * totalMult, class_1322.class_1323.field_6328);

        float baseDrawSpd = 0.06f * tier.statMultiplier;
        addMod(builder, AdventureAttributes.DRAW_SPEED, keyPrefix + "draw_spd", baseDrawSpd * totalMult, class_1322.class_1323.field_6328);

        // Elemental bonuses by the gun's bullet style.
        if (bulletStyle == 1) {
            // Style 0 and any value outside 1–6 add no elemental modifiers.
            addMod(builder, AdventureAttributes.FIRE_DAMAGE, keyPrefix + "fire", 18.0 * totalMult, class_1322.class_1323.field_6328);
        } else if (bulletStyle == 2) {
            addMod(builder, AdventureAttributes.COLD_DAMAGE, keyPrefix + "cold", 14.0 * totalMult, class_1322.class_1323.field_6328);
            addMod(builder, AdventureAttributes.LIGHTNING_DAMAGE, keyPrefix + "light", 14.0 * totalMult, class_1322.class_1323.field_6328);
        } else if (bulletStyle == 3) {
            addMod(builder, AdventureAttributes.NATURE_DAMAGE, keyPrefix + "poison", 20.0 * totalMult, class_1322.class_1323.field_6328);
        } else if (bulletStyle == 4) {
            addMod(builder, AdventureAttributes.HOLY_DAMAGE, keyPrefix + "holy", 18.0 * totalMult, class_1322.class_1323.field_6328);
            addMod(builder, AdventureAttributes.LIFESTEAL, keyPrefix + "leach", 0.06 * totalMult, class_1322.class_1323.field_6328);
        } else if (bulletStyle == 5) {
            addMod(builder, AdventureAttributes.SPELL_POWER_ARCANE, keyPrefix + "arcane", 22.0 * totalMult, class_1322.class_1323.field_6328);
        } else if (bulletStyle == 6) {
            addMod(builder, AdventureAttributes.DARK_DAMAGE, keyPrefix + "dark", 20.0 * totalMult, class_1322.class_1323.field_6328);
            addMod(builder, AdventureAttributes.LIFESTEAL, keyPrefix + "leach_soul", 0.08 * totalMult, class_1322.class_1323.field_6328);
        }

        return builder.build();
    }

    private void addMod(ImmutableMultimap.Builder<class_1320, class_1322> builder,
                        class_1320 attr, String key, double amount, class_1322.class_1323 op) {
        // Drops null attributes and near-zero amounts, so a stat that rounds to 0 leaves no entry
        // instead of a zero modifier.
        if (attr == null || Math.abs(amount) < 0.0001) return;
        // Name-based UUIDs are deterministic, so rebuilding a map for the same key always gives
        // the same UUID.
        UUID uuid = UUID.nameUUIDFromBytes(("ancient_gun_" + key).getBytes(StandardCharsets.UTF_8));
        builder.put(attr, new class_1322(uuid, "Ancient Firearm Bonus", amount, op));
    }

    /**
     * The general gear section uses the transmog target, while the firearm profile below always
     * uses this item's own archetype, tier and style.
     */
    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear != null ? effectiveGear : this, tooltip);
        boolean shiftDown = class_437.method_25442();
        boolean noviceProgressiveHide = tier == GearTier.TIER_1 && !shiftDown;

        int loadedRounds = getCylinderAmmo(stack);
        // For example, TIER_5 shows 4.20 × 20 = 84.
        float muzzleBlocksPerSec = Math.round(getTierBulletVelocity() * 20.0f);
        tooltip.add(class_2561.method_43470("§8--- Ballistic Firearm Profile ---"));
        // Tier I hides the detailed profile unless Shift is held.
        if (!noviceProgressiveHide) {
            tooltip.add(class_2561.method_43470(" 🔫 Archetype: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(archetype.displayName).method_27692(class_124.field_1065)));
        }
        tooltip.add(class_2561.method_43470(" • Cylinder Chamber: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(formatCylinderDisplay(loadedRounds) + " §7(" + loadedRounds + "/6 Rounds)")));
        if (!noviceProgressiveHide) {
            // Shows the base 48 ticks (2.4s), not the player's adjusted reload time.
            tooltip.add(class_2561.method_43470(" • Reload Cadence: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(String.format("%.1fs Reload after 6th Shot (Sneak+R-Click to Early Reload)",
                            BASE_RELOAD_TICKS / 20.0f)).method_27692(class_124.field_1054)));
            tooltip.add(class_2561.method_43470(" • Muzzle Velocity: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(String.format("%.0f m/s (%s)", muzzleBlocksPerSec, switch (tier) {
                        case TIER_1 -> "Very Slow Lead Slug";
                        case TIER_2 -> "Subsonic Velocity";
                        case TIER_3 -> "Standard Velocity";
                        case TIER_4 -> "High-Velocity Rifled";
                        case TIER_5 -> "Supersonic Starshot";
                    })).method_27692(class_124.field_1075)));
            // Lists the archetype's own pellet count, without the two extra pellets from
            // Multishot.
            if (archetype.pelletCount > 1) {
                tooltip.add(class_2561.method_43470(" • Buckshot Salvo: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(archetype.pelletCount + " Pellets per Shot").method_27692(class_124.field_1054)));
            }
            if (archetype.basePierce > 0) {
                tooltip.add(class_2561.method_43470(" • Ballistic Piercing: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("Pierces +" + archetype.basePierce + " Targets").method_27692(class_124.field_1075)));
            }
            // Styles 5 and 6 list the payload line even on non-explosive archetypes.
            if (archetype.explosiveImpact || bulletStyle == 5 || bulletStyle == 6) {
                tooltip.add(class_2561.method_43470(" • Payload: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("Explosive AoE Shockwave on Impact").method_27692(class_124.field_1076)));
            }
        }
        tooltip.add(class_2561.method_43470(" • Ammunition: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("Fires Bullet Rounds (or 4 Energy Lead Fallback)").method_27692(class_124.field_1060)));
    }
}
