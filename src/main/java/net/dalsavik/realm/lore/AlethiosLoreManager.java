/*
 * Supplies lore books for the Wyrd dimension, read once from a JSON resource in the mod jar and
 * indexed by list position, id and biome path. createBook turns an entry into a written-book stack
 * with page text and tooltip lines, and the lookup methods pick entries at random or by id. Two
 * server-side hooks hand these books out: opening a lootable container in the Wyrd the first time
 * may place a book in its first empty slot, and deaths in the Wyrd or of WyrdMob entities rarely
 * drop one. SeededChests keeps the already-seeded container positions in the world's saved data,
 * so each position is seeded at most once across restarts. Every public lookup calls loadBooks
 * first, so they also work before initialize() runs.
 */
package net.dalsavik.realm.lore;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsavik.realm.AdventureRealmMod;
import net.dalsavik.realm.entity.wyrd.WyrdMob;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_6880;

public class AlethiosLoreManager {

    // ─── Parsed lore entry ─────────────────────────────────────────────────────
    public static class LoreBookEntry {
        public final int    id;
        public final int    volume;
        public final String title;
        public final String biome;
        public final String biomeName;
        public final String author;
        /**
         * The constructor stores the given list itself, so whoever built it shares it with this
         * entry.
         */
        public final List<String> pages;

        public LoreBookEntry(int id, int volume, String title,
                             String biome, String biomeName, String author,
                             List<String> pages) {
            this.id        = id;
            this.volume    = volume;
            this.title     = title;
            this.biome     = biome;
            this.biomeName = biomeName;
            this.author    = author;
            this.pages     = pages;
        }
    }

    // ─── Master storage ─────────────────────────────────────────────────────────
    private static final List<LoreBookEntry>                    ALL_BOOKS   = new ArrayList<>();
    /**
     * When two entries share an id, the later one replaces the earlier one here, while both stay
     * in ALL_BOOKS and in their biome list.
     */
    private static final Map<Integer,           LoreBookEntry>  BOOKS_BY_ID = new HashMap<>();
    /**
     * Keys are the raw "biome" strings from the JSON, matched against the path part of a biome
     * identifier, for example "plains" for minecraft:plains.
     */
    private static final Map<String, List<LoreBookEntry>>       BOOKS_BY_BIOME = new HashMap<>();

    /**
     * This is set only after a complete parse, so a missing resource or a parse error leaves it
     * false and the next lookup tries loading again.
     */
    private static boolean isLoaded = false;

    /**
     * Initialize the hooks and logic
     */
    public static void initialize() {
        // Books are loaded before the hooks are registered, so the first hook call finds the
        // indexes already filled.
        loadBooks();
        registerChestLootInjection();
        registerMobDropHook();

        AdventureRealmMod.LOGGER.info("AlethiosLoreManager initialized with "
                + ALL_BOOKS.size() + " lore books across 15 biomes.");
    }

    /**
     * Read and parse alethios_lore_books.json from mod JAR resources.
     */
    private static synchronized void loadBooks() {
        // The method is synchronized, so concurrent first calls cannot both get past this guard
        // and parse the file twice.
        if (isLoaded) return;
        try (InputStream in = AlethiosLoreManager.class.getResourceAsStream(
                "/data/dalsavik_realm/lore/alethios_lore_books.json")) {

            // getResourceAsStream returns null when the path is absent; the method then returns
            // before isLoaded is set.
            if (in == null) {
                AdventureRealmMod.LOGGER.error(
                        "Could not find /data/dalsavik_realm/lore/alethios_lore_books.json resource!");
                return;
            }

            Gson      gson  = new Gson();
            // The top level must be a JSON array of book objects; any other shape throws and is
            // handled by the catch below.
            JsonArray array = gson.fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8),
                    JsonArray.class);

            for (JsonElement el : array) {
                JsonObject obj = el.getAsJsonObject();

                // A missing key makes get return null, so the chained getAs call throws and the
                // whole load ends in the catch.
                int    id        = obj.get("id").getAsInt();
                int    vol       = obj.get("volume").getAsInt();
                String title     = obj.get("title").getAsString();
                String biome     = obj.get("biome").getAsString();
                String biomeName = obj.get("biome_name").getAsString();
                String author    = obj.get("author").getAsString();

                List<String> pages = new ArrayList<>();
                for (JsonElement pageElement : obj.getAsJsonArray("pages")) {
                    pages.add(pageElement.getAsString());
                }

                LoreBookEntry entry = new LoreBookEntry(
                        id, vol, title, biome, biomeName, author, pages);

                ALL_BOOKS.add(entry);
                BOOKS_BY_ID.put(id, entry);
                // The biome list is created on the first book for that biome; later books with the
                // same biome string append to it.
                BOOKS_BY_BIOME.computeIfAbsent(biome, k -> new ArrayList<>()).add(entry);
            }

            isLoaded = true;

        } catch (Exception e) {
            // Books parsed before the failing element stay in the three collections.
            AdventureRealmMod.LOGGER.error(
                    "Failed to parse alethios_lore_books.json", e);
        }
    }

    /**
     * Constructs an ItemStack (written book) from a LoreBookEntry using vanilla NBT tags.
     */
    public static class_1799 createBook(LoreBookEntry entry) {
        // A null entry, as from an unknown id in getBookById, yields the empty stack rather than a
        // book.
        if (entry == null) return class_1799.field_8037;

        class_1799 book = new class_1799(class_1802.field_8360);
        class_2487 tag = new class_2487();

        // Title, author, generation
        tag.method_10582("title",      entry.title);
        tag.method_10582("author",     entry.author);
        // Generation 0 marks the book as an original, not a copy.
        tag.method_10569("generation", 0);

        // Pages – each stored as a JSON Text component string
        class_2499 pageList = new class_2499();
        // Backslashes are escaped first so the backslashes added for quotes and newlines are not
        // doubled. For example, the page He said "hi" followed by a newline and bye becomes
        // {"text":"He said \"hi\"\nbye"}.
        for (String page : entry.pages) {
            // Escape backslashes, quotes and newlines so JSON remains valid
            String escaped = page
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("\n", "\\n");
            pageList.add(class_2519.method_23256("{\"text\":\"" + escaped + "\"}"));
        }
        // The "pages" list holds one JSON text component string per entry page, in the entry's
        // order.
        tag.method_10566("pages", pageList);

        // Lore caption shown in inventory tooltip
        class_2487 display = new class_2487();
        class_2499 loreList = new class_2499();
        loreList.add(class_2519.method_23256("{\"text\":\"Chronicles of The Wyrd\",\"color\":\"gold\",\"italic\":false}"));
        // For volume 7 this line reads "Volume #7 / 500"; the 500 is fixed text and does not
        // depend on how many books are loaded.
        loreList.add(class_2519.method_23256("{\"text\":\"Volume #" + entry.volume + " / 500\",\"color\":\"gray\",\"italic\":false}"));
        loreList.add(class_2519.method_23256("{\"text\":\"Biome: " + entry.biomeName + "\",\"color\":\"dark_gray\",\"italic\":false}"));
        loreList.add(class_2519.method_23256("{\"text\":\"\\\"A frayed journal page penned by Young Alethios.\\\"\",\"color\":\"yellow\",\"italic\":true}"));
        display.method_10566("Lore", loreList);
        tag.method_10566("display", display);

        // The assembled compound becomes the stack's whole tag, holding title, author, generation,
        // pages and the display lore.
        book.method_7980(tag);
        return book;
    }

    /**
     * Returns a random book matching the requested biome key path.
     */
    public static class_1799 getRandomBookForBiome(String biomePath, class_5819 rng) {
        loadBooks();
        // An empty string, used by the hooks when a biome has no registry key, matches no pool
        // unless the JSON uses "" as a biome.
        List<LoreBookEntry> pool = BOOKS_BY_BIOME.get(biomePath);
        // When no pool matches, any loaded book is chosen, and the result is the empty stack only
        // if nothing is loaded.
        if (pool == null || pool.isEmpty()) {
            // Fallback if biome matching fails
            return getRandomBook(rng);
        }
        // method_43048(n) draws an index from 0 to n - 1, so with three books in the pool each has
        // a one-in-three chance.
        return createBook(pool.get(rng.method_43048(pool.size())));
    }

    /**
     * Returns a completely random lore book from the master list.
     */
    public static class_1799 getRandomBook(class_5819 rng) {
        loadBooks();
        // With nothing loaded, the empty stack is returned instead of calling method_43048 with a
        // bound of zero.
        if (ALL_BOOKS.isEmpty()) return class_1799.field_8037;
        return createBook(ALL_BOOKS.get(rng.method_43048(ALL_BOOKS.size())));
    }

    /**
     * Get specific lore book by ID.
     */
    public static class_1799 getBookById(int id) {
        loadBooks();
        // An unknown id gives null from the map, which createBook turns into the empty stack.
        return createBook(BOOKS_BY_ID.get(id));
    }

    /** Returns the total number of loaded lore books. */
    public static int getTotalBookCount() {
        loadBooks();
        return ALL_BOOKS.size();
    }

    // ─── Loot pool #1: Chest Looting ───────────────────────────────────────────
    private static void registerChestLootInjection() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only server-side main-hand uses go further, so one click is handled once rather than
            // again for the off hand.
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;

            // Only alter inventories if the world is "the_wyrd"
            if (!world.method_27983().equals(ModDimensions.THE_WYRD_KEY)) {
                // Returning PASS everywhere keeps this hook from blocking or replacing any block
                // interaction.
                return class_1269.field_5811;
            }

            class_2338 clickedPos = hitResult.method_17777();
            class_2586 blockEntity = world.method_8321(clickedPos);

            // Any block entity of this lootable container type qualifies, not just chests, and
            // only a server player can trigger loot generation.
            if (blockEntity instanceof class_2621 chest && player instanceof class_3222 serverPlayer) {
                // Make sure the container's loot table has been generated
                chest.method_11289(serverPlayer); 

                // Check if we have seeded the chest previously. The chest's own data keeps no key
                // of ours, so the world's saved data remembers the seeded positions.
                SeededChests seededChests = SeededChests.get((class_3218) world);
                // Positions are stored as packed longs and kept per world, so a container later
                // placed at a seeded position is never seeded.
                boolean hasSeeded = seededChests.positions.contains(clickedPos.method_10063());

                // The position is recorded before the 85% roll, so a container that loses the roll
                // or has no free slot gets no second chance.
                if (!hasSeeded) {
                    // Flag the chest so we only inject a random lore book ONCE per chest
                    seededChests.positions.add(clickedPos.method_10063());
                    // Marking the state dirty makes the new position get written when the world
                    // saves.
                    seededChests.method_80();

                    // 85% chance of injecting a random lore book scroll into any Wyrd chest
                    if (world.field_9229.method_43057() < 0.85f) {
                        // Find an empty slot in the chest inventory
                        int size = chest.method_5439();
                        // -1 means no empty slot was found; the first empty slot from index 0 is
                        // used.
                        int emptySlot = -1;
                        for (int i = 0; i < size; i++) {
                            if (chest.method_5438(i).method_7960()) {
                                emptySlot = i;
                                break;
                            }
                        }

                        // A full container gets no book, though its position stays recorded as
                        // seeded.
                        if (emptySlot != -1) {
                            class_6880<class_1959> biomeEntry = world.method_23753(clickedPos);
                            // Only the path of the biome identifier is kept, so minecraft:plains
                            // gives "plains"; biomes in different namespaces with the same path
                            // share one pool.
                            String biomePath = biomeEntry.method_40230().map(key -> key.method_29177().method_12832()).orElse("");
                            class_1799 book = getRandomBookForBiome(biomePath, world.field_9229);
                            // The container is marked changed so the inserted book is saved along
                            // with the rest of its contents.
                            chest.method_5447(emptySlot, book);
                            chest.method_5431();
                        }
                    }
                }
            }
            return class_1269.field_5811; // Do not prevent standard chest opening interaction
        });
    }

    // ─── Loot pool #2: Entity Death Hooks ─────────────────────────────────────
    private static void registerMobDropHook() {
        // Runs after any living entity dies, whether mob or player, and only on the server side.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            class_1937 world = entity.method_37908();
            // The client check comes first, so the cast to the server world type below holds.
            if (world.field_9236) return;

            // 0.04% chance = 4 out of 10,000 base chance
            float dropChance = 0.0004f;
            
            // Mobs inside the_wyrd dimension, or Wyrd mobs anywhere, drop lore books
            boolean inWyrd = world.method_27983().equals(ModDimensions.THE_WYRD_KEY);
            // Either condition is enough, so WyrdMob entities dropping outside the Wyrd and any
            // entity dying inside it both roll.
            boolean isWyrdMob = entity instanceof WyrdMob;

            if (inWyrd || isWyrdMob) {
                class_5819 rng = entity.method_6051();
                // A float draw in [0, 1) below 0.0004 succeeds about once in 2,500 qualifying
                // deaths.
                if (rng.method_43057() < dropChance) {
                    class_3218 serverWorld = (class_3218) world;
                    class_2338 deathPos = entity.method_24515();

                    // Pick up biome path to select biome-matching lore page
                    class_6880<class_1959> biomeEntry = serverWorld.method_23753(deathPos);
                    // The biome is read at the block position of the death, using the same path
                    // rule as the chest hook.
                    String biomePath = biomeEntry.method_40230().map(key -> key.method_29177().method_12832()).orElse("");

                    class_1799 book = getRandomBookForBiome(biomePath, rng);

                    // Drop item entity containing the lore scroll
                    class_1542 itemEntity = new class_1542(serverWorld,
                            entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                            book);
                    
                    // Default pickup delay
                    itemEntity.method_6988();
                    // The book spawns half a block above the entity's position with the default
                    // pickup delay set above.
                    serverWorld.method_8649(itemEntity);

                    // Drop sound cue
                    serverWorld.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_15195, class_3419.field_15248, 0.6f, 1.2f);
                    
                    // Sparkle particles around the drop
                    serverWorld.method_14199(class_2398.field_11215, 
                        entity.method_23317(), entity.method_23318() + 0.8, entity.method_23321(), 25, 0.4, 0.4, 0.4, 0.1);
                }
            }
        });
    }

    /** The positions of the Wyrd chests already seeded with a lore book, saved with the world. */
    private static class SeededChests extends class_18 {
        /**
         * Each entry is a packed block position from method_10063, matching the values the chest
         * hook checks.
         */
        private final Set<Long> positions = new HashSet<>();

        static SeededChests get(class_3218 world) {
            // The first function rebuilds the state from saved NBT, and the second creates an
            // empty one when nothing is saved under this name.
            return world.method_17983().method_17924(nbt -> {
                SeededChests state = new SeededChests();
                // A save with no "Seeded" key reads as an empty long array, so no positions are
                // restored.
                for (long pos : nbt.method_10565("Seeded")) state.positions.add(pos);
                return state;
            }, SeededChests::new, "alethios_lore_seeded_chests");
        }

        @Override
        public class_2487 method_75(class_2487 nbt) {
            // Positions are written as one long array under "Seeded", the key the loader in get
            // reads back.
            nbt.method_10564("Seeded", positions.stream().mapToLong(Long::longValue).toArray());
            return nbt;
        }
    }
}
