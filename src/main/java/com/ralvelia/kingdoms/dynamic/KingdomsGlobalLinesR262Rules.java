package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsGlobalLinesR262Rules {
  /**
   * The same token syntax is used both to build the source patterns and to find insertion points
   * in the targets.
   */
  private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

  /**
   * Used only by duration(). The minutes group is group 1 and is null when absent.
   */
  private static final Pattern DURATION =
      Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");


  /**
   * Each entry pairs an English line with its Japanese form. translate() tries every entry and
   * keeps the one with the highest specificity.
   */
  private static final Rule[] RULES = {

new Rule("You stole {stolen_stack}. If you expected the village to file that under small mistakes, you misread us.", "あなたは{stolen_stack}を盗みました。村がそれをちょっとした間違いとして片付けると思ったなら、私たちを見誤っています。"),
new Rule("That boat trip was part of a {follow_distance} block outing. Water did some of the work, but not enough.", "あの舟旅は、{follow_distance}ブロックの遠出の一部だった。水が少しは運んでくれたけど、足りなかった。"),
new Rule("Remember when you made me follow you across {follow_biome}? I still know that road by ache alone.", "{follow_biome}を越えてついて来させられたのを覚えてる？　あの道は、痛みだけで今でも分かる。"),
new Rule("I have heard about the {stolen_stack}. That makes this greeting colder than it might have been.", "{stolen_stack}のことは聞いています。おかげで、この挨拶は本来より冷たくなりました。"),
new Rule("The {stolen_item} bothered me because I thought better of you. I would like to be right again.", "{stolen_item}のことが引っかかったのは、あなたをもっとましな人だと思っていたからです。またそう思えるようになりたいです。"),
new Rule("Remember when you made me follow you over {follow_distance} blocks? My legs complained for days.", "{follow_distance}ブロック以上もついて来させられたのを覚えてる？　何日も足が文句を言ってた。"),
new Rule("I learned exactly how long {follow_distance} blocks can feel when you are following someone.", "誰かについて歩くと{follow_distance}ブロックがどれだけ長く感じるか、思い知った。"),
new Rule("The village has heard about the {stolen_stack}. People are watching you more closely now.", "{stolen_stack}のことは村中が知っています。みんな、前よりあなたをよく見ていますよ。"),
new Rule("That boat helped with {follow_distance} blocks of trouble, but not enough to make it easy.", "あの舟は{follow_distance}ブロック分の苦労を手伝ってくれたけど、楽にしてくれるほどじゃなかった。"),
new Rule("You want an answer after the {stolen_stack} from the {stolen_container}? Fine. Ask, but ask honestly.", "{stolen_container}の{stolen_stack}の件のあとで、答えが欲しいのですか？　いいでしょう。聞いてください。ただし正直に。"),
new Rule("If you thought {stolen_stack} would stay quiet, you do not know villages very well.", "{stolen_stack}のことが噂にならないと思っていたなら、村というものを分かっていませんね。"),
new Rule("There are shorter ways to build trust than dragging someone {follow_distance} blocks.", "信頼を築くなら、人を{follow_distance}ブロックも引きずり回すより短い方法がある。"),
new Rule("You can ask your question, but the story of {stolen_stack} is standing beside you.", "質問してもいいですが、{stolen_stack}の話があなたのすぐ横に立っていますよ。"),
new Rule("Some paths through {follow_biome} feel longer after you have already walked them.", "{follow_biome}を抜ける道には、一度歩いたあとのほうが長く感じるものもある。"),
new Rule("{follow_distance} blocks gave me plenty of time to question your sense of direction.", "{follow_distance}ブロックの間、あなたの方向感覚を疑う時間はいくらでもあった。"),
new Rule("There were moments in {follow_biome} when the village felt impossibly far away.", "{follow_biome}にいる間、村がとてつもなく遠く感じた瞬間があった。"),
new Rule("The village is small. A hand in the wrong {stolen_container} does not stay secret.", "村は狭いんです。よその{stolen_container}に手を入れれば、秘密にはなりません。"),
new Rule("A greeting is all I am offering while that {stolen_container} is still in memory.", "あの{stolen_container}の記憶が残っているうちは、挨拶くらいしかできません。"),
new Rule("You led me through {follow_biome}, and I learned that scenery can be tiring.", "あなたに{follow_biome}を連れ回されて、景色でも疲れるってことを知った。"),
new Rule("The boat spared our feet, but {follow_distance} blocks is still a long journey.", "舟のおかげで足は助かったけど、{follow_distance}ブロックはやっぱり長旅だ。"),
new Rule("{gift_item} makes a poor gift. Most villagers would rather not handle it.", "{gift_item}は贈り物には向きません。たいていの村人は手に取りたがらないでしょう。"),
new Rule("The {stolen_container} has been part of more conversations since you touched it.", "あなたが触って以来、あの{stolen_container}は前より多くの会話にのぼっています。"),
new Rule("You walked ahead while I tried not to lose the path through {follow_biome}.", "あなたが先を歩く間、私は{follow_biome}を抜ける道を見失わないように必死だった。"),
new Rule("{follow_distance} blocks is a long way to wonder if you chose the right guide.", "{follow_distance}ブロックもあれば、案内人を間違えたんじゃないかと考える時間はたっぷりある。"),
new Rule("I keep thinking about the {stolen_item}, and about who I thought you were.", "{stolen_item}のことと、あなたをどんな人だと思っていたかを、ずっと考えてしまいます。"),
new Rule("{follow_distance} blocks sounds shorter when water does some of the carrying.", "水が少し運んでくれると、{follow_distance}ブロックも短く聞こえる。"),
new Rule("I still remember that {attack_weapon}. Conversations get colder after that.", "あの{attack_weapon}のことは今でも覚えています。あれ以来、会話が冷えてしまいます。"),
new Rule("I would not put {gift_subject} in the position of accepting that politely.", "{gift_subject}に、それを礼儀として受け取らせるような真似はしたくありません。"),
new Rule("I remember {follow_biome}. Some places stay in your feet after you leave.", "{follow_biome}のことは覚えてる。離れたあとも足に残る場所ってあるんだ。"),
new Rule("The {gear_kind} earned its place. I noticed that more than I expected.", "あの{gear_kind}はちゃんと役目を果たした。思っていた以上にそれを実感した。"),
new Rule("The {gear_kind} did what it needed to do when the moment turned sharp.", "事態が切迫したとき、あの{gear_kind}は必要なことをしてくれた。"),
new Rule("The {stolen_item} can be replaced. The ease I felt around you is harder.", "{stolen_item}は取り替えがききます。あなたのそばで感じていた気楽さのほうが難しいです。"),
new Rule("Even with a boat, {follow_distance} blocks is a long way to follow someone.", "舟があっても、{follow_distance}ブロックは人について行くには長い道のりだ。"),
new Rule("{gift_item} belongs somewhere else, not in someone's hands as a gift.", "{gift_item}はどこか別の場所にあるべきもので、贈り物として人の手に渡すものではありません。"),
new Rule("{gift_item} is the kind of gift people remember for the wrong reason.", "{gift_item}は、悪い意味で人の記憶に残る贈り物です。"),
new Rule("There are easier ways to show kindness than handing over {gift_item}.", "{gift_item}を手渡すより、親切を示す簡単な方法はいくらでもあります。"),
new Rule("They may not ask for {gift_item}, but I expect they would welcome it.", "{gift_item}を欲しいとは言わないかもしれませんが、きっと喜んでくれると思います。"),
new Rule("I do not care how useful {stolen_stack} looked to you. It was not yours.", "{stolen_stack}があなたにどれだけ役立ちそうに見えたかなんて、どうでもいいです。あなたのものではありませんでした。"),
new Rule("People are talking about the {stolen_item}. That usually means trouble.", "みんな{stolen_item}の話をしてるよ。そういうときって、だいたい面倒なことになるんだ。"),
new Rule("{follow_biome} looked different once I knew how far we still had to go.", "あとどれだけ歩くのか分かってから、{follow_biome}は違って見えた。"),
new Rule("The {gear_kind} has stayed quiet so far, and I am grateful for that.", "あの{gear_kind}は今のところ静かなままで、ありがたく思っています。"),
new Rule("I remember the {attack_weapon} more clearly than the argument before it.", "その前の口論より、{attack_weapon}のほうをはっきり覚えています。"),
new Rule("Someone receiving {gift_item} will probably use it before nightfall.", "{gift_item}をもらった人は、たぶん日が暮れる前に使うでしょう。"),
new Rule("After {follow_distance} blocks, even flat ground starts feeling personal.", "{follow_distance}ブロックも歩けば、平らな地面にさえ恨みが湧いてくる。"),
new Rule("I can walk far, but I would like warning before {follow_distance} blocks.", "遠くまで歩けはするけど、{follow_distance}ブロックの前にはひと声かけてほしい。"),
new Rule("{follow_distance} blocks is still {follow_distance} blocks, even with a floating shortcut.", "浮かぶ近道があっても、{follow_distance}ブロックはやっぱり{follow_distance}ブロックだ。"),
new Rule("The boat helped, but it did not make {follow_distance} blocks feel close.", "舟は助けになったけど、{follow_distance}ブロックが近く感じるほどじゃなかった。"),
new Rule("I trust the {gear_kind} more now. It proved itself when it counted.", "今はあの{gear_kind}をもっと信頼している。肝心なときに実力を示したから。"),
new Rule("You can insult the trade without meaning to. {gift_item} may do it.", "つもりがなくても、その職を侮辱してしまうことがあります。{gift_item}はそうなりかねません。"),
new Rule("My legs remember those {follow_distance} blocks with unnecessary detail.", "私の足は、あの{follow_distance}ブロックを余計なくらい細かく覚えている。"),
new Rule("It is hard to talk normally with the {stolen_container} still on my mind.", "{stolen_container}のことが頭から離れないうちは、普通に話すのは難しいです。"),
new Rule("{follow_biome} was a long lesson in asking where we are going first.", "{follow_biome}は、まず行き先を聞けっていう長い教訓だった。"),
new Rule("{gift_item} is usually welcome. Simple, useful gifts travel well.", "{gift_item}はたいてい喜ばれます。素朴で役に立つ贈り物は、どこでも通じます。"),
new Rule("Bring {gift_item} and most villagers will understand the gesture.", "{gift_item}を持っていけば、たいていの村人はその気持ちを分かってくれます。"),
new Rule("You can tell someone knows the trade when they bring {gift_item}.", "{gift_item}を持ってくる人は、その仕事のことを分かっているのだと伝わります。"),
new Rule("They would not have to search long for a purpose for {gift_item}.", "{gift_item}の使い道なら、探すまでもなく見つかるでしょう。"),
new Rule("That {attack_weapon} stayed in my memory longer than the bruise did.", "あの{attack_weapon}は、痣よりも長く記憶に残りました。"),
new Rule("{gift_item} is the kind of present that earns its place quickly.", "{gift_item}は、すぐに居場所を見つける類の贈り物です。"),
new Rule("You have a good chance of pleasing {gift_subject} with that choice.", "その選択なら、{gift_subject}を喜ばせられる見込みは十分です。"),
new Rule("The {stolen_stack} taught me to watch your hands before your words.", "{stolen_stack}のおかげで、言葉より先にあなたの手を見るようになりました。"),
new Rule("People remember who takes from a {stolen_container} without permission.", "許しもなく{stolen_container}から取る人のことは、みんな覚えています。"),
new Rule("Are you bringing back the {stolen_item}, or should I tell someone?", "{stolen_item}を返しに来たの？　それとも誰かに言ったほうがいい？"),
new Rule("I still think about {follow_biome} when my legs start complaining.", "足が文句を言い始めると、今でも{follow_biome}のことを思い出す。"),
new Rule("It is hard to speak plainly while remembering that {attack_weapon}.", "あの{attack_weapon}を思い出しながら、素直に話すのは難しいです。"),
new Rule("You are more likely to get a frown than thanks for {gift_item}.", "{gift_item}では、お礼よりしかめっ面をもらう可能性のほうが高いです。"),
new Rule("If you wanted trust, the {stolen_container} was a poor place to start.", "信頼が欲しかったのなら、{stolen_container}は出だしとして最悪でした。"),
new Rule("Return {stolen_stack} before this becomes a matter for the guards.", "衛兵の出る幕になる前に、{stolen_stack}を返してください。"),
new Rule("The weather across {follow_biome} changed faster than I expected.", "{follow_biome}を横切る間に、天気が思ったより早く変わった。"),
new Rule("I packed for a short walk, not a full crossing of {follow_biome}.", "ちょっとした散歩のつもりで支度したのに、{follow_biome}をまるごと横断することになった。"),
new Rule("That {gear_kind} made the difference between panic and action.", "あの{gear_kind}が、慌てるか動けるかの分かれ目になった。"),
new Rule("A friendly greeting does not erase the swing of a {attack_weapon}.", "親しげな挨拶をされても、{attack_weapon}の一振りは消えません。"),
new Rule("A gift like {gift_item} helps long after the moment of giving.", "{gift_item}のような贈り物は、渡したあともずっと役に立ちます。"),
new Rule("I remember the {stolen_item}. I remember who reached for it too.", "{stolen_item}のことは覚えています。誰が手を伸ばしたのかも。"),
new Rule("Bring back the {stolen_item} and we can discuss what comes next.", "{stolen_item}を返してくれたら、この先のことを話し合えます。"),
new Rule("That {attack_weapon} made a simple conversation feel less simple.", "あの{attack_weapon}のせいで、何でもない会話がそうではなくなりました。"),
new Rule("{gift_item} creates more trouble than gratitude as a present.", "{gift_item}は贈り物としては、感謝より厄介事を生みます。"),
new Rule("{follow_biome} looked different once I had to cross it on foot.", "自分の足で越えなきゃならなくなってから、{follow_biome}は違って見えた。"),
new Rule("I learned which parts of {follow_biome} are worse after sunset.", "{follow_biome}のどこが日暮れ後にひどくなるのか、身をもって覚えた。"),
new Rule("The {gear_kind} gives me one less thing to fear on the road.", "あの{gear_kind}のおかげで、道中で怖いものがひとつ減りました。"),
new Rule("Handing someone {gift_item} is a quick way to sour the room.", "{gift_item}を人に渡すのは、場の空気を悪くする近道です。"),
new Rule("Giving {gift_item} puts the receiver in an awkward position.", "{gift_item}を贈ると、受け取る側を気まずい立場に置いてしまいます。"),
new Rule("Ask first if you are determined to give someone {gift_item}.", "どうしても誰かに{gift_item}を贈りたいなら、先に聞いてください。"),
new Rule("If I were shopping for {gift_subject}, that would make my list.", "私が{gift_subject}への買い物をするなら、それは候補に入れます。"),
new Rule("For that profession, {gift_item} is more nuisance than gift.", "その職業にとって、{gift_item}は贈り物というより厄介物です。"),
new Rule("You may mean well, but {gift_item} is a poor match for them.", "善意なのでしょうが、{gift_item}はあの人には合いません。"),
new Rule("If we cross {follow_biome} again, I am choosing where we camp.", "また{follow_biome}を越えるなら、野営する場所は私が選ぶ。"),
new Rule("The {gear_kind} is still waiting. I hope it stays that way.", "あの{gear_kind}はまだ出番を待っています。このままであってほしいです。"),
new Rule("A gift like {gift_item} says you came with good intentions.", "{gift_item}のような贈り物は、あなたが善意で来たと伝えてくれます。"),
new Rule("{gift_item} suits village life better than anything flashy.", "{gift_item}は、派手なものよりずっと村の暮らしに合っています。"),
new Rule("Most villagers would struggle to be pleased by {gift_item}.", "たいていの村人は、{gift_item}をもらっても喜ぶのに苦労するでしょう。"),
new Rule("If you are choosing for {gift_subject}, {gift_item} is a thoughtful pick.", "{gift_subject}のために選ぶなら、{gift_item}は気の利いた選択です。"),
new Rule("I remember the sounds of {follow_biome} more than I expected.", "{follow_biome}の音のほうが、思っていたよりずっと記憶に残っている。"),
new Rule("If I seem distant, that {attack_weapon} is part of the reason.", "私がよそよそしく見えるなら、あの{attack_weapon}も理由のひとつです。"),
new Rule("Villagers remember practical kindness. {gift_item} counts.", "村人は実用的な親切を覚えているものです。{gift_item}も数に入ります。"),
new Rule("Someone said you took {stolen_item}. Are you giving it back?", "あなたが{stolen_item}を取ったって、誰かが言ってたよ。返すの？"),
new Rule("I still remember where we stopped to rest in {follow_biome}.", "{follow_biome}で休憩した場所を、今でも覚えている。"),
new Rule("You took {stolen_stack}. Do not dress theft up as confusion.", "あなたは{stolen_stack}を取りました。盗みを勘違いのように取り繕わないでください。"),
new Rule("Next time you mention {follow_biome}, I may sit down first.", "今度{follow_biome}の話をするなら、先に座らせてもらうかも。"),
new Rule("Their work gives them little reason to want {gift_item}.", "あの仕事では、{gift_item}を欲しがる理由がほとんどありません。"),
new Rule("There are many things {gift_subject} would appreciate more.", "{gift_subject}がもっと喜ぶものは、いくらでもあります。"),
new Rule("{stolen_stack} went missing with your name close behind it.", "{stolen_stack}がなくなり、そのすぐ後ろにあなたの名前がついて回りました。"),
new Rule("Most people here would call {gift_item} a bad offering.", "ここのたいていの人は、{gift_item}をまずい贈り物だと言うでしょう。"),
new Rule("The {stolen_item} hurt because trust was standing nearby.", "{stolen_item}がこたえたのは、すぐそばに信頼があったからです。"),
new Rule("{gift_subject} would recognize the care behind choosing {gift_item}.", "{gift_subject}なら、{gift_item}を選んだ気遣いに気づくでしょう。"),
new Rule("If I were gifting {gift_subject}, I would leave {gift_item} at home.", "私が{gift_subject}に贈るなら、{gift_item}は家に置いていきます。"),
new Rule("Avoid {gift_item} unless they specifically request it.", "本人が特に求めない限り、{gift_item}は避けてください。"),
new Rule("You took my {stolen_item}. I want to hear why from you.", "あなたは私の{stolen_item}を取りました。なぜなのか、あなたの口から聞きたいです。"),
new Rule("Settle the matter at the {stolen_container}, then come back.", "{stolen_container}の件にけりをつけてから、また来てください。"),
new Rule("Most villagers would be glad to receive {gift_item}.", "たいていの村人は、{gift_item}をもらえば喜ぶでしょう。"),
new Rule("Better to arrive empty-handed than with {gift_item}.", "{gift_item}を持っていくくらいなら、手ぶらで行くほうがましです。"),
new Rule("If you are choosing for {gift_subject}, I would avoid {gift_item}.", "{gift_subject}のために選ぶなら、私は{gift_item}を避けます。"),
new Rule("My boots never forgave that {follow_distance} block walk.", "私の靴は、あの{follow_distance}ブロックの道のりを決して許さなかった。"),
new Rule("Most villagers can find a good use for {gift_item}.", "たいていの村人は、{gift_item}のいい使い道を見つけられます。"),
new Rule("{gift_item} is the kind of thing {gift_subject} remembers kindly.", "{gift_item}は、{gift_subject}が好意的に覚えている類のものです。"),
new Rule("{gift_item} is the kind of thing {gift_subject} remembers sourly.", "{gift_item}は、{gift_subject}が苦々しく覚えている類のものです。"),
new Rule("I still remember you trying to take my {stolen_item}.", "あなたが私の{stolen_item}を取ろうとしたことは、今でも覚えています。"),
new Rule("Do not bring {gift_item} to {gift_subject} and expect gratitude.", "{gift_subject}に{gift_item}を持っていって、感謝を期待しないでください。"),
new Rule("They said {stolen_item} was not yours. Is that true?", "{stolen_item}はあなたのじゃないって言ってたよ。ほんと？"),
new Rule("We brought half of {follow_biome} home on our boots.", "{follow_biome}の半分を、靴にくっつけて持ち帰ったよ。"),
new Rule("For most villagers, {gift_item} is worth a smile.", "たいていの村人にとって、{gift_item}は笑顔に値します。"),
new Rule("I would leave {gift_item} out of any gift basket.", "私なら、どんな贈り物のかごからも{gift_item}は外しておきます。"),
new Rule("{gift_subject} has turned down similar items before.", "{gift_subject}は、前にも似たような品を断っています。"),
new Rule("If you are unsure, {gift_item} is a kind choice.", "迷っているなら、{gift_item}は親切な選択です。"),
new Rule("A village can usually find room for {gift_item}.", "村なら、たいてい{gift_item}の置き場所くらい見つかります。"),
new Rule("If you are trying to be kind, avoid {gift_item}.", "親切にしたいなら、{gift_item}は避けてください。"),
new Rule("{gift_item} does not suit the tastes of {gift_subject} at all.", "{gift_item}は、{gift_subject}の好みにまったく合いません。"),
new Rule("I know a safer route through {follow_biome} now.", "今なら、{follow_biome}を抜けるもっと安全な道を知っている。"),
new Rule("Do not wrap {gift_item} and call it kindness.", "{gift_item}を包んで、それを親切と呼ばないでください。"),
new Rule("That item suits the work of {gift_subject} well.", "その品は、{gift_subject}の仕事によく合っています。"),
new Rule("You made {stolen_stack} part of your reputation.", "あなたは{stolen_stack}を、自分の評判の一部にしてしまいました。"),
new Rule("I know {follow_biome} better than I planned to.", "{follow_biome}のことは、予定していたよりずっと詳しくなってしまった。"),
new Rule("{gift_item} is welcome more often than not.", "{gift_item}は、たいていの場合歓迎されます。"),
new Rule("For {gift_subject}, {gift_item} shows you paid attention.", "{gift_subject}にとって、{gift_item}はあなたがよく見ていた証になります。"),
new Rule("{gift_item} suits {gift_subject} better than most gifts.", "{gift_item}は、たいていの贈り物より{gift_subject}に合っています。"),
new Rule("{gift_subject} tends to respect a gift like {gift_item}.", "{gift_subject}は、{gift_item}のような贈り物を高く評価しがちです。"),
new Rule("{gift_item} is more warning than present.", "{gift_item}は、贈り物というより警告です。"),
new Rule("{gift_item} makes a good peaceable gift.", "{gift_item}は、穏やかな関係を築くよい贈り物です。"),
new Rule("That work gives {gift_item} real value.", "あの仕事なら、{gift_item}には本当の価値があります。"),
new Rule("Tell me where the {stolen_item} is now.", "{stolen_item}が今どこにあるのか教えてください。"),
new Rule("{gift_item} sends the wrong message.", "{gift_item}は、間違った意味に受け取られます。"),
new Rule("{gift_subject} may take {gift_item} the wrong way.", "{gift_subject}は、{gift_item}を悪い意味に受け取るかもしれません。"),
new Rule("{gift_subject} can make good use of {gift_item}.", "{gift_subject}なら、{gift_item}をうまく使えます。"),
new Rule("A careful gift for {gift_subject}? {gift_item}.", "{gift_subject}への心のこもった贈り物ですか？　{gift_item}です。"),
new Rule("For {gift_subject}, {gift_item} feels careless.", "{gift_subject}にとって、{gift_item}は配慮のない品に思えます。"),
new Rule("{gift_item} is a poor match for {gift_subject}.", "{gift_item}は、{gift_subject}とは相性がよくありません。"),
new Rule("{gift_subject} has little use for {gift_item}.", "{gift_subject}には、{gift_item}の使い道がほとんどありません。"),
new Rule("{gift_item} feels personal to {gift_subject}.", "{gift_item}は、{gift_subject}にとって自分のためのものだと感じられます。"),
};

  private KingdomsGlobalLinesR262Rules() {}

  /**
   * Every rule is tested against each call. The cost therefore grows with the size of RULES, and
   * the result does not depend on rule order except on ties.
   */
  static String translate(String text) {
    // Null input and any text containing '<' are returned unchanged. No rule is tried on such
    // text, so markup-bearing lines are never rewritten.
    if (text == null || text.indexOf('<') >= 0) return text;
    Rule best = null; String bestText = null;
    for (Rule rule : RULES) {
      String out = rule.apply(text);
      // Only a strictly greater specificity replaces the current best, so when two rules match
      // with equal literal length the one listed earlier in RULES wins. Reordering RULES can
      // therefore change which translation is chosen.
      if (out != null && (best == null || rule.specificity > best.specificity)) {
        best = rule; bestText = out;
      }
    }
    // When no rule both matches and normalizes, the original English text is returned rather than
    // null.
    return bestText == null ? text : bestText;
  }

  private static String regex(String name) {
    switch (name) {
      // Item-like names must start with a capital or a digit. After that they may continue with
      // further capitalised words or a short list of lowercase joiners such as "of", "the" and
      // "o'". "Diamond Sword of the North" matches, but a name that begins lowercase does not,
      // apart from the fixed alternatives "that gift" and "something useful".
      case "gift_item": return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      // A profession phrase must begin with "a" or "an", in either case, followed by lowercase
      // words, for example "a cleric" or "an armorer". A capitalised profession name will not
      // match this slot.
      case "gift_subject": return "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
      // A leading zero is excluded except for a lone "0", so "007" never reaches nonNegativeInt.
      case "follow_distance": return "(0|[1-9][0-9]*)";
      // Biome names must be a run of capitalised words, for example "Dark Forest", or the literal
      // "the wilds". A lowercase biome id will not match.
      case "follow_biome": return "((?:the wilds|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
      case "attack_weapon":
        return "((?:fists|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      case "stolen_item": return "((?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      // The optional count must be 1 or more and is followed by a single space. With it, "3 Iron
      // Ingot" is captured as one stack value; without it, the slot behaves like stolen_item.
      case "stolen_stack": return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      case "stolen_container": return "((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      // Only these three words are accepted. Any other gear kind makes every gear rule fail to
      // match.
      case "gear_kind": return "(weapon|armor|gear)";
      // Unknown names fall back to a lazy catch-all. normalize returns null for them, though, so a
      // rule using an unlisted placeholder can never produce output.
      default: return "(.+?)";
    }
  }

  private static String normalize(String name, String value) {
    // An empty capture is rejected here before any lookup.
    if (value == null || value.isEmpty()) return null;
    switch (name) {
      case "gift_item": return gift(value);
      case "gift_subject": return profarticle(value);
      case "follow_distance": return nonNegativeInt(value);
      case "follow_biome": return biome(value);
      case "attack_weapon": return weapon(value);
      case "stolen_item": return theftitem(value);
      case "stolen_stack": return stack(value);
      case "stolen_container": return container(value);
      case "gear_kind": return gearkind(value);
      // Placeholders without a case here always reject. A new token therefore needs entries in
      // both regex and normalize.
      default: return null;
    }
  }
  private static String nonNegativeInt(String value) {
    try {
      int number = Integer.parseInt(value);
      // The round trip through Integer.toString rejects forms that parseInt would accept, such as
      // "+5" or "05". Values above Integer.MAX_VALUE throw and return null, so a distance of
      // "3000000000" makes the rule fail.
      return number >= 0 && Integer.toString(number).equals(value) ? value : null;
    } catch (NumberFormatException ex) { return null; }
  }
  private static String positiveInt(String value) {
    // Zero is treated as absent here, so "0" returns null while "1" and above pass through.
    String n = nonNegativeInt(value); return n != null && !"0".equals(n) ? n : null;
  }
  private static String name(String value) {
    // A value is accepted only if it stays on one line. It is returned as is, without translation.
    return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
  }
  private static String duration(String value) {
    Matcher m = DURATION.matcher(value);
    if (!m.matches()) return null;
    // The minutes part is optional and cannot start with 0, while seconds may be any digits. "2m
    // 05s" gives "2分05秒", and "45s" gives "45秒".
    return m.group(1) == null ? m.group(2) + "秒" : m.group(1) + "分" + m.group(2) + "秒";
  }
  private static String currency(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
    switch (value) {
      case "Emerald":
      case "Emeralds":
      case "emerald":
      case "emeralds":  return "エメラルド";
    }
    // Any unlisted single-line value is passed through untranslated rather than rejected. Only the
    // four spellings of emerald are localized.
    return value;
  }
  private static String item(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
    switch (value) {
      case "Emerald":
      case "Emeralds":
      case "emerald":
      case "emeralds":  return "エメラルド";
    }
    return value;
  }
  private static String village(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
    switch (value) {
      case "Unknown":  return "不明";
      case "Wanderer":  return "放浪中";
      case "Orphaned village identity":  return "記録が失われた村";
      case "Outside a tracked village":  return "記録された村の外";
    }
    // Unmatched village names are returned as given. Only these four fixed labels are translated.
    return value;
  }
  private static String skill(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
    switch (value) {
      case "Farming":  return "農業";
      case "Fishing":  return "釣り";
      case "Mining":  return "採掘";
      case "Cooking":  return "料理";
      case "Gathering":  return "採集";
      case "Crafting":  return "クラフト";
      case "Archery":  return "弓術";
      case "Smithing":  return "鍛冶";
      case "Masonry":  return "石工";
      case "Leatherworking":  return "革細工";
      case "Survival":  return "サバイバル";
      case "Animal Handling":  return "動物の世話";
      case "Medicine":  return "医術";
      case "Cartography":  return "地図製作";
      case "Diplomacy":  return "外交";
      case "Scholarship":  return "学問";
      case "Trading":  return "取引";
      case "Guarding":  return "護衛";
    }
    // Skill names must match exactly, including case, to be translated. Anything else passes
    // through unchanged.
    return value;
  }

  /**
   * Each slot defers to the shared name tables. Whatever they return, including null for a
   * rejection, is what Rule.apply acts on.
   */
  private static String gift(String v) { return KingdomsVanillaNames.item(v); }
  private static String profarticle(String v) { return KingdomsVanillaNames.profession(v); }
  private static String biome(String v) { return KingdomsDialogueNames.biome(v); }
  private static String gearkind(String v) { return KingdomsDialogueNames.gearKind(v); }
  private static String weapon(String v) { return KingdomsDialogueNames.weapon(v); }
  private static String theftitem(String v) { return KingdomsDialogueNames.theftItem(v); }
  private static String stack(String v) { return KingdomsDialogueNames.stack(v); }
  private static String container(String v) { return KingdomsDialogueNames.container(v); }

  /**
   * A Rule is one English source line compiled into an anchored pattern, plus the Japanese line
   * that receives the normalized captures. It is immutable once built.
   */
  private static final class Rule {
    private final Pattern pattern;
    private final String[] names;
    private final String target;
    private final int specificity;

    /**
     * Placeholders are {name} tokens made of letters, digits and underscores. Every other
     * character of the source is literal.
     */
    Rule(String source, String target) {
      Matcher placeholders = TOKEN.matcher(source);
      // Anchoring with ^ and $ and quoting the literal segments means a rule matches only the
      // entire line exactly. Punctuation such as '?' or '.' in the source is treated literally,
      // not as regex syntax.
      StringBuilder regex = new StringBuilder("^");
      List<String> names = new ArrayList<>();
      int cursor = 0;
      while (placeholders.find()) {
        // The quoted literal text sits next to placeholder patterns that are mostly greedy. A
        // placeholder can still backtrack to satisfy the literal that follows it, because
        // matches() requires the whole line.
        regex.append(Pattern.quote(source.substring(cursor, placeholders.start())));
        String name = placeholders.group(1);
        names.add(name);
        regex.append(KingdomsGlobalLinesR262Rules.regex(name));
        cursor = placeholders.end();
      }
      // The trailing literal must be appended even when it is empty. Otherwise the closing '$'
      // would be the only thing bounding the last placeholder.
      regex.append(Pattern.quote(source.substring(cursor))).append('$');
      this.pattern = Pattern.compile(regex.toString());
      this.names = names.toArray(new String[0]);
      this.target = target;
      // Specificity is the length of the source with every placeholder removed, so a rule with
      // more fixed text outranks a looser one that matches the same line. For example,
      // "{gift_item} is a poor match for {gift_subject}." scores 22.
      this.specificity = TOKEN.matcher(source).replaceAll("").length();
    }

    /**
     * The result is null when the line does not match or any capture fails normalization.
     * Otherwise it is the target with each token replaced.
     */
    String apply(String text) {
      Matcher matcher = pattern.matcher(text);
      if (!matcher.matches()) return null;
      String[] values = new String[names.length];
      for (int index = 0; index < names.length; index++) {
        // Capture groups line up with names by position. This holds only because every regex()
        // case opens exactly one capturing group and keeps its inner groups non-capturing. Adding
        // a capturing group to any case would shift every later value onto the wrong name.
        values[index] = normalize(names[index], matcher.group(index + 1));
        // A value that normalize rejects makes the whole rule fail rather than emit a partial
        // line. The caller then falls back to another matching rule or to the untranslated text.
        if (values[index] == null) return null;
      }
      StringBuilder out = new StringBuilder();
      Matcher inserts = TOKEN.matcher(target);
      int cursor = 0;
      while (inserts.find()) {
        // Text between tokens is copied verbatim. The remainder after the last token is added
        // after the loop.
        out.append(target, cursor, inserts.start());
        String value = null;
        // When a name occurs twice in the source, the first capture is used for every copy in the
        // target. The "{follow_distance} blocks is still {follow_distance} blocks" rule matches
        // whenever both numbers fit the pattern, even if they differ, and the output repeats the
        // first one.
        for (int index = 0; index < names.length; index++) {
          if (names[index].equals(inserts.group(1))) { value = values[index]; break; }
        }
        // A target token that the source does not name is copied through literally, braces and
        // all. A typo in a Japanese line therefore shows up in game output instead of throwing.
        out.append(value == null ? inserts.group() : value);
        cursor = inserts.end();
      }
      return out.append(target.substring(cursor)).toString();
    }
  }
}
