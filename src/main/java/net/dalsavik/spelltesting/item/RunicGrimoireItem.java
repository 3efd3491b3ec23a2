/*
 * Runic grimoire item that stores spell-gem stacks in its NBT and channels whichever one is
 * selected. getStoredSpells and setStoredSpells convert between the StoredSpells list tag and item
 * stacks, and SelectedSlot holds the index that getActiveSpell resolves to the active gem.
 * Sneak-use moves SelectedSlot to the next gem, while a plain use starts a long hold whose
 * per-tick and release callbacks are handed to the active gem's SynthesizedSpellItem. On the
 * server, each inventory tick reports the archetypes of the stored gems to
 * GrimoireDiscoveryManager, and the tooltip lists the gems with the selected one marked.
 */
package net.dalsavik.spelltesting.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spelltesting.grimoire.GrimoireDiscoveryManager;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class RunicGrimoireItem extends class_1792 {

    public RunicGrimoireItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // 72000 ticks is one hour at 20 ticks per second, so the hold in practice lasts until the
        // player lets go; the casting work happens per tick and on release, not when a use
        // finishes.
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // The use action chosen here sets the pose the holder shows while channelling.
        return class_1839.field_8953;
    }

    // -----------------------------------------------------------------------
    // NBT HELPER UTILS
    // -----------------------------------------------------------------------

    public static List<class_1799> getStoredSpells(class_1799 grimoire) {
        // A new list is built on each call and each stack is decoded from the tag, so changes to
        // the returned stacks reach the grimoire only when the list is passed back through
        // setStoredSpells.
        List<class_1799> list = new ArrayList<>();
        class_2487 tag = grimoire.method_7969();
        // 9 is the NBT list type, so a missing tag or a StoredSpells entry of another type yields
        // an empty list.
        if (tag == null || !tag.method_10573("StoredSpells", 9)) return list;

        // Only compound elements (type 10) are read, each holding one serialized stack.
        class_2499 nbtList = tag.method_10554("StoredSpells", 10);
        for (int i = 0; i < nbtList.size(); i++) {
            list.add(class_1799.method_7915(nbtList.method_10602(i)));
        }
        return list;
    }

    /**
     * Replaces the whole StoredSpells list and SelectedSlot, creating the tag if needed; selected
     * is stored as given, and getActiveSpell falls back to slot 0 if it lies outside the list.
     */
    public static void setStoredSpells(class_1799 grimoire, List<class_1799> spells, int selected) {
        class_2487 tag = grimoire.method_7948();
        class_2499 nbtList = new class_2499();
        for (class_1799 s : spells) {
            class_2487 c = new class_2487();
            s.method_7953(c);
            nbtList.add(c);
        }
        tag.method_10566("StoredSpells", nbtList);
        tag.method_10569("SelectedSlot", selected);
    }

    public static class_1799 getActiveSpell(class_1799 grimoire) {
        List<class_1799> spells = getStoredSpells(grimoire);
        // Returns the empty stack rather than null, so callers test for emptiness.
        if (spells.isEmpty()) return class_1799.field_8037;

        class_2487 tag = grimoire.method_7969();
        int idx = tag != null ? tag.method_10550("SelectedSlot") : 0;
        // An out-of-range index falls back to the first gem: with two gems and SelectedSlot 5,
        // index 0 is used.
        if (idx < 0 || idx >= spells.size()) idx = 0;

        return spells.get(idx);
    }

    // -----------------------------------------------------------------------
    // INTERACTION CONTROLS (CYCLE & CAST)
    // -----------------------------------------------------------------------

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 grimoire = user.method_5998(hand);

        if (user.method_5715()) {
            // Cycle active formulas!
            List<class_1799> spells = getStoredSpells(grimoire);
            if (spells.isEmpty()) {
                if (!world.field_9236) {
                    user.method_7353(class_2561.method_43470("§7[Runic Grimoire] §8Empty Tome. Socket Spell Gems into the book.").method_27692(class_124.field_1080), true);
                }
                return class_1271.method_22430(grimoire);
            }

            class_2487 tag = grimoire.method_7948();
            int cur = tag.method_10550("SelectedSlot");
            // Modulo wraps past the last gem: with 3 gems and slot 2, next is (2+1)%3 = 0, and the
            // message shows 1/3.
            int next = (cur + 1) % spells.size();
            // The slot is written on both logical sides, while the message and sound below are
            // produced only on the server so the player gets them once.
            tag.method_10569("SelectedSlot", next);

            class_1799 active = spells.get(next);
            class_2487 sTag = active.method_7969();
            // Gems without a SpellName string are shown under the generic label.
            String name = (sTag != null && sTag.method_10545("SpellName")) ? sTag.method_10558("SpellName") : "Spell Gem";

            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("§6[Runic Grimoire] §eActive Spell: §b" + name + " §7(" + (next + 1) + "/" + spells.size() + ")").method_27692(class_124.field_1075), true);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_17481, class_3419.field_15248, 1.0f, 1.2f);
            }
            return class_1271.method_22427(grimoire);
        } else {
            // Start channelling the active spell
            class_1799 activeSpell = getActiveSpell(grimoire);
            // With no gem to channel, the use fails and the player is told how to select one.
            if (activeSpell.method_7960()) {
                if (!world.field_9236) {
                    user.method_7353(class_2561.method_43470("§7[Runic Grimoire] §8No spell selected. Sneak+Right-Click to cycle.").method_27692(class_124.field_1080), true);
                }
                return class_1271.method_22430(grimoire);
            }

            // Marks the hand as in use, so the tick and release callbacks below run for this stack
            // until release or the duration limit.
            user.method_6019(hand);
            return class_1271.method_22428(grimoire);
        }
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // The active gem is decoded again on every tick and given the grimoire's user and
        // remaining ticks, so the SynthesizedSpellItem does the casting; stacks of any other item
        // are ignored.
        class_1799 active = getActiveSpell(stack);
        if (!active.method_7960() && active.method_7909() instanceof SynthesizedSpellItem spellItem) {
            spellItem.method_7852(world, user, active, remainingUseTicks);
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int timeLeft) {
        // On release the same lookup runs, so the gem selected at that moment receives the stop
        // call.
        class_1799 active = getActiveSpell(stack);
        if (!active.method_7960() && active.method_7909() instanceof SynthesizedSpellItem spellItem) {
            spellItem.method_7840(active, world, user, timeLeft);
        }
    }

    // -----------------------------------------------------------------------
    // DISCOVERY TRACKER UPDATES
    // -----------------------------------------------------------------------

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Unlocking needs a server player, so this runs only on the server and only for server
        // players.
        if (!world.method_8608() && entity instanceof class_3222 serverPlayer) {
            // Scan stored spells to unlock them in discovery map automatically
            List<class_1799> spells = getStoredSpells(stack);
            for (class_1799 sp : spells) {
                // The hasNbt check guards the tag reads; gems without an Archetype string unlock
                // nothing, and gems that have one are reported again on every tick.
                if (!sp.method_7960() && sp.method_7985() && sp.method_7969().method_10545("Archetype")) {
                    GrimoireDiscoveryManager.unlock(serverPlayer, sp.method_7969().method_10558("Archetype"));
                }
            }
        }
        // The inherited inventory tick still runs for every entity on both sides.
        super.method_7888(stack, world, entity, slot, selected);
    }

    // -----------------------------------------------------------------------
    // TOOLTIP
    // -----------------------------------------------------------------------

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6[Ancient Runic Grimoire] §8- 8-Spell Arcane Tome").method_27692(class_124.field_1064));

        // Progress compares the client-side discovered count against the number of archetype enum
        // constants.
        int discovered = GrimoireDiscoveryManager.getDiscoveredCountClient();
        int total = ArchetypeRegistry.SpellArchetype.values().length;
        tooltip.add(class_2561.method_43470("📖 Grimoire Discovery Progress: " + discovered + "/" + total + " Spells").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§fHouses up to 8 synthesized spell gems.").method_27692(class_124.field_1080));

        tooltip.add(class_2561.method_43473());

        // Inscribed formulas
        List<class_1799> spells = getStoredSpells(stack);
        // The selected index is matched against each entry's zero-based position, while the
        // numbers shown to the player start at 1.
        int selected = stack.method_7969() != null ? stack.method_7969().method_10550("SelectedSlot") : 0;

        if (spells.isEmpty()) {
            tooltip.add(class_2561.method_43470("§8[Tome Empty - Insert Spell Gems]").method_27692(class_124.field_1063));
        } else {
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470("§eINSCRIBED SPELLS (" + spells.size() + "/8)"));
            for (int i = 0; i < spells.size(); i++) {
                class_1799 s = spells.get(i);
                class_2487 tag = s.method_7969();
                String name = (tag != null && tag.method_10545("SpellName")) ? tag.method_10558("SpellName") : "Spell Gem";
                if (i == selected) {
                    tooltip.add(class_2561.method_43470(" §6* §e[" + (i + 1) + "] §b" + name + " §6*").method_27692(class_124.field_1065));
                } else {
                    tooltip.add(class_2561.method_43470("   §7[" + (i + 1) + "] §f" + name).method_27692(class_124.field_1080));
                }
            }
            tooltip.add(class_2561.method_43470("§8-------------------------"));
        }

        // Bonus info
        tooltip.add(class_2561.method_43470("§3* Offhand Caster Synergy:").method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43470(" §b* -30% Resource Cost").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(" §a* +20% Spell Stability & Overheat Protection").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§6Sneak + Right-Click: §eCycle Inscribed Spells"));
        tooltip.add(class_2561.method_43470("§6Hold Right-Click: §eCast Selected Spell"));
    }
}
