/*
 * Defines a fast projectile whose look and on-hit behaviour depend on an integer style and a
 * displayed item stack. Item, style, shooter id and flight speed live in synced tracked data, so
 * the client can pick particles and hide the shooter's own bullets. The explosive flag and radius
 * are plain fields that only the server uses. Each tick keeps the bullet at a fixed speed until it
 * lands or ages out. Entity and block hits then route to per-style effects, with several styles
 * sharing one area-damage shockwave.
 */
package net.dalsavik.apuniques.entity;

import java.util.List;

import net.dalsavik.apuniques.ApUniquesMod;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3856;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Arrow-derivative projectile with item-driven art and multiple combat styles.
 */
public class BulletProjectileEntity extends class_1665 implements class_3856 {

    /**
     * Style ids are compared by value in the tick particle switch, the impact switch and the
     * shockwave; any other value falls to the default branches.
     */
    public static final int STYLE_STANDARD = 0;
    public static final int STYLE_HELLFIRE = 1;
    public static final int STYLE_CRYO_GAUSS = 2;
    public static final int STYLE_PLAGUE_BLIGHT = 3;
    public static final int STYLE_SERAPH_SUNFIRE = 4;
    public static final int STYLE_SUPERNOVA_AETHER = 5;
    public static final int STYLE_NECROTIC_SOUL = 6;

    /**
     * Tracked keys are static and registered once per class, so every instance syncs these four
     * values to clients.
     */
    private static final class_2940<class_1799> ITEM = class_2945.method_12791(BulletProjectileEntity.class, class_2943.field_13322);
    private static final class_2940<Integer> BULLET_STYLE = class_2945.method_12791(BulletProjectileEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> SHOOTER_ENTITY_ID = class_2945.method_12791(BulletProjectileEntity.class, class_2943.field_13327);
    private static final class_2940<Float> FLIGHT_SPEED = class_2945.method_12791(BulletProjectileEntity.class, class_2943.field_13320);
    /**
     * Not tracked: clients never see these, and only server-side impact code reads them; they
     * survive reloads only through the NBT methods below.
     */
    private boolean explosiveImpact = false;
    private float explosionRadius = 0.0F;

    public BulletProjectileEntity(class_1299<? extends BulletProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
        // Both constructors set this field to the same constant, so bullets built either way
        // behave alike.
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public BulletProjectileEntity(class_1937 world, class_1309 owner) {
        super(ApUniquesMod.BULLET_PROJECTILE, owner, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        if (owner != null) {
            // Recording the numeric id lets clients match the bullet to its shooter even when the
            // owner reference cannot be resolved there.
            this.field_6011.method_12778(SHOOTER_ENTITY_ID, owner.method_5628());
        }
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defaults registered here apply before any setter runs; -1 means no shooter, since it
        // matches no player's id in the client check.
        this.field_6011.method_12784(ITEM, new class_1799(ApUniquesMod.BULLET_ROUND));
        this.field_6011.method_12784(BULLET_STYLE, STYLE_STANDARD);
        this.field_6011.method_12784(SHOOTER_ENTITY_ID, -1);
        this.field_6011.method_12784(FLIGHT_SPEED, 0.85F);
    }

    /** Flight speed in blocks per tick (applied along velocity each tick). */
    public void setFlightSpeed(float speed) {
        // Clamped so a bullet never crawls, e.g. 0.1 becomes 0.25; this also keeps the tick's
        // greater-than-0.1 test true for any speed set here.
        this.field_6011.method_12778(FLIGHT_SPEED, Math.max(0.25F, speed));
    }

    public float getFlightSpeed() {
        return this.field_6011.method_12789(FLIGHT_SPEED);
    }

    @Override
    public void method_7432(class_1297 owner) {
        super.method_7432(owner);
        // Only the server writes the id, because tracked values flow from server to client and a
        // client-side write would not be authoritative.
        if (owner != null && !this.method_37908().field_9236) {
            this.field_6011.method_12778(SHOOTER_ENTITY_ID, owner.method_5628());
        }
    }

    public int getShooterEntityId() {
        return this.field_6011.method_12789(SHOOTER_ENTITY_ID);
    }

    public void setBulletItem(class_1799 stack) {
        // Null or empty stacks are ignored, leaving the previous item in place.
        if (stack != null && !stack.method_7960()) {
            this.field_6011.method_12778(ITEM, stack.method_46651(1));
        }
    }

    @Override
    public class_1799 method_7495() {
        class_1799 tracked = this.field_6011.method_12789(ITEM);
        // Falls back to a fresh default round so callers and NBT saving always get a non-empty
        // stack.
        if (tracked.method_7960()) {
            return new class_1799(ApUniquesMod.BULLET_ROUND);
        }
        return tracked;
    }

    public void setBulletStyle(int style) {
        this.field_6011.method_12778(BULLET_STYLE, style);
    }

    public int getBulletStyle() {
        return this.field_6011.method_12789(BULLET_STYLE);
    }

    public void setExplosiveImpact(boolean explosive, float radius) {
        this.explosiveImpact = explosive;
        this.explosionRadius = radius;
    }

    @Override
    protected class_1799 method_7445() {
        // Returns the shared empty stack, so there is no item to recover from this projectile.
        return class_1799.field_8037;
    }

    @Override
    protected class_3414 method_7440() {
        return class_3417.field_14785;
    }

    @Override
    public boolean method_7443() {
        // On the client this always answers false; only the server consults the inherited state.
        if (this.method_37908().field_9236) {
            return false;
        }
        return super.method_7443();
    }

    @Override
    public boolean method_5862() {
        // Suppresses the inherited answer on the client for the local shooter's own bullet,
        // matching the particle hiding in the tick.
        if (this.method_37908().field_9236 && ClientBulletParticleHelper.shouldHideInFirstPerson(this)) {
            return false;
        }
        return super.method_5862();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Live for 140 ticks while not landed; otherwise the else branch removes it on the server,
        // e.g. a bullet at age 141 is discarded even mid-air.
        if (!this.field_7588 && this.field_6012 <= 140) {
            if (!this.method_5799()) {
                class_243 vel = this.method_18798();
                // When the method_5740 check is false, 0.048 is added upward before the speed is
                // restored, so the velocity change made in super.method_5773 is largely cancelled.
                if (!this.method_5740()) {
                    vel = new class_243(vel.field_1352, vel.field_1351 + 0.048, vel.field_1350);
                }
                float targetSpeed = this.getFlightSpeed();
                // A squared length of at least 1.0E-4 (length about 0.01) guards against
                // normalising a near-zero vector; e.g. (0, 0, 0.5) at speed 0.85 becomes (0, 0,
                // 0.85).
                if (vel.method_1027() > 1.0E-4 && targetSpeed > 0.1F) {
                    vel = vel.method_1029().method_1021(targetSpeed);
                }
                this.method_18799(vel);
            }
            // Client trail every second tick from age 2 on, skipped for the local shooter in the
            // hiding case.
            if (this.method_37908().field_9236 && this.field_6012 >= 2 && this.field_6012 % 2 == 0 && !ClientBulletParticleHelper.shouldHideInFirstPerson(this)) {
                int style = this.getBulletStyle();
                double x = this.method_23317();
                double y = this.method_23318();
                double z = this.method_23321();
                switch (style) {
                    case STYLE_HELLFIRE -> this.method_37908().method_8406(class_2398.field_11240, x, y, z, 0.0, 0.0, 0.0);
                    case STYLE_CRYO_GAUSS -> this.method_37908().method_8406(class_2398.field_29644, x, y, z, 0.0, 0.0, 0.0);
                    case STYLE_PLAGUE_BLIGHT -> this.method_37908().method_8406(class_2398.field_28803, x, y, z, 0.0, 0.0, 0.0);
                    case STYLE_SERAPH_SUNFIRE -> this.method_37908().method_8406(class_2398.field_11207, x, y, z, 0.0, 0.0, 0.0);
                    case STYLE_SUPERNOVA_AETHER -> this.method_37908().method_8406(class_2398.field_22246, x, y, z, 0.0, 0.0, 0.0);
                    case STYLE_NECROTIC_SOUL -> this.method_37908().method_8406(class_2398.field_38002, x, y, z, 0.0, 0.0, 0.0);
                    default -> this.method_37908().method_8406(class_2398.field_11251, x, y, z, 0.0, 0.0, 0.0);
                }
            }
        } else if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    /**
     * Kept in a client-only nested class so the client-side game types are referenced only from
     * client calls.
     */
    @Environment(EnvType.CLIENT)
    private static final class ClientBulletParticleHelper {
        private static boolean shouldHideInFirstPerson(BulletProjectileEntity bullet) {
            class_310 client = class_310.method_1551();
            // With no local player, or when the perspective check fails, nothing is hidden.
            if (client.field_1724 == null || !client.field_1690.method_31044().method_31034()) {
                return false;
            }
            class_1297 owner = bullet.method_24921();
            if (owner != null && owner.method_5628() == client.field_1724.method_5628()) {
                return true;
            }
            // The id fallback covers clients where the owner reference is null but the tracked
            // shooter id is known.
            return bullet.getShooterEntityId() == client.field_1724.method_5628();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        // The count is read before super so only the increase caused by this hit is undone.
        int arrowsBefore = target instanceof class_1309 living ? living.method_6022() : 0;
        super.method_7454(entityHitResult);
        if (target instanceof class_1309 livingTarget) {
            // Bullets should not show up as arrows stuck in the target
            if (livingTarget.method_6022() > arrowsBefore) {
                // E.g. 3 stuck before and 4 after resets to 3, leaving earlier arrows intact.
                livingTarget.method_6097(arrowsBefore);
            }
            if (!this.method_37908().field_9236) {
                applySpecialBulletImpact(livingTarget);
            }
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        class_243 hitPos = blockHitResult.method_17784();
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Impact particles are spawned through the server world so all nearby clients see
            // them.
            serverWorld.method_14199(class_2398.field_11205, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, 6, 0.08, 0.08, 0.08, 0.15);
            serverWorld.method_14199(class_2398.field_11251, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, 4, 0.05, 0.05, 0.05, 0.02);
            // Styles 5 and 6 always burst on blocks; other styles need the explosive flag. A null
            // direct target means the shockwave excludes no hit entity.
            if (this.explosiveImpact || this.getBulletStyle() == STYLE_SUPERNOVA_AETHER || this.getBulletStyle() == STYLE_NECROTIC_SOUL) {
                triggerExplosiveShockwave(serverWorld, hitPos, null);
            }
        }
        // Played on whichever side runs this, with a random pitch from 1.5 to 1.8; the bullet is
        // then removed rather than sticking in the block.
        this.method_37908().method_43128(null, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, class_3417.field_24062, class_3419.field_15248, 0.7F, 1.5F + this.field_5974.method_43057() * 0.3F);
        this.method_31472();
    }

    private void applySpecialBulletImpact(class_1309 target) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }
        int style = this.getBulletStyle();
        class_1297 owner = this.method_24921();
        // A non-living owner counts as no shooter, so healing is skipped and the shooter exclusion
        // from splash matches nobody.
        class_1309 shooter = owner instanceof class_1309 livingOwner ? livingOwner : null;
        switch (style) {
            case STYLE_HELLFIRE -> {
                // Hellfire sets the target burning for 5 and adds fire particles.
                target.method_5639(5);
                serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.35, 0.35, 0.35, 0.06);
                serverWorld.method_14199(class_2398.field_11239, target.method_23317(), target.method_23323(0.5), target.method_23321(), 4, 0.2, 0.2, 0.2, 0.02);
            }
            case STYLE_CRYO_GAUSS -> {
                target.method_6092(new class_1293(class_1294.field_5909, 70, 1));
                // Freeze ticks rise by 60 but are capped at the method_32312 value plus 50; e.g.
                // current 100 with 140 gives min(160, 190) = 160.
                target.method_32317(Math.min(target.method_32315() + 60, target.method_32312() + 50));
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.35, 0.4, 0.35, 0.05);
                serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23323(0.5), target.method_23321(), 10, 0.3, 0.3, 0.3, 0.12);
            }
            case STYLE_PLAGUE_BLIGHT -> {
                target.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                target.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                serverWorld.method_14199(class_2398.field_11246, target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.05);
                // Spreads a shorter, weaker effect to living entities within 2.4 blocks of the
                // target's box, sparing the target, the shooter and the dead.
                class_238 box = target.method_5829().method_1014(2.4);
                for (class_1309 nearby : serverWorld.method_8390(class_1309.class, box, e -> e != target && e != shooter && e.method_5805())) {
                    nearby.method_6092(new class_1293(class_1294.field_5899, 60, 0));
                }
            }
            case STYLE_SERAPH_SUNFIRE -> {
                target.method_5639(3);
                serverWorld.method_14199(class_2398.field_11207, target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.3, 0.4, 0.3, 0.08);
                // Heals the shooter 2.5 only when the method_7443 check passes; that check is
                // false on the client, but this method only runs on the server.
                if (shooter != null && method_7443()) {
                    shooter.method_6025(2.5F);
                }
            }
            // Shockwaves on entities are centred at half the target's height, and the target
            // itself is excluded from splash because the hit already damaged it.
            case STYLE_SUPERNOVA_AETHER -> triggerExplosiveShockwave(serverWorld, target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0), target);
            case STYLE_NECROTIC_SOUL -> {
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                if (shooter != null) {
                    shooter.method_6025(2.0F);
                }
                triggerExplosiveShockwave(serverWorld, target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0), target);
            }
            // Styles 1 to 4 never explode on entity hits, even with the flag set; only unlisted
            // styles honour it here.
            default -> {
                if (this.explosiveImpact) {
                    triggerExplosiveShockwave(serverWorld, target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0), target);
                }
            }
        }
    }

    private void triggerExplosiveShockwave(class_3218 serverWorld, class_243 center, class_1309 directTarget) {
        // A radius of zero or less, including an unloaded or never-set value, falls back to 2.6.
        float rad = this.explosionRadius > 0.0F ? this.explosionRadius : 2.6F;
        int style = this.getBulletStyle();
        if (style == STYLE_SUPERNOVA_AETHER) {
            serverWorld.method_14199(class_2398.field_22246, center.field_1352, center.field_1351, center.field_1350, 22, 0.6, 0.6, 0.6, 0.08);
            serverWorld.method_14199(class_2398.field_11207, center.field_1352, center.field_1351, center.field_1350, 16, 0.5, 0.5, 0.5, 0.12);
            serverWorld.method_14199(class_2398.field_11236, center.field_1352, center.field_1351, center.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        } else if (style == STYLE_NECROTIC_SOUL) {
            serverWorld.method_14199(class_2398.field_38002, center.field_1352, center.field_1351, center.field_1350, 20, 0.6, 0.6, 0.6, 0.06);
            serverWorld.method_14199(class_2398.field_22246, center.field_1352, center.field_1351, center.field_1350, 14, 0.5, 0.5, 0.5, 0.05);
            serverWorld.method_14199(class_2398.field_11236, center.field_1352, center.field_1351, center.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        } else {
            serverWorld.method_14199(class_2398.field_11236, center.field_1352, center.field_1351, center.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            serverWorld.method_14199(class_2398.field_11240, center.field_1352, center.field_1351, center.field_1350, 12, 0.4, 0.4, 0.4, 0.06);
        }
        serverWorld.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 0.65F, 1.35F);

        class_1297 owner = this.method_24921();
        class_1309 shooter = owner instanceof class_1309 livingOwner ? livingOwner : null;
        // Splash damage is 2.2 times the projectile damage with a floor of 3, e.g. a base of 2.0
        // gives 4.4 and 1.0 gives 3.0.
        float splashDmg = (float) Math.max(3.0, this.method_7448() * 2.2);
        // The area is a cube, not a sphere: centre x 10 with radius 2.6 spans 7.4 to 12.6 on each
        // axis.
        class_238 area = new class_238(center.field_1352 - rad, center.field_1351 - rad, center.field_1350 - rad, center.field_1352 + rad, center.field_1351 + rad, center.field_1350 + rad);
        // Skips the shooter, the directly hit target, dead entities and anything the method_5722
        // check ties to the shooter.
        List<class_1309> victims = serverWorld.method_8390(class_1309.class, area,
                e -> e != shooter && e != directTarget && e.method_5805() && (shooter == null || !e.method_5722(shooter)));
        for (class_1309 victim : victims) {
            // Damage is attributed to the shooter when known, otherwise to the bullet itself.
            victim.method_5643(this.method_48923().method_48811(this, shooter != null ? shooter : this), splashDmg);
            if (style == STYLE_SUPERNOVA_AETHER) {
                // Supernova pulls victims 0.35 horizontally toward the centre and lifts them 0.15;
                // a victim exactly at the centre yields a zero vector to normalise.
                class_243 pull = center.method_1020(victim.method_19538()).method_1029().method_1021(0.35);
                victim.method_5762(pull.field_1352, 0.15, pull.field_1350);
            } else if (style == STYLE_NECROTIC_SOUL) {
                victim.method_6092(new class_1293(class_1294.field_5920, 60, 0));
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_1799 stack = this.method_7495();
        if (!stack.method_7960()) {
            // The method_7495 fallback means a stack is always written here.
            nbt.method_10566("BulletItem", stack.method_7953(new class_2487()));
        }
        nbt.method_10569("BulletStyle", this.getBulletStyle());
        nbt.method_10548("FlightSpeed", this.getFlightSpeed());
        nbt.method_10556("ExplosiveImpact", this.explosiveImpact);
        nbt.method_10548("ExplosionRadius", this.explosionRadius);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Type 10 is the NBT compound tag id, so a malformed entry is ignored and the default
        // round stays.
        if (nbt.method_10573("BulletItem", 10)) {
            this.setBulletItem(class_1799.method_7915(nbt.method_10562("BulletItem")));
        }
        if (nbt.method_10545("BulletStyle")) {
            this.setBulletStyle(nbt.method_10550("BulletStyle"));
        }
        if (nbt.method_10545("FlightSpeed")) {
            // Going through the setter reapplies the 0.25 floor to saved speeds.
            this.setFlightSpeed(nbt.method_10583("FlightSpeed"));
        }
        // Missing keys read as false and 0, so older saves load as non-explosive with the 2.6
        // fallback radius.
        this.explosiveImpact = nbt.method_10577("ExplosiveImpact");
        this.explosionRadius = nbt.method_10583("ExplosionRadius");
    }
}
