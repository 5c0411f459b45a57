/*
 * Translates fixed English dialogue lines, which may contain inline style tags and placeholder
 * values, into their Japanese templates. When the class loads, each Rule turns its English text
 * into an anchored regex in which every placeholder becomes one capture group. translate tries
 * every rule against the whole input. A rule counts only if each captured value survives
 * normalize, which sends it to a per-placeholder converter. Among the matching rules, the one with
 * the most literal characters wins, and input that no rule accepts is returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsForcedStyledR319Rules {
    /**
     * Placeholder syntax is a name of letters, digits or underscores inside braces. Braces around
     * anything else stay literal text in both templates.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts "2m 5s" or "45s". Minutes must be positive with no leading zero, so "0m 5s" is
     * rejected, while seconds may be any digit run.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Order matters only when two matching rules have equal specificity, because the earlier entry
     * then wins.
     */
    private static final Rule[] RULES = {
            new Rule(
                    "I already caught you putting your hands into our belongings once and let you off. <bold>Put {stolen_stack} back.</bold>",
                    "あなたが私たちの持ち物に手を入れているのは一度見つけて、そのときは見逃しました。<bold>{stolen_stack}を戻してください。</bold>"
            ),
            new Rule(
                    "Be careful, {player}. Around here, <wavy>accidents</wavy> have a way of becoming reputations.",
                    "気をつけてください、{player}さん。このあたりでは、<wavy>事故</wavy>はそのまま評判になりがちなんです。"
            ),
            new Rule(
                    "Leatherwork, tools, scraps, all of it is <italic>accounted for</italic>. Put {stolen_stack} back.",
                    "革細工も、道具も、切れ端も、すべて<italic>数が把握されて</italic>います。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "Every missing tool or supply costs someone a <pulse>day of work</pulse>. Put {stolen_stack} back.",
                    "道具や物資がひとつ欠けるたびに、誰かの<pulse>一日分の仕事</pulse>が失われるのです。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "You do not have {stolen_stack} to return. Then this was <italic>never</italic> about a mistake.",
                    "返すための{stolen_stack}を持っていませんね。それなら、これは<italic>最初から</italic>間違いなどではなかったのですね。"
            ),
            new Rule(
                    "Those supplies are for the <pulse>frightened and the sick</pulse>. Put {stolen_stack} back.",
                    "その物資は、<pulse>怯えている人や病気の人</pulse>のためのものです。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "Walk away if you want. <pulse>{victim}</pulse> will still remember who made them run.",
                    "立ち去りたいなら、どうぞ。それでも<pulse>{victim}</pulse>は、誰に逃げ出させられたのか覚えていますよ。"
            ),
            new Rule(
                    "Put {stolen_stack} back. Those stores came from <wavy>cold water</wavy> and long patience.",
                    "{stolen_stack}を戻してください。その蓄えは、<wavy>冷たい水</wavy>と長い辛抱から生まれたものです。"
            ),
            new Rule(
                    "Walls do not stay standing when supplies <shake>vanish</shake>. Put {stolen_stack} back.",
                    "物資が<shake>消えて</shake>しまったら、壁は立っていられません。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "Maps, paper, tools, <italic>all of it</italic> matters here. Put {stolen_stack} back.",
                    "地図も、紙も、道具も、ここでは<italic>どれも</italic>大事なのです。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "<bold>Stop right there.</bold> {stolen_stack} from that {container} is not yours to carry away.",
                    "<bold>そこで止まってください。</bold>その{container}の{stolen_stack}は、あなたが持ち去っていいものではありません。"
            ),
            new Rule(
                    "<shake>{player}</shake>, answer carefully. The whole village is listening now.",
                    "<shake>{player}</shake>さん、言葉には気をつけてください。今は村じゅうが聞いています。"
            ),
            new Rule(
                    "Those stores feed <italic>more than one mouth</italic>. Put {stolen_stack} back.",
                    "その蓄えは<italic>ひとりだけの口</italic>を養っているのではありません。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "That work keeps people <pulse>clothed and warm</pulse>. Put {stolen_stack} back.",
                    "その仕事が、みんなの<pulse>服とぬくもり</pulse>を支えているのです。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "Come closer, {target}. I have enough <shake>anger</shake> for both hands.",
                    "もっと近くに来い、{target}。両手に余るほどの<shake>怒り</shake>があるんだ。"
            ),
            new Rule(
                    "<bold>Protection starts with stocked supplies.</bold> Put {stolen_stack} back.",
                    "<bold>守りは、蓄えがそろっていることから始まるのです。</bold>{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "Those supplies are for <bold>work and defense</bold>. Put {stolen_stack} back.",
                    "その物資は<bold>仕事と守り</bold>のためのものです。{stolen_stack}を戻してください。"
            ),
            new Rule(
                    "<bold>Put {stolen_stack} back.</bold> That stock belongs in the forge chest.",
                    "<bold>{stolen_stack}を戻してください。</bold>その在庫は鍛冶場のチェストにあるべきものです。"
            ),
            new Rule(
                    "<bold>Stop right there.</bold> I watched you take {stolen_stack} from that {container}.",
                    "<bold>そこで止まってください。</bold>あなたがその{container}から{stolen_stack}を取るのを見ました。"
            ),
            new Rule(
                    "Nets, meals, bait, whatever you took, <bold>put {stolen_stack} back.</bold>",
                    "網でも、食事でも、餌でも、取ったものが何であれ、<bold>{stolen_stack}を戻してください。</bold>"
            ),
            new Rule("The village <pulse>remembers</pulse> you, {target}.", "村はお前を<pulse>覚えている</pulse>ぞ、{target}。"),
            new Rule("<shake>Help!</shake> {target} is at the village!", "<shake>助けて！</shake>{target}が村に来てる！"),
            new Rule("Help! {target} is at the village!", "助けて！{target}が村に来てる！")
    };

    private KingdomsForcedStyledR319Rules() {
    }

    /**
     * Every rule is tried, not just the first match, so that a more literal template beats a
     * looser one that also fits.
     */
    static String translate(String text) {
        if (text == null) return text;
        Rule best = null;
        String bestText = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(text);
            // Strict greater-than keeps the first of equally specific matches.
            if (candidate != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                bestText = candidate;
            }
        }
        // Input that no rule matches, or whose captures all fail normalization, comes back as
        // given.
        return bestText == null ? text : bestText;
    }

    /**
     * Each fragment must hold exactly one capturing group, with all inner groups non-capturing,
     * because apply reads placeholder i from group i + 1. Names without a case here get a lazy
     * catch-all.
     */
    private static String regex(String name) {
        switch (name) {
            case "player": return "([A-Za-z0-9_]{2,16})";
            // The lazy match excludes line breaks, '!' and '?'. In "Help! Bob is at the village!"
            // the target therefore stops at "Bob" and cannot swallow the trailing '!'.
            case "target": return "([^\\r\\n!?]+?)";
            case "victim": return "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // An optional positive count, then "items" or a capitalised or numeric word, followed
            // by further such words or the listed lowercase connectors. For example, "3 Iron
            // Ingots" and "Jack o'Lantern" match, but "2 iron" does not.
            case "stolen_stack": return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "container": return "((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            default: return "(.+?)";
        }
    }

    /**
     * A null result here makes Rule.apply reject the whole rule. A placeholder name with no case
     * below can therefore never match.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) return null;
        switch (name) {
            case "player": return KingdomsForcedStyledR319Rules.playername(value);
            case "victim": return KingdomsForcedStyledR319Rules.familyname(value);
            case "stolen_stack": return KingdomsForcedStyledR319Rules.stack(value);
            case "target": return KingdomsForcedStyledR319Rules.entity(value);
            case "container": return KingdomsForcedStyledR319Rules.container(value);
            default: return null;
        }
    }

    /**
     * Only canonical non-negative decimals pass. For "007", parsing gives 7 and "7" differs from
     * the input, so it is rejected; "+5" fails the same way, and out-of-range values throw and
     * become null.
     */
    private static String int0(String s) {
        try {
            int parsed = Integer.parseInt(s);
            return parsed >= 0 && Integer.toString(parsed).equals(s) ? s : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Same as int0 but also rejects "0".
     */
    private static String int1(String s) {
        String checked = int0(s);
        return checked == null || "0".equals(checked) ? null : checked;
    }

    /**
     * Rejects any value that spans lines; otherwise returns it unchanged.
     */
    private static String name(String s) {
        return s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0 ? null : s;
    }

    /**
     * For example, "2m 5s" gives "2分5秒" and "45s" gives "45秒". Text not fully matching DURATION
     * yields null.
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) return null;
        return matcher.group(1) == null ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Singular, plural and capitalised spellings all map to one word. Any other single-line value
     * passes through unchanged, and a line break yields null.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            case "Emeralds": return "エメラルド";
            case "Emerald": return "エメラルド";
            default: return value;
        }
    }

    /**
     * Listed status labels are translated, other single-line names pass through, and line breaks
     * give null.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Unknown": return "不明";
            case "Orphaned village identity": return "記録が失われた村";
            case "Wanderer": return "放浪中";
            case "Outside a tracked village": return "記録された村の外";
            default: return value;
        }
    }

    /**
     * Listed skill names are matched case-sensitively. Unlisted single-line names are kept as they
     * are.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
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

    /**
     * Same mapping as currency: emerald spellings are translated, other single-line values are
     * kept, and a line break gives null.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            case "Emeralds": return "エメラルド";
            case "Emerald": return "エメラルド";
            default: return value;
        }
    }

    /**
     * The player regex already limits length and characters, so this only adds the line-break
     * check.
     */
    private static String playername(String name) {
        return KingdomsForcedStyledR319Rules.name(name);
    }

    /**
     * A null from the lookup rejects the rule, as with the other delegating converters below.
     */
    private static String familyname(String victim) {
        return KingdomsDialogueNames.family(victim);
    }

    private static String stack(String stack) {
        return KingdomsDialogueNames.stack(stack);
    }

    private static String container(String container) {
        return KingdomsDialogueNames.container(container);
    }

    /**
     * Retries a lowercase key in capitalised form. If "zombie" looks up to itself unchanged,
     * "Zombie" is tried, and its result is used only when it differs from "Zombie". Otherwise the
     * first lookup result, possibly null, is returned.
     */
    private static String entity(String key) {
        String exact = KingdomsQuestNames.entity(key);
        if (exact != null && exact.equals(key) && !key.isEmpty() && key.charAt(0) >= 'a' && key.charAt(0) <= 'z') {
            String capitalized = Character.toUpperCase(key.charAt(0)) + key.substring(1);
            String variant = KingdomsQuestNames.entity(capitalized);
            if (variant != null && !variant.equals(capitalized)) return variant;
        }
        return exact;
    }

    /**
     * Holds the compiled English matcher, the placeholder names in the order they appear, the
     * Japanese template and a tie-break score.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        /**
         * Literal text between placeholders is quoted, so tags and punctuation such as '<', '.'
         * and '?' match literally. The ^ and $ anchors force a whole-string match.
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int last = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(source.substring(last, matcher.start())));
                names.add(matcher.group(1));
                regex.append(KingdomsForcedStyledR319Rules.regex(matcher.group(1)));
                last = matcher.end();
            }
            regex.append(Pattern.quote(source.substring(last))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // Specificity is the template length with placeholders removed. For "The village
            // <pulse>remembers</pulse> you, {target}." that leaves 43 characters.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns null unless the whole value matches and every capture normalizes to a non-null
         * string. Otherwise it fills the Japanese template with the normalized captures.
         */
        String apply(String value) {
            Matcher matcher = pattern.matcher(value);
            if (!matcher.matches()) return null;
            String[] captured = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                captured[i] = KingdomsForcedStyledR319Rules.normalize(names[i], matcher.group(i + 1));
                if (captured[i] == null) return null;
            }
            StringBuilder out = new StringBuilder();
            Matcher tokens = TOKEN.matcher(target);
            int last = 0;
            while (tokens.find()) {
                out.append(target, last, tokens.start());
                String replacement = null;
                // If the English template repeated a name, the first capture with that name is
                // used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(tokens.group(1))) {
                        replacement = captured[i];
                        break;
                    }
                }
                // A target placeholder with no captured counterpart is copied verbatim, braces
                // included.
                out.append(replacement == null ? tokens.group() : replacement);
                last = tokens.end();
            }
            return out.append(target.substring(last)).toString();
        }
    }
}
