/*
 * Holds the crawl settings as one lazily created instance; the first get call reads or creates its
 * JSON file through CrawlConfigHelper.
 */
package net.dalsavik.crawl;

public class CrawlConfig {
    
    public boolean enableCrawling = true;
    public boolean toggleMode = true;
    
    // 50% default slowdown multiplier
    public double crawlSpeedMultiplier = 0.5;

    private static CrawlConfig INSTANCE;

    public static CrawlConfig get() {
        if (INSTANCE == null) {
            INSTANCE = CrawlConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
