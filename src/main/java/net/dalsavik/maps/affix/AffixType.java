/*
 * Tells whether an affix was drawn from the prefix pool or the suffix pool.
 */
package net.dalsavik.maps.affix;

public enum AffixType {
    PREFIX,
    SUFFIX
}
