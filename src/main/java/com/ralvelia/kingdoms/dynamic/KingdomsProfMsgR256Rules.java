/*
 * Translates fixed English gift-advice and thank-you messages into Japanese by matching the whole
 * input line against a table of templates. Each Rule turns its English source into an anchored
 * regular expression. In it, every {token} becomes one capturing group chosen by regex(), and the
 * rule keeps its Japanese target for output. translate() runs the input through every Rule, and
 * Rule.apply() passes each captured value through normalize(), which hands item, villager and
 * profession text to KingdomsVanillaNames and rejects the match on null. Among matching rules the
 * one with the most literal text wins, and unmatched input comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static state and helpers; translate is the only method callable from outside, and the
 * private constructor keeps the class from being instantiated.
 */
public final class KingdomsProfMsgR256Rules {
    /**
     * Matches a placeholder such as {gift_item}: a brace-wrapped run of ASCII letters, digits and
     * underscores, captured without the braces in group 1. It splits each source into literal text
     * and tokens, measures specificity by deleting tokens, and finds the placeholders to fill in
     * each target.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Matches a duration with optional minutes and required seconds; minutes may not start with
     * zero, seconds may. "2m 05s" gives group 1 "2" and group 2 "05", "45s" leaves group 1 null,
     * and "0m 5s" fails because of the leading-zero rule on minutes.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Source and target pairs, all compiled once when the class initializes. A {token} in a target
     * is filled only if the same name appears in its source. Array order matters only when two
     * matching rules tie on specificity, because translate then keeps the earlier one.
     */
    private static final Rule[] RULES = new Rule[]{
        new Rule("You cast the wrong bait and frightened the fish. Wait, then offer {alternative_gift}.", "餌を間違えて、魚を驚かせてしまいましたね。少し待ってから{alternative_gift}を差し出してください。"),
        new Rule("You wanted a better answer, so here it is. Bring {alternative_gift} and leave {gift_item} home.", "もっといい答えが欲しいと言うので、言います。{alternative_gift}を持っていって、{gift_item}は家に置いてきてください。"),
        new Rule("Take {gift_item}. Consider it a small harvest for the kindness you planted.", "{gift_item}をどうぞ。あなたが蒔いてくれた親切への、ささやかな収穫だと思ってください。"),
        new Rule("At least {gift_subject} made the answer clear before you repeated the mistake.", "少なくとも{gift_subject}は、あなたが同じ失敗を繰り返す前に、はっきり答えてくれました。"),
        new Rule("There is your lesson. A stubborn gift is still a bad gift. Try {alternative_gift}.", "これが教訓です。意地っ張りな贈り物も、まずい贈り物には変わりません。{alternative_gift}を試してください。"),
        new Rule("I thought of you when I saw {gift_item}, so it felt wrong to keep walking.", "{gift_item}を見たらあなたのことが浮かんで、そのまま通り過ぎるのは違う気がしたのです。"),
        new Rule("You harvested a frown from {gift_item}. Do not sow the same mistake twice.", "{gift_item}で収穫できたのはしかめっ面でしたね。同じ失敗の種を二度蒔かないでください。"),
        new Rule("You ignored every warning and still carried {gift_item}. Replace it with {alternative_gift}.", "あらゆる警告を無視して、それでも{gift_item}を運んでいきましたね。{alternative_gift}に取り替えてください。"),
        new Rule("That was painful to watch. At least {alternative_gift} gives you somewhere to go.", "見ていて痛々しかったです。少なくとも{alternative_gift}という行き先はあります。"),
        new Rule("I set {gift_item} aside for you before somebody found another use for it.", "誰かが別の使い道を見つける前に、{gift_item}をあなたのために取っておきました。"),
        new Rule("The bad choice is made. Your only useful step now is finding {alternative_gift}.", "まずい選択はもう済んだことです。今できる唯一の役に立つことは、{alternative_gift}を見つけることです。"),
        new Rule("I would throw that {gift_item} back before it causes more trouble. Find {alternative_gift}.", "私なら、これ以上厄介を起こす前にその{gift_item}を海に返します。{alternative_gift}を探してください。"),
        new Rule("Stop waving {gift_item} around like persistence will improve it. Get {alternative_gift}.", "しつこくすれば良くなるかのように、{gift_item}を振り回すのはやめてください。{alternative_gift}を手に入れてください。"),
        new Rule("Watch what {gift_subject} keeps nearby. The answer may already be there.", "{gift_subject}が手近に置いているものを見てください。答えはもうそこにあるかもしれません。"),
        new Rule("Bring {alternative_gift}, or bring nothing until you understand the problem.", "{alternative_gift}を持っていくか、問題が分かるまで何も持っていかないかです。"),
        new Rule("Take {gift_item}. A useful catch should not sit in one pair of hands.", "{gift_item}をどうぞ。役に立つ獲物を、一人で抱え込むものではありません。"),
        new Rule("Do not blame the advice after bringing {gift_item}. Try {alternative_gift} and move on.", "{gift_item}を持っていっておいて、助言のせいにしないでください。{alternative_gift}を試して、先へ進んでください。"),
        new Rule("Keep arguing if you like. It will not make {gift_item} welcome. Try {alternative_gift}.", "好きなだけ言い返してください。それで{gift_item}が歓迎されるようにはなりません。{alternative_gift}を試してください。"),
        new Rule("At least we learned before trying {gift_item} twice. Use {alternative_gift} next time.", "少なくとも、{gift_item}を二度試す前に分かりました。次は{alternative_gift}を使ってください。"),
        new Rule("Not every decent gift fits every person. Try {alternative_gift} next time.", "まともな贈り物でも、誰にでも合うわけではありません。次は{alternative_gift}を試してください。"),
        new Rule("A poor gift is not the end of anything. {gift_subject} might welcome {alternative_gift}.", "まずい贈り物ひとつで、何かが終わるわけではありません。{gift_subject}は{alternative_gift}なら喜ぶかもしれません。"),
        new Rule("A gull could have picked better than {gift_item}. Bring {alternative_gift} next time.", "カモメでも{gift_item}よりましなものを選んだでしょうね。次は{alternative_gift}を持っていってください。"),
        new Rule("You made a mess with {gift_item}. Do not make another by refusing {alternative_gift}.", "{gift_item}でしくじりましたね。{alternative_gift}を拒んで、もうひとつしくじらないでください。"),
        new Rule("There was room in the basket for kindness, so here is {gift_item}.", "かごに親切を入れる余地があったので、{gift_item}をどうぞ。"),
        new Rule("You have used up my patience for {gift_item}. Try {alternative_gift} or stop asking.", "{gift_item}に付き合う辛抱は、もう使い切りました。{alternative_gift}を試すか、聞くのをやめてください。"),
        new Rule("Something about {gift_item} clearly bothered them. Find out what.", "{gift_item}の何かが、相手の気に障ったのは明らかです。それが何か確かめてください。"),
        new Rule("I would rather see you use {gift_item} than leave it on my shelf.", "私の棚に置いておくより、あなたに{gift_item}を使ってほしいです。"),
        new Rule("You chose {gift_item}, not me. Find {alternative_gift} if you want another attempt.", "{gift_item}を選んだのはあなたで、私ではありません。もう一度試したいなら{alternative_gift}を探してください。"),
        new Rule("Here, {gift_item}. Good things grow better when they are shared.", "どうぞ、{gift_item}です。いいものは、分け合うほうがよく育ちます。"),
        new Rule("{alternative_gift} is worth considering after everyone has cooled down.", "みんなの気持ちが落ち着いてからなら、{alternative_gift}は考える価値があります。"),
        new Rule("{gift_item} was a poor choice and a stubborn one would be worse.", "{gift_item}はまずい選択でした。意地を張れば、もっとまずくなります。"),
        new Rule("Try {alternative_gift} only if you can offer it without making a scene.", "{alternative_gift}を試すのは、騒ぎを起こさずに差し出せる場合だけにしてください。"),
        new Rule("I warned you it might fail. {alternative_gift} is the safer choice now.", "失敗するかもしれないと言いましたよね。今は{alternative_gift}のほうが無難です。"),
        new Rule("You have helped more than you realize. Please take {gift_item}.", "あなたは自分で思っている以上に助けになってくれています。どうか{gift_item}を受け取ってください。"),
        new Rule("I chose {gift_item} because a thoughtless gift is just clutter.", "考えなしの贈り物はただのがらくたですから、{gift_item}を選びました。"),
        new Rule("Change the gift, not the kindness. {gift_subject} may appreciate {alternative_gift}.", "変えるのは贈り物で、親切ではありません。{gift_subject}は{alternative_gift}なら喜ぶかもしれません。"),
        new Rule("That is enough proof for me. {alternative_gift} is worth the next try.", "私にはそれで十分な証拠です。{alternative_gift}は次に試す価値があります。"),
        new Rule("That {gift_item} was dead weight from the start. {alternative_gift} has a chance.", "あの{gift_item}は最初からただの重りでした。{alternative_gift}なら見込みがあります。"),
        new Rule("The answer was no. Respect it and choose {alternative_gift} next time.", "答えはノーでした。それを尊重して、次は{alternative_gift}を選んでください。"),
        new Rule("Do not repeat the {gift_item} mistake. Make the next offering {alternative_gift}.", "{gift_item}の失敗を繰り返さないでください。次の贈り物は{alternative_gift}にしてください。"),
        new Rule("{gift_item} seemed more useful in your hands than on my shelf.", "{gift_item}は、私の棚よりあなたの手にあるほうが役に立ちそうでした。"),
        new Rule("That was my mistake. I should have suggested {alternative_gift} for {gift_subject}.", "私の失敗でした。{gift_subject}には{alternative_gift}を勧めるべきでした。"),
        new Rule("I would trade that {gift_item} before trying again. Look for {alternative_gift}.", "私なら、もう一度試す前にその{gift_item}を手放します。{alternative_gift}を探してください。"),
        new Rule("The best part was seeing {tested_villager} try not to look pleased.", "一番よかったのは、{tested_villager}がうれしそうな顔を隠そうとしていたところです。"),
        new Rule("Ask {gift_subject} a quiet question before making another guess.", "次の当て推量をする前に、{gift_subject}にそっと聞いてみてください。"),
        new Rule("Try {alternative_gift}, but do not pretend I can promise the result.", "{alternative_gift}を試してみてください。ただ、結果を約束できるふりはしません。"),
        new Rule("Save {gift_item} for someone who has shown an interest in it.", "{gift_item}は、それに興味を示した人のために取っておいてください。"),
        new Rule("Do not press the {gift_item}. Give {gift_subject} some room and try {alternative_gift} later.", "{gift_item}を押しつけないでください。{gift_subject}に少し余裕をあげて、あとで{alternative_gift}を試してください。"),
        new Rule("You wanted advice, so take it. Try {alternative_gift} and drop the {gift_item}.", "助言が欲しいと言ったのですから、聞いてください。{alternative_gift}を試して、{gift_item}はやめてください。"),
        new Rule("You cannot push {gift_item} harder and call that generosity.", "{gift_item}をさらに強く押しつけて、それを気前のよさとは呼べません。"),
        new Rule("I found myself with an extra {gift_item} and thought of you.", "{gift_item}がひとつ余ったので、あなたのことを思い出しました。"),
        new Rule("That {gift_item} was a poor fit. {alternative_gift} gives you a better chance.", "あの{gift_item}は合いませんでした。{alternative_gift}のほうが見込みがあります。"),
        new Rule("No more guessing with {gift_item}. The next gift should be {alternative_gift}.", "{gift_item}で当て推量するのはもうやめましょう。次の贈り物は{alternative_gift}にすべきです。"),
        new Rule("I am not dressing this up for you. {gift_item} failed. Use {alternative_gift}.", "取り繕うつもりはありません。{gift_item}は失敗でした。{alternative_gift}を使ってください。"),
        new Rule("Keep that in mind if you ever need to cheer {tested_villager} up.", "{tested_villager}を元気づけたいときのために、覚えておいてください。"),
        new Rule("A useful answer is worth remembering. {tested_villager} liked it.", "役に立つ答えは覚えておく価値があります。{tested_villager}は気に入っていました。"),
        new Rule("I would choose {alternative_gift} once the awkwardness has passed.", "私なら、気まずさが過ぎてから{alternative_gift}を選びます。"),
        new Rule("Keep {gift_item} until you know who would actually want it.", "本当に欲しがる人が分かるまで、{gift_item}は取っておいてください。"),
        new Rule("Let {gift_item} go and pay attention to the person instead.", "{gift_item}のことは忘れて、代わりに相手本人に目を向けてください。"),
        new Rule("Put {gift_item} somewhere dry and it should serve you well.", "{gift_item}は湿らない場所に置いておけば、きっと役に立ちます。"),
        new Rule("I am happy for both of you. {gift_item} was the right call.", "お二人ともよかったですね。{gift_item}は正しい判断でした。"),
        new Rule("The current changed. Your better course is {alternative_gift} now.", "潮目が変わりました。今のあなたにとってよりよい針路は{alternative_gift}です。"),
        new Rule("The {gift_item} failed exactly as badly as it looked. Use {alternative_gift}.", "{gift_item}は、見た目どおりの見事な失敗でした。{alternative_gift}を使ってください。"),
        new Rule("The {gift_item} did nothing for you. {alternative_gift} might, if you listen.", "{gift_item}はあなたに何ももたらしませんでした。耳を傾けるなら、{alternative_gift}はもたらすかもしれません。"),
        new Rule("Do not push {gift_item} on someone who already refused it.", "一度断った人に、{gift_item}を押しつけないでください。"),
        new Rule("{gift_item} can find another home. This one was not right.", "{gift_item}はほかに居場所を見つけられます。今回のは合わなかっただけです。"),
        new Rule("If you try {alternative_gift}, offer it without expecting praise.", "{alternative_gift}を試すなら、褒められることを期待せずに差し出してください。"),
        new Rule("That reaction tells you enough. Replace {gift_item} with {alternative_gift}.", "あの反応で十分分かりました。{gift_item}を{alternative_gift}に取り替えてください。"),
        new Rule("Stop pushing the {gift_item}. A second attempt should be {alternative_gift}.", "{gift_item}を押しつけるのはやめてください。二度目に試すなら{alternative_gift}です。"),
        new Rule("Good. {gift_item} took root with {tested_villager}. That's a healthy sign.", "よかったです。{gift_item}は{tested_villager}のところで根付きました。健やかな兆しです。"),
        new Rule("The morning treated me well. Let me give you {gift_item}.", "今朝は運がよかったので、{gift_item}をあげさせてください。"),
        new Rule("That went better than most guesses. {gift_item} pleased {tested_villager}.", "たいていの当て推量よりうまくいきましたね。{gift_item}は{tested_villager}を喜ばせました。"),
        new Rule("That line came back empty. For {gift_subject}, try {alternative_gift} instead.", "その釣り糸は空振りでしたね。{gift_subject}には、代わりに{alternative_gift}を試してください。"),
        new Rule("The thought was kind even if {gift_item} was wrong. Try {alternative_gift}.", "{gift_item}は外れでしたが、気持ちは親切でした。{alternative_gift}を試してください。"),
        new Rule("I would not make the same mistake twice. Use {alternative_gift}.", "私なら同じ失敗は二度しません。{alternative_gift}を使ってください。"),
        new Rule("I hope {gift_item} makes the road ahead a little easier.", "{gift_item}で、この先の道が少しでも楽になるといいのですが。"),
        new Rule("That smile told you everything before {tested_villager} spoke.", "{tested_villager}が口を開く前に、あの笑顔が全部教えてくれましたね。"),
        new Rule("Wrong soil for that seed. For {gift_subject}, try {alternative_gift} instead.", "その種には土が合いませんでしたね。{gift_subject}には、代わりに{alternative_gift}を試してください。"),
        new Rule("You know more about {gift_subject} now than you did before.", "これで、{gift_subject}のことが前より分かりましたね。"),
        new Rule("You look like you could use {gift_item} more than I can.", "私よりあなたのほうが、{gift_item}を必要としていそうですね。"),
        new Rule("This {gift_item} is not fancy, but it is given honestly.", "この{gift_item}は凝ったものではありませんが、まっすぐな気持ちで贈ります。"),
        new Rule("Some gifts do not land. {alternative_gift} should suit {gift_subject} better.", "決まらない贈り物もあります。{gift_subject}には{alternative_gift}のほうが合うはずです。"),
        new Rule("I owe you better advice. Take {alternative_gift} to {gift_subject} next time.", "もっといい助言をするべきでした。次は{gift_subject}に{alternative_gift}を持っていってください。"),
        new Rule("Leave the {gift_item} in your pack next time and carry {alternative_gift}.", "次は{gift_item}を荷物に入れたままにして、{alternative_gift}を持っていってください。"),
        new Rule("That is good news. {gift_item} was a sound choice for {tested_villager}.", "いい知らせです。{gift_item}は{tested_villager}にとって確かな選択でした。"),
        new Rule("You listened, and {tested_villager} got a gift that mattered.", "あなたがちゃんと聞いてくれたので、{tested_villager}は意味のある贈り物を受け取れました。"),
        new Rule("Here is {gift_item}. No debt, no bargain, just a gift.", "{gift_item}です。借りも取引もなし、ただの贈り物です。"),
        new Rule("I saw {gift_item} and thought you could put it to use.", "{gift_item}を見て、あなたなら役立ててくれると思いました。"),
        new Rule("No speech today. Just take {gift_item} with my thanks.", "今日は挨拶は抜きです。感謝を込めて、{gift_item}を受け取ってください。"),
        new Rule("Have {gift_item}. Consider it thanks for good company.", "{gift_item}をどうぞ。楽しい時間へのお礼だと思ってください。"),
        new Rule("No need to force it. {gift_subject} may be happier with {alternative_gift}.", "無理強いする必要はありません。{gift_subject}は{alternative_gift}のほうが喜ぶかもしれません。"),
        new Rule("The {gift_item} did not suit {gift_subject}. Let {alternative_gift} be the second try.", "{gift_item}は{gift_subject}に合いませんでした。二度目は{alternative_gift}にしましょう。"),
        new Rule("I am glad {tested_villager} liked {gift_item}. That was a good choice.", "{tested_villager}が{gift_item}を気に入ってくれてうれしいです。よい選択でした。"),
        new Rule("So {tested_villager} liked {gift_item}. I read that current correctly.", "では、{tested_villager}は{gift_item}を気に入ったのですね。流れの読みは正しかったようです。"),
        new Rule("I know a good match when I see one. {gift_item} fit {tested_villager}.", "いい組み合わせは見れば分かります。{gift_item}は{tested_villager}にぴったりでした。"),
        new Rule("Do not offer the {gift_item} again. Bring {alternative_gift} next time.", "{gift_item}はもう差し出さないでください。次は{alternative_gift}を持っていってください。"),
        new Rule("Take {gift_item}. You have earned a little kindness.", "{gift_item}をどうぞ。少しくらい親切にされてもいいはずです。"),
        new Rule("Set {gift_item} aside for someone who will enjoy it.", "{gift_item}は、喜んでくれる人のために取っておいてください。"),
        new Rule("If you insist on another attempt, bring {alternative_gift}.", "どうしてももう一度試すなら、{alternative_gift}を持っていってください。"),
        new Rule("Set {gift_item} down and let the embarrassment pass.", "{gift_item}は置いて、恥ずかしさが過ぎるのを待ってください。"),
        new Rule("Take {gift_item}. A gift does not need a hook in it.", "{gift_item}をどうぞ。贈り物に釣り針を仕込む必要はありません。"),
        new Rule("Then my advice earned its keep. {tested_villager} wanted {gift_item}.", "では、私の助言も役目を果たしましたね。{tested_villager}は{gift_item}を欲しがっていました。"),
        new Rule("You tested the wrong water. Try {alternative_gift} instead.", "探る水を間違えましたね。代わりに{alternative_gift}を試してください。"),
        new Rule("The result was clear. {gift_item} is out and {alternative_gift} is in.", "結果ははっきりしました。{gift_item}は外れ、{alternative_gift}が当たりです。"),
        new Rule("So {gift_item} worked. I will remember that about {tested_villager}.", "では、{gift_item}はうまくいったのですね。{tested_villager}のこととして覚えておきます。"),
        new Rule("Choose for {gift_subject}, not for the price or shine.", "値段や見た目ではなく、{gift_subject}のために選んでください。"),
        new Rule("The first choice sank. {alternative_gift} may still float.", "最初の選択は沈みました。{alternative_gift}なら、まだ浮かぶかもしれません。"),
        new Rule("Keep the {gift_item} for someone else. Bring {alternative_gift} here.", "{gift_item}はほかの人のために取っておいてください。ここには{alternative_gift}を持ってきてください。"),
        new Rule("Learn from the bad choice. Bring {alternative_gift}, not {gift_item}.", "まずい選択から学んでください。{gift_item}ではなく、{alternative_gift}を持っていってください。"),
        new Rule("Keep {gift_item} for the next time luck runs thin.", "次に運が細くなったときのために、{gift_item}を取っておいてください。"),
        new Rule("My advice missed. Leave {gift_item} out next time.", "私の助言は外れました。次は{gift_item}を外しておいてください。"),
        new Rule("I read that wrong. Offer {gift_subject} the {alternative_gift} instead.", "私の読み違いでした。代わりに{gift_subject}には{alternative_gift}を差し出してください。"),
        new Rule("We know one thing now. {gift_subject} does not want {gift_item}.", "これでひとつ分かりました。{gift_subject}は{gift_item}を欲しがっていません。"),
        new Rule("The {gift_item} was a bad fit. Keep {alternative_gift} in mind for {gift_subject}.", "{gift_item}は合いませんでした。{gift_subject}には{alternative_gift}を覚えておいてください。"),
        new Rule("You chose well when you brought {tested_villager} the {gift_item}.", "{tested_villager}に{gift_item}を持っていったのは、いい選択でした。"),
        new Rule("Swap the {gift_item} for {alternative_gift} before visiting {gift_subject} again.", "また{gift_subject}を訪ねる前に、{gift_item}を{alternative_gift}に取り替えてください。"),
        new Rule("I would change course and bring {gift_subject} the {alternative_gift}.", "私なら針路を変えて、{gift_subject}に{alternative_gift}を持っていきます。"),
        new Rule("Now you know what {tested_villager} reaches for first.", "これで、{tested_villager}が真っ先に手を伸ばすものが分かりましたね。"),
        new Rule("Here, {gift_item}. The water was generous today.", "どうぞ、{gift_item}です。今日の水は気前がよかったんです。"),
        new Rule("A fair catch should be shared. Have {gift_item}.", "いい獲物は分け合うべきです。{gift_item}をどうぞ。"),
        new Rule("Take the {gift_item} before the gulls notice it.", "カモメに気づかれる前に、{gift_item}を持っていってください。"),
        new Rule("Remember that one. {tested_villager} has a taste for {gift_item}.", "覚えておいてください。{tested_villager}は{gift_item}が好きなんです。"),
        new Rule("The {gift_item} was not a good match for {gift_subject}. Try {alternative_gift}.", "{gift_item}は{gift_subject}とは相性がよくありませんでした。{alternative_gift}を試してください。"),
        new Rule("{gift_item} missed the mark. {alternative_gift} may suit {gift_subject} better.", "{gift_item}は的を外しました。{gift_subject}には{alternative_gift}のほうが合うかもしれません。"),
        new Rule("I thought you might have a use for {gift_item}.", "{gift_item}なら、あなたに使い道があるかと思いまして。"),
        new Rule("If {gift_item} missed with {gift_subject}, bring {alternative_gift} next time.", "{gift_item}が{gift_subject}に外れたのなら、次は{alternative_gift}を持っていってください。"),
        new Rule("Set aside {gift_item}. {alternative_gift} makes more sense for {gift_subject}.", "{gift_item}は脇に置いてください。{gift_subject}には{alternative_gift}のほうが理にかなっています。"),
        new Rule("The {gift_item} was wasted effort. Switch to {alternative_gift}.", "{gift_item}は骨折り損でした。{alternative_gift}に切り替えてください。"),
        new Rule("The {gift_item} did not work. Adjust and use {alternative_gift}.", "{gift_item}はうまくいきませんでした。修正して{alternative_gift}を使ってください。"),
        new Rule("Choose {alternative_gift} and keep the speech short.", "{alternative_gift}を選んで、口上は短くしてください。"),
        new Rule("Good. {tested_villager} took {gift_item}. That advice held up.", "よかったです。{tested_villager}は{gift_item}を受け取りました。あの助言は持ちこたえましたね。"),
        new Rule("That smile from {tested_villager} tells me {gift_item} worked.", "{tested_villager}のあの笑顔を見れば、{gift_item}がうまくいったと分かります。"),
        new Rule("You read {tested_villager} better than I expected.", "思っていたより、{tested_villager}のことをよく読めていましたね。"),
        new Rule("I am pleased the {gift_item} went over well.", "{gift_item}が喜ばれてよかったです。"),
        new Rule("The gift landed cleanly. {tested_villager} liked {gift_item}.", "贈り物はきれいに決まりました。{tested_villager}は{gift_item}を気に入っていました。"),
        new Rule("The choice was sound. {tested_villager} welcomed {gift_item}.", "確かな選択でした。{tested_villager}は{gift_item}を歓迎してくれました。"),
        new Rule("{gift_item} found the right home after all.", "結局、{gift_item}はふさわしい居場所を見つけましたね。"),
        new Rule("I brought you {gift_item}. No trade needed.", "{gift_item}を持ってきました。取引はいりません。"),
        new Rule("I saved this {gift_item} from today's work.", "今日の仕事から、この{gift_item}を取っておきました。"),
        new Rule("Then the {gift_item} found the right hands.", "では、{gift_item}はふさわしい人の手に渡ったのですね。"),
        new Rule("Good to hear. {tested_villager} can make use of {gift_item}.", "それはよかった。{tested_villager}なら{gift_item}を役立てられます。"),
        new Rule("Leave the {gift_item} behind. {gift_subject} may prefer {alternative_gift}.", "{gift_item}は置いていってください。{gift_subject}は{alternative_gift}のほうが好きかもしれません。"),
        new Rule("Next time, let {alternative_gift} do the talking.", "次は、{alternative_gift}に語ってもらいましょう。"),
        new Rule("You helped me before, so take {gift_item}.", "前に助けてもらいましたから、{gift_item}を受け取ってください。"),
        new Rule("Bad guess. Set {gift_item} aside and try {alternative_gift}.", "当て推量が外れましたね。{gift_item}は脇に置いて、{alternative_gift}を試してください。"),
        new Rule("This {gift_item} is yours if you want it.", "この{gift_item}は、よろしければあなたのものです。"),
        new Rule("I thought {tested_villager} might appreciate {gift_item}.", "{tested_villager}なら{gift_item}を喜ぶかもしれないと思っていました。"),
        new Rule("That {gift_item} was worth carrying to {tested_villager}.", "あの{gift_item}は、{tested_villager}のところまで運ぶ価値がありました。"),
        new Rule("I was hoping {gift_item} would suit {tested_villager}.", "{gift_item}が{tested_villager}に合うといいと思っていました。"),
        new Rule("Nice. {tested_villager} saw the value in {gift_item}.", "いいですね。{tested_villager}は{gift_item}の価値が分かったようです。"),
        new Rule("Here is {gift_item} for the road.", "道中のために、{gift_item}をどうぞ。"),
        new Rule("I kept {gift_item} dry for you.", "{gift_item}は、あなたのために濡らさずに取っておきました。"),
        new Rule("I am glad {gift_item} suited {tested_villager}.", "{gift_item}が{tested_villager}に合ってうれしいです。")
    };

    /**
     * No instances; everything is static.
     */
    private KingdomsProfMsgR256Rules() {}

    /**
     * Returns the Japanese rendering of one complete message, or the input itself when no rule
     * accepts it. Matching is whole-string, so a message with extra leading or trailing text is
     * returned unchanged rather than partly translated.
     */
    static String translate(String text) {
        // Null passes straight through, and any text containing an angle bracket is returned
        // without trying the rules, so such strings are never rewritten.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        // best remembers the winning rule so later candidates can be compared by specificity;
        // result holds that rule's translated output.
        Rule best = null;
        String result = null;
        // Every rule is tried with no early exit, because a later rule may match the same text
        // with more literal wording.
        for (Rule rule : RULES) {
            String candidate = rule.apply(text);
            // The strict comparison means a later rule must have more literal characters to
            // replace the current winner; on a tie the earliest matching rule in RULES is kept.
            if (candidate != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                result = candidate;
            }
        }
        // When nothing matched, or every match was rejected during normalization, the caller gets
        // the original English back.
        return result == null ? text : result;
    }

    /**
     * Maps a token name to a regex fragment with exactly one capturing group; every inner group is
     * non-capturing, which lets Rule.apply read token i from group i + 1.
     */
    private static String regex(String name) {
        switch (name) {
            // Item names: "that gift" or "something useful" with either first-letter case, or a
            // first word starting with a capital or digit. It may be followed by words that are
            // capitalized, start with a digit or '(', are o'-joined like "o'Lantern", or are one
            // of a few lowercase connectors such as "of", "the" or "o'". "Jack o'Lantern" and
            // "Bottle o' Enchanting" match, while "raw cod" does not, so the rule fails.
            case "alternative_gift":
            case "gift_item":
                return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // Profession phrase: "a" or "an" in either initial case, then one or more lowercase
            // words, as in "a fisherman". The group is greedy, but because the rest of the pattern
            // is literal and anchored, backtracking trims it. For example, "Ask a farmer a quiet
            // question before making another guess." captures "a farmer".
            case "gift_subject": return "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
            // Villager reference: "them" or "Them", or one or more words each starting with a
            // capital letter. A lowercase description such as "the smith" is not accepted.
            case "tested_villager": return "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // Any other token name gets a lazy catch-all group; normalize returns null for such
            // names, so a rule using one would never produce output.
            default: return "(.+?)";
        }
    }

    /**
     * Converts one captured value into its Japanese form by token name. A null return makes
     * Rule.apply reject the whole rule, so this is also the final acceptance check on each
     * capture.
     */
    private static String normalize(String name, String value) {
        // An absent or empty capture is rejected before any lookup.
        if (value == null || value.isEmpty()) {
            return null;
        }
        // Dispatch is by the token name taken from the source template, not by anything in the
        // captured text.
        switch (name) {
            case "gift_item":
            case "alternative_gift":
                // Both gift tokens share the item lookup, so the offered gift and the suggested
                // replacement are rendered the same way.
                return gift(value);
            case "tested_villager":
                return villagerref(value);
            case "gift_subject":
                return profarticle(value);
            // Unknown names reject, pairing with the catch-all group in regex().
            default: return null;
        }
    }

    /**
     * Accepts only a canonical non-negative decimal integer and returns the text unchanged.
     * Comparing with Integer.toString rejects spellings that parse to the same value: "007" and
     * "+7" fail. "-3" fails the sign check, and "3000000000" overflows int and fails through the
     * caught NumberFormatException.
     */
    private static String int0(String text) {
        try { int parsed = Integer.parseInt(text); return parsed >= 0 && Integer.toString(parsed).equals(text) ? text : null; }
        catch (NumberFormatException e) { return null; }
    }
    /**
     * Same checks as int0, but "0" is also rejected, so only positive counts pass.
     */
    private static String int1(String text) { String result = int0(text); return result == null || "0".equals(result) ? null : result; }
    /**
     * Returns the text only when it holds no carriage return or line feed, otherwise null.
     */
    private static String name(String text) { return text.indexOf('\n') < 0 && text.indexOf('\r') < 0 ? text : null; }
    /**
     * Renders a DURATION match in Japanese minute and second units, keeping the digits as written.
     * "2m 05s" becomes 2分05秒 and "45s" becomes 45秒; anything else, including "0m 5s", returns
     * null.
     */
    private static String duration(String text) { Matcher matcher = DURATION.matcher(text); if (!matcher.matches()) return null; return matcher.group(1) == null ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒"; }
    /**
     * Text with a line break is rejected. The four capitalizations of emerald map to one Japanese
     * word, and any other currency name passes through untouched.
     */
    private static String currency(String text) { if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) return null; switch (text) { case "emeralds": return "エメラルド"; case "emerald": return "エメラルド"; case "Emeralds": return "エメラルド"; case "Emerald": return "エメラルド"; default: return text; } }
    /**
     * Replaces a few fixed English village status labels with Japanese ones by exact match; any
     * other village name passes through, and line breaks reject.
     */
    private static String village(String text) { if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) return null; switch (text) { case "Unknown": return "不明"; case "Orphaned village identity": return "記録が失われた村"; case "Wanderer": return "放浪中"; case "Outside a tracked village": return "記録された村の外"; default: return text; } }
    /**
     * Translates a fixed list of skill names by exact, case-sensitive match, so "farming" in
     * lowercase is returned as given; unlisted names also pass through, and line breaks reject.
     */
    private static String skill(String text) { if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) return null; switch (text) { case "Farming": return "農業"; case "Fishing": return "釣り"; case "Smithing": return "鍛冶"; case "Crafting": return "クラフト"; case "Trading": return "取引"; case "Medicine": return "医術"; case "Archery": return "弓術"; case "Guarding": return "護衛"; case "Cooking": return "料理"; case "Animal Handling": return "動物の世話"; case "Cartography": return "地図製作"; case "Scholarship": return "学問"; case "Gathering": return "採集"; case "Masonry": return "石工"; case "Mining": return "採掘"; case "Leatherworking": return "革細工"; case "Diplomacy": return "外交"; case "Survival": return "サバイバル"; default: return text; } }
    /**
     * Same mapping and line-break check as currency, applied to item text.
     */
    private static String item(String text) { if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) return null; switch (text) { case "emeralds": return "エメラルド"; case "emerald": return "エメラルド"; case "Emeralds": return "エメラルド"; case "Emerald": return "エメラルド"; default: return text; } }
    /**
     * These three wrappers are what normalize uses. Whatever KingdomsVanillaNames returns becomes
     * the output, and a null from it makes Rule.apply reject the rule.
     */
    private static String gift(String text) { return KingdomsVanillaNames.item(text); }
    private static String villagerref(String text) { return KingdomsVanillaNames.villager(text); }
    private static String profarticle(String text) { return KingdomsVanillaNames.profession(text); }

    /**
     * One compiled template: the anchored source pattern, the token names in capture order, the
     * raw Japanese target, and a score used to pick among several matching rules.
     */
    private static final class Rule {
        /**
         * Anchored at both ends and built only once, in the constructor.
         */
        private final Pattern pattern;
        /**
         * Token names in the order they appear in the source, so names[i] pairs with capture group
         * i + 1.
         */
        private final String[] names;
        /**
         * Kept as raw text with its {token} placeholders; apply scans it with TOKEN on every call.
         */
        private final String target;
        /**
         * Number of literal characters left in the source after every {token} is removed; a higher
         * value means a more specific rule.
         */
        private final int specificity;

        /**
         * Builds the pattern by walking the source from token to token, quoting the text between
         * tokens and inserting each token's group from regex().
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> tokenNames = new ArrayList<>();
            // cursor marks the end of the previous token, so each substring taken is the literal
            // text written since then.
            int cursor = 0;
            while (matcher.find()) {
                // Quoting is needed because sentences contain characters such as '.', '?' and '('
                // that would otherwise act as regex syntax; without it "road." would also match
                // "roads".
                regex.append(Pattern.quote(source.substring(cursor, matcher.start())));
                // The name is recorded in the same step that appends its group, which keeps names
                // and group numbers in lockstep.
                tokenNames.add(matcher.group(1));
                regex.append(KingdomsProfMsgR256Rules.regex(matcher.group(1)));
                cursor = matcher.end();
            }
            // The literal tail after the last token is quoted too, and the trailing '$' with the
            // leading '^' ties the pattern to the full string.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = tokenNames.toArray(new String[0]);
            this.target = target;
            // Example: "Here is {gift_item} for the road." keeps "Here is " (8 characters) and "
            // for the road." (14), so its specificity is 22.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled-in Japanese target, or null when the text does not match this rule as
         * a whole or any captured value fails normalization.
         */
        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            // matches() requires the entire input to fit, on top of the anchors already in the
            // pattern.
            if (!matcher.matches()) {
                return null;
            }
            // Normalized values line up with names by index.
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = KingdomsProfMsgR256Rules.normalize(names[i], matcher.group(i + 1));
                // One rejected value discards the rule at once; translate then goes on to the
                // remaining rules.
                if (values[i] == null) {
                    return null;
                }
            }
            // Copies the target, replacing each placeholder with the normalized value of the
            // source token of the same name. Placeholders may appear in a different order than in
            // the source, as the Japanese word order requires.
            StringBuilder result = new StringBuilder();
            Matcher targetMatcher = TOKEN.matcher(target);
            int cursor = 0;
            while (targetMatcher.find()) {
                // Copies the literal Japanese text between the previous placeholder and this one.
                result.append(target, cursor, targetMatcher.start());
                String replacement = null;
                // Linear search by name; if a name occurred twice in the source, the first capture
                // would be used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(targetMatcher.group(1))) {
                        replacement = values[i];
                        break;
                    }
                }
                // A target placeholder with no matching source token is written out as its literal
                // {name} text.
                result.append(replacement == null ? targetMatcher.group() : replacement);
                cursor = targetMatcher.end();
            }
            // Appends the text after the last placeholder; a target with no placeholders is
            // returned whole.
            return result.append(target.substring(cursor)).toString();
        }

    }
}
