/*
 * Registers the /party command tree and turns each subcommand into a call on PartyManager, wrapped
 * in player checks and chat messages. invite refuses self-invites and targets already in a party
 * before recording the invitation. accept refuses players already in a party and reports a missing
 * invitation. leave reports the result and tells the remaining online members. Each handler
 * returns 1 on success and 0 when refused.
 */
package net.dalsavik.core.party;

import java.util.UUID;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /party invite &lt;player&gt;, /party accept and /party leave: how players form and leave parties. */
final class PartyCommand {
    private PartyCommand() {
    }

    static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("party")
                        .then(class_2170.method_9247("invite")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> invite(ctx.getSource(), class_2186.method_9315(ctx, "player")))))
                        .then(class_2170.method_9247("accept").executes(ctx -> accept(ctx.getSource().method_9207())))
                        .then(class_2170.method_9247("leave").executes(ctx -> leave(ctx.getSource().method_9207())))));
    }

    private static int invite(class_2168 source, class_3222 target) throws CommandSyntaxException {
        class_3222 inviter = source.method_9207();
        // Compares entity objects, so a player naming themself is caught before any invitation is
        // stored.
        if (target == inviter) {
            source.method_9213(class_2561.method_43470("You cannot invite yourself."));
            return 0;
        }
        // Only the target's party is checked; an inviter with no party is allowed, and accept then
        // forms a new party led by the inviter.
        if (PartyManager.getParty(target.method_5667()).isPresent()) {
            source.method_9213(class_2561.method_43470(target.method_5477().getString() + " is already in a party."));
            return 0;
        }
        PartyManager.invite(inviter, target);
        source.method_45068(class_2561.method_43470("Invited " + target.method_5477().getString() + " to your party.").method_27692(class_124.field_1060));
        target.method_43496(class_2561.method_43470(inviter.method_5477().getString() + " invites you to a party: /party accept to join.").method_27692(class_124.field_1054));
        return 1;
    }

    private static int accept(class_3222 player) {
        // Checked before PartyManager.accept, so a player already in a party keeps their pending
        // invitation instead of having it consumed.
        if (PartyManager.getParty(player.method_5667()).isPresent()) {
            player.method_43496(class_2561.method_43470("You are already in a party: /party leave first.").method_27692(class_124.field_1061));
            return 0;
        }
        Party party = PartyManager.accept(player);
        if (party == null) {
            player.method_43496(class_2561.method_43470("No party invitation is waiting for you.").method_27692(class_124.field_1061));
            return 0;
        }
        // The joiner is already a member at this point, so they receive the join message too.
        tell(player, party, player.method_5477().getString() + " joined the party.");
        return 1;
    }

    private static int leave(class_3222 player) {
        Party party = PartyManager.leave(player);
        if (party == null) {
            player.method_43496(class_2561.method_43470("You are not in a party.").method_27692(class_124.field_1061));
            return 0;
        }
        player.method_43496(class_2561.method_43470("You left the party.").method_27692(class_124.field_1054));
        // getMembers no longer includes the leaver, so a size of 1 means PartyManager.leave has
        // just disbanded the party. For example, when one member leaves a two-member party, the
        // last member gets the disbanded message.
        tell(player, party, player.method_5477().getString() + (party.getMembers().size() > 1 ? " left the party." : " left; the party is disbanded."));
        return 1;
    }

    /** Tells every online member of the party. */
    private static void tell(class_3222 anyone, Party party, String message) {
        for (UUID id : party.getMembers()) {
            // Members are looked up by UUID in the server's player list; offline ids resolve to
            // null and are skipped.
            class_3222 member = anyone.method_5682().method_3760().method_14602(id);
            if (member != null) member.method_43496(class_2561.method_43470(message).method_27692(class_124.field_1075));
        }
    }
}
