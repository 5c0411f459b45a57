/*
 * Turns English container dialogue lines into Japanese by matching each whole line against a fixed
 * table of sentence templates and rebuilding the matching template's Japanese counterpart. Each
 * template is compiled once, when the class initializes, into an anchored pattern with one
 * capturing group per placeholder. translate runs every rule. A rule's apply captures the
 * placeholder values, sends each through normalize to a per-placeholder converter, and substitutes
 * the results into the target sentence. A converter returning null makes that rule count as no
 * match, and a line that no rule accepts comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Translation table for container dialogue lines. */
public final class KingdomsContainerMsgR266Rules {

    /**
     * Every member is static; the private constructor only keeps the class from being
     * instantiated.
     */
    private KingdomsContainerMsgR266Rules() {
    }

    /**
     * Returns the translation from the best matching rule, or rawText itself when nothing matches.
     * Because each pattern is anchored, a rule applies only when it covers the entire line, not a
     * fragment of it.
     */
    static String translate(String rawText) {
        // Null input and any text containing '<' are passed through without trying a single rule.
        if (rawText == null || rawText.indexOf('<') >= 0) {
            return rawText;
        }

        // When several rules match, the one with the most literal text wins.
        Rule selected = null;
        String selectedText = null;
        // Every rule is tried even after a match has been found, because a later rule may be more
        // specific than the current winner.
        for (Rule rule : RULES) {
            String translated = rule.apply(rawText);
            if (translated != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                selectedText = translated;
            }
        }
        // selectedText is non-null exactly when some rule matched, so it alone decides between the
        // translation and the original line.
        return selectedText != null ? selectedText : rawText;
    }

    /**
     * One template pair: an English source whose {name} placeholders become capturing groups, and
     * a Japanese target that reuses the same placeholder names.
     */
    private static final class Rule {
        /**
         * Anchored with ^ and $, and built so that group i+1 holds the value for names[i].
         */
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the source. A name used twice gets two
         * entries, and apply fills the target from the first of them.
         */
        private final String[] names;
        private final String target;
        /**
         * Length of the source with every placeholder removed, used by translate to rank competing
         * matches.
         */
        private final int specificity;

        /**
         * Walks the source token by token. Each literal stretch is quoted with Pattern.quote, so
         * punctuation such as '.' or '?' matches literally, and regex(name) is inserted for each
         * placeholder.
         */
        Rule(String source, String target) {
            Matcher token = TOKEN.matcher(source);
            StringBuilder expression = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (token.find()) {
                // Literal text between the end of the previous token and the start of this one.
                expression.append(Pattern.quote(source.substring(cursor, token.start())));
                names.add(token.group(1));
                // Each fragment from regex must open exactly one capturing group, with any inner
                // grouping non-capturing. An extra capturing group would shift the group numbers
                // that apply relies on.
                expression.append(regex(token.group(1)));
                cursor = token.end();
            }
            // The literal tail after the last token is quoted too, and the closing $ forces a
            // match of the full line.
            expression.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = names.toArray(String[]::new);
            this.target = target;
            // A fresh matcher is needed because token has already been run to the end. Example:
            // "Keep both hands clear of the {container}." reduces to "Keep both hands clear of the
            // ." and scores 30.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled-in target, or null when the line does not match the whole pattern or
         * when normalize refuses any captured value. translate reads null as no match.
         */
        String apply(String rawText) {
            Matcher matched = pattern.matcher(rawText);
            if (!matched.matches()) {
                return null;
            }

            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Regex groups are numbered from 1, hence i + 1 for names[i].
                values[i] = normalize(names[i], matched.group(i + 1));
                // One refused value rejects the rule as a whole, so a partly translated sentence
                // is never produced.
                if (values[i] == null) {
                    return null;
                }
            }

            StringBuilder out = new StringBuilder();
            Matcher replacement = TOKEN.matcher(target);
            int cursor = 0;
            // Copies the target piece by piece, replacing each placeholder with the normalized
            // value for the same name.
            while (replacement.find()) {
                out.append(target, cursor, replacement.start());
                String value = null;
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(replacement.group(1))) {
                        value = values[i];
                        break;
                    }
                }
                // A target placeholder with no matching source name is copied through as its
                // literal {name} text.
                out.append(value != null ? value : replacement.group());
                cursor = replacement.end();
            }
            // Text after the last placeholder in the target is appended unchanged.
            out.append(target.substring(cursor));
            return out.toString();
        }
    }

    /**
     * Placeholder syntax is a name of letters, digits and underscores in braces. Group 1 is the
     * bare name, such as "player" from "{player}".
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Declared after TOKEN on purpose. Static fields initialize in textual order and each Rule
     * constructor uses TOKEN, so moving this array above TOKEN would make construction fail at
     * class load. The order of entries matters only for ties in specificity.
     */
    private static final Rule[] RULES = {
        new Rule("People here share bread, tools, and warnings. After that {stolen_stack}, you became the warning.", "ここの人たちはパンも道具も警告も分け合います。あの{stolen_stack}のあと、あなたがその警告になりました。"),
        new Rule("{player} helped repair our farms after the last attack. I trust them near our stores.", "{player}さんは、この前の襲撃のあと畑の修理を手伝ってくれました。蓄えのそばにいても信用できます。"),
        new Rule("I saw what {player} did for our neighbors. They have earned the benefit of the doubt.", "{player}さんがご近所のためにしてくれたことを見ています。疑わしきは信じるに値する人です。"),
        new Rule("If you came to make right with the {stolen_item}, start by keeping your hands visible.", "{stolen_item}の埋め合わせに来たのなら、まず両手を見えるところに出しておいてください。"),
        new Rule("You may think {stolen_stack} was a small thing. Villages do not measure trust that way.", "{stolen_stack}なんて小さなことだと思っているのかもしれません。村は信頼をそんなふうには量りません。"),
        new Rule("You have standing here, but no one offered you the contents of that {container}.", "あなたはここで信用されていますが、その{container}の中身を勧めた人は誰もいません。"),
        new Rule("The {stolen_stack} was not yours, and pretending otherwise will not help you here.", "{stolen_stack}はあなたのものではありませんでした。そうでないふりをしても、ここでは何の役にも立ちません。"),
        new Rule("The {container} can stay open. Please put everything back where you found it.", "{container}は開けたままで構いません。どうか全部、元の場所に戻してください。"),
        new Rule("People trust me to guard this {container}. I will not break my word for you.", "みんな、私がこの{container}を守ると信じています。あなたのために約束を破るつもりはありません。"),
        new Rule("The village chose to trust {player}. This is hardly the moment to forget.", "村は{player}様を信じると決めたのです。今はそれを忘れるときではありません。"),
        new Rule("Give them a moment at the {container}. I'll stay and make sure all is well.", "{container}の前で少し時間をあげてください。何も問題がないよう、私がここにいます。"),
        new Rule("Trust is counted in small things. Last time, it was counted in {stolen_stack}.", "信頼は小さなことで量られます。この前は、{stolen_stack}で量られました。"),
        new Rule("I watched you open {stolen_container}. Your hands were full when you turned away.", "あなたが{stolen_container}を開けるのを見ていました。振り向いたとき、手はいっぱいでした。"),
        new Rule("Put away that suspicion. {player} has never treated our trust lightly.", "その疑いはしまってください。{player}様が私たちの信頼を軽んじたことは一度もありません。"),
        new Rule("I can vouch for {player}. Keep the {container} tidy and take only what you need.", "{player}さんのことは私が保証します。{container}は散らかさないで、必要な分だけ持っていってください。"),
        new Rule("No offense was meant, {player}. I only needed a reason to trust this.", "悪気はなかったのです、{player}さん。信じるための理由が欲しかっただけです。"),
        new Rule("I am saying the same thing. Close {container} and explain what you need.", "私も同じことを言います。{container}を閉めて、何が必要なのか説明してください。"),
        new Rule("The {container} is under village care, not open for travelers to browse.", "{container}は村が管理しているもので、旅人が物色するために開いているわけではありません。"),
        new Rule("Another voice will not change the rule. Close {container} and ask first.", "声がひとつ増えても決まりは変わりません。{container}を閉めて、先に聞いてください。"),
        new Rule("Let the {container} open. We owe its contents to the safety {player} provides.", "{container}を開けて差し上げてください。その中身は、{player}様がもたらしてくださる安全のおかげです。"),
        new Rule("If something there can help {player} protect us, it is well spent.", "そこにある物が{player}様が私たちを守る助けになるなら、使われて本望です。"),
        new Rule("I would speak against a thief. Today, I am speaking for {player}.", "泥棒なら非難します。でも今日は、{player}さんの味方をします。"),
        new Rule("The {container} can be sorted again. Earned trust is harder to mend.", "{container}はまた片付けられます。勝ち取った信頼のほうが、繕うのは難しいのです。"),
        new Rule("Listen first. There may be good reason for opening that {container}.", "まず話を聞いてください。その{container}を開けるのには、ちゃんとした理由があるのかもしれません。"),
        new Rule("I remember the {stolen_container}, the missing {stolen_item}, and your face beside both.", "{stolen_container}のことも、なくなった{stolen_item}のことも、その両方のそばにあったあなたの顔も覚えています。"),
        new Rule("I know when to listen to someone I respect. Thank you, {previous_villager}.", "尊敬する人の言うことには耳を傾けるものです。ありがとう、{previous_villager}。"),
        new Rule("You were caught {container_theft_again_phrase}, and this time there are two witnesses.", "{container_theft_again_phrase}見つかりましたね。今回は証人が二人います。"),
        new Rule("If {previous_villager} vouches for you, I will stand down. Keep the {container} tidy.", "{previous_villager}があなたを保証するなら、私は引き下がります。{container}は散らかさないでください。"),
        new Rule("The goods in your pack still bear the dust from that {stolen_container}.", "あなたの荷物の品には、まだあの{stolen_container}のほこりがついています。"),
        new Rule("You may continue. {previous_villager} has taken responsibility for this.", "続けてください。{previous_villager}がこの件の責任を引き受けてくれました。"),
        new Rule("Forgive my suspicion, {player}. I should have recognized you.", "疑ったことをお許しください、{player}様。すぐにお気づきするべきでした。"),
        new Rule("I watched you walk from {stolen_container} to the door with full hands.", "あなたが手をいっぱいにして、{stolen_container}から扉まで歩いていくのを見ました。"),
        new Rule("Not this time, {player}. Close the {container} and ask before reaching.", "今回はだめです、{player}さん。{container}を閉めて、手を伸ばす前に聞いてください。"),
        new Rule("Stand down. If {player} needs the {container}, we should hear them out.", "下がってください。{player}様が{container}を必要とされるなら、まずお話を伺うべきです。"),
        new Rule("More than one pair of eyes followed you from that {stolen_container}.", "その{stolen_container}から出ていくあなたを、見ていた目はひとつではありません。"),
        new Rule("Return {stolen_stack} before this becomes a matter for the guard.", "衛兵の出る幕になる前に、{stolen_stack}を返してください。"),
        new Rule("I helped count that store this morning. {stolen_count} {stolen_count_word} are gone.", "今朝あの蓄えを数えるのを手伝いました。{stolen_count}{stolen_count_word}個がなくなっています。"),
        new Rule("That {container} is under my care today, so the answer is no.", "その{container}は今日は私が預かっているので、答えはノーです。"),
        new Rule("Those {stolen_items} did not wander out of storage on their own.", "その{stolen_items}は、勝手に倉から迷い出たわけではありません。"),
        new Rule("Around here, a missing {stolen_item} becomes everybody's story.", "このあたりでは、なくなった{stolen_item}はみんなの話になります。"),
        new Rule("That {container} holds supplies, not secrets. Let {player} check it.", "その{container}にあるのは物資で、秘密ではありません。{player}さんに確かめさせてあげてください。"),
        new Rule("A stolen {stolen_item} leaves more behind than an empty space.", "盗まれた{stolen_item}は、空いた場所以上のものを残していきます。"),
        new Rule("Ask the owner, {player}. My trust cannot replace theirs.", "持ち主に聞いてください、{player}さん。私の信頼は、持ち主の信頼の代わりにはなりません。"),
        new Rule("I followed you outside and never lost sight of {stolen_stack}.", "外までついて行って、{stolen_stack}から一度も目を離しませんでした。"),
        new Rule("That {container} stays shut while ownership is in question.", "持ち主がはっきりするまで、その{container}は閉めておきます。"),
        new Rule("The village owes {player} more than a suspicious stare.", "村は{player}さんに、疑いの目以上のものを返すべきです。"),
        new Rule("I was close enough to recognize {stolen_item_reference} in your hands.", "あなたの手にあるのが{stolen_item_reference}だと分かるくらい、近くにいました。"),
        new Rule("I can point to the exact place where {stolen_stack} belonged.", "{stolen_stack}がどこにあったか、正確に指させます。"),
        new Rule("I saw you glance behind yourself after taking {stolen_stack}.", "{stolen_stack}を取ったあと、あなたが後ろを振り返るのを見ました。"),
        new Rule("I trust {player} to put back anything they do not use.", "{player}さんなら、使わない物はきちんと戻してくれると信じています。"),
        new Rule("Go ahead, but do not make {previous_villager} regret speaking up.", "どうぞ。でも、{previous_villager}が口添えしたことを後悔させないでください。"),
        new Rule("{player} has earned our faith in battle and in peace.", "{player}様は、戦でも平時でも、私たちの信頼を勝ち取ってこられました。"),
        new Rule("I will close the lid when you are finished, {player}.", "お済みになったら、私が蓋を閉めておきます、{player}様。"),
        new Rule("I heard the latch and turned in time to see {stolen_item_pronoun}.", "留め金の音を聞いて振り向いたら、ちょうど{stolen_item_pronoun}が見えたのです。"),
        new Rule("You have been away for {days_since_seen} {day_or_days}. How was the road?", "{days_since_seen}{day_or_days}ぶりですね。道中はどうでしたか？"),
        new Rule("I understand now. The {container} is at your disposal.", "承知しました。{container}はご自由にお使いください。"),
        new Rule("The empty place in {stolen_container} matches what you carry.", "{stolen_container}の空いた場所が、あなたの持っている物とぴったり合います。"),
        new Rule("Set down {stolen_stack} and let this end without a chase.", "{stolen_stack}を置いて、追いかけっこなしで終わらせてください。"),
        new Rule("I'll answer for {player} if anything goes missing.", "何かなくなったら、{player}さんのことは私が責任を持ちます。"),
        new Rule("The crowd noticed when you tried to hide {stolen_stack}.", "あなたが{stolen_stack}を隠そうとしたとき、人だかりは気づいていました。"),
        new Rule("Put {stolen_item_pronoun} back before the whole square gathers.", "広場じゅうの人が集まる前に、{stolen_item_pronoun}を戻してください。"),
        new Rule("The story of that {stolen_item} arrived before you did.", "あの{stolen_item}の話は、あなたより先にここへ届いていました。"),
        new Rule("The whole market heard about the missing {stolen_item}.", "なくなった{stolen_item}のことは、市場じゅうが聞いています。"),
        new Rule("I know exactly how many {stolen_item} belonged there.", "あそこに{stolen_item}がいくつあったか、正確に知っています。"),
        new Rule("Then there is no quarrel between us, {player}.", "では、私たちの間にもめ事はありませんね、{player}さん。"),
        new Rule("As you say. The {container} is open to our liege.", "仰せのとおりに。{container}は我らが領主のために開いております。"),
        new Rule("Nobody here is guessing about those {stolen_count} {stolen_count_word}.", "その{stolen_count}{stolen_count_word}個のことで、当て推量している人はここに一人もいません。"),
        new Rule("That {stolen_item} from the {stolen_container}, I have not forgotten.", "{stolen_container}の{stolen_item}のこと、忘れていません。"),
        new Rule("It feels longer than {days_since_seen_phrase} since we spoke.", "最後に話したのは{days_since_seen_phrase}ですが、それよりずっと長く感じます。"),
        new Rule("The village has not seen you since {days_since_seen_phrase}.", "村があなたを最後に見たのは{days_since_seen_phrase}です。"),
        new Rule("That {stolen_container} was full before you opened it.", "あの{stolen_container}は、あなたが開けるまでいっぱいでした。"),
        new Rule("I remember your face, even after {days_since_seen} {day_or_days}.", "{days_since_seen}{day_or_days}経っても、あなたの顔は覚えていますよ。"),
        new Rule("{previous_villager} has never misled me about a guest.", "{previous_villager}が客人のことで私を欺いたことは一度もありません。"),
        new Rule("I watched {stolen_items} cross the square from {stolen_container}.", "{stolen_items}が{stolen_container}から広場を横切っていくのを見ました。"),
        new Rule("Keep away from the {stolen_container} while we talk.", "話をする間は、{stolen_container}に近づかないでください。"),
        new Rule("All right, {player}. I trust {previous_villager}'s judgment.", "分かりました、{player}さん。{previous_villager}の判断を信じます。"),
        new Rule("I watched {stolen_count} {stolen_count_word} leave {stolen_container} in your hands.", "あなたの手で{stolen_container}から{stolen_count}{stolen_count_word}個の品が出ていくのを見ました。"),
        new Rule("Set {stolen_item_pronoun} down and admit the truth.", "{stolen_item_pronoun}を置いて、本当のことを認めてください。"),
        new Rule("Keep both hands clear of the {container}.", "{container}から両手を離していてください。"),
        new Rule("There you are. It has been {days_since_seen_phrase}.", "いらっしゃいましたか。最後に会ったのは{days_since_seen_phrase}ですね。"),
        new Rule("I have witnessed this {witnessed_container_thefts} {container_theft_time_word} now.", "これを見るのは、もう{witnessed_container_thefts}{container_theft_time_word}目です。"),
        new Rule("I saw you leave {stolen_container} with {stolen_items}.", "あなたが{stolen_items}を持って{stolen_container}から離れるのを見ました。"),
        new Rule("Where did you go for {days_since_seen_phrase}?", "最後に会った{days_since_seen_phrase}から、どこへ行っていたのですか？"),
        new Rule("I counted {days_since_seen} {day_or_days}. I think.", "{days_since_seen}{day_or_days}数えました。たぶんですが。")
    };

    /**
     * Maps a placeholder name to the regex fragment that may fill it. Unlisted names fall back to
     * a lazy match of at least one character.
     */
    private static String regex(String name) {
        return switch (name) {
            // Player names are 2 to 16 letters, digits or underscores, so they never contain
            // spaces.
            case "player" -> "([A-Za-z0-9_]{2,16})";
            case "container_theft_again_phrase" -> "(this time|yet again|again)";
            case "container_theft_time_word" -> "(times|time)";
            // An item name is either the word "items", or a word starting with a capital or digit
            // followed by space-separated words that are capitalized, start with '(' or are one of
            // the listed small words. "Bread" and "Iron Sword of the North" both match.
            case "stolen_item" -> "((?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "stolen_item_pronoun" -> "(them|it)";
            case "stolen_item_reference" -> "(those|that)";
            case "stolen_count" -> "([1-9][0-9]*)";
            case "stolen_count_word" -> "(items|item)";
            // The same item shape with an optional count in front, such as "3 Bread". A count of
            // 0, or one with a leading zero, cannot match.
            case "stolen_stack" -> "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // One or more stacks joined by ", ", such as "2 Bread, Iron Sword"; stacklist later
            // splits them apart again.
            case "stolen_items" -> "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*)(?:, (?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))*)";
            // Container names use the item word shape, with the fallback word "container" instead
            // of "items".
            case "stolen_container" -> "((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "container" -> "((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // Either one of the listed relation phrases, or one or more capitalized words such as
            // a villager's name.
            case "previous_villager" -> "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // Whole numbers without leading zeros; unlike the counts, 0 is accepted here.
            case "days_since_seen" -> "(0|[1-9][0-9]*)";
            // These alternatives are exactly the inputs that dayphrase converts.
            case "days_since_seen_phrase" -> "(a while ago|today|yesterday|about a week ago|about a month ago|[1-9][0-9]* (?:days|weeks|months) ago)";
            case "day_or_days" -> "(days|day)";
            case "witnessed_container_thefts" -> "([1-9][0-9]*)";
            default -> "(.+?)";
        };
    }

    /**
     * Turns one captured value into its Japanese fragment, choosing the converter by placeholder
     * name. Null means the value is refused. This also holds for empty captures and for any name
     * without a case here, so a rule using such a name can never match.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return switch (name) {
            case "player" -> playername(value);
            case "previous_villager" -> familyname(value);
            case "stolen_container", "container" -> container(value);
            case "stolen_item" -> theftitem(value);
            case "stolen_item_reference" -> itemref(value);
            case "stolen_item_pronoun" -> pronoun(value);
            case "stolen_stack" -> stack(value);
            case "stolen_items" -> stacklist(value);
            case "stolen_count" -> int1(value);
            case "stolen_count_word" -> itemword(value);
            case "container_theft_time_word" -> timeword(value);
            case "container_theft_again_phrase" -> againphrase(value);
            case "days_since_seen" -> int0(value);
            case "day_or_days" -> dayword(value);
            case "days_since_seen_phrase" -> dayphrase(value);
            case "witnessed_container_thefts" -> int1(value);
            default -> null;
        };
    }

    /**
     * Passes a value through unchanged unless it contains a carriage return or line feed, in which
     * case the value is refused.
     */
    private static String name(String value) {
        return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
    }

    /**
     * Player names are kept in their original spelling rather than translated.
     */
    private static String playername(String value) {
        return name(value);
    }

    private static String duration(String value) {
        Matcher matched = DURATION.matcher(value);
        if (!matched.matches()) {
            return null;
        }
        return matched.group(1) == null ? matched.group(2) + "秒"
                : matched.group(1) + "分" + matched.group(2) + "秒";
    }

    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        return switch (value) {
            case "emeralds", "emerald", "Emeralds", "Emerald" -> "エメラルド";
            default -> value;
        };
    }

    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        return switch (value) {
            case "Unknown" -> "不明";
            case "Orphaned village identity" -> "記録が失われた村";
            case "Wanderer" -> "放浪中";
            case "Outside a tracked village" -> "記録された村の外";
            default -> value;
        };
    }

    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        return switch (value) {
            case "Farming" -> "農業";
            case "Fishing" -> "釣り";
            case "Smithing" -> "鍛冶";
            case "Crafting" -> "クラフト";
            case "Trading" -> "取引";
            case "Medicine" -> "医術";
            case "Archery" -> "弓術";
            case "Guarding" -> "護衛";
            case "Cooking" -> "料理";
            case "Animal Handling" -> "動物の世話";
            case "Cartography" -> "地図製作";
            case "Scholarship" -> "学問";
            case "Gathering" -> "採集";
            case "Masonry" -> "石工";
            case "Mining" -> "採掘";
            case "Leatherworking" -> "革細工";
            case "Diplomacy" -> "外交";
            case "Survival" -> "サバイバル";
            default -> value;
        };
    }

    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        return switch (value) {
            case "emeralds", "emerald", "Emeralds", "Emerald" -> "エメラルド";
            default -> value;
        };
    }

    /**
     * Follows the same number rule as the days_since_seen_phrase fragment: no leading zero and no
     * zero amount.
     */
    private static final Pattern DAYS_AGO = Pattern.compile("^([1-9][0-9]*) (days|weeks|months) ago$");

    /**
     * Converts the fixed phrases by table. "N unit ago" becomes the number plus the unit plus 前,
     * so "3 weeks ago" becomes "3週間前". Anything else is refused.
     */
    private static String dayphrase(String value) {
        return switch (value) {
            case "a while ago" -> "しばらく前";
            case "today" -> "今日";
            case "yesterday" -> "昨日";
            case "about a week ago" -> "一週間ほど前";
            case "about a month ago" -> "ひと月ほど前";
            default -> {
                Matcher amount = DAYS_AGO.matcher(value);
                if (!amount.matches()) {
                    yield null;
                }
                // DAYS_AGO admits only days, weeks or months, so the default branch can only be
                // months.
                String unit = switch (amount.group(2)) {
                    case "days" -> "日";
                    case "weeks" -> "週間";
                    default -> "か月";
                };
                yield amount.group(1) + unit + "前";
            }
        };
    }

    /**
     * Singular and plural both become 日 because the targets put it right after the number. The
     * target "{days_since_seen}{day_or_days}ぶりですね" with 5 and "days" gives "5日ぶりですね".
     */
    private static String dayword(String value) {
        return switch (value) {
            case "day", "days" -> "日";
            default -> null;
        };
    }

    /**
     * Each accepted phrase maps to its own adverb, which the target places directly before
     * 見つかりましたね.
     */
    private static String againphrase(String value) {
        return switch (value) {
            case "this time" -> "今回";
            case "again" -> "また";
            case "yet again" -> "またしても";
            default -> null;
        };
    }

    /**
     * Both forms become 回, so with 3 the target ending
     * "{witnessed_container_thefts}{container_theft_time_word}目です" yields "3回目です".
     */
    private static String timeword(String value) {
        return switch (value) {
            case "time", "times" -> "回";
            default -> null;
        };
    }

    /**
     * Returns the empty string, not null, so the value is accepted but adds no text. The targets
     * write 個 themselves, turning 4 and "items" into "4個".
     */
    private static String itemword(String value) {
        return switch (value) {
            case "item", "items" -> "";
            default -> null;
        };
    }

    /**
     * Both demonstratives collapse to the same Japanese word, それ.
     */
    private static String itemref(String value) {
        return switch (value) {
            case "that", "those" -> "それ";
            default -> null;
        };
    }

    /**
     * Singular and plural pronouns collapse to それ, as Japanese here does not mark the number.
     */
    private static String pronoun(String value) {
        return switch (value) {
            case "it", "them" -> "それ";
            default -> null;
        };
    }

    /**
     * The lookup is delegated to KingdomsDialogueNames. A null result from it refuses the value
     * and so rejects the whole rule in apply.
     */
    private static String familyname(String value) {
        return KingdomsDialogueNames.family(value);
    }

    /**
     * Delegated in the same way; a null result rejects the rule.
     */
    private static String theftitem(String value) {
        return KingdomsDialogueNames.theftItem(value);
    }

    /**
     * A single stack goes through the same KingdomsDialogueNames.stack call that stacklist uses
     * for each list part.
     */
    private static String stack(String value) {
        return KingdomsDialogueNames.stack(value);
    }

    /**
     * Splits the captured list on ", ", converts each stack through KingdomsDialogueNames.stack,
     * and joins the results with the Japanese list mark 、. "2 Bread, Iron Sword" yields the two
     * converted stacks separated by 、, and one unconvertible part refuses the whole list.
     */
    private static String stacklist(String value) {
        if (value.indexOf('\n') >= 0) {
            return null;
        }
        String[] parts = value.split(", ");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String stack = KingdomsDialogueNames.stack(parts[i]);
            if (stack == null) {
                return null;
            }
            if (i > 0) {
                out.append("、");
            }
            out.append(stack);
        }
        return out.toString();
    }

    /**
     * Used for both the container and stolen_container placeholders, so both share one name
     * lookup.
     */
    private static String container(String value) {
        return KingdomsDialogueNames.container(value);
    }

    /**
     * Accepts only the canonical decimal form of a non-negative int. The round trip through
     * Integer.toString rejects "007" (parsed as 7) and "+5", and a value too large for int throws
     * and is refused.
     */
    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Works like int0 but also refuses "0", for counts that must be at least one.
     */
    private static String int1(String value) {
        String parsed = int0(value);
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }
}
