// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

/**
 * PlayerEntity: a living entity with a game profile, an inventory, its screen handlers, hunger, abilities,
 * experience and the messages it receives.
 */
public abstract class class_1657 extends class_1309 {
    private final GameProfile gameProfile;
    private final class_1661 inventory;
    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = createCooldownManager();
    private final class_1277 enderChestInventory = new class_1277(27);
    /** the messages the player received, in order */
    private final List<class_2561> receivedMessages = new ArrayList<>();
    /** playerScreenHandler */
    public final class_1723 field_7498;
    /** currentScreenHandler */
    public class_1703 field_7512;
    /** fishHook */
    public class_1536 field_7513;
    /** experienceLevel, totalExperience, experienceProgress */
    public int field_7520;
    public int totalExperience;
    public float experienceProgress;
    private boolean shieldDisabled;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.gameProfile = gameProfile;
        // A profile without an id gets a random UUID here; Minecraft derives an offline UUID from
        // the name.
        method_5826(gameProfile.getId() != null ? gameProfile.getId() : UUID.randomUUID());
        this.inventory = new class_1661(this);
        this.field_7498 = new class_1723(inventory, world == null || !world.field_9236, this);
        this.field_7512 = field_7498;
        method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, yaw, 0.0f);
    }

    // ---- identity and messages ----

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(gameProfile.getName());
    }

    /** getDisplayName */
    @Override
    public class_2561 method_5476() {
        return method_5477();
    }

    /** initDataTracker */
    @Override
    protected void method_5693() {
        super.method_5693();
    }

    /** attack: hits the target with the player's attack damage, as the player; a hit on a living target wears the held stack. */
    public void method_7324(class_1297 target) {
        // Minecraft's attack also scales by attack cooldown and adds crits, sweeps, knockback,
        // enchantment bonuses and exhaustion; this stub deals the plain attribute value.
        boolean hit = target.method_5643(method_48923().method_48802(this), (float) method_26825(class_5134.field_23721));
        class_1799 held = method_6047();
        if (hit && target instanceof class_1309 living && !held.method_7960()) held.postHit(living, this);
    }

    /** sendMessage(text, overlay): prints it as a chat line (naming a player other than the client's) and keeps it. */
    public void method_7353(class_2561 message, boolean overlay) {
        // The overlay flag is ignored; in Minecraft an overlay message goes to the action bar, not
        // chat.
        receivedMessages.add(message);
        class_3222 own = net.fabricmc.fabric.impl.StandInSession.player;
        boolean other = own != null && !own.getGameProfile().getName().equals(gameProfile.getName());
        System.out.println((other ? "[chat to " + gameProfile.getName() + "] " : "[chat] ") + message.getString());
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    /** The messages the player received. */
    public List<class_2561> getReceivedMessages() {
        return receivedMessages;
    }

    // ---- game mode and abilities ----

    public class_1656 method_31549() {
        return abilities;
    }

    /** isCreative */
    public boolean method_7337() {
        return abilities.field_7477;
    }

    @Override
    public boolean method_5655() {
        return super.method_5655() || abilities.invulnerable;
    }

    // ---- inventory and screens ----

    public class_1661 method_31548() {
        return inventory;
    }

    /** getEnderChestInventory */
    public class_1277 method_7274() {
        return enderChestInventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    /** createCooldownManager */
    protected class_1796 createCooldownManager() {
        return new class_1796();
    }

    /** getItemCooldownManager */
    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return inventory.method_7391();
        }
        if (slot == class_1304.field_6171) {
            return inventory.field_7544.get(0);
        }
        return inventory.field_7548.get(slot.method_5927());
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        class_1799 s = stack == null ? class_1799.field_8037 : stack;
        if (slot == class_1304.field_6173) {
            inventory.field_7547.set(inventory.field_7545, s);
        } else if (slot == class_1304.field_6171) {
            inventory.field_7544.set(0, s);
        } else {
            inventory.field_7548.set(slot.method_5927(), s);
        }
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return inventory.field_7548;
    }

    /** openHandledScreen(factory): a client's player opens nothing itself (the server player does, see class_3222). */
    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    /** damageArmor: the inventory's armor slots wear from the hit. */
    @Override
    protected void damageArmor(class_1282 source, float amount) {
        inventory.method_7375(source, amount, new int[] {0, 1, 2, 3});
    }

    /** closeHandledScreen */
    public void method_7346() {
        if (field_7512 != field_7498) {
            field_7512.method_7595(this);
        }
        this.field_7512 = field_7498;
    }

    /** giveItemStack: into the inventory; false when it does not all fit. */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    /** dropItem(stack, retainOwnership) */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    /** dropItem(stack, throwRandomly, retainOwnership): an item entity thrown from the eyes. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960() || method_37908() == null) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_6982(40);
        if (retainOwnership) {
            // Minecraft records the dropper only as thrower, which limits no pickup; here the
            // player becomes the owner, the only one allowed to pick it up.
            item.setOwner(method_5667());
        }
        if (throwRandomly) {
            float f = field_5974.method_43057() * 0.5f;
            float g = field_5974.method_43057() * (float) (Math.PI * 2);
            item.method_18800(-Math.sin(g) * f, 0.2, Math.cos(g) * f);
        } else {
            // Minecraft adds a small random spread to this throw; here it is the look vector times
            // 0.3, plus 0.1 upward.
            class_243 look = method_5720().method_1021(0.3);
            item.method_18800(look.field_1352, look.field_1351 + 0.1, look.field_1350);
        }
        if (!method_37908().field_9236) {
            method_37908().method_8649(item);
        }
        return item;
    }

    /** canHarvest(state): whether the held item may break the block with drops. */
    public boolean method_7305(class_2680 state) {
        class_1799 held = inventory.method_7391();
        // Minecraft asks whether the held item is suitable for the block; here any item mining it
        // faster than 1.0 counts.
        return !state.method_29291() || held.method_7909().method_7865(held, state) > 1.0f;
    }

    @Override
    public void method_6103(class_1297 item, int count) {
    }

    // ---- experience and stats ----

    /** addExperience */
    public void method_7255(int experience) {
        this.experienceProgress += (float) experience / getNextLevelExperience();
        this.totalExperience = Math.max(0, totalExperience + experience);
        while (experienceProgress < 0.0f) {
            float f = experienceProgress * getNextLevelExperience();
            if (field_7520 > 0) {
                field_7520--;
                experienceProgress = 1.0f + f / getNextLevelExperience();
            } else {
                field_7520 = 0;
                experienceProgress = 0.0f;
            }
        }
        while (experienceProgress >= 1.0f) {
            experienceProgress = (experienceProgress - 1.0f) * getNextLevelExperience();
            field_7520++;
            experienceProgress /= getNextLevelExperience();
        }
    }

    /** getNextLevelExperience */
    public int getNextLevelExperience() {
        if (field_7520 >= 30) {
            return 112 + (field_7520 - 30) * 9;
        }
        return field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    /** getLuck */
    public float method_7292() {
        return (float) method_26825(class_5134.field_23726);
    }

    /** incrementStat */
    public void method_7259(class_3445<?> stat) {
    }

    /** increaseStat(custom stat, amount) */
    public void method_7339(class_2960 stat, int amount) {
    }

    /** unlockRecipes(recipes): how many were newly unlocked. */
    public int method_7254(Collection<class_1860<?>> recipes) {
        return 0;
    }

    /** lockRecipes(recipes) */
    public int method_7333(Collection<class_1860<?>> recipes) {
        return 0;
    }

    /** disableShield(sprinting): the shield is down until the next use. */
    public void method_7284(boolean sprinting) {
        // Minecraft disables the shield only by a random chance, which sprinting raises, and then
        // always for 100 ticks; here it always happens, 100 ticks sprinting, 60 otherwise.
        this.shieldDisabled = true;
        if (method_6039()) {
            clearActiveItem();
        }
        itemCooldownManager.method_7906(class_1802.field_8255, sprinting ? 100 : 60);
    }

    /** addExhaustion */
    public void addExhaustion(float exhaustion) {
        if (!abilities.invulnerable && method_37908() != null && !method_37908().field_9236) {
            hungerManager.method_7583(exhaustion);
        }
    }

    /** playSound(sound, category, volume, pitch): heard by this player. */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    // ---- ticking ----

    @Override
    public void method_5773() {
        super.method_5773();
        method_18380(class_4050.field_18076); // updatePose: of the stand-in's two poses, a player's own is standing
        inventory.method_7381();
        itemCooldownManager.update();
        if (method_37908() != null && !method_37908().field_9236) {
            if (method_5765() && method_5715()) { // tickRiding: a sneaking rider gets off
                method_5848();
                setSneaking(false);
            }
            hungerManager.method_7588(this);
            if (field_7512 != null && field_7512 != field_7498 && !field_7512.method_7597(this)) {
                method_7346();
            }
        }
    }

    @Override
    protected void updatePostDeath() {
        this.field_6213++;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Minecraft also scales difficulty-scaled damage here (none on peaceful, half plus one on
        // easy, 1.5 times on hard); this stub does not.
        if (abilities.invulnerable && !source.method_49708(class_8111.field_42347) && !source.method_49708(class_8111.field_44869)) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (method_37908() != null && !method_37908().field_9236) {
            // dropInventory: the inventory drops all it holds
            inventory.method_7388();
        }
    }

    @Override
    public boolean method_5687(int level) {
        return false;
    }

    @Override
    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        return pose == class_4050.field_18079 ? 0.4f : 1.62f;
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return pose == class_4050.field_18079 ? class_4048.method_18385(0.6f, 0.6f) : class_4048.method_18385(0.6f, 1.8f);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_2499 items = new class_2499();
        // Minecraft writes armor Slot values from 100 and the offhand at 150, as bytes, plus
        // EnderItems and abilities; here Slot is the plain index, an int.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 c = stack.method_7953(new class_2487());
                c.method_10569("Slot", i);
                items.add(c);
            }
        }
        nbt.method_10566("Inventory", items);
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
        nbt.method_10569("XpLevel", field_7520);
        nbt.method_10569("XpTotal", totalExperience);
        nbt.method_10548("XpP", experienceProgress);
        hungerManager.writeNbt(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Inventory")) {
            class_2499 items = nbt.method_10554("Inventory", 10);
            for (int i = 0; i < items.size(); i++) {
                class_2487 c = items.method_10602(i);
                int slot = c.method_10550("Slot");
                if (slot >= 0 && slot < inventory.method_5439()) {
                    inventory.method_5447(slot, class_1799.method_7915(c));
                }
            }
        }
        inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
        field_7520 = nbt.method_10550("XpLevel");
        totalExperience = nbt.method_10550("XpTotal");
        experienceProgress = nbt.method_10583("XpP");
        hungerManager.readNbt(nbt);
    }
}
