/*
 * Translates English message lines into Japanese by matching them against a fixed table of
 * sentence templates that contain named placeholders. Each Rule turns its English template into an
 * anchored regular expression, with one capturing group per placeholder, and the shape of each
 * group depends on the placeholder's name. On a match, every captured value goes through
 * normalize, which hands it to KingdomsVanillaNames, and the results are written into the Japanese
 * template by name. translate runs every rule and keeps the output of the match with the most
 * literal text. It returns the input unchanged when it is null, contains '<', or matches no rule.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static, read-only state that is built once during class initialization, so a call
 * reads the table and changes nothing shared.
 */
public final class KingdomsProfMsgR258Rules {
    /**
     * Placeholder syntax is a name of letters, digits or underscores inside braces, and group 1 is
     * the bare name. It splits the English templates and fills the Japanese targets, so it must
     * stay declared above the static block; otherwise it is still null when the Rule constructors
     * run there.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * An optional minutes part that starts with a non-zero digit and ends in "m ", then seconds
     * digits ending in "s". For "3m 07s" group 1 is "3" and group 2 is "07"; for "07s" group 1 is
     * null.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * The length must equal the number of assignments in the static block, 156. One more
     * assignment would throw during class initialization, and fewer would leave null slots that
     * translate calls apply on.
     */
    private static final Rule[] RULES = new Rule[156];

    static {
        // i is the next free slot, so the post-increments fill indices 0 through 155 in source
        // order. Order matters because translate resolves equal specificity in favor of the
        // earlier rule.
        int i = 0;
        // Each Rule pairs an English template with a Japanese target that uses the same
        // placeholder names. The target may reorder them, as here where {gift_subject} comes first
        // in Japanese and last in English, because apply substitutes by name rather than by
        // position.
        RULES[i++] = new Rule("Bad advice does not improve through stubbornness. Replace {gift_item} with {alternative_gift} for {gift_subject}.", "まずい助言は、意地を張ってもよくなりません。{gift_subject}には{gift_item}を{alternative_gift}に取り替えてください。");
        RULES[i++] = new Rule("I expect better judgment now. Give {gift_subject} space, then offer {alternative_gift} instead of {gift_item}.", "今度はもっとましな判断を期待しています。{gift_subject}に余裕をあげて、それから{gift_item}の代わりに{alternative_gift}を差し出してください。");
        RULES[i++] = new Rule("The next attempt with {gift_subject} should begin by removing {gift_item} and bringing {alternative_gift}.", "{gift_subject}への次の試みは、まず{gift_item}を下げて{alternative_gift}を持っていくことから始めるべきです。");
        RULES[i++] = new Rule("Here, {gift_item}. Strong villages are built one fair exchange at a time.", "どうぞ、{gift_item}です。強い村は、ひとつひとつの公正なやり取りで築かれるのです。");
        RULES[i++] = new Rule("I checked the wrong account before suggesting {gift_item} for {gift_subject}. Choose {alternative_gift}.", "{gift_subject}に{gift_item}を勧める前に、間違った記録を確かめていました。{alternative_gift}を選んでください。");
        RULES[i++] = new Rule("I would rather see you carry {gift_item} than leave it gathering dust.", "{gift_item}がほこりをかぶっているより、あなたが持ち歩いてくれるほうがいいです。");
        RULES[i++] = new Rule("We repair the advice by giving {gift_subject} a chance with {alternative_gift} instead of {gift_item}.", "{gift_item}の代わりに{alternative_gift}で{gift_subject}に機会をあげて、助言を繕いましょう。");
        RULES[i++] = new Rule("You accepted {gift_item} too quickly for {gift_subject}. Check {alternative_gift} before acting again.", "{gift_subject}向けに{gift_item}をあっさり受け入れすぎました。また動く前に{alternative_gift}を確かめてください。");
        RULES[i++] = new Rule("I will help correct this once. For {gift_subject}, take back {gift_item} and bring {alternative_gift}.", "立て直す手伝いは一度だけします。{gift_subject}には、{gift_item}を引き取って{alternative_gift}を持っていってください。");
        RULES[i++] = new Rule("I have no patience for repeating {gift_item} after {gift_subject} refused it. Use {alternative_gift}.", "{gift_subject}が断ったあとで{gift_item}を繰り返すのには、付き合いきれません。{alternative_gift}を使ってください。");
        RULES[i++] = new Rule("You trusted my recommendation of {gift_item} for {gift_subject}. I now recommend {alternative_gift}.", "あなたは{gift_subject}に{gift_item}という私の推薦を信じてくれました。今の推薦は{alternative_gift}です。");
        RULES[i++] = new Rule("Take {gift_item}. You earned more than a nod across the stonecutter.", "{gift_item}をどうぞ。石切台越しのうなずき以上のことを、あなたはしてくれました。");
        RULES[i++] = new Rule("I remembered your help while sorting supplies and saved {gift_item}.", "物資を整理しながらあなたの助けを思い出して、{gift_item}を取っておきました。");
        RULES[i++] = new Rule("I mistook politeness for interest. For {gift_subject}, exchange {gift_item} for {alternative_gift}.", "礼儀正しさを興味と取り違えていました。{gift_subject}には、{gift_item}を{alternative_gift}に取り替えてください。");
        RULES[i++] = new Rule("I should have checked before sending {gift_item} toward {gift_subject}. Use {alternative_gift} now.", "{gift_item}を{gift_subject}に向けて送り出す前に、確かめるべきでした。今は{alternative_gift}を使ってください。");
        RULES[i++] = new Rule("That mistake began with my advice. For {gift_subject}, replace {gift_item} with {alternative_gift}.", "この失敗は私の助言から始まりました。{gift_subject}には、{gift_item}を{alternative_gift}に取り替えてください。");
        RULES[i++] = new Rule("My source on {gift_subject} was poor. It recommended {gift_item} where {alternative_gift} belonged.", "{gift_subject}についての私の情報源がまずかったのです。{alternative_gift}がふさわしいところで、{gift_item}を勧めていました。");
        RULES[i++] = new Rule("This is why advice needs testing. {gift_item} failed for {gift_subject}, so use {alternative_gift}.", "だからこそ助言には検証が必要なのです。{gift_item}は{gift_subject}には失敗だったので、{alternative_gift}を使ってください。");
        RULES[i++] = new Rule("If you want another chance with {gift_subject}, forget {gift_item} and consider {alternative_gift}.", "{gift_subject}ともう一度機会が欲しいなら、{gift_item}は忘れて{alternative_gift}を考えてください。");
        // Templates with {tested_villager} accept "them", "Them" or a run of capitalized words in
        // that slot, so "Old Tom" matches here and a lowercase name does not.
        RULES[i++] = new Rule("I am relieved {gift_item} did not leave {tested_villager} pretending to be pleased.", "{gift_item}のせいで、{tested_villager}が喜んだふりをする羽目にならなくてほっとしました。");
        RULES[i++] = new Rule("You were right to report it. {gift_item} failed with {gift_subject}, so choose {alternative_gift}.", "報告してくれて正解でした。{gift_item}は{gift_subject}には失敗だったので、{alternative_gift}を選んでください。");
        RULES[i++] = new Rule("I dislike being wrong, but {gift_item} clearly failed with {gift_subject}. Try {alternative_gift}.", "間違えるのは好きではありませんが、{gift_item}は明らかに{gift_subject}には失敗でした。{alternative_gift}を試してください。");
        RULES[i++] = new Rule("You should have questioned {gift_item} before taking it to {gift_subject}. Use {alternative_gift}.", "{gift_subject}に持っていく前に、{gift_item}を疑うべきでした。{alternative_gift}を使ってください。");
        RULES[i++] = new Rule("Here is {gift_item}. Good help deserves something solid in return.", "{gift_item}です。よい助けには、しっかりしたお返しがふさわしいです。");
        RULES[i++] = new Rule("Here. {gift_item} should serve you better than it served my shelf.", "どうぞ。{gift_item}は、私の棚にあるよりあなたの役に立つはずです。");
        // A template may use only some placeholders; this one captures {alternative_gift} alone.
        // Its 55 literal characters become its specificity.
        RULES[i++] = new Rule("If they welcome another try, bring {alternative_gift} and keep it simple.", "相手がもう一度を歓迎してくれるなら、{alternative_gift}を持っていって、簡素にしておいてください。");
        RULES[i++] = new Rule("Correct the mistake plainly. Remove {gift_item} from {gift_subject} and offer {alternative_gift}.", "誤りははっきり正してください。{gift_subject}から{gift_item}を下げて、{alternative_gift}を差し出してください。");
        RULES[i++] = new Rule("Take the answer seriously. {gift_subject} disliked {gift_item} and may accept {alternative_gift}.", "答えを真剣に受け止めてください。{gift_subject}は{gift_item}を嫌がりましたが、{alternative_gift}なら受け入れるかもしれません。");
        RULES[i++] = new Rule("Take care of {gift_item}, and let it take care of you if it can.", "{gift_item}を大事にしてください。できることなら、あなたのことも大事にしてくれるでしょう。");
        RULES[i++] = new Rule("You have earned {gift_item} more than most people earn my trust.", "たいていの人が私の信頼を得る以上に、あなたは{gift_item}を受け取るにふさわしいです。");
        RULES[i++] = new Rule("The reaction to {gift_item} settled the question about {gift_subject}. Bring {alternative_gift}.", "{gift_item}への反応で、{gift_subject}についての問いには決着がつきました。{alternative_gift}を持っていってください。");
        RULES[i++] = new Rule("You saw how {gift_subject} reacted to {gift_item}. {alternative_gift} is the sensible next step.", "{gift_subject}が{gift_item}にどう反応したか見ましたよね。{alternative_gift}が分別のある次の一手です。");
        RULES[i++] = new Rule("Do not turn one poor {gift_item} into an argument with {gift_subject}. Offer {alternative_gift}.", "ひとつのまずい{gift_item}を、{gift_subject}との口論に変えないでください。{alternative_gift}を差し出してください。");
        RULES[i++] = new Rule("Your confidence in {gift_item} did not persuade {gift_subject}. Perhaps {alternative_gift} will.", "{gift_item}へのあなたの自信は、{gift_subject}を説得できませんでした。{alternative_gift}ならできるかもしれません。");
        RULES[i++] = new Rule("Let the failed {gift_item} teach us caution with {gift_subject}. Next comes {alternative_gift}.", "失敗した{gift_item}から、{gift_subject}には慎重になるべきだと学びましょう。次は{alternative_gift}です。");
        RULES[i++] = new Rule("I read {gift_subject} poorly when I suggested {gift_item}. Bring {alternative_gift} next time.", "{gift_item}を勧めたとき、私は{gift_subject}のことを読み違えていました。次は{alternative_gift}を持っていってください。");
        RULES[i++] = new Rule("We learned something useful about {gift_subject}. Replace {gift_item} with {alternative_gift}.", "{gift_subject}について役に立つことが分かりました。{gift_item}を{alternative_gift}に取り替えてください。");
        RULES[i++] = new Rule("No point defending bad advice. {gift_subject} needs {alternative_gift} instead of {gift_item}.", "まずい助言をかばっても意味はありません。{gift_subject}には{gift_item}ではなく{alternative_gift}が必要です。");
        RULES[i++] = new Rule("You followed my bad note on {gift_subject}. Put down {gift_item} and bring {alternative_gift}.", "{gift_subject}についての私のまずい覚え書きに従ってしまったのですね。{gift_item}は置いて、{alternative_gift}を持っていってください。");
        RULES[i++] = new Rule("I gave {gift_item} too much credit and misunderstood {gift_subject}. Bring {alternative_gift}.", "私は{gift_item}を買いかぶって、{gift_subject}を誤解していました。{alternative_gift}を持っていってください。");
        RULES[i++] = new Rule("I will not defend {gift_item} after that response from {gift_subject}. Try {alternative_gift}.", "{gift_subject}のあの反応のあとで、{gift_item}をかばうつもりはありません。{alternative_gift}を試してください。");
        RULES[i++] = new Rule("Excellent. {tested_villager} smiled at {gift_item}, not merely at the gesture.", "素晴らしい。{tested_villager}は心遣いだけでなく、{gift_item}そのものに笑顔を見せました。");
        RULES[i++] = new Rule("I had hoped {tested_villager} would understand the thought behind {gift_item}.", "{tested_villager}が{gift_item}に込めた思いを分かってくれればと願っていました。");
        RULES[i++] = new Rule("My notes led you wrong on {gift_subject}. Cross out {gift_item} and write {alternative_gift}.", "私の覚え書きのせいで、{gift_subject}について道を誤らせました。{gift_item}を線で消して、{alternative_gift}と書いてください。");
        RULES[i++] = new Rule("I chose {gift_item} because you know how to make things last.", "あなたは物を長持ちさせるすべを心得ているので、{gift_item}を選びました。");
        RULES[i++] = new Rule("{gift_item} did not bear weight there? Try {alternative_gift}. Sturdier choice.", "{gift_item}では重みを支えきれませんでしたか？　{alternative_gift}を試してください。もっと丈夫な選択です。");
        RULES[i++] = new Rule("That recommendation failed. For {gift_subject}, move from {gift_item} to {alternative_gift}.", "あの推薦は失敗でした。{gift_subject}には、{gift_item}から{alternative_gift}へ切り替えてください。");
        RULES[i++] = new Rule("The evidence is clear. {gift_item} annoyed {gift_subject}, while {alternative_gift} may not.", "証拠ははっきりしています。{gift_item}は{gift_subject}をいら立たせましたが、{alternative_gift}ならそうはならないかもしれません。");
        RULES[i++] = new Rule("Leave {gift_subject} alone until you have set down {gift_item} and found {alternative_gift}.", "{gift_item}を置いて{alternative_gift}を見つけるまで、{gift_subject}のことはそっとしておいてください。");
        RULES[i++] = new Rule("{gift_item} was careless work where {gift_subject} was concerned. Choose {alternative_gift}.", "{gift_subject}に関しては、{gift_item}はずさんな仕事でした。{alternative_gift}を選んでください。");
        RULES[i++] = new Rule("One failed {gift_item} is enough evidence for {gift_subject}. Move on to {alternative_gift}.", "{gift_subject}については、失敗した{gift_item}ひとつで証拠は十分です。{alternative_gift}へ進んでください。");
        RULES[i++] = new Rule("Take {gift_item}. I kept it clear of the stone dust for you.", "{gift_item}をどうぞ。石の粉がかからないように取っておきました。");
        RULES[i++] = new Rule("The timing helped, but {gift_item} was the right choice too.", "時機もよかったですが、{gift_item}も正しい選択でした。");
        RULES[i++] = new Rule("Keep {gift_item}. Kindness deserves an answer now and then.", "{gift_item}は持っていてください。親切には、ときどきお返しがあってしかるべきです。");
        RULES[i++] = new Rule("Consider {gift_item} a small return for what you have done.", "あなたがしてくれたことへの、ささやかなお返しとして{gift_item}を受け取ってください。");
        RULES[i++] = new Rule("Keep your pride out of it. {gift_subject} needs {alternative_gift} rather than {gift_item}.", "意地は持ち込まないでください。{gift_subject}に必要なのは{gift_item}ではなく{alternative_gift}です。");
        RULES[i++] = new Rule("The village stands on returned favors. Mine is {gift_item}.", "村は返された恩の上に建っています。私の分は{gift_item}です。");
        RULES[i++] = new Rule("A plain thank-you felt too light, so I brought {gift_item}.", "ただのお礼では軽すぎる気がしたので、{gift_item}を持ってきました。");
        RULES[i++] = new Rule("Keep {gift_item} close. Useful things should not be wasted.", "{gift_item}は手元に置いておいてください。役に立つものは無駄にするべきではありません。");
        RULES[i++] = new Rule("This is not a trade. I simply want you to have {gift_item}.", "これは取引ではありません。ただ、あなたに{gift_item}を持っていてほしいのです。");
        // The whole sentence is literal apart from one villager slot, so only an exact wording
        // with a capitalized name or "them" matches.
        RULES[i++] = new Rule("Remember that reaction if you choose for {tested_villager} again.", "また{tested_villager}のために選ぶときは、あの反応を覚えておいてください。");
        RULES[i++] = new Rule("That gift settled wrong. Set {alternative_gift} in its place for {gift_subject}.", "あの贈り物は据わりが悪かったですね。{gift_subject}には、その場所に{alternative_gift}を据えてください。");
        RULES[i++] = new Rule("Bring {alternative_gift} next time and keep the explanation short.", "次は{alternative_gift}を持っていって、説明は短めにしてください。");
        RULES[i++] = new Rule("{tested_villager} and {gift_item} were a better match than I dared promise.", "{tested_villager}と{gift_item}は、私が約束できた以上にいい組み合わせでした。");
        RULES[i++] = new Rule("I owe you a correction about {gift_subject}. {alternative_gift} should follow {gift_item}.", "{gift_subject}について、訂正しなければなりません。{gift_item}の次は{alternative_gift}です。");
        RULES[i++] = new Rule("We can argue later. Keep {gift_item} away from {gift_subject} and find {alternative_gift}.", "言い争いはあとにしましょう。{gift_item}を{gift_subject}から遠ざけて、{alternative_gift}を探してください。");
        RULES[i++] = new Rule("Enough guessing about {gift_subject}. Set aside {gift_item} and choose {alternative_gift}.", "{gift_subject}について当て推量するのは十分です。{gift_item}は脇に置いて、{alternative_gift}を選んでください。");
        RULES[i++] = new Rule("If they ask for another try, choose {alternative_gift} carefully.", "相手がもう一度を求めてきたら、{alternative_gift}を慎重に選んでください。");
        RULES[i++] = new Rule("My first guess for {gift_subject} was {gift_item}. My better guess is {alternative_gift}.", "{gift_subject}への私の最初の推測は{gift_item}でした。よりよい推測は{alternative_gift}です。");
        RULES[i++] = new Rule("I understand your frustration. {gift_subject} needed {alternative_gift}, not {gift_item}.", "あなたが苛立つのも分かります。{gift_subject}に必要だったのは{gift_item}ではなく、{alternative_gift}でした。");
        RULES[i++] = new Rule("The matter is simple now. {gift_subject} wants no {gift_item}, so try {alternative_gift}.", "今や話は単純です。{gift_subject}は{gift_item}を欲しがっていないので、{alternative_gift}を試してください。");
        RULES[i++] = new Rule("Take {gift_item}. A steady hand deserves more than words.", "{gift_item}をどうぞ。確かな腕には、言葉以上のものがふさわしいです。");
        RULES[i++] = new Rule("Take {gift_item}. I thought you would find a use for it.", "{gift_item}をどうぞ。あなたなら使い道を見つけると思いました。");
        RULES[i++] = new Rule("It seems I read {tested_villager} correctly when I suggested {gift_item}.", "{gift_item}を勧めたとき、{tested_villager}のことを正しく読めていたようです。");
        RULES[i++] = new Rule("Then {gift_item} was the wrong answer for {gift_subject}. Let us try {alternative_gift}.", "では、{gift_item}は{gift_subject}への答えとしては間違いでした。{alternative_gift}を試しましょう。");
        RULES[i++] = new Rule("{gift_subject} did not care for {gift_item}. {alternative_gift} is the safer choice now.", "{gift_subject}は{gift_item}を好みませんでした。今は{alternative_gift}のほうが無難です。");
        RULES[i++] = new Rule("I will own the error. {gift_subject} should receive {alternative_gift}, not {gift_item}.", "誤りは認めます。{gift_subject}に贈るべきは{gift_item}ではなく、{alternative_gift}です。");
        RULES[i++] = new Rule("I wrapped {gift_item} before the dust could get into it.", "粉が入り込む前に、{gift_item}を包んでおきました。");
        RULES[i++] = new Rule("You showed up when the work was heavy. Take {gift_item}.", "仕事がきついときに来てくれましたね。{gift_item}を受け取ってください。");
        RULES[i++] = new Rule("You guessed wrong with {gift_item}. Ask first next time.", "{gift_item}では当て推量が外れましたね。次はまず聞いてください。");
        RULES[i++] = new Rule("Then keep {gift_item} in mind if {tested_villager} needs cheering again.", "では、また{tested_villager}を元気づけたいときは{gift_item}を覚えておいてください。");
        RULES[i++] = new Rule("I expected {gift_item} to suit {gift_subject}, but {alternative_gift} makes more sense.", "{gift_item}は{gift_subject}に合うと思っていましたが、{alternative_gift}のほうが理にかなっています。");
        RULES[i++] = new Rule("I will strike {gift_item} from the note on {gift_subject} and write {alternative_gift}.", "{gift_subject}の覚え書きから{gift_item}を消して、{alternative_gift}と書いておきます。");
        RULES[i++] = new Rule("Take {gift_item}. A steady hand deserves steady thanks.", "{gift_item}をどうぞ。確かな腕には、確かなお礼がふさわしいです。");
        RULES[i++] = new Rule("That foundation cracked. For {gift_subject}, set {alternative_gift} instead.", "あの土台にはひびが入りましたね。{gift_subject}には、代わりに{alternative_gift}を据えてください。");
        RULES[i++] = new Rule("Take {gift_item} before I reconsider where it belongs.", "置き場所を考え直してしまう前に、{gift_item}を持っていってください。");
        RULES[i++] = new Rule("{gift_item} seemed better suited to you than my shelf.", "{gift_item}は、私の棚よりあなたのほうがふさわしいと思えました。");
        RULES[i++] = new Rule("I nearly wrapped {gift_item}, but paper felt wasteful.", "{gift_item}を包もうかと思いましたが、紙がもったいない気がしました。");
        RULES[i++] = new Rule("Take {gift_item}. You need not make a speech about it.", "{gift_item}をどうぞ。挨拶などしなくて結構です。");
        RULES[i++] = new Rule("I told you {gift_item} was uncertain for {gift_subject}. Bring {alternative_gift} now.", "{gift_subject}に{gift_item}は確かではないと言いましたよね。今は{alternative_gift}を持っていってください。");
        RULES[i++] = new Rule("{tested_villager} kept {gift_item}. That says more than polite thanks.", "{tested_villager}は{gift_item}を手元に置いています。丁寧なお礼よりも雄弁です。");
        RULES[i++] = new Rule("I can mark the advice successful. {tested_villager} liked {gift_item}.", "この助言は成功と記録できますね。{tested_villager}は{gift_item}を気に入っていました。");
        RULES[i++] = new Rule("I will correct my note on {gift_subject}. Choose {alternative_gift}, not {gift_item}.", "{gift_subject}についての覚え書きを直しておきます。{gift_item}ではなく、{alternative_gift}を選んでください。");
        RULES[i++] = new Rule("{gift_item} taught us what {gift_subject} does not want. Now test {alternative_gift}.", "{gift_item}のおかげで、{gift_subject}が欲しくないものが分かりました。今度は{alternative_gift}を試してください。");
        RULES[i++] = new Rule("I set {gift_item} aside before the workday buried it.", "一日の仕事に埋もれてしまう前に、{gift_item}を取っておきました。");
        RULES[i++] = new Rule("You matched {gift_item} to the person, not the price.", "あなたは値段ではなく、相手に合わせて{gift_item}を選びましたね。");
        RULES[i++] = new Rule("That was a poor fit. {alternative_gift} has a better chance.", "合いが悪かったですね。{alternative_gift}のほうが見込みがあります。");
        RULES[i++] = new Rule("If they want {alternative_gift}, they can say so themselves.", "{alternative_gift}が欲しいなら、相手が自分でそう言えます。");
        RULES[i++] = new Rule("{tested_villager} actually used {gift_item}. That is the best answer.", "{tested_villager}は実際に{gift_item}を使っていました。それが一番の答えです。");
        RULES[i++] = new Rule("Do not force {gift_item} on {gift_subject} again. We have {alternative_gift} to try.", "{gift_subject}に{gift_item}を二度と押しつけないでください。試すべき{alternative_gift}があります。");
        RULES[i++] = new Rule("{tested_villager} found a use for {gift_item} before the day was out.", "{tested_villager}は、その日のうちに{gift_item}の使い道を見つけていました。");
        RULES[i++] = new Rule("{gift_subject} was polite, but the answer was still no.", "{gift_subject}は礼儀正しかったですが、それでも答えはノーでした。");
        RULES[i++] = new Rule("I laid that advice crooked. Try {alternative_gift} instead.", "あの助言は曲がって積んでしまいました。代わりに{alternative_gift}を試してください。");
        RULES[i++] = new Rule("Thank you for checking. {gift_item} was right for {tested_villager}.", "確かめてくれてありがとうございます。{gift_item}は{tested_villager}にぴったりでした。");
        RULES[i++] = new Rule("You cannot lecture {gift_subject} into liking {gift_item}. Find {alternative_gift}.", "説教して{gift_subject}に{gift_item}を好きにならせることはできません。{alternative_gift}を探してください。");
        RULES[i++] = new Rule("Use {gift_item} well. That is thanks enough for me.", "{gift_item}をうまく使ってください。私にはそれで十分なお礼です。");
        RULES[i++] = new Rule("{gift_item} was still close to {tested_villager} when I last looked.", "最後に見たとき、{gift_item}はまだ{tested_villager}のすぐそばにありました。");
        RULES[i++] = new Rule("{alternative_gift} will fail too if you ignore them again.", "また相手を無視したら、{alternative_gift}も失敗します。");
        RULES[i++] = new Rule("At least the mistake points us toward {alternative_gift}.", "少なくとも、この失敗は{alternative_gift}という方向を示してくれます。");
        RULES[i++] = new Rule("Now we know {gift_item} belongs on the list for {tested_villager}.", "これで、{gift_item}は{tested_villager}向けの一覧に載せるべきだと分かりました。");
        RULES[i++] = new Rule("Leave {gift_item} aside for {gift_subject}. {alternative_gift} should fit better.", "{gift_subject}には{gift_item}は控えてください。{alternative_gift}のほうが合うはずです。");
        RULES[i++] = new Rule("Next time we approach {gift_subject}, let {alternative_gift} replace {gift_item}.", "次に{gift_subject}を訪ねるときは、{gift_item}の代わりに{alternative_gift}にしましょう。");
        RULES[i++] = new Rule("I trust you to know when {gift_item} will matter.", "{gift_item}が大事になるときを、あなたなら分かると信じています。");
        RULES[i++] = new Rule("Here is {gift_item}. This is a gift, not a loan.", "{gift_item}です。これは貸し出しではなく、贈り物です。");
        RULES[i++] = new Rule("Your report confirms that {tested_villager} welcomed {gift_item}.", "あなたの報告で、{tested_villager}が{gift_item}を歓迎したと確かめられました。");
        RULES[i++] = new Rule("Keep {gift_item} for someone else. {gift_subject} may prefer {alternative_gift}.", "{gift_item}はほかの人のために取っておいてください。{gift_subject}は{alternative_gift}のほうが好きかもしれません。");
        RULES[i++] = new Rule("You can stop worrying. {tested_villager} truly liked {gift_item}.", "もう心配しなくていいですよ。{tested_villager}は本当に{gift_item}を気に入っていました。");
        RULES[i++] = new Rule("{gift_subject} needs a different idea. Begin with {alternative_gift}.", "{gift_subject}には別の考えが必要です。{alternative_gift}から始めてください。");
        RULES[i++] = new Rule("Set {gift_item} aside before the second attempt.", "二度目の前に、{gift_item}は脇に置いてください。");
        RULES[i++] = new Rule("I will not help you use {alternative_gift} as pressure.", "{alternative_gift}を圧力として使う手伝いはしません。");
        RULES[i++] = new Rule("You can have {gift_item}. I chose it carefully.", "{gift_item}はあなたのものです。慎重に選びました。");
        RULES[i++] = new Rule("This {gift_item} comes without advice attached.", "この{gift_item}には、助言はついていません。");
        RULES[i++] = new Rule("{gift_item} missed the mark for {gift_subject}. Try {alternative_gift} instead.", "{gift_item}は{gift_subject}には的外れでした。代わりに{alternative_gift}を試してください。");
        RULES[i++] = new Rule("That gift found a sound place with {tested_villager}.", "あの贈り物は、{tested_villager}のところにしっかりした居場所を見つけました。");
        RULES[i++] = new Rule("Then the advice was level. {tested_villager} liked {gift_item}.", "では、助言は水平でしたね。{tested_villager}は{gift_item}を気に入っていました。");
        RULES[i++] = new Rule("Keep {gift_item} and rebuild the plan around {alternative_gift}.", "{gift_item}はしまって、{alternative_gift}を軸に計画を組み直してください。");
        RULES[i++] = new Rule("I hope {gift_item} proves useful on the road.", "{gift_item}が道中で役に立つといいのですが。");
        RULES[i++] = new Rule("{gift_subject} rejected {gift_item}. Stop pushing and try {alternative_gift}.", "{gift_subject}は{gift_item}を断りました。押しつけるのはやめて、{alternative_gift}を試してください。");
        RULES[i++] = new Rule("Keep {gift_item}. It belongs in useful hands.", "{gift_item}は持っていてください。役に立つ人の手にあるべきものです。");
        RULES[i++] = new Rule("I heard {tested_villager} mention {gift_item} twice afterward.", "あとで{tested_villager}が{gift_item}の話を二度もしているのを聞きました。");
        // {gift_subject} here still needs its article, so "The look on a mason settled the
        // question." matches and "The look on Mason settled the question." does not.
        RULES[i++] = new Rule("The look on {gift_subject} settled the question.", "{gift_subject}の表情で、問いには決着がつきました。");
        RULES[i++] = new Rule("{gift_item} was a sound recommendation for {tested_villager}.", "{gift_item}は、{tested_villager}への確かな推薦でした。");
        RULES[i++] = new Rule("This {gift_item} is yours. No speech needed.", "この{gift_item}はあなたのものです。挨拶はいりません。");
        RULES[i++] = new Rule("I saw the look on {tested_villager}. {gift_item} landed well.", "{tested_villager}の顔を見ました。{gift_item}はうまく収まりましたね。");
        RULES[i++] = new Rule("I thought {gift_item} matched what {tested_villager} needed.", "{gift_item}は{tested_villager}に必要なものに合っていると思っていました。");
        RULES[i++] = new Rule("That advice held plumb. {tested_villager} liked {gift_item}.", "あの助言は垂直に立ちました。{tested_villager}は{gift_item}を気に入っていました。");
        RULES[i++] = new Rule("For {gift_subject}, leave {gift_item} behind and bring {alternative_gift}.", "{gift_subject}には、{gift_item}を置いて{alternative_gift}を持っていってください。");
        RULES[i++] = new Rule("Save {gift_item} for someone who wants it.", "{gift_item}は、欲しがる人のために取っておいてください。");
        RULES[i++] = new Rule("Please accept {gift_item} with my thanks.", "感謝を込めて、どうか{gift_item}を受け取ってください。");
        RULES[i++] = new Rule("{gift_item} reached {tested_villager} at the right moment.", "{gift_item}は、ちょうどいいときに{tested_villager}のもとへ届きました。");
        RULES[i++] = new Rule("Wait a while before offering {alternative_gift}.", "{alternative_gift}を差し出す前に、しばらく待ってください。");
        RULES[i++] = new Rule("I saved {gift_item} for your next visit.", "次にいらしたときのために、{gift_item}を取っておきました。");
        RULES[i++] = new Rule("The advice held up. {gift_item} suited {tested_villager}.", "助言は通用しました。{gift_item}は{tested_villager}に合いました。");
        RULES[i++] = new Rule("You made {tested_villager} feel noticed with {gift_item}.", "{gift_item}で、{tested_villager}に気にかけてもらえていると感じさせましたね。");
        RULES[i++] = new Rule("I found {gift_item} and thought of you.", "{gift_item}を見つけて、あなたのことを思い出しました。");
        RULES[i++] = new Rule("{tested_villager} kept {gift_item}. Your choice held up.", "{tested_villager}は{gift_item}を手元に置いています。あなたの選択は持ちこたえました。");
        RULES[i++] = new Rule("{gift_item} missed the mark for {gift_subject}. Try {alternative_gift}.", "{gift_item}は{gift_subject}には的外れでした。{alternative_gift}を試してください。");
        RULES[i++] = new Rule("Do not repeat {gift_item} with {gift_subject}. Try {alternative_gift}.", "{gift_subject}に{gift_item}を繰り返さないでください。{alternative_gift}を試してください。");
        RULES[i++] = new Rule("{tested_villager} treated {gift_item} like it mattered.", "{tested_villager}は{gift_item}を、大事なもののように扱っていました。");
        RULES[i++] = new Rule("Here, {gift_item}. No trade required.", "どうぞ、{gift_item}です。取引はいりません。");
        RULES[i++] = new Rule("Cross {gift_item} off the list for {gift_subject}.", "{gift_subject}向けの一覧から、{gift_item}を消しておいてください。");
        RULES[i++] = new Rule("A better choice for {gift_subject} is {alternative_gift}.", "{gift_subject}には、{alternative_gift}のほうがよい選択です。");
        RULES[i++] = new Rule("Good. {tested_villager} liked {gift_item} after all.", "よかったです。{tested_villager}は結局、{gift_item}を気に入ってくれました。");
        RULES[i++] = new Rule("Good. {gift_item} sat square with {tested_villager}.", "よかったです。{gift_item}は{tested_villager}のところにまっすぐ収まりました。");
        RULES[i++] = new Rule("Good judgment. {gift_item} suited {tested_villager}.", "いい判断でした。{gift_item}は{tested_villager}に合いました。");
        // Final entry, written at index 155; after it i equals the array length.
        RULES[i++] = new Rule("{gift_subject} had no use for {gift_item}.", "{gift_subject}には{gift_item}の使い道がありませんでした。");
    }

    /**
     * The private constructor prevents instances; everything is reached through the static
     * translate.
     */
    private KingdomsProfMsgR258Rules() {
    }

    // Picks the matching rule with the most literal (non-placeholder) text.
    static String translate(String en) {
        // A null argument comes back as null, and any '<' anywhere in the text skips all matching
        // and returns the input exactly as given.
        if (en == null || en.indexOf('<') >= 0) return en;
        // best is only used to compare specificity, while out carries the Japanese text that rule
        // produced.
        Rule best = null; String out = null;
        // Every rule is tried with no early exit, because a later rule may be more specific. Each
        // call therefore runs up to 156 regex matches.
        for (Rule r : RULES) {
            String cand = r.apply(en);
            // The comparison is strict, so among rules with equal specificity the first one in
            // array order wins. For example, a match with 31 literal characters replaces one with
            // 20, but a second match with 31 does not.
            if (cand != null && (best == null || r.specificity > best.specificity)) {
                best = r; out = cand;
            }
        }
        // When no rule both matched and produced a value for every placeholder, the English text
        // is returned unchanged.
        return out == null ? en : out;
    }

    /**
     * Each returned pattern must contain exactly one capturing group, with every inner group
     * non-capturing. apply reads names[i] from group i + 1, so an extra capturing group would
     * shift every later value onto the wrong name.
     */
    private static String regex(String name) {
        switch (name) {
            case "alternative_gift":
                // Accepts "that gift", "something useful", or a word starting with a capital
                // letter or digit, followed by more capitalized words, o' forms or small
                // connectives such as of, the, with, for. Because connectives are allowed, the
                // group can run into template text and backtracking has to trim it. For "Replace
                // Iron Ingot with Apple for a mason." in the first rule, gift_item first grabs
                // "Iron Ingot with Apple for a" and then backs off until " with " follows. It
                // settles on "Iron Ingot", alternative_gift then settles on "Apple", and
                // gift_subject takes "a mason".
                return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "gift_item":
                // This is the same pattern as alternative_gift, so both gift placeholders accept
                // the same spellings. Changing only one of them makes the two kinds match
                // differently.
                return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "gift_subject":
                // Accepts "a" or "an", with either case on the first letter, followed by one or
                // more lowercase words. So "a master mason" fits, while "Mason" or "the mason"
                // fails the rule.
                return "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
            case "tested_villager":
                // Accepts "them", "Them", or one or more space-separated words that each begin
                // with a capital letter.
                return "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            default:
                // Every template in the table uses one of the four names above. For any other
                // name, normalize returns null, so a rule built with such a placeholder could
                // match but would never produce output.
                return "(.+?)";
        }
    }

    /**
     * Converts one captured English value into the text placed in the Japanese target. A null
     * result rejects the whole rule in apply, so translate keeps looking at the other rules.
     */
    private static String normalize(String name, String value) {
        // A null or empty capture is rejected before any name lookup is attempted.
        if (value == null || value.isEmpty()) return null;
        switch (name) {
            case "alternative_gift":
                // Both gift placeholders go through the same item-name lookup, so a gift reads the
                // same in either slot.
                return gift(value);
            case "gift_item":
                return gift(value);
            case "gift_subject":
                return profarticle(value);
            case "tested_villager":
                return villagerref(value);
            // Unknown placeholder names reject the rule instead of passing the English value
            // through.
            default:
                return null;
        }
    }

    /**
     * Accepts only a canonical non-negative decimal string. "42" passes. "042", "+42" and "-0"
     * parse but fail the round-trip comparison. "-5" fails the sign test, and a value beyond int
     * range throws and yields null.
     */
    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            // parseInt accepts a leading sign and leading zeros, so comparing Integer.toString of
            // the parsed value with the input is what limits acceptance to plain digits.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Same checks as int0 with zero excluded as well, so only strictly positive canonical integers
     * come back.
     */
    private static String int1(String value) {
        String v = int0(value);
        return v != null && !"0".equals(v) ? v : null;
    }

    /**
     * Returns the value untouched unless it contains a carriage return or line feed, in which case
     * it gives null.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Rewrites an English duration with Japanese unit characters and keeps the digits as written.
     * "2m 05s" becomes "2分05秒", "45s" becomes "45秒", and "90s" stays "90秒" with no carry into
     * minutes. "0m 5s" and any trailing text fail the full match and give null.
     */
    private static String duration(String value) {
        Matcher m = DURATION.matcher(value);
        if (!m.matches()) return null;
        // Group 1 is null when the minutes part was absent, which selects the seconds-only form.
        return m.group(1) == null ? m.group(2) + "秒"
                : m.group(1) + "分" + m.group(2) + "秒";
    }

    /**
     * A line break gives null. The four capitalizations of emerald, singular or plural, map to one
     * Japanese word, and any other currency name is returned untranslated.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        // Switch on String compares with equals, so the match is exact and case-sensitive;
        // "EMERALDS" passes through unchanged.
        switch (value) {
            case "emeralds":
            case "emerald":
            case "Emeralds":
            case "Emerald":
                return "エメラルド";
            default:
                return value;
        }
    }

    /**
     * Maps four fixed village-status labels to Japanese by exact, case-sensitive match. Any other
     * value, such as an actual village name, is returned as given, and a line break gives null.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Unknown":
                return "不明";
            case "Orphaned village identity":
                return "記録が失われた村";
            case "Wanderer":
                return "放浪中";
            case "Outside a tracked village":
                return "記録された村の外";
            default:
                return value;
        }
    }

    /**
     * Maps the listed English skill names to Japanese by exact match. "Animal Handling" needs its
     * capital H, and "farming" in lowercase is returned untranslated.
     */
    private static String skill(String value) {
        // The line-break check runs before the lookup, so a label containing CR or LF gives null
        // even if its remaining text names a known skill.
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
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

    /**
     * Applies the same emerald mapping as currency, with the same line-break rejection and
     * pass-through for every other name.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "emeralds":
            case "emerald":
            case "Emeralds":
            case "Emerald":
                return "エメラルド";
            default:
                return value;
        }
    }

    /**
     * The item-name conversion is delegated to KingdomsVanillaNames; whenever it returns null,
     * apply drops this rule's match.
     */
    private static String gift(String value) {
        return KingdomsVanillaNames.item(value);
    }

    /**
     * Villager references are delegated the same way, and a null from the lookup rejects the rule.
     */
    private static String villagerref(String value) {
        return KingdomsVanillaNames.villager(value);
    }

    /**
     * Profession phrases with their article are delegated the same way, and a null from the lookup
     * rejects the rule.
     */
    private static String profarticle(String value) {
        return KingdomsVanillaNames.profession(value);
    }

    /**
     * Immutable after construction. Each instance compiles its pattern once during class
     * initialization, and later calls only read it.
     */
    private static final class Rule {
        /**
         * The anchored pattern compiled from the English template, with one capturing group per
         * placeholder, in order.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in English, where names[i] corresponds to
         * capture group i + 1. A name may appear more than once.
         */
        private final String[] names;
        /**
         * The Japanese text whose {name} tokens are filled in by apply.
         */
        private final String target;
        /**
         * The number of literal characters in the English template; translate uses it to choose
         * among rules that all match.
         */
        private final int specificity;

        /**
         * Builds the regex by walking the tokens of t. Literal text between tokens is quoted, and
         * each token is replaced by the group that regex() gives for its name.
         */
        Rule(String t, String out) {
            Matcher m = TOKEN.matcher(t);
            // The leading caret plus the trailing dollar pin the pattern to the whole string.
            // Quoting the literals makes template punctuation such as "." and "?" match literally.
            StringBuilder re = new StringBuilder("^");
            List<String> list = new ArrayList<>();
            int pos = 0;
            while (m.find()) {
                // Appends the literal run from the end of the previous token up to this one, then
                // the capture group for this placeholder's name.
                re.append(Pattern.quote(t.substring(pos, m.start()))).append(regex(m.group(1)));
                // Recorded in the same order as the groups are appended, which keeps names and
                // group numbers aligned.
                list.add(m.group(1));
                pos = m.end();
            }
            // Adds whatever text follows the last token, or the whole template if it has no token,
            // then closes the anchor.
            pattern = Pattern.compile(re.append(Pattern.quote(t.substring(pos))).append('$').toString());
            names = list.toArray(new String[0]); target = out;
            // Counts the template with every {name} removed. "Save {gift_item} for someone who
            // wants it." leaves "Save " (5 characters) and " for someone who wants it." (26
            // characters), for a specificity of 31.
            specificity = TOKEN.matcher(t).replaceAll("").length();
        }

        /**
         * Returns the Japanese text when the whole input matches and every capture normalizes to a
         * value; otherwise it returns null.
         */
        String apply(String en) {
            Matcher m = pattern.matcher(en);
            // matches() requires the entire input to fit, so a sentence with extra words before or
            // after does not match.
            if (!m.matches()) return null;
            // Values are collected in full before any output is built, so a rejection leaves no
            // partial text.
            String[] v = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Group 0 is the whole match, so the group for names[i] is i + 1.
                v[i] = normalize(names[i], m.group(i + 1));
                // One rejected value fails the whole rule, even when the other placeholders
                // resolved.
                if (v[i] == null) return null;
            }
            StringBuilder out = new StringBuilder();
            // Walks the placeholders of the Japanese target in its own order, which may differ
            // from the English order.
            Matcher tk = TOKEN.matcher(target);
            int pos = 0;
            while (tk.find()) {
                // Copies the Japanese text between the previous token and this one unchanged.
                out.append(target, pos, tk.start());
                String value = null;
                // Linear search by name. If a name occurs twice in the English template, the value
                // captured at its first occurrence is used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(tk.group(1))) {
                        value = v[i];
                        break;
                    }
                }
                // A target token with no English counterpart is written back as its literal
                // "{name}" text.
                out.append(value == null ? tk.group() : value);
                pos = tk.end();
            }
            // Adds the Japanese text after the last token, or the whole target when it has none.
            return out.append(target.substring(pos)).toString();
        }
    }
}
