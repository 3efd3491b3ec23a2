/*
 * Five quality grades whose declaration order is their ranking, so ordinal() rises with quality.
 */
package net.dalsavik.core.affix;

/**
 * Quality grades of dropped gear, lowest first. Callers store name() in the "ElementalAffix"
 * compound.
 */
public enum ItemQuality {
    PRISTINE,
    EMPOWERED,
    FLAWLESS,
    ANCIENT,
    MYTHIC
}
