// Stand-in for Minecraft 1.20.1 (intermediary names): LivingEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * LivingEntity: health, attributes, status effects, equipment, damage with armor, death with Fabric's
 * living entity events, and walking movement with gravity and drag.
 */
public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final class_1799[] handItems = {class_1799.field_8037, class_1799.field_8037};
    private final class_1799[] armorItems = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    /** The equipment as the last tick saw it: the attribute modifiers of these stacks are the ones applied. */
    private final Map<class_1304, class_1799> lastEquipment = new java.util.EnumMap<>(class_1304.class);
    private final class_1283 damageTracker = new class_1283(this);
    private float health;
    private float absorptionAmount;
    private int stuckArrowCount;
    private class_1309 attacker;
    private int lastAttackedTime;
    /** playerHitTimer: ticks left in which a death counts as a player's kill (its experience drops). */
    private int playerHitTimer;
    private float lastDamageTaken;
    private boolean dead;
    private boolean jumping;
    private class_1268 activeHand = class_1268.field_5808;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;
    private float movementSpeed;
    /** timeUntilRegen: damage within this window must be larger than the last to count. */
    public int field_6008;
    /** deathTime */
    public int field_6213;
    /** hurtTime and maxHurtTime */
    public int field_6235;
    public int field_6254;
    /** handSwinging */
    public boolean field_6252;
    /** headYaw, bodyYaw, prevBodyYaw */
    public float field_6241;
    public float field_6283;
    public float field_6220;
    /** sidewaysSpeed, upwardSpeed, forwardSpeed: the movement input */
    public float field_6212;
    public float upwardSpeed;
    public float field_6250;
    /** limbAnimator */
    public final class_8080 field_42108 = new class_8080();

    @SuppressWarnings("unchecked")
    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type != null ? class_5135.method_26873(type) : null;
        this.attributes = new class_5131(defaults != null ? defaults : class_1309.method_26827().method_26866());
        this.health = method_6063();
        method_49477(0.6f); // a living entity steps up by 0.6, a plain one (a dropped item, a seat) not at all
    }

    /** createLivingAttributes */
    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }

    // ---- attributes ----

    /** getAttributes */
    public class_5131 getAttributes() {
        return attributes;
    }

    /** getAttributeInstance: null when the entity lacks the attribute. */
    public class_1324 method_5996(class_1320 attribute) {
        return attributes.getCustomInstance(attribute);
    }

    /** getAttributeValue */
    public double method_26825(class_1320 attribute) {
        class_1324 instance = method_5996(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        }
        return instance.method_6194();
    }

    /** getArmor */
    public int method_6096() {
        return (int) Math.floor(attributes.hasAttribute(class_5134.field_23724) ? method_26825(class_5134.field_23724) : 0.0);
    }

    // ---- health ----

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    public void method_6025(float amount) {
        float h = method_6032();
        if (h > 0.0f) {
            method_6033(h + amount);
        }
    }

    public float method_6067() {
        return absorptionAmount;
    }

    public void method_6073(float amount) {
        this.absorptionAmount = Math.max(0.0f, amount);
    }

    /** isDead */
    public boolean method_29504() {
        return method_6032() <= 0.0f;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0.0f;
    }

    public int method_6022() {
        return stuckArrowCount;
    }

    public void method_6097(int count) {
        this.stuckArrowCount = count;
    }

    public class_1283 method_6066() {
        return damageTracker;
    }

    // ---- status effects ----

    /** getStatusEffects */
    public Collection<class_1293> method_6026() {
        return activeStatusEffects.values();
    }

    public boolean method_6059(class_1291 effect) {
        return activeStatusEffects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return activeStatusEffects.get(effect);
    }

    /** addStatusEffect(effect) */
    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    /** addStatusEffect(effect, source) */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!method_6049(effect)) {
            return false;
        }
        class_1293 existing = activeStatusEffects.get(effect.method_5579());
        if (existing == null) {
            class_1293 copy = new class_1293(effect);
            activeStatusEffects.put(copy.method_5579(), copy);
            copy.method_5579().method_5555(this, attributes, copy.method_5578());
            return true;
        }
        int oldAmplifier = existing.method_5578();
        if (existing.upgrade(effect)) {
            existing.method_5579().onRemoved(this, attributes, oldAmplifier);
            existing.method_5579().method_5555(this, attributes, existing.method_5578());
            return true;
        }
        return false;
    }

    /** The effects as the server's packets set them on a client's entity: copies of the server entity's, no hooks run. */
    public void setStatusEffectsFrom(class_1309 server) {
        activeStatusEffects.keySet().retainAll(server.activeStatusEffects.keySet());
        for (class_1293 effect : server.activeStatusEffects.values()) {
            class_1293 mine = activeStatusEffects.get(effect.method_5579());
            if (mine == null || mine.method_5578() != effect.method_5578() || mine.method_5584() != effect.method_5584()) {
                activeStatusEffects.put(effect.method_5579(), new class_1293(effect));
            }
        }
    }

    /** A client's copy also takes the health, equipment, head and body turn, effects and tracked attributes that the server's packets bring. */
    @Override
    public void mirror(class_1297 server) {
        super.mirror(server);
        if (!(server instanceof class_1309 living)) return;
        this.health = living.health;
        takeStacks(living.handItems, handItems);
        takeStacks(living.armorItems, armorItems);
        this.field_6241 = living.field_6241;
        this.field_6283 = living.field_6283;
        setStatusEffectsFrom(living);
        attributes.setFrom(living.attributes, true);
    }

    private static void takeStacks(class_1799[] theirs, class_1799[] mine) {
        for (int i = 0; i < mine.length; i++) {
            if (!class_1799.method_7973(mine[i], theirs[i])) mine[i] = theirs[i].method_7972();
        }
    }

    /** canHaveStatusEffect */
    public boolean method_6049(class_1293 effect) {
        if (method_6046() == class_1310.field_6289) {
            class_1291 type = effect.method_5579();
            return type != class_1294.field_5924 && type != class_1294.field_5899;
        }
        return true;
    }

    /** removeStatusEffect */
    public boolean method_6016(class_1291 effect) {
        class_1293 removed = activeStatusEffects.remove(effect);
        if (removed != null) {
            effect.onRemoved(this, attributes, removed.method_5578());
            return true;
        }
        return false;
    }

    /** clearStatusEffects */
    public boolean method_6012() {
        if (method_37908() != null && method_37908().field_9236) {
            return false;
        }
        boolean any = false;
        for (class_1291 effect : new ArrayList<>(activeStatusEffects.keySet())) {
            any |= method_6016(effect);
        }
        return any;
    }

    /** tickStatusEffects: counts the effects down, and an entity under one that shows particles gives off swirls. */
    protected void method_6050() {
        List<class_1293> ended = new ArrayList<>();
        for (class_1293 instance : new ArrayList<>(activeStatusEffects.values())) {
            if (!instance.tick(this)) {
                ended.add(instance);
            }
        }
        for (class_1293 instance : ended) {
            if (activeStatusEffects.get(instance.method_5579()) == instance) {
                activeStatusEffects.remove(instance.method_5579());
                instance.method_5579().onRemoved(this, attributes, instance.method_5578());
            }
        }
        class_1293 shown = activeStatusEffects.values().stream().filter(class_1293::shouldShowParticles).findFirst().orElse(null);
        if (shown != null && method_37908() != null && (method_5767() ? field_5974.method_43048(15) == 0 : field_5974.method_43056())) {
            int color = shown.method_5579().getColor();
            method_37908().method_8406(class_2398.field_11226, method_23322(0.5), method_23319(), method_23325(0.5),
                    (color >> 16 & 255) / 255.0, (color >> 8 & 255) / 255.0, (color & 255) / 255.0);
        }
    }

    // ---- equipment ----

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        switch (slot.method_5925()) {
            case field_6177:
                return handItems[slot.method_5927()];
            case field_6178:
                return armorItems[slot.method_5927()];
            default:
                return class_1799.field_8037;
        }
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        class_1799 s = stack == null ? class_1799.field_8037 : stack;
        switch (slot.method_5925()) {
            case field_6177:
                handItems[slot.method_5927()] = s;
                break;
            case field_6178:
                armorItems[slot.method_5927()] = s;
                break;
            default:
                break;
        }
    }

    /** The armour (feet to head) and hand items as a mob and an armour stand write them: ArmorItems and HandItems. */
    void writeEquipment(class_2487 nbt) {
        nbt.method_10566("ArmorItems", writeStacks(armorItems));
        nbt.method_10566("HandItems", writeStacks(handItems));
    }

    void readEquipment(class_2487 nbt) {
        readStacks(nbt, "ArmorItems", armorItems);
        readStacks(nbt, "HandItems", handItems);
    }

    /** Each stack's compound, an empty one for an empty slot. */
    private static class_2499 writeStacks(class_1799[] stacks) {
        class_2499 list = new class_2499();
        for (class_1799 stack : stacks) {
            list.add(stack.method_7960() ? new class_2487() : stack.method_7953(new class_2487()));
        }
        return list;
    }

    private static void readStacks(class_2487 nbt, String key, class_1799[] stacks) {
        if (nbt.method_10573(key, 9)) {
            class_2499 list = nbt.method_10554(key, 10);
            for (int i = 0; i < stacks.length; i++) {
                stacks[i] = class_1799.method_7915(list.method_10602(i));
            }
        }
    }

    /** getArmorItems: feet, legs, chest, head. */
    public Iterable<class_1799> method_5661() {
        return Arrays.asList(armorItems);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    /** swingHand */
    public void method_6104(class_1268 hand) {
        // Only the flag is set; the game also restarts the swing timer, records the hand and, on
        // the server, sends the swing to watchers.
        this.field_6252 = true;
    }

    /** sendToolBreakStatus(hand): the break animation is a client effect; the server only announces it. */
    public void method_20236(class_1268 hand) {
        if (method_37908() != null && !method_37908().field_9236) {
            method_37908().method_8421(this, hand == class_1268.field_5808 ? (byte) 47 : (byte) 48);
        }
    }

    /** sendEquipmentBreakStatus(slot) */
    public void method_20235(class_1304 slot) {
        if (method_37908() != null && !method_37908().field_9236) {
            method_37908().method_8421(this, (byte) (47 + slot.ordinal()));
        }
    }

    /** swingHand(hand, fromServerPlayer) */
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
        method_6104(hand);
    }

    /** getMainArm */
    public class_1306 method_6068() {
        // Always this one constant; in the game this method is abstract, and a mob can be
        // left-handed.
        return class_1306.field_6183;
    }

    /** setCurrentHand: starts using the item in the hand. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            this.activeItemStack = stack;
            this.activeHand = hand;
            this.itemUseTimeLeft = stack.method_7909().method_7881(stack);
        }
    }

    public boolean method_6115() {
        return !activeItemStack.method_7960() && itemUseTimeLeft > 0;
    }

    /** getActiveHand */
    public class_1268 method_6058() {
        return activeHand;
    }

    /** getActiveItem */
    public class_1799 method_6030() {
        return activeItemStack;
    }

    /** getItemUseTime: ticks the item has been used. */
    public int method_6048() {
        return method_6115() ? activeItemStack.method_7909().method_7881(activeItemStack) - itemUseTimeLeft : 0;
    }

    /** clearActiveItem */
    public void clearActiveItem() {
        this.activeItemStack = class_1799.field_8037;
        this.itemUseTimeLeft = 0;
    }

    /** isBlocking */
    public boolean method_6039() {
        // True from the first tick of use; the game's check also needs five ticks of use, which
        // blockedByShield adds here.
        return method_6115() && activeItemStack.method_7909().method_7853(activeItemStack) == class_1839.field_8949;
    }

    /**
     * getEquipmentChanges: each slot whose stack differs from the last tick's has the old stack's attribute
     * modifiers for that slot taken off and the new stack's put on.
     */
    private void updateEquipmentAttributes() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 last = lastEquipment.getOrDefault(slot, class_1799.field_8037);
            class_1799 now = method_6118(slot);
            if (class_1799.method_7973(last, now)) {
                continue;
            }
            if (!last.method_7960()) {
                last.method_7926(slot).forEach((attribute, modifier) -> {
                    class_1324 instance = method_5996(attribute);
                    if (instance != null) instance.method_6200(modifier.method_6189());
                });
            }
            if (!now.method_7960()) {
                now.method_7926(slot).forEach((attribute, modifier) -> {
                    class_1324 instance = method_5996(attribute);
                    if (instance != null) {
                        instance.method_6200(modifier.method_6189());
                        instance.method_26835(modifier);
                    }
                });
            }
            lastEquipment.put(slot, now.method_7972());
        }
    }

    /** sendPickup */
    public void method_6103(class_1297 item, int count) {
    }

    // ---- kind ----

    /** getGroup */
    public class_1310 method_6046() {
        return class_1310.field_6290;
    }

    /** isUndead */
    public boolean method_5999() {
        return method_6046() == class_1310.field_6289;
    }

    public boolean method_6109() {
        return false;
    }

    /** isClimbing: inside a climbable block (a ladder, a vine). */
    public boolean method_6101() {
        return method_37908() != null && method_37908().method_8320(method_24515()).method_26164(class_3481.CLIMBABLE);
    }

    /** isFallFlying */
    public boolean method_6128() {
        // Always false, so gliding never happens; the game reads this from the entity's flags.
        return false;
    }

    /** canBreatheInWater */
    public boolean method_6094() {
        // Always false; the game lets undead breathe in water.
        return false;
    }

    /** getRandom */
    public class_5819 method_6051() {
        return field_5974;
    }

    /** getAttacker */
    public class_1309 method_6065() {
        return attacker;
    }

    /** setAttacker */
    public void setAttacker(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = this.field_6012;
    }

    // ---- sounds (subclasses give their own) ----

    /** getAmbientSound */
    protected class_3414 method_5994() {
        return null;
    }

    /** getHurtSound */
    protected class_3414 method_6011(class_1282 source) {
        // Null, so a plain living entity makes no sound when hurt or killed; the game defaults to
        // the generic hurt and death sounds.
        return null;
    }

    /** getDeathSound */
    protected class_3414 method_6002() {
        return null;
    }

    // ---- damage and death ----

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isInvulnerableTo(source) || method_37908() == null || method_37908().field_9236) {
            return false;
        }
        if (method_29504()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        if (source.method_48789(class_8111.Keys.IS_FIRE_TAG) && method_6059(class_1294.field_5918)) {
            return false;
        }
        if (amount > 0.0f && blockedByShield(source)) {
            method_6056(amount);
            return false;
        }
        boolean hurt = true;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) {
                return false;
            }
            applyDamage(source, amount - lastDamageTaken);
            lastDamageTaken = amount;
            hurt = false;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
            applyDamage(source, amount);
            field_6254 = 10;
            field_6235 = 10;
        }
        class_1297 attackerEntity = source.method_5529();
        method_37908().method_33596(attackerEntity, class_5712.field_37676, method_24515());
        if (attackerEntity instanceof class_1309 living) {
            setAttacker(living);
            if (living instanceof class_1657) playerHitTimer = 100;
        }
        if (hurt && attackerEntity != null && !source.method_48790()) {
            double dx = attackerEntity.method_23317() - method_23317();
            double dz = attackerEntity.method_23321() - method_23321();
            // Too small an offset skips knockback here; the game picks a small random direction
            // instead.
            if (dx * dx + dz * dz > 1.0E-4) {
                method_6005(0.4, dx, dz);
            }
        }
        // No totem of undying is tried; in the game, a held totem saves the entity before death is
        // handled.
        if (method_29504()) {
            if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                if (method_6032() <= 0.0f) {
                    method_6033(1.0f);
                }
            } else {
                method_6078(source);
            }
        } else if (hurt) {
            class_3414 sound = method_6011(source);
            if (sound != null) {
                method_5783(sound, 1.0f, 1.0f);
            }
        }
        return true;
    }

    /** damageShield(amount): the blocking shield takes the blocked damage; a living entity's has nothing to wear. */
    protected void method_6056(float amount) {
    }

    /**
     * blockedByShield: a shield raised for five ticks or more stops a hit whose direct source (the attacker, the
     * arrow) is in front of the blocker; damage without a source entity (falls, starving, magic) is not blocked.
     */
    private boolean blockedByShield(class_1282 source) {
        class_1297 direct = source.method_5526();
        // The game also lets piercing arrows, and sources tagged to bypass shields, through;
        // neither is checked here.
        if (direct == null || !method_6039() || method_6048() < 5) {
            return false;
        }
        class_243 from = method_19538().method_1020(direct.method_19538());
        return new class_243(from.field_1352, 0.0, from.field_1350).method_1029().method_1026(method_5828(1.0f)) < 0.0;
    }

    /** damageArmor(source, amount): the worn armor wears from a hit it takes; a living entity's does not. */
    protected void damageArmor(class_1282 source, float amount) {
    }

    /** applyDamage: armor (which wears), resistance and absorption, then health. */
    protected void applyDamage(class_1282 source, float amount) {
        float a = amount;
        if (!source.method_48789(class_8111.Keys.BYPASSES_ARMOR_TAG)) {
            damageArmor(source, a);
            a = class_1280.method_5496(a, method_6096(),
                    attributes.hasAttribute(class_5134.field_23725) ? (float) method_26825(class_5134.field_23725) : 0.0f);
        }
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null && !source.method_49708(class_8111.field_42347) && !source.method_49708(class_8111.field_44869)) {
            int k = (resistance.method_5578() + 1) * 5;
            a = Math.max(a * (25 - k) / 25.0f, 0.0f);
        }
        // Protection enchantments are not counted; the game cuts damage by them after resistance,
        // unless the source bypasses enchantments.
        float afterAbsorption = Math.max(a - absorptionAmount, 0.0f);
        method_6073(absorptionAmount - (a - afterAbsorption));
        if (afterAbsorption != 0.0f) {
            damageTracker.onDamage(source, afterAbsorption);
            method_6033(method_6032() - afterAbsorption);
        }
    }

    /** takeKnockback(strength, x, z) */
    public void method_6005(double strength, double x, double z) {
        double s = strength * (1.0 - (attributes.hasAttribute(class_5134.field_23718) ? method_26825(class_5134.field_23718) : 0.0));
        if (s <= 0.0) {
            return;
        }
        this.field_6007 = true;
        class_243 v = method_18798();
        class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(s);
        method_18800(v.field_1352 / 2.0 - push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + s) : v.field_1351,
                v.field_1350 / 2.0 - push.field_1350);
    }

    /**
     * onDeath(source): drops the loot and, when a player hit it in the last 100 ticks, a grown mob's experience as orbs;
     * fires Fabric's AFTER_KILLED_OTHER_ENTITY (when something killed it) and AFTER_DEATH.
     */
    public void method_6078(class_1282 source) {
        if (method_31481() || dead) {
            return;
        }
        this.dead = true;
        class_1297 killer = source.method_5529();
        if (method_37908() != null && !method_37908().field_9236) {
            // The doMobLoot game rule is not read; the game drops no loot or experience when it is
            // off.
            method_16077(source, killer instanceof class_1657);
            // Looting is always 0 here; the game passes the killer's looting level.
            method_6099(source, 0, killer instanceof class_1657);
            if (playerHitTimer > 0 && !method_6109() && this instanceof class_1308 mob && method_37908() instanceof class_3218 world) {
                class_1303.method_31493(world, method_19538(), mob.field_6194);
            }
            if (killer != null && method_37908() instanceof class_3218 world) {
                ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(world, killer, this);
            }
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        class_3414 sound = method_6002();
        if (sound != null) {
            method_5783(sound, 1.0f, 1.0f);
        }
    }

    /** dropLoot(source, causedByPlayer): the stand-in has no loot tables, so only subclasses drop things. */
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
    }

    /** dropEquipment(source, lootingMultiplier, causedByPlayer) */
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
    }

    @Override
    public void method_5768() {
        method_5643(method_48923().method_48829(), Float.MAX_VALUE);
    }

    /** fall: in a climbable block the fall ends (here too, for the server's copy of a player that its client moves). */
    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (method_6101()) this.field_6017 = 0.0f;
        super.method_5623(heightDifference, onGround, state, landedPosition);
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        class_1293 jump = method_6112(class_1294.field_5913);
        float reduce = jump == null ? 0.0f : jump.method_5578() + 1;
        int dmg = (int) Math.ceil((fallDistance - 3.0f - reduce) * damageMultiplier);
        if (dmg > 0) {
            method_5643(damageSource, dmg);
            return true;
        }
        return false;
    }

    /** tryAttack(target): deals the attack damage attribute as mob attack damage. */
    public boolean method_6121(class_1297 target) {
        float dmg = attributes.hasAttribute(class_5134.field_23721) ? (float) method_26825(class_5134.field_23721) : 0.0f;
        // In the game only a mob deals damage here, adding enchantments, knockback and fire
        // aspect; the game's living entity version just records the attack and returns false.
        boolean hit = target.method_5643(method_48923().method_48812(this), dmg);
        if (hit) {
            method_6104(class_1268.field_5808);
        }
        return hit;
    }

    /** canSee(entity): nothing but air between the eyes of both, within 128 blocks. */
    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != method_37908()) {
            return false;
        }
        class_243 from = method_33571();
        class_243 to = entity.method_33571();
        if (to.method_1022(from) > 128.0) {
            return false;
        }
        class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit == null || hit.method_17783() == class_239.class_240.field_1333;
    }

    /** teleport(x, y, z, particleEffects): moves there when the spot is free; true when it did. */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        class_1937 world = method_37908();
        class_2338 pos = class_2338.method_49637(x, y, z);
        // Only the block at the spot and the one above must be air; the game searches downward for
        // ground, requires the box to fit with no liquid, and reverts otherwise.
        if (world == null || !world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215()) {
            return false;
        }
        method_5859(x, y, z);
        method_18800(0.0, 0.0, 0.0);
        this.field_6017 = 0.0f;
        return true;
    }

    // ---- movement ----

    /** getMovementSpeed */
    public float method_6029() {
        return movementSpeed;
    }

    /** setMovementSpeed */
    public void method_6125(float speed) {
        this.movementSpeed = speed;
    }

    /** setJumping */
    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /** jump */
    protected void jump() {
        class_243 v = method_18798();
        class_1293 boost = method_6112(class_1294.field_5913);
        double vy = 0.42 + (boost == null ? 0.0 : 0.1 * (boost.method_5578() + 1));
        method_18800(v.field_1352, vy, v.field_1350);
        if (method_5624()) {
            float f = method_36454() * ((float) Math.PI / 180f);
            method_18799(method_18798().method_1031(-Math.sin(f) * 0.2, 0.0, Math.cos(f) * 0.2));
        }
        this.field_6007 = true;
    }

    /** updateVelocity(speed, movementInput): turns the input by the yaw and adds it to the velocity. */
    public void method_5724(float speed, class_243 movementInput) {
        double len = movementInput.method_1027();
        if (len < 1.0E-7) {
            return;
        }
        class_243 v = (len > 1.0 ? movementInput.method_1029() : movementInput).method_1021(speed);
        float sin = (float) Math.sin(method_36454() * ((float) Math.PI / 180f));
        float cos = (float) Math.cos(method_36454() * ((float) Math.PI / 180f));
        method_18799(method_18798().method_1031(v.field_1352 * cos - v.field_1350 * sin, v.field_1351, v.field_1350 * cos + v.field_1352 * sin));
    }

    /** Slow Falling: an entity descending with it keeps no fall distance (and travel gives it less gravity); whether it does. */
    protected boolean slowFalls(boolean descending) {
        if (!descending || !method_6059(class_1294.field_5906)) return false;
        this.field_6017 = 0.0f;
        return true;
    }

    /** travel(movementInput): walking (or swimming) with gravity and drag. */
    public void method_6091(class_243 movementInput) {
        double gravity = slowFalls(method_18798().field_1351 <= 0.0) ? 0.01 : 0.08;
        if (method_5799() && !method_6094()) {
            method_5724(0.02f, movementInput);
            method_5784(class_1313.field_6308, method_18798());
            class_243 v = method_18798().method_1021(0.8);
            method_18799(method_5740() ? v : v.method_1031(0.0, -gravity / 16.0, 0.0));
            return;
        }
        // Slipperiness is fixed here; the game reads it from the block under the entity, so ice
        // and slime slide further.
        float slipperiness = method_24828() ? 0.6f : 1.0f;
        float friction = slipperiness * 0.91f;
        float speed = method_24828() ? method_6029() * (0.21600002f / (slipperiness * slipperiness * slipperiness)) : 0.02f;
        method_5724(speed, movementInput);
        if (method_6101()) {
            // on a ladder the fall ends, it sinks slowly, and one sneaking holds still
            this.field_6017 = 0.0f;
            class_243 v = method_18798();
            // Only falling speed is capped; on a ladder the game also caps sideways speed at 0.15
            // each way.
            double vy = Math.max(v.field_1351, -0.15);
            method_18800(v.field_1352, vy < 0.0 && method_5715() ? 0.0 : vy, v.field_1350);
        }
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        double vy = (field_5976 || jumping) && method_6101() ? 0.2 : v.field_1351;
        class_1293 levitation = method_6112(class_1294.field_5902);
        if (levitation != null) {
            vy += (0.05 * (levitation.method_5578() + 1) - vy) * 0.2;
            this.field_6017 = 0.0f;
        } else if (!method_5740()) {
            vy -= gravity;
        }
        method_18800(v.field_1352 * friction, vy * 0.98, v.field_1350 * friction);
    }

    /** canMoveVoluntarily: the server moves entities (the client only its own player). */
    public boolean method_6034() {
        return method_37908() != null && !method_37908().field_9236;
    }

    /** updateLimbs(flutter): the limb swing from the distance moved this tick. */
    public void method_29242(boolean flutter) {
        double dx = method_23317() - field_6014;
        double dy = flutter ? method_23318() - field_6036 : 0.0;
        double dz = method_23321() - field_5969;
        field_42108.updateLimbs((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0f);
    }

    /** tickMovement: jumping, the AI of mobs, then travel by the movement input. */
    public void method_6007() {
        if (jumping && method_24828()) {
            // Jumps on every grounded tick while jumping is set; the game waits a 10-tick cooldown
            // between jumps.
            jump();
        }
        tickNewAi();
        this.field_6212 *= 0.98f;
        this.field_6250 *= 0.98f;
        method_6091(new class_243(field_6212, upwardSpeed, field_6250));
    }

    /** tickNewAi: mobs run their goals, navigation and controls here. */
    protected void tickNewAi() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() == null) {
            return;
        }
        if (field_6235 > 0) {
            field_6235--;
        }
        if (field_6008 > 0) {
            field_6008--;
        }
        if (method_6115()) {
            // usageTick with the ticks left, each tick the item is held in use (a bow draws, a staff charges)
            activeItemStack.method_7909().method_7852(method_37908(), this, activeItemStack, itemUseTimeLeft);
            itemUseTimeLeft--;
            if (itemUseTimeLeft <= 0) {
                // consumeItem: on the server the item finishes its use, and what it gives back takes the hand.
                class_1799 used = activeItemStack;
                // Items used on release, such as a bow, also finish here; the game leaves those to
                // the release.
                if (method_37908() != null && !method_37908().field_9236 && used == method_5998(activeHand)) {
                    class_1799 result = used.method_7909().method_7861(used, method_37908(), this);
                    if (result != used) method_6122(activeHand, result);
                }
                clearActiveItem();
            }
        }
        if (!method_37908().field_9236) {
            updateEquipmentAttributes();
        }
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) {
            attacker = null;
        }
        if (playerHitTimer > 0) playerHitTimer--;
        method_6050();
        if (method_29504()) {
            updatePostDeath();
            return;
        }
        this.field_6220 = field_6283;
        if (method_5765()) {
            return;
        }
        method_6007();
        method_29242(false);
    }

    /** updatePostDeath: counts the death time and removes the body after 20 ticks. */
    protected void updatePostDeath() {
        this.field_6213++;
        // Removal also runs on a client's copy; the game removes the body only on the server,
        // after sending the death status.
        if (field_6213 >= 20 && !method_31481()) {
            method_31472();
        }
    }

    /** initDataTracker: a living entity's data is kept in its fields here. */
    @Override
    protected void method_5693() {
        super.method_5693();
    }

    /** onTrackedDataSet */
    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
    }

    // ---- NBT ----

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", method_6032());
        nbt.method_10548("AbsorptionAmount", absorptionAmount);
        class_2499 effects = new class_2499();
        for (class_1293 e : activeStatusEffects.values()) {
            class_2487 c = new class_2487();
            class_2960 id = class_7923.field_41174.method_10221(e.method_5579());
            // Id is saved as the identifier string; in this version the game saves the numeric raw
            // id as an int, so the two formats do not match.
            c.method_10582("Id", String.valueOf(id));
            c.method_10569("Duration", e.method_5584());
            c.method_10569("Amplifier", e.method_5578());
            c.method_10556("ShowIcon", e.method_5592());
            effects.add(c);
        }
        nbt.method_10566("ActiveEffects", effects);
        nbt.method_10566("Attributes", attributes.toNbt());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // before Health, so that a raised maximum is there when the health is read
        if (nbt.method_10545("Attributes")) {
            attributes.readNbt(nbt.method_10554("Attributes", 10));
        }
        if (nbt.method_10545("Health")) {
            // Stored without clamping; the game reads it through setHealth, which clamps it
            // between 0 and the maximum.
            this.health = nbt.method_10583("Health");
        }
        this.absorptionAmount = nbt.method_10583("AbsorptionAmount");
        if (nbt.method_10545("ActiveEffects")) {
            class_2499 list = nbt.method_10554("ActiveEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 c = list.method_10602(i);
                class_1291 type = class_7923.field_41174.method_10223(class_2960.method_12829(c.method_10558("Id")));
                if (type != null) {
                    // Ambient is always false and particles are always shown, since neither is
                    // saved; the game saves and restores both.
                    activeStatusEffects.put(type, new class_1293(type, c.method_10550("Duration"), c.method_10550("Amplifier"), false, true,
                            c.method_10577("ShowIcon")));
                }
            }
        }
    }
}
