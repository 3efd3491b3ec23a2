/*
 * Reads a square grid inventory slot by slot and builds an occupancy map and a gem-tier map from
 * it. From those maps it derives symmetry and shape flags, numeric pattern bonuses and display
 * badge strings. getGemTier supplies the tiers that fill the gem map. analyze runs all checks in a
 * fixed order: the quad-square test comes first because several later patterns are switched off
 * when it matches, and badges are appended in the order the checks run. A final second scan over
 * the same slots turns each gem catalyst type into effect flags, and everything is packed into a
 * GeometryAnalysis whose fields are assigned once in its constructor.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

/**
 * Holds no state: both methods are static, and each analysis works only on locals created for that
 * call.
 */
public class MatrixGeometryAnalyzer {

    /**
     * Result of one analyze call, filled by a single constructor call. Fields are public and
     * final, so callers read them directly. Bonuses stay 0 and flags false unless a pattern or
     * catalyst set them. The activeBadges reference is stored as passed, so it is the same list
     * analyze built.
     */
    public static class GeometryAnalysis {
        /**
         * The three symmetry flags describe which slots are occupied and are only true with at
         * least four rune stacks; isFourAxisSymmetric being true implies the other two are true as
         * well.
         */
        public final boolean isMirrorSymmetric;
        public final boolean isRotationalSymmetric;
        public final boolean isFourAxisSymmetric;
        public final boolean isLaminarLoop;
        public final boolean isTurbulenceConflict;
        public final boolean isHollowEyeVacuum;
        public final boolean isCorridorPiercing;
        /**
         * The seven has* flags that start here come only from catalyst types found in the final
         * slot scan, not from gem positions.
         */
        public final boolean hasToxicLifesteal;
        public final boolean hasSonicShockwave;
        public final boolean hasArmorPierce;
        public final boolean hasGlacialConduction;
        public final boolean hasIgnitingConduction;
        public final boolean hasTeslaArcConduction;
        public final boolean hasGravityVortex;

        // Advanced Customizable Pattern Additives
        public final int patternChainBonus;
        /**
         * Integer bonuses equal a gem tier (chain, GMP) or a value derived from one (fork). Float
         * bonuses are a peak tier times a per-pattern factor, and several patterns can add into
         * the same float.
         */
        public final int patternForkBonus;
        public final int patternPierceBonus;
        public final int patternGmpBonus;
        public final float patternEchoChanceBonus;
        public final float patternRadiusBonus;
        public final float patternArmorPenetrationBonus;
        public final float patternLifestealBonus;
        public final float patternManaEfficiencyBonus;
        public final float patternCooldownReductionBonus;
        public final float patternProjectileSpeedBonus;
        public final float patternSuctionRadiusBonus;
        public final boolean patternHasProliferation;

        // High-Tier Specialized Gem Effects
        public final float homingStrength;
        /**
         * Catalyst-driven values are fixed amounts set in the catalyst switch, such as 3 bounces
         * or a homing strength of 0.5.
         */
        public final int ricochetBounces;
        public final boolean isBoomerang;
        public final boolean isOrbitingShield;
        public final boolean isClusterBomb;
        public final boolean triggerOnCrit;
        public final boolean triggerOnDamageTaken;
        public final boolean triggerOnKill;
        public final boolean triggerOnDodge;
        public final boolean triggerOnBlock;
        public final boolean hasShatterExplosion;
        public final boolean hasStaticOverload;
        public final boolean isBloodMagic;
        /**
         * Never null: the constructor replaces null with an empty string, and analyze passes ""
         * when no minion catalyst is present, with minionCount then 0.
         */
        public final String summonType;
        public final int minionCount;

        // Class-specific Spell Affixes
        public final boolean isCounterspell;
        public final boolean isRogueKick;
        public final boolean isWarriorPummel;
        public final boolean isChanneledContinuous;
        public final boolean isChargedCast;

        /**
         * Display strings in the order the checks ran. Each begins with a section-sign prefix and
         * an asterisk.
         */
        public final List<String> activeBadges;

        public GeometryAnalysis(boolean isMirrorSymmetric, boolean isRotationalSymmetric, boolean isFourAxisSymmetric,
                                boolean isLaminarLoop, boolean isTurbulenceConflict, boolean isHollowEyeVacuum,
                                boolean isCorridorPiercing, boolean hasToxicLifesteal, boolean hasSonicShockwave,
                                boolean hasArmorPierce, boolean hasGlacialConduction, boolean hasIgnitingConduction,
                                boolean hasTeslaArcConduction, boolean hasGravityVortex, int patternChainBonus, int patternForkBonus,
                                int patternPierceBonus, int patternGmpBonus, float patternEchoChanceBonus, float patternRadiusBonus,
                                float patternArmorPenetrationBonus, float patternLifestealBonus, float patternManaEfficiencyBonus,
                                float patternCooldownReductionBonus, float patternProjectileSpeedBonus, float patternSuctionRadiusBonus,
                                boolean patternHasProliferation, float homingStrength, int ricochetBounces, boolean isBoomerang,
                                boolean isOrbitingShield, boolean isClusterBomb, boolean triggerOnCrit, boolean triggerOnDamageTaken,
                                boolean triggerOnKill, boolean triggerOnDodge, boolean triggerOnBlock,
                                boolean hasShatterExplosion, boolean hasStaticOverload, boolean isBloodMagic,
                                String summonType, int minionCount, boolean isCounterspell, boolean isRogueKick,
                                boolean isWarriorPummel, boolean isChanneledContinuous, boolean isChargedCast,
                                List<String> activeBadges) {
            this.isMirrorSymmetric = isMirrorSymmetric;
            this.isRotationalSymmetric = isRotationalSymmetric;
            this.isFourAxisSymmetric = isFourAxisSymmetric;
            this.isLaminarLoop = isLaminarLoop;
            this.isTurbulenceConflict = isTurbulenceConflict;
            this.isHollowEyeVacuum = isHollowEyeVacuum;
            this.isCorridorPiercing = isCorridorPiercing;
            this.hasToxicLifesteal = hasToxicLifesteal;
            this.hasSonicShockwave = hasSonicShockwave;
            this.hasArmorPierce = hasArmorPierce;
            this.hasGlacialConduction = hasGlacialConduction;
            this.hasIgnitingConduction = hasIgnitingConduction;
            this.hasTeslaArcConduction = hasTeslaArcConduction;
            this.hasGravityVortex = hasGravityVortex;
            this.patternChainBonus = patternChainBonus;
            this.patternForkBonus = patternForkBonus;
            this.patternPierceBonus = patternPierceBonus;
            this.patternGmpBonus = patternGmpBonus;
            this.patternEchoChanceBonus = patternEchoChanceBonus;
            this.patternRadiusBonus = patternRadiusBonus;
            this.patternArmorPenetrationBonus = patternArmorPenetrationBonus;
            this.patternLifestealBonus = patternLifestealBonus;
            this.patternManaEfficiencyBonus = patternManaEfficiencyBonus;
            this.patternCooldownReductionBonus = patternCooldownReductionBonus;
            this.patternProjectileSpeedBonus = patternProjectileSpeedBonus;
            this.patternSuctionRadiusBonus = patternSuctionRadiusBonus;
            this.patternHasProliferation = patternHasProliferation;
            this.homingStrength = homingStrength;
            this.ricochetBounces = ricochetBounces;
            this.isBoomerang = isBoomerang;
            this.isOrbitingShield = isOrbitingShield;
            this.isClusterBomb = isClusterBomb;
            this.triggerOnCrit = triggerOnCrit;
            this.triggerOnDamageTaken = triggerOnDamageTaken;
            this.triggerOnKill = triggerOnKill;
            this.triggerOnDodge = triggerOnDodge;
            this.triggerOnBlock = triggerOnBlock;
            this.hasShatterExplosion = hasShatterExplosion;
            this.hasStaticOverload = hasStaticOverload;
            this.isBloodMagic = isBloodMagic;
            // Normalising here means callers can compare or print summonType without a null check.
            this.summonType = summonType != null ? summonType : "";
            this.minionCount = minionCount;
            this.isCounterspell = isCounterspell;
            this.isRogueKick = isRogueKick;
            this.isWarriorPummel = isWarriorPummel;
            this.isChanneledContinuous = isChanneledContinuous;
            this.isChargedCast = isChargedCast;
            this.activeBadges = activeBadges;
        }
    }

    /**
     * Maps a stack to a tier from 1 to 5. The lowercased path string is tested against keywords
     * from the highest tier down, so the first matching rule wins: a path containing both "royal"
     * and "_1" yields 5. Each tier also accepts two specific items, compared by identity. Null
     * stacks, stacks for which method_7960 is true and unmatched items all yield 1, so the result
     * is never below 1. analyze relies on that, treating any tier above 0 as "a gem is here".
     */
    public static int getGemTier(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 1;
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        // Example: "amethyst_flawless" matches nothing on this line but matches "flawless" on the
        // next, giving 4. "amethyst_2" falls through to the "_2" test and gives 3.
        if (path.contains("royal") || path.contains("_4") || path.contains("pristine") || stack.method_7909() == class_1802.field_8137 || stack.method_7909() == class_1802.field_22018) return 5;
        if (path.contains("flawless") || path.contains("_3") || path.contains("brilliant") || stack.method_7909() == class_1802.field_38746 || stack.method_7909() == class_1802.field_22020) return 4;
        if (path.contains("regular") || path.contains("_2") || stack.method_7909() == class_1802.field_8477 || stack.method_7909() == class_1802.field_8603) return 3;
        if (path.contains("flawed") || path.contains("_1") || stack.method_7909() == class_1802.field_8687 || stack.method_7909() == class_1802.field_8695) return 2;
        return 1;
    }

    /**
     * Builds state[x][y] (slot holds any non-empty stack) and gemTiers[x][y] (tier of a gem
     * catalyst, 0 if none), both indexed x first. Slot index is x + y * gridSize, so row y = 0
     * covers slots 0 to gridSize-1. gridSize must be at least 1, because the corner checks read
     * gemTiers[0][0] without a guard. Every check guarded by gridSize >= 3 stays false on smaller
     * grids.
     */
    public static GeometryAnalysis analyze(class_1263 gridInv, int gridSize) {
        boolean[][] state = new boolean[gridSize][gridSize];
        int[][] gemTiers = new int[gridSize][gridSize];
        // Both counters are totals over the whole grid, not over particular cells, and the rune
        // thresholds below compare against these totals.
        int runeCount = 0;
        int gemCount = 0;

        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                int idx = x + y * gridSize;
                // Indices past the inventory size are left false and 0, so a grid larger than the
                // inventory is read as partly empty instead of out of range.
                if (idx < gridInv.method_5439()) {
                    class_1799 stack = gridInv.method_5438(idx);
                    if (!stack.method_7960()) {
                        // Any non-empty stack marks the cell occupied, whether rune, gem or other
                        // item. One stack can count toward both runeCount and gemCount.
                        state[x][y] = true;
                        if (net.dalsavik.spelltesting.rune.RuneType.fromStack(stack) != null) {
                            runeCount++;
                        }
                        net.dalsavik.spelltesting.synthesis.GemCatalyst cat = net.dalsavik.spelltesting.synthesis.GemCatalyst.getCatalyst(stack);
                        if (cat != null) {
                            // Only catalysts get a tier, and because getGemTier returns at least
                            // 1, a gemTiers value above 0 always means a gem sits there.
                            gemTiers[x][y] = getGemTier(stack);
                            gemCount++;
                        }
                    }
                }
            }
        }

        List<String> badges = new java.util.ArrayList<>();

        // Horizontal here means left to right: in each row, column x is compared with column
        // gridSize-1-x. On an odd grid the middle column has no partner and is skipped; for
        // gridSize 5, columns 0 and 1 pair with 4 and 3. The break leaves only the inner loop, but
        // once a flag is false it stays false, so the result is unaffected.
        boolean isHorizontalMirror = true;
        boolean isVerticalMirror = true;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize / 2; x++) {
                int oppX = gridSize - 1 - x;
                if (state[x][y] != state[oppX][y]) {
                    isHorizontalMirror = false;
                    break;
                }
            }
        }
        // Same test top to bottom: in every column, row y is compared with row gridSize-1-y.
        for (int x = 0; x < gridSize; x++) {
            for (int y = 0; y < gridSize / 2; y++) {
                int oppY = gridSize - 1 - y;
                if (state[x][y] != state[x][oppY]) {
                    isVerticalMirror = false;
                    break;
                }
            }
        }
        // Either mirror axis suffices, but only with at least four rune stacks. Occupancy by
        // non-rune items still decides whether the shape is mirrored.
        boolean isMirrorSymmetric = (isHorizontalMirror || isVerticalMirror) && (runeCount >= 4);

        // Tests invariance under a quarter turn: cell (x, y) must match (gridSize-1-y, x). On a
        // 3x3, (0,0) is compared with (2,0) and (2,0) with (2,2), so all four corners must agree.
        boolean isRotationalSymmetric = true;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                int rotX = gridSize - 1 - y;
                int rotY = x;
                if (state[x][y] != state[rotX][rotY]) {
                    isRotationalSymmetric = false;
                    break;
                }
            }
        }
        if (runeCount < 4) isRotationalSymmetric = false;

        // Four-axis harmony replaces the single mirror or rotational badge instead of adding to
        // it, although isMirrorSymmetric and isRotationalSymmetric stay true in the result. When
        // both single symmetries hold without four-axis, the mirror badge wins.
        boolean isFourAxisSymmetric = isHorizontalMirror && isVerticalMirror && isRotationalSymmetric && (runeCount >= 4);
        if (isFourAxisSymmetric) {
            badges.add("§6* Perfect 4-Axis Harmony (-25% CD, 0% Strain)");
        } else {
            if (isMirrorSymmetric) badges.add("§b* Mirror Symmetry (Twin Projectiles)");
            else if (isRotationalSymmetric) badges.add("§d* Rotational Symmetry (Spiral Nova)");
        }

        // Requires every cell of the outer ring to be occupied by any item, plus a total rune
        // count at least equal to the ring's cell count gridSize*4-4: 8 on a 3x3, 12 on a 4x4. The
        // runes need not lie on the ring itself.
        boolean isLaminarLoop = false;
        if (gridSize >= 3) {
            boolean outerBorderClosed = true;
            for (int x = 0; x < gridSize; x++) {
                if (!state[x][0] || !state[x][gridSize - 1]) {
                    outerBorderClosed = false;
                    break;
                }
            }
            for (int y = 0; y < gridSize; y++) {
                if (!state[0][y] || !state[gridSize - 1][y]) {
                    outerBorderClosed = false;
                    break;
                }
            }
            if (outerBorderClosed && runeCount >= gridSize * 4 - 4) {
                isLaminarLoop = true;
                badges.add("§a* Outer Ring Harmony (-40% Mana Cost)");
            }
        }

        boolean isTurbulenceConflict = false;
        if (gridSize >= 3) {
            // mid is gridSize/2, so on an even grid it is the higher of the two central indices,
            // for example 2 on a 4x4. The whole row and the whole column through mid must be
            // occupied.
            int mid = gridSize / 2;
            boolean hasHLine = true;
            boolean hasVLine = true;
            for (int i = 0; i < gridSize; i++) {
                if (!state[i][mid]) hasHLine = false;
                if (!state[mid][i]) hasVLine = false;
            }
            if (hasHLine && hasVLine) {
                isTurbulenceConflict = true;
                badges.add("§c* Cross Junction (4 Seeking Shards)");
            }
        }

        // Looks for an empty interior cell whose eight neighbours are all occupied. Border cells
        // are excluded so that the neighbour reads stay inside the arrays.
        boolean isHollowEyeVacuum = false;
        if (gridSize >= 3) {
            for (int cy = 1; cy < gridSize - 1; cy++) {
                for (int cx = 1; cx < gridSize - 1; cx++) {
                    if (!state[cx][cy]) {
                        boolean allAround = true;
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dx = -1; dx <= 1; dx++) {
                                if (dx == 0 && dy == 0) continue;
                                if (!state[cx + dx][cy + dy]) {
                                    allAround = false;
                                    break;
                                }
                            }
                        }
                        if (allAround) {
                            isHollowEyeVacuum = true;
                            badges.add("§5* Hollow Eye (Vortex Vacuum Pull)");
                            break;
                        }
                    }
                }
            }
        }

        // Looks for a completely empty row other than the first and last, together with at least
        // 2*gridSize rune stacks. On a 3x3 with row 1 empty, only six cells remain, so all six
        // must hold runes.
        boolean isCorridorPiercing = false;
        if (gridSize >= 3) {
            for (int y = 1; y < gridSize - 1; y++) {
                boolean emptyRow = true;
                for (int x = 0; x < gridSize; x++) {
                    if (state[x][y]) {
                        emptyRow = false;
                        break;
                    }
                }
                if (emptyRow && runeCount >= gridSize * 2) {
                    isCorridorPiercing = true;
                    badges.add("§e* Open Center Corridor (Piercing Beam)");
                    break;
                }
            }
        }

        // All start at zero and are raised only by the matching pattern blocks below.
        int patternChainBonus = 0;
        int patternForkBonus = 0;
        int patternPierceBonus = 0;
        int patternGmpBonus = 0;
        float patternEchoChanceBonus = 0.0f;
        float patternRadiusBonus = 0.0f;
        float patternArmorPenetrationBonus = 0.0f;
        float patternLifestealBonus = 0.0f;
        float patternManaEfficiencyBonus = 0.0f;
        float patternCooldownReductionBonus = 0.0f;
        float patternProjectileSpeedBonus = 0.0f;
        float patternSuctionRadiusBonus = 0.0f;
        boolean patternHasProliferation = false;

        // High-Tier Special Customization Flags
        float homingStrength = 0.0f;
        int ricochetBounces = 0;
        boolean isBoomerang = false;
        boolean isOrbitingShield = false;
        boolean isClusterBomb = false;
        boolean triggerOnCrit = false;
        boolean triggerOnDamageTaken = false;
        boolean triggerOnKill = false;
        boolean triggerOnDodge = false;
        boolean triggerOnBlock = false;
        boolean hasShatterExplosion = false;
        boolean hasStaticOverload = false;
        boolean isBloodMagic = false;
        String summonType = "";
        int minionCount = 0;

        // 1. Quad-Gem Square Pattern / GMP
        boolean isQuadPattern = false;
        int quadPeakTier = 0;
        // The four corners count as a square first. Otherwise the first fully gemmed 2x2 block in
        // scan order (y outer, x inner) is taken and the scan stops. The peak tier is the
        // strongest of its four gems, so corner tiers 2, 3, 1 and 5 give a GMP bonus of 5.
        if (gemTiers[0][0] > 0 && gemTiers[gridSize-1][0] > 0 && gemTiers[0][gridSize-1] > 0 && gemTiers[gridSize-1][gridSize-1] > 0) {
            isQuadPattern = true;
            quadPeakTier = Math.max(gemTiers[0][0], Math.max(gemTiers[gridSize-1][0], Math.max(gemTiers[0][gridSize-1], gemTiers[gridSize-1][gridSize-1])));
        } else {
            for (int y = 0; y < gridSize - 1; y++) {
                for (int x = 0; x < gridSize - 1; x++) {
                    if (gemTiers[x][y] > 0 && gemTiers[x+1][y] > 0 && gemTiers[x][y+1] > 0 && gemTiers[x+1][y+1] > 0) {
                        isQuadPattern = true;
                        quadPeakTier = Math.max(gemTiers[x][y], Math.max(gemTiers[x+1][y], Math.max(gemTiers[x][y+1], gemTiers[x+1][y+1])));
                        break;
                    }
                }
                // Also leaves the outer loop, since the break above exits only the x loop.
                if (isQuadPattern) break;
            }
        }
        if (isQuadPattern) {
            patternGmpBonus = quadPeakTier; // one extra projectile per tier of the strongest gem in the square
            badges.add("§d* Quad Gem Formation: GMP Multishot (+" + quadPeakTier + " Projectiles)");
        }

        // 2. Chain Strike Pattern: Horizontal line of gems (max length row >= 2)
        int maxHRowGems = 0;
        int hRowPeakTier = 0;
        // Picks the row with the most gems, at least 2. A later row replaces it only with strictly
        // more gems, so ties keep the earlier row. The gems need not be adjacent. Example: row 0
        // holding tiers 2 and 4 gives a chain bonus of 4.
        for (int y = 0; y < gridSize; y++) {
            int rowGems = 0;
            int curPeak = 0;
            for (int x = 0; x < gridSize; x++) {
                if (gemTiers[x][y] > 0) {
                    rowGems++;
                    curPeak = Math.max(curPeak, gemTiers[x][y]);
                }
            }
            if (rowGems >= 2 && rowGems > maxHRowGems) {
                maxHRowGems = rowGems;
                hRowPeakTier = curPeak;
            }
        }
        // A quad square suppresses the bonus, but maxHRowGems is still computed.
        if (maxHRowGems >= 2 && !isQuadPattern) {
            patternChainBonus = hRowPeakTier;
            badges.add("§e* Horizontal Gem Alignment: Chain Strike (+" + hRowPeakTier + " Bounces)");
        }

        // 3. Vertical Gem Column Alignment -> Spell Cascade (shockwave shells)
        int maxVColGems = 0;
        int vColPeakTier = 0;
        // Column version of the row scan, with the same tie rule. maxVColGems is reused later by
        // the channel affix.
        for (int x = 0; x < gridSize; x++) {
            int colGems = 0;
            int curPeak = 0;
            for (int y = 0; y < gridSize; y++) {
                if (gemTiers[x][y] > 0) {
                    colGems++;
                    curPeak = Math.max(curPeak, gemTiers[x][y]);
                }
            }
            if (colGems >= 2 && colGems > maxVColGems) {
                maxVColGems = colGems;
                vColPeakTier = curPeak;
            }
        }
        if (maxVColGems >= 2 && !isQuadPattern) {
            // A column peak of tier 3 adds 2.4 to radius and 0.24 to echo chance. These sums can
            // grow further through the plus and ring blocks.
            patternRadiusBonus += vColPeakTier * 0.8f;
            patternEchoChanceBonus += vColPeakTier * 0.08f;
            badges.add("§8* Vertical Gem Alignment: Spell Cascade (" + vColPeakTier + " Shockwave Rows)");
        }

        // 4. Fractal Forking Split Path Pattern: Main diagonals
        boolean isDiag = false;
        int diagPeakTier = 0;
        int mainDiag = 0;
        int antiDiag = 0;
        // Counts gems on both diagonals in one pass. The peak is taken over both diagonals even if
        // only one of them reaches two gems. On an odd grid the centre cell lies on both diagonals
        // and counts toward each.
        for (int i = 0; i < gridSize; i++) {
            if (gemTiers[i][i] > 0) { mainDiag++; diagPeakTier = Math.max(diagPeakTier, gemTiers[i][i]); }
            if (gemTiers[gridSize - 1 - i][i] > 0) { antiDiag++; diagPeakTier = Math.max(diagPeakTier, gemTiers[gridSize - 1 - i][i]); }
        }
        if ((mainDiag >= 2 || antiDiag >= 2) && !isQuadPattern) {
            isDiag = true;
            // Integer division halves the tier, so tiers 1 to 5 give 1, 2, 2, 3 and 3 splits.
            patternForkBonus = Math.max(1, diagPeakTier / 2 + 1);
            badges.add("§b* Diagonal Gem Alignment: Forking Splitter (+" + patternForkBonus + " Splits)");
        }

        // 5. Plus Pattern / 4 Cardinal Directions -> Supernova Shockwave Proliferation
        boolean isPlusPattern = false;
        int plusPeakTier = 0;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            // Needs the centre and its four orthogonal neighbours; mid-1 and mid+1 stay in range
            // because gridSize is at least 3 here.
            if (gemTiers[mid][mid] > 0 && gemTiers[mid-1][mid] > 0 && gemTiers[mid+1][mid] > 0 && gemTiers[mid][mid-1] > 0 && gemTiers[mid][mid+1] > 0) {
                isPlusPattern = true;
                plusPeakTier = Math.max(gemTiers[mid][mid], Math.max(gemTiers[mid-1][mid], Math.max(gemTiers[mid+1][mid], Math.max(gemTiers[mid][mid-1], gemTiers[mid][mid+1]))));
            }
        }
        if (isPlusPattern) {
            // Tier 3 adds 4.5 to radius. The badge formats with Locale.ROOT, so the decimal
            // separator is a dot whatever the default locale is.
            patternRadiusBonus += plusPeakTier * 1.5f;
            patternHasProliferation = true;
            badges.add("§6* Plus Gem Core: Supernova Proliferation (+" + String.format(java.util.Locale.ROOT, "%.1f", plusPeakTier * 1.5f) + "m Area)");
        }

        // 6. Ring Pattern / Hollow Core -> Astral Echo (Double Cast shell)
        boolean isRingPattern = false;
        int ringPeakTier = 0;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            // The centre must hold no gem; another item is allowed, since only gemTiers is read.
            // At least 4 of its 8 neighbours must be gems. Peak tier 4 adds 0.48 echo and 7.2
            // suction, and the badge shows 48%.
            if (gemTiers[mid][mid] == 0) {
                int ringGems = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        if (dx == 0 && dy == 0) continue;
                        if (gemTiers[mid+dx][mid+dy] > 0) {
                            ringGems++;
                            ringPeakTier = Math.max(ringPeakTier, gemTiers[mid+dx][mid+dy]);
                        }
                    }
                }
                if (ringGems >= 4) {
                    isRingPattern = true;
                }
            }
        }
        if (isRingPattern) {
            patternEchoChanceBonus += ringPeakTier * 0.12f;
            patternSuctionRadiusBonus += ringPeakTier * 1.8f;
            badges.add("§5* Hollow Ring Nexus: Astral Echo (" + (int)(ringPeakTier * 12) + "% Double Cast)");
        }

        // 7. Opposite Pair / Sword Symmetrical axes -> Brutality Pierce (Armor Penetration)
        boolean isOppositePair = false;
        int pairPeakTier = 0;
        // Any row with a gem in column x and another in its mirror column counts, and the peak
        // covers all such pairs across every row. The quad/plus test sits inside the loop, so with
        // either of those patterns the flag never turns on. Tier 3 gives 0.45 armor penetration,
        // shown as 45%.
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize / 2; x++) {
                int oppX = gridSize - 1 - x;
                if (gemTiers[x][y] > 0 && gemTiers[oppX][y] > 0) {
                    if (!isQuadPattern && !isPlusPattern) {
                        isOppositePair = true;
                        pairPeakTier = Math.max(pairPeakTier, Math.max(gemTiers[x][y], gemTiers[oppX][y]));
                    }
                }
            }
        }
        if (isOppositePair) {
            patternArmorPenetrationBonus += pairPeakTier * 0.15f;
            badges.add("§c* Symmetrical Gem Pair: Brutality Pierce (+" + (int)(pairPeakTier * 15) + "% True Dmg)");
        }

        // 8. Gem Triad Pattern -> Vampiric Siphon (Lifesteal + Mana Cost Reduction)
        if (gemCount == 3 && !isDiag && !isQuadPattern && !isPlusPattern) {
            int triadPeakTier = 0;
            for (int y = 0; y < gridSize; y++) {
                for (int x = 0; x < gridSize; x++) {
                    triadPeakTier = Math.max(triadPeakTier, gemTiers[x][y]);
                }
            }
            patternLifestealBonus += triadPeakTier * 0.08f;
            patternManaEfficiencyBonus += triadPeakTier * 0.10f;
            badges.add("§a* Gem Triad Resonance: Vampiric Siphon (+" + (int)(triadPeakTier * 8) + "% Lifesteal)");
        }

        // ==========================================
        // 9. Class-specific Spell Affixes Determination
        // ==========================================
        boolean isCounterspell = false;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            // Check for a diamond cross: gems at North, South, West, East arms of the center column & row
            if (gemTiers[mid][0] > 0 && gemTiers[mid][gridSize-1] > 0 && gemTiers[0][mid] > 0 && gemTiers[gridSize-1][mid] > 0) {
                isCounterspell = true;
                badges.add("§b* Diamond Cross: Arcane Counterspell (24m Interrupt + 20 Mana Refund)");
            }
        }

        boolean isRogueKick = false;
        if (gridSize >= 3) {
            // Check for a V-shape (Chevron): top-left, top-right, and bottom-center
            if (gemTiers[0][0] > 0 && gemTiers[gridSize-1][0] > 0 && gemTiers[gridSize/2][gridSize-1] > 0) {
                if (!isQuadPattern) {
                    isRogueKick = true;
                    badges.add("§a* V-Chevron: Rogue Kick (4.5m Interrupt + 2 CP & 35 Energy)");
                }
            }
        }

        boolean isWarriorPummel = false;
        // No gridSize guard is needed, because three gems in one row already require a grid at
        // least 3 wide.
        int bottomRowGems = 0;
        for (int x = 0; x < gridSize; x++) {
            if (gemTiers[x][gridSize-1] > 0) bottomRowGems++;
        }
        if (bottomRowGems >= 3) {
            if (!isQuadPattern) {
                isWarriorPummel = true;
                badges.add("§c* Shield-Wall: Warrior Pummel (4.0m Stagger Interrupt + 30 Rage)");
            }
        }

        // Reuses the column maximum from the cascade block, so the quad square does not gate this
        // affix. That maximum only records columns with two or more gems, and three are needed
        // here.
        boolean isChanneledContinuous = (maxVColGems >= 3);
        if (isChanneledContinuous) {
            badges.add("§3* Channeled Stream: Continuous Beam (Draining Channel Bar)");
        }

        boolean isChargedCast = false;
        if (gridSize >= 3) {
            int mid = gridSize / 2;
            int topRow = 0;
            int botRow = 0;
            // Counts gems in the first and last rows. On a 3x3, two gems in each of those rows
            // plus the centre gem make the smallest match, five gems.
            for (int x = 0; x < gridSize; x++) {
                if (gemTiers[x][0] > 0) topRow++;
                if (gemTiers[x][gridSize-1] > 0) botRow++;
            }
            if (topRow >= 2 && botRow >= 2 && gemTiers[mid][mid] > 0) {
                isChargedCast = true;
                badges.add("§6* Hourglass Geometry: Heavy Charged Cast (+150% Damage, 2.0s Windup)");
            }
        }

        // These flags depend on catalyst type alone, not on where the gem sits.
        boolean hasToxicLifesteal = false;
        boolean hasSonicShockwave = false;
        boolean hasArmorPierce = false;
        boolean hasGlacialConduction = false;
        boolean hasIgnitingConduction = false;
        boolean hasTeslaArcConduction = false;
        boolean hasGravityVortex = false;

        // Second pass over the same slots, with the same index mapping and size guard as the
        // first, this time switching on catalyst type. Several types share one flag. Catalyst
        // badges come after all shape and affix badges because this pass runs last. Types not
        // listed fall to the empty default.
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                int idx = x + y * gridSize;
                if (idx < gridInv.method_5439()) {
                    class_1799 catalystStack = gridInv.method_5438(idx);
                    if (!catalystStack.method_7960()) {
                        net.dalsavik.spelltesting.synthesis.GemCatalyst cat = net.dalsavik.spelltesting.synthesis.GemCatalyst.getCatalyst(catalystStack);
                        if (cat != null) {
                            switch (cat) {
                                case JADE_TOXIC -> hasToxicLifesteal = true;
                                case PRISMATIC_GMP, ECHO_WARDENSONG, SPELL_CASCADE -> hasSonicShockwave = true;
                                case DIAMOND_EDGE, CONCENTRATED_DENSITY, ARCHON_TRANSCENDENCE -> hasArmorPierce = true;
                                case SAPPHIRE_GLACIAL, SWIFT_VELOCITY -> hasGlacialConduction = true;
                                case RUBY_COMBUSTION, SUN_SUPERNOVA -> hasIgnitingConduction = true;
                                case TOPAZ_TESLA, STAR_FORK -> hasTeslaArcConduction = true;
                                case VOID_SINGULARITY, MOON_ASTRAL_ECHO, ELEMENTAL_PROLIFERATION -> hasGravityVortex = true;
                                case HOMING_FALCON -> {
                                    homingStrength = 0.5f;
                                    badges.add("§6* Seeking Falcon (Guided Trajectory)");
                                }
                                case BOOMERANG_ORBIT -> {
                                    isBoomerang = true;
                                    badges.add("§b* Boomerang Orbit (Reverses & Hits Twice)");
                                }
                                case RICOCHET_BOUNCE -> {
                                    ricochetBounces = 3;
                                    badges.add("§a* Kinetic Ricochet (Bounces off Walls 3x)");
                                }
                                case CLUSTER_BOMB -> {
                                    isClusterBomb = true;
                                    badges.add("§c* Cluster Bomb (6 Explosive Shrapnel Bomblets)");
                                }
                                case CAST_ON_CRIT -> {
                                    triggerOnCrit = true;
                                    badges.add("§e* Cast on Crit (Auto Trigger on Critical Hit)");
                                }
                                case CAST_ON_DAMAGE -> {
                                    triggerOnDamageTaken = true;
                                    badges.add("§9* Cast on Damage (Retaliatory Counter Burst)");
                                }
                                case CAST_ON_KILL -> {
                                    triggerOnKill = true;
                                    badges.add("§5* Cast on Kill (Spawns Explosion on Slain Mob)");
                                }
                                case BLOOD_MAGIC -> {
                                    isBloodMagic = true;
                                    badges.add("§4* Blood Magic (Sacrificial HP Consumption)");
                                }
                                case MINION_GOLEM -> {
                                    // Each minion case overwrites both fields, so a later minion
                                    // stack in slot order replaces an earlier one instead of
                                    // adding to it. A GOLEM stack followed by a SWORDS stack
                                    // leaves SWORDS and 3.
                                    summonType = "GOLEM";
                                    minionCount = 1;
                                    badges.add("§6* Primordial Golem Conjuration");
                                }
                                case MINION_DECOY -> {
                                    summonType = "DECOY";
                                    minionCount = 2;
                                    badges.add("§d* Holographic Mirror Clones");
                                }
                                case MINION_SWORDS -> {
                                    summonType = "SWORDS";
                                    minionCount = 3;
                                    badges.add("§b* Orbiting Spectral Blades");
                                }
                                case SHATTER_OVERLOAD -> {
                                    hasShatterExplosion = true;
                                    hasStaticOverload = true;
                                    badges.add("§b* Frost Shatter & Static Shock");
                                }
                                default -> {
                                }
                            }
                        }
                    }
                }
            }
        }

        // The argument order must match the constructor's parameter list exactly. Many
        // neighbouring parameters share a type, so swapping two booleans or floats would still
        // compile.
        return new GeometryAnalysis(
                isMirrorSymmetric, isRotationalSymmetric, isFourAxisSymmetric, isLaminarLoop,
                isTurbulenceConflict, isHollowEyeVacuum, isCorridorPiercing, hasToxicLifesteal,
                hasSonicShockwave, hasArmorPierce, hasGlacialConduction, hasIgnitingConduction,
                hasTeslaArcConduction, hasGravityVortex,
                patternChainBonus, patternForkBonus, patternPierceBonus, patternGmpBonus,
                patternEchoChanceBonus, patternRadiusBonus, patternArmorPenetrationBonus,
                patternLifestealBonus, patternManaEfficiencyBonus, patternCooldownReductionBonus,
                patternProjectileSpeedBonus, patternSuctionRadiusBonus, patternHasProliferation,
                homingStrength, ricochetBounces, isBoomerang, isOrbitingShield, isClusterBomb,
                triggerOnCrit, triggerOnDamageTaken, triggerOnKill, triggerOnDodge, triggerOnBlock,
                hasShatterExplosion, hasStaticOverload, isBloodMagic, summonType, minionCount,
                isCounterspell, isRogueKick, isWarriorPummel, isChanneledContinuous, isChargedCast,
                badges
        );
    }
}
