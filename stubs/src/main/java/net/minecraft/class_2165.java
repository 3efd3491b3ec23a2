// Stand-in for Minecraft 1.20.1 (intermediary names): CommandOutput (who receives a command's feedback).
package net.minecraft;

/**
 * Only sendMessage is declared; the game's feedback-tracking methods are absent.
 */
public interface class_2165 {
    /** sendMessage */
    void method_43496(class_2561 message);
}
