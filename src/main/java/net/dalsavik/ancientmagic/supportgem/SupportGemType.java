package net.dalsavik.ancientmagic.supportgem;

/**
 * All available Support Gem types.
 * Each gem has unique numeric impact stats that modify adjacent spell performance.
 */
public enum SupportGemType {

    // ═══════════════════════════════════════════════════════════════
    //  CORE SUPPORT GEMS
    // ═══════════════════════════════════════════════════════════════

    /** Echo Strike: repeats the spell twice at 70% dmg */
    ECHO_STRIKE(
        "support_gem_echo",      "Echo Strike Support",
        "Echo",                  "Triggers a secondary echo strike 0.35s later dealing 70% damage.",
        -4390657,  1.00f, 1.15f, 1.00f, 1.00f, 0.70f, 2, 0.00f, 0, "ECHO"
    ),

    /** Greater Impact Range: +40% radius/width of AOE or projectile */
    GREATER_AREA(
        "support_gem_area",      "Greater Impact Support",
        "Area",                  "Expands spell blast radius, arc width, and reach by +40%.",
        -43776,    1.05f, 1.20f, 1.00f, 1.40f, 0.00f, 0, 0.00f, 0, "AREA"
    ),

    /** Chain Discharge: Spell hits chain to 2 additional nearby enemies */
    CHAIN_DISCHARGE(
        "support_gem_chain",     "Chain Discharge Support",
        "Chain",                 "Causes spell hits and projectiles to chain to 2 additional nearby targets.",
        -8960,     0.90f, 1.25f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 2, "CHAIN"
    ),

    /** Vampiric Leech: Converts 15% of damage dealt into player health */
    VAMPIRIC_LEECH(
        "support_gem_leech",     "Vampiric Leech Support",
        "Sustain",               "Converts 15% of all spell damage dealt into instant player health restoration.",
        -2349530,  1.00f, 1.10f, 1.00f, 1.00f, 0.00f, 0, 0.15f, 0, "LEECH"
    ),

    /** Swiftflow Surge: Lowers cooldowns by 30% */
    SWIFTFLOW_SURGE(
        "support_gem_swiftflow", "Swiftflow Surge Support",
        "Haste",                 "Reduces spell cooldown by 30% and accelerates windup / cast delay by 50%.",
        -16723713, 0.95f, 1.05f, 0.70f, 1.00f, 0.00f, 0, 0.00f, 0, "SWIFT"
    ),

    /** Conduit Efficiency: Drops resource cost by 35% */
    CONDUIT_EFFICIENCY(
        "support_gem_conduit",   "Conduit Efficiency Support",
        "Economy",               "Reduces spell resource costs (Mana / Energy / Rage) by 35%.",
        -13058568, 1.00f, 0.65f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 0, "EFFICIENCY"
    ),

    /** Critical Lethality: Boosts spell critical chance by 25% and critical multiplier by 0.5x */
    CRITICAL_LETHALITY(
        "support_gem_critical",  "Critical Lethality Support",
        "Critical",              "Grants +25% Critical Strike Chance and +50% Critical Strike Damage to the spell.",
        -680437,   1.10f, 1.15f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 0, "CRITICAL"
    ),

    // ═══════════════════════════════════════════════════════════════
    //  ELEMENTAL INFUSION GEMS
    // ═══════════════════════════════════════════════════════════════

    /** Pyre Infusion: fire damage bonus */
    PYRE_INFUSION(
        "support_gem_pyre",      "Pyre Infusion Support",
        "Fire",                  "Infuses spell with +30% Fire damage and inflicts Burning for 4s.",
        -1096636,  1.30f, 1.20f, 1.00f, 1.10f, 0.00f, 0, 0.00f, 0, "FIRE"
    ),

    /** Frost Infusion: frost damage bonus */
    FROST_INFUSION(
        "support_gem_frost",     "Frost Infusion Support",
        "Frost",                 "Infuses spell with +30% Frost damage and inflicts 40% Chilled Slowness.",
        -16337196, 1.30f, 1.20f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 0, "FROST"
    ),

    /** Holy Infusion: radiant damage bonus with 10% leech */
    HOLY_INFUSION(
        "support_gem_holy",      "Holy Infusion Support",
        "Holy",                  "Infuses spell with +30% Holy radiant damage and restores 10% damage dealt as player healing.",
        -278748,   1.30f, 1.20f, 1.00f, 1.00f, 0.00f, 0, 0.10f, 0, "HOLY"
    ),

    /** Lightning Infusion: lightning damage bonus */
    LIGHTNING_INFUSION(
        "support_gem_lightning", "Lightning Infusion Support",
        "Shock",                 "Infuses spell with +30% Lightning damage and shocks targets for 25% amplified damage taken.",
        -10443270, 1.30f, 1.20f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 0, "LIGHTNING"
    ),

    /** Void Infusion: decay damage bonus */
    VOID_INFUSION(
        "support_gem_void",      "Void Infusion Support",
        "Decay",                 "Infuses spell with +30% Void decay damage and inflicts Wither II for 4s.",
        -8635667,  1.30f, 1.20f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 0, "VOID"
    ),

    // ═══════════════════════════════════════════════════════════════
    //  MOBILITY & MECHANICS MODIFIERS
    // ═══════════════════════════════════════════════════════════════

    /** Multishot: Adds 2 extra spray projectiles/wave expansion */
    MULTISHOT_SUPPORT(
        "support_gem_multishot", "Multishot Support",
        "Volley",                "Fires additional projectile or shockwave bursts covering a wider cone.",
        -15681151, 0.85f, 1.30f, 1.00f, 1.25f, 0.00f, 0, 0.00f, 0, "MULTISHOT"
    ),

    /** Fortification: defensive gem with longer durations */
    FORTIFY_SUPPORT(
        "support_gem_fortify",   "Fortification Support",
        "Defense",               "Hitting enemies grants Fortify for 5s, reducing incoming damage by 20%.",
        -10193781, 1.00f, 1.10f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 0, "DEFENSE"
    ),

    /** Gravitational Vortex: control gem with +30% area */
    VORTEX_SUPPORT(
        "support_gem_vortex",    "Gravitational Vortex Support",
        "Control",               "Implodes the impact point, pulling nearby enemies inward.",
        -7643914,  1.05f, 1.25f, 1.00f, 1.30f, 0.00f, 0, 0.00f, 0, "VORTEX"
    ),

    /** Executioner's Mark: finisher gem */
    EXECUTIONER_SUPPORT(
        "support_gem_executioner", "Executioner's Mark Support",
        "Finisher",              "Deals +60% amplified execute damage to foes below 35% health.",
        -6743269,  1.15f, 1.20f, 1.00f, 1.00f, 0.00f, 0, 0.00f, 0, "EXECUTION"
    );

    // ─── FIELDS ────────────────────────────────────────────────────
    public final String id;
    public final String displayName;
    public final String tag;          // short tag shown in the tooltip
    public final String description;
    public final int    color;
    public final float  damageMult;   // multiplies spell base damage
    public final float  costMult;     // multiplies spell resource scaling multipliers
    public final float  cooldownMult; // scales down cooldown ticks (e.g. 0.70 = 30% faster)
    public final float  aoeMult;      // scales area/sweep/impact blast ranges
    public final float  aoeRadiusMult;// alias of aoeMult
    public final float  rangeMult;    // range multiplier, same as aoeMult
    public final float  durationMult; // 1.25 for AREA and DEFENSE gems, otherwise 1.0
    public final float  echoDamageRatio; // damage ratio of echo strike (0.0 if absent)
    public final int    echoCount;       // number of echo repeats
    public final boolean echoStrike;     // true when the gem echoes
    public final int    extraProjectiles;// extra projectiles for multishot
    public final float  critChanceBonus;  // bonus crit chance
    public final float  critDamageBonus;  // bonus crit damage multiplier
    /**
     * Only VAMPIRIC_LEECH (0.15) and HOLY_INFUSION (0.10) set this above zero. The tooltip shows
     * them as 15% and 10%.
     */
    public final float  leechRatio;       // % of dmg dealt returned to user
    public final int    chainCount;       // additional chain targets
    public final String element;          // elemental grouping key

    /**
     * Arguments are positional. After color come the damage, cost, cooldown and area multipliers,
     * then echo damage ratio, echo count, leech ratio, chain count and element. Swapping two float
     * arguments still compiles, so check the order when adding a gem.
     */
    SupportGemType(String id, String displayName, String tag, String description, int color,
                   float damageMult, float costMult, float cooldownMult, float aoeMult,
                   float echoDamageRatio, int echoCount, float leechRatio, int chainCount, String element) {
        this.id = id;
        this.displayName = displayName;
        this.tag = tag;
        this.description = description;
        this.color = color;
        this.damageMult = damageMult;
        this.costMult = costMult;
        this.cooldownMult = cooldownMult;
        this.aoeMult = aoeMult;
        // Both copies take the same argument as aoeMult, so area, radius and range can never
        // differ for one gem.
        this.aoeRadiusMult = aoeMult;
        this.rangeMult = aoeMult;
        // This is derived from element rather than passed in. GREATER_AREA ("AREA") and
        // FORTIFY_SUPPORT ("DEFENSE") get 1.25, and every other gem gets 1.0. Changing either
        // element string silently drops the bonus.
        this.durationMult = ("AREA".equals(element) || "DEFENSE".equals(element)) ? 1.25f : 1.0f;
        this.echoDamageRatio = echoDamageRatio;
        this.echoCount = echoCount;
        // Only ECHO_STRIKE qualifies here, through echoCount 2. The element check keeps a gem
        // tagged "ECHO" flagged even if its count were 0.
        this.echoStrike = echoCount > 0 || "ECHO".equals(element);
        // This is fixed at 2 for the "MULTISHOT" element, and the constructor has no argument to
        // override it.
        this.extraProjectiles = "MULTISHOT".equals(element) ? 2 : 0;
        // CRITICAL_LETHALITY alone gets +0.25 chance and +0.50 damage. These values are not in the
        // argument list, so they can only be changed here.
        this.critChanceBonus = "CRITICAL".equals(element) ? 0.25f : 0.0f;
        this.critDamageBonus = "CRITICAL".equals(element) ? 0.50f : 0.0f;
        this.leechRatio = leechRatio;
        this.chainCount = chainCount;
        this.element = element;
    }

    /** Look up a gem type by its ID or enum name, ignoring case. */
    public static SupportGemType byId(String id) {
        // Null input returns null instead of throwing. Unknown ids also return null, so callers
        // must handle null either way.
        if (id == null) return null;
        for (SupportGemType t : values()) {
            // Accepts either the id ("support_gem_echo") or the constant name ("ECHO_STRIKE"), in
            // any case. The first match in declaration order wins.
            if (t.id.equalsIgnoreCase(id) || t.name().equalsIgnoreCase(id)) return t;
        }
        return null;
    }

    /** Alias of byId. */
    public static SupportGemType fromId(String id) {
        return byId(id);
    }
}
