/*
 * Translates English gift-advice and gift-reaction lines into Japanese by matching each line
 * against a table of sentence templates. Each template is compiled once, at class load, into an
 * anchored regular expression whose placeholders become typed capture groups. translate tries
 * every template and keeps the successful match with the most literal text. The captured values go
 * through the KingdomsVanillaNames lookups before they are written into the Japanese template.
 * Text containing '<' is returned as given, and so is text that no template matches.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static state and static methods; the rule table is built once and after that is only
 * read.
 */
public final class KingdomsProfMsgR259Rules {
    /**
     * Placeholder syntax is a name of ASCII letters, digits or underscores inside braces. The same
     * pattern splits the English template, renders the Japanese target and measures specificity.
     * It must stay declared above RULES, because static fields initialize in textual order and
     * each Rule constructor reads it.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts either "Ns" or "Mm Ns". Minutes must not begin with 0, so "0m 5s" does not match,
     * while seconds may be any run of digits, so "05s" matches.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Each entry pairs an English template with its Japanese rendering. When two entries match
     * with equal specificity, the one listed first wins, so reordering can change output. Entry
     * creation compiles a regex per template, so a malformed placeholder regex would fail class
     * initialization.
     */
    private static final Rule[] RULES = new Rule[]{
    new Rule("Here. {gift_item} belongs with someone who leaves the village better than they found it.", "どうぞ。{gift_item}は、村を来たときよりよくして去っていく人が持つべきものです。"),
    new Rule("I saw where {gift_item} ended up. Let us not discuss the shelf of unwanted things.", "{gift_item}がどこに行き着いたか見ました。いらないもの置き場の棚の話はやめておきましょう。"),
    new Rule("Take {gift_item}. I remembered your help before I remembered another use for it.", "{gift_item}をどうぞ。別の使い道を思い出す前に、あなたの助けを思い出したんです。"),
    new Rule("{gift_item} was a poor fit. I should have asked instead of admiring my own idea.", "{gift_item}は合いませんでした。自分の案に見とれる代わりに、聞くべきでした。"),
    new Rule("I am stepping out of the next gift decision. You may take {alternative_gift} with you.", "次の贈り物を決めるのからは降ります。{alternative_gift}は持っていっていいですよ。"),
    new Rule("They did not enjoy {gift_item}. Please do not tell them the idea began with me.", "相手は{gift_item}を喜びませんでした。言い出しっぺが私だとは言わないでくださいね。"),
    new Rule("You tried it anyway? Bold. I respect that almost enough to suggest {alternative_gift}.", "それでも試したんですか？　大胆ですね。{alternative_gift}を勧めたくなるくらいには尊敬します。"),
    new Rule("Ha! {gift_item} worked. I will be unbearable about this for at least a minute.", "ははっ！　{gift_item}がうまくいきました。少なくとも一分くらいは、これで鼻高々でいますよ。"),
    new Rule("{gift_item} missed the mark because you threw the idea with your eyes closed.", "{gift_item}が的を外したのは、あなたが目をつぶって考えを投げたからです。"),
    new Rule("Bring {alternative_gift} only if you have learned something since the first attempt.", "{alternative_gift}を持っていくのは、最初の試みから何か学んだときだけにしてください。"),
    new Rule("Here, {gift_item}. The right tool in the right hand saves a lot of trouble.", "どうぞ、{gift_item}です。ふさわしい手にふさわしい道具があれば、たいていの厄介は避けられます。"),
    new Rule("I chose {gift_item} because you have a habit of making useful things last.", "あなたは役に立つものを長持ちさせる癖があるので、{gift_item}を選びました。"),
    new Rule("For {gift_subject}, bring {alternative_gift} next time and let us quietly retire my first idea.", "{gift_subject}には、次は{alternative_gift}を持っていってください。私の最初の案は、そっと引退させましょう。"),
    new Rule("Bring {alternative_gift} if you must try again. I will be somewhere less visible.", "どうしてもまた試すなら、{alternative_gift}を持っていってください。私はもう少し目立たないところにいます。"),
    new Rule("Do not hand {gift_item} over again unless you want the same answer louder.", "同じ答えをもっと大きな声で聞きたいのでなければ、もう{gift_item}を渡さないでください。"),
    new Rule("Leave them alone until they stop looking for somewhere to put {gift_item}.", "相手が{gift_item}の置き場所を探すのをやめるまで、そっとしておいてください。"),
    new Rule("There is no hidden favor attached. I simply want you to have {gift_item}.", "隠れた頼み事などついていません。ただ、あなたに{gift_item}を持っていてほしいのです。"),
    new Rule("Next time I advise you about {gift_subject}, remind me I got this one wrong.", "次に{gift_subject}について助言するときは、今回は私が間違えたと念を押してください。"),
    new Rule("Here, {gift_item}. It feels like the sort of thing a friend should have.", "どうぞ、{gift_item}です。友達なら持っているべきものって感じがするんです。"),
    new Rule("The problem was not only {gift_item}. It was how you handled the answer.", "問題は{gift_item}だけではありませんでした。答えの受け止め方もです。"),
    new Rule("Let us write down {alternative_gift} before I improve it into another mistake.", "私が{alternative_gift}を改良して、また別の失敗にしちゃう前に、書き留めておきましょう。"),
    new Rule("Take {gift_item} before I change my mind and put it somewhere sensible.", "気が変わってどこかまともな場所にしまってしまう前に、{gift_item}を持っていってください。"),
    new Rule("Keep {gift_item} for now. Pushing it again will only make things worse.", "今は{gift_item}はしまっておいてください。また押しつけても、こじれるだけです。"),
    new Rule("{gift_item} failed? Strange. Try {alternative_gift}. My second guesses are famous to me.", "{gift_item}が失敗した？　変ですね。{alternative_gift}を試してください。私の二番目の推測は、私の中では有名なんです。"),
    new Rule("{gift_item} sat in their hands like it had arrived at the wrong house.", "{gift_item}は、違う家に届いちゃったみたいな顔で相手の手の中にありました。"),
    new Rule("This {gift_item} is a proper thank you, even if I am poor at speeches.", "挨拶は下手ですが、この{gift_item}はちゃんとしたお礼です。"),
    new Rule("I would rather put {gift_item} in good hands than leave it on a shelf.", "{gift_item}は棚に置いておくより、いい人の手に渡したいのです。"),
    new Rule("The village remembers who helps. Today it remembers with {gift_item}.", "村は助けてくれた人を覚えています。今日は{gift_item}で覚えています。"),
    new Rule("{gift_item} should go back in the pack before anybody asks questions.", "誰かに何か聞かれる前に、{gift_item}は荷物に戻しておいたほうがいいです。"),
    new Rule("I made room in my chest and found {gift_item} waiting for a new home.", "箱を片付けていたら、新しい居場所を待っている{gift_item}が見つかりました。"),
    new Rule("That was advice? I thought we were guessing. Guess {alternative_gift} next.", "あれって助言でした？　当てっこしてるだけだと思ってました。次は{alternative_gift}で当ててみてください。"),
    new Rule("They did not say much about {gift_item}, which somehow said plenty.", "相手は{gift_item}についてあまり何も言いませんでしたが、それがなぜか多くを語っていました。"),
    new Rule("I saved {gift_item} for you. I thought you might find a use for it.", "{gift_item}をあなたのために取っておきました。使い道があるかと思いまして。"),
    new Rule("I know {tested_villager} well enough to spot the right gift now and then.", "{tested_villager}のことは、ときどきふさわしい贈り物を見抜けるくらいには知っています。"),
    new Rule("I chose {gift_item} after thinking about what you carry most often.", "あなたが一番よく持ち歩いているものを考えて、{gift_item}を選びました。"),
    new Rule("Take {gift_item}. I was saving it for a very good reason I forgot.", "{gift_item}をどうぞ。すごくちゃんとした理由で取っておいたんですが、その理由を忘れました。"),
    new Rule("{gift_item} should help more in your pack than it did on my shelf.", "{gift_item}は、私の棚より、あなたの荷物の中のほうが役に立つはずです。"),
    new Rule("Oh. Then pretend I said {alternative_gift}. For {gift_subject}, that sounds much wiser.", "あっ。じゃあ、私は{alternative_gift}って言ったことにしてください。{gift_subject}には、そのほうがずっと賢そうです。"),
    new Rule("That was my mistake as much as yours. Bring {alternative_gift} next time.", "あなただけでなく私の失敗でもあります。次は{alternative_gift}を持っていってください。"),
    new Rule("See? {tested_villager} liked {gift_item}. I am occasionally brilliant by accident.", "ほらね？　{tested_villager}は{gift_item}を気に入りました。私はときどき、うっかり天才なんです。"),
    new Rule("Keep {gift_item}. I do not think anyone wants a second encounter.", "{gift_item}はしまっておいてください。もう一度ご対面したい人はいないと思います。"),
    new Rule("Bring {alternative_gift} next time and leave your clever speech at home.", "次は{alternative_gift}を持っていって、気の利いた口上は家に置いてきてください。"),
    new Rule("I would rather you have {gift_item} than leave it gathering dust.", "{gift_item}がほこりをかぶるより、あなたに持っていてほしいです。"),
    new Rule("I should have asked more questions before suggesting {gift_item}.", "{gift_item}を勧める前に、もっと質問するべきでした。"),
    new Rule("The gift was thoughtful even if {gift_item} was the wrong choice.", "{gift_item}は間違った選択でしたが、贈り物の心遣いはありました。"),
    new Rule("Do not hide behind my advice. You chose to hand over {gift_item}.", "私の助言の陰に隠れないでください。{gift_item}を渡すと決めたのはあなたです。"),
    new Rule("Try {alternative_gift}. It seems less likely to make the room go quiet.", "{alternative_gift}を試してください。部屋がしーんとする心配は少なそうです。"),
    new Rule("For the next attempt, choose {alternative_gift} and a smaller audience.", "次の試みでは、{alternative_gift}を選んで、見物人は少なめにしてください。"),
    new Rule("Please accept {gift_item}. Refusing will only make this awkward.", "どうか{gift_item}を受け取ってください。断られたら気まずくなるだけです。"),
    new Rule("Keep {gift_item} close. A useful gift should not need a speech.", "{gift_item}は手元に置いておいてください。役に立つ贈り物に、挨拶はいらないはずです。"),
    new Rule("You chose something {tested_villager} wanted without making them ask.", "{tested_villager}に頼ませることなく、欲しいものを選んであげましたね。"),
    new Rule("The good news is we now know one thing not to give {gift_subject}.", "いい知らせは、{gift_subject}に贈っちゃいけないものがひとつ分かったことです。"),
    new Rule("Set {gift_item} aside and try {alternative_gift}. This advice should land better.", "{gift_item}は脇に置いて、{alternative_gift}を試してください。今度の助言はうまくいくはずです。"),
    new Rule("I expected a better reaction. Let us try {alternative_gift} next time.", "もっといい反応を期待していました。次は{alternative_gift}を試しましょう。"),
    new Rule("You rushed in with {gift_item} before asking a single question.", "質問ひとつせずに、{gift_item}を持って飛び込んでいきましたね。"),
    new Rule("Keep {gift_item} for somebody else. {alternative_gift} has a better chance here.", "{gift_item}はほかの誰かのために取っておいてください。ここでは{alternative_gift}のほうが見込みがあります。"),
    new Rule("Take {gift_item} back before it becomes part of the furniture.", "{gift_item}が家具の一部になっちゃう前に、引き取ってください。"),
    new Rule("Keep {gift_item}. It has caused enough trouble in other hands.", "{gift_item}はしまっておいてください。よその手の中で、もう十分厄介を起こしましたから。"),
    new Rule("That smile told you everything. {gift_item} was a fine choice.", "あの笑顔が全部教えてくれましたね。{gift_item}はいい選択でした。"),
    new Rule("I owe you better advice after sending you in with {gift_item}.", "{gift_item}を持たせて送り出したのですから、もっといい助言をしなければいけませんね。"),
    new Rule("Maybe the timing was wrong, though {alternative_gift} is still safer.", "時機が悪かったのかもしれませんが、それでも{alternative_gift}のほうが無難です。"),
    new Rule("Try {alternative_gift}. If that fails, I will stop pretending I know.", "{alternative_gift}を試してください。それも駄目なら、分かっているふりはやめます。"),
    new Rule("Leave {gift_item} here if carrying it around is bothering you.", "{gift_item}を持ち歩くのが気になるなら、ここに置いていっていいですよ。"),
    new Rule("Give them time, then ask whether {alternative_gift} would be welcome.", "少し時間を置いてから、{alternative_gift}なら歓迎してもらえるか聞いてみてください。"),
    new Rule("{gift_subject} tried to be polite, but the disappointment showed.", "{gift_subject}は礼儀正しくしようとしていましたが、がっかりしたのは見て取れました。"),
    new Rule("I thought {gift_subject} would like {gift_item}. My thought has apologized.", "{gift_subject}は{gift_item}を気に入ると思ったんです。私の考えは、もう謝りました。"),
    new Rule("They looked at {gift_item}, then at us, then toward the exit.", "相手は{gift_item}を見て、私たちを見て、それから出口のほうを見ました。"),
    new Rule("Set {gift_item} aside. It seems to have made the room colder.", "{gift_item}は脇に置いてください。部屋が寒くなった気がします。"),
    new Rule("Here, take {gift_item} while I still remember where I put it.", "どこに置いたか覚えているうちに、どうぞ{gift_item}を受け取ってください。"),
    new Rule("Keep {gift_item} in mind if you ever need to cheer {tested_villager} up again.", "また{tested_villager}を元気づけたいときのために、{gift_item}を覚えておいてください。"),
    new Rule("If {gift_subject} refused {gift_item}, give them space before trying again.", "{gift_subject}が{gift_item}を断ったのなら、もう一度試す前に少し距離を置いてあげてください。"),
    new Rule("Take {gift_item}. Keep it useful and it will repay you twice.", "{gift_item}をどうぞ。役に立つように使えば、倍にして返してくれます。"),
    new Rule("Keep {gift_item} close. A useful gift does not need a speech.", "{gift_item}は手元に置いておいてください。役に立つ贈り物に、挨拶はいりません。"),
    new Rule("You can recover from this. Listen to {gift_subject} and choose {alternative_gift}.", "ここからでも立て直せます。{gift_subject}の話を聞いて、{alternative_gift}を選んでください。"),
    new Rule("Here is {gift_item}. You earned more than a quick thank-you.", "{gift_item}です。あなたは、さっと言うお礼以上のことをしてくれました。"),
    new Rule("I kept {gift_item} safe until I could hand it over properly.", "ちゃんと手渡せるときまで、{gift_item}を大事にしまっておきました。"),
    new Rule("If {alternative_gift} fails too, stop guessing and start listening.", "{alternative_gift}も失敗したら、当てっこはやめて耳を傾けてください。"),
    new Rule("Take a breath before you decide what to do with {gift_item}.", "{gift_item}をどうするか決める前に、一息ついてください。"),
    new Rule("Perhaps {alternative_gift} will work, if you can offer it politely.", "{alternative_gift}ならうまくいくかもしれません。礼儀正しく差し出せればの話ですが。"),
    new Rule("You helped when my hands were full. Please take {gift_item}.", "私の手がふさがっているときに助けてくれましたね。どうか{gift_item}を受け取ってください。"),
    new Rule("Remember that reaction next time you choose for {tested_villager}.", "次に{tested_villager}のために選ぶときは、あの反応を覚えておいてください。"),
    new Rule("I can help you find {alternative_gift} if you want another attempt.", "もう一度試したいなら、{alternative_gift}を探すのを手伝えます。"),
    new Rule("I carried {gift_item} over before work distracted me again.", "また仕事で気が散る前に、{gift_item}を持ってきました。"),
    new Rule("A plain thank-you felt too small, so I brought {gift_item}.", "ただのお礼では小さすぎる気がしたので、{gift_item}を持ってきました。"),
    new Rule("Take {gift_item}. A little comfort on the road never hurts.", "{gift_item}をどうぞ。道中のちょっとした慰めは、あって困るものではありません。"),
    new Rule("Good. {gift_item} suited {tested_villager} like the right dye on clean wool.", "よかったです。{gift_item}は、きれいな羊毛にぴったりの染料のように{tested_villager}に合いました。"),
    new Rule("{gift_item} clashed? Bring {alternative_gift}. Softer on the eyes and temper.", "{gift_item}がちぐはぐでしたか？　{alternative_gift}を持っていってください。目にも機嫌にも優しいですよ。"),
    new Rule("Some tastes change. Perhaps {gift_subject} would welcome {alternative_gift} now.", "好みは変わるものです。今なら{gift_subject}は{alternative_gift}を喜ぶかもしれません。"),
    new Rule("You noticed what {tested_villager} needed before they had to ask.", "{tested_villager}が頼む前に、必要なものに気づいていましたね。"),
    new Rule("{alternative_gift} will not fix this if you offer it the same way.", "同じやり方で差し出したら、{alternative_gift}でもこれは直りません。"),
    new Rule("I saved {gift_item} for someone who would actually use it.", "本当に使ってくれる人のために、{gift_item}を取っておきました。"),
    new Rule("This {gift_item} is yours. Fair help deserves fair thanks.", "この{gift_item}はあなたのものです。まっとうな助けには、まっとうなお礼を。"),
    new Rule("Use {gift_item} well and we will call the exchange square.", "{gift_item}をうまく使ってくれたら、やり取りは貸し借りなしにしましょう。"),
    new Rule("Remember that reaction next time you shop for {tested_villager}.", "次に{tested_villager}への買い物をするときは、あの反応を覚えておいてください。"),
    new Rule("The polite smile after {gift_item} did not reach very far.", "{gift_item}のあとの愛想笑いは、あまり遠くまで届いていませんでした。"),
    new Rule("I think {alternative_gift} is safer, but my confidence is hiding.", "{alternative_gift}のほうが無難だと思います。でも、私の自信はどこかに隠れています。"),
    new Rule("Here, {gift_item}. Keep it close when the night gets cold.", "どうぞ、{gift_item}です。夜が冷えたら手元に置いておいてください。"),
    new Rule("Sorry about that. I should not have suggested {gift_item}.", "すみません。{gift_item}を勧めるべきではありませんでした。"),
    new Rule("You followed the thread into a knot. Use {alternative_gift} next.", "糸をたどったら、こんがらがってしまいましたね。次は{alternative_gift}を使ってください。"),
    new Rule("Stop waving {gift_item} around as if that will improve it.", "振り回せば良くなるかのように、{gift_item}を振るのはやめてください。"),
    new Rule("I made sure {gift_item} was sound before I handed it over.", "手渡す前に、{gift_item}がしっかりしているか確かめておきました。"),
    new Rule("A short apology will help more than defending {gift_item}.", "{gift_item}をかばうより、短い謝罪のほうが役に立ちます。"),
    new Rule("{gift_item} is still sitting in the best spot in {tested_villager}'s home.", "{gift_item}は今も、{tested_villager}の家の一番いい場所に置いてあります。"),
    new Rule("Do not press {gift_subject} to like {gift_item}. Choose something else.", "{gift_subject}に{gift_item}を好きになるよう押しつけないでください。別のものを選んでください。"),
    new Rule("Trust that instinct if you choose for {tested_villager} again.", "また{tested_villager}のために選ぶなら、その勘を信じてください。"),
    new Rule("Try {alternative_gift}, but perhaps ask from the doorway first.", "{alternative_gift}を試してください。でも、まずは戸口から聞いたほうがいいかもしれません。"),
    new Rule("Keep {gift_item}. I have enough, and you have been kind.", "{gift_item}は持っていてください。私には十分ありますし、あなたは親切にしてくれました。"),
    new Rule("Wrong pattern. Pick up {alternative_gift} and leave {gift_item} out of it.", "模様を間違えましたね。{alternative_gift}を手に取って、{gift_item}は外してください。"),
    new Rule("Keep {gift_item}. You have done enough for this village.", "{gift_item}は持っていてください。あなたはこの村のために十分尽くしてくれました。"),
    new Rule("We learned something useful. {gift_subject} does not want {gift_item}.", "役に立つことが分かりました。{gift_subject}は{gift_item}を欲しがっていません。"),
    new Rule("Set {gift_item} aside before it causes another argument.", "また口論のもとになる前に、{gift_item}は脇に置いてください。"),
    new Rule("I saw {tested_villager} smile at {gift_item}. That answers the question.", "{tested_villager}が{gift_item}に笑いかけるのを見ました。それが答えですね。"),
    new Rule("Leave them alone for a bit, then ask about {alternative_gift}.", "しばらくそっとしておいて、それから{alternative_gift}のことを聞いてみてください。"),
    new Rule("I cannot offer much today, but I can offer {gift_item}.", "今日はあまり差し上げられるものがありませんが、{gift_item}なら差し上げられます。"),
    new Rule("Then we correct the guess. Bring {alternative_gift} next time.", "では、推測を直しましょう。次は{alternative_gift}を持っていってください。"),
    new Rule("You mentioned needing {gift_item}, so I kept one aside.", "{gift_item}が要ると言っていたので、ひとつ取っておきました。"),
    new Rule("{gift_item} was not a good fit. {alternative_gift} should go over better.", "{gift_item}は合いませんでした。{alternative_gift}のほうが喜ばれるはずです。"),
    new Rule("If you try again, bring {alternative_gift} and keep it simple.", "もう一度試すなら、{alternative_gift}を持っていって、簡素にしておいてください。"),
    new Rule("Do not make them explain why {gift_item} was unwelcome.", "なぜ{gift_item}が歓迎されなかったのか、相手に説明させないでください。"),
    new Rule("If they want {alternative_gift}, they can tell you themselves.", "{alternative_gift}が欲しいなら、相手が自分であなたに言えます。"),
    new Rule("This is not payment. {gift_item} is simply yours now.", "これは支払いではありません。{gift_item}はもう、ただあなたのものです。"),
    new Rule("Glad to hear it. I was fairly sure about {gift_item}.", "それはよかった。{gift_item}にはかなり自信がありました。"),
    new Rule("Set {gift_item} aside for someone else and look for {alternative_gift}.", "{gift_item}はほかの人のために取っておいて、{alternative_gift}を探してください。"),
    new Rule("The gift made a difficult day easier for {tested_villager}.", "あの贈り物で、{tested_villager}のつらい一日が少し楽になりました。"),
    new Rule("I would trust your judgment on {tested_villager} next time.", "次は、{tested_villager}のことならあなたの判断を信じます。"),
    new Rule("{gift_subject} did not care for {gift_item}. I am sorry about that.", "{gift_subject}は{gift_item}を好みませんでした。申し訳ありません。"),
    new Rule("My advice missed the mark. {gift_subject} would prefer {alternative_gift}.", "私の助言は的外れでした。{gift_subject}は{alternative_gift}のほうが好きでしょう。"),
    new Rule("Keep {gift_item} for someone else. It was wasted on {gift_subject}.", "{gift_item}はほかの人のために取っておいてください。{gift_subject}には無駄でした。"),
    new Rule("At least {gift_item} can be returned or passed along.", "少なくとも{gift_item}は、返すことも人に回すこともできます。"),
    new Rule("Take {gift_item} before I find another chore for it.", "私がまた別の雑用に使っちゃう前に、{gift_item}を持っていってください。"),
    new Rule("They hated {gift_item}. Even I understood that face.", "相手は{gift_item}を嫌がっていました。私にだって、あの顔は分かりました。"),
    new Rule("Did {tested_villager} light up when they saw {gift_item}? I hoped so.", "{tested_villager}は{gift_item}を見て、ぱっと顔を輝かせましたか？　そうだといいなと思っていました。"),
    new Rule("Leave {gift_item} off the list next time and bring {alternative_gift}.", "次は{gift_item}を一覧から外して、{alternative_gift}を持っていってください。"),
    new Rule("{gift_item} was still with {tested_villager} the last time I looked.", "最後に見たとき、{gift_item}はまだ{tested_villager}のところにありました。"),
    new Rule("That gift landed with a tiny thud. Try {alternative_gift}.", "あの贈り物は、小さくゴトンと落ちましたね。{alternative_gift}を試してください。"),
    new Rule("I hope {gift_item} makes the next few miles easier.", "{gift_item}で、この先の道のりが少しでも楽になるといいのですが。"),
    new Rule("This {gift_item} comes with my thanks. That is all.", "この{gift_item}には私の感謝がついてきます。それだけです。"),
    new Rule("This is not a loan. {gift_item} belongs to you now.", "これは貸し出しではありません。{gift_item}はもうあなたのものです。"),
    new Rule("I pointed you wrong. For {gift_subject}, try {alternative_gift} instead.", "私が道を指し間違えました。{gift_subject}には、代わりに{alternative_gift}を試してください。"),
    new Rule("I will not help you pressure them with {alternative_gift}.", "{alternative_gift}で相手に圧力をかける手伝いはしません。"),
    new Rule("I hope {gift_item} makes the next hard day easier.", "{gift_item}で、次のつらい日が少しでも楽になるといいんですが。"),
    new Rule("Nobody asked for {gift_item}. Your confidence did.", "誰も{gift_item}なんて頼んでいません。頼んだのはあなたの自信です。"),
    new Rule("You helped me earlier, so please take {gift_item}.", "前に助けてもらいましたから、どうか{gift_item}を受け取ってください。"),
    new Rule("Wrong color for that cloth. For {gift_subject}, try {alternative_gift}.", "その布には色が合いませんでしたね。{gift_subject}には{alternative_gift}を試してください。"),
    new Rule("I saw {tested_villager} smile at {gift_item}. That tells us enough.", "{tested_villager}が{gift_item}に笑いかけるのを見ました。それで十分分かります。"),
    new Rule("Try {alternative_gift} only if {gift_subject} still wants another gift.", "{alternative_gift}を試すのは、{gift_subject}がまだ別の贈り物を望んでいる場合だけにしてください。"),
    new Rule("You showed up when it mattered. Take {gift_item}.", "大事なときに来てくれましたね。{gift_item}を受け取ってください。"),
    new Rule("Then we correct the guess. {alternative_gift} next time.", "じゃあ、推測を直しましょう。次は{alternative_gift}です。"),
    new Rule("I am surprised {gift_item} went over that poorly.", "{gift_item}がそんなに不評だったとは驚きです。"),
    new Rule("I am not promising {alternative_gift} will fix the mood.", "{alternative_gift}で機嫌が直るとは約束できません。"),
    new Rule("I cleaned up {gift_item} before bringing it over.", "持ってくる前に、{gift_item}をきれいにしておきました。"),
    new Rule("{tested_villager} kept {gift_item} close. Your choice landed well.", "{tested_villager}は{gift_item}を手元に置いています。あなたの選択はうまくいきました。"),
    new Rule("{tested_villager} had been looking for something like {gift_item}.", "{tested_villager}は、{gift_item}のようなものをずっと探していたんです。"),
    new Rule("If you want to try again, start with {alternative_gift}.", "もう一度試したいなら、{alternative_gift}から始めてください。"),
    new Rule("If they agree to another try, choose {alternative_gift}.", "相手がもう一度に応じてくれるなら、{alternative_gift}を選んでください。"),
    new Rule("The timing helped as much as {gift_item} itself.", "{gift_item}そのものと同じくらい、時機もよかったんです。"),
    new Rule("If you bring {alternative_gift}, do it on a calmer day.", "{alternative_gift}を持っていくなら、もっと落ち着いた日にしてください。"),
    new Rule("At least we know not to bring {gift_item} again.", "少なくとも、もう{gift_item}を持っていくべきではないと分かりました。"),
    new Rule("Do not come back angry if {alternative_gift} fails too.", "{alternative_gift}も失敗しても、怒って戻ってこないでください。"),
    new Rule("Give {gift_subject} a little time before offering {alternative_gift}.", "{alternative_gift}を差し出す前に、{gift_subject}に少し時間をあげてください。"),
    new Rule("Keep {gift_item}. They do not owe you gratitude.", "{gift_item}はしまっておいてください。相手はあなたに感謝する義理はありません。"),
    new Rule("I saw {gift_item} and remembered our last talk.", "{gift_item}を見て、この前の話を思い出しました。"),
    new Rule("You looked like someone who needed {gift_item}.", "{gift_item}が必要な人に見えましたよ。"),
    new Rule("I thought you might find a use for {gift_item}.", "{gift_item}なら、あなたに使い道があるかと思いまして。"),
    new Rule("{gift_subject} deserved a better guess. {alternative_gift} is mine.", "{gift_subject}には、もっといい推測がふさわしかったです。{alternative_gift}が私の推測です。"),
    new Rule("Try {alternative_gift} once everyone has calmed down.", "みんなが落ち着いたら、{alternative_gift}を試してください。"),
    new Rule("Then the advice was sound. {tested_villager} liked {gift_item}.", "では、助言は確かでしたね。{tested_villager}は{gift_item}を気に入っていました。"),
    new Rule("Save {gift_item} for somebody who asks for it.", "{gift_item}は、それを求めてくる人のために取っておいてください。"),
    new Rule("{tested_villager} thanked you again after you left.", "あなたが帰ったあと、{tested_villager}がまたお礼を言っていました。"),
    new Rule("You made {tested_villager}'s day. Hold on to that.", "あなたが{tested_villager}の一日をいい日にしたんです。そのことを大事にしてください。"),
    new Rule("{tested_villager} found a place for {gift_item} immediately.", "{tested_villager}は、すぐに{gift_item}の置き場所を見つけていました。"),
    new Rule("I read that badly. {gift_subject} may prefer {alternative_gift}.", "読み違えました。{gift_subject}は{alternative_gift}のほうが好きかもしれません。"),
    new Rule("Keep {gift_item}. Someone else may like it.", "{gift_item}はしまっておいてください。ほかの誰かが気に入るかもしれません。"),
    new Rule("Try {alternative_gift} and spare us another scene.", "{alternative_gift}を試して、もう騒ぎは起こさないでください。"),
    new Rule("Take {gift_item} away and let them breathe.", "{gift_item}は下げて、相手に一息つかせてあげてください。"),
    new Rule("I heard {tested_villager} showing {gift_item} to a neighbor.", "{tested_villager}が{gift_item}をご近所さんに見せているのが聞こえました。"),
    new Rule("Put {gift_item} away. You have done enough.", "{gift_item}はしまってください。もう十分です。"),
    new Rule("You can stop worrying. {tested_villager} liked {gift_item}.", "もう心配しなくていいですよ。{tested_villager}は{gift_item}を気に入っていました。"),
    new Rule("Then the pattern held. {tested_villager} liked {gift_item}.", "では、模様が崩れませんでしたね。{tested_villager}は{gift_item}を気に入っていました。"),
    new Rule("Wrong choice. Bring {alternative_gift} next time.", "間違った選択でした。次は{alternative_gift}を持っていってください。"),
    new Rule("Here is {gift_item}. No bargain attached.", "{gift_item}です。取引の条件はありません。"),
    new Rule("I wrapped {gift_item} as well as I could.", "できるだけ丁寧に{gift_item}を包みました。"),
    new Rule("Did {gift_subject} say what was wrong with {gift_item}?", "{gift_subject}は、{gift_item}の何がいけなかったか言っていましたか？"),
    new Rule("Keep {gift_item} and give them some room.", "{gift_item}はしまって、相手に少し余裕をあげてください。"),
    new Rule("I would wait before offering {alternative_gift}.", "私なら、{alternative_gift}を差し出す前に待ちます。"),
    new Rule("{gift_item} was obviously the wrong gift.", "{gift_item}は、どう見ても間違った贈り物でした。"),
    new Rule("{tested_villager} found a use for {gift_item} right away.", "{tested_villager}は、すぐに{gift_item}の使い道を見つけていました。"),
    new Rule("So {tested_villager} kept {gift_item}. That is promising.", "では、{tested_villager}は{gift_item}を手元に置いたのですね。見込みがありそうです。"),
    new Rule("That {gift_item} found the right hands.", "あの{gift_item}は、ふさわしい人の手に渡りました。"),
    new Rule("Try {alternative_gift}. Better yet, ask first.", "{alternative_gift}を試してください。もっといいのは、先に聞くことです。"),
    new Rule("I am pleased {gift_item} landed well.", "{gift_item}がうまく喜ばれてうれしいです。"),
    new Rule("{gift_item} did not suit them. Try {alternative_gift}.", "{gift_item}は相手に合いませんでした。{alternative_gift}を試してください。"),
    new Rule("Good instinct. {gift_item} suited {tested_villager}.", "いい勘です。{gift_item}は{tested_villager}に合いました。"),
    new Rule("I thought {tested_villager} would enjoy {gift_item}.", "{tested_villager}なら{gift_item}を楽しむと思っていました。"),
    new Rule("Good. {gift_item} did the job for {tested_villager}.", "よかったです。{gift_item}は{tested_villager}の役に立ちました。"),
    new Rule("They had no use for {gift_item}.", "相手には{gift_item}の使い道がありませんでした。"),
    new Rule("Cross {gift_item} off the list.", "{gift_item}は一覧から消してください。")
    };

    /**
     * Private so that the class is never instantiated; callers use the static translate method.
     */
    private KingdomsProfMsgR259Rules() {
    }

    /**
     * Returns a translation only when a template matches the whole input and every captured
     * placeholder normalizes to a non-null value; otherwise returns the input unchanged.
     */
    static String translate(String english) {
        // A null input is returned as null, and any text containing '<' skips matching entirely
        // and comes back verbatim.
        if (english == null || english.indexOf('<') >= 0) return english;
        // match records the winning rule so its specificity can be compared; best holds that
        // rule's rendered text.
        Rule match = null;
        String best = null;
        // Every rule is tried, even after a hit, because a later rule may match with more literal
        // text.
        for (Rule rule : RULES) {
            String result = rule.apply(english);
            // Strictly greater specificity is required to replace the current winner. For "Then we
            // correct the guess. Bring Cake next time.", both the "Bring {alternative_gift}" rule
            // and the bare "{alternative_gift} next time" rule can match, since "Bring Cake" fits
            // the gift pattern. The first rule keeps six more literal characters ("Bring "), so it
            // wins if both match.
            if (result != null && (match == null || rule.specificity > match.specificity)) {
                match = rule;
                best = result;
            }
        }
        // A null best means no rule both matched and normalized, so the English line is shown as
        // is.
        return best == null ? english : best;
    }

    /**
     * Produces the regex fragment that replaces a placeholder in the English template. Each
     * fragment has exactly one capturing group, with every inner group non-capturing, so capture
     * group i+1 lines up with names[i] in Rule.apply.
     */
    private static String regex(String name) {
        switch (name) {
            case "gift_item":
            case "alternative_gift":
                // An item name is "that gift", "something useful", or a word starting with a
                // capital or digit followed by capitalised or parenthesised words, o' forms, or a
                // few small joining words. "Potion of Healing" matches as Potion, of, Healing. A
                // lowercase word outside that list ends the name, and since the rule is anchored,
                // that makes the rule fail.
                return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "tested_villager":
                // A villager reference is "them"/"Them" or a run of capitalised words. In
                // "{tested_villager}'s home", greedy matching first takes "Ana's" for "Ana's
                // home", then backtracks to "Ana" so the literal "'s home" can match.
                return "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            case "gift_subject":
                // A profession phrase must include its article and lowercase words, e.g. "a
                // farmer" or "An armorer". The capital A form lets a template begin with the
                // placeholder.
                return "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
            default:
                // Any other placeholder name matches lazily, capturing as little text as the
                // surrounding literals allow.
                return "(.+?)";
        }
    }

    /**
     * Converts a raw capture into the text placed in the Japanese target. A null return rejects
     * the whole rule for this input.
     */
    private static String normalize(String name, String value) {
        // An empty or missing capture never counts as a value.
        if (value == null || value.isEmpty()) return null;
        switch (name) {
            case "gift_item":
            case "alternative_gift":
                // Both gift placeholders share the same item-name lookup.
                return gift(value);
            case "tested_villager":
                return villagerref(value);
            case "gift_subject":
                return profarticle(value);
            default:
                // Unknown placeholder names normalize to null, so a template using one can never
                // match.
                return null;
        }
    }

    /**
     * Accepts only a canonical non-negative decimal. "7" passes. "007" parses to 7 but fails the
     * round-trip comparison. "+5" and "-3" are rejected.
     */
    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            // The round-trip through Integer.toString is what rejects leading zeros and plus signs
            // that parseInt would accept.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            // Non-numeric text and values outside the int range both end here as null.
            return null;
        }
    }

    /**
     * Like int0 but also rejects "0", giving strictly positive canonical integers.
     */
    private static String int1(String value) {
        String number = int0(value);
        return number == null || "0".equals(number) ? null : number;
    }

    /**
     * Passes a value through unless it contains a line break, which would let one placeholder span
     * several lines.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Renders a DURATION match in Japanese units: "45s" becomes "45秒" and "2m 05s" becomes
     * "2分05秒". Group 2 is copied as written, so leading zeros in seconds survive.
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        // Anything that is not a whole-string duration yields null.
        if (!matcher.matches()) return null;
        return matcher.group(1) == null ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Maps the four spellings of the currency to one Japanese word; other single-line values pass
     * through unchanged, and values with a line break give null.
     */
    private static String currency(String value) { return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : switch (value) { case "emeralds" -> "エメラルド"; case "emerald" -> "エメラルド"; case "Emeralds" -> "エメラルド"; case "Emerald" -> "エメラルド"; default -> value; }; }

    /**
     * Fixed English placeholder names for village state get Japanese equivalents; any other
     * single-line value is treated as a proper name and kept.
     */
    private static String village(String value) { return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : switch (value) { case "Unknown" -> "不明"; case "Orphaned village identity" -> "記録が失われた村"; case "Wanderer" -> "放浪中"; case "Outside a tracked village" -> "記録された村の外"; default -> value; }; }

    /**
     * Translates a closed set of skill names by exact, case-sensitive match; an unlisted skill
     * passes through in English.
     */
    private static String skill(String value) { return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : switch (value) { case "Farming" -> "農業"; case "Fishing" -> "釣り"; case "Smithing" -> "鍛冶"; case "Crafting" -> "クラフト"; case "Trading" -> "取引"; case "Medicine" -> "医術"; case "Archery" -> "弓術"; case "Guarding" -> "護衛"; case "Cooking" -> "料理"; case "Animal Handling" -> "動物の世話"; case "Cartography" -> "地図製作"; case "Scholarship" -> "学問"; case "Gathering" -> "採集"; case "Masonry" -> "石工"; case "Mining" -> "採掘"; case "Leatherworking" -> "革細工"; case "Diplomacy" -> "外交"; case "Survival" -> "サバイバル"; default -> value; }; }

    /**
     * Same mapping and same line-break rule as currency, applied to item values.
     */
    private static String item(String value) { return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : switch (value) { case "emeralds" -> "エメラルド"; case "emerald" -> "エメラルド"; case "Emeralds" -> "エメラルド"; case "Emerald" -> "エメラルド"; default -> value; }; }

    /**
     * Delegates item names to the shared vanilla-name lookup; whatever it returns, including null,
     * decides whether the rule survives.
     */
    private static String gift(String value) { return KingdomsVanillaNames.item(value); }

    /**
     * Villager references go through the same shared lookup class; a null from it rejects the
     * rule.
     */
    private static String villagerref(String value) { return KingdomsVanillaNames.villager(value); }

    /**
     * The captured text, article included, is handed to the profession lookup.
     */
    private static String profarticle(String value) { return KingdomsVanillaNames.profession(value); }

    /**
     * One compiled template, built from its English source and rendered into its Japanese target.
     */
    private static final class Rule {
        /**
         * Anchored at both ends, so only a full-line match counts.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in source order; names[i] pairs with capture group i+1.
         */
        private final String[] names;
        /**
         * The Japanese text, still holding its own {name} tokens to be filled in apply.
         */
        private final String target;
        /**
         * Count of literal characters in the English source, used by translate to prefer the
         * tighter template.
         */
        private final int specificity;

        /**
         * Walks the English source token by token, quoting literal stretches and inserting the
         * typed capture fragment for each placeholder.
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            // The leading '^' and the trailing '$' make the pattern cover the whole input.
            StringBuilder regex = new StringBuilder("^");
            List<String> parameterNames = new ArrayList<>();
            // cursor marks the end of the last consumed token, so the text between tokens is
            // appended exactly once.
            int cursor = 0;
            while (matcher.find()) {
                // Pattern.quote keeps punctuation such as '?', '.' and '(' in the sentences
                // literal and stops it from adding capture groups that would shift the numbering.
                regex.append(Pattern.quote(source.substring(cursor, matcher.start())));
                parameterNames.add(matcher.group(1));
                // Calls the outer regex helper by class name, because the rule's own pattern field
                // would otherwise shadow nothing but the name reads ambiguously inside this nested
                // class.
                regex.append(KingdomsProfMsgR259Rules.regex(matcher.group(1)));
                cursor = matcher.end();
            }
            // Quotes whatever follows the last placeholder; a template with no placeholders
            // becomes a single quoted literal.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            pattern = Pattern.compile(regex.toString());
            // The array order matches the order of the capture groups in the compiled pattern.
            names = parameterNames.toArray(String[]::new);
            this.target = target;
            // Every placeholder is removed and the remaining characters are counted. "Keep
            // {gift_item}. Someone else may like it." scores the length of "Keep . Someone else
            // may like it.", which is 32.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the rendered Japanese text, or null if the pattern misses or any captured value
         * fails to normalize.
         */
        String apply(String english) {
            Matcher matcher = pattern.matcher(english);
            // matches() requires the whole string, in line with the anchors in the pattern.
            if (!matcher.matches()) return null;
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Each capture is normalized by its placeholder type before anything is rendered.
                values[i] = KingdomsProfMsgR259Rules.normalize(names[i], matcher.group(i + 1));
                // One rejected value abandons the rule, so partly translated text is never
                // produced.
                if (values[i] == null) return null;
            }
            // Rebuilds the target by copying the text between tokens and substituting the
            // normalized values.
            StringBuilder result = new StringBuilder();
            Matcher renderer = TOKEN.matcher(target);
            int cursor = 0;
            // Target tokens may come in a different order from the source, or repeat, because each
            // is looked up by name.
            while (renderer.find()) {
                result.append(target, cursor, renderer.start());
                String replacement = null;
                // When a name appears twice in the source, the value from its first occurrence is
                // used for every target token with that name.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(renderer.group(1))) {
                        replacement = values[i];
                        break;
                    }
                }
                // A target token with no matching source placeholder is copied through literally,
                // braces included.
                result.append(replacement == null ? renderer.group() : replacement);
                cursor = renderer.end();
            }
            // Appends the text after the final token to complete the rendered line.
            return result.append(target.substring(cursor)).toString();
        }
    }
}
