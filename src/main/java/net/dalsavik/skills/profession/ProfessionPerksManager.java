/*
 * Adds up combat and survival stat bonuses from a player's profession mastery trees into one
 * accumulator, then cuts the whole total to 40%. applyProfessionPerks asks
 * ProfessionMasteryManager about each node in turn: the rank of each ranked node, whether a choice
 * node or keystone is held, and which side of a held choice was taken. It adds a fixed amount per
 * rank, or a flat amount, to the matching accumulator field. The accumulator belongs to the caller
 * and is shared state: the method only adds to its fields and ends by scaling all of them, so the
 * caller supplies a fresh or reset accumulator and reads the scaled fields once the call returns.
 */
package net.dalsavik.skills.profession;

import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.minecraft.class_3222;

/**
 * Groups the accumulator type with the static routine that fills it, so no instance of the outer
 * class is needed to apply perks.
 */
public class ProfessionPerksManager {
    /**
     * Mutable bag of running totals, one float per stat, that applyProfessionPerks adds into and
     * then rescales in place. Fields are public and have no bounds or clamping, so a total can
     * grow as large as the ranks allow. Anything already stored in a field before
     * applyProfessionPerks runs is rescaled along with the new bonuses.
     */
    public static class ProfessionStatAccumulator {
        /**
         * The first four fields and regen take whole or half-unit steps such as 2.0, 10.0 or 0.4
         * per rank. Speed and attackSpeed take hundredths such as 0.04 per rank. All of them start
         * at zero, so a player with no profession nodes leaves every field at 0 both before and
         * after scaling.
         */
        public float nodeArmor = 0, toughness = 0, nodeHp = 0, nodeMp = 0, nodeMpReg = 0, regen = 0, speed = 0, attackSpeed = 0;
        /**
         * These fields receive only fractional steps in the method below, for example critCh gets
         * 0.03 per rank and critDmg 0.15 per rank. Evasion, reflect and lifesteal are also raised
         * by choice nodes and keystones in several trees.
         */
        public float critCh = 0, critDmg = 0, armorPen = 0, lifesteal = 0, evasion = 0, reflect = 0;
        /**
         * Reach is raised only by the exp_lmb block, in steps of 0.25 or 0.35 per rank plus 0.80
         * and 1.20 flat. coldDmg is raised only by the fsh_ang block.
         */
        public float elemResist = 0, cdr = 0, reach = 0, spellDmg = 0, physicalDmg = 0, fireDmg = 0, coldDmg = 0;
        /**
         * lightningDmg is raised only by the fsh_lev block and blockCh only by the eng_aut block.
         * holyDmg comes from ins_tab and fsh_trs.
         */
        public float lightningDmg = 0, natureDmg = 0, darkDmg = 0, holyDmg = 0, blockCh = 0;

        /**
         * Multiplies each of the 26 stat fields by m in place and returns nothing. With m of 1
         * nothing changes, with 0 every total drops to zero, and a negative m flips every sign. A
         * field added to the class has to be added here too, or it would skip the 40% cut in
         * applyProfessionPerks.
         */
        public void scaleAll(float m) {
            this.nodeArmor *= m; this.toughness *= m; this.nodeHp *= m; this.nodeMp *= m; this.nodeMpReg *= m;
            this.regen *= m; this.speed *= m; this.attackSpeed *= m; this.critCh *= m; this.critDmg *= m;
            this.armorPen *= m; this.lifesteal *= m; this.evasion *= m; this.reflect *= m; this.elemResist *= m;
            this.cdr *= m; this.reach *= m; this.spellDmg *= m; this.physicalDmg *= m; this.fireDmg *= m;
            this.coldDmg *= m; this.lightningDmg *= m; this.natureDmg *= m; this.darkDmg *= m; this.holyDmg *= m;
            this.blockCh *= m;
        }
    }

    /**
     * Walks each profession tree in a fixed order and adds bonuses into acc, then scales acc by
     * 0.40. The result is written only into acc; the method returns nothing. Because every step is
     * an addition, the order of the blocks does not change the totals. The closing scale
     * multiplies whatever acc held on entry as well, so calling this twice on the same accumulator
     * scales the first call's bonuses twice (0.4 × 0.4 = 0.16) before adding the second call's
     * bonuses.
     */
    public static void applyProfessionPerks(class_3222 player, ProfessionStatAccumulator acc) {
        // A null player or accumulator returns at once, so acc stays untouched and no scaling is
        // applied; no lookup is made against a null player.
        if (player == null || acc == null) return;

        // One rank variable is reused for every ranked node. Each read overwrites it before use,
        // so a value never carries over from one node to the next.
        int r;

        // Ranked node pattern: the rank times a per-rank amount is added only when the rank is
        // above zero, so a rank of 0 or a negative rank adds nothing. Example: a rank of 3 here
        // adds 0.05 × 3 = 0.15 to physicalDmg, which the final scaling turns into 0.06.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t1"); if (r > 0) acc.physicalDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t2_a"); if (r > 0) acc.attackSpeed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t2_b"); if (r > 0) acc.critCh += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t2_c"); if (r > 0) acc.armorPen += 0.06f * r;
        // critDmg grows three times as fast per rank as critCh in this tree (0.15 against 0.03 and
        // 0.06), so the two stats end up on different scales.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t3_a"); if (r > 0) acc.critDmg += 0.15f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t3_b"); if (r > 0) acc.physicalDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t3_act"); if (r > 0) acc.attackSpeed += 0.05f * r;

        // Choice pattern: getChoice is called only when hasNode reports the node is held. A choice
        // of exactly 0 takes the first bonus; any other value, such as 1, 2 or -1, takes the
        // second. The two sides never stack. Here choice 0 gives 0.20 physicalDmg (0.08 after
        // scaling), and any other choice gives 0.25 critDmg (0.10 after scaling).
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_wep_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "blacksmithing", "bs_wep_ch1"); if (c == 0) acc.physicalDmg += 0.20f; else acc.critDmg += 0.25f; }
        // t4_act is a ranked node read with getRank, unlike the choice nodes on either side of it,
        // so it scales with rank: a rank of 2 adds 0.20 armorPen before scaling.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_wep_t4_act"); if (r > 0) acc.armorPen += 0.10f * r;
        // Same rule as the first choice: 0 picks attackSpeed +0.15, and anything else picks critCh
        // +0.10.
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_wep_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "blacksmithing", "bs_wep_ch2"); if (c == 0) acc.attackSpeed += 0.15f; else acc.critCh += 0.10f; }
        // Keystone pattern: hasNode alone decides it, with no rank or choice, and it adds a fixed
        // bundle of three bonuses. Here those are 0.35, 0.20 and 0.10, which become 0.14, 0.08 and
        // 0.04 after the 40% cut.
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_wep_keystone")) { acc.physicalDmg += 0.35f; acc.armorPen += 0.20f; acc.critCh += 0.10f; }

        // The armour branch of blacksmithing uses flat amounts instead of fractions. For example,
        // rank 4 adds 8.0 to nodeArmor, and only 3.2 of that survives scaling.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t1"); if (r > 0) acc.nodeArmor += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t2_a"); if (r > 0) acc.toughness += 1.5f * r;
        // nodeHp goes up by 10 per rank here. Rank 2 gives 20, or 8 after scaling.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t2_b"); if (r > 0) acc.nodeHp += 10.0f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t2_c"); if (r > 0) acc.reflect += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t3_a"); if (r > 0) acc.nodeArmor += 3.0f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t3_b"); if (r > 0) acc.toughness += 2.5f * r;
        // nodeArmor is fed by three ranked nodes in this branch (t1, t3_a and t3_act), which add
        // up. Ranks of 1, 1 and 1 give 2 + 3 + 3 = 8 before scaling.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t3_act"); if (r > 0) acc.nodeArmor += 3.0f * r;

        // Choice 0 gives +6 nodeArmor; any other value gives +5 toughness.
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_arm_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "blacksmithing", "bs_arm_ch1"); if (c == 0) acc.nodeArmor += 6.0f; else acc.toughness += 5.0f; }
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_arm_t4_act"); if (r > 0) acc.nodeHp += 15.0f * r;
        // Choice 0 adds reflect 0.15; any other value adds 30 nodeHp. The bonus lands in a
        // different field depending on the side taken.
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_arm_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "blacksmithing", "bs_arm_ch2"); if (c == 0) acc.reflect += 0.15f; else acc.nodeHp += 30.0f; }
        // The keystone mixes flat amounts: 10 armour, 8 toughness and 40 health, which become 4,
        // 3.2 and 16 after scaling.
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_arm_keystone")) { acc.nodeArmor += 10.0f; acc.toughness += 8.0f; acc.nodeHp += 40.0f; }

        // This branch centres on fireDmg, which t1, t3_a, t3_act, ch1 and the keystone all add to.
        // At rank 1 on all three ranked nodes, choice 0 and the keystone, the total is 0.06 + 0.10
        // + 0.08 + 0.25 + 0.40 = 0.89 before scaling, about 0.356 after.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t1"); if (r > 0) acc.fireDmg += 0.06f * r;
        // elemResist is a single combined field, not one per element, so every source of it adds
        // to the same total.
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t2_a"); if (r > 0) acc.elemResist += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t2_b"); if (r > 0) acc.armorPen += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t2_c"); if (r > 0) acc.toughness += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t3_a"); if (r > 0) acc.fireDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t3_b"); if (r > 0) acc.elemResist += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t3_act"); if (r > 0) acc.fireDmg += 0.08f * r;

        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_cru_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "blacksmithing", "bs_cru_ch1"); if (c == 0) acc.fireDmg += 0.25f; else acc.elemResist += 0.10f; }
        r = ProfessionMasteryManager.getRank(player, "blacksmithing", "bs_cru_t4_act"); if (r > 0) acc.armorPen += 0.10f * r;
        // Choice 0 gives toughness +6; any other value gives reflect +0.12.
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_cru_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "blacksmithing", "bs_cru_ch2"); if (c == 0) acc.toughness += 6.0f; else acc.reflect += 0.12f; }
        // Unlike the other two blacksmithing keystones, this one mixes fractional fireDmg and
        // elemResist with a flat 8 nodeArmor.
        if (ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_cru_keystone")) { acc.fireDmg += 0.40f; acc.elemResist += 0.15f; acc.nodeArmor += 8.0f; }

        // Mining trees start here. getRank and hasNode receive the profession key "mining", so the
        // same node suffix under another profession is looked up separately.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t1"); if (r > 0) acc.armorPen += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t2_a"); if (r > 0) acc.critCh += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t2_b"); if (r > 0) acc.toughness += 1.5f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t2_c"); if (r > 0) acc.attackSpeed += 0.04f * r;
        // armorPen from this branch stacks with armorPen from blacksmithing, alchemy, engineering,
        // salvaging and fishing. Nothing in this method caps the combined total.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t3_a"); if (r > 0) acc.armorPen += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t3_b"); if (r > 0) acc.critDmg += 0.15f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t3_act"); if (r > 0) acc.armorPen += 0.08f * r;

        // Choice 0 gives armorPen +0.20; any other value gives critCh +0.10.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "mining", "min_pro_ch1"); if (c == 0) acc.armorPen += 0.20f; else acc.critCh += 0.10f; }
        // A ranked t4 node adding a flat 3.5 toughness per rank: rank 2 adds 7, or 2.8 after
        // scaling.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_pro_t4_act"); if (r > 0) acc.toughness += 3.5f * r;
        // Here choice 0 goes to critDmg and the other side goes to attackSpeed. This is the
        // reverse of the ordering in the blacksmithing weapon branch's second choice.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "mining", "min_pro_ch2"); if (c == 0) acc.critDmg += 0.25f; else acc.attackSpeed += 0.15f; }
        // The keystone adds armorPen 0.25, critCh 0.12 and toughness 6, scaled to 0.10, 0.048 and
        // 2.4.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_keystone")) { acc.armorPen += 0.25f; acc.critCh += 0.12f; acc.toughness += 6.0f; }

        // Movement-focused branch: speed is added by t1, t3_a, t3_act, t4_act, choice 0 of ch2 and
        // the keystone.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t1"); if (r > 0) acc.speed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t2_a"); if (r > 0) acc.toughness += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t2_b"); if (r > 0) acc.nodeHp += 12.0f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t2_c"); if (r > 0) acc.elemResist += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t3_a"); if (r > 0) acc.speed += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t3_b"); if (r > 0) acc.toughness += 3.0f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t3_act"); if (r > 0) acc.speed += 0.06f * r;

        // Choice 0 gives +30 nodeHp; any other value gives +6 toughness.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_del_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "mining", "min_del_ch1"); if (c == 0) acc.nodeHp += 30.0f; else acc.toughness += 6.0f; }
        // Rank 3 here adds 0.24 speed, and the final scaling turns it into 0.096.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_del_t4_act"); if (r > 0) acc.speed += 0.08f * r;
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_del_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "mining", "min_del_ch2"); if (c == 0) acc.speed += 0.15f; else acc.elemResist += 0.12f; }
        // The keystone adds speed 0.20 alongside 40 health and 8 toughness.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_del_keystone")) { acc.speed += 0.20f; acc.nodeHp += 40.0f; acc.toughness += 8.0f; }

        // Caster-focused branch feeding spellDmg, nodeMp, nodeMpReg and critical stats.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t1"); if (r > 0) acc.spellDmg += 0.05f * r;
        // nodeMp takes large flat steps: 20 per rank here, so rank 3 gives 60, or 24 after
        // scaling.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t2_a"); if (r > 0) acc.nodeMp += 20.0f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t2_b"); if (r > 0) acc.critDmg += 0.12f * r;
        // nodeMpReg gets 0.4 per rank. The same 0.4 step recurs in the alchemy, inscribing,
        // farming, salvaging and fishing blocks.
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t2_c"); if (r > 0) acc.nodeMpReg += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t3_a"); if (r > 0) acc.spellDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t3_b"); if (r > 0) acc.critCh += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t3_act"); if (r > 0) acc.spellDmg += 0.06f * r;

        // Choice 0 gives spellDmg +0.25; any other value gives a flat 50 nodeMp.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "mining", "min_dem_ch1"); if (c == 0) acc.spellDmg += 0.25f; else acc.nodeMp += 50.0f; }
        r = ProfessionMasteryManager.getRank(player, "mining", "min_dem_t4_act"); if (r > 0) acc.critDmg += 0.15f * r;
        // Choice 0 gives critCh +0.10; any other value gives nodeMpReg +1.0.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "mining", "min_dem_ch2"); if (c == 0) acc.critCh += 0.10f; else acc.nodeMpReg += 1.0f; }
        // The keystone adds spellDmg 0.35, critDmg 0.30 and nodeMp 60, which become 0.14, 0.12 and
        // 24.
        if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_keystone")) { acc.spellDmg += 0.35f; acc.critDmg += 0.30f; acc.nodeMp += 60.0f; }

        // Alchemy trees start here. regen uses steps such as 0.4, 0.6, 1.5 and 2.0, like
        // nodeMpReg.
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t1"); if (r > 0) acc.regen += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t2_a"); if (r > 0) acc.nodeHp += 12.0f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t2_b"); if (r > 0) acc.nodeMp += 25.0f * r;
        // cdr adds up with no cap here. t2_c at rank 2 gives 0.08, and t4_act, the ch1-free path
        // and the keystone can add more.
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t2_c"); if (r > 0) acc.cdr += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t3_a"); if (r > 0) acc.regen += 0.6f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t3_b"); if (r > 0) acc.elemResist += 0.05f * r;
        // t3_a and t3_act both add 0.6 regen per rank, so rank 1 on each gives 1.2 before scaling.
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t3_act"); if (r > 0) acc.regen += 0.6f * r;

        // Choice 0 gives regen +1.5; any other value gives nodeHp +30.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_elx_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "alchemy", "alc_elx_ch1"); if (c == 0) acc.regen += 1.5f; else acc.nodeHp += 30.0f; }
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_elx_t4_act"); if (r > 0) acc.cdr += 0.06f * r;
        // Choice 0 gives nodeMp +50; any other value gives elemResist +0.12.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_elx_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "alchemy", "alc_elx_ch2"); if (c == 0) acc.nodeMp += 50.0f; else acc.elemResist += 0.12f; }
        // The keystone adds regen 2.0, nodeHp 40 and cdr 0.15. After scaling these are 0.8, 16 and
        // 0.06.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_elx_keystone")) { acc.regen += 2.0f; acc.nodeHp += 40.0f; acc.cdr += 0.15f; }

        // Damage-over-element branch that splits its bonuses between natureDmg and darkDmg.
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t1"); if (r > 0) acc.natureDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t2_a"); if (r > 0) acc.darkDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t2_b"); if (r > 0) acc.critCh += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t2_c"); if (r > 0) acc.armorPen += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t3_a"); if (r > 0) acc.natureDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t3_b"); if (r > 0) acc.darkDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t3_act"); if (r > 0) acc.natureDmg += 0.08f * r;

        // Here the choice only decides which element gets the same 0.30: choice 0 goes to
        // natureDmg, and any other value goes to darkDmg.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_vol_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "alchemy", "alc_vol_ch1"); if (c == 0) acc.natureDmg += 0.30f; else acc.darkDmg += 0.30f; }
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_vol_t4_act"); if (r > 0) acc.armorPen += 0.10f * r;
        // Choice 0 gives critCh +0.12; any other value gives armorPen +0.18.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_vol_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "alchemy", "alc_vol_ch2"); if (c == 0) acc.critCh += 0.12f; else acc.armorPen += 0.18f; }
        // The keystone raises both elements by 0.35 whatever was chosen at ch1, plus armorPen
        // 0.20.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_vol_keystone")) { acc.natureDmg += 0.35f; acc.darkDmg += 0.35f; acc.armorPen += 0.20f; }

        // Sustain branch feeding nodeMpReg, lifesteal, nodeMp and reflect.
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t1"); if (r > 0) acc.nodeMpReg += 0.4f * r;
        // lifesteal steps are small: rank 2 adds 0.06 here, 0.024 after scaling.
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t2_a"); if (r > 0) acc.lifesteal += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t2_b"); if (r > 0) acc.nodeMp += 20.0f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t2_c"); if (r > 0) acc.reflect += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t3_a"); if (r > 0) acc.lifesteal += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t3_b"); if (r > 0) acc.nodeMpReg += 0.6f * r;
        // t3_b and t3_act both add nodeMpReg at 0.6 per rank, so their ranks add up in one field.
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t3_act"); if (r > 0) acc.nodeMpReg += 0.6f * r;

        // Choice 0 gives lifesteal +0.10; any other value gives nodeMpReg +1.5.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_tra_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "alchemy", "alc_tra_ch1"); if (c == 0) acc.lifesteal += 0.10f; else acc.nodeMpReg += 1.5f; }
        r = ProfessionMasteryManager.getRank(player, "alchemy", "alc_tra_t4_act"); if (r > 0) acc.reflect += 0.08f * r;
        // Choice 0 gives reflect +0.15; any other value gives nodeMp +60.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_tra_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "alchemy", "alc_tra_ch2"); if (c == 0) acc.reflect += 0.15f; else acc.nodeMp += 60.0f; }
        // The keystone adds lifesteal 0.12, nodeMpReg 2.0 and reflect 0.15.
        if (ProfessionMasteryManager.hasNode(player, "alchemy", "alc_tra_keystone")) { acc.lifesteal += 0.12f; acc.nodeMpReg += 2.0f; acc.reflect += 0.15f; }

        // Inscribing trees start here. This branch mirrors the mining caster branch, with
        // spellDmg, nodeMp, nodeMpReg and critical bonuses.
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t1"); if (r > 0) acc.spellDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t2_a"); if (r > 0) acc.nodeMp += 25.0f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t2_b"); if (r > 0) acc.nodeMpReg += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t2_c"); if (r > 0) acc.critCh += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t3_a"); if (r > 0) acc.spellDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t3_b"); if (r > 0) acc.critDmg += 0.15f * r;
        // With rank 1 on t1, t3_a and t3_act, spellDmg gets 0.05 + 0.08 + 0.08 = 0.21, which
        // scales to 0.084.
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t3_act"); if (r > 0) acc.spellDmg += 0.08f * r;

        // Choice 0 gives spellDmg +0.25; any other value gives critDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_run_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "inscribing", "ins_run_ch1"); if (c == 0) acc.spellDmg += 0.25f; else acc.critDmg += 0.25f; }
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_run_t4_act"); if (r > 0) acc.nodeMp += 25.0f * r;
        // Choice 0 gives nodeMpReg +1.5; any other value gives critCh +0.10.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_run_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "inscribing", "ins_run_ch2"); if (c == 0) acc.nodeMpReg += 1.5f; else acc.critCh += 0.10f; }
        // The keystone adds spellDmg 0.40, nodeMp 60 and critDmg 0.30.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_run_keystone")) { acc.spellDmg += 0.40f; acc.nodeMp += 60.0f; acc.critDmg += 0.30f; }

        // Cooldown branch: cdr comes from t1, t3_a, t3_act, choice 0 of ch1 and the keystone, with
        // holyDmg and elemResist beside it.
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t1"); if (r > 0) acc.cdr += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t2_a"); if (r > 0) acc.holyDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t2_b"); if (r > 0) acc.nodeMp += 20.0f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t2_c"); if (r > 0) acc.elemResist += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t3_a"); if (r > 0) acc.cdr += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t3_b"); if (r > 0) acc.holyDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t3_act"); if (r > 0) acc.cdr += 0.05f * r;

        // Choice 0 gives cdr +0.15; any other value gives holyDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_tab_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "inscribing", "ins_tab_ch1"); if (c == 0) acc.cdr += 0.15f; else acc.holyDmg += 0.25f; }
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_tab_t4_act"); if (r > 0) acc.elemResist += 0.06f * r;
        // Choice 0 gives elemResist +0.15; any other value gives nodeMp +50.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_tab_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "inscribing", "ins_tab_ch2"); if (c == 0) acc.elemResist += 0.15f; else acc.nodeMp += 50.0f; }
        // The keystone adds cdr 0.20, holyDmg 0.35 and nodeMp 50. That cdr comes on top of any cdr
        // from the other professions.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_tab_keystone")) { acc.cdr += 0.20f; acc.holyDmg += 0.35f; acc.nodeMp += 50.0f; }

        // Defensive branch built on reflect and evasion, with flat armour and health.
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t1"); if (r > 0) acc.reflect += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t2_a"); if (r > 0) acc.evasion += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t2_b"); if (r > 0) acc.nodeArmor += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t2_c"); if (r > 0) acc.nodeHp += 12.0f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t3_a"); if (r > 0) acc.reflect += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t3_b"); if (r > 0) acc.evasion += 0.06f * r;
        // Reflect gets 0.06, 0.10 and 0.08 per rank from t1, t3_a and t3_act. Rank 1 on each gives
        // 0.24 before scaling.
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t3_act"); if (r > 0) acc.reflect += 0.08f * r;

        // Choice 0 gives reflect +0.20; any other value gives evasion +0.12.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_sig_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "inscribing", "ins_sig_ch1"); if (c == 0) acc.reflect += 0.20f; else acc.evasion += 0.12f; }
        r = ProfessionMasteryManager.getRank(player, "inscribing", "ins_sig_t4_act"); if (r > 0) acc.nodeArmor += 4.0f * r;
        // Choice 0 gives a flat 8 nodeArmor; any other value gives 30 nodeHp.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_sig_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "inscribing", "ins_sig_ch2"); if (c == 0) acc.nodeArmor += 8.0f; else acc.nodeHp += 30.0f; }
        // The keystone adds reflect 0.30, evasion 0.15 and nodeArmor 8.
        if (ProfessionMasteryManager.hasNode(player, "inscribing", "ins_sig_keystone")) { acc.reflect += 0.30f; acc.evasion += 0.15f; acc.nodeArmor += 8.0f; }

        // Engineering trees start here. This branch is about tempo: attackSpeed, speed, cdr and
        // critCh.
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t1"); if (r > 0) acc.attackSpeed += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t2_a"); if (r > 0) acc.speed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t2_b"); if (r > 0) acc.cdr += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t2_c"); if (r > 0) acc.critCh += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t3_a"); if (r > 0) acc.attackSpeed += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t3_b"); if (r > 0) acc.speed += 0.06f * r;
        // attackSpeed per rank is 0.05, 0.08 and 0.06 across t1, t3_a and t3_act. Rank 2 on t3_a
        // alone gives 0.16, scaled to 0.064.
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t3_act"); if (r > 0) acc.attackSpeed += 0.06f * r;

        // Choice 0 gives attackSpeed +0.20; any other value gives speed +0.15.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_clk_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "engineering", "eng_clk_ch1"); if (c == 0) acc.attackSpeed += 0.20f; else acc.speed += 0.15f; }
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_clk_t4_act"); if (r > 0) acc.cdr += 0.06f * r;
        // Choice 0 gives cdr +0.15; any other value gives critCh +0.10.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_clk_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "engineering", "eng_clk_ch2"); if (c == 0) acc.cdr += 0.15f; else acc.critCh += 0.10f; }
        // The keystone adds attackSpeed 0.25, speed 0.20 and cdr 0.15.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_clk_keystone")) { acc.attackSpeed += 0.25f; acc.speed += 0.20f; acc.cdr += 0.15f; }

        // Branch mixing fireDmg and physicalDmg with armour penetration and reflect.
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t1"); if (r > 0) acc.fireDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t2_a"); if (r > 0) acc.physicalDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t2_b"); if (r > 0) acc.reflect += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t2_c"); if (r > 0) acc.armorPen += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t3_a"); if (r > 0) acc.fireDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t3_b"); if (r > 0) acc.critDmg += 0.15f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t3_act"); if (r > 0) acc.fireDmg += 0.08f * r;

        // Choice 0 gives fireDmg +0.25; any other value gives physicalDmg +0.20.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_stm_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "engineering", "eng_stm_ch1"); if (c == 0) acc.fireDmg += 0.25f; else acc.physicalDmg += 0.20f; }
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_stm_t4_act"); if (r > 0) acc.armorPen += 0.10f * r;
        // Choice 0 gives critDmg +0.25; any other value gives reflect +0.15.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_stm_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "engineering", "eng_stm_ch2"); if (c == 0) acc.critDmg += 0.25f; else acc.reflect += 0.15f; }
        // The keystone adds fireDmg 0.40, armorPen 0.25 and critDmg 0.30.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_stm_keystone")) { acc.fireDmg += 0.40f; acc.armorPen += 0.25f; acc.critDmg += 0.30f; }

        // The only branch in this method that adds to blockCh. It also adds flat armour, toughness
        // and health.
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t1"); if (r > 0) acc.nodeArmor += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t2_a"); if (r > 0) acc.toughness += 2.0f * r;
        // blockCh grows by 0.05 per rank. Rank 3 gives 0.15, or 0.06 after scaling.
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t2_b"); if (r > 0) acc.blockCh += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t2_c"); if (r > 0) acc.nodeHp += 15.0f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t3_a"); if (r > 0) acc.nodeArmor += 3.5f * r;
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t3_b"); if (r > 0) acc.toughness += 3.0f * r;
        // t3_a and t3_act both add 3.5 armour per rank, so rank 1 on each gives 7 before scaling.
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t3_act"); if (r > 0) acc.nodeArmor += 3.5f * r;

        // Choice 0 gives nodeArmor +8; any other value gives toughness +6.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_aut_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "engineering", "eng_aut_ch1"); if (c == 0) acc.nodeArmor += 8.0f; else acc.toughness += 6.0f; }
        r = ProfessionMasteryManager.getRank(player, "engineering", "eng_aut_t4_act"); if (r > 0) acc.blockCh += 0.06f * r;
        // Choice 0 gives blockCh +0.15; any other value gives nodeHp +35.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_aut_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "engineering", "eng_aut_ch2"); if (c == 0) acc.blockCh += 0.15f; else acc.nodeHp += 35.0f; }
        // The keystone adds nodeArmor 12, toughness 8 and blockCh 0.20, scaled to 4.8, 3.2 and
        // 0.08.
        if (ProfessionMasteryManager.hasNode(player, "engineering", "eng_aut_keystone")) { acc.nodeArmor += 12.0f; acc.toughness += 8.0f; acc.blockCh += 0.20f; }

        // Farming trees start here. This branch mixes health, regen, natureDmg and elemResist.
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t1"); if (r > 0) acc.nodeHp += 10.0f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t2_a"); if (r > 0) acc.regen += 0.3f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t2_b"); if (r > 0) acc.natureDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t2_c"); if (r > 0) acc.elemResist += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t3_a"); if (r > 0) acc.nodeHp += 15.0f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t3_b"); if (r > 0) acc.regen += 0.5f * r;
        // nodeHp per rank is 10, 15 and 12 across t1, t3_a and t3_act. Rank 1 on each gives 37, or
        // 14.8 after scaling.
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t3_act"); if (r > 0) acc.nodeHp += 12.0f * r;

        // Choice 0 gives nodeHp +30; any other value gives regen +1.5.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "farming", "frm_bot_ch1"); if (c == 0) acc.nodeHp += 30.0f; else acc.regen += 1.5f; }
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_bot_t4_act"); if (r > 0) acc.natureDmg += 0.10f * r;
        // Choice 0 gives natureDmg +0.25; any other value gives elemResist +0.12.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "farming", "frm_bot_ch2"); if (c == 0) acc.natureDmg += 0.25f; else acc.elemResist += 0.12f; }
        // The keystone adds nodeHp 40, regen 2.0 and natureDmg 0.30.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_keystone")) { acc.nodeHp += 40.0f; acc.regen += 2.0f; acc.natureDmg += 0.30f; }

        // Mobility and sustain branch: speed, attackSpeed, lifesteal and toughness.
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t1"); if (r > 0) acc.speed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t2_a"); if (r > 0) acc.attackSpeed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t2_b"); if (r > 0) acc.lifesteal += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t2_c"); if (r > 0) acc.toughness += 1.5f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t3_a"); if (r > 0) acc.speed += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t3_b"); if (r > 0) acc.lifesteal += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t3_act"); if (r > 0) acc.speed += 0.06f * r;

        // Choice 0 gives speed +0.15; any other value gives lifesteal +0.10.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_hrb_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "farming", "frm_hrb_ch1"); if (c == 0) acc.speed += 0.15f; else acc.lifesteal += 0.10f; }
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_hrb_t4_act"); if (r > 0) acc.attackSpeed += 0.06f * r;
        // Choice 0 gives attackSpeed +0.18; any other value gives a flat toughness +5.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_hrb_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "farming", "frm_hrb_ch2"); if (c == 0) acc.attackSpeed += 0.18f; else acc.toughness += 5.0f; }
        // The keystone adds speed 0.20, lifesteal 0.12 and attackSpeed 0.20.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_hrb_keystone")) { acc.speed += 0.20f; acc.lifesteal += 0.12f; acc.attackSpeed += 0.20f; }

        // Branch mixing mana regeneration, evasion, regen and nodeMp.
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t1"); if (r > 0) acc.nodeMpReg += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t2_a"); if (r > 0) acc.evasion += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t2_b"); if (r > 0) acc.regen += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t2_c"); if (r > 0) acc.nodeMp += 20.0f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t3_a"); if (r > 0) acc.nodeMpReg += 0.6f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t3_b"); if (r > 0) acc.evasion += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t3_act"); if (r > 0) acc.regen += 0.5f * r;

        // Choice 0 gives nodeMpReg +1.5; any other value gives evasion +0.12.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_fng_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "farming", "frm_fng_ch1"); if (c == 0) acc.nodeMpReg += 1.5f; else acc.evasion += 0.12f; }
        r = ProfessionMasteryManager.getRank(player, "farming", "frm_fng_t4_act"); if (r > 0) acc.nodeMp += 25.0f * r;
        // Choice 0 gives regen +1.5; any other value gives nodeMp +50.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_fng_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "farming", "frm_fng_ch2"); if (c == 0) acc.regen += 1.5f; else acc.nodeMp += 50.0f; }
        // The keystone adds nodeMpReg 2.0, evasion 0.15 and regen 1.5.
        if (ProfessionMasteryManager.hasNode(player, "farming", "frm_fng_keystone")) { acc.nodeMpReg += 2.0f; acc.evasion += 0.15f; acc.regen += 1.5f; }

        // Cooking trees start here. This branch is the heaviest health source per rank in the
        // method, with 12, 18 and 12 per rank on t1, t3_a and t3_act.
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t1"); if (r > 0) acc.nodeHp += 12.0f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t2_a"); if (r > 0) acc.regen += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t2_b"); if (r > 0) acc.toughness += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t2_c"); if (r > 0) acc.nodeArmor += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t3_a"); if (r > 0) acc.nodeHp += 18.0f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t3_b"); if (r > 0) acc.regen += 0.6f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t3_act"); if (r > 0) acc.nodeHp += 12.0f * r;

        // Choice 0 gives nodeHp +35; any other value gives regen +1.5.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_fea_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "cooking", "ck_fea_ch1"); if (c == 0) acc.nodeHp += 35.0f; else acc.regen += 1.5f; }
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_fea_t4_act"); if (r > 0) acc.toughness += 4.0f * r;
        // Choice 0 gives toughness +8; any other value gives nodeArmor +8. The amount is the same
        // and only the field differs.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_fea_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "cooking", "ck_fea_ch2"); if (c == 0) acc.toughness += 8.0f; else acc.nodeArmor += 8.0f; }
        // The keystone adds nodeHp 50, regen 2.5 and toughness 10, scaled to 20, 1.0 and 4.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_fea_keystone")) { acc.nodeHp += 50.0f; acc.regen += 2.5f; acc.toughness += 10.0f; }

        // Balanced offence branch that raises physicalDmg and spellDmg side by side.
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t1"); if (r > 0) acc.physicalDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t2_a"); if (r > 0) acc.spellDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t2_b"); if (r > 0) acc.attackSpeed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t2_c"); if (r > 0) acc.critCh += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t3_a"); if (r > 0) acc.physicalDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t3_b"); if (r > 0) acc.spellDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t3_act"); if (r > 0) acc.attackSpeed += 0.05f * r;

        // Choice 0 gives physicalDmg +0.20; any other value gives spellDmg +0.20.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_grm_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "cooking", "ck_grm_ch1"); if (c == 0) acc.physicalDmg += 0.20f; else acc.spellDmg += 0.20f; }
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_grm_t4_act"); if (r > 0) acc.critCh += 0.05f * r;
        // Choice 0 gives attackSpeed +0.15; any other value gives critCh +0.10.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_grm_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "cooking", "ck_grm_ch2"); if (c == 0) acc.attackSpeed += 0.15f; else acc.critCh += 0.10f; }
        // The keystone adds physicalDmg 0.30, spellDmg 0.30 and attackSpeed 0.20.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_grm_keystone")) { acc.physicalDmg += 0.30f; acc.spellDmg += 0.30f; acc.attackSpeed += 0.20f; }

        // Branch that follows the blacksmithing fire branch's amounts for fireDmg (0.06, 0.10,
        // 0.08 per rank) and adds regen and speed.
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t1"); if (r > 0) acc.fireDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t2_a"); if (r > 0) acc.elemResist += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t2_b"); if (r > 0) acc.regen += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t2_c"); if (r > 0) acc.speed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t3_a"); if (r > 0) acc.fireDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t3_b"); if (r > 0) acc.elemResist += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t3_act"); if (r > 0) acc.fireDmg += 0.08f * r;

        // Choice 0 gives fireDmg +0.25; any other value gives elemResist +0.12.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_cmp_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "cooking", "ck_cmp_ch1"); if (c == 0) acc.fireDmg += 0.25f; else acc.elemResist += 0.12f; }
        r = ProfessionMasteryManager.getRank(player, "cooking", "ck_cmp_t4_act"); if (r > 0) acc.regen += 0.6f * r;
        // Choice 0 gives regen +1.5; any other value gives speed +0.12.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_cmp_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "cooking", "ck_cmp_ch2"); if (c == 0) acc.regen += 1.5f; else acc.speed += 0.12f; }
        // The keystone adds fireDmg 0.35, elemResist 0.15 and regen 2.0.
        if (ProfessionMasteryManager.hasNode(player, "cooking", "ck_cmp_keystone")) { acc.fireDmg += 0.35f; acc.elemResist += 0.15f; acc.regen += 2.0f; }

        // Salvaging trees start here. This branch pairs armorPen with flat armour and toughness.
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t1"); if (r > 0) acc.armorPen += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t2_a"); if (r > 0) acc.nodeArmor += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t2_b"); if (r > 0) acc.toughness += 1.5f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t2_c"); if (r > 0) acc.critCh += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t3_a"); if (r > 0) acc.armorPen += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t3_b"); if (r > 0) acc.nodeArmor += 3.0f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t3_act"); if (r > 0) acc.armorPen += 0.06f * r;

        // Choice 0 gives armorPen +0.20; any other value gives nodeArmor +6.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_scr_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "salvaging", "sal_scr_ch1"); if (c == 0) acc.armorPen += 0.20f; else acc.nodeArmor += 6.0f; }
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_scr_t4_act"); if (r > 0) acc.toughness += 3.5f * r;
        // Choice 0 gives toughness +8; any other value gives critCh +0.10.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_scr_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "salvaging", "sal_scr_ch2"); if (c == 0) acc.toughness += 8.0f; else acc.critCh += 0.10f; }
        // The keystone adds armorPen 0.25, nodeArmor 10 and toughness 8.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_scr_keystone")) { acc.armorPen += 0.25f; acc.nodeArmor += 10.0f; acc.toughness += 8.0f; }

        // Caster branch. Its t3_b gives critDmg 0.18 per rank, a larger step than the 0.15 used by
        // most other critDmg nodes.
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t1"); if (r > 0) acc.spellDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t2_a"); if (r > 0) acc.critDmg += 0.12f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t2_b"); if (r > 0) acc.nodeMp += 25.0f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t2_c"); if (r > 0) acc.nodeMpReg += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t3_a"); if (r > 0) acc.spellDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t3_b"); if (r > 0) acc.critDmg += 0.18f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t3_act"); if (r > 0) acc.spellDmg += 0.08f * r;

        // Choice 0 gives spellDmg +0.25; any other value gives critDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_gem_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "salvaging", "sal_gem_ch1"); if (c == 0) acc.spellDmg += 0.25f; else acc.critDmg += 0.25f; }
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_gem_t4_act"); if (r > 0) acc.nodeMp += 25.0f * r;
        // Choice 0 gives nodeMp +50; any other value gives nodeMpReg +1.5.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_gem_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "salvaging", "sal_gem_ch2"); if (c == 0) acc.nodeMp += 50.0f; else acc.nodeMpReg += 1.5f; }
        // The keystone adds spellDmg 0.35, critDmg 0.35 and nodeMp 60.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_gem_keystone")) { acc.spellDmg += 0.35f; acc.critDmg += 0.35f; acc.nodeMp += 60.0f; }

        // Branch combining cdr, darkDmg, lifesteal and nodeMp.
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t1"); if (r > 0) acc.cdr += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t2_a"); if (r > 0) acc.darkDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t2_b"); if (r > 0) acc.lifesteal += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t2_c"); if (r > 0) acc.nodeMp += 20.0f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t3_a"); if (r > 0) acc.darkDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t3_b"); if (r > 0) acc.lifesteal += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t3_act"); if (r > 0) acc.darkDmg += 0.08f * r;

        // Choice 0 gives darkDmg +0.25; any other value gives lifesteal +0.10.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_dis_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "salvaging", "sal_dis_ch1"); if (c == 0) acc.darkDmg += 0.25f; else acc.lifesteal += 0.10f; }
        r = ProfessionMasteryManager.getRank(player, "salvaging", "sal_dis_t4_act"); if (r > 0) acc.cdr += 0.06f * r;
        // Choice 0 gives cdr +0.15; any other value gives nodeMp +50.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_dis_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "salvaging", "sal_dis_ch2"); if (c == 0) acc.cdr += 0.15f; else acc.nodeMp += 50.0f; }
        // The keystone adds darkDmg 0.40, lifesteal 0.12 and cdr 0.18.
        if (ProfessionMasteryManager.hasNode(player, "salvaging", "sal_dis_keystone")) { acc.darkDmg += 0.40f; acc.lifesteal += 0.12f; acc.cdr += 0.18f; }

        // Exploration trees start here. In this branch speed comes from five of the seven ranked
        // nodes: t1, t2_b, t2_c, t3_b and t3_act.
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t1"); if (r > 0) acc.speed += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t2_a"); if (r > 0) acc.evasion += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t2_b"); if (r > 0) acc.speed += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t2_c"); if (r > 0) acc.speed += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t3_a"); if (r > 0) acc.evasion += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t3_b"); if (r > 0) acc.speed += 0.08f * r;
        // At rank 1 on each speed node, 0.05 + 0.05 + 0.05 + 0.08 + 0.06 = 0.29 speed is added
        // before scaling, 0.116 after.
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t3_act"); if (r > 0) acc.speed += 0.06f * r;

        // Choice 0 gives speed +0.20; any other value gives evasion +0.15.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_trl_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "exploration", "exp_trl_ch1"); if (c == 0) acc.speed += 0.20f; else acc.evasion += 0.15f; }
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_trl_t4_act"); if (r > 0) acc.speed += 0.08f * r;
        // Choice 0 gives speed +0.25; any other value gives evasion +0.20.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_trl_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "exploration", "exp_trl_ch2"); if (c == 0) acc.speed += 0.25f; else acc.evasion += 0.20f; }
        // This keystone adds only two bonuses, speed 0.30 and evasion 0.20, scaled to 0.12 and
        // 0.08.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_trl_keystone")) { acc.speed += 0.30f; acc.evasion += 0.20f; }

        // The only branch that adds to reach, at 0.25, 0.35 and 0.25 per rank across t1, t3_a and
        // t3_act.
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t1"); if (r > 0) acc.reach += 0.25f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t2_a"); if (r > 0) acc.physicalDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t2_b"); if (r > 0) acc.attackSpeed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t2_c"); if (r > 0) acc.natureDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t3_a"); if (r > 0) acc.reach += 0.35f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t3_b"); if (r > 0) acc.physicalDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t3_act"); if (r > 0) acc.reach += 0.25f * r;

        // Choice 0 gives reach +0.80; any other value gives physicalDmg +0.20.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_lmb_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "exploration", "exp_lmb_ch1"); if (c == 0) acc.reach += 0.80f; else acc.physicalDmg += 0.20f; }
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_lmb_t4_act"); if (r > 0) acc.attackSpeed += 0.06f * r;
        // Choice 0 gives physicalDmg +0.25; any other value gives natureDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_lmb_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "exploration", "exp_lmb_ch2"); if (c == 0) acc.physicalDmg += 0.25f; else acc.natureDmg += 0.25f; }
        // The keystone adds reach 1.20, physicalDmg 0.35 and natureDmg 0.30. The reach becomes
        // 0.48 after scaling.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_lmb_keystone")) { acc.reach += 1.20f; acc.physicalDmg += 0.35f; acc.natureDmg += 0.30f; }

        // Critical-strike branch with evasion and darkDmg beside it.
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t1"); if (r > 0) acc.critCh += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t2_a"); if (r > 0) acc.critDmg += 0.15f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t2_b"); if (r > 0) acc.evasion += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t2_c"); if (r > 0) acc.darkDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t3_a"); if (r > 0) acc.critCh += 0.06f * r;
        // critDmg gets 0.15 and 0.20 per rank from t2_a and t3_b, so rank 2 on both gives 0.70, or
        // 0.28 after scaling.
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t3_b"); if (r > 0) acc.critDmg += 0.20f * r;
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t3_act"); if (r > 0) acc.critCh += 0.05f * r;

        // Choice 0 gives critCh +0.12; any other value gives critDmg +0.30.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_dng_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "exploration", "exp_dng_ch1"); if (c == 0) acc.critCh += 0.12f; else acc.critDmg += 0.30f; }
        r = ProfessionMasteryManager.getRank(player, "exploration", "exp_dng_t4_act"); if (r > 0) acc.evasion += 0.06f * r;
        // Choice 0 gives evasion +0.15; any other value gives darkDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_dng_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "exploration", "exp_dng_ch2"); if (c == 0) acc.evasion += 0.15f; else acc.darkDmg += 0.25f; }
        // The keystone adds critCh 0.15, critDmg 0.40 and evasion 0.18.
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_dng_keystone")) { acc.critCh += 0.15f; acc.critDmg += 0.40f; acc.evasion += 0.18f; }

        // Fishing trees start here. This is the only branch that adds to coldDmg, and it also adds
        // attackSpeed, nodeMpReg and fireDmg.
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t1"); if (r > 0) acc.attackSpeed += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t2_a"); if (r > 0) acc.coldDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t2_b"); if (r > 0) acc.nodeMpReg += 0.4f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t2_c"); if (r > 0) acc.fireDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t3_a"); if (r > 0) acc.attackSpeed += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t3_b"); if (r > 0) acc.coldDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t3_act"); if (r > 0) acc.attackSpeed += 0.06f * r;

        // Choice 0 gives attackSpeed +0.20; any other value gives coldDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_ang_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "fishing", "fsh_ang_ch1"); if (c == 0) acc.attackSpeed += 0.20f; else acc.coldDmg += 0.25f; }
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_ang_t4_act"); if (r > 0) acc.nodeMpReg += 0.6f * r;
        // Choice 0 gives nodeMpReg +1.5; any other value gives fireDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_ang_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "fishing", "fsh_ang_ch2"); if (c == 0) acc.nodeMpReg += 1.5f; else acc.fireDmg += 0.25f; }
        // The keystone adds attackSpeed 0.25, coldDmg 0.35 and nodeMpReg 2.0.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_ang_keystone")) { acc.attackSpeed += 0.25f; acc.coldDmg += 0.35f; acc.nodeMpReg += 2.0f; }

        // Branch combining evasion, holyDmg, nodeHp and nodeArmor.
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t1"); if (r > 0) acc.evasion += 0.04f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t2_a"); if (r > 0) acc.nodeHp += 12.0f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t2_b"); if (r > 0) acc.holyDmg += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t2_c"); if (r > 0) acc.nodeArmor += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t3_a"); if (r > 0) acc.evasion += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t3_b"); if (r > 0) acc.holyDmg += 0.10f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t3_act"); if (r > 0) acc.evasion += 0.05f * r;

        // Choice 0 gives evasion +0.15; any other value gives holyDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_trs_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "fishing", "fsh_trs_ch1"); if (c == 0) acc.evasion += 0.15f; else acc.holyDmg += 0.25f; }
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_trs_t4_act"); if (r > 0) acc.nodeHp += 15.0f * r;
        // Choice 0 gives nodeHp +35; any other value gives nodeArmor +8.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_trs_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "fishing", "fsh_trs_ch2"); if (c == 0) acc.nodeHp += 35.0f; else acc.nodeArmor += 8.0f; }
        // The keystone adds evasion 0.18, holyDmg 0.35 and nodeHp 40.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_trs_keystone")) { acc.evasion += 0.18f; acc.holyDmg += 0.35f; acc.nodeHp += 40.0f; }

        // The only branch that adds to lightningDmg. It also adds physicalDmg, armorPen, toughness
        // and lifesteal.
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t1"); if (r > 0) acc.physicalDmg += 0.05f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t2_a"); if (r > 0) acc.armorPen += 0.06f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t2_b"); if (r > 0) acc.toughness += 2.0f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t2_c"); if (r > 0) acc.lifesteal += 0.03f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t3_a"); if (r > 0) acc.lightningDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t3_b"); if (r > 0) acc.physicalDmg += 0.08f * r;
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t3_act"); if (r > 0) acc.armorPen += 0.06f * r;

        // Choice 0 gives physicalDmg +0.20; any other value gives lightningDmg +0.25.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_lev_ch1")) { int c = ProfessionMasteryManager.getChoice(player, "fishing", "fsh_lev_ch1"); if (c == 0) acc.physicalDmg += 0.20f; else acc.lightningDmg += 0.25f; }
        r = ProfessionMasteryManager.getRank(player, "fishing", "fsh_lev_t4_act"); if (r > 0) acc.toughness += 4.0f * r;
        // Choice 0 gives armorPen +0.20; any other value gives lifesteal +0.10.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_lev_ch2")) { int c = ProfessionMasteryManager.getChoice(player, "fishing", "fsh_lev_ch2"); if (c == 0) acc.armorPen += 0.20f; else acc.lifesteal += 0.10f; }
        // This keystone adds four bonuses instead of three: physicalDmg 0.35, lightningDmg 0.30,
        // armorPen 0.25 and toughness 8.
        if (ProfessionMasteryManager.hasNode(player, "fishing", "fsh_lev_keystone")) { acc.physicalDmg += 0.35f; acc.lightningDmg += 0.30f; acc.armorPen += 0.25f; acc.toughness += 8.0f; }

        // Scale all collected bonuses to 40% effectiveness
        acc.scaleAll(0.40f);
    }
}
