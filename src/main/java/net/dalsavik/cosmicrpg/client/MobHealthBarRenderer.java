/*
 * Draws a levelled name, a health bar and, while a spell is being cast, a cast bar above a living
 * entity, in that entity's own render space. It returns early for the local player, two excluded
 * dimensions, dead entities, entities for which method_5756 is true against the player, players,
 * tagged dummies, non-hostile mobs and anything beyond 16 blocks. Level, level colour and affinity
 * come from MobScalingManager; cast state comes from entity tags and, for RpgSpellcasterEntity,
 * from the caster itself. All bars are quads in one buffer, drawn through drawQuad and drawBorder,
 * and the texts follow.
 */
package net.dalsavik.cosmicrpg.client;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.mutation.RpgScaleAccessor;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5250;
import net.minecraft.class_898;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class MobHealthBarRenderer {

    public static void render(class_1309 entity, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || entity == null || entity == client.field_1724) {
            return;
        }

        // Suppress health bars in specific environments
        if (client.field_1687 != null) {
            // No bars are drawn in the world whose key equals class_1937.field_25179 or in the
            // building dimension.
            if (client.field_1687.method_27983() == class_1937.field_25179 ||
                    client.field_1687.method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
                return;
            }
        }

        if (!entity.method_5805() || entity.method_5756(client.field_1724)) {
            return;
        }

        // Players and entities tagged ancient_morph_dummy always return; any other entity must
        // pass isHostileMonster.
        if (!(entity instanceof class_1657) && !entity.method_5752().contains("ancient_morph_dummy")) {
            if (!MobScalingManager.isHostileMonster(entity)) {
                return;
            }
        } else {
            return;
        }

        double distSq = client.field_1724.method_5858(entity);
        // 256 is 16 squared, compared against the squared distance to the player.
        if (distSq > 256.0) { // 16 block draw distance
            return;
        }

        class_898 dispatcher = client.method_1561();
        class_327 tr = client.field_1772;
        int level = MobScalingManager.calculateMobLevel(entity);
        class_124 levelColor = MobScalingManager.getLevelColor(level);
        MobAffinity affinity = MobScalingManager.getAffinity(entity);

        float currentHp = entity.method_6032();
        float maxHp = entity.method_6063();
        // Clamps the fraction, so a current health above max still fills the bar only once.
        float hpPct = class_3532.method_15363(currentHp / maxHp, 0.0F, 1.0F);

        matrices.method_22903();

        // RPG scale of the mob
        float scale = 1.0f;
        if (entity instanceof RpgScaleAccessor) {
            scale = ((RpgScaleAccessor) entity).getRpgScale();
        }

        // Move above the top of the mob hitbox
        float entityHeight = Math.max(entity.method_17682(), (float) entity.method_5829().method_17940());
        // Very short hitboxes are treated as 0.45 tall, so the plate sits at least 1.0 above the
        // entity's origin.
        if (entityHeight < 0.45f) entityHeight = 0.45f;
        float height = entityHeight + (0.55f);
        matrices.method_22904(0.0, height, 0.0);

        // Billboard camera match
        matrices.method_22907(dispatcher.method_24197());
        // At 0.02 units per block, the 36-unit bar spans 0.72 blocks; negative x and y flip it to
        // read upright facing the camera.
        matrices.method_22905(-0.02F, -0.02F, 0.02F); // Scale down to nice readable sizes

        Matrix4f matrix = matrices.method_23760().method_23761();

        // Check if this mob is targeting the player (aggro check)
        boolean hasAggro = false;
        if (entity instanceof class_1308) {
            // Aggro means the mob's current target is the very same player instance.
            hasAggro = (((class_1308) entity).method_5968() == client.field_1724);
        }

        String baseName = entity.method_5797() != null ? entity.method_5797().getString() :
                entity.method_5864().method_5897().getString();
        // Cleanup default RPG prefix from custom name if it's rendered out
        if (baseName.startsWith("[")) {
            // Removes a leading bracket label, so "[12] Zombie" becomes "Zombie"; a name with
            // nothing after the bracket is kept whole.
            int closeBracket = baseName.indexOf(']');
            if (closeBracket != -1 && closeBracket + 1 < baseName.length()) {
                baseName = baseName.substring(closeBracket + 1).trim();
            }
        }

        // Append affinity title dynamically if not base RPG variant and affinity is present
        String mobTitle = baseName;
        // Non-NONE affinities prefix their title, except on RPG variants.
        if (affinity != MobAffinity.NONE && !MobScalingManager.isRpgVariant(entity)) {
            mobTitle = affinity.title + " " + baseName;
        }

        // Name turns red if the mob targets the player, else shows affinity color
        class_124 nameColor = hasAggro ? class_124.field_1061 : 
                (affinity != MobAffinity.NONE ? affinity.format : class_124.field_1068);
        
        // Builds "[level] " in the level colour followed by the title in the name colour, as one
        // text.
        class_5250 nameText = class_2561.method_43470("[" + level + "] ").method_27692(levelColor)
                .method_10852(class_2561.method_43470(mobTitle).method_27692(nameColor));

        // Determine if casting/channeling
        boolean isCasting = entity.method_5752().contains("rpg_casting");
        boolean isInterrupted = entity.method_5752().contains("rpg_interrupted");
        String spellTitle = "";
        float castPct = 0.5f;
        boolean isChannel = false;

        if (entity instanceof RpgSpellcasterEntity caster) {
            isCasting = isCasting || caster.isCastingSpell();
            isInterrupted = isInterrupted || caster.isInterrupted();
            spellTitle = caster.getCastSpellName();
            castPct = caster.getCastProgress();
            isChannel = caster.isChannelingSpell();
        }

        // Dimensions for Red Health Bar
        float barHalfW = 18.0f; // 36 units wide total
        float barY = 0.0f;
        float barH = 3.0f;

        // Fill grows from the left edge: hpPct 0.5 gives fillW 18, from −18 to 0.
        float fillW = (barHalfW * 2.0f) * hpPct;

        // Cast bar dimensions below health bar
        float castY = barY + barH + 2.5f;
        float castH = 2.5f;

        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_49045());

        // Draw dark background backplate
        drawQuad(matrix, buffer, -barHalfW - 1.0f, barY - 1.0f, barHalfW + 1.0f, barY + barH + 1.0f, 0.0f, 0xDD0B0E14, light);

        // Draw health fill
        if (fillW > 0) {
            // At or below 25% health, the fill switches to the second red.
            int redColor = hpPct > 0.25f ? 0xFFEF4444 : 0xFFDC2626; // Light red for healthy, darker red if low
            // The backplate, fill and border use depths 0, −0.01 and −0.02, so overlapping layers
            // do not share a depth.
            drawQuad(matrix, buffer, -barHalfW, barY, -barHalfW + fillW, barY + barH, -0.01f, redColor, light);
        }

        // Draw border
        drawBorder(matrix, buffer, -barHalfW - 1.0f, barY - 1.0f, (barHalfW * 2.0f) + 2.0f, barH + 2.0f, -0.02f, 0xFF334155, light);

        // Draw Cast/Channel bar if casting or interrupted
        if (isCasting || isInterrupted) {
            // Background
            drawQuad(matrix, buffer, -barHalfW - 1.0f, castY - 1.0f, barHalfW + 1.0f, castY + castH + 1.0f, 0.0f, 0xDD0B0E14, light);

            // An interrupted cast fills the whole width regardless of progress.
            if (isInterrupted) {
                // Flash red
                drawQuad(matrix, buffer, -barHalfW, castY, barHalfW, castY + castH, -0.01f, 0xFFDC2626, light);
            } else {
                // Color amber for normal cast, cyan for channeling
                int castColor = isChannel ? 0xFF06B6D4 : 0xFFF59E0B;

                // Progress is clamped to 0..1, so the fill never exceeds the bar width.
                float fillCastW = (barHalfW * 2.0f) * class_3532.method_15363(castPct, 0.0f, 1.0f);
                if (fillCastW > 0) {
                    drawQuad(matrix, buffer, -barHalfW, castY, -barHalfW + fillCastW, castY + castH, -0.01f, castColor, light);
                }
            }

            drawBorder(matrix, buffer, -barHalfW - 1.0f, castY - 1.0f, (barHalfW * 2.0f) + 2.0f, castH + 2.0f, -0.02f, 0xFF334155, light);
        }

        // 1. Draw Level Text & Name text
        int textW = tr.method_27525(nameText);
        // The name sits 12 units above the health bar and is centred by its measured width.
        tr.method_30882(nameText, -textW / 2.0f, -12.0f, 0xFFFFFF, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, light);

        // 2. If casting, draw spell name beneath
        if (isCasting || isInterrupted) {
            if (isInterrupted) {
                // Colour is set by the § code inside the string.
                class_5250 intText = class_2561.method_43470("§cINTERRUPTED!");
                int intW = tr.method_27525(intText);
                tr.method_30882(intText, -intW / 2.0f, castY + castH + 1.0f, 0xFF5555, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, light);
            } else if (!spellTitle.isEmpty()) {
                class_5250 titleText = class_2561.method_43470("§e" + spellTitle);
                int tW = tr.method_27525(titleText);
                tr.method_30882(titleText, -tW / 2.0f, castY + castH + 1.0f, 0xFFFFFF, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, light);
            }
        } 

        matrices.method_22909();
    }

    private static void drawQuad(Matrix4f matrix, class_4588 buffer, float x1, float y1, float x2, float y2, float z, int color, int light) {
        // Unpacks a 0xAARRGGBB int into 0..1 floats for each vertex.
        float a = (float) (color >> 24 & 255) / 255.0F;
        float r = (float) (color >> 16 & 255) / 255.0F;
        float g = (float) (color >> 8 & 255) / 255.0F;
        float b = (float) (color & 255) / 255.0F;

        // Vertex order: (x1, y2), (x2, y2), (x2, y1), (x1, y1)
        buffer.method_22918(matrix, x1, y2, z).method_22915(r, g, b, a).method_22916(light).method_1344();
        buffer.method_22918(matrix, x2, y2, z).method_22915(r, g, b, a).method_22916(light).method_1344();
        buffer.method_22918(matrix, x2, y1, z).method_22915(r, g, b, a).method_22916(light).method_1344();
        buffer.method_22918(matrix, x1, y1, z).method_22915(r, g, b, a).method_22916(light).method_1344();
    }

    private static void drawBorder(Matrix4f matrix, class_4588 buffer, float x, float y, float w, float h, float z, int color, int light) {
        // The four strips lie inside the given rectangle and overlap at the corners.
        float t = 0.6f; // thickness
        // Top
        drawQuad(matrix, buffer, x, y, x + w, y + t, z, color, light);
        // Bottom
        drawQuad(matrix, buffer, x, y + h - t, x + w, y + h, z, color, light);
        // Left
        drawQuad(matrix, buffer, x, y, x + t, y + h, z, color, light);
        // Right
        drawQuad(matrix, buffer, x + w - t, y, x + w, y + h, z, color, light);
    }
}
