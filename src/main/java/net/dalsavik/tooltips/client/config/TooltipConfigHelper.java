/*
 * Persists part of TooltipConfig as pretty-printed JSON in the Fabric config directory. loadConfig
 * parses a ConfigData and copies it into the static fields through applyToConfig. saveConfig
 * snapshots those fields through extractFromConfig and overwrites the file. A missing or empty
 * file is replaced with whatever the static fields hold at that moment. Read and parse errors are
 * printed and swallowed, leaving TooltipConfig unchanged.
 */
package net.dalsavik.tooltips.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Saves and loads the tooltip configuration as a JSON file in
 * {@code .minecraft/config/dalsavik_tooltips.json}.
 */
public class TooltipConfigHelper {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static final String FILE_NAME = "dalsavik_tooltips.json";

    //  Data model

    public static class ConfigData {
        public boolean enabled              = true;
        /**
         * Stored as the enum constant name, such as SCI_FI or COMPACT.
         */
        public String  layout               = "SCI_FI";
        public boolean showTelemetry        = true;
        public boolean showCornerBrackets   = true;
        public boolean showCategoryTags     = true;
        public boolean showIntegrityMeter   = true;
        public boolean showTechIdFooter     = false;
        public boolean showTitlePrefix      = true;
        public boolean showScrollbar        = true;
        public boolean enableLoreTooltip    = true;
        public int     maxTooltipHeight     = 280;
        public int     maxTooltipWidth      = 270;
        public float   scrollSpeed          = 22.0f;
        public boolean enableMouseWheelScroll = true;
        public boolean enableAutoPan        = true;
    }

    // ── Load / Save ───────────────────────────────────────────────────────────

    public static void loadConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File file = configDir.resolve(FILE_NAME).toFile();
            if (!file.exists()) {
                // Writes the current TooltipConfig values, not ConfigData's initial values.
                saveConfig(); // write defaults
                return;
            }
            try (FileReader reader = new FileReader(file)) {
                // Gson returns null for an empty file. Malformed JSON throws and lands in the
                // catch below without touching the config.
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                if (data != null) {
                    applyToConfig(data);
                    return;
                }
            }
            saveConfig(); // empty file: write defaults
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveConfig() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File file = configDir.resolve(FILE_NAME).toFile();
            ConfigData data = extractFromConfig();
            // FileWriter replaces the whole file, so keys not in ConfigData are dropped on save.
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  Mapping helpers

    private static void applyToConfig(ConfigData d) {
        TooltipConfig.enabled                = d.enabled;
        // Case is ignored, so "compact" selects COMPACT. An unknown name, or a missing one that
        // makes toUpperCase throw, falls back to SCI_FI.
        try { TooltipConfig.layout = TooltipLayout.valueOf(d.layout.toUpperCase()); }
        catch (Exception ignored) { TooltipConfig.layout = TooltipLayout.SCI_FI; }
        TooltipConfig.showTelemetry          = d.showTelemetry;
        // The oscilloscope has no key of its own and always follows showTelemetry, so any value
        // set elsewhere is replaced on load.
        TooltipConfig.showOscilloscope       = d.showTelemetry;
        TooltipConfig.showCornerBrackets     = d.showCornerBrackets;
        TooltipConfig.showCategoryTags       = d.showCategoryTags;
        TooltipConfig.showIntegrityMeter     = d.showIntegrityMeter;
        TooltipConfig.showTechIdFooter       = d.showTechIdFooter;
        TooltipConfig.showTitlePrefix        = d.showTitlePrefix;
        TooltipConfig.showScrollbar          = d.showScrollbar;
        TooltipConfig.enableLoreTooltip      = d.enableLoreTooltip;
        // Sizes and speed are copied as given, with no range check.
        TooltipConfig.maxTooltipHeight       = d.maxTooltipHeight;
        TooltipConfig.maxTooltipWidth        = d.maxTooltipWidth;
        TooltipConfig.scrollSpeed            = d.scrollSpeed;
        TooltipConfig.enableMouseWheelScroll = d.enableMouseWheelScroll;
        TooltipConfig.enableAutoPan          = d.enableAutoPan;
    }

    private static ConfigData extractFromConfig() {
        ConfigData d = new ConfigData();
        d.enabled                = TooltipConfig.enabled;
        // name() is the inverse of the valueOf used on load, so a saved layout reads back
        // unchanged.
        d.layout                 = TooltipConfig.layout.name();
        d.showTelemetry          = TooltipConfig.showTelemetry;
        d.showCornerBrackets     = TooltipConfig.showCornerBrackets;
        d.showCategoryTags       = TooltipConfig.showCategoryTags;
        d.showIntegrityMeter     = TooltipConfig.showIntegrityMeter;
        d.showTechIdFooter       = TooltipConfig.showTechIdFooter;
        d.showTitlePrefix        = TooltipConfig.showTitlePrefix;
        d.showScrollbar          = TooltipConfig.showScrollbar;
        d.enableLoreTooltip      = TooltipConfig.enableLoreTooltip;
        d.maxTooltipHeight       = TooltipConfig.maxTooltipHeight;
        d.maxTooltipWidth        = TooltipConfig.maxTooltipWidth;
        d.scrollSpeed            = TooltipConfig.scrollSpeed;
        d.enableMouseWheelScroll = TooltipConfig.enableMouseWheelScroll;
        d.enableAutoPan          = TooltipConfig.enableAutoPan;
        return d;
    }
}
