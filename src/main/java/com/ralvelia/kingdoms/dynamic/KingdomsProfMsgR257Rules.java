/*
 * Translates fixed English gift dialogue into Japanese by matching it against templated rules.
 * Each Rule turns its English template into an anchored regex whose placeholders capture item,
 * villager and profession phrases, and keeps a Japanese target that uses the same placeholder
 * names. translate runs the input through every rule. Each matching rule passes its captured
 * values through KingdomsVanillaNames and substitutes them into its target, and the match with the
 * most fixed text wins. Input that no rule matches, or whose values fail to convert, comes back
 * unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callers reach this class through translate. The other static helpers each convert or check one
 * captured value and return null to signal rejection.
 */
public final class KingdomsProfMsgR257Rules {
    /**
     * Matches a placeholder such as {gift_item}: a brace-enclosed run of ASCII letters, digits and
     * underscores, with the bare name in group 1. Both the Rule constructor and apply use it, so
     * the English source and the Japanese target must spell a placeholder the same way for
     * substitution to work.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts an optional minutes part and then a seconds part, such as "2m 05s" (group 1 "2",
     * group 2 "05") or "45s" (group 1 null). Minutes must start with a nonzero digit, so "0m 5s"
     * and "05m 5s" are rejected, while seconds may keep leading zeros. Exactly one space separates
     * the two parts.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Each entry pairs an English template with its Japanese rendering. Placeholders may appear in
     * a different order in the target, as in the hollow-apology rule where {alternative_gift}
     * comes first, because apply substitutes by name. This array must stay declared after TOKEN:
     * static initializers run in textual order and every Rule constructor uses TOKEN, so above it
     * that field would still be null. Position within the array matters only for specificity ties,
     * where the earlier rule wins.
     */
    private static final Rule[] RULES = {
        new Rule("You do not get credit for effort when {gift_item} ignored everything you were told. Bring {alternative_gift}.", "言われたことを全部無視して{gift_item}を選んだのなら、努力は評価されません。{alternative_gift}を持っていってください。"),
        new Rule("If you had paid attention, {gift_item} would still be on the shelf and {alternative_gift} would be wrapped.", "あなたがちゃんと注意していれば、{gift_item}は棚にあるままで、{alternative_gift}が包まれていたはずです。"),
        new Rule("We thought about the object instead of {gift_subject}. That is why {gift_item} failed and {alternative_gift} may not.", "私たちは{gift_subject}ではなく品物のことばかり考えていました。だから{gift_item}は失敗したのです。{alternative_gift}ならそうはならないかもしれません。"),
        new Rule("The problem was the fit of the choice. {gift_item} pinched where {alternative_gift} may sit easily.", "問題は選んだものの合い具合でした。{gift_item}は窮屈でしたが、{alternative_gift}ならしっくりなじむかもしれません。"),
        new Rule("Do not blame the recipient for disliking {gift_item}. You should have chosen {alternative_gift}.", "{gift_item}を嫌がったからといって、受け取った人を責めないでください。{alternative_gift}を選ぶべきだったのです。"),
        new Rule("The next apology will sound hollow if it arrives with {gift_item} instead of {alternative_gift}.", "次の謝罪も、{alternative_gift}ではなく{gift_item}を持っていったら空々しく聞こえます。"),
        new Rule("You wanted an easy answer and picked {gift_item}. Now do the work and find {alternative_gift}.", "楽な答えが欲しくて{gift_item}を選びましたね。今度は手間をかけて{alternative_gift}を探してください。"),
        new Rule("You earned {gift_item} more honestly than most customers earn a discount.", "たいていのお客さんが値引きを勝ち取るより、あなたのほうがよほど正当に{gift_item}を勝ち取りました。"),
        new Rule("I will not help you defend {gift_item}. I will help you replace it with {alternative_gift}.", "{gift_item}をかばう手伝いはしません。{alternative_gift}に取り替える手伝いならします。"),
        new Rule("I can soften leather, not the insult caused by {gift_item}. Perhaps {alternative_gift} can.", "革なら柔らかくできますが、{gift_item}で与えた侮辱は柔らかくできません。{alternative_gift}ならできるかもしれません。"),
        new Rule("The next visit will be less awkward if you leave {gift_item} and carry {alternative_gift}.", "{gift_item}を置いて{alternative_gift}を持っていけば、次の訪問は気まずくなくて済みます。"),
        new Rule("Someone ignored good sense when choosing {gift_item}. Make amends with {alternative_gift}.", "{gift_item}を選んだとき、誰かが分別を無視したのです。{alternative_gift}で埋め合わせをしてください。"),
        new Rule("I would rather correct the choice with {alternative_gift} than argue about it.", "言い争うより、{alternative_gift}で選び直したいです。"),
        new Rule("A thoughtful correction means more than insisting on {gift_item}. Try {alternative_gift}.", "{gift_item}にこだわるより、よく考えて選び直すほうが意味があります。{alternative_gift}を試してください。"),
        new Rule("A stubborn gift is still a bad gift. Put down {gift_item} and pick up {alternative_gift}.", "意地っ張りな贈り物も、まずい贈り物には変わりありません。{gift_item}を置いて、{alternative_gift}を手に取ってください。"),
        new Rule("Stop treating {gift_item} like a point to prove. {alternative_gift} is the better answer.", "{gift_item}を、意地を通すための道具のように扱うのはやめてください。{alternative_gift}のほうがいい答えです。"),
        new Rule("I picked {gift_item} because useful gifts last longer than fancy ones.", "凝ったものより役に立つ贈り物のほうが長持ちするので、{gift_item}を選びました。"),
        new Rule("I chose {gift_item} because useful gifts are the ones people remember.", "役に立つ贈り物こそ人に覚えてもらえるので、{gift_item}を選びました。"),
        new Rule("The next time I need a gift for {tested_villager}, I will judge it against {gift_item}.", "次に{tested_villager}への贈り物が必要になったら、{gift_item}を基準に考えます。"),
        new Rule("I noticed the disappointment when {gift_subject} saw {gift_item}. Choose {alternative_gift} next time.", "{gift_subject}が{gift_item}を見たときのがっかりした様子に気づきました。次は{alternative_gift}を選んでください。"),
        new Rule("{gift_item} may be fine, but it was wrong for {gift_subject}. {alternative_gift} sounds more personal.", "{gift_item}自体は悪くないのかもしれませんが、{gift_subject}には合いませんでした。{alternative_gift}のほうが相手のためのものに思えます。"),
        new Rule("We measured badly when we chose {gift_item}. {alternative_gift} gives us another chance.", "{gift_item}を選んだときは、寸法の測り方がまずかったのです。{alternative_gift}でもう一度機会があります。"),
        new Rule("Take {gift_item} before I change my mind and find another use for it.", "私の気が変わって別の使い道を見つける前に、{gift_item}を持っていってください。"),
        new Rule("Your advice about {gift_item} saved me from guessing at what {tested_villager} wanted.", "{gift_item}についての助言のおかげで、{tested_villager}が何を欲しがっているか当て推量せずに済みました。"),
        new Rule("I saw no joy in that reaction to {gift_item}. Perhaps {alternative_gift} can change it.", "{gift_item}への反応に、喜びは見えませんでした。{alternative_gift}なら変えられるかもしれません。"),
        new Rule("The problem was your judgment, not the wrapping on {gift_item}. Try {alternative_gift}.", "問題は{gift_item}の包み方ではなく、あなたの判断でした。{alternative_gift}を試してください。"),
        new Rule("I noticed the disappointment around {gift_item} before anyone spoke.", "誰かが口を開く前から、{gift_item}をめぐるがっかりした空気に気づいていました。"),
        new Rule("Here, {gift_item}. It has more use with you than beside my cauldron.", "どうぞ、{gift_item}です。私の大釜の横にあるより、あなたと一緒のほうが役に立ちます。"),
        new Rule("The disappointment was clear as soon as {gift_item} appeared. Find {alternative_gift}.", "{gift_item}が出てきた途端、がっかりしたのが分かりました。{alternative_gift}を探してください。"),
        new Rule("I will choose alone before I trust another {gift_item} suggestion.", "また{gift_item}の提案を信じるくらいなら、一人で選びます。"),
        new Rule("You helped the village, and {gift_item} is my share of the thanks.", "村を助けてくれましたね。{gift_item}は私からの感謝の分です。"),
        new Rule("The trouble was not {gift_subject}. {gift_item} simply missed the mark, unlike {alternative_gift}.", "問題は{gift_subject}ではありません。{alternative_gift}と違って、{gift_item}が的を外しただけです。"),
        new Rule("You can keep arguing for {gift_item}, or you can solve this with {alternative_gift}.", "{gift_item}のために言い争い続けてもいいですし、{alternative_gift}で解決してもいいです。"),
        new Rule("This {gift_item} should serve you better than it serves my shelf.", "この{gift_item}は、私の棚にあるよりあなたの役に立つはずです。"),
        new Rule("I would rather fix the mistake with {alternative_gift} than argue over {gift_item}.", "{gift_item}のことで言い争うより、{alternative_gift}で失敗を直したいです。"),
        new Rule("Keep {gift_item} for another day and make the next attempt with {alternative_gift}.", "{gift_item}は別の日のために取っておいて、次は{alternative_gift}で試してください。"),
        new Rule("I said {gift_item} was a poor choice. {alternative_gift} might rescue the occasion.", "{gift_item}はまずい選択だと言いました。{alternative_gift}なら、この場を救えるかもしれません。"),
        new Rule("Take {gift_item} back before you make this worse. Offer {alternative_gift} instead.", "これ以上悪くする前に、{gift_item}は引き取ってください。代わりに{alternative_gift}を差し出してください。"),
        new Rule("We already know {gift_item} failed. There is no reason to delay {alternative_gift}.", "{gift_item}が失敗したのはもう分かっています。{alternative_gift}を先延ばしにする理由はありません。"),
        new Rule("We guessed badly with {gift_item}, but {alternative_gift} gives us another chance.", "{gift_item}では当て推量がまずかったですが、{alternative_gift}でもう一度機会があります。"),
        new Rule("Let us stop defending {gift_item} and find something right for {gift_subject}.", "{gift_item}をかばうのはやめて、{gift_subject}にふさわしいものを探しましょう。"),
        new Rule("Your first suggestion missed. Tell me why {alternative_gift} is better.", "あなたの最初の提案は外れました。{alternative_gift}のほうがいい理由を教えてください。"),
        new Rule("You looked like you could use {gift_item}, so I brought it over.", "{gift_item}が必要そうに見えたので、持ってきました。"),
        new Rule("We learned that {gift_subject} has no use for {gift_item}. Perhaps {alternative_gift} will work.", "{gift_subject}には{gift_item}の使い道がないと分かりました。{alternative_gift}ならうまくいくかもしれません。"),
        new Rule("At least {gift_subject} was honest about {gift_item}. We can correct it with {alternative_gift}.", "少なくとも{gift_subject}は、{gift_item}について正直でした。{alternative_gift}で立て直せます。"),
        new Rule("That reaction to {gift_item} was earned. Correct yourself with {alternative_gift}.", "{gift_item}への反応は、当然の報いでした。{alternative_gift}で自分を正してください。"),
        new Rule("Here, {gift_item}. Straight aim starts before the bow is drawn.", "どうぞ、{gift_item}です。まっすぐな狙いは、弓を引く前から始まっています。"),
        new Rule("I would rather see you carrying {gift_item} than going without.", "あなたが{gift_item}なしで出かけるより、持っていく姿を見たいです。"),
        new Rule("The right gift makes an ordinary day memorable for {tested_villager}.", "ふさわしい贈り物があれば、{tested_villager}にとってありふれた一日も忘れられない日になります。"),
        new Rule("You let loose before checking the fletching. Bring {alternative_gift}.", "矢羽根を確かめもせずに放ちましたね。{alternative_gift}を持っていってください。"),
        new Rule("I set {gift_item} aside for you before someone else claimed it.", "ほかの誰かが手をつける前に、あなたのために{gift_item}を取っておきました。"),
        new Rule("Put {gift_item} somewhere you can reach it when trouble starts.", "厄介事が始まったときに手が届くところに、{gift_item}を置いておいてください。"),
        new Rule("Your choice of {gift_item} showed that you actually listen to {tested_villager}.", "{gift_item}を選んだことで、あなたが{tested_villager}の話をちゃんと聞いていると分かりました。"),
        new Rule("{gift_subject} deserves a better match than {gift_item}. I would start with {alternative_gift}.", "{gift_subject}には、{gift_item}よりふさわしい品があるはずです。私なら{alternative_gift}から始めます。"),
        new Rule("Leave {gift_item} here if you must, but do not return without {alternative_gift}.", "どうしてもというなら{gift_item}はここに置いていって構いませんが、{alternative_gift}なしで戻ってこないでください。"),
        new Rule("The problem was the match, not necessarily {gift_item} itself.", "問題は組み合わせであって、{gift_item}そのものとは限りません。"),
        new Rule("{gift_subject} looked uncomfortable with {gift_item}, so {alternative_gift} is our next guess.", "{gift_subject}は{gift_item}に居心地悪そうでしたから、次の当て推量は{alternative_gift}です。"),
        new Rule("Your advice led us to {gift_item}, and {gift_subject} hated it. Now we try {alternative_gift}.", "あなたの助言で{gift_item}にたどり着き、{gift_subject}はそれを嫌がりました。今度は{alternative_gift}を試します。"),
        new Rule("Let the wrong choice end with {gift_item}. Start again using {alternative_gift}.", "間違った選択は{gift_item}で終わりにしましょう。{alternative_gift}で一からやり直してください。"),
        new Rule("There is care in {gift_item}, even if it does not look fancy.", "見た目は凝っていなくても、{gift_item}には心がこもっています。"),
        new Rule("I will find another home for {gift_item}. You can bring {alternative_gift} to {gift_subject}.", "{gift_item}の居場所は私がほかに見つけます。あなたは{gift_subject}に{alternative_gift}を持っていってください。"),
        new Rule("You helped the village, so take {gift_item} with our thanks.", "村を助けてくれたので、私たちの感謝を込めて{gift_item}を受け取ってください。"),
        new Rule("I should have asked more about {gift_subject} before choosing {gift_item}.", "{gift_item}を選ぶ前に、{gift_subject}のことをもっと聞いておくべきでした。"),
        new Rule("For {gift_subject}, usefulness matters more than the shine on {gift_item}.", "{gift_subject}にとっては、{gift_item}の見た目の輝きより実用性のほうが大事です。"),
        new Rule("There is care in this {gift_item}, even if it is not fancy.", "凝ったものではありませんが、この{gift_item}には心がこもっています。"),
        new Rule("Take {gift_item}. Good gear should travel, not gather dust.", "{gift_item}をどうぞ。いい道具はほこりをかぶるより、旅をするべきです。"),
        new Rule("I would not have picked {gift_item} for {tested_villager} without your help.", "あなたの助けがなければ、{tested_villager}に{gift_item}は選ばなかったでしょう。"),
        new Rule("Do not keep pushing {gift_item} when {alternative_gift} is the kinder choice.", "{alternative_gift}のほうが思いやりのある選択なのに、{gift_item}を押しつけ続けないでください。"),
        new Rule("Someone else may want {gift_item}. This person should get {alternative_gift}.", "{gift_item}を欲しがる人はほかにいるかもしれません。この人には{alternative_gift}を贈るべきです。"),
        new Rule("Stop insisting on {gift_item}. Bring {alternative_gift} and listen this time.", "{gift_item}にこだわるのはやめてください。{alternative_gift}を持っていって、今度こそ耳を傾けてください。"),
        new Rule("This is simple. {gift_item} goes away and {alternative_gift} takes its place.", "簡単なことです。{gift_item}を下げて、{alternative_gift}をその代わりにするのです。"),
        new Rule("Take {gift_item}. I would like you ready if trouble comes.", "{gift_item}をどうぞ。厄介事が来たときに、あなたには備えていてほしいのです。"),
        new Rule("Take the {gift_item}. You have earned something practical.", "{gift_item}をどうぞ。実用的なものを受け取るだけのことはしてくれました。"),
        new Rule("Your judgment flew straight this time. {tested_villager} liked {gift_item}.", "今回はあなたの判断がまっすぐ飛びましたね。{tested_villager}は{gift_item}を気に入っていました。"),
        new Rule("Next time I will listen before buying another {gift_item}.", "次は、また{gift_item}を買う前に話を聞きます。"),
        new Rule("There is no shame in admitting {gift_item} failed. Bring {alternative_gift}.", "{gift_item}が失敗だったと認めるのは恥ではありません。{alternative_gift}を持っていってください。"),
        new Rule("The way {tested_villager} received {gift_item} made the effort worthwhile.", "{tested_villager}が{gift_item}を受け取る様子を見て、苦労した甲斐があったと思いました。"),
        new Rule("I had a spare {gift_item} and a good reason to share it.", "{gift_item}がひとつ余っていて、分けるちゃんとした理由もありました。"),
        new Rule("{gift_item} felt thoughtful until {gift_subject} actually received it.", "{gift_item}は、{gift_subject}が実際に受け取るまでは気の利いた品に思えたのですが。"),
        new Rule("I should have questioned the idea of {gift_item} sooner.", "{gift_item}という考えに、もっと早く疑問を持つべきでした。"),
        new Rule("I saw the reaction to {gift_item}. So did everyone else.", "{gift_item}への反応は見ました。ほかのみんなも見ていましたよ。"),
        new Rule("Bring {gift_item} back if anything starts to pull loose.", "どこかがほつれ始めたら、{gift_item}を持ってきてください。"),
        new Rule("You saved me from giving {tested_villager} something useless.", "{tested_villager}に役に立たないものを贈らずに済んだのは、あなたのおかげです。"),
        new Rule("Next time {tested_villager} needs cheering, I will remember {gift_item}.", "次に{tested_villager}を元気づけたいときは、{gift_item}を思い出します。"),
        new Rule("{gift_item} can go to someone who will actually use it.", "{gift_item}は、実際に使ってくれる人に回せばいいのです。"),
        new Rule("I am not blaming you, but {gift_item} was a poor guess.", "あなたを責めるつもりはありませんが、{gift_item}はまずい当て推量でした。"),
        new Rule("The disappointment around {gift_item} was hard to miss.", "{gift_item}をめぐるがっかりした空気は、見逃しようがありませんでした。"),
        new Rule("Do not hand over another {gift_item} without asking me.", "私に聞かずに、また{gift_item}を渡さないでください。"),
        new Rule("Even before opening it, {tested_villager} seemed pleased by {gift_item}.", "包みを開ける前から、{tested_villager}は{gift_item}を喜んでいるようでした。"),
        new Rule("We missed badly with {gift_item} for {gift_subject}. {alternative_gift} may fit better.", "{gift_subject}への{gift_item}は大外れでした。{alternative_gift}のほうが合うかもしれません。"),
        new Rule("I should not have chosen {gift_item} for {gift_subject}. Let us try {alternative_gift}.", "{gift_subject}に{gift_item}を選ぶべきではありませんでした。{alternative_gift}を試しましょう。"),
        new Rule("The next gift for {gift_subject} should be {alternative_gift}, not another {gift_item}.", "{gift_subject}への次の贈り物は、また{gift_item}ではなく{alternative_gift}にするべきです。"),
        new Rule("Nothing improves when you defend {gift_item}. Go find {alternative_gift}.", "{gift_item}をかばっても何もよくなりません。{alternative_gift}を探しに行ってください。"),
        new Rule("Use what we learned from {gift_item} before you offer {alternative_gift}.", "{alternative_gift}を差し出す前に、{gift_item}から学んだことを生かしてください。"),
        new Rule("The choice can still be mended. Trade {gift_item} for {alternative_gift}.", "選択はまだ繕えます。{gift_item}を{alternative_gift}に取り替えてください。"),
        new Rule("I set {gift_item} aside before anyone else claimed it.", "ほかの誰かが手をつける前に、{gift_item}を取っておきました。"),
        new Rule("I was unsure about {gift_item}, but {tested_villager} proved you right.", "{gift_item}には自信がありませんでしたが、{tested_villager}があなたの正しさを証明してくれました。"),
        new Rule("A fine {gift_item} still makes a poor gift for {gift_subject}. Try {alternative_gift}.", "立派な{gift_item}でも、{gift_subject}への贈り物としてはやはりまずいです。{alternative_gift}を試してください。"),
        new Rule("That {gift_item} landed better with {tested_villager} than I expected.", "あの{gift_item}は、思っていた以上に{tested_villager}に喜ばれました。"),
        new Rule("I would rather retry than pretend {gift_item} worked.", "{gift_item}がうまくいったふりをするより、やり直したいです。"),
        new Rule("You judged {tested_villager} correctly when you suggested {gift_item}.", "{gift_item}を勧めたとき、{tested_villager}のことを正しく見抜いていましたね。"),
        new Rule("You matched {gift_item} to {tested_villager} better than I could have.", "私よりずっとうまく、{gift_item}を{tested_villager}に合わせてくれましたね。"),
        new Rule("I owe you thanks. {gift_item} was exactly right for {tested_villager}.", "お礼を言わないといけませんね。{gift_item}は{tested_villager}にまさにぴったりでした。"),
        new Rule("I will help you wrap {alternative_gift} after you put {gift_item} away.", "{gift_item}をしまったら、{alternative_gift}を包むのを手伝います。"),
        new Rule("You wore bad advice too long. Trade {gift_item} for {alternative_gift}.", "まずい助言を身につけたままでいすぎましたね。{gift_item}を{alternative_gift}に取り替えてください。"),
        new Rule("I checked {gift_item} twice before bringing it over.", "持ってくる前に、{gift_item}を二度確かめておきました。"),
        new Rule("This {gift_item} should hold up better than flowers.", "この{gift_item}は、花よりも長持ちするはずです。"),
        new Rule("If {gift_item} proves useful, that is thanks enough.", "{gift_item}が役に立てば、それで十分なお礼です。"),
        new Rule("You matched {gift_item} to {tested_villager}, which is the hard part.", "{gift_item}を{tested_villager}に合わせられたのですね。そこが難しいところです。"),
        new Rule("I might ask you again before buying for {tested_villager}.", "{tested_villager}に何か買う前に、またあなたに聞くかもしれません。"),
        new Rule("Let us try {alternative_gift} and leave the failed {gift_item} behind.", "{alternative_gift}を試して、失敗した{gift_item}は置いていきましょう。"),
        new Rule("That advice flew crooked. Try {alternative_gift} next time.", "あの助言は曲がって飛びましたね。次は{alternative_gift}を試してください。"),
        new Rule("We learned enough from {gift_item} to choose better.", "{gift_item}から、もっとよく選べるくらいのことは学びました。"),
        new Rule("Remember how {gift_item} landed with {gift_subject}, then choose {alternative_gift}.", "{gift_item}が{gift_subject}にどう受け取られたか覚えておいて、それから{alternative_gift}を選んでください。"),
        new Rule("That advice chafed. Put away {gift_item} and bring {alternative_gift}.", "あの助言は擦れて痛かったですね。{gift_item}はしまって、{alternative_gift}を持っていってください。"),
        new Rule("We correct the guess by replacing {gift_item} with {alternative_gift}.", "{gift_item}を{alternative_gift}に取り替えて、当て推量を正しましょう。"),
        new Rule("You can fix this with {alternative_gift} and some honesty.", "{alternative_gift}と、少しの正直さで直せます。"),
        new Rule("I warned you that {gift_item} felt wrong. Try {alternative_gift} now.", "{gift_item}はしっくりこないと言いましたよね。今度は{alternative_gift}を試してください。"),
        new Rule("{gift_item} missed the mark for {gift_subject}. Maybe {alternative_gift} will not.", "{gift_item}は{gift_subject}には的外れでした。{alternative_gift}なら外れないかもしれません。"),
        new Rule("{alternative_gift} may work because it fits {gift_subject} differently.", "{alternative_gift}なら、{gift_subject}への合い方が違うので、うまくいくかもしれません。"),
        new Rule("We need a gift that feels personal to {gift_subject}.", "{gift_subject}にとって、自分のためのものだと感じられる贈り物が必要です。"),
        new Rule("We can correct this without defending {gift_item}.", "{gift_item}をかばわなくても、これは立て直せます。"),
        new Rule("Try {alternative_gift} before you make this more awkward.", "これ以上気まずくする前に、{alternative_gift}を試してください。"),
        new Rule("You missed the person completely with {gift_item}.", "{gift_item}で、相手のことをまるで外していましたね。"),
        new Rule("Bring {alternative_gift} and let the apology do the rest.", "{alternative_gift}を持っていって、あとは謝罪に任せてください。"),
        new Rule("I wrapped {gift_item} against the weather for you.", "雨風にやられないよう、{gift_item}を包んでおきました。"),
        new Rule("That shot drifted. For {gift_subject}, try {alternative_gift} instead.", "あの矢はそれましたね。{gift_subject}には、代わりに{alternative_gift}を試してください。"),
        new Rule("I know one thing now. {gift_subject} does not want {gift_item}.", "これでひとつ分かりました。{gift_subject}は{gift_item}を欲しがっていません。"),
        new Rule("I will trust {alternative_gift} when I see the reaction.", "{alternative_gift}を信用するのは、反応を見てからにします。"),
        new Rule("Bring {alternative_gift} and keep the explanation short.", "{alternative_gift}を持っていって、説明は短めにしてください。"),
        new Rule("Your guess was worse than the {gift_item} itself.", "あなたの当て推量は、{gift_item}そのものよりひどかったです。"),
        new Rule("I hope {gift_item} makes the next journey easier.", "{gift_item}で、次の旅が少しでも楽になるといいのですが。"),
        new Rule("That smile from {tested_villager} told me {gift_item} was welcome.", "{tested_villager}のあの笑顔で、{gift_item}が喜ばれたと分かりました。"),
        new Rule("Nothing about {gift_item} will go to waste with {tested_villager}.", "{tested_villager}のところなら、{gift_item}は何ひとつ無駄になりません。"),
        new Rule("Keep {gift_item} for someone else and offer {alternative_gift} to {gift_subject}.", "{gift_item}はほかの人のために取っておいて、{gift_subject}には{alternative_gift}を差し出してください。"),
        new Rule("The next gift for {gift_subject} should be simpler.", "{gift_subject}への次の贈り物は、もっと素朴なものにするべきです。"),
        new Rule("Let us make the second attempt with {alternative_gift}.", "二度目は{alternative_gift}で試しましょう。"),
        new Rule("A useful {alternative_gift} may repair the awkwardness.", "役に立つ{alternative_gift}なら、気まずさを繕えるかもしれません。"),
        new Rule("This {gift_item} is sturdy enough for real work.", "この{gift_item}は、本物の仕事に耐えられるくらい丈夫です。"),
        new Rule("It seems {gift_item} found the right home with {tested_villager}.", "{gift_item}は、{tested_villager}のところでふさわしい居場所を見つけたようですね。"),
        new Rule("Set {gift_item} aside. {gift_subject} would probably welcome {alternative_gift}.", "{gift_item}は脇に置いてください。{gift_subject}は、たぶん{alternative_gift}なら喜びます。"),
        new Rule("Do not defend {gift_item} to {gift_subject}. Replace it with {alternative_gift}.", "{gift_subject}に向かって{gift_item}をかばわないでください。{alternative_gift}に取り替えてください。"),
        new Rule("This {gift_item} is yours. No bargain attached.", "この{gift_item}はあなたのものです。取引の条件はありません。"),
        new Rule("Keep {gift_item}. I checked it carefully first.", "{gift_item}は持っていってください。先に念入りに確かめておきました。"),
        new Rule("Use {gift_item} well and we will call it even.", "{gift_item}をうまく使ってくれたら、それで貸し借りなしです。"),
        new Rule("You read {tested_villager} well when you suggested {gift_item}.", "{gift_item}を勧めたとき、{tested_villager}のことをよく読めていましたね。"),
        new Rule("Seeing {tested_villager} enjoy {gift_item} was worth the guess.", "{tested_villager}が{gift_item}を楽しんでいるのを見られて、当て推量した甲斐がありました。"),
        new Rule("A useful {gift_item} was exactly what {tested_villager} needed.", "{tested_villager}に必要だったのは、まさに役に立つ{gift_item}でした。"),
        new Rule("That went well. {tested_villager} has already used {gift_item}.", "うまくいきましたね。{tested_villager}はもう{gift_item}を使っています。"),
        new Rule("We are correcting this once, with {alternative_gift}.", "立て直すのは一度きり、{alternative_gift}でです。"),
        new Rule("I will remember that {tested_villager} appreciates {gift_item}.", "{tested_villager}は{gift_item}を喜ぶと覚えておきます。"),
        new Rule("{gift_item} was too stiff a choice for {gift_subject}. Try {alternative_gift}.", "{gift_item}は、{gift_subject}には硬すぎる選択でした。{alternative_gift}を試してください。"),
        new Rule("I heard {tested_villager} talking about {gift_item} afterward.", "あとで{tested_villager}が{gift_item}の話をしているのが聞こえました。"),
        new Rule("{gift_item} made an ordinary day better for {tested_villager}.", "{gift_item}のおかげで、{tested_villager}のありふれた一日が少しよくなりました。"),
        new Rule("{gift_subject} did not take to {gift_item}. Bring {alternative_gift} instead.", "{gift_subject}は{gift_item}になじみませんでした。代わりに{alternative_gift}を持っていってください。"),
        new Rule("Keep {gift_item} somewhere you can reach it.", "{gift_item}は手の届くところに置いておいてください。"),
        new Rule("I brought {gift_item} to thank you properly.", "ちゃんとお礼をしたくて、{gift_item}を持ってきました。"),
        new Rule("The smile on {tested_villager} said enough about {gift_item}.", "{tested_villager}の笑顔が、{gift_item}のことを十分に物語っていました。"),
        new Rule("Your advice about {gift_item} held up with {tested_villager}.", "{gift_item}についてのあなたの助言は、{tested_villager}相手にちゃんと通用しました。"),
        new Rule("I doubted {gift_item}, but {tested_villager} proved me wrong.", "{gift_item}を疑っていましたが、{tested_villager}がそれは間違いだと証明してくれました。"),
        new Rule("Keep {gift_item} away from the next attempt.", "次の機会には、{gift_item}を近づけないでください。"),
        new Rule("A fine {gift_item} can still be wrong for {gift_subject}.", "立派な{gift_item}でも、{gift_subject}には合わないことがあります。"),
        new Rule("Next time, ask before choosing {gift_item}.", "次は、{gift_item}を選ぶ前に聞いてください。"),
        new Rule("{alternative_gift} should be easier to appreciate.", "{alternative_gift}のほうが、ありがたみが伝わりやすいはずです。"),
        new Rule("If {alternative_gift} fails too, stop advising me.", "{alternative_gift}も失敗したら、もう私に助言しないでください。"),
        new Rule("Set {gift_item} aside. {alternative_gift} should land better.", "{gift_item}は脇に置いてください。{alternative_gift}のほうがうまくいくはずです。"),
        new Rule("Do not make a fuss. Just take {gift_item}.", "大げさにしないでください。{gift_item}を受け取るだけでいいんです。"),
        new Rule("I hope {gift_item} saves you some trouble.", "{gift_item}で、少しでも手間が省けるといいのですが。"),
        new Rule("You looked like you could use {gift_item}.", "{gift_item}が必要そうな顔をしていましたよ。"),
        new Rule("Keep {gift_item} for someone who wants it.", "{gift_item}は、欲しがる人のために取っておいてください。"),
        new Rule("Get {alternative_gift}, then stay out of the way.", "{alternative_gift}を手に入れたら、あとは邪魔をしないでください。"),
        new Rule("Set {gift_item} aside and bring {alternative_gift} instead.", "{gift_item}は脇に置いて、代わりに{alternative_gift}を持っていってください。"),
        new Rule("Do not spend more on another {gift_item}.", "もう{gift_item}にお金をかけないでください。"),
        new Rule("{tested_villager} has already found a use for {gift_item}.", "{tested_villager}はもう{gift_item}の使い道を見つけています。"),
        new Rule("I will remember that {tested_villager} likes {gift_item}.", "{tested_villager}は{gift_item}が好きだと覚えておきます。"),
        new Rule("Then the choice fit. {tested_villager} liked {gift_item}.", "では、選択が合ったのですね。{tested_villager}は{gift_item}を気に入っていました。"),
        new Rule("I am glad {tested_villager} found a use for {gift_item}.", "{tested_villager}が{gift_item}の使い道を見つけてくれてうれしいです。"),
        new Rule("You knew {tested_villager} would appreciate {gift_item}.", "{tested_villager}が{gift_item}を喜ぶと、あなたは分かっていたのですね。"),
        new Rule("{alternative_gift} sounds safer than another {gift_item}.", "また{gift_item}を贈るより、{alternative_gift}のほうが無難そうです。"),
        new Rule("Set {gift_item} aside. {alternative_gift} suits {gift_subject} better.", "{gift_item}は脇に置いてください。{gift_subject}には{alternative_gift}のほうが合います。"),
        new Rule("I am glad {gift_item} suited {tested_villager} so well.", "{gift_item}がこんなに{tested_villager}に合ってうれしいです。"),
        new Rule("I chose {gift_item} with you in mind.", "あなたのことを考えて、{gift_item}を選びました。"),
        new Rule("That {gift_item} was careless advice.", "あの{gift_item}は、不注意な助言でした。"),
        new Rule("Good. {gift_item} suited {tested_villager} perfectly.", "よかったです。{gift_item}は{tested_villager}にぴったりでした。"),
        new Rule("I told you {gift_item} was a risk.", "{gift_item}は危ないと言いましたよね。"),
        new Rule("No more guessing with {gift_item}.", "{gift_item}での当て推量はもうなしです。"),
        new Rule("Good. {gift_item} sat well with {tested_villager}.", "よかったです。{gift_item}は{tested_villager}にしっくりなじみました。")
    };

    /**
     * Private, so the class only holds static translation logic and cannot be instantiated.
     */
    private KingdomsProfMsgR257Rules() {
    }

    /**
     * Returns the output of the best-matching rule, or the input itself when no rule yields a
     * translation. It is package-private, so callers must sit in the same package.
     */
    static String translate(String text) {
        // Null is handed straight back, and so is any text containing '<'. Such text never reaches
        // the rules, so no template here can translate it.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        // result and chosen are updated together, so result is always the output of chosen. Both
        // stay null until some rule produces a translation.
        String result = null;
        Rule chosen = null;
        // Every rule is tried, with no early exit, because a later rule may be more specific than
        // one that already matched. Each call therefore costs one full regex match per entry in
        // RULES.
        for (Rule rule : RULES) {
            String translated = rule.apply(text);
            // The comparison is strict greater-than, so among matching rules with equal
            // specificity the first one in RULES is kept. If two rules match with specificities 30
            // and 42, the 42 rule wins whatever their order.
            if (translated != null && (chosen == null || rule.specificity > chosen.specificity)) {
                chosen = rule;
                result = translated;
            }
        }
        // A null result means no rule matched, or every matching rule rejected one of its values.
        // In either case the original English text is returned.
        return result == null ? text : result;
    }

    /**
     * Gives the capturing regex that a placeholder name stands for in an English template. Every
     * branch contains exactly one capturing group, because apply reads group i+1 as the value of
     * the i-th placeholder. An extra group would shift every later value onto the wrong name.
     */
    private static String regex(String token) {
        switch (token) {
            case "tested_villager":
                // A villager reference is either "them" or "Them", or one or more capitalized
                // words joined by single spaces. Each word may hold letters, apostrophes and
                // hyphens, so "The Miller" matches but "the miller" does not.
                return "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            case "gift_item":
            case "alternative_gift":
                // A gift is "that gift", "something useful", or a phrase starting with a capital
                // letter or digit. The phrase continues with capitalized or numeric words, words
                // opening with a parenthesis, o' forms, or a short list of lowercase joiners. For
                // example "Iron Sword of the North" matches as Iron, Sword, of, the and North,
                // while "a sword" does not.
                return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "gift_subject":
                // A profession phrase needs an indefinite article, "a" or "an" with either case of
                // the first letter, followed by lowercase words. "a farmer" and "An old fisherman"
                // match, while "the farmer" and "a Farmer" do not.
                return "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
            default:
                // Any other placeholder name gets a lazy catch-all. The quoted literals around it
                // and the end anchor still force a match of the whole input.
                return "(.+?)";
        }
    }

    /**
     * Converts one captured value into the text placed in the target, or returns null to make
     * apply reject the whole rule. Conversions for the four known names go through
     * KingdomsVanillaNames, and a null from there is treated as rejection too.
     */
    private static String normalize(String token, String value) {
        // Null or empty captured text never reaches the lookups; the rule is rejected at once.
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (token) {
            // Both gift slots share the item lookup, so {gift_item} and {alternative_gift} are
            // converted identically.
            case "tested_villager": return villagerref(value);
            case "gift_item":
            case "alternative_gift": return gift(value);
            case "gift_subject": return profarticle(value);
            // Any other name is rejected here, so a rule using an unrecognized placeholder can
            // match the input yet never produce output.
            default: return null;
        }
    }

    /**
     * Accepts only a canonical non-negative decimal int and returns the original string unchanged.
     * Letters, empty text and values above 2147483647 make parseInt throw, which yields null.
     */
    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            // The sign check rejects "-3". The round trip through Integer.toString rejects "+5",
            // "007" and "-0", because each parses but prints back differently.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Builds on int0 and also rejects "0", so only values from 1 up to Integer.MAX_VALUE pass.
     */
    private static String int1(String value) {
        String checked = int0(value);
        return checked == null || "0".equals(checked) ? null : checked;
    }

    /**
     * Passes the value through unless it contains a line feed or carriage return, in which case it
     * returns null to signal rejection.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Rewrites a DURATION string with fixed unit characters after the minute and second numbers.
     * Digits are copied as captured, so "2m 05s" keeps the leading zero in 05. Anything DURATION
     * does not fully match, such as "5 s" or "1m", yields null.
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        // group(1) is null when the optional minutes part was absent, which selects the
        // seconds-only branch. "45s" gives 45 plus the seconds character, while "3m 7s" gives 3,
        // the minutes character, 7 and the seconds character.
        return matcher.group(1) == null
                ? matcher.group(2) + "\u79d2"
                : matcher.group(1) + "\u5206" + matcher.group(2) + "\u79d2";
    }

    /**
     * Maps four spellings of the emerald currency (singular or plural, either case of the first
     * letter) to one fixed string. Other single-line values pass through unchanged, and a value
     * with a line break is rejected with null.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // String switch matching is exact and case-sensitive, so "EMERALDS" or "emeralds " with a
        // trailing space falls to the default branch.
        switch (value) {
            case "emeralds" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            case "emerald" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            case "Emeralds" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            case "Emerald" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            default -> {
                return value;
            }
        }
    }

    /**
     * Turns four fixed village descriptions into fixed strings and passes any other single-line
     * name through. As with the other lookups, a line break returns null.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // Only exact text matches, so "unknown" in lower case or "Outside a tracked village." with
        // a period is returned as given.
        switch (value) {
            case "Unknown" -> {
                return "\u4e0d\u660e";
            }
            case "Orphaned village identity" -> {
                return "\u8a18\u9332\u304c\u5931\u308f\u308c\u305f\u6751";
            }
            case "Wanderer" -> {
                return "\u653e\u6d6a\u4e2d";
            }
            case "Outside a tracked village" -> {
                return "\u8a18\u9332\u3055\u308c\u305f\u6751\u306e\u5916";
            }
            default -> {
                return value;
            }
        }
    }

    /**
     * Maps eighteen skill names to fixed strings. Unlisted skills come back unchanged, and
     * multi-line input gives null.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // Matching is exact, so "Animal Handling" needs both capitals and exactly one space, and
        // "animal handling" passes through untranslated.
        switch (value) {
            case "Farming" -> {
                return "\u8fb2\u696d";
            }
            case "Fishing" -> {
                return "\u91e3\u308a";
            }
            case "Smithing" -> {
                return "\u935b\u51b6";
            }
            case "Crafting" -> {
                return "\u30af\u30e9\u30d5\u30c8";
            }
            case "Trading" -> {
                return "\u53d6\u5f15";
            }
            case "Medicine" -> {
                return "\u533b\u8853";
            }
            case "Archery" -> {
                return "\u5f13\u8853";
            }
            case "Guarding" -> {
                return "\u8b77\u885b";
            }
            case "Cooking" -> {
                return "\u6599\u7406";
            }
            case "Animal Handling" -> {
                return "\u52d5\u7269\u306e\u4e16\u8a71";
            }
            case "Cartography" -> {
                return "\u5730\u56f3\u88fd\u4f5c";
            }
            case "Scholarship" -> {
                return "\u5b66\u554f";
            }
            case "Gathering" -> {
                return "\u63a1\u96c6";
            }
            case "Masonry" -> {
                return "\u77f3\u5de5";
            }
            case "Mining" -> {
                return "\u63a1\u6398";
            }
            case "Leatherworking" -> {
                return "\u9769\u7d30\u5de5";
            }
            case "Diplomacy" -> {
                return "\u5916\u4ea4";
            }
            case "Survival" -> {
                return "\u30b5\u30d0\u30a4\u30d0\u30eb";
            }
            default -> {
                return value;
            }
        }
    }

    /**
     * Uses the same four emerald spellings and line-break rejection as currency and returns the
     * same fixed string. Other item names pass through unchanged.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "emeralds" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            case "emerald" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            case "Emeralds" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            case "Emerald" -> {
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            }
            default -> {
                return value;
            }
        }
    }

    /**
     * Delegates gift names to KingdomsVanillaNames.item. Its result, including null, goes back
     * through normalize to apply, where null discards the rule.
     */
    private static String gift(String value) {
        return KingdomsVanillaNames.item(value);
    }

    /**
     * Villager references go to KingdomsVanillaNames.villager; a null result there would reject
     * the rule.
     */
    private static String villagerref(String value) {
        return KingdomsVanillaNames.villager(value);
    }

    /**
     * Profession phrases are handed over whole, article included, such as "a farmer", to
     * KingdomsVanillaNames.profession.
     */
    private static String profarticle(String value) {
        return KingdomsVanillaNames.profession(value);
    }

    /**
     * One compiled template holds the regex built from the English source, the placeholder names
     * in source order, the Japanese target and a specificity score. Instances are created while
     * RULES initializes, and all their fields are final.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * names[i] belongs to capturing group i+1 of pattern. That alignment holds only because
         * each token regex contributes exactly one group.
         */
        private final String[] names;
        private final String target;
        /**
         * The length of the source with all placeholders removed, i.e. how much fixed text the
         * template insists on. translate prefers higher values when several rules match the same
         * input.
         */
        private final int specificity;

        /**
         * Builds the regex in one pass over the source. Literal text between placeholders is
         * quoted, and each placeholder is replaced by its capturing regex.
         */
        Rule(String source, String target) {
            Matcher tokens = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int index = 0;
            // For "Keep {gift_item} for someone who wants it." the loop runs once. It appends the
            // quoted "Keep " and the gift regex, then leaves index just past the closing brace, so
            // the remaining literal is added after the loop.
            while (tokens.find()) {
                // Pattern.quote makes periods, apostrophes and other characters in the English
                // text literal, so a closing "." only matches a real period.
                regex.append(Pattern.quote(source.substring(index, tokens.start())));
                names.add(tokens.group(1));
                regex.append(KingdomsProfMsgR257Rules.regex(tokens.group(1)));
                index = tokens.end();
            }
            // The trailing literal, possibly empty, is quoted, and the regex is anchored at both
            // ends. matches() in apply also requires the template to cover the whole input.
            regex.append(Pattern.quote(source.substring(index))).append('$');
            // Each pattern is compiled once at class load, so translate only runs existing
            // matchers.
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // A fresh matcher is needed because the one above has already been consumed. "Do not
            // spend more on another {gift_item}." leaves "Do not spend more on another .", giving
            // a specificity of 30.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled-in target when the input matches this rule's pattern and every
         * captured value converts; otherwise it returns null.
         */
        String apply(String input) {
            Matcher matcher = pattern.matcher(input);
            // Non-matching input stops here, before any value is converted or any output is built.
            if (!matcher.matches()) {
                return null;
            }
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // All values are converted before output starts, so one failed lookup discards the
                // rule even when its other values were fine.
                values[i] = normalize(names[i], matcher.group(i + 1));
                if (values[i] == null) {
                    return null;
                }
            }
            StringBuilder result = new StringBuilder();
            // Walks the target's placeholders in their own order, which may differ from the
            // source. For the hollow-apology rule, the first placeholder found here is
            // {alternative_gift}, which is filled from values[1].
            Matcher placeholders = TOKEN.matcher(target);
            int index = 0;
            while (placeholders.find()) {
                result.append(target, index, placeholders.start());
                String replacement = null;
                for (int i = 0; i < names.length; i++) {
                    // The search is linear and by name. If a name occurred twice in the source,
                    // the first captured value fills every matching target placeholder.
                    if (names[i].equals(placeholders.group(1))) {
                        replacement = values[i];
                        break;
                    }
                }
                // A target placeholder with no counterpart in the source is copied literally,
                // braces included.
                result.append(replacement == null ? placeholders.group() : replacement);
                index = placeholders.end();
            }
            // Appends the text after the last placeholder, which is the whole target when it has
            // no placeholders.
            return result.append(target.substring(index)).toString();
        }
    }
}
