package net.dalsavik.dungeonmaster.block;

import net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_4970;

/**
 * TubeCeilingBlock — Invisible electrified barrier preventing flight escape.
 *
 * <p>Living entities touching it are struck by cosmetic lightning and killed;
 * creative and spectator players pass through unharmed.
 */
public class TubeCeilingBlock extends class_2248 {

    /**
     * Every entry needs exactly two %s placeholders: the AI name first and the player name second,
     * matching the String.format call in electrocuteEntity.
     */
    private static final String[] CEILING_ROASTS = {
        "§6[%s]: §c⚡ ZZZZZT! §e%s tried to escape through the ceiling like a dirty bug. Newsflash, Crawler: The Syndicate owns the sky. Have fun as a crispy smear on the roof!",
        "§6[%s]: §c⚡ BZZZZZZT! §eCrawler %s discovered our electrified invisible ceiling! Next time, try walking like a civilized contestant instead of flying like a cowardly pigeon.",
        "§6[%s]: §c⚡ TOASTED! §e%s hit the electrified dome ceiling at terminal velocity. Someone get a spatula and scrape what's left off sector Y=318.",
        "§6[%s]: §c⚡ CRITICAL FLIGHT TERMINATION: Icarus With An IQ Deficit! §eYou flew directly into a 100,000-volt Syndicate security grid, %s. Beautiful fireworks!",
        "§6[%s]: §c⚡ POP! §e%s thought there was an exit up there. Surprise! It's just death and high voltage. Back to the dirt, Crawler!"
    };

    public TubeCeilingBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455; // Invisible in world
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // No outline, so the block cannot be targeted
        return class_259.method_1073();
    }

    /**
     * The shape comes back empty only when the context names a creative or spectator player. A
     * context with no entity, or a non-player, falls through to a cube whose underside sits just
     * inside the block, so an entity rising from below enters it and touches it.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Solid for everything except creative and spectator players
        if (context instanceof class_3727 entityContext) {
            class_1297 entity = entityContext.method_32480();
            if (entity instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
                return class_259.method_1073();
            }
        }
        return class_2248.method_9541(0.0, 1.0, 0.0, 16.0, 16.0, 16.0);
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Runs on the server only, and only for living entities still alive, so a body that is
        // already dying is not struck again.
        if (!world.method_8608() && entity instanceof class_1309 living && living.method_5805()) {
            if (living instanceof class_1657 player) {
                if (player.method_7337() || player.method_7325()) {
                    return; // Creative and spectator players pass unharmed
                }
            }
            
            // Ceiling Collision: Trigger electrocution and lightning
            electrocuteEntity(world, pos, living);
        }
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Stepping on top of the ceiling is lethal too. Both paths still call super, so the
        // default step behavior always runs.
        if (!world.method_8608() && entity instanceof class_1309 living && living.method_5805()) {
            if (living instanceof class_1657 player) {
                if (player.method_7337() || player.method_7325()) {
                    super.method_9591(world, pos, state, entity);
                    return;
                }
            }
            electrocuteEntity(world, pos, living);
        }
        super.method_9591(world, pos, state, entity);
    }

    /**
     * Repeats the creative/spectator check so that outside callers get the same exemption. On a
     * client world it does nothing.
     */
    public static void electrocuteEntity(class_1937 world, class_2338 pos, class_1309 living) {
        if (world instanceof class_3218 serverWorld) {
            if (living instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
                return;
            }
            if (living.method_5655()) {
                // Invulnerable entities are spared
                return; 
            }

            // 1. Spawn lightning bolt visual and sound effect
            class_1538 lightning = (class_1538) class_1299.field_6112.method_5883(serverWorld);
            if (lightning != null) {
                lightning.method_24203(living.method_23317(), living.method_23318(), living.method_23321());
                lightning.method_29498(true); // Cosmetic lightning deals no damage and starts no fire
                serverWorld.method_8649(lightning);
            }

            // 2. Broadcast a roast if the victim is a player
            if (living instanceof class_3222 player) {
                String aiName = DynamicBalanceEngine.getDungeonAiName();
                // Math.random() is in [0, 1), so the index is always 0..length-1. For example,
                // 0.99 * 5 = 4.95, which gives 4.
                int roastIdx = (int) (Math.random() * CEILING_ROASTS.length);
                String roast = String.format(CEILING_ROASTS[roastIdx], aiName, player.method_5477().getString());
                player.method_5682().method_3760().method_43514(class_2561.method_43470(roast), false);
            }

            // 3. Deal lethal damage
            living.method_5643(world.method_48963().method_48829(), 99999.0f);
        }
    }
}
