/*
 * Maps fixed English status lines, tier and ingredient-count labels, operation names, ingredient
 * descriptions, narration and preview metadata to Japanese. Each public method first calls
 * TranslationControl.shouldTranslate with the input and this class's name, and returns the input
 * untouched when it declines, so the gate is consulted even for null input. Exact phrases go
 * through switch tables. Text with variable parts is rewritten by prefix, suffix or substring
 * replacement, and unrecognised text comes back unchanged. The methods keep no state, and
 * translateNarration reuses translateIngredientDescription.
 */
package com.ralvelia;

import com.ralvelia.control.TranslationControl;

public final class AvaritiaHardcodedTranslations {
    private AvaritiaHardcodedTranslations() {
    }

    public static String translateStatus(String status) {
        if (!TranslationControl.shouldTranslate(status, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return status;
        }

        // This check must come before the switch, because switching on a null String throws
        // NullPointerException; empty text is also returned as is.
        if (status == null || status.isEmpty()) {
            return status;
        }

        return switch (status) {
            case "Validation failed" -> "検証に失敗しました";
            case "Recipe imported into local draft form" -> "レシピをローカルの下書きフォームへ読み込みました";
            case "All entries removed from draft" -> "下書きからすべてのエントリを削除しました";
            case "Entry removed from draft" -> "下書きからエントリを削除しました";
            case "Ghost ingredient updated locally" -> "仮素材をローカルで更新しました";
            case "Ghost result updated locally" -> "仮の完成品をローカルで更新しました";
            case "Preview changed; generate a new preview" -> "プレビューが変更されています。新しいプレビューを生成してください";
            case "Draft reset to committed version" -> "下書きをコミット済みバージョンに戻しました";
            case "Preview unavailable" -> "プレビューを生成できません";
            default -> translateDynamicStatus(status);
        };
    }

    /**
     * Handles messages with a variable tail by swapping the known English prefix for Japanese and
     * keeping the tail verbatim, so "Staged 3 changes" becomes "ステージしました: 3 changes".
     */
    private static String translateDynamicStatus(String status) {
        if (status.startsWith("Staged ")) {
            return "ステージしました: " + status.substring("Staged ".length());
        }
        if (status.startsWith("Invalid number: ")) {
            return "数値が正しくありません: " + status.substring("Invalid number: ".length());
        }
        // For example, "Version conflict: expected 4, actual 5" gives the suffix "4, actual 5"
        // with comma at 1, producing "想定 4、実際 5". Without ", actual " the code falls through to
        // the remaining prefix check and normally returns the status unchanged.
        if (status.startsWith("Version conflict: expected ")) {
            String suffix = status.substring("Version conflict: expected ".length());
            int comma = suffix.indexOf(", actual ");
            if (comma >= 0) {
                return "バージョンが競合しています: 想定 " + suffix.substring(0, comma)
                    + "、実際 " + suffix.substring(comma + ", actual ".length());
            }
        }
        if (status.startsWith("Recovery failed: ")) {
            return "復旧に失敗しました: " + status.substring("Recovery failed: ".length());
        }
        return status;
    }

    public static String translateTier(String tierLabel) {
        if (!TranslationControl.shouldTranslate(tierLabel, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return tierLabel;
        }

        if (tierLabel == null) {
            return tierLabel;
        }
        // "Tier 3" becomes "ティア 3", and the remainder is kept exactly as given.
        if (tierLabel.startsWith("Tier ")) {
            return "ティア " + tierLabel.substring("Tier ".length());
        }
        return tierLabel;
    }

    public static String translateIngredientCount(String countLabel) {
        if (!TranslationControl.shouldTranslate(countLabel, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return countLabel;
        }

        if (countLabel == null) {
            return countLabel;
        }
        // The count moves after the Japanese label, so "12 ingredients" becomes "素材 12"; only
        // labels ending with the suffix are changed.
        if (countLabel.endsWith(" ingredients")) {
            return "素材 " + countLabel.substring(0, countLabel.length() - " ingredients".length());
        }
        return countLabel;
    }

    public static String translateOperation(String operation) {
        if (!TranslationControl.shouldTranslate(operation, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return operation;
        }

        // As with translateStatus, null has to be handled here so the switch does not throw.
        if (operation == null) {
            return null;
        }
        return switch (operation) {
            case "REMOVE" -> "削除";
            case "REMOVE_ALL" -> "すべて削除";
            case "REMOVE_RECIPE" -> "レシピを削除";
            case "REMOVE_ALL_RECIPES" -> "すべてのレシピを削除";
            default -> operation;
        };
    }

    public static String translateIngredientDescription(String description) {
        if (!TranslationControl.shouldTranslate(description, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return description;
        }

        if (description == null || description.isEmpty()) {
            return description;
        }

        // This phrase only matches as the whole string; embedded occurrences are left to callers
        // such as translateNarration.
        if (description.equals("Empty ghost ingredient")) {
            return "空の仮素材";
        }

        // Every occurrence of each suffix anywhere in the text is replaced. The leading space is
        // dropped because the full-width parentheses take its place.
        String translated = description
            .replace(" (strict data components)", "（厳密なデータコンポーネント）")
            .replace(" (data components)", "（データコンポーネント）")
            .replace(" (strict NBT)", "（厳密なNBT）");

        if (translated.startsWith("OR: ")) {
            translated = "OR: " + translated.substring("OR: ".length());
        }

        return translated;
    }

    public static String translateIngredientTooltipSuffix(String suffix) {
        if (!TranslationControl.shouldTranslate(suffix, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return suffix;
        }

        if (suffix == null) {
            return null;
        }
        // Exact-match counterpart of the replacements above: the suffix must be passed alone, and
        // any other text comes back unchanged.
        return switch (suffix) {
            case " (strict data components)" -> "（厳密なデータコンポーネント）";
            case " (data components)" -> "（データコンポーネント）";
            case " (strict NBT)" -> "（厳密なNBT）";
            default -> suffix;
        };
    }

    public static String translateNarration(String narration) {
        if (!TranslationControl.shouldTranslate(narration, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return narration;
        }

        if (narration == null) {
            return null;
        }
        // The list-item form ", Empty ghost ingredient" is replaced first, because
        // translateIngredientDescription only recognises that phrase as the entire string. The
        // suffix replacements are then applied to the result.
        return translateIngredientDescription(narration.replace(", Empty ghost ingredient", ", 空の仮素材"));
    }

    public static String translatePreviewMetadata(String text) {
        if (!TranslationControl.shouldTranslate(text, "com.ralvelia.AvaritiaHardcodedTranslations")) {
            return text;
        }

        if (text == null) {
            return null;
        }
        // Only the separator-and-"previous" marker is replaced, so the rest of the metadata is
        // left in its original form.
        return text.replace("  •  previous", "  •  変更前");
    }
}
