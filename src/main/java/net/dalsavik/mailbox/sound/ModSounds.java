/*
 * Registers two sound events, mail_sent and letter_open, in the sound event registry under the
 * dalsavik_mailbox namespace, and keeps them in static fields for the code that plays them.
 */
package net.dalsavik.mailbox.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    /**
     * Static fields initialise in declaration order, and each one calls registerSound exactly
     * once, so a second registration of the same id never happens here.
     */
    public static final class_3414 MAIL_SENT = registerSound("mail_sent");
    public static final class_3414 LETTER_OPEN = registerSound("letter_open");

    /** The id is both the registry key and the sound event's id, e.g. dalsavik_mailbox:mail_sent. */
    private static class_3414 registerSound(String name) {
        class_2960 id = new class_2960("dalsavik_mailbox", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /** Loading the class registers the sounds. */
    public static void initialize() {
    }
}
