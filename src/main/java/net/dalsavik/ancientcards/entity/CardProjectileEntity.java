/*
 * Runs a thrown card whose effect depends on the item stack it carries, read through method_7495.
 * Each tick it steps two animation angles, and on the client it spawns trail particles;
 * getSpinAngle and getRoll blend those angles for drawing. On the server, a blank card that hits a
 * living entity captures it into a collectible mob card after a chain of refusal checks, while a
 * collectible card summons its mob or drops its reward. Hitting a block drops blank cards back,
 * builds instant structures, or deploys stored structures in a box centred on the hit. Every
 * branch that drops, captures, builds or summons ends with method_31472, and both hit handlers
 * return once method_31481 reports the projectile removed.
 */
package net.dalsavik.ancientcards.entity;

import net.dalsavik.ancientcards.item.InstantStructureCardItem;
import net.dalsavik.ancientcards.item.ModCardItems;
import net.dalsavik.ancientcards.item.StructureCardItem;
import net.dalsavik.ancientcards.structure.CardStructureData;
import net.dalsavik.ancientcards.structure.InstantStructurePresets;
import net.dalsavik.ancientcards.structure.InstantStructureRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7923;

/**
 * Every branch below chooses its behaviour from the stack returned by method_7495, so the carried
 * card, not the entity, holds all the state that matters on impact.
 */
public class CardProjectileEntity extends class_3857 {

    // Animation angles used to render the card's flight spin
    private float spinAngle = 0.0F;
    /**
     * The previous-tick copies let getSpinAngle and getRoll blend between the last two ticks
     * instead of jumping a whole step each tick.
     */
    private float prevSpinAngle = 0.0F;
    private float roll = 0.0F;
    private float prevRoll = 0.0F;

    /**
     * Takes the entity type as an argument and sets no owner or position; the two constructors
     * below fix the type to ModCardEntities.CARD_PROJECTILE.
     */
    public CardProjectileEntity(class_1299<? extends CardProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * The owner given here is what method_24921 returns later, and it decides who gets messages
     * and returned cards.
     */
    public CardProjectileEntity(class_1937 world, class_1309 owner) {
        super(ModCardEntities.CARD_PROJECTILE, owner, world);
    }

    /**
     * No owner is set, so every owner-based message below is skipped and every card return falls
     * back to dropping the stack.
     */
    public CardProjectileEntity(class_1937 world, double x, double y, double z) {
        super(ModCardEntities.CARD_PROJECTILE, x, y, z, world);
    }

    @Override
    protected class_1792 method_16942() {
        return ModCardItems.BLANK_CARD;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Advance spin and roll, keeping the previous values for interpolation
        this.prevSpinAngle = this.spinAngle;
        // Spin advances 36 degrees per tick, one full turn every 10 ticks, and is never wrapped
        // back below 360.
        this.spinAngle += 36.0F;

        this.prevRoll = this.roll;
        // Roll advances 24 degrees per tick, a full turn every 15 ticks, so spin and roll only
        // line up again every 30 ticks (1080 and 720 degrees).
        this.roll += 24.0F;

        // Particles spawn only where method_8608 is true, the side on which both hit handlers
        // return early, so the trail is purely visual.
        if (this.method_37908().method_8608()) {
            class_1799 stack = this.method_7495();
            // Only the blank check picks the trail; structure, instant and collectible cards all
            // take the second branch.
            boolean isBlank = stack.method_31574(ModCardItems.BLANK_CARD);
            
            // Spawn a particle trail along the card's flight path
            if (isBlank) {
                // method_43058 gives a value in [0, 1), so each velocity component (r - 0.5) * 0.2
                // falls in [-0.1, 0.1); the particle starts 0.1 above the entity.
                this.method_37908().method_8406(class_2398.field_11215,
                        this.method_23317(), this.method_23318() + 0.1, this.method_23321(),
                        (this.field_5974.method_43058() - 0.5) * 0.2, (this.field_5974.method_43058() - 0.5) * 0.2, (this.field_5974.method_43058() - 0.5) * 0.2);
            } else {
                // Non-blank cards leave a different, denser trail
                this.method_37908().method_8406(class_2398.field_11214,
                        this.method_23317(), this.method_23318() + 0.1, this.method_23321(),
                        (this.field_5974.method_43058() - 0.5) * 0.3, (this.field_5974.method_43058() - 0.5) * 0.3, (this.field_5974.method_43058() - 0.5) * 0.3);
                // A second particle with zero velocity is added each tick; the first one's spread
                // here is wider, ±0.15 per axis instead of ±0.1.
                this.method_37908().method_8406(class_2398.field_11205,
                        this.method_23317(), this.method_23318() + 0.1, this.method_23321(),
                        0.0, 0.0, 0.0);
            }
        }
    }

    public float getSpinAngle(float tickDelta) {
        // Linear blend between ticks: with prevSpinAngle 36, spinAngle 72 and tickDelta 0.5 the
        // result is 54.
        return this.prevSpinAngle + (this.spinAngle - this.prevSpinAngle) * tickDelta;
    }

    public float getRoll(float tickDelta) {
        // Same blend for roll: prevRoll 24, roll 48 and tickDelta 0.25 give 30.
        return this.prevRoll + (this.roll - this.prevRoll) * tickDelta;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);

        // Everything below is server work; handleEntityCapture and handleMobSummon cast the world
        // to class_3218 and rely on this return.
        if (this.method_37908().method_8608()) return;
        // Each acting branch ends with method_31472, which is what makes method_31481 true here,
        // so a later hit on the same projectile does nothing.
        if (this.method_31481()) return; // Skip if already handled to prevent duplication

        class_1297 target = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();
        // The blank-card branch returns on every path inside it, so a blank card never reaches the
        // collectible branch. Any other card, or a blank hitting a non-living entity, is left
        // alone by this method.
        class_1799 cardStack = this.method_7495();

        // Intercept logic for Blank Cards touching mobs
        if (cardStack.method_31574(ModCardItems.BLANK_CARD) && target instanceof class_1309 livingTarget) {
            // Block Player capture (safety rule)
            if (target instanceof class_1657) {
                // Players are refused before any other check, and unlike the later refusals this
                // return neither drops the card nor calls method_31472.
                return;
            }

            // This check runs before the ownership and config checks, so a dying or removed target
            // is refused without any message.
            if (!livingTarget.method_5805() || livingTarget.method_31481() || livingTarget.method_6032() <= 0.0F) {
                // Return as blank card since health is depleted or already despawning
                this.method_5775(cardStack.method_46651(1));
                this.method_31472();
                return;
            }

            // 🔥 Tamed Animal Protection: Block capturing players' tamed companions
            if (livingTarget instanceof class_1321 tameable) {
                // Refuses only a tamed animal (method_6181) whose stored owner UUID differs from
                // the thrower's method_5667, or any tamed animal when there is no thrower. A
                // thrower may capture its own pet, and untamed animals or ones with a null owner
                // UUID pass.
                if (tameable.method_6181() && tameable.method_6139() != null) {
                    if (owner == null || !tameable.method_6139().equals(owner.method_5667())) {
                        if (owner instanceof net.minecraft.class_3222 serverPlayer) {
                            serverPlayer.method_7353(net.minecraft.class_2561.method_43470("❌ You cannot capture another player's tamed companion!").method_27692(net.minecraft.class_124.field_1061), true);
                        }
                        this.method_5775(cardStack.method_46651(1));
                        this.method_31472();
                        return;
                    }
                }
            }

            // 🔥 Tamed Horse/Mount Protection: Block capturing players' tamed mounts
            if (livingTarget instanceof net.minecraft.class_1496 horse) {
                // Same rule as the tameable check, using method_6727 as the tamed test for
                // class_1496 mounts; an animal matching both types meets both checks, but the
                // first refusal returns.
                if (horse.method_6727() && horse.method_6139() != null) {
                    if (owner == null || !horse.method_6139().equals(owner.method_5667())) {
                        if (owner instanceof net.minecraft.class_3222 serverPlayer) {
                            serverPlayer.method_7353(net.minecraft.class_2561.method_43470("❌ You cannot capture another player's tamed mount!").method_27692(net.minecraft.class_124.field_1061), true);
                        }
                        this.method_5775(cardStack.method_46651(1));
                        this.method_31472();
                        return;
                    }
                }
            }

            // ⚖️ ═══════════════════════════════════════════════════════
            // ⚖️ SERVER CONFIGURATION CHECKS ⚖️
            // ⚖️ ═══════════════════════════════════════════════════════
            net.dalsavik.ancientcards.config.AncientCardsConfig config = net.dalsavik.ancientcards.config.AncientCardsConfig.get();

            // 1. Check if mob capture is globally enabled
            if (!config.general.allowMobCaptureWithBlankCard) {
                // The message reaches only a class_3222 thrower; every thrower, player or not,
                // gets the card dropped back by the next two lines.
                if (owner instanceof net.minecraft.class_3222 serverPlayer) {
                    serverPlayer.method_7353(net.minecraft.class_2561.method_43470("❌ Mob capture is disabled in the server config!").method_27692(net.minecraft.class_124.field_1061), true);
                }
                this.method_5775(cardStack.method_46651(1));
                this.method_31472();
                return;
            }

            // 2. Check if mob is blacklisted
            if (config.general.isEntityBlacklisted(livingTarget)) {
                // The blacklist runs after the global switch, so it only matters when capture is
                // enabled; isEntityBlacklisted receives the living target itself.
                if (owner instanceof net.minecraft.class_3222 serverPlayer) {
                    serverPlayer.method_7353(net.minecraft.class_2561.method_43470("❌ This creature resists card containment!").method_27692(net.minecraft.class_124.field_1061), true);
                }
                this.method_5775(cardStack.method_46651(1));
                this.method_31472();
                return;
            }

            // Capture the mob into a card
            handleEntityCapture(livingTarget, owner);
            // handleEntityCapture has already given or dropped the new mob card and removed the
            // target, and no blank is dropped here, so a successful capture spends the blank card.
            this.method_31472(); // Despawn and consume projectile entity
            return;
        }

        // Collectible cards summon their mob or drop their reward
        if (cardStack.method_31574(ModCardItems.COLLECTIBLE_CARD)) {
            // Collectible cards act on any entity they hit, living or not; mob cards summon at
            // this projectile's current position from method_19538.
            if (net.dalsavik.ancientcards.item.CollectibleCardItem.isMobCard(cardStack)) {
                handleMobSummon(this.method_19538(), cardStack, owner);
            } else {
                // The reward comes from the card id and foil flag; an empty reward (method_7960)
                // drops the card itself instead, so this path always drops one of the two.
                class_1799 reward = net.dalsavik.ancientcards.item.CollectibleCardItem.resolveRewardStack(
                        net.dalsavik.ancientcards.item.CollectibleCardItem.getCardId(cardStack),
                        net.dalsavik.ancientcards.item.CollectibleCardItem.isFoil(cardStack));
                if (!reward.method_7960()) {
                    this.method_5775(reward);
                } else {
                    this.method_5775(cardStack.method_46651(1));
                }
            }
            // A failed summon has already dropped the card inside handleMobSummon; removal here
            // covers both the summon and the reward path.
            this.method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);

        if (this.method_37908().method_8608()) return;
        // Same server-only and already-removed guards as the entity-hit handler.
        if (this.method_31481()) return;

        class_1799 cardStack = this.method_7495();
        class_1297 owner = this.method_24921();

        // ════════════════════════════════════════════════════════
        // BLANK CARD: Drops back as an item on block impact
        // ════════════════════════════════════════════════════════
        if (cardStack.method_31574(ModCardItems.BLANK_CARD)) {
            // A blank card has no effect on blocks and drops back as a single card.
            this.method_5775(cardStack.method_46651(1));
            this.method_31472();
            return;
        }

        // Instant cards build from the block next to the hit face: method_10093 steps the hit
        // block one place along method_17780, so hitting the top of a block at y=64 builds from
        // y=65.
        if (cardStack.method_7909() instanceof InstantStructureCardItem instantCard) {
            // Inside CardDimensionManager.POCKET_DIMENSION_KEY the card is dropped, not handed to
            // the thrower as in the structure-card refusal below.
            if (this.method_37908().method_27983().equals(
                net.dalsavik.ancientcards.structure.CardDimensionManager.POCKET_DIMENSION_KEY)) {
                this.method_5775(cardStack.method_46651(1));
                this.method_31472();
                return;
            }
            handleInstantStructureBuild(
                blockHitResult.method_17777().method_10093(blockHitResult.method_17780()),
                cardStack,
                instantCard.getPresetType(),
                owner
            );
            // The projectile is removed whether or not the build worked;
            // handleInstantStructureBuild hands the card back itself when deploy fails.
            this.method_31472();
            return;
        }

        if (cardStack.method_7909() instanceof StructureCardItem) {
            // 🔥 Refresh the card's data from the server-side copy
            if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                // The sync runs before the refusal checks, so isInPocket, isFilled and the
                // structure data read later all come from the server's copy rather than the thrown
                // stack.
                net.dalsavik.ancientcards.structure.CardDimensionManager
                    .syncCardStackWithServer(serverWorld.method_8503(), cardStack);
            }
            // 🔥 No deploy inside the pocket dimension, while stored in a pocket, or when empty
            if (this.method_37908().method_27983().equals(
                    net.dalsavik.ancientcards.structure.CardDimensionManager.POCKET_DIMENSION_KEY)
                    || net.dalsavik.ancientcards.item.StructureCardItem.isInPocket(cardStack)
                    || !net.dalsavik.ancientcards.item.StructureCardItem.isFilled(cardStack)) {
                // Refusal covers three cases: the world is the pocket dimension, the card is
                // marked as stored in a pocket, or the card is not filled. A player thrower gets
                // the card through method_7398, and any other thrower has it dropped.
                class_1799 returnCard = cardStack.method_46651(1);
                if (owner instanceof net.minecraft.class_3222 serverPlayer) {
                    serverPlayer.method_31548().method_7398(returnCard);
                } else {
                    this.method_5775(returnCard);
                }
                this.method_31472();
                return;
            }
            CardStructureData data =
                    net.dalsavik.ancientcards.item.StructureCardItem.getStructureData(cardStack);
            
            // Calculate standard return item BEFORE clearing NBT
            class_1799 returnCard = cardStack.method_46651(1);

            // With null data nothing is deployed and no message is sent; the unchanged card is
            // still returned after this block.
            if (data != null) {
                // Same face step as the instant build, so the box starts in the block in front of
                // the hit face.
                net.minecraft.class_2338 hit = blockHitResult.method_17777()
                        .method_10093(blockHitResult.method_17780());
                // The footprint is centred on the hit: sizeX 5 spans x-2 to x+2, and sizeX 4 spans
                // x-2 to x+1, because integer division puts the extra column on the negative side.
                // Height starts at the hit level, so sizeY 3 at y=65 covers 65 to 67.
                net.minecraft.class_3341 box = new net.minecraft.class_3341(
                        hit.method_10263() - data.getSizeX() / 2, hit.method_10264(),
                        hit.method_10260() - data.getSizeZ() / 2,
                        hit.method_10263() + (data.getSizeX() - 1) / 2, hit.method_10264() + data.getSizeY() - 1,
                        hit.method_10260() + (data.getSizeZ() - 1) / 2);

                // Deploy; returns false when the structure could not be placed
                boolean deployed = net.dalsavik.ancientcards.structure.CardDeployEngine.deploy(
                        this.method_37908(), box, data);

                // On success only returnCard is changed: its CardStructureData tag is removed
                // after data was already read from cardStack, then the server snapshot is cleared
                // using that stripped card.
                if (deployed) {
                    // Deployment succeeded -> Strip NBT data from the returned card
                    if (returnCard.method_7985()) {
                        // method_7985 guards the tag access, so a copy without a tag is returned
                        // as is.
                        returnCard.method_7969().method_10551("CardStructureData");
                    }
                    
                    if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                        // 🔥 Clear the server-side snapshot bound to this card
                        net.dalsavik.ancientcards.structure.CardDimensionManager
                                .clearServerSnapshotOnDeploy(serverWorld.method_8503(), returnCard);
                    }
                } else {
                    // Deployment failed -> Keep NBT data on the returned card
                    if (owner instanceof net.minecraft.class_3222 serverPlayer) {
                        // On failure the returned card keeps its tag, so the structure can be
                        // thrown again; only a class_3222 thrower is told.
                        serverPlayer.method_7353(net.minecraft.class_2561.method_43470(
                                "§cCannot deploy here: solid terrain obstructs containers in this structure!")
                                .method_27692(net.minecraft.class_124.field_1061), true);
                    }
                }
            }

            // Return card to inventory/thrower (retaining NBT for failures)
            if (owner instanceof net.minecraft.class_3222 pp) {
                // Success, failure and null data all end here, with the card returned and the
                // projectile removed.
                pp.method_31548().method_7398(returnCard);
            } else {
                this.method_5775(returnCard);
            }
            this.method_31472();
            return;
        }

        if (cardStack.method_31574(ModCardItems.COLLECTIBLE_CARD)) {
            net.minecraft.class_243 spawnPos;

            // Mob cards spawn just off the face: half a block along x or z, but only 0.1 along y.
            // A hit on a face whose x offset is +1 at x=10.0 gives 10.5, and a hit on the top at
            // y=65.0 gives 65.1, just above the block.
            if (net.dalsavik.ancientcards.item.CollectibleCardItem.isMobCard(cardStack)) {
                // Spawn just off the hit face
                spawnPos = blockHitResult.method_17784().method_1031(
                    blockHitResult.method_17780().method_10148() * 0.5,
                    blockHitResult.method_17780().method_10164() * 0.1,
                    blockHitResult.method_17780().method_10165() * 0.5);

                handleMobSummon(spawnPos, cardStack, owner);
            } else {
                // Same reward rule as the entity-hit branch: the reward if non-empty, otherwise
                // the card itself.
                class_1799 reward = net.dalsavik.ancientcards.item.CollectibleCardItem.resolveRewardStack(
                        net.dalsavik.ancientcards.item.CollectibleCardItem.getCardId(cardStack),
                        net.dalsavik.ancientcards.item.CollectibleCardItem.isFoil(cardStack));
                if (!reward.method_7960()) {
                    this.method_5775(reward);
                } else {
                    this.method_5775(cardStack.method_46651(1));
                }
            }
            this.method_31472();
        }
    }

    private void handleEntityCapture(class_1309 target, class_1297 owner) {
        // The cast holds because the only caller returns early when method_8608 is true.
        net.minecraft.class_3218 serverWorld = (net.minecraft.class_3218) this.method_37908();
        // The registry id is used twice: its path picks the card id, and the full id is stored as
        // CapturedEntityType for handleMobSummon.
        class_2960 entityId = class_7923.field_41177.method_10221(target.method_5864());
        // Only the path is mapped, so the namespace is dropped before mapEntityToCardId runs.
        String cardId = mapEntityToCardId(entityId.method_12832());

        // 1. Capture particles
        serverWorld.method_14199(class_2398.field_11220,
                target.method_23317(), target.method_23318() + target.method_17682() / 2.0, target.method_23321(),
                45, 0.4, 0.6, 0.4, 0.2);
        // Both particle bursts sit at half the target's height above its feet, for example 0.9
        // above for a target 1.8 tall.
        serverWorld.method_14199(class_2398.field_11214,
                target.method_23317(), target.method_23318() + target.method_17682() / 2.0, target.method_23321(),
                30, 0.3, 0.5, 0.3, 0.4);

        // 2. Capture sounds
        serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_15119, class_3419.field_15248, 1.2F, 1.2F);
        serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_14890, class_3419.field_15248, 1.0F, 1.4F);

        // 3. Build full archived Mob NBT Snapshot Bundle
        class_2487 entityNbt = new class_2487();
        // The target is saved before anything changes it and before method_31472 removes it, so
        // the card holds the mob as it was when hit.
        target.method_5662(entityNbt);

        // Instantiate the Mob Card (starting as non-foil)
        class_1799 mobCard = net.dalsavik.ancientcards.item.CollectibleCardItem.createCardStack(
                ModCardItems.COLLECTIBLE_CARD, cardId, false);
        // CapturedEntity and CapturedEntityType are the two keys handleMobSummon needs for its
        // snapshot path; the name and health values are written alongside them.
        class_2487 tag = mobCard.method_7948();
        tag.method_10566("CapturedEntity", entityNbt);
        tag.method_10582("CapturedEntityType", entityId.toString());
        tag.method_10582("CapturedEntityName", target.method_5476().getString());
        tag.method_10548("CapturedHealth", target.method_6032());
        tag.method_10548("CapturedMaxHealth", target.method_6063());

        // The name is read before removal so the chat message can still use it.
        String targetName = target.method_5476().getString();
        target.method_31472(); // Despawn the captured entity safely

        // Because of the &&, method_7394 is tried only for a class_3222 thrower, and a false
        // result leads to the drop below with no message.
        if (owner instanceof net.minecraft.class_3222 pp && pp.method_31548().method_7394(mobCard)) {
            pp.method_7353(class_2561.method_43470("🎴 Captured ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470("[" + targetName + "]").method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" into a Mob Card!").method_27692(class_124.field_1065)), false);
        } else {
            this.method_5775(mobCard); // Drop at feet if inventory full or owner non-player
        }
    }

    private void handleMobSummon(class_243 pos, class_1799 cardStack, class_1297 owner) {
        // Spawns the card's mob at pos, preferring the stored snapshot and otherwise building a
        // fresh entity from the card id; any failure drops the card back.
        net.minecraft.class_3218 serverWorld = (net.minecraft.class_3218) this.method_37908();
        String cardId = net.dalsavik.ancientcards.item.CollectibleCardItem.getCardId(cardStack);
        class_2487 nbt = cardStack.method_7969();

        class_1297 entity = null;
        String entityName = null;
        boolean spawned = false;

        // 1. Try to load full snapshot if present
        if (nbt != null && nbt.method_10545("CapturedEntity") && nbt.method_10545("CapturedEntityType")) {
            String typeId = nbt.method_10558("CapturedEntityType");
            // An id with no registered type leaves type null, so nothing spawns on this path and
            // the fallback is not tried.
            class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(typeId));
            if (type != null) {
                entity = type.method_5883(serverWorld);
                if (entity != null) {
                    class_2487 entityNbt = nbt.method_10562("CapturedEntity");
                    // Loading restores the saved state, including its saved position and UUID; the
                    // next two lines overwrite both.
                    entity.method_5651(entityNbt);
                    entity.method_5826(java.util.UUID.randomUUID()); // Important: ensure unique UUID!
                    // The position is set after loading so the coordinates saved at capture are
                    // replaced by pos; yaw comes from this projectile and pitch is reset to 0.
                    entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, this.method_36454(), 0.0F);

                    // The loaded entity is added as is, without the method_5943 step the fallback
                    // runs.
                    serverWorld.method_8649(entity);
                    entityName = entity.method_5476().getString();
                    spawned = true;
                }
            }
        } else {
            // Fallback to mapping from card ID
            class_1299<?> type = mapCardIdToEntityType(cardId);
            // An id with no mapping gives null, which leaves spawned false, so the card is dropped
            // back.
            if (type != null) {
                entity = type.method_5883(serverWorld);
                if (entity != null) {
                    entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, this.method_36454(), 0.0F);
                    // Only class_1308 entities get method_5943, with the value method_8404 returns
                    // for the block at pos. The (int) casts truncate toward zero, so x=-3.7
                    // becomes -3, not -4.
                    if (entity instanceof class_1308 mob) {
                        mob.method_5943(serverWorld, serverWorld.method_8404(
                                new class_2338((int)pos.field_1352, (int)pos.field_1351, (int)pos.field_1350)),
                                class_3730.field_16465, null, null);
                    }
                    serverWorld.method_8649(entity);
                    entityName = entity.method_5476().getString();
                    spawned = true;
                }
            }
        }

        // Particles, sounds and the chat message follow only an actual spawn, and entityName is
        // always set when spawned is true.
        if (spawned) {
            // Summon particles and sounds
            serverWorld.method_14199(class_2398.field_17909, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                    2, 0.0, 0.0, 0.0, 0.0);
            serverWorld.method_14199(class_2398.field_11203, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                    20, 0.4, 0.4, 0.4, 0.1);
            serverWorld.method_14199(class_2398.field_11211, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                    15, 0.3, 0.3, 0.3, 0.1);

            serverWorld.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                    class_3417.field_14858, class_3419.field_15248, 1.0F, 1.3F);
            serverWorld.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                    class_3417.field_15152, class_3419.field_15248, 0.5F, 1.8F);

            if (owner instanceof net.minecraft.class_3222 pp) {
                pp.method_7353(class_2561.method_43470("✨ Summoned ").method_27692(class_124.field_1075)
                        .method_10852(class_2561.method_43470("[" + entityName + "]").method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" from Card!").method_27692(class_124.field_1075)), false);
            }
        } else {
            // Drop the card back if the summon failed
            this.method_5775(cardStack.method_46651(1));
        }
    }

    private String mapEntityToCardId(String rawPath) {
        // Only 'cat' changes, to 'black_cat'; every other listed case, and the default, returns
        // its input, so the result equals rawPath for every other path.
        return switch (rawPath) {
            case "cat" -> "black_cat"; // Default cat
            case "cave_spider" -> "cave_spider";
            case "mooshroom" -> "mooshroom";
            case "iron_golem" -> "iron_golem";
            case "snow_golem" -> "snow_golem";
            case "wither_skeleton" -> "wither_skeleton";
            case "zombified_piglin" -> "zombified_piglin";
            case "magma_cube" -> "magma_cube";
            case "zombie_villager" -> "zombie_villager";
            case "polar_bear" -> "polar_bear";
            default -> rawPath; // Direct matches (blaze, ghast, enderman, etc.)
        };
    }

    /**
     * Maps a card ID to its vanilla entity type.
     * Used to summon entities when the card carries no captured snapshot.
     */
    public static class_1299<?> mapCardIdToEntityType(String cardId) {
        // Null or empty ids return null before replace and toLowerCase run on them.
        if (cardId == null || cardId.isEmpty()) return null;
        // Every 'card_' is removed before lowercasing, so 'card_Black_Cat' becomes 'black_cat'. An
        // upper-case prefix such as 'CARD_BEE' is not removed; it lowercases to 'card_bee',
        // matches no case, and returns null.
        String clean = cardId.replace("card_", "").toLowerCase();
        return switch (clean) {
            case "bee" -> class_1299.field_20346;
            case "allay" -> class_1299.field_38384;
            case "axolotl" -> class_1299.field_28315;
            case "bat" -> class_1299.field_6108;
            // Both names map to one type, matching the 'cat' to 'black_cat' renaming done at
            // capture.
            case "black_cat", "cat" -> class_1299.field_16281;
            case "blaze" -> class_1299.field_6099;
            case "chicken" -> class_1299.field_6132;
            case "cow" -> class_1299.field_6085;
            case "creeper" -> class_1299.field_6046;
            case "dolphin" -> class_1299.field_6087;
            case "drowned" -> class_1299.field_6123;
            case "enderman" -> class_1299.field_6091;
            case "endermite" -> class_1299.field_6128;
            case "evoker" -> class_1299.field_6090;
            case "ghast" -> class_1299.field_6107;
            case "guardian" -> class_1299.field_6118;
            case "husk" -> class_1299.field_6071;
            case "llama" -> class_1299.field_6074;
            case "pig" -> class_1299.field_6093;
            case "phantom" -> class_1299.field_6078;
            case "pillager" -> class_1299.field_6105;
            case "rabbit" -> class_1299.field_6140;
            case "ravager" -> class_1299.field_6134;
            case "sheep" -> class_1299.field_6115;
            case "shulker" -> class_1299.field_6109;
            case "silverfish" -> class_1299.field_6125;
            case "skeleton" -> class_1299.field_6137;
            case "slime" -> class_1299.field_6069;
            case "spider" -> class_1299.field_6079;
            case "stray" -> class_1299.field_6098;
            case "vex" -> class_1299.field_6059;
            case "vindicator" -> class_1299.field_6117;
            case "witch" -> class_1299.field_6145;
            case "warden" -> class_1299.field_38095;
            case "wolf" -> class_1299.field_6055;
            case "zombie" -> class_1299.field_6051;
            case "zombie_villager" -> class_1299.field_6054;
            case "zombified_piglin" -> class_1299.field_6050;
            case "elder_guardian" -> class_1299.field_6086;
            case "ender_dragon" -> class_1299.field_6116;
            case "magma_cube" -> class_1299.field_6102;
            case "glow_squid" -> class_1299.field_28402;
            case "mooshroom" -> class_1299.field_6143;
            case "snow_golem" -> class_1299.field_6047;
            case "squid" -> class_1299.field_6114;
            case "strider" -> class_1299.field_23214;
            case "wither" -> class_1299.field_6119;
            case "wither_skeleton" -> class_1299.field_6076;
            case "villager" -> class_1299.field_6077;
            case "iron_golem" -> class_1299.field_6147;
            case "cave_spider" -> class_1299.field_6084;
            case "donkey" -> class_1299.field_6067;
            case "fox" -> class_1299.field_17943;
            case "goat" -> class_1299.field_30052;
            case "horse" -> class_1299.field_6139;
            case "mule" -> class_1299.field_6057;
            case "panda" -> class_1299.field_6146;
            case "parrot" -> class_1299.field_6104;
            case "polar_bear" -> class_1299.field_6042;
            case "trader_llama" -> class_1299.field_17714;
            case "turtle" -> class_1299.field_6113;
            case "ocelot" -> class_1299.field_6081;
            case "wandering_trader" -> class_1299.field_17713;
            case "frog" -> class_1299.field_37419;
            case "tadpole" -> class_1299.field_37420;
            case "giant" -> class_1299.field_6095;
            case "piglin" -> class_1299.field_22281;
            case "piglin_brute" -> class_1299.field_25751;
            case "hoglin" -> class_1299.field_21973;
            case "zoglin" -> class_1299.field_23696;
            // A null here is how handleMobSummon learns the summon failed, and it then drops the
            // card.
            default -> null;
        };
    }

    private void handleInstantStructureBuild(class_2338 basePos, class_1799 cardStack,
                                              InstantStructurePresets.PresetType presetType, class_1297 owner) {
        class_1937 world = this.method_37908();
        // The caller already guards this, so the check only matters if the method is reached
        // another way.
        if (world.method_8608()) return;

        CardStructureData data = null;
        String displayName = "Structure";

        // Data comes from the first source that yields it: a PresetId found in
        // InstantStructureRegistry, then a CardStructureData tag, then presetType, then OUTPOST. A
        // PresetId missing from the registry falls through to the next source instead of failing.
        if (cardStack.method_7985() && cardStack.method_7969().method_10545("PresetId")) {
            String presetId = cardStack.method_7969().method_10558("PresetId");
            InstantStructureRegistry.PresetDef def = InstantStructureRegistry.get(presetId);
            if (def != null) {
                data = def.builder.build();
                displayName = def.displayName;
            }
        }

        if (data == null && cardStack.method_7985() && cardStack.method_7969().method_10545("CardStructureData")) {
            data = CardStructureData.readNbt(cardStack.method_7969().method_10562("CardStructureData"));
            // A stored label replaces the name only when non-empty; otherwise displayName stays
            // 'Structure'.
            if (data != null && data.getLabel() != null && !data.getLabel().isEmpty()) {
                displayName = data.getLabel();
            }
        }

        if (data == null) {
            // displayName can only still be 'Structure' here, since data was null, so the preset's
            // name always applies on this path.
            if (presetType != null) {
                data = InstantStructurePresets.createPreset(presetType);
                displayName = presetType.displayName;
            } else {
                data = InstantStructurePresets.createPreset(InstantStructurePresets.PresetType.OUTPOST);
                displayName = "Survival Outpost";
            }
        }

        // Center the structure's footprint on basePos
        int halfX = data.getSizeX() / 2;
        int halfZ = data.getSizeZ() / 2;

        // Same centring as the structure-card branch written another way: maxX = x + (sizeX - 1) -
        // sizeX/2, so sizeX 5 spans x-2 to x+2 and sizeX 4 spans x-2 to x+1.
        net.minecraft.class_3341 box = new net.minecraft.class_3341(
            basePos.method_10263() - halfX,
            basePos.method_10264(),
            basePos.method_10260() - halfZ,
            basePos.method_10263() + (data.getSizeX() - 1) - halfX,
            basePos.method_10264() + data.getSizeY() - 1,
            basePos.method_10260() + (data.getSizeZ() - 1) - halfZ
        );

        // A failed deploy returns the card, and the caller removes the projectile either way.
        boolean deployed = net.dalsavik.ancientcards.structure.CardDeployEngine.deploy(world, box, data);
        // Success gives nothing back, so the thrown instant card is used up; failure sends no
        // message, unlike the structure-card branch.
        if (!deployed) {
            class_1799 returnCard = cardStack.method_46651(1);
            if (owner instanceof net.minecraft.class_3222 serverPlayer) {
                serverPlayer.method_31548().method_7398(returnCard);
            } else {
                this.method_5775(returnCard);
            }
            return;
        }

        if (world instanceof net.minecraft.class_3218 serverWorld) {
            // Build particles at the box center
            double cx = (box.method_35415() + box.method_35418() + 1) / 2.0;
            double cy = (box.method_35416() + box.method_35419() + 1) / 2.0;
            double cz = (box.method_35417() + box.method_35420() + 1) / 2.0;
            serverWorld.method_14199(class_2398.field_11221, cx, cy, cz, 1, 0.0, 0.0, 0.0, 0.0);
            serverWorld.method_14199(class_2398.field_11220, cx, cy, cz, 50, 2.0, 1.5, 2.0, 0.3);
            serverWorld.method_14199(class_2398.field_17909, cx, cy, cz, 3, 0.0, 0.0, 0.0, 0.0);
        }

        // Only a class_3222 thrower is told, and the name comes from whichever data source was
        // used above.
        if (owner instanceof net.minecraft.class_3222 pp) {
            pp.method_7353(net.minecraft.class_2561.method_43470("\ud83c\udfd7\ufe0f Deployed " + displayName + " (5x5) into free space from thrown card!")
                    .method_27692(net.minecraft.class_124.field_1060), true);
        }
    }
}
