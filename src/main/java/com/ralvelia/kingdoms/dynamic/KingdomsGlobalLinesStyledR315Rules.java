/*
 * Translates a finished English dialogue line into its Japanese form by testing it against a fixed
 * table of templates. Each template is compiled once into an anchored regex in which every
 * placeholder becomes a capture group; the captured names, possessives, stacks and containers are
 * converted by normalize and written into the paired target text. translate runs the line through
 * every rule and keeps the output of the matching rule with the most literal text, returning the
 * input unchanged when nothing matches. All state is static and built when the class is loaded, so
 * no setup call is needed before translate.
 */
package com.ralvelia.kingdoms.dynamic;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Table of styled dialogue lines, each paired with its Japanese counterpart.
 *
 * Template rules that turn English lines into their translated form. When several rules match,
 * the one with the longest literal text (template without its tokens) wins.
 */
public final class KingdomsGlobalLinesStyledR315Rules {
    // Matches a placeholder such as {parent}
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    // Matches a duration such as "2m 5s" or "5s"
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Ordered table of template pairs, built and compiled once during class loading. Order matters
     * only on ties: translate replaces its pick only when a later rule is strictly more specific,
     * so among equally specific matches the one listed first wins. Each template must use only
     * tokens that regex and normalize both handle, because a token they do not recognise makes
     * normalize return null and the rule can then never produce output. Markup such as aqua, shake
     * and i tags is part of the literal text on both sides, so input must carry identical tags to
     * match.
     */
    private static final Rule[] RULES = new Rule[]{
            new Rule(
                    "<aqua>{parent}</aqua> still checks in on me when the village gets <shake><i>loud</i></shake>. They have a way of making me feel at home anywhere.",
                    "<aqua>{parent}</aqua>は、村が<shake><i>騒がしく</i></shake>なると今でも様子を見に来てくれる。どこにいても、居場所があるように感じさせてくれる人なんだ。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> taught the family which paths are safe after dark. Some advice lasts longer than the person who first said it.",
                    "暗くなってからどの道が安全か、家族に教えてくれたのは<aqua>{grandparent}</aqua>だ。最初に言った人より長く生き続ける助言もある。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> knows when the village gets too <shake><i>loud</i></shake> for me. That kind of care stays with a person.",
                    "<aqua>{parent}</aqua>は、村が私には<shake><i>騒がし</i></shake>すぎるとき、ちゃんと気づいてくれる。ああいう気遣いは、ずっと心に残るものだ。"
            ),
            new Rule(
                    "I keep finding reasons to pass near <aqua>{crush}</aqua>. Maybe it is foolish. Maybe foolish things keep people kind.",
                    "<aqua>{crush}</aqua>の近くを通る理由を、つい探してしまう。ばかみたいかもしれない。でも、ばかみたいなことが人を優しくしているのかもしれない。"
            ),
            new Rule(
                    "<aqua>{romantic_spouse}</aqua> knows which silences mean I am tired and which mean I need help. That is a rare comfort.",
                    "<aqua>{romantic_spouse}</aqua>は、私の沈黙が疲れのせいか、助けが必要なせいか、ちゃんと見分けてくれる。それは滅多にない安らぎだ。"
            ),
            new Rule(
                    "I heard what you did for <aqua>{cured_villager}</aqua>. I am still wary, but I will not pretend that meant nothing.",
                    "<aqua>{cured_villager}</aqua>のためにあなたがしたことは聞きました。まだ警戒はしていますが、あれが何でもなかったふりはしません。"
            ),
            new Rule(
                    "I keep an eye on <aqua>{child}</aqua>. Around here, every child learns quickly which footsteps mean help.",
                    "<aqua>{child}</aqua>からは目を離さないようにしている。このあたりの子どもは、どの足音が助けの合図か、すぐに覚えるものだ。"
            ),
            new Rule(
                    "<aqua>{ex_partner}</aqua> and I had our season. Some roads part before they turn cruel, and that can be mercy.",
                    "<aqua>{ex_partner}</aqua>と私には、私たちの季節があった。冷たくなる前に分かれる道もある。それは慈悲かもしれない。"
            ),
            new Rule(
                    "<aqua>{partner}</aqua> makes the village feel less like a place I survive and more like a place I choose.",
                    "<aqua>{partner}</aqua>がいると、村がただ生き延びる場所じゃなく、自分で選んだ場所に思えてくる。"
            ),
            new Rule(
                    "<aqua>{extended_relative}</aqua> is not in my house every night, but family branches still share the same weather.",
                    "<aqua>{extended_relative}</aqua>は毎晩うちにいるわけじゃないけど、家族の枝はみんな同じ空模様の下にある。"
            ),
            new Rule(
                    "I do not have to explain every shadow to <aqua>{romantic_spouse}</aqua>. They know where some of them came from.",
                    "<aqua>{romantic_spouse}</aqua>には、心の影をいちいち説明しなくていい。そのいくつかがどこから来たのか、知っているからね。"
            ),
            new Rule(
                    "Children learn the village by watching us. I try to give <aqua>{child}</aqua> something good to copy.",
                    "子どもは私たちを見て村を覚えていく。<aqua>{child}</aqua>には、まねする価値のあるものを見せてやりたい。"
            ),
            new Rule(
                    "When I think about <aqua>{descendant}</aqua>, I try to leave the village a little kinder than I found it.",
                    "<aqua>{descendant}</aqua>のことを思うと、村を受け継いだときより少しでも優しい場所にして残したくなる。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> keeps family history like others keep tools, worn, useful, and close at hand.",
                    "<aqua>{grandparent}</aqua>は家族の歴史を、使い込んだ道具みたいに手元に置いている。すり減っていて、役に立って、すぐ手の届くところにね。"
            ),
            new Rule(
                    "We still say <aqua>{deceased_family_possessive}</aqua> name when the village gathers. Remembering is a kind of shelter.",
                    "村のみんなが集まると、今でも<aqua>{deceased_family_possessive}</aqua>名前を口にする。思い出すことは、一種の避難所なんだ。"
            ),
            new Rule(
                    "You saved <aqua>{cured_villager}</aqua>. I know. I just do not know what to do with both that and the rest.",
                    "あなたは<aqua>{cured_villager}</aqua>を救ってくれました。わかっています。ただ、そのこととほかのことを、どう受け止めればいいのかわからないんです。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> and I do not always agree, but I would still stand between them and trouble.",
                    "<aqua>{sibling}</aqua>とはいつも意見が合うわけじゃないけど、厄介ごとが来たら間に立つつもりだ。"
            ),
            new Rule(
                    "I have said perfectly normal things to <aqua>{crush}</aqua> and then thought about them all day.",
                    "<aqua>{crush}</aqua>にごく普通のことを言っただけなのに、一日中そのことを考えてしまった。"
            ),
            new Rule(
                    "<aqua>{dating_partner}</aqua> and I are seeing where the road goes. Slowly is fine when the road matters.",
                    "<aqua>{dating_partner}</aqua>と私は、この道がどこへ続くか確かめているところだ。大事な道なら、ゆっくりでかまわない。"
            ),
            new Rule(
                    "<aqua>{fiance}</aqua> and I are planning more than a ceremony. We are planning a life that holds.",
                    "<aqua>{fiance}</aqua>と私が計画しているのは、式だけじゃない。崩れない暮らしを計画しているんだ。"
            ),
            new Rule(
                    "<aqua>{cousin}</aqua> says we are related enough to share chores. I think that sounds suspicious.",
                    "<aqua>{cousin}</aqua>がね、わたしたちはお手伝いを分けっこするくらいには親戚なんだって。なんだかあやしいと思うな。"
            ),
            new Rule(
                    "<aqua>{extended_relative}</aqua> may live under another roof, but kinship still knocks when trouble comes.",
                    "<aqua>{extended_relative}</aqua>は別の屋根の下で暮らしているかもしれないけど、厄介ごとが来れば血縁はやっぱり扉を叩くものだ。"
            ),
            new Rule(
                    "The village carries <aqua>{deceased_family_possessive}</aqua> name softer than it used to, but it still carries it.",
                    "<aqua>{deceased_family_possessive}</aqua>名前を村が口にするのは前より静かになったけど、それでもちゃんと受け継がれている。"
            ),
            new Rule(
                    "There is a gentle kind of courage in letting someone close. <aqua>{dating_partner}</aqua> reminds me.",
                    "誰かを近くに迎え入れるのには、穏やかな勇気がいる。<aqua>{dating_partner}</aqua>がそれを思い出させてくれる。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> was helped by you, and I am trying to hold that beside everything else.",
                    "<aqua>{cured_villager}</aqua>はあなたに助けられました。そのことを、ほかのいろいろなことと並べて受け止めようとしているところです。"
            ),
            new Rule(
                    "<aqua>{fiance}</aqua> and I are trying to plan a future sturdy enough to survive this place.",
                    "<aqua>{fiance}</aqua>と私は、この場所でも生き抜けるくらい頑丈な未来を計画しようとしている。"
            ),
            new Rule(
                    "I try to be steady for <aqua>{child}</aqua>, even on days when I am not steady for myself.",
                    "自分のことでは落ち着けない日でも、<aqua>{child}</aqua>の前ではしっかりしていようと思っている。"
            ),
            new Rule(
                    "Some people make a room warmer just by entering it. <aqua>{partner}</aqua> does that for me.",
                    "入ってくるだけで部屋を温かくする人がいる。<aqua>{partner}</aqua>は私にとってそういう人だ。"
            ),
            new Rule(
                    "<aqua>{late_partner}</aqua> is gone, but some mornings I still make room for them in my thoughts.",
                    "<aqua>{late_partner}</aqua>はもういないけど、朝によっては今でも心の中に居場所を空けている。"
            ),
            new Rule(
                    "I know every way <aqua>{sibling}</aqua> can annoy me, and every reason I would defend them.",
                    "<aqua>{sibling}</aqua>に腹が立つ理由も、かばう理由も、全部わかっている。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> knows too many old stories about me. That is the danger of siblings.",
                    "<aqua>{sibling}</aqua>は私の昔の話を知りすぎている。それがきょうだいの怖いところだ。"
            ),
            new Rule(
                    "I keep meaning to speak plainly to <aqua>{crush}</aqua>. Plain words become tangled ones.",
                    "<aqua>{crush}</aqua>にははっきり話そうと、ずっと思っている。なのに、はっきりした言葉がこんがらがってしまう。"
            ),
            new Rule(
                    "<aqua>{child}</aqua> is one reason I watch the paths more <i>closely</i> than I used to.",
                    "<aqua>{child}</aqua>がいるから、前よりも<i>注意深く</i>道に目を配るようになった。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> remembers roads I only know as stories. I listen when they warn me.",
                    "私が話でしか知らない道を、<aqua>{grandparent}</aqua>は覚えている。だから、警告されたらちゃんと聞くようにしている。"
            ),
            new Rule(
                    "Family stretches farther than a doorstep. <aqua>{extended_relative}</aqua> proves that often enough.",
                    "家族は戸口の先まで続いている。<aqua>{extended_relative}</aqua>を見ているとよくそう思う。"
            ),
            new Rule(
                    "I know you saved <aqua>{cured_villager}</aqua>. I am still deciding what that tells me about you.",
                    "あなたが<aqua>{cured_villager}</aqua>を救ったことは知っています。それがあなたについて何を物語るのかは、まだ考えているところです。"
            ),
            new Rule(
                    "I am grateful for <aqua>{cured_villager_possessive}</aqua> recovery. I still need you to keep your distance.",
                    "<aqua>{cured_villager_possessive}</aqua>回復には感謝しています。それでも、距離は取っていてほしいのです。"
            ),
            new Rule(
                    "I want <aqua>{child}</aqua> to know the village as more than warnings and locked doors.",
                    "<aqua>{child}</aqua>には、警告や閉ざされた扉だけじゃない村を知ってほしい。"
            ),
            new Rule(
                    "I thought planning would frighten me more. <aqua>{fiance}</aqua> makes it feel possible.",
                    "計画を立てるのはもっと怖いと思っていた。<aqua>{fiance}</aqua>のおかげで、できそうに思える。"
            ),
            new Rule(
                    "<aqua>{ex_partner}</aqua> and I learned what we could, then stopped before kindness ran out.",
                    "<aqua>{ex_partner}</aqua>と私は学べることを学んで、優しさが尽きる前に終わりにした。"
            ),
            new Rule(
                    "<aqua>{ex_partner}</aqua> and I are not what we were, but that does not make it meaningless.",
                    "<aqua>{ex_partner}</aqua>と私はもう昔の私たちじゃないけど、だからって無意味だったわけじゃない。"
            ),
            new Rule(
                    "Some people are important without being permanent. <aqua>{ex_partner}</aqua> taught me that.",
                    "ずっと一緒じゃなくても大切な人はいる。<aqua>{ex_partner}</aqua>がそれを教えてくれた。"
            ),
            new Rule(
                    "I worry about <aqua>{child}</aqua>, of course. Love has a habit of looking like worry.",
                    "もちろん、<aqua>{child}</aqua>のことは心配だ。愛情っていうのは、心配の形をとりがちなものだ。"
            ),
            new Rule(
                    "If I do my part well, <aqua>{descendant}</aqua> may never know which troubles we kept away.",
                    "私がちゃんと役目を果たせば、<aqua>{descendant}</aqua>はどんな厄介ごとを遠ざけたのか知らずにすむかもしれない。"
            ),
            new Rule(
                    "<aqua>{dating_partner}</aqua> and I are taking it carefully. Careful things can still be brave.",
                    "<aqua>{dating_partner}</aqua>と私は、慎重に進めている。慎重なことだって、勇敢でありうる。"
            ),
            new Rule(
                    "There is a lot to prepare, but with <aqua>{fiance}</aqua>, even the worry feels shared.",
                    "準備することは山ほどあるけど、<aqua>{fiance}</aqua>と一緒なら、心配さえ分かち合える気がする。"
            ),
            new Rule(
                    "<aqua>{fiance}</aqua> and I are choosing each other in front of the whole village soon.",
                    "<aqua>{fiance}</aqua>と私は、もうすぐ村のみんなの前でお互いを選ぶんだ。"
            ),
            new Rule(
                    "I follow <aqua>{cousin}</aqua> sometimes, but only because I want to know what happens.",
                    "ときどき<aqua>{cousin}</aqua>についていくの。何が起きるか知りたいだけだけどね。"
            ),
            new Rule(
                    "<aqua>{cured_villager_possessive}</aqua> recovery has given the whole village reason to speak well of you.",
                    "<aqua>{cured_villager_possessive}</aqua>回復で、村じゅうがあなたを良く言う理由ができました。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> is walking these paths again because of you. The village noticed.",
                    "<aqua>{cured_villager}</aqua>がまたこの道を歩いているのは、あなたのおかげです。村も気づいていますよ。"
            ),
            new Rule(
                    "The grown-ups said you are the wizard that saved <aqua>{cured_villager}</aqua>. Are you really?",
                    "大人たちがね、あなたは<aqua>{cured_villager}</aqua>を救った魔法使いなんだって。ほんとに？"
            ),
            new Rule(
                    "<aqua>{extended_relative}</aqua> has a place in the family, even if it is not always at my table.",
                    "いつも私の食卓にいるわけじゃなくても、<aqua>{extended_relative}</aqua>には家族の中に居場所がある。"
            ),
            new Rule(
                    "A promise feels heavier when it is real. I am glad mine is with <aqua>{fiance}</aqua>.",
                    "約束は、本物になると重みが増す。私の約束の相手が<aqua>{fiance}</aqua>でよかった。"
            ),
            new Rule(
                    "<aqua>{cousin}</aqua> always says they know a shortcut. Sometimes it is only more mud.",
                    "<aqua>{cousin}</aqua>はいつも、近道を知ってるって言うの。ときどき、泥が増えるだけなんだけどね。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> and I have our sharp edges, but they fit together well enough.",
                    "<aqua>{sibling}</aqua>も私も角の立つところはあるけど、それなりにうまく噛み合っている。"
            ),
            new Rule(
                    "I used to think <aqua>{grandparent}</aqua> worried too much. Now I understand more of it.",
                    "昔は<aqua>{grandparent}</aqua>は心配しすぎだと思っていた。今なら、その気持ちが前よりわかる。"
            ),
            new Rule(
                    "The choices we make today will become the ground beneath <aqua>{descendant_possessive}</aqua> feet.",
                    "今日の私たちの選択が、いつか<aqua>{descendant_possessive}</aqua>足元の地面になる。"
            ),
            new Rule(
                    "Kinship can be quiet and still matter. That is how it is with <aqua>{extended_relative}</aqua>.",
                    "静かな血縁でも、大切なことに変わりはない。<aqua>{extended_relative}</aqua>とはそういう間柄だ。"
            ),
            new Rule(
                    "You stayed for <aqua>{cured_villager}</aqua> when leaving would have been easier. I noticed.",
                    "立ち去るほうが楽だったのに、あなたは<aqua>{cured_villager}</aqua>のために残ってくれました。ちゃんと見ていましたよ。"
            ),
            new Rule(
                    "Helping <aqua>{cured_villager}</aqua> speaks well of you. It does not erase everything else.",
                    "<aqua>{cured_villager}</aqua>を助けたことは、あなたの良い面を示しています。だからといって、ほかのことがすべて消えるわけではありません。"
            ),
            new Rule(
                    "I learned a lot from <aqua>{parent}</aqua>, though I complained through half of it.",
                    "<aqua>{parent}</aqua>からはたくさんのことを学んだ。半分は文句を言いながらだったけどね。"
            ),
            new Rule(
                    "If I leave anything behind, I hope it makes life gentler for <aqua>{child}</aqua>.",
                    "何かを残せるなら、それが<aqua>{child}</aqua>の暮らしを少しでも優しくするものであってほしい。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> can make me angry faster than most and forgive me faster too.",
                    "<aqua>{sibling}</aqua>は誰よりも早く私を怒らせるし、誰よりも早く許してもくれる。"
            ),
            new Rule(
                    "Family does not stop at the nearest door. <aqua>{extended_relative}</aqua> reminds me of that.",
                    "家族はいちばん近い扉で終わりじゃない。<aqua>{extended_relative}</aqua>がそれを思い出させてくれる。"
            ),
            new Rule(
                    "There are memories with <aqua>{ex_partner}</aqua> I can hold without wanting them back.",
                    "<aqua>{ex_partner}</aqua>との思い出には、取り戻したいと思わずに抱えていられるものがある。"
            ),
            new Rule(
                    "There are moments when I almost turn to tell <aqua>{late_partner}</aqua> something small.",
                    "ちょっとしたことを<aqua>{late_partner}</aqua>に話そうとして、振り向きかける瞬間がある。"
            ),
            new Rule(
                    "Some nights I speak to <aqua>{late_partner}</aqua> in my thoughts and let that be enough.",
                    "夜によっては、心の中で<aqua>{late_partner}</aqua>に話しかけて、それで良しとしている。"
            ),
            new Rule(
                    "<aqua>{cousin}</aqua> says chores are easier with two people. I think they mean me.",
                    "<aqua>{cousin}</aqua>がね、お手伝いはふたりでやると楽なんだって。それって、わたしのことだと思う。"
            ),
            new Rule(
                    "<aqua>{cousin}</aqua> says family means sharing. I think snacks should be separate.",
                    "<aqua>{cousin}</aqua>がね、家族は分けっこするものなんだって。おやつは別々がいいと思うな。"
            ),
            new Rule(
                    "You helped return <aqua>{cured_villager}</aqua> to the village, and that is no small thing.",
                    "あなたは<aqua>{cured_villager}</aqua>を村に帰す手助けをしてくれました。それは決して小さなことではありません。"
            ),
            new Rule(
                    "I have my doubts about you, but helping <aqua>{cured_villager}</aqua> counts for something.",
                    "あなたには疑いを持っていますが、<aqua>{cured_villager}</aqua>を助けたことはそれなりに評価します。"
            ),
            new Rule(
                    "Some people make safety feel like a place. <aqua>{parent}</aqua> does that for me.",
                    "安心を居場所のように感じさせてくれる人がいる。<aqua>{parent}</aqua>は私にとってそういう人だ。"
            ),
            new Rule(
                    "<aqua>{child}</aqua> asks questions that make simple things feel important again.",
                    "<aqua>{child}</aqua>の質問を聞いていると、当たり前のことがまた大切に思えてくる。"
            ),
            new Rule(
                    "We speak of <aqua>{deceased_family}</aqua> carefully. Grief is still part of the household.",
                    "<aqua>{deceased_family}</aqua>のことは、言葉を選んで話すようにしている。悲しみは今も家族の一部なんだ。"
            ),
            new Rule(
                    "<aqua>{relative}</aqua> is family. That is enough to make me careful about who asks.",
                    "<aqua>{relative}</aqua>は家族だ。だから、誰が訊いているのかには気をつける。"
            ),
            new Rule(
                    "I do not know where it leads yet, but I like the steps with <aqua>{dating_partner}</aqua>.",
                    "どこに行き着くかはまだわからないけど、<aqua>{dating_partner}</aqua>と踏み出す一歩一歩が好きだ。"
            ),
            new Rule(
                    "Marriage is a thousand small promises. <aqua>{romantic_spouse}</aqua> keeps the quiet ones.",
                    "結婚は小さな約束の積み重ねだ。<aqua>{romantic_spouse}</aqua>は静かな約束を守ってくれる。"
            ),
            new Rule(
                    "I trust <aqua>{romantic_spouse}</aqua> with the version of me that has no performance left.",
                    "取り繕う余裕も残っていない私を、<aqua>{romantic_spouse}</aqua>には安心して見せられる。"
            ),
            new Rule(
                    "You brought <aqua>{cured_villager}</aqua> back to a family that had nearly stopped hoping.",
                    "あなたは、望みを失いかけていた家族のもとに<aqua>{cured_villager}</aqua>を連れ戻してくれました。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> knows where the village has been, not just where it stands.",
                    "<aqua>{grandparent}</aqua>は、村が今どうあるかだけじゃなく、どう歩んできたかを知っている。"
            ),
            new Rule(
                    "I want <aqua>{descendant}</aqua> to inherit more than locked doors and nervous bells.",
                    "<aqua>{descendant}</aqua>には、閉ざされた扉や不安げな鐘以上のものを受け継いでほしい。"
            ),
            new Rule(
                    "I want <aqua>{descendant}</aqua> to know courage, but not have to learn it too early.",
                    "<aqua>{descendant}</aqua>には勇気を知ってほしい。でも、早くから学ばなきゃいけないようにはなってほしくない。"
            ),
            new Rule(
                    "<aqua>{crush}</aqua> probably has no idea how much courage a simple hello takes.",
                    "ただの「こんにちは」にどれだけ勇気がいるか、<aqua>{crush}</aqua>はたぶん知らないだろう。"
            ),
            new Rule(
                    "Do not turn <aqua>{partner}</aqua> into gossip. Some things deserve a closed door.",
                    "<aqua>{partner}</aqua>を噂の種にしないで。閉ざしておくべき扉もある。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> says walking is not the same as running with smaller steps.",
                    "<aqua>{parent}</aqua>がね、歩くのは小さい歩幅で走るのとは違うんだって。"
            ),
            new Rule(
                    "<aqua>{partner}</aqua> makes the village feel less like walls and more like home.",
                    "<aqua>{partner}</aqua>がいると、村がただの壁じゃなく、家に思えてくる。"
            ),
            new Rule(
                    "I notice when <aqua>{crush}</aqua> crosses the square. I pretend not to, badly.",
                    "<aqua>{crush}</aqua>が広場を横切ると、つい気づいてしまう。気づいていないふりは、下手くそだけどね。"
            ),
            new Rule(
                    "Sometimes I take the longer path because it might pass by <aqua>{crush}</aqua>.",
                    "<aqua>{crush}</aqua>のそばを通るかもしれないから、わざと遠回りすることもある。"
            ),
            new Rule(
                    "I like walking beside <aqua>{dating_partner}</aqua>. The road feels less noisy that way.",
                    "<aqua>{dating_partner}</aqua>の隣を歩くのが好きだ。そうしていると、道が静かに感じられる。"
            ),
            new Rule(
                    "If you ask about <aqua>{partner}</aqua>, ask like the answer belongs to a person.",
                    "<aqua>{partner}</aqua>のことを訊くなら、その答えはひとりの人のものだと思って訊いて。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> says I ask many questions. I think I ask the right amount.",
                    "<aqua>{parent}</aqua>がね、わたしは質問ばっかりするって言うの。でも、ちょうどいいくらいだと思うな。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> thinks they are faster than me. They are not always right.",
                    "<aqua>{sibling}</aqua>はね、自分のほうがわたしより速いと思ってるの。いつも合ってるわけじゃないのにね。"
            ),
            new Rule(
                    "Your part in <aqua>{cured_villager_possessive}</aqua> cure has become part of your reputation here.",
                    "<aqua>{cured_villager_possessive}</aqua>治療でのあなたの役目は、ここでのあなたの評判の一部になりました。"
            ),
            new Rule(
                    "Were you there when <aqua>{cured_villager}</aqua> started looking like themselves again?",
                    "<aqua>{cured_villager}</aqua>がもとの姿に戻りはじめたとき、そこにいたの？"
            ),
            new Rule(
                    "<aqua>{descendant}</aqua> makes the future feel like a real place, not just a word.",
                    "<aqua>{descendant}</aqua>がいると、未来がただの言葉じゃなく、本当にある場所のように思えてくる。"
            ),
            new Rule(
                    "When trouble spreads through the village, it reaches <aqua>{extended_relative}</aqua> too.",
                    "村に厄介ごとが広がれば、<aqua>{extended_relative}</aqua>のところにも届く。"
            ),
            new Rule(
                    "<aqua>{late_partner}</aqua> left quiet places in my routine that I still step around.",
                    "<aqua>{late_partner}</aqua>が日々の中に残した静かな場所を、今でも避けて歩いている。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> says I will understand later. Later sounds very far away.",
                    "<aqua>{grandparent}</aqua>がね、あとでわかるようになるって言うの。あとって、すっごく遠いみたい。"
            ),
            new Rule(
                    "What happened with <aqua>{cured_villager}</aqua> has improved how the village sees you.",
                    "<aqua>{cured_villager}</aqua>のことで、村のあなたを見る目は良くなりました。"
            ),
            new Rule(
                    "Helping <aqua>{cured_villager}</aqua> has softened some talk about you, though not all.",
                    "<aqua>{cured_villager}</aqua>を助けたことで、あなたについての噂も多少はやわらぎました。全部ではありませんが。"
            ),
            new Rule(
                    "The village noticed what you did for <aqua>{cured_villager}</aqua>, even the wary ones.",
                    "用心深い人たちも含めて、村はあなたが<aqua>{cured_villager}</aqua>のためにしたことに気づいています。"
            ),
            new Rule(
                    "Whatever else I think of you, <aqua>{cured_villager}</aqua> is here because you helped.",
                    "あなたをほかにどう思っていようと、<aqua>{cured_villager}</aqua>がここにいるのはあなたが助けたからです。"
            ),
            new Rule(
                    "A village is not built for us alone. <aqua>{descendant}</aqua> reminds me of that.",
                    "村は私たちだけのために作られているんじゃない。<aqua>{descendant}</aqua>がそれを思い出させてくれる。"
            ),
            new Rule(
                    "I am very calm around <aqua>{crush}</aqua>, except for all the ways I am not.",
                    "<aqua>{crush}</aqua>の前ではとても落ち着いている。落ち着いていないところを除けばね。"
            ),
            new Rule(
                    "<aqua>{dating_partner}</aqua> and I are not rushing. Good things need room to breathe.",
                    "<aqua>{dating_partner}</aqua>と私は急いでいない。いいものには、息をする余地が必要なんだ。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> can find me even when I am pretending very hard to hide.",
                    "わたしがすっごくがんばって隠れたふりをしてても、<aqua>{parent}</aqua>には見つかっちゃうの。"
            ),
            new Rule(
                    "<aqua>{cousin}</aqua> can convince grown-ups we were helping. That is a skill.",
                    "<aqua>{cousin}</aqua>は、わたしたちがお手伝いしてたって大人に信じさせられるの。あれはすごい才能だよ。"
            ),
            new Rule(
                    "You gave <aqua>{cured_villager}</aqua> a way back, and the village will remember that.",
                    "あなたは<aqua>{cured_villager}</aqua>に帰り道をくれました。村はそれを忘れません。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> is home, and everyone knows you helped make that happen.",
                    "<aqua>{cured_villager}</aqua>は家に帰ってきました。あなたがその手助けをしたことは、みんな知っています。"
            ),
            new Rule(
                    "<aqua>{cured_villager_possessive}</aqua> recovery counts in your favor, even if my doubts remain.",
                    "疑いは残っていますが、<aqua>{cured_villager_possessive}</aqua>回復はあなたにとって有利に働いています。"
            ),
            new Rule(
                    "I hope I carry <aqua>{parent_possessive}</aqua> care forward better than I say it aloud.",
                    "<aqua>{parent_possessive}</aqua>優しさを、口で言う以上にちゃんと受け継げていたらいいな。"
            ),
            new Rule(
                    "There is comfort in hearing <aqua>{grandparent}</aqua> say we have survived worse.",
                    "もっとひどい時も乗り越えてきたって<aqua>{grandparent}</aqua>が言うと、なんだか安心する。"
            ),
            new Rule(
                    "I find myself looking forward to ordinary moments with <aqua>{dating_partner}</aqua>.",
                    "<aqua>{dating_partner}</aqua>と過ごす何でもない時間が、気づけば楽しみになっている。"
            ),
            new Rule(
                    "I try to speak of <aqua>{ex_partner}</aqua> fairly. Bitterness is heavy to carry.",
                    "<aqua>{ex_partner}</aqua>のことは、公平に話すようにしている。恨みは抱えるには重すぎる。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> says they are in charge when grown-ups are not looking.",
                    "<aqua>{sibling}</aqua>はね、大人が見てないときは自分がいちばんえらいんだって言うの。"
            ),
            new Rule(
                    "I like sitting near <aqua>{grandparent}</aqua> because they know when to be quiet.",
                    "<aqua>{grandparent}</aqua>のそばに座るのが好き。静かにするときをちゃんとわかってるから。"
            ),
            new Rule(
                    "Word spread that you stayed beside <aqua>{cured_villager}</aqua> until the cure held.",
                    "治療が効くまで<aqua>{cured_villager}</aqua>のそばを離れなかったと、噂になっていますよ。"
            ),
            new Rule(
                    "People speak your name with new respect after <aqua>{cured_villager_possessive}</aqua> recovery.",
                    "<aqua>{cured_villager_possessive}</aqua>回復以来、みんなは新たな敬意を込めてあなたの名前を口にしています。"
            ),
            new Rule(
                    "The cure gave <aqua>{cured_villager}</aqua> back more than health. It gave them home.",
                    "治療が<aqua>{cured_villager}</aqua>に返したのは、健康だけではありません。帰る家も返したのです。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> can hear worry in my voice before I admit it is there.",
                    "私が認めるより先に、<aqua>{parent}</aqua>は声の中の不安を聞き取ってしまう。"
            ),
            new Rule(
                    "<aqua>{dating_partner}</aqua> makes me want to be honest a little faster than usual.",
                    "<aqua>{dating_partner}</aqua>といると、いつもより少し早く正直になりたくなる。"
            ),
            new Rule(
                    "<aqua>{fiance}</aqua> makes tomorrow feel like something I can build toward.",
                    "<aqua>{fiance}</aqua>がいると、明日が積み上げていけるものに思えてくる。"
            ),
            new Rule(
                    "<aqua>{romantic_spouse}</aqua> has seen my worst mornings and still asks how I slept.",
                    "<aqua>{romantic_spouse}</aqua>は私の最悪の朝を見てきたのに、今でもよく眠れたかと訊いてくれる。"
            ),
            new Rule(
                    "Missing <aqua>{late_partner}</aqua> has become part of how I move through the day.",
                    "<aqua>{late_partner}</aqua>を恋しく思うことが、一日の過ごし方の一部になった。"
            ),
            new Rule(
                    "<aqua>{cured_villager_possessive}</aqua> cure matters here. People remember who stayed to help.",
                    "<aqua>{cured_villager_possessive}</aqua>治療は、ここでは大きな意味を持っています。みんな、助けるために残ってくれた人のことを覚えているものです。"
            ),
            new Rule(
                    "The grown-ups looked happy and tired after <aqua>{cured_villager}</aqua> got better.",
                    "<aqua>{cured_villager}</aqua>がよくなったあと、大人たちはうれしそうで、つかれた顔してた。"
            ),
            new Rule(
                    "I count <aqua>{extended_relative}</aqua> among my people, even from a little distance.",
                    "少し離れていても、<aqua>{extended_relative}</aqua>は私の身内のひとりだ。"
            ),
            new Rule(
                    "It is only a crush, I tell myself, and then <aqua>{crush}</aqua> walks by.",
                    "ただの片思いだって自分に言い聞かせるのに、そこへ<aqua>{crush}</aqua>が通りかかるんだ。"
            ),
            new Rule(
                    "With <aqua>{romantic_spouse}</aqua>, even chores feel like part of something larger.",
                    "<aqua>{romantic_spouse}</aqua>と一緒なら、家事さえ何か大きなものの一部に思える。"
            ),
            new Rule(
                    "I will not make <aqua>{partner}</aqua> into village talk for your curiosity.",
                    "あなたの好奇心のために、<aqua>{partner}</aqua>を村の話の種にするつもりはない。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> knows stories that start before my bed was even made.",
                    "<aqua>{grandparent}</aqua>はね、わたしのベッドができるより前から始まるお話を知ってるの。"
            ),
            new Rule(
                    "<aqua>{cousin}</aqua> and I have plans. Good plans. Probably allowed plans.",
                    "<aqua>{cousin}</aqua>とわたしには計画があるの。いい計画だよ。たぶん、やってもいい計画。"
            ),
            new Rule(
                    "When people speak kindly of you lately, <aqua>{cured_villager}</aqua> is often why.",
                    "近ごろみんながあなたのことを良く言うのは、たいてい<aqua>{cured_villager}</aqua>のおかげです。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> walks easier now, and some of that is because of you.",
                    "<aqua>{cured_villager}</aqua>は今では楽に歩けています。それはあなたのおかげでもあります。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> is back, and even I can respect the hand that helped.",
                    "<aqua>{cured_villager}</aqua>は戻ってきました。私でさえ、助けたその手には敬意を払えます。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> is back because someone stayed. That someone was you.",
                    "<aqua>{cured_villager}</aqua>が戻ってきたのは、誰かが残ってくれたからです。その誰かが、あなたでした。"
            ),
            new Rule(
                    "Curing <aqua>{cured_villager}</aqua> was a good deed. I am not forgetting the rest.",
                    "<aqua>{cured_villager}</aqua>を治したのは、良い行いでした。ほかのことを忘れたわけではありませんが。"
            ),
            new Rule(
                    "I thought cures were only in stories. Then <aqua>{cured_villager}</aqua> came back.",
                    "治るなんて、お話の中だけだと思ってた。そしたら<aqua>{cured_villager}</aqua>が戻ってきたの。"
            ),
            new Rule(
                    "When there is trouble, <aqua>{parent}</aqua> is who I usually trust first.",
                    "厄介ごとが起きたとき、たいてい真っ先に頼るのは<aqua>{parent}</aqua>だ。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> still reminds me to rest before I notice I am tired.",
                    "疲れていることに自分で気づく前に、<aqua>{parent}</aqua>が休めと言ってくれる。"
            ),
            new Rule(
                    "I trust <aqua>{sibling}</aqua> with things I pretend not to need help with.",
                    "助けなんていらないふりをしていることも、<aqua>{sibling}</aqua>には任せられる。"
            ),
            new Rule(
                    "When <aqua>{grandparent}</aqua> speaks carefully, I try to listen the same way.",
                    "<aqua>{grandparent}</aqua>が慎重に話すときは、私も同じように慎重に聞くようにしている。"
            ),
            new Rule(
                    "Thinking of <aqua>{descendant}</aqua> makes even small repairs feel important.",
                    "<aqua>{descendant}</aqua>のことを考えると、小さな修理ひとつでも大事に思えてくる。"
            ),
            new Rule(
                    "I do not see <aqua>{extended_relative}</aqua> every day, but the bond is still there.",
                    "<aqua>{extended_relative}</aqua>とは毎日会うわけじゃないけど、絆はちゃんとある。"
            ),
            new Rule(
                    "<aqua>{deceased_family}</aqua> is gone, but not absent. Those are different things.",
                    "<aqua>{deceased_family}</aqua>は逝ってしまったけど、いなくなったわけじゃない。そのふたつは別のことなんだ。"
            ),
            new Rule(
                    "I protect <aqua>{relative}</aqua> in small ways too, including with silence.",
                    "私は小さなやり方でも<aqua>{relative}</aqua>を守っている。黙っていることも含めてね。"
            ),
            new Rule(
                    "<aqua>{partner}</aqua> knows how to find me under all the noise of the day.",
                    "一日の喧騒の中でも、<aqua>{partner}</aqua>は私を見つけ出してくれる。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> gets blamed sometimes when it was mostly both of us.",
                    "<aqua>{sibling}</aqua>はときどき怒られるの。ほとんどふたりでやったことなのにね。"
            ),
            new Rule(
                    "Word reached us about <aqua>{cured_villager}</aqua>. You brought one of ours back.",
                    "<aqua>{cured_villager}</aqua>のことは、私たちの耳にも届きました。あなたは仲間をひとり連れ戻してくれたのですね。"
            ),
            new Rule(
                    "The village feels a little more whole with <aqua>{cured_villager}</aqua> returned.",
                    "<aqua>{cured_villager}</aqua>が戻ってきて、村が少しだけ元どおりになった気がします。"
            ),
            new Rule(
                    "If you saved <aqua>{cured_villager}</aqua>, does that make you a hero or a doctor?",
                    "<aqua>{cured_villager}</aqua>を救ったなら、あなたは英雄なの？　それともお医者さん？"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> has a way of making even a bad day feel survivable.",
                    "<aqua>{parent}</aqua>がいると、ひどい一日でもなんとか乗り越えられる気がしてくる。"
            ),
            new Rule(
                    "<aqua>{crush}</aqua> makes ordinary errands feel suspiciously important.",
                    "<aqua>{crush}</aqua>のせいで、ただの用事がやけに大事なものに思えてくる。"
            ),
            new Rule(
                    "When I say <aqua>{fiance_possessive}</aqua> name, the future feels less theoretical.",
                    "<aqua>{fiance_possessive}</aqua>名前を口にすると、未来が絵空事じゃなくなってくる。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> says I should listen more. I listened to that part.",
                    "<aqua>{grandparent}</aqua>がね、もっと人の話を聞きなさいって言うの。そこはちゃんと聞いたよ。"
            ),
            new Rule(
                    "Not everyone would have stayed long enough to help <aqua>{cured_villager}</aqua>.",
                    "<aqua>{cured_villager}</aqua>を助けるまで付き添える人は、誰もがいるわけではありません。"
            ),
            new Rule(
                    "I am glad <aqua>{cured_villager}</aqua> is back. I am still not sure I feel safe.",
                    "<aqua>{cured_villager}</aqua>が戻ってきてくれて嬉しいです。それでもまだ、安心していいのかわかりません。"
            ),
            new Rule(
                    "<aqua>{child}</aqua> makes me think twice before I call a day ordinary.",
                    "<aqua>{child}</aqua>のおかげで、ありふれた一日だなんて簡単には言えなくなる。"
            ),
            new Rule(
                    "We argue like loose shutters, but <aqua>{sibling}</aqua> is still family.",
                    "緩んだ雨戸みたいにやかましく言い合うけど、<aqua>{sibling}</aqua>はやっぱり家族だ。"
            ),
            new Rule(
                    "A village feels older and steadier when <aqua>{grandparent}</aqua> is nearby.",
                    "<aqua>{grandparent}</aqua>が近くにいると、村が古く、どっしりと感じられる。"
            ),
            new Rule(
                    "With <aqua>{partner}</aqua>, even a hard day has somewhere softer to end.",
                    "<aqua>{partner}</aqua>と一緒なら、つらい一日にもやわらかな終わりがある。"
            ),
            new Rule(
                    "When <aqua>{crush}</aqua> smiles, my thoughts trip over their own feet.",
                    "<aqua>{crush}</aqua>が笑うと、考えが足をもつれさせてしまう。"
            ),
            new Rule(
                    "We are still learning each other's weather, <aqua>{dating_partner}</aqua> and I.",
                    "<aqua>{dating_partner}</aqua>と私は、まだお互いの空模様を知っている途中なんだ。"
            ),
            new Rule(
                    "When I think of the years ahead, <aqua>{fiance}</aqua> is already there.",
                    "この先の年月を思うと、そこにはもう<aqua>{fiance}</aqua>がいる。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> says the safest place is where someone can see me.",
                    "<aqua>{parent}</aqua>がね、誰かに見えるところがいちばん安全なんだって。"
            ),
            new Rule(
                    "When <aqua>{parent}</aqua> calls my name, I can hear if I am in trouble.",
                    "<aqua>{parent}</aqua>に名前を呼ばれると、怒られるかどうか声でわかるの。"
            ),
            new Rule(
                    "Sometimes <aqua>{sibling}</aqua> shares. Sometimes I have to stare first.",
                    "<aqua>{sibling}</aqua>はときどき分けてくれるよ。ときどきは、先にじーっと見つめなきゃいけないけど。"
            ),
            new Rule(
                    "I race <aqua>{sibling}</aqua> to the square, unless they start too early.",
                    "広場まで<aqua>{sibling}</aqua>と競争するんだ。あっちがずるして先に走り出さなければね。"
            ),
            new Rule(
                    "I heard you cured <aqua>{cured_villager}</aqua>. The result speaks well for you.",
                    "<aqua>{cured_villager}</aqua>を治したそうですね。結果があなたの良さを物語っています。"
            ),
            new Rule(
                    "The grown-ups said your medicine is why <aqua>{cured_villager}</aqua> came home.",
                    "大人たちがね、<aqua>{cured_villager}</aqua>が帰ってこられたのはあなたのお薬のおかげなんだって。"
            ),
            new Rule(
                    "When I think of home, I usually hear <aqua>{parent_possessive}</aqua> voice first.",
                    "家のことを思うと、たいてい最初に聞こえてくるのは<aqua>{parent_possessive}</aqua>声だ。"
            ),
            new Rule(
                    "You may ask, but I do not owe every answer about <aqua>{relative}</aqua>.",
                    "訊くのは自由だけど、<aqua>{relative}</aqua>のことを何でも答える義理はない。"
            ),
            new Rule(
                    "<aqua>{partner}</aqua> is not a market rumor. Ask gently, or do not ask.",
                    "<aqua>{partner}</aqua>は市場の噂話じゃない。訊くなら優しく。それができないなら訊かないで。"
            ),
            new Rule(
                    "I like playing with <aqua>{cousin}</aqua> because they have bold ideas.",
                    "<aqua>{cousin}</aqua>と遊ぶのが好き。すごいことを思いつくから。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> has a second chance. You helped make that happen.",
                    "<aqua>{cured_villager}</aqua>はやり直す機会を得ました。それを実現させたのはあなたです。"
            ),
            new Rule(
                    "I am cautious, not blind. Bringing <aqua>{cured_villager}</aqua> back mattered.",
                    "私は慎重なだけで、見えていないわけではありません。<aqua>{cured_villager}</aqua>を連れ戻したことには意味がありました。"
            ),
            new Rule(
                    "You helped <aqua>{cured_villager}</aqua> return to us. I can respect that much.",
                    "あなたは<aqua>{cured_villager}</aqua>が私たちのもとへ戻る手助けをしてくれました。それくらいは認めます。"
            ),
            new Rule(
                    "The grown-ups talk softer when they say <aqua>{cured_villager_possessive}</aqua> name now.",
                    "大人たちね、今は<aqua>{cured_villager_possessive}</aqua>名前を言うとき、声がやさしくなるの。"
            ),
            new Rule(
                    "Ask about <aqua>{relative}</aqua> with respect, and maybe I will answer.",
                    "<aqua>{relative}</aqua>のことを敬意を持って訊くなら、答えるかもしれない。"
            ),
            new Rule(
                    "Family names are not loose coins. <aqua>{relative}</aqua> matters to me.",
                    "家族の名前は小銭みたいに転がっているものじゃない。<aqua>{relative}</aqua>は私にとって大切な人だ。"
            ),
            new Rule(
                    "Home is easier to believe in when <aqua>{partner}</aqua> is part of it.",
                    "<aqua>{partner}</aqua>がいてくれると、家というものを信じやすくなる。"
            ),
            new Rule(
                    "Seeing <aqua>{cured_villager}</aqua> well again has eased more than one worry.",
                    "<aqua>{cured_villager}</aqua>が元気になったのを見て、心配ごとがひとつならず軽くなりました。"
            ),
            new Rule(
                    "You brought <aqua>{cured_villager}</aqua> back from a hard place. That counts.",
                    "あなたは<aqua>{cured_villager}</aqua>をつらい場所から連れ戻してくれました。それは評価されることです。"
            ),
            new Rule(
                    "I do not know every detail, but I know <aqua>{cured_villager}</aqua> returned.",
                    "細かいことまでは知りませんが、<aqua>{cured_villager}</aqua>が戻ってきたことは知っています。"
            ),
            new Rule(
                    "<aqua>{cured_villager_possessive}</aqua> cure gives me one good reason to reconsider you.",
                    "<aqua>{cured_villager_possessive}</aqua>治療は、あなたを見直すちゃんとした理由のひとつです。"
            ),
            new Rule(
                    "When <aqua>{child}</aqua> laughs, the whole square feels less tired.",
                    "<aqua>{child}</aqua>が笑うと、広場全体の疲れが少し和らぐ気がする。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> can test my patience and still have my loyalty.",
                    "<aqua>{sibling}</aqua>には我慢を試されてばかりだけど、それでも味方でいるつもりだ。"
            ),
            new Rule(
                    "There are days I still turn as if <aqua>{deceased_family}</aqua> might answer.",
                    "<aqua>{deceased_family}</aqua>が返事をしてくれるような気がして、今でも振り向いてしまう日がある。"
            ),
            new Rule(
                    "When we remember <aqua>{deceased_family}</aqua>, the silence feels less empty.",
                    "<aqua>{deceased_family}</aqua>を思い出すと、静けさがそれほど空っぽに感じられなくなる。"
            ),
            new Rule(
                    "<aqua>{partner}</aqua> makes ordinary evenings feel worth remembering.",
                    "<aqua>{partner}</aqua>といると、何でもない夜も覚えておきたくなる。"
            ),
            new Rule(
                    "I stay close to <aqua>{parent}</aqua> when the village feels too big.",
                    "村が大きすぎるって感じるときは、<aqua>{parent}</aqua>のそばにいるの。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> can make a small snack feel like a secret gift.",
                    "<aqua>{grandparent}</aqua>がくれると、ちょっとしたおやつでもないしょの贈り物みたいなの。"
            ),
            new Rule(
                    "When <aqua>{cousin}</aqua> visits, the day gets louder in a good way.",
                    "<aqua>{cousin}</aqua>が遊びに来ると、一日がにぎやかになるの。いい意味でね。"
            ),
            new Rule(
                    "People are saying <aqua>{cured_villager}</aqua> came home because you stayed.",
                    "あなたがそばにいてくれたから<aqua>{cured_villager}</aqua>は帰ってこられたのだと、みんな言っています。"
            ),
            new Rule(
                    "There are fewer worried looks now that <aqua>{cured_villager}</aqua> is back.",
                    "<aqua>{cured_villager}</aqua>が戻ってきて、心配そうな顔が減りました。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> looks normal again. Did the medicine taste bad?",
                    "<aqua>{cured_villager}</aqua>、また普通に見えるね。お薬、まずかった？"
            ),
            new Rule(
                    "I know what happened at the {stolen_container}. <aqua>{theft_witness_possessive}</aqua> story reached me.",
                    "{stolen_container}で何があったかは知っています。<aqua>{theft_witness_possessive}</aqua>話が私のところまで届きましたから。"
            ),
            new Rule(
                    "<aqua>{theft_witness}</aqua> saw enough at the {stolen_container} for the village to remember.",
                    "<aqua>{theft_witness}</aqua>は、村が忘れないくらいのことを{stolen_container}で見ています。"
            ),
            new Rule(
                    "<aqua>{grandparent_possessive}</aqua> old advice still keeps my feet out of trouble.",
                    "<aqua>{grandparent_possessive}</aqua>昔の助言は、今でも私を厄介ごとから遠ざけてくれる。"
            ),
            new Rule(
                    "I hope <aqua>{descendant}</aqua> grows up with more songs than warnings.",
                    "<aqua>{descendant}</aqua>には、警告よりたくさんの歌に囲まれて育ってほしい。"
            ),
            new Rule(
                    "The world feels less sharp when I walk beside <aqua>{partner}</aqua>.",
                    "<aqua>{partner}</aqua>の隣を歩いていると、世界のとげとげしさが和らぐ。"
            ),
            new Rule(
                    "The day settles easier when I know <aqua>{romantic_spouse}</aqua> is waiting.",
                    "<aqua>{romantic_spouse}</aqua>が待っているとわかっていると、一日が穏やかに終わる。"
            ),
            new Rule(
                    "I hope <aqua>{ex_partner}</aqua> finds peace, even if it is far from me.",
                    "私から遠く離れたところでも、<aqua>{ex_partner}</aqua>が安らぎを見つけられるといい。"
            ),
            new Rule(
                    "If I speak of <aqua>{partner}</aqua>, it will be because I choose to.",
                    "<aqua>{partner}</aqua>のことを話すとしたら、それは私がそう決めたからだ。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> says I should stay where the bell can hear me.",
                    "<aqua>{parent}</aqua>がね、鐘の聞こえるところにいなさいって言うの。"
            ),
            new Rule(
                    "You did a good thing for <aqua>{cured_villager}</aqua>. I can say that much.",
                    "あなたは<aqua>{cured_villager}</aqua>のために良いことをしました。それくらいは言えます。"
            ),
            new Rule(
                    "Saving <aqua>{cured_villager}</aqua> matters. So does why I still step back.",
                    "<aqua>{cured_villager}</aqua>を救ったことには意味があります。私がまだ後ずさりしてしまう理由にも、意味があるんです。"
            ),
            new Rule(
                    "No one remembers my foolish years quite like <aqua>{sibling}</aqua>.",
                    "私の愚かだった頃を<aqua>{sibling}</aqua>ほど覚えている人はいない。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> can turn a small memory into a whole evening.",
                    "<aqua>{grandparent}</aqua>は、ちょっとした思い出話でひと晩を埋めてしまえる。"
            ),
            new Rule(
                    "We are building a life piece by piece, <aqua>{fiance}</aqua> and I.",
                    "<aqua>{fiance}</aqua>と私は、暮らしを少しずつ積み上げている。"
            ),
            new Rule(
                    "Grief changes shape, but it still knows <aqua>{late_partner_possessive}</aqua> name.",
                    "悲しみは形を変えるけど、<aqua>{late_partner_possessive}</aqua>名前は今も覚えている。"
            ),
            new Rule(
                    "Ask with respect, or leave <aqua>{partner}</aqua> out of your mouth.",
                    "敬意を持って訊くか、<aqua>{partner}</aqua>の名前を口にしないか、どちらかにして。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> remembers when everything was somehow uphill.",
                    "<aqua>{grandparent}</aqua>はね、なんでもかんでも上り坂だった頃のことを覚えてるんだって。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> knows songs that sound older than the houses.",
                    "<aqua>{grandparent}</aqua>は、おうちより古そうな歌を知ってるの。"
            ),
            new Rule(
                    "<aqua>{cousin}</aqua> knows games that suspiciously look like work.",
                    "<aqua>{cousin}</aqua>が知ってる遊びって、なんだかお仕事にそっくりなの。"
            ),
            new Rule(
                    "I heard you cured <aqua>{cured_villager}</aqua>. That is not a small thing.",
                    "<aqua>{cured_villager}</aqua>を治したそうですね。それは小さなことではありません。"
            ),
            new Rule(
                    "If trouble comes near <aqua>{sibling}</aqua>, it comes near me too.",
                    "厄介ごとが<aqua>{sibling}</aqua>に近づくなら、それは私に近づくのと同じことだ。"
            ),
            new Rule(
                    "Some habits remain because <aqua>{deceased_family}</aqua> taught them well.",
                    "<aqua>{deceased_family}</aqua>がしっかり教えてくれたから、残っている習慣もある。"
            ),
            new Rule(
                    "If <aqua>{relative}</aqua> is your question, then your tone matters.",
                    "<aqua>{relative}</aqua>のことを訊くなら、口の利き方に気をつけたほうがいい。"
            ),
            new Rule(
                    "Love is not always loud. With <aqua>{romantic_spouse}</aqua>, it is steady.",
                    "愛はいつも声高なものじゃない。<aqua>{romantic_spouse}</aqua>との愛は、揺るがないものだ。"
            ),
            new Rule(
                    "<aqua>{partner}</aqua> matters to me, so my answer will be careful.",
                    "<aqua>{partner}</aqua>は私にとって大切な人だから、答えも慎重になる。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> knows my best hiding place, which is unfair.",
                    "<aqua>{sibling}</aqua>はわたしのいちばんの隠れ場所を知ってるの。ずるいよ。"
            ),
            new Rule(
                    "It is good to see <aqua>{cured_villager}</aqua> walking these paths again.",
                    "<aqua>{cured_villager}</aqua>がまたこの道を歩いているのを見られて嬉しいです。"
            ),
            new Rule(
                    "<aqua>{cured_villager_possessive}</aqua> cure has changed how people speak about you.",
                    "<aqua>{cured_villager_possessive}</aqua>治療で、みんなのあなたについての話し方が変わりました。"
            ),
            new Rule(
                    "You saved <aqua>{cured_villager}</aqua>, and I am grateful from over here.",
                    "あなたは<aqua>{cured_villager}</aqua>を救ってくれました。ここから、感謝しています。"
            ),
            new Rule(
                    "The grown-ups said you helped <aqua>{cured_villager}</aqua>. Is that true?",
                    "大人たちがね、あなたが<aqua>{cured_villager}</aqua>を助けたって言ってたの。ほんと？"
            ),
            new Rule(
                    "<aqua>{relative}</aqua> is not a story for strangers to pull apart.",
                    "<aqua>{relative}</aqua>は、よそ者があれこれ詮索していい話じゃない。"
            ),
            new Rule(
                    "<aqua>{romantic_spouse}</aqua> knows my storms and still keeps a light on.",
                    "<aqua>{romantic_spouse}</aqua>は私の嵐を知っていて、それでも明かりを灯しておいてくれる。"
            ),
            new Rule(
                    "Some endings with <aqua>{ex_partner}</aqua> still deserve gentleness.",
                    "<aqua>{ex_partner}</aqua>との終わりの中には、今でも穏やかに扱うべきものがある。"
            ),
            new Rule(
                    "The grown-ups called you brave for helping <aqua>{cured_villager}</aqua>.",
                    "大人たちがね、<aqua>{cured_villager}</aqua>を助けたあなたは勇敢だって言ってたよ。"
            ),
            new Rule(
                    "<aqua>{theft_witness_possessive}</aqua> account of the {stolen_stack} has reached plenty of ears.",
                    "{stolen_stack}についての<aqua>{theft_witness_possessive}</aqua>話は、もうたくさんの耳に届いています。"
            ),
            new Rule(
                    "<aqua>{theft_witness}</aqua> did not sound confused about what happened.",
                    "<aqua>{theft_witness}</aqua>は、何があったのか迷っている様子はありませんでした。"
            ),
            new Rule(
                    "Some names are kept close. <aqua>{partner}</aqua> is one of them.",
                    "そばに大切にしまっておく名前もある。<aqua>{partner}</aqua>はそのひとつだ。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> says I am growing fast. I check every day.",
                    "<aqua>{parent}</aqua>がね、わたしはどんどん大きくなってるって言うの。だから毎日たしかめてるんだ。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> can be annoying, but they are my annoying.",
                    "<aqua>{sibling}</aqua>はうっとうしいときもあるけど、わたしのうっとうしいきょうだいなの。"
            ),
            new Rule(
                    "<aqua>{cured_villager_possessive}</aqua> cure changed the way people say your name.",
                    "<aqua>{cured_villager_possessive}</aqua>治療をきっかけに、みんながあなたの名前を口にするときの調子が変わりました。"
            ),
            new Rule(
                    "<aqua>{deceased_family_possessive}</aqua> memory still has a chair in this village.",
                    "<aqua>{deceased_family_possessive}</aqua>思い出には、今もこの村に席がある。"
            ),
            new Rule(
                    "With <aqua>{dating_partner}</aqua>, even small plans feel worth making.",
                    "<aqua>{dating_partner}</aqua>と一緒なら、小さな計画でも立てる価値があると思える。"
            ),
            new Rule(
                    "I remember <aqua>{late_partner}</aqua> most when the day is ordinary.",
                    "<aqua>{late_partner}</aqua>をいちばん思い出すのは、何でもない日だ。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> always knows when I have mud on my shoes.",
                    "<aqua>{parent}</aqua>は、わたしの靴に泥がついてるといつもわかっちゃうんだ。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> tells stories with extra corners in them.",
                    "<aqua>{grandparent}</aqua>のお話には、寄り道がいっぱいあるの。"
            ),
            new Rule(
                    "There is relief in seeing <aqua>{cured_villager}</aqua> among us again.",
                    "<aqua>{cured_villager}</aqua>がまた私たちの中にいるのを見ると、ほっとします。"
            ),
            new Rule(
                    "The grown-ups let us wave when <aqua>{cured_villager}</aqua> came home.",
                    "<aqua>{cured_villager}</aqua>が帰ってきたとき、大人たちが手を振らせてくれたの。"
            ),
            new Rule(
                    "Whatever else is said, helping <aqua>{cured_villager}</aqua> mattered.",
                    "ほかに何と言われていようと、<aqua>{cured_villager}</aqua>を助けたことには意味がありました。"
            ),
            new Rule(
                    "<aqua>{theft_witness}</aqua> said you took {stolen_stack}. That story travels fast.",
                    "<aqua>{theft_witness}</aqua>が、あなたが{stolen_stack}を持っていったと言っていました。ああいう話はすぐに広まりますよ。"
            ),
            new Rule(
                    "<aqua>{theft_witness}</aqua> saw you take {stolen_stack}. What is your explanation?",
                    "<aqua>{theft_witness}</aqua>は、あなたが{stolen_stack}を持っていくところを見ています。どう説明するつもりですか？"
            ),
            new Rule(
                    "I breathe easier when I know <aqua>{partner}</aqua> is nearby.",
                    "<aqua>{partner}</aqua>が近くにいるとわかっていると、息がしやすくなる。"
            ),
            new Rule(
                    "<aqua>{late_partner}</aqua> is gone, but love leaves habits behind.",
                    "<aqua>{late_partner}</aqua>はもういないけど、愛は習慣を残していく。"
            ),
            new Rule(
                    "<aqua>{parent}</aqua> gives the best hugs after scary noises.",
                    "こわい音がしたあとは、<aqua>{parent}</aqua>のぎゅーがいちばんなんだ。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> runs fast, but I know better shortcuts.",
                    "<aqua>{sibling}</aqua>は走るのが速いけど、近道はわたしのほうがよく知ってるもん。"
            ),
            new Rule(
                    "<aqua>{grandparent}</aqua> has wrinkles that look like tiny roads.",
                    "<aqua>{grandparent}</aqua>のしわって、ちっちゃな道みたいなの。"
            ),
            new Rule(
                    "Helping <aqua>{cured_villager}</aqua> took courage and careful hands.",
                    "<aqua>{cured_villager}</aqua>を助けるには、勇気と丁寧な手が必要だったはずです。"
            ),
            new Rule(
                    "The future has a face when I think of <aqua>{descendant}</aqua>.",
                    "<aqua>{descendant}</aqua>のことを思うと、未来に顔が見えてくる。"
            ),
            new Rule(
                    "When <aqua>{grandparent}</aqua> laughs, everyone else smiles too.",
                    "<aqua>{grandparent}</aqua>が笑うと、みんなもにこにこするんだ。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> is back among us. People have noticed.",
                    "<aqua>{cured_villager}</aqua>は私たちのもとに戻ってきました。みんな気づいていますよ。"
            ),
            new Rule(
                    "<aqua>{theft_witness}</aqua> told me about you stealing {stolen_stack}. Not wise.",
                    "あなたが{stolen_stack}を盗んだことは、<aqua>{theft_witness}</aqua>から聞きました。賢いやり方ではありませんね。"
            ),
            new Rule(
                    "<aqua>{theft_witness}</aqua> had no reason to invent what they saw.",
                    "<aqua>{theft_witness}</aqua>には、見たことをでっち上げる理由なんてありませんでした。"
            ),
            new Rule(
                    "<aqua>{sibling}</aqua> says I am little. I say I am compact.",
                    "<aqua>{sibling}</aqua>はわたしのことちっちゃいって言うの。わたしは、コンパクトなんだって言ってる。"
            ),
            new Rule(
                    "I miss <aqua>{deceased_family}</aqua> most during ordinary moments.",
                    "<aqua>{deceased_family}</aqua>がいちばん恋しくなるのは、何でもない瞬間だ。"
            ),
            new Rule(
                    "Home sounds different when <aqua>{romantic_spouse}</aqua> is there.",
                    "<aqua>{romantic_spouse}</aqua>がいると、家の音が違って聞こえる。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> has returned to work since the cure.",
                    "治ってから、<aqua>{cured_villager}</aqua>は仕事に戻りました。"
            ),
            new Rule(
                    "I am glad <aqua>{cured_villager}</aqua> came back. That was scary.",
                    "<aqua>{cured_villager}</aqua>が戻ってきてくれてうれしいな。こわかったもん。"
            ),
            new Rule(
                    "I trust <aqua>{partner}</aqua> with the quiet parts of me.",
                    "私の静かな部分を、<aqua>{partner}</aqua>には安心して預けられる。"
            ),
            new Rule(
                    "I know where <aqua>{sibling}</aqua> hides the good sticks.",
                    "<aqua>{sibling}</aqua>がいい棒をどこに隠してるか、わたし知ってるんだ。"
            ),
            new Rule(
                    "You did right by <aqua>{cured_villager}</aqua>, from what I hear.",
                    "聞いた限りでは、あなたは<aqua>{cured_villager}</aqua>のために正しいことをしてくれました。"
            ),
            new Rule(
                    "People noticed your patience with <aqua>{cured_villager}</aqua>.",
                    "<aqua>{cured_villager}</aqua>に対するあなたの辛抱強さに、みんな気づいていました。"
            ),
            new Rule(
                    "I saw <aqua>{cured_villager}</aqua> walking again. That was you?",
                    "<aqua>{cured_villager}</aqua>がまた歩いてるのを見たよ。あれって、あなたがやったの？"
            ),
            new Rule(
                    "Was <aqua>{cured_villager}</aqua> scared before the cure worked?",
                    "治るまえ、<aqua>{cured_villager}</aqua>はこわがってた？"
            ),
            new Rule(
                    "I hope <aqua>{cured_villager}</aqua> never gets like that again.",
                    "<aqua>{cured_villager}</aqua>が二度とあんなふうにならないといいな。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> is home again. That matters here.",
                    "<aqua>{cured_villager}</aqua>がまた帰ってきました。それはここでは大事なことです。"
            ),
            new Rule(
                    "<aqua>{cured_villager}</aqua> is better because of you, right?",
                    "<aqua>{cured_villager}</aqua>が元気になったのは、あなたのおかげなんだよね？"
            ),
            new Rule(
                    "Did you really help <aqua>{cured_villager}</aqua> come back?",
                    "ほんとに<aqua>{cured_villager}</aqua>が戻ってくるのを手伝ってくれたの？"
            ),
            new Rule(
                    "Did <aqua>{cured_villager}</aqua> remember everything after?",
                    "<aqua>{cured_villager}</aqua>は、あとで全部おぼえてたの？"
            ),
            new Rule(
                    "I still carry <aqua>{late_partner_possessive}</aqua> name carefully.",
                    "<aqua>{late_partner_possessive}</aqua>名前は、今でも大切に抱えている。"
            ),
            new Rule(
                    "Are you the doctor who saved <aqua>{cured_villager}</aqua>?",
                    "<aqua>{cured_villager}</aqua>を助けたお医者さんって、あなたなの？"
            ),
            new Rule(
                    "I made a welcome picture for <aqua>{cured_villager}</aqua>.",
                    "<aqua>{cured_villager}</aqua>のために、おかえりの絵をかいたんだ。"
            ),
            new Rule(
                    "I heard <aqua>{theft_witness_possessive}</aqua> account of the {stolen_container}.",
                    "{stolen_container}についての<aqua>{theft_witness_possessive}</aqua>話は聞きました。"
            )
    };


    /**
     * Private constructor so the class cannot be instantiated; every member is static and reached
     * only through the class itself.
     */
    private KingdomsGlobalLinesStyledR315Rules() {}

    /**
     * Entry point, package-private. Runs the text through every rule rather than stopping at the
     * first hit, because a rule further down the table may match with more literal text and should
     * win. Returns the best rule's output, or the input itself when no rule matches or when every
     * matching rule is rejected because a captured value could not be converted. An empty string
     * matches no template here, since each template carries literal text, so it comes back
     * unchanged.
     */
    static String translate(String text){
        // Null input is passed straight back, so callers can hand over possibly absent lines
        // without checking first; no rule is ever asked to match null.
        if (text==null) return text;
        // best holds the winning rule only so its specificity can be compared; bestText holds that
        // rule's already built output. Both start null, which stands for "nothing matched yet".
        Rule best=null;String bestText=null;
        // Iterates the whole RULES array in declaration order on every call, so the cost grows
        // with the table; the order matters for ties only.
        for (Rule rule:RULES) {
            // apply returns null either when the rule's pattern does not match the whole text or
            // when any captured value fails conversion, so a non-null candidate is a finished
            // translated line.
            String candidate=rule.apply(text);
            // Skips non-matching rules without touching best, so a failed later rule never
            // discards an earlier match.
            if (candidate==null) continue;
            // Strict greater-than keeps the earlier rule on equal specificity. Example: if a rule
            // with 40 literal characters matches first and one with 55 matches later, the second
            // replaces it; a third with 55 would not, leaving the second rule's output.
            if(best==null||rule.specificity>best.specificity){best=rule;bestText=candidate;}
        }
        // Falls back to the original text rather than null, so the caller always receives
        // printable output even for lines the table does not cover.
        return bestText==null?text:bestText;
    }

    /** Regex capture group for a template token; unknown tokens match lazily. */
    private static String regex(String token){
        // Returns regex source for one placeholder. Every branch yields exactly one outer
        // capturing group, with any inner grouping written as non-capturing; Rule depends on this,
        // because it reads placeholder i from group i+1 of the compiled pattern.
        String result;
        // Placeholders are grouped by the kind of value they take: plain person references,
        // possessive person references, container names and item stacks, plus a fallback for
        // anything else.
        switch(token){
            // These eighteen person tokens share one pattern, so which relationship a token names
            // makes no difference to what text it accepts; only the template's literal words tell
            // the rules apart.
            case "child": case "cousin": case "crush": case "cured_villager": case "dating_partner":
            case "deceased_family": case "descendant": case "ex_partner": case "extended_relative":
            case "fiance": case "grandparent": case "late_partner": case "parent": case "partner":
            case "relative": case "romantic_spouse": case "sibling": case "theft_witness":
                // Accepts either one of the fixed descriptive phrases or a run of capitalised
                // words joined by single spaces, each word allowing letters, apostrophes and
                // hyphens after its capital. Example: in "<aqua>Mara Vell</aqua> knows..." the
                // group captures "Mara Vell". A lowercase name or one containing digits matches
                // neither branch, so any rule using this token falls through for that input. The
                // longer phrases are listed before shorter ones that share their opening words.
                result="((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
                break;
            // Possessive forms of the person tokens; the captured value keeps its possessive
            // ending, so the converter receives, for example, "Mara's" rather than "Mara".
            case "cured_villager_possessive": case "deceased_family_possessive": case "descendant_possessive":
            case "fiance_possessive": case "grandparent_possessive": case "late_partner_possessive":
            case "parent_possessive": case "theft_witness_possessive":
                // Same alternatives as the plain person pattern, followed by "'s" or a bare
                // apostrophe inside the same outer group. Because name words may themselves
                // contain apostrophes, the regex engine backtracks to split the ending off:
                // "Jonas'" matches as "Jonas" plus "'", and "my parent's" as the phrase plus "'s".
                // Text with no possessive ending does not match this token.
                result="((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*)(?:'s|'))";
                break;
            // Container names such as the one in "at the {stolen_container}" use their own, looser
            // word rules.
            case "stolen_container":
                // Accepts the word "container" or a name whose first word starts with a capital or
                // digit, followed by further words that start with a capital, digit or opening
                // parenthesis, an o' prefix, or one of the listed short connecting words. Example:
                // "Chest of the Drowned" matches as "Chest", "of", "the", "Drowned"; "Chest near
                // spawn" fails at "near", so the rule does not apply.
                result="((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
                break;
            // Item stacks may carry a leading count before the item name.
            case "stolen_stack":
                // Optional count without leading zeros and a trailing space, then "items" or a
                // name built with the same word rules as containers. Example: "3 Iron Ingots"
                // captures the whole string including the count, "items" is accepted bare, and "03
                // Iron" fails because the count may not start with zero.
                result="((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
                break;
            // Any other token captures at least one character, as few as possible; since normalize
            // has no matching case for such tokens and returns null, a rule containing one never
            // yields output even when its pattern matches.
            default:
                result="(.+?)";
                break;
        }
        // The returned fragment is spliced unquoted into the rule's regex, unlike the literal
        // parts, which Rule quotes.
        return result;
    }

    /** Translated value for a captured token, or null when the token cannot be converted. */
    private static String normalize(String token,String value){
        // Empty or absent captures are rejected before dispatch; every shown pattern requires at
        // least one character, so this mainly guards the converters below from empty strings.
        if(value==null||value.isEmpty()) return null;
        String result;
        // Dispatch mirrors the case lists in regex exactly, so a token accepted there is converted
        // by the matching helper here; adding a token to one switch without the other breaks the
        // rule that uses it.
        switch(token){
            // Plain person references all go through the same family-name conversion.
            case "child": case "cousin": case "crush": case "cured_villager": case "dating_partner":
            case "deceased_family": case "descendant": case "ex_partner": case "extended_relative":
            case "fiance": case "grandparent": case "late_partner": case "parent": case "partner":
            case "relative": case "romantic_spouse": case "sibling": case "theft_witness":
                // Whatever familyname returns becomes the inserted value; a null result makes
                // Rule.apply reject the whole rule, so translate moves on to other rules or leaves
                // the line unchanged.
                result=familyname(value);
                break;
            // Possessive person references keep their apostrophe ending in the captured value and
            // go through the possessive converter.
            case "cured_villager_possessive": case "deceased_family_possessive": case "descendant_possessive":
            case "fiance_possessive": case "grandparent_possessive": case "late_partner_possessive":
            case "parent_possessive": case "theft_witness_possessive":
                // As with plain names, a null from the possessive converter rejects the rule
                // rather than inserting a blank.
                result=familyposs(value);
                break;
            case "stolen_container":
                // Container names are converted by the shared name helper; a null rejects the
                // rule.
                result=container(value);
                break;
            case "stolen_stack":
                // Stack text, including any leading count, is passed through whole to the stack
                // converter.
                result=stack(value);
                break;
            default:
                // Null for unrecognised tokens, which Rule.apply treats as a failed conversion and
                // so rejects the rule.
                result=null;
                break;
        }
        // Single exit point so every case, including the fallback, goes through the same return.
        return result;
    }

    /** Accepts a non-negative integer written in canonical form. */
    private static String int0(String text){
        // Parsing and then re-printing the number is what rules out non-canonical spellings that
        // Integer.parseInt itself would accept.
        try {
            // Throws for empty text, non-digits, or values beyond the int range, all of which end
            // up as null below.
            int parsed=Integer.parseInt(text);
            // Text is returned only if it is non-negative and identical to its own printed form.
            // Examples: "42" passes; "007" parses to 7 but prints as "7", so null; "-3" fails the
            // sign test; "+5" parses but prints as "5", so null.
            return parsed>=0&&Integer.toString(parsed).equals(text)?text:null;
        } catch (NumberFormatException e) {
            // Overflowing values such as "99999999999" and any non-numeric input end here,
            // reported as null in the same way as a bad format.
            return null;
        }
    }

    /**
     * Like int0 but for strictly positive counts.
     */
    private static String int1(String text){
        String value=int0(text);
        // "0" is the only canonical zero, so comparing against it is enough to exclude zero once
        // int0 has rejected "00" and "-0".
        return value!=null&&!"0".equals(value)?value:null;
    }

    /**
     * Passes any single-line text through unchanged, including the empty string; only embedded
     * line breaks are rejected.
     */
    private static String name(String text){
        // Both newline and carriage return are checked so that neither Unix nor Windows style
        // breaks can carry an extra line into the output.
        return text.indexOf('\n')<0&&text.indexOf('\r')<0?text:null;
    }

    /**
     * Converts a minutes-and-seconds duration into a fixed output layout built around the two
     * numbers, or null when the text does not fit the DURATION shape exactly.
     */
    private static String duration(String text){
        // DURATION is a static compiled pattern and thus shared; a new Matcher is created per
        // call.
        Matcher match=DURATION.matcher(text);
        // matches() requires the whole string to fit, so "2m 5s left" or "5 s" is rejected.
        // Minutes must start with a non-zero digit, so "0m 5s" also fails, while seconds may be
        // "0" or carry leading zeros such as "05".
        if(!match.matches()) return null;
        // Group 1 is null when the minutes part was absent. Example: "5s" gives "5" plus the
        // seconds suffix; "2m 5s" gives "2", the minutes suffix, "5", the seconds suffix. The
        // digits are copied as written, so "05s" keeps its leading zero.
        return match.group(1)==null?match.group(2)+"\u79d2"
                :match.group(1)+"\u5206"+match.group(2)+"\u79d2";
    }

    /**
     * Replaces the four listed spellings of the currency word with one fixed string and returns
     * any other single-line text unchanged.
     */
    private static String currency(String text){
        // Multi-line text is refused before the lookup, so only single-line values ever reach the
        // output.
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        // The switch on String compares exact content, so case matters and only the four listed
        // forms are replaced; "EMERALDS" passes through as written.
        switch(text){
            case "emeralds": case "emerald": case "Emeralds": case "Emerald":
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            default:
                // Unlisted values are passed through as written rather than rejected, so an
                // unknown currency name still produces output.
                return text;
        }
    }

    /**
     * Same shape as currency: line breaks reject the text, a fixed set of village status labels is
     * replaced, and everything else passes through unchanged.
     */
    private static String village(String text){
        // The line-break check comes first so even a listed label fails if it carries a break.
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        switch(text){
            // Only these four exact English labels are swapped; real village names fall to the
            // default and keep their spelling.
            case "Unknown": return "\u4e0d\u660e";
            case "Orphaned village identity": return "\u8a18\u9332\u304c\u5931\u308f\u308c\u305f\u6751";
            case "Wanderer": return "\u653e\u6d6a\u4e2d";
            case "Outside a tracked village": return "\u8a18\u9332\u3055\u308c\u305f\u6751\u306e\u5916";
            // Default passes the village text through unchanged, so proper names are never altered
            // here.
            default: return text;
        }
    }

    /**
     * Replaces each of the listed skill names with its own fixed string, matched exactly and
     * case-sensitively, after rejecting multi-line text.
     */
    private static String skill(String text){
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        // A skill spelled differently, such as "farming" in lowercase or with trailing spaces,
        // does not hit any case and is returned as given.
        switch(text){
            case "Farming": return "\u8fb2\u696d";
            case "Fishing": return "\u91e3\u308a";
            case "Smithing": return "\u935b\u51b6";
            case "Crafting": return "\u30af\u30e9\u30d5\u30c8";
            case "Trading": return "\u53d6\u5f15";
            case "Medicine": return "\u533b\u8853";
            case "Archery": return "\u5f13\u8853";
            case "Guarding": return "\u8b77\u885b";
            case "Cooking": return "\u6599\u7406";
            case "Animal Handling": return "\u52d5\u7269\u306e\u4e16\u8a71";
            case "Cartography": return "\u5730\u56f3\u88fd\u4f5c";
            case "Scholarship": return "\u5b66\u554f";
            case "Gathering": return "\u63a1\u96c6";
            case "Masonry": return "\u77f3\u5de5";
            case "Mining": return "\u63a1\u6398";
            case "Leatherworking": return "\u9769\u7d30\u5de5";
            case "Diplomacy": return "\u5916\u4ea4";
            case "Survival": return "\u30b5\u30d0\u30a4\u30d0\u30eb";
            // Unlisted skills pass through as written instead of failing, so output is produced
            // for any single-line skill name.
            default: return text;
        }
    }

    /**
     * Same conversion as currency: the listed spellings of the one item word are replaced and
     * other single-line item names pass through unchanged.
     */
    private static String item(String text){
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        switch(text){
            // The replacement string is the same one currency uses, so both helpers render this
            // word identically.
            case "emeralds": case "emerald": case "Emeralds": case "Emerald":
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            default:
                // Default keeps other item names as typed.
                return text;
        }
    }

    /**
     * Delegates plain person names to KingdomsDialogueNames.family. Its result is inserted into
     * the target as-is, and a null result causes Rule.apply to discard the rule for that input.
     */
    private static String familyname(String text){ return KingdomsDialogueNames.family(text); }

    /**
     * Delegates possessive person references, still carrying their "'s" or apostrophe ending, to
     * KingdomsDialogueNames.possessive; a null result again rejects the rule.
     */
    private static String familyposs(String text){ return KingdomsDialogueNames.possessive(text); }

    /**
     * Delegates stack text, count included, to KingdomsDialogueNames.stack; its return value is
     * inserted where the target names the stack token.
     */
    private static String stack(String text){ return KingdomsDialogueNames.stack(text); }

    /**
     * Delegates container text to KingdomsDialogueNames.container, with the same null handling as
     * the other converters.
     */
    private static String container(String text){ return KingdomsDialogueNames.container(text); }

    /**
     * One template pair compiled for matching. The constructor turns the English template into an
     * anchored regex and records token names in order; apply matches a line, converts each capture
     * through normalize, then fills the target. Instances are immutable after construction, so the
     * shared RULES array can be read from any thread.
     */
    private static final class Rule {
        /**
         * Anchored pattern made of quoted literal parts and one capture group per template token,
         * in template order.
         */
        private final Pattern pattern;
        /**
         * Token names in the order their groups appear, so names[i] pairs with group i+1. A token
         * used twice in a template appears twice here.
         */
        private final String[] names;
        /**
         * Output template; its tokens are looked up by name, so their order may differ from the
         * input template, as in lines where the sentence order changes.
         */
        private final String target;
        /**
         * Literal character count of the template, compared by translate; larger means a more
         * specific rule.
         */
        private final int specificity;

        /**
         * Builds the regex by walking the template's tokens left to right, quoting the text
         * between them and inserting each token's pattern. Example: "<aqua>{crush}</aqua> walks
         * by." becomes ^, quoted "<aqua>", the person pattern, quoted "</aqua> walks by.", then $,
         * with names ["crush"].
         */
        Rule(String template,String target){
            // Scans the template with the shared TOKEN pattern; only brace-wrapped letters, digits
            // and underscores count as tokens, so other braces stay literal.
            Matcher match=TOKEN.matcher(template);
            // The builder starts with ^ and position starts at 0, marking where the next literal
            // stretch begins.
            StringBuilder regex=new StringBuilder("^");List<String> list=new ArrayList<>();int position=0;
            // Each find() advances to the next token after the previous one, so literals and
            // tokens are emitted strictly in template order.
            while(match.find()){
                // Pattern.quote makes punctuation in the template, such as "?", "." or "(", match
                // literally instead of acting as regex syntax; without it "Is that true?" would
                // make the final letter optional.
                regex.append(Pattern.quote(template.substring(position,match.start())));
                // The token name is recorded in the same step as its pattern is appended, which
                // keeps names[i] aligned with capture group i+1; position then jumps past the
                // closing brace.
                list.add(match.group(1));regex.append(regex(match.group(1)));position=match.end();
            }
            // Appends the literal tail after the last token and the $ anchor, then compiles once;
            // a template with no tokens becomes a pure literal match and an empty names array.
            regex.append(Pattern.quote(template.substring(position))).append('$');pattern=Pattern.compile(regex.toString());names=list.toArray(new String[0]);this.target=target;
            // length of the literal text, used to pick the best of several matching rules
            specificity=TOKEN.matcher(template).replaceAll("").length();
        }
        /**
         * Returns the translated line for this rule, or null when the text does not match or any
         * captured value cannot be converted. All captures are converted before output is built,
         * so a failure never leaves a half-filled line.
         */
        String apply(String text){
            // matches() requires the whole line to fit the pattern, so extra text before or after
            // the template makes the rule fail.
            Matcher match=pattern.matcher(text);if(!match.matches())return null;
            // One converted value per recorded token, kept in template order.
            String[] values=new String[names.length];
            // Group numbers are offset by one because group 0 is the whole match. The first failed
            // conversion returns null at once, so remaining tokens are not converted and translate
            // falls back to other rules.
            for(int i=0;i<names.length;i++) { values[i]=normalize(names[i], match.group(i+1)); if(values[i]==null) return null; }
            // The output is built by scanning the target's own tokens; position tracks the end of
            // the last copied stretch.
            StringBuilder result=new StringBuilder();Matcher output=TOKEN.matcher(target);int position=0;
            // Each target token is replaced in place; text between tokens, including markup tags,
            // is copied unchanged.
            while(output.find()){
                // Copies the target text between the previous token and this one before the value
                // is added.
                result.append(target,position,output.start());String value=null;
                // Takes the first recorded token with the same name, so when a template repeats a
                // token only the first capture is used in the output.
                for(int i=0;i<names.length;i++) if(names[i].equals(output.group(1))) { value=values[i]; break; }
                // A target token with no counterpart in the template is kept in its brace form.
                // Values are appended directly rather than through a regex replacement, so "$" or
                // "\" in a name cannot be read as group references.
                result.append(value==null?output.group():value);position=output.end();
            }
            // Adds whatever target text follows the last token, or the whole target when it has no
            // tokens.
            return result.append(target.substring(position)).toString();
        }
    }

}
