/*
 * Tracks which transformation form each player is in, keyed by UUID, and keeps that form tied to a
 * runeword on the chest armor slot. A client packet on the toggle channel leads to
 * toggleMetamorphosis on the server thread, which either reverts the player or, after
 * getActiveChestRuneword finds a form, stores it through setForm and plays particles, sounds and a
 * message. setForm is the only writer of the shared map, and each change also updates the morph
 * through MorphManager and sends the form's name to that player on the sync channel. A hook at the
 * end of each server tick rechecks every transformed player: losing the chest form reverts them,
 * and otherwise applyFormEffects renews the form's buffs. initialize must run once before any of
 * this works, because it registers both the packet receiver and the tick hook.
 */
package net.dalsavik.ancientgemcraft.metamorphosis;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientgemcraft.runeword.Runeword;
import net.dalsavik.ancientgemcraft.runeword.RunewordRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * All state and methods are static, so there is one form table per server process, shared by every
 * caller.
 */
public class MetamorphosisManager {

    /**
     * Channel the client uses to ask for a toggle; the receiver registered in initialize listens
     * on it, and the packet's contents are never read.
     */
    public static final class_2960 TOGGLE_PACKET_ID = new class_2960("dalsavik_gemcraft", "toggle_metamorphosis");
    /**
     * Channel used by syncToClient; the client side must listen on this same identifier to learn
     * the current form.
     */
    public static final class_2960 SYNC_PACKET_ID = new class_2960("dalsavik_gemcraft", "sync_metamorphosis");

    /**
     * Current form per player UUID. NONE is never stored: setForm removes the entry instead, and
     * getForm maps a missing entry back to NONE. The map lives only in memory, so every form is
     * lost when the server stops.
     */
    private static final Map<UUID, MetamorphosisForm> ACTIVE_FORMS = new ConcurrentHashMap<>();

    /**
     * Initializes server-side network listeners and tick checks.
     */
    public static void initialize() {
        // Handle Toggle Packet
        ServerPlayNetworking.registerGlobalReceiver(TOGGLE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // Fabric calls the receiver off the main server thread, so the toggle is queued with
            // server.execute to run on the thread that owns the world and the players.
            server.execute(() -> toggleMetamorphosis(player));
        });

        // Server tick verification: Ensure player still has the requirement!

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs once per server tick for each player in the server's list; players with no
            // entry in ACTIVE_FORMS are skipped by the NONE check below.
            for (class_3222 player : server.method_3760().method_14571()) {
                // The stored form is read first, so the chest is looked up only for players who
                // are currently transformed.
                MetamorphosisForm currentForm = getForm(player);
                if (currentForm != MetamorphosisForm.NONE) {
                    // MUST wear the exact valid 5-rune source on their Chestplate
                    MetamorphosisForm Form = getActiveChestRuneword(player);
                    // Only the presence of a chest form is checked here, not whether it matches
                    // currentForm, so a chest item that grants a different form keeps the stored
                    // form active. The null test covers a matching runeword whose
                    // getMetamorphosisForm returns null, which getActiveChestRuneword passes
                    // through unchanged.
                    if (Form == null || Form == MetamorphosisForm.NONE) {
                        // setForm with NONE removes the map entry, so from the next tick on this
                        // player is skipped and the warning is sent only once per loss.
                        setForm(player, MetamorphosisForm.NONE);
                        player.method_7353(class_2561.method_43470("Lost Metamorphosis Chestpiece — Reverted to Human.")
                                .method_27692(class_124.field_1061), true);
                    } else {
                        // Continuously apply the form's passive buffs while active
                        applyFormEffects(player, currentForm);
                    }
                }
            }
        });
    }

    /**
     * Utility to check if player is wearing a valid 5-rune source on their chestplate.
     */
    public static MetamorphosisForm getActiveChestRuneword(class_3222 player) {
        // A null player yields NONE, so callers never need their own null check before calling
        // this.
        if (player == null) return MetamorphosisForm.NONE;
        // Reads the item in the chest armor slot; only that slot can grant a form.
        class_1799 chest = player.method_6118(class_1304.field_6174);
        // Empty slot: returns NONE without asking the registry.
        if (chest.method_7960()) return MetamorphosisForm.NONE;

        // The registry decides whether the chest item carries a known runeword; null means no
        // match.
        Runeword rw = RunewordRegistry.getMatchingRuneword(chest);
        // A runeword with no form counts the same as no runeword. For example, a match whose form
        // is NONE falls through to the final return and gives NONE.
        if (rw != null && rw.getMetamorphosisForm() != MetamorphosisForm.NONE) {
            return rw.getMetamorphosisForm();
        }
        return MetamorphosisForm.NONE;
    }

    /**
     * Missing entries and a null player both read as NONE, so callers can compare against NONE
     * without handling null.
     */
    public static MetamorphosisForm getForm(class_3222 player) {
        if (player == null) return MetamorphosisForm.NONE;
        return ACTIVE_FORMS.getOrDefault(player.method_5667(), MetamorphosisForm.NONE);
    }

    /**
     * Stores or clears a player's form and keeps the morph and the client's view in step with the
     * map. A null player is ignored.
     */
    public static void setForm(class_3222 player, MetamorphosisForm form) {
        if (player == null) return;
        // null is treated the same as NONE, so the map never holds NONE or null.
        if (form == null || form == MetamorphosisForm.NONE) {
            // The map is changed before the client is told, so a getForm call made during the sync
            // already sees the new state.
            ACTIVE_FORMS.remove(player.method_5667());
            // Clearing happens on every revert, even if no morph was ever set for this form.
            net.dalsavik.core.morph.MorphManager.clearMorph(player);
            syncToClient(player, MetamorphosisForm.NONE);
        } else {
            // Replaces any earlier form for this UUID, so switching between forms needs no
            // separate revert.
            ACTIVE_FORMS.put(player.method_5667(), form);
            // A form with a null entityTypeId still becomes active and still syncs, but it leaves
            // whatever morph is already on the player.
            if (form.entityTypeId != null) {
                net.dalsavik.core.morph.MorphManager.setMorph(player, form.entityTypeId);
            }
            // The client always hears the stored value, never null, because the null case takes
            // the branch above.
            syncToClient(player, form);
        }
    }

    /**
     * Toggle check. Flips active form back to NONE if currently transformed.
     */
    public static void toggleMetamorphosis(class_3222 player) {
        // The stored form decides the branch: a transformed player always reverts, whatever is on
        // the chest.
        MetamorphosisForm current = getForm(player);
        if (current != MetamorphosisForm.NONE) {
            // Revert transformation back to Human NONE form
            setForm(player, MetamorphosisForm.NONE);

            // Smoke effects
            if (player.method_37908() instanceof class_3218 sw) {
                // Particles and sound play only when the player's world is a class_3218; otherwise
                // the revert still happens with just the message.
                sw.method_14199(class_2398.field_11203, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 20, 0.4, 0.6, 0.4, 0.05);
                sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14941, class_3419.field_15248, 1.0f, 1.2f);
            }
            // The message is sent with the true flag after the state change and effects, so it
            // appears even when the world check fails.
            player.method_7353(class_2561.method_43470("✨ Reverted to Human Form").method_27692(class_124.field_1068), true);
        } else {
            // First verify requirement!
            MetamorphosisForm form = getActiveChestRuneword(player);
            // Same requirement test as the tick hook: null or NONE means the player has no usable
            // chest form, and nothing changes.
            if (form == null || form == MetamorphosisForm.NONE) {
                player.method_7353(class_2561.method_43470("✖ No 5-Rune Metamorphosis Chestpiece equipped!").method_27692(class_124.field_1061), true);
                if (player.method_37908() instanceof class_3218 sw) {
                    // Failure sound only; the map and the client stay untouched because of the
                    // return below.
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14701, class_3419.field_15248, 0.8f, 1.5f);
                }
                // Stops here so that setForm never runs without a valid form.
                return;
            }

            // Transform
            setForm(player, form);

            // Particle and sound effects
            if (player.method_37908() instanceof class_3218 sw) {
                // Shared transform effect for every form, played before the form-specific sound.
                sw.method_14199(class_2398.field_11216, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 25, 0.5, 0.8, 0.5, 0.08);
                sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15058, class_3419.field_15248, 1.0f, 1.1f);
                
                // Unique transformation roars based on form
                if (form == MetamorphosisForm.WOLF) {
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15117, class_3419.field_15248, 1.0f, 1.0f);
                } else if (form == MetamorphosisForm.BEAR) {
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14937, class_3419.field_15248, 1.0f, 0.9f);
                } else if (form == MetamorphosisForm.BOAR) {
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_22257, class_3419.field_15248, 1.0f, 0.9f);
                } else if (form == MetamorphosisForm.FOX) {
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_18265, class_3419.field_15248, 1.0f, 1.1f);
                } else if (form == MetamorphosisForm.TITAN) {
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_21077, class_3419.field_15248, 1.0f, 0.8f);
                }
            }
            // The message text and color come from the form's own displayName and color fields.
            player.method_7353(class_2561.method_43470("🐾 Transformed into " + form.displayName + "!").method_27692(form.color), true);
        }
    }

    /**
     * Applies the form's passive buffs to the player.
     */
    private static void applyFormEffects(class_3222 player, MetamorphosisForm form) {
        // Called once per server tick for each transformed player, so each buff is renewed
        // continually. The first numeric argument is 40 for most entries and 240 for a few, the
        // next number differs between forms, and all three flags are false. A form constant with
        // no case here falls to default and gets no buffs while it is active.
        switch (form) {
            case WOLF -> {
                // WOLF example: three entries are added each tick, two with 40 and one with 240 as
                // the first number.
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5913, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case BEAR -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
            }
            case FOX -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5913, 40, 0, false, false, false));
            }
            // VIPER and SPIDER share one body, so changing it changes both forms.
            case VIPER, SPIDER -> {
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, false));
            }
            case TITAN -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false, false));
            }
            case BOAR -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
            }
            case FROG -> {
                player.method_6092(new class_1293(class_1294.field_5913, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, false));
            }
            case GOAT -> {
                player.method_6092(new class_1293(class_1294.field_5913, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
            }
            case PANDA -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5924, 40, 0, false, false, false));
            }
            case CAT -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case HORSE -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5913, 40, 1, false, false, false));
            }
            case CAMEL -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
            }
            case LLAMA -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 0, false, false, false));
            }
            case TURTLE -> {
                // TURTLE mixes a 240 entry with two 40 entries; the pattern varies by form and is
                // not derived from any field of the form.
                player.method_6092(new class_1293(class_1294.field_5923, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false, false));
            }
            case SNIFFER -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5924, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false, false));
            }
            case RAVAGER -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 3, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false, false));
            }
            case SNOW_GOLEM -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
            }
            case MAGMA_CUBE -> {
                player.method_6092(new class_1293(class_1294.field_5918, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5913, 40, 1, false, false, false));
            }
            case SLIME -> {
                player.method_6092(new class_1293(class_1294.field_5913, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
            }
            // SKELETON and STRAY share one body, so changing it changes both forms.
            case SKELETON, STRAY -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case ZOMBIE -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
            }
            case HUSK -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5918, 240, 0, false, false, false));
            }
            case DROWNED -> {
                player.method_6092(new class_1293(class_1294.field_5923, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5900, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case ENDERMAN -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case PIGLIN_BRUTE -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, false));
            }
            case WITHER_SKELETON -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5918, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            // WITCH and EVOKER share one body, so changing it changes both forms.
            case WITCH, EVOKER -> {
                player.method_6092(new class_1293(class_1294.field_5924, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false, false));
            }
            // The WYRD_ forms use the same pattern as the others, mostly with three to five
            // entries each.
            case WYRD_MAGLEV_SKIMMER -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5913, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5906, 40, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_PATINA_MANTIS -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5917, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_HYDROFOIL_GLIDER -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5900, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5923, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_SLAG_CRAB -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5918, 240, 0, false, false, false));
            }
            case WYRD_FURNACE_STRIDER -> {
                player.method_6092(new class_1293(class_1294.field_5918, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
            }
            case WYRD_NEEDLE_FALCON -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_PRISM_CRAWLER -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5917, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_CALDERA_IGNITER -> {
                player.method_6092(new class_1293(class_1294.field_5918, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
            }
            case WYRD_ECHO_STALKER -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_GHOST_RAY -> {
                // WYRD_GHOST_RAY adds five entries per tick, the most of any case, three of them
                // with 240.
                player.method_6092(new class_1293(class_1294.field_5927, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5900, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5923, 240, 0, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_MAGNETIC_ANTLION -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5917, 40, 1, false, false, false));
            }
            case WYRD_PNEUMATIC_COURIER -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5913, 40, 1, false, false, false));
            }
            case WYRD_MARROW_FIEND -> {
                player.method_6092(new class_1293(class_1294.field_5910, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5924, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            case WYRD_SEISMIC_BREAKER -> {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 40, 2, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5918, 240, 0, false, false, false));
            }
            case WYRD_SUNDIAL_HAWK -> {
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5924, 40, 1, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, false));
            }
            // Reached for NONE and for any constant without a case. In practice the tick hook
            // never passes NONE, because it checks for it first.
            default -> {
                // No passive buffs for human or standard form
            }
        }
    }

    /**
     * Syncs active form state to the client.
     */
    public static void syncToClient(class_3222 player, MetamorphosisForm form) {
        // The packet carries only the enum constant's name as a string, so renaming a
        // MetamorphosisForm constant changes what the client receives.
        class_2540 buf = PacketByteBufs.create();
        // form must be non-null here, because name() is called on it; setForm always passes NONE
        // rather than null.
        buf.method_10814(form.name());
        // Sent only to this player, so other players are not told about the change by this method.
        ServerPlayNetworking.send(player, SYNC_PACKET_ID, buf);
    }
}
