/*
 * Draws a compact grid of the local player's status effects in the top-right corner of the screen,
 * then shows a tooltip for whichever icon the mouse is over. renderCompactStatusEffects walks the
 * player's effects in collection order and lays out each one that has a sprite as a framed slot.
 * The frame colour follows the effect's category, the icon blinks as the effect nears its end, and
 * a small duration label sits under it. The hovered effect is remembered during the loop and
 * passed to renderEffectTooltip only after all slots are drawn. The tooltip builds its name,
 * category, duration and description lines from getRomanNumeral and getEffectDescription.
 */
package net.dalsavik.cosmicrpg.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dalsavik.effects.AdventureEffectsMod;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3544;
import net.minecraft.class_4074;
import net.minecraft.class_4081;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class CompactStatusEffectsOverlay {

    /**
     * The sprite is drawn at a 1 px inset, so an 18 px icon fits inside the 20 px slot frame.
     */
    public static final int ICON_SIZE = 18;
    public static final int SLOT_SIZE = 20;
    /**
     * Gap between columns, and the margin from the top and right edges of the screen.
     */
    public static final int PADDING = 4;

    /**
     * Needs a player to be present; it returns without drawing when there is no player or the
     * player has no effects.
     */
    public static void renderCompactStatusEffects(class_332 context, int mouseX, int mouseY) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        Collection<class_1293> effects = client.field_1724.method_6026();
        if (effects.isEmpty()) return;

        class_327 tr = client.field_1772;
        class_4074 spriteManager = client.method_18505();

        int screenW = context.method_51421();
        // For a 320 px wide screen, startX is 314 and startY is 6; slots grow leftward from
        // startX.
        int startX = screenW - PADDING - 2;
        int startY = PADDING + 2;

        // There is no row limit, so a long list of effects keeps adding rows of eight downward.
        int maxIconsPerRow = 8;
        int index = 0;

        class_1293 hoveredInstance = null;
        int hoveredSlotX = 0;
        int hoveredSlotY = 0;

        for (class_1293 instance : effects) {
            // Skipped effects do not advance index, so they leave no empty gap in the grid.
            if (!instance.method_5592()) continue;

            class_1291 effect = instance.method_5579();
            class_1058 sprite = spriteManager.method_18663(effect);

            if (sprite == null) continue;

            // For example, index 9 gives row 1 and col 1.
            int row = index / maxIconsPerRow;
            int col = index % maxIconsPerRow;

            // Each column steps 24 px left. On a 320 px screen, col 0 spans 290 to 310 and col 7
            // starts at 122.
            int slotX = startX - (col + 1) * (SLOT_SIZE + PADDING);
            // Rows are 30 px apart, which leaves 10 px under each 20 px slot for the duration
            // label. Row 1 starts at y 36.
            int slotY = startY + row * (SLOT_SIZE + 10);

            // 1. Check duration for timer pulsing/blinking
            int duration = instance.method_5584();
            float alpha = 1.0f;
            // Only effects with between 1 and 200 ticks left blink. Longer, zero, infinite or
            // negative durations keep full alpha.
            if (duration > 0 && duration <= 200) {
                // Effect is dying out! Blink/flash!
                int flashPhase = duration % 20; // Flashes over a second
                // The absolute sine gives alpha 0.5 at phases 0 and 10 and 1.0 at phase 5. That
                // makes two pulses every 20 ticks, for example 0.5 at 200 ticks left and 1.0 at
                // 195.
                alpha = 0.5f + 0.5f * class_3532.method_15379(class_3532.method_15374(flashPhase * (float) Math.PI / 10f));
            }

            // Backgrounds based on category
            int borderColor;
            // The first branch gets green, the second red, and any other category blue.
            // renderEffectTooltip makes the same split for its badge.
            if (effect.method_18792() == class_4081.field_18271) {
                borderColor = 0xFF10B981; // Emerald green border
            } else if (effect.method_18792() == class_4081.field_18272) {
                borderColor = 0xFFEF4444; // Red border
            } else {
                borderColor = 0xFF38BDF8; // Neutral border
            }

            // Draw translucent dark background
            context.method_25294(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0xDD0B0E14);
            // Draw 1px colored frame outline
            context.method_49601(slotX, slotY, SLOT_SIZE, SLOT_SIZE, borderColor);

            // 2. Render Status Effect Sprite inside slot with custom alpha/flashing
            context.method_51422(1.0f, 1.0f, 1.0f, alpha);
            // Drawn while the tint set just above is active, so only the icon takes the blink
            // alpha.
            context.method_25298(slotX + 1, slotY + 1, 0, ICON_SIZE, ICON_SIZE, sprite);
            // Restores an opaque white tint so the label and later slots are not faded.
            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

            // 3. Render Separate Duration Label text below the icon
            String durStr = "";
            // Infinite or negative durations show "MAX". A duration of exactly 0 leaves the label
            // empty, so nothing is drawn.
            if (instance.method_48559() || duration < 0) {
                durStr = "MAX";
            } else if (duration > 0) {
                // Durations are counted in ticks at 20 per second and truncated. For example, 1250
                // ticks gives 62 s, which shows as "1m", and 900 ticks shows as "45s". Under 20
                // ticks shows "0s".
                int totalSec = duration / 20;
                if (totalSec >= 60) {
                    durStr = (totalSec / 60) + "m";
                } else {
                    durStr = totalSec + "s";
                }
            }

            if (!durStr.isEmpty()) {
                // The push/pop pair keeps the translate and scale local to this label so they do
                // not carry over to the next slot.
                context.method_51448().method_22903();
                context.method_51448().method_46416(slotX + SLOT_SIZE / 2f, slotY + SLOT_SIZE + 1, 0);
                // The label is drawn at 70% size around the slot's horizontal centre. Because the
                // width is measured in unscaled units and offset by half of it, the text stays
                // centred.
                context.method_51448().method_22905(0.7f, 0.7f, 1.0f);
                int durW = tr.method_1727(durStr);
                context.method_27535(tr, class_2561.method_43470(durStr).method_27692(class_124.field_1080), -durW / 2, 0, 0xE2E8F0);
                context.method_51448().method_22909();
            }

            // 4. Capture hover status
            if (mouseX >= slotX && mouseX <= slotX + SLOT_SIZE && mouseY >= slotY && mouseY <= slotY + SLOT_SIZE) {
                // Bounds are inclusive. Slots are 4 px apart, so two slots can never match the
                // same point, and a later match would simply replace an earlier one.
                hoveredInstance = instance;
                hoveredSlotX = slotX;
                hoveredSlotY = slotY;
            }

            index++;
        }

        // 5. Render hover tooltip
        if (hoveredInstance != null) {
            // Drawn after the loop so the tooltip sits above every slot icon.
            renderEffectTooltip(context, tr, hoveredInstance, mouseX, mouseY);
        }
    }

    /**
     * Builds three fixed lines (name, category badge and duration), plus a separator and a
     * description when one exists, and hands them to the context's tooltip renderer at the mouse
     * position.
     */
    private static void renderEffectTooltip(class_332 context, class_327 tr, class_1293 instance, int mouseX, int mouseY) {
        class_1291 effect = instance.method_5579();
        List<class_2561> tooltip = new ArrayList<>();

        // Line 1: Effect name and level
        class_5250 nameText = effect.method_5560().method_27661().method_27692(class_124.field_1065);
        // The level shown is the amplifier plus one, and no numeral is added at level 1. For
        // example, amplifier 2 appends " III".
        if (instance.method_5578() > 0) {
            nameText.method_10852(class_2561.method_43470(" " + getRomanNumeral(instance.method_5578() + 1)).method_27692(class_124.field_1054));
        }
        tooltip.add(nameText);

        // Line 2: Category Badge
        String catStr;
        class_124 catFormat;
        if (effect.method_18792() == class_4081.field_18271) {
            catStr = "[+] Beneficial Buff";
            catFormat = class_124.field_1060;
        } else if (effect.method_18792() == class_4081.field_18272) {
            catStr = "[-] Harmful Debuff";
            catFormat = class_124.field_1061;
        } else {
            catStr = "[=] Neutral Status";
            catFormat = class_124.field_1075;
        }
        tooltip.add(class_2561.method_43470(catStr).method_27692(catFormat));

        // Line 3: Duration Timer
        String durStr = "Permanent";
        // Infinite effects and durations of -1 or below read "Permanent". Anything else, including
        // 0, is formatted from the tick count.
        if (!instance.method_48559() && instance.method_5584() > -1) {
            durStr = class_3544.method_15439(instance.method_5584());
        }
        tooltip.add(class_2561.method_43470("Duration: " + durStr).method_27692(class_124.field_1080));

        // Line 4 & 5: Effect-specific description
        String desc = getEffectDescription(effect, instance.method_5578() + 1);
        // Effects not listed in getEffectDescription get null, so the separator and description
        // lines are left out.
        if (desc != null && !desc.isEmpty()) {
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470(desc).method_27692(class_124.field_1068));
        }

        // Render tooltip
        context.method_51434(tr, tooltip, mouseX, mouseY);
    }

    /**
     * Only 1 to 10 get Roman numerals. For example, 12 comes back as "12".
     */
    private static String getRomanNumeral(int number) {
        return switch (number) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            case 8 -> "VIII";
            case 9 -> "IX";
            case 10 -> "X";
            default -> String.valueOf(number);
        };
    }

    /**
     * Matches the effect by reference, top to bottom, and returns the first match. Only the first
     * group of entries scales with level; for example, level 2 on the first entry gives "+40%
     * Movement Speed". Every other entry is fixed text that ignores level.
     */
    private static String getEffectDescription(class_1291 effect, int level) {
        if (effect == class_1294.field_5904) return "+" + (20 * level) + "% Movement Speed";
        if (effect == class_1294.field_5909) return "-" + (15 * level) + "% Movement Speed";
        if (effect == class_1294.field_5917) return "+" + (20 * level) + "% Attack & Mining Speed";
        if (effect == class_1294.field_5901) return "-" + (30 * level) + "% Attack & Mining Speed";
        if (effect == class_1294.field_5910) return "+" + (3 * level) + " Direct Attack Damage";
        if (effect == class_1294.field_5911) return "-" + (4 * level) + " Attack Damage";
        if (effect == class_1294.field_5924) return "Continuously restores Health points";
        if (effect == class_1294.field_5899) return "Deals Poison damage over time (Non-lethal)";
        if (effect == class_1294.field_5920) return "Deals lethal Wither damage over time";
        if (effect == class_1294.field_5907) return "+" + (20 * level) + "% Damage Reduction";
        if (effect == class_1294.field_5918) return "Complete immunity to Fire & Lava damage";
        if (effect == class_1294.field_5923) return "Unlimited underwater air capacity";
        if (effect == class_1294.field_5905) return "Completely conceals entity from view";
        if (effect == class_1294.field_5925) return "Grants full visibility in dark environments";
        if (effect == class_1294.field_5898) return "Grants +" + (4 * level) + " Absorption Shield Health";
        if (effect == class_1294.field_5926) return "+" + level + " Loot Fortune & Rarity Discovery";

        // Adventure Effects custom descriptions
        if (effect == AdventureEffectsMod.BLEEDING) return "Taking arterial bleed damage over time";
        if (effect == AdventureEffectsMod.FROSTBITE) return "Frozen by cryogenic frost; reduced mobility";
        if (effect == AdventureEffectsMod.TOXIC_VENOM) return "Virulent venom dissolving health points";
        if (effect == AdventureEffectsMod.DARK_FLAME) return "Shadow fire burning through defenses";
        if (effect == AdventureEffectsMod.HOLY_RADIANCE) return "Radiant light healing living and smiting undead";
        if (effect == AdventureEffectsMod.ELECTRO_SHOCK) return "High-voltage electricity zapping periodically";
        if (effect == AdventureEffectsMod.SUNDERED_ARMOR) return "Shattered armor making entity vulnerable";
        if (effect == AdventureEffectsMod.MOLTEN_BURN) return "Molten heat searing flesh";
        if (effect == AdventureEffectsMod.LEECHING_SPORES) return "Parasitic spores draining vitality";
        if (effect == AdventureEffectsMod.VOID_CRUSH) return "Crushing gravitational pull of the void";
        if (effect == AdventureEffectsMod.ZEPHYR_SURGE) return "+35% Movement Speed & +30% Attack Speed";
        if (effect == AdventureEffectsMod.DIAMOND_BASTION) return "+8 Armor, +4 Toughness & Knockback Resistance";
        if (effect == AdventureEffectsMod.ABYSSAL_DECAY) return "Abyssal decay withering entity away";
        if (effect == AdventureEffectsMod.SOLAR_BLINDNESS) return "Blinding sunlight obscuring vision and burning";
        if (effect == AdventureEffectsMod.TEMPORAL_STASIS) return "Time stasis dampening all speed by 60%";

        // Advanced Elemental Effects custom descriptions
        if (effect == AdventureEffectsMod.IGNITED_WRATH) return "+3.0 Attack Damage & +10% Speed in flames";
        if (effect == AdventureEffectsMod.PHOENIX_HEARTH) return "Extinguishes fire into health; ashes heal wounds";
        if (effect == AdventureEffectsMod.CRYO_ARMOR) return "+6.0 Armor & +3.0 Toughness in ice shell";
        if (effect == AdventureEffectsMod.GLACIAL_GRACE) return "+25% Movement Speed & ignores freeze and terrain drag";
        if (effect == AdventureEffectsMod.THUNDER_SURGE) return "+35% Attack Speed & +20% Movement Speed";
        if (effect == AdventureEffectsMod.STATIC_BARRIER) return "+4.0 Armor; electric arcs zap nearby attackers";
        if (effect == AdventureEffectsMod.CLEANSING_TIDE) return "Infinite underwater breathing; purges fire and poisons";
        if (effect == AdventureEffectsMod.RIPTIDE_VIGOR) return "+15% Speed; accelerated regeneration in water/rain";
        if (effect == AdventureEffectsMod.ZEPHYR_FLIGHT) return "Fall damage immunity & soft soaring descent";
        if (effect == AdventureEffectsMod.GALE_SWIFTNESS) return "+40% Movement Speed & +25% Attack Speed";
        if (effect == AdventureEffectsMod.STONE_FORM) return "+10.0 Armor & full Knockback Resistance";
        if (effect == AdventureEffectsMod.TECTONIC_FORTITUDE) return "+4.0 Max Health & +2.0 Toughness on solid ground";
        if (effect == AdventureEffectsMod.VERDANT_VITALITY) return "Continuous floral health & saturation regeneration";
        if (effect == AdventureEffectsMod.DIVINE_AEGIS) return "+4.0 Armor; holy aura smites undead and heals";
        if (effect == AdventureEffectsMod.ASTRAL_WEAVE) return "+15% Movement Speed & cosmic weave phase defense";

        // Dark Advanced Debuffs custom descriptions
        if (effect == AdventureEffectsMod.SANGUINE_RUSH) return "+3.0 Attack Damage, +15% Speed & adrenaline heal";
        if (effect == AdventureEffectsMod.CINDER_BLIGHT) return "Continuous internal fire damage and stamina drain";
        if (effect == AdventureEffectsMod.PERMAFROST_CHILL) return "-35% Speed, -30% Attack Speed & freezing chill";
        if (effect == AdventureEffectsMod.BRITTLE_BONES) return "-6.0 Armor; vulnerable to physical fractures";
        if (effect == AdventureEffectsMod.PARALYTIC_SHOCK) return "Electric seizure freezing movement & dealing shock";
        if (effect == AdventureEffectsMod.MAGNETIC_POLARIZATION) return "-20% Movement Speed from magnetic distortion";
        if (effect == AdventureEffectsMod.WATERLOGGED) return "Flooded lungs; depletes oxygen rapidly even on land";
        if (effect == AdventureEffectsMod.DROWNING_TORMENT) return "-3.0 Attack Damage & benthic drowning pressure";
        if (effect == AdventureEffectsMod.SUFFOCATING_GALE) return "Air vacuum gale stripping breath and dealing damage";
        if (effect == AdventureEffectsMod.WIND_SHEAR) return "-25% Attack Speed & razor air vortex lacerations";
        if (effect == AdventureEffectsMod.PETRIFIED_CURSE) return "-50% Speed & -40% Attack Speed as body hardens";
        if (effect == AdventureEffectsMod.QUICKSAND_SINK) return "-30% Speed & heavy downward mud suction";
        if (effect == AdventureEffectsMod.SPORE_SPASM) return "Parasitic spores causing involuntary muscle spasms";
        if (effect == AdventureEffectsMod.VOID_LEECH) return "Abyssal siphon draining health and nourishment";
        if (effect == AdventureEffectsMod.SOLAR_FLARE_SEARING) return "Radiant combustion dealing double damage on undead";
        if (effect == AdventureEffectsMod.CHRONO_LOCK) return "-60% Speed & -50% Attack Speed in time freeze";
        if (effect == AdventureEffectsMod.HEMORRHAGE) return "Arterial bleed that triples damage when moving";

        // An effect with no entry gets null, and the tooltip then shows no description.
        return null;
    }
}
