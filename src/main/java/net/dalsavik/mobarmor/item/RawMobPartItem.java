/*
 * Models a refinable monster part whose whole identity lives in two stack tags: the unique gear
 * path it targets and a craft stage from 0 to 4. ALL_PARTS is filled once in the static block and
 * is the table of valid targets. normalizeTargetPath checks every stored or requested path against
 * that table and falls back to blazing_reaver_helmet, so getTargetItemPath, getStage and
 * getMetadata always yield usable values. createStack and advanceToStage build fresh stacks with
 * clamped stages and mythic quality tags, and createFinishedUniqueGear turns a part into its
 * registered unique item. The name and tooltip render progress from the stage and from
 * MobPartProfessionHelper's step plan.
 */
package net.dalsavik.mobarmor.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.apuniques.loot.UniqueMobDropManager;
import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.mobarmor.MobArmorMod;
import net.dalsavik.mobarmor.profession.MobPartProfessionHelper;
import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_5251;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Raw monster part that is refined stage by stage into one specific unique gear piece.
 */
public class RawMobPartItem extends class_1792 {

    // NBT Tags for dynamic tracking
    public static final String NBT_TARGET_ITEM = "TargetItemId";
    /**
     * Both keys are written by createStack and read by getTargetItemPath and getStage; renaming
     * either makes existing stacks read as the fallback target or as stage 0.
     */
    public static final String NBT_CRAFT_STAGE = "CraftStage";

    // Mythic Red Glow constant
    public static final int MYTHIC_RED_RGB = 0xFF2255;

    // Logical Milestone Stages
    public static final int STAGE_RAW = 0;
    /**
     * Stages run consecutively from STAGE_RAW (0) to STAGE_AWAKENED (4). createStack and getStage
     * clamp into this range, so a new stage means moving STAGE_AWAKENED and extending both name
     * switches.
     */
    public static final int STAGE_EXTRACTED = 1;
    public static final int STAGE_CURED = 2;
    public static final int STAGE_TEMPERED = 3;
    public static final int STAGE_AWAKENED = 4; // Last stage

    /**
     * Definition blueprint binding a Unique Item to its Origin Organic mobs.
     */
    public record PartMetadata(String targetItemPath, String mobId, String anatomyPartName, String uniqueGearTitle, String gearCategoryLabel) {}

    /**
     * All known parts, keyed by the target item path.
     */
    public static final Map<String, PartMetadata> ALL_PARTS = new LinkedHashMap<>();

    static {
        // ═══════════════════════════════════════════════════════════════════
        // 1. blazing_reaver (Walking Grill)
        // ═══════════════════════════════════════════════════════════════════
        regPart("blazing_reaver_helmet", "blazing_reaver", "Walking Grill's Horned Cranium", "Walking Grill's Lid", "Plate Helmet");
        // Keys must be lowercase and unique. normalizeTargetPath lowercases input before lookup,
        // and a repeated key would replace the earlier entry while keeping its original position
        // in the LinkedHashMap.
        regPart("blazing_reaver_chestplate", "blazing_reaver", "Walking Grill's Magma Ribcage", "Charcoal-Briquette Ribs", "Plate Chestplate");
        regPart("blazing_reaver_leggings", "blazing_reaver", "Walking Grill's Piston Thighs", "Grease-Trap Thighguards", "Plate Leggings");
        regPart("blazing_reaver_boots", "blazing_reaver", "Walking Grill's Cloven Hooves", "Cloven Cinder-Hooves", "Plate Boots");
        regPart("blazing_reaver_axe", "blazing_reaver", "Walking Grill's Cleaver-Bone", "Medium-Rare Spine Cleaver", "Battleaxe");
        regPart("blazing_reaver_gauntlet", "blazing_reaver", "Walking Grill's Molten Forearm", "Five-Finger Branding Iron", "Gauntlet");

        // ═══════════════════════════════════════════════════════════════════
        // 2. bone_vanguard (Calcium Tank)
        // ═══════════════════════════════════════════════════════════════════
        regPart("bone_vanguard_helmet", "bone_vanguard", "Calcium Tank's Crowned Skull", "Calcium Tank's Thick Skull", "Plate Helmet");
        regPart("bone_vanguard_chestplate", "bone_vanguard", "Calcium Tank's Hollow Sternum", "Open-Concept Ribcage", "Plate Chestplate");
        regPart("bone_vanguard_leggings", "bone_vanguard", "Calcium Tank's Ossified Femurs", "Whole-Milk Femur Guards", "Plate Leggings");
        regPart("bone_vanguard_boots", "bone_vanguard", "Calcium Tank's Marrow Shins", "Rattling Shin-Spurs", "Plate Boots");
        regPart("bone_vanguard_lance", "bone_vanguard", "Calcium Tank's Spiral Spine", "Load-Bearing Spinal Cord", "Spear");
        regPart("bone_vanguard_shield", "bone_vanguard", "Calcium Tank's Pelvis-Crest", "Pelvis-Bone Riot Shield", "Tower Shield");

        // ═══════════════════════════════════════════════════════════════════
        // 3. frost_revenant (Freezer Burn)
        // ═══════════════════════════════════════════════════════════════════
        regPart("frost_revenant_helmet", "frost_revenant", "Freezer Burn's Rime-Antlers", "Freezer Burn's Antlers", "Plate Helmet");
        regPart("frost_revenant_chestplate", "frost_revenant", "Freezer Burn's Cryo-Thorax", "Defrosted Chest-Cavity", "Plate Chestplate");
        regPart("frost_revenant_leggings", "frost_revenant", "Freezer Burn's Permafrost Haunches", "Permafrost Haunches", "Plate Leggings");
        regPart("frost_revenant_boots", "frost_revenant", "Freezer Burn's Glacier Talons", "Black-Ice Toe-Claws", "Plate Boots");
        regPart("frost_revenant_club", "frost_revenant", "Freezer Burn's Mammoth-Bone", "Frozen Mammoth Drumstick", "Mace");
        regPart("frost_revenant_gauntlet", "frost_revenant", "Freezer Burn's Iceclaw Fist", "Ice-Scraper Backhand", "Gauntlet");

        // ═══════════════════════════════════════════════════════════════════
        // 4. dread_knight (Edgelord)
        // ═══════════════════════════════════════════════════════════════════
        regPart("dread_knight_helmet", "dread_knight", "Edgelord's Abyssal Jaw", "Edgelord's Jawline", "Plate Helmet");
        regPart("dread_knight_chestplate", "dread_knight", "Edgelord's Shadow Pauldrons", "Spiked Shoulder-Pads of Doom", "Plate Chestplate");
        regPart("dread_knight_leggings", "dread_knight", "Edgelord's Soulbound Tassets", "Brooding Crypt-Greaves", "Plate Leggings");
        regPart("dread_knight_boots", "dread_knight", "Edgelord's Ironclad Sabatons", "Heavy-Metal Sabatons", "Plate Boots");
        regPart("dread_knight_greatsword", "dread_knight", "Edgelord's Runed Broad-Core", "Overcompensating Greatsword", "Greatsword");

        // ═══════════════════════════════════════════════════════════════════
        // 5. ancient_golem (Lawn Ornament)
        // ═══════════════════════════════════════════════════════════════════
        regPart("ancient_golem_helmet", "ancient_golem", "Lawn Ornament's Monolith Capstone", "Lawn Ornament's Birdbath", "Plate Helmet");
        regPart("ancient_golem_chestplate", "ancient_golem", "Lawn Ornament's Runic Keystone", "Two-Ton Patio Slab", "Plate Chestplate");
        regPart("ancient_golem_leggings", "ancient_golem", "Lawn Ornament's Tectonic Pillars", "Mossy Retaining-Wall Legs", "Plate Leggings");
        regPart("ancient_golem_boots", "ancient_golem", "Lawn Ornament's Bedrock Pedestals", "Poured-Concrete Footings", "Plate Boots");
        regPart("ancient_golem_gauntlet", "ancient_golem", "Lawn Ornament's Boulder-Fist", "Landscaping Boulder Fist", "Gauntlet");

        // ═══════════════════════════════════════════════════════════════════
        // 6. aegis_warden (Walking Door)
        // ═══════════════════════════════════════════════════════════════════
        regPart("aegis_warden_helmet", "aegis_warden", "Walking Door's Sanctum Crest", "Walking Door's Peephole", "Plate Helmet");
        regPart("aegis_warden_chestplate", "aegis_warden", "Walking Door's Gilded Core", "Deadbolted Brass Chestplate", "Plate Chestplate");
        regPart("aegis_warden_leggings", "aegis_warden", "Walking Door's Citadel Cuisses", "Heavy-Duty Hinge Greaves", "Plate Leggings");
        regPart("aegis_warden_boots", "aegis_warden", "Walking Door's Anchored Greaves", "Rubber-Doorstop Sabatons", "Plate Boots");
        regPart("aegis_warden_warhammer", "aegis_warden", "Walking Door's Gavel-Head", "The Knock-Knock Hammer", "Warhammer");
        regPart("aegis_warden_shield", "aegis_warden", "Walking Door's Door-Slab", "Literal Bank-Vault Door", "Tower Shield");

        // ═══════════════════════════════════════════════════════════════════
        // 7. ash_demon (Soot Gremlin)
        // ═══════════════════════════════════════════════════════════════════
        regPart("ash_demon_helmet", "ash_demon", "Soot Gremlin's Sulfur Horn-Crown", "Soot Gremlin's Chimney-Horns", "Leather Helmet");
        // gearCategoryLabel is display text only: it appears in the tooltip's Forges Unique line
        // and drives nothing else in this class.
        regPart("ash_demon_chestplate", "ash_demon", "Soot Gremlin's Winged Cinder-Hide", "Secondhand-Smoke Hide", "Leather Chestplate");
        regPart("ash_demon_leggings", "ash_demon", "Soot Gremlin's Brimstone Sinew", "Charred Sinew Chaps", "Leather Leggings");
        regPart("ash_demon_boots", "ash_demon", "Soot Gremlin's Cloven Ash-Talons", "Ash-Tracking Hooves", "Leather Boots");
        regPart("ash_demon_armblade", "ash_demon", "Soot Gremlin's Serrated Wrist-Katar", "Rusty Box-Cutter Katar", "Gauntlet");

        // ═══════════════════════════════════════════════════════════════════
        // 8. void_arbiter (Void Judge)
        // ═══════════════════════════════════════════════════════════════════
        regPart("void_arbiter_helmet", "void_arbiter", "Void Judge's Singularity Halo", "Void Judge's Powdered Wig", "Cloth Helmet");
        regPart("void_arbiter_chestplate", "void_arbiter", "Void Judge's Rift-Carapace", "Subpoena-Proof Carapace", "Cloth Chestplate");
        regPart("void_arbiter_leggings", "void_arbiter", "Void Judge's Ender-Tendons", "Contempt-of-Court Greaves", "Cloth Leggings");
        regPart("void_arbiter_boots", "void_arbiter", "Void Judge's Rift-Strider Shins", "Bailiff-Dodging Striders", "Cloth Boots");
        regPart("void_arbiter_blade", "void_arbiter", "Void Judge's Phase-Edge Shard", "The Ban-Hammer Blade", "Sword");
        regPart("void_arbiter_gauntlet", "void_arbiter", "Void Judge's Warp-Talon Claw", "Long-Arm-of-the-Law Claw", "Gauntlet");
    }

    /**
     * targetPath serves as both the map key and the record's targetItemPath, so the two can never
     * differ.
     */
    private static void regPart(String targetPath, String mobId, String anatomyName, String uniqueTitle, String category) {
        ALL_PARTS.put(targetPath, new PartMetadata(targetPath, mobId, anatomyName, uniqueTitle, category));
    }

    public RawMobPartItem(class_1792.class_1793 settings) {
        super(settings.method_7894(class_1814.field_8904));
    }

    // --- Utility & NBT Handlers ---

    /**
     * Construct a properly wired Raw Mob Part referencing its target Unique Gear.
     */
    public static class_1799 createStack(String targetItemPath, int stage) {
        class_1799 stack = new class_1799(MobArmorMod.RAW_MOB_PART);
        class_2487 nbt = stack.method_7948();

        // The path is normalized before storing, so an unknown target such as dragon_helmet is
        // stored as blazing_reaver_helmet.
        String clean = normalizeTargetPath(targetItemPath);
        nbt.method_10582(NBT_TARGET_ITEM, clean);
        // The stage is clamped to 0..4: a requested 7 gives min(4, 7) = 4, and -2 gives max(0, -2)
        // = 0.
        nbt.method_10569(NBT_CRAFT_STAGE, Math.max(STAGE_RAW, Math.min(STAGE_AWAKENED, stage)));

        // Mark raw parts as mythic quality
        nbt.method_10582("AffixQuality", "MYTHIC");
        // Quality is stored three ways, as two string tags and the integer 5, all at the same
        // mythic level.
        nbt.method_10582("GearQuality", "MYTHIC");
        nbt.method_10569("Quality", 5);

        return stack;
    }

    public static String getTargetItemPath(class_1799 stack) {
        // Every guard must pass before the tag is read. A null stack, a stack without tags, a
        // missing key or a blank stored value all return the fallback. A stored value is
        // normalized again, so a prefixed or unlisted path also resolves to a listed key.
        if (stack != null && stack.method_7985() && stack.method_7969() != null
                && stack.method_7969().method_10545(NBT_TARGET_ITEM)) {
            String s = stack.method_7969().method_10558(NBT_TARGET_ITEM);
            if (!s.isBlank()) return normalizeTargetPath(s);
        }
        // This fallback must stay equal to an ALL_PARTS key and to the fallbacks in
        // normalizeTargetPath and getMetadata.
        return "blazing_reaver_helmet"; // Fallback
    }

    public static int getStage(class_1799 stack) {
        if (stack != null && stack.method_7985() && stack.method_7969() != null
                && stack.method_7969().method_10545(NBT_CRAFT_STAGE)) {
            // A stored stage outside 0..4 is clamped on read, so 9 reads as 4; a missing tag reads
            // as STAGE_RAW.
            return Math.max(STAGE_RAW, Math.min(STAGE_AWAKENED, stack.method_7969().method_10550(NBT_CRAFT_STAGE)));
        }
        return STAGE_RAW;
    }

    /**
     * Creates a fresh part stack for the same target at the given stage.
     */
    public static class_1799 advanceToStage(class_1799 inputPart, int newStage) {
        // The result is a new stack from createStack, so only the target, stage and quality tags
        // are present on it. Any other tag data on inputPart is dropped, and newStage is clamped
        // like any other stage.
        String target = getTargetItemPath(inputPart);
        return createStack(target, newStage);
    }

    // Alias of advanceToStage
    public static class_1799 advanceStage(class_1799 inputPart, int newStage) {
        return advanceToStage(inputPart, newStage);
    }

    // --- Stage Advancement Logic ---

    public static class_1799 createFinishedUniqueGear(class_1799 partStack) {
        // Delegates with a random source created by class_5819.method_43047() on each call.
        return createFinishedUniqueGear(partStack, class_5819.method_43047());
    }

    /**
     * Builds the pre-rolled unique item this part refines into.
     */
    public static class_1799 createFinishedUniqueGear(class_1799 partStack, class_5819 random) {
        String targetPath = getTargetItemPath(partStack);
        // Targets are looked up as mobarmor:<path>, so bone_vanguard_lance becomes
        // mobarmor:bone_vanguard_lance; each ALL_PARTS key must match a registered item path in
        // that namespace.
        class_2960 itemId = new class_2960("mobarmor", targetPath);
        class_1792 targetItem = class_7923.field_41178.method_10223(itemId);

        // The path is already a listed key at this point, so this branch covers a listed key whose
        // lookup comes back null or as class_1802.field_8162.
        if (targetItem == null || targetItem == class_1802.field_8162) {
            // Fall back to the first set's helmet
            targetItem = MobArmorMod.DEDICATED_SETS.get("blazing_reaver").get(class_1738.class_8051.field_41934);
        }

        // The stack is pre-rolled first and then given quality 5 afterwards, so the fixed quality
        // is written on top of whatever the roll produced.
        class_1799 fresh = UniqueMobDropManager.createPreRolledUniqueStack(targetItem, null, random);

        // Force quality 5 (mythic)
        QualityHelper.setQuality(fresh, 5);
        return fresh;
    }

    public static PartMetadata getMetadata(class_1799 stack) {
        // getTargetItemPath only returns listed keys, so the fallback lookup below matters only if
        // ALL_PARTS lacks that entry; either way, blazing_reaver_helmet metadata is the default.
        String path = getTargetItemPath(stack);
        PartMetadata meta = ALL_PARTS.get(path);
        return meta != null ? meta : ALL_PARTS.get("blazing_reaver_helmet");
    }

    private static String normalizeTargetPath(String path) {
        // The path is trimmed, lowercased and stripped of everything up to the first colon, and
        // only a listed key is accepted. For example, " MobArmor:Bone_Vanguard_Lance " becomes
        // "mobarmor:bone_vanguard_lance", then "bone_vanguard_lance", which is listed;
        // "dragon_helmet" and null both give blazing_reaver_helmet.
        if (path == null || path.isBlank()) return "blazing_reaver_helmet";
        String clean = path.trim().toLowerCase();
        if (clean.contains(":")) {
            clean = clean.substring(clean.indexOf(':') + 1);
        }
        return ALL_PARTS.containsKey(clean) ? clean : "blazing_reaver_helmet";
    }

    // --- UI Style & Tooltip ---

    @Override
    public class_2561 method_7864(class_1799 stack) {
        PartMetadata meta = getMetadata(stack);
        int stage = getStage(stack);

        // Stages 1 to 3 show a counter such as [2/5], and stage 4 switches the noun to Core. The
        // default arm is needed because the switch is on an int, while getStage already keeps the
        // value within 0..4.
        String prefix = switch (stage) {
            case STAGE_RAW       -> "✦ Raw Part: ";
            case STAGE_EXTRACTED -> "✦ [1/5] Part: ";
            case STAGE_CURED     -> "✦ [2/5] Part: ";
            case STAGE_TEMPERED  -> "✦ [3/5] Part: ";
            case STAGE_AWAKENED  -> "✦ [4/5] Core: ";
            default              -> "✦ Mythic Part: ";
        };

        // Each stage gets its own RGB value; RAW reuses MYTHIC_RED_RGB, and so does the default
        // arm.
        int color = switch (stage) {
            case STAGE_RAW       -> MYTHIC_RED_RGB;
            case STAGE_EXTRACTED -> 0xFF7733;
            case STAGE_CURED     -> 0xFFCC33;
            case STAGE_TEMPERED  -> 0x55FFAA;
            case STAGE_AWAKENED  -> 0x00E5FF;
            default              -> MYTHIC_RED_RGB;
        };

        // The chosen color and bold style apply to the whole name, prefix included.
        return class_2561.method_43470(prefix + meta.anatomyPartName())
                .method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(color)).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        PartMetadata meta = getMetadata(stack);
        int stage = getStage(stack);

        // Pull the to-do plan for this part
        List<MobPartProfessionHelper.TodoStep> plan = MobPartProfessionHelper.getTodoPlan(stack);
        // The plan must hold at least one step, since the clamp yields index 0 even for an empty
        // list. The stage is clamped to the plan's indices: with 4 steps and stage 4, min(3, 4) =
        // 3.
        int clampedStage = Math.max(0, Math.min(plan.size() - 1, stage));
        // activeStep feeds the Next Station line and is the same step the loop below marks as
        // current.
        MobPartProfessionHelper.TodoStep activeStep = plan.get(clampedStage);

        // Header with the progress counter on the same line
        tooltip.add(class_2561.method_43470("✦ MYTHIC MONSTER ANATOMY RELIQUARY")
                .method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(MYTHIC_RED_RGB)).method_10982(true))
                .method_10852(class_2561.method_43470("  §8•  §eTo-Do " + clampedStage + "/" + plan.size())));

        // Unique gear this part forges into
        tooltip.add(class_2561.method_43470("Forges Unique: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(meta.uniqueGearTitle()).method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470(" (" + meta.gearCategoryLabel() + ")").method_27692(class_124.field_1075)));

        // Hint for the next station
        tooltip.add(class_2561.method_43470("Next Station: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(activeStep.getRecipeHint()).method_27692(class_124.field_1075)));

        // To-do list
        tooltip.add(class_2561.method_43470("--- ✦ " + meta.uniqueGearTitle() + " To-Do List ✦ ---").method_27692(class_124.field_1065));

        // Step 0 is Mob Drop (Always Done)
        addStepLine(tooltip, true, false, "[Exploration] Harvested from " +
                MobArmorDefinition.formatMobId(meta.mobId()) + " (<0.5% Drop)");

        // Remaining steps with completion icons
        for (int i = 0; i < plan.size(); i++) {
            MobPartProfessionHelper.TodoStep step = plan.get(i);
            // Steps before clampedStage are done and the step at clampedStage is current. With 4
            // steps and clampedStage 1, step 1 shows ✔, step 2 shows ▶ with its hint, and steps 3
            // and 4 show ▫. Because clampedStage never exceeds the last index, the final step is
            // shown at best as current, never as done.
            boolean done = (i < clampedStage);
            boolean current = (i == clampedStage);

            // Numbering starts at 1 because the harvest line added above stands for the mob drop.
            addStepLine(tooltip, done, current, (i + 1) + ". [" + step.professionTag() + "] " + step.todoTaskDescription());

            if (current) {
                // The hint repeats the Next Station text, indented under the current step.
                tooltip.add(class_2561.method_43470("     ↳ " + step.getRecipeHint()).method_27692(class_124.field_1075));
            }
        }
    }

    /**
     * Short form with no active state: an unfinished step always renders as a pending ▫ line,
     * never as ▶.
     */
    private static void addStepLine(List<class_2561> tooltip, boolean completed, String text) {
        addStepLine(tooltip, completed, false, text);
    }

    /**
     * completed takes precedence over activeNext, so a step flagged as both renders as ✔; each
     * branch prefixes two spaces and a marker glyph to the text.
     */
    private static void addStepLine(List<class_2561> tooltip, boolean completed, boolean activeNext, String text) {
        if (completed) {
            tooltip.add(class_2561.method_43470("  ✔ " + text).method_27692(class_124.field_1060));
        } else if (activeNext) {
            tooltip.add(class_2561.method_43470("  ▶ " + text).method_27695(class_124.field_1054, class_124.field_1067));
        } else {
            tooltip.add(class_2561.method_43470("  ▫ " + text).method_27692(class_124.field_1063));
        }
    }
}
