package net.dalsavik.keepgear;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeepGearMod implements ModInitializer {
    public static final String MOD_ID = "keep_gear";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Keep Gear Mod (Minecraft 1.20.1 Fabric)...");

        // Подписываемся на клонирование игрока (рестор при смерти)
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            // Only death copies are handled here. When alive is true, nothing is restored by this
            // handler.
            if (!alive) {
                // Игрок умер. Забираем инвентарь
                class_1661 oldInv = oldPlayer.method_31548();
                class_1661 newInv = newPlayer.method_31548();

                // 1. Оставляем весь Hotbar (первые 9 слотов: индексы 0-8)
                for (int i = 0; i < 9; i++) {
                    // Main-list indices 0–8 are restored whole; of the rest, only the soulbound
                    // stacks that the drop rule kept.
                    newInv.field_7547.set(i, oldInv.field_7547.get(i).method_7972());
                }
                for (int i = 9; i < oldInv.field_7547.size(); i++) {
                    if (isSoulboundItem(oldInv.field_7547.get(i))) newInv.field_7547.set(i, oldInv.field_7547.get(i).method_7972());
                }

                // 2. Оставляем всю экипировку (броня) - индексы 0-3 в массиве armor
                for (int i = 0; i < 4; i++) {
                    newInv.field_7548.set(i, oldInv.field_7548.get(i).method_7972());
                }

                // 3. Оставляем предмет во второй руке (индекс 0 в массиве offHand)
                if (!oldInv.field_7544.isEmpty()) {
                    newInv.field_7544.set(0, oldInv.field_7544.get(0).method_7972());
                }

                // 4. Восстанавливаем выбранный слот хотбара
                newInv.field_7545 = oldInv.field_7545;

                // Оповещаем игрока
                if (KeepGearConfig.get().notifyPlayerOnRespawn) newPlayer.method_7353(class_2561.method_43470("\ud83d\udee1\ufe0f Death Recovery: ")
                        .method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470("Hotbar, Equipped Spells, Rings & Armor preserved.")
                                .method_27692(class_124.field_1054)), false);

                LOGGER.debug("Restored hotbar, armor, and offhand on respawn for: {}", newPlayer.method_5477().getString());
            }
        });

        LOGGER.info("Keep Gear Mod initialized successfully!");
    }

    /**
     * Универсальная проверка на наличие тега "Soulbound" или типа предмета
     */
    public static boolean isSoulboundItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // 1. Проверяем прямые soulbound NBT теги (для магических книг и других предметов)
        if (stack.method_7985()) {
            class_2487 tag = stack.method_7969();
            if (tag != null) {
                // Soulbound and KeepOnDeath must be true. PrimaryElement and patchouli:book only
                // need to be present, with any value.
                if (tag.method_10577("Soulbound") || tag.method_10577("KeepOnDeath") || 
                    tag.method_10545("PrimaryElement") || tag.method_10545("patchouli:book")) {
                    return true;
                }
            }
        }

        // 2. Этот предмет никогда не защищаем
        if (stack.method_31574(class_1802.field_8276)) return false;

        // 3. По ID предмета мода
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // All checks below use the lower-cased path. The "string" exclusion must come before the
        // ring tests, because "string" contains "ring".
        String itemId = id.method_12832().toLowerCase();

        // Пропускаем всё, что в названии содержит "string"
        if (itemId.contains("string")) return false;

        // Любые предметы мода, являющиеся кольцами, кулонами, заклинаниями, магическими кристаллами
        String namespace = id.method_12836().toLowerCase();
        // This is a substring match, so any namespace containing these words qualifies. The final
        // fallback below already matches ring, rune, amulet and talisman from any namespace.
        if (namespace.contains("dalsavik") || namespace.contains("temp_spell") || namespace.contains("patchouli")) {
            if (itemId.contains("spell") || itemId.contains("gem") || itemId.contains("ring") || 
                itemId.contains("amulet") || itemId.contains("necklace") || itemId.contains("pendant") ||
                itemId.contains("talisman") || itemId.contains("trinket") || itemId.contains("rune") || itemId.contains("guide")) {
                return true;
            }
        }

        // Предметы из любых модов, опознаваемые по пути ID
        return itemId.contains("spell_gem") || itemId.contains("synthesized_spell") || itemId.contains("ancient_guide") ||
               itemId.contains("guide_book") || itemId.startsWith("rune_") || itemId.contains("rune") || itemId.contains("ring") || 
               itemId.contains("amulet") || itemId.contains("talisman");
    }

    public static class_2960 id(String path) {
        // Builds an identifier in the keep_gear namespace.
        return new class_2960(MOD_ID, path);
    }
}
