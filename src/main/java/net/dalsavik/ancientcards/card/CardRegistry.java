/*
 * Keeps a process-wide card table filled from two sources: a reload listener that reads every
 * .json under cards from the resource manager, and a classpath fallback driven by an index file,
 * used when a reload yields no cards or when a query runs while the table is empty. Each
 * definition is stored under its lower-cased id plus that id with the card_ prefix added or
 * removed, and is appended to a per-category list and a load-ordered list. Every query calls
 * ensureLoaded first. pickRandomCard rolls a rarity tier from fixed thresholds and picks uniformly
 * among pool cards of that tier, falling back to the whole pool.
 */
package net.dalsavik.ancientcards.card;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5819;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 全局卡牌注册表。
 *
 * <p>数据加载策略（双路）：</p>
 * <ol>
 *   <li>Fabric 资源重载监听：加载资源管理器中 cards 目录下的 JSON 数据。</li>
 *   <li>classpath fallback：注册表为空时，
 *       首次访问回退到 classpath 中的内置数据文件。</li>
 * </ol>
 */
public class CardRegistry implements SimpleSynchronousResourceReloadListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(CardRegistry.class);
    public static final class_2960 RELOAD_ID = new class_2960("dalsavik_cards", "card_loader");
    private static final Gson GSON = new Gson();

    // ── 静态卡牌注册表 ──

    private static final Map<String, CardDefinition> CARDS = new ConcurrentHashMap<>();
    private static final Map<CardCategory, List<CardDefinition>> CATEGORY_MAP = new ConcurrentHashMap<>();
    /**
     * Holds one entry per registerCard call in call order, so a card reachable under two id keys
     * in CARDS still counts once in getAllCards and getTotalCardCount.
     */
    private static final List<CardDefinition> ORDERED_CARDS = new ArrayList<>();

    // ── Fabric 资源重载监听 ─────────────────────────

    @Override
    public class_2960 getFabricId() {
        return RELOAD_ID;
    }

    @Override
    public void method_14491(class_3300 manager) {
        // All three tables are emptied first so a reload replaces rather than appends, then every
        // category is seeded with an empty list so getCardsByCategory finds a list for each enum
        // value.
        CARDS.clear();
        CATEGORY_MAP.clear();
        ORDERED_CARDS.clear();

        for (CardCategory cat : CardCategory.values()) {
            CATEGORY_MAP.put(cat, new ArrayList<>());
        }

        // Only paths ending in .json are read, and the iteration order of the returned map decides
        // which fallback set number each card receives.
        Map<class_2960, class_3298> resources = manager.method_14488("cards", id -> id.method_12832().endsWith(".json"));
        // Starts at 1 and advances once per file that parses to a non-null object, even when
        // parseAndRegister then drops it for a missing id.
        int index = 1;
        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            try (InputStreamReader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                if (json != null) {
                    parseAndRegister(json, index++);
                }
            } catch (Exception e) {
                // A failing file is logged and skipped; the remaining files still load.
                LOGGER.warn("Failed to load card resource: {}", entry.getKey(), e);
            }
        }

        // 如果资源重载后没有加载到任何数据，加载 classpath 内置数据。
        if (CARDS.isEmpty()) {
            // If no resource produced a card, for example the cards folder is empty or every file
            // lacks an id, the built-in classpath cards are loaded instead.
            loadClasspathDefaults();
        }
    }

    private static void parseAndRegister(JsonObject json, int fallbackIndex) {
        String id = json.has("id") ? json.get("id").getAsString() : "";
        // A missing or empty id drops the whole entry without logging.
        if (id.isEmpty()) return;
        String name = json.has("name") ? json.get("name").getAsString() : id;
        String catStr = json.has("category") ? json.get("category").getAsString() : "";
        CardCategory category = CardCategory.fromString(catStr);
        String rarStr = json.has("rarity") ? json.get("rarity").getAsString() : "COMMON";
        CardRarity rarity = CardRarity.fromString(rarStr);
        String sprite = json.has("sprite_icon") ? json.get("sprite_icon").getAsString() : "";
        String template = json.has("template") ? json.get("template").getAsString() : "";
        // An explicit set_number wins; otherwise the running index is used, e.g. the third parsed
        // file without set_number gets 3.
        int setNum = json.has("set_number") ? json.get("set_number").getAsInt() : fallbackIndex;
        // False unless the key is present and holds true.
        boolean isHorizontal = json.has("is_horizontal") && json.get("is_horizontal").getAsBoolean();

        CardDefinition card = new CardDefinition(id, name, category, rarity, setNum, sprite, template, isHorizontal);
        registerCard(card);
    }

    // ── Fallback 机制：classpath 内置数据 ─────────────────

    /**
     * 安全初始化入口。
     *
     * CARDS 为空时回退到 classpath 内置数据。
     */
    public static void ensureLoaded() {
        // Unlocked fast path; loadClasspathDefaults repeats the check under its lock.
        if (!CARDS.isEmpty()) return;
        loadClasspathDefaults();
    }

    private static synchronized void loadClasspathDefaults() {
        // Rechecked inside the synchronized method so two threads that both saw an empty table
        // load the defaults only once.
        if (!CARDS.isEmpty()) return;  // double-check
        for (CardCategory cat : CardCategory.values()) {
            CATEGORY_MAP.put(cat, new ArrayList<>());
        }
        // 读取 cards_index.txt 获取所有卡牌 ID
        try (InputStream is = CardRegistry.class.getResourceAsStream("/data/dalsavik_cards/cards_index.txt")) {
            if (is != null) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                    int index = 1;
                    String line;
                    while ((line = br.readLine()) != null) {
                        line = line.trim();
                        // Blank lines and lines starting with # are skipped; every other line
                        // names a card file under cards without its .json suffix.
                        if (line.isEmpty() || line.startsWith("#")) continue;
                        // 读取并解析每张卡的 JSON
                        String cardPath = "/data/dalsavik_cards/cards/" + line + ".json";
                        try (InputStream cis = CardRegistry.class.getResourceAsStream(cardPath)) {
                            // A listed file that is absent is skipped silently, while a parse
                            // error is logged and the loop moves on to the next line.
                            if (cis != null) {
                                try (InputStreamReader reader = new InputStreamReader(cis, StandardCharsets.UTF_8)) {
                                    JsonObject json = GSON.fromJson(reader, JsonObject.class);
                                    if (json != null) {
                                        parseAndRegister(json, index++);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.warn("Failed to parse classpath card: {}", cardPath, e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reached when the index file cannot be read; cards already registered before the
            // failure stay in place.
            LOGGER.warn("Failed to read cards_index.txt from classpath", e);
        }
    }

    /** 注册一张卡牌到全局表。 */
    public static void registerCard(CardDefinition card) {
        if (card == null) return;
        // Lower-casing here and in getCard makes lookups case-insensitive.
        String id = card.getId().toLowerCase();
        CARDS.put(id, card);
        // An id card_fire is stored under card_fire and fire, and an id fire under fire and
        // card_fire, so either form finds it; a later card with a clashing key replaces the map
        // entry, but both stay in ORDERED_CARDS.
        if (id.startsWith("card_")) {
            CARDS.put(id.substring(5), card);
        } else {
            CARDS.put("card_" + id, card);
        }
        // computeIfAbsent covers a category with no seeded list, such as when registerCard is
        // called directly before any load.
        CATEGORY_MAP.computeIfAbsent(card.getCategory(), k -> new ArrayList<>()).add(card);
        ORDERED_CARDS.add(card);
    }

    // ── 查询 API ──

    public static CardDefinition getCard(String id) {
        ensureLoaded();
        // A null or empty id returns null only after ensureLoaded has run.
        if (id == null || id.isEmpty()) return null;
        String lower = id.toLowerCase();
        CardDefinition def = CARDS.get(lower);
        if (def != null) return def;
        // When the exact key misses, the other prefix form is tried.
        if (lower.startsWith("card_")) return CARDS.get(lower.substring(5));
        return CARDS.get("card_" + lower);
    }

    public static List<CardDefinition> getAllCards() {
        ensureLoaded();
        // A read-only view of the live list, so later reloads show through it.
        return Collections.unmodifiableList(ORDERED_CARDS);
    }

    public static List<CardDefinition> getCardsByCategory(CardCategory category) {
        ensureLoaded();
        // Returns the stored list itself; a category missing from the map yields an empty
        // immutable list.
        return CATEGORY_MAP.getOrDefault(category, Collections.emptyList());
    }

    public static int getTotalCardCount() {
        ensureLoaded();
        return ORDERED_CARDS.size();
    }

    /** 从指定奖池中随机抽取一张卡牌，受稀有度权重影响。 */
    public static CardDefinition pickRandomCard(CardCategory category, class_5819 random,
                                                  boolean guaranteeRare) {
        // A null category or MYTHIC_MISC draws from every card; any other category with no cards
        // also falls back to every card, and null is returned only when nothing is loaded.
        List<CardDefinition> pool = (category == null || category == CardCategory.MYTHIC_MISC)
                ? getAllCards()
                : getCardsByCategory(category);

        if (pool.isEmpty()) {
            pool = getAllCards();
            if (pool.isEmpty()) return null;
        }

        // Thresholds are cumulative: with guaranteeRare a roll of 0.05 falls below 0.10 and gives
        // LEGENDARY, without it the same roll falls below 0.08 and gives EPIC.
        double roll = random.method_43058();
        CardRarity targetRarity;
        if (guaranteeRare) {
            if (roll < 0.02) targetRarity = CardRarity.MYTHIC;
            else if (roll < 0.10) targetRarity = CardRarity.LEGENDARY;
            else if (roll < 0.35) targetRarity = CardRarity.EPIC;
            else targetRarity = CardRarity.RARE;
        } else {
            if (roll < 0.005) targetRarity = CardRarity.MYTHIC;
            else if (roll < 0.02) targetRarity = CardRarity.LEGENDARY;
            else if (roll < 0.08) targetRarity = CardRarity.EPIC;
            else if (roll < 0.25) targetRarity = CardRarity.RARE;
            else if (roll < 0.55) targetRarity = CardRarity.UNCOMMON;
            else targetRarity = CardRarity.COMMON;
        }

        List<CardDefinition> matching = new ArrayList<>();
        for (CardDefinition c : pool) {
            if (c.getRarity() == targetRarity) matching.add(c);
        }
        // If the pool has no card of the rolled tier, the pick ignores rarity, so a
        // guaranteed-rare draw can still return a common card.
        if (!matching.isEmpty()) return matching.get(random.method_43048(matching.size()));
        return pool.get(random.method_43048(pool.size()));
    }
}
