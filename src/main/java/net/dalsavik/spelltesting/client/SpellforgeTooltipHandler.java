/*
 * Builds tooltip text for catalyst gems. getCatalyticRole maps each GemCatalyst to a short role
 * subtitle, and sanitizeGlyphs rewrites characters outside the Basic Multilingual Plane. Both are
 * stateless static helpers, and a caller can use either one alone.
 */
package net.dalsavik.spelltesting.client;

import java.util.List;

import net.dalsavik.spelltesting.synthesis.GemCatalyst;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * SpellforgeTooltipHandler
 *
 * Tooltip helpers for catalyst gems: a short role subtitle per gem and a glyph sanitizer
 * for text outside the Basic Multilingual Plane.
 */
@Environment(EnvType.CLIENT)
public class SpellforgeTooltipHandler {

    /**
     * The leading §8 is a Minecraft formatting code that turns the dashes after it dark gray.
     */
    private static final String DIVIDER = "§8-------------------------";

    public static void initialize() {

    }

    public static void appendCatalystTooltip(class_1799 stack, GemCatalyst catalyst, List<class_2561> lines, boolean shiftDown) {

    }

    // Role subtitle
    public static String getCatalyticRole(GemCatalyst catalyst) {
        // A null catalyst makes this switch throw NullPointerException before any branch runs, so
        // only non-null constants reach the cases.
        return switch (catalyst) {
            case RUBY_COMBUSTION         -> "Fire - Burns Enemies";
            case SAPPHIRE_GLACIAL        -> "Frost - Freezes in Ice";
            case TOPAZ_TESLA             -> "Lightning - Bounces to Extra Mobs";
            case EMERALD_REAPING         -> "Green - Cheaper Mana & Bonus XP";
            case PRISMATIC_GMP           -> "Prism - Shoots Fan Spread";
            case DIAMOND_EDGE            -> "Diamond - Ignores Enemy Armor";
            case JADE_TOXIC              -> "Life Steal - Heals You On Hit";
            case VOID_SINGULARITY        -> "Void - Sucks In Enemies";
            case MOON_ASTRAL_ECHO        -> "Echo - Free Double Cast";
            case SUN_SUPERNOVA           -> "Sun - Bigger Blast Size";
            case CONCENTRATED_DENSITY    -> "Dense - Heavy Single-Target Damage";
            case STAR_FORK               -> "Star - Splits Shots in Two";
            case SWIFT_VELOCITY          -> "Wind - Faster Shots & Cooldown";
            case LAPIS_CLARITY           -> "Mana - Returns Mana On Hit";
            case SPELL_CASCADE           -> "Earth - 3 Shockwave Rows";
            case ELEMENTAL_PROLIFERATION -> "Poison - Spreads Effects to Nearby Mobs";
            case ECHO_WARDENSONG         -> "Deep Dark - Blinds & Pushes Back";
            case ARCHON_TRANSCENDENCE    -> "Nether Star - Huge All-Around Boost";
            case HOMING_FALCON           -> "Homing - Curves Toward Enemies";
            case BOOMERANG_ORBIT         -> "Boomerang - Flies Back to Hit Again";
            case RICOCHET_BOUNCE         -> "Bouncing - Bounces Off Walls";
            case CLUSTER_BOMB            -> "Bomb - Splits Into 6 Small Bombs";
            case CAST_ON_CRIT            -> "Crit Trigger - Free Blast On Critical Hits";
            case CAST_ON_DAMAGE          -> "Counter Trigger - Casts When Hurt";
            case CAST_ON_KILL            -> "Kill Trigger - Casts On Enemy Death";
            case BLOOD_MAGIC             -> "Blood - Uses Hearts Instead of Mana";
            case MINION_GOLEM            -> "Summon - Spawns Stone Golem";
            case MINION_DECOY            -> "Illusion - Spawns Distraction Clones";
            case MINION_SWORDS           -> "Summon - Floating Magic Swords";
            case SHATTER_OVERLOAD        -> "Ice Shatter - Blows Up Frozen Enemies";
            // Any GemCatalyst constant not listed above gets this generic label. Because this
            // default branch exists, the compiler does not flag unlisted constants.
            default                      -> "Magic Gem";
        };
    }

    /**
     * Replaces each Unicode code point above the Basic Multilingual Plane (i.e. > U+FFFF)
     * with "* ". Returns an empty string for null input.
     */
    public static String sanitizeGlyphs(String text) {
        // Null input short-circuits here, so callers never get null back.
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // codePointAt joins a valid surrogate pair into one code point, and charCount returns
            // 2 for it, so the index skips both halves. For U+1F600 the loop advances by 2 and
            // appends a single "* ". A lone surrogate comes back as its own value below 0x10000
            // and is copied unchanged.
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            // 0x10000 is the first supplementary code point, so every BMP character, including
            // ASCII and § formatting codes, is kept as is.
            if (codePoint < 0x10000) {
                sb.appendCodePoint(codePoint);
            } else {
                sb.append("* ");
            }
        }
        // An empty input skips the loop and returns an empty string, the same result as null.
        return sb.toString();
    }
}
