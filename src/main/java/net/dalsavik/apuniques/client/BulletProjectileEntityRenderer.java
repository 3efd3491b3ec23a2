/*
 * Draws each bullet projectile as five coloured cuboids laid end to end along the model x axis.
 * The main render method rotates the pose stack from interpolated yaw and pitch and spins it by
 * field_6012. It then scales it down, picks four colours from the item's grade and then the
 * entity's style, and passes each box to drawBox. drawBox shades six faces and sends each to quad,
 * which emits four vertices through vertex into one consumer.
 */
package net.dalsavik.apuniques.client;

import net.dalsavik.apuniques.entity.BulletProjectileEntity;
import net.dalsavik.apuniques.item.BulletItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Custom renderer for high-speed Bullet projectiles.
 */
@Environment(EnvType.CLIENT)
public class BulletProjectileEntityRenderer extends class_897<BulletProjectileEntity> {
    private static final class_2960 TEXTURE = new class_2960("ap_uniques", "textures/entity/bullet_projectile.png");

    public BulletProjectileEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(BulletProjectileEntity entity) {
        return TEXTURE;
    }

    @Override
    public void method_3936(BulletProjectileEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        // This push pairs with method_22909 before the super call. Every rotation and the scale
        // below apply only inside it, so super draws with the untouched stack.
        matrices.method_22903();

        // Compute traveling rotation using interpolated orientation parameters
        float lerpedYaw = class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454()) - 90.0F;
        // The yaw above is interpolated between field_5982 and method_36454 and then shifted by
        // −90. For example, tickDelta 0.5 between 10 and 20 gives 15 − 90 = −75 degrees. Pitch is
        // interpolated the same way, with no offset.
        float lerpedPitch = class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455());

        // Yaw is applied first, then pitch, then spin. Each rotation acts on the frame already
        // turned by the ones before it, so reordering them changes the result.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(lerpedYaw)); // Horizontal bearing
        matrices.method_22907(class_7833.field_40718.rotationDegrees(lerpedPitch)); // Vertical pitch

        // Roll spin around the flight axis
        float spinAngle = (entity.field_6012 + tickDelta) * 50.0F;
        // The spin grows by 50 degrees per tick. At field_6012 3 and tickDelta 0.5 it is 3.5 × 50
        // = 175 degrees.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(spinAngle));

        // Scale model units down to world size
        float scale = 0.042F;
        // The boxes run from x −5.2 to 6.0, which is 11.2 units. At a scale of 0.042 they end up
        // about 0.47 long, and the jacket, at ±1.45, is about 0.12 across.
        matrices.method_22905(scale, scale, scale);

        // Variant indexing properties
        int style = entity.getBulletStyle();
        class_1799 stack = entity.method_7495();
        // A stack whose item is not a BulletItem falls back to STANDARD_LEAD, so it keeps the
        // default colours unless its style overrides them.
        BulletItem.BulletGrade grade = (stack.method_7909() instanceof BulletItem b) ? b.getGrade() : BulletItem.BulletGrade.STANDARD_LEAD;

        // Default colours (standard lead)
        int casingR = 215, casingG = 172, casingB = 68;
        int jacketR = 188, jacketG = 112, jacketB = 64;
        int tipR = 115, tipG = 122, tipB = 132;
        int tracerR = 255, tracerG = 210, tracerB = 95;

        // Grade colours survive only when the style is not 1, 2, 4 or 5, because those styles
        // overwrite all twelve channels. Styles 2 and 5 share one palette. An AETHER_SLUG with
        // style 1, for example, renders orange-red.
        if (grade == BulletItem.BulletGrade.HIGH_CALIBER_AP) {
            casingR = 195; casingG = 205; casingB = 220; // Steel casing
            jacketR = 140; jacketG = 180; jacketB = 225; // Blue-grey jacket
            tipR = 240; tipG = 198; tipB = 75;           // Gold tip
            tracerR = 255; tracerG = 235; tracerB = 140; // Pale yellow tracer
        } else if (grade == BulletItem.BulletGrade.AETHER_SLUG) {
            casingR = 235; casingG = 195; casingB = 85;  // Gold casing
            jacketR = 70; jacketG = 225; jacketB = 250;  // Cyan jacket
            tipR = 175; tipG = 250; tipB = 255;          // Light cyan tip
            tracerR = 90; tracerG = 245; tracerB = 255;   // Cyan tracer
        }

        // The bullet style overrides the grade colours
        if (style == 1) { // Orange-red palette
            casingR = 95; casingG = 65; casingB = 55;
            jacketR = 235; jacketG = 95; jacketB = 35;
            tipR = 255; tipG = 185; tipB = 55;
            tracerR = 255; tracerG = 110; tracerB = 25;
        } else if (style == 2 || style == 5) { // Cyan palette
            casingR = 75; casingG = 95; casingB = 135;
            jacketR = 65; jacketG = 215; jacketB = 255;
            tipR = 200; tipG = 250; tipB = 255;
            tracerR = 80; tracerG = 240; tracerB = 255;
        } else if (style == 4) { // Pale gold palette
            casingR = 245; casingG = 210; casingB = 95;
            jacketR = 255; jacketG = 235; jacketB = 150;
            tipR = 255; tipG = 255; tipB = 220;
            tracerR = 255; tracerG = 240; tracerB = 150;
        }

        class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23578(TEXTURE));
        int fullLight = 0xF000F0;
        // Math.max on the packed ints keeps the incoming light unless it is lower than
        // method_23687(12, 14). The tracer and the nose ignore this and use fullLight.
        int bulletLight = Math.max(light, class_765.method_23687(12, 14));

        // 1. Glowing tracer trail exhaust
        drawBox(matrices, vc, -5.2F, -0.95F, -0.95F, -4.6F, 0.95F, 0.95F, tracerR, tracerG, tracerB, fullLight);

        // 2. Casing
        drawBox(matrices, vc, -4.6F, -1.35F, -1.35F, -1.2F, 1.35F, 1.35F, casingR, casingG, casingB, bulletLight);

        // 3. Jacket
        drawBox(matrices, vc, -1.2F, -1.45F, -1.45F, 2.2F, 1.45F, 1.45F, jacketR, jacketG, jacketB, bulletLight);

        // 4. Tip, with a fully lit nose
        drawBox(matrices, vc, 2.2F, -1.05F, -1.05F, 4.4F, 1.05F, 1.05F, tipR, tipG, tipB, bulletLight);
        // The boxes meet at x −4.6, −1.2, 2.2 and 4.4, each starting where the previous one ends.
        // Their half-widths are 0.95, 1.35, 1.45, 1.05 and 0.6.
        drawBox(matrices, vc, 4.4F, -0.6F, -0.6F, 6.0F, 0.6F, 0.6F, tipR, tipG, tipB, fullLight);

        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /**
     * Draws a textured cuboid box on all 6 faces with correct winding orders and vector normals.
     */
    private static void drawBox(class_4587 matrices, class_4588 vc,
                                float x1, float y1, float z1,
                                float x2, float y2, float z2,
                                int r, int g, int b, int light) {
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f posMat = entry.method_23761();
        Matrix3f normMat = entry.method_23762();

        // Face lighting multipliers (shading depth simulation)
        int darkR = Math.max(0, (int)(r * 0.80F));
        // Bottom and −X faces get 80% of each channel and front and back faces 90%, truncated. For
        // a channel of 215 that gives 172 and 193, while top and +X keep 215.
        int darkG = Math.max(0, (int)(g * 0.80F));
        int darkB = Math.max(0, (int)(b * 0.80F));
        int midR = Math.max(0, (int)(r * 0.90F));
        int midG = Math.max(0, (int)(g * 0.90F));
        int midB = Math.max(0, (int)(b * 0.90F));

        // Top Face (+Y)
        quad(posMat, normMat, vc, x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1, 0, 1, 0, r, g, b, light);
        // Bottom Face (-Y)
        quad(posMat, normMat, vc, x1, y1, z2, x1, y1, z1, x2, y1, z1, x2, y1, z2, 0, -1, 0, darkR, darkG, darkB, light);
        // Front Face (+Z)
        quad(posMat, normMat, vc, x1, y2, z2, x1, y1, z2, x2, y1, z2, x2, y2, z2, 0, 0, 1, midR, midG, midB, light);
        // Back Face (-Z)
        quad(posMat, normMat, vc, x2, y2, z1, x2, y1, z1, x1, y1, z1, x1, y2, z1, 0, 0, -1, midR, midG, midB, light);
        // Right Face (+X)
        quad(posMat, normMat, vc, x2, y2, z2, x2, y1, z2, x2, y1, z1, x2, y2, z1, 1, 0, 0, r, g, b, light);
        // Left Face (-X)
        quad(posMat, normMat, vc, x1, y2, z1, x1, y1, z1, x1, y1, z2, x1, y2, z2, -1, 0, 0, darkR, darkG, darkB, light);
    }

    private static void quad(Matrix4f px, Matrix3f nx, class_4588 vc,
                             float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             float x3, float y3, float z3,
                             float x4, float y4, float z4,
                             float nX, float nY, float nZ,
                             int r, int g, int b, int light) {
        // Each quad maps the full texture
        vertex(px, nx, vc, x1, y1, z1, 0.0F, 0.0F, nX, nY, nZ, r, g, b, light);
        // The UVs run (0,0), (0,1), (1,1), (1,0) in the same order as the corners, so the whole
        // texture covers each face whatever its size.
        vertex(px, nx, vc, x2, y2, z2, 0.0F, 1.0F, nX, nY, nZ, r, g, b, light);
        vertex(px, nx, vc, x3, y3, z3, 1.0F, 1.0F, nX, nY, nZ, r, g, b, light);
        vertex(px, nx, vc, x4, y4, z4, 1.0F, 0.0F, nX, nY, nZ, r, g, b, light);
    }

    private static void vertex(Matrix4f px, Matrix3f nx, class_4588 vc,
                               float x, float y, float z,
                               float u, float v, float nX, float nY, float nZ,
                               int r, int g, int b, int light) {
        // Alpha is fixed at 255 and the overlay at class_4608.field_21444. The position goes
        // through px and the normal through nx, and method_1344 ends the chain.
        vc.method_22918(px, x, y, z)
                .method_1336(r, g, b, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(nx, nX, nY, nZ)
                .method_1344();
    }
}
