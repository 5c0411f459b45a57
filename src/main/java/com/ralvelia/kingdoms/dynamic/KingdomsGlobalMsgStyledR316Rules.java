/*
 * Translates English dialogue lines into Japanese using a table of templates whose {name}
 * placeholders become regex capture groups. Each rule compiles once, during class initialization,
 * into an anchored pattern. translate runs every rule against the input. A matching rule passes
 * each captured value through a normalizer chosen by placeholder name, then fills the Japanese
 * target by placeholder name. A null from any normalizer rejects that rule, and among the
 * surviving rules the one with the most literal text wins.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsGlobalMsgStyledR316Rules {
    /**
     * Group 1 is the placeholder name. The Rule constructor reads this pattern, and static fields
     * initialize in textual order, so it has to be declared above RULES or rule building would see
     * null.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Matches an optional minutes part and then seconds, e.g. "2m 5s" gives group 1 "2" and group
     * 2 "5", and "45s" leaves group 1 null. A zero minute count such as "0m 5s" does not match.
     */
    private static final Pattern DURATION = Pattern.compile(
            "(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Each rule pairs an English template with its Japanese target. Tags such as <pulse> or <aqua>
     * are quoted as literal text, so the input must carry them exactly. Targets fill placeholders
     * by name, so they may reorder them, as the payment rules do with count and items.
     */
    private static final Rule[] RULES = new Rule[]{new Rule("About that gift advice. <pulse>Good</pulse>. {tested_villager} liked {gift_item}. Word gets around when a tip lands.", "贈り物の助言の件です。<pulse>よかったです</pulse>。{tested_villager}は{gift_item}を気に入ってくれました。助言が当たると、噂はすぐに広まるものです。"), new Rule("You traded {trade_item} fair and square. Taking it back makes the square <wavy>crooked</wavy>.", "{trade_item}は正々堂々と取引したはずです。それを取り返すなんて、筋が<wavy>曲がって</wavy>います。"), new Rule("Still thinking about the {gift_item} you gave me. That was a <pulse>real kindness</pulse>.", "いただいた{gift_item}のことを、今でも考えています。あれは<pulse>本当の優しさ</pulse>でした。"), new Rule("That one <wavy>soured</wavy>. Bring {alternative_gift} next time. {gift_subject} should take that more kindly.", "あれは<wavy>裏目に出ました</wavy>。次は{alternative_gift}を持ってきてください。{gift_subject}なら、そのほうが喜んでくれるはずです。"), new Rule("Word travels faster than full pockets. <aqua>{theft_witness}</aqua> <pulse>saw</pulse> the {stolen_item}.", "噂は膨らんだポケットより速く伝わります。<aqua>{theft_witness}</aqua>が{stolen_item}を<pulse>見た</pulse>んです。"), new Rule("I heard what you gave {villager_name}. <shake>Do not</shake> bring that sort of thing here.", "{villager_name}に何をあげたか聞きました。ああいうものをここに持ち込むのは<shake>やめて</shake>ください。"), new Rule("I was not there, but <aqua>{theft_witness}</aqua> was. That is enough for me to watch the {stolen_container}.", "私はその場にいませんでしたが、<aqua>{theft_witness}</aqua>はいました。{stolen_container}を見張るには、それで十分です。"), new Rule("<pulse>Return</pulse> {stolen_stack}, <purple>{player}</purple>. We both know where it came from.", "{stolen_stack}を<pulse>返して</pulse>ください、<purple>{player}</purple>さん。どこから来た物か、お互いわかっているはずです。"), new Rule("You gave me {gift_item}, then took it back. I will <pulse>remember</pulse> both parts.", "{gift_item}をくれたのに、取り返していきましたね。そのどちらも<pulse>覚えて</pulse>おきます。"), new Rule("I will <pulse>vouch</pulse> for {player}. Let their good name count for something.", "{player}さんのことは、私が<pulse>保証</pulse>します。その評判を少しは考慮してあげてください。"), new Rule("<aqua>{theft_witness_possessive}</aqua> <shake>warning</shake> reached more doors than you opened.", "<aqua>{theft_witness_possessive}</aqua><shake>警告</shake>は、あなたが開けた扉より多くの家に届きました。"), new Rule("More than one of us is <pulse>watching</pulse> now, <purple>{player}</purple>.", "もう何人もが<pulse>見て</pulse>いますよ、<purple>{player}</purple>さん。"), new Rule("<aqua>{previous_villager}</aqua> is right. That {container} is village property, <purple>{player}</purple>.", "<aqua>{previous_villager}</aqua>の言うとおりです。その{container}は村の財産ですよ、<purple>{player}</purple>さん。"), new Rule("Here. Take {gift_item}. You have earned a little <pulse>kindness</pulse> back.", "どうぞ。{gift_item}をどうぞ。少しくらい<pulse>優しさ</pulse>を返してもらってもいいはずです。"), new Rule("<aqua>{previous_villager}</aqua> does not stand alone. I will give the same account.", "<aqua>{previous_villager}</aqua>はひとりではありません。私も同じことを証言します。"), new Rule("<pulse>Step back</pulse> from {container}. We will listen once it is closed.", "{container}から<pulse>離れて</pulse>ください。閉めてくれたら、話は聞きます。"), new Rule("That {trade_item} was paid to me. It was <pulse>not yours</pulse> to collect.", "あの{trade_item}は私への支払いでした。あなたが<pulse>回収していいもの</pulse>ではありません。"), new Rule("<dark_red><shake>No more warnings.</shake></dark_red> Put {item_stack} down.", "<dark_red><shake>もう警告はしません。</shake></dark_red>{item_stack}を置いてください。"), new Rule("The missing goods are right there with you, <purple>{player}</purple>.", "なくなった品物は、あなたのすぐ手元にありますよ、<purple>{player}</purple>さん。"), new Rule("{payment_count} {payment_items}. That is the <pulse>reduced</pulse> amount, and it is final.", "{payment_items}を{payment_count}個です。これが<pulse>減額した</pulse>額で、これ以上は変わりません。"), new Rule("The {gift_item} felt <shake>cruel</shake>, whether you meant it or not.", "わざとかどうかはともかく、あの{gift_item}は<shake>ひどい</shake>と感じました。"), new Rule("That {gift_item} was <pulse>kindness</pulse> I could hold in my hands.", "あの{gift_item}は、手に取れる<pulse>優しさ</pulse>でした。"), new Rule("Arguing with <aqua>{previous_villager}</aqua> will not erase another witness.", "<aqua>{previous_villager}</aqua>と言い争っても、もうひとりの目撃者は消えません。"), new Rule("<aqua>{previous_villager}</aqua> saw it, and so did I. <pulse>Close</pulse> {container}.", "<aqua>{previous_villager}</aqua>も見ていましたし、私も見ました。{container}を<pulse>閉めて</pulse>ください。"), new Rule("Put {stolen_stack} <pulse>back</pulse>. There is no use denying it now.", "{stolen_stack}を<pulse>戻して</pulse>ください。今さら否定しても無駄ですよ。"), new Rule("After {days_since_seen} {day_or_days}, you finally found your way <pulse>back</pulse>.", "{days_since_seen}{day_or_days}経って、ようやく<pulse>戻って</pulse>きてくれましたね。"), new Rule("{player} has the village's <pulse>trust</pulse>. Let them pass.", "{player}さんは村の<pulse>信頼</pulse>を得ています。通してあげてください。"), new Rule("I still <pulse>remember</pulse> you trying to take my {stolen_stack}.", "あなたが私の{stolen_stack}を取ろうとしたことは、今でも<pulse>覚えて</pulse>います。"), new Rule("You cannot call all of us mistaken, <purple>{player}</purple>.", "私たち全員が見間違えたなんて言えませんよ、<purple>{player}</purple>さん。"), new Rule("Thank you again. The {gift_item} has been <pulse>useful</pulse>.", "改めてありがとうございます。{gift_item}は<pulse>役に立って</pulse>います。"), new Rule("I was watching from the doorway, <purple>{player}</purple>.", "戸口から見ていましたよ、<purple>{player}</purple>さん。"), new Rule("A {gift_item} for my work? That is <pulse>thoughtful</pulse>.", "私の仕事のために{gift_item}を？<pulse>気が利いて</pulse>いますね。"), new Rule("{previous_villager}'s word is enough. Keep the {container} <pulse>tidy</pulse>.", "{previous_villager}の言葉で十分です。{container}は<pulse>きちんと</pulse>しておいてくださいね。"), new Rule("Yes, <aqua>{previous_villager}</aqua> is right. I saw you take {stolen_item_reference} too.", "ええ、<aqua>{previous_villager}</aqua>の言うとおりです。私も、あなたが{stolen_item_reference}を取るのを見ました。"), new Rule("<aqua>{previous_villager}</aqua> is not exaggerating. I saw {stolen_stack} leave {stolen_container}.", "<aqua>{previous_villager}</aqua>は大げさに言っているわけではありません。私も、{stolen_stack}が{stolen_container}から出ていくのを見ました。"), new Rule("Do not ask <aqua>{previous_villager}</aqua> to doubt their own eyes.", "<aqua>{previous_villager}</aqua>に、自分の目を疑えなんて言わないでください。"), new Rule("That was a <wavy>peculiar</wavy> choice for {villager_name}.", "{villager_name}にあれを選ぶとは、<wavy>変わった</wavy>選択でしたね。"), new Rule("I trust <aqua>{theft_witness}</aqua> to know what they saw.", "<aqua>{theft_witness}</aqua>なら、自分が見たものを正しくわかっているはずです。"), new Rule("I saw it too, <purple>{player}</purple>. Put {stolen_item_pronoun} back.", "私も見ましたよ、<purple>{player}</purple>さん。{stolen_item_pronoun}を戻してください。"), new Rule("That {gift_item} was <pulse>not yours</pulse> to take.", "あの{gift_item}は、あなたが<pulse>取っていいもの</pulse>ではありませんでした。"), new Rule("That {gift_item} left a <wavy>sour</wavy> impression.", "あの{gift_item}は<wavy>苦い</wavy>印象を残しました。"), new Rule("That {gift_item} felt like an <shake>insult</shake>.", "あの{gift_item}は<shake>侮辱</shake>のように感じました。"), new Rule("The {gift_item} was a <pulse>welcome</pulse> choice.", "{gift_item}は<pulse>喜ばれる</pulse>選択でした。"), new Rule("This needs to go <pulse>back</pulse> to {owner_villager}.", "これは{owner_villager}に<pulse>返さ</pulse>なければいけません。"), new Rule("Good. {gift_item} was the <pulse>right call</pulse>.", "よかったです。{gift_item}は<pulse>正解</pulse>でした。"), new Rule("I can make <pulse>good use</pulse> of {gift_item}.", "{gift_item}なら<pulse>有効に</pulse>使えます。"), new Rule("Hey, you are <jump>back</jump> after {days_since_seen_phrase}!", "あら、<jump>戻って</jump>きたんですね！　最後に会ったのは{days_since_seen_phrase}でしたよ！"), new Rule("<shake>Now.</shake> Leave the {container} alone.", "<shake>今すぐです。</shake>{container}から手を離してください。"), new Rule("{gift_item} is a <pulse>welcome</pulse> gift.", "{gift_item}は<pulse>嬉しい</pulse>贈り物です。"), new Rule("I will pay the <pulse>{payment_count} {payment_items}</pulse>", "<pulse>{payment_items}を{payment_count}個</pulse>払う"), new Rule("I brought the <pulse>{payment_count} {payment_items}</pulse>", "<pulse>{payment_items}を{payment_count}個</pulse>持ってきた"), new Rule("The <pulse>{payment_count} {payment_items}</pulse> are yours", "<pulse>{payment_items}を{payment_count}個</pulse>、受け取ってくれ"), new Rule("<shake>Return</shake> the {gift_item}.", "{gift_item}を<shake>返して</shake>ください。")};

    /**
     * Holds only static members, so no instance is ever made.
     */
    private KingdomsGlobalMsgStyledR316Rules() {
    }

    /**
     * Returns null for null input. Any other input yields either the chosen rule's output or the
     * input itself.
     */
    static String translate(String english) {
        if (english == null) {
            return null;
        }
        // selected tracks the winning rule so its specificity can be compared, and output keeps
        // that rule's already substituted text.
        Rule selected = null;
        String output = null;
        // Among matching rules, the one with the most literal (non-token) text wins.
        for (Rule rule : RULES) {
            String candidate = rule.apply(english);
            // The comparison is strict, so on equal specificity the rule listed earlier in RULES
            // is kept. A rule that matches the pattern but fails normalization returns null and is
            // never considered.
            if (candidate != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                output = candidate;
            }
        }
        // When no rule produces text, the English line is returned unchanged rather than null.
        return output != null ? output : english;
    }

    /**
     * Every branch is exactly one outer capturing group with only non-capturing groups inside.
     * That invariant lets Rule.apply read placeholder i from group i + 1.
     */
    private static String regex(String token) {
        return switch (token) {
            // Player names are 2 to 16 letters, digits or underscores.
            case "player" -> "([A-Za-z0-9_]{2,16})";
            // Either 0 or a number without leading zeros.
            case "days_since_seen" -> "(0|[1-9][0-9]*)";
            // An optional positive count and then "items" or a capitalized word. Later words must
            // be capitalized, or be one of the listed small connectors or an o' form. For example
            // "12 Block of Iron" splits as "12 ", "Block", " of" and " Iron".
            case "item_stack" -> "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // Either one of the fixed relationship phrases or one or more space-separated
            // capitalized words. Because the whole pattern is anchored, the match must still fit
            // the literal text around it.
            case "villager_name", "previous_villager", "theft_witness", "owner_villager" ->
                    "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // The same name forms plus a trailing "'s" or a bare apostrophe, e.g. "my parent's".
            // The suffix stays inside the captured value handed to familyposs.
            case "theft_witness_possessive" ->
                    "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*)(?:'s|'))";
            case "day_or_days" -> "(days|day)";
            case "stolen_item_reference" -> "(those|that)";
            case "stolen_item_pronoun" -> "(them|it)";
            case "payment_count" -> "([1-9][0-9]*)";
            // Only these fixed phrases or "N days/weeks/months ago" with N positive. The same
            // shape is checked again by DAYS_AGO in dayphrase.
            case "days_since_seen_phrase" ->
                    "(a while ago|today|yesterday|about a week ago|about a month ago|[1-9][0-9]* (?:days|weeks|months) ago)";
            case "stolen_stack" ->
                    "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // Either "items" or one or more lowercase namespace:path ids joined by " or ". Each id
            // may carry a leading # sign.
            case "payment_items" ->
                    "((?:items|#?[a-z0-9_.-]+:[a-z0-9_./-]+(?: or #?[a-z0-9_.-]+:[a-z0-9_./-]+)*))";
            case "container", "stolen_container" ->
                    "((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // An article (a, A, an or An) followed by lowercase words, e.g. "A librarian".
            case "gift_subject" -> "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
            case "trade_item", "gift_item", "alternative_gift" ->
                    "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // Either "them" or "Them", or capitalized words.
            case "tested_villager" ->
                    "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            case "stolen_item" ->
                    "((?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // A name with no case here still matches lazily. However, normalize returns null for
            // it, so a rule using such a name can never apply.
            default -> "(.+?)";
        };
    }

    /**
     * Empty or null captures reject the rule. Each case returns a replacement fragment or passes
     * the raw text through; a null return anywhere aborts the whole rule in apply.
     */
    private static String normalize(String token, String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        return switch (token) {
            case "player" -> playername(raw);
            case "gift_item", "trade_item", "alternative_gift" -> gift(raw);
            case "villager_name", "previous_villager", "theft_witness", "owner_villager" ->
                    familyname(raw);
            case "theft_witness_possessive" -> familyposs(raw);
            case "stolen_item" -> theftitem(raw);
            case "stolen_stack", "item_stack" -> stack(raw);
            case "container", "stolen_container" -> container(raw);
            // A count of days may be zero, but a payment count must be at least 1.
            case "days_since_seen" -> int0(raw);
            case "payment_count" -> int1(raw);
            case "payment_items" -> itemids(raw);
            case "tested_villager" -> villagerref(raw);
            case "gift_subject" -> profarticle(raw);
            case "stolen_item_pronoun" -> pronoun(raw);
            case "stolen_item_reference" -> itemref(raw);
            case "day_or_days" -> dayword(raw);
            case "days_since_seen_phrase" -> dayphrase(raw);
            default -> null;
        };
    }

    /**
     * The round trip through Integer.toString rejects leading zeros and a plus sign, e.g. "007"
     * parses to 7 but "7" differs from "007", so null. Values beyond int range throw and also give
     * null.
     */
    private static String int0(String raw) {
        try {
            int value = Integer.parseInt(raw);
            return value >= 0 && Integer.toString(value).equals(raw) ? raw : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Reuses int0 and additionally rejects "0", so "0" and "00" both give null.
     */
    private static String int1(String raw) {
        String value = int0(raw);
        return value == null || "0".equals(value) ? null : value;
    }

    /**
     * Rejects any value containing a line feed (10) or carriage return (13); otherwise the text
     * passes unchanged.
     */
    private static String name(String raw) {
        return raw.indexOf(10) >= 0 || raw.indexOf(13) >= 0 ? null : raw;
    }

    /**
     * Produces Japanese minute and second units, e.g. "2m 5s" becomes "2分5秒" and "45s" becomes
     * "45秒". Anything not fully matching DURATION gives null.
     */
    private static String duration(String raw) {
        Matcher match = DURATION.matcher(raw);
        if (!match.matches()) {
            return null;
        }
        return match.group(1) == null ? match.group(2) + "秒" : match.group(1) + "分" + match.group(2) + "秒";
    }

    /**
     * Any casing listed of emerald, singular or plural, maps to one Japanese word. Other
     * single-line values pass through unchanged.
     */
    private static String currency(String raw) {
        return name(raw) == null ? null : switch (raw) {
            case "Emerald", "Emeralds", "emerald", "emeralds" -> "エメラルド";
            default -> raw;
        };
    }

    /**
     * Maps the fixed placeholder labels for location; any other single-line value, such as a real
     * village name, passes through.
     */
    private static String village(String raw) {
        return name(raw) == null ? null : switch (raw) {
            case "Wanderer" -> "放浪中";
            case "Unknown" -> "不明";
            case "Outside a tracked village" -> "記録された村の外";
            case "Orphaned village identity" -> "記録が失われた村";
            default -> raw;
        };
    }

    /**
     * Translates the listed skill names by exact, case-sensitive match. Unlisted skills pass
     * through in English.
     */
    private static String skill(String raw) {
        return name(raw) == null ? null : switch (raw) {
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
            default -> raw;
        };
    }

    /**
     * Same mapping as currency: emerald forms are translated and other single-line values are
     * kept.
     */
    private static String item(String raw) {
        return name(raw) == null ? null : switch (raw) {
            case "Emerald", "Emeralds", "emerald", "emeralds" -> "エメラルド";
            default -> raw;
        };
    }

    /**
     * Singular and plural both map to the same Japanese word, so number is dropped. Any other
     * value rejects the rule.
     */
    private static String pronoun(String raw) {
        return switch (raw) {
            case "it", "them" -> "それ";
            default -> null;
        };
    }

    /**
     * "that" and "those" collapse to one word, matching the pronoun mapping.
     */
    private static String itemref(String raw) {
        return switch (raw) {
            case "that", "those" -> "それ";
            default -> null;
        };
    }

    /**
     * The Japanese counter does not change between one and many days.
     */
    private static String dayword(String raw) {
        return switch (raw) {
            case "day", "days" -> "日";
            default -> null;
        };
    }

    /**
     * Fixed phrases are checked first. Otherwise the numeric form is parsed, e.g. "3 weeks ago"
     * becomes "3週間前".
     */
    private static String dayphrase(String raw) {
        return switch (raw) {
            case "a while ago" -> "しばらく前";
            case "today" -> "今日";
            case "yesterday" -> "昨日";
            case "about a week ago" -> "一週間ほど前";
            case "about a month ago" -> "ひと月ほど前";
            default -> {
                Matcher match = DAYS_AGO.matcher(raw);
                if (!match.matches()) {
                    yield null;
                }
                String unit = switch (match.group(2)) {
                    case "days" -> "日";
                    case "weeks" -> "週間";
                    // DAYS_AGO limits group 2 to three words, so this default is reached only for
                    // "months".
                    default -> "か月";
                };
                yield match.group(1) + unit + "前";
            }
        };
    }

    /**
     * Declared after RULES, which is fine because it is only read when dayphrase runs, never while
     * rules are being built.
     */
    private static final Pattern DAYS_AGO = Pattern.compile(
            "^([1-9][0-9]*) (days|weeks|months) ago$");

    /**
     * Player names only need to be single-line; they are otherwise kept as written.
     */
    private static String playername(String raw) {
        return name(raw);
    }

    /**
     * Delegates to KingdomsVanillaNames. As with every normalizer here, a null result makes the
     * enclosing rule reject the input.
     */
    private static String gift(String raw) {
        return KingdomsVanillaNames.item(raw);
    }

    private static String villagerref(String raw) {
        return KingdomsVanillaNames.villager(raw);
    }

    private static String profarticle(String raw) {
        return KingdomsVanillaNames.profession(raw);
    }

    /**
     * Receives the whole captured name, whether a relationship phrase or capitalized words, and
     * leaves interpretation to KingdomsDialogueNames.
     */
    private static String familyname(String raw) {
        return KingdomsDialogueNames.family(raw);
    }

    /**
     * The captured value still carries its "'s" or apostrophe suffix.
     */
    private static String familyposs(String raw) {
        return KingdomsDialogueNames.possessive(raw);
    }

    private static String theftitem(String raw) {
        return KingdomsDialogueNames.theftItem(raw);
    }

    private static String stack(String raw) {
        return KingdomsDialogueNames.stack(raw);
    }

    private static String container(String raw) {
        return KingdomsDialogueNames.container(raw);
    }

    /**
     * Receives the full " or "-joined id list as one string.
     */
    private static String itemids(String raw) {
        return KingdomsTradeNames.itemIds(raw);
    }

    /**
     * Holds one template: its compiled anchored pattern, the placeholder names in source order,
     * the Japanese target and a score used to break ties between matches.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * Index i here corresponds to capture group i + 1 of pattern.
         */
        private final String[] names;
        private final String target;
        /**
         * Length of the English template with every placeholder removed, so longer fixed wording
         * outranks shorter wording.
         */
        private final int specificity;

        /**
         * Splits the source at each placeholder, quoting literal runs and inserting the regex for
         * each name. For example "<shake>Return</shake> the {gift_item}." compiles to a quoted
         * "<shake>Return</shake> the ", the gift group and a quoted ".", with names ["gift_item"]
         * and specificity 27.
         */
        Rule(String source, String target) {
            Matcher token = TOKEN.matcher(source);
            StringBuilder builder = new StringBuilder("^");
            List<String> found = new ArrayList<>();
            int cursor = 0;
            while (token.find()) {
                // Quoting keeps dots, question marks and other punctuation in the dialogue from
                // acting as regex syntax.
                builder.append(Pattern.quote(source.substring(cursor, token.start())));
                found.add(token.group(1));
                builder.append(regex(token.group(1)));
                cursor = token.end();
            }
            // The literal tail after the last placeholder is quoted too, and the anchors make
            // partial lines fail.
            builder.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(builder.toString());
            this.names = found.toArray(String[]::new);
            this.target = target;
            // A fresh matcher is needed because the earlier one has already consumed the source.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns null when the line does not match or any capture fails normalization. Otherwise
         * it returns the target with each placeholder replaced by its normalized value.
         */
        String apply(String input) {
            Matcher match = pattern.matcher(input);
            if (!match.matches()) {
                return null;
            }
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Normalizes every capture before building output, so one bad value rejects the
                // rule without producing partial text.
                values[i] = normalize(names[i], match.group(i + 1));
                if (values[i] == null) {
                    return null;
                }
            }
            StringBuilder output = new StringBuilder();
            Matcher replacement = TOKEN.matcher(target);
            int cursor = 0;
            while (replacement.find()) {
                // Copies the literal target text between the previous placeholder and this one.
                output.append(target, cursor, replacement.start());
                String value = null;
                // Linear lookup by name. If a name appeared twice in the source, the first capture
                // would be used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(replacement.group(1))) {
                        value = values[i];
                        break;
                    }
                }
                // A target placeholder with no counterpart in the source is copied verbatim,
                // braces included.
                output.append(value != null ? value : replacement.group());
                cursor = replacement.end();
            }
            // Appends whatever target text follows the last placeholder.
            return output.append(target.substring(cursor)).toString();
        }
    }
}
