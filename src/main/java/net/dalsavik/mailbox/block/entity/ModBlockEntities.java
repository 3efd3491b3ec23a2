/*
 * Holds the mailbox block entity type, registered under the mod id when the class is first loaded.
 * The type binds MailboxBlockEntity's constructor to the MAILBOX block.
 */
package net.dalsavik.mailbox.block.entity;

import net.dalsavik.mailbox.MailboxMod;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    public static final class_2591<MailboxBlockEntity> MAILBOX_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181, new class_2960(MailboxMod.MOD_ID, "mailbox"),
            FabricBlockEntityTypeBuilder.create(MailboxBlockEntity::new, MailboxMod.MAILBOX).build(null));

    /** Loading the class registers the type. */
    public static void initialize() {
    }
}
