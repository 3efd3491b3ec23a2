/*
 * Turns text drawings into CardStructureData. createPreset picks the drawing for one of the five
 * built-in types and hands it to fromLayers. fromLayers sizes the structure from the drawing, sets
 * its label and anchor, and fills cells through blockFor. Because fromLayers is package-visible,
 * the registry builds its other presets from drawings the same way. Every call returns a new
 * instance.
 */
package net.dalsavik.ancientcards.structure;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

/**
 * The built-in 5x5x5 structures of the instant structure cards. A structure is drawn as five
 * layers from the ground up; each layer is five rows (z = 0..4) of five cells (x = 0..4), rows
 * separated by spaces, with one character per block (see {@link #blockFor(char)}; '.' is air).
 */
public class InstantStructurePresets {

    /**
     * The five structures that have their own card item; displayName also becomes the structure
     * label.
     */
    public enum PresetType {
        OUTPOST("Survival Outpost"),
        BUNKER("Stone Bunker"),
        FORGE("Blacksmith Forge"),
        VAULT("Treasure Vault"),
        WATCHTOWER("Watchtower");

        public final String displayName;

        PresetType(String displayName) {
            this.displayName = displayName;
        }
    }

    public static CardStructureData createPreset(PresetType type) {
        // The switch expression covers every constant, so adding a type without a drawing does not
        // compile.
        return switch (type) {
            // Second layer, row "P.B.P": the 'B' at index 2 of row 1 puts a crafting table at
            // local (2, 1, 1).
            case OUTPOST -> fromLayers(type.displayName,
                    "LPPPL PPPPP PPPPP PPPPP LPPPL",
                    "LPPPL P.B.P P...P PF.HP LP.PL",
                    "LPGPL P...P G.T.G P...P LP.PL",
                    "LPPPL P...P P...P P...P LPPPL",
                    "PPPPP PPPPP PPPPP PPPPP PPPPP");
            case BUNKER -> fromLayers(type.displayName,
                    "SSSSS SSSSS SSSSS SSSSS SSSSS",
                    "CCCCC C.H.C C...C C...C CC.CC",
                    "CICIC C...C I.T.I C...C CC.CC",
                    "CCCCC C...C C...C C...C CCCCC",
                    "SSSSS SSSSS SSSSS SSSSS SSSSS");
            case FORGE -> fromLayers(type.displayName,
                    "hhhhh hhhhh hhhhh hhhhh hhhhh",
                    "L...L .F.A. ..c.. .B.H. L...L",
                    "L...L ..... ..... ..... L...L",
                    "L...L ..... ..... ..... L...L",
                    "CCCCC CCCCC CCCCC CCCCC CCCCC");
            case VAULT -> fromLayers(type.displayName,
                    "OOOOO OOOOO OOgOO OOOOO OOOOO",
                    "OOOOO OH.HO O.n.O O...O OO.OO",
                    "OOOOO O...O O...O O...O OO.OO",
                    "OOOOO O...O O...O O...O OOOOO",
                    "OOOOO OOOOO OOOOO OOOOO OOOOO");
            // Layers are still listed bottom first, so the log corners fill y 0 to 2, the plank
            // platform sits at y 3 and the torches at y 4.
            case WATCHTOWER -> fromLayers(type.displayName,
                    "L...L .CCC. .CCC. .CCC. L...L",
                    "L...L .CCC. .CCC. .CCC. L...L",
                    "L...L .CCC. .CCC. .CCC. L...L",
                    "PPPPP PPPPP PPPPP PPPPP PPPPP",
                    "T...T ..... ..H.. ..... T...T");
        };
    }

    /**
     * Builds a structure from layer drawings; the number of layers and of rows and cells per
     * layer give its size. Unknown characters are air.
     */
    static CardStructureData fromLayers(String label, String... layers) {
        String[][] rows = new String[layers.length][];
        int sizeZ = 0;
        int sizeX = 0;
        for (int y = 0; y < layers.length; y++) {
            // Trimming first avoids an empty leading row; runs of spaces count as one separator.
            rows[y] = layers[y].trim().split(" +");
            // Sizes are the largest counts found, so shorter rows or layers leave air at their far
            // end.
            sizeZ = Math.max(sizeZ, rows[y].length);
            for (String row : rows[y]) sizeX = Math.max(sizeX, row.length());
        }
        // The flower meadow's two layers of five five-cell rows give a 5 x 2 x 5 structure.
        CardStructureData data = new CardStructureData(sizeX, layers.length, sizeZ);
        data.setLabel(label);
        // The anchor is the bottom centre cell, (2, 0, 2) for a 5-wide drawing; with an even width
        // the higher of the two middle cells is taken.
        data.setAnchor(sizeX / 2, 0, sizeZ / 2);
        for (int y = 0; y < rows.length; y++) {
            for (int z = 0; z < rows[y].length; z++) {
                String row = rows[y][z];
                for (int x = 0; x < row.length(); x++) {
                    class_2248 block = blockFor(row.charAt(x));
                    // Characters without a block, '.' included, are skipped, which leaves the cell
                    // as air.
                    if (block != null) data.setBlockState(x, y, z, block.method_9564());
                }
            }
        }
        return data;
    }

    private static class_2248 blockFor(char c) {
        return switch (c) {
            case 'C' -> class_2246.field_10445; // cobblestone
            case 'M' -> class_2246.field_9989;  // mossy cobblestone
            case 'S' -> class_2246.field_10056; // stone bricks
            case 'h' -> class_2246.field_10360; // smooth stone
            case 'P' -> class_2246.field_10161; // oak planks
            case 'L' -> class_2246.field_10431; // oak log
            case 'e' -> class_2246.field_10503; // oak leaves
            case 'G' -> class_2246.field_10033; // glass
            case 'I' -> class_2246.field_10576; // iron bars
            case 'O' -> class_2246.field_10540; // obsidian
            case 'T' -> class_2246.field_10336; // torch
            case 'n' -> class_2246.field_16541; // lantern
            case 'c' -> class_2246.field_17350; // campfire
            case 'F' -> class_2246.field_10181; // furnace
            case 'A' -> class_2246.field_10535; // anvil
            case 'B' -> class_2246.field_9980;  // crafting table
            case 'H' -> class_2246.field_10034; // chest
            case 'k' -> class_2246.field_10504; // bookshelf
            case 't' -> class_2246.field_22422; // target
            case 'W' -> class_2246.field_10382; // water
            case 'r' -> class_2246.field_10219; // grass block
            case 'd' -> class_2246.field_10566; // dirt
            case 's' -> class_2246.field_10102; // sand
            case 'f' -> class_2246.field_10182; // dandelion
            case 'p' -> class_2246.field_10449; // poppy
            case 'y' -> class_2246.field_10359; // hay bale
            case 'm' -> class_2246.field_10030; // slime block
            case 'g' -> class_2246.field_10205; // gold block
            // Unknown characters give null rather than an air block, so fromLayers skips them.
            default -> null;
        };
    }
}
