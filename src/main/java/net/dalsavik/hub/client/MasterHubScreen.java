/*
 * Builds a tabbed hub screen with a header, a collapsible left sidebar of tabs, a bottom bar, and
 * one content area whose view is chosen by currentTab. The Character, Titles, Cards, Atlas,
 * Professions, Grimoire and Settings views are drawn here from client-side player data and
 * registries, while the Codex, Skills and Dossiers tabs hand drawing and input to embedded
 * delegate screens bound to the same content rectangle. Drawing and input share state: each frame,
 * render code caches hitboxes (attribute buttons, the title equip button, the refund button,
 * profession sub-tabs) and scroll limits, and the press and scroll handlers read them, so a
 * handler only acts on what the last frame drew. Actions that change player state go out as
 * packets, such as attribute allocation, atlas node allocation and reset, and the active title.
 * The content rectangle is recomputed from the same formulas in method_25426, method_25394 and
 * method_25402, so those formulas must stay in step.
 */
package net.dalsavik.hub.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.ancientcards.card.CardCategory;
import net.dalsavik.ancientcards.card.CardDefinition;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancienttitles.client.AdventureTitlesClient;
import net.dalsavik.ancienttitles.title.Title;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.dalsavik.ancienttitles.title.TitleRegistry;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.client.AncientCoreClient;
import net.dalsavik.core.client.hub.HubTab;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.cosmicattributes.client.CosmicClientNetwork;
import net.dalsavik.maps.atlas.AtlasNodeDefinition;
import net.dalsavik.maps.atlas.AtlasTreeRegistry;
import net.dalsavik.maps.client.atlas.ClientAtlasManager;
import net.dalsavik.maps.network.AtlasNetwork;
import net.dalsavik.professions.profession.Profession;
import net.dalsavik.professions.profession.ProfessionRegistry;
import net.dalsavik.professions.recipe.ProfessionRecipe;
import net.dalsavik.professions.recipe.ProfessionRecipeRegistry;
import net.dalsavik.quests.client.gui.QuestLogScreen;
import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.dalsavik.scanner.client.gui.AtlasScreen;
import net.dalsavik.skills.client.gui.SwordSkillTreeScreen;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5134;
import net.minecraft.class_5481;

/**
 * Client-only screen; every view reads the local player from class_310.method_1551(), and views
 * that need it skip most drawing when that player is null.
 */
@Environment(EnvType.CLIENT)
public class MasterHubScreen extends class_437 {

	/**
	 * Flipped only by the toggle button in method_25402; getSidebarWidth reads it, so it moves the
	 * left edge of the content rectangle for every tab and delegate.
	 */
	private boolean sidebarExpanded = false;

	/**
	 * Width in pixels of the left sidebar. Content starts 6 pixels to its right, so contentX is 40
	 * when collapsed and 142 when expanded. Delegates get new bounds each frame in method_25394,
	 * so a toggle takes effect on the next frame without re-running method_25426.
	 */
	public int getSidebarWidth() {
		return sidebarExpanded ? 136 : 34;
	}

	// === TAB TYPES ===
	private HubTab currentTab = HubTab.CHARACTER;

	// Tooltip states
	private List<class_2561> activeTooltip = null;
	/**
	 * Reset to class_1799.field_8037 at the start of each frame; when a view stores a non-empty
	 * stack here, the final tooltip pass draws it and ignores activeTooltip.
	 */
	private class_1799 hoveredRewardStack = class_1799.field_8037;

	/**
	 * Interactive allocation hitboxes (x, y, w, h) mapped by attribute name
	 */
	private final Map<String, int[]> attrHitboxes = new HashMap<>();

	// === DELEGATED SCREEN STATES ===
	private QuestLogScreen questLogDelegate;
	/**
	 * Delegates are created lazily in method_25426 and kept across later calls, so re-running it
	 * only re-sizes them and their own state survives.
	 */
	private SwordSkillTreeScreen skillsDelegate;

	/**
	 * Returns null until method_25426 has run at least once.
	 */
	public QuestLogScreen getQuestLogDelegate() {
		return questLogDelegate;
	}

	/**
	 * CONSTELLATION, GRIMOIRE and GEMCRAFT all land on SKILLS, the same folding the constructor
	 * does; any other value is stored as given.
	 */
	public void setCurrentTab(HubTab tab) {
		if (tab == HubTab.GRIMOIRE || tab == HubTab.CONSTELLATION || tab == HubTab.GEMCRAFT) {
			this.currentTab = HubTab.SKILLS;
		} else {
			this.currentTab = tab;
		}
	}

	public SwordSkillTreeScreen getSkillsDelegate() {
		return skillsDelegate;
	}

	/**
	 * Switches to SKILLS and, if the delegate exists, picks its spell-hotbar category. Before
	 * method_25426 has created the delegate, only the tab changes. The grimoire view's configure
	 * button calls this.
	 */
	public void openSpellHotbar() {
		this.currentTab = HubTab.SKILLS;
		if (skillsDelegate != null) {
			skillsDelegate.setCurrentCategory(SkillNode.MainCategory.SPELL_HOTBAR);
		}
	}

	// === TITLES TAB STATES ===
	public enum TitleFilter {
		ALL, UNLOCKED, LOCKED
	}

	/**
	 * Filter for the title list. Filtering changes which rows are drawn and clickable, but the
	 * selection and scroll offset still index the full registry list.
	 */
	private TitleFilter titleFilter = TitleFilter.ALL;
	/**
	 * Index into the full TitleRegistry list, not into the filtered rows, so the preview can show
	 * a title that the current filter hides.
	 */
	private int selectedTitleIndex = 0;
	/**
	 * First registry index considered for the list. Both the list drawing and its press handler
	 * look at indices offset to offset+12 and drop filtered ones, so a filter can leave fewer than
	 * 12 rows showing.
	 */
	private int titleScrollOffset = 0;
	/**
	 * Equip button rectangle, -1 until the titles preview has drawn once; the press handler
	 * requires titleEquipBtnX >= 0 before testing it.
	 */
	private int titleEquipBtnX = -1, titleEquipBtnY = -1, titleEquipBtnW = -1, titleEquipBtnH = -1;

	// === CARDS TAB STATES ===
	private CardCategory selectedCardsCat = CardCategory.FASCINATING_FLORA;
	/**
	 * Row offset into the card grid; reset to 0 when a category is picked so the new category
	 * starts at its first row.
	 */
	private int cardsScrollOffset = 0;
	/**
	 * Recomputed by renderCardsView on every frame from the row count of the selected category;
	 * the scroll handler clamps against the last value drawn.
	 */
	private int cardsMaxScroll = 0;

	// === ATLAS TAB STATES ===
	public enum AtlasSubMode {
		CONSTELLATION, CRUCIBLE
	}

	/**
	 * Only CONSTELLATION lets presses allocate nodes or start a drag; the tree is drawn in both
	 * sub-modes.
	 */
	private AtlasSubMode atlasSubMode = AtlasSubMode.CONSTELLATION;

	/**
	 * Screen position of the tree origin; a node at (nx, ny) appears at pan + 1.6 × n. With pan
	 * (300, 200), a node at (50, -25) sits at (380, 160).
	 */
	private float atlasPanX = 0f, atlasPanY = 0f;
	/**
	 * Set when a press on the atlas canvas hits no allocatable node, cleared on release, and read
	 * by the drag handler to move the pan.
	 */
	private boolean isAtlasDragging = false;
	private double atlasDragStartX = 0, atlasDragStartY = 0;
	/**
	 * Cleared and recomputed by each atlas frame; when several nodes are in range, the one later
	 * in registry order wins.
	 */
	private AtlasNodeDefinition hoveredAtlasNode = null;
	/**
	 * Refund button rectangle cached by renderAtlasView on every frame; stays -1 until the atlas
	 * view has been drawn.
	 */
	private int refundBtnX = -1, refundBtnY = -1, refundBtnW = -1, refundBtnH = -1;

	// === DOSSIERS TAB (Atlas Scanner delegate) ===
	private AtlasScreen atlasDelegate;

	public AtlasScreen getAtlasDelegate() {
		return atlasDelegate;
	}

	// === PROFESSIONS TAB STATES ===
	private int selectedProfIndex = 0;
	private int profSubTab = 0; // 0 = Milestones, 1 = Recipes & Gathering
	/**
	 * First recipe row shown; reset to 0 when another profession is picked.
	 */
	private int profRecipeScrollOffset = 0;
	/**
	 * Set during the recipes draw from the recipe count and visible row budget; the scroll handler
	 * clamps to it, and drawing clamps again with Math.min.
	 */
	private int profRecipeMaxScroll = 0;
	// Sub-tab hitboxes (cached during render, checked in mouse click handling)
	private int profSubTab0X = -1, profSubTab0Y = -1, profSubTab0W = -1, profSubTab0H = -1;
	/**
	 * Sub-tab rectangles stay -1 until a valid profession is drawn; the press handler checks the
	 * width is positive before testing them.
	 */
	private int profSubTab1X = -1, profSubTab1Y = -1, profSubTab1W = -1, profSubTab1H = -1;

	/**
	 * A null tab falls back to CHARACTER, and the three folded tabs become SKILLS, matching
	 * setCurrentTab.
	 */
	public MasterHubScreen(HubTab initialTab) {
		super(class_2561.method_43470("DalsaVik Master Hub"));
		if (initialTab == HubTab.CONSTELLATION ||
				initialTab == HubTab.GRIMOIRE ||
				initialTab == HubTab.GEMCRAFT) {
			this.currentTab = HubTab.SKILLS;
		} else if (initialTab != null) {
			this.currentTab = initialTab;
		} else {
			this.currentTab = HubTab.CHARACTER;
		}
		// Refresh dynamic skill trees on open
		WeaponSkillTreeData.ensureInitialized();
	}

	/**
	 * Opens on the Character tab.
	 */
	public MasterHubScreen() {
		this(HubTab.CHARACTER);
	}

	/**
	 * Lays out the content rectangle and binds the three delegates to it. Each delegate is put in
	 * embedded mode with this screen as parent, given the same client and full size through
	 * method_25423, and then confined to the content rectangle by setBounds.
	 */
	@Override
	protected void method_25426() {
		super.method_25426();
		// Clear previously added widgets
		method_37067();

		// With field_22789 = 854, field_22790 = 480 and a collapsed sidebar: contentX = 40,
		// contentW = 854 − 40 − 6 = 808, contentH = 480 − 28 − 20 = 432.
		int sbW = getSidebarWidth();
		int contentX = sbW + 6;
		int contentY = 28; // top header height (26px + 2px spacing)
		int contentW = this.field_22789 - contentX - 6; // reserve 6px right padding
		int contentH = this.field_22790 - contentY - 20; // bottom bar height

		// Initialize and configure the Codex delegate
		if (questLogDelegate == null) {
			// Created only once, so a resize keeps the delegate's state.
			questLogDelegate = new QuestLogScreen(this);
		}
		questLogDelegate.setEmbedded(true, this);
		questLogDelegate.method_25423(this.field_22787, this.field_22789, this.field_22790);
		questLogDelegate.setBounds(contentX, contentY, contentW, contentH);

		// Initialize and configure the skills delegate
		if (skillsDelegate == null) {
			skillsDelegate = new SwordSkillTreeScreen(this);
		}
		skillsDelegate.setEmbedded(true, this);
		skillsDelegate.method_25423(this.field_22787, this.field_22789, this.field_22790);
		skillsDelegate.setBounds(contentX, contentY, contentW, contentH);

		// Initialize and configure the Atlas Scanner / Dossiers delegate
		if (atlasDelegate == null) {
			atlasDelegate = new AtlasScreen();
		}
		atlasDelegate.setEmbedded(true, this);
		atlasDelegate.method_25423(this.field_22787, this.field_22789, this.field_22790);
		atlasDelegate.setBounds(contentX, contentY, contentW, contentH);

		// Initialize Atlas Canvas pan to center of the content area
		atlasPanX = contentX + contentW / 2f;
		atlasPanY = contentY + contentH / 2f;
	}

	/**
	 * Order matters: tooltip state is cleared first because views set it on hover; the header,
	 * sidebar and bottom bar are drawn after the content so they overlap it, and the sidebar's
	 * hover tooltips replace any the content set; tooltips come last so they sit above everything.
	 */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// 0. Reset tooltips/overlays
		activeTooltip = null;
		// A stack left from the last frame would keep showing its tooltip after the cursor moved
		// away.
		hoveredRewardStack = class_1799.field_8037;

		// 1. Render vanilla background
		this.method_25420(context);

		// Content area coordinates avoiding sidebar and master header
		int sbW = getSidebarWidth();
		int contentX = sbW + 6;
		int contentY = 28;
		// Same content rectangle formula as method_25426 and method_25402; changing one without
		// the others puts drawing and hit tests out of line.
		int contentW = this.field_22789 - contentX - 6;
		int contentH = this.field_22790 - contentY - 20;

		// 3. Render individual tab views
		switch (currentTab) {
			case CHARACTER:
				renderCharacterView(context, contentX, contentY, contentW, contentH, mouseX, mouseY);
				break;
			case CODEX:
				if (questLogDelegate != null) {
					// Bounds are pushed again on every frame, so a sidebar toggle reaches the
					// delegate without re-running method_25426.
					questLogDelegate.setBounds(contentX, contentY, contentW, contentH);
					questLogDelegate.method_25394(context, mouseX, mouseY, delta);
				}
				break;
			case SKILLS:
			case CONSTELLATION:
				if (skillsDelegate != null) {
					skillsDelegate.setBounds(contentX, contentY, contentW, contentH);
					skillsDelegate.method_25394(context, mouseX, mouseY, delta);
				}
				break;
			case TITLES:
				renderTitlesView(context, contentX, contentY, contentW, contentH, mouseX, mouseY);
				break;
			case CARDS:
				renderCardsView(context, contentX, contentY, contentW, contentH, mouseX, mouseY);
				break;
			case ATLAS:
				renderAtlasView(context, contentX, contentY, contentW, contentH, mouseX, mouseY);
				break;
			case DOSSIERS:
				if (atlasDelegate != null) {
					atlasDelegate.setBounds(contentX, contentY, contentW, contentH);
					atlasDelegate.method_25394(context, mouseX, mouseY, delta);
				}
				break;
			case PROFESSIONS:
				renderProfessionsView(context, contentX, contentY, contentW, contentH, mouseX, mouseY);
				break;
			case GRIMOIRE:
			case GEMCRAFT:
				renderGrimoireView(context, contentX, contentY, contentW, contentH, mouseX, mouseY);
				break;
			case SETTINGS:
				renderSettingsView(context, contentX, contentY, contentW, contentH, mouseX, mouseY);
				break;
		}

		// 4. Render header, sidebar, and bottom navigation bars (after the content so they layer on top of it)
		renderMasterHeader(context, mouseX, mouseY);
		// The sidebar is drawn after the header and may overwrite activeTooltip when its toggle or
		// a collapsed tab icon is hovered.
		renderLeftSidebar(context, mouseX, mouseY);
		renderBottomBar(context, mouseX, mouseY);

		// 5. Render individual delegate tooltips and items on top
		if (currentTab == HubTab.CODEX && questLogDelegate != null) {
			questLogDelegate.renderTooltips(context, mouseX, mouseY);
		} else if ((currentTab == HubTab.SKILLS || currentTab == HubTab.CONSTELLATION) && skillsDelegate != null) {
			// On the Codex and Skills tabs only the delegate's tooltips are drawn, so hub tooltips
			// such as the sidebar's are not shown there.
			skillsDelegate.renderTooltips(context, mouseX, mouseY);
		} else {
			// Render standard hovered Item Tooltip
			if (!hoveredRewardStack.method_7960()) {
				context.method_51446(this.field_22793, hoveredRewardStack, mouseX, mouseY);
			} else if (activeTooltip != null && !activeTooltip.isEmpty()) {
				context.method_51434(this.field_22793, activeTooltip, mouseX, mouseY);
			}
		}
	}

	// ==========================================================
	// TAB 1: GAME (Character Statistics & Telemetry)
	// ==========================================================
	private void renderCharacterView(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
		// Without a local player nothing is drawn and attrHitboxes is not cleared.
		class_1657 player = class_310.method_1551().field_1724;
		if (player == null)
			return;

		// Cleared each frame so only the + buttons drawn this frame can be clicked; when unspent
		// points reach 0, no rows add entries and the map stays empty.
		attrHitboxes.clear();

		// Three-column layout: telemetry, core attributes, combat ratings
		int colW = (w - 16) / 3;
		// Three columns with 4-pixel gaps: for w = 808, colW = (808 − 16) / 3 = 264, and the
		// second and third panels start 268 and 536 pixels right of this one.
		int p1X = x + 4;

		// --- PANEL 1: CHARACTER SHEET ---
		SciFiRenderUtils.drawSciFiPanel(context, p1X, y + 4, colW, h - 8, -871491806, -2008720796, -16718337);
		context.method_27535(this.field_22793, class_2561.method_43470("✦ BIOMETRIC TELEMETRY").method_27692(class_124.field_1075),
				p1X + 10, y + 12, 58879);

		// Player Avatar (center top)
		int avatarCenterX = p1X + colW / 2;
		// Anchor for the avatar and its base. The two float arguments to class_490.method_2486 are
		// the offset from the cursor to this anchor, the vertical one taken from 45 pixels above
		// it.
		int avatarCenterY = y + 115;

		// Radar pulsing base target coordinates for the 3D entity avatar indicator
		context.method_25294(avatarCenterX - 36, avatarCenterY - 4, avatarCenterX + 36, avatarCenterY + 4, 855696895);
		context.method_49601(avatarCenterX - 36, avatarCenterY - 4, 72, 8, 1711334911);
		// Inner glow target brackets
		context.method_25294(avatarCenterX - 22, avatarCenterY - 2, avatarCenterX + 22, avatarCenterY + 2, 1711334911);

		// Draw actual 3D Entity Avatar in the sheet
		class_490.method_2486(context, avatarCenterX, avatarCenterY, 44,
				(float) (avatarCenterX - mouseX), (float) (avatarCenterY - 45 - mouseY), player);

		// Player Name
		String name = player.method_5477().getString();
		int nw = this.field_22793.method_1727(name);
		context.method_27535(this.field_22793, class_2561.method_43470(name).method_27692(class_124.field_1068), avatarCenterX - nw / 2,
				y + 122, 16777215);

		// Level Badge
		int level = player.field_7520;
		SciFiRenderUtils.drawBadge(context, this.field_22793, "LVL " + level, avatarCenterX - 22, y + 135, -10496,
				1728042752);

		// Health & Vitality Bar
		int barY = y + 155;
		int barW = colW - 24;
		int barX = p1X + 12;
		// Ratio of the two health values shown in the label, with the divisor kept at least 1 and
		// the result held in 0–1; 14 of 20 gives 0.7.
		float hpPct = class_3532.method_15363(player.method_6032() / Math.max(1.0f, player.method_6063()), 0f, 1f);
		context.method_51439(this.field_22793, class_2561.method_43470("HEALTH").method_27692(class_124.field_1061), barX,
				barY - 9, 16732754, false);
		String hpStr = String.format("%.0f/%.0f", player.method_6032(), player.method_6063());
		int hpStrW = this.field_22793.method_1727(hpStr);
		context.method_51433(this.field_22793, hpStr, barX + barW - hpStrW, barY - 9, 16777215, false);
		SciFiRenderUtils.drawProgressBar(context, barX, barY, barW, 8, hpPct, -1754827, 1143078912);

		// The hover box reaches from the label row above the bar to just below it, so hovering the
		// label text also shows the tooltip; with bars 22 pixels apart, neighbouring boxes do not
		// overlap.
		if (mouseX >= barX && mouseX <= barX + barW && mouseY >= barY - 10 && mouseY <= barY + 9) {
			activeTooltip = List.of(
					class_2561.method_43470("❤ VITAL HEALTH").method_27692(class_124.field_1061),
					class_2561.method_43470("Current HP: ").method_27692(class_124.field_1080)
							.method_10852(class_2561.method_43470(String.format("%.1f / %.1f", player.method_6032(), player.method_6063()))
									.method_27692(class_124.field_1068)),
					class_2561.method_43473(),
					class_2561.method_43470("• Core life force. Reaching 0 HP causes defeat.").method_27692(class_124.field_1080),
					class_2561.method_43470("• Regenerates naturally or via healing potions & Vitality.")
							.method_27692(class_124.field_1063));
		}
		barY += 22;

		// Mana (from AncientMagic)
		PlayerDataCompound magicData = ClientPlayerData.get("dalsavik_magic");

		// Resolve dynamic mana capacity from attributes (with config fallback)
		int baseMaxMana = AncientMagicConfig.get().baseMaxMana;
		// Bonus capacity read from the player's MAX_MANA attribute with 0.0 as fallback.
		double bonusMaxMana = AdventureAttributes.getValue(player, AdventureAttributes.MAX_MANA, 0.0);
		// The bonus is truncated, then the total is held at 20 or more: base 100 with bonus 25.7
		// gives 125, and base 10 with no bonus gives 20.
		int maxMana = Math.max(20, baseMaxMana + (int) bonusMaxMana);

		// Without synced magic data the bar shows full mana, and rage shows 0.
		float currentMana = magicData != null ? magicData.getFloat("current_mana", maxMana) : maxMana;
		// Caps the shown number at the current maximum; the bar ratio is already held at 1.
		currentMana = Math.min(maxMana, currentMana);

		float manaPct = class_3532.method_15363(currentMana / Math.max(1.0f, (float) maxMana), 0f, 1f);
		context.method_51439(this.field_22793, class_2561.method_43470("MANA").method_27692(class_124.field_1075), barX, barY - 9,
				58879, false);
		String manaStr = String.format("%.0f/%d", currentMana, maxMana);
		int manaStrW = this.field_22793.method_1727(manaStr);
		context.method_51433(this.field_22793, manaStr, barX + barW - manaStrW, barY - 9, 16777215, false);
		SciFiRenderUtils.drawProgressBar(context, barX, barY, barW, 8, manaPct, -16718337, 1140859460);

		if (mouseX >= barX && mouseX <= barX + barW && mouseY >= barY - 10 && mouseY <= barY + 9) {
			activeTooltip = List.of(
					class_2561.method_43470("✦ ARCANE MANA").method_27692(class_124.field_1075),
					class_2561.method_43470("Current Mana: ").method_27692(class_124.field_1080)
							.method_10852(class_2561.method_43470(String.format("%.1f / %d", currentMana, maxMana))
									.method_27692(class_124.field_1068)),
					class_2561.method_43473(),
					class_2561.method_43470("• Arcane resource consumed when casting runic spells & skills.").method_27692(class_124.field_1080),
					class_2561.method_43470("• Regenerates continuously over time based on Wisdom/Mind.")
							.method_27692(class_124.field_1063));
		}
		barY += 22;

		// Rage (melee resource, 0-100)
		float currentRage = magicData != null ? magicData.getFloat("current_rage", 0.0f) : 0.0f;
		float ragePct = class_3532.method_15363(currentRage / 100.0f, 0f, 1f); // Assume max is 100
		context.method_51439(this.field_22793, class_2561.method_43470("RAGE").method_27692(class_124.field_1065), barX, barY - 9,
				16755456, false);
		// Text and bar use a fixed scale of 100, so rage above 100 still prints its real value
		// while the bar stays full.
		String rageStr = String.format("%.0f/100", currentRage);
		int rageStrW = this.field_22793.method_1727(rageStr);
		context.method_51433(this.field_22793, rageStr, barX + barW - rageStrW, barY - 9, 16777215, false);
		SciFiRenderUtils.drawProgressBar(context, barX, barY, barW, 8, ragePct, -21760, 1144197376);

		if (mouseX >= barX && mouseX <= barX + barW && mouseY >= barY - 10 && mouseY <= barY + 9) {
			activeTooltip = List.of(
					class_2561.method_43470("⚡ COMBAT RAGE").method_27692(class_124.field_1065),
					class_2561.method_43470("Current Rage: ").method_27692(class_124.field_1080)
							.method_10852(class_2561.method_43470(String.format("%.1f / 100", currentRage)).method_27692(class_124.field_1068)),
					class_2561.method_43473(),
					class_2561.method_43470("• Martial fury built up when dealing or taking physical damage.").method_27692(class_124.field_1080),
					class_2561.method_43470("• Consumed by powerful weapon arts and berserk combat skills.").method_27692(class_124.field_1063));
		}

		// --- PANEL 2: ATTRIBUTES (STR / DEX / INT / VIT / WIS / LCK) ---
		int p2X = p1X + colW + 4;
		// Same panel geometry as the first column, shifted right by colW + 4.
		SciFiRenderUtils.drawSciFiPanel(context, p2X, y + 4, colW, h - 8, -871491806, -2008720796, -10496);
		context.method_27535(this.field_22793, class_2561.method_43470("✦ CORE ATTRIBUTES").method_27692(class_124.field_1065),
				p2X + 10, y + 12, 16766720);

		// Query attributes from Core Attribute storage
		PlayerDataCompound attrNbt = ClientPlayerData.get("dalsavik_attributes");
		// Tries the second compound key only when the first is absent; all reads below treat a
		// null compound as "use defaults".
		if (attrNbt == null)
			attrNbt = ClientPlayerData.get("Attributes");

		// Prefers "unallocated_points" over "unspent_points"; 0 when neither key or no compound
		// exists. Any positive value shows + buttons on all six rows.
		int unspent = 0;
		if (attrNbt != null) {
			if (attrNbt.contains("unallocated_points")) {
				unspent = attrNbt.getInt("unallocated_points", 0);
			} else if (attrNbt.contains("unspent_points")) {
				unspent = attrNbt.getInt("unspent_points", 0);
			}
		}

		String unspentTxt = "✦ POINTS: " + unspent;
		SciFiRenderUtils.drawBadge(context, this.field_22793, unspentTxt,
				p2X + colW - this.field_22793.method_1727(unspentTxt) - 14, y + 10,
				unspent > 0 ? -16718337 : -7297874, unspent > 0 ? 1711334911 : 574970468);

		// Each attribute reads its short key if present, else its long key, with 10 as default: a
		// compound holding only "strength" = 14 gives 14, and one holding neither gives 10.
		int strVal = attrNbt != null
				? (attrNbt.contains("str") ? attrNbt.getInt("str", 10) : attrNbt.getInt("strength", 10))
				: 10;
		int dexVal = attrNbt != null
				? (attrNbt.contains("dex") ? attrNbt.getInt("dex", 10) : attrNbt.getInt("dexterity", 10))
				: 10;
		int intVal = attrNbt != null
				? (attrNbt.contains("int") ? attrNbt.getInt("int", 10) : attrNbt.getInt("intelligence", 10))
				: 10;
		int vitVal = attrNbt != null
				? (attrNbt.contains("vit") ? attrNbt.getInt("vit", 10) : attrNbt.getInt("vitality", 10))
				: 10;
		int mindVal = attrNbt != null ? (attrNbt.contains("mind") ? attrNbt.getInt("mind", 10) : attrNbt.getInt("wisdom", 10))
				: 10;
		// Luck has a single key, with no long-name fallback.
		int luckVal = attrNbt != null ? attrNbt.getInt("luck", 10) : 10;

		// Rows are 32 pixels apart from y + 36, so the six rows span y + 36 to y + 222.
		int attrY = y + 36;
		// The label lowercased becomes the hitbox key and the name sent on allocation, so this row
		// sends "strength" and the DEX row sends "agility", not the code.
		renderAttributeRow(context, p2X + 8, attrY, colW - 16, "STRENGTH", "STR", strVal, -44462, unspent > 0,
				mouseX, mouseY);
		attrY += 32;
		renderAttributeRow(context, p2X + 8, attrY, colW - 16, "AGILITY", "DEX", dexVal, -9834322, unspent > 0, mouseX,
				mouseY);
		attrY += 32;
		renderAttributeRow(context, p2X + 8, attrY, colW - 16, "INTELLIGENCE", "INT", intVal, -12532481, unspent > 0, mouseX,
				mouseY);
		attrY += 32;
		renderAttributeRow(context, p2X + 8, attrY, colW - 16, "VITALITY", "VIT", vitVal, -10496, unspent > 0, mouseX,
				mouseY);
		attrY += 32;
		renderAttributeRow(context, p2X + 8, attrY, colW - 16, "MIND", "WIS", mindVal, -2080517, unspent > 0, mouseX,
				mouseY);
		attrY += 32;
		renderAttributeRow(context, p2X + 8, attrY, colW - 16, "LUCK", "LCK", luckVal, -21760, unspent > 0, mouseX,
				mouseY);

		// --- PANEL 3: COMBAT RATINGS (Physical RPG Stats) ---
		int p3X = p2X + colW + 4;
		SciFiRenderUtils.drawSciFiPanel(context, p3X, y + 4, colW, h - 8, -871491806, -2008720796, -9834322);
		context.method_27535(this.field_22793, class_2561.method_43470("✦ COMBAT RATINGS").method_27692(class_124.field_1060), p3X + 10,
				y + 12, 6942894);

		// Each rating takes the live attribute value and switches to the synced compound only when
		// the live value equals a baseline and the compound has the key.
		int statY = y + 36;
		// Read RPG Attributes - first try generic player entity (for vanilla / default
		// baseline)
		double physAtk = player.method_26825(class_5134.field_23721);
		// Fall back to the synced attribute data when the generic value is at its baseline
		if (physAtk <= 1.0 && attrNbt != null && attrNbt.contains("physical_attack")) {
			physAtk = (double) attrNbt.getFloat("physical_attack", (float) physAtk);
		}

		// Armor, toughness, lifesteal, evasion and reflection treat 0 or less as baseline, while
		// physical attack above uses 1.0 or less.
		double armorVal = player.method_26825(class_5134.field_23724);
		if (armorVal <= 0.0 && attrNbt != null && attrNbt.contains("armor_rating")) {
			armorVal = (double) attrNbt.getFloat("armor_rating", (float) armorVal);
		}

		double toughVal = player
				.method_26825(class_5134.field_23725);
		if (toughVal <= 0.0 && attrNbt != null && attrNbt.contains("armor_toughness")) {
			toughVal = (double) attrNbt.getFloat("armor_toughness", (float) toughVal);
		}

		// Custom attributes registered in our Core Mod
		double critCh = player.method_26825(AdventureAttributes.CRITICAL_CHANCE);
		// Crit chance is treated as baseline when within 0.0001 of 0.05: a live 0.05 is replaced
		// by a synced "crit_chance", while 0.08 is kept.
		if (Math.abs(critCh - 0.05) < 0.0001 && attrNbt != null && attrNbt.contains("crit_chance")) {
			critCh = (double) attrNbt.getFloat("crit_chance", (float) critCh);
		}

		double critDmg = player.method_26825(AdventureAttributes.CRITICAL_DAMAGE);
		// Crit damage uses the same near-equality test against 1.5.
		if (Math.abs(critDmg - 1.5) < 0.0001 && attrNbt != null && attrNbt.contains("crit_damage")) {
			critDmg = (double) attrNbt.getFloat("crit_damage", (float) critDmg);
		}

		double lifestealVal = player.method_26825(AdventureAttributes.LIFESTEAL);
		if (lifestealVal <= 0.0 && attrNbt != null && attrNbt.contains("lifesteal")) {
			lifestealVal = (double) attrNbt.getFloat("lifesteal", (float) lifestealVal);
		}

		double evasionVal = player.method_26825(AdventureAttributes.EVASION);
		if (evasionVal <= 0.0 && attrNbt != null && attrNbt.contains("evasion")) {
			evasionVal = (double) attrNbt.getFloat("evasion", (float) evasionVal);
		}

		double reflectVal = player
				.method_26825(AdventureAttributes.DAMAGE_REFLECTION);
		if (reflectVal <= 0.0 && attrNbt != null && attrNbt.contains("damage_reflection")) {
			reflectVal = (double) attrNbt.getFloat("damage_reflection", (float) reflectVal);
		}

		// Nine rows, each 20 pixels below the last, from y + 36 downward.
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Physical Attack", String.format("%.1f", physAtk),
				16777215, mouseX, mouseY);
		statY += 20;
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Armor Rating", String.format("%.1f", armorVal), 6942894,
				mouseX, mouseY);
		statY += 20;
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Armor Toughness", String.format("%.1f", toughVal),
				58879, mouseX, mouseY);
		statY += 20;
		// Fractional ratings are multiplied by 100 for display: 0.05 prints as "5.0%".
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Crit Chance", String.format("%.1f%%", critCh * 100.0),
				-21760, mouseX, mouseY);
		statY += 20;
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Crit Multiplier", String.format("%.2fx", critDmg),
				-44462, mouseX, mouseY);
		statY += 20;
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Life Steal", String.format("%.1f%%", lifestealVal * 100.0),
				-2080517, mouseX, mouseY);
		statY += 20;
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Evasion / Dodge", String.format("%.1f%%", evasionVal * 100.0),
				8444159, mouseX, mouseY);
		statY += 20;
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Damage Reflection", String.format("%.1f%%", reflectVal * 100.0),
				16766720, mouseX, mouseY);
		statY += 20;

		// Run Speed multiplier
		double moveSpeed = player.method_26825(class_5134.field_23719);
		// Baseline player walk speed is ~0.10 (which is 100% normal)
		double percentSpeed = (moveSpeed / 0.10000000149011612) * 100.0;
		renderRatingRow(context, p3X + 10, statY, colW - 20, "Move Velocity", String.format("%.1f%%", percentSpeed),
				6942894, mouseX, mouseY);
	}

	/**
	 * Draws one 26-pixel attribute row. When canAllocate is true it draws a 16×16 + button 24
	 * pixels from the right edge and records its rectangle in attrHitboxes under the lowercased
	 * label, which method_25402 reads to send the allocation.
	 */
	private void renderAttributeRow(class_332 context, int x, int y, int w, String label, String code, int val, int color,
			boolean canAllocate, int mouseX, int mouseY) {
		// Whole-row hover box; it drives the highlight and, left of the button column, the
		// tooltip.
		boolean hov = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + 26;

		// Cabin background
		context.method_25294(x, y, x + w, y + 26, hov ? -1442179548 : -2012605926);
		context.method_49601(x, y, w, 26, hov ? color : 1145395812);

		// Attribute Code Badge
		SciFiRenderUtils.drawBadge(context, this.field_22793, code, x + 6, y + 5, color, 855638016);

		// Name
		context.method_51439(this.field_22793, class_2561.method_43470(label).method_27692(class_124.field_1068), x + 34, y + 8,
				16777215, false);

		// Value
		String valTxt = String.valueOf(val);
		int vw = this.field_22793.method_1727(valTxt);
		// Right-aligned 36 pixels in from the edge so the value clears the + button.
		context.method_27535(this.field_22793, class_2561.method_43470(valTxt), x + w - vw - 36, y + 9, color);

		// + Allocation button
		if (canAllocate) {
			int btnX = x + w - 24;
			int btnY = y + 5;
			int btnS = 16;
			boolean btnHov = mouseX >= btnX && mouseX <= btnX + btnS && mouseY >= btnY && mouseY <= btnY + btnS;

			context.method_25294(btnX, btnY, btnX + btnS, btnY + btnS, btnHov ? -872356353 : 1711334911);
			context.method_49601(btnX, btnY, btnS, btnS, -16718337);
			context.method_27534(this.field_22793, class_2561.method_43470("+").method_27692(class_124.field_1068), btnX + 8,
					btnY + 4, 16777215);

			// Put anew each frame; the map was cleared at the start of the character view, so only
			// buttons drawn this frame are live.
			attrHitboxes.put(label.toLowerCase(), new int[] { btnX, btnY, btnS, btnS });
		}

		// Hover Tooltip
		if (hov && mouseX < x + w - 24) {
			// Only left of the button column, so hovering the + button shows no attribute tooltip.
			activeTooltip = getAttributeTooltip(code, label, val);
		}
	}

	/**
	 * Draws one 16-pixel rating row with a 2-pixel accent in the rating's color at alpha 0xAA (the
	 * RGB bits kept, the top byte replaced), and sets the rating tooltip on hover from the label
	 * and the formatted value string.
	 */
	private void renderRatingRow(class_332 context, int x, int y, int w, String label, String val, int color,
			int mouseX, int mouseY) {
		boolean hov = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + 16;
		context.method_25294(x, y, x + w, y + 16, hov ? -2012604892 : 1426723354);
		context.method_49601(x, y, w, 16, hov ? -16718337 : 860183140);

		// Left bar sub-accent
		context.method_25294(x, y, x + 2, y + 16, 0xAA000000 | (color & 0x00FFFFFF));

		context.method_51433(this.field_22793, label, x + 8, y + 4, hov ? -1 : -7297874, false);

		int vw = this.field_22793.method_1727(val);
		context.method_25303(this.field_22793, val, x + w - vw - 6, y + 4, color);

		if (hov) {
			activeTooltip = getRatingTooltip(label, val);
		}
	}

	/**
	 * Builds a fresh list each call keyed by the three-letter code; an unknown code gets a
	 * two-line generic tooltip naming the label.
	 */
	private List<class_2561> getAttributeTooltip(String code, String label, int val) {
		List<class_2561> lines = new ArrayList<>();
		switch (code) {
			case "STR":
				lines.add(class_2561.method_43470("✦ STRENGTH (STR)").method_27692(class_124.field_1061));
				lines.add(class_2561.method_43470("Current Allocation: " + val).method_27692(class_124.field_1054));
				lines.add(class_2561.method_43473());
				lines.add(class_2561.method_43470("• Increases Melee & Physical Attack Damage").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("• Boosts Armor Penetration against armored foes").method_27692(class_124.field_1080));
				lines.add(class_2561.method_43470("• Scales battleaxes, warhammers, and greatswords").method_27692(class_124.field_1063));
				break;
			case "DEX":
				lines.add(class_2561.method_43470("✦ AGILITY (DEX)").method_27692(class_124.field_1060));
				lines.add(class_2561.method_43470("Current Allocation: " + val).method_27692(class_124.field_1054));
				lines.add(class_2561.method_43473());
				lines.add(class_2561.method_43470("• Increases Attack Speed and Movement Velocity").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("• Boosts Evasion / Dodge chance to avoid incoming hits").method_27692(class_124.field_1080));
				lines.add(class_2561.method_43470("• Improves Critical Strike chance with bows & daggers").method_27692(class_124.field_1063));
				break;
			case "INT":
				lines.add(class_2561.method_43470("✦ INTELLIGENCE (INT)").method_27692(class_124.field_1075));
				lines.add(class_2561.method_43470("Current Allocation: " + val).method_27692(class_124.field_1054));
				lines.add(class_2561.method_43473());
				lines.add(class_2561.method_43470("• Increases Spell Power and Runic Magic Damage").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("• Expands Maximum Mana Pool and reduces spell cooldowns").method_27692(class_124.field_1080));
				lines.add(
						class_2561.method_43470("• Enhances elemental reaction damage and area burst").method_27692(class_124.field_1063));
				break;
			case "VIT":
				lines.add(class_2561.method_43470("✦ VITALITY (VIT)").method_27692(class_124.field_1065));
				lines.add(class_2561.method_43470("Current Allocation: " + val).method_27692(class_124.field_1054));
				lines.add(class_2561.method_43473());
				lines.add(class_2561.method_43470("• Increases Maximum Health by +2 HP per point").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("• Accelerates natural Health Regeneration").method_27692(class_124.field_1080));
				lines.add(class_2561.method_43470("• Grants passive Damage Reduction and Knockback Resistance")
						.method_27692(class_124.field_1063));
				break;
			case "WIS":
				lines.add(class_2561.method_43470("✦ MIND & WISDOM (WIS)").method_27692(class_124.field_1076));
				lines.add(class_2561.method_43470("Current Allocation: " + val).method_27692(class_124.field_1054));
				lines.add(class_2561.method_43473());
				lines.add(class_2561.method_43470("• Increases Mana Regeneration rate in combat").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("• Amplifies Healing spells and restorative effects").method_27692(class_124.field_1080));
				lines.add(class_2561.method_43470("• Boosts Status Effect & Elemental Resistance").method_27692(class_124.field_1063));
				break;
			case "LCK":
				lines.add(class_2561.method_43470("✦ LUCK (LCK)").method_27692(class_124.field_1054));
				lines.add(class_2561.method_43470("Current Allocation: " + val).method_27692(class_124.field_1054));
				lines.add(class_2561.method_43473());
				lines.add(class_2561.method_43470("• Increases Rare & Mythic dungeon loot drop chances").method_27692(class_124.field_1068));
				lines.add(
						class_2561.method_43470("• Boosts Holographic Foil Card discovery from booster packs").method_27692(class_124.field_1080));
				lines.add(class_2561.method_43470("• Grants bonus Critical Hit chance & gem discovery").method_27692(class_124.field_1063));
				break;
			default:
				lines.add(class_2561.method_43470("✦ " + label).method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("Core character RPG attribute.").method_27692(class_124.field_1080));
				break;
		}
		return lines;
	}

	/**
	 * The switch matches the exact labels renderCharacterView passes; a label edited there without
	 * a matching case here falls to the generic line.
	 */
	private List<class_2561> getRatingTooltip(String label, String val) {
		List<class_2561> lines = new ArrayList<>();
		lines.add(class_2561.method_43470("✦ " + label.toUpperCase()).method_27692(class_124.field_1075));
		lines.add(class_2561.method_43470("Current Rating: " + val).method_27692(class_124.field_1054));
		lines.add(class_2561.method_43473());

		switch (label) {
			case "Physical Attack":
				lines.add(class_2561.method_43470("Base melee and weapon strike damage dealt to targets.").method_27692(class_124.field_1068));
				lines.add(
						class_2561.method_43470("Scaled by Strength, weapon tier, and physical affixes.").method_27692(class_124.field_1080));
				break;
			case "Armor Rating":
				lines.add(
						class_2561.method_43470("Mitigates incoming physical damage from hostile attacks.").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("Higher armor percentage softens lethal incoming blows.").method_27692(class_124.field_1080));
				break;
			case "Armor Toughness":
				lines.add(class_2561.method_43470("Prevents heavy or boss attacks from bypassing armor.").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("Critical for tanking devastating boss attacks.").method_27692(class_124.field_1080));
				break;
			case "Crit Chance":
				lines.add(class_2561.method_43470("Probability of scoring an empowered critical strike.").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("Influenced by Agility, weapon precision, and card perks.").method_27692(class_124.field_1080));
				break;
			case "Crit Multiplier":
				lines.add(class_2561.method_43470("Total damage multiplier applied when a critical hit connects.").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("Multiplies physical and spell burst damage.").method_27692(class_124.field_1080));
				break;
			case "Life Steal":
				lines.add(class_2561.method_43470("Percentage of dealt damage restored to your health bar.").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("Provides sustain during prolonged dungeon encounters.").method_27692(class_124.field_1080));
				break;
			case "Evasion / Dodge":
				lines.add(class_2561.method_43470("Chance to completely dodge and negate incoming attacks.").method_27692(class_124.field_1068));
				lines.add(
						class_2561.method_43470("Scaled by Dexterity, light armor archetypes, and titles.").method_27692(class_124.field_1080));
				break;
			case "Damage Reflection":
				lines.add(
						class_2561.method_43470("Percentage of incoming damage reflected back to attackers.").method_27692(class_124.field_1068));
				lines.add(class_2561.method_43470("Inflicts thorn damage on hostile melee combatants.").method_27692(class_124.field_1080));
				break;
			case "Move Velocity":
				lines.add(class_2561.method_43470("Total movement and sprinting velocity modifier.").method_27692(class_124.field_1068));
				lines.add(
						class_2561.method_43470("Scaled by Agility and specialized expedition boots.").method_27692(class_124.field_1080));
				break;
			default:
				lines.add(class_2561.method_43470("Combat rating telemetry value.").method_27692(class_124.field_1080));
				break;
		}
		return lines;
	}

	// ==========================================================
	// TAB 3: TITLES (LUXURIOUS SPLIT-BASED LIST & PREVIEW)
	// ==========================================================
	private void renderTitlesView(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
		// List width is 40% of the content clamped to 180–260: w = 808 gives 323, held at 260; w =
		// 400 gives 160, raised to 180. The press handler repeats this formula.
		int leftW = Math.max(180, Math.min(260, (int) (w * 0.4f)));
		// The preview takes what is left after the list and a 12-pixel gutter.
		int rightW = w - leftW - 12;

		// Render small header filter badges
		int fx = x + 10;
		for (TitleFilter f : TitleFilter.values()) {
			boolean isSel = titleFilter == f;
			// Buttons are 60 wide on a 66-pixel step; the press handler uses the same numbers to
			// find the clicked filter.
			int btnW = 60;
			context.method_25294(fx, y + 4, fx + btnW, y + 20, isSel ? -855687039 : 857614651);
			context.method_49601(fx, y + 4, btnW, 16, isSel ? -49023 : -2008720796);
			context.method_27534(this.field_22793, class_2561.method_43470(f.name()).method_27692(class_124.field_1068), fx + btnW / 2, y + 8, 16777215);
			fx += btnW + 6;
		}

		// LEFT: SCROLLABLE SIFI TITLE LIST
		int listY = y + 26;
		int listH = h - 28;
		SciFiRenderUtils.drawSciFiPanel(context, x + 4, listY, leftW, listH, -301395944, -2008720796, -49023);

		class_1657 player = class_310.method_1551().field_1724;
		// A copy of the registry in its own order; the press handler builds the same copy so
		// indices match.
		List<Title> allTitles = new ArrayList<>(TitleRegistry.getAll());

		// Visible title rows
		int curTY = listY + 8;
		int itemH = 26;
		// Reads up to 12 registry entries from the scroll offset; a filtered entry is skipped
		// without moving curTY, so the rows that remain pack together on a 29-pixel step.
		for (int i = titleScrollOffset; i < Math.min(allTitles.size(), titleScrollOffset + 12); i++) {
			Title title = allTitles.get(i);
			boolean isUnlocked = player != null && TitleManager.hasUnlocked(player, title.getId());
			boolean isEquipped = player != null && title.getId().equals(TitleManager.getActiveTitleId(player));
			boolean isSel = i == selectedTitleIndex;

			if (titleFilter == TitleFilter.UNLOCKED && !isUnlocked)
				continue;
			if (titleFilter == TitleFilter.LOCKED && isUnlocked)
				continue;

			// Selection decides the background before equipped state, while the border shows
			// equipped state before selection.
			int bg = isSel ? 1728004225 : (isEquipped ? 1141946753 : 572401979);
			int border = isEquipped ? -9834322 : (isSel ? -49023 : -2008720796);

			context.method_25294(x + 8, curTY, x + leftW - 4, curTY + itemH, bg);
			context.method_49601(x + 8, curTY, leftW - 12, itemH, border);

			// Render Formatted Title Text
			context.method_27535(this.field_22793, title.getFormattedTitle(), x + 14, curTY + 5, 16777215);

			// Sub tags
			String tag = isEquipped ? "★ EQUIPPED" : (isUnlocked ? "UNLOCKED" : "LOCKED");
			int tagCol = isEquipped ? -9834322 : (isUnlocked ? -8333057 : 6583435);
			context.method_51433(this.field_22793, tag, x + 14, curTY + 15, tagCol, false);

			curTY += itemH + 3;
		}

		// RIGHT: PREVIEW / DETAILS
		int pX = x + leftW + 8;
		SciFiRenderUtils.drawSciFiPanel(context, pX, listY, rightW, listH, -301395944, -2008720796, -10496);

		// Draws the preview for the selected registry index even if the filter hides it; with no
		// player or an index out of range nothing is drawn and the equip rectangle keeps its last
		// values.
		if (player != null && selectedTitleIndex >= 0 && selectedTitleIndex < allTitles.size()) {
			Title sel = allTitles.get(selectedTitleIndex);
			boolean isUnlocked = TitleManager.hasUnlocked(player, sel.getId());
			boolean isEquipped = sel.getId().equals(TitleManager.getActiveTitleId(player));

			// 3D entity avatar preview
			int avatarX = pX + rightW / 2;
			int avatarY = listY + 106;

			// Pretty cyber-tech pedestal / glow hologram floor
			context.method_25294(avatarX - 32, avatarY - 4, avatarX + 32, avatarY + 4, 872404736);
			context.method_49601(avatarX - 32, avatarY - 4, 64, 8, 1728042752);

			class_490.method_2486(context, avatarX, avatarY, 36,
					(float) (avatarX - mouseX), (float) (avatarY - 45 - mouseY), player);

			// Render the formatted title separately right above their head
			context.method_51448().method_22903();
			// The 200 offset is applied between method_22903 and method_22909, so it covers only
			// the backdrop and label drawn in between.
			context.method_51448().method_46416(0.0f, 0.0f, 200.0f);
			int titleW = this.field_22793.method_27525(sel.getFormattedTitle());
			int titleY = avatarY - 86;
			context.method_25294(avatarX - titleW / 2 - 5, titleY - 2, avatarX + titleW / 2 + 5, titleY + 10, -1442510316);
			context.method_27534(this.field_22793, sel.getFormattedTitle(), avatarX, titleY, 16766720);
			context.method_51448().method_22909();

			// Draw lore / description info
			int loreY = avatarY + 10;
			// Wrap width never falls below 60 pixels on very narrow layouts.
			int maxLoreW = Math.max(60, rightW - 28);
			context.method_27535(this.field_22793, class_2561.method_43470("✦ OBTAIN SPECIFICATION").method_27692(class_124.field_1065), pX + 14, loreY, 16766720);
			loreY += 11;
			List<class_5481> wrappedLines = this.field_22793.method_1728(class_2561.method_43470(sel.getObtainLore()), maxLoreW);
			for (class_5481 line : wrappedLines) {
				context.method_51430(this.field_22793, line, pX + 14, loreY, 9741240, false);
				loreY += 9;
			}
			loreY += 4;
			context.method_27535(this.field_22793, class_2561.method_43470("✦ PRESTIGE PERK BONUS").method_27692(class_124.field_1075), pX + 14, loreY, 58879);
			loreY += 11;
			List<class_5481> perkLines = this.field_22793.method_1728(class_2561.method_43470(sel.getPerkDescription()), maxLoreW);
			for (class_5481 line : perkLines) {
				context.method_51430(this.field_22793, line, pX + 14, loreY, 6942894, false);
				loreY += 9;
			}

			// Equip button (bottom center)
			titleEquipBtnW = 140;
			titleEquipBtnH = 22;
			titleEquipBtnX = pX + (rightW - titleEquipBtnW) / 2;
			titleEquipBtnY = listY + listH - 32;

			// Three states decide color and text: equipped offers unequip, unlocked offers equip,
			// anything else reads "LOCKED".
			int btnBg = isEquipped ? -856734652 : (isUnlocked ? -871319167 : 574970468);
			int btnBorder = isEquipped ? -1096636 : (isUnlocked ? -9834322 : -2008720796);
			String btnTxt = isEquipped ? "UNEQUIP TITLE" : (isUnlocked ? "EQUIP TITLE" : "LOCKED");

			context.method_25294(titleEquipBtnX, titleEquipBtnY, titleEquipBtnX + titleEquipBtnW, titleEquipBtnY + titleEquipBtnH, btnBg);
			context.method_49601(titleEquipBtnX, titleEquipBtnY, titleEquipBtnW, titleEquipBtnH, btnBorder);
			SciFiRenderUtils.drawTechCorners(context, titleEquipBtnX, titleEquipBtnY, titleEquipBtnW, titleEquipBtnH, btnBorder);
			context.method_27534(this.field_22793, class_2561.method_43470(btnTxt).method_27692(class_124.field_1068), titleEquipBtnX + titleEquipBtnW / 2, titleEquipBtnY + 7, 16777215);
		}
	}

	// ==========================================================
	// TAB 4: CARDS (BESTIARY COLLECTIBLE CATALOG & FOIL LAWS)
	// ==========================================================
	private void renderCardsView(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
		class_1657 player = class_310.method_1551().field_1724;

		// Category Filter Pane
		int catW = 124;
		// The grid takes the width left after the 124-pixel category column and a 14-pixel gutter.
		int gridW = w - catW - 14;

		// Left region: Category list
		SciFiRenderUtils.drawSciFiPanel(context, x + 4, y, catW, h, -301395944, -2008720796, -16718337);
		context.method_27535(this.field_22793, class_2561.method_43470("✦ CATEGORIES").method_27692(class_124.field_1075), x + 10, y + 10,
				58879);
		int cy = y + 26;
		for (CardCategory cat : CardCategory.values()) {
			// The press handler skips the same category, so category bands line up with what is
			// drawn.
			if (cat == CardCategory.MYTHIC_MISC)
				continue; // Not shown in the category list
			boolean isSel = selectedCardsCat == cat;
			context.method_25294(x + 8, cy, x + catW - 2, cy + 18, isSel ? -1442781697 : 572401979);
			context.method_49601(x + 8, cy, catW - 10, 18, isSel ? -16718337 : -2008720796);
			context.method_25303(this.field_22793, cat.displayName, x + 12, cy + 5, 16777215);
			cy += 22;
		}

		// Main region: Card grid selection matrix
		int gridX = x + catW + 10;
		SciFiRenderUtils.drawSciFiPanel(context, gridX, y, gridW, h, -301593580, -2008720796, -10496);

		int totalCards = CardRegistry.getTotalCardCount();
		int collectedCount = player != null ? PlayerCardCollection.getUnlockedCardCount(player) : 0;

		// Guarded for an empty registry: 37 of 120 cards gives 30.8%, and 0 total cards gives 0%.
		float pct = totalCards > 0 ? ((float) collectedCount / totalCards) * 100f : 0f;
		String progressStr = String.format("PROGRESS: %d/%d (%.1f%%)", collectedCount, totalCards, pct);
		context.method_27535(this.field_22793, class_2561.method_43470("★ BESTIARY COLLECTOR CARDS & FOILS").method_27692(class_124.field_1065),
				gridX + 12, y + 10, 16766720);
		SciFiRenderUtils.drawBadge(context, this.field_22793, progressStr,
				gridX + gridW - this.field_22793.method_1727(progressStr) - 16, y + 8, -10496, 855638016);

		// Draw grid of cards of selected category
		List<CardDefinition> cards = CardRegistry.getCardsByCategory(selectedCardsCat);
		int cardCellW = 60;
		int cardCellH = 78;
		// Cells step 68 pixels and there are at least two columns: gridW = 670 gives (670 − 24) /
		// 68 = 9 columns.
		int cols = Math.max(2, (gridW - 24) / (cardCellW + 8));
		// Rounded up so a partial last row counts: 20 cards in 9 columns gives 3 rows.
		int rows = (int) Math.ceil((double) cards.size() / cols);

		// Rows that fit in the panel, at least one: h = 432 gives (432 − 40) / 86 = 4, so 3 rows
		// need no scrolling and cardsMaxScroll becomes 0.
		int visibleRows = Math.max(1, (h - 40) / (cardCellH + 8));
		cardsMaxScroll = Math.max(0, rows - visibleRows);

		int startGridY = y + 30;

		// Store hovered card for main tooltip overlay
		CardDefinition hoveredCard = null;
		boolean hoveredUnlocked = false;
		boolean hoveredFoil = false;

		// Stops once past the last row, and the inner loop stops at the last card in a partial
		// row.
		for (int r = 0; r < visibleRows; r++) {
			int curRow = cardsScrollOffset + r;
			if (curRow >= rows)
				break;

			for (int c = 0; c < cols; c++) {
				int idx = curRow * cols + c;
				if (idx >= cards.size())
					break;

				CardDefinition card = cards.get(idx);
				int cx = gridX + 12 + c * (cardCellW + 8);
				int cy2 = startGridY + r * (cardCellH + 8);

				// Ownership and foil are queried per card; foil only changes the look when the
				// card is also owned.
				boolean isUnlocked = player != null && PlayerCardCollection.hasCard(player, card.getId());
				boolean isFoil = player != null && PlayerCardCollection.hasFoil(player, card.getId());

				// Card slot background
				int cardBg = isUnlocked ? -586343638 : -1442444526;
				// Owned cards use the rarity color, owned foils a gold border, and unowned cards a
				// dim border.
				int borderCol = isUnlocked ? card.getRarity().hexColor : 1145395812;
				if (isFoil && isUnlocked) {
					borderCol = -10496; // Foil cards glow with gilded gold border
				}
				context.method_25294(cx, cy2, cx + cardCellW, cy2 + cardCellH, cardBg);
				context.method_49601(cx, cy2, cardCellW, cardCellH, borderCol);

				// Enable blending for the card textures
				RenderSystem.enableBlend();

				// Draw card image from ID directly if collected, else draw overlay cardback
				boolean isHoriz = card.isHorizontal();
				// Owned cards show their own texture built from the card id; unowned cards show a
				// card back of the matching orientation plus the set number.
				if (isUnlocked) {
					// Draw textured graphic icon
					class_2960 cardTex = new class_2960("dalsavik_cards",
							"textures/item/cards/" + card.getId() + ".png");
					// Horizontal cards use a 30×24 image region and vertical ones 24×30, each
					// centered in the 60-pixel cell.
					if (isHoriz) {
						context.method_25290(cardTex, cx + (cardCellW - 30) / 2, cy2 + 9, 1.0f, 4.0f, 30, 24, 32, 32);
					} else {
						context.method_25290(cardTex, cx + (cardCellW - 24) / 2, cy2 + 6, 4.0f, 1.0f, 24, 30, 32, 32);
					}

					// Draw Name beneath the icon (trimmed if too long)
					String cardName = card.getName();
					// Names over 9 characters keep their first 8 plus "..": "Glowshroom Cap"
					// becomes "Glowshro..".
					if (cardName.length() > 9)
						cardName = cardName.substring(0, 8) + "..";
					int cnw = this.field_22793.method_1727(cardName);
					context.method_27535(this.field_22793, class_2561.method_43470(cardName).method_27692(card.getRarity().formatting),
							cx + (cardCellW - cnw) / 2, cy2 + 42, 16777215);

					// Draw Star indicator underneath
					String stars = card.getRarity().stars.substring(0, Math.min(3, card.getRarity().stars.length()));
					int snw = this.field_22793.method_1727(stars);
					context.method_27535(this.field_22793, class_2561.method_43470(stars).method_27692(class_124.field_1054),
							cx + (cardCellW - snw) / 2, cy2 + 54, 16777215);

					if (isFoil) {
						context.method_27535(this.field_22793, class_2561.method_43470("✨").method_27692(class_124.field_1065),
								cx + cardCellW - 12, cy2 + 2, 16777215);
					}
				} else {
					// Draw dark locked backcard image
					class_2960 cardbackTex = isHoriz
							? new class_2960("dalsavik_cards", "textures/item/cardback_horizontal.png")
							: new class_2960("dalsavik_cards", "textures/item/cardback.png");
					// Same placement as the owned texture, so owned and unowned cells line up.
					if (isHoriz) {
						context.method_25290(cardbackTex, cx + (cardCellW - 30) / 2, cy2 + 9, 1.0f, 4.0f, 30, 24, 32, 32);
					} else {
						context.method_25290(cardbackTex, cx + (cardCellW - 24) / 2, cy2 + 6, 4.0f, 1.0f, 24, 30, 32, 32);
					}

					// Draw cryptic set index label
					String setNum = "#" + card.getSetNumber();
					int snw = this.field_22793.method_1727(setNum);
					context.method_27535(this.field_22793, class_2561.method_43470(setNum).method_27692(class_124.field_1080),
							cx + (cardCellW - snw) / 2, cy2 + 54, 16777215);
				}

				// Detect Hover
				if (mouseX >= cx && mouseX <= cx + cardCellW && mouseY >= cy2 && mouseY <= cy2 + cardCellH) {
					// Cells do not overlap, so at most one card is stored as hovered per frame.
					hoveredCard = card;
					hoveredUnlocked = isUnlocked;
					hoveredFoil = isFoil;
				}
			}
		}

		// Render main hovered Card overlay popup Tooltip description on top
		if (hoveredCard != null) {
			// Owned cards show rarity, category, set number and edition; unowned cards hide the
			// name and point to the category's booster packs.
			if (hoveredUnlocked) {
				activeTooltip = List.of(
						class_2561.method_43470((hoveredFoil ? "✨ " : "") + hoveredCard.getName()).method_27692(hoveredCard.getRarity().formatting),
						class_2561.method_43470("Rarity: " + hoveredCard.getRarity().displayName + " " + hoveredCard.getRarity().stars)
								.method_27692(hoveredCard.getRarity().formatting),
						class_2561.method_43470("Category: " + hoveredCard.getCategory().displayName).method_27692(hoveredCard.getCategory().formatting),
						class_2561.method_43470("Set Number: #" + hoveredCard.getSetNumber()).method_27692(class_124.field_1063),
						class_2561.method_43470(hoveredFoil ? "✨ Holographic Foil Edition" : "Standard Edition").method_27692(hoveredFoil ? class_124.field_1065 : class_124.field_1080));
			} else {
				activeTooltip = List.of(
						class_2561.method_43470("??? (Uncollected Card)").method_27692(class_124.field_1080),
						class_2561.method_43470("Category: " + hoveredCard.getCategory().displayName).method_27692(hoveredCard.getCategory().formatting),
						class_2561.method_43470("Set Index: #" + hoveredCard.getSetNumber()).method_27692(class_124.field_1063),
						class_2561.method_43470("Find in " + hoveredCard.getCategory().displayName + " Booster Packs!")
								.method_27695(class_124.field_1054, class_124.field_1056));
			}
		}
	}

	// ==========================================================
	// TAB 5: ATLAS (RPG Atlas Tree & Crucible Crafter)
	// ==========================================================
	private void renderAtlasView(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
		// === SUB-MODE CHOOSER ===
		int pX = x + 10;
		// Sub-mode buttons are 120 wide on a 126-pixel step, the same numbers the press handler
		// uses.
		for (AtlasSubMode m : AtlasSubMode.values()) {
			boolean isSel = atlasSubMode == m;
			int btnW = 120;
			context.method_25294(pX, y + 4, pX + btnW, y + 20, isSel ? -872250169 : 857614651);
			context.method_49601(pX, y + 4, btnW, 16, isSel ? -16612153 : -2008720796);
			context.method_27534(this.field_22793, class_2561.method_43470(m.name()).method_27692(class_124.field_1068), pX + btnW / 2, y + 8, 16777215);
			pX += btnW + 6;
		}

		// Points Right Aligned
		int pts = ClientAtlasManager.getUnallocatedPoints();
		// Points come from ClientAtlasManager, not from the attribute compound the character view
		// reads.
		String ptsTxt = "✦ POINTS: " + pts;
		SciFiRenderUtils.drawBadge(context, this.field_22793, ptsTxt, x + w - 180, y + 6,
				pts > 0 ? -16718337 : -7297874, pts > 0 ? 1711334911 : 574970468);

		// Refund Points Button
		refundBtnW = 70;
		// The refund rectangle is rewritten each frame for method_25402, 80 pixels in from the
		// right edge.
		refundBtnH = 16;
		refundBtnX = x + w - 80;
		refundBtnY = y + 6;
		boolean refHov = mouseX >= refundBtnX && mouseX <= refundBtnX + refundBtnW && mouseY >= refundBtnY && mouseY <= refundBtnY + refundBtnH;
		context.method_25294(refundBtnX, refundBtnY, refundBtnX + refundBtnW, refundBtnY + refundBtnH, refHov ? -856734652 : 1725703718);
		context.method_49601(refundBtnX, refundBtnY, refundBtnW, refundBtnH, -495247);
		context.method_27534(this.field_22793, class_2561.method_43470("REFUND").method_27692(class_124.field_1068), refundBtnX + refundBtnW / 2, refundBtnY + 4, 16777215);

		int viewY = y + 26;
		int viewH = h - 28;
		SciFiRenderUtils.drawSciFiPanel(context, x + 4, viewY, w - 8, viewH, -301725423, -2008720796, -16718337);

		// Apply clip region to viewport
		context.method_44379(x + 5, viewY + 1, x + w - 9, viewY + viewH - 1);

		// Reset before the hit tests so a node hovered last frame does not keep its tooltip;
		// drawing between the method_44379 call above and method_44380 below stays inside the
		// panel interior.
		hoveredAtlasNode = null;

		// One timestamp per frame keeps every pulsing node in phase.
		long time = System.currentTimeMillis();

		// Draw lines first
		for (AtlasNodeDefinition node : AtlasTreeRegistry.getAllNodes()) {
			// Connections are drawn in a full pass before any node so node squares sit on top of
			// the lines.
			int x1 = (int) (atlasPanX + node.x() * 1.6f);
			int y1 = (int) (atlasPanY + node.y() * 1.6f);

			// Draw custom line prerequisites
			for (String prereqId : node.prerequisites()) {
				AtlasNodeDefinition prereq = AtlasTreeRegistry.getNode(prereqId);
				// Prerequisite ids with no registered node are skipped rather than drawn to a
				// missing point.
				if (prereq == null) continue;
				int x2 = (int) (atlasPanX + prereq.x() * 1.6f);
				int y2 = (int) (atlasPanY + prereq.y() * 1.6f);

				boolean bothAllocated = ClientAtlasManager.isAllocated(node.id()) && ClientAtlasManager.isAllocated(prereq.id());
				boolean canAllocate = ClientAtlasManager.canAllocate(node.id()) && ClientAtlasManager.isAllocated(prereq.id());
				// Three line states: both ends allocated, node allocatable with its prerequisite
				// allocated, and otherwise dim.
				int lineColor = bothAllocated ? -10496 : (canAllocate ? -1442783745 : 860116326);
				
				drawLine(context, x1, y1, x2, y2, lineColor);
			}
		}

		// Draw nodes
		for (AtlasNodeDefinition node : AtlasTreeRegistry.getAllNodes()) {
			// Same 1.6 scale and pan as the lines and as the press handler, which computes the
			// same positions in floats.
			int sx = (int) (atlasPanX + node.x() * 1.6f);
			int sy = (int) (atlasPanY + node.y() * 1.6f);

			boolean isAllocated = ClientAtlasManager.isAllocated(node.id());
			boolean canAlloc = ClientAtlasManager.canAllocate(node.id());

			// Keystones are larger, and the hit radius adds 3: 11 pixels for keystones and 8 for
			// others, so a cursor 7 pixels from a normal node counts as hovering it.
			int radius = node.isKeystone() ? 8 : 5;

			// Hit check
			double dist = Math.hypot(mouseX - sx, mouseY - sy);
			if (dist <= radius + 3) {
				hoveredAtlasNode = node;
			}

			// Shine pulsing effects
			int starColor;
			if (isAllocated) {
				starColor = node.isKeystone() ? -8909 : -13278;
			} else if (canAlloc) {
				// Sine mapped into 0–1; at 0.006 per millisecond one full cycle takes about 1047
				// ms.
				float pulse = (float) (Math.sin(time * 0.006) * 0.5 + 0.5);
				// The pulse (0–60) is ORed into bits 8–15; they hold 0xC0 there and 60 fits in the
				// low six bits, so that byte runs 0xC0 to 0xFC.
				starColor = 0xFF00C0FF | ((int)(pulse * 60) << 8);
			} else {
				starColor = -14010812;
			}

			// Draw star frame / shape
			if (node.isKeystone()) {
				// Keystones get a wider frame 2 pixels beyond the star square.
				context.method_25294(sx - radius - 2, sy - radius - 2, sx + radius + 2, sy + radius + 2, isAllocated ? -1996510720 : 1143096422);
			}
			context.method_25294(sx - radius, sy - radius, sx + radius, sy + radius, starColor);
			context.method_25294(sx - 1, sy - 1, sx + 1, sy + 1, 0xFFFFFFFF); // center dot
		}

		context.method_44380();

		// === TOOLTIP OVERLAY FOR HOVERED NODE ===
		if (hoveredAtlasNode != null) {
			// Tooltip lines: title, category tag, description, then one status line that matches
			// the click behaviour in method_25402.
			List<class_2561> lines = new ArrayList<>();
			lines.add(class_2561.method_43470(hoveredAtlasNode.title()).method_27692(hoveredAtlasNode.isKeystone() ? class_124.field_1065 : class_124.field_1054));
			lines.add(class_2561.method_43470("[" + hoveredAtlasNode.category().name() + (hoveredAtlasNode.isKeystone() ? " KEYSTONE]" : " NODE]")).method_27692(class_124.field_1062));
			lines.add(class_2561.method_43473());
			lines.add(class_2561.method_43470(hoveredAtlasNode.description()).method_27692(class_124.field_1068));
			lines.add(class_2561.method_43473());

			if (ClientAtlasManager.isAllocated(hoveredAtlasNode.id())) {
				lines.add(class_2561.method_43470("✔ Allocated").method_27695(class_124.field_1060, class_124.field_1056));
			} else if (ClientAtlasManager.canAllocate(hoveredAtlasNode.id())) {
				lines.add(class_2561.method_43470("✦ Left-Click to Allocate (Requires 1 Point)").method_27692(class_124.field_1075));
			} else {
				lines.add(class_2561.method_43470("🔒 Locked (Requires connected allocated node)").method_27692(class_124.field_1061));
			}
			activeTooltip = lines;
		}
	}

	/**
	 * Integer line drawing with one 1×1 fill per step, both endpoints included. Tracing (0,0) to
	 * (4,2): dx = 4, dy = 2, err starts at 2, and the pixels are (0,0), (1,0), (2,1), (3,1),
	 * (4,2). The number of fills grows with the larger of dx and dy.
	 */
	private void drawLine(class_332 context, int x1, int y1, int x2, int y2, int color) {
		int dx = Math.abs(x2 - x1);
		int dy = Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		// err tracks the gap between the ideal line and the current pixel; comparing 2·err with
		// −dy and dx decides whether to step in x, y or both.
		int err = dx - dy;

		int cx = x1;
		int cy = y1;

		while (true) {
			context.method_25294(cx, cy, cx + 1, cy + 1, color);
			// The end test comes after the fill so the last point is drawn, and it also ends the
			// loop at once when both endpoints are the same.
			if (cx == x2 && cy == y2) break;
			int e2 = 2 * err;
			if (e2 > -dy) {
				err -= dy;
				cx += sx;
			}
			if (e2 < dx) {
				err += dx;
				cy += sy;
			}
		}
	}

	// ==========================================================
	// TAB 6: PROFESSIONS (Gathering & Trade Mastery System)
	// ==========================================================
	private void renderProfessionsView(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
		// Profession list width is 35% of content clamped to 160–220; the press handler repeats
		// this formula.
		int leftW = Math.max(160, Math.min(220, (int) (w * 0.35f)));
		int rightW = w - leftW - 12;

		// === LEFT SIDEBAR: PROFESSION SELECTION ===
		SciFiRenderUtils.drawSciFiPanel(context, x + 4, y + 4, leftW, h - 8, -301395944, -2008720796, -9834322);
		context.method_27535(this.field_22793, class_2561.method_43470("✦ TRADE MASTERY").method_27692(class_124.field_1060), x + 12, y + 14, 6942894);

		// List order gives the index used by selectedProfIndex, here and in the press handler.
		List<Profession> list = ProfessionRegistry.getAll();
		// XP per profession is read from this compound by profession id; a missing compound or key
		// gives 0 XP.
		PlayerDataCompound profsNbt = ClientPlayerData.get("Professions");

		int sidebarH = h - 8;
		int availableH = sidebarH - 34;
		// Row step is the space below the header divided by the count, clamped to 20–26: with 390
		// pixels, 10 professions step 26 and 20 step 20; Math.max keeps an empty list from
		// dividing by zero.
		int tabStep = Math.max(20, Math.min(26, availableH / Math.max(1, list.size())));
		// Rows keep at least a 2-pixel gap and are never taller than 24.
		int tabH = Math.min(24, tabStep - 2);

		int curPY = y + 34;
		for (int i = 0; i < list.size(); i++) {
			Profession p = list.get(i);
			boolean isSel = i == selectedProfIndex;
			long xp = profsNbt != null ? profsNbt.getLong(p.getId(), 0L) : 0L;
			int lvl = Profession.getLevelForXp(xp, p.getMaxLevel());

			// Tab background
			int tabX = x + 8;
			int tabW = leftW - 12;
			boolean isHov = mouseX >= tabX && mouseX <= tabX + tabW && mouseY >= curPY && mouseY <= curPY + tabH;

			context.method_25294(tabX, curPY, tabX + tabW, curPY + tabH, isSel ? -1441744511 : (isHov ? 856734081 : 572401979));
			context.method_49601(tabX, curPY, tabW, tabH, isSel ? -9834322 : -2008720796);
			if (isSel) {
				context.method_25294(tabX, curPY, tabX + 3, curPY + tabH, -9834322);
			}

			// Icon
			RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
			int iconY = curPY + Math.max(1, (tabH - 16) / 2);
			context.method_25290(p.getIcon(), tabX + 6, iconY, 0, 0, 16, 16, 16, 16);

			// Name & Level badge (scale text labels based on tabH)
			String displayName = p.getName();
			// Names over 14 characters keep their first 12 plus "..".
			if (displayName.length() > 14) displayName = displayName.substring(0, 12) + "..";
			// Text offsets tighten when rows are shorter than 22 pixels so both lines fit.
			context.method_25303(this.field_22793, displayName, tabX + 26, curPY + (tabH < 22 ? 2 : 3), isSel ? 16777215 : 13358561);
			context.method_51433(this.field_22793, "Lv. " + lvl + " / " + p.getMaxLevel(), tabX + 26, curPY + (tabH < 22 ? 11 : 13), 6942894, false);

			curPY += tabStep;
		}

		// === RIGHT CONTENT: PROFESSION DETAILS ===
		int rightX = x + leftW + 8;
		int rightH = h - 8;
		SciFiRenderUtils.drawSciFiPanel(context, rightX, y + 4, rightW, rightH, -301527788, -2008720796, -10496);

		// An index left over from a longer list draws an empty details panel.
		if (selectedProfIndex >= 0 && selectedProfIndex < list.size()) {
			Profession sel = list.get(selectedProfIndex);
			long xp = profsNbt != null ? profsNbt.getLong(sel.getId(), 0L) : 0L;
			int lvl = Profession.getLevelForXp(xp, sel.getMaxLevel());

			// Progress is measured from the current level's threshold: thresholds 1000 and 1500
			// with 1200 XP give 200 / 500 = 40%.
			long curReq = Profession.getRequiredXpForLevel(lvl);
			// At max level the next threshold equals the current one, so needed is 0 and the ratio
			// falls back to 1.0 below.
			long nextReq = lvl < sel.getMaxLevel() ? Profession.getRequiredXpForLevel(lvl + 1) : curReq;
			long progress = xp - curReq;
			long needed = nextReq - curReq;
			float xpProgress = nextReq > curReq ? (float) progress / (float) needed : 1.0f;
			xpProgress = Math.min(1.0f, Math.max(0.0f, xpProgress));

			// Padding & Dimensions
			int innerX = rightX + 12;
			int innerY = y + 10;
			int maxInnerW = rightW - 24;

			// Profession Icon Slot Frame
			SciFiRenderUtils.drawSlotFrame(context, innerX, innerY, 20, true);
			RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
			context.method_25290(sel.getIcon(), innerX + 2, innerY + 2, 0, 0, 16, 16, 16, 16);

			// Profession Name Title
			context.method_27535(this.field_22793, class_2561.method_43470("✦ " + sel.getName().toUpperCase() + " MASTERY").method_27692(class_124.field_1065),
					innerX + 26, innerY + 1, 16766720);

			// Discipline Category & Level Badge
			String discipline;
			// Subtitle chosen by profession id; farming and herbalism share one line, and unknown
			// ids get a generic one.
			switch (sel.getId()) {
				case "mining": discipline = "Gathering Discipline • Subterranean Mineral Extraction"; break;
				case "farming":
				case "herbalism": discipline = "Gathering Discipline • Wild Flora & Botanical Cultivation"; break;
				case "fishing": discipline = "Gathering Discipline • Aquatic Foraging & Sunken Relics"; break;
				case "exploration": discipline = "Adventure Discipline • Dimensional Travel, Dungeons & Mob Hunting"; break;
				case "alchemy": discipline = "Crafting Discipline • Transmutation, Potions & Celestial Extracts"; break;
				case "blacksmithing": discipline = "Crafting Discipline • Equipment Forging, Tempering & Metal Refinement"; break;
				case "engineering": discipline = "Crafting Discipline • Technomagic Gizmos, Turrets & Mechanisms"; break;
				case "inscribing": discipline = "Crafting Discipline • Ancient Runes, Grimoires & Blueprints"; break;
				case "cooking": discipline = "Crafting Discipline • Gourmet Feasts, Confections & Buff Foods"; break;
				case "salvaging": discipline = "Utility Discipline • Material Reclamation & Deconstruction"; break;
				default: discipline = "Trade Discipline"; break;
			}

			String lvlBadge = "TIER " + lvl + " / " + sel.getMaxLevel();
			int badgeW = this.field_22793.method_1727(lvlBadge) + 16;
			SciFiRenderUtils.drawBadge(context, this.field_22793, lvlBadge, rightX + rightW - badgeW - 6, innerY + 2, -10496, 855638016);

			// Detailed Discipline Subtitle
			String trimmedDiscipline = this.field_22793.method_27523(discipline, Math.max(60, maxInnerW - 28 - badgeW - 6));
			// The discipline text is cut to fit left of the tier badge, with at least 60 pixels
			// kept.
			context.method_51433(this.field_22793, trimmedDiscipline, innerX + 26, innerY + 11, 6583435, false);

			// XP Progress Bar
			int barY = innerY + 26;
			SciFiRenderUtils.drawProgressBar(context, innerX, barY, maxInnerW, 8, xpProgress, -9834322, 855646737);

			// XP text details
			String xpText;
			if (lvl >= sel.getMaxLevel()) {
				xpText = "★ MAX LEVEL REACHED";
			} else {
				xpText = String.format("%d / %d XP (%.1f%%)", progress, needed, xpProgress * 100.0f);
			}
			int xpW = this.field_22793.method_1727(xpText);
			context.method_25303(this.field_22793, xpText, innerX + maxInnerW - xpW, barY + 11, 6942894);

			// Profession Description Text
			List<class_5481> descLines = this.field_22793.method_1728(class_2561.method_43470(sel.getDescription()), Math.max(100, maxInnerW - xpW - 10));
			// Description lines start on the same row as the XP text, wrapped to the space left of
			// it and at least 100 pixels wide.
			int descY = barY + 11;
			for (class_5481 line : descLines) {
				context.method_51430(this.field_22793, line, innerX, descY, 9741240, false);
				descY += 10;
			}

			// Sub-Tab Chooser UI (Milestones vs Field Extraction / Recipes)
			int subTabY = Math.max(descY + 4, barY + 25);
			// The sub-tab row sits below the description, and never above barY + 25.
			int tab0W = 140;
			int tab1W = 150;

			// Cache hitboxes for sub-tab buttons
			profSubTab0X = innerX;
			// Cached for method_25402 on every frame a profession is shown; tab 1 sits 6 pixels
			// right of tab 0.
			profSubTab0Y = subTabY;
			profSubTab0W = tab0W;
			profSubTab0H = 16;

			int tab1X = innerX + tab0W + 6;
			profSubTab1X = tab1X;
			profSubTab1Y = subTabY;
			profSubTab1W = tab1W;
			profSubTab1H = 16;

			// Render Tab 0: Milestones
			boolean isTab0 = profSubTab == 0;
			boolean hov0 = mouseX >= innerX && mouseX <= innerX + tab0W && mouseY >= subTabY && mouseY <= subTabY + 16;
			context.method_25294(innerX, subTabY, innerX + tab0W, subTabY + 16, isTab0 ? 1711334911 : (hov0 ? 570484223 : 572401979));
			context.method_49601(innerX, subTabY, tab0W, 16, isTab0 ? -16718337 : -2008720796);
			context.method_27534(this.field_22793, class_2561.method_43470("✦ MILESTONES (5)").method_27692(class_124.field_1068), innerX + tab0W / 2, subTabY + 4, 16777215);

			// Render Tab 1: Recipes & Field Gathering Targets
			boolean isTab1 = profSubTab == 1;
			boolean hov1 = mouseX >= tab1X && mouseX <= tab1X + tab1W && mouseY >= subTabY && mouseY <= subTabY + 16;
			context.method_25294(tab1X, subTabY, tab1X + tab1W, subTabY + 16, isTab1 ? 1711334911 : (hov1 ? 570484223 : 572401979));
			context.method_49601(tab1X, subTabY, tab1W, 16, isTab1 ? -16718337 : -2008720796);
			List<ProfessionRecipe> recipes = ProfessionRecipeRegistry.getRecipesFor(sel.getId());
			// The second sub-tab lists blueprints when the profession has recipes and falls back
			// to field activities when it has none.
			String tab1Title = recipes.isEmpty() ? "✦ FIELD ACTIVITIES" : "✦ BLUEPRINTS (" + recipes.size() + ")";
			context.method_27534(this.field_22793, class_2561.method_43470(tab1Title).method_27692(class_124.field_1068), tab1X + tab1W / 2, subTabY + 4, 16777215);

			int contentStartY = subTabY + 20;

			if (profSubTab == 0) {
				// Milestones List View
				int mY = contentStartY;
				List<Profession.Milestone> milestones = sel.getMilestones();
				List<String> activeBonuses = new ArrayList<>();

				for (Profession.Milestone m : milestones) {
					// Milestones past the cutoff are neither drawn nor added to the perk summary.
					if (mY > y + rightH - 45) break; // Safety boundary crop

					// A milestone counts as reached once the level is at least its required level.
					boolean achieved = lvl >= m.level;
					if (achieved) {
						activeBonuses.add(m.desc);
					}

					int cardH = 22;
					int bg = achieved ? 856734081 : 571545639;
					int border = achieved ? -9834322 : -2008720796;

					context.method_25294(innerX, mY, innerX + maxInnerW, mY + cardH, bg);
					context.method_49601(innerX, mY, maxInnerW, cardH, border);

					// Status Indicator
					String icon = achieved ? "✔" : "🔒";
					int iconColor = achieved ? -9834322 : 6583435;
					context.method_25303(this.field_22793, icon, innerX + 6, mY + 2, iconColor);

					// Status text
					String statusText = achieved ? "✦ UNLOCKED" : "REQUIRES LV. " + m.level;
					int statusW = this.field_22793.method_1727(statusText);
					context.method_25303(this.field_22793, statusText, innerX + maxInnerW - statusW - 6, mY + 2, achieved ? 6942894 : 4674921);

					// Milestone level & Title
					String titleStr = "Lv." + m.level + " " + m.title;
					String trimmedTitle = this.field_22793.method_27523(titleStr, Math.max(40, maxInnerW - 26 - statusW - 8));
					context.method_27535(this.field_22793, class_2561.method_43470(trimmedTitle).method_27692(achieved ? class_124.field_1068 : class_124.field_1080), innerX + 18, mY + 2, achieved ? 16777215 : 9741240);

					// Milestone multiplier / description
					String descStr = m.desc;
					String trimmedDesc = this.field_22793.method_27523(descStr, Math.max(40, maxInnerW - 24));
					context.method_51439(this.field_22793, class_2561.method_43470(trimmedDesc).method_27692(achieved ? class_124.field_1060 : class_124.field_1063), innerX + 18, mY + 12, achieved ? 6942894 : 6583435, false);

					mY += cardH + 3;
				}

				// Active Multi Perks Summary Bar
				int summaryY = Math.max(mY + 2, y + rightH - 42);
				// The summary sits near the panel bottom, or just below the last milestone if the
				// list runs lower.
				int summaryH = 20;
				context.method_25294(innerX, summaryY, innerX + maxInnerW, summaryY + summaryH, 857614651);
				context.method_49601(innerX, summaryY, maxInnerW, summaryH, -2008720796);

				String bonusHeader = "✦ ACTIVE PERKS: ";
				int bHeadW = this.field_22793.method_1727(bonusHeader);
				context.method_25303(this.field_22793, bonusHeader, innerX + 6, summaryY + 6, 16766720);

				// Reached perks are joined with separators and cut to fit after the header.
				String bonusContent = activeBonuses.isEmpty() ? "None (Reach Lv. 10 to unlock your first permanent perk)" : String.join("  |  ", activeBonuses);
				String trimmedBonus = this.field_22793.method_27523(bonusContent, Math.max(40, maxInnerW - bHeadW - 12));
				context.method_51433(this.field_22793, trimmedBonus, innerX + 6 + bHeadW, summaryY + 6, activeBonuses.isEmpty() ? 6583435 : 6942894, false);

				// Guidance
				int guideY = summaryY + summaryH + 4;
				String guidance;
				// XP-source hint chosen by profession id, with the same farming and herbalism
				// sharing as the subtitle.
				switch (sel.getId()) {
					case "exploration": guidance = "✦ XP Source: Slay dungeon monsters, Nether beasts, and realm Bosses (Warden, Dragon, Wither)."; break;
					case "mining": guidance = "✦ XP Source: Mine subterranean ores, deepslate minerals, and ancient debris across dimensions."; break;
					case "farming": case "herbalism": guidance = "✦ XP Source: Harvest wild flora, domestic crops, Nether fungi, and exotic Wyrd botanicals."; break;
					case "fishing": guidance = "✦ XP Source: Catch freshwater and oceanic fish, reel in sunken treasures, and fish in nether lava."; break;
					case "alchemy": guidance = "✦ XP Source: Brew potions, transmute raw elements, and craft extracts at the Alchemy Station."; break;
					case "blacksmithing": guidance = "✦ XP Source: Smelt infused ingots, forge weapons, and craft heavy plate armor at the Smithing Anvil."; break;
					case "engineering": guidance = "✦ XP Source: Assemble turrets, technomagic gadgets, and kinetic gizmos at the Workshop Console."; break;
					case "inscribing": guidance = "✦ XP Source: Craft ancient runes A-Z, synthesize grimoires, and bind structure cards."; break;
					case "cooking": guidance = "✦ XP Source: Bake gourmet meals, brew jams, and prepare nutrient-dense banquets at the Cooking Range."; break;
					case "salvaging": guidance = "✦ XP Source: Dismantle unwanted weapons, armor, and curios at the Salvage Station."; break;
					default: guidance = "✦ XP Source: Engage in trade discipline activities throughout the realms."; break;
				}
				String trimmedGuide = this.field_22793.method_27523(guidance, Math.max(40, maxInnerW - 4));
				context.method_51433(this.field_22793, trimmedGuide, innerX + 2, guideY, 6583435, false);

			} else {
				// Recipes & Field Gathering Target Views
				if (!recipes.isEmpty()) {
					// Render Crafting Blueprints list
					int ry = contentStartY;
					// Row budget divides the space below the tabs by 28: with y = 28, rightH = 424
					// and contentStartY = 150, (452 − 160) / 28 = 10 rows, so 14 recipes give a
					// max scroll of 4.
					int maxVisible = (y + rightH - contentStartY - 10) / 28; // dynamically bound row inner size
					profRecipeMaxScroll = Math.max(0, recipes.size() - maxVisible);
					// Clamped here as well as in the scroll handler, so an offset left from a
					// profession with more recipes cannot run past the end.
					int startIndex = Math.min(profRecipeScrollOffset, profRecipeMaxScroll);

					// Rows are drawn on a 27-pixel step from the clamped start.
					for (int r = startIndex; r < Math.min(recipes.size(), startIndex + maxVisible); r++) {
						ProfessionRecipe rec = recipes.get(r);
						class_1799 result = rec.createResult();
						// A recipe is shown as available once the profession level reaches its
						// required level.
						boolean canCraft = lvl >= rec.requiredLevel;

						// Blueprint Row Background
						context.method_25294(innerX, ry, innerX + maxInnerW, ry + 24, canCraft ? 1142827323 : 571414314);
						context.method_49601(innerX, ry, maxInnerW, 24, canCraft ? -2008720796 : 858997077);

						// Result Item Icon Slot
						SciFiRenderUtils.drawSlotFrame(context, innerX + 4, ry + 3, 18, false);
						context.method_51427(result, innerX + 5, ry + 4);

						// Name
						context.method_25303(this.field_22793, result.method_7964().getString(), innerX + 28, ry + 4, canCraft ? 16777215 : 9741240);

						// Requirement / Status text
						String reqStatus = canCraft ? "§a✔ Unlocked" : "§c🔒 Lv. " + rec.requiredLevel;
						// The status text carries § color codes inline, so only the "Station"
						// prefix uses the passed color.
						context.method_51433(this.field_22793, "Station: " + sel.getName() + " Workbench  |  " + reqStatus, innerX + 28, ry + 14, 6583435, false);

						// XP Reward
						String xpAward = "+" + rec.xpReward + " XP";
						int xpAwardW = this.field_22793.method_1727(xpAward);
						context.method_25303(this.field_22793, xpAward, innerX + maxInnerW - xpAwardW - 8, ry + 8, 6942894);

						// Trigger tooltip rendering on hover
						if (mouseX >= innerX + 4 && mouseX <= innerX + 22 && mouseY >= ry + 3 && mouseY <= ry + 21) {
							// Hovering the result icon hands the stack to the final tooltip pass
							// as an item tooltip.
							hoveredRewardStack = result;
						}

						ry += 27;
					}
				} else {
					// Render Field Gathering Target Information Panel
					int fy = contentStartY;
					context.method_27535(this.field_22793, class_2561.method_43470("✦ FIELD EXTRACTION & GATHERING TARGETS").method_27692(class_124.field_1075), innerX, fy, 58879);
					fy += 14;

					List<String[]> activities;
					// Activity rows are fixed text per profession id; unknown ids get one generic
					// row.
					switch (sel.getId()) {
						case "exploration":
							activities = List.of(
									new String[]{"Common Dungeon Mobs", "Zombies, Skeletons, Spiders, Creepers", "+10 - +15 XP"},
									new String[]{"Dimensional Predators", "Blazes, Endermen, Wither Skeletons", "+20 - +30 XP"},
									new String[]{"Wyrd Realm Aberrations", "Shadow Dwellers, Abyssal Entities, Phantoms", "+25 - +75 XP"},
									new String[]{"Epic World Bosses", "Warden (+500 XP), Ender Dragon (+1000 XP), Wither (+800 XP)", "Massive XP"}
							);
							break;
						case "mining":
							activities = List.of(
									new String[]{"Common Ores", "Coal, Copper, Iron, Deepslate Iron", "+8 - +15 XP"},
									new String[]{"Precious Minerals", "Gold, Lapis, Redstone, Diamond, Emerald", "+20 - +75 XP"},
									new String[]{"Nether Minerals", "Nether Gold, Nether Quartz, Ancient Debris", "+25 - +150 XP"},
									new String[]{"Exotic End Minerals", "Aurora Crystals (+250 XP), Terminite Blocks (+300 XP)", "Rare Ores"}
							);
							break;
						case "farming":
						case "herbalism":
							activities = List.of(
									new String[]{"Wild Flora & Crops", "Wheat, Potatoes, Carrots, Wild Flowers", "+4 - +8 XP"},
									new String[]{"Nether Botanicals", "Crimson Fungus, Warped Fungus, Weeping Vines", "+15 - +35 XP"},
									new String[]{"Exotic Wyrd Flora", "Charnia Cyan, Charnia Green, Lumecorn Botanicals", "+50 - +140 XP"},
									new String[]{"Rare Harvest Rule", "Mature crops and wild plants in RPG dimensions yield bonus drops!", "Bonus Drops"}
							);
							break;
						case "fishing":
							activities = List.of(
									new String[]{"Freshwater & Marine", "Raw Cod, Salmon, Tropical Fish", "+15 - +25 XP"},
									new String[]{"Sunken Treasures", "Nautilus Shells, Pufferfish, Enchanted Books", "+45 - +75 XP"},
									new String[]{"Nether Lava Angling", "Sub-surface Magma Cod & Fire Snappers in Nether pools", "+80 - +150 XP"},
									new String[]{"Abyssal Leviathans", "Deep ocean trenches & dimensional void waters", "+150 - +250 XP"}
							);
							break;
						case "salvaging":
							activities = List.of(
									new String[]{"Standard Equipment", "Reclaiming iron, gold and chainmail equipment", "+15 - +35 XP"},
									new String[]{"High-Tier Equipment", "Diamond armor, netherite weapons, and rare bows", "+50 - +100 XP"},
									new String[]{"Ancient & Mythic Gear", "Gear with sockets, ancient affixes, and unique relics", "+120 - +150 XP"},
									new String[]{"Salvage Station", "Place gear into the Salvage Station to reclaim ingots and gem dust!", "Extraction"}
							);
							break;
						default:
							activities = List.<String[]>of(
									new String[]{"Discipline Tasks", "Participate in profession-specific realm activities", "+10 - +50 XP"}
							);
							break;
					}

					for (String[] act : activities) {
						int cardH = 26;
						context.method_25294(innerX, fy, innerX + maxInnerW, fy + cardH, 857614651);
						context.method_49601(innerX, fy, maxInnerW, cardH, -2008720796);

						context.method_25303(this.field_22793, act[0], innerX + 8, fy + 4, 16777215);
						context.method_51433(this.field_22793, act[1], innerX + 8, fy + 14, 9741240, false);

						int actXpW = this.field_22793.method_1727(act[2]);
						context.method_25303(this.field_22793, act[2], innerX + maxInnerW - actXpW - 8, fy + 9, 6942894);

						fy += cardH + 4;
					}

					// The note goes near the panel bottom, or just below the last activity card.
					int noteY = Math.max(fy + 2, y + rightH - 24);
					context.method_51433(this.field_22793, "✦ Note: Diminishing returns apply — higher level gatherers require rarer realm resources for full XP!", innerX + 2, noteY, 6583435, false);
				}
			}
		}
	}

	// ==========================================================
	// TAB 7: GRIMOIRE (Arcane Magic Forge Crafter)
	// ==========================================================
	private void renderGrimoireView(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
		// Shows nine spell slots from the player's SpellInventory, a button that opens the spell
		// hotbar in the skills delegate, and two columns of fixed reference text.
		SciFiRenderUtils.drawSciFiPanel(context, x + 4, y + 4, w - 8, h - 8, -301135334, -2008720796, -5745161);
		context.method_27535(this.field_22793, class_2561.method_43470("🔮 ARCANE SPELLFORGE SYNTHESIS MATRIX").method_27692(class_124.field_1076), x + 14, y + 14, 12616956);

		class_1657 player = class_310.method_1551().field_1724;
		// Without a player or inventory the slots are drawn empty.
		SpellInventory spellInv = player != null ? PlayerSpellManager.getInventory(player) : null;

		// Highlight active spell loadout slots as hotbar
		int slotY = y + 34;
		context.method_27535(this.field_22793, class_2561.method_43470("✦ ACTIVE RUNIC SPELL LOADOUT").method_27692(class_124.field_1065), x + 14, slotY, 16766720);

		int slotStartX = x + 14;
		// Slots 0–8 on a 24-pixel step; hovering a filled slot hands its stack to the item tooltip
		// pass.
		for (int s = 0; s < 9; s++) {
			int sx = slotStartX + s * 24;
			int sy = slotY + 14;
			boolean hov = mouseX >= sx && mouseX <= sx + 20 && mouseY >= sy && mouseY <= sy + 20;

			SciFiRenderUtils.drawSlotFrame(context, sx, sy, 20, hov);
			context.method_25303(this.field_22793, String.valueOf(s + 1), sx + 2, sy + 2, 1724634593);

			if (spellInv != null) {
				class_1799 stack = spellInv.method_5438(s);
				if (!stack.method_7960()) {
					context.method_51427(stack, sx + 2, sy + 2);
					if (hov) {
						hoveredRewardStack = stack;
					}
				}
			}
		}

		// CONFIGURE HOTBAR LAUNCH BUTTON
		int cfgX = slotStartX + (9 * 24) + 14;
		// The button starts 14 pixels after the nine slots; method_25402 repeats this arithmetic
		// from contentX and contentY.
		int cfgY = slotY + 14;
		int cfgW = 150;
		int cfgH = 20;
		boolean cfgHov = mouseX >= cfgX && mouseX <= cfgX + cfgW && mouseY >= cfgY && mouseY <= cfgY + cfgH;
		context.method_25294(cfgX, cfgY, cfgX + cfgW, cfgY + cfgH, cfgHov ? -2000879361 : 1142889018);
		context.method_49601(cfgX, cfgY, cfgW, cfgH, cfgHov ? -1541639 : -4390657);
		context.method_27534(this.field_22793, class_2561.method_43470("⚡ CONFIGURE HOTBAR").method_27692(class_124.field_1076), cfgX + cfgW / 2, cfgY + 6, 16777215);

		// Two columns: Rune Compositions & Elemental Interactions
		int colW = (w - 32) / 2;
		// Two columns of (w − 32) / 2 with an 8-pixel gap; the panel height fills what is left
		// below the slot row.
		int p1X = x + 14;
		int p2X = p1X + colW + 8;
		int py = slotY + 44;
		int ph = h - (py - y) - 12;

		SciFiRenderUtils.drawSciFiPanel(context, p1X, py, colW, ph, 1712853032, -2008720796, -5745161);
		context.method_27535(this.field_22793, class_2561.method_43470("✦ DELIVERY RUNES & BEAMS").method_27692(class_124.field_1076), p1X + 10, py + 10, 12616956);

		// Sample Runes
		String[][] runes = {
				{"Projectile Vector", "Ballistic runic bolts detonating on impact"},
				{"Sustained Beam", "Concentrated continuous energy emitter beam"},
				{"Nova Shockwave", "Radial kinetic pulse expanding from the caster"},
				{"Zone Sigil", "Stationary ground matrix infusing elemental hazards"}
		};
		int ly = py + 26;
		for (String[] r : runes) {
			context.method_25294(p1X + 10, ly, p1X + colW - 10, ly + 24, 1143347000);
			context.method_49601(p1X + 10, ly, colW - 20, 24, 1722308087);
			context.method_25303(this.field_22793, "✦ " + r[0], p1X + 16, ly + 4, 16777215);
			context.method_51433(this.field_22793, r[1], p1X + 16, ly + 14, 9741240, false);
			ly += 28;
		}

		// Elemental interaction panel
		SciFiRenderUtils.drawSciFiPanel(context, p2X, py, colW, ph, 1712853032, -2008720796, -10496);
		context.method_27535(this.field_22793, class_2561.method_43470("✦ ELEMENTAL REACTIONS").method_27692(class_124.field_1065), p2X + 10, py + 10, 16766720);

		// Reaction descriptions
		String[][] reactions = {
				{"Fire + Water ➔ Steam Explosion", "Superheats vapor causing blinding burst & knockback"},
				{"Lightning + Water ➔ Conductive Arc", "Electrifies nearby fluids chaining damage across enemies"},
				{"Ice + Fire ➔ Thermal Fracture", "Rapid temperature delta shattering physical defenses"},
				{"Void + Light ➔ Event Horizon", "Gravitational vortex collapsing entities into singularity"}
		};
		ly = py + 26;
		for (String[] rx : reactions) {
			context.method_25294(p2X + 10, ly, p2X + colW - 10, ly + 24, 1143347000);
			context.method_49601(p2X + 10, ly, colW - 20, 24, 1728042752);
			context.method_25303(this.field_22793, "⚡ " + rx[0], p2X + 16, ly + 4, 16766720);
			context.method_51433(this.field_22793, rx[1], p2X + 16, ly + 14, 9741240, false);
			ly += 28;
		}
	}

	// ==========================================================
	// TAB 8: SETTINGS (Hotkey reference)
	// ==========================================================
	private void renderSettingsView(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY) {
		// Fixed reference list; nothing on this tab reacts to presses.
		SciFiRenderUtils.drawSciFiPanel(context, x + 4, y + 4, w - 8, h - 8, -301395944, -2008720796, -2008720796);
		context.method_27535(this.field_22793, class_2561.method_43470("⚙ TERMINAL MATRIX CONFIGURATIONS & HOTKEYS").method_27692(class_124.field_1080), x + 14, y + 14, 13358561);

		int ky = y + 40;
		String[][] keybinds = {
				{"[ U ]", "Toggle DalsaVik Master HUB Terminal"},
				{"[ 1 - 9 ]", "Cast Active Hotbar Spells & Tactical Gadgets"},
				{"[ V ]", "Analysis Visor Tactical Optical Scanner HUD"},
				{"[ M ]", "Tactical World Minimap & Waypoint Radar"},
				{"[ P ]", "Expedition Party & Cooperative Multi-player Management"},
				{"[ ESC ]", "Exit Terminal Interface"}
		};

		for (String[] kb : keybinds) {
			context.method_25294(x + 14, ky, x + w - 28, ky + 22, 1712133922);
			context.method_49601(x + 14, ky, w - 42, 22, 860183140);
			SciFiRenderUtils.drawBadge(context, this.field_22793, kb[0], x + 20, ky + 3, -16718337, 855638016);
			context.method_51433(this.field_22793, kb[1], x + 80, ky + 7, 16777215, false);
			ky += 26;
		}
	}

	// ==========================================================
	// RENDER HEADER & SIDEBAR NAV
	// ==========================================================
	private void renderMasterHeader(class_332 context, int mouseX, int mouseY) {
		// Draw top base bar
		context.method_25294(0, 0, this.field_22789, 26, -268105714);
		// Full-width 26-pixel header; the line under it is tinted with the tab's RGB at alpha
		// 0x66.
		context.method_49601(0, 0, this.field_22789, 26, -2008720796);
		context.method_25292(0, this.field_22789, 26, 0x66000000 | (currentTab.getColorRgb() & 0x00FFFFFF)); // active vibrant glowing base line

		// Draw beautiful header Title Branding
		class_2561 titleText = this.field_22789 < 620
				? class_2561.method_43470("✦ NEXUS TERMINAL").method_27692(class_124.field_1065)
				: class_2561.method_43470("✦ DALSAVIK // NEXUS TERMINAL").method_27692(class_124.field_1065);
		// Below 620 pixels of field_22789 the shorter title is used to leave room for the badge
		// and close button.
		context.method_27535(this.field_22793, titleText, 12, 9, 16766720);
		int closeX = this.field_22789 - 56;
		int titleW = this.field_22793.method_27525(titleText);
		String badge = currentTab.getDisplayName().toUpperCase();
		int badgeX = 12 + titleW + 18;
		// The tab badge is drawn only if it ends more than 8 pixels before the close button.
		if (badgeX + this.field_22793.method_1727(badge) + 16 < closeX - 8) {
			SciFiRenderUtils.drawBadge(context, this.field_22793,
					badge,
					badgeX, 6, currentTab.getColorRgb(), 855638016);
		}

		// Close Button on right top
		boolean closeHov = mouseX >= closeX && mouseX <= closeX + 50 && mouseY >= 4 && mouseY <= 22;
		// The close button is 50×18 at field_22789 − 56; method_25402 tests the same x range
		// across the full 26-pixel header height.
		context.method_25294(closeX, 4, closeX + 50, 22, closeHov ? -1096636 : -1998838234);
		context.method_49601(closeX, 4, 50, 18, -495247);
		context.method_27534(this.field_22793, class_2561.method_43470("✕ CLOSE").method_27692(class_124.field_1068), closeX + 25, 9, 16777215);
	}

	private void renderLeftSidebar(class_332 context, int mouseX, int mouseY) {
		int sbW = getSidebarWidth();
		int sbX = 0;
		int sbY = 26;
		// The sidebar runs from below the header to the top of the bottom bar.
		int sbH = this.field_22790 - 20 - sbY;

		context.method_25294(sbX, sbY, sbX + sbW, sbY + sbH, -267973614);
		context.method_49601(sbX, sbY, sbW, sbH, -2008720796);
		context.method_25301(sbX + sbW, sbY, sbY + sbH, 0x66000000 | (currentTab.getColorRgb() & 0x00FFFFFF)); // neon glowing separator line

		// 1. Render toggle button
		int btnW = sbW - 8;
		// The toggle spans the sidebar minus 4 pixels each side: 26 wide collapsed and 128
		// expanded, matching the press test.
		int btnH = 18;
		int btnX = 4;
		int btnY = 30;
		boolean btnHov = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
		context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, btnHov ? 1711334911 : 571545618);
		context.method_49601(btnX, btnY, btnW, btnH, btnHov ? -16718337 : -2008720796);

		if (sidebarExpanded) {
			context.method_27534(this.field_22793, class_2561.method_43470("« HIDE MENU").method_27692(class_124.field_1075), btnX + btnW / 2, btnY + 5, 58879);
		} else {
			context.method_27534(this.field_22793, class_2561.method_43470("☰").method_27692(class_124.field_1075), btnX + btnW / 2, btnY + 5, 58879);
		}

		if (btnHov) {
			activeTooltip = Collections.singletonList(class_2561.method_43470(sidebarExpanded ? "Collapse Sidebar Menu" : "Expand Sidebar Menu"));
		}

		// 2. Render navigation items
		int tabY = 52;
		int tabH = 24;
		// Tabs skip the three folded values; each is 24 tall on a 27-pixel step from y = 52, the
		// same stepping method_25402 uses to map a press to a tab.
		for (HubTab tab : HubTab.values()) {
			if (tab == HubTab.CONSTELLATION || tab == HubTab.GRIMOIRE || tab == HubTab.GEMCRAFT)
				continue;
			boolean isSel = tab == currentTab;
			boolean hov = mouseX >= sbX && mouseX <= sbX + sbW && mouseY >= tabY && mouseY <= tabY + tabH;

			// Rows neither selected nor hovered get no fill.
			int bg = isSel ? 1711334911 : (hov ? 1142827323 : 0x00000000);
			if (bg != 0x00000000) {
				context.method_25294(sbX + 2, tabY, sbX + sbW - 2, tabY + tabH, bg);
			}

			if (isSel) {
				context.method_49601(sbX + 2, tabY, sbW - 4, tabH, -16718337); // Bright selected highlight edge border
				context.method_25294(sbX + 2, tabY, sbX + 5, tabY + tabH, -16718337); // 3px thick neon glow accent strip on left
			}

			// Collapsed, only the icon shows, so its name appears as a hover tooltip; expanded,
			// the label is drawn beside the icon and there is no tooltip.
			if (!sidebarExpanded) {
				// Centered text icon
				int iconW = this.field_22793.method_1727(tab.getIcon());
				context.method_25303(this.field_22793, tab.getIcon(), (sbW - iconW) / 2, tabY + 7, isSel ? 58879 : 16777215);

				if (hov) {
					activeTooltip = Collections.singletonList(class_2561.method_43470(tab.getDisplayName()).method_27692(tab.getFormatting()));
				}
			} else {
				// 1. Icon Glyph Column at x=10
				context.method_25303(this.field_22793, tab.getIcon(), 10, tabY + 7, isSel ? 58879 : 16777215);

				// 2. Text Label Column: [x=28] with highlight separation
				context.method_27535(this.field_22793, class_2561.method_43470(tab.getDisplayName()).method_27692(isSel ? class_124.field_1075 : class_124.field_1068), 28, tabY + 7, isSel ? 58879 : 16777215);
			}
			tabY += tabH + 3;
		}
	}

	private void renderBottomBar(class_332 context, int mouseX, int mouseY) {
		// Last 20 pixels of the screen, the height that all the content formulas reserve.
		int barY = this.field_22790 - 20;
		context.method_25294(0, barY, this.field_22789, this.field_22790, -268105714);
		context.method_49601(0, barY, this.field_22789, 20, -2008720796);

		// The hint string begins with a § code that sets its own color.
		context.method_51433(this.field_22793, "§8[ESC] Exit  |  [U] Toggle Hub  |  [SCROLL] Pan / Scroll  |  [CLICK] Interact", 12, barY + 6, 6583435, false);

		// Show current level
		class_1657 player = class_310.method_1551().field_1724;
		if (player != null) {
			String badge = "Combat Level " + player.field_7520;
			int bw = this.field_22793.method_1727(badge);
			context.method_25303(this.field_22793, badge, this.field_22789 - bw - 16, barY + 6, -10496);
		}
	}

	// ==========================================================
	// INPUT HANDLING
	// ==========================================================
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// 1. Close button
		if (mouseY >= 0 && mouseY <= 26) {
			// Presses are tested in order: close button, sidebar toggle, sidebar tabs, then the
			// active tab's content; the first handled press returns true.
			int closeX = this.field_22789 - 56;
			if (mouseX >= closeX && mouseX <= closeX + 50) {
				this.playClickSound(1.0f);
				this.method_25419();
				return true;
			}
		}

		// 2. Left Sidebar
		int sbW = getSidebarWidth();
		// Checking toggle button
		int btnW = sbW - 8;
		// Uses the width before the toggle; the layout shifts on the next frame.
		int btnH = 18;
		int btnX = 4;
		int btnY = 30;
		if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
			sidebarExpanded = !sidebarExpanded;
			playClickSound(1.2f);
			return true;
		}

		// Any press inside the sidebar column below the toggle is consumed, even one in the gap
		// between tabs.
		if (mouseX >= 0 && mouseX <= sbW && mouseY >= 52 && mouseY <= this.field_22790 - 20) {
			int tabY = 52;
			int tabH = 24;
			for (HubTab tab : HubTab.values()) {
				if (tab == HubTab.CONSTELLATION || tab == HubTab.GEMCRAFT || tab == HubTab.GRIMOIRE) continue;
				// Bands are inclusive at both ends and 27 apart: y = 80 misses the first band
				// (52–76) and hits the second (79–103), selecting the second shown tab.
				if (mouseY >= tabY && mouseY <= tabY + tabH) {
					this.currentTab = tab;
					this.playClickSound(1.15f);
					return true;
				}
				tabY += tabH + 3;
			}
			return true;
		}

		// 3. Forward interactions to active inner components
		int contentX = sbW + 6;
		int contentY = 28;
		int contentW = this.field_22789 - contentX - 6;
		int contentH = this.field_22790 - contentY - 20;
		// Presses outside the content rectangle fall through to the superclass.
		if (mouseX >= contentX && mouseX <= contentX + contentW && mouseY >= contentY && mouseY <= contentY + contentH) {
			switch (currentTab) {
				case CHARACTER:
					// Check allocation buttons
					for (var entry : attrHitboxes.entrySet()) {
						// Rectangles come from the last character frame; a hit sends the
						// lowercased label, such as "strength", through
						// CosmicClientNetwork.sendAllocateNode.
						int[] b = entry.getValue();
						if (mouseX >= b[0] && mouseX <= b[0] + b[2] && mouseY >= b[1] && mouseY <= b[1] + b[3]) {
							playClickSound(1.2f);
							CosmicClientNetwork.sendAllocateNode(entry.getKey());
							return true;
						}
					}
					break;
				case CODEX:
					// A press the delegate does not take falls through to the superclass.
					if (questLogDelegate != null && questLogDelegate.method_25402(mouseX, mouseY, button)) {
						return true;
					}
					break;
				case SKILLS:
				case CONSTELLATION:
					if (skillsDelegate != null && skillsDelegate.method_25402(mouseX, mouseY, button)) {
						return true;
					}
					break;
				case TITLES:
					// 1. Check title list category filter
					int fx = contentX + 10;
					// Same 60-pixel width and 66-pixel step as the drawn filter buttons.
					for (TitleFilter f : TitleFilter.values()) {
						if (mouseX >= fx && mouseX <= fx + 60 && mouseY >= contentY + 4 && mouseY <= contentY + 20) {
							playClickSound(1.1f);
							titleFilter = f;
							return true;
						}
						fx += 66;
					}

					// 2. Check title list selection (Left side)
					int leftW = Math.max(180, Math.min(260, (int) (contentW * 0.4f)));
					// contentY + 34 matches listY + 8 in renderTitlesView, and the same filtering
					// keeps each band on its drawn row.
					if (mouseX >= contentX + 4 && mouseX <= contentX + 4 + leftW) {
						int itemH = 26;
						int curTY = contentY + 34;
						class_1657 player = class_310.method_1551().field_1724;
						List<Title> allTitles = new ArrayList<>(TitleRegistry.getAll());
						for (int i = titleScrollOffset; i < Math.min(allTitles.size(), titleScrollOffset + 12); i++) {
							// Skip rows hidden by the active filter, matching renderTitlesView
							boolean isUnlocked = player != null && TitleManager.hasUnlocked(player, allTitles.get(i).getId());
							if (titleFilter == TitleFilter.UNLOCKED && !isUnlocked)
								continue;
							if (titleFilter == TitleFilter.LOCKED && isUnlocked)
								continue;
							if (mouseY >= curTY && mouseY <= curTY + itemH) {
								selectedTitleIndex = i;
								playClickSound(1.1f);
								return true;
							}
							curTY += itemH + 3;
						}
					}

					// 3. Check Equip/Unequip button (Right side preview)
					if (titleEquipBtnX >= 0 && mouseX >= titleEquipBtnX && mouseX <= titleEquipBtnX + titleEquipBtnW && mouseY >= titleEquipBtnY && mouseY <= titleEquipBtnY + titleEquipBtnH) {
						// Acts only with a player and a valid selection. Equipped sends an empty
						// id to clear the title; unlocked sends its id; a locked title consumes
						// the press with no packet and no sound.
						class_1657 player = class_310.method_1551().field_1724;
						List<Title> allTitles = new ArrayList<>(TitleRegistry.getAll());
						if (player != null && selectedTitleIndex >= 0 && selectedTitleIndex < allTitles.size()) {
							Title sel = allTitles.get(selectedTitleIndex);
							boolean isEquipped = sel.getId().equals(TitleManager.getActiveTitleId(player));

							if (isEquipped) {
								AdventureTitlesClient.sendSetActiveTitle("");
								playClickSound(0.9f);
							} else {
								// Check if unlocked
								if (TitleManager.hasUnlocked(player, sel.getId())) {
									AdventureTitlesClient.sendSetActiveTitle(sel.getId());
									playClickSound(1.2f);
								}
							}
							return true;
						}
					}
					break;
				case CARDS:
					// 1. Category select
					int catW = 124;
					// Same start, 22-pixel step and 18-pixel height as the drawn category buttons;
					// presses on the card grid itself do nothing.
					int cy = contentY + 26;
					for (CardCategory cat : CardCategory.values()) {
						if (cat == CardCategory.MYTHIC_MISC)
							continue;
						if (mouseX >= contentX + 8 && mouseX <= contentX + catW - 2 && mouseY >= cy && mouseY <= cy + 18) {
							selectedCardsCat = cat;
							// A new category starts at its first row.
							cardsScrollOffset = 0;
							playClickSound(1.1f);
							return true;
						}
						cy += 22;
					}
					break;
				case ATLAS:
					// 1. Sub Mode Select tabs
					int pX = contentX + 10;
					// Same 120-pixel width and 126-pixel step as the drawn sub-mode buttons.
					for (AtlasSubMode m : AtlasSubMode.values()) {
						if (mouseX >= pX && mouseX <= pX + 120 && mouseY >= contentY + 4 && mouseY <= contentY + 20) {
							atlasSubMode = m;
							playClickSound(1.1f);
							return true;
						}
						pX += 126;
					}

					// 2. Refund button
					if (refundBtnX >= 0 && mouseX >= refundBtnX && mouseX <= refundBtnX + refundBtnW && mouseY >= refundBtnY && mouseY <= refundBtnY + refundBtnH) {
						// The reset request carries an empty buffer.
						ClientPlayNetworking.send(
								AtlasNetwork.C2S_RESET_TREE,
								PacketByteBufs.create());
						playClickSound(0.9f);
						return true;
					}

					// 3. Atlas Canvas interactions (node allocations & dragging)
					if (atlasSubMode == AtlasSubMode.CONSTELLATION) {
						// Same transform and hit radius as drawing. Only an allocatable node sends
						// a request, with its id written by method_10814; a press anywhere else in
						// CONSTELLATION mode starts a pan drag.
						for (AtlasNodeDefinition node : AtlasTreeRegistry.getAllNodes()) {
							float nx = atlasPanX + node.x() * 1.6f;
							float ny = atlasPanY + node.y() * 1.6f;
							int radius = node.isKeystone() ? 8 : 5;
							if (Math.hypot(mouseX - nx, mouseY - ny) <= (radius + 3)) {
								if (ClientAtlasManager.canAllocate(node.id())) {
									class_2540 buf = PacketByteBufs.create();
									buf.method_10814(node.id());
									ClientPlayNetworking.send(
											AtlasNetwork.C2S_ALLOCATE_NODE, buf);
									playClickSound(1.2f);
									return true;
								}
							}
						}
						// Drag start coordinates are stored, but panning moves by the per-event
						// deltas in the drag handler.
						isAtlasDragging = true;
						atlasDragStartX = mouseX;
						atlasDragStartY = mouseY;
					}
					break;
				case DOSSIERS:
					if (atlasDelegate != null && atlasDelegate.method_25402(mouseX, mouseY, button)) {
						return true;
					}
					break;
				case PROFESSIONS:
					// Select profession from sidebar list
					int pLeftW = Math.max(160, Math.min(220, (int) (contentW * 0.35f)));
					// The left column repeats the row-step arithmetic from renderProfessionsView;
					// a press there that hits no row falls to the superclass.
					if (mouseX >= contentX + 4 && mouseX <= contentX + 4 + pLeftW) {
						List<Profession> list = ProfessionRegistry.getAll();
						int sidebarH = contentH - 8;
						int availableH = sidebarH - 34;
						int tabStep = Math.max(20, Math.min(26, availableH / Math.max(1, list.size())));
						int tabH = Math.min(24, tabStep - 2);
						int curPY = contentY + 34;
						for (int i = 0; i < list.size(); i++) {
							if (mouseY >= curPY && mouseY <= curPY + tabH) {
								selectedProfIndex = i;
								// Picking a profession resets the recipe scroll but keeps the
								// current sub-tab.
								profRecipeScrollOffset = 0;
								playClickSound(1.1f);
								return true;
							}
							curPY += tabStep;
						}
					} else {
						// Sub-tab selection
						// Tab 0: Milestones
						if (profSubTab0W > 0 && mouseX >= profSubTab0X && mouseX <= profSubTab0X + profSubTab0W && mouseY >= profSubTab0Y && mouseY <= profSubTab0Y + profSubTab0H) {
							// Sub-tab rectangles come from the last professions frame.
							profSubTab = 0;
							playClickSound(1.1f);
							return true;
						}
						// Tab 1: Recipes / Gathering Targets
						if (profSubTab1W > 0 && mouseX >= profSubTab1X && mouseX <= profSubTab1X + profSubTab1W && mouseY >= profSubTab1Y && mouseY <= profSubTab1Y + profSubTab1H) {
							profSubTab = 1;
							playClickSound(1.1f);
							return true;
						}
					}
					break;
				case GRIMOIRE:
				case GEMCRAFT:
					int slotY = contentY + 34;
					// Repeats the grimoire button position from renderGrimoireView, with contentX
					// + 14 as slotStartX and contentY + 34 as slotY.
					int cfgX = contentX + 14 + (9 * 24) + 14;
					int cfgY = slotY + 14;
					int cfgW = 150;
					int cfgH = 20;
					if (mouseX >= cfgX && mouseX <= cfgX + cfgW && mouseY >= cfgY && mouseY <= cfgY + cfgH) {
						playClickSound(1.2f);
						// Moves to the skills delegate's spell hotbar, so the next frame draws the
						// Skills tab.
						openSpellHotbar();
						return true;
					}
					break;
				case SETTINGS:
					break;
			}
		}

		// Presses on the Settings tab, and those not handled above, reach the superclass.
		return super.method_25402(mouseX, mouseY, button);
	}

	/**
	 * Releases go to the Codex or Skills delegate first; a release they don't consume also ends
	 * any atlas drag.
	 */
	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		if (currentTab == HubTab.CODEX && questLogDelegate != null) {
			if (questLogDelegate.method_25406(mouseX, mouseY, button)) {
				return true;
			}
		} else if ((currentTab == HubTab.SKILLS || currentTab == HubTab.CONSTELLATION) && skillsDelegate != null) {
			if (skillsDelegate.method_25406(mouseX, mouseY, button)) {
				return true;
			}
		}

		// Cleared on any tab so a drag cannot carry over after switching tabs.
		isAtlasDragging = false;
		return super.method_25406(mouseX, mouseY, button);
	}

	/**
	 * Drags go to the Codex or Skills delegate first; otherwise an active atlas drag moves the
	 * pan.
	 */
	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		if (currentTab == HubTab.CODEX && questLogDelegate != null) {
			if (questLogDelegate.method_25403(mouseX, mouseY, button, deltaX, deltaY)) {
				return true;
			}
		} else if ((currentTab == HubTab.SKILLS || currentTab == HubTab.CONSTELLATION) && skillsDelegate != null) {
			if (skillsDelegate.method_25403(mouseX, mouseY, button, deltaX, deltaY)) {
				return true;
			}
		}

		if (isAtlasDragging) {
			// The pan moves by the drag delta, so a 15-pixel drag right shifts every node 15
			// pixels right.
			atlasPanX += (float) deltaX;
			atlasPanY += (float) deltaY;
			return true;
		}

		return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	/**
	 * Scroll is routed by tab. Delegate tabs return the delegate's own result, and the hub's lists
	 * subtract the amount, so a positive amount moves toward the top.
	 */
	@Override
	public boolean method_25401(double mouseX, double mouseY, double amount) {
		if (currentTab == HubTab.CODEX && questLogDelegate != null) {
			return questLogDelegate.method_25401(mouseX, mouseY, amount);
		} else if ((currentTab == HubTab.SKILLS || currentTab == HubTab.CONSTELLATION) && skillsDelegate != null) {
			return skillsDelegate.method_25401(mouseX, mouseY, amount);
		} else if (currentTab == HubTab.DOSSIERS && atlasDelegate != null) {
			return atlasDelegate.method_25401(mouseX, mouseY, amount);
		} else if (currentTab == HubTab.TITLES) {
			// The upper bound is the registry size minus 8: 20 titles give 12.
			titleScrollOffset = (int) class_3532.method_15350(titleScrollOffset - amount, 0, Math.max(0, TitleRegistry.getAll().size() - 8));
			return true;
		} else if (currentTab == HubTab.CARDS) {
			// Bounded by the row limit from the last card frame.
			cardsScrollOffset = (int) class_3532.method_15350(cardsScrollOffset - amount, 0, cardsMaxScroll);
			return true;
		} else if (currentTab == HubTab.PROFESSIONS && profSubTab == 1) {
			// Only the recipes sub-tab scrolls; the bound comes from the last recipes frame.
			profRecipeScrollOffset = (int) class_3532.method_15350(profRecipeScrollOffset - amount, 0, profRecipeMaxScroll);
			return true;
		}
		return super.method_25401(mouseX, mouseY, amount);
	}

	private void playClickSound(float pitch) {
		// Guards against a missing client or sound manager; actions use different pitches, lower
		// for unequip and refund.
		if (this.field_22787 != null && this.field_22787.method_1483() != null) {
			this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, pitch));
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	/**
	 * A focused delegate search field takes every key while it has focus: Escape only removes
	 * focus, other keys go to the field, and even keys the field does not use return true, so the
	 * hub key and the superclass see nothing while typing.
	 */
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// 1. Delegation of keypresses to active search fields for instant filters!
		if (currentTab == HubTab.CODEX && questLogDelegate != null) {
			if (questLogDelegate.getSearchField() != null && questLogDelegate.getSearchField().method_25370()) {
				if (keyCode == 256) { // Escape
					questLogDelegate.getSearchField().method_25365(false);
					return true;
				}
				if (questLogDelegate.getSearchField().method_25404(keyCode, scanCode, modifiers)) {
					return true;
				}
				// Returns true even when the field ignored the key.
				return true;
			}
		} else if ((currentTab == HubTab.SKILLS || currentTab == HubTab.CONSTELLATION) && skillsDelegate != null) {
			if (skillsDelegate.getSearchField() != null && skillsDelegate.getSearchField().method_25370()) {
				if (keyCode == 256) { // Escape
					skillsDelegate.getSearchField().method_25365(false);
					return true;
				}
				if (skillsDelegate.getSearchField().method_25404(keyCode, scanCode, modifiers)) {
					return true;
				}
				return true;
			}
		} else if (currentTab == HubTab.DOSSIERS && atlasDelegate != null) {
			if (atlasDelegate.getSearchField() != null && atlasDelegate.getSearchField().method_25370()) {
				if (keyCode == 256) { // Escape
					atlasDelegate.getSearchField().method_25365(false);
					return true;
				}
				if (atlasDelegate.getSearchField().method_25404(keyCode, scanCode, modifiers)) {
					return true;
				}
				return true;
			}
		}

		// Hub key binding toggle override
		class_304 hubKey = AncientCoreClient.getHubKeyBinding();
		// The hub key closes the screen when no search field has focus.
		if (hubKey != null && hubKey.method_1417(keyCode, scanCode)) {
			this.method_25419();
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	/**
	 * Typed characters go to a focused search field; for Dossiers they are passed to atlasDelegate
	 * itself rather than to its field.
	 */
	@Override
	public boolean method_25400(char chr, int modifiers) {
		if (currentTab == HubTab.CODEX && questLogDelegate != null) {
			if (questLogDelegate.getSearchField() != null && questLogDelegate.getSearchField().method_25370()) {
				return questLogDelegate.getSearchField().method_25400(chr, modifiers);
			}
		} else if ((currentTab == HubTab.SKILLS || currentTab == HubTab.CONSTELLATION) && skillsDelegate != null) {
			if (skillsDelegate.getSearchField() != null && skillsDelegate.getSearchField().method_25370()) {
				return skillsDelegate.getSearchField().method_25400(chr, modifiers);
			}
		} else if (currentTab == HubTab.DOSSIERS && atlasDelegate != null) {
			if (atlasDelegate.getSearchField() != null && atlasDelegate.getSearchField().method_25370()) {
				return atlasDelegate.method_25400(chr, modifiers);
			}
		}
		return super.method_25400(chr, modifiers);
	}
}
