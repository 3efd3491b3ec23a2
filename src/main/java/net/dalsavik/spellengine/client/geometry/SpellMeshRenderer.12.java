package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Procedural spell geometry emitted straight into a vertex consumer.
 *
 * All geometry is built in local object space: caller sets up the pose
 * (matrices transform) before calling.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

	/** Lobed splat on the ground plus droplets thrown up along an arc as progress advances */
	public static void drawSlimeImpactSplatter(class_4587 matrices, class_4588 consumer, float radius, float progress,
											   float r, float g, float b, float a) {
		Matrix4f mat = matrices.method_23760().method_23761();
		float pulse = 1.0f + 0.12f * class_3532.method_15374(progress * 12.0f);
		float currentR = radius * pulse;
		int lobes = 10;
		for (int i = 0; i < lobes; i++) {
			// 10 lobes make 36° wedges.
			float a1 = (float) (i * 2 * Math.PI / lobes);
			float a2 = (float) ((i + 1) * 2 * Math.PI / lobes);
			// The next lobe's first edge uses the same formula as this lobe's second edge, so
			// neighbouring wedges meet at the same radius.
			float rLobe1 = currentR * (0.75f + 0.35f * class_3532.method_15374(i * 3.1f + progress * 6.0f));
			float rLobe2 = currentR * (0.75f + 0.35f * class_3532.method_15374((i + 1) * 3.1f + progress * 6.0f));
			float x1 = class_3532.method_15362(a1) * rLobe1;
			float z1 = class_3532.method_15374(a1) * rLobe1;
			float x2 = class_3532.method_15362(a2) * rLobe2;
			float z2 = class_3532.method_15374(a2) * rLobe2;
			// Upper face
			consumer.method_22918(mat, 0.0f, 0.06f, 0.0f).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.95f)
				.method_1344();
			consumer.method_22918(mat, x1, 0.04f, z1).method_22915(r, g, b, a * 0.7f).method_1344();
			consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r, g, b, a * 0.7f).method_1344();
			// The centre vertex is repeated so this four-vertex quad collapses into a triangular
			// wedge from the centre to the rim.
			consumer.method_22918(mat, 0.0f, 0.06f, 0.0f).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.95f)
				.method_1344();
			// Lower face, reversed winding
			consumer.method_22918(mat, 0.0f, 0.01f, 0.0f).method_22915(r, g, b, a * 0.6f).method_1344();
			consumer.method_22918(mat, x2, 0.01f, z2).method_22915(r, g, b, a * 0.5f).method_1344();
			consumer.method_22918(mat, x1, 0.01f, z1).method_22915(r, g, b, a * 0.5f).method_1344();
			consumer.method_22918(mat, 0.0f, 0.01f, 0.0f).method_22915(r, g, b, a * 0.6f).method_1344();
		}
		for (int d = 0; d < 6; d++) {
			// Six directions 60° apart, offset by 0.4 rad.
			float dropAng = (float) (d * Math.PI / 3.0 + 0.4);
			// Goes from 0.4 * radius at progress 0 to 1.3 * radius at progress 1.
			float dropDist = radius * (0.4f + 0.9f * progress);
			// d % 3 scales the 1.6 height by 0.7, 1.0 or 1.3, for heights of 1.12, 1.6 and 2.08.
			float dropY = class_3532.method_15374(progress * 3.1415927f) * 1.6f * (0.7f + 0.3f * (d % 3));
			float dx = class_3532.method_15362(dropAng) * dropDist;
			float dz = class_3532.method_15374(dropAng) * dropDist;
			// The push/pop pair scopes the translation to this droplet, so each one starts from
			// the caller's pose.
			matrices.method_22903();
			matrices.method_46416(dx, dropY, dz);
			// At progress 1 the droplets keep 40% of a.
			drawCrystallineOctahedron(matrices, consumer, 0.16f, 0.22f, r, g, b, a * (1.0f - progress * 0.6f));
			matrices.method_22909();
		}
	}

	/** Two intertwined helix strands between start and end, with cross strands and a lightning core */
	public static void drawSpiderWebTether(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end,
										   float progress, float r, float g, float b, float a) {
		class_243 delta = end.method_1020(start);
		float len = (float) delta.method_1033();
		// A zero-length tether has no direction to normalise, so nothing is drawn, not even the
		// lightning core.
		if (len < 0.001f) {
			return;
		}
		class_243 dir = delta.method_1029();
		// Avoid a degenerate cross product when the tether is nearly vertical
		class_243 up = Math.abs(dir.field_1351) > 0.88 ? new class_243(1.0, 0.0, 0.0) : new class_243(0.0, 1.0, 0.0);
		class_243 normal = dir.method_1036(up).method_1029();
		// Perpendicular to both dir and normal, so normal and binormal span the plane the helix
		// turns in.
		class_243 binormal = dir.method_1036(normal).method_1029();
		Matrix4f mat = matrices.method_23760().method_23761();
		int steps = 24;
		float helixRadius = 0.28f;
		float thick = 0.06f;
		// Only read when i > 0, after the first pass has overwritten it, so 25 samples give 24
		// segments per strand.
		class_243 prev1 = start;
		class_243 prev2 = start;
		for (int i = 0; i <= steps; i++) {
			float t = (float) i / steps;
			class_243 center = start.method_1019(delta.method_1021(t));
			// t * 6π gives three full turns along the tether, and progress * 5 spins them. ang2 is
			// offset by π so the second strand sits opposite the first.
			float ang1 = t * 3.1415927f * 6.0f + progress * 5.0f;
			float ang2 = ang1 + 3.1415927f;
			float c1 = class_3532.method_15362(ang1);
			float s1 = class_3532.method_15374(ang1);
			float c2 = class_3532.method_15362(ang2);
			float s2 = class_3532.method_15374(ang2);
			class_243 cur1 = center.method_1019(normal.method_1021(c1 * helixRadius))
				.method_1019(binormal.method_1021(s1 * helixRadius));
			class_243 cur2 = center.method_1019(normal.method_1021(c2 * helixRadius))
				.method_1019(binormal.method_1021(s2 * helixRadius));
			if (i > 0) {
				// The strip's width is taken along local x, not from normal or binormal.
				consumer.method_22918(mat, (float) prev1.field_1352 - thick, (float) prev1.field_1351,
					(float) prev1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) prev1.field_1352 + thick, (float) prev1.field_1351,
					(float) prev1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur1.field_1352 + thick, (float) cur1.field_1351,
					(float) cur1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur1.field_1352 - thick, (float) cur1.field_1351,
					(float) cur1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) prev2.field_1352 - thick, (float) prev2.field_1351,
					(float) prev2.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) prev2.field_1352 + thick, (float) prev2.field_1351,
					(float) prev2.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur2.field_1352 + thick, (float) cur2.field_1351,
					(float) cur2.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur2.field_1352 - thick, (float) cur2.field_1351,
					(float) cur2.field_1350).method_22915(r, g, b, a).method_1344();
				// Cross strand joining both helices every third step
				if (i % 3 == 0) {
					consumer.method_22918(mat, (float) cur1.field_1352, (float) cur1.field_1351 - thick * 0.5f,
						(float) cur1.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
					consumer.method_22918(mat, (float) cur1.field_1352, (float) cur1.field_1351 + thick * 0.5f,
						(float) cur1.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
					consumer.method_22918(mat, (float) cur2.field_1352, (float) cur2.field_1351 + thick * 0.5f,
						(float) cur2.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
					consumer.method_22918(mat, (float) cur2.field_1352, (float) cur2.field_1351 - thick * 0.5f,
						(float) cur2.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
				}
			}
			prev1 = cur1;
			prev2 = cur2;
		}
		drawJaggedLightningArc(matrices, consumer, start, end, 0.08f, 0.06f, 42L, 8, r * 1.2f, g * 1.2f, b * 1.2f,
			a * 0.95f);
	}

	/** Wedge-shaped plow shield with a bright keel at the prow and a shockwave ahead of it */
	public static void drawJuggernautPlowBulwark(class_4587 matrices, class_4588 consumer, float width, float height,
												 float progress, float r, float g, float b, float a) {
		Matrix4f mat = matrices.method_23760().method_23761();
		float halfW = width * 0.5f;
		// Example: width 2 gives halfW 1 and a prow 1.2 ahead of the plate roots.
		float prowZ = width * 0.6f;
		float topY = height;
		float botY = 0.1f;
		// Alpha scale falls from 1 at progress 0 to 0.6 at progress 1.
		float fade = 1.0f - progress * 0.4f;
		// Left plate, both sides
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		// The outer edge tops out at 85% of height, so the plate slopes down toward the sides.
		consumer.method_22918(mat, -halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, -halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, -halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, -halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		// Right plate, both sides
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		float keelThick = 0.08f;
		// The keel sits 0.05 ahead of the prow and reaches past the plate top and bottom, so it
		// covers the join of the two plates.
		consumer.method_22918(mat, -keelThick, topY * 1.05f, prowZ + 0.05f)
			.method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a).method_1344();
		consumer.method_22918(mat, keelThick, topY * 1.05f, prowZ + 0.05f).method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a)
			.method_1344();
		consumer.method_22918(mat, keelThick, botY - 0.05f, prowZ + 0.05f).method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a)
			.method_1344();
		consumer.method_22918(mat, -keelThick, botY - 0.05f, prowZ + 0.05f)
			.method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a).method_1344();
		matrices.method_22903();
		// The shockwave is placed 0.3 ahead of the prow at 45% of height.
		matrices.method_46416(0.0f, height * 0.45f, prowZ + 0.3f);
		drawShockwaveDisc(matrices, consumer, width * 0.7f, 0.35f, 20, r * 1.2f, g * 1.2f, b * 1.3f, a * fade * 0.85f);
		matrices.method_22909();
	}

	/** Sword of light stuck point-down into the ground: glow ring, tapered blade, guard, hilt and pommel */
	public static void drawHolyLightSwordPlunged(class_4587 matrices, class_4588 consumer, float height,
												 float bladeWidth, float time, float r, float g, float b, float a) {
		Matrix4f mat = matrices.method_23760().method_23761();
		float pulse = 0.95f + 0.05f * class_3532.method_15374(time * 0.12f);
		int groundSegments = 16;
		float rInner = 0.1f;
		float rOuter = 0.55f * pulse;
		// Slowly turning ground glow ring
		for (int i = 0; i < groundSegments; i++) {
			// The same time offset is added to both angles, so the ring turns as a whole. 16
			// segments of 22.5°.
			float th1 = (float) (i * 2 * Math.PI / groundSegments) + time * 0.02f;
			float th2 = (float) ((i + 1) * 2 * Math.PI / groundSegments) + time * 0.02f;
			float c1 = class_3532.method_15362(th1);
			float s1 = class_3532.method_15374(th1);
			float c2 = class_3532.method_15362(th2);
			float s2 = class_3532.method_15374(th2);
			// Inner vertices are bright and opaque, outer ones dim at 0.4 alpha, giving a fade
			// outward.
			consumer.method_22918(mat, c1 * rInner, 0.02f, s1 * rInner).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a)
				.method_1344();
			consumer.method_22918(mat, c1 * rOuter, 0.02f, s1 * rOuter).method_22915(r, g * 0.9f, b * 0.6f, a * 0.4f)
				.method_1344();
			consumer.method_22918(mat, c2 * rOuter, 0.02f, s2 * rOuter).method_22915(r, g * 0.9f, b * 0.6f, a * 0.4f)
				.method_1344();
			consumer.method_22918(mat, c2 * rInner, 0.02f, s2 * rInner).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a)
				.method_1344();
		}
		// Blade tip sits slightly below the ground
		float yTip = -0.15f;
		// Example: height 2 gives yGuard 1.44 and bladeSpan 1.59.
		float yGuard = height * 0.72f;
		float bladeSpan = yGuard - yTip;
		int bladeSteps = 8;
		float spineThick = bladeWidth * 0.28f;
		for (int i = 0; i < bladeSteps; i++) {
			float t1 = (float) i / bladeSteps;
			float t2 = (float) (i + 1) / bladeSteps;
			float y1 = yTip + t1 * bladeSpan;
			float y2 = yTip + t2 * bladeSpan;
			// Width tapers from 0.15 * bladeWidth at the tip to the full bladeWidth at the guard.
			// The spine below goes from 0.2 to 1.0 of spineThick.
			float w1 = bladeWidth * (0.15f + 0.85f * t1);
			float w2 = bladeWidth * (0.15f + 0.85f * t2);
			float sp1 = spineThick * (0.2f + 0.8f * t1);
			float sp2 = spineThick * (0.2f + 0.8f * t2);
			// Four diamond-section faces per step
			consumer.method_22918(mat, 0.0f, y1, sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, -w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, -w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y2, sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, 0.0f, y1, sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, 0.0f, y2, sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y1, -sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, 0.0f, y2, -sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, -w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, -w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y1, -sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y2, -sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
		}
		// Crossguard: front, back and top faces
		float guardW = bladeWidth * 2.3f;
		float guardD = spineThick * 1.4f;
		// The guard is a 0.04-tall slab whose top at yGuard + 0.04 is where the hilt starts.
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, -guardW, yGuard, guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, guardW, yGuard, guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard, -guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, -guardW, yGuard, -guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		// Hexagonal hilt above the guard
		float yHiltTop = yGuard + 0.35f;
		float hiltR = 0.038f;
		int hiltSteps = 6;
		for (int h = 0; h < hiltSteps; h++) {
			float ha1 = (float) (h * 2 * Math.PI / hiltSteps);
			float ha2 = (float) ((h + 1) * 2 * Math.PI / hiltSteps);
			float hx1 = hiltR * class_3532.method_15362(ha1);
			float hz1 = hiltR * class_3532.method_15374(ha1);
			float hx2 = hiltR * class_3532.method_15362(ha2);
			float hz2 = hiltR * class_3532.method_15374(ha2);
			consumer.method_22918(mat, hx1, yGuard + 0.04f, hz1).method_22915(r * 0.85f, g * 0.75f, b * 0.4f, a)
				.method_1344();
			consumer.method_22918(mat, hx1, yHiltTop, hz1).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a).method_1344();
			consumer.method_22918(mat, hx2, yHiltTop, hz2).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a).method_1344();
			consumer.method_22918(mat, hx2, yGuard + 0.04f, hz2).method_22915(r * 0.85f, g * 0.75f, b * 0.4f, a)
				.method_1344();
		}
		// Pommel gem with glow
		matrices.method_22903();
		// The pommel sits 0.05 above the top of the hilt.
		matrices.method_46416(0.0f, yHiltTop + 0.05f, 0.0f);
		drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.12f, r * 1.35f, g * 1.35f, b * 1.1f, a);
		// At 0 degrees the choice of axis does not matter, so the bloom keeps the current pose's
		// orientation.
		drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0.0f), 0.3f * pulse, r * 1.2f,
			g * 1.1f, b * 0.6f, a * 0.7f, 12);
		matrices.method_22909();
		// Glow at the guard
		matrices.method_22903();
		// Centred at yGuard + 0.02, halfway up the 0.04 guard.
		matrices.method_46416(0.0f, yGuard + 0.02f, 0.0f);
		drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0.0f), 0.25f * pulse, r * 1.4f,
			g * 1.3f, b * 0.8f, a * 0.85f, 12);
		matrices.method_22909();
	}
}
