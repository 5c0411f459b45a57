/*
 * Translates English messages about depositing work earnings into Japanese by matching each
 * message against fixed templates with {deposited} and {remaining} placeholders. Each Rule turns
 * its English template into an anchored regular expression once, when the class loads. translate
 * runs every rule over the text, and each match is checked by normalizeCurrency. Among matching
 * rules it keeps the one with the most literal text. Text that matches no rule, contains '<', or
 * is null comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkEarningsDepositRules {

    /**
     * Matches a placeholder such as {deposited}; group 1 is the name, made of ASCII letters,
     * digits and underscores.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * An amount is a number without a leading zero, one space, then any non-empty rest: "25 gold"
     * passes, while "05 gold", "0 gold" and "25" fail.
     */
    private static final Pattern CURRENCY = Pattern.compile("([1-9][0-9]*) (.+)");

    /**
     * The two-placeholder templates come before the one-placeholder ones. Because translate needs
     * strictly greater specificity to switch rules, the earlier rule wins a tie.
     */
    private static final Rule[] RULES = {
        new Rule("I deposited {deposited} and kept {remaining} because storage filled up.", "{deposited}を預け入れ、保管場所が満杯になったため{remaining}は手元に残しました。"),
        new Rule("Assigned storage accepted {deposited}. The remaining {remaining} stayed in my wallet.", "割り当て済み保管場所には{deposited}を預け入れました。残りの{remaining}は財布に残っています。"),
        new Rule("I put away {deposited}, but there was no room for the last {remaining}.", "{deposited}は保管できましたが、残りの{remaining}を入れる空きがありませんでした。"),
        new Rule("The deposit moved {deposited} into storage and left me carrying {remaining}.", "預け入れで{deposited}を保管場所へ移し、{remaining}は私が持ったままです。"),
        new Rule("Storage filled after taking {deposited}, so I brought back {remaining}.", "{deposited}を受け入れたところで保管場所が満杯になったため、{remaining}を持ち帰りました。"),
        new Rule("I managed to store {deposited}. My wallet still has {remaining}.", "{deposited}は保管できました。財布にはまだ{remaining}が残っています。"),
        new Rule("Part of the earnings fit. {deposited} went in and {remaining} did not.", "稼ぎの一部だけ入りました。{deposited}は保管できましたが、{remaining}は入りませんでした。"),
        new Rule("The containers took {deposited} before running out of space. I kept {remaining}.", "コンテナは{deposited}を受け入れたところで空きがなくなりました。{remaining}は手元に残しました。"),
        new Rule("I completed a partial deposit of {deposited} and held onto {remaining}.", "{deposited}を一部預け入れし、{remaining}は手元に残しました。"),
        new Rule("There was room for {deposited}, but the extra {remaining} remains with me.", "{deposited}を入れる空きはありましたが、残りの{remaining}は私が持っています。"),
        new Rule("My wallet is lighter by {deposited}, though it still holds {remaining}.", "財布から{deposited}を預け入れましたが、まだ{remaining}が残っています。"),
        new Rule("Assigned storage now has {deposited} more currency. I could not place {remaining}.", "割り当て済み保管場所へ{deposited}を追加しました。{remaining}は保管できませんでした。"),
        new Rule("The transfer stopped with {deposited} deposited and {remaining} left over.", "{deposited}を預け入れ、{remaining}が残ったところで移動を終了しました。"),
        new Rule("I stored what would fit, which was {deposited}. The other {remaining} came back with me.", "入る分だけ、{deposited}を保管しました。残りの{remaining}は持ち帰りました。"),
        new Rule("After depositing {deposited}, I found the containers full and kept {remaining}.", "{deposited}を預け入れた後にコンテナが満杯になったため、{remaining}は手元に残しました。"),
        new Rule("The storage run handled {deposited}, while {remaining} stayed safe in my wallet.", "保管場所には{deposited}を預け入れ、{remaining}は財布に安全に残しています。"),
        new Rule("I split the earnings because of limited space. {deposited} was stored and {remaining} was kept.", "空きが限られていたため稼ぎを分けました。{deposited}を保管し、{remaining}は手元に残しました。"),
        new Rule("Only {deposited} fit into assigned storage. I still carry {remaining}.", "割り当て済み保管場所に入ったのは{deposited}だけです。{remaining}はまだ私が持っています。"),
        new Rule("The deposit succeeded for {deposited} and failed for the remaining {remaining}.", "{deposited}の預け入れには成功しましたが、残りの{remaining}は入りませんでした。"),
        new Rule("I moved {deposited} out of my wallet, but full storage left {remaining} behind.", "財布から{deposited}を移しましたが、保管場所が満杯になり{remaining}が残りました。"),
        new Rule("I deposited {deposited} into assigned storage.", "割り当て済み保管場所へ{deposited}を預け入れました。"),
        new Rule("The full amount of {deposited} is stored now.", "{deposited}は全額保管済みです。"),
        new Rule("Assigned storage accepted {deposited}.", "割り当て済み保管場所に{deposited}を預け入れました。"),
        new Rule("I moved {deposited} out of my wallet and into storage.", "財布から{deposited}を保管場所へ移しました。"),
        new Rule("The {deposited} deposit is complete.", "{deposited}の預け入れが完了しました。"),
        new Rule("I put the full {deposited} away.", "{deposited}を全額保管しました。"),
        new Rule("Nothing from the {deposited} deposit remained in my wallet.", "{deposited}はすべて預け入れたため、財布には残っていません。"),
        new Rule("The storage run successfully moved {deposited}.", "保管場所への移動で{deposited}を問題なく預け入れました。"),
        new Rule("I found enough room to deposit {deposited}.", "{deposited}を預け入れるだけの空きを確保できました。"),
        new Rule("Assigned storage now holds the {deposited} I was carrying.", "持っていた{deposited}は、現在割り当て済み保管場所に入っています。"),
        new Rule("The transfer of {deposited} finished without overflow.", "{deposited}はあふれることなく、すべて移し終えました。"),
        new Rule("I stored {deposited} and brought none of it back.", "{deposited}をすべて保管し、持ち帰った分はありません。"),
        new Rule("The entire {deposited} amount went into storage.", "{deposited}は全額保管場所へ入りました。"),
        new Rule("My work earnings of {deposited} are safely stored.", "仕事で稼いだ{deposited}は安全に保管されています。"),
        new Rule("The containers had room, so I deposited {deposited}.", "コンテナに空きがあったため、{deposited}を預け入れました。"),
        new Rule("I emptied the {deposited} balance into assigned storage.", "{deposited}の残高を割り当て済み保管場所へすべて移しました。"),
        new Rule("I completed a full deposit of {deposited}.", "{deposited}を全額預け入れました。"),
        new Rule("I finished the trip and stored {deposited}.", "保管場所への移動を終え、{deposited}を保管しました。"),
        new Rule("There was enough capacity for the whole {deposited}.", "{deposited}をすべて入れられるだけの空きがありました。"),
        new Rule("My wallet no longer holds the {deposited} I just stored.", "今保管した{deposited}は、もう財布には残っていません。")
    };

    static String translate(String text) {
        // Any text containing '<' skips translation entirely and is returned as given.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        String best = null;
        Rule selectedRule = null;
        // Among matching rules, the one with the most literal text wins
        for (Rule rule : RULES) {
            String translated = rule.apply(text);
            // Short templates can also match longer messages. For "Assigned storage accepted 5
            // gold. The remaining 3 gold stayed in my wallet.", the rule "Assigned storage
            // accepted {deposited}." captures "5 gold. The remaining 3 gold stayed in my wallet".
            // That capture passes the amount check, so this comparison is what lets the longer
            // two-placeholder rule win.
            if (translated != null && (selectedRule == null || rule.specificity > selectedRule.specificity)) {
                best = translated;
                selectedRule = rule;
            }
        }
        // If no rule matched, the caller gets the original English text rather than null.
        return best == null ? text : best;
    }

    private static String normalizeCurrency(String value) {
        // Returns the value unchanged when it is a valid amount and null otherwise, so callers
        // only test for null.
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        Matcher matcher = CURRENCY.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        try {
            // Amounts beyond the int range, such as "3000000000 gold", make parseInt throw, and
            // the value is rejected rather than passed through.
            return Integer.parseInt(matcher.group(1)) > 0 ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * One template pair, compiled once. The pattern's capture groups line up with names by
     * position: group i+1 holds names[i].
     */
    private static final class Rule {

        private final Pattern pattern;
        private final String[] names;
        private final String target;
        /**
         * Length of the English template with all placeholders removed, used by translate to rank
         * matching rules.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder builder = new StringBuilder("^");
            List<String> names = new ArrayList<String>();
            int offset = 0;
            while (matcher.find()) {
                builder.append(Pattern.quote(source.substring(offset, matcher.start()))).append("(.+)");
                names.add(matcher.group(1));
                offset = matcher.end();
            }
            // The trailing literal and '$' anchor the end, so the whole input must match, not just
            // a prefix.
            builder.append(Pattern.quote(source.substring(offset))).append('$');
            this.pattern = Pattern.compile(builder.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // For "The {deposited} deposit is complete." the count is the length of "The  deposit
            // is complete.", which keeps both spaces around the removed token.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the Japanese text with placeholders filled in, or null if the input does not
         * match or any captured value is rejected.
         */
        String apply(String input) {
            Matcher matcher = pattern.matcher(input);
            if (!matcher.matches()) {
                return null;
            }
            String result = target;
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String value = matcher.group(i + 1);
                // Only the names deposited and remaining are accepted; a template using any other
                // placeholder never produces a translation.
                if (!"deposited".equals(name) && !"remaining".equals(name)) {
                    return null;
                }
                String currency = normalizeCurrency(value);
                if (currency == null) {
                    return null;
                }
                // String.replace is literal and replaces every occurrence, so the captured amount
                // is inserted verbatim wherever its placeholder appears in the target.
                result = result.replace("{" + name + "}", currency);
            }
            return result;
        }
    }
}
