/*
 * When used on the server by a server player, sends that player a packet holding a single false
 * boolean, using the open-log packet id. The held stack is returned unchanged, and the tooltip
 * shows two fixed lines.
 */
package net.dalsavik.quests.item;

import java.util.List;

import io.netty.buffer.Unpooled;
import net.dalsavik.quests.network.QuestPackets;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * The Quest Codex. Using it asks the holder's client to open the Quest Log, the same request the
 * quest log command sends.
 */
public class QuestCodexItem extends class_1792 {

    public QuestCodexItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Only the server sends, and only to a server player entity; the client path sends
        // nothing.
        if (!world.method_8608() && user instanceof class_3222 player) {
            // The buffer carries nothing but this one boolean, so the receiver reads exactly one
            // byte of flag.
            class_2540 buf = new class_2540(Unpooled.buffer());
            // false opens the log itself, not the editor.
            buf.writeBoolean(false);
            ServerPlayNetworking.send(player, QuestPackets.OPEN_LOG_C2S, buf);
        }
        // Returns the unchanged stack on both sides; the client and server results differ only
        // through the side flag.
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The two fixed lines come ahead of anything the base tooltip adds.
        tooltip.add(class_2561.method_43470("Mission objectives, chapters and briefings").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("[Right-Click to Open the Quest Log]").method_27692(class_124.field_1054));
        super.method_7851(stack, world, tooltip, context);
    }
}
