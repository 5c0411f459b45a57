/*
 * Translates fixed English advice-and-gift dialogue lines into Japanese by matching each input
 * against a table of template rules. Each Rule compiles its English template into an anchored
 * regex whose placeholders become capture groups. It checks every captured value through a
 * per-token normalizer, then fills the Japanese template with the normalized values by placeholder
 * name. translate runs every rule on the input and keeps the result of the matching rule with the
 * most literal characters. When nothing matches it returns the input unchanged. The table is built
 * once at class load and nothing writes to it afterwards.
 */
package com.ralvelia.kingdoms.dynamic;

public final class KingdomsProfMsgR260Rules {
    /**
     * Matches a {name} placeholder and captures the name; it is used both to split English
     * templates into literal and placeholder parts and to find placeholders in the Japanese
     * targets. Names are letters, digits and underscores only, so braces around anything else stay
     * literal text.
     */
    private static final java.util.regex.Pattern TOKEN = java.util.regex.Pattern
            .compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts an optional minutes part followed by seconds, such as "2m 05s" or "45s"; minutes
     * cannot start with zero, so "0m 5s" fails, while the seconds part takes any digits.
     */
    private static final java.util.regex.Pattern DURATION = java.util.regex.Pattern
            .compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Order matters only for ties: translate replaces its pick solely on strictly higher
     * specificity, so of two matching rules with equal literal length the earlier entry wins. A
     * target placeholder absent from its source is emitted as literal braces.
     */
    private static final Rule[] RULES = new Rule[] {
        new Rule("Please do not tell the whole square how confidently I suggested {gift_item}.",
            "私がどれだけ自信満々で{gift_item}を勧めたか、広場じゅうに言いふらさないでくださいね。"),
        new Rule("I knew {gift_item} had a chance, but I did not expect it to land that well.",
            "{gift_item}に見込みがあるとは思っていましたが、あんなにうまくいくとは思いませんでした。"),
        new Rule("{tested_villager} liked it? Excellent. I am putting that under possible talents.",
            "{tested_villager}が気に入った？　素晴らしい。「才能かもしれないもの」の欄に書いておきます。"),
        new Rule("Take {gift_item}. I may not have a trade, but I know how to say thanks.",
            "{gift_item}をどうぞ。職はないかもしれませんが、お礼の言い方は知っています。"),
        new Rule("Here, {gift_item}. I trust you to use it with a cooler head than most.",
            "どうぞ、{gift_item}です。あなたなら、たいていの人より冷静に使ってくれると信じています。"),
        new Rule("I chose {gift_item} because it looked useful. I hope I guessed right.",
            "役に立ちそうに見えたので、{gift_item}を選びました。当たっているといいのですが。"),
        new Rule("Good, {gift_item} worked. See? I can be useful without a workstation.",
            "よかった、{gift_item}はうまくいきましたね。ほら、作業台がなくても役に立てるんです。"),
        new Rule("{alternative_gift} at least sounds like it belongs in the same conversation.",
            "{alternative_gift}なら、少なくとも同じ会話の中にいても違和感がなさそうです。"),
        new Rule("Here, {gift_item}. Maybe one of us will find the perfect use for it.",
            "どうぞ、{gift_item}です。私たちのどちらかが、きっとぴったりの使い道を見つけますよ。"),
        new Rule("{gift_item} was wrong? Let us call it research. {alternative_gift} should work better.",
            "{gift_item}は間違いだった？　調査だったということにしましょう。{alternative_gift}のほうがうまくいくはずです。"),
        new Rule("That advice had a dull edge. Try {alternative_gift}. It should bite better.",
            "あの助言は刃がなまっていました。{alternative_gift}を試してください。もっと食い込むはずです。"),
        new Rule("I could have kept {gift_item}, but you will make better use of it.",
            "{gift_item}は自分で取っておくこともできましたが、あなたのほうがうまく使ってくれます。"),
        new Rule("Remember what worked about {gift_item}. That will help next time.",
            "{gift_item}の何がよかったのか覚えておいてください。次の役に立ちます。"),
        new Rule("I asked around before choosing {gift_item}. People had opinions.",
            "{gift_item}を選ぶ前に、あちこち聞いて回りました。みんな一家言ありました。"),
        new Rule("You swung with what I handed you. Next time, choose {alternative_gift}.",
            "私が渡したもので振りかぶったのですね。次は{alternative_gift}を選んでください。"),
        new Rule("Ah. Then my career in advice pauses here. Try {alternative_gift} for {gift_subject}.",
            "あー。じゃあ、私の助言者としての経歴はここで一旦休みです。{gift_subject}には{alternative_gift}を試してください。"),
        new Rule("Take {gift_item}. Better to carry thanks before you need steel.",
            "{gift_item}をどうぞ。鋼が必要になる前に、感謝を携えておくほうがいいです。"),
        new Rule("{alternative_gift} might land cleanly if you stop forcing the moment.",
            "無理に機会をこじ開けるのをやめれば、{alternative_gift}はきれいに決まるかもしれません。"),
        new Rule("I will remember that {gift_subject} matters more than the price.",
            "値段より{gift_subject}のほうが大事だと、覚えておきます。"),
        new Rule("Remember why {gift_item} worked before choosing the next one.",
            "次を選ぶ前に、なぜ{gift_item}がうまくいったのか覚えておいてください。"),
        new Rule("I would rather test another idea than push {gift_item} again.",
            "また{gift_item}を押しつけるより、別の案を試したいです。"),
        new Rule("Try {alternative_gift}. I trust that choice more than the last one.",
            "{alternative_gift}を試してください。前より、こっちの選択のほうが信用できます。"),
        new Rule("{gift_item} solved a need instead of creating an obligation.",
            "{gift_item}は、借りを作るのではなく、必要を満たしました。"),
        new Rule("I should have asked more about {gift_subject} before choosing.",
            "選ぶ前に、{gift_subject}のことをもっと聞いておくべきでした。"),
        new Rule("{alternative_gift} has a better chance, which is not saying much.",
            "{alternative_gift}のほうが見込みはあります。大した見込みではありませんが。"),
        new Rule("I will not defend {gift_item} just because it was my idea.",
            "私の案だったからといって、{gift_item}をかばうつもりはありません。"),
        new Rule("I made my choice carefully. I hope {gift_item} serves you.",
            "慎重に選びました。{gift_item}が役に立つといいのですが。"),
        new Rule("This is why nobody pays me for advice. Try {alternative_gift}.",
            "だから誰も私に助言のお金を払わないんですね。{alternative_gift}を試してください。"),
        new Rule("Put {gift_item} away before this gets any more awkward.",
            "これ以上気まずくなる前に、{gift_item}をしまってください。"),
        new Rule("That choice was poorly balanced. For {gift_subject}, try {alternative_gift}.",
            "あの選択は重心が悪かったですね。{gift_subject}には{alternative_gift}を試してください。"),
        new Rule("Keep {gift_item} away from them unless they ask for it.",
            "相手に求められない限り、{gift_item}は近づけないでください。"),
        new Rule("I do not have much to give, but {gift_item} is yours.",
            "あげられるものは多くありませんが、{gift_item}はあなたのものです。"),
        new Rule("Take {gift_item}. A fair deed deserves a fair answer.",
            "{gift_item}をどうぞ。まっとうな行いには、まっとうなお返しがふさわしいです。"),
        new Rule("Bring {alternative_gift} next time and watch their reaction.",
            "次は{alternative_gift}を持っていって、相手の反応を見てください。"),
        new Rule("Replace {gift_item} with {alternative_gift} and spare us the argument.",
            "{gift_item}を{alternative_gift}に取り替えて、言い争いはやめにしてください。"),
        new Rule("Keep {gift_item} for someone who actually wants it.",
            "{gift_item}は、本当に欲しがっている人のために取っておいてください。"),
        new Rule("You came back? Fair. My next guess is {alternative_gift}.",
            "戻ってきたんですか？　もっともです。次の私の推測は{alternative_gift}です。"),
        new Rule("Then the advice kept its edge. {tested_villager} liked {gift_item}.",
            "では、助言は切れ味を保っていましたね。{tested_villager}は{gift_item}を気に入っていました。"),
        new Rule("Put {gift_item} aside while we think this through.",
            "じっくり考える間、{gift_item}は脇に置いておいてください。"),
        new Rule("Set {gift_item} down and stop making this worse.",
            "{gift_item}を置いて、これ以上こじらせるのはやめてください。"),
        new Rule("Take {gift_item} and let the thought be enough.",
            "{gift_item}を受け取って、気持ちだけでも受け取ってください。"),
        new Rule("Do not wave {gift_item} at them again. Bring {alternative_gift}.",
            "相手に{gift_item}をまたちらつかせないでください。{alternative_gift}を持っていってください。"),
        new Rule("{tested_villager} looked pleased, not merely polite.",
            "{tested_villager}は、ただ礼儀正しいだけでなく、うれしそうでした。"),
        new Rule("Well chosen. {tested_villager} will actually use it.",
            "よく選びましたね。{tested_villager}はちゃんと使ってくれるでしょう。"),
        new Rule("Keep that idea. {tested_villager} clearly approved.",
            "その考えは取っておいてください。{tested_villager}は明らかに気に入っていました。"),
        new Rule("Well done. {gift_item} found the right hands.",
            "お見事です。{gift_item}はふさわしい人の手に渡りました。"),
        new Rule("Try {alternative_gift}. It may sit better with them.",
            "{alternative_gift}を試してください。相手にしっくりくるかもしれません。"),
        new Rule("Try {alternative_gift}, then let their answer stand.",
            "{alternative_gift}を試して、あとは相手の答えをそのまま受け止めてください。"),
        new Rule("Set {gift_item} aside. {alternative_gift} deserves a fair try.",
            "{gift_item}は脇に置いてください。{alternative_gift}は、ちゃんと試してみる価値があります。"),
        new Rule("Bring {alternative_gift} and keep the speech short.",
            "{alternative_gift}を持っていって、口上は短めにしてください。"),
        new Rule("I chose {gift_item} for function, not shine.",
            "輝きではなく、使い勝手で{gift_item}を選びました。"),
        new Rule("Keep {gift_item} for someone who can use it.",
            "{gift_item}は、使える人のために取っておいてください。"),
        new Rule("Keep {gift_item} close if it proves useful.",
            "役に立つようなら、{gift_item}は手元に置いておいてください。"),
        new Rule("{gift_item} was a poor fit. Bring {alternative_gift} instead.",
            "{gift_item}は合いませんでした。代わりに{alternative_gift}を持っていってください。"),
        new Rule("{alternative_gift} has a better balance for this.",
            "今回は、{alternative_gift}のほうが釣り合いがいいです。"),
        new Rule("Maybe {alternative_gift} will feel less forced.",
            "{alternative_gift}なら、無理やりな感じが少ないかもしれません。"),
        new Rule("I was worried until {tested_villager} smiled.",
            "{tested_villager}が笑うまで、心配でした。"),
        new Rule("Good. {gift_item} struck true with {tested_villager}.",
            "よかったです。{gift_item}は{tested_villager}にまっすぐ届きました。"),
        new Rule("Set {gift_item} aside and bring {alternative_gift}.",
            "{gift_item}は脇に置いて、{alternative_gift}を持っていってください。"),
        new Rule("{alternative_gift} should fit {gift_subject} better.",
            "{alternative_gift}のほうが{gift_subject}に合うはずです。")
    };

    private KingdomsProfMsgR260Rules() { }

    static String translate(String source) {
        // Any '<' anywhere makes the line pass through untouched, and no rule is tried.
        if (source == null || source.indexOf('<') >= 0) {
            return source;
        }

        // Among matching rules, prefer the one with the most literal text.
        Rule selected = null;
        String selectedText = null;
        // Every rule is run on every call, so the comparison sees all matches, at the cost of one
        // full regex match per table entry.
        for (Rule rule : RULES) {
            String translated = rule.apply(source);
            // Strictly greater keeps the first of equally specific matches; a null translation
            // means either no regex match or a rejected placeholder value.
            if (translated != null
                    && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                selectedText = translated;
            }
        }
        // selectedText is null exactly when selected is, so this falls back to the original
        // string.
        return selectedText == null ? source : selectedText;
    }

    /**
     * One English-to-Japanese template pair, precompiled into a matching pattern plus the ordered
     * placeholder names whose capture groups fill it.
     */
    private static final class Rule {
        private final java.util.regex.Pattern pattern;
        /**
         * Placeholder names in source order; names[i] corresponds to capture group i+1, which
         * holds only because each regex() fragment contains exactly one capturing group.
         */
        private final String[] names;
        private final String target;
        /**
         * Count of literal characters in the English template with placeholders removed; e.g.
         * "Well done. {gift_item} found the right hands." gives 11 + 23 = 34.
         */
        private final int specificity;

        Rule(String source, String target) {
            java.util.regex.Matcher matcher = TOKEN.matcher(source);
            // The ^ and $ anchors, together with matches() in apply, force the whole input line to
            // fit the template.
            StringBuilder expression = new StringBuilder("^");
            java.util.List<String> parsedNames = new java.util.ArrayList<String>();
            int last = 0;
            while (matcher.find()) {
                // Literal text between placeholders is quoted so periods, question marks and other
                // regex metacharacters match themselves; "Try {alternative_gift}, then let their
                // answer stand." becomes ^\QTry \E(...)\Q, then let their answer stand.\E$.
                expression.append(java.util.regex.Pattern.quote(
                        source.substring(last, matcher.start())));
                parsedNames.add(matcher.group(1));
                expression.append(regex(matcher.group(1)));
                last = matcher.end();
            }
            // Appends the literal text after the last placeholder; for a template with no
            // placeholders this is the whole text.
            expression.append(java.util.regex.Pattern.quote(source.substring(last)))
                    .append('$');
            this.pattern = java.util.regex.Pattern.compile(expression.toString());
            this.names = parsedNames.toArray(new String[parsedNames.size()]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese target, or null when the line does not fit this template or
         * any captured value is rejected by normalize; null lets translate fall back to other
         * rules.
         */
        String apply(String source) {
            java.util.regex.Matcher matcher = pattern.matcher(source);
            if (!matcher.matches()) {
                return null;
            }

            String[] values = new String[names.length];
            for (int index = 0; index < names.length; index++) {
                // Group numbers are offset by one because group 0 is the whole match.
                values[index] = normalize(names[index], matcher.group(index + 1));
                // A single rejected value discards the whole rule, even if the other values would
                // translate.
                if (values[index] == null) {
                    return null;
                }
            }

            StringBuilder result = new StringBuilder();
            // Walks the Japanese template's own placeholders, which may appear in a different
            // order than in English; the gift_subject rules put {gift_subject} before
            // {alternative_gift} in the target, so values are looked up by name, not position.
            java.util.regex.Matcher targetMatcher = TOKEN.matcher(target);
            int last = 0;
            while (targetMatcher.find()) {
                result.append(target, last, targetMatcher.start());
                String replacement = null;
                // The first name match wins, so a placeholder name repeated in a source template
                // would always reuse its first captured value.
                for (int index = 0; index < names.length; index++) {
                    if (names[index].equals(targetMatcher.group(1))) {
                        replacement = values[index];
                        break;
                    }
                }
                // A target placeholder with no source counterpart is copied as its literal {name}
                // text.
                result.append(replacement == null ? targetMatcher.group() : replacement);
                last = targetMatcher.end();
            }
            return result.append(target.substring(last)).toString();
        }
    }

    /**
     * Returns the capture-group fragment for one placeholder. Each case yields exactly one
     * capturing group with all inner grouping non-capturing, which keeps apply's group numbering
     * aligned with names.
     */
    private static String regex(String token) {
        switch (token) {
        case "gift_item":
        case "alternative_gift":
            // An item is "That gift" or "Something useful" (either case of the first letter), or a
            // capitalised or numeric first word. Further space-separated words may be capitalised,
            // start with a digit or '(', be o'-prefixed, or be one of the listed lowercase
            // joiners. For example, "Stack of Bread" matches but "a stack" does not. No allowed
            // character is '.', ',' or '?', so a match stops at the sentence punctuation.
            return "((?:[Tt]hat gift|[Ss]omething useful|"
                    + "[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|"
                    + "o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
        case "tested_villager":
            // Matches "Them"/"them" or one or more capitalised words; lowercase words and digits
            // are excluded.
            return "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
        case "gift_subject":
            // An indefinite article followed by lowercase words, e.g. "an armorer" or "a fish
            // seller"; a capitalised noun does not match.
            return "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
        default:
            // Lazy catch-all for any other placeholder name; normalize refuses such names, so a
            // rule using one never produces output.
            return "(.+?)";
        }
    }

    /**
     * Maps a captured value to its Japanese form by placeholder type, and null rejects the value
     * and with it the rule. Empty or null captures are refused before any lookup.
     */
    private static String normalize(String token, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (token) {
        case "gift_item":
        case "alternative_gift":
            // The three known placeholder kinds defer to KingdomsVanillaNames, and whatever it
            // returns, null included, is taken as the verdict.
            return giftName(value);
        case "tested_villager":
            return villagerName(value);
        case "gift_subject":
            return professionName(value);
        default:
            // Unknown placeholder names are refused.
            return null;
        }
    }

    /**
     * Accepts only canonical decimal integers from 0 to Integer.MAX_VALUE and returns the input
     * string itself. "42" passes, while "042" and "+42" parse to 42 but fail the round-trip
     * comparison. "-1" fails the sign check, and out-of-range text lands in the catch.
     */
    private static String nonNegativeInt(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static String positiveInt(String value) {
        String parsed = nonNegativeInt(value);
        // Applies the same checks and also refuses "0"; since a passing value is already
        // canonical, comparing with "0" is enough.
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    private static String name(String value) {
        // Passes single-line text through unchanged and rejects anything containing CR or LF.
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static String duration(String value) {
        java.util.regex.Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        // With minutes present, "2m 05s" becomes 2分05秒; without them, "45s" becomes 45秒. Digits
        // are copied as written, so seconds above 59 are not carried into minutes.
        return matcher.group(1) == null ? matcher.group(2) + "秒"
                : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    private static String currency(String value) {
        // Line breaks reject the value. The four emerald spellings, singular or plural and
        // capitalised or lowercase, map to one Japanese word, and any other currency name passes
        // through untranslated.
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
        case "Emerald":
        case "Emeralds":
        case "emerald":
        case "emeralds":
            return "エメラルド";
        default:
            return value;
        }
    }

    private static String giftName(String value) {
        return KingdomsVanillaNames.item(value);
    }

    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // The four fixed labels are translated, and any other value is returned as is.
        switch (value) {
        case "Unknown": return "不明";
        case "Orphaned village identity": return "記録が失われた村";
        case "Wanderer": return "放浪中";
        case "Outside a tracked village": return "記録された村の外";
        default: return value;
        }
    }

    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // Known skill names map one to one; matching is exact and case-sensitive, so "farming"
        // passes through unchanged.
        switch (value) {
        case "Farming": return "農業";
        case "Fishing": return "釣り";
        case "Smithing": return "鍛冶";
        case "Crafting": return "クラフト";
        case "Trading": return "取引";
        case "Medicine": return "医術";
        case "Archery": return "弓術";
        case "Guarding": return "護衛";
        case "Cooking": return "料理";
        case "Animal Handling": return "動物の世話";
        case "Cartography": return "地図製作";
        case "Scholarship": return "学問";
        case "Gathering": return "採集";
        case "Masonry": return "石工";
        case "Mining": return "採掘";
        case "Leatherworking": return "革細工";
        case "Diplomacy": return "外交";
        case "Survival": return "サバイバル";
        default: return value;
        }
    }

    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // Uses the same emerald mapping as currency; other item names are returned in English.
        switch (value) {
        case "Emerald":
        case "Emeralds":
        case "emerald":
        case "emeralds": return "エメラルド";
        default: return value;
        }
    }

    private static String villagerName(String value) {
        return KingdomsVanillaNames.villager(value);
    }

    private static String professionName(String value) {
        return KingdomsVanillaNames.profession(value);
    }
}
