/*
 * Holds keep-gear switches, all defaulting to true, with one shared instance loaded lazily on
 * first get().
 */
package net.dalsavik.keepgear;

public class KeepGearConfig {
    public boolean keepHotbar = true;
    public boolean keepArmor = true;
    public boolean keepOffhand = true;
    public boolean notifyPlayerOnRespawn = true;

    private static KeepGearConfig INSTANCE;

    public static KeepGearConfig get() {
        if (INSTANCE == null) {
            INSTANCE = KeepGearConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
