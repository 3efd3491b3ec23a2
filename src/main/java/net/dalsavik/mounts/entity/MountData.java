/*
 * Holds the saved state of one player mount while it is out of the world: identity, type id, name,
 * health, movement stats, variant, a nine-slot satchel and a lock flag. Records come from
 * createFromType and its helpers, from fromNbt, or from empty(). updateFromEntity copies a live
 * AbstractMountEntity back in. spawnMount builds a new entity through MountRegistry, and toNbt and
 * fromNbt round-trip the fields under fixed keys. A locked record, or one with no type id, never
 * spawns.
 */
package net.dalsavik.mounts.entity;

import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public class MountData {

    private UUID mountUuid;

    /**
     * Looked up in MountRegistry. When it is null, isUnlocked reports false.
     */
    private class_2960 typeId;

    private String customName;
    private float health;
    private float maxHealth;
    private float speed;
    private float jumpStrength;
    private String variant;
    private class_2371<class_1799> satchelItems;

    private boolean unlocked;

    /**
     * Replaces a null UUID with a random one, a null name with empty, a max health of 0 or less
     * with 40, a null variant with timber, and a null satchel with nine class_1799.field_8037
     * entries. For an unlocked record, health of 0 or less means max, and the value is capped at
     * max and floored at 2; a locked record starts at 0. With max 40: health 0 gives 40, 1 gives
     * 2, 55 gives 40. maxHealth is set first because the health line reads it.
     */
    public MountData(UUID mountUuid, class_2960 typeId, String customName,
                     float health, float maxHealth, float speed, float jumpStrength,
                     String variant, class_2371<class_1799> satchelItems, boolean unlocked) {
        this.mountUuid = mountUuid != null ? mountUuid : UUID.randomUUID();
        this.typeId = typeId;
        this.customName = customName != null ? customName : "";
        this.maxHealth = maxHealth > 0 ? maxHealth : 40;
        this.health = unlocked ? Math.max(2.0f, Math.min(health <= 0 ? this.maxHealth : health, this.maxHealth)) : 0;
        this.speed = speed;
        this.jumpStrength = jumpStrength;
        this.variant = variant != null ? variant : "timber";
        this.satchelItems = satchelItems != null ? satchelItems : class_2371.method_10213(9, class_1799.field_8037);
        this.unlocked = unlocked;
    }

    
    /**
     * Builds an unlocked record at the type's base stats with full health. A null type falls back
     * to DIREWOLF. A null or empty name becomes formatDefaultName. A null variant becomes the
     * type's first listed variant, or default when the list is empty.
     */
    public static MountData createFromType(MountType type, String variant, String customName) {
        if (type == null) type = MountRegistry.DIREWOLF;
        return new MountData(
                UUID.randomUUID(),
                type.id(),
                customName != null && !customName.isEmpty() ? customName : formatDefaultName(type.id(), variant),
                type.baseMaxHealth(),
                type.baseMaxHealth(),
                type.baseSpeed(),
                type.baseJumpStrength(),
                variant != null ? variant : type.variants().isEmpty() ? "default" : type.variants().get(0),
                class_2371.method_10213(9, class_1799.field_8037),
                true
        );
    }

    
    /**
     * Upper-cases the first character of the text typeId.method_12832() returns, or of direwolf
     * for a null id, and keeps the rest, underscores included. A variant other than empty or
     * default (any case) is capitalized and put in front. So direwolf with frost gives Frost
     * Direwolf, and with default gives Direwolf Mount. substring(0, 1) needs that text to be
     * non-empty.
     */
    public static String formatDefaultName(class_2960 typeId, String variant) {
        String path = typeId != null ? typeId.method_12832() : "direwolf";
        String capType = path.substring(0, 1).toUpperCase() + path.substring(1);
        if (variant != null && !variant.isEmpty() && !"default".equalsIgnoreCase(variant)) {
            String capVar = variant.substring(0, 1).toUpperCase() + variant.substring(1);
            return capVar + " " + capType;
        }
        return capType + " Mount";
    }

    
    /**
     * A null variant becomes timber and a null name Loyal Direwolf. An empty name still reaches
     * createFromType, which swaps in the generated name.
     */
    public static MountData createDefaultDirewolf(String variant, String customName) {
        return createFromType(MountRegistry.DIREWOLF, variant != null ? variant : "timber",
                customName != null ? customName : "Loyal Direwolf");
    }

    
    /**
     * Locked and without a type id, so spawnMount returns null. The constructor still assigns a
     * random UUID and max health 40, and it keeps the empty variant because that is not null.
     */
    public static MountData empty() {
        return new MountData(null, null, "", 0, 0, 0, 0, "", class_2371.method_10213(9, class_1799.field_8037), false);
    }

    public boolean isUnlocked() {
        return unlocked && typeId != null;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public UUID getMountUuid() {
        return mountUuid;
    }

    public class_2960 getTypeId() {
        return typeId;
    }

    public void setTypeId(class_2960 typeId) {
        this.typeId = typeId;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDisplayOrDefaultName() {
        if (customName != null && !customName.isEmpty()) return customName;
        return formatDefaultName(typeId, variant);
    }

    public void setCustomName(String customName) {
        this.customName = customName != null ? customName : "";
    }

    public float getHealth() {
        return health;
    }

    /**
     * Clamps to the range 0 to maxHealth, without the floor of 2 the constructor applies.
     */
    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    /**
     * Health is not re-clamped here, so lowering the maximum can leave health above it.
     */
    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getJumpStrength() {
        return jumpStrength;
    }

    public void setJumpStrength(float jumpStrength) {
        this.jumpStrength = jumpStrength;
    }

    public String getVariant() {
        return variant;
    }

    /**
     * Falls back to default, whereas the constructor and toNbt fall back to timber.
     */
    public void setVariant(String variant) {
        this.variant = variant != null ? variant : "default";
    }

    public class_2371<class_1799> getSatchelItems() {
        return satchelItems;
    }

    public void setSatchelItems(class_2371<class_1799> items) {
        this.satchelItems = items != null ? items : class_2371.method_10213(9, class_1799.field_8037);
    }

    /**
     * Overwrites the UUID, max health, speed (from attribute class_5134.field_23719) and variant
     * from the entity. Health is capped at the new max and floored at 2. The name changes only
     * when method_16914() is true and a name exists. Type id, jump strength and the unlock flag
     * stay as they were. The satchel becomes a new list built from slots 0 to 8 of the entity's
     * satchel through method_7972.
     */
    public void updateFromEntity(AbstractMountEntity entity) {
        this.mountUuid = entity.method_5667();
        this.maxHealth = entity.method_6063();
        this.health = Math.max(2.0f, Math.min(entity.method_6032(), maxHealth));
        this.speed = (float)entity.method_26825(class_5134.field_23719);
        this.variant = entity.getVariant();
        if (entity.method_16914() && entity.method_5797() != null) {
            this.customName = entity.method_5797().getString();
        }
        this.satchelItems = class_2371.method_10213(9, class_1799.field_8037);
        for (int i = 0; i < 9; i++) {
            this.satchelItems.set(i, entity.getSatchelInventory().method_5438(i).method_7972());
        }
    }

    
    public AbstractMountEntity spawnMount(class_3218 world, class_1657 player, int slotIndex) {
        return spawnMount(world, player, slotIndex, "");
    }

    
    /**
     * Returns null if the record is locked, if its type id is not registered, or if method_5883
     * yields null. Otherwise the entity gets the player's position and rotation, then its variant,
     * owner, source slot, leash id, name, health and satchel, all set before world.method_8649 is
     * called.
     */
    public AbstractMountEntity spawnMount(class_3218 world, class_1657 player, int slotIndex, String leashId) {
        if (!isUnlocked()) return null;

        MountType type = MountRegistry.get(typeId);
        if (type == null) return null;

        AbstractMountEntity entity = (AbstractMountEntity)type.entityType().method_5883(world);
        if (entity == null) return null;

        entity.method_5808(player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455());

        
        entity.setVariant(variant);
        entity.setOwnerUuid(player.method_5667());
        entity.setSourceSlot(slotIndex);
        entity.setSourceLeashId(leashId);

        if (customName != null && !customName.isEmpty()) {
            entity.method_5665(class_2561.method_43470(customName));
            entity.method_5880(true);
        }

        // Stored health of 0 or less means the entity's own maximum. The cap uses that maximum,
        // not the stored maxHealth, so stored 55 spawns at 40 on an entity whose maximum is 40.
        float spawnHp = health > 0.0f ? health : entity.method_6063();
        entity.method_6033(Math.min(spawnHp, entity.method_6063()));


        for (int i = 0; i < Math.min(9, satchelItems.size()); i++) {
            entity.getSatchelInventory().method_5447(i, satchelItems.get(i).method_7972());
        }

        world.method_8649(entity);
        return entity;
    }

    /**
     * Writes into the caller's compound and returns it. A null UUID or TypeId is skipped, and
     * fromNbt then substitutes a random UUID or the direwolf id.
     */
    public class_2487 toNbt(class_2487 nbt) {
        nbt.method_10556("Unlocked", unlocked);
        if (mountUuid != null) nbt.method_25927("UUID", mountUuid);
        if (typeId != null) nbt.method_10582("TypeId", typeId.toString());
        nbt.method_10582("CustomName", customName != null ? customName : "");
        nbt.method_10548("Health", health);
        nbt.method_10548("MaxHealth", maxHealth);
        nbt.method_10548("Speed", speed);
        nbt.method_10548("JumpStrength", jumpStrength);
        nbt.method_10582("Variant", variant != null ? variant : "timber");
        class_1262.method_5426(nbt, satchelItems);
        return nbt;
    }

    /**
     * Any key that method_10573 rejects takes a fallback: max health 40, health equal to max,
     * speed 0.35, jump 0.8, variant timber. An unlocked record saved with health of 0 or less
     * comes back at a quarter of max, at least 4: max 60 gives 15, and max 12 gives 4. The
     * constructor then applies its cap and floor.
     */
    public static MountData fromNbt(class_2487 nbt) {
        boolean unlocked = nbt.method_10577("Unlocked");
        UUID uuid = nbt.method_25928("UUID") ? nbt.method_25926("UUID") : UUID.randomUUID();
        class_2960 typeId = nbt.method_10573("TypeId", 8)
                ? class_2960.method_12829(nbt.method_10558("TypeId"))
                : MountRegistry.DIREWOLF.id();
        String customName = nbt.method_10558("CustomName");
        float maxHealth = nbt.method_10573("MaxHealth", 5) ? nbt.method_10583("MaxHealth") : 40;
        float health = nbt.method_10573("Health", 5) ? nbt.method_10583("Health") : maxHealth;
        if (unlocked && health <= 0) {
            health = Math.max(4, maxHealth * 0.25f);
        }
        float speed = nbt.method_10573("Speed", 5) ? nbt.method_10583("Speed") : 0.35f;
        float jumpStrength = nbt.method_10573("JumpStrength", 5) ? nbt.method_10583("JumpStrength") : 0.8f;
        String variant = nbt.method_10573("Variant", 8) ? nbt.method_10558("Variant") : "timber";
        class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);
        class_1262.method_5429(nbt, items);
        return new MountData(uuid, typeId, customName, health, maxHealth, speed, jumpStrength, variant, items, unlocked);
    }
}
