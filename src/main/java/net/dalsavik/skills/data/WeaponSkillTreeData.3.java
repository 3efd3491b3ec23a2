package net.dalsavik.skills.data;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeaponSkillTreeData {

    /**
     * Each call pairs a first id with a second id, grouped by tree under the section headers.
     * Several second ids can share one first id, so the calls cannot be read as a one-to-one
     * mapping.
     */
    private static void registerAllAliases() {
        registerAlias("swd_duel_exsanguinate", "swd_duel_choice_2");
        registerAlias("swd_duel_flurry",        "swd_duel_keystone_1");
        // "swd_duel_flurry" is registered for two second ids, "swd_duel_keystone_1" and
        // "swd_duel_keystone". Both spellings are listed, so changing or dropping either one
        // affects only that spelling.
        registerAlias("swd_duel_flurry",        "swd_duel_keystone");

        // ── SPELLBLADE ALIASES ────────────────────────────────────────────
        registerAlias("swd_spb_infuse",          "swd_arc_attune");
        registerAlias("swd_spb_ward",            "swd_arc_ward");
        registerAlias("swd_spb_flux",            "swd_arc_flux");
        registerAlias("swd_spb_mana_on_hit",     "swd_arc_siphon");
        registerAlias("swd_spb_blink",           "swd_arc_blink");
        registerAlias("swd_spb_shatter",         "swd_arc_shatter");
        registerAlias("swd_spb_tempest",         "swd_arc_wave");
        registerAlias("swd_spb_echo",            "swd_arc_echo");
        registerAlias("swd_spb_choice_1",        "swd_arc_choice_1");
        registerAlias("swd_spb_c1_a",            "swd_arc_c1_a");
        registerAlias("swd_spb_c1_b",            "swd_arc_c1_b");
        registerAlias("swd_spb_c1_a",            "swd_arc_c2_a");
        registerAlias("swd_spb_c1_b",            "swd_arc_c2_b");
        registerAlias("swd_spb_singularity",     "swd_arc_rift");
        // The second id here shares the first id's own "swd_spb_" prefix. Pairs can therefore join
        // ids within one prefix as well as across the "swd_arc_" / "swd_spb_" prefixes.
        registerAlias("swd_spb_singularity",     "swd_spb_choice_2");
        registerAlias("swd_spb_overdrive",       "swd_arc_sovereign");
        registerAlias("swd_spb_overdrive",       "swd_spb_keystone");

        // ── CRUSADER ALIASES ──────────────────────────────────────────────
        registerAlias("swd_cru_radiance",        "swd_pal_light");
        registerAlias("swd_cru_dawn_smite",      "swd_pal_smite");
        registerAlias("swd_cru_zeal",            "swd_pal_zeal");
        registerAlias("swd_cru_resolve",         "swd_pal_aegis");
        registerAlias("swd_cru_sanctuary",       "swd_pal_consecrate");
        registerAlias("swd_cru_judgement",       "swd_pal_judgement");
        registerAlias("swd_cru_solar_lance",     "swd_pal_sunbeam");
        registerAlias("swd_cru_martyr",          "swd_pal_martyr");
        registerAlias("swd_cru_choice_1",        "swd_pal_choice_1");
        registerAlias("swd_cru_c1_a",            "swd_pal_c1_a");
        registerAlias("swd_cru_c1_b",            "swd_pal_c1_b");
        registerAlias("swd_cru_avenging",        "swd_pal_wings");
        registerAlias("swd_cru_choice_2",        "swd_pal_choice_2");
        registerAlias("swd_cru_c2_a",            "swd_pal_c2_a");
        registerAlias("swd_cru_c2_b",            "swd_pal_c2_b");
        registerAlias("swd_cru_avatar",          "swd_pal_avatar");
        registerAlias("swd_cru_avatar",          "swd_cru_keystone");

        // ── ASSASSIN ALIASES ──────────────────────────────────────────────
        registerAlias("dag_asn_lethality",     "dag_ass_lethality");
        registerAlias("dag_asn_backstab",      "dag_ass_ambush");
        registerAlias("dag_asn_dual_wield",    "dag_ass_dual_wield");
        registerAlias("dag_asn_cull",          "dag_ass_shadow_cloak");
        registerAlias("dag_asn_smoke",         "dag_ass_smoke");
        registerAlias("dag_asn_eviscerate",    "dag_ass_gouge");
        registerAlias("dag_asn_fan",           "dag_ass_fan");
        registerAlias("dag_asn_arterial",      "dag_ass_hemorrhage");
        registerAlias("dag_asn_choice_1",      "dag_ass_choice_1");
        registerAlias("dag_asn_c1_a",          "dag_ass_c1_a");
        registerAlias("dag_asn_c1_b",          "dag_ass_c1_b");
        registerAlias("dag_asn_deathmark",     "dag_ass_mark");
        registerAlias("dag_asn_choice_2",      "dag_ass_choice_2");
        registerAlias("dag_asn_c2_a",          "dag_ass_c2_a");
        registerAlias("dag_asn_c2_b",          "dag_ass_c2_b");
        registerAlias("dag_asn_keystone",      "dag_ass_phantom");

        // ── VENOMANCER ALIASES ────────────────────────────────────────────
        registerAlias("dag_ven_coat",          "dag_ven_virulence");
        registerAlias("dag_ven_spores",        "dag_ven_dart");
        registerAlias("dag_ven_neuro",         "dag_ven_neurotoxin");
        registerAlias("dag_ven_corrode",       "dag_ven_corrosion");
        registerAlias("dag_ven_detonate",      "dag_ven_shiv");
        registerAlias("dag_ven_contagion",     "dag_ven_fester");
        registerAlias("dag_ven_pool",          "dag_ven_rupture");
        registerAlias("dag_ven_cloud",         "dag_ven_plague");
        registerAlias("dag_ven_keystone",      "dag_ven_avatar");

        // ── VOID STALKER ALIASES ──────────────────────────────────────────
        registerAlias("dag_vst_edge",          "dag_umb_veil");
        registerAlias("dag_vst_rift",          "dag_umb_slash");
        registerAlias("dag_vst_phase",         "dag_umb_stride");
        registerAlias("dag_vst_siphon",        "dag_umb_siphon");
        registerAlias("dag_vst_step",          "dag_umb_blink");
        registerAlias("dag_vst_echo",          "dag_umb_paranoia");
        registerAlias("dag_vst_gravity",       "dag_umb_tether");
        registerAlias("dag_vst_blind",         "dag_umb_shroud");
        registerAlias("dag_vst_choice_1",      "dag_umb_choice_1");
        registerAlias("dag_vst_c1_a",          "dag_umb_c1_a");
        registerAlias("dag_vst_c1_b",          "dag_umb_c1_b");
        registerAlias("dag_vst_eclipse",       "dag_umb_clone");
        registerAlias("dag_vst_choice_2",      "dag_umb_choice_2");
        registerAlias("dag_vst_c2_a",          "dag_umb_c2_a");
        registerAlias("dag_vst_c2_b",          "dag_umb_c2_b");
        registerAlias("dag_vst_keystone",      "dag_umb_sovereign");

        // ── PUGILIST ALIASES ──────────────────────────────────────────────
        registerAlias("gnt_pug_iron",          "gnt_pug_knuckles");
        registerAlias("gnt_pug_slam",          "gnt_pug_jab");
        registerAlias("gnt_pug_guard",         "gnt_pug_brawler");
        registerAlias("gnt_pug_sunder",        "gnt_pug_concuss");
        registerAlias("gnt_pug_endurance",     "gnt_pug_relentless");
        registerAlias("gnt_pug_tectonic",      "gnt_pug_meteor");
        registerAlias("gnt_pug_keystone",      "gnt_pug_titan");

        // ── STORMCALLER ALIASES ───────────────────────────────────────────
        registerAlias("gnt_stf_static",        "gnt_stf_tempest");
        registerAlias("gnt_stf_chain",         "gnt_stf_arc");
        registerAlias("gnt_stf_paralyze",      "gnt_stf_overcharge");
        registerAlias("gnt_stf_haste",         "gnt_stf_blitz");
        registerAlias("gnt_stf_discharge",     "gnt_stf_static_shield");
        registerAlias("gnt_stf_evasion",       "gnt_stf_wind_step");
        registerAlias("gnt_stf_stormcall",     "gnt_stf_cyclone");
        registerAlias("gnt_stf_keystone",      "gnt_stf_ascendant");

        // ── INFERNALIST ALIASES ───────────────────────────────────────────
        registerAlias("gnt_inf_ignite",        "gnt_vol_cinder");
        registerAlias("gnt_inf_magma",         "gnt_vol_fist");
        registerAlias("gnt_inf_heat",          "gnt_vol_molten_skin");
        registerAlias("gnt_inf_vent",          "gnt_vol_scorch");
        registerAlias("gnt_inf_fissure",       "gnt_vol_eruption");
        registerAlias("gnt_inf_combust",       "gnt_vol_pressure");
        registerAlias("gnt_inf_meteor",        "gnt_vol_charge");
        registerAlias("gnt_inf_cauterize",     "gnt_vol_immolation");
        registerAlias("gnt_inf_choice_1",      "gnt_vol_choice_1");
        registerAlias("gnt_inf_c1_a",          "gnt_vol_c1_a");
        registerAlias("gnt_inf_c1_b",          "gnt_vol_c1_b");
        registerAlias("gnt_inf_supernova",     "gnt_vol_cataclysm");
        registerAlias("gnt_inf_choice_2",      "gnt_vol_choice_2");
        registerAlias("gnt_inf_c2_a",          "gnt_vol_c2_a");
        registerAlias("gnt_inf_c2_b",          "gnt_vol_c2_b");
        registerAlias("gnt_inf_keystone",      "gnt_vol_colossus");

        // ── SUNCALLER ALIASES ─────────────────────────────────────────────
        registerAlias("scp_sol_radiance",      "scp_sol_dawn");
        registerAlias("scp_sol_smite",         "scp_sol_beam");
        registerAlias("scp_sol_dual_wield",    "scp_enc_dual_wield");
        registerAlias("scp_sol_blind",         "scp_sol_sanctify");
        registerAlias("scp_sol_burn",          "scp_sol_halo");
        registerAlias("scp_sol_mend",          "scp_sol_orb");
        registerAlias("scp_sol_pillar",        "scp_sol_nova");
        registerAlias("scp_sol_aegis",         "scp_sol_grace");
        registerAlias("scp_sol_supernova",     "scp_sol_prism");
        registerAlias("scp_sol_keystone",      "scp_sol_avatar");

        // ── CURSESTAVE ALIASES ────────────────────────────────────────────
        registerAlias("scp_cur_blight",        "scp_nec_hex");
        registerAlias("scp_cur_agony",         "scp_nec_bolt");
        registerAlias("scp_cur_enfeeble",      "scp_nec_frailty");
        registerAlias("scp_cur_siphon",        "scp_nec_siphon");
        registerAlias("scp_cur_shackle",       "scp_nec_drain");
        registerAlias("scp_cur_rot",           "scp_nec_torment");
        registerAlias("scp_cur_miasma",        "scp_nec_wither");
        registerAlias("scp_cur_harvest",       "scp_nec_pact");
        registerAlias("scp_cur_choice_1",      "scp_nec_choice_1");
        registerAlias("scp_cur_c1_a",          "scp_nec_c1_a");
        registerAlias("scp_cur_c1_b",          "scp_nec_c1_b");
        registerAlias("scp_cur_doom",          "scp_nec_rifts");
        registerAlias("scp_cur_choice_2",      "scp_nec_choice_2");
        registerAlias("scp_cur_c2_a",          "scp_nec_c2_a");
        registerAlias("scp_cur_c2_b",          "scp_nec_c2_b");
        registerAlias("scp_cur_keystone",      "scp_nec_lich");

        // ── STAR CHANNELER ALIASES ────────────────────────────────────────
        registerAlias("scp_ast_starlight",     "scp_ast_cosmos");
        registerAlias("scp_ast_missile",       "scp_ast_barrage");
        registerAlias("scp_ast_mana",          "scp_ast_gravity");
        registerAlias("scp_ast_orbit",         "scp_ast_alignment");
        registerAlias("scp_ast_comet",         "scp_ast_starfall");
        registerAlias("scp_ast_echo",          "scp_ast_dilation");
        registerAlias("scp_ast_rift",          "scp_ast_well");
        registerAlias("scp_ast_phase",         "scp_ast_nebula");
        registerAlias("scp_ast_beam",          "scp_ast_pulsar");
        registerAlias("scp_ast_keystone",      "scp_ast_sovereign");

        // ── PATHFINDER ALIASES ────────────────────────────────────────────
        registerAlias("bow_pth_venom",         "bow_rng_toxins");
        registerAlias("bow_pth_bramble",       "bow_rng_bramble");
        registerAlias("bow_pth_corrosion",     "bow_rng_stalker");
        registerAlias("bow_pth_contagion",     "bow_rng_barbs");
        registerAlias("bow_pth_spores",        "bow_rng_spore");
        registerAlias("bow_pth_acid",          "bow_rng_neurotoxin");
        registerAlias("bow_pth_viper",         "bow_rng_viper");
        registerAlias("bow_pth_fleetfoot",     "bow_rng_camouflage");
        registerAlias("bow_pth_choice_1",      "bow_rng_choice_1");
        registerAlias("bow_pth_c1_a",          "bow_rng_c1_a");
        registerAlias("bow_pth_c1_b",          "bow_rng_c1_b");
        registerAlias("bow_pth_bloom",         "bow_rng_bloom");
        registerAlias("bow_pth_choice_2",      "bow_rng_choice_2");
        registerAlias("bow_pth_c2_a",          "bow_rng_c2_a");
        registerAlias("bow_pth_c2_b",          "bow_rng_c2_b");
        registerAlias("bow_pth_keystone",      "bow_rng_keystone");

        // ── POLEARM AND SCYTHE ALIASES ────────────────────────────────────
        registerAlias("plm_phx_vault_leap",    "plm_phx_c1_b");
        registerAlias("plm_drg_volt_tether",   "plm_drg_c1_b");
        registerAlias("plm_srp_shed_skin",     "plm_srp_c1_b");
        registerAlias("scy_reap_lingering_spirits", "scy_reap_c1_b");
        registerAlias("scy_void_temporal_warp",     "scy_void_c1_b");
        registerAlias("scy_reap_apotheosis",   "scy_reap_keystone");
        registerAlias("scy_bld_cataclysm",     "scy_bld_keystone");
        registerAlias("scy_void_singularity",  "scy_void_keystone");

        // ── SIEGE CROSSBOW ALIASES ────────────────────────────────────────
        registerAlias("xbw_sge_tension",       "xbw_sge_winch");
        // "xbw_sge_tension" is registered under both the "xbw_sge_" and "xbw_sig_" prefixes. Most
        // siege entries below follow the same pattern, pairing one "xbw_sge_" id with an id from
        // each prefix.
        registerAlias("xbw_sge_tension",       "xbw_sig_draw");
        registerAlias("xbw_sge_skewer",        "xbw_sig_bodkin");
        registerAlias("xbw_sge_bodkin",        "xbw_sig_pierce");
        registerAlias("xbw_sge_brace",         "xbw_sig_brace");
        registerAlias("xbw_sge_harpoon",       "xbw_sig_harpoon");
        registerAlias("xbw_sge_concuss",       "xbw_sig_ram");
        registerAlias("xbw_sge_crank",         "xbw_sig_sunder");
        registerAlias("xbw_sge_splinter",      "xbw_sge_shrapnel");
        registerAlias("xbw_sge_choice_1",      "xbw_sig_choice_1");
        registerAlias("xbw_sge_c1_a",          "xbw_sge_goliath");
        registerAlias("xbw_sge_c1_a",          "xbw_sig_c1_a");
        registerAlias("xbw_sge_c1_b",          "xbw_sge_ricochet");
        registerAlias("xbw_sge_c1_b",          "xbw_sig_c1_b");
        registerAlias("xbw_sge_bunker",        "xbw_sge_pavise");
        registerAlias("xbw_sge_bunker",        "xbw_sig_pavise");
        registerAlias("xbw_sge_choice_2",      "xbw_sig_choice_2");
        registerAlias("xbw_sge_c2_a",          "xbw_sig_c2_a");
        registerAlias("xbw_sge_c2_b",          "xbw_sig_c2_b");
        registerAlias("xbw_sge_ballista",      "xbw_sge_keystone");
        registerAlias("xbw_sge_ballista",      "xbw_sig_keystone");
        registerAlias("xbw_sge_citadel",       "xbw_sge_keystone_2");

        // ── CLOCKWORK ALIASES ─────────────────────────────────────────────
        registerAlias("xbw_clk_gearbox",       "xbw_clk_crank");
        registerAlias("xbw_clk_burst",         "xbw_clk_volley");
        registerAlias("xbw_clk_magazine",      "xbw_clk_overclock");
        registerAlias("xbw_clk_blackpowder",   "xbw_clk_powder");
        registerAlias("xbw_clk_blackpowder",   "xbw_clk_shrapnel");
        registerAlias("xbw_clk_grenade",       "xbw_clk_mortar");
        registerAlias("xbw_clk_gatling",       "xbw_clk_keystone");
        registerAlias("xbw_clk_dynamo",        "xbw_clk_keystone_2");

        // ── HEX CROSSBOW ALIASES ──────────────────────────────────────────
        registerAlias("xbw_hex_sigil",         "xbw_hex_runes");
        registerAlias("xbw_hex_sigil",         "xbw_hex_etch");
        registerAlias("xbw_hex_condemn",       "xbw_hex_stake");
        registerAlias("xbw_hex_ward",          "xbw_hex_cloak");
        registerAlias("xbw_hex_chain",         "xbw_hex_bolas");
        registerAlias("xbw_hex_phantasm",      "xbw_hex_step");
        registerAlias("xbw_hex_sanctum",       "xbw_hex_pyre");
        registerAlias("xbw_hex_judgement",     "xbw_hex_eclipse");
        registerAlias("xbw_hex_judgement",     "xbw_hex_keystone");
        registerAlias("xbw_hex_archon",        "xbw_hex_keystone_2");

        // ── GAX CAPSTONE ALIASES ──────────────────────────────────────────
        registerAlias("gax_jug_cataclysm",     "gax_jug_keystone");
        registerAlias("gax_jug_colossus",      "gax_jug_keystone_2");
        registerAlias("gax_exe_decapitate",    "gax_exe_keystone");
        registerAlias("gax_exe_immortal",      "gax_exe_keystone_2");
        registerAlias("gax_cat_sunder_world",  "gax_cat_keystone");
        registerAlias("gax_cat_avatar",        "gax_cat_keystone_2");

        // ── GUN CAPSTONE ALIASES ──────────────────────────────────────────
        registerAlias("gun_des_highnoon",        "gun_des_keystone");
        registerAlias("gun_des_legend",          "gun_des_keystone_2");
        registerAlias("gun_out_doomsday",        "gun_out_keystone");
        registerAlias("gun_out_dreadnought",     "gun_out_keystone_2");
        registerAlias("gun_hex_supernova",       "gun_hex_keystone");
        registerAlias("gun_hex_archon",          "gun_hex_keystone_2");
    }

    /**
     * Returns a cooldown in seconds read from free text, or 0.0f when none is found. The rank
     * string takes precedence: the description is searched only if the rank string is null or has
     * no match. A return of 0.0f cannot be told apart from a stated "0s" cooldown.
     */
    private static float parseCooldownSeconds(String rankFormat, String description) {
        if (rankFormat != null) {
            // Pattern: "0.25s Cooldown" in the rank string
            Matcher m = Pattern.compile("([0-9]+(?:\\.[0-9]+)?)s\\s*[Cc]ooldown").matcher(rankFormat);
            if (m.find()) {
                // Only the first match is used. The captured text is always digits with an
                // optional fraction, so parseFloat does not reject it. A very long digit run
                // yields Infinity rather than an exception, which means the catch is never reached
                // from this input.
                try { return Float.parseFloat(m.group(1)); } catch (NumberFormatException ignored) {}
            }
        }
        // Reached only when the rank string did not produce a value.
        if (description != null) {
            // Pattern: "Cooldown: 0.25s" in the description
            Matcher m = Pattern.compile("[Cc]ooldown:\\s*([0-9]+(?:\\.[0-9]+)?)s").matcher(description);
            if (m.find()) {
                try { return Float.parseFloat(m.group(1)); } catch (NumberFormatException ignored) {}
            }
        }
        // Null, empty or non-matching inputs all end here.
        return 0.0f;
    }

    /**
     * Returns the first integer after "Cost:" in the description, or 0 when the description is
     * null, has no match, or the number does not fit in an int. A result of 0 therefore does not
     * distinguish a free skill from a missing or unparsable cost.
     */
    private static int parseCost(String description) {
        if (description != null) {
            Pattern.compile("[Cc]ooldown:\\s*[0-9.]+s|[Cc]ost:\\s*([0-9]+)").matcher(description);
            // Only whole digits are captured, so "Cost: 2.5" gives 2 and "cost:12 mana" gives 12.
            // Whitespace after the colon is optional, but a space before the colon prevents a
            // match.
            Matcher m2 = Pattern.compile("[Cc]ost:\\s*([0-9]+)").matcher(description);
            if (m2.find()) {
                // A digit run above 2147483647 makes parseInt throw NumberFormatException. That
                // exception is caught here and the method returns 0 instead of a clamped value.
                try { return Integer.parseInt(m2.group(1)); } catch (NumberFormatException ignored) {}
            }
        }
        return 0;
    }

    /**
     * The calls run in the written order: the twenty numbered chunks first, then the scythe,
     * crossbow, greataxe and gun builders.
     */
    private static void buildAllTrees() {
        buildChunk0(); buildChunk1(); buildChunk2(); buildChunk3();
        buildChunk4(); buildChunk5(); buildChunk6(); buildChunk7();
        buildChunk8(); buildChunk9(); buildChunk10(); buildChunk11();
        buildChunk12(); buildChunk13(); buildChunk14(); buildChunk15();
        buildChunk16(); buildChunk17(); buildChunk18(); buildChunk19();
        buildScytheTree(); buildCrossbowTree(); buildGreataxeTree(); buildGunTree();
    }
}
