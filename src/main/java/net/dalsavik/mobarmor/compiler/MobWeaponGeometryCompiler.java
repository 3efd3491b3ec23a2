/*
 * Turns a raw mob model geometry JSON into a small weapon model. It picks the bones that suit the
 * weapon type, gathers their cubes, moves them so the bounding-box centre sits at the origin, and
 * scales them toward a target size set per type. The output has one 'weapon' bone holding the
 * cubes and one empty bone whose name is an orientation tag. compileMobWeapon runs this flow,
 * selectBonesForType chooses the source bones, and the small helpers read and write 3-vectors and
 * names with defaults. Input with no geometry, no bones or an existing 'weapon' bone comes back as
 * an unchanged deep copy.
 */
package net.dalsavik.mobarmor.compiler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalsavik.mobarmor.item.MobWeaponType;

/**
 * MobWeaponGeometryCompiler compiles raw mob weapon geometry into a
 * geometry file with a single centred and scaled 'weapon' bone plus an
 * empty orientation marker bone.
 */
public final class MobWeaponGeometryCompiler {

    /**
     * Only static methods are used, so the class has no instances.
     */
    private MobWeaponGeometryCompiler() {}

    // Keywords to identify weapon bones
    private static final List<String> WEAPON_BONE_KEYWORDS = List.of(
        "sword", "greatsword", "lance", "spear", "staff", "wand", "focus",
        "axe", "hammer", "warhammer", "club", "mace", "flail", "scythe",
        "bow", "crossbow", "dagger", "halberd", "trident", "blade"
    );

    /**
     * Names are matched as lowercase substrings. In the generic path these words rule a bone out
     * before weapon keywords are checked, so a bone named "sword_buckler" is never picked as a
     * weapon.
     */
    private static final List<String> SHIELD_BONE_KEYWORDS = List.of(
        "shield", "bulwark", "buckler", "aegis"
    );

    /**
     * Compiles raw geometry from a weapon bone into a weapon geometry JSON.
     *
     * @param rawGeoRoot      Original raw geometry JSON
     * @param weaponType      Weapon type
     * @param modelIdentifier Output model identifier
     * @return Compiled JsonObject (minecraft:geometry format)
     */
    public static JsonObject compileMobWeapon(
        JsonObject rawGeoRoot,
        MobWeaponType weaponType,
        String modelIdentifier
    ) {
        // Only the first geometry entry is read; any later entries are dropped from the output.
        JsonArray geoArr = rawGeoRoot.getAsJsonArray("minecraft:geometry");
        if (geoArr == null || geoArr.isEmpty()) return rawGeoRoot.deepCopy();

        JsonObject srcGeo = geoArr.get(0).getAsJsonObject();
        JsonArray bonesArr = srcGeo.getAsJsonArray("bones");
        if (bonesArr == null) return rawGeoRoot.deepCopy();

        // Already compiled
        for (JsonElement el : bonesArr) {
            String n = getString(el.getAsJsonObject(), "name", "");
            // A bone already named exactly 'weapon' marks compiled output, so running the compiler
            // twice leaves the result unchanged.
            if (n.equals("weapon")) return rawGeoRoot.deepCopy();
        }

        // Collect all bones
        List<JsonObject> allBones = new ArrayList<>();
        for (JsonElement el : bonesArr) {
            // Bones are deep-copied so later cube edits do not touch the caller's JSON. Bones
            // without cubes are skipped here, so neither bone selection nor the rune search ever
            // sees them.
            JsonObject b = el.getAsJsonObject().deepCopy();
            JsonArray cubes = b.getAsJsonArray("cubes");
            if (cubes != null && !cubes.isEmpty()) allBones.add(b);
        }

        List<JsonObject> selectedBones = selectBonesForType(allBones, weaponType);
        // If no bone matches the type, for example a SHIELD model with no shield-named bone, the
        // first bone that has cubes is used instead.
        if (selectedBones.isEmpty() && !allBones.isEmpty()) {
            selectedBones.add(allBones.get(0));
        }

        // Collect cubes
        List<JsonObject> rawCubes = new ArrayList<>();
        // avgBoneX is the mean X centre of the selected cubes and is read only to choose the
        // shield side. If there are no cubes it stays 0, which picks the left tag.
        double avgBoneX = 0;
        int countX = 0;
        for (JsonObject b : selectedBones) {
            String bLow = getString(b, "name", "").toLowerCase(Locale.ROOT);
            JsonArray arr = b.getAsJsonArray("cubes");
            if (arr == null) continue;
            for (JsonElement el : arr) {
                JsonObject c = MobArmorGeometryCompiler.ensureFaceUv(el.getAsJsonObject());
                // The "arm" test also matches names such as "forearm_right", so every arm bone
                // loses its cube rotations.
                if (bLow.contains("lance") || bLow.contains("spear") || bLow.contains("arm") || bLow.contains("blade_")) {
                    c.remove("rotation");
                }
                double[] o = getVec3(c, "origin");
                double[] s = getVec3(c, "size");
                // For example, a cube with origin x -3 and size 2 adds its centre, -2.
                avgBoneX += o[0] + s[0] * 0.5;
                countX++;
                rawCubes.add(c);
            }
        }
        if (countX > 0) avgBoneX /= countX;

        // Bounding box
        double minX=Double.POSITIVE_INFINITY, minY=Double.POSITIVE_INFINITY, minZ=Double.POSITIVE_INFINITY;
        double maxX=Double.NEGATIVE_INFINITY, maxY=Double.NEGATIVE_INFINITY, maxZ=Double.NEGATIVE_INFINITY;
        // The box runs from origin to origin+size and ignores any cube rotation.
        for (JsonObject c : rawCubes) {
            double[] o = getVec3(c, "origin"), s = getVec3(c, "size");
            minX=Math.min(minX,o[0]); minY=Math.min(minY,o[1]); minZ=Math.min(minZ,o[2]);
            maxX=Math.max(maxX,o[0]+s[0]); maxY=Math.max(maxY,o[1]+s[1]); maxZ=Math.max(maxZ,o[2]+s[2]);
        }
        // Each span has a floor of 1 so the scale divisions stay finite. With no cubes the
        // infinite bounds subtract to -infinity, so every span becomes 1.
        double spanX = Math.max(maxX - minX, 1.0);
        double spanY = Math.max(maxY - minY, 1.0);
        double spanZ = Math.max(maxZ - minZ, 1.0);
        double maxSpan = Math.max(spanX, Math.max(spanY, spanZ));
        double cx = (minX+maxX)*0.5, cy = (minY+maxY)*0.5, cz = (minZ+maxZ)*0.5;

        // Target scale
        double targetSpan = switch (weaponType) {
            case SHIELD -> 22.0;
            case AXE, LANCE, GREATSWORD, WARHAMMER -> 25.0;
            case CLUB,   BLADE -> 20.0;
            case GAUNTLET, ARMBLADE -> 15.0;
        };
        // The scale is clamped to 0.42..1.85. A 50-unit longest span with target 25 gives 0.5,
        // while a 10-unit span would give 2.5 and is capped at 1.85.
        double scale = Math.min(Math.max(targetSpan / maxSpan, 0.42), 1.85);
        double scaleX = scale, scaleY = scale, scaleZ = scale;

        // Height is fitted to 15, and width and depth are clamped separately, so the scaling is
        // not uniform. Example: spans 4,12,4 give scaleY 1.25; the raw width of 5 is raised to 6.4
        // (scaleX 1.6) and the raw depth of 5 to 6.8 (scaleZ 1.7).
        if (weaponType.isGauntletStyle()) {
            scaleY = Math.min(Math.max(15.0 / spanY, 0.42), 1.45);
            double rawW = spanX * scaleY, rawD = spanZ * scaleY;
            double targetW = Math.min(Math.max(rawW, 6.4), 9.6);
            double targetD = Math.min(Math.max(rawD, 6.8), 11.5);
            scaleX = targetW / spanX; scaleZ = targetD / spanZ;
        }

        // Select orient tag
        String orientTag;
        if (weaponType == MobWeaponType.SHIELD) {
            // A shield thinner in X than in Z faces sideways, and the sign of the average X picks
            // the left or right tag.
            if (spanX < spanZ) orientTag = avgBoneX >= 0 ? "orient_shield_left" : "orient_shield_right";
            else orientTag = "orient_shield_front";
        } else if (weaponType.isGauntletStyle()) orientTag = "orient_gauntlet";
        else if (weaponType == MobWeaponType.CLUB)   orientTag = "orient_club";
        else if (spanZ > spanY * 1.15) {
            // Example: with spanY 10 and spanZ 12 (above 11.5) the tag is horizontal along Z. If
            // spanX is also 11 (above 10.5) it becomes the flat variant.
            orientTag = spanX > spanY * 1.05 ? "orient_horiz_z_flat" : "orient_horiz_z";
        } else orientTag = "orient_vert_y";

        // Apply scale and centering
        JsonArray outCubes = new JsonArray();
        for (JsonObject c : rawCubes) {
            JsonObject tc = c.deepCopy();
            double[] o = getVec3(tc, "origin"), s = getVec3(tc, "size");
            // Subtracting the centre before scaling puts the result around the origin. Pivots get
            // the same transform so rotations keep their relative centre.
            double nx=(o[0]-cx)*scaleX, ny=(o[1]-cy)*scaleY, nz=(o[2]-cz)*scaleZ;
            double nsx=s[0]*scaleX, nsy=s[1]*scaleY, nsz=s[2]*scaleZ;
            // round3 keeps three decimals, so 1.23456 is written as 1.235.
            setVec3(tc,"origin",round3(nx),round3(ny),round3(nz));
            setVec3(tc,"size",  round3(nsx),round3(nsy),round3(nsz));
            if (tc.has("pivot")) {
                double[] p = getVec3(tc,"pivot");
                setVec3(tc,"pivot",round3((p[0]-cx)*scaleX),round3((p[1]-cy)*scaleY),round3((p[2]-cz)*scaleZ));
            }
            outCubes.add(tc);
        }

        // Gauntlet: add knuckle guard + cuff bands
        if (weaponType == MobWeaponType.GAUNTLET && outCubes.size() == 1) {
            JsonObject baseCube = outCubes.get(0).getAsJsonObject();
            double[] bo = getVec3(baseCube,"origin"), bs = getVec3(baseCube,"size");
            JsonObject knuckle = baseCube.deepCopy();
            // The knuckle guard is 1.4 wider and deeper than the base, 38% of its height, and
            // starts 0.35 below the base's bottom.
            double kw = bs[0]+1.4, kh = bs[1]*0.38, kd = bs[2]+1.4;
            setVec3(knuckle,"origin",round3(-kw*0.5),round3(bo[1]-0.35),round3(-kd*0.5));
            setVec3(knuckle,"size",  round3(kw),round3(kh),round3(kd));
            outCubes.add(knuckle);
            JsonObject cuff = baseCube.deepCopy();
            double cw=bs[0]+0.9, ch=bs[1]*0.24, cd=bs[2]+0.9;
            // The cuff is 0.9 wider and deeper than the base, 24% of its height, and sits 62% of
            // the way up the base.
            setVec3(cuff,"origin",round3(-cw*0.5),round3(bo[1]+bs[1]*0.62),round3(-cd*0.5));
            setVec3(cuff,"size",  round3(cw),round3(ch),round3(cd));
            outCubes.add(cuff);
            // Gem rune
            for (JsonObject b : allBones) {
                String bName = getString(b,"name","").toLowerCase(Locale.ROOT);
                if (bName.contains("rune")||bName.contains("shard")||bName.contains("crystal")) {
                    JsonArray rCubes = b.getAsJsonArray("cubes");
                    if (rCubes != null && !rCubes.isEmpty()) {
                        JsonObject rc = MobArmorGeometryCompiler.ensureFaceUv(rCubes.get(0).getAsJsonObject());
                        rc.remove("rotation");
                        setVec3(rc,"origin",round3(-1.8),round3(-2.2),round3(-kd*0.5-1.2));
                        setVec3(rc,"size",3.6,5.2,1.8);
                        outCubes.add(rc);
                        break;
                    }
                }
            }
        }

        // This runs after every extra cube is added, so the knuckle, cuff and rune cubes are
        // handled as well.
        MobArmorGeometryCompiler.deconflictBoneCubes(outCubes);

        // Build output geometry JSON
        JsonArray outBones = new JsonArray();
        JsonObject weaponBone = new JsonObject();
        weaponBone.addProperty("name","weapon");
        setVec3(weaponBone,"pivot",0,0,0);
        weaponBone.add("cubes", outCubes);
        outBones.add(weaponBone);

        // The marker bone has no cubes; its name alone carries the chosen orientation tag.
        JsonObject markerBone = new JsonObject();
        markerBone.addProperty("name", orientTag);
        setVec3(markerBone,"pivot",0,0,0);
        markerBone.add("cubes", new JsonArray());
        outBones.add(markerBone);

        JsonObject outRoot = new JsonObject();
        outRoot.addProperty("format_version","1.12.0");
        JsonArray outGeoArr = new JsonArray();
        JsonObject outGeo = new JsonObject();
        // The other description fields are kept from the source; only the identifier is replaced.
        JsonObject desc = srcGeo.getAsJsonObject("description").deepCopy();
        desc.addProperty("identifier", modelIdentifier);
        outGeo.add("description", desc);
        outGeo.add("bones", outBones);
        outGeoArr.add(outGeo);
        outRoot.add("minecraft:geometry", outGeoArr);
        return outRoot;
    }

    /**
     * Returns the source bones for a type, or an empty list, which the caller answers with its
     * first-bone fallback.
     */
    private static List<JsonObject> selectBonesForType(
        List<JsonObject> allBones,
        MobWeaponType weaponType
    ) {
        List<JsonObject> result = new ArrayList<>();

        if (weaponType == MobWeaponType.SHIELD) {
            for (JsonObject b : allBones) {
                String low = getString(b,"name","").toLowerCase(Locale.ROOT);
                if (SHIELD_BONE_KEYWORDS.stream().anyMatch(low::contains)) result.add(b);
            }
            return result;
        }

        // Only these exact names count. If none is present, ARMBLADE falls through to the forearm
        // search below.
        if (weaponType == MobWeaponType.ARMBLADE) {
            for (JsonObject b : allBones) {
                String low = getString(b,"name","").toLowerCase(Locale.ROOT);
                if (low.equals("arm_right")||low.equals("forearm_right")||low.equals("blade_right")) result.add(b);
            }
            if (!result.isEmpty()) return result;
        }

        if (weaponType == MobWeaponType.GAUNTLET || weaponType == MobWeaponType.ARMBLADE) {
            List<JsonObject> forearms = allBones.stream()
                .filter(b -> getString(b,"name","").toLowerCase(Locale.ROOT).contains("forearm"))
                .toList();
            if (!forearms.isEmpty()) {
                // The forearm with the most cubes wins. On a tie a name containing "right" takes
                // over, so forearm_left and forearm_right with 3 cubes each resolve to
                // forearm_right.
                JsonObject bestForearm = forearms.get(0); int bestCount = bestForearm.getAsJsonArray("cubes").size();
                for (JsonObject fb : forearms) {
                    int cnt = fb.getAsJsonArray("cubes").size();
                    String n = getString(fb,"name","").toLowerCase(Locale.ROOT);
                    if (cnt > bestCount || (cnt==bestCount && n.contains("right"))) { bestForearm=fb; bestCount=cnt; }
                }
                result.add(bestForearm); return result;
            }
            // With no forearm bone, the first bone named exactly right_arm or arm_right is taken,
            // if one exists.
            for (JsonObject b : allBones) {
                String low = getString(b,"name","").toLowerCase(Locale.ROOT);
                if (low.equals("right_arm") || low.equals("arm_right")) { result.add(b); break; }
            }
            return result;
        }

        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject b : allBones) {
            String low = getString(b,"name","").toLowerCase(Locale.ROOT);
            if (SHIELD_BONE_KEYWORDS.stream().anyMatch(low::contains)) continue;
            if (WEAPON_BONE_KEYWORDS.stream().anyMatch(low::contains)) candidates.add(b);
        }
        if (!candidates.isEmpty()) {
            // A bone named exactly blade_1, in any case, takes priority over every other
            // candidate.
            for (JsonObject c : candidates) if (getString(c,"name","").equalsIgnoreCase("blade_1")) return List.of(c);
            List<JsonObject> rightCandidates = candidates.stream()
                .filter(c -> { String n=getString(c,"name","").toLowerCase(Locale.ROOT); return n.contains("right")||!n.contains("left"); })
                .toList();
            if (!rightCandidates.isEmpty()) return List.of(rightCandidates.get(0));
            return List.of(candidates.get(0));
        }
        // A model with no weapon-named bone is searched again with the gauntlet rules, that is
        // forearms and then the right arm.
        return selectBonesForType(allBones, MobWeaponType.GAUNTLET);
    }

    private static double[] getVec3(JsonObject obj, String key) {
        JsonArray arr = obj.getAsJsonArray(key);
        // A missing or short array reads as zeros, so such a cube sits at the origin with no size.
        if (arr == null || arr.size() < 3) return new double[]{0,0,0};
        return new double[]{arr.get(0).getAsDouble(), arr.get(1).getAsDouble(), arr.get(2).getAsDouble()};
    }
    private static void setVec3(JsonObject obj, String key, double x, double y, double z) {
        JsonArray arr = new JsonArray(); arr.add(x); arr.add(y); arr.add(z);
        obj.add(key, arr);
    }
    private static String getString(JsonObject obj, String key, String def) {
        // A missing key or a non-primitive value, such as an object or array, returns the default.
        return obj.has(key) && obj.get(key).isJsonPrimitive() ? obj.get(key).getAsString() : def;
    }
    private static double round3(double val) {
        return Math.round(val * 1000.0) / 1000.0;
    }
}
