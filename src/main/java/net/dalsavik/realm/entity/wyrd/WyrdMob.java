package net.dalsavik.realm.entity.wyrd;

/**
 * Marker interface on every Wyrd-variant mob entity class.
 */
public interface WyrdMob {
    // Marker interface — no methods required.
}
