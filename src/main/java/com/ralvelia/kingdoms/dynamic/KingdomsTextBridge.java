package com.ralvelia.kingdoms.dynamic;

import com.ralvelia.control.TranslationControl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Joins the Kingdoms tables for the mixin hooks. The server dialogue hook tries the r186 legacy
 * translators, the client hooks the static table, the quest hooks the release rules first; each
 * then goes on to the rule classes. The first result that differs from the input wins, so a table
 * that hands its input back passes the line on, and one that fails is skipped.
 */
public final class KingdomsTextBridge {
    private static final String CALLER = "com.ralvelia.kingdoms.dynamic.KingdomsTextBridge";
    /**
     * Plain classes decline text with '<' and come first; the styled ones at the end take it. The
     * Craftsman rules come before the Cooking ones: their null-target meal-order row hands that
     * line on to them.
     */
    private static final List<UnaryOperator<String>> RULES = List.of(
            KingdomsDuelR177Rules::translate,
            KingdomsDuelR178Rules::translate,
            KingdomsDuelR180Rules::translate,
            KingdomsDuelR181Rules::translate,
            KingdomsAllegianceR182Rules::translate,
            KingdomsAllegianceR183Rules::translate,
            KingdomsPacifyR194Rules::translate,
            KingdomsPacifyR195Rules::translate,
            KingdomsProfMsgR254Rules::translate,
            KingdomsProfMsgR255Rules::translate,
            KingdomsProfMsgR256Rules::translate,
            KingdomsProfMsgR257Rules::translate,
            KingdomsProfMsgR258Rules::translate,
            KingdomsProfMsgR259Rules::translate,
            KingdomsProfMsgR260Rules::translate,
            KingdomsGlobalLinesR261Rules::translate,
            KingdomsGlobalLinesR262Rules::translate,
            KingdomsProfLinesR263Rules::translate,
            KingdomsGiftMsgR264Rules::translate,
            KingdomsStoryHintR265Rules::translate,
            KingdomsContainerMsgR266Rules::translate,
            KingdomsTradeMsgR267Rules::translate,
            KingdomsHireMsgR268Rules::translate,
            KingdomsHireContractR269Rules::translate,
            KingdomsForcedDialogueR293Rules::translate,
            KingdomsForcedDialogueR294Rules::translate,
            KingdomsShareStoryR311Rules::translate,
            KingdomsOptionDynR322Rules::translate,
            KingdomsWorkAnimalBreedingCompletedRules::translate,
            KingdomsWorkAnimalBreedingCullRules::translate,
            KingdomsWorkAnimalBreedingDropCountRules::translate,
            KingdomsWorkAnimalBreedingOutputRules::translate,
            KingdomsWorkBrewingCollectedOutputRules::translate,
            KingdomsWorkBrewingIngredientRemainderRules::translate,
            KingdomsWorkBrewingOrderSummaryRules::translate,
            KingdomsWorkBuilderBlueprintRules::translate,
            KingdomsWorkBuilderCompletionRules::translate,
            KingdomsWorkBuilderMaterialStorageRules::translate,
            KingdomsWorkBuilderObstructionRules::translate,
            KingdomsWorkBuilderPreviewRules::translate,
            KingdomsWorkBuilderProgressRules::translate,
            KingdomsWorkBuilderRoleConflictRules::translate,
            KingdomsWorkBuilderSizeRules::translate,
            KingdomsWorkCombatTargetRules::translate,
            KingdomsWorkCraftsmanCraftedModeRules::translate,
            KingdomsWorkCookingCollectRules::translate,
            KingdomsWorkCookingCraftedFoodRules::translate,
            KingdomsWorkCookingLoadRules::translate,
            KingdomsWorkCourierCollectedItemsRules::translate,
            KingdomsWorkEarningsDepositRules::translate,
            KingdomsWorkHuntingActiveTargetRules::translate,
            KingdomsWorkHuntingLootCountRules::translate,
            KingdomsWorkLoggingDecayCountRules::translate,
            KingdomsWorkLoggingLogCountRules::translate,
            KingdomsWorkMiningMissingToolRules::translate,
            KingdomsWorkPaymentStorageRules::translate,
            KingdomsWorkSmeltingCollectRules::translate,
            KingdomsWorkSmeltingLoadRules::translate,
            KingdomsWorkStatusBoundsCombatRules::translate,
            KingdomsWorkStatusOrdersOptionsRules::translate,
            KingdomsWorkStorageAssignmentRules::translate,
            KingdomsWorkStorageCountRules::translate,
            KingdomsWorkStorageSelectedChangeRules::translate,
            KingdomsShareStoryStyledR314Rules::translate,
            KingdomsGlobalLinesStyledR315Rules::translate,
            KingdomsGlobalMsgStyledR316Rules::translate,
            KingdomsTradeMsgStyledR317Rules::translate,
            KingdomsStoryHintStyledR318Rules::translate,
            KingdomsForcedStyledR319Rules::translate,
            KingdomsPacifyStyledR320Rules::translate,
            KingdomsProfStyledR321Rules::translate);
    /**
     * RULES must stay declared above these three lists. Static fields initialize in source order
     * and tables reads RULES, so moving RULES below them would pass a null to addAll and fail
     * class initialization.
     */
    private static final List<UnaryOperator<String>> SERVER = tables(KingdomsLegacyTranslators::translateAny);
    /**
     * Exact lookups run before the regex table, so a line with an exact entry never reaches a
     * pattern.
     */
    private static final List<UnaryOperator<String>> CLIENT = tables(KingdomsStaticRules::exact, KingdomsStaticRules::regex);
    /**
     * Quest text tries the release rules before the static table. After that it runs the same
     * chain as the client.
     */
    private static final List<UnaryOperator<String>> QUEST = tables(KingdomsReleaseRules::translate, KingdomsStaticRules::exact, KingdomsStaticRules::regex);

    private KingdomsTextBridge() {
    }

    @SafeVarargs
    private static List<UnaryOperator<String>> tables(UnaryOperator<String>... first) {
        // The leading tables come first and RULES follows in its declared order, which first
        // relies on. List.of throws on a null table reference.
        List<UnaryOperator<String>> steps = new ArrayList<>(List.of(first));
        steps.addAll(RULES);
        // The copy is unmodifiable, so the shared chains cannot change after class initialization.
        return List.copyOf(steps);
    }

    /**
     * A dialogue line built on the server, translated only for a Japanese locale. The message key
     * is not needed to find the line.
     */
    public static String server(String locale, String fullMessageKey, String text) {
        // The comparison ignores case. A null locale fails it, so the text comes back unchanged.
        return "ja_jp".equalsIgnoreCase(locale) ? first(text, SERVER) : text;
    }

    public static String client(String text) {
        // The language is looked up again on every call, so a language switch applies to the next
        // line without any reset.
        return clientJapanese() ? first(text, CLIENT) : text;
    }

    public static String clientChain(String text) {
        return clientJapanese() ? first(text, QUEST) : text;
    }

    /**
     * Reflection keeps this class loadable on a dedicated server, where it reports false.
     */
    public static boolean clientJapanese() {
        try {
            Class<?> client = Class.forName("net.minecraft.client.Minecraft");
            Object instance = client.getMethod("getInstance").invoke(null);
            Object languages = client.getMethod("getLanguageManager").invoke(instance);
            // A null selection fails the comparison. A non-String result throws
            // ClassCastException, which the catch below turns into false.
            return "ja_jp".equalsIgnoreCase(
                    (String) languages.getClass().getMethod("getSelected").invoke(languages));
        } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
            return false;
        }
    }

    private static String first(String text, List<UnaryOperator<String>> steps) {
        // Null and empty text return before TranslationControl is consulted, so it never sees
        // either. Text it declines skips every table.
        if (text == null || text.isEmpty() || !TranslationControl.shouldTranslate(text, CALLER)) {
            return text;
        }
        for (UnaryOperator<String> step : steps) {
            try {
                String translated = step.apply(text);
                // Content equality decides, not identity. A table that builds an equal copy still
                // passes the line on, and a null result counts as declining.
                if (translated != null && !translated.equals(text)) {
                    return translated;
                }
            } catch (RuntimeException | LinkageError error) {
                // A table that fails, for example one whose resource is missing, is passed over.
            }
        }
        // When every table declines or fails, the caller gets back the same instance it passed in.
        return text;
    }
}
