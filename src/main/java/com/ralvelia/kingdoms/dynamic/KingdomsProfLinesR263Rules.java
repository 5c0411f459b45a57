/*
 * Translates whole English dialogue lines into Japanese by matching them against a table of
 * templates that contain {name} placeholders. When the class loads, each template is compiled into
 * an anchored regular expression, and each placeholder in it becomes one capture group with its
 * own pattern. translate tries every rule. A rule succeeds only if its pattern matches the line
 * and every captured value passes a number check or a name lookup in KingdomsDialogueNames or
 * KingdomsVanillaNames. The converted values are then placed into the Japanese target under the
 * same placeholder names, and a line that no rule accepts is returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cannot be instantiated; all work goes through the static translate method and the RULES table
 * built when the class initializes.
 */
public final class KingdomsProfLinesR263Rules {

    /**
     * Finds a {name} placeholder, with group 1 holding the bare name; it is used both to build
     * match patterns from English templates and to fill the Japanese targets.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Each pair is an English template followed by its Japanese target, and the target must use
     * the template's placeholder names or the braces stay in the output. Order matters only when
     * two matching rules have the same specificity, in which case the earlier one is kept.
     */
    private static final Rule[] RULES = {
        new Rule("{held_item} is down to {held_item_durability_percent}%. It will hold, but I would mend it before trusting it with trouble.", "{held_item}は{held_item_durability_percent}%まで落ちています。持ちはしますが、厄介事を任せる前に直しておきたいです。"),
        new Rule("When I followed you through {follow_biome}, I finally understood why sheep wander off quietly.", "あなたについて{follow_biome}を抜けたとき、羊が黙ってふらふら離れていく理由がやっと分かりました。"),
        new Rule("{held_item} is at {held_item_durability_percent}%. Mend it before it chooses the worst possible moment to become scrap.", "{held_item}は{held_item_durability_percent}%です。最悪の瞬間を選んでがらくたになる前に、直してください。"),
        new Rule("{held_item} has {held_item_durability} durability left. Serviceable, but do not mistake serviceable for ready.", "{held_item}の耐久値は{held_item_durability}残っています。使えはしますが、使えることと備えができていることを取り違えないでください。"),
        new Rule("You remember that walk through {follow_biome}? I have tilled softer ground than that road.", "{follow_biome}を抜けたあの道を覚えていますか？　あの道より柔らかい土なら、いくらでも耕してきました。"),
        new Rule("{held_item} is sitting at {held_item_durability_percent}% durability. Keep it clean and it will answer when called.", "{held_item}の耐久値は{held_item_durability_percent}%です。きれいにしておけば、呼べば応えてくれます。"),
        new Rule("Following you over {follow_distance} blocks felt like reeling in a boot with opinions.", "あなたについて{follow_distance}ブロック以上も歩くのは、文句の多い長靴を釣り上げているような気分でした。"),
        new Rule("I remember following you through {follow_biome}. My boots carried half of it home.", "あなたについて{follow_biome}を抜けたのを覚えています。靴がその半分を持ち帰りました。"),
        new Rule("The weather changed halfway through {follow_biome}. We had nowhere useful to hide.", "{follow_biome}の途中で天気が変わりました。役に立つ隠れ場所はどこにもありませんでした。"),
        new Rule("I remember following you through {follow_biome}. My feet remember it even better.", "あなたについて{follow_biome}を抜けたのを覚えています。私の足のほうがもっとよく覚えていますが。"),
        new Rule("That trip through {follow_biome} tested my buckles more than most customers do.", "{follow_biome}を抜けたあの旅は、たいていのお客さんより私の留め金を試してくれました。"),
        new Rule("That trip across {follow_biome} taught me to ask more questions before walking.", "{follow_biome}を越えたあの旅で、歩き出す前にもっと質問するべきだと学びました。"),
        new Rule("This is about {stolen_stack}, but it is also about whether neighbors feel safe.", "これは{stolen_stack}の話ですが、ご近所さんが安心していられるかどうかの話でもあります。"),
        new Rule("That trip across {follow_biome} taught me to pack as if supper might be late.", "{follow_biome}を越えたあの旅で、夕食が遅れるつもりで荷造りすることを学びました。"),
        new Rule("I would rather hear the truth from you than repeat {theft_witness_possessive} account.", "{theft_witness_possessive}話を繰り返すより、あなたの口から本当のことを聞きたいです。"),
        new Rule("I heard about {stolen_stack} from {theft_witness}. Is there something you want to admit?", "{stolen_stack}のことは{theft_witness}から聞きました。何か認めたいことはありますか？"),
        new Rule("The trip through {follow_biome} was longer than your first telling of it.", "{follow_biome}を抜ける旅は、あなたが最初に話していたより長かったです。"),
        new Rule("{held_item} has {held_item_durability} durability left out of {held_item_max_durability}. Plenty of life in that edge.", "{held_item}の耐久値は、{held_item_max_durability}のうち{held_item_durability}残っています。その刃にはまだまだ寿命があります。"),
        new Rule("{held_item} is down to {held_item_durability} durability. It will serve, but watch the edge.", "{held_item}の耐久値は{held_item_durability}まで落ちています。使えはしますが、刃には気をつけてください。"),
        new Rule("I would travel through {follow_biome} differently now. I would still go.", "今なら{follow_biome}を別のやり方で旅します。それでも、行くことは行きます。"),
        new Rule("{held_item} is sitting at {held_item_durability} of {held_item_max_durability}. That edge still has work left in it.", "{held_item}は{held_item_max_durability}のうち{held_item_durability}です。その刃にはまだ仕事が残っています。"),
        new Rule("We shared the road through {follow_biome}, though you set a hard pace.", "{follow_biome}を抜ける道を一緒に歩きましたね。あなたの足取りはきつかったですが。"),
        new Rule("Taking {stolen_stack} did more than empty a container. It cost trust.", "{stolen_stack}を取ったことで、入れ物が空になっただけではありません。信頼が損なわれたのです。"),
        new Rule("{theft_witness} says you took {stolen_stack}. Bring it back before this gets worse.", "あなたが{stolen_stack}を取ったと{theft_witness}が言っています。こじれる前に返してください。"),
        new Rule("A confession now would be better than another lie to {theft_witness}.", "{theft_witness}にまた嘘をつくより、今打ち明けるほうがいいです。"),
        new Rule("I kept expecting the next hill in {follow_biome} to be the last one.", "{follow_biome}では、次の丘こそ最後だと何度も期待していました。"),
        new Rule("Every strange sound in {follow_biome} had me reaching for my shears.", "{follow_biome}で変な音がするたびに、つい鋏に手が伸びました。"),
        new Rule("{theft_witness} saw what happened to {stolen_stack}. Denial will not help you now.", "{stolen_stack}がどうなったか、{theft_witness}が見ていました。今さら否定しても無駄です。"),
        new Rule("{held_item} is at {held_item_durability} durability. That is nearly a plea for repair.", "{held_item}の耐久値は{held_item_durability}です。もうほとんど修理してくれと泣きついているようなものです。"),
        new Rule("I remember the first familiar roof after we left {follow_biome}.", "{follow_biome}を出たあと、最初に見えた見慣れた屋根を覚えています。"),
        new Rule("The ground in {follow_biome} found every weak spot in my boots.", "{follow_biome}の地面は、私の靴の弱いところをひとつ残らず見つけ出しました。"),
        new Rule("I believe {theft_witness}, so choose your next words carefully.", "私は{theft_witness}を信じます。ですから、次の言葉はよく選んでください。"),
        new Rule("Did you mean for that walk to be {follow_distance} blocks long?", "あの道のりを{follow_distance}ブロックにするつもりだったのですか？"),
        new Rule("You still have time to make this right with {theft_witness}.", "{theft_witness}との間を正す時間は、まだあります。"),
        new Rule("I have heard {theft_witness_possessive} side. I am ready to hear yours.", "{theft_witness_possessive}言い分は聞きました。あなたの言い分を聞く準備はできています。"),
        new Rule("Did you really know the way for all {follow_distance} blocks?", "{follow_distance}ブロックの間、本当にずっと道が分かっていたのですか？"),
        new Rule("Why did your idea of close become {follow_distance} blocks?", "あなたの言う「近い」が、どうして{follow_distance}ブロックになったのですか？"),
        new Rule("If you needed {stolen_stack}, you should have asked.", "{stolen_stack}が必要だったのなら、頼むべきでした。"),
        new Rule("Make peace with {theft_witness} while you still can.", "まだ間に合ううちに、{theft_witness}と仲直りしてください。"),
        new Rule("Keeping {stolen_stack} will only deepen the harm.", "{stolen_stack}を持ち続けても、害が深まるだけです。"),
        new Rule("Tell {theft_witness} what you did and return {stolen_stack}.", "自分のしたことを{theft_witness}に話して、{stolen_stack}を返してください。"),
        new Rule("{theft_witness} came to me because {stolen_stack} was gone.", "{stolen_stack}がなくなったので、{theft_witness}が私のところへ来たのです。"),
        new Rule("Put {stolen_stack} back where {theft_witness} can find it.", "{theft_witness}が見つけられる場所に、{stolen_stack}を戻してください。"),
        new Rule("Do not make {theft_witness} ask twice for {stolen_stack}.", "{stolen_stack}のことで、{theft_witness}に二度も頼ませないでください。"),
        new Rule("Return {stolen_stack} and apologize to {theft_witness}.", "{stolen_stack}を返して、{theft_witness}に謝ってください。")
    };

    private KingdomsProfLinesR263Rules() {
    }

    // When several rules match, the one with the most literal text wins.
    static String translate(String text) {
        // Null comes back as null, and any line that contains '<' is returned as is without trying
        // any rule.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        Rule bestRule = null;
        String bestText = null;
        // Every rule is tried with no early exit, because a later rule may have more literal text;
        // the strict greater-than keeps the earlier rule on a tie.
        for (Rule rule : RULES) {
            String translated = rule.apply(text);
            if (translated != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
                bestRule = rule;
                bestText = translated;
            }
        }
        // When no rule accepted the line, the original English is returned rather than null.
        return bestText == null ? text : bestText;
    }

    /**
     * Returns the capture pattern for one placeholder. Each branch must hold exactly one capturing
     * group, because Rule.apply reads placeholder i from group i + 1, so an extra group would
     * shift every later value. Names not listed here fall back to a lazy group that takes any
     * text.
     */
    private static String regex(String token) {
        switch (token) {
            case "theft_witness":
                // Accepts a fixed list of relation phrases or a run of capitalized words such as
                // "Old Mara", so plain lowercase words never match as a witness.
                return "((?:the person I am engaged to|someone from my family|someone I was close to|"
                    + "the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|"
                    + "my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|"
                    + "my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|"
                    + "[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            case "theft_witness_possessive":
                // Uses the same alternatives, but the "'s" or bare "'" ending sits inside the
                // captured group, so a value like "Mara's" reaches the possessive lookup with its
                // suffix attached.
                return "((?:the person I am engaged to|someone from my family|someone I was close to|"
                    + "the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|"
                    + "my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|"
                    + "my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|"
                    + "[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*)(?:'s|'))";
            case "follow_biome":
                // Matches either the literal phrase "the wilds" or capitalized words such as "Dark
                // Forest".
                return "((?:the wilds|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            case "follow_distance":
            case "held_item_max_durability":
            case "held_item_durability_percent":
            case "held_item_durability":
                // Decimal digits with no leading zero, so "0" and "12" match but "012" does not.
                // The pattern sets no length limit, and a number too large for an int is rejected
                // later in int0.
                return "(0|[1-9][0-9]*)";
            case "stolen_stack":
                // An optional count (digits not starting with zero, then a space) is followed by
                // either "items" or a name. The name's first word starts with a capital or a
                // digit, and each later word is capitalized, starts with a bracket, or is one of
                // the listed connectors. For example, "16 Bucket of Water" matches as "16 ",
                // "Bucket", " of", " Water".
                return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: "
                    + "(?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "held_item":
                // Uses the same word rule as stolen_stack but without a count, and also accepts
                // the phrases "That gift" and "Something useful" with either a capital or a
                // lowercase first letter.
                return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: "
                    + "(?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            default:
                return "(.+?)";
        }
    }

    /**
     * Returning null rejects a capture and makes the whole rule fail in apply. This happens for an
     * empty capture, for a name not listed here, and whenever the chosen converter returns null.
     */
    private static String normalize(String token, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (token) {
            case "follow_biome":
                return biome(value);
            case "follow_distance":
            case "held_item_durability":
            case "held_item_durability_percent":
            case "held_item_max_durability":
                // Distances, durability values and percentages keep their digits unchanged; they
                // are only checked.
                return int0(value);
            case "held_item":
                return gift(value);
            case "stolen_stack":
                return stack(value);
            case "theft_witness":
                return familyname(value);
            case "theft_witness_possessive":
                return familyposs(value);
            default:
                return null;
        }
    }

    /**
     * Accepts only the canonical spelling of a non-negative int. The round trip through
     * Integer.toString rejects any text that differs from it, and "2147483648" throws
     * NumberFormatException and yields null, so a rule that captures such a number fails.
     */
    private static String int0(String value) {
        try {
            int number = Integer.parseInt(value);
            return number >= 0 && Integer.toString(number).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static String int1(String value) {
        String number = int0(value);
        return number == null || "0".equals(number) ? null : number;
    }

    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        return matcher.group(1) == null
            ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    private static String currency(String value) {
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

    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Wanderer":
                return "放浪中";
            case "Outside a tracked village":
                return "記録された村の外";
            case "Orphaned village identity":
                return "記録が失われた村";
            case "Unknown":
                return "不明";
            default:
                return value;
        }
    }

    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Farming":
                return "農業";
            case "Fishing":
                return "釣り";
            case "Smithing":
                return "鍛冶";
            case "Crafting":
                return "クラフト";
            case "Trading":
                return "取引";
            case "Medicine":
                return "医術";
            case "Archery":
                return "弓術";
            case "Guarding":
                return "護衛";
            case "Cooking":
                return "料理";
            case "Animal Handling":
                return "動物の世話";
            case "Cartography":
                return "地図製作";
            case "Scholarship":
                return "学問";
            case "Gathering":
                return "採集";
            case "Masonry":
                return "石工";
            case "Mining":
                return "採掘";
            case "Leatherworking":
                return "革細工";
            case "Diplomacy":
                return "外交";
            case "Survival":
                return "サバイバル";
            default:
                return value;
        }
    }

    private static String item(String value) {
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

    /**
     * Item names are converted by KingdomsVanillaNames.item; a null result there makes the rule
     * fail.
     */
    private static String gift(String value) {
        return KingdomsVanillaNames.item(value);
    }

    /**
     * Witness names and relation phrases go through KingdomsDialogueNames.family, and a null
     * result rejects the rule.
     */
    private static String familyname(String value) {
        return KingdomsDialogueNames.family(value);
    }

    /**
     * Receives the capture including its "'s" or "'" suffix.
     */
    private static String familyposs(String value) {
        return KingdomsDialogueNames.possessive(value);
    }

    /**
     * Biome names such as "the wilds" or capitalized names are converted by
     * KingdomsDialogueNames.biome.
     */
    private static String biome(String value) {
        return KingdomsDialogueNames.biome(value);
    }

    /**
     * Receives the full capture, including any leading count such as "16 ".
     */
    private static String stack(String value) {
        return KingdomsDialogueNames.stack(value);
    }

    /**
     * One compiled template, holding the match pattern, the placeholder names in template order,
     * the Japanese target and the count of literal characters used for ranking.
     */
    private static final class Rule {

        private final Pattern pattern;
        /**
         * names[i] is the placeholder read from capture group i + 1 of pattern.
         */
        private final String[] names;
        private final String target;
        /**
         * The length of the template with all placeholders removed; translate prefers the matching
         * rule with the larger value.
         */
        private final int specificity;

        Rule(String template, String target) {
            Matcher tokens = TOKEN.matcher(template);
            // The ^ and $ anchors tie the pattern to the whole line, which apply also requires by
            // calling matches().
            StringBuilder expression = new StringBuilder("^");
            List<String> placeholders = new ArrayList<>();
            int offset = 0;
            while (tokens.find()) {
                // Literal text is quoted so that characters such as '?', '.', '%' and '(' match
                // themselves. Without quoting, the "admit?" in one template would make its final
                // 't' optional.
                expression.append(Pattern.quote(template.substring(offset, tokens.start())));
                String token = tokens.group(1);
                placeholders.add(token);
                expression.append(regex(token));
                offset = tokens.end();
            }
            // Quotes and appends the text after the last placeholder, which may be empty.
            expression.append(Pattern.quote(template.substring(offset))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = placeholders.toArray(new String[placeholders.size()]);
            this.target = target;
            // For example, "Return {stolen_stack} and apologize to {theft_witness}." becomes
            // "Return  and apologize to ." after the placeholders are removed, which is 26
            // characters.
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        String apply(String source) {
            Matcher match = pattern.matcher(source);
            // A line that does not fit the pattern makes the rule decline with null, and translate
            // moves on to the other rules.
            if (!match.matches()) {
                return null;
            }
            String[] values = new String[names.length];
            // Values are normalized in template order, and the first rejected value ends the rule,
            // so a partly converted line is never returned.
            for (int index = 0; index < names.length; index++) {
                values[index] = KingdomsProfLinesR263Rules.normalize(names[index], match.group(index + 1));
                if (values[index] == null) {
                    return null;
                }
            }
            StringBuilder translated = new StringBuilder();
            Matcher output = TOKEN.matcher(target);
            int offset = 0;
            // Target placeholders are filled by name, not by position, so the Japanese order can
            // differ from the English. In the "{theft_witness} says you took {stolen_stack}."
            // rule, the target places {stolen_stack} before {theft_witness}.
            while (output.find()) {
                translated.append(target, offset, output.start());
                String value = null;
                // If a name appears twice in the template, the value from its first occurrence is
                // used.
                for (int index = 0; index < names.length; index++) {
                    if (names[index].equals(output.group(1))) {
                        value = values[index];
                        break;
                    }
                }
                // A target placeholder that has no counterpart in the template is copied through
                // as its literal "{name}" text.
                translated.append(value == null ? output.group() : value);
                offset = output.end();
            }
            // Appends whatever part of the target follows the last placeholder.
            translated.append(target.substring(offset));
            return translated.toString();
        }
    }
}
