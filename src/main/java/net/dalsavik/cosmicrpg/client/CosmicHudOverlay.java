/*
 * Draws a custom HUD each frame from one callback: a framed hotbar holding the nine
 * spell-inventory slots, an XP bar with the level number, a health bar, one resource bar (rage,
 * energy or mana), armor and breath readouts, and a draw or cast gauge while an item is in use.
 * Every value is read fresh on each call from the client player, the synced "dalsavik_magic" and
 * "dalsavik_rpg" compounds and the magic config, and nothing is kept between frames. All positions
 * are offsets from the screen's horizontal center and bottom edge. Drawing order matters only
 * where shapes overlap: fills go over backgrounds, and reserved segments go over fills.
 */
package net.dalsavik.cosmicrpg.client;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.client.AdventureMagicClient;
import net.dalsavik.ancientmagic.client.SpellTargetingManager;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Holds no fields, so nothing carries over from one frame to the next and each render depends only
 * on current client state.
 */
@Environment(EnvType.CLIENT)
public class CosmicHudOverlay implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();

        // Hide when: no player, F1 mode, spectator, or in a starship
        if (client.field_1724 == null) return;
        if (client.field_1690.field_1842) return;
        if (client.field_1724.method_7325()) return;
        // Matches on the vehicle's simple class name, so any ridden entity whose class name
        // contains "Starship" hides the whole HUD, whatever package it is in.
        if (client.field_1724.method_5854() != null
                && client.field_1724.method_5854().getClass().getSimpleName().contains("Starship")) return;

        class_327 tr = client.field_1772;
        int screenW = context.method_51421();
        int screenH = context.method_51443();
        int centerX = screenW / 2;
        // Every vertical position below is measured upward from this bottom edge, so the layout
        // stays pinned to the bottom of the screen at any GUI scale.
        int bottom  = screenH;

        // ── Player data ────────────────────────────────────────────────────────
        float currentHp  = client.field_1724.method_6032();
        float maxHp      = client.field_1724.method_6063();
        float absorption = client.field_1724.method_6067();

        int   maxManaBase    = AncientMagicConfig.get().baseMaxMana;
        PlayerDataCompound magicData = ClientPlayerData.get("dalsavik_magic");
        // Missing keys fall back to full mana at the configured base, full energy (100) and zero
        // rage, so a compound that has not synced yet still draws sensible bars.
        float currentMana    = magicData.getFloat("current_mana",   maxManaBase);
        float currentEnergy  = magicData.getFloat("current_energy", 100);
        float currentRage    = magicData.getFloat("current_rage",   0);

        double mAttrVal = AdventureAttributes.getValue(client.field_1724, AdventureAttributes.MAX_MANA, 0);
        // Adds the attribute bonus to the configured base and floors the result at 20. With a base
        // of 100 and an attribute of -90 the sum is 10, which becomes 20. The floor also means the
        // mana division further down never divides by zero.
        int effectiveMaxMana = Math.max(20, maxManaBase + (int) mAttrVal);
        // Caps the synced mana at the effective maximum, so a lowered attribute cannot push the
        // bar or the text past full.
        currentMana = Math.min(effectiveMaxMana, currentMana);

        boolean hasRed    = magicData.getBoolean("has_red_slotted",   false);
        boolean hasGreen  = magicData.getBoolean("has_green_slotted", false);
        int     resEnergy = magicData.getInt("reserved_energy", 0);
        int     resMana   = magicData.getInt("reserved_mana",   0);

        PlayerDataCompound rpgData = ClientPlayerData.get("dalsavik_rpg");
        int level     = rpgData.getInt("level",       1);
        int currentXp = rpgData.getInt("current_xp",  0);
        // Flooring at 1 keeps the XP ratio from dividing by zero when the server sends a max of 0.
        int maxXp     = Math.max(1, rpgData.getInt("max_xp", 100));

        // ── DESIGN CONSTANTS ───────────────────────────────────────────────────
        int HP_W  = 81;   // HP bar width
        int RES_W = 81;   // Resource bar width — same
        // The HP bar runs from center-91 to center-10 and the resource bar from center+10 to
        // center+91. Both outer edges line up with the 182-wide hotbar, and the 20-pixel gap
        // between the bars holds the level number.
        int LEFT  = centerX - 91;   // Left edge of HP + armor
        int RIGHT = centerX + 10;   // Left edge of resource bar

        // ── 1. HOTBAR GLASS SLAB ──────────────────────────────────────────────────
        int hotbarX = centerX - 91;
        // The slab covers bottom-44 to bottom-22, with the XP bar stacked just above it.
        int hotbarY = bottom - 44;
        int hotbarW = 182;
        int hotbarH = 22;

        // method_25294 is always passed two corner points, while method_49601 is passed a position
        // plus a width and height. Mixing the two conventions when editing these calls shifts or
        // stretches the shapes.
        context.method_25294(hotbarX - 1, hotbarY - 1, hotbarX + hotbarW + 1, hotbarY + hotbarH + 1, 0xDD081119);
        context.method_49601(hotbarX - 1, hotbarY - 1, hotbarW + 2, hotbarH + 2, 0x8800E5FF);
        SciFiRenderUtils.drawTechCorners(context, hotbarX - 1, hotbarY - 1, hotbarW + 2, hotbarH + 2, 0xFF00E5FF);

        // ── 2. HOTBAR SPELL SLOTS ─────────────────────────────────────────────────
        for (int i = 0; i < 9; i++) {
            // Frames are 18 wide on a 20-pixel pitch starting 2 pixels in, so the ninth frame ends
            // at offset 2 + 8*20 + 18 = 180, inside the 182-wide slab.
            int slotFrameX = hotbarX + 2 + i * 20;
            int slotFrameY = hotbarY + 2;
            context.method_25294(slotFrameX, slotFrameY, slotFrameX + 18, slotFrameY + 18, 0x550A1926);
            context.method_49601(slotFrameX, slotFrameY, 18, 18, 0x33455A64);
        }

        SpellInventory spellInv = PlayerSpellManager.getInventory(client.field_1724);
        for (int i = 0; i < 9; i++) {
            // Items sit 1 pixel inside their 18-pixel frames, leaving a 16-pixel area that the
            // cooldown shade below also uses.
            int slotX = hotbarX + 3 + i * 20;
            int slotY = hotbarY + 3;

            class_1799 stack = spellInv.method_5438(i);
            if (!stack.method_7960()) {
                context.method_51427(stack, slotX, slotY);
                context.method_51431(tr, stack, slotX, slotY);

                if (PlayerSpellManager.isSlotCoolingDown(client.field_1724, i, stack)) {
                    float cd  = PlayerSpellManager.getSlotCooldownProgress(client.field_1724, i, stack, tickDelta);
                    // The shade grows upward from the slot's bottom edge and is rounded up. For
                    // example, progress 0.3 gives ceil(4.8) = 5 pixels, so any nonzero progress
                    // shades at least one row.
                    int cdH   = (int) Math.ceil(cd * 16);
                    context.method_25294(slotX, slotY + 16 - cdH, slotX + 16, slotY + 16, 0x99000000);
                }
            }

            String keyLabel;
            // Uses the text of the bound key for that slot. It falls back to the slot number when
            // the key array is shorter than nine or the entry is null.
            if (i < AdventureMagicClient.KEY_SPELLS.length && AdventureMagicClient.KEY_SPELLS[i] != null) {
                keyLabel = AdventureMagicClient.KEY_SPELLS[i].method_16007().getString().toUpperCase();
            } else {
                keyLabel = String.valueOf(i + 1);
            }
            // Labels are cut to two characters so they fit in the slot corner. A label "KEY" would
            // show as "KE".
            if (keyLabel.length() > 2) keyLabel = keyLabel.substring(0, 2);
            context.method_27535(tr, class_2561.method_43470(keyLabel), slotX + 1, slotY + 1, 0x88CBD5E1);

            if (SpellTargetingManager.isTargeting(i)) {
                // The sine swings pulse between 0.3 and 1.0, with a full cycle of about 754 ms (2π
                // × 120). That gives an alpha between about 76 and 255.
                float pulse    = 0.65f + 0.35f * (float) Math.sin(System.currentTimeMillis() / 120.0);
                int   alpha    = (int)(pulse * 255) & 0xFF;
                // Puts the pulsing alpha in the top byte and keeps the color bits fixed, so only
                // the opacity of the highlight changes.
                int   pulseCol = (alpha << 24) | 0x00E5FF;
                context.method_49601(slotX - 1, slotY - 1, 18, 18, pulseCol);
                // A fixed low-alpha fill tints the targeted slot under the pulsing border.
                context.method_25294(slotX - 1, slotY - 1, slotX + 17, slotY + 17, (0x44 << 24) | 0x00E5FF);
            }
        }

        // ── 3. XP BAR ────────────────────────────────────────────────────────────
        int xpX = centerX - 91, xpY = bottom - 51;
        int xpW = 182,          xpH = 5;

        // Clamping keeps the fill inside the bar when current XP exceeds max XP or is negative.
        float xpPct = class_3532.method_15363((float) currentXp / maxXp, 0f, 1f);
        SciFiRenderUtils.drawProgressBar(context, xpX, xpY, xpW, xpH, xpPct, 0xFF059669, 0xDD081119);

        String lvlStr = String.valueOf(level);
        int    lvlW   = tr.method_1727(lvlStr);
        // The level sits on the same row as the HP and resource bars, centered in the gap between
        // them.
        context.method_27535(tr, class_2561.method_43470(lvlStr).method_27692(class_124.field_1054),
                centerX - lvlW / 2, bottom - 61, 0x80FF20);

        // ── 4. HP BAR ────────────────────────────────────────────────────────────
        int hpX = LEFT, hpY = bottom - 61;
        int barW = HP_W, barH = 9;

        // Border color: amber when absorption active, dim grey otherwise
        int hpBorderColor = (absorption > 0) ? 0xFFF59E0B : 0x88455A64;
        context.method_25294(hpX, hpY, hpX + barW, hpY + barH, 0xDD081119);
        context.method_49601(hpX, hpY, barW, barH, hpBorderColor);

        // Fill color: red by default, green when poisoned, purple when withering
        int hpColor  = 0xFFDC2626;
        int hpShine  = 0xFFEF4444;
        // The first matching effect wins, so when both effects are active the first branch's
        // colors are used.
        if (client.field_1724.method_6059(class_1294.field_5899)) {
            hpColor = 0xFF059669; hpShine = 0xFF10B981;
        } else if (client.field_1724.method_6059(class_1294.field_5920)) {
            hpColor = 0xFF581C87; hpShine = 0xFF9333EA;
        }

        // Clamping handles health above max or a zero max (NaN clamps to 0 in this helper only if
        // it compares false; the fill check below then skips drawing).
        float hpPct  = class_3532.method_15363(currentHp / maxHp, 0f, 1f);
        // The fill spans the 79-pixel interior inside the 1-pixel border. At 15 of 20 HP it is
        // round(79 × 0.75) = 59 pixels.
        int   hpFillW = Math.round((barW - 2) * hpPct);
        if (hpFillW > 0) {
            context.method_25294(hpX + 1, hpY + 1, hpX + 1 + hpFillW, hpY + barH - 1, hpColor);
            context.method_25294(hpX + 1, hpY + 1, hpX + 1 + hpFillW, hpY + 2, hpShine);
            // Brightens the last column of the fill to mark where it ends.
            context.method_25294(hpX + hpFillW, hpY + 1, hpX + 1 + hpFillW, hpY + barH - 1, 0xFFFFFFFF);
        }

        // Rounding up means a player at 0.4 HP reads 1 rather than 0 while still alive.
        String hpStr   = (int) Math.ceil(currentHp) + " / " + (int) Math.ceil(maxHp);
        int    hpTextW = tr.method_1727(hpStr);
        context.method_27535(tr, class_2561.method_43470(hpStr).method_27692(class_124.field_1068),
                hpX + (barW - hpTextW) / 2, hpY + 1, 0xFFFFFF);

        // ── 5. RESOURCE BAR ────────────────────────────────────────────────────────
        // The resource shown is picked from the main-hand weapon first, then a shield
        // in the off hand, then a single slotted red/green sprite, then the dominant
        // armor archetype. Anything else shows mana.
        int resX = RIGHT, resY = bottom - 61;
        int rBarW = RES_W;

        String resourceMode = null;

        class_1799 mainStack = client.field_1724.method_6047();
        WeaponType mainWt = WeaponType.fromItemStack(mainStack);
        // A null type means the main-hand item is not a known weapon, and the fallbacks below
        // decide.
        if (mainWt != null) {
            switch (mainWt) {
                case BATTLEAXE:
                case GREATAXE:
                case WARHAMMER:
                case MACE:
                case SCYTHE:
                case SHIELD:
                    resourceMode = "RAGE";
                    break;
                case DAGGER:
                case BOW:
                case CROSSBOW:
                case GUN:
                case SPEAR:
                case HALBERD:
                case GAUNTLET:
                    resourceMode = "ENERGY";
                    break;
                case STAFF:
                case SCEPTER:
                case WAND:
                case TOME:
                case SWORD:
                    resourceMode = "MANA";
                    break;
                // Unlisted weapon types leave the mode null so the off hand, sprites and armor can
                // still pick it.
                default:
                    break;
            }
        }

        // A shield in the off hand means rage when the main hand decided nothing.
        if (resourceMode == null) {
            class_1799 offStack = client.field_1724.method_6079();
            WeaponType offWt = WeaponType.fromItemStack(offStack);
            if (offWt == WeaponType.SHIELD) {
                resourceMode = "RAGE";
            }
        }

        // Exactly one slotted sprite color picks rage or energy.
        if (resourceMode == null) {
            // Having both colors slotted, or neither, leaves the choice to armor.
            if (hasRed && !hasGreen) resourceMode = "RAGE";
            else if (hasGreen && !hasRed) resourceMode = "ENERGY";
        }

        // Armor archetype is the final fallback before mana.
        ArmorArchetype dominantArmor = GearMasteryManager.getDominantArmorArchetype(client.field_1724);
        if (resourceMode == null) {
            if (dominantArmor == ArmorArchetype.PLATE) {
                resourceMode = "RAGE";
            } else if (dominantArmor == ArmorArchetype.LEATHER) {
                resourceMode = "ENERGY";
            } else {
                resourceMode = "MANA";
            }
        }

        if ("RAGE".equals(resourceMode)) {
            context.method_25294(resX, resY, resX + rBarW, resY + barH, 0xDD081119);
            context.method_49601(resX, resY, rBarW, barH, 0x88FF5252);
            // Rage is always shown against a fixed maximum of 100, unlike mana.
            float ragePct = class_3532.method_15363(currentRage / 100.0f, 0f, 1f);
            int   rageFillW = Math.round((rBarW - 2) * ragePct);
            if (rageFillW > 0) {
                context.method_25294(resX + 1, resY + 1, resX + 1 + rageFillW, resY + barH - 1, 0xFFB91C1C);
                context.method_25294(resX + 1, resY + 1, resX + 1 + rageFillW, resY + 2, 0xFFF87171);
                context.method_25294(resX + rageFillW, resY + 1, resX + 1 + rageFillW, resY + barH - 1, 0xFFFFFFFF);
            }
            // Rage is truncated toward zero here, while the HP text rounds up.
            String rageStr = (int) currentRage + " / 100";
            int rW = tr.method_1727(rageStr);
            context.method_27535(tr, class_2561.method_43470(rageStr).method_27692(class_124.field_1068), resX + (rBarW - rW) / 2, resY + 1, 0xFFFFFF);
        } else if ("ENERGY".equals(resourceMode)) {
            context.method_25294(resX, resY, resX + rBarW, resY + barH, 0xDD081119);
            context.method_49601(resX, resY, rBarW, barH, 0x8800E676);
            float energyPct = class_3532.method_15363(currentEnergy / 100.0f, 0f, 1f);
            int   energyFillW = Math.round((rBarW - 2) * energyPct);
            if (energyFillW > 0) {
                context.method_25294(resX + 1, resY + 1, resX + 1 + energyFillW, resY + barH - 1, 0xFF059669);
                context.method_25294(resX + 1, resY + 1, resX + 1 + energyFillW, resY + 2, 0xFF34D399);
                context.method_25294(resX + energyFillW, resY + 1, resX + 1 + energyFillW, resY + barH - 1, 0xFFFFFFFF);
            }
            // Reserved energy is drawn from the right edge inward, on top of the regular fill.
            if (resEnergy > 0) {
                float resPct = class_3532.method_15363(resEnergy / 100.0f, 0f, 1f);
                int   resFillW = Math.round((rBarW - 2) * resPct);
                if (resFillW > 0) {
                    // With 25 reserved the segment is round(79 × 0.25) = 20 pixels wide, running
                    // from resX+60 to resX+80 just inside the right border.
                    int resStartX = resX + rBarW - 1 - resFillW;
                    context.method_25294(resStartX, resY + 1, resX + rBarW - 1, resY + barH - 1, 0xCC4C1D95);
                    context.method_25294(resStartX, resY + 1, resX + rBarW - 1, resY + 2, 0xFF7C3AED);
                }
            }
            // §5 is a legacy formatting code that recolors the bracketed reserve amount within the
            // same string.
            String energyStr = resEnergy > 0 ? (int) currentEnergy + " / 100 §5[" + resEnergy + "]" : (int) currentEnergy + " / 100";
            int eW = tr.method_1727(energyStr);
            context.method_27535(tr, class_2561.method_43470(energyStr).method_27692(class_124.field_1068), resX + (rBarW - eW) / 2, resY + 1, 0xFFFFFF);
        } else {
            // MANA
            context.method_25294(resX, resY, resX + rBarW, resY + barH, 0xDD081119);
            context.method_49601(resX, resY, rBarW, barH, 0x8800E5FF);
            // Mana is measured against the attribute-adjusted maximum, which is at least 20.
            float manaPct = class_3532.method_15363(currentMana / effectiveMaxMana, 0f, 1f);
            int   manaFillW = Math.round((rBarW - 2) * manaPct);
            if (manaFillW > 0) {
                context.method_25294(resX + 1, resY + 1, resX + 1 + manaFillW, resY + barH - 1, 0xFF0284C7);
                context.method_25294(resX + 1, resY + 1, resX + 1 + manaFillW, resY + 2, 0xFF38BDF8);
                context.method_25294(resX + manaFillW, resY + 1, resX + 1 + manaFillW, resY + barH - 1, 0xFFFFFFFF);
            }
            if (resMana > 0) {
                // The reserve uses the same adjusted maximum, so it lines up with the fill scale.
                float resPct = class_3532.method_15363((float) resMana / effectiveMaxMana, 0f, 1f);
                int   resFillW = Math.round((rBarW - 2) * resPct);
                if (resFillW > 0) {
                    int resStartX = resX + rBarW - 1 - resFillW;
                    context.method_25294(resStartX, resY + 1, resX + rBarW - 1, resY + barH - 1, 0xCC4C1D95);
                    context.method_25294(resStartX, resY + 1, resX + rBarW - 1, resY + 2, 0xFF7C3AED);
                }
            }
            String manaStr = resMana > 0 ? (int) currentMana + " / " + effectiveMaxMana + " §5[" + resMana + "]" : (int) currentMana + " / " + effectiveMaxMana;
            int manaTextW = tr.method_1727(manaStr);
            context.method_27535(tr, class_2561.method_43470(manaStr).method_27692(class_124.field_1068), resX + (rBarW - manaTextW) / 2, resY + 1, 0xFFFFFF);
        }

        // ── 6. ARMOR ─────────────────────────────────────────────────────────────
        int armor = client.field_1724.method_6096();
        // The armor number appears only when armor is positive, printed above the HP bar's left
        // edge.
        if (armor > 0) {
            int armorY = bottom - 72;
            String armorStr = String.valueOf(armor);
            context.method_27535(tr, class_2561.method_43470(armorStr).method_27692(class_124.field_1080), hpX, armorY, 0xE2E8F0);
        }

        // ── 7. BREATH ────────────────────────────────────────────────────────────
        int air    = client.field_1724.method_5669();
        int maxAir = client.field_1724.method_5748();

        // Breath shows only while air is below its maximum, right-aligned to the resource bar's
        // right edge on the same row as the armor number.
        if (air < maxAir) {
            int airY   = bottom - 72;
            // Air counts ticks at 20 per second, and the floor at 0 keeps negative air from
            // showing a minus sign. For example, 150 ticks reads "7s".
            int airSec = Math.max(0, air / 20);
            String airStr = airSec + "s";
            int aW = tr.method_1727(airStr);
            context.method_27535(tr, class_2561.method_43470(airStr).method_27692(class_124.field_1075), resX + rBarW - aW, airY, 0x38BDF8);
        }

        // ── 8. USE PROGRESS (Bow/Crossbow draw, spell casting) ───────────────────
        if (client.field_1724.method_6115()) {
            class_1799 activeStack = client.field_1724.method_6030();

            // 1. Vanilla Ranged Weapons
            if (activeStack.method_7909() instanceof class_1753 || activeStack.method_7909() instanceof class_1764) {
                int useTicks = client.field_1724.method_6048();
                float pullProgress;
                if (activeStack.method_7909() instanceof class_1764) {
                    // Crossbow progress divides ticks held by that stack's pull time and is
                    // clamped. Bow progress comes from the bow's own pull curve.
                    pullProgress = class_3532.method_15363((float) useTicks / class_1764.method_7775(activeStack), 0f, 1f);
                } else {
                    pullProgress = class_1753.method_7722(useTicks);
                }
                int centerY = screenH / 2;
                int gaugeW = 32, gaugeH = 4;
                int gaugeX = centerX - gaugeW / 2, gaugeY = centerY + 12;

                context.method_25294(gaugeX, gaugeY, gaugeX + gaugeW, gaugeY + gaugeH, 0xDD0B0E14);
                // Three tiers share the same thresholds as the fill and shine: full at 1.0, middle
                // from 0.65, low below that.
                int borderColor = (pullProgress >= 1.0f) ? 0xFF10B981 : (pullProgress >= 0.65f) ? 0xFFF59E0B : 0xFF4B5563;
                context.method_49601(gaugeX, gaugeY, gaugeW, gaugeH, borderColor);

                int fillW = Math.round((gaugeW - 2) * class_3532.method_15363(pullProgress, 0f, 1f));
                if (fillW > 0) {
                    int fillColor = (pullProgress >= 1.0f) ? 0xFF10B981
                            : (pullProgress >= 0.65f) ? 0xFFF59E0B : 0xFFEF4444;
                    int shineColor = (pullProgress >= 1.0f) ? 0xFFA7F3D0
                            : (pullProgress >= 0.65f) ? 0xFFFDE68A : 0xFFFCA5A5;
                    context.method_25294(gaugeX + 1, gaugeY + 1, gaugeX + 1 + fillW, gaugeY + gaugeH - 1, fillColor);
                    context.method_25294(gaugeX + 1, gaugeY + 1, gaugeX + 1 + fillW, gaugeY + 2, shineColor);
                }

                // READY appears only at full draw, just under the gauge.
                if (pullProgress >= 1.0f) {
                    String readyStr = "READY";
                    int rW = tr.method_1727(readyStr);
                    context.method_27535(tr, class_2561.method_43470(readyStr).method_27692(class_124.field_1060), centerX - rW / 2, gaugeY + 6, 0x34D399);
                }

            }

            // 2. Spell Casting / Channeling
            else if (activeStack.method_7969() != null && activeStack.method_7969().method_10545("SpellName")) {
                int     useTicks   = client.field_1724.method_6048();
                boolean isChannel  = activeStack.method_7969().method_10577("IsChanneledContinuous");
                String  spellName  = activeStack.method_7969().method_10558("SpellName");
                // A non-empty custom name replaces the stored spell name. An empty one is ignored.
                if (activeStack.method_7969().method_10545("CustomSpellName")
                        && !activeStack.method_7969().method_10558("CustomSpellName").isEmpty()) {
                    spellName = activeStack.method_7969().method_10558("CustomSpellName");
                }

                // Progress assumes a fixed 60-tick cast, so 30 ticks held gives 0.5. Channeled
                // spells invert this, so their bar drains from full to empty.
                float castPct = class_3532.method_15363(useTicks / 60.0f, 0f, 1f);
                if (isChannel) {
                    castPct = 1.0f - castPct;
                }

                int castBarW = 120, castBarH = 6;
                // The cast bar sits at bottom-70, above the HP and resource row, with its label
                // row 9 pixels higher still.
                int castBarX = centerX - castBarW / 2, castBarY = bottom - 70;

                context.method_25294(castBarX - 1, castBarY - 1, castBarX + castBarW + 1, castBarY + castBarH + 1, 0xEE0B0E14);
                context.method_49601(castBarX - 1, castBarY - 1, castBarW + 2, castBarH + 2, isChannel ? 0xFF06B6D4 : 0xFFF59E0B);

                int fillColor  = isChannel ? 0xFF06B6D4 : 0xFFF59E0B;
                int shineColor = isChannel ? 0xFF67E8F9 : 0xFFFDE68A;
                // Truncates, and unlike the other bars it has no 1-pixel inset, so the fill spans
                // the full 120 pixels inside the outer frame.
                int fillWidth  = (int) (castBarW * castPct);
                if (fillWidth > 0) {
                    context.method_25294(castBarX, castBarY, castBarX + fillWidth, castBarY + castBarH, fillColor);
                    context.method_25294(castBarX, castBarY, castBarX + fillWidth, castBarY + 1, shineColor);
                }

                context.method_27535(tr, class_2561.method_43470(spellName).method_27692(class_124.field_1068),
                        castBarX + 2, castBarY - 9, 0xFFFFFF);

                // The timer counts elapsed use time and keeps rising after the bar is clamped at
                // 60 ticks. For example, 50 ticks shows "2.5s".
                float   timeSec = (float) useTicks / 20.0f;
                String  timeStr = String.format("%.1fs", timeSec);
                int     tW      = tr.method_1727(timeStr);
                context.method_27535(tr, class_2561.method_43470(timeStr).method_27692(class_124.field_1075),
                        castBarX + castBarW - tW - 2, castBarY - 9, 0x38BDF8);
            }
        }
    }
}
