/*
 * Translates English dialogue lines into Japanese by matching them against fixed English templates
 * paired with Japanese templates. Each Rule turns its English template into an anchored regex,
 * with one capture group per {token} placeholder. translate runs every rule over the input, and a
 * matching rule normalizes each captured value through KingdomsDialogueNames and fills those
 * values into its Japanese template. When several rules match, the one with the most literal
 * (non-placeholder) text wins. Inputs that are null, contain '<', or match no rule come back
 * unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Japanese templates for English dialogue lines. Placeholders in a template are matched
 * against family names and rendered through {@link KingdomsDialogueNames}.
 */
public final class KingdomsGlobalLinesR261Rules {
    /**
     * Matches a {name} placeholder made of ASCII letters, digits or underscores; group 1 is the
     * bare name. It is used on the English sources to build patterns and measure specificity, and
     * on the Japanese targets to find substitution points.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Optional whole minutes with no leading zero followed by "m ", then seconds; "2m 05s" gives
     * groups "2" and "05", while "0m 5s" fails entirely because the minutes part cannot start with
     * 0 and "0m 5s" is not a plain seconds form either.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Built once at class initialization, with each Rule compiling its pattern eagerly. Array
     * order only matters for ties, because translate keeps the earlier of two rules with equal
     * specificity.
     */
    private static final Rule[] RULES = {
        new Rule("I notice every new thing {child} learns and try not to make a ceremony of it.", "{child}が新しいことを覚えるたびに気づくけど、大げさに祝わないようにしている。"),
        new Rule("If {parent} called from across the village, I would know the voice at once.", "村の向こうから{parent}に呼ばれても、その声ならすぐ分かる。"),
        new Rule("{sibling} and I can argue over nothing and share a meal five minutes later.", "{sibling}とは、どうでもいいことで言い合って、五分後には一緒に食事をしている。"),
        new Rule("Every ordinary kindness from {crush} feels more important than it should.", "{crush}のちょっとした親切が、本来よりずっと大事なことに思えてしまう。"),
        new Rule("Home is partly a place and partly the sound of {romantic_spouse} moving through it.", "家っていうのは、半分は場所で、半分は{romantic_spouse}が中を歩く音なんだ。"),
        new Rule("I keep snacks nearby because {child} is always hungry at the wrong time.", "{child}はいつも変な時間にお腹を空かせるから、おやつを手元に置いている。"),
        new Rule("Each meeting with {dating_partner} feels a little less nervous and more natural.", "{dating_partner}と会うたびに、緊張が少し減って自然になっていく。"),
        new Rule("I still ask {parent} for advice when I already know what they will say.", "答えは分かっていても、つい{parent}に相談してしまう。"),
        new Rule("The village remembers {late_partner} with me, which makes the burden lighter.", "村が一緒に{late_partner}を覚えていてくれるから、重荷が少し軽くなる。"),
        new Rule("I save good news for {parent} because their happiness makes it better.", "いい知らせは{parent}のために取っておく。あの喜ぶ顔で、もっといい知らせになるから。"),
        new Rule("{grandparent} can settle an argument by remembering how it ended last time.", "{grandparent}は、前回どう決着したかを思い出すだけで言い争いを収められる。"),
        new Rule("{parent} makes soup better than anyone, except the bits I do not like.", "{parent}のスープは誰のよりおいしい。私の嫌いな具のところ以外はね。"),
        new Rule("I rehearse simple greetings for {crush} and still say something odd.", "{crush}への簡単な挨拶を練習しても、やっぱり変なことを言ってしまう。"),
        new Rule("I know when {sibling} is lying because we learned the trick together.", "{sibling}が嘘をつけばすぐ分かる。その手口は一緒に覚えたから。"),
        new Rule("Some days I remember {deceased_family} with a smile before the grief arrives.", "悲しみが来る前に、笑顔で{deceased_family}を思い出せる日もある。"),
        new Rule("Some conversations with {relative} are better saved for private rooms.", "{relative}との話には、人目のない部屋でするほうがいいものもある。"),
        new Rule("I may not see {extended_relative} daily, but family news reaches them quickly.", "{extended_relative}とは毎日会うわけじゃないけど、家族の知らせはすぐ伝わる。"),
        new Rule("I want the village to feel safe enough for {child} to be curious.", "{child}が安心して好奇心を持てるくらい、村を安全にしておきたい。"),
        new Rule("What happens between {partner} and me is not village entertainment.", "{partner}と私のことは、村の見世物じゃない。"),
        new Rule("I try to listen when {child} tells a story with no clear ending.", "{child}がオチのない話をするときも、ちゃんと聞くようにしている。"),
        new Rule("Nobody can embarrass me with an old story as quickly as {sibling}.", "昔の話で私を恥ずかしがらせるのは、{sibling}が一番早い。"),
        new Rule("I walk more slowly beside {grandparent} and notice more because of it.", "{grandparent}の隣ではゆっくり歩く。そのおかげで、いろんなことに気づける。"),
        new Rule("I care about {relative}, but that does not make our history simple.", "{relative}のことは大事に思っているけど、だからって私たちの過去が単純になるわけじゃない。"),
        new Rule("{crush} can make crossing the square feel like a difficult task.", "{crush}がいると、広場を横切るだけでも大仕事になる。"),
        new Rule("Some preparations are stressful, but none make me doubt {fiance}.", "準備には気の重いこともあるけど、{fiance}を疑うようなことはひとつもない。"),
        new Rule("I tell {late_partner} news in my head when something important happens.", "何か大事なことがあると、心の中で{late_partner}に知らせている。"),
        new Rule("{cousin} visits with new games and leaves with some of my snacks.", "{cousin}は新しい遊びを持って遊びに来て、私のおやつを少し持って帰るんだ。"),
        new Rule("{sibling} still calls me by a name nobody else is allowed to use.", "{sibling}は今でも、ほかの誰にも許していない呼び名で私を呼ぶ。"),
        new Rule("I complain about {sibling} more freely than I let anyone else do.", "{sibling}の文句は気軽に言うけど、ほかの人に言わせるつもりはない。"),
        new Rule("{sibling} remembers the family from an angle only they can share.", "{sibling}は、あの子にしか見えない角度から家族のことを覚えている。"),
        new Rule("{dating_partner} has met enough of my family to understand the warnings.", "{dating_partner}は、うちの家族の注意事項が分かるくらいには家族に会っている。"),
        new Rule("{sibling} and I race to the well, but they sometimes start early.", "{sibling}と井戸まで競走するけど、ときどき先にずるして走り出すんだ。"),
        new Rule("A quiet afternoon with {grandparent} teaches me more than a lecture.", "{grandparent}と過ごす静かな午後のほうが、説教よりよほど多くを教えてくれる。"),
        new Rule("A walk with {partner} can rescue an otherwise miserable evening.", "{partner}と散歩すれば、ひどい夜もなんとか持ち直す。"),
        new Rule("I keep wondering whether {crush} has noticed me noticing them.", "私が{crush}を気にしていることに、気づかれているのかなってずっと考えている。"),
        new Rule("{dating_partner} and I are still discovering which habits fit together.", "{dating_partner}と私は、どの習慣が合うのかまだ探っているところだ。"),
        new Rule("When someone else is mean to {sibling}, I forget that I was mad.", "誰かが{sibling}に意地悪すると、自分が怒ってたことなんて忘れちゃう。"),
        new Rule("{parent} can tell I am worried before I find the words for it.", "言葉にする前から、{parent}には私が心配しているのが分かる。"),
        new Rule("I owe {parent} more patience than I showed when I was younger.", "若い頃よりもっと、{parent}には辛抱強く接するべきだった。"),
        new Rule("I mend things properly because {descendant} may use them after me.", "{descendant}が私のあとで使うかもしれないから、物はきちんと直しておく。"),
        new Rule("Every safe path we build gives {descendant} a little more freedom.", "安全な道をひとつ作るたびに、{descendant}が少しずつ自由になる。"),
        new Rule("I miss asking {deceased_family} questions that seemed unimportant then.", "あの頃は大事じゃないと思っていたことを、{deceased_family}に聞けないのが寂しい。"),
        new Rule("I help {parent} with chores if carrying one tiny thing counts.", "小さい物をひとつ運ぶのでもいいなら、{parent}の家事を手伝ってるよ。"),
        new Rule("{sibling} knows my hiding place, so now it is our hiding place.", "{sibling}に隠れ場所を知られちゃったから、今は二人の隠れ場所なんだ。"),
        new Rule("I have started repeating advice I once ignored from {grandparent}.", "昔は聞き流していた{grandparent}の助言を、今では私が繰り返している。"),
        new Rule("I look for {partner} when I have news I cannot keep to myself.", "自分の中に留めておけない知らせがあると、{partner}を探してしまう。"),
        new Rule("I am happier with {partner} than I know how to say gracefully.", "{partner}といると幸せだ。それをうまく言い表す方法は分からないけど。"),
        new Rule("{fiance} makes the future feel practical rather than distant.", "{fiance}といると、未来が遠いものじゃなく、手の届く現実になる。"),
        new Rule("{romantic_spouse} knows which chores I avoid and leaves me one anyway.", "{romantic_spouse}は、私が避けている家事を知っていて、それでもひとつ残しておく。"),
        new Rule("{romantic_spouse} has seen me at my least impressive and stayed close.", "{romantic_spouse}は、私の一番情けないところを見ても、そばにいてくれた。"),
        new Rule("{parent} checks my pockets because I collect too many things.", "私がいろんな物を集めすぎるから、{parent}が私のポケットを調べるんだ。"),
        new Rule("{parent} says I grow while I sleep, so I check every morning.", "寝てる間に大きくなるって{parent}が言うから、毎朝確かめてるんだ。"),
        new Rule("I bring {grandparent} small chores so they can still feel useful.", "まだ役に立っていると感じてもらえるように、{grandparent}にはちょっとした用事を頼んでいる。"),
        new Rule("I want {descendant} to know our mistakes without repeating them.", "{descendant}には、私たちの失敗を知っていてほしい。繰り返さずにね。"),
        new Rule("Family with {extended_relative} is quieter than most, but no less real.", "{extended_relative}との家族付き合いは静かなほうだけど、だからって嘘じゃない。"),
        new Rule("{partner} knows when to offer advice and when to sit quietly.", "{partner}は、助言するときと黙って隣にいるときをわきまえている。"),
        new Rule("When I am ill, {parent} checks on me without making a fuss.", "具合が悪いと、{parent}は大げさにせず様子を見に来てくれる。"),
        new Rule("We disagree, but I never doubt that {parent} wants me safe.", "意見は合わなくても、{parent}が私の無事を願っていることは疑わない。"),
        new Rule("{child} has started copying phrases I did not know I used.", "{child}が、自分でも使っていると気づかなかった口癖をまねし始めた。"),
        new Rule("{extended_relative} always brings a story from beyond our usual paths.", "{extended_relative}はいつも、私たちのいつもの道の外から話を持ってきてくれる。"),
        new Rule("I trust {partner} with fears I would rather make into jokes.", "冗談にしてしまいたい不安も、{partner}になら打ち明けられる。"),
        new Rule("{fiance} and I keep finding new details that need deciding.", "{fiance}と私は、決めなきゃいけない細かいことを次々に見つけている。"),
        new Rule("I can wish {ex_partner} well without wanting our old life back.", "昔の暮らしに戻りたいとは思わずに、{ex_partner}の幸せを願える。"),
        new Rule("I still save a thought for {late_partner} at the end of each day.", "毎日の終わりに、今でも{late_partner}のことを少しだけ思う。"),
        new Rule("When I wake from a bad dream, {parent} knows before I call.", "怖い夢で目が覚めると、呼ぶ前に{parent}が気づいてくれる。"),
        new Rule("I can make {sibling} laugh when they are trying to be angry.", "{sibling}が怒ろうとしてるときでも、私なら笑わせられるよ。"),
        new Rule("{grandparent} says I will understand one day. I hope it is soon.", "{grandparent}は「いつか分かるよ」って言う。早くその日が来るといいな。"),
        new Rule("When the bell rings, finding {child} is my first thought.", "鐘が鳴ったら、まず考えるのは{child}を見つけることだ。"),
        new Rule("I know where {parent} stands when the square gets crowded.", "広場が混んでても、{parent}がどこにいるか分かるよ。"),
        new Rule("I like sitting beside {grandparent} when everyone else is loud.", "みんながうるさいときは、{grandparent}の隣に座るのが好き。"),
        new Rule("{parent} remembers stories about me that I cannot recall.", "{parent}は、私が思い出せない私の話まで覚えている。"),
        new Rule("{descendant} makes tomorrow feel close enough to prepare for.", "{descendant}のおかげで、明日が備えられるくらい近くに感じる。"),
        new Rule("{extended_relative} knows one branch of the family better than I do.", "{extended_relative}は、家族のある枝のことを私よりよく知っている。"),
        new Rule("I still look toward {deceased_family_possessive} old seat without meaning to.", "今でも、つい{deceased_family_possessive}古い席のほうを見てしまう。"),
        new Rule("When I repeat {deceased_family_possessive} advice, the loss feels less final.", "{deceased_family_possessive}助言を口にすると、失ったことが少しだけ決定的じゃなくなる気がする。"),
        new Rule("I like hearing how {dating_partner} tells a story I already know.", "もう知っている話でも、{dating_partner}がどう話すのか聞くのが好きだ。"),
        new Rule("{cousin} knows children from another part of the village.", "{cousin}は、村の別のところの子たちを知ってるんだ。"),
        new Rule("{child} asks questions I am not always ready to answer.", "{child}は、私がいつも答えられるとは限らないことを聞いてくる。"),
        new Rule("Thinking of {descendant} turns ordinary work into a promise.", "{descendant}のことを思うと、ありふれた仕事がひとつの約束になる。"),
        new Rule("Distance makes visits with {extended_relative} feel worth planning.", "離れているからこそ、{extended_relative}を訪ねるのは計画する価値がある。"),
        new Rule("I know {child} will outgrow my hand before I am ready.", "私の心の準備ができる前に、{child}は私の手から巣立っていくんだろう。"),
        new Rule("Life would be quieter without {sibling}, but not better.", "{sibling}がいなければ静かにはなるだろうけど、良くはならない。"),
        new Rule("I try to leave fewer old grudges for {descendant} to carry.", "{descendant}に背負わせる古い恨みは、なるべく少なくしておきたい。"),
        new Rule("I watch what {partner} does, not only what they promise.", "{partner}が約束したことだけじゃなく、実際にすることを見ている。"),
        new Rule("I can tell when {parent} is worried even if they smile.", "笑ってても、{parent}が心配してるときは分かるよ。"),
        new Rule("{grandparent} can name families who left before I was born.", "{grandparent}は、私が生まれる前に村を出ていった家族の名前まで言える。"),
        new Rule("{partner} knows I need time when something feels wrong.", "何かおかしいと感じたら私には時間が必要だって、{partner}は分かっている。"),
        new Rule("Teaching {descendant} patience reminds me to practice it.", "{descendant}に辛抱を教えていると、自分も辛抱しなきゃと思い出す。"),
        new Rule("{grandparent} tells stories that take longer than bedtime.", "{grandparent}のお話は、寝る時間より長いんだ。"),
        new Rule("{grandparent} slips me treats and says not to make a fuss.", "{grandparent}はこっそりおやつをくれて、大騒ぎしちゃだめって言うんだ。"),
        new Rule("{grandparent} knows which old warnings are worth keeping.", "{grandparent}は、昔の注意のうちどれが今でも大事か知っている。"),
        new Rule("{cousin} knows a shortcut that always has extra mud.", "{cousin}は、いつも泥だらけになる近道を知ってるんだ。"),
        new Rule("Ask {relative} directly if you want their side of it.", "あの人の言い分が知りたいなら、{relative}に直接聞いて。"),
        new Rule("{parent} knows which story makes me sleepy fastest.", "どのお話を聞けば私が一番早く眠くなるか、{parent}は知ってるんだ。"),
        new Rule("I save my biggest questions until {parent} is busy.", "一番大きな質問は、{parent}が忙しいときまで取っておくんだ。"),
        new Rule("I learned how to make a home by watching {parent}.", "家庭の作り方は、{parent}を見て覚えた。"),
        new Rule("The trees we plant now may shade {descendant} one day.", "今植えている木が、いつか{descendant}に木陰を作るかもしれない。"),
        new Rule("I learned things from {ex_partner} that still help me.", "{ex_partner}から学んだことが、今でも役に立っている。"),
        new Rule("The children gather when {grandparent} begins a story.", "{grandparent}が話を始めると、子どもたちが集まってくる。"),
        new Rule("I feel less guarded when {partner} is in the room.", "{partner}が部屋にいると、肩の力が抜ける。"),
        new Rule("{cousin} says being related means I have to help.", "親戚なんだから手伝わなきゃだめだって、{cousin}が言うんだ。"),
        new Rule("The house feels too quiet when {sibling} is away.", "{sibling}がいないと、家が静かすぎるんだ。"),
        new Rule("{sibling} teaches me games with too many rules.", "{sibling}は、決まりの多すぎる遊びを教えてくれるんだ。"),
        new Rule("If the bell rings, I go straight to {parent}.", "鐘が鳴ったら、まっすぐ{parent}のところへ行くよ。"),
        new Rule("{grandparent} lets me ask the same question twice.", "{grandparent}は、同じ質問を二回してもいいって言ってくれる。"),
        new Rule("{relative} knows why I keep some distance.", "私が少し距離を置いている理由は、{relative}が知っている。")
    };

    /**
     * Everything is static, so the private constructor prevents instances.
     */
    private KingdomsGlobalLinesR261Rules() {}

    /**
     * Returns the Japanese text of the best-matching rule, or the input itself when nothing
     * applies. Every rule is tried and none short-circuits, so the cost grows with the size of
     * RULES.
     */
    static String translate(String source) {
        // Text containing '<' is passed through untouched before any matching is attempted; null
        // is also returned as-is.
        if (source == null || source.indexOf('<') >= 0) {
            return source;
        }
        Rule best = null;
        String selected = null;
        for (Rule rule : RULES) {
            String translated = rule.apply(source);
            // The comparison is a strict greater-than, so a later rule must have strictly more
            // literal characters to replace an earlier match. A rule whose apply returns null,
            // either because of no match or a rejected value, is never selected.
            if (translated != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                selected = translated;
            }
        }
        // selected is only set together with best, so a null here means no rule produced a
        // translation.
        return selected == null ? source : selected;
    }

    /**
     * Returns the regex fragment for one placeholder name. Each fragment contains exactly one
     * capturing group, and Rule.apply relies on that to map names[i] to group i+1. The fixed
     * phrases are alternatives inside a non-capturing group. Because Rule matches the whole line,
     * the regex engine backtracks through these alternatives until the surrounding literal text
     * also fits.
     */
    private static String regex(String token) {
        return switch (token) {
            // Family placeholders accept either one of the listed lowercase English phrases or a
            // run of capitalized words separated by single spaces, such as "Anna Beth". An
            // apostrophe or hyphen may follow the first letter of each word.
            case "child", "cousin", "crush", "dating_partner", "deceased_family", "descendant", "ex_partner", "fiance", "grandparent", "late_partner", "parent", "partner", "relative", "romantic_spouse", "sibling" -> "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // Same choices as the family fragment, but the possessive suffix ('s or a bare ') is
            // inside the capture. For "Anna's old seat", group 1 is "Anna's", and that whole
            // string goes to KingdomsDialogueNames.possessive.
            case "deceased_family_possessive" -> "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*)(?:'s|'))";
            case "extended_relative" -> "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // Any other name captures a lazy non-empty run of characters. The anchors around the
            // full pattern still force the match to cover the whole line.
            default -> "(.+?)";
        };
    }

    /**
     * Converts one captured value into its Japanese form. A null result makes Rule.apply reject
     * the whole match, so the next rule gets a chance. Empty values and names not listed in the
     * switch both yield null.
     */
    private static String normalize(String token, String value) {
        if (value == null || value.isEmpty()) return null;
        return switch (token) {
            // The result is whatever KingdomsDialogueNames.family returns for the captured phrase
            // or name.
            case "child", "cousin", "crush", "dating_partner", "deceased_family", "descendant", "ex_partner", "fiance", "grandparent", "late_partner", "parent", "partner", "relative", "romantic_spouse", "sibling" -> familyname(value);
            case "deceased_family_possessive" -> familyposs(value);
            case "extended_relative" -> familyname(value);
            default -> null;
        };
    }

    /**
     * Accepts only canonical non-negative decimal integers and returns the original string. "7"
     * passes. "07" parses to 7, but "7" differs from "07", so it yields null, as do "+5" and "-3".
     * Values beyond int range throw NumberFormatException and also yield null.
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
     * Same checks as int0, but zero is rejected as well, so "0" yields null while "12" passes.
     */
    private static String int1(String value) {
        String parsed = int0(value);
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    /**
     * Rejects any value containing a carriage return or line feed; other text is returned as-is.
     */
    private static String name(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        return value;
    }

    /**
     * Renders a DURATION string in Japanese units: "1m 30s" becomes "1分30秒" and "45s" becomes
     * "45秒". Seconds are not range-checked, so "90s" becomes "90秒".
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) return null;
        return matcher.group(1) == null
                ? matcher.group(2) + "秒"
                : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * The four listed spellings of emerald map to the Japanese word, any other single-line value
     * passes through, and values with line breaks yield null.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        return switch (value) {
            case "emeralds", "emerald", "Emeralds", "Emerald" -> "エメラルド";
            default -> value;
        };
    }

    /**
     * Maps a few fixed English village-status labels to Japanese. Matching is exact and
     * case-sensitive, so other values, including differently cased labels, are returned unchanged.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        return switch (value) {
            case "Unknown" -> "不明";
            case "Orphaned village identity" -> "記録が失われた村";
            case "Wanderer" -> "放浪中";
            case "Outside a tracked village" -> "記録された村の外";
            default -> value;
        };
    }

    /**
     * Exact, case-sensitive lookup of skill names: "Farming" becomes "農業", but "farming" falls
     * through unchanged.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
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

    /**
     * Uses the same emerald mapping and line-break rejection as currency.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        return switch (value) {
            case "emeralds", "emerald", "Emeralds", "Emerald" -> "エメラルド";
            default -> value;
        };
    }

    /**
     * Delegates to KingdomsDialogueNames.family; a null result there rejects the rule match.
     */
    private static String familyname(String value) {
        return KingdomsDialogueNames.family(value);
    }

    /**
     * Delegates to KingdomsDialogueNames.possessive with the value including its 's or ' suffix.
     */
    private static String familyposs(String value) {
        return KingdomsDialogueNames.possessive(value);
    }

    /**
     * One English template compiled for matching, paired with its Japanese output template.
     */
    private static final class Rule {
        /**
         * Full-line pattern: literal template text quoted, and each placeholder replaced by its
         * regex fragment.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in order of appearance; names[i] corresponds to capture group i+1.
         */
        private final String[] names;
        private final String target;
        private final int specificity;

        /**
         * Walks the source's placeholders left to right, alternately appending quoted literal text
         * and the fragment for each placeholder. The loop leaves cursor just past the last
         * placeholder, so the remaining tail is appended afterwards.
         */
        Rule(String source, String target) {
            Matcher tokens = TOKEN.matcher(source);
            StringBuilder pattern = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (tokens.find()) {
                // Quoting keeps '.', '?' and similar characters in the English text from acting as
                // regex operators.
                pattern.append(Pattern.quote(source.substring(cursor, tokens.start())));
                names.add(tokens.group(1));
                // Each occurrence adds one capture group, even if a name repeats, which keeps
                // group numbering aligned with names.
                pattern.append(KingdomsGlobalLinesR261Rules.regex(tokens.group(1)));
                cursor = tokens.end();
            }
            pattern.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(pattern.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // A fresh matcher is needed because the one above has already been consumed.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese template, or null when the source does not match the whole
         * pattern or any captured value fails to normalize.
         */
        String apply(String source) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.matches()) {
                return null;
            }
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Normalization stops at the first rejected value, and the remaining groups are
                // never examined.
                values[i] = normalize(names[i], matcher.group(i + 1));
                if (values[i] == null) return null;
            }

            StringBuilder out = new StringBuilder();
            // Scans the Japanese target for placeholders and copies the text between them
            // verbatim.
            Matcher targetTokens = TOKEN.matcher(target);
            int cursor = 0;
            while (targetTokens.find()) {
                out.append(target, cursor, targetTokens.start());
                String value = null;
                // Takes the value of the first source placeholder with the same name. If a name
                // appeared twice in the source, only its first capture is used here.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(targetTokens.group(1))) {
                        value = values[i];
                        break;
                    }
                }
                // A target placeholder with no matching source name is written back as its literal
                // {name} text.
                out.append(value == null ? targetTokens.group() : value);
                cursor = targetTokens.end();
            }
            // Appends the text after the last target placeholder; a target with no placeholders is
            // returned whole.
            return out.append(target.substring(cursor)).toString();
        }
    }
}
