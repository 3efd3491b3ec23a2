// Stand-in for Minecraft 1.20.1 (intermediary names): Team (scoreboard).
package net.minecraft;

public class class_270 {
}
