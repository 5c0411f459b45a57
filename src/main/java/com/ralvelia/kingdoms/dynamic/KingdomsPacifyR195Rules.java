/*
 * Translates English messages about emerald payments into Japanese using a fixed table of paired
 * English and Japanese templates. Each Rule compiles its English template into a regex with one
 * capturing group per {placeholder}. translate tries every rule against the whole input.
 * Rule.apply validates and converts the captured values through normalize, then writes them into
 * the Japanese template. Among the matching rules, the one with the most literal text wins, and
 * input that no rule accepts is returned unchanged. The patterns and the rule table are built once
 * during class initialization and are only read afterwards.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsPacifyR195Rules {
    /**
     * Matches a placeholder such as {emerald_cost}, whose name may use letters, digits and
     * underscores; group 1 is the bare name. The same pattern is used both to build source regexes
     * and to scan target templates, so both sides must use this exact brace syntax.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    /**
     * Accepts an optional minutes part followed by seconds, for example "2m 5s" or "45s". Minutes
     * must start with 1 to 9, so "0m 5s" does not match, while seconds may be any run of digits
     * including "0".
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    /**
     * Each entry pairs an English source template with a Japanese target template. Placeholder
     * names must match between the two for a value to be carried across. This array must be
     * declared after TOKEN, because each Rule constructor reads TOKEN while the static initializer
     * runs. Array order also decides ties in translate.
     */
    private static final Rule[] RULES = new Rule[] {
    new Rule("I counted twice and asked someone better at counting. It is still {emerald_cost} {emeralds}.", "二度数えて、もっと数えるのが得意な人にも聞きました。やっぱり{emeralds}{emerald_cost}個です。"),
    new Rule("Keep {payment_items}. Taking them would make this look more settled than it is.", "{payment_items}はしまっておいてください。受け取ったら、実際より片付いたように見えてしまいます。"),
    new Rule("I may lose count sometimes, but even I can see that is not {emerald_cost} {emeralds}.", "私はときどき数を忘れますが、それが{emeralds}{emerald_cost}個じゃないことくらいは分かります。"),
    new Rule("{payment_items} cannot repair what happened while the memory is this fresh.", "記憶がこれほど生々しいうちは、{payment_items}では起きたことを直せません。"),
    new Rule("You are close, but close does not mend the damage. I need {emerald_cost} {emeralds}.", "惜しいですが、惜しいだけでは損害は直りません。{emeralds}が{emerald_cost}個必要です。"),
    new Rule("I counted, then forgot, then counted again. It should be {emerald_cost} {emeralds}.", "数えて、忘れて、また数えました。{emeralds}{emerald_cost}個のはずです。"),
    new Rule("I am not reaching for {payment_items} while I still need both hands free.", "まだ両手を空けておく必要があるので、{payment_items}に手は伸ばしません。"),
    new Rule("I asked for {emerald_cost} {emeralds} because that is what settling this takes.", "{emeralds}を{emerald_cost}個求めたのは、片を付けるのにそれだけ必要だからです。"),
    new Rule("I will decide later whether {payment_items} belong in any settlement.", "{payment_items}が何かの解決に含まれるかどうかは、後で決めます。"),
    new Rule("I will not take {payment_items} and pretend my knees stopped shaking.", "{payment_items}を受け取って、膝の震えが止まったふりはしません。"),
    new Rule("You cannot buy trust back with {payment_items} in one conversation.", "一度話しただけで、{payment_items}で信頼を買い戻すことはできません。"),
    new Rule("Not today. {payment_items} will not make me look past what you did.", "今日は無理です。{payment_items}を見せられても、あなたのしたことは水に流せません。"),
    new Rule("I cannot accept {payment_items} without making peace I do not mean.", "本心でもない和解をせずに、{payment_items}を受け取ることはできません。"),
    new Rule("I need {emerald_cost} {emeralds}, and wishing does not make the pile taller.", "{emeralds}が{emerald_cost}個必要です。願っても山は高くなりません。"),
    new Rule("I do not want {payment_items}. I want the doors to feel safe again.", "{payment_items}はいりません。扉の向こうが、また安全だと感じられるようになってほしいんです。"),
    new Rule("I know you brought {emerald_cost} {emeralds}. I am still not accepting them.", "{emeralds}を{emerald_cost}個持ってきたのは知っています。それでも受け取りません。"),
    new Rule("Bring the missing part of the {emerald_cost} {emeralds}, then we can speak.", "{emeralds}{emerald_cost}個の足りない分を持ってきてください。話はそれからです。"),
    new Rule("The village remembers this. Save {payment_items} for someone else.", "村はこのことを覚えています。{payment_items}は、ほかの誰かのために取っておいてください。"),
    new Rule("Bring the complete payment of {emerald_cost} {emeralds}, then we can speak.", "全額の{emeralds}{emerald_cost}個を持ってきてください。話はそれからです。"),
    new Rule("Your apology does not make fewer than {emerald_cost} {emeralds} sufficient.", "謝罪したからといって、{emeralds}{emerald_cost}個未満で足りることにはなりません。"),
    new Rule("I see {payment_items}, and I still remember the harm more clearly.", "{payment_items}は見えています。それでも、害のほうがはっきり記憶に残っています。"),
    new Rule("Do not wave {payment_items} at me as if the village has forgotten.", "村が忘れたかのように、{payment_items}をちらつかせないでください。"),
    new Rule("Payment is not the problem. Keep {payment_items} and give me time.", "問題は支払いではありません。{payment_items}はしまって、時間をください。"),
    new Rule("Put {payment_items} away. My hands are not calm enough to bargain.", "{payment_items}はしまってください。手が落ち着かなくて、取引どころではありません。"),
    new Rule("There are not enough emeralds here. The price is {emerald_cost} {emeralds}.", "ここにはエメラルドが足りません。値段は{emeralds}{emerald_cost}個です。"),
    new Rule("If you want peace later, bring {emerald_cost} {emeralds}. Right now, leave.", "いつか和解したいなら、{emeralds}を{emerald_cost}個持ってきてください。今は立ち去ってください。"),
    new Rule("The full payment is {emerald_cost} {emeralds}, not whatever is convenient.", "全額は{emeralds}{emerald_cost}個です。あなたの都合のいい額ではありません。"),
    new Rule("This is only part of what you owe. The total is {emerald_cost} {emeralds}.", "これは払うべき分の一部にすぎません。合計は{emeralds}{emerald_cost}個です。"),
    new Rule("The full payment is {emerald_cost} {emeralds}. Come back when you have it.", "全額は{emeralds}{emerald_cost}個です。そろったら戻ってきてください。"),
    new Rule("You cannot settle half the harm with less than {emerald_cost} {emeralds}.", "{emeralds}{emerald_cost}個より少なくては、害の半分も片付きません。"),
    new Rule("Walking in with {payment_items} does not erase why you owe them.", "{payment_items}を持って来ても、なぜ借りができたのかは消えません。"),
    new Rule("The settlement requires {emerald_cost} {emeralds}, not a hopeful handful.", "解決には、淡い期待のひと握りではなく、{emeralds}{emerald_cost}個が必要です。"),
    new Rule("{payment_items} may cover damage later. They cannot calm me now.", "{payment_items}は、いずれ損害の埋め合わせにはなるかもしれません。でも今の私をなだめることはできません。"),
    new Rule("The record is too recent for {payment_items} to change anything.", "記録が新しすぎて、{payment_items}では何も変わりません。"),
    new Rule("You brought {payment_items} too soon and understanding too late.", "あなたは{payment_items}を持ってくるのが早すぎて、理解するのが遅すぎました。"),
    new Rule("Bring {emerald_cost} {emeralds}. I wrote the number on my hand this time.", "{emeralds}を{emerald_cost}個持ってきてください。今回は手に数を書いておきました。"),
    new Rule("Come back with {emerald_cost} {emeralds}. Then we can both stop counting.", "{emeralds}を{emerald_cost}個持って戻ってきてください。そうしたら、お互い数えるのをやめられます。"),
    new Rule("Back away. Pushing {payment_items} at me only makes this worse.", "下がってください。{payment_items}を押しつけられても、悪くなるだけです。"),
    new Rule("If your regret is real, prove it without using {payment_items}.", "後悔が本物なら、{payment_items}を使わずに証明してください。"),
    new Rule("I will not bargain over {payment_items} while I still fear you.", "まだあなたが怖い間は、{payment_items}で取引しません。"),
    new Rule("Keep hold of {payment_items} until I am willing to speak again.", "私がまた話す気になるまで、{payment_items}は手元に置いておいてください。"),
    new Rule("{payment_items} do not give you permission to stand this close.", "{payment_items}があるからといって、こんなに近くに立っていいことにはなりません。"),
    new Rule("That offer is short by enough to crack. Bring {emerald_cost} {emeralds}.", "その申し出は、ひびが入るほど足りません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("That is short. Bring {emerald_cost} {emeralds} if you want this settled.", "足りません。片を付けたいなら、{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("You are missing part of the payment. It takes {emerald_cost} {emeralds}.", "支払いが一部足りません。{emeralds}が{emerald_cost}個必要です。"),
    new Rule("No amount of {payment_items} makes this conversation safe yet.", "どれだけ{payment_items}を積まれても、まだこの話は安全になりません。"),
    new Rule("An apology is a start, but the cost remains {emerald_cost} {emeralds}.", "謝罪は始まりですが、代償は{emeralds}{emerald_cost}個のままです。"),
    new Rule("I will wait for the proper {emerald_cost} {emeralds}. Waiting is free.", "きちんと{emeralds}{emerald_cost}個そろうのを待ちます。待つのはタダですから。"),
    new Rule("The damaged wool cost more than that. Bring {emerald_cost} {emeralds}.", "傷んだ羊毛はそれより高くつきました。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("That will not replace what was lost. I need {emerald_cost} {emeralds}.", "それでは失ったものの代わりになりません。{emeralds}が{emerald_cost}個必要です。"),
    new Rule("Even without a trade, I know that should be {emerald_cost} {emeralds}.", "職業がなくたって、それが{emeralds}{emerald_cost}個のはずだってことは分かります。"),
    new Rule("Put {payment_items} away. This is not about payment anymore.", "{payment_items}はしまってください。もう支払いの問題ではありません。"),
    new Rule("No offer of {payment_items} will help while I am this angry.", "私がここまで怒っている間は、{payment_items}を差し出されても役に立ちません。"),
    new Rule("The damage is too fresh for bargaining over {payment_items}.", "損害がまだ生々しくて、{payment_items}で取引するどころではありません。"),
    new Rule("I heard the offer of {payment_items}. My answer is still no.", "{payment_items}の申し出は聞きました。それでも答えはノーです。"),
    new Rule("The offer needs {emerald_cost} {emeralds}, not a hopeful little pile.", "申し出に必要なのは、心細い小山ではなく{emeralds}{emerald_cost}個です。"),
    new Rule("We agreed on {emerald_cost} {emeralds}, not whatever is in your hand.", "手の中にある分ではなく、{emeralds}{emerald_cost}個で合意したはずです。"),
    new Rule("Bring the remaining amount until it totals {emerald_cost} {emeralds}.", "合計が{emeralds}{emerald_cost}個になるまで、残りを持ってきてください。"),
    new Rule("I cannot hold {payment_items} and pretend the fear is gone.", "{payment_items}を手にしながら、恐怖が消えたふりはできません。"),
    new Rule("Take {payment_items} home. We are finished talking for now.", "{payment_items}は持って帰ってください。今は話すことはありません。"),
    new Rule("No. Keep {payment_items}. Trust is not ready for a bargain.", "だめです。{payment_items}はしまっておいてください。信頼はまだ取引できる段階ではありません。"),
    new Rule("Wrong measure. It takes {emerald_cost} {emeralds} to set this right.", "目盛りが違います。これを正すには{emeralds}が{emerald_cost}個必要です。"),
    new Rule("End the threat. After that, we can discuss {payment_items}.", "まず脅威を終わらせてください。{payment_items}の話はその後です。"),
    new Rule("The village agreed on {emerald_cost} {emeralds}. Bring that amount.", "村は{emeralds}{emerald_cost}個で合意しました。その額を持ってきてください。"),
    new Rule("I will not take {payment_items} and pretend we are square.", "{payment_items}を受け取って、貸し借りなしのふりはしません。"),
    new Rule("I do not want {payment_items} from someone I cannot trust.", "信用できない人から{payment_items}をもらうつもりはありません。"),
    new Rule("Keep {payment_items}. We are not done with the danger yet.", "{payment_items}はしまっておいてください。危険はまだ去っていません。"),
    new Rule("I will decide when I am ready to discuss {payment_items}.", "{payment_items}の話をする準備ができたかどうかは、私が決めます。"),
    new Rule("I will not pretend this covers it. Find {emerald_cost} {emeralds}.", "これで足りるふりはしません。{emeralds}を{emerald_cost}個用意してください。"),
    new Rule("That does not settle the damage. I need {emerald_cost} {emeralds}.", "それでは損害は片付きません。{emeralds}が{emerald_cost}個必要です。"),
    new Rule("You can carry {payment_items} back home. My answer is no.", "{payment_items}は持って帰ってください。答えはノーです。"),
    new Rule("Today, {payment_items} are only another thing between us.", "今日のところ、{payment_items}は私たちの間に置かれたもう一つの物にすぎません。"),
    new Rule("This pile is too small. The price stays {emerald_cost} {emeralds}.", "この山では小さすぎます。値段は{emeralds}{emerald_cost}個のままです。"),
    new Rule("Nothing changes until the full {emerald_cost} {emeralds} are here.", "全額の{emeralds}{emerald_cost}個がそろうまで、何も変わりません。"),
    new Rule("We do not have a settlement until I see {emerald_cost} {emeralds}.", "{emeralds}{emerald_cost}個を見るまでは、解決にはなりません。"),
    new Rule("That is short of the full repair. Bring {emerald_cost} {emeralds}.", "修理代の全額に足りません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("You are short of the full repair. Bring {emerald_cost} {emeralds}.", "修理代の全額に足りません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("The village heard the terms. They were {emerald_cost} {emeralds}.", "村も条件を聞いています。{emeralds}{emerald_cost}個でした。"),
    new Rule("That is not enough. The full amount is {emerald_cost} {emeralds}.", "それでは足りません。全額は{emeralds}{emerald_cost}個です。"),
    new Rule("I measured the loss twice. It comes to {emerald_cost} {emeralds}.", "損失は二度測りました。{emeralds}{emerald_cost}個になります。"),
    new Rule("Put {payment_items} away. This cannot be bought off yet.", "{payment_items}はしまってください。まだお金で済まされる段階ではありません。"),
    new Rule("Return when the whole {emerald_cost} {emeralds} is in your hand.", "{emeralds}{emerald_cost}個がまるごと手元にそろったら、戻ってきてください。"),
    new Rule("I need time before I can even consider {payment_items}.", "{payment_items}のことを考えることさえ、まだ時間が必要です。"),
    new Rule("Take {payment_items} and leave before this grows worse.", "これ以上悪くなる前に、{payment_items}を持って立ち去ってください。"),
    new Rule("The answer remains no, with or without {payment_items}.", "{payment_items}があってもなくても、答えはノーのままです。"),
    new Rule("The repair costs {emerald_cost} {emeralds}, not a hopeful guess.", "修理代は、当て推量ではなく{emeralds}{emerald_cost}個です。"),
    new Rule("That is not enough to mend it. Bring {emerald_cost} {emeralds}.", "それでは繕うには足りません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("You cannot close the account without {emerald_cost} {emeralds}.", "{emeralds}{emerald_cost}個がなければ、勘定は締められません。"),
    new Rule("Put {payment_items} away. Trust is not for sale today.", "{payment_items}はしまってください。今日は信頼は売り物ではありません。"),
    new Rule("That foundation will not hold. Bring {emerald_cost} {emeralds}.", "その土台では持ちません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("You know the amount now. Return with {emerald_cost} {emeralds}.", "額はもう分かりましたね。{emeralds}を{emerald_cost}個持って戻ってきてください。"),
    new Rule("The offer needs {emerald_cost} {emeralds}, not a hopeful guess.", "申し出に必要なのは、当て推量ではなく{emeralds}{emerald_cost}個です。"),
    new Rule("Peace has a clear price here. It is {emerald_cost} {emeralds}.", "ここでは和解の値段がはっきりしています。{emeralds}{emerald_cost}個です。"),
    new Rule("Put {payment_items} away. I am not settling this yet.", "{payment_items}はしまってください。まだ片を付けるつもりはありません。"),
    new Rule("That does not cover the tear. Bring {emerald_cost} {emeralds}.", "それでは裂け目の埋め合わせになりません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("This does not cover the harm. Bring {emerald_cost} {emeralds}.", "これでは害の埋め合わせになりません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("Keep those for now and return with {emerald_cost} {emeralds}.", "今はそれをしまって、{emeralds}を{emerald_cost}個持って戻ってきてください。"),
    new Rule("We are not settled until you bring {emerald_cost} {emeralds}.", "{emeralds}を{emerald_cost}個持ってくるまで、決着はつきません。"),
    new Rule("Keep {payment_items}. I am not ready to settle this.", "{payment_items}はしまっておいてください。まだ片を付ける気になれません。"),
    new Rule("{payment_items} cannot fix what happened between us.", "{payment_items}では、私たちの間に起きたことは直せません。"),
    new Rule("Some things need honest change, not {payment_items}.", "必要なのは{payment_items}ではなく、誠実な変化です。"),
    new Rule("Come back with {emerald_cost} {emeralds}. Then I will listen.", "{emeralds}を{emerald_cost}個持って戻ってきてください。そうしたら話を聞きます。"),
    new Rule("You are still short. The amount is {emerald_cost} {emeralds}.", "まだ足りません。額は{emeralds}{emerald_cost}個です。"),
    new Rule("I am not haggling over this. Bring {emerald_cost} {emeralds}.", "値切るつもりはありません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("No. Put {payment_items} away before this gets worse.", "だめです。悪くなる前に{payment_items}をしまってください。"),
    new Rule("Count it again. The agreement was {emerald_cost} {emeralds}.", "数え直してください。取り決めは{emeralds}{emerald_cost}個でした。"),
    new Rule("I wrote the number plainly. It is {emerald_cost} {emeralds}.", "数ははっきり書いておきました。{emeralds}{emerald_cost}個です。"),
    new Rule("You have not met the price. It is {emerald_cost} {emeralds}.", "値段に届いていません。{emeralds}{emerald_cost}個です。"),
    new Rule("You can count it yourself. I need {emerald_cost} {emeralds}.", "自分で数えてみてください。{emeralds}が{emerald_cost}個必要です。"),
    new Rule("The damage comes to {emerald_cost} {emeralds}. This is less.", "損害は{emeralds}{emerald_cost}個分です。これは少なすぎます。"),
    new Rule("I will not change the count from {emerald_cost} {emeralds}.", "{emeralds}{emerald_cost}個という数を変えるつもりはありません。"),
    new Rule("I will consider peace when I see {emerald_cost} {emeralds}.", "{emeralds}が{emerald_cost}個そろったのを見たら、和解を考えます。"),
    new Rule("Not yet. You need {emerald_cost} {emeralds} to finish this.", "まだです。これを終わらせるには{emeralds}が{emerald_cost}個必要です。"),
    new Rule("Make it {emerald_cost} {emeralds} and then we can end this.", "{emeralds}{emerald_cost}個にしてください。そうしたら終わりにできます。"),
    new Rule("I will not bargain over {payment_items} right now.", "今は{payment_items}で取引しません。"),
    new Rule("I will listen when you have all {emerald_cost} {emeralds}.", "{emeralds}を{emerald_cost}個そろえたら、話を聞きます。"),
    new Rule("The repair begins after you pay {emerald_cost} {emeralds}.", "修理は、{emeralds}を{emerald_cost}個払ってもらってからです。"),
    new Rule("No. This split runs too deep for {payment_items}.", "だめです。この裂け目は、{payment_items}で埋まるほど浅くありません。"),
    new Rule("Leave me alone and take {payment_items} with you.", "放っておいてください。{payment_items}も持って帰ってください。"),
    new Rule("Count again. The full amount is {emerald_cost} {emeralds}.", "数え直してください。全額は{emeralds}{emerald_cost}個です。"),
    new Rule("I will not settle for less than {emerald_cost} {emeralds}.", "{emeralds}{emerald_cost}個より少なくては手を打ちません。"),
    new Rule("Bring the balance. The total is {emerald_cost} {emeralds}.", "残金を持ってきてください。合計は{emeralds}{emerald_cost}個です。"),
    new Rule("Bring {emerald_cost} {emeralds} and we can end it cleanly.", "{emeralds}を{emerald_cost}個持ってきてください。そうすれば、すっきり終わらせられます。"),
    new Rule("The price is {emerald_cost} {emeralds}. My fingers agree.", "値段は{emeralds}{emerald_cost}個です。私の指もそう言っています。"),
    new Rule("Bring {emerald_cost} {emeralds} and we can speak plainly.", "{emeralds}を{emerald_cost}個持ってきてくれれば、率直に話せます。"),
    new Rule("Taking {payment_items} would not make us square.", "{payment_items}を受け取っても、貸し借りなしにはなりません。"),
    new Rule("Do not bargain with me. Bring {emerald_cost} {emeralds}.", "私と値切り合わないでください。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("I counted twice. The price is {emerald_cost} {emeralds}.", "二度数えました。値段は{emeralds}{emerald_cost}個です。"),
    new Rule("Keep {payment_items}. I am not ready to settle.", "{payment_items}はしまっておいてください。まだ片を付ける気になれません。"),
    new Rule("No bargain today. Take {payment_items} and go.", "今日は取引しません。{payment_items}を持って行ってください。"),
    new Rule("I counted carefully. You owe {emerald_cost} {emeralds}.", "ちゃんと数えました。{emeralds}を{emerald_cost}個払う必要があります。"),
    new Rule("I will settle when you bring {emerald_cost} {emeralds}.", "{emeralds}を{emerald_cost}個持ってきたら、片を付けます。"),
    new Rule("You are short. The amount is {emerald_cost} {emeralds}.", "足りません。額は{emeralds}{emerald_cost}個です。"),
    new Rule("That handful falls short of {emerald_cost} {emeralds}.", "そのひと握りでは、{emeralds}{emerald_cost}個に足りません。"),
    new Rule("The count is simple. I need {emerald_cost} {emeralds}.", "勘定は単純です。{emeralds}が{emerald_cost}個必要です。"),
    new Rule("This ends when all {emerald_cost} {emeralds} are here.", "{emeralds}が{emerald_cost}個全部そろったら、これで終わりです。"),
    new Rule("No. The settlement requires {emerald_cost} {emeralds}.", "だめです。解決には{emeralds}{emerald_cost}個が必要です。"),
    new Rule("I am not haggling. It takes {emerald_cost} {emeralds}.", "値切りはしません。{emeralds}が{emerald_cost}個必要です。"),
    new Rule("You are still short. Bring {emerald_cost} {emeralds}.", "まだ足りません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("No bargaining. The cost is {emerald_cost} {emeralds}.", "値切りはなしです。代償は{emeralds}{emerald_cost}個です。"),
    new Rule("Return with {emerald_cost} {emeralds} and no excuses.", "言い訳なしで、{emeralds}を{emerald_cost}個持って戻ってきてください。"),
    new Rule("I will wait for the proper {emerald_cost} {emeralds}.", "きちんと{emeralds}{emerald_cost}個そろうのを待ちます。"),
    new Rule("You are short of the full {emerald_cost} {emeralds}.", "全額の{emeralds}{emerald_cost}個に足りません。"),
    new Rule("Your offer is still below {emerald_cost} {emeralds}.", "あなたの申し出は、まだ{emeralds}{emerald_cost}個に届いていません。"),
    new Rule("Your offer falls short of {emerald_cost} {emeralds}.", "あなたの申し出は{emeralds}{emerald_cost}個に届きません。"),
    new Rule("I will not take less than {emerald_cost} {emeralds}.", "{emeralds}{emerald_cost}個より少なくは受け取りません。"),
    new Rule("Add the rest. I asked for {emerald_cost} {emeralds}.", "残りを足してください。求めたのは{emeralds}{emerald_cost}個です。"),
    new Rule("That offer is dull. Bring {emerald_cost} {emeralds}.", "その申し出はなまくらです。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("Set down {emerald_cost} {emeralds} or keep walking.", "{emeralds}を{emerald_cost}個置くか、そのまま歩き去るかです。"),
    new Rule("That pile does not reach {emerald_cost} {emeralds}.", "その山は{emeralds}{emerald_cost}個に届きません。"),
    new Rule("That is short. Bring {emerald_cost} {emeralds}.", "足りません。{emeralds}を{emerald_cost}個持ってきてください。"),
    new Rule("The amount remains {emerald_cost} {emeralds}.", "額は{emeralds}{emerald_cost}個のままです。"),
    new Rule("I will wait for {emerald_cost} {emeralds}.", "{emeralds}が{emerald_cost}個そろうのを待ちます。")
    };

    /**
     * Keeps the class from being instantiated, so translate is reached only through static calls.
     */
    private KingdomsPacifyR195Rules() {
    }

    static String translate(String sourceText) {
        // Null input and any text containing '<' are returned as given, without trying a single
        // rule.
        if (sourceText == null || sourceText.indexOf('<') >= 0) {
            return sourceText;
        }
        // When several rules match, the one with the most literal (non-placeholder) text wins.
        Rule best = null;
        // Holds the output of the current best rule. It stays null until some rule both matches
        // and passes value validation.
        String bestText = null;
        // Every rule is tried with no early exit, so one call costs one regex match per rule in
        // the table.
        for (Rule rule : RULES) {
            String candidate = rule.apply(sourceText);
            // The strict greater-than comparison means that when two matching rules have equal
            // specificity, the one earlier in RULES is kept.
            if (candidate != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                bestText = candidate;
            }
        }
        // A null bestText means no rule matched, or every match was rejected by normalize, so the
        // original English text is returned.
        return bestText == null ? sourceText : bestText;
    }

    /**
     * One compiled template pair. The source regex, the placeholder names in their order of
     * appearance, the raw target template and a ranking score are all fixed at construction.
     */
    private static final class Rule {

        /**
         * Anchored source regex. Capturing group i + 1 holds the value for names[i], which holds
         * only because every regex() branch contributes exactly one capturing group.
         */
        private final Pattern pattern;

        /**
         * Placeholder names in the order they appear in the source template. A name that appears
         * twice is listed twice and gets its own group.
         */
        private final String[] names;

        /**
         * Japanese template whose placeholders are filled by apply. It is scanned afresh on each
         * successful match.
         */
        private final String target;

        private final int specificity;

        /**
         * Builds the regex by alternating quoted literal text with the capture regex for each
         * placeholder kind. Names are recorded in the same order, so group numbers line up with
         * names.
         */
        Rule(String sourceTemplate, String targetTemplate) {
            // Builds an anchored regex from the template, quoting literal parts and capturing each placeholder.
            Matcher matcher = TOKEN.matcher(sourceTemplate);
            // Starting with '^' and ending with '$' in the trailing append ties the template to
            // the whole input.
            StringBuilder out = new StringBuilder("^");
            List<String> found = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                // Pattern.quote keeps characters such as '.' and '?' in the English text literal.
                // Without it, a period in a template would match any character.
                out.append(Pattern.quote(sourceTemplate.substring(cursor, matcher.start())));
                found.add(matcher.group(1));
                out.append(regex(matcher.group(1)));
                cursor = matcher.end();
            }
            // The text after the last placeholder is appended even when it is empty, since quoting
            // an empty string adds nothing that can match.
            out.append(Pattern.quote(sourceTemplate.substring(cursor))).append('$');
            this.pattern = Pattern.compile(out.toString());
            this.names = found.toArray(new String[found.size()]);
            this.target = targetTemplate;
            // A second TOKEN matcher is used here because the first one has already been consumed
            // by the loop above.
            this.specificity = TOKEN.matcher(sourceTemplate).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese text, or null when the input does not match the whole
         * pattern or any captured value fails normalize. A single failed value rejects the rule
         * entirely, and translate then keeps looking at the other rules.
         */
        String apply(String sourceText) {
            Matcher matcher = pattern.matcher(sourceText);
            if (!matcher.matches()) {
                return null;
            }
            // All values are normalized before any output is built, so a rejection part-way
            // through never produces partial text.
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = normalize(names[i], matcher.group(i + 1));
                if (values[i] == null) {
                    return null;
                }
            }
            StringBuilder out = new StringBuilder();
            // Scans the target for placeholders in its own order, which may differ from the source
            // order. The Japanese templates often place {emeralds} before {emerald_cost}.
            Matcher targetMatcher = TOKEN.matcher(target);
            int cursor = 0;
            while (targetMatcher.find()) {
                out.append(target, cursor, targetMatcher.start());
                String replacement = null;
                // A linear search over names. When a name occurs more than once in the source, the
                // value from its first occurrence is used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(targetMatcher.group(1))) {
                        replacement = values[i];
                        break;
                    }
                }
                // A target placeholder with no matching source name is copied through literally,
                // braces included.
                out.append(replacement == null ? targetMatcher.group() : replacement);
                cursor = targetMatcher.end();
            }
            return out.append(target.substring(cursor)).toString();
        }
    }

    /**
     * Maps a placeholder kind to a regex with exactly one capturing group. Adding a branch with
     * extra capturing groups would shift every later group number read in apply.
     */
    private static String regex(String kind) {
        switch (kind) {
            case "emerald_cost":
                // Rejects a leading zero and the value 0 at match time. Overflow of int is left to
                // nonZeroInt.
                return "([1-9][0-9]*)";
            case "emeralds":
                // Accepts "emerald", "emeralds", "Emerald" and "Emeralds". These are the spellings
                // that item translates.
                return "([Ee]meralds?)";
            case "payment_items":
                // An emerald spelling, the word "items", or namespaced ids joined by " or ".
                return "((?:[Ee]meralds?|items|#?[a-z0-9_.-]+:[a-z0-9_./-]+(?: or #?[a-z0-9_.-]+:[a-z0-9_./-]+)*))";
            default:
                // Unknown kinds capture any non-empty text lazily, but normalize then rejects
                // them, so a template using such a kind never produces output.
                return "(.+?)";
        }
    }

    /**
     * Converts a captured value into the text placed in the target template, or returns null to
     * reject the whole rule match.
     */
    private static String normalize(String kind, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (kind) {
            case "emerald_cost":
                return nonZeroInt(value);
            case "emeralds":
                return item(value);
            case "payment_items":
                // The emerald spellings are turned into Japanese by item first, and the result of
                // KingdomsTradeNames.itemIds becomes the value. If that call returns null, apply
                // rejects the rule.
                return KingdomsTradeNames.itemIds(item(value));
            default:
                return null;
        }
    }

    /**
     * Accepts only non-negative integers written in canonical form. "05" parses to 5, but "5" is
     * not equal to "05", so it is rejected; "+5" is rejected the same way. "3000000000" overflows
     * int and ends in the catch.
     */
    private static String canonicalInt(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static String nonZeroInt(String value) {
        String normalized = canonicalInt(value);
        // Combined with the capture regex, this mainly rejects counts too large for an int. Such
        // an input therefore falls back to the untranslated English text.
        return normalized != null && !"0".equals(normalized) ? normalized : null;
    }

    /**
     * Returns the value unchanged when it contains no line break, and null when it contains '\n'
     * or '\r'.
     */
    private static String singleLine(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Rewrites a duration in Japanese units. "2m 5s" becomes "2分5秒", and "45s" becomes "45秒";
     * anything else returns null.
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        // Group 1 is null only when the optional minutes part was absent, in which case only
        // seconds are written.
        return matcher.group(1) == null
            ? matcher.group(2) + "秒"
            : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Rejects values containing a line break. It maps the four emerald spellings to "エメラルド" and
     * returns any other value unchanged.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "emeralds":
                return "エメラルド";
            case "emerald":
                return "エメラルド";
            case "Emeralds":
                return "エメラルド";
            case "Emerald":
                return "エメラルド";
            default:
                return value;
        }
    }

    /**
     * Rejects values containing a line break. It translates four fixed English location labels and
     * returns any other value unchanged.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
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
     * Rejects values containing a line break. It maps a fixed list of English skill names to
     * Japanese; the match is exact and case-sensitive, so "farming" is returned unchanged.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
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
     * Used for both the {emeralds} value and the {payment_items} value. It rejects text containing
     * a line break, translates the four emerald spellings and passes any other value through
     * unchanged, such as a namespaced id like "x:a or y:b".
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "emeralds":
                return "エメラルド";
            case "emerald":
                return "エメラルド";
            case "Emeralds":
                return "エメラルド";
            case "Emerald":
                return "エメラルド";
            default:
                return value;
        }
    }
}
