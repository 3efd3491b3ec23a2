/*
 * Defines an item that opens a portal through PortalFrameDetector.tryIgnitePortal. When used on a
 * block, it plays sounds and particles and uses up durability. When used in the air, it tries the
 * player's own position instead.
 */
package net.dalsavik.realm.item;

import net.dalsavik.realm.block.portal.PortalFrameDetector;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RealmIgniterItem extends class_1792 {

    public RealmIgniterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // The context may carry no player, which is why the durability step below checks for null.
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        class_2338 clickedPos = context.method_8037();
        
        // Ignition is tried on the clicked block itself, not on the neighbouring block on the
        // clicked face.
        boolean ignited = PortalFrameDetector.tryIgnitePortal(world, clickedPos);
        
        // The first sound's pitch is a random float in [0, 1) times 0.4 plus 0.8, so it falls in
        // [0.8, 1.2); a draw of 0.5 gives 1.0.
        if (ignited) {
            // Play opening sounds
            world.method_8396(player, clickedPos, class_3417.field_15145, class_3419.field_15245, 1.0F, world.method_8409().method_43057() * 0.4F + 0.8F);
            world.method_8396(player, clickedPos, class_3417.field_14669, class_3419.field_15245, 1.0F, 1.0F);
            
            // Particles are sent from the server world so nearby clients see them; the pattern
            // match also provides the typed reference needed for spawnParticles.
            if (!world.method_8608() && world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_17909, 
                    clickedPos.method_10263() + 0.5, clickedPos.method_10264() + 1.0, clickedPos.method_10260() + 0.5, 
                    5, 0.3, 0.3, 0.3, 0.0);
            }
            
            // Creative-mode players use no durability; otherwise one point is spent, and the
            // callback sends the hand's break status if the item breaks. With maxDamage 64, that
            // gives 64 successful uses.
            if (player != null && !player.method_7337()) {
                context.method_8041().method_7956(1, player, p -> p.method_20236(context.method_20287()));
            }
            return class_1269.field_5812;
        }
        
        // PASS means the click was not handled, so the game can go on with its normal handling.
        return class_1269.field_5811;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Run from user pos to ignite adjacent frames
        class_2338 userPos = user.method_24515();
        // Air use spends no durability and plays only the second of the two sounds.
        if (PortalFrameDetector.tryIgnitePortal(world, userPos)) {
            world.method_8396(user, userPos, class_3417.field_14669, class_3419.field_15245, 1.0F, 1.0F);
            // Success returns the held stack unchanged.
            return class_1271.method_22427(user.method_5998(hand));
        }
        return super.method_7836(world, user, hand);
    }
}
