// Stand-in for Minecraft 1.20.1 (intermediary names): StringHelper.
package net.minecraft;

/** StringHelper: small text helpers. */
public final class class_3544 {
    private class_3544() {
    }

    /** formatTicks: 20 ticks a second, as m:ss. */
    public static String method_15439(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
    }
}
