/*
 * Converts a mob model's geometry JSON into armor geometry. Each bone that has cubes is sorted
 * into one of nine armor regions by its own name and the names of its parent chain. Regions that
 * are empty get cubes sliced or mirrored from neighbouring regions, and each region is then
 * rescaled and recentred onto a fixed armor bone. Every builder picks a reference cube, derives
 * scale factors from fixed target sizes times a multiplier from MobArmorScaleConfig, maps all
 * cubes through transformCube, and separates nearly coincident faces within the bone.
 * deconflictAcrossBones finally pushes apart overlapping cubes of different bones, and main
 * applies all of this to each .geo.json file in a directory.
 */
package net.dalsavik.mobarmor.compiler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public final class MobArmorGeometryCompiler {
  /**
   * Substrings matched against the lower-cased name of a bone whose limb chain looks like an arm;
   * a match drops that bone from every region.
   */
  private static final List<String> WEAPON_KEYWORDS = List.of(new String[] {
      "sword", "greatsword", "lance", "spear", "staff", "wand", "focus", "axe", "hammer", "warhammer", "club", "mace",
      "flail", "scythe", "shield", "bow", "crossbow", "dagger", "blade", "halberd", "trident", "floating_skull" });
  /**
   * Exact lower-cased names at which getLimbChain stops climbing, so limb tests only see bones
   * below the torso.
   */
  private static final Set<String> TORSO_ROOT_NAMES = Set.of(new String[] {
      "root", "body", "chest", "torso", "spine", "spine_lower", "spine_upper", "waist", "pelvis", "hips", "hip" });

  /**
   * Holds only static methods and is never instantiated.
   */
  private MobArmorGeometryCompiler() {
  }

  /**
   * Sorts the mob's bones into armor regions and rebuilds them as armor-slot bones.
   * Geometry that already contains armor bones is returned as a copy.
   */
  public static JsonObject compileMobToArmor(JsonObject rawGeoRoot, String armorIdentifier) {
    // Only the first entry of the geometry array is converted. On every early return the caller
    // gets a deep copy, never the input tree itself.
    JsonArray geoArr = rawGeoRoot.getAsJsonArray("minecraft:geometry");
    if (geoArr == null || geoArr.isEmpty())
      return rawGeoRoot.deepCopy();
    JsonObject srcGeo = geoArr.get(0).getAsJsonObject();
    JsonArray bonesArr = srcGeo.getAsJsonArray("bones");
    if (bonesArr == null)
      return rawGeoRoot.deepCopy();
    // Exact, case-sensitive match: geometry that already has an armorHead or armorBody bone is
    // passed through unchanged.
    for (JsonElement el : bonesArr) {
      String n = getString(el.getAsJsonObject(), "name", "");
      if (n.equals("armorHead") || n.equals("armorBody"))
        return rawGeoRoot.deepCopy();
    }
    // Bones are deep-copied so later edits never reach the input. With duplicate names, the map
    // keeps the last bone, so parent lookups resolve to it, while the list keeps every bone.
    Map<String, JsonObject> boneMap = new LinkedHashMap<>();
    List<JsonObject> bonesList = new ArrayList<>();
    for (JsonElement el : bonesArr) {
      JsonObject b = el.getAsJsonObject().deepCopy();
      bonesList.add(b);
      boneMap.put(getString(b, "name", ""), b);
    }
    // Decides below whether a bone named waist or belt counts as body or waist.
    boolean hasPelvis = bonesList.stream().anyMatch(b -> {
      String n = getString(b, "name", "").toLowerCase(Locale.ROOT);
      return (n.equals("pelvis") || n.equals("hips") || n.equals("hip"));
    });
    // All nine lists are created up front, so regions.get never returns null later on.
    Map<String, List<JsonObject>> regions = new LinkedHashMap<>();
    for (String key : List.of("HEAD", "BODY", "WAIST", "LEFT_ARM", "RIGHT_ARM", "LEFT_LEG", "RIGHT_LEG", "LEFT_BOOT",
        "RIGHT_BOOT"))
      regions.put(key, new ArrayList<>());
    // Tests run in a fixed order: weapon skip, head, arm, leg, waist names, waist or belt, then
    // body. The first test that matches wins, so each bone lands in at most one region. Bones
    // without cubes are skipped but stay in boneMap for chain lookups.
    for (JsonObject b : bonesList) {
      String bname = getString(b, "name", "");
      String low = bname.toLowerCase(Locale.ROOT);
      JsonArray cubes = b.getAsJsonArray("cubes");
      if (cubes == null || cubes.isEmpty())
        continue;
      List<String> fullChain = getFullChain(bname, boneMap);
      List<String> limbChain = getLimbChain(bname, boneMap);
      // This is a substring test, so "arm" also matches names such as "forearm".
      boolean inArm = limbChain.stream()
          .anyMatch(c -> (c.contains("arm") || c.contains("shoulder") || c.contains("hand") || c.contains("gauntlet")));
      // held weapons are not part of the armor
      if (inArm && WEAPON_KEYWORDS.stream().anyMatch(low.replace("elbow", "")::contains))
        continue;
      // Uses the full chain, including torso ancestors. Any bone below a head-like bone goes to
      // HEAD, and because this runs before the arm and leg tests, such a bone is never treated as
      // a limb.
      boolean inHeadChain = fullChain.stream()
          .anyMatch(c -> (c.equals("head") || c.equals("skull") || c.equals("cranium") || c.equals("helm")
              || c.startsWith("head_")));
      // Tested on the bone's own name only. It is vetoed when any chain name contains
      // "blade_halo", which would otherwise match "halo".
      boolean headKeyword = (containsAny(low, new String[] { "head", "skull", "jaw", "snout", "horn", "antler",
          "crown", "halo", "hood", "visor", "crest", "beak", "mandible" })
          && fullChain.stream().noneMatch(c -> c.contains("blade_halo")));
      if (inHeadChain || headKeyword) {
        regions.get("HEAD").add(b);
        continue;
      }
      // Names containing the listed tokens are routed to the arm regions even when their chain has
      // no arm-like name.
      if (inArm || containsAny(low, new String[] { "leg_fl", "paw_fl", "leg_fr", "paw_fr", "fin_left", "fin_right",
          "fin_pectoral" })) {
        // When both sides match, left wins. When neither matches, the side follows the mean cube
        // centre: centres at x=3 and x=-1 average 1, giving left, and an average of exactly 0 also
        // counts as left.
        boolean isLeft = limbChain.stream().anyMatch(MobArmorGeometryCompiler::isLeftName);
        boolean isRight = limbChain.stream().anyMatch(MobArmorGeometryCompiler::isRightName);
        if (!isLeft && !isRight)
          isLeft = (averageCubeX(cubes) >= 0.0D);
        regions.get(isLeft ? "LEFT_ARM" : "RIGHT_ARM").add(b);
        continue;
      }
      boolean inLeg = limbChain.stream()
          .anyMatch(c -> containsAny(c, new String[] { "leg", "thigh", "shin", "knee", "foot", "boot", "calf", "paw_b" }));
      if (inLeg) {
        boolean isLeft = limbChain.stream().anyMatch(MobArmorGeometryCompiler::isLeftName);
        boolean isRight = limbChain.stream().anyMatch(MobArmorGeometryCompiler::isRightName);
        if (!isLeft && !isRight)
          isLeft = (averageCubeX(cubes) >= 0.0D);
        // The whole bone goes to the boot region if any name in its limb chain has a lower-leg
        // token; otherwise the whole bone goes to the leg region.
        boolean isLower = limbChain.stream()
            .anyMatch(c -> containsAny(c, new String[] { "shin", "knee", "calf", "foot", "boot", "paw_b", "hoof",
                "lower_leg" }));
        if (isLower) {
          regions.get(isLeft ? "LEFT_BOOT" : "RIGHT_BOOT").add(b);
        } else {
          regions.get(isLeft ? "LEFT_LEG" : "RIGHT_LEG").add(b);
        }
        continue;
      }
      // Exact names or the "skirt_" prefix; these checks only run for bones that were not classed
      // as head, arm or leg.
      if (low.equals("pelvis") || low.equals("hips") || low.equals("hip") || low.equals("robe_lower")
          || low.startsWith("skirt_")) {
        regions.get("WAIST").add(b);
        continue;
      }
      // When a pelvis, hips or hip bone exists, a waist or belt bone joins the body; otherwise it
      // becomes the waist.
      if (low.equals("waist") || low.equals("belt")) {
        if (hasPelvis) {
          regions.get("BODY").add(b);
        } else {
          regions.get("WAIST").add(b);
        }
      } else {
        regions.get("BODY").add(b);
      }
    }
    // These fix-ups must run before the builders because they add bones to the region lists. The
    // body is only sliced when no waist bone was found.
    mirrorMissingForearm(regions.get("LEFT_ARM"), regions.get("RIGHT_ARM"));
    sliceLegIfBootsEmpty(regions, "LEFT_LEG", "LEFT_BOOT");
    sliceLegIfBootsEmpty(regions, "RIGHT_LEG", "RIGHT_BOOT");
    if (regions.get("WAIST").isEmpty() && !regions.get("BODY").isEmpty())
      sliceBodyBottomIntoWaist(regions.get("BODY"), regions.get("WAIST"));
    // Builders append in this fixed order and skip regions without cubes, so the output can hold
    // fewer than nine bones. The order also sets which bone is b1 and which is b2 in
    // deconflictAcrossBones.
    JsonArray outBones = new JsonArray();
    buildHeadBone(regions.get("HEAD"), outBones);
    buildBodyBone(regions.get("BODY"), outBones);
    // targetX places the arm shaft's centre at ±6, while the bone's pivot sits at ±5.
    buildArmBone(regions.get("LEFT_ARM"), "armorLeftArm", 6.0D, 5.0D, outBones);
    buildArmBone(regions.get("RIGHT_ARM"), "armorRightArm", -6.0D, -5.0D, outBones);
    buildWaistBone(regions.get("WAIST"), outBones);
    buildLegBone(regions.get("LEFT_LEG"), "armorLeftLeg", 2.0D, outBones);
    buildLegBone(regions.get("RIGHT_LEG"), "armorRightLeg", -2.0D, outBones);
    buildBootBone(regions.get("LEFT_BOOT"), "armorLeftBoot", 2.0D, outBones);
    buildBootBone(regions.get("RIGHT_BOOT"), "armorRightBoot", -2.0D, outBones);
    // Runs after every bone exists and edits their cubes in place.
    deconflictAcrossBones(outBones);
    JsonObject outRoot = new JsonObject();
    outRoot.addProperty("format_version", "1.12.0");
    JsonArray outGeoArr = new JsonArray();
    JsonObject outGeo = new JsonObject();
    // Only the description is carried over, with its identifier replaced; every other field of the
    // source geometry is dropped.
    JsonObject desc = srcGeo.getAsJsonObject("description").deepCopy();
    desc.addProperty("identifier", armorIdentifier);
    outGeo.add("description", desc);
    outGeo.add("bones", outBones);
    outGeoArr.add(outGeo);
    outRoot.add("minecraft:geometry", outGeoArr);
    return outRoot;
  }

  /**
   * The cranium is the largest-volume cube among bones named exactly head, skull, cranium or helm,
   * or among all head bones if none has such a name. Its box, extended down toward any jaw,
   * becomes the reference for one uniform scale. That scale is applied to every head cube, with
   * the reference's bottom centre mapped to (0, 23.6, 0).
   */
  private static void buildHeadBone(List<JsonObject> headBones, JsonArray outBones) {
    List<JsonObject> allCubes = collectCubes(headBones);
    if (allCubes.isEmpty())
      return;
    List<JsonObject> primaryHeadBones = headBones.stream().filter(b -> {
      String n = getString(b, "name", "").toLowerCase(Locale.ROOT);
      return (n.equals("head") || n.equals("skull") || n.equals("cranium") || n.equals("helm"));
    }).toList();
    List<JsonObject> craniumCandidates = collectCubes(primaryHeadBones.isEmpty() ? headBones : primaryHeadBones);
    JsonObject cranium = maxByVolume(craniumCandidates);
    double[] cOrigin = getVec3(cranium, "origin");
    double[] cSize = getVec3(cranium, "size");
    double jawMinY = cOrigin[1];
    for (JsonObject b : headBones) {
      if (getString(b, "name", "").toLowerCase(Locale.ROOT).contains("jaw"))
        for (JsonObject jc : collectCubes(List.of(b)))
          jawMinY = Math.min(jawMinY, getVec3(jc, "origin")[1]);
    }
    double refMinY = Math.min(cOrigin[1], Math.max(jawMinY, cOrigin[1] - 2.5D));
    double refMaxY = cOrigin[1] + cSize[1];
    // A floor of 4 on each dimension keeps a tiny cranium from producing a huge scale.
    double refW = Math.max(cSize[0], 4.0D);
    double refH = Math.max(refMaxY - refMinY, 4.0D);
    double refD = Math.max(cSize[2], 4.0D);
    double refCx = cOrigin[0] + cSize[0] * 0.5D;
    double refCz = cOrigin[2] + cSize[2] * 0.5D;
    // Taking the largest ratio makes every reference dimension reach at least its target. For an
    // 8×8×8 cranium with no jaw, the ratios are 1.1875, 1.125 and 1.1875, so the scale is 1.1875
    // times the head multiplier.
    double sHead = Math.max(9.5D / refW, Math.max(9.0D / refH, 9.5D / refD)) * MobArmorScaleConfig.getHeadScale();
    JsonArray outCubes = new JsonArray();
    for (JsonObject c : allCubes)
      outCubes.add(transformCube(c, new double[] { refCx, refMinY, refCz }, new double[] { 0.0D, 23.6D, 0.0D },
          new double[] { sHead, sHead, sHead }));
    deconflictBoneCubes(outCubes);
    outBones.add(makeBone("armorHead", new double[] { 0.0D, 24.0D, 0.0D }, outCubes));
  }

  /**
   * The reference is the largest core cube, named body, chest, torso, spine, spine_lower or waist,
   * falling back to all body bones. Width, height and depth are scaled separately toward 9.6,
   * 12.05 and 5.4 times the body multiplier. The reference's top centre maps to (0, 24.2, 0), so
   * cubes hang downward from there.
   */
  private static void buildBodyBone(List<JsonObject> bodyBones, JsonArray outBones) {
    if (bodyBones.isEmpty())
      return;
    List<JsonObject> coreBones = bodyBones.stream().filter(b -> {
      String n = getString(b, "name", "").toLowerCase(Locale.ROOT);
      return (n.equals("body") || n.equals("chest") || n.equals("torso") || n.equals("spine")
          || n.equals("spine_lower") || n.equals("waist"));
    }).toList();
    if (coreBones.isEmpty())
      coreBones = bodyBones;
    List<JsonObject> coreCubes = collectCubes(coreBones);
    if (coreCubes.isEmpty())
      return;
    // collectCubes returns the bones' own objects, so the identity checks against mainChest and
    // bMain below are valid.
    JsonObject mainChest = maxByVolume(coreCubes);
    double[] mcOrigin = getVec3(mainChest, "origin");
    double[] mcSize = getVec3(mainChest, "size");
    double chestTop = mcOrigin[1] + mcSize[1];
    double refMinY = Double.POSITIVE_INFINITY;
    double refMaxY = Double.NEGATIVE_INFINITY;
    for (JsonObject c : coreCubes) {
      double[] o = getVec3(c, "origin");
      double[] s = getVec3(c, "size");
      refMinY = Math.min(refMinY, o[1]);
      // Core cube tops are capped at 1.5 above the chest top: with a chest top of 20, a cube
      // reaching 23 counts as 21.5.
      refMaxY = Math.max(refMaxY, Math.min(o[1] + s[1], chestTop + 1.5D));
    }
    double refH = Math.max(refMaxY - refMinY, 6.0D);
    double refW = Math.max(mcSize[0], 6.0D);
    double refD = Math.max(mcSize[2], 4.0D);
    double refCx = mcOrigin[0] + mcSize[0] * 0.5D;
    double refCz = mcOrigin[2] + mcSize[2] * 0.5D;
    double mult = MobArmorScaleConfig.getBodyScale();
    double sy = 12.05D / refH * mult;
    double sx = 9.6D / refW * mult;
    double sz = 5.4D / refD * mult;
    JsonArray outCubes = new JsonArray();
    // All body bones are mapped with the core reference, including those that are not core bones.
    for (JsonObject b : bodyBones) {
      String bLow = getString(b, "name", "").toLowerCase(Locale.ROOT);
      List<JsonObject> bCubes = collectCubes(List.of(b));
      if (bCubes.isEmpty())
        continue;
      JsonObject bMain = maxByVolume(bCubes);
      List<JsonObject> transformedBoneCubes = new ArrayList<>();
      JsonObject transformedMain = null;
      for (JsonObject c : bCubes) {
        // small cubes hidden inside the main chest cube are dropped
        if (c == mainChest || c == bMain || !isInternalCoreCube(c, mcOrigin, mcSize)) {
          JsonObject tc = transformCube(c, new double[] { refCx, refMaxY, refCz },
              new double[] { 0.0D, 24.2D, 0.0D }, new double[] { sx, sy, sz });
          if (c == bMain)
            transformedMain = tc;
          transformedBoneCubes.add(tc);
        }
      }
      // A spine bone's main cube is widened to at least 8.85 by 4.85, times the multiplier, around
      // x=0, z=0.
      if (bLow.contains("spine") && transformedMain != null)
        expandBoneWithDetails(transformedMain, transformedBoneCubes, 0.0D, 0.0D, 8.85D * mult, 4.85D * mult);
      for (JsonObject tc : transformedBoneCubes) {
        double[] o = getVec3(tc, "origin");
        double[] s = getVec3(tc, "size");
        // keep the body from reaching below the waist line
        if (o[1] < 12.15D && o[1] + s[1] > 12.6D) {
          double trim = 12.15D - o[1];
          setVec3(tc, "origin", o[0], round3(12.15D), o[2]);
          setVec3(tc, "size", s[0], round3(s[1] - trim), s[2]);
        }
        outCubes.add(tc);
      }
    }
    deconflictBoneCubes(outCubes);
    outBones.add(makeBone("armorBody", new double[] { 0.0D, 24.0D, 0.0D }, outCubes));
  }

  /**
   * True only when the cube is narrower than 65% of the main chest on both X and Z, its centre
   * lies at least 0.5 inside the chest's X range and within 0.5 of its Y range, and its Z extent
   * fits within the chest's depth with a 0.1 tolerance while its centre stays 0.3 inside.
   */
  private static boolean isInternalCoreCube(JsonObject c, double[] mcOrigin, double[] mcSize) {
    double[] o = getVec3(c, "origin");
    double[] s = getVec3(c, "size");
    if (s[0] >= mcSize[0] * 0.65D || s[2] >= mcSize[2] * 0.65D)
      return false;
    double cx = o[0] + s[0] * 0.5D;
    double cy = o[1] + s[1] * 0.5D;
    double cz = o[2] + s[2] * 0.5D;
    boolean insideX = (cx > mcOrigin[0] + 0.5D && cx < mcOrigin[0] + mcSize[0] - 0.5D);
    boolean insideY = (cy > mcOrigin[1] - 0.5D && cy < mcOrigin[1] + mcSize[1] + 0.5D);
    boolean insideZ = (o[2] >= mcOrigin[2] - 0.1D && o[2] + s[2] <= mcOrigin[2] + mcSize[2] + 0.1D
        && cz > mcOrigin[2] + 0.3D && cz < mcOrigin[2] + mcSize[2] - 0.3D);
    return (insideX && insideY && insideZ);
  }

  /**
   * The reference bone is the first whose name contains "arm" but not "forearm", or else the first
   * arm bone; its tallest cube is the shaft. Every bone is shifted onto the shaft's Z centre, and
   * forearms are shifted onto its X centre too. The shaft top is then mapped to (targetX, 24.5, 0)
   * with height scaled toward 12.6.
   */
  private static void buildArmBone(List<JsonObject> armBones, String boneName, double targetX, double pivotX,
      JsonArray outBones) {
    if (armBones.isEmpty())
      return;
    List<JsonObject> upperBones = armBones.stream().filter(b -> {
      String n = getString(b, "name", "").toLowerCase(Locale.ROOT);
      return (n.contains("arm") && !n.contains("forearm"));
    }).toList();
    JsonObject refBone = upperBones.isEmpty() ? armBones.get(0) : upperBones.get(0);
    List<JsonObject> refCubes = collectCubes(List.of(refBone));
    if (refCubes.isEmpty())
      return;
    JsonObject refShaft = maxByShaftScore(refCubes);
    double[] shaftCenter = cubeCenter(refShaft);
    double armCx = shaftCenter[0];
    double armCz = shaftCenter[2];
    // Pairs each bone's shifted cubes with its shifted main cube so the main cube can still be
    // found after transformation.
    record AlignedGroup(String boneLow, JsonObject mainCube, List<JsonObject> allCubes) {
    }
    List<AlignedGroup> groups = new ArrayList<>();
    // align every arm bone onto the upper arm's shaft axis
    for (JsonObject b : armBones) {
      String bLow = getString(b, "name", "").toLowerCase(Locale.ROOT);
      List<JsonObject> bCubes = collectCubes(List.of(b));
      if (bCubes.isEmpty())
        continue;
      JsonObject bMain = maxByShaftScore(bCubes);
      double[] bCenter = cubeCenter(bMain);
      // For example, a shaft centred at x=5 and a forearm main cube centred at 6.5 give dx = -1.5;
      // other bones keep their X.
      double dx = bLow.contains("forearm") ? (armCx - bCenter[0]) : 0.0D;
      double dz = armCz - bCenter[2];
      List<JsonObject> shiftedCubes = new ArrayList<>();
      JsonObject shiftedMain = null;
      for (JsonObject c : bCubes) {
        // ensureFaceUv returns a copy, so the region's cubes are not changed. Rotation is removed
        // unless the bone's name contains shoulder or pauldron.
        JsonObject cc = ensureFaceUv(c);
        double[] o = getVec3(cc, "origin");
        setVec3(cc, "origin", o[0] + dx, o[1], o[2] + dz);
        if (cc.has("pivot")) {
          double[] p = getVec3(cc, "pivot");
          setVec3(cc, "pivot", p[0] + dx, p[1], p[2] + dz);
        }
        if (!bLow.contains("shoulder") && !bLow.contains("pauldron"))
          cc.remove("rotation");
        if (c == bMain)
          shiftedMain = cc;
        shiftedCubes.add(cc);
      }
      groups.add(new AlignedGroup(bLow, shiftedMain, shiftedCubes));
    }
    double minY = Double.POSITIVE_INFINITY;
    double maxY = Double.NEGATIVE_INFINITY;
    for (AlignedGroup g : groups) {
      if (g.mainCube() != null) {
        double[] o = getVec3(g.mainCube(), "origin");
        double[] s = getVec3(g.mainCube(), "size");
        minY = Math.min(minY, o[1]);
        maxY = Math.max(maxY, o[1] + s[1]);
      }
    }
    // The vertical span comes only from each group's main cube, with a floor of 6.
    double armH = Math.max(maxY - minY, 6.0D);
    double mult = MobArmorScaleConfig.getArmScale();
    double sy = 12.6D / armH * mult;
    double[] rsSize = getVec3(refShaft, "size");
    double refSpan = Math.max(Math.max(rsSize[0], rsSize[2]), 2.5D);
    // The horizontal scale uses the shaft's wider side, clamped to 0.35..1.25: a 3×10×3 shaft
    // gives 4.7/3 ≈ 1.57, which is clamped to 1.25.
    double sXz = Math.min(Math.max(4.7D / refSpan, 0.35D), 1.25D) * mult;
    JsonArray outCubes = new JsonArray();
    for (AlignedGroup g : groups) {
      List<JsonObject> tList = new ArrayList<>();
      JsonObject tMain = null;
      for (JsonObject c : g.allCubes()) {
        JsonObject tc = transformCube(c, new double[] { armCx, maxY, armCz }, new double[] { targetX, 24.5D, 0.0D },
            new double[] { sXz, sy, sXz });
        if (c == g.mainCube()) {
          tMain = tc;
        }
        tList.add(tc);
      }
      if (tMain != null) {
        // Forearm is tested first because "forearm" also contains "arm". Bones with neither word,
        // such as shoulder, are not widened.
        if (g.boneLow().contains("forearm")) {
          expandBoneWithDetails(tMain, tList, targetX, 0.0D, 4.95D * mult, 4.95D * mult);
        } else if (g.boneLow().contains("arm")) {
          expandBoneWithDetails(tMain, tList, targetX, 0.0D, 4.68D * mult, 4.68D * mult);
        }
      }
      for (JsonObject tc : tList) {
        outCubes.add(tc);
      }
    }
    deconflictBoneCubes(outCubes);
    outBones.add(makeBone(boneName, new double[] { pivotX, 22.0D, 0.0D }, outCubes));
  }

  /**
   * The belt is the first cube with the largest X×Z area. Its top centre maps to (0, 13.45, 0),
   * with X and Z scaled toward 9.5 and 5.35 times the waist multiplier.
   */
  private static void buildWaistBone(List<JsonObject> waistBones, JsonArray outBones) {
    List<JsonObject> waistCubes = collectCubes(waistBones);
    if (waistCubes.isEmpty())
      return;
    // the belt is the cube with the largest horizontal footprint
    JsonObject beltCube = waistCubes.get(0);
    double bestArea = -1.0D;
    for (JsonObject c : waistCubes) {
      double[] s = getVec3(c, "size");
      double area = s[0] * s[2];
      if (area > bestArea) {
        bestArea = area;
        beltCube = c;
      }
    }
    double[] bo = getVec3(beltCube, "origin");
    double[] bs = getVec3(beltCube, "size");
    double refW = Math.max(bs[0], 6.0D);
    double refD = Math.max(bs[2], 3.5D);
    double refH = Math.max(bs[1], 2.5D);
    double refCx = bo[0] + bs[0] * 0.5D;
    double refCz = bo[2] + bs[2] * 0.5D;
    double refMaxY = bo[1] + bs[1];
    double mult = MobArmorScaleConfig.getWaistScale();
    double sx = 9.5D / refW * mult;
    double sz = 5.35D / refD * mult;
    // Height is scaled toward 3 and clamped to 0.35..1.15: a belt 2 high gives refH 2.5, so 1.2,
    // which is clamped to 1.15.
    double sy = Math.min(Math.max(3.0D / refH, 0.35D), 1.15D) * mult;
    List<JsonObject> tList = new ArrayList<>();
    JsonObject tMain = null;
    for (JsonObject c : waistCubes) {
      JsonObject tc = transformCube(c, new double[] { refCx, refMaxY, refCz }, new double[] { 0.0D, 13.45D, 0.0D },
          new double[] { sx, sy, sz });
      if (c == beltCube) {
        tMain = tc;
      }
      tList.add(tc);
    }
    if (tMain != null) {
      expandBoneWithDetails(tMain, tList, 0.0D, 0.0D, 9.35D * mult, 5.25D * mult);
    }
    JsonArray outCubes = new JsonArray();
    for (JsonObject tc : tList) {
      outCubes.add(tc);
    }
    deconflictBoneCubes(outCubes);
    outBones.add(makeBone("armorWaist", new double[] { 0.0D, 24.0D, 0.0D }, outCubes));
  }

  /**
   * The main cube is the tallest leg cube, but the height span covers all leg cubes. The top of
   * that span maps to y 12.05 at targetX, with height scaled toward 7.15 and width and depth taken
   * from the main cube's wider side.
   */
  private static void buildLegBone(List<JsonObject> legBones, String boneName, double targetX, JsonArray outBones) {
    List<JsonObject> legCubes = collectCubes(legBones);
    if (legCubes.isEmpty())
      return;
    JsonObject mainC = maxByShaftScore(legCubes);
    double[] center = cubeCenter(mainC);
    double[] ms = getVec3(mainC, "size");
    double minY = Double.POSITIVE_INFINITY;
    double maxY = Double.NEGATIVE_INFINITY;
    for (JsonObject c : legCubes) {
      double[] o = getVec3(c, "origin");
      double[] s = getVec3(c, "size");
      minY = Math.min(minY, o[1]);
      maxY = Math.max(maxY, o[1] + s[1]);
    }
    double legH = Math.max(maxY - minY, 3.5D);
    double mult = MobArmorScaleConfig.getLegScale();
    double sy = 7.15D / legH * mult;
    // A main cube with no horizontal size divides to infinity, and the clamp turns that into 1.35.
    double sXz = Math.min(Math.max(4.55D / Math.max(ms[0], ms[2]), 0.35D), 1.35D) * mult;
    List<JsonObject> tList = new ArrayList<>();
    JsonObject tMain = null;
    for (JsonObject c : legCubes) {
      // Rotation is removed on a copy, while the identity test below still compares against the
      // original cube.
      JsonObject cc = c.deepCopy();
      cc.remove("rotation");
      JsonObject tc = transformCube(cc, new double[] { center[0], maxY, center[2] },
          new double[] { targetX, 12.05D, 0.0D }, new double[] { sXz, sy, sXz });
      if (c == mainC) {
        tMain = tc;
      }
      tList.add(tc);
    }
    if (tMain != null) {
      expandBoneWithDetails(tMain, tList, targetX, 0.0D, 4.55D * mult, 4.7D * mult);
    }
    JsonArray outCubes = new JsonArray();
    for (JsonObject tc : tList) {
      // A positive targetX means the left side, so the cubes are kept at least 0.28 from the
      // centre line.
      clampMedialSeamX(tc, targetX > 0.0D, 0.28D);
      outCubes.add(tc);
    }
    deconflictBoneCubes(outCubes);
    outBones.add(makeBone(boneName, new double[] { targetX, 12.0D, 0.0D }, outCubes));
  }

  /**
   * Works like buildLegBone, except that the bottom of the span, minY, maps to y 0. Height is
   * scaled toward 5.15, the horizontal clamp tops out at 1.4, and the seam margin is 0.16.
   */
  private static void buildBootBone(List<JsonObject> bootBones, String boneName, double targetX, JsonArray outBones) {
    List<JsonObject> bootCubes = collectCubes(bootBones);
    if (bootCubes.isEmpty())
      return;
    JsonObject mainC = maxByShaftScore(bootCubes);
    double[] center = cubeCenter(mainC);
    double[] ms = getVec3(mainC, "size");
    double minY = Double.POSITIVE_INFINITY;
    double maxY = Double.NEGATIVE_INFINITY;
    for (JsonObject c : bootCubes) {
      double[] o = getVec3(c, "origin");
      double[] s = getVec3(c, "size");
      minY = Math.min(minY, o[1]);
      maxY = Math.max(maxY, o[1] + s[1]);
    }
    double bootH = Math.max(maxY - minY, 3.0D);
    double mult = MobArmorScaleConfig.getBootScale();
    double sy = 5.15D / bootH * mult;
    double sXz = Math.min(Math.max(4.85D / Math.max(ms[0], ms[2]), 0.35D), 1.4D) * mult;
    List<JsonObject> tList = new ArrayList<>();
    JsonObject tMain = null;
    for (JsonObject c : bootCubes) {
      JsonObject cc = c.deepCopy();
      cc.remove("rotation");
      JsonObject tc = transformCube(cc, new double[] { center[0], minY, center[2] },
          new double[] { targetX, 0.0D, 0.0D }, new double[] { sXz, sy, sXz });
      if (c == mainC) {
        tMain = tc;
      }
      tList.add(tc);
    }
    if (tMain != null) {
      expandBoneWithDetails(tMain, tList, targetX, 0.0D, 4.85D * mult, 5.05D * mult);
    }
    JsonArray outCubes = new JsonArray();
    for (JsonObject tc : tList) {
      clampMedialSeamX(tc, targetX > 0.0D, 0.16D);
      outCubes.add(tc);
    }
    deconflictBoneCubes(outCubes);
    outBones.add(makeBone(boneName, new double[] { targetX, 12.0D, 0.0D }, outCubes));
  }

  /**
   * Widens the main cube to at least the given width and depth around the center and
   * moves the other cubes that wrap or touch its faces along with it.
   */
  private static void expandBoneWithDetails(JsonObject mainCube, List<JsonObject> boneCubes, double centerX,
      double centerZ, double minW, double minD) {
    // The main cube is always recentred on centerX and centerZ, even when it is already wider than
    // the minimum. For example, a main cube spanning x 4..7 with centerX 6 and minW 4.68 becomes
    // 3.66..8.34. Only X and Z change; Y is left alone.
    double[] mo = getVec3(mainCube, "origin");
    double[] ms = getVec3(mainCube, "size");
    double oldMinX = mo[0];
    double oldMaxX = mo[0] + ms[0];
    double oldMinZ = mo[2];
    double oldMaxZ = mo[2] + ms[2];
    double newW = Math.max(ms[0], minW);
    double newD = Math.max(ms[2], minD);
    double newMinX = round3(centerX - newW * 0.5D);
    double newMaxX = round3(centerX + newW * 0.5D);
    double newMinZ = round3(centerZ - newD * 0.5D);
    double newMaxZ = round3(centerZ + newD * 0.5D);
    setVec3(mainCube, "origin", newMinX, mo[1], newMinZ);
    setVec3(mainCube, "size", round3(newMaxX - newMinX), ms[1], round3(newMaxZ - newMinZ));
    for (JsonObject c : boneCubes) {
      if (c == mainCube) {
        continue;
      }
      double[] co = getVec3(c, "origin");
      double[] cs = getVec3(c, "size");
      double cMinX = co[0];
      double cMaxX = co[0] + cs[0];
      double cMinZ = co[2];
      double cMaxZ = co[2] + cs[2];
      // A cube that spans the old X range, within 0.05, keeps its overhang on each side, but at
      // least 0.18: a cuff at 3.8..7.3 around 4..7 has pads 0.2 and 0.3, so it becomes 3.46..8.64.
      if (cMinX <= oldMinX + 0.05D && cMaxX >= oldMaxX - 0.05D) {
        double padL = Math.max(0.18D, oldMinX - cMinX);
        double padR = Math.max(0.18D, cMaxX - oldMaxX);
        cMinX = newMinX - padL;
        cMaxX = newMaxX + padR;
      }
      if (cMinZ <= oldMinZ + 0.05D && cMaxZ >= oldMaxZ - 0.05D) {
        double padF = Math.max(0.18D, oldMinZ - cMinZ);
        double padB = Math.max(0.18D, cMaxZ - oldMaxZ);
        cMinZ = newMinZ - padF;
        cMaxZ = newMaxZ + padB;
      } else if (cMinZ <= oldMinZ + 0.05D && cMaxZ < oldMaxZ) {
        double padF = Math.max(0.2D, oldMinZ - cMinZ);
        double depth = Math.max(cs[2], 0.6D);
        cMinZ = newMinZ - padF;
        cMaxZ = Math.max(cMaxZ, cMinZ + depth);
      } else if (cMaxZ >= oldMaxZ - 0.05D && cMinZ > oldMinZ) {
        double padB = Math.max(0.2D, cMaxZ - oldMaxZ);
        double depth = Math.max(cs[2], 0.6D);
        cMaxZ = newMaxZ + padB;
        cMinZ = Math.min(cMinZ, cMaxZ - depth);
      }
      setVec3(c, "origin", round3(cMinX), co[1], round3(cMinZ));
      setVec3(c, "size", round3(cMaxX - cMinX), cs[1], round3(cMaxZ - cMinZ));
    }
  }

  // keeps left and right limb cubes from crossing the body's center line
  private static void clampMedialSeamX(JsonObject cube, boolean isLeft, double seamMargin) {
    // On the left side, a cube that starts below the margin and reaches more than 0.5 past it has
    // its minX raised to the margin: -1..3 with margin 0.28 becomes 0.28..3. A narrower cube is
    // left as it is. The right side mirrors this rule with negative X.
    double[] o = getVec3(cube, "origin");
    double[] s = getVec3(cube, "size");
    double minX = o[0];
    double maxX = o[0] + s[0];
    if (isLeft) {
      if (minX < seamMargin && maxX > seamMargin + 0.5D) {
        minX = seamMargin;
        setVec3(cube, "origin", round3(minX), o[1], o[2]);
        setVec3(cube, "size", round3(maxX - minX), s[1], s[2]);
      }
    } else if (maxX > -seamMargin && minX < -seamMargin - 0.5D) {
      maxX = -seamMargin;
      setVec3(cube, "origin", round3(minX), o[1], o[2]);
      setVec3(cube, "size", round3(maxX - minX), s[1], s[2]);
    }
  }

  /**
   * Pushes the faces of overlapping cubes apart where they nearly coincide, so that
   * coplanar faces do not z-fight.
   */
  public static void deconflictBoneCubes(JsonArray cubes) {
    // Makes up to six passes over all pairs of cubes. For each axis, the outer cube is the one
    // whose cross-section across that axis is smaller by more than 0.05, or else the one with
    // equal or smaller volume. Only the outer cube grows: a min face within 0.075 of the other's
    // moves 0.07 past the lower one, and a max face does the same past the higher one.
    int n = cubes.size();
    if (n <= 1)
      return;
    double eps = 0.075D;
    double step = 0.07D;
    for (int pass = 0; pass < 6; pass++) {
      boolean changed = false;
      for (int i = 0; i < n; i++) {
        JsonObject c1 = cubes.get(i).getAsJsonObject();
        for (int j = i + 1; j < n; j++) {
          JsonObject c2 = cubes.get(j).getAsJsonObject();
          double[] o1 = getVec3(c1, "origin");
          double[] s1 = getVec3(c1, "size");
          double[] o2 = getVec3(c2, "origin");
          double[] s2 = getVec3(c2, "size");
          double ix = Math.min(o1[0] + s1[0], o2[0] + s2[0]) - Math.max(o1[0], o2[0]);
          double iy = Math.min(o1[1] + s1[1], o2[1] + s2[1]) - Math.max(o1[1], o2[1]);
          double iz = Math.min(o1[2] + s1[2], o2[2] + s2[2]) - Math.max(o1[2], o2[2]);
          // Pairs that only touch or do not overlap on some axis are ignored.
          if (ix <= 0.005D || iy <= 0.005D || iz <= 0.005D)
            continue;
          double vol1 = s1[0] * s1[1] * s1[2];
          double vol2 = s2[0] * s2[1] * s2[2];
          for (int axis = 0; axis < 3; axis++) {
            int p1 = (axis + 1) % 3, p2 = (axis + 2) % 3;
            double area1 = s1[p1] * s1[p2];
            double area2 = s2[p1] * s2[p2];
            boolean c2IsOuter;
            // For axis X the cross-section is Y×Z. A 4×10×4 cube has area 40 and a 5×2×5 cube has
            // area 10, so the second is the outer one.
            if (Math.abs(area1 - area2) > 0.05D) {
              c2IsOuter = (area2 < area1);
            } else {
              c2IsOuter = (vol2 <= vol1);
            }
            JsonObject outer = c2IsOuter ? c2 : c1;
            double[] oOut = c2IsOuter ? o2 : o1;
            double[] sOut = c2IsOuter ? s2 : s1;
            double[] oIn = c2IsOuter ? o1 : o2;
            double[] sIn = c2IsOuter ? s1 : s2;
            // With min x at 1.00 and 1.04 and c2 as the outer cube, targetMin is 0.93, so c2's
            // origin becomes 0.93 and its size grows by 0.11, which keeps its max fixed.
            if (Math.abs(o1[axis] - o2[axis]) < 0.075D) {
              double targetMin = Math.min(oIn[axis], oOut[axis]) - 0.07D;
              double delta = oOut[axis] - targetMin;
              if (delta > 0.001D) {
                // o1, o2, s1 and s2 are edited in place, so the max check and later axes for this
                // pair see the moved face.
                oOut[axis] = round3(targetMin);
                sOut[axis] = round3(sOut[axis] + delta);
                setVec3(outer, "origin", oOut[0], oOut[1], oOut[2]);
                setVec3(outer, "size", sOut[0], sOut[1], sOut[2]);
                changed = true;
              }
            }
            double max1 = o1[axis] + s1[axis];
            double max2 = o2[axis] + s2[axis];
            if (Math.abs(max1 - max2) < 0.075D) {
              double targetMax = Math.max(oIn[axis] + sIn[axis], oOut[axis] + sOut[axis]) + 0.07D;
              double newSize = targetMax - oOut[axis];
              if (newSize - sOut[axis] > 0.001D) {
                sOut[axis] = round3(newSize);
                setVec3(outer, "size", sOut[0], sOut[1], sOut[2]);
                changed = true;
              }
            }
          }
        }
      }
      // Stops early once a pass changes nothing; after six passes some faces may still be nearly
      // coincident.
      if (!changed)
        break;
    }
  }

  /**
   * Resolves overlaps between cubes of different armor bones; the bone with the higher
   * slot priority is pushed outward.
   */
  public static void deconflictAcrossBones(JsonArray outBones) {
    // Leg and boot cubes are first re-clamped to their seams and each bone is deconflicted on its
    // own. Then four passes follow, with no early exit, each going over every pair of bones in
    // array order. For each overlapping cube pair the outer cube is chosen by slotPriority, or by
    // volume when the priorities are equal, and faces are pushed with the same rule as
    // deconflictBoneCubes.
    double eps = 0.075D;
    double step = 0.07D;
    for (JsonElement bEl : outBones) {
      JsonObject b = bEl.getAsJsonObject();
      String bName = getString(b, "name", "");
      JsonArray cubes = b.getAsJsonArray("cubes");
      if (cubes == null)
        continue;
      if (bName.equals("armorLeftLeg")) {
        for (JsonElement cEl : cubes)
          clampMedialSeamX(cEl.getAsJsonObject(), true, 0.28D);
      } else if (bName.equals("armorRightLeg")) {
        for (JsonElement cEl : cubes)
          clampMedialSeamX(cEl.getAsJsonObject(), false, 0.28D);
      } else if (bName.equals("armorLeftBoot")) {
        for (JsonElement cEl : cubes)
          clampMedialSeamX(cEl.getAsJsonObject(), true, 0.16D);
      } else if (bName.equals("armorRightBoot")) {
        for (JsonElement cEl : cubes)
          clampMedialSeamX(cEl.getAsJsonObject(), false, 0.16D);
      }
      deconflictBoneCubes(cubes);
    }
    for (int pass = 0; pass < 4; pass++) {
      for (int bi = 0; bi < outBones.size(); bi++) {
        JsonObject b1 = outBones.get(bi).getAsJsonObject();
        String n1 = getString(b1, "name", "");
        int prio1 = slotPriority(n1);
        JsonArray cubes1 = b1.getAsJsonArray("cubes");
        if (cubes1 == null)
          continue;
        for (int bj = bi + 1; bj < outBones.size(); bj++) {
          JsonObject b2 = outBones.get(bj).getAsJsonObject();
          String n2 = getString(b2, "name", "");
          int prio2 = slotPriority(n2);
          JsonArray cubes2 = b2.getAsJsonArray("cubes");
          if (cubes2 == null)
            continue;
          for (int i = 0; i < cubes1.size(); i++) {
            JsonObject c1 = cubes1.get(i).getAsJsonObject();
            for (int j = 0; j < cubes2.size(); j++) {
              JsonObject c2 = cubes2.get(j).getAsJsonObject();
              double[] o1 = getVec3(c1, "origin");
              double[] s1 = getVec3(c1, "size");
              double[] o2 = getVec3(c2, "origin");
              double[] s2 = getVec3(c2, "size");
              double ix = Math.min(o1[0] + s1[0], o2[0] + s2[0]) - Math.max(o1[0], o2[0]);
              double iy = Math.min(o1[1] + s1[1], o2[1] + s2[1]) - Math.max(o1[1], o2[1]);
              double iz = Math.min(o1[2] + s1[2], o2[2] + s2[2]) - Math.max(o1[2], o2[2]);
              if (ix <= 0.005D || iy <= 0.005D || iz <= 0.005D)
                continue;
              double vol1 = s1[0] * s1[1] * s1[2];
              double vol2 = s2[0] * s2[1] * s2[2];
              for (int axis = 0; axis < 3; axis++) {
                boolean c2IsOuter;
                // For example, a head cube (priority 6) overlapping a body cube (priority 2) is
                // the outer one and grows; two arm cubes fall back to volume.
                if (prio1 != prio2) {
                  c2IsOuter = (prio2 > prio1);
                } else {
                  c2IsOuter = (vol2 <= vol1);
                }
                JsonObject outer = c2IsOuter ? c2 : c1;
                double[] oOut = c2IsOuter ? o2 : o1;
                double[] sOut = c2IsOuter ? s2 : s1;
                double[] oIn = c2IsOuter ? o1 : o2;
                double[] sIn = c2IsOuter ? s1 : s2;
                if (Math.abs(o1[axis] - o2[axis]) < 0.075D) {
                  double targetMin = Math.min(oIn[axis], oOut[axis]) - 0.07D;
                  double delta = oOut[axis] - targetMin;
                  if (delta > 0.001D) {
                    oOut[axis] = round3(targetMin);
                    sOut[axis] = round3(sOut[axis] + delta);
                    setVec3(outer, "origin", oOut[0], oOut[1], oOut[2]);
                    setVec3(outer, "size", sOut[0], sOut[1], sOut[2]);
                  }
                }
                double max1 = o1[axis] + s1[axis];
                double max2 = o2[axis] + s2[axis];
                if (Math.abs(max1 - max2) < 0.075D) {
                  double targetMax = Math.max(oIn[axis] + sIn[axis], oOut[axis] + sOut[axis]) + 0.07D;
                  double newSize = targetMax - oOut[axis];
                  if (newSize - sOut[axis] > 0.001D) {
                    sOut[axis] = round3(newSize);
                    setVec3(outer, "size", sOut[0], sOut[1], sOut[2]);
                  }
                }
              }
            }
          }
        }
      }
      // Growing a cube for another bone can create coincident faces inside its own bone, so each
      // bone is deconflicted again after every pass.
      for (JsonElement bEl : outBones) {
        JsonObject b = bEl.getAsJsonObject();
        JsonArray cubes = b.getAsJsonArray("cubes");
        if (cubes != null)
          deconflictBoneCubes(cubes);
      }
    }
  }

  /**
   * Higher values are pushed outward in deconflictAcrossBones; any name outside the nine armor
   * bones gets 0.
   */
  private static int slotPriority(String boneName) {
    return switch (boneName) {
      case "armorHead" -> 6;
      case "armorBody" -> 2;
      case "armorWaist" -> 4;
      case "armorLeftArm", "armorRightArm" -> 5;
      case "armorLeftLeg", "armorRightLeg" -> 1;
      case "armorLeftBoot", "armorRightBoot" -> 3;
      default -> 0;
    };
  }

  // copies a forearm to the other side when only one arm has one
  private static void mirrorMissingForearm(List<JsonObject> leftArm, List<JsonObject> rightArm) {
    // Every forearm bone of the side that has one is mirrored. When both sides or neither side has
    // a forearm, nothing is added.
    boolean leftHasForearm = leftArm.stream().anyMatch(b -> {
      return getString(b, "name", "").toLowerCase(Locale.ROOT).contains("forearm");
    });
    boolean rightHasForearm = rightArm.stream().anyMatch(b -> {
      return getString(b, "name", "").toLowerCase(Locale.ROOT).contains("forearm");
    });
    if (rightHasForearm && !leftHasForearm) {
      for (JsonObject b : rightArm) {
        if (getString(b, "name", "").toLowerCase(Locale.ROOT).contains("forearm")) {
          leftArm.add(mirrorBoneX(b, "right", "left"));
        }
      }
    } else if (leftHasForearm && !rightHasForearm) {
      for (JsonObject b : leftArm) {
        if (getString(b, "name", "").toLowerCase(Locale.ROOT).contains("forearm")) {
          rightArm.add(mirrorBoneX(b, "left", "right"));
        }
      }
    }
  }

  /**
   * Deep-copies the bone, replaces the side token by substring in its name, and negates the
   * pivot's X. Each cube's box [o, o+s] becomes [-(o+s), -o]: origin 2 with size 3 spans 2..5 and
   * becomes -5..-2.
   */
  private static JsonObject mirrorBoneX(JsonObject bone, String fromToken, String toToken) {
    JsonObject mb = bone.deepCopy();
    String name = getString(mb, "name", "");
    mb.addProperty("name", name.replace(fromToken, toToken));
    if (mb.has("pivot")) {
      double[] p = getVec3(mb, "pivot");
      setVec3(mb, "pivot", -p[0], p[1], p[2]);
    }
    JsonArray cubes = mb.getAsJsonArray("cubes");
    if (cubes != null) {
      JsonArray newCubes = new JsonArray();
      for (JsonElement el : cubes) {
        JsonObject c = ensureFaceUv(el.getAsJsonObject());
        double[] o = getVec3(c, "origin");
        double[] s = getVec3(c, "size");
        setVec3(c, "origin", -(o[0] + s[0]), o[1], o[2]);
        newCubes.add(c);
      }
      mb.add("cubes", newCubes);
    }
    return mb;
  }

  // splits a leg without a lower part into an upper leg and a boot
  private static void sliceLegIfBootsEmpty(Map<String, List<JsonObject>> regions, String legKey, String bootKey) {
    // Runs only when the boot region is empty and the leg region is not. The leg and boot builders
    // use only cubes, so the synthetic bones they produce are enough.
    if (!regions.get(bootKey).isEmpty() || regions.get(legKey).isEmpty())
      return;
    List<JsonObject> allCubes = collectCubes(regions.get(legKey));
    if (allCubes.isEmpty())
      return;
    double minY = Double.POSITIVE_INFINITY;
    double maxY = Double.NEGATIVE_INFINITY;
    for (JsonObject c : allCubes) {
      double[] o = getVec3(c, "origin");
      double[] s = getVec3(c, "size");
      minY = Math.min(minY, o[1]);
      maxY = Math.max(maxY, o[1] + s[1]);
    }
    // The split sits 45% up the leg's height: for a span of 0..12 it falls at 5.4, so a 0..12 cube
    // gives a boot slice of 0..5.4 and a leg slice of 5.4..12.
    double ySplit = minY + 0.45D * (maxY - minY);
    JsonArray upper = new JsonArray();
    JsonArray lower = new JsonArray();
    for (JsonObject c : allCubes) {
      JsonObject[] sliced = sliceCubeY(c, ySplit);
      if (sliced[0] != null)
        lower.add(sliced[0]);
      if (sliced[1] != null)
        upper.add(sliced[1]);
    }
    regions.get(legKey).clear();
    // Replaces all leg bones with one bone, named for example "left_leg", at pivot zero.
    regions.get(legKey).add(makeBone(legKey.toLowerCase(Locale.ROOT), new double[] { 0.0D, 0.0D, 0.0D }, upper));
    regions.get(bootKey).clear();
    regions.get(bootKey).add(makeBone(bootKey.toLowerCase(Locale.ROOT), new double[] { 0.0D, 0.0D, 0.0D }, lower));
  }

  /**
   * The largest body cube is split 20% up its height, and only its lower slice becomes a new
   * "waist" bone. The body keeps the whole cube, so the two overlap. A cube 0.25 or less in height
   * gives no lower slice and adds nothing.
   */
  private static void sliceBodyBottomIntoWaist(List<JsonObject> bodyBones, List<JsonObject> waistBones) {
    List<JsonObject> allBodyCubes = collectCubes(bodyBones);
    if (allBodyCubes.isEmpty())
      return;
    JsonObject mainC = maxByVolume(allBodyCubes);
    double[] o = getVec3(mainC, "origin");
    double[] s = getVec3(mainC, "size");
    double ySplit = o[1] + 0.2D * s[1];
    JsonObject[] sliced = sliceCubeY(mainC, ySplit);
    if (sliced[0] != null && sliced[1] != null) {
      JsonArray waistArr = new JsonArray();
      waistArr.add(sliced[0]);
      waistBones.add(makeBone("waist", new double[] { 0.0D, 0.0D, 0.0D }, waistArr));
    }
  }

  /**
   * Returns a copy of the cube whose box UV is converted to per-face UV, so the cube can be
   * resized without moving its texture.
   */
  public static JsonObject ensureFaceUv(JsonObject cube) {
    // Cubes whose uv is already an object, or that have no uv, come back as unchanged copies.
    // Dimensions are floored to integers, but any positive size counts as at least 1.
    JsonObject c = cube.deepCopy();
    JsonElement uvEl = c.get("uv");
    if (uvEl != null && uvEl.isJsonArray()) {
      JsonArray uvArr = uvEl.getAsJsonArray();
      double u = uvArr.get(0).getAsDouble();
      double v = uvArr.get(1).getAsDouble();
      double[] size = getVec3(c, "size");
      boolean mirror = (c.has("mirror") && c.get("mirror").getAsBoolean());
      double dx = Math.floor(size[0]);
      double dy = Math.floor(size[1]);
      double dz = Math.floor(size[2]);
      if (dx < 1.0D && size[0] > 0.0D)
        dx = 1.0D;
      if (dy < 1.0D && size[1] > 0.0D)
        dy = 1.0D;
      if (dz < 1.0D && size[2] > 0.0D)
        dz = 1.0D;
      // For uv [0,0] and size 4×6×2, the faces are: east at (0,2) 2×6, north at (2,2) 4×6, west at
      // (6,2) 2×6, south at (8,2) 4×6, up at (2,0) 4×2, and down at (6,2) 4×-2.
      double[] westUv = { u + dz + dx, v + dz };
      double[] westSz = { dz, dy };
      double[] eastUv = { u, v + dz };
      double[] eastSz = { dz, dy };
      double[] northUv = { u + dz, v + dz };
      double[] northSz = { dx, dy };
      double[] southUv = { u + dz + dx + dz, v + dz };
      double[] southSz = { dx, dy };
      double[] upUv = { u + dz, v };
      double[] upSz = { dx, dz };
      double[] downUv = { u + dz + dx, v + dz };
      double[] downSz = { dx, -dz };
      // The mirror flag only swaps the up and down entries; the side faces keep their positions.
      if (mirror) {
        double[] tmpUv = upUv;
        upUv = downUv;
        downUv = tmpUv;
        double[] tmpSz = upSz;
        upSz = downSz;
        downSz = tmpSz;
      }
      JsonObject faceUv = new JsonObject();
      faceUv.add("west", makeFaceUv(westUv, westSz));
      faceUv.add("east", makeFaceUv(eastUv, eastSz));
      faceUv.add("north", makeFaceUv(northUv, northSz));
      faceUv.add("south", makeFaceUv(southUv, southSz));
      faceUv.add("up", makeFaceUv(upUv, upSz));
      faceUv.add("down", makeFaceUv(downUv, downSz));
      c.add("uv", faceUv);
    }
    return c;
  }

  // returns {lower, upper}; either is null when the split lies outside the cube
  private static JsonObject[] sliceCubeY(JsonObject cube, double ySplit) {
    // A split within 0.05 of either end returns the whole cube on one side. Up and down faces are
    // copied unchanged to both halves.
    JsonObject c = ensureFaceUv(cube);
    double[] o = getVec3(c, "origin");
    double[] s = getVec3(c, "size");
    if (ySplit <= o[1] + 0.05D)
      return new JsonObject[] { null, c };
    if (ySplit >= o[1] + s[1] - 0.05D)
      return new JsonObject[] { c, null };
    double lowerH = ySplit - o[1];
    double upperH = o[1] + s[1] - ySplit;
    double topFrac = upperH / s[1];
    JsonObject fuv = c.has("uv") ? c.getAsJsonObject("uv") : new JsonObject();
    JsonObject upperUv = fuv.deepCopy();
    JsonObject lowerUv = fuv.deepCopy();
    for (String side : List.of("north", "south", "east", "west")) {
      if (fuv.has(side) && fuv.get(side).isJsonObject()) {
        JsonObject sideObj = fuv.getAsJsonObject(side);
        double[] uv = getVec2(sideObj, "uv");
        double[] us = getVec2(sideObj, "uv_size");
        // The side-face V range is split in proportion to height, with the top share first: a cube
        // 0..10 split at 4 has topFrac 0.6, so a face at v 2 of height 10 becomes v 2 with height
        // 6 for the upper half and v 8 with height 4 for the lower half.
        double vSplit = round3(uv[1] + us[1] * topFrac);
        upperUv.add(side, makeFaceUv(new double[] { uv[0], uv[1] }, new double[] { us[0], round3(us[1] * topFrac) }));
        lowerUv.add(side,
            makeFaceUv(new double[] { uv[0], vSplit }, new double[] { us[0], round3(us[1] * (1.0D - topFrac)) }));
      }
    }
    JsonObject lowerC = c.deepCopy();
    setVec3(lowerC, "origin", o[0], o[1], o[2]);
    setVec3(lowerC, "size", s[0], lowerH, s[2]);
    if (c.has("uv"))
      lowerC.add("uv", lowerUv);
    JsonObject upperC = c.deepCopy();
    setVec3(upperC, "origin", o[0], ySplit, o[2]);
    setVec3(upperC, "size", s[0], upperH, s[2]);
    if (c.has("uv"))
      upperC.add("uv", upperUv);
    return new JsonObject[] { lowerC, upperC };
  }

  /**
   * Each axis maps as target + (value - ref) × scale for the origin and any pivot, while sizes are
   * only multiplied. For example, origin x 3, ref 5, target 6 and scale 1.2 give 3.6. Rotation
   * values are kept unchanged and results are rounded to three decimals.
   */
  private static JsonObject transformCube(JsonObject cube, double[] refPt, double[] targetPt, double[] scale) {
    JsonObject res = ensureFaceUv(cube);
    double[] o = getVec3(res, "origin");
    double[] s = getVec3(res, "size");
    double nx = targetPt[0] + (o[0] - refPt[0]) * scale[0];
    double ny = targetPt[1] + (o[1] - refPt[1]) * scale[1];
    double nz = targetPt[2] + (o[2] - refPt[2]) * scale[2];
    double nsx = s[0] * scale[0];
    double nsy = s[1] * scale[1];
    double nsz = s[2] * scale[2];
    setVec3(res, "origin", round3(nx), round3(ny), round3(nz));
    setVec3(res, "size", round3(nsx), round3(nsy), round3(nsz));
    if (res.has("pivot")) {
      double[] p = getVec3(res, "pivot");
      setVec3(res, "pivot", round3(targetPt[0] + (p[0] - refPt[0]) * scale[0]),
          round3(targetPt[1] + (p[1] - refPt[1]) * scale[1]), round3(targetPt[2] + (p[2] - refPt[2]) * scale[2]));
    }
    return res;
  }

  /**
   * No parent is set, so every output bone is a root bone.
   */
  private static JsonObject makeBone(String name, double[] pivot, JsonArray cubes) {
    JsonObject b = new JsonObject();
    b.addProperty("name", name);
    setVec3(b, "pivot", pivot[0], pivot[1], pivot[2]);
    b.add("cubes", cubes);
    return b;
  }

  /**
   * Builds a face entry of the form {"uv": [u, v], "uv_size": [w, h]}.
   */
  private static JsonObject makeFaceUv(double[] uv, double[] uvSize) {
    JsonObject obj = new JsonObject();
    JsonArray u = new JsonArray();
    u.add(Double.valueOf(uv[0]));
    u.add(Double.valueOf(uv[1]));
    JsonArray s = new JsonArray();
    s.add(Double.valueOf(uvSize[0]));
    s.add(Double.valueOf(uvSize[1]));
    obj.add("uv", u);
    obj.add("uv_size", s);
    return obj;
  }

  // the bone's own name followed by all its ancestors, lower-cased
  private static List<String> getFullChain(String bname, Map<String, JsonObject> boneMap) {
    List<String> chain = new ArrayList<>();
    chain.add(bname.toLowerCase(Locale.ROOT));
    // Parents are looked up by exact, case-preserved name. The climb stops at a parent that is
    // missing from the map or at an empty parent name, while the chain itself is stored
    // lower-cased.
    for (JsonObject cur = boneMap.get(bname); cur != null && cur.has("parent"); cur = boneMap
        .get(getString(cur, "parent", ""))) {
      String p = getString(cur, "parent", "");
      if (p.isEmpty())
        break;
      chain.add(p.toLowerCase(Locale.ROOT));
    }
    return chain;
  }

  // the part of the chain below the first torso bone
  private static List<String> getLimbChain(String bname, Map<String, JsonObject> boneMap) {
    // For hand → forearm → shoulder → chest this gives [hand, forearm, shoulder]. A bone whose own
    // name is a torso name gets an empty chain.
    List<String> chain = new ArrayList<>();
    for (String c : getFullChain(bname, boneMap)) {
      if (TORSO_ROOT_NAMES.contains(c))
        break;
      chain.add(c);
    }
    return chain;
  }

  /**
   * A substring "left" or a suffix _l, _fl or _bl counts as left; for example, "leg_bl" is left.
   */
  private static boolean isLeftName(String s) {
    return (s.contains("left") || s.endsWith("_l") || s.endsWith("_fl") || s.endsWith("_bl") || s.contains("_left_"));
  }

  private static boolean isRightName(String s) {
    return (s.contains("right") || s.endsWith("_r") || s.endsWith("_fr") || s.endsWith("_br") || s.contains("_right_"));
  }

  private static boolean containsAny(String str, String... tokens) {
    for (String t : tokens) {
      if (str.contains(t))
        return true;
    }
    return false;
  }

  /**
   * Mean of the cube centres' X; an empty array gives 0, because the divisor is at least 1.
   */
  private static double averageCubeX(JsonArray cubes) {
    double sum = 0.0D;
    for (JsonElement el : cubes) {
      JsonObject c = el.getAsJsonObject();
      double[] o = getVec3(c, "origin");
      double[] s = getVec3(c, "size");
      sum += o[0] + s[0] * 0.5D;
    }
    return sum / Math.max(1, cubes.size());
  }

  /**
   * Returns the bones' own cube objects rather than copies, so identity checks hold, and in-place
   * edits change the bones.
   */
  private static List<JsonObject> collectCubes(List<JsonObject> bones) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject b : bones) {
      JsonArray arr = b.getAsJsonArray("cubes");
      if (arr != null)
        for (JsonElement el : arr)
          list.add(el.getAsJsonObject());
    }
    return list;
  }

  /**
   * The first cube with the largest volume wins ties; the list must not be empty.
   */
  private static JsonObject maxByVolume(List<JsonObject> cubes) {
    JsonObject best = cubes.get(0);
    double bestVol = -1.0D;
    for (JsonObject c : cubes) {
      double v = cubeVolume(c);
      if (v > bestVol) {
        bestVol = v;
        best = c;
      }
    }
    return best;
  }

  // the tallest cube; ties are broken by volume
  private static JsonObject maxByShaftScore(List<JsonObject> cubes) {
    JsonObject best = cubes.get(0);
    double bestH = -1.0D;
    double bestV = -1.0D;
    for (JsonObject c : cubes) {
      double[] s = getVec3(c, "size");
      double v = s[0] * s[1] * s[2];
      // Heights within 0.01 count as equal, so a cube of height 8.005 ties with one of height 8
      // and the larger volume wins.
      if (s[1] > bestH + 0.01D || (Math.abs(s[1] - bestH) <= 0.01D && v > bestV)) {
        bestH = s[1];
        bestV = v;
        best = c;
      }
    }
    return best;
  }

  private static double cubeVolume(JsonObject c) {
    double[] s = getVec3(c, "size");
    return s[0] * s[1] * s[2];
  }

  private static double[] cubeCenter(JsonObject c) {
    double[] o = getVec3(c, "origin");
    double[] s = getVec3(c, "size");
    return new double[] { o[0] + s[0] * 0.5D, o[1] + s[1] * 0.5D, o[2] + s[2] * 0.5D };
  }

  /**
   * A missing or short array yields zeros, so a cube with no size has zero volume.
   */
  private static double[] getVec3(JsonObject obj, String key) {
    JsonArray arr = obj.getAsJsonArray(key);
    if (arr == null || arr.size() < 3)
      return new double[] { 0.0D, 0.0D, 0.0D };
    return new double[] { arr.get(0).getAsDouble(), arr.get(1).getAsDouble(), arr.get(2).getAsDouble() };
  }

  private static double[] getVec2(JsonObject obj, String key) {
    JsonArray arr = obj.getAsJsonArray(key);
    if (arr == null || arr.size() < 2)
      return new double[] { 0.0D, 0.0D };
    return new double[] { arr.get(0).getAsDouble(), arr.get(1).getAsDouble() };
  }

  /**
   * Always replaces the property with a fresh array, so arrays read earlier stay independent
   * copies.
   */
  private static void setVec3(JsonObject obj, String key, double x, double y, double z) {
    JsonArray arr = new JsonArray();
    arr.add(Double.valueOf(x));
    arr.add(Double.valueOf(y));
    arr.add(Double.valueOf(z));
    obj.add(key, arr);
  }

  private static String getString(JsonObject obj, String key, String def) {
    // A missing key, or a value that is an object or array, returns the default.
    return (obj.has(key) && obj.get(key).isJsonPrimitive()) ? obj.get(key).getAsString() : def;
  }

  /**
   * Rounds to the nearest thousandth, for example 3.14159 to 3.142.
   */
  private static double round3(double val) {
    return Math.round(val * 1000.0D) / 1000.0D;
  }

  /**
   * Takes an input and an output directory and scans only the top level for names ending in
   * ".geo.json". Each file is written to "<mob>_armor.geo.json" with the identifier
   * "geometry.<mob>_armor". An exception on one file stops the rest.
   */
  public static void main(String[] args) throws Exception {
    if (args.length < 2) {
      System.out.println("Usage: MobArmorGeometryCompiler <rawMobsDir> <outArmorDir>");
      return;
    }
    Path inDir = Paths.get(args[0]);
    Path outDir = Paths.get(args[1]);
    Files.createDirectories(outDir);
    Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
    // try-with-resources closes the directory stream.
    try (Stream<Path> stream = Files.list(inDir)) {
      for (Path p : stream.toList()) {
        String fname = p.getFileName().toString();
        if (!fname.endsWith(".geo.json"))
          continue;
        String mobName = fname.substring(0, fname.length() - ".geo.json".length());
        String rawStr = Files.readString(p, StandardCharsets.UTF_8);
        JsonObject rawJson = JsonParser.parseString(rawStr).getAsJsonObject();
        JsonObject compiled = compileMobToArmor(rawJson, "geometry." + mobName + "_armor");
        Path outFile = outDir.resolve(mobName + "_armor.geo.json");
        Files.writeString(outFile, gson.toJson(compiled), StandardCharsets.UTF_8);
        System.out.println("Compiled & de-conflicted: " + fname + " -> " + outFile.getFileName());
      }
    }
  }
}
