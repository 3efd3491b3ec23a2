/*
 * Decides which dropped item stacks are drawn as a small chest instead of their normal model,
 * picks that chest's color, and draws it as a bobbing, spinning stack of boxes. renderCrate asks
 * getCratePrimaryColor for the color, gets the shared texture from getOrCreateCrateTexture, and
 * builds each chest part with drawBox, which emits six faces through quad. The only shared state
 * is the static texture id, built on first use and then reused for every crate. Each renderCrate
 * call pushes one matrix entry and pops it at the end, so all box drawing happens under that
 * crate's own transform.
 */
package net.dalsavik.lootbeams.client;

import net.dalsavik.ancientgear.item.AncientCraftingMaterialItem;
import net.dalsavik.ancientgemcraft.item.GeodeItem;
import net.dalsavik.ancientgemcraft.item.TrinketRingItem;
import net.dalsavik.ancientgemcraft.set.GearSetRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.core.gear.UniquePassiveRegistry;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.dalsavik.lootbeams.color.LootColorDetector;
import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1542;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Custom loot-crate renderer for qualifying drops.
 */
@Environment(EnvType.CLIENT)
public final class LootCrateGroundRenderer {

    /**
     * Null until the first crate is drawn; after that it holds the registered texture id for the
     * rest of the session.
     */
    private static class_2960 crateTextureId = null;

    /**
     * Only static members exist, so the class is never instantiated.
     */
    private LootCrateGroundRenderer() {}

    /**
     * The checks run in a fixed order: null or empty stacks, food and crafting materials, socket
     * gems and geodes are rejected before any accepting rule is tried. So a stack matching both an
     * exclusion and an inclusion stays uncrated.
     */
    public static boolean shouldRenderAsCrate(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // The class checks use the cosmetic item, so a transmogged stack is judged by its
        // displayed item, while the socket-gem and unique checks still look at the real stack.
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);

        // Food items don't get loot crates.
        if (item.method_19263()) {
            return false;
        }

        // Materials, socket gems and geodes are not rendered as crates
        if (item instanceof AncientCraftingMaterialItem || SocketGemRegistry.getForStack(stack) != null
                || item instanceof GeodeItem) return false;

        // Mob parts: rendered as colored cube
        if (item instanceof RawMobPartItem) return true;
        if (item instanceof IGearItem || item instanceof TrinketRingItem) return true;
        if (UniquePassiveRegistry.isUnique(stack)) return true;
        // Any of these seven vanilla item classes qualifies, even with no tier, stars or quality
        // data.
        if (item instanceof class_1738
                || item instanceof class_1829
                || item instanceof class_1743
                || item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1819
                || item instanceof class_1835) {
            return true;
        }

        // Everything else keeps its normal rendering.
        return false;
    }

    /** Cube color for a stack, by mob-part stage, affix quality, uniqueness, set, stars or tier. */
    public static int getCratePrimaryColor(class_1799 stack) {
        // Colors are tried in priority order: mob-part stage, AffixQuality tag, unique status, set
        // membership, stars of two or more, detected item color, gear tier, registry path suffix,
        // then a gray fallback. For example, a four-star stack tagged AffixQuality "epic" returns
        // 0x9B30FF from the tag step before stars are read.
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (item instanceof RawMobPartItem) {
            int stage = RawMobPartItem.getStage(stack);
            // Any stage outside 1 to 4, including 0, falls to the red default.
            return switch (stage) {
                case 4 -> 0x00D8FF;  // cyan
                case 3 -> 0x2BE89B;  // green
                case 2 -> 0xFFB82B;  // orange
                case 1 -> 0xFF6B2B;  // dark orange
                default -> 0xFF1E42; // red
            };
        }
        // Affix quality takes priority over everything below
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("AffixQuality")) {
            // Upper-casing makes the tag match case-insensitive; an unknown value matches no case
            // and falls through to the later checks.
            String aff = nbt.method_10558("AffixQuality").toUpperCase();
            switch (aff) {
                case "MYTHIC" -> { return 0xFF1E42; }
                case "LEGENDARY" -> { return 0xFF8C1A; }
                case "EPIC" -> { return 0x9B30FF; }
                case "RARE" -> { return 0xF5D126; }
                case "MAGIC" -> { return 0x24C8FF; }
            }
        }
        // Unique/set/stars override the detected item color.
        if (UniquePassiveRegistry.isUnique(stack)) {
            return 0xFF1E42;
        }
        if (item instanceof IGearItem g && g.isUniqueGear()) {
            return 0xFF1E42;
        }
        // Any failure in the set lookup is swallowed, so the color falls through to the star check
        // instead of breaking rendering.
        try {
            if (GearSetRegistry.getSetForStack(stack) != null) {
                return 0x00D49B;
            }
        } catch (Throwable ignored) {
        }
        // Stars of 0 or 1 fall through; 5 and above all give orange.
        int stars = QualityHelper.getQuality(stack);
        if (stars >= 5) return 0xFF8C1A;
        if (stars == 4) return 0x9B30FF;
        if (stars == 3) return 0xF5D126;
        if (stars == 2) return 0x24C8FF;

        // A detected color of exactly 0xDDDDDD or 0xFFFFFF is treated as uninformative, so
        // near-white items go on to the tier and path rules.
        Integer detected = LootColorDetector.getItemColor(stack);
        if (detected != null && detected != 0xDDDDDD && detected != 0xFFFFFF) {
            return detected;
        }

        if (item instanceof IGearItem gearItem && gearItem.getTier() != null) {
            return switch (gearItem.getTier()) {
                case TIER_5 -> 0xFF8C1A;
                case TIER_4 -> 0x9B30FF;
                case TIER_3 -> 0xF5D126;
                case TIER_2 -> 0x24C8FF;
                case TIER_1 -> 0x8A99AD;
            };
        }
        // Suffixes map one step above the tier scale: "sword_3" gives 0x9B30FF, the same as TIER_4
        // or four stars, and "_1" gives the two-star blue.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        if (path.endsWith("_4")) return 0xFF8C1A;
        if (path.endsWith("_3")) return 0x9B30FF;
        if (path.endsWith("_2")) return 0xF5D126;
        if (path.endsWith("_1")) return 0x24C8FF;
        return 0x8A99AD;
    }

    public static void renderCrate(class_1542 entity,
                                   float tickDelta,
                                   class_4587 matrices,
                                   class_4597 vertexConsumers,
                                   int light) {
        class_1799 stack = entity.method_6983();
        int primaryRgb = getCratePrimaryColor(stack);
        // High tier is decided from the final color, so any stack colored red, orange or set green
        // gets gold straps, whichever rule produced the color.
        boolean isHighTier = primaryRgb == 0xFF1E42 || primaryRgb == 0xFF8C1A || primaryRgb == 0x00D49B
                || UniquePassiveRegistry.isUnique(stack);

        // Unpacks the 0xRRGGBB color into 0..1 channels; for 0x9B30FF that is about 0.61, 0.19,
        // 1.0, giving a lid of about 0.75, 0.27, 1.0 and a gem of about 0.94, 0.42, 1.0 after
        // clamping.
        float bodyR = ((primaryRgb >> 16) & 255) / 255.0f;
        float bodyG = ((primaryRgb >> 8) & 255) / 255.0f;
        float bodyB = (primaryRgb & 255) / 255.0f;
        float lidR = Math.min(1.0f, bodyR * 1.15f + 0.05f);
        float lidG = Math.min(1.0f, bodyG * 1.15f + 0.05f);
        float lidB = Math.min(1.0f, bodyB * 1.15f + 0.05f);
        // Metallic straps and runic accents for a more "loot chest" look.
        float bandR = isHighTier ? 0.96f : 0.24f;
        float bandG = isHighTier ? 0.78f : 0.26f;
        float bandB = isHighTier ? 0.25f : 0.32f;
        float gemR = Math.min(1.0f, bodyR * 1.25f + 0.18f);
        float gemG = Math.min(1.0f, bodyG * 1.25f + 0.18f);
        float gemB = Math.min(1.0f, bodyB * 1.25f + 0.18f);

        // The first call registers the texture with the client texture manager, so this runs only
        // on the render thread with a client instance present.
        class_2960 tex = getOrCreateCrateTexture();
        // Use textured entity path so UV shading comes from the crate texture itself.
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23578(tex));

        // Adding tickDelta keeps motion smooth between ticks; the entity field is added as a phase
        // so crates with different values do not bob and spin in step.
        float age = entity.method_6985() + tickDelta;
        float bob = class_3532.method_15374((age / 10.0f) + entity.field_7203) * 0.06f + 0.08f;
        // The spin advances one radian per 20 ticks.
        float spinRad = (age / 20.0f) + entity.field_7203;

        // Steps apply to vertices in reverse order: the -0.5 shift centers the 0..1 model on the
        // entity, then it is scaled to 0.65, spun about the vertical axis, and raised by the bob.
        matrices.method_22903();
        // Bob up and down and spin around the vertical axis.
        matrices.method_46416(0.0f, bob, 0.0f);
        matrices.method_22907(class_7833.field_40716.rotation(spinRad));
        float scale = 0.65f;
        matrices.method_22905(scale, scale, scale);
        // Shift so model center sits on entity X/Z.
        matrices.method_46416(-0.5f, 0f, -0.5f);

        // Rim and gem parts use this light value instead of the world light so they stay bright in
        // dark places.
        int fullbright = 0x00F000F0;

        // Base plate
        drawBox(matrices, buffer,
                3.5f, 0.0f, 3.5f, 12.5f, 1.5f, 12.5f,
                0.16f, 0.14f, 0.20f, light);
        // Body
        drawBox(matrices, buffer,
                4.0f, 1.2f, 4.0f, 12.0f, 7.0f, 12.0f,
                bodyR * 0.92f, bodyG * 0.92f, bodyB * 0.92f, light);
        // Rim
        drawBox(matrices, buffer,
                3.8f, 6.5f, 3.8f, 12.2f, 7.3f, 12.2f,
                gemR, gemG, gemB, fullbright);
        // Lid
        drawBox(matrices, buffer,
                3.5f, 7.1f, 3.5f, 12.5f, 9.7f, 12.5f,
                lidR, lidG, lidB, light);
        // Straps
        drawBox(matrices, buffer,
                4.6f, 0.1f, 3.35f, 5.9f, 9.85f, 12.65f,
                bandR, bandG, bandB, light);
        // Straps reach past the body and lid on the Z sides (3.35 to 12.65 against 4 to 12) so
        // their faces sit outside those surfaces rather than on them.
        drawBox(matrices, buffer,
                10.1f, 0.1f, 3.35f, 11.4f, 9.85f, 12.65f,
                bandR, bandG, bandB, light);
        // Top plate and gem
        drawBox(matrices, buffer,
                5.0f, 9.5f, 5.0f, 11.0f, 10.3f, 11.0f,
                bandR, bandG, bandB, light);
        // The gem rises above the top plate (10.55 against 10.3), so it shows as a raised stone.
        drawBox(matrices, buffer,
                5.8f, 9.6f, 5.8f, 10.2f, 10.55f, 10.2f,
                gemR, gemG, gemB, fullbright);
        // Front emblem badge
        drawBox(matrices, buffer,
                6.8f, 5.0f, 3.1f, 9.2f, 8.3f, 4.1f,
                0.98f, 0.82f, 0.30f, light);
        // The gem's front face at 2.85 lies in front of the badge's at 3.1, so it stands out from
        // the emblem.
        drawBox(matrices, buffer,
                7.3f, 5.7f, 2.85f, 8.7f, 7.6f, 3.5f,
                gemR, gemG, gemB, fullbright);

        // Pops the entry pushed at the start so the caller's transform is unchanged.
        matrices.method_22909();
    }

    /** Generate a simple textured shell so crate face shading has value variation. */
    private static class_2960 getOrCreateCrateTexture() {
        // Built once; later calls return the cached id.
        if (crateTextureId != null) return crateTextureId;
        // Each pixel is a gray shade: a 165 outer border, a bevel of 250 on the top and left inner
        // ring and 195 on the bottom and right, and an interior of 225 plus a small grain. For
        // example (3, 2) gives (21 + 26) % 5 = 2, so 225 + 8 = 233.
        class_1011 img = new class_1011(16, 16, false);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                boolean border = x == 0 || y == 0 || x == 15 || y == 15;
                boolean innerBevel = x == 1 || y == 1 || x == 14 || y == 14;
                int shade;
                if (border) {
                    shade = 165;
                } else if (innerBevel) {
                    // Pixels on both rings, such as (1, 14), take 250 because the x or y equal to
                    // 1 test wins.
                    shade = (x == 1 || y == 1) ? 250 : 195;
                } else {
                    int grain = ((x * 7 + y * 13) % 5) * 4;
                    shade = 225 + grain;
                }
                // All three channels hold the same shade, so channel order in the packed value
                // makes no difference; alpha is fully opaque.
                int abgr = 0xFF000000 | (shade << 16) | (shade << 8) | shade;
                img.method_4305(x, y, abgr);
            }
        }
        class_1043 tex = new class_1043(img);
        // The returned id is cached so the texture is registered only once.
        crateTextureId = class_310.method_1551().method_1531().method_4617("dalsavik_loot_crate", tex);
        return crateTextureId;
    }

    /**
     * Box corners are given in 1/16 block units and divided down to 0..1 model space. Each face
     * tints the color by a fixed factor (top 1.0, north and south 0.9, west and east 0.8, bottom
     * 0.65) to fake directional lighting on top of the texture.
     */
    private static void drawBox(class_4587 matrices,
                                class_4588 buffer,
                                float x1, float y1, float z1,
                                float x2, float y2, float z2,
                                float r, float g, float b, int light) {
        float minX = x1 / 16.0f;
        float minY = y1 / 16.0f;
        float minZ = z1 / 16.0f;
        float maxX = x2 / 16.0f;
        float maxY = y2 / 16.0f;
        float maxZ = z2 / 16.0f;

        // The matrices come from the current stack entry, so boxes must be drawn after renderCrate
        // has applied its transforms and before it pops.
        Matrix4f posMat = matrices.method_23760().method_23761();
        Matrix3f normMat = matrices.method_23760().method_23762();

        // Default overlay (no hurt/white tint)
        int overlay = class_4608.field_21444;

        // Top
        quad(buffer, posMat, normMat, minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, r, g, b, light, overlay, 0, 1, 0);
        // Bottom
        quad(buffer, posMat, normMat, minX, minY, maxZ, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, r * 0.65f, g * 0.65f, b * 0.65f, light, overlay, 0, -1, 0);
        // North
        quad(buffer, posMat, normMat, maxX, maxY, minZ, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, r * 0.90f, g * 0.90f, b * 0.90f, light, overlay, 0, 0, -1);
        // South
        quad(buffer, posMat, normMat, minX, maxY, maxZ, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, r * 0.90f, g * 0.90f, b * 0.90f, light, overlay, 0, 0, 1);
        // West
        quad(buffer, posMat, normMat, minX, maxY, minZ, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, r * 0.80f, g * 0.80f, b * 0.80f, light, overlay, -1, 0, 0);
        // East
        quad(buffer, posMat, normMat, maxX, maxY, maxZ, maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, r * 0.80f, g * 0.80f, b * 0.80f, light, overlay, 1, 0, 0);
    }

    /** Emit a single textured, colored quad (4 verts). */
    private static void quad(class_4588 buffer, Matrix4f posMat, Matrix3f normMat,
                             float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             float x3, float y3, float z3,
                             float x4, float y4, float z4,
                             float r, float g, float b, int light, int overlay,
                             float nx, float ny, float nz) {
        // The UVs span the whole texture on every face whatever its size, so each face shows the
        // full beveled border pattern stretched over it.
        buffer.method_22918(posMat, x1, y1, z1).method_22915(r, g, b, 1.0f).method_22913(0.0f, 0.0f).method_22922(overlay).method_22916(light).method_23763(normMat, nx, ny, nz).method_1344();
        buffer.method_22918(posMat, x2, y2, z2).method_22915(r, g, b, 1.0f).method_22913(0.0f, 1.0f).method_22922(overlay).method_22916(light).method_23763(normMat, nx, ny, nz).method_1344();
        buffer.method_22918(posMat, x3, y3, z3).method_22915(r, g, b, 1.0f).method_22913(1.0f, 1.0f).method_22922(overlay).method_22916(light).method_23763(normMat, nx, ny, nz).method_1344();
        buffer.method_22918(posMat, x4, y4, z4).method_22915(r, g, b, 1.0f).method_22913(1.0f, 0.0f).method_22922(overlay).method_22916(light).method_23763(normMat, nx, ny, nz).method_1344();
    }
}
