// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractClientPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** AbstractClientPlayerEntity: a player as the client world holds it. */
public abstract class class_742 extends class_1657 {
    /** the client world */
    public final class_638 clientWorld;

    public class_742(class_638 world, GameProfile profile) {
        super(world, world.method_43126(), 0.0f, profile);
        this.clientWorld = world;
    }

    @Override
    public boolean method_7325() {
        // Always false here; Minecraft reads spectator mode from the player's list entry.
        return false;
    }

    @Override
    public boolean method_7337() {
        return method_31549().field_7477;
    }
}
