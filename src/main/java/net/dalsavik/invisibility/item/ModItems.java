package net.dalsavik.invisibility.item;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.invisibility.effect.InvisibilityType;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_124;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Registers all items for the Invisibility & Stealth side of DalsaVik.
 *
 * <ul>
 *   <li>Cloak items — one per invisibility tier; toggled active by right-click.</li>
 *   <li>Drinkable elixirs — one per effect type; keyed by InvisibilityType.</li>
 * </ul>
 *
 * <ul>
 *   <li>A single {@link class_1761 item group} of its own is registered.</li>
 *   <li>Elixirs and cloaks are keyed per {@link InvisibilityType}.</li>
 * </ul>
 */
public class ModItems {

    // ── Item registry tracking ────────────────────────────────────────────────

    /** One drinkable elixir per InvisibilityType, keyed by type. */
    public static final Map<InvisibilityType, StealthElixirItem> ELIXIRS =
            new EnumMap<>(InvisibilityType.class);

    /** One cloak per InvisibilityType, keyed by type. */
    public static final Map<InvisibilityType, StealthCloakItem> CLOAKS =
            new EnumMap<>(InvisibilityType.class);

    /** All registered items in registration order — used by the item group builder. */
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();

    // ── Well-known item references ────────────────────────────────────────────

    /** The elixir of true invisibility. */
    public static StealthElixirItem ELIXIR_TRUE_INVISIBILITY;

    /** The true invisibility cloak. */
    public static StealthCloakItem CLOAK_VOIDWALKER;

    // ── Item group ────────────────────────────────────────────────────────────

    public static class_1761 INVISIBILITY_ITEM_GROUP;
    /**
     * Uses the same namespace as the item ids, so the group and its items share one identifier
     * space.
     */
    public static final class_5321<class_1761> ITEM_GROUP_KEY = class_5321.method_29179(
            class_7923.field_44687.method_30517(),
            new class_2960("dalsavik_invisibility", "invisibility_group")
    );

    // ── Registration entry point ──────────────────────────────────────────────

    public static void registerItems() {
        // Register one elixir and one cloak per tier
        for (InvisibilityType type : InvisibilityType.values()) {
            // The elixir tooltip divides this by 20 ticks per second: 1200 shows as "1m 0s" and
            // 3600 as "3m 0s".
            int duration = type.isTrueInvisibility() ? 1200 : 3600; // 60s or 3m

            // Elixir (drinkable)
            String elixirId = "elixir_" + type.getId();
            // register() appends to ALL_ITEMS, so this loop's order (elixir then cloak, per type
            // in enum order) is the listing order in both tabs.
            StealthElixirItem elixir = register(
                    elixirId,
                    new StealthElixirItem(type, duration, new class_1792.class_1793())
            );
            // EnumMap holds one entry per type; a second put for the same type would replace the
            // first.
            ELIXIRS.put(type, elixir);

            // Cloak (toggleable)
            String cloakId = "cloak_" + type.getId();
            StealthCloakItem cloak = register(
                    cloakId,
                    new StealthCloakItem(type, new class_1792.class_1793())
            );
            CLOAKS.put(type, cloak);
        }

        // Register the item group — all items, with the true invisibility cloak as icon
        ELIXIR_TRUE_INVISIBILITY = ELIXIRS.get(InvisibilityType.TRUE_INVISIBILITY);
        // Must run after the loop. The loop fills every enum constant, so neither lookup can come
        // back empty here.
        CLOAK_VOIDWALKER = CLOAKS.get(InvisibilityType.TRUE_INVISIBILITY);
        // The icon supplier reads CLOAK_VOIDWALKER when it is called, not when the builder is set
        // up.
        INVISIBILITY_ITEM_GROUP = FabricItemGroup.builder()
                .method_47320(() -> new class_1799(CLOAK_VOIDWALKER))
                .method_47321(class_2561.method_43470("DalsaVik: Invisibility & Stealth").method_27695(class_124.field_1064, class_124.field_1067))
                .method_47317((displayContext, entries) -> {
                    // The lambda reads ALL_ITEMS each time entries are collected, so it lists
                    // whatever has been registered by then.
                    for (class_1792 item : ALL_ITEMS) {
                        entries.method_45421(item);
                    }
                })
                .method_47324();
        class_2378.method_39197(
                class_7923.field_44687,
                ITEM_GROUP_KEY,
                INVISIBILITY_ITEM_GROUP
        );

        // Also add all items to a vanilla tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                .register(entries -> {
                    // The same list feeds this tab too, so every item appears in both groups.
                    for (class_1792 item : ALL_ITEMS) {
                        entries.method_45421(item);
                    }
                });
    }

    // ── Helper ────────────────────────────────────────────────────────────────

    private static <T extends class_1792> T register(String id, T item) {
        T registered = class_2378.method_10230(
                class_7923.field_41178,
                new class_2960("dalsavik_invisibility", id),
                item
        );
        // Stores the instance returned by the registry call, which is the one the item group lists
        // hand out.
        ALL_ITEMS.add(registered);
        return registered;
    }
}
