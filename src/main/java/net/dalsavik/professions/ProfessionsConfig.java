/*
 * Holds the professions settings with their defaults, and loads them lazily through
 * ModConfigHelper under the "dalsavik_professions" name, passing a default instance.
 */
package net.dalsavik.professions;

import net.dalsavik.core.config.ModConfigHelper;

public class ProfessionsConfig {
    public boolean enableProfessions = true;
    public double xpMultiplier = 1.0;
    public boolean showXpActionBar = true;
    public boolean playLevelUpSound = true;

    private static ProfessionsConfig INSTANCE;

    /**
     * After the first call, the loaded instance is cached and returned as is.
     */
    public static ProfessionsConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ModConfigHelper.loadConfig("dalsavik_professions", ProfessionsConfig.class, new ProfessionsConfig());
        }
        return INSTANCE;
    }
}
