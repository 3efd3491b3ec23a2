// Stand-in for Brigadier: Message (text of an error, readable as a plain string).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
