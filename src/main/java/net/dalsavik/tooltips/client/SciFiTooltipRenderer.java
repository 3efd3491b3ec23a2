package net.dalsavik.tooltips.client;

import java.util.List;

import net.dalsavik.compatibility.mixin.client.HandledScreenAccessor;
import net.dalsavik.tooltips.client.config.TooltipConfig;
import net.dalsavik.tooltips.client.config.TooltipLayout;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_5684;
import net.minecraft.class_8000;

import org.joml.Vector2ic;

public class SciFiTooltipRenderer {

    /**
     * Fixed when the class loads. Every widget animates from milliseconds elapsed since then, so
     * the values multiplied by float rates stay small and keep sub-unit precision.
     */
    private static final long startTime = System.currentTimeMillis();

    /**
     * Renders the fully automated sci-fi tooltip with scroll, layout clamp, and docking beside the inventory.
     */
    public static void renderFullTooltip(class_332 context, class_327 textRenderer,
                                        List<class_5684> components,
                                        int mouseX, int mouseY, class_8000 positioner) {
        if (components.isEmpty()) return;

        // If not enabled or layout is vanilla, we don't override
        if (!TooltipConfig.enabled || TooltipConfig.layout == TooltipLayout.VANILLA) {
            return;
        }

        // 1. Measure dimensions
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < components.size(); i++) {
            class_5684 comp = components.get(i);
            int w = comp.method_32664(textRenderer);
            if (w > maxWidth) {
                maxWidth = w;
            }
            // The first component is followed by a 2 px gap. Both drawing loops advance by the
            // same rule, so this measurement and those loops must change together or rows drift
            // out of the scroll range.
            totalHeight += comp.method_32661() + (i == 0 ? 2 : 0);
        }
        // With a single component no row follows the first, so its 2 px gap is removed again. An
        // empty list never gets here.
        if (components.size() == 1) {
            totalHeight -= 2;
        }

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        int marginY = 12;

        // 2. Constraint-based Fitting Scale (never make smaller than half size)
        class_310 mc = class_310.method_1551();
        SciFiTooltipContext.DockSide dockSide = SciFiTooltipContext.getDockSide();
        boolean dockOutsideInventory = false;
        int guiLeft = 0;
        int guiTop = 0;
        int guiRight = 0;
        float scale = 1.0f;

        // Docking only applies when the current screen is a class_465. Otherwise scale starts at 1
        // and only height can shrink it.
        if (mc != null && mc.field_1755 instanceof class_465<?> hs) {
            HandledScreenAccessor acc = (HandledScreenAccessor) hs;
            // Non-positive sizes fall back to 176x166. A position of 0 or less is replaced by the
            // centred position.
            int guiWidth = acc.getBackgroundWidth() > 0 ? acc.getBackgroundWidth() : 176;
            int guiHeight = acc.getBackgroundHeight() > 0 ? acc.getBackgroundHeight() : 166;
            guiLeft = acc.getX() > 0 ? acc.getX() : (screenWidth - guiWidth) / 2;
            guiTop = acc.getY() > 0 ? acc.getY() : (screenHeight - guiHeight) / 2;
            guiRight = guiLeft + guiWidth;
            int guiCenterX = guiLeft + guiWidth / 2;

            // Free width beside the inventory minus 14 px, floored at 40. The docking threshold
            // below is 48, so a floored side never docks outside.
            int availLeft = Math.max(40, guiLeft - 14);
            int availRight = Math.max(40, screenWidth - guiRight - 14);

            if (dockSide == SciFiTooltipContext.DockSide.AUTO) {
                // If recipe book is open, GuiLeft will be shifted right
                boolean recipeBookOpen = guiLeft > (screenWidth - guiWidth) / 2 + 20;
                if (recipeBookOpen) {
                    dockSide = SciFiTooltipContext.DockSide.RIGHT_OF_INVENTORY;
                } else {
                    if (mouseX < guiCenterX) {
                        // Hovering left slots: prefer left unless it has under 60px and right has more
                        if (availLeft < 60 && availLeft < availRight) {
                            dockSide = SciFiTooltipContext.DockSide.RIGHT_OF_INVENTORY;
                        } else {
                            dockSide = SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY;
                        }
                    } else {
                        // Hovering right slots: prefer right unless it has under 60px and left has more
                        if (availRight < 60 && availRight < availLeft) {
                            dockSide = SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY;
                        } else {
                            dockSide = SciFiTooltipContext.DockSide.RIGHT_OF_INVENTORY;
                        }
                    }
                }
            }

            int availSideWidth = dockSide == SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY ? availLeft : availRight;
            // If side has room for at least side padding, we can dock outside!
            if (availSideWidth >= 48) {
                dockOutsideInventory = true;
                if (maxWidth + 7 > availSideWidth) {
                    // Fits the widest row plus 7 px into the side. Example: 200 px of content
                    // beside 120 px free gives 120/207, about 0.58.
                    scale = Math.max(0.50f, (float) availSideWidth / (maxWidth + 7));
                }
            }
        }

        // ALSO check vertical fit
        int availVert = Math.max(100, screenHeight - marginY * 2);
        float heightScale = 1.0f;
        if (totalHeight + 10 > availVert) {
            heightScale = (float) availVert / (totalHeight + 10);
        }

        // Constraint clamp: never squish the content below 50% of its original size!
        scale = Math.max(0.50f, Math.min(scale, heightScale));
        
        // Calculate scrollable bounds
        int maxAllowedHeight = Math.max(120, Math.round(availVert / scale));
        boolean needsScroll = totalHeight > maxAllowedHeight;
        int visibleHeight = needsScroll ? maxAllowedHeight : totalHeight;

        // Vertical scrollbar track reserves a little horizontal spacing
        int scrollbarExtraWidth = needsScroll ? 7 : 0;
        int renderWidth = maxWidth + scrollbarExtraWidth;

        // Recalculate scale taking final fixed-width constraints into account
        if (dockOutsideInventory) {
            int availLeft = Math.max(40, guiLeft - 14);
            int availRight = Math.max(40, screenWidth - guiRight - 14);
            int availSideWidth = dockSide == SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY ? availLeft : availRight;

            float widthScale = 1.0f;
            if (renderWidth + 8 > availSideWidth) {
                widthScale = (float) availSideWidth / (renderWidth + 8);
            }
            scale = Math.max(0.50f, Math.min(widthScale, heightScale));
        }

        int scaledWidth = Math.round(renderWidth * scale);
        int scaledHeight = Math.round(visibleHeight * scale);

        int targetX;
        int targetY;
        if (dockOutsideInventory) {
            if (dockSide == SciFiTooltipContext.DockSide.LEFT_OF_INVENTORY) {
                // The tooltip's right edge ends 8 px left of the inventory, but its left edge is
                // never placed below x = 6.
                targetX = Math.max(6, guiLeft - 8 - scaledWidth);
            } else {
                // Places a right-docked tooltip just past the inventory's right edge.
                targetX = Math.min(guiRight + 8, screenWidth - 6 - scaledWidth);
            }

            // Vertical sync if manual dock set, else follow mouse
            int preferredY;
            // Reads the configured side, not the resolved local one. A manual dock aligns with the
            // inventory top, while AUTO sits 12 px above the cursor.
            if (SciFiTooltipContext.getDockSide() != SciFiTooltipContext.DockSide.AUTO) {
                preferredY = guiTop;
            } else {
                preferredY = mouseY - 12;
            }
            // The upper bound is raised to at least marginY so it never falls below the lower
            // bound, even when the tooltip is taller than the screen.
            targetY = class_3532.method_15340(preferredY, marginY, Math.max(marginY, screenHeight - scaledHeight - marginY));
        } else {
            // This branch passes unscaled sizes to the positioner and the clamps, even when scale
            // is below 1.
            Vector2ic pos = positioner.method_47944(screenWidth, screenHeight, mouseX, mouseY, renderWidth, visibleHeight);
            targetX = pos.x();
            targetY = pos.y();

            // Clamp final position
            targetX = class_3532.method_15340(targetX, 8, Math.max(8, screenWidth - renderWidth - 10));
            targetY = class_3532.method_15340(targetY, marginY, Math.max(marginY, screenHeight - visibleHeight - marginY));
        }

        // Scroll offset processor
        class_1799 currentStack = SciFiTooltipContext.getCurrentStack();
        // Scroll range is the overflow plus 4 px of end padding. Example: totalHeight 300 with 200
        // visible gives 104.
        int maxScroll = needsScroll ? totalHeight - visibleHeight + 4 : 0;
        // Receives the on-screen size after scaling, not the unscaled layout size.
        float currentScroll = SciFiTooltipScrollHandler.updateAndGetScroll(mouseX, mouseY, targetX, targetY, scaledWidth, scaledHeight, maxScroll, screenHeight, currentStack);

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        // Translate, scale, translate back: this scales about the top-left anchor. The anchor
        // stays at (targetX, targetY) while everything drawn in unscaled coordinates shrinks
        // toward it.
        if (scale != 1.0f) {
            matrices.method_46416(targetX, targetY, 0);
            matrices.method_22905(scale, scale, 1.0f);
            matrices.method_46416(-targetX, -targetY, 0);
        }

        // Both the frame and the body are pushed this far forward in z; the scrollbar goes 5
        // further.
        int zIndex = 400; // Render way on top of inventory elements!

        // 3. Render Background & HUD Frame
        renderBackgroundAndFrame(context, targetX, targetY, renderWidth, visibleHeight, zIndex);
        
        matrices.method_22903();
        matrices.method_46416(0, 0, zIndex);

        // Compensate scissor offsets to match current scale
        if (needsScroll) {
            // The rectangle is built from scaledWidth and scaledHeight, so it is in screen
            // coordinates and ignores the scale transform. Horizontal padding is at least 1 px.
            int padScaled = Math.max(1, Math.round(2 * scale));
            context.method_44379(targetX - padScaled, targetY - 1, targetX + scaledWidth + padScaled, targetY + scaledHeight + 1);
        }

        // Render scrolling body elements
        int startY = targetY - (int) currentScroll;
        int curY = startY;
        for (int i = 0; i < components.size(); i++) {
            class_5684 comp = components.get(i);
            int compH = comp.method_32661();
            
            // Only render if it overlaps with viewport (+10 pix buffer)
            if (curY + compH >= targetY - 10 && curY <= targetY + visibleHeight + 10) {
                comp.method_32665(textRenderer, targetX, curY, matrices.method_23760().method_23761(), context.method_51450());
            }
            curY += compH + (i == 0 ? 2 : 0);
        }

        curY = startY;
        // Second pass over the same rows, drawn after the first. Its position rule must match the
        // loop above.
        for (int i = 0; i < components.size(); i++) {
            class_5684 comp = components.get(i);
            int compH = comp.method_32661();
            if (curY + compH >= targetY - 10 && curY <= targetY + visibleHeight + 10) {
                comp.method_32666(textRenderer, targetX, curY, context);
            }
            curY += compH + (i == 0 ? 2 : 0);
        }

        // Reset scissoring clipping
        if (needsScroll) {
            context.method_44380();
        }
        
        // Pops the z push for the body. The scrollbar is drawn after this, so it sits outside the
        // clipped area but is still scaled.
        matrices.method_22909();

        // Render Optional Drag Scrollbar Visual Indicator OUTSIDE the scissor rect
        if (needsScroll && TooltipConfig.showScrollbar) {
            renderScrollbar(context, targetX + renderWidth - 3, targetY, visibleHeight, currentScroll, maxScroll, totalHeight, zIndex);
        }

        // Pop transform after everything!
        matrices.method_22909();
    }

    /**
     * Renders the tooltip background panel, borders and corner accents for the active layout.
     */
    public static void renderBackgroundAndFrame(class_332 context, int x, int y, int width, int height, int z) {
        int pad = 4;
        int x1 = x - pad;
        int y1 = y - pad;
        int x2 = x + width + pad;
        int y2 = y + height + pad;
        int boxW = x2 - x1;
        int boxH = y2 - y1;

        int accentColor = SciFiTooltipContext.getAccentColor();
        int dimBorder = TooltipConfig.dimBorderColor;
        int bgColor = TooltipConfig.bgColor;

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(0, 0, z);

        switch (TooltipConfig.layout) {
            case SCI_FI -> {
                // Dark background
                context.method_25294(x1, y1, x2, y2, bgColor);
                
                // Horizontal header panel
                int headerHeight = Math.min(18, Math.max(8, boxH / 4));
                // Only the accent's RGB is kept. Its alpha is replaced with 0x28; the borders
                // below use 0xAA the same way.
                int headerGlow = (0x28000000) | (accentColor & 0x00FFFFFF);
                context.method_25294(x1 + 1, y1 + 1, x2 - 1, y1 + headerHeight, headerGlow);
                
                // Thin grid borders
                context.method_49601(x1 + 1, y1 + 1, boxW - 2, boxH - 2, dimBorder);
                
                // Outer active border
                int outerBorder = 0xAA000000 | (accentColor & 0x00FFFFFF);
                context.method_49601(x1, y1, boxW, boxH, outerBorder);
                
                // Frame corners
                if (TooltipConfig.showCornerBrackets) {
                    drawTechCorners(context, x1, y1, boxW, boxH, accentColor);
                }

                // Draw Telemetry Widget inside header panel directly
                if (TooltipConfig.showTelemetry && TooltipConfig.showOscilloscope && boxW > 60) {
                    class_1799 currentStack = SciFiTooltipContext.getCurrentStack();
                    SciFiTooltipContext.TelemetryType type = SciFiTooltipContext.getTelemetryType(currentStack);
                    renderTelemetryWidget(context, x2 - 31, y1 + 3, 26, 8, accentColor, type);
                }

                // Divider separator line
                if (boxH > 28) {
                    int divY = y1 + 15;
                    context.method_25294(x1 + 3, divY, x2 - 3, divY + 1, dimBorder);
                }
            }
            case COMPACT -> {
                // Dark background
                context.method_25294(x1, y1, x2, y2, bgColor);
                
                // Thin grid borders
                context.method_49601(x1 + 1, y1 + 1, boxW - 2, boxH - 2, dimBorder);
                
                // Outer active border
                int outerBorder = 0xAA000000 | (accentColor & 0x00FFFFFF);
                context.method_49601(x1, y1, boxW, boxH, outerBorder);
                
                // Corner accents
                if (TooltipConfig.showCornerBrackets) {
                    drawTechCorners(context, x1, y1, boxW, boxH, accentColor);
                }
            }
            case MINIMAL -> {
                // Dark background
                context.method_25294(x1, y1, x2, y2, 0xD00A1218);
                
                // Outer glowing border
                int outerBorder = 0x88000000 | (accentColor & 0x00FFFFFF);
                context.method_49601(x1, y1, boxW, boxH, outerBorder);
                
                // Accent corner dots
                context.method_25294(x1, y1, x1 + 2, y1 + 1, accentColor);
                context.method_25294(x1, y1, x1 + 1, y1 + 2, accentColor);

                context.method_25294(x2 - 2, y1, x2, y1 + 1, accentColor);
                context.method_25294(x2 - 1, y1, x2, y1 + 2, accentColor);

                context.method_25294(x1, y2 - 1, x1 + 2, y2, accentColor);
                context.method_25294(x1, y2 - 2, x1 + 1, y2, accentColor);

                context.method_25294(x2 - 2, y2 - 1, x2, y2, accentColor);
                context.method_25294(x2 - 1, y2 - 2, x2, y2, accentColor);
            }
            // VANILLA and any other layout draw nothing here.
            default -> {}
        }
        matrices.method_22909();
    }

    /**
     * Renders the specific telemetry widget linked to the item class at (x, y).
     */
    public static void renderTelemetryWidget(class_332 context, int x, int y, int width, int height, int color, SciFiTooltipContext.TelemetryType type) {
        switch (type) {
            case BIO_ORGANIC -> renderBioOscilloscope(context, x, y, width, height, color);
            case WEAPON_TACTICAL -> renderTacticalReticle(context, x, y, width, height, color);
            case ARMOR_SHIELD -> renderShieldIntegrity(context, x, y, width, height, color);
            case ARCANE_MAGIC -> renderArcanePhaseWave(context, x, y, width, height, color);
            case INDUSTRIAL_TOOL -> renderMechanicalSquareWave(context, x, y, width, height, color);
            case GEOLOGY_CRYSTAL -> renderCrystalLatticeScan(context, x, y, width, height, color);
            case ALCHEMICAL_CHEMICAL -> renderAlchemicalDistillation(context, x, y, width, height, color);
            case DATA_TECH -> renderDataTelemetryStream(context, x, y, width, height, color);
            default -> {}
        }
    }

    /**
     * Draws only the bio waveform without any background or border.
     */
    public static void renderMiniOscilloscope(class_332 context, int x, int y, int width, int height, int color) {
        renderBioOscilloscope(context, x, y, width, height, color);
    }

    /**
     * Convenience version of full background drawing for sci-fi panels.
     */
    public static void render(class_332 context, int x, int y, int width, int height, int z) {
        renderBackgroundAndFrame(context, x, y, width, height, z);
    }

    // ==========================================
    // 1. BIO & ORGANIC OSCILLOSCOPE
    // ==========================================
    private static void renderBioOscilloscope(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;
        
        // Pulse beam animates every 3.0 seconds seamlessly
        float cycle = 3000f;
        float progress = (time % (long)cycle) / cycle;
        
        // Pulse center travels from left boundary to right boundary
        float pulseCenter = progress * (width + 12) - 6.0f;
        
        int midY = y + (height / 2);
        
        // Faint flat baseline
        int dimBase = (0x33000000) | (color & 0x00FFFFFF);
        // Bright sharp pulse trace
        int brightPulse = (0xEE000000) | (color & 0x00FFFFFF);

        for (int dx = 0; dx < width; dx++) {
            float dist = dx - pulseCenter;
            float dy = 0.0f;
            
            boolean inPulse = false;
            // The whole ±6 window is drawn bright, including the flat stretches between segments
            // where dy stays 0.
            if (dist >= -6.0f && dist <= 6.0f) {
                inPulse = true;
                // High fidelity ECG P-QRS-T waveform formula!
                if (dist >= -5.0f && dist < -3.0f) {
                    // P wave
                    dy = -1.0f * (float)Math.sin(((dist + 5.0f) / 2.0f) * Math.PI);
                } else if (dist >= -3.0f && dist < -1.0f) {
                    // Small Q dip
                    dy = 1.0f * (float)Math.sin(((dist + 3.0f) / 2.0f) * Math.PI);
                } else if (dist >= -1.0f && dist < 1.0f) {
                    // Massive sharp R spike (up to -3.8)
                    dy = -3.8f * (1.0f - Math.abs(dist));
                } else if (dist >= 1.0f && dist < 2.5f) {
                    // Smooth S trough
                    dy = 1.8f * (float)Math.sin(((dist - 1.0f) / 1.5f) * Math.PI);
                } else if (dist >= 2.5f && dist <= 5.5f) {
                    // Flat, low T recovery wave
                    dy = -1.4f * (float)Math.sin(((dist - 2.5f) / 3.0f) * Math.PI);
                }
            }
            
            // Map to pixels and keep inside the widget's inner bounds
            int py = midY + Math.round(dy);
            // Keeps the trace one pixel inside the widget. For height 8 that is rows y+1 to y+6.
            py = class_3532.method_15340(py, y + 1, y + height - 2);
            
            if (inPulse) {
                // Draw glowing pulse
                context.method_25294(x + dx, py, x + dx + 1, py + 1, brightPulse);
            } else {
                // Draw dimmed, faint screen scanner trace
                context.method_25294(x + dx, midY, x + dx + 1, midY + 1, dimBase);
            }
        }

        // Leading edge glow pixel
        if (pulseCenter >= 0 && pulseCenter < width) {
            int px = x + (int)pulseCenter;
            context.method_25294(px, midY - 1, px + 2, midY + 1, 0xCCFFFFFF);
        }
    }

    // ==========================================
    // 2. WEAPON & TACTICAL GAUGE
    // ==========================================
    private static void renderTacticalReticle(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;

        // 1. Crosshair target tracking center (x, y)
        int cx = x + 3;
        int cy = y + 4;
        
        // Outer crosshair ring details
        int tickCol = (0x99000000) | (color & 0x00FFFFFF);
        context.method_25294(cx, cy - 3, cx + 1, cy - 1, tickCol); // U
        context.method_25294(cx, cy + 2, cx + 1, cy + 4, tickCol); // D
        context.method_25294(cx - 3, cy, cx - 1, cy + 1, tickCol); // L
        context.method_25294(cx + 2, cy, cx + 4, cy + 1, tickCol); // R
        
        // Center pinpoint
        int pipCol = (0xDD000000) | (color & 0x00FFFFFF);
        context.method_25294(cx, cy, cx + 1, cy + 1, pipCol);

        // 2. Vertical divider track
        context.method_25294(x + 8, y + 1, x + 9, y + height - 1, 0x44005577);
        
        // Sawtooth sweep over 15 columns right of the divider
        int toothX = x + 10;
        int toothColor = (0xDD000000) | (color & 0x00FFFFFF);
        
        float offset = (time * 0.005f);
        for (int dx = 0; dx < 15; dx++) {
            // A sawtooth with a 4-column period rising up to 4.5 px. At 0.005 per ms it shifts 5
            // columns each second.
            float phase = (dx + offset) % 4.0f;
            // Elevate tick in proportion
            float toothY = (phase / 4.0f) * 4.5f;
            int py = y + 6 - (int)toothY;
            
            // Soft layered stroke
            context.method_25294(toothX + dx, py, toothX + dx + 1, py + 1, toothColor);
        }

        // High-tech trace line travelling over horizontal zone 10-24
        double sweepProgress = (Math.sin(time * 0.0015f) * 0.5) + 0.5;
        // The sine is mapped into 0..1, so the tracker stays between x+10 and x+24.
        int trackerX = x + 10 + (int)(sweepProgress * 14.0);
        context.method_25294(trackerX, y + 1, trackerX + 2, y + 2, 0xCC000000 | (color & 0x00FFFFFF));
    }

    // ==========================================
    // 3. ARMOR & SHIELD INTEGRITY BARS
    // ==========================================
    private static void renderShieldIntegrity(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;

        // 5 active shield block tiles
        int numTiles = 5;
        int tileWidth = 4;
        int spacing = 1;
        int startX = x + 1;
        int centerY = y + 1;

        for (int i = 0; i < numTiles; i++) {
            // Five 4 px tiles with 1 px gaps span x+1 to x+25, matching the baseline width.
            int bx = startX + i * (tileWidth + spacing);
            
            // Map pulse wave across tiles
            float cycleProgress = (time * 0.0018f) - (i * 0.85f);
            float waveVal = (float)Math.sin(cycleProgress);
            
            // Background dim integrity frame
            context.method_49601(bx, centerY, tileWidth, 5, 0x66005577);
            
            if (waveVal > 0.3f) {
                // Charged and glowing
                int alpha = 0xEE;
                int coreCol = (alpha << 24) | (color & 0x00FFFFFF);
                context.method_25294(bx + 1, centerY + 1, bx + tileWidth - 1, centerY + 4, coreCol);
            } else if (waveVal > -0.2f) {
                // Waveform transition sweeping
                int alpha = 0x88;
                int coreCol = (alpha << 24) | (color & 0x00FFFFFF);
                context.method_25294(bx + 1, centerY + 1, bx + tileWidth - 1, centerY + 4, coreCol);
            } else {
                // Discharged / Worn state hint
                int alpha = 0x33;
                int coreCol = (alpha << 24) | (color & 0x00FFFFFF);
                context.method_25294(bx + 1, centerY + 1, bx + tileWidth - 1, centerY + 4, coreCol);
            }
        }

        // Power grid baseline under the tiles
        context.method_25294(x + 1, y + 7, x + 25, y + 8, 0x44005577);

        // Continuous ripple/scan pixel streak passing across shield power grid
        int rippleX = x + 1 + (int)((Math.sin(time * 0.0012f) * 0.5f + 0.5f) * 20.0f);
        context.method_25294(rippleX, y + 7, rippleX + 4, y + 8, 0xCC000000 | (color & 0x00FFFFFF));
    }

    // ==========================================
    // 4. ARCANE & MAGIC SYNTHESIZER
    // ==========================================
    private static void renderArcanePhaseWave(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;
        float timeAnim = time * 0.0012f;

        int midY = y + height / 2;
        int col1 = (0xDD000000) | (color & 0x00FFFFFF);
        int col2 = (0x77000000) | (color & 0x00FFFFFF);

        // Only every other column is sampled.
        for (int dx = 0; dx < width; dx += 2) {
            float wavePhase1 = (float)Math.sin(dx * 0.45f + timeAnim) * 2.6f;
            float wavePhase2 = (float)Math.sin(dx * 0.45f - timeAnim) * 2.6f;

            int py1 = midY + Math.round(wavePhase1);
            int py2 = midY + Math.round(wavePhase2);

            // Draw combining arcane curves
            context.method_25294(x + dx, py1, x + dx + 1, py1 + 1, col1);
            context.method_25294(x + dx, py2, x + dx + 1, py2 + 1, col2);
            
            // Glowing junction points when waves cross
            if (Math.abs(py1 - py2) <= 1) {
                context.method_25294(x + dx, py1, x + dx + 1, py1 + 1, 0xCCFFFFFF);
            }
        }

        // Spinning floating magic aura orb
        int orbX = x + (width / 2) + (int)(Math.cos(timeAnim * 1.5f) * 9.0f);
        int orbY = midY + (int)(Math.sin(timeAnim * 3.0f) * 2.8f);
        
        // Bright white aura with a tinted pixel center
        context.method_25294(orbX, orbY, orbX + 2, orbY + 2, 0xEEFFFFFF);
        context.method_25294(orbX, orbY, orbX + 1, orbY + 1, 0xEE000000 | (color & 0x00FFFFFF));
    }

    // ==========================================
    // 5. INDUSTRIAL TOOL SQUARE WAVE
    // ==========================================
    private static void renderMechanicalSquareWave(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;

        // 8-pixel pulse wave
        float speed = 0.006f;
        float offset = (time * speed) % 8.0f;

        int waveCol = (0xEE000000) | (color & 0x00FFFFFF);
        int transCol = (0x99000000) | (color & 0x00FFFFFF);

        for (int dx = 0; dx < width - 1; dx++) {
            // The phase repeats every 8 columns and is high for the first 4; steps are drawn at
            // phases 0 and 4.
            int phase = (int)(dx + offset) % 8;
            boolean isHigh = phase < 4;
            
            // Draw horizontal component of square-wave
            int py = isHigh ? y + 2 : y + 6;
            context.method_25294(x + dx, py, x + dx + 1, py + 1, waveCol);
            
            // Vertical pulse steps
            if (phase == 0 || phase == 4) {
                context.method_25294(x + dx, y + 2, x + dx + 1, y + 7, transCol);
            }
        }

        // Communication scan packet stream scrolling across wire
        double scanProgress = (Math.sin(time * 0.0022f) * 0.5) + 0.5;
        int scanX = x + (int)(scanProgress * (width - 4));
        context.method_25294(scanX, y, scanX + 3, y + 1, 0xCC000000 | (color & 0x00FFFFFF));
    }

    // ==========================================
    // 6. THE GEOLOGY & CRYSTAL LATTICE SCANNER
    // ==========================================
    private static void renderCrystalLatticeScan(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;

        // Crystal node powerline links (dim structural cross-beams)
        int lineCol = 0x44005577;
        // Basic satellite network layout
        context.method_25294(x + 5, y + 4, x + 6, y + 5, lineCol);
        context.method_25294(x + 7, y + 3, x + 8, y + 4, lineCol);
        context.method_25294(x + 12, y + 3, x + 13, y + 4, lineCol);
        context.method_25294(x + 14, y + 4, x + 15, y + 5, lineCol);
        context.method_25294(x + 19, y + 5, x + 20, y + 6, lineCol);
        context.method_25294(x + 21, y + 4, x + 22, y + 5, lineCol);
        
        // Connection line
        context.method_25294(x + 13, y + 2, x + 15, y + 3, 0x33005577);
        context.method_25294(x + 18, y + 2, x + 20, y + 3, 0x33005577);

        // Sweeping radar ray panning across horizontal area
        float scanSpeed = 0.005f;
        // Wraps every width / 0.005 ms, which is 5.2 s for a 26 px widget. The node offsets are
        // fixed and assume about that width.
        int scanX = x + (int)((time * scanSpeed) % (width));
        context.method_25294(scanX, y + 1, scanX + 1, y + 7, 0x55000000 | (color & 0x00FFFFFF));

        // Nodes pulse when touched/detected by the beam
        int[][] nodes = {{x + 3, y + 5}, {x + 10, y + 2}, {x + 17, y + 6}, {x + 23, y + 3}};
        for (int[] node : nodes) {
            int nx = node[0];
            int ny = node[1];
            
            // Check beam signal coordinate
            boolean hit = Math.abs(scanX - nx) <= 2;
            if (hit) {
                // High glowing target flare
                context.method_25294(nx - 1, ny, nx + 2, ny + 1, 0xDD000000 | (color & 0x00FFFFFF));
                context.method_25294(nx, ny - 1, nx + 1, ny + 2, 0xDD000000 | (color & 0x00FFFFFF));
                context.method_25294(nx, ny, nx + 1, ny + 1, 0xEEFFFFFF); // bright core flash
            } else {
                // Passive static crystal cell
                context.method_25294(nx, ny, nx + 2, ny + 2, 0xAA000000 | (color & 0x00FFFFFF));
            }
        }
    }

    // ==========================================
    // 7. THE ALCHEMICAL & CHEMICAL MONITOR
    // ==========================================
    private static void renderAlchemicalDistillation(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;

        // Fluid gradient surface waves
        int fluidCol = (0x77000000) | (color & 0x00FFFFFF);
        for (int dx = 0; dx < width; dx += 2) {
            double surfacePhase = Math.sin(dx * 0.5f + time * 0.0015f) * 0.7f;
            int my = y + 6 + (int) Math.round(surfacePhase);
            
            // Fill down from surface to the bottom edge line
            context.method_25294(x + dx, my, x + dx + 1, y + 8, fluidCol);
        }

        // 5 distilling rising bubbles
        int[] colX = {x + 3, x + 8, x + 13, x + 18, x + 22};
        float[] bubSpeeds = {0.0005f, 0.0007f, 0.0004f, 0.0008f, 0.0006f};
        long[] timeOffs = {120L, 480L, 750L, 290L, 880L};
        
        int bubbleCol = (0xDD000000) | (color & 0x00FFFFFF);
        for (int i = 0; i < 5; i++) {
            // Each bubble has its own speed and time offset, so they rise out of step.
            float progress = ((time + timeOffs[i]) * bubSpeeds[i]) % 1.0f; // 0 to 1 rising
            int by = y + 6 - (int)(progress * 6.0f); // travels up inside 6px tall space
            int bx = colX[i] + (int) Math.round(Math.sin(progress * 6.28f + i) * 0.9f); // slight wiggle
            
            int bSize = i % 2 == 0 ? 2 : 1;
            context.method_25294(bx, by, bx + bSize, by + bSize, bubbleCol);
        }
    }

    // ==========================================
    // 8. THE DATA, COMMAND & GENERAL TECH MONITOR
    // ==========================================
    private static void renderDataTelemetryStream(class_332 context, int x, int y, int width, int height, int color) {
        long time = System.currentTimeMillis() - startTime;

        // Full height bar graph frequency bars with parallel rising peak dots
        int barCol = (0xCC000000) | (color & 0x00FFFFFF);
        int peakCol = (0x88000000) | (color & 0x00FFFFFF);
        
        for (int i = 0; i < 6; i++) {
            int barX = x + 1 + i * 4;
            
            // Complex periodic heights
            float noiseWave = (float)Math.sin(time * 0.0018f + i * 1.3f) * 0.5f + 0.5f;
            // Bar height ranges over 1..6. Bars are 2 px wide every 4 px, so six bars span 22 px.
            int barH = 1 + (int)(noiseWave * 5.0f); // bounded 1 to 6 pixel height
            
            // Fill dynamic frequency bar
            context.method_25294(barX, y + 7 - barH, barX + 2, y + 7, barCol);
            
            // Sharp parallel peak dot
            int peakY = y + 6 - barH;
            // The peak dot is skipped when it would reach the top row, which happens when barH is
            // 6.
            if (peakY >= y + 1) {
                context.method_25294(barX, peakY, barX + 2, peakY + 1, peakCol);
            }
        }
    }

    // ==========================================
    // TECH UTILITIES & SCROLLBAR DRAGGER
    // ==========================================

    private static void renderScrollbar(class_332 context, int trackX, int targetY, int visibleHeight, float currentScroll, int maxScroll, int totalHeight, int z) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(0, 0, z + 5);

        // Starts 16 px down to clear the header strip. The height used for the thumb is floored at
        // 10 even when the drawn track is shorter.
        int trackY1 = targetY + 16; // Indent below HUD strip
        int trackY2 = targetY + visibleHeight - 4;
        int trackHeight = Math.max(10, trackY2 - trackY1);

        // 1. Draw tiny layout track background
        context.method_25294(trackX, trackY1, trackX + 1, trackY2, 0x44005577);

        // 2. Draw dynamic scroll thumb
        int thumbHeight = Math.max(8, (int)(((float)visibleHeight / totalHeight) * trackHeight));
        int thumbOffset = 0;
        // Guards the division when there is nothing to scroll.
        if (maxScroll > 0) {
            thumbOffset = (int)((currentScroll / maxScroll) * (trackHeight - thumbHeight));
        }
        int thumbY1 = trackY1 + thumbOffset;
        int thumbY2 = thumbY1 + thumbHeight;

        int accent = SciFiTooltipContext.getAccentColor();
        context.method_25294(trackX - 1, thumbY1, trackX + 2, thumbY2, 0xDD000000 | (accent & 0x00FFFFFF));

        matrices.method_22909();
    }

    /**
     * Each arm is 5 px long, and the brackets sit one pixel outside the box on every side.
     */
    private static void drawTechCorners(class_332 context, int x, int y, int w, int h, int color) {
        int len = 5;
        // Top Left
        context.method_25294(x - 1, y - 1, x + len, y, color);
        context.method_25294(x - 1, y - 1, x, y + len, color);
        // Top Right
        context.method_25294(x + w - len, y - 1, x + w + 1, y, color);
        context.method_25294(x + w, y - 1, x + w + 1, y + len, color);
        // Bottom Left
        context.method_25294(x - 1, y + h, x + len, y + h + 1, color);
        context.method_25294(x - 1, y + h - len, x, y + h + 1, color);
        // Bottom Right
        context.method_25294(x + w - len, y + h, x + w + 1, y + h + 1, color);
        context.method_25294(x + w, y + h - len, x + w + 1, y + h + 1, color);
    }
}
