// Stand-in for Minecraft 1.20.1 (intermediary names): EntityType.
package net.minecraft;

import java.util.function.Consumer;

/**
 * EntityType: builds entities of one kind through its factory, with its spawn group and dimensions.
 * The vanilla types are registered in the entity type registry under their ids.
 */
public class class_1299<T extends class_1297> {
    /** EntityType.EntityFactory: builds an entity of the type in a world. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static final class_1299<class_1308> field_16281 = vanilla("cat", null, class_1311.field_6294, 0.6f, 0.7f);
    public static final class_1299<class_1308> field_17713 = vanilla("wandering_trader", null, class_1311.field_6294, 0.6f, 1.95f);
    public static final class_1299<class_1308> field_17714 = vanilla("trader_llama", null, class_1311.field_6294, 0.9f, 1.87f);
    public static final class_1299<class_1308> field_17943 = vanilla("fox", null, class_1311.field_6294, 0.6f, 0.7f);
    public static final class_1299<class_1308> field_20346 = vanilla("bee", null, class_1311.field_6294, 0.7f, 0.6f);
    public static final class_1299<class_4760> field_21973 = vanilla("hoglin", class_4760::new, class_1311.field_6302, 1.3965f, 1.4f);
    public static final class_1299<class_4836> field_22281 = vanilla("piglin", class_4836::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_4985> field_23214 = vanilla("strider", class_4985::new, class_1311.field_6294, 0.9f, 1.7f);
    public static final class_1299<class_1308> field_23696 = vanilla("zoglin", null, class_1311.field_6302, 1.3965f, 1.4f);
    public static final class_1299<class_5419> field_25751 = vanilla("piglin_brute", class_5419::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1308> field_28315 = vanilla("axolotl", null, class_1311.field_30092, 0.75f, 0.42f);
    public static final class_1299<class_1308> field_28402 = vanilla("glow_squid", null, class_1311.field_30092, 0.8f, 0.8f);
    public static final class_1299<class_1308> field_30052 = vanilla("goat", null, class_1311.field_6294, 0.9f, 1.3f);
    public static final class_1299<class_1308> field_37419 = vanilla("frog", null, class_1311.field_6294, 0.5f, 0.5f);
    public static final class_1299<class_1308> field_37420 = vanilla("tadpole", null, class_1311.field_6300, 0.4f, 0.3f);
    public static final class_1299<class_7260> field_38095 = vanilla("warden", class_7260::new, class_1311.field_6302, 0.9f, 2.9f);
    public static final class_1299<class_7298> field_38384 = vanilla("allay", class_7298::new, class_1311.field_6294, 0.35f, 0.6f);
    public static final class_1299<class_1308> field_40116 = vanilla("camel", null, class_1311.field_6294, 1.7f, 2.375f);
    public static final class_1299<class_1308> field_42622 = vanilla("sniffer", null, class_1311.field_6294, 1.9f, 1.75f);
    public static final class_1299<class_1308> field_6042 = vanilla("polar_bear", null, class_1311.field_6294, 1.4f, 1.4f);
    public static final class_1299<class_1548> field_6046 = vanilla("creeper", class_1548::new, class_1311.field_6302, 0.6f, 1.7f);
    public static final class_1299<class_1473> field_6047 = vanilla("snow_golem", class_1473::new, class_1311.field_17715, 0.7f, 1.9f);
    public static final class_1299<class_1590> field_6050 = vanilla("zombified_piglin", class_1590::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1641> field_6054 = vanilla("zombie_villager", class_1641::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1493::new, class_1311.field_6294, 0.6f, 0.85f);
    public static final class_1299<class_1308> field_6057 = vanilla("mule", null, class_1311.field_6294, 1.3965f, 1.6f);
    public static final class_1299<class_1634> field_6059 = vanilla("vex", class_1634::new, class_1311.field_6302, 0.4f, 0.8f);
    public static final class_1299<class_1308> field_6067 = vanilla("donkey", null, class_1311.field_6294, 1.3965f, 1.5f);
    public static final class_1299<class_1621> field_6069 = vanilla("slime", class_1621::new, class_1311.field_6302, 2.04f, 2.04f);
    public static final class_1299<class_1576> field_6071 = vanilla("husk", class_1576::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1308> field_6074 = vanilla("llama", null, class_1311.field_6294, 0.9f, 1.87f);
    public static final class_1299<class_1639> field_6076 = vanilla("wither_skeleton", class_1639::new, class_1311.field_6302, 0.7f, 2.4f);
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, class_1311.field_17715, 0.6f, 1.95f);
    public static final class_1299<class_1593> field_6078 = vanilla("phantom", class_1593::new, class_1311.field_6302, 0.9f, 0.5f);
    public static final class_1299<class_1628> field_6079 = vanilla("spider", class_1628::new, class_1311.field_6302, 1.4f, 0.9f);
    public static final class_1299<class_1308> field_6081 = vanilla("ocelot", null, class_1311.field_6294, 0.6f, 0.7f);
    public static final class_1299<class_1549> field_6084 = vanilla("cave_spider", class_1549::new, class_1311.field_6302, 0.7f, 0.5f);
    public static final class_1299<class_1308> field_6085 = vanilla("cow", null, class_1311.field_6294, 0.9f, 1.4f);
    public static final class_1299<class_1550> field_6086 = vanilla("elder_guardian", class_1550::new, class_1311.field_6302, 1.9975f, 1.9975f);
    public static final class_1299<class_1433> field_6087 = vanilla("dolphin", class_1433::new, class_1311.field_6300, 0.9f, 0.6f);
    public static final class_1299<class_1564> field_6090 = vanilla("evoker", class_1564::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1560> field_6091 = vanilla("enderman", class_1560::new, class_1311.field_6302, 0.6f, 2.9f);
    public static final class_1299<class_1308> field_6093 = vanilla("pig", null, class_1311.field_6294, 0.9f, 0.9f);
    public static final class_1299<class_1308> field_6095 = vanilla("giant", null, class_1311.field_6302, 3.6f, 12.0f);
    public static final class_1299<class_1657> field_6097 = vanilla("player", null, class_1311.field_17715, 0.6f, 1.8f, 32);
    public static final class_1299<class_1627> field_6098 = vanilla("stray", class_1627::new, class_1311.field_6302, 0.6f, 1.99f);
    public static final class_1299<class_1545> field_6099 = vanilla("blaze", class_1545::new, class_1311.field_6302, 0.6f, 1.8f);
    public static final class_1299<class_1589> field_6102 = vanilla("magma_cube", class_1589::new, class_1311.field_6302, 2.04f, 2.04f);
    public static final class_1299<class_1308> field_6104 = vanilla("parrot", null, class_1311.field_6294, 0.5f, 0.9f);
    public static final class_1299<class_1308> field_6105 = vanilla("pillager", null, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1571> field_6107 = vanilla("ghast", class_1571::new, class_1311.field_6302, 4.0f, 4.0f);
    public static final class_1299<class_1420> field_6108 = vanilla("bat", class_1420::new, class_1311.field_6303, 0.5f, 0.9f);
    public static final class_1299<class_1606> field_6109 = vanilla("shulker", class_1606::new, class_1311.field_6302, 1.0f, 1.0f);
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1538::new, class_1311.field_17715, 0.0f, 0.0f);
    public static final class_1299<class_1308> field_6113 = vanilla("turtle", null, class_1311.field_6294, 1.2f, 0.4f);
    public static final class_1299<class_1308> field_6114 = vanilla("squid", null, class_1311.field_6300, 0.8f, 0.8f);
    public static final class_1299<class_1308> field_6115 = vanilla("sheep", null, class_1311.field_6294, 0.9f, 1.3f);
    public static final class_1299<class_1510> field_6116 = vanilla("ender_dragon", class_1510::new, class_1311.field_6302, 16.0f, 8.0f);
    public static final class_1299<class_1632> field_6117 = vanilla("vindicator", class_1632::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1577> field_6118 = vanilla("guardian", class_1577::new, class_1311.field_6302, 0.85f, 0.85f);
    public static final class_1299<class_1528> field_6119 = vanilla("wither", class_1528::new, class_1311.field_6302, 0.9f, 3.5f);
    public static final class_1299<class_1551> field_6123 = vanilla("drowned", class_1551::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1614> field_6125 = vanilla("silverfish", class_1614::new, class_1311.field_6302, 0.4f, 0.3f);
    public static final class_1299<class_1559> field_6128 = vanilla("endermite", class_1559::new, class_1311.field_6302, 0.4f, 0.3f);
    public static final class_1299<class_1308> field_6132 = vanilla("chicken", null, class_1311.field_6294, 0.4f, 0.7f);
    public static final class_1299<class_1308> field_6134 = vanilla("ravager", null, class_1311.field_6302, 1.95f, 2.2f);
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1613::new, class_1311.field_6302, 0.6f, 1.99f);
    public static final class_1299<class_1308> field_6139 = vanilla("horse", null, class_1311.field_6294, 1.3965f, 1.6f);
    public static final class_1299<class_1463> field_6140 = vanilla("rabbit", class_1463::new, class_1311.field_6294, 0.4f, 0.5f);
    public static final class_1299<class_1308> field_6143 = vanilla("mooshroom", null, class_1311.field_6294, 0.9f, 1.4f);
    public static final class_1299<class_1640> field_6145 = vanilla("witch", class_1640::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1308> field_6146 = vanilla("panda", null, class_1311.field_6294, 1.3f, 1.25f);
    public static final class_1299<class_1439> field_6147 = vanilla("iron_golem", class_1439::new, class_1311.field_17715, 1.4f, 2.7f);

    // Types of the entities that the stand-in builds itself (item drops, orbs, projectiles, ...).
    static final class_1299<class_1542> ITEM = vanilla("item", class_1542::new, class_1311.field_17715, 0.25f, 0.25f);
    static final class_1299<class_1303> EXPERIENCE_ORB = vanilla("experience_orb", class_1303::new, class_1311.field_17715, 0.5f, 0.5f);
    static final class_1299<class_1667> ARROW = vanilla("arrow", class_1667::new, class_1311.field_17715, 0.5f, 0.5f);
    static final class_1299<class_1295> AREA_EFFECT_CLOUD = vanilla("area_effect_cloud", class_1295::new, class_1311.field_17715, 6.0f, 0.5f);
    static final class_1299<class_1531> ARMOR_STAND = vanilla("armor_stand", class_1531::new, class_1311.field_17715, 0.5f, 1.975f);
    static final class_1299<class_1674> FIREBALL = vanilla("fireball", class_1674::new, class_1311.field_17715, 1.0f, 1.0f);
    static final class_1299<class_1677> SMALL_FIREBALL = vanilla("small_fireball", class_1677::new, class_1311.field_17715, 0.3125f, 0.3125f);
    static final class_1299<class_1678> SHULKER_BULLET = vanilla("shulker_bullet", class_1678::new, class_1311.field_17715, 0.3125f, 0.3125f);
    static final class_1299<class_1536> FISHING_BOBBER = vanilla("fishing_bobber", class_1536::new, class_1311.field_17715, 0.25f, 0.25f);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final boolean fireImmune;
    private final int maxTrackDistance;
    private final int trackTickInterval;
    private String translationKey;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, boolean fireImmune, int trackRangeChunks,
            int trackedUpdateRate) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.maxTrackDistance = trackRangeChunks;
        this.trackTickInterval = trackedUpdateRate;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, class_1311 group, float width, float height) {
        return vanilla(id, factory, group, width, height, 8);
    }

    /** A vanilla type with its tracking range in chunks. */
    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, class_1311 group, float width, float height,
            int trackRange) {
        // A mob type whose class the stand-in does not have gets a plain mob of its group: a monster or an animal.
        if (factory == null && group != class_1311.field_17715) factory = plainMob(group == class_1311.field_6302);
        // Every type built here gets fireImmune false and a tracked update rate of 3, and every
        // type except player gets a tracking range of 8 chunks. In Minecraft these are set per
        // type: types such as blaze, ghast and wither are fire immune, and ranges and update rates
        // differ between kinds.
        class_1299<T> type = new class_1299<>(factory, group, class_4048.method_18385(width, height), false, trackRange, 3);
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends class_1297> class_4049<T> plainMob(boolean monster) {
        return (type, world) -> (T) (monster ? new PlainMonster((class_1299) type, world) : new PlainAnimal((class_1299) type, world));
    }

    /** A vanilla monster of a type the stand-in has no class for. */
    private static final class PlainMonster extends class_1588 {
        PlainMonster(class_1299<? extends class_1588> type, class_1937 world) {
            super(type, world);
        }
    }

    /** A vanilla animal (or other non-hostile mob) of a type the stand-in has no class for; its young are of its type. */
    private static final class PlainAnimal extends class_1429 {
        PlainAnimal(class_1299<? extends class_1429> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public class_1296 method_5613(class_3218 world, class_1296 mate) {
            return (class_1296) method_5864().method_5883(world);
        }
    }

    /** create(world): a new entity of this type, or null for a type that cannot be summoned. */
    public T method_5883(class_1937 world) {
        // A null factory gives null here. Minecraft also returns null when the type's feature
        // flags are not enabled in the world, a check this stub skips.
        return factory == null ? null : factory.create(this, world);
    }

    /**
     * spawn(world, itemNbt, afterConsumer, pos, reason, alignPosition, invertY): creates the entity at the block
     * position, initializes a mob for the spawn reason and adds it to the world.
     */
    public T method_5888(class_3218 world, class_2487 itemNbt, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason,
            boolean alignPosition, boolean invertY) {
        T entity = method_5883(world);
        if (entity == null) {
            return null;
        }
        // invertY is never read, and y always stays at the block's bottom face. In Minecraft,
        // alignPosition and invertY also shift y by the block's collision shape at the spawn
        // position.
        double x = alignPosition ? pos.method_10263() + 0.5 : pos.method_10263();
        double z = alignPosition ? pos.method_10260() + 0.5 : pos.method_10260();
        // The random yaw is not wrapped into −180..180 and head and body yaw are not set. In
        // Minecraft, spawn wraps the yaw, copies it to head and body, and also loads the item's
        // entity tag into the entity.
        entity.method_5808(x, pos.method_10264(), z, world.field_9229.method_43057() * 360.0f, 0.0f);
        if (entity instanceof class_1308 mob) {
            mob.method_5943(world, world.method_8404(pos), reason, null, itemNbt);
        }
        if (afterConsumer != null) {
            afterConsumer.accept(entity);
        }
        world.method_8649(entity);
        return entity;
    }

    /** getEntityFromNbt(nbt, world): a new entity of the nbt's "id" type with the nbt read into it. */
    public static java.util.Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1299<?> type = id == null ? null : class_7923.field_41177.method_10223(id);
        if (type == null || id == null || !class_7923.field_41177.method_10250(id)) {
            return java.util.Optional.empty();
        }
        class_1297 entity = type.method_5883(world);
        if (entity == null) {
            return java.util.Optional.empty();
        }
        entity.method_5651(nbt);
        return java.util.Optional.of(entity);
    }

    /** getSpawnGroup */
    public class_1311 method_5891() {
        return spawnGroup;
    }

    /** getDimensions */
    public class_4048 method_18386() {
        return dimensions;
    }

    /** getMaxTrackDistance: the tracking range in chunks. */
    public int method_18387() {
        return maxTrackDistance;
    }

    /** isFireImmune */
    boolean isFireImmune() {
        return fireImmune;
    }

    /** getTranslationKey: entity.namespace.path of the registered id. */
    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41177.method_10221(this);
            translationKey = id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    /** getName */
    public class_2561 method_5897() {
        return class_2561.method_43471(method_5882());
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "EntityType[" + id + "]";
    }
}
