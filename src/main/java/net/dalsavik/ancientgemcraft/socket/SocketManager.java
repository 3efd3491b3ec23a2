/*
 * Tracks gem sockets on gear stacks through their NBT: an int under MaxSockets holds the socket
 * count, and a string list under Sockets holds one entry per socket, either a gem id or "" for an
 * empty socket. isSocketableGear decides which items qualify. addEmptySocket and setMaxSockets
 * raise the count and pad the list. insertGem and extractLastGem edit the copy returned by
 * getSockets and then write the whole list back. createStackForGemId turns a stored id back into a
 * stack.
 */
package net.dalsavik.ancientgemcraft.socket;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class SocketManager {
    public static final String NBT_MAX_SOCKETS = "MaxSockets";
    public static final String NBT_SOCKETS = "Sockets";
    /**
     * Only addEmptySocket enforces this limit; setMaxSockets accepts any value.
     */
    public static final int MAX_SOCKETS_PER_ITEM = 5; // Cap at 5

    /**
     * Checks run in a fixed order: cosmetic-only stacks are rejected first, then the namespace
     * blacklist, then type tests. The type tests use the item from getEffectiveItem, while the two
     * direct item comparisons test the stack itself.
     */
    public static boolean isSocketableGear(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // Prevent Cosmetic Transmogs from being socketed
        if (CosmeticTransmogAPI.isCosmeticOnly(stack)) return false;

        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        class_2960 id = class_7923.field_41178.method_10221(item);
        String ns = id.method_12836();

        // This runs before the type tests, so even an IGearItem from one of these namespaces is
        // refused.
        if (ns.equals("dalsavik_cards") || ns.equals("dalsavik_magic") ||
                ns.equals("dalsavik_gemcraft") || ns.equals("dalsavik_titles") ||
                ns.equals("professions") || ns.equals("alternative_harvesting")) return false;

        if (item instanceof IGearItem) return true;
        if (item instanceof class_1738 || stack.method_31574(class_1802.field_8833)) return true;
        if (item instanceof class_1819 || stack.method_31574(class_1802.field_8255)) return true;
        if (item instanceof class_1829 || item instanceof class_1753 || item instanceof class_1764 || item instanceof class_1835) return true;
        if (item instanceof class_1766 || item instanceof class_1831) return true;

        return false;
    }

    public static int getMaxSockets(class_1799 stack) {
        // A stack with no NBT, or a cosmetic-only stack, reports 0 sockets, and insertGem then
        // refuses it.
        if (stack == null || stack.method_7960() || !stack.method_7985() || CosmeticTransmogAPI.isCosmeticOnly(stack)) return 0;
        return stack.method_7969().method_10550(NBT_MAX_SOCKETS);
    }

    /**
     * The list only grows and existing entries are kept. For example, max 3 on a stored list of
     * ["ruby"] gives ["ruby","",""]. If max is lower than the list length, the extra entries stay
     * stored, but getSockets ignores them.
     */
    public static void setMaxSockets(class_1799 stack, int max) {
        if (stack == null || stack.method_7960() || CosmeticTransmogAPI.isCosmeticOnly(stack)) return;
        class_2487 nbt = stack.method_7948();
        nbt.method_10569(NBT_MAX_SOCKETS, max);
        // 8 = string tag type
        class_2499 list = nbt.method_10554(NBT_SOCKETS, 8);
        while(list.size() < max) list.add(class_2519.method_23256(""));
        nbt.method_10566(NBT_SOCKETS, list);
    }

    /**
     * Always returns exactly MaxSockets entries, padding with "" when the stored list is shorter.
     * The result is a new list, so callers may edit it before writing it back.
     */
    public static List<String> getSockets(class_1799 stack) {
        List<String> res = new ArrayList<>();
        if (stack == null || stack.method_7960() || !stack.method_7985()) return res;
        int max = stack.method_7969().method_10550(NBT_MAX_SOCKETS);
        class_2499 list = stack.method_7969().method_10554(NBT_SOCKETS, 8);
        for (int i = 0; i < max; i++) {
            if (i < list.size()) res.add(list.method_10608(i)); else res.add("");
        }
        return res;
    }

    /**
     * Counts the "" entries from getSockets, so a stack with no socket data gives 0.
     */
    public static int getEmptySocketCount(class_1799 stack) {
        int count = 0;
        for (String s : getSockets(stack)) if (s.isEmpty()) count++;
        return count;
    }

    /**
     * Each successful call adds one socket, appended as "" by setMaxSockets. At 5 sockets it
     * returns false and changes nothing.
     */
    public static boolean addEmptySocket(class_1799 stack) {
        int cur = getMaxSockets(stack);
        if (cur >= MAX_SOCKETS_PER_ITEM) return false;
        setMaxSockets(stack, cur + 1);
        return true;
    }

    /**
     * Fills the lowest-index empty socket with the effect id. For example, ["ruby","",""] becomes
     * ["ruby",id,""]. Returns false when getForStack finds no effect, the gear has no sockets, or
     * every socket is filled.
     */
    public static boolean insertGem(class_1799 gear, class_1799 gemStack) {
        SocketGemRegistry.SocketEffect effect = SocketGemRegistry.getForStack(gemStack);
        if (effect == null || getMaxSockets(gear) == 0) return false;
        List<String> sockets = getSockets(gear);
        int emptyIdx = -1;
        for (int i = 0; i < sockets.size(); i++) {
            if (sockets.get(i).isEmpty()) {
                emptyIdx = i;
                break;
            }
        }
        if (emptyIdx == -1) return false;
        sockets.set(emptyIdx, effect.id);
        class_2487 nbt = gear.method_7948();
        // Rebuilding from the getSockets copy writes back exactly MaxSockets entries, so any
        // stored entries beyond the count are dropped.
        class_2499 list = new class_2499();
        for (String s : sockets) list.add(class_2519.method_23256(s));
        nbt.method_10566(NBT_SOCKETS, list);
        return true;
    }

    /**
     * Empties the highest-index filled socket and returns its id, or null if no socket is filled;
     * the socket count is unchanged. For example, ["ruby","sapphire",""] returns "sapphire" and
     * leaves ["ruby","",""].
     */
    public static String extractLastGem(class_1799 gear) {
        List<String> sockets = getSockets(gear);
        int lastFilled = -1;
        for (int i = sockets.size() - 1; i >= 0; i--) {
            if (!sockets.get(i).isEmpty()) {
                lastFilled = i;
                break;
            }
        }
        if (lastFilled == -1) return null;
        String removedId = sockets.get(lastFilled);
        sockets.set(lastFilled, "");
        class_2487 nbt = gear.method_7948();
        class_2499 list = new class_2499();
        for (String s : sockets) list.add(class_2519.method_23256(s));
        nbt.method_10566(NBT_SOCKETS, list);
        return removedId;
    }

    /**
     * Lookup order is three fixed names by bare path, then the dalsavik namespace, then
     * dalsavik_gemcraft, then the full id as given. For example, "othermod:ruby" resolves to
     * dalsavik:ruby first if that exists. If nothing matches, the result is the empty stack.
     */
    public static class_1799 createStackForGemId(String gemId) {
        if (gemId == null || gemId.isEmpty()) return class_1799.field_8037;
        String clean = gemId.contains(":") ? gemId.substring(gemId.indexOf(':') + 1) : gemId;

        if (clean.equals("diamond")) return new class_1799(class_1802.field_8477);
        if (clean.equals("emerald")) return new class_1799(class_1802.field_8687);
        if (clean.equals("amethyst")) return new class_1799(class_1802.field_27063);

        class_1792 item = class_7923.field_41178.method_10223(new class_2960("dalsavik", clean));
        if (item != class_1802.field_8162) return new class_1799(item);
        item = class_7923.field_41178.method_10223(new class_2960("dalsavik_gemcraft", clean));
        if (item != class_1802.field_8162) return new class_1799(item);
        if (gemId.contains(":")) {
            item = class_7923.field_41178.method_10223(new class_2960(gemId));
            if (item != class_1802.field_8162) return new class_1799(item);
        }
        return class_1799.field_8037;
    }

    /**
     * Does the same removal as extractLastGem but reports only whether a gem was removed.
     */
    public static boolean removeLastGem(class_1799 gear) {
        return extractLastGem(gear) != null;
    }
}
