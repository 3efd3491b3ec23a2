/*
 * Runs a fuel-burning salvage station as a Minecraft block entity with sixteen input slots, one
 * fuel slot and nine output slots. Each server tick, tick() picks the first salvageable input,
 * lights fuel when needed and advances a progress counter. When the counter fills,
 * processSalvage() breaks one item into scrap, essences and other materials, which addToOutput()
 * merges into the output slots. XP from salvaging builds up in storedXp until claimStoredXp() pays
 * it out to a player. Five counters reach the screen handler through propertyDelegate, and the
 * whole state is saved to NBT and sent to clients.
 */
package net.dalsavik.professions.block.entity;

import java.util.stream.IntStream;

import net.dalsavik.ancientgemcraft.set.GearSet;
import net.dalsavik.ancientgemcraft.set.GearSetRegistry;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.dalsavik.gearaffixes.item.ModItems;
import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.dalsavik.mobarmor.profession.MobPartProfessionHelper;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.professions.screen.SalvageStationScreenHandler;
import net.dalsavik.quests.api.QuestHooks;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1831;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2609;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SalvageStationBlockEntity extends class_2586 implements class_1278, class_3908 {
    /**
     * Slot layout: 0-15 are inputs, 16 is fuel and 17-25 are outputs, so OUTPUT_START +
     * OUTPUT_SIZE equals TOTAL_SLOTS. The loops and range checks below depend on these constants
     * matching.
     */
    public static final int TOTAL_SLOTS = 26;
    public static final int INPUT_START = 0; public static final int INPUT_SIZE = 16;
    public static final int FUEL_SLOT = 16;
    public static final int OUTPUT_START = 17; public static final int OUTPUT_SIZE = 9;

    private static final int[] TOP_SLOTS = IntStream.range(0, INPUT_SIZE).toArray();
    private static final int[] BOTTOM_SLOTS = IntStream.range(OUTPUT_START, OUTPUT_START + OUTPUT_SIZE).toArray();
    /**
     * Side faces expose the fuel slot first and then all sixteen inputs, never the outputs.
     */
    private static final int[] SIDE_SLOTS = {16, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * Every slot starts as an empty stack, so reads never return null.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(TOTAL_SLOTS, class_1799.field_8037);

    /**
     * burnTime counts down one per tick, and maxBurnTime keeps the starting value of the current
     * fuel item so the screen can show its ratio.
     */
    private int burnTime = 0;
    private int maxBurnTime = 0;
    private int salvageProgress = 0;
    private int maxSalvageProgress = 50; // 2.5 seconds per piece dissolve
    /**
     * XP earned by salvaging is held here until claimStoredXp moves it to a player.
     */
    private int storedXp = 0;

    /**
     * Exposes five ints to the screen handler at indices 0 burnTime, 1 maxBurnTime, 2
     * salvageProgress, 3 maxSalvageProgress and 4 storedXp. Unknown indices read as 0 and are
     * ignored on write, and method_17389 must keep returning 5 to match the switch.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> burnTime;
                case 1 -> maxBurnTime;
                case 2 -> salvageProgress;
                case 3 -> maxSalvageProgress;
                case 4 -> storedXp;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> burnTime = value;
                case 1 -> maxBurnTime = value;
                case 2 -> salvageProgress = value;
                case 3 -> maxSalvageProgress = value;
                case 4 -> storedXp = value;
            }
        }

        @Override
        public int method_17389() { return 5; }
    };

    public SalvageStationBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SALVAGE_STATION_BLOCK_ENTITY, pos, state);
    }

    public class_3913 getPropertyDelegate() { return propertyDelegate; }

    /**
     * Called every tick. Burning fuel counts down even while no input is being worked. Fuel is
     * only lit while some input is salvageable, and that check comes before the check for output
     * room.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SalvageStationBlockEntity entity) {
        // Only the side where field_9236 is false runs the logic; clients get the results through
        // the sync below.
        if (world == null || world.field_9236) return;

        boolean wasBurning = entity.burnTime > 0;
        boolean dirty = false;

        // Counting down here, before the fuel check, means a new fuel item is taken on the same
        // tick the old one reaches zero.
        if (entity.burnTime > 0) {
            entity.burnTime--;
            dirty = true;
        }

        // Only the lowest-numbered salvageable input is worked; later inputs wait until it is used
        // up.
        int activeInputSlot = entity.findFirstSalvagableSlot();
        if (activeInputSlot != -1) {
            class_1799 inputStack = entity.inventory.get(activeInputSlot);

            // Check fuel
            if (entity.burnTime <= 0) {
                // A fuel time of zero (an empty or non-fuel stack) leaves burnTime at zero, so
                // progress falls back below.
                class_1799 fuelStack = entity.inventory.get(FUEL_SLOT);
                int fuelVal = getFuelTime(fuelStack);
                if (fuelVal > 0) {
                    entity.burnTime = fuelVal;
                    entity.maxBurnTime = fuelVal;
                    // A field_8187 fuel is not shrunk. The slot is replaced with one field_8550
                    // item, which method_5493 lets be pulled out of the fuel slot.
                    if (fuelStack.method_7909() == class_1802.field_8187) {
                        entity.inventory.set(FUEL_SLOT, new class_1799(class_1802.field_8550));
                    } else {
                        fuelStack.method_7934(1);
                    }
                    dirty = true;
                }
            }

            // While fuel burns but the outputs are full, neither branch runs and progress holds
            // where it is.
            if (entity.burnTime > 0 && entity.canFitSalvageOutput(inputStack)) {
                entity.salvageProgress++;
                // At the default of 50, one piece is finished every 50 fuelled ticks, and progress
                // goes back to 0 before the item is processed.
                if (entity.salvageProgress >= entity.maxSalvageProgress) {
                    entity.salvageProgress = 0;
                    entity.processSalvage(activeInputSlot);
                    dirty = true;
                }
            } else if (entity.burnTime <= 0 && entity.salvageProgress > 0) {
                entity.salvageProgress = Math.max(0, entity.salvageProgress - 2); // fall back if unfueled
                dirty = true;
            }
        } else if (entity.salvageProgress > 0) {
            // Progress resets at once when no salvageable input is left, unlike the slow fall back
            // when only fuel is missing.
            entity.salvageProgress = 0;
            dirty = true;
        }

        if (dirty) {
            entity.method_5431();
            // Marks the entity for saving and pushes a block update with flag 2 so clients get the
            // new NBT. While fuel burns, this runs every tick.
            world.method_8413(pos, state, state, 2);
        }
    }

    /**
     * Returns the index of the first salvageable input slot, or -1 when all sixteen are empty or
     * unsalvageable.
     */
    private int findFirstSalvagableSlot() {
        for (int i = 0; i < INPUT_SIZE; i++) {
            class_1799 stack = inventory.get(i);
            if (!stack.method_7960() && isSalvagable(stack)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Raw mob parts qualify only at their salvage step. Everything else is judged by its effective
     * transmog item, with a fallback on the words of the item's lowercase toString that skips
     * block items. A keyword matches at the end of a word, so "axe" also accepts "pickaxe".
     */
    public static boolean isSalvagable(class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_7909() instanceof RawMobPartItem) {
            return MobPartProfessionHelper.isCurrentStepSalvage(stack);
        }
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (item instanceof class_1738 || item instanceof class_1831) {
            return true;
        }
        if (item instanceof IGearItem) {
            return true;
        }
        // Block items are rejected before the name test, so a block whose id has a keyword word
        // still does not count.
        if (item instanceof class_1747) return false;
        String name = item.toString().toLowerCase();
        // The name is split on every run of non-letters, so digits and underscores separate words.
        // For example, "xyz_crossbow_2" gives "xyz" and "crossbow", and "crossbow" ends with
        // "bow".
        for (String word : name.split("[^a-z]+")) {
            if (word.endsWith("sword") || word.endsWith("dagger") || word.endsWith("axe") ||
                word.endsWith("hammer") || word.endsWith("mace") || word.endsWith("spear") ||
                word.endsWith("scythe") || word.endsWith("staff") || word.endsWith("scepter") ||
                word.endsWith("bow") || word.endsWith("arbalest") || word.endsWith("quiver") ||
                word.endsWith("gauntlet") || word.endsWith("shield") ||
                word.endsWith("helmet") || word.endsWith("chest") || word.endsWith("pants") ||
                word.endsWith("boots") || word.endsWith("robe") || word.endsWith("plate")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks first at the Fabric fuel registry and uses its value only when it is positive.
     * Otherwise it falls back to the vanilla furnace fuel map, and anything unlisted or empty
     * gives 0.
     */
    public static int getFuelTime(class_1799 stack) {
        if (stack.method_7960()) return 0;
        Integer fabricFuel = FuelRegistry.INSTANCE.get(stack.method_7909());
        if (fabricFuel != null && fabricFuel > 0) return fabricFuel;
        return class_2609.method_11196().getOrDefault(stack.method_7909(), 0);
    }

    /**
     * Looks up "dalsavik_gear:<id>" and returns the fallback when that id is not registered.
     * Callers build ids from fixed lowercase words plus a tier digit 0-4.
     */
    private static class_1792 getGearItem(String id, class_1792 fallback) {
        class_2960 identifier = new class_2960("dalsavik_gear", id);
        if (class_7923.field_41178.method_10250(identifier)) return class_7923.field_41178.method_10223(identifier);
        return fallback;
    }

    /**
     * Maps an item to a tier from 0 to 4, which picks the scrap, essence and infused-material
     * variants by id suffix.
     */
    private static int getItemTier(class_1799 stack) {
        class_1792 effective = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (effective instanceof IGearItem gearItem && gearItem.getTier() != null) {
            // Gear tiers start at 1, so tierNumber 1 maps to 0, 3 to 2, and anything at 5 or above
            // is clamped to 4.
            return Math.min(4, Math.max(0, gearItem.getTier().tierNumber - 1));
        }
        String name = effective.toString().toLowerCase();
        // Name tests run from the highest tier down, so the first match wins. A name holding both
        // "gold" and "iron" is tier 2.
        if (name.contains("netherite") || name.contains("_4")) return 4;
        if (name.contains("diamond") || name.contains("_3")) return 3;
        if (name.contains("gold") || name.contains("amethyst") || name.contains("_2")) return 2;
        if (name.contains("iron") || name.contains("chain") || name.contains("_1")) return 1;
        return 0;
    }

    /**
     * Checks the element groups in the order written and returns the first match. For example,
     * "lightning_sword" hits the storm group before the "light" test in the life group or the
     * "sword" test in the physical group.
     */
    private static class_1792 getElementalEssenceForItem(class_1799 stack) {
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        String name = item.toString().toLowerCase();
        if (name.contains("blaze") || name.contains("fire") || name.contains("inferno") || name.contains("summer") || name.contains("berserker"))
            return getGearItem("essence_fire", class_1802.field_8183);
        if (name.contains("chill") || name.contains("ice") || name.contains("frost") || name.contains("winter") || name.contains("ranger"))
            return getGearItem("essence_water", class_1802.field_8662);
        if (name.contains("storm") || name.contains("lightning") || name.contains("thunder") || name.contains("assassin"))
            return getGearItem("essence_thunder", class_1802.field_8601);
        if (name.contains("druid") || name.contains("nature") || name.contains("spring") || name.contains("floral"))
            return getGearItem("essence_nature", class_1802.field_8687);
        if (name.contains("witch") || name.contains("dark") || name.contains("void") || name.contains("ghostly") || name.contains("shadow"))
            return getGearItem("essence_arcana", class_1802.field_38746);
        if (name.contains("paladin") || name.contains("holy") || name.contains("sun") || name.contains("light") || name.contains("aegis"))
            return getGearItem("essence_life", class_1802.field_8597);
        if (name.contains("mage") || name.contains("mana") || name.contains("arcane") || name.contains("staff") || name.contains("scepter") || name.contains("tome") || name.contains("grimoire"))
            return getGearItem("essence_mana", class_1802.field_8759);
        if (name.contains("juggernaut") || name.contains("brawler") || name.contains("hammer") || name.contains("axe") || name.contains("greataxe") || name.contains("sword"))
            return getGearItem("essence_physical", class_1802.field_8620);
        // No match means no elemental essence; processSalvage skips that drop when this is null.
        return null;
    }

    /**
     * Reports room if any single output slot is empty or holds this tier's scrap or essence below
     * its max count. It does not check that every drop fits, and addToOutput drops any overflow
     * above the block.
     */
    private boolean canFitSalvageOutput(class_1799 inputStack) {
        int tier = getItemTier(inputStack);
        class_1792 scrapItem = getGearItem("salvage_scrap_" + tier, class_1802.field_8675);
        class_1792 essenceItem = getGearItem("magic_essence_" + tier, class_1802.field_27063);

        for (int i = OUTPUT_START; i < TOTAL_SLOTS; i++) {
            class_1799 out = inventory.get(i);
            if (out.method_7960()) return true;
            if (out.method_7909() == scrapItem && out.method_7947() < out.method_7914()) return true;
            if (out.method_7909() == essenceItem && out.method_7947() < out.method_7914()) return true;
        }
        return false;
    }

    /**
     * Turns one input item into outputs and XP and then shrinks the input by one. Raw mob parts at
     * their salvage step take their own branch and return early.
     */
    private void processSalvage(int inputSlot) {
        class_1799 inputStack = inventory.get(inputSlot);
        if (inputStack.method_7960()) return;

        // --- SPECIAL TO-DO LIST RAW PART HANDLER ---
        if (inputStack.method_7909() instanceof RawMobPartItem && MobPartProfessionHelper.isCurrentStepSalvage(inputStack)) {
            // The part moves to the next stage, and the stack that advanceStage returns is what
            // goes to the outputs.
            int nextStage = RawMobPartItem.getStage(inputStack) + 1;
            class_1799 extracted = RawMobPartItem.advanceStage(inputStack, nextStage);
            
            // Award loot
            addToOutput(extracted);
            // Raw parts always give the tier-4 magic essence, whatever their own tier.
            addToOutput(new class_1799(getGearItem("magic_essence_4", class_1802.field_27063), 1));
            // Unlike normal salvage, this branch stores 120 XP and also adds 120 profession XP at
            // once to the nearest player.
            storedXp += 120; // Grand 120 XP Salvage
            
            // Feedback
            if (field_11863 instanceof class_3218 sw) {
                sw.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 0.8f, 1.3f);
                sw.method_8396(null, field_11867, class_3417.field_26980, class_3419.field_15245, 1.0f, 1.2f);
                
                // Award profession XP to the nearest player
                class_1657 nearest = sw.method_18459(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(), 10.0, false);
                if (nearest instanceof class_3222 sp) {
                    PlayerProfessionManager.addProfessionXp(sp, "salvaging", 120);
                    // Announce staged progress to player
                    MobPartProfessionHelper.TodoStep next = MobPartProfessionHelper.getCurrentStep(extracted);
                    // The message is shown in the action bar, because the second argument to
                    // method_7353 is true. It shows the stage just reached out of 5 and the hint
                    // of the part's new step.
                    sp.method_7353(class_2561.method_43470("✦ [To-Do Step " + nextStage + "/5 Done] Next: " + next.getRecipeHint()).method_27692(class_124.field_1076), true);
                }
            }
            
            inputStack.method_7934(1);
            return;
        }

        int tier = getItemTier(inputStack);
        int quality = QualityHelper.getQuality(inputStack);
        // Integer division: quality 3 gives 2 + 1 = 3 scrap before the size bonus.
        int scrapCount = 2 + (quality / 2);

        // The size and material tests use the stack's own item name, while tier and elemental
        // essence use the effective transmog item.
        String name = inputStack.method_7909().toString().toLowerCase();
        // Bonuses are exclusive, and "greataxe" is caught by the +3 branch before the plain "axe"
        // test. For example, a chest item with quality 3 gives 3 + 3 = 6 scrap.
        if (name.contains("chest") || name.contains("hammer") || name.contains("greataxe")) {
            scrapCount += 3;
        } else if (name.contains("pants") || name.contains("axe") || name.contains("bow") || name.contains("shield") || name.contains("tome")) {
            scrapCount += 2;
        } else if (name.contains("helmet") || name.contains("spear") || name.contains("staff") || name.contains("sword")) {
            scrapCount += 1;
        }

        // Standard loot
        class_1792 scrapItem = getGearItem("salvage_scrap_" + tier, class_1802.field_8675);
        class_1792 essenceItem = getGearItem("magic_essence_" + tier, class_1802.field_27063);
        class_1792 elemEssenceItem = getElementalEssenceForItem(inputStack);

        // At least one scrap is produced, even if a negative quality drives the sum below one.
        addToOutput(new class_1799(scrapItem, Math.max(1, scrapCount)));
        
        // Quality 3 or more doubles the magic essence.
        int essenceCount = (quality >= 3) ? 2 : 1;
        addToOutput(new class_1799(essenceItem, essenceCount));
        
        // Random material conversion
        class_1792 infusedMat;
        if (name.contains("cloth") || name.contains("robe") || name.contains("tome") || name.contains("grimoire")) {
            infusedMat = getGearItem("infused_cloth_" + tier, class_1802.field_8276);
        } else if (name.contains("leather") || name.contains("hide") || name.contains("quiver")) {
            infusedMat = getGearItem("infused_leather_" + tier, class_1802.field_8745);
        } else if (name.contains("bow") || name.contains("staff")) {
            infusedMat = getGearItem("infused_wood_" + tier, class_1802.field_8600);
        } else {
            infusedMat = getGearItem("infused_ingot_" + tier, class_1802.field_8675);
        }
        
        // Quality 2 or more always yields the infused material; otherwise there is a 45% roll, and
        // only when a world is attached.
        if (quality >= 2 || (field_11863 != null && field_11863.field_9229.method_43057() < 0.45f)) {
            addToOutput(new class_1799(infusedMat, 1));
        }

        // A separate roll from the one above: with a matching element, quality 3 or more always
        // gives the essence, and otherwise there is a 30% chance.
        if (elemEssenceItem != null && (quality >= 3 || (field_11863 != null && field_11863.field_9229.method_43057() < 0.30f))) {
            addToOutput(new class_1799(elemEssenceItem, 1));
        }

        // --- SACRIFICE WYRD / SET-BOUND ITEMS DROP TOKENS ---
        GearSet salvagedSet = GearSetRegistry.getSetForStack(inputStack);
        int setBonusXp = 0;
        if (salvagedSet != null) {
            // Pieces from an endgame-tier set give two tokens; pieces from any other set give one.
            int buttonCount = (salvagedSet.getDropTier() == GearSet.DropTier.WYRD_ENDGAME) ? 2 : 1;
            addToOutput(new class_1799(ModItems.SET_TOKEN_SCRAP, buttonCount));
            setBonusXp = 35; // Set items grant 35 extra bonus XP per piece
        }

        // Example: tier 2, quality 3 and a set piece give 15 + 30 + 30 + 35 = 110 XP. Tier 0,
        // quality 0 and no set give 15.
        int xpGain = 15 + (tier * 15) + (quality * 10) + setBonusXp;

        storedXp += xpGain;

        if (field_11863 instanceof class_3218 sw) {
            // Sound effects
            sw.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 0.6f, 1.2f);
            sw.method_8396(null, field_11867, class_3417.field_19198, class_3419.field_15245, 0.4f, 1.5f);
            
            // Trigger salvage quests for the nearest player
            class_1657 nearest = sw.method_18459(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(), 10.0, false);
            if (nearest instanceof class_3222 serverPlayer) {
                // The same two quest keys are sent for every item. Any throwable from the quest
                // system is swallowed, so the input is still used up below.
                try {
                    QuestHooks.triggerSalvageItem(serverPlayer, "iron");
                    QuestHooks.triggerSalvageItem(serverPlayer, "*");
                } catch (Throwable e) {}
            }
        }

        // Consume dissolved piece
        inputStack.method_7934(1);
    }

    /**
     * Changes the passed stack as it moves items out. It fills matching output stacks up to their
     * max count first, then puts the rest into the first empty output slot, and drops anything
     * left over.
     */
    private void addToOutput(class_1799 stack) {
        if (stack.method_7960()) return;
        // Try stacking
        for (int i = OUTPUT_START; i < TOTAL_SLOTS; i++) {
            class_1799 out = inventory.get(i);
            // Only stacks of the same item with equal data merge, so outputs of different tiers
            // never share a slot.
            if (class_1799.method_31577(out, stack)) {
                int transferable = Math.min(stack.method_7947(), out.method_7914() - out.method_7947());
                if (transferable > 0) {
                    out.method_7933(transferable);
                    stack.method_7934(transferable);
                    if (stack.method_7960()) return;
                }
            }
        }
        // Put into empty slots
        for (int i = OUTPUT_START; i < TOTAL_SLOTS; i++) {
            class_1799 out = inventory.get(i);
            if (out.method_7960()) {
                // A copy goes into the slot, and the argument is then set to zero to mark it used
                // up.
                inventory.set(i, stack.method_7972());
                stack.method_7939(0);
                return;
            }
        }
        // Drop anything that didn't fit
        if (!stack.method_7960() && field_11863 != null && !field_11863.field_9236) {
            // Leftover items spawn in the world one block above the station, so nothing is lost
            // when the outputs are full.
            class_2248.method_9577(field_11863, field_11867.method_10084(), stack);
        }
    }

    /**
     * Does nothing when there is no stored XP or no player.
     */
    public void claimStoredXp(class_3222 player) {
        if (storedXp <= 0 || player == null) return;
        int xpToGive = storedXp;
        // The stored XP is zeroed before any award, so a second call pays out nothing.
        storedXp = 0;

        // Award custom Salvaging Profession Experience!
        PlayerProfessionManager.addProfessionXp(player, "salvaging", xpToGive);
        
        // Also award small bit to parent blacksmithing profession
        PlayerProfessionManager.addProfessionXp(player, "blacksmithing", Math.max(1, xpToGive / 4));

        // Also give vanilla experience
        player.method_7255(xpToGive / 2); // Vanilla XP is half to balance

        // Feedback
        player.method_17356(class_3417.field_14709, class_3419.field_15248, 0.8f, 1.3f);
        // Example for 110 stored: 110 salvaging XP, 27 blacksmithing XP and 55 vanilla experience.
        player.method_7353(class_2561.method_43470("✦ Claimed ")
            .method_27692(class_124.field_1065)
            .method_10852(class_2561.method_43470("+" + xpToGive + " Salvaging XP!")
            .method_27692(class_124.field_1075)), true);

        // Saves the zeroed storedXp and syncs it so the screen shows the new value.
        method_5431();
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 2);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Clearing first leaves every slot that the NBT does not list empty, instead of keeping
        // old contents.
        inventory.clear();
        class_1262.method_5429(nbt, inventory);
        // maxSalvageProgress is neither read nor written here, so after loading it is the field's
        // initial value of 50.
        burnTime = nbt.method_10550("BurnTime");
        maxBurnTime = nbt.method_10550("MaxBurnTime");
        salvageProgress = nbt.method_10550("SalvageProgress");
        storedXp = nbt.method_10550("StoredXp");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        // The keys written here must match the ones read in method_11014.
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);
        nbt.method_10569("BurnTime", burnTime);
        nbt.method_10569("MaxBurnTime", maxBurnTime);
        nbt.method_10569("SalvageProgress", salvageProgress);
        nbt.method_10569("StoredXp", storedXp);
    }

    /**
     * Sends the full NBT from method_16887 in the update packet, so clients see the slots and
     * counters after each method_8413 call.
     */
    @Nullable public class_2622 toUpdatePacket() { return class_2622.method_38585(this); }
    @Override public class_2487 method_16887() { return method_38244(); }

    /**
     * Inputs are reached from field_11036, outputs from field_11033, and the fuel slot plus inputs
     * from every other face.
     */
    @Override public int[] method_5494(class_2350 side) {
        if (side == class_2350.field_11036) return TOP_SLOTS;
        if (side == class_2350.field_11033) return BOTTOM_SLOTS;
        return SIDE_SLOTS;
    }

    /**
     * Output slots never accept items. The fuel slot takes real fuel or a field_8550 item, and
     * inputs take only items that pass isSalvagable.
     */
    @Override public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        if (slot >= OUTPUT_START && slot < TOTAL_SLOTS) return false;
        if (slot == FUEL_SLOT) return getFuelTime(stack) > 0 || stack.method_7909() == class_1802.field_8550;
        return isSalvagable(stack);
    }

    @Override public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        if (dir == class_2350.field_11033 && slot >= OUTPUT_START && slot < TOTAL_SLOTS) return true;
        // Items can only be pulled from outputs through field_11033 or from the fuel slot when it
        // holds a field_8550 item; inputs can never be pulled out automatically.
        if (slot == FUEL_SLOT && stack.method_7909() == class_1802.field_8550) return true;
        return false;
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public boolean method_5442() { for (class_1799 s : inventory) if (!s.method_7960()) return false; return true; }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(inventory, slot, amount); }
    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(inventory, slot); }
    /**
     * A stack larger than the inventory's per-slot limit is cut down to that limit after it is
     * placed.
     */
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); if (stack.method_7947() > method_5444()) stack.method_7939(method_5444()); method_5431(); }
    /**
     * Use is allowed only while this entity is still the one at its position and the player is
     * within 8 blocks of the block's centre (64 squared).
     */
    @Override public boolean method_5443(class_1657 player) { return field_11863 != null && field_11863.method_8321(field_11867) == this && player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0; }
    @Override public void method_5448() { inventory.clear(); }

    @Override public class_2561 method_5476() { return class_2561.method_43471("container.dalsavik_professions.salvage_station"); }

    @Nullable @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Passes both this inventory and the shared delegate, so the screen sees the slots and the
        // five counters.
        return new SalvageStationScreenHandler(syncId, playerInventory, this, propertyDelegate);
    }

    @Nullable @Override public class_2596 method_38235() { return toUpdatePacket(); }
}
