/*
 * Translates complete English gift-advice messages into Japanese by matching each message against
 * a fixed table of sentence templates and filling in the matching Japanese template. Every
 * template is compiled at class load into an anchored regular expression in which each {name}
 * placeholder becomes one capture group, shaped according to its name. A match counts only if each
 * captured value is then accepted by a lookup in KingdomsVanillaNames, and the lookup's result is
 * what gets inserted. translate tries all rules and keeps the accepted one with the most literal
 * text; if none is accepted, it returns the message unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Exact scalar and complete sentence rules for ProfMsg R254. Not a summarizer. */
public final class KingdomsProfMsgR254Rules {
  /**
   * Placeholder syntax shared by template compilation and substitution: braces around letters,
   * digits and underscores, with group 1 holding the bare name, so "{gift_item}" yields
   * "gift_item". TOKEN must be declared before RULES because static fields are initialized in
   * textual order and every Rule constructor uses TOKEN; declaring RULES first would leave TOKEN
   * null while the rules are being built.
   */
  private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
  /**
   * Minutes-and-seconds text read by duration(): an optional minute count with no leading zero
   * followed by a space, then a seconds count of any digits. "2m 05s" gives groups "2" and "05",
   * and "45s" sets only group 2. "0m 5s" fails because the minute count cannot start with 0.
   * Seconds are not capped, so "90s" is accepted.
   */
  private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
  /**
   * English source and Japanese target templates, each compiled once here. Order matters only for
   * ties: translate replaces its current pick only on strictly higher specificity, so when two
   * rules accept a message with equal literal length, the one listed earlier wins. Each English
   * template must use only names handled by both regex and normalize, or no message can ever match
   * it.
   */
  private static final Rule[] RULES = new Rule[] {
    new Rule("You trusted my advice and it failed like cracked plate. Try {alternative_gift} only if they want another attempt.", "私の助言を信じてくれたのに、ひびの入った板金のように駄目になってしまいました。{alternative_gift}を試すのは、相手がもう一度を望むときだけにしてください。"),
    new Rule("{gift_item} buckled under the first test. {alternative_gift} should hold better if another gift is welcome.", "{gift_item}は最初の試しで曲がってしまいました。別の贈り物を歓迎してもらえるなら、{alternative_gift}のほうが持ちこたえるはずです。"),
    new Rule("Good. {gift_item} held like proper mail for {tested_villager}. Advice should take a dent and stay useful.", "よかったです。{gift_item}は、{tested_villager}にとってちゃんとした鎖帷子のように持ちこたえました。助言というのは、へこんでも役に立ち続けるべきものです。"),
    new Rule("Keep {gift_item} near the top of your pack. Useful things should be easy to reach.", "{gift_item}は荷物の一番上に入れておいてください。役に立つものは取り出しやすくしておくべきです。"),
    new Rule("Here, {gift_item}. Well-kept armor is not the only thing that protects a friend.", "どうぞ、{gift_item}です。友を守るのは、手入れの行き届いた鎧だけではありません。"),
    new Rule("You have done enough for this village to earn {gift_item} without a speech.", "あなたはこの村のために十分尽くしてくれました。{gift_item}を受け取るのに、挨拶はいりません。"),
    new Rule("The road is easier when someone has packed for trouble. Bring {gift_item}.", "厄介事に備えて荷造りしてくれる人がいると、道は楽になります。{gift_item}を持っていってください。"),
    new Rule("If {gift_subject} looked uncomfortable, believe that before any polite words.", "{gift_subject}が居心地悪そうにしていたなら、どんな丁寧な言葉よりもそちらを信じてください。"),
    new Rule("There was room in my pack for {gift_item} and room in my day for kindness.", "荷物には{gift_item}を入れる余地があり、一日には親切をする余地がありました。"),
    new Rule("That reaction tells us enough. Give {gift_subject} room before trying again.", "あの反応で十分分かりました。もう一度試す前に、{gift_subject}に少し余裕をあげてください。"),
    new Rule("Take {gift_item}. I would rather see you prepared than patched up later.", "{gift_item}をどうぞ。あとで手当てされる姿より、備えのある姿を見たいのです。"),
    new Rule("I misread {gift_subject}. You followed advice that should have been better.", "私は{gift_subject}のことを読み違えていました。あなたは、もっとましであるべきだった助言に従っただけです。"),
    new Rule("Set {gift_item} aside. I should have checked the fit of that idea twice.", "{gift_item}は脇に置いてください。あの考えの寸法は、二度確かめておくべきでした。"),
    new Rule("{alternative_gift} is the next option, not something to force into their hands.", "{alternative_gift}は次の候補であって、相手の手に押しつけるものではありません。"),
    new Rule("I checked {gift_item} myself, so you need not worry about its condition.", "{gift_item}は私が自分で確かめたので、状態は心配いりません。"),
    new Rule("Set {gift_item} aside. I do not want to watch this mistake happen twice.", "{gift_item}は脇に置いてください。この失敗が二度起きるのを見たくありません。"),
    new Rule("Something useful like {alternative_gift} may land better than a grand gesture.", "大げさな心遣いより、{alternative_gift}のような実用的なもののほうがうまくいくかもしれません。"),
    new Rule("That advice cut poorly. Bring {alternative_gift} next time and keep it simple.", "あの助言は切り方がまずかったですね。次は{alternative_gift}を持っていって、簡素にしておいてください。"),
    new Rule("Their reaction was clear. Give them space before bringing {alternative_gift}.", "相手の反応ははっきりしていました。{alternative_gift}を持っていく前に、そっとしておいてあげてください。"),
    new Rule("Remember how {tested_villager} reacted. That is better guidance than gossip.", "{tested_villager}がどう反応したか覚えておいてください。噂話よりよほどよい手がかりです。"),
    new Rule("We learned something useful about {gift_subject}, even if it was awkward.", "気まずくはありましたが、{gift_subject}について役に立つことが分かりました。"),
    new Rule("The gesture mattered, but {gift_item} was not the right shape for it.", "心遣いは大事でしたが、{gift_item}はそれにふさわしい形ではありませんでした。"),
    new Rule("I would rather see {gift_item} used than gathering smoke on my shelf.", "私の棚で煙をかぶっているより、{gift_item}が使われるほうがいいです。"),
    new Rule("You looked as if the day had taken enough from you. Have {gift_item}.", "今日はもう十分すり減ったという顔をしていましたよ。{gift_item}をどうぞ。"),
    new Rule("You helped our people. Let {gift_item} return a little of that favor.", "あなたは私たちの仲間を助けてくれました。{gift_item}で、その恩を少しでも返させてください。"),
    new Rule("At least {gift_subject} made the answer clear before you brought {gift_item} twice.", "少なくとも{gift_subject}は、あなたが{gift_item}を二度持ってくる前に、はっきり答えてくれました。"),
    new Rule("You chose for the idea of {gift_subject}, not the person standing there.", "あなたは{gift_subject}という肩書きに合わせて選んだのであって、そこに立っている本人を見ていませんでした。"),
    new Rule("You need a better reason than wanting {gift_subject} to owe you a smile.", "{gift_subject}に笑顔の借りを作らせたいというだけでは、理由として足りません。"),
    new Rule("Take {gift_item}. A good village keeps its friends fed and standing.", "{gift_item}をどうぞ。よい村というのは、仲間に食べさせて、しっかり立たせておくものです。"),
    new Rule("This is not payment. I simply thought {gift_item} belonged with you.", "これは支払いではありません。ただ、{gift_item}はあなたが持つべきだと思ったのです。"),
    new Rule("Now you know one thing that brings {tested_villager} to the table smiling.", "これで、{tested_villager}を笑顔で食卓に呼べるものがひとつ分かりましたね。"),
    new Rule("Next time, listen for what {gift_subject} mentions without being asked.", "次は、{gift_subject}が聞かれもしないのに口にすることに耳を傾けてください。"),
    new Rule("This went badly. Learn from it before speaking to {gift_subject} again.", "今回はまずかったですね。{gift_subject}とまた話す前に、ここから学んでください。"),
    new Rule("{gift_item} did not suit {gift_subject}. I should have seen the gap in my advice.", "{gift_item}は{gift_subject}に合いませんでした。私の助言の隙間に気づくべきでした。"),
    new Rule("I set {gift_item} aside before someone added it to the supper list.", "夕食の献立に加えられる前に、{gift_item}を取っておきました。"),
    new Rule("Next time you doubt yourself, remember how well {gift_item} landed.", "次に自信をなくしたら、{gift_item}がどれほどうまくいったか思い出してください。"),
    new Rule("Try {alternative_gift} only after asking whether another gift is welcome.", "{alternative_gift}を試すのは、別の贈り物を歓迎してもらえるか聞いてからにしてください。"),
    new Rule("If there is a next time, bring {alternative_gift} and lower expectations.", "次があるなら、{alternative_gift}を持っていって、期待は控えめにしてください。"),
    new Rule("Try {alternative_gift}, but do not expect one present to mend everything.", "{alternative_gift}を試すのはいいですが、贈り物ひとつで何もかも直るとは思わないでください。"),
    new Rule("Wait for a better moment before giving {gift_subject} anything else.", "{gift_subject}に何かほかのものを渡す前に、もっといい機会を待ってください。"),
    new Rule("Keep {gift_item}. Pressing it again will only make matters worse.", "{gift_item}はしまっておいてください。また押しつけても、こじれるだけです。"),
    new Rule("Leave {gift_item} on your own shelf and spare us the performance.", "{gift_item}は自分の棚に置いておいて、芝居はやめてください。"),
    new Rule("If your pride is hurt, imagine how {gift_subject} felt receiving it.", "面子が傷ついたというなら、それを受け取った{gift_subject}がどう感じたか想像してみてください。"),
    new Rule("Put {gift_item} away and listen to what they actually asked for.", "{gift_item}はしまって、相手が本当に求めたものに耳を傾けてください。"),
    new Rule("Ask first, then decide whether {alternative_gift} belongs in the plan.", "まず聞いて、それから{alternative_gift}を計画に入れるか決めてください。"),
    new Rule("You paid attention to {tested_villager} instead of guessing by price.", "値段で当て推量せずに、{tested_villager}のことをよく見ていたのですね。"),
    new Rule("If you ignored my advice before, why ask about {alternative_gift} now?", "前に私の助言を無視したのなら、なぜ今さら{alternative_gift}のことを聞くのですか？"),
    new Rule("You wanted praise more than you wanted {gift_subject} to be happy.", "あなたは{gift_subject}を喜ばせることより、褒められることを望んでいたのです。"),
    new Rule("You have done enough for others. Take {gift_item} for yourself.", "あなたは人のために十分尽くしてきました。{gift_item}は自分のために受け取ってください。"),
    new Rule("I would choose {alternative_gift} if you want to make another attempt.", "もう一度試したいなら、私なら{alternative_gift}を選びます。"),
    new Rule("No more guessing about {gift_subject}. Ask before choosing again.", "{gift_subject}について当て推量するのは、もうやめましょう。次に選ぶ前に聞いてください。"),
    new Rule("{alternative_gift} may fit better, though patience should come first.", "{alternative_gift}のほうが合うかもしれません。ただ、まずは辛抱が先です。"),
    new Rule("You should have asked before guessing what {gift_subject} wanted.", "{gift_subject}が何を欲しがっているか、当て推量する前に聞くべきでした。"),
    new Rule("I would leave {gift_subject} alone until the embarrassment fades.", "恥ずかしさが薄れるまで、{gift_subject}のことはそっとしておくべきです。"),
    new Rule("{alternative_gift} is the safer choice if you insist on trying again.", "もう一度試すと言い張るなら、{alternative_gift}のほうが無難です。"),
    new Rule("{gift_item} went over badly. Stop pushing and take the answer.", "{gift_item}はひどく不評でした。押しつけるのはやめて、答えを受け入れてください。"),
    new Rule("This is only {gift_item}, but the thought behind it is larger.", "ただの{gift_item}ですが、込めた気持ちはもっと大きいのです。"),
    new Rule("I thought {gift_item} would fit. Glad {tested_villager} wore the gesture well.", "{gift_item}なら合うと思っていました。{tested_villager}がその心遣いをうまく着こなしてくれてよかったです。"),
    new Rule("Watch how {gift_subject} responds before offering anything else.", "ほかに何かを差し出す前に、{gift_subject}がどう反応するか見てください。"),
    new Rule("{alternative_gift} might work, but your attitude still needs fixing.", "{alternative_gift}ならうまくいくかもしれませんが、あなたの態度はまだ直す必要があります。"),
    new Rule("Here, take {gift_item}. A practical gift is still a warm one.", "どうぞ、{gift_item}を。実用的な贈り物でも、温かい贈り物であることに変わりはありません。"),
    new Rule("Let me give you {gift_item} before I reconsider the wrapping.", "包み方を考え直してしまう前に、{gift_item}を渡させてください。"),
    new Rule("I cannot bottle good fortune, so {gift_item} will have to do.", "幸運は瓶に詰められないので、{gift_item}で我慢してください。"),
    new Rule("Take {gift_item}. It is not much, but it is given with care.", "{gift_item}をどうぞ。大したものではありませんが、心を込めて贈ります。"),
    new Rule("Take {gift_item} before I find another practical use for it.", "私がまた別の使い道を思いつく前に、{gift_item}を持っていってください。"),
    new Rule("Let somebody else have {gift_item}. It need not go to waste.", "{gift_item}は誰かほかの人にあげてください。無駄にする必要はありません。"),
    new Rule("{gift_item} was a poor choice, and your intent matters more.", "{gift_item}はまずい選択でしたが、大事なのはあなたの意図のほうです。"),
    new Rule("Then I judged the fit badly. For {gift_subject}, try {alternative_gift} instead.", "では、私が寸法を見誤ったのですね。{gift_subject}には、代わりに{alternative_gift}を試してください。"),
    new Rule("No polishing will make {gift_item} the right gift for them.", "どれだけ磨いても、{gift_item}があの人にふさわしい贈り物になることはありません。"),
    new Rule("You must have caught {tested_villager} at the right moment with {gift_item}.", "{gift_item}を持って、ちょうどいいときに{tested_villager}をつかまえたようですね。"),
    new Rule("Try {alternative_gift} after the awkwardness has had time to cool.", "気まずさが冷めるのを待ってから、{alternative_gift}を試してください。"),
    new Rule("Try listening for once. It costs less than {gift_item} did.", "たまには耳を傾けてみてください。{gift_item}よりずっと安くつきます。"),
    new Rule("Then {gift_item} was the wrong choice for {gift_subject}. Try {alternative_gift} next time.", "では、{gift_item}は{gift_subject}には間違った選択でした。次は{alternative_gift}を試してください。"),
    new Rule("Here, {gift_item}. Honest provisions for an honest friend.", "どうぞ、{gift_item}です。誠実な友には、誠実な食料を。"),
    new Rule("Keep {gift_item} in mind the next time {tested_villager} needs cheering up.", "次に{tested_villager}を元気づけたいときは、{gift_item}を思い出してください。"),
    new Rule("Some tastes do not match. {alternative_gift} should suit {gift_subject} better.", "好みが合わないこともあります。{gift_subject}には{alternative_gift}のほうが合うはずです。"),
    new Rule("Take back {gift_item} without arguing over their reaction.", "相手の反応に文句を言わずに、{gift_item}は引き取ってください。"),
    new Rule("If they invite another gift, {alternative_gift} may land better.", "相手が別の贈り物を望むなら、{alternative_gift}のほうがうまくいくかもしれません。"),
    new Rule("A small gift beats a long thank-you. Here is {gift_item}.", "長いお礼より、ちょっとした贈り物です。{gift_item}をどうぞ。"),
    new Rule("I wrapped {gift_item} before the smoke could get into it.", "煙が染みつく前に、{gift_item}を包んでおきました。"),
    new Rule("One useful answer about {tested_villager} is worth remembering.", "{tested_villager}について役に立つ答えがひとつ得られました。覚えておく価値があります。"),
    new Rule("Watch what {gift_subject} keeps close before choosing again.", "次に選ぶ前に、{gift_subject}が何を手元に置いているか見ておいてください。"),
    new Rule("Do not press {gift_subject} to accept what missed the mark.", "的を外したものを受け取るよう、{gift_subject}に無理強いしないでください。"),
    new Rule("Do not defend {gift_item} just because I recommended it.", "私が勧めたからといって、{gift_item}をかばう必要はありません。"),
    new Rule("The reaction settled it. {gift_item} stays off the list.", "あの反応で決まりです。{gift_item}は候補から外します。"),
    new Rule("I have no excuse for sending you with {gift_item} twice.", "{gift_item}を持たせてあなたを二度も送り出したことに、言い訳のしようもありません。"),
    new Rule("Save {gift_item} for someone who will actually enjoy it.", "{gift_item}は、本当に喜んでくれる人のために取っておいてください。"),
    new Rule("I am sorry. My advice about {gift_item} missed the mark.", "申し訳ありません。{gift_item}についての私の助言は的外れでした。"),
    new Rule("Leave {alternative_gift} here until it can be offered honestly.", "誠実に差し出せるようになるまで、{alternative_gift}はここに置いていってください。"),
    new Rule("Good. {gift_item} suited {tested_villager}. I like advice that holds up.", "よかったです。{gift_item}は{tested_villager}に合いました。持ちこたえる助言は好きです。"),
    new Rule("{alternative_gift} is a better possibility, not an obligation.", "{alternative_gift}はよりよい候補であって、義務ではありません。"),
    new Rule("I thought {gift_item} would suit {tested_villager}. Glad to hear it did.", "{gift_item}は{tested_villager}に合うと思っていました。そうだったと聞いてうれしいです。"),
    new Rule("Do not press {gift_item} on {gift_subject} just to rescue your pride.", "自分の面子を守るためだけに、{gift_subject}へ{gift_item}を押しつけないでください。"),
    new Rule("I saved {gift_item} because I thought you might use it.", "使ってもらえるかもしれないと思って、{gift_item}を取っておきました。"),
    new Rule("Set {gift_item} aside. {alternative_gift} is the safer choice next time.", "{gift_item}は脇に置いてください。次は{alternative_gift}のほうが無難です。"),
    new Rule("I had one {gift_item} to spare and one person in mind.", "{gift_item}がひとつ余っていて、思い浮かぶ人がひとりいたのです。"),
    new Rule("Do not blame {gift_subject} for having a different taste.", "好みが違うからといって、{gift_subject}を責めないでください。"),
    new Rule("Try {alternative_gift} only after you are sure it is welcome.", "{alternative_gift}を試すのは、歓迎されると確かめてからにしてください。"),
    new Rule("Not every thoughtful gift lands well. Try {alternative_gift}.", "心のこもった贈り物が、いつも喜ばれるとは限りません。{alternative_gift}を試してください。"),
    new Rule("The kindness still counts, though {gift_item} did not.", "{gift_item}は駄目でしたが、親切そのものはちゃんと意味があります。"),
    new Rule("{alternative_gift} will not help until your behavior changes.", "あなたの振る舞いが変わらない限り、{alternative_gift}は役に立ちません。"),
    new Rule("Bad choice, then. Set down {gift_item} and try {alternative_gift} for {gift_subject}.", "では、まずい選択でしたね。{gift_item}は置いて、{gift_subject}には{alternative_gift}を試してください。"),
    new Rule("The price of {gift_item} does not make it thoughtful.", "{gift_item}が高価だからといって、気が利いていることにはなりません。"),
    new Rule("It is good to hear {gift_item} found the right hands.", "{gift_item}がふさわしい人の手に渡ったと聞けてよかったです。"),
    new Rule("Keep {alternative_gift} in mind, but do not rush over there.", "{alternative_gift}を心に留めておいてください。でも、急いで行かないでください。"),
    new Rule("Take {gift_item} while it is still wrapped properly.", "きちんと包んであるうちに、{gift_item}を持っていってください。"),
    new Rule("No need to trade for this one. {gift_item} is yours.", "これは取引なしで結構です。{gift_item}はあなたのものです。"),
    new Rule("You chose badly. Own it without blaming {gift_subject}.", "選び方がまずかったのです。{gift_subject}のせいにせず、自分で認めてください。"),
    new Rule("Keep {gift_item} close. It may make tomorrow easier.", "{gift_item}は手元に置いておいてください。明日が少し楽になるかもしれません。"),
    new Rule("Good. You paid attention to what {tested_villager} enjoys.", "よかったです。{tested_villager}が何を喜ぶか、よく見ていたのですね。"),
    new Rule("You brought {tested_villager} something they truly wanted.", "あなたは{tested_villager}に、本当に欲しかったものを届けたのですね。"),
    new Rule("Do not bring {alternative_gift} while they are still angry.", "相手がまだ怒っている間は、{alternative_gift}を持っていかないでください。"),
    new Rule("If luck turns lean again, I hope {gift_item} helps.", "また運が細ったときに、{gift_item}が助けになればと思います。"),
    new Rule("Leave {gift_item} out of the next visit and bring {alternative_gift}.", "次に訪ねるときは{gift_item}を置いていって、{alternative_gift}を持っていってください。"),
    new Rule("Please accept {gift_item}. It seemed right for you.", "どうか{gift_item}を受け取ってください。あなたにふさわしいと思ったのです。"),
    new Rule("I found {gift_item} and immediately thought of you.", "{gift_item}を見つけて、すぐにあなたのことが思い浮かびました。"),
    new Rule("It sounds like {gift_item} brightened the day for {tested_villager}.", "{gift_item}が{tested_villager}の一日を明るくしたようですね。"),
    new Rule("Thank you for telling me how {tested_villager} received {gift_item}.", "{tested_villager}が{gift_item}をどう受け取ったか教えてくれて、ありがとうございます。"),
    new Rule("I read {gift_subject} poorly. {alternative_gift} may be received better.", "私は{gift_subject}のことを読み違えていました。{alternative_gift}のほうが喜ばれるかもしれません。"),
    new Rule("Keep {gift_item} dry and it should serve you well.", "{gift_item}を濡らさないようにすれば、きっと役に立ってくれます。"),
    new Rule("If {tested_villager} liked {gift_item}, then your choice was clean.", "{tested_villager}が{gift_item}を気に入ったのなら、あなたの選択はきれいなものでした。"),
    new Rule("That grin means {gift_item} found the right hands.", "あの笑顔は、{gift_item}がふさわしい人の手に渡ったということです。"),
    new Rule("Bring {alternative_gift} only if {gift_subject} still wants to see you.", "{alternative_gift}を持っていくのは、{gift_subject}がまだあなたに会いたがっている場合だけにしてください。"),
    new Rule("I brought you {gift_item}. No occasion was needed.", "{gift_item}を持ってきました。特別な理由はいりません。"),
    new Rule("You looked like someone who could use {gift_item}.", "{gift_item}が必要そうな顔をしていましたよ。"),
    new Rule("I am relieved my advice about {gift_item} held up.", "{gift_item}についての私の助言が通用して、ほっとしています。"),
    new Rule("{alternative_gift} sounds closer to what {gift_subject} would welcome.", "{alternative_gift}のほうが、{gift_subject}が喜びそうなものに近い気がします。"),
    new Rule("Do not make {gift_subject} refuse you a second time.", "{gift_subject}に二度もあなたを断らせないでください。"),
    new Rule("You cannot argue someone into liking {gift_item}.", "{gift_item}を好きになれと、人を言いくるめることはできません。"),
    new Rule("Try {alternative_gift} next time. {gift_item} clearly did not help.", "次は{alternative_gift}を試してください。{gift_item}は明らかに役に立ちませんでした。"),
    new Rule("Take {gift_item} with my thanks and no argument.", "感謝を込めて、文句は言わずに{gift_item}を受け取ってください。"),
    new Rule("I hope {tested_villager} remembered to thank you for {gift_item}.", "{tested_villager}が{gift_item}のお礼をちゃんと言っていればいいのですが。"),
    new Rule("Ask before you arrive waving {alternative_gift} around.", "{alternative_gift}を振り回しながら押しかける前に、聞いてください。"),
    new Rule("Learn from {gift_item} and be gentler next time.", "{gift_item}から学んで、次はもっと優しくしてください。"),
    new Rule("Stop trying to buy a reaction from {gift_subject}.", "{gift_subject}の反応をお金で買おうとするのはやめてください。"),
    new Rule("Here is {gift_item}. I hope it serves you well.", "{gift_item}です。あなたの役に立つといいのですが。"),
    new Rule("I hope {gift_item} brings you a little comfort.", "{gift_item}が、少しでも心の慰めになりますように。"),
    new Rule("Bring {gift_subject} {alternative_gift} and keep the gesture simple.", "{gift_subject}に{alternative_gift}を持っていって、心遣いは簡素にしておいてください。"),
    new Rule("Start by admitting why {gift_item} was hurtful.", "まずは、なぜ{gift_item}が相手を傷つけたのか認めることから始めてください。"),
    new Rule("The way {tested_villager} accepted {gift_item} told you plenty.", "{tested_villager}が{gift_item}を受け取る様子で、いろいろ分かったはずです。"),
    new Rule("I would call {gift_item} a fine success with {tested_villager}.", "{gift_item}は、{tested_villager}相手に見事に成功したと言っていいでしょう。"),
    new Rule("Then we know {gift_item} is worth remembering.", "これで、{gift_item}は覚えておく価値があると分かりましたね。"),
    new Rule("That smile from {tested_villager} was answer enough.", "{tested_villager}のあの笑顔で、答えは十分でした。"),
    new Rule("{alternative_gift} fits what I now understand about {gift_subject}.", "{alternative_gift}は、今の私が{gift_subject}について理解していることに合っています。"),
    new Rule("Give {gift_subject} some space before offering {alternative_gift}.", "{alternative_gift}を差し出す前に、{gift_subject}に少し余裕をあげてください。"),
    new Rule("Put {gift_item} away and leave them in peace.", "{gift_item}はしまって、相手を静かにしておいてあげてください。"),
    new Rule("May {gift_item} reach you at the right time.", "{gift_item}が、ちょうどよいときにあなたの手に届きますように。"),
    new Rule("Then {gift_item} was the right choice for {tested_villager}.", "では、{gift_item}は{tested_villager}にふさわしい選択だったのですね。"),
    new Rule("{alternative_gift} may be safer once tempers cool.", "気持ちが落ち着いてからなら、{alternative_gift}のほうが無難かもしれません。"),
    new Rule("Leave {gift_item} out of the next attempt.", "次の機会には、{gift_item}は外しておいてください。"),
    new Rule("This {gift_item} is yours, if you want it.", "この{gift_item}はあなたのものです。よろしければどうぞ。"),
    new Rule("I suspected {tested_villager} would appreciate {gift_item}.", "{tested_villager}なら{gift_item}を喜ぶだろうと思っていました。"),
    new Rule("There is no debt attached to {gift_item}.", "{gift_item}には、何の借りもついていません。"),
    new Rule("Giving {gift_item} showed you know {tested_villager} well.", "{gift_item}を贈ったことで、あなたが{tested_villager}をよく分かっていると示されました。"),
    new Rule("Set {gift_item} aside and offer {alternative_gift} instead.", "{gift_item}は脇に置いて、代わりに{alternative_gift}を差し出してください。"),
    new Rule("Take {gift_item} back and give them room.", "{gift_item}は引き取って、そっとしておいてあげてください。"),
    new Rule("I saved {gift_item} for someone trusted.", "信頼できる人のために、{gift_item}を取っておきました。"),
    new Rule("Give it time, then consider {alternative_gift}.", "少し時間を置いてから、{alternative_gift}を考えてください。"),
    new Rule("Good. {tested_villager} has a sound nose for {gift_item}.", "よかったです。{tested_villager}は{gift_item}の良し悪しを嗅ぎ分ける鼻を持っていますね。"),
    new Rule("I brought {gift_item} without ceremony.", "堅苦しいことは抜きで、{gift_item}を持ってきました。"),
    new Rule("Give {gift_item} elsewhere and move on.", "{gift_item}はほかへあげて、先へ進んでください。"),
    new Rule("Take {gift_item}. I chose it with care.", "{gift_item}をどうぞ。心を込めて選びました。"),
    new Rule("I hope {tested_villager} gets good use from {gift_item}.", "{tested_villager}が{gift_item}をうまく役立ててくれるといいのですが。"),
    new Rule("Do not press {gift_item} on them again.", "{gift_item}を、もう押しつけないでください。"),
    new Rule("Wait a day, then consider {alternative_gift}.", "一日待ってから、{alternative_gift}を考えてください。"),
    new Rule("You knew {gift_item} might upset them.", "{gift_item}で相手が気を悪くするかもしれないと、分かっていたはずです。"),
    new Rule("{gift_item} seemed useful for you.", "{gift_item}があなたの役に立ちそうだと思いました。"),
    new Rule("I thought {gift_item} might suit {tested_villager}.", "{gift_item}は{tested_villager}に合うかもしれないと思っていました。"),
    new Rule("I wanted you to have {gift_item}.", "あなたに{gift_item}を持っていてほしかったのです。"),
    new Rule("Take {gift_item} with my thanks.", "感謝を込めて、{gift_item}をどうぞ。"),
    new Rule("I set {gift_item} aside for you.", "{gift_item}をあなたのために取っておきました。"),
    new Rule("This {gift_item} is not a trade.", "この{gift_item}は取引ではありません。"),
    new Rule("Ask before bringing {alternative_gift}.", "{alternative_gift}を持っていく前に、聞いてください。"),
    new Rule("You chose well for {tested_villager}.", "{tested_villager}のために、よい選択をしましたね。"),
    new Rule("Do not offer {gift_item} again.", "{gift_item}は、もう差し出さないでください。"),
    new Rule("No haggling over {gift_item}.", "{gift_item}の値切りはなしです。"),
    new Rule("This {gift_item} says enough.", "この{gift_item}が、言葉の代わりです。"),
    new Rule("{gift_item} was a good match.", "{gift_item}はぴったりの品でした。"),
    new Rule("I am glad {tested_villager} liked {gift_item}.", "{tested_villager}が{gift_item}を気に入ってくれてうれしいです。"),
    new Rule("Put {gift_item} to good use.", "{gift_item}を有効に使ってください。"),
    new Rule("You earned this {gift_item}.", "この{gift_item}は、あなたが勝ち取ったものです。"),
    new Rule("I checked {gift_item} twice.", "{gift_item}は二度確かめておきました。"),
    new Rule("{tested_villager} found it useful.", "{tested_villager}は役に立つと思ったようです。"),
    new Rule("I saw {tested_villager} smiling.", "{tested_villager}が笑顔になっているのを見ました。"),
    new Rule("{tested_villager} kept it close.", "{tested_villager}はそれを大事に手元に置いていました。"),
    new Rule("You can have {gift_item}.", "{gift_item}はあなたのものです。"),
    new Rule("Keep {gift_item} close.", "{gift_item}は手元に置いておいてください。"),
    new Rule("Treat {gift_item} well.", "{gift_item}を大事にしてください。"),
    new Rule("{tested_villager} liked {gift_item}.", "{tested_villager}は{gift_item}を気に入っていました。")
  };
  /**
   * The class holds only static rules and helpers, so no instances are made.
   */
  private KingdomsProfMsgR254Rules() {}

  /** Returns Japanese text for an exact safe pattern, or the original English. */
  static String translate(String message) {
    // A null message is returned as null. Any message containing '<' skips every rule and comes
    // back untouched, even if its text would otherwise fit a template.
    if (message == null || message.indexOf('<') >= 0) return message;
    // best and best_value are always updated together: best supplies the specificity a later rule
    // must beat, and best_value holds the Japanese text that rule produced.
    Rule best = null;
    String best_value = null;
    // Every rule is tried rather than stopping at the first hit. This way, when several templates
    // accept the same message, the result is decided by specificity and not by table position,
    // except for ties.
    for (Rule rule : RULES) {
      String value = rule.apply(message);
      // A later rule with the same specificity never displaces an earlier one; a later rule with a
      // higher count always does. For example, "Treat {gift_item} well." scores 6 + 6 = 12, so it
      // would lose to any accepting rule scoring 13 or more.
      if (value != null && (best == null || rule.specificity > best.specificity)) {
        best = rule;
        best_value = value;
      }
    }
    // When no rule both matched and normalized, the input itself is returned, so any non-null
    // message yields its English text rather than null.
    return best_value == null ? message : best_value;
  }

  /**
   * Returns the capture expression for one placeholder name. Each branch contains exactly one
   * capturing group, with inner alternatives written as (?:...), because apply reads group i + 1
   * as the value of the i-th name. An extra capturing group here would shift every later value
   * onto the wrong name.
   */
  private static String regex(String name) {
    switch (name) {
      // Accepts "Them" or "them", or one or more capitalized words joined by single spaces, where
      // apostrophes and hyphens may appear after the first letter. Lowercase words, leading digits
      // and double spaces fail.
      case "tested_villager": return "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
      // Requires a leading article ("a", "an", "A" or "An") and a space, then at least one more
      // character taken lazily. Because the pattern is anchored at both ends, the capture still
      // grows until the literal text after it matches. In "Do not make a farmer refuse you a
      // second time." it captures "a farmer", article included.
      case "gift_subject": return "([Aa]n? .+?)";
      case "gift_item":
      // Gift names are either the fixed phrases "that gift" or "something useful" with either
      // initial case, or a word starting with an uppercase letter or digit. That word may be
      // followed by space-separated words that start with an uppercase letter, a digit or "(", a
      // contracted o' form, or one of the listed lowercase joining words. "Bucket of Water" and
      // "Potion (Long)" fit, while "bread" and "Fresh  Bread" with two spaces do not. No form
      // includes a period, so the capture stops before sentence punctuation.
      case "alternative_gift": return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      // Fallback for any other name. normalize rejects the same names, so a template using one can
      // never produce output.
      default: return "(.+?)";
    }
  }

  /**
   * Maps a captured value to the text placed in the Japanese template; a null result means the
   * whole rule is rejected for this message. Null or empty captures are rejected first, before any
   * lookup is attempted.
   */
  private static String normalize(String name, String value) {
    if (value == null || value.isEmpty()) return null;
    switch (name) {
      // The lookups go through KingdomsVanillaNames. A null from them makes apply give up on this
      // rule, and any non-null string they return is inserted as is.
      case "tested_villager": return villager(value);
      case "gift_subject": return profession(value);
      case "gift_item":
      case "alternative_gift": return gift(value);
      // Unrecognized names make the rule fail instead of copying the raw English capture into
      // Japanese output.
      default: return null;
    }
  }

  /**
   * Accepts only canonical decimal text for a value from 0 to Integer.MAX_VALUE and returns the
   * input string itself. The round-trip comparison rejects forms that parseInt accepts but that
   * are written differently: "007" and "+5" give null, "-3" fails the sign test, and "3000000000"
   * overflows int and lands in the catch.
   */
  private static String nonNegativeIntString(String text) {
    try {
      int value = Integer.parseInt(text);
      return value >= 0 && Integer.toString(value).equals(text) ? text : null;
    } catch (NumberFormatException not_int) {
      return null;
    }
  }

  /**
   * Applies the same canonical check and also excludes zero. "12" passes, "0" gives null, and "00"
   * already fails the round trip.
   */
  private static String positiveIntString(String text) {
    String value = nonNegativeIntString(text);
    return value == null || "0".equals(value) ? null : value;
  }

  /**
   * Returns the text unchanged unless it contains a line feed or carriage return, in which case it
   * returns null.
   */
  private static String singleLine(String text) {
    return text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0 ? null : text;
  }

  /**
   * Converts a whole-string match of DURATION into Japanese units, keeping the digits exactly as
   * written: "2m 05s" becomes "2分05秒" and "45s" becomes "45秒". Anything else, including extra
   * spaces or uppercase unit letters, gives null.
   */
  private static String duration(String text) {
    Matcher match = DURATION.matcher(text);
    if (!match.matches()) return null;
    return match.group(1) == null ? match.group(2) + "秒" : match.group(1) + "分" + match.group(2) + "秒";
  }

  /**
   * Maps the four listed spellings of "emerald"/"emeralds" to one Japanese word, passes every
   * other single-line value through in English, and returns null for text with line breaks. raw
   * must not be null, since indexOf is called on it first. The switch compares exact strings, so
   * "EMERALDS" or a trailing space falls to the default.
   */
  private static String currency(String raw) {
    if (raw.indexOf('\n') >= 0 || raw.indexOf('\r') >= 0) return null;
    switch (raw) {
      case "emeralds": return "エメラルド";
      case "emerald": return "エメラルド";
      case "Emeralds": return "エメラルド";
      case "Emerald": return "エメラルド";
      default: return raw;
    }
  }

  /**
   * Translates four fixed location labels and passes any other single-line value through
   * unchanged. Values containing CR or LF give null.
   */
  private static String village(String raw) {
    if (raw.indexOf('\n') >= 0 || raw.indexOf('\r') >= 0) return null;
    switch (raw) {
      case "Unknown": return "不明";
      case "Orphaned village identity": return "記録が失われた村";
      case "Wanderer": return "放浪中";
      case "Outside a tracked village": return "記録された村の外";
      default: return raw;
    }
  }

  /**
   * An exact-match table of eighteen skill labels. Case and spacing must match, so "Animal
   * handling" or "farming" stays in English, and multi-line text gives null.
   */
  private static String skill(String raw) {
    if (raw.indexOf('\n') >= 0 || raw.indexOf('\r') >= 0) return null;
    switch (raw) {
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
      default: return raw;
    }
  }

  /**
   * Uses the same mapping as currency for the four emerald spellings. Other single-line values
   * pass through unchanged, and multi-line values give null.
   */
  private static String item(String raw) {
    if (raw.indexOf('\n') >= 0 || raw.indexOf('\r') >= 0) return null;
    switch (raw) {
      case "emeralds": return "エメラルド";
      case "emerald": return "エメラルド";
      case "Emeralds": return "エメラルド";
      case "Emerald": return "エメラルド";
      default: return raw;
    }
  }

  /**
   * Captures for both gift_item and alternative_gift go through the item lookup.
   */
  private static String gift(String value) {
    return KingdomsVanillaNames.item(value);
  }
  /**
   * tested_villager captures, including the pronoun forms "Them" and "them", go through the
   * villager lookup.
   */
  private static String villager(String value) {
    return KingdomsVanillaNames.villager(value);
  }
  /**
   * gift_subject captures such as "a farmer" reach the profession lookup with the article still
   * attached.
   */
  private static String profession(String value) {
    return KingdomsVanillaNames.profession(value);
  }

  /**
   * One compiled template pair per table entry. All fields are final, and apply builds a fresh
   * Matcher on each call, so a Rule keeps no per-message state between calls.
   */
  private static final class Rule {
    private final Pattern pattern;
    /**
     * Placeholder names in order of appearance in the English source; index i pairs with capture
     * group i + 1.
     */
    private final String[] names;
    private final String target;
    /**
     * Number of literal source characters outside placeholders. translate uses it to prefer the
     * more specific of several accepting rules.
     */
    private final int specificity;

    /**
     * Compiles the English source by walking its placeholders left to right, quoting the literal
     * text between them and inserting each name's capture expression. For "Treat {gift_item}
     * well." the pattern is ^, the quoted "Treat ", the gift capture, the quoted " well." and $,
     * and names holds just "gift_item".
     */
    Rule(String source, String target) {
      Matcher tokens = TOKEN.matcher(source);
      // The ^ here and the $ appended below mean the pattern describes only whole messages.
      StringBuilder out = new StringBuilder("^");
      List<String> captured = new ArrayList<>();
      int last = 0;
      while (tokens.find()) {
        // Literal text is quoted with Pattern.quote, so characters such as ".", "?" or "(" in
        // templates are matched literally rather than as regex syntax.
        out.append(Pattern.quote(source.substring(last, tokens.start())));
        // Names are recorded in the same order as their capture groups are appended, which lets
        // apply pair them by index.
        captured.add(tokens.group(1));
        out.append(regex(tokens.group(1)));
        last = tokens.end();
      }
      // The literal text after the last placeholder closes the pattern; when the source has no
      // placeholders, that is the whole source.
      out.append(Pattern.quote(source.substring(last))).append('$');
      this.pattern = Pattern.compile(out.toString());
      this.names = captured.toArray(new String[0]);
      this.target = target;
      // A fresh Matcher is needed because the one above has already been consumed. For "Take
      // {gift_item} with my thanks." the literals "Take " and " with my thanks." give 5 + 16 = 21.
      this.specificity = TOKEN.matcher(source).replaceAll("").length();
    }

    /**
     * Returns the filled Japanese template, or null when the message does not match the whole
     * pattern or any captured value is rejected by normalize. For "Treat Bread well." group 1 is
     * "Bread", which goes to the item lookup; if that returns a string S, the result is S followed
     * by "を大事にしてください。".
     */
    String apply(String message) {
      Matcher match = pattern.matcher(message);
      if (!match.matches()) return null;
      String[] values = new String[names.length];
      for (int i = 0; i < names.length; i++) {
        // group(i + 1) relies on regex() contributing exactly one capturing group per placeholder;
        // quoted literals contribute none.
        values[i] = normalize(names[i], match.group(i + 1));
        // Every value is normalized before any output is built, so a single rejected placeholder
        // discards the rule even if the others were accepted.
        if (values[i] == null) return null;
      }
      StringBuilder out = new StringBuilder();
      // The Japanese target is scanned with the same TOKEN syntax. Its placeholders may appear in
      // a different order than in the English source, because each one is looked up by name.
      Matcher tokens = TOKEN.matcher(target);
      int last = 0;
      while (tokens.find()) {
        out.append(target, last, tokens.start());
        String value = null;
        // Linear search by name. If a name occurred twice in the source, the value from its first
        // occurrence would be used.
        for (int i = 0; i < names.length; i++) {
          if (names[i].equals(tokens.group(1))) {
            value = values[i];
            break;
          }
        }
        // A target placeholder whose name never appears in the source keeps its literal text,
        // braces included.
        out.append(value == null ? tokens.group() : value);
        last = tokens.end();
      }
      // Appends whatever follows the last placeholder, such as "を大事にしてください。" in
      // "{gift_item}を大事にしてください。".
      return out.append(target.substring(last)).toString();
    }
  }
}
