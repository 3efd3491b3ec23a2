// Stand-in for Minecraft 1.20.1 (intermediary names): ItemStack.
package net.minecraft;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import org.jetbrains.annotations.Nullable;

/**
 * ItemStack: an item, a count and optional NBT. Damage is kept in the NBT ("Damage"), a custom name in
 * display.Name (text JSON), enchantments in "Enchantments" (compounds {id, lvl}, written and read by class_1890).
 */
public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    /** LORE_STYLE */
    private static final class_2583 LORE_STYLE = class_2583.field_24360.method_10977(class_124.field_1064).withItalic(true);

    private final class_1792 item;
    private int count;
    @Nullable
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        // A new damageable stack gets no Damage tag here, so its NBT stays null; Minecraft's
        // constructor writes Damage 0 at once.
        this.count = count;
    }

    /** fromNbt: reads id, Count and tag; EMPTY when the id is unknown. */
    public static class_1799 method_7915(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1792 item = id == null ? null : class_7923.field_41178.getExact(id);
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10571("Count"));
        if (nbt.method_10573("tag", class_2520.COMPOUND)) stack.nbt = nbt.method_10562("tag").method_10553();
        return stack;
    }

    /** writeNbt: id, Count and tag into the given compound, which is returned. */
    public class_2487 method_7953(class_2487 out) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        out.method_10582("id", id == null ? "minecraft:air" : id.toString());
        out.method_10567("Count", (byte) count);
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** getItem: air for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** inventoryTick: the item's own inventoryTick for this stack in a slot of the entity's inventory. */
    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) item.method_7888(this, world, entity, slot, selected);
    }

    /** isFood */
    public boolean method_19267() {
        return method_7909().method_19263();
    }

    /** isOf */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** isIn(tag) */
    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.isInTag(tag, method_7909());
    }

    /** getCount: 0 for an empty stack. */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    /** increment */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** decrement */
    public void method_7934(int amount) {
        method_7933(-amount);
    }

    /** getMaxCount */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** split: takes up to amount items off into a new stack. */
    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 out = method_46651(n);
        method_7934(n);
        return out;
    }

    // ---- NBT ----

    /** getNbt */
    @Nullable
    public class_2487 method_7969() { return nbt; }

    /** hasNbt */
    public boolean method_7985() { return !method_7960() && nbt != null && !nbt.method_33133(); }

    /** getOrCreateNbt */
    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    /** setNbt */
    public void method_7980(@Nullable class_2487 nbt) {
        this.nbt = nbt;
    }

    /** getSubNbt */
    @Nullable
    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, class_2520.COMPOUND) ? nbt.method_10562(key) : null;
    }

    /** getOrCreateSubNbt */
    public class_2487 method_7911(String key) {
        if (nbt != null && nbt.method_10573(key, class_2520.COMPOUND)) return nbt.method_10562(key);
        class_2487 sub = new class_2487();
        method_7948().method_10566(key, sub);
        return sub;
    }

    // ---- damage ----

    /** isDamageable */
    public boolean method_7963() {
        if (method_7960() || method_7909().method_7841() <= 0) return false;
        return nbt == null || !nbt.method_10577("Unbreakable");
    }

    /** isDamaged */
    public boolean method_7986() {
        return method_7963() && method_7919() > 0;
    }

    /** getDamage */
    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    /** setDamage */
    public void method_7974(int damage) {
        method_7948().method_10569("Damage", Math.max(0, damage));
    }

    /** getMaxDamage */
    public int method_7936() {
        return method_7909().method_7841();
    }

    /** damage(amount, entity, breakCallback): the stack breaks (callback, count -1) when its damage reaches the maximum. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // Unlike Minecraft's damage, this also wears a creative player's items and client-side
        // stacks, ignores Unbreaking and counts no broken-item stat.
        if (!method_7963() || amount <= 0) return;
        int newDamage = method_7919() + amount;
        method_7974(newDamage);
        if (newDamage >= method_7936()) {
            if (breakCallback != null) breakCallback.accept(entity);
            method_7934(1);
            method_7974(0);
        }
    }

    // ---- name, rarity, enchantments ----

    /** getName: the custom name if set, else the item's name for this stack. */
    public class_2561 method_7964() {
        class_2487 display = method_7941("display");
        if (display != null && display.method_10573("Name", class_2520.STRING)) {
            try {
                class_5250 t = class_2561.class_2562.method_10877(display.method_10558("Name"));
                // A Name that parses to null falls through to the item's name but stays in the
                // NBT; Minecraft's getName removes it, as it removes a malformed one.
                if (t != null) return t;
            } catch (RuntimeException e) {
                display.method_10551("Name");
            }
        }
        return method_7909().method_7864(this);
    }

    /** setCustomName (null removes it) */
    public class_1799 method_7977(@Nullable class_2561 name) {
        class_2487 display = method_7911("display");
        if (name != null) {
            display.method_10582("Name", class_2561.class_2562.toJson(name));
        } else {
            display.method_10551("Name");
        }
        return this;
    }

    /** hasCustomName */
    public boolean method_7938() {
        class_2487 display = method_7941("display");
        return display != null && display.method_10573("Name", class_2520.STRING);
    }

    /** getRarity */
    public class_1814 method_7932() {
        return method_7909().getRarity(this);
    }

    /** hasGlint */
    public boolean method_7958() {
        return method_7909().method_7886(this);
    }

    /** hasEnchantments */
    public boolean method_7942() {
        return nbt != null && nbt.method_10573("Enchantments", class_2520.LIST) && !nbt.method_10554("Enchantments", class_2520.COMPOUND).isEmpty();
    }

    /** addEnchantment */
    public void method_7978(class_1887 enchantment, int level) {
        class_1890.addEnchantment(this, "Enchantments", enchantment, level);
    }

    // ---- use ----

    /** use */
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    /** useOnBlock */
    public class_1269 method_7981(class_1838 context) {
        // There is no adventure-mode CanPlaceOn check and no use stat here; Minecraft's useOnBlock
        // adds both.
        return method_7909().method_7884(context);
    }

    /** useOnEntity */
    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        // This always returns the same result without asking the item; Minecraft's stack hands the
        // call to the item's useOnEntity.
        return class_1269.field_5811;
    }

    /** postHit: the item's postHit for a hit that the attacker landed on the target. */
    public void postHit(class_1309 target, class_1657 attacker) {
        method_7909().method_7873(this, target, attacker);
    }

    /** postMine: the item's postMine for a block that the miner broke. */
    public void postMine(class_1937 world, class_2680 state, class_2338 pos, class_1657 miner) {
        method_7909().postMine(this, world, state, pos, miner);
    }

    /** getMiningSpeedMultiplier */
    public float method_7924(class_2680 state) {
        return method_7909().method_7865(this, state);
    }

    /** getAttributeModifiers(slot) */
    public Multimap<class_1320, class_1322> method_7926(class_1304 slot) {
        // AttributeModifiers stored in the stack's NBT are not read here; Minecraft's stack uses
        // those in place of the item's.
        return method_7909().getAttributeModifiers(this, slot);
    }

    /** isSectionVisible: whether a tooltip section is shown for the HideFlags bits. */
    private static boolean method_30267(int flags, class_5422 section) {
        return (flags & section.getFlag()) == 0;
    }

    /** The tooltip lines: name, the item's own lines, enchantments, then Fabric's tooltip callbacks. */
    public List<class_2561> method_7950(@Nullable class_1657 player, class_1836 context) {
        List<class_2561> lines = new ArrayList<>();
        class_5250 name = class_2561.method_43473().method_10852(method_7964());
        // The name is not colored by the stack's rarity, as it is in Minecraft's tooltip.
        if (method_7938()) name.method_27692(class_124.field_1056);
        lines.add(name);
        method_7909().method_7851(this, player == null ? null : player.method_37908(), lines, context);
        // HideFlags is not read, and no modifier, Unbreakable, durability or item id lines follow,
        // unlike Minecraft's tooltip.
        if (method_7942()) {
            class_1890.method_8222(this).forEach((ench, level) -> lines.add(ench.method_8179(level)));
        }
        // The display lore: each line a text, dark purple and italic where it sets no style of its own.
        class_2487 display = method_7941("display");
        if (display != null && display.method_10573("Lore", class_2520.LIST)) {
            class_2499 lore = display.method_10554("Lore", class_2520.STRING);
            for (int i = 0; i < lore.size(); i++) {
                class_5250 line = class_2561.class_2562.method_10877(lore.method_10608(i));
                if (line != null) lines.add(line.method_10862(line.method_10866().withParent(LORE_STYLE)));
            }
        }
        // Fabric API hooks the end of getTooltip: its tooltip callbacks change the lines.
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, lines);
        return lines;
    }

    // ---- comparisons ----

    /** areEqual: same item, count and NBT. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a.method_7960() && b.method_7960()) return true;
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    /** areItemsEqual: same item. */
    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909());
    }

    /** canCombine: same item and NBT. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (!a.method_31574(b.method_7909())) return false;
        if (a.method_7960() && b.method_7960()) return true;
        return Objects.equals(a.nbt, b.nbt);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }

    /** ItemStack.TooltipSection: the HideFlags bits. */
    public static enum class_5422 {
        /** MODIFIERS */
        field_25769(2);

        /**
         * Only the modifiers bit exists here; Minecraft's enum also has enchantments, unbreakable,
         * can-destroy, can-place, additional, dye and upgrades bits.
         */
        private final int flag;

        class_5422(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }
}
