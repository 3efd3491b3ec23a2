/*
 * Keeps each player's card binder as a class_2487 tag held in one of two UUID-keyed caches, saved
 * per player in a dalsavik_cards folder and sent to the client as a packet. getPlayerData picks
 * the client or server cache and fills the server one lazily through loadFromDisk; callers change
 * the returned tag in place. addCard and checkCategoryCompletion update the tag's string lists,
 * call saveToDisk and then sync, and then give chat, particle and sound feedback. The lookup
 * methods scan the same lists case-insensitively. The client cache is filled only through
 * setClientData and is emptied on client disconnect.
 */
package net.dalsavik.ancientcards.player;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientcards.AdventureCardsMod;
import net.dalsavik.ancientcards.card.CardCategory;
import net.dalsavik.ancientcards.card.CardDefinition;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2519;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5218;

public class PlayerCardCollection {
    public static final String KEY_UNLOCKED_CARDS = "unlocked_cards";
    public static final String KEY_FOIL_CARDS = "foil_cards";
    public static final String KEY_CLAIMED_SETS = "claimed_sets";

    /**
     * A server entry is created by the first getPlayerData for a UUID and removed only by
     * onPlayerDisconnect; both maps are ConcurrentHashMap, so computeIfAbsent and put are atomic
     * per key.
     */
    private static final Map<UUID, class_2487> SERVER_CACHE = new ConcurrentHashMap<>();
    private static final Map<UUID, class_2487> CLIENT_CACHE = new ConcurrentHashMap<>();

    static {
        // This runs once, when the class is first loaded, and registers the hook only in a client
        // environment; any Throwable is swallowed so that loading the class does not fail.
        try {
            if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                ClientDisconnectHook.register();
            }
        } catch (Throwable ignored) {}
    }

    public static void setClientData(UUID uuid, class_2487 tag) {
        // The bound is coarse: once the cache holds more than 256 entries it is emptied completely
        // before the new entry goes in, so it never holds more than 257; a null tag is stored as a
        // fresh tag so lookups never see null.
        if (CLIENT_CACHE.size() > 256) CLIENT_CACHE.clear();
        CLIENT_CACHE.put(uuid, tag != null ? tag : new class_2487());
    }

    public static class_2487 getPlayerData(class_1657 player) {
        if (player == null) return new class_2487();
        // The cached instance itself is returned, so edits by callers such as addCard change the
        // cache directly; on the server the first call per UUID reads the disk, and whatever
        // loadFromDisk returns, even an empty tag, is what gets cached.
        if (player.method_37908().method_8608()) {
            return CLIENT_CACHE.computeIfAbsent(player.method_5667(), k -> new class_2487());
        } else {
            return SERVER_CACHE.computeIfAbsent(player.method_5667(), k -> loadFromDisk(player));
        }
    }

    // Reads the player's data file, falling back to the backup copy when the main file is missing or unreadable.
    public static class_2487 loadFromDisk(class_1657 player) {
        // Without a method_5682 value there is no save folder to read, so an empty tag is
        // returned.
        if (player.method_5682() == null) return new class_2487();
        try {
            Path dir = player.method_5682().method_27050(class_5218.field_24188).resolve("dalsavik_cards");
            Path file = dir.resolve(player.method_5667() + ".dat");
            Path oldFile = dir.resolve(player.method_5667() + ".dat_old");

            // With no main file, the backup is tried and a fresh tag is used if that also yields
            // nothing.
            if (!Files.exists(file)) {
                if (Files.exists(oldFile)) {
                    class_2487 tag = class_2507.method_30613(oldFile.toFile());
                    if (tag != null) return tag;
                }
                return new class_2487();
            }

            // Only an exception while reading the main file leads to the backup; a null result
            // from the main file falls through to an empty tag, and an error while reading the
            // backup is caught by the outer handler, which also gives an empty tag.
            try {
                class_2487 tag = class_2507.method_30613(file.toFile());
                if (tag != null) return tag;
            } catch (Exception e) {
                if (Files.exists(oldFile)) {
                    class_2487 tag = class_2507.method_30613(oldFile.toFile());
                    if (tag != null) return tag;
                }
            }
        } catch (Exception ignored) {}

        return new class_2487();
    }

    // Writes to a temp file first, keeps the previous file as a backup, then moves the temp file into place.
    public static void saveToDisk(class_1657 player, class_2487 tag) {
        // Without a method_5682 value nothing is written, and the cached tag keeps its changes in
        // memory only.
        if (player.method_5682() == null) return;
        try {
            Path dir = player.method_5682().method_27050(class_5218.field_24188).resolve("dalsavik_cards");
            Files.createDirectories(dir);
            Path file = dir.resolve(player.method_5667() + ".dat");
            Path tmpFile = dir.resolve(player.method_5667() + ".dat.tmp");
            Path oldFile = dir.resolve(player.method_5667() + ".dat_old");

            // The tag goes to the .dat.tmp file first, so a failed write throws before the current
            // .dat is touched.
            class_2507.method_30614(tag, tmpFile.toFile());
            if (Files.exists(file)) {
                // The copy is taken just before the replacement, so .dat_old holds the file as it
                // was before this save, ready for loadFromDisk's fallback.
                Files.copy(file, oldFile, StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(tmpFile, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            org.slf4j.LoggerFactory.getLogger(PlayerCardCollection.class)
                .error("Failed to save card collection for {}", player.method_5667(), e);
        }
    }

    public static void sync(class_3222 player) {
        class_2487 tag = getPlayerData(player);
        // The count is written into the cached tag itself, not a copy, so it is also saved by the
        // next saveToDisk.
        tag.method_10569("total_cards_collected", getUnlockedCardCount(player));
        class_2540 buf = PacketByteBufs.create();
        // The packet carries the UUID first and then the tag, and the receiver has to read them in
        // that order.
        buf.method_10797(player.method_5667());
        buf.method_10794(tag);
        ServerPlayNetworking.send(player, AdventureCardsMod.SYNC_CARDS_PACKET_ID, buf);
    }

    public static void onPlayerDisconnect(UUID uuid) {
        // Removing the entry makes the next getPlayerData for this UUID reload from disk, so
        // changes made to the tag but not saved are lost.
        SERVER_CACHE.remove(uuid);
    }

    public static void clearClientCache() {
        CLIENT_CACHE.clear();
    }

    @Environment(EnvType.CLIENT)
    private static class ClientDisconnectHook {
        private static void register() {
            ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
                CLIENT_CACHE.clear();
            });
        }
    }

    private static void unusedAnchor() {}

    public static boolean hasCard(class_1657 player, String cardId) {
        if (player == null || cardId == null) return false;
        class_2487 tag = getPlayerData(player);
        // A missing or wrongly typed list means no cards; the ids compare case-insensitively, so
        // "Foo" matches a stored "foo".
        if (!tag.method_10573(KEY_UNLOCKED_CARDS, 9)) return false;
        class_2499 list = tag.method_10554(KEY_UNLOCKED_CARDS, 8);
        for (int i = 0; i < list.size(); i++) {
            if (list.method_10608(i).equalsIgnoreCase(cardId)) return true;
        }
        return false;
    }

    public static boolean hasFoil(class_1657 player, String cardId) {
        if (player == null || cardId == null) return false;
        class_2487 tag = getPlayerData(player);
        if (!tag.method_10573(KEY_FOIL_CARDS, 9)) return false;
        // This is the same scan as hasCard, but over the foil list, which addCard fills
        // separately.
        class_2499 list = tag.method_10554(KEY_FOIL_CARDS, 8);
        for (int i = 0; i < list.size(); i++) {
            if (list.method_10608(i).equalsIgnoreCase(cardId)) return true;
        }
        return false;
    }

    @Environment(EnvType.CLIENT)
    public static boolean hasCardClient(String cardId) {
        if (cardId == null) return false;
        class_310 mc = class_310.method_1551();
        // With no class_310 field_1724 value the answer is false rather than an exception.
        if (mc.field_1724 == null) return false;
        return hasCard(mc.field_1724, cardId);
    }

    @Environment(EnvType.CLIENT)
    public static boolean hasFoilClient(String cardId) {
        if (cardId == null) return false;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return false;
        return hasFoil(mc.field_1724, cardId);
    }

    public static int getUnlockedCardCount(class_1657 player) {
        if (player == null) return 0;
        class_2487 tag = getPlayerData(player);
        if (!tag.method_10573(KEY_UNLOCKED_CARDS, 9)) return 0;
        // Because addCard skips ids already present (ignoring case), this size is the number of
        // distinct cards added through it.
        return tag.method_10554(KEY_UNLOCKED_CARDS, 8).size();
    }

    public static boolean addCard(class_3222 player, String cardId, boolean isFoil) {
        if (player == null || cardId == null) return false;
        // Ids unknown to CardRegistry are rejected with false before any data is touched.
        CardDefinition def = CardRegistry.getCard(cardId);
        if (def == null) return false;

        class_2487 tag = getPlayerData(player);
        // A missing list is replaced by a new one, which the method_10566 put below attaches to
        // the tag; that put also runs when the list already existed.
        class_2499 unlocked = tag.method_10573(KEY_UNLOCKED_CARDS, 9) ? tag.method_10554(KEY_UNLOCKED_CARDS, 8) : new class_2499();
        
        boolean alreadyHas = false;
        for (int i = 0; i < unlocked.size(); i++) {
            if (unlocked.method_10608(i).equalsIgnoreCase(cardId)) {
                alreadyHas = true;
                break;
            }
        }

        if (!alreadyHas) {
            // The id is stored lower-cased, so later equalsIgnoreCase scans and the count stay
            // consistent.
            unlocked.add(class_2519.method_23256(cardId.toLowerCase()));
            tag.method_10566(KEY_UNLOCKED_CARDS, unlocked);
        }

        // Foil state is a separate list, and a foil added here always gets its plain entry
        // unlocked earlier in the same call.
        if (isFoil) {
            class_2499 foils = tag.method_10573(KEY_FOIL_CARDS, 9) ? tag.method_10554(KEY_FOIL_CARDS, 8) : new class_2499();
            boolean hasFoilAlready = false;
            for (int i = 0; i < foils.size(); i++) {
                if (foils.method_10608(i).equalsIgnoreCase(cardId)) {
                    hasFoilAlready = true;
                    break;
                }
            }
            if (!hasFoilAlready) {
                foils.add(class_2519.method_23256(cardId.toLowerCase()));
                tag.method_10566(KEY_FOIL_CARDS, foils);
            }
        }

        // Save and sync run on every valid call, even when nothing changed, so the client also
        // receives a fresh total_cards_collected.
        saveToDisk(player, tag);
        sync(player);

        class_3218 world = player.method_51469();
        // Feedback and quest triggers fire only for a newly unlocked card; re-adding an owned
        // card, even as a new foil, is silent.
        if (!alreadyHas) {
            player.method_7353(class_2561.method_43470("🎴 NEW CARD ADDED TO BINDER: ")
                .method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(def.getName()).method_27692(def.getRarity().formatting))
                .method_10852(class_2561.method_43470(" [" + def.getRarity().displayName + "]").method_27692(class_124.field_1080)), false);
            
            world.method_14199(class_2398.field_11208, 
                player.method_23317(), player.method_23318() + 1.2D, player.method_23321(), 
                20, 0.4D, 0.4D, 0.4D, 0.1D);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                class_3417.field_14627, class_3419.field_15248, 0.8F, 1.4F);
            
            // The quest hooks receive three keys (the card id as passed, the rarity name
            // lower-cased, and "*"), and any Throwable they raise is swallowed so the grant still
            // finishes.
            try {
                net.dalsavik.quests.api.QuestHooks.triggerCardCollect(player, cardId);
                net.dalsavik.quests.api.QuestHooks.triggerCardCollect(player, def.getRarity().name().toLowerCase());
                net.dalsavik.quests.api.QuestHooks.triggerCardCollect(player, "*");
            } catch (Throwable ignored) {}
        }

        // Set completion is checked again on every call, but checkCategoryCompletion rewards each
        // set only once.
        checkCategoryCompletion(player, def.getCategory());
        // For example, if a player already holding "x" calls addCard(p, "X", true), the foil list
        // gains "x" but the result is false.
        return !alreadyHas;
    }

    public static boolean isCategoryCompleted(class_1657 player, CardCategory category) {
        if (player == null || category == null) return false;
        List<CardDefinition> set = CardRegistry.getCardsByCategory(category);
        // A category with no registered cards never counts as complete.
        if (set.isEmpty()) return false;
        // Each hasCard call scans the unlocked list again, so the cost is the number of cards in
        // the set times the length of the list.
        for (CardDefinition c : set) {
            if (!hasCard(player, c.getId())) return false;
        }
        return true;
    }

    private static void checkCategoryCompletion(class_3222 player, CardCategory category) {
        if (!isCategoryCompleted(player, category)) return;

        class_2487 tag = getPlayerData(player);
        class_2499 claimed = tag.method_10573(KEY_CLAIMED_SETS, 9) ? tag.method_10554(KEY_CLAIMED_SETS, 8) : new class_2499();
        
        boolean alreadyClaimed = false;
        for (int i = 0; i < claimed.size(); i++) {
            // Claims are keyed by the enum name, stored unchanged and compared ignoring case, so
            // each category is claimed once per player.
            if (claimed.method_10608(i).equalsIgnoreCase(category.name())) {
                alreadyClaimed = true;
                break;
            }
        }

        if (alreadyClaimed) return;

        claimed.add(class_2519.method_23256(category.name()));
        tag.method_10566(KEY_CLAIMED_SETS, claimed);
        // This is a second save and sync after the ones in addCard, because the claim changes the
        // tag again.
        saveToDisk(player, tag);
        sync(player);

        class_3218 world = player.method_51469();
        player.method_7353(class_2561.method_43470("🏆 CARD SET COMPLETED: ")
            .method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(category.displayName).method_27692(category.formatting))
            .method_10852(class_2561.method_43470(" (Permanent Collection Perk Unlocked!)").method_27692(class_124.field_1060)), false);

        world.method_14199(class_2398.field_11220, 
            player.method_23317(), player.method_23318() + 1.2D, player.method_23321(), 
            45, 0.8D, 1.0D, 0.8D, 0.2D);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
            class_3417.field_15195, class_3419.field_15248, 1.2F, 1.0F);
    }
}
