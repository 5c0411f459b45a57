/*
 * Translates English hint sentences into Japanese by matching each sentence against a fixed table
 * of paired templates whose placeholders become regex capture groups. At class load every Rule
 * compiles its English template into an anchored pattern and records how much literal text it
 * holds. translate runs the input through all rules and keeps the output of the matching rule with
 * the most literal text. A matching rule checks each captured value through normalize, which hands
 * it to KingdomsHintNames. Only if every value is accepted does the rule put the results into its
 * Japanese template by placeholder name. Input that no rule fully accepts comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static state: the placeholder syntax, a duration pattern and the template table. All
 * of it is built once during class initialization, so translate needs no instance or setup call
 * first.
 */
public final class KingdomsStoryHintR265Rules {
    /**
     * Matches a placeholder such as {target_article}: braces around one or more ASCII letters,
     * digits or underscores, with group 1 holding the bare name. The same pattern splits English
     * templates in the Rule constructor, strips them when measuring specificity and finds
     * substitution points in Japanese templates. A brace pair with any other character inside,
     * such as {a-b}, is therefore ordinary text in all three places.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts either seconds alone, or minutes, one space, then seconds, with m and s suffixes.
     * Minutes may not be zero or start with zero, while seconds are any run of digits. For "3m
     * 12s" group 1 is "3" and group 2 is "12"; for "45s" group 1 is null. "0m 5s" fails as a
     * whole, because the minutes part cannot start with 0 and the seconds-only form cannot absorb
     * "0m ".
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Each entry pairs an English template with its Japanese counterpart. The Japanese side may
     * use the placeholders in a different order, because substitution looks values up by name
     * rather than by position. Array order matters only when two matching rules have equal
     * specificity, and then the entry nearer the top wins. This field must stay below TOKEN, since
     * each Rule constructor reads TOKEN and static fields initialize in textual order; placed
     * above it, TOKEN would still be null and class initialization would throw.
     */
    private static final Rule[] RULES = new Rule[]{
        new Rule("A shepherd saw unfamiliar birds flying in from {vague_direction}. They may have come from different country.", "羊飼いが、{vague_direction}から見慣れない鳥が飛んでくるのを見たそうです。違う土地から来たのかもしれません。"),
        new Rule("I cannot name the place, only the way. Start {vague_direction} and notice when the familiar ground ends.", "場所の名前は分かりません。分かるのは方角だけです。{vague_direction}へ進んで、見慣れた地面が途切れるところに気づいてください。"),
        new Rule("Mark your return path while searching {vague_direction}. New country can make old directions feel wrong.", "{vague_direction}を探す間は、帰り道に印をつけておいてください。新しい土地では、慣れた方角まで狂って感じられます。"),
        new Rule("The animals avoid one trail {vague_direction} and favor another. Strange land can change their habits.", "動物たちは{vague_direction}のある小道を避けて、別の道を好みます。見知らぬ土地は動物の習性まで変えるものです。"),
        new Rule("Pack for a change in weather if you head {vague_direction}. The land may change before the sky does.", "{vague_direction}へ向かうなら、天気が変わるつもりで荷造りしてください。空より先に土地が変わるかもしれません。"),
        new Rule("Take a long walk {vague_direction}. The plants along the road may tell you when the country changes.", "{vague_direction}へ長い散歩をしてみてください。道端の草木が、土地の変わり目を教えてくれるかもしれません。"),
        new Rule("You might find a new kind of country {vague_direction}, but leave enough daylight for the walk home.", "{vague_direction}で新しい土地が見つかるかもしれません。ただ、帰り道の分の日の光は残しておいてください。"),
        new Rule("You found {target_article}. Then there are neighbors beyond the story, not just smoke and guessing.", "{target_article}を見つけたのですね。では、話の向こうには煙や当て推量ではなく、本当に隣人がいるのですね。"),
        new Rule("A trader described {target_article} after coming from {vague_direction}. The dust on their boots matched the tale.", "{vague_direction}から来た商人が{target_article}の様子を話していました。靴のほこりも話と合っていました。"),
        new Rule("We should compare your route with the old maps. {target_article} may have been missing from them.", "あなたの道筋を古い地図と見比べるべきですね。{target_article}は載っていなかったかもしれません。"),
        new Rule("Your route tells us how to reach {target_article}. Your condition tells us how hard the road was.", "あなたの道筋で{target_article}への行き方が分かります。あなたの様子で、その道がどれほど厳しかったかが分かります。"),
        new Rule("Tell me which landmark appeared before {target_article}. It could keep someone from walking past.", "{target_article}の手前でどんな目印が現れたか教えてください。誰かが通り過ぎてしまうのを防げるかもしれません。"),
        new Rule("The weather may shift before you reach {target_article}, so pack for more than this village sky.", "{target_article}に着く前に天気が変わるかもしれません。この村の空だけを当てにせず荷造りしてください。"),
        new Rule("If {target_article} has a bell, fields, and beds, then people there face the same worries we do.", "{target_article}に鐘と畑と寝床があるなら、そこの人たちも私たちと同じ悩みを抱えているはずです。"),
        new Rule("Tell our farmers what grows near {target_article}. Neighbors can teach each other useful things.", "{target_article}の近くで何が育つか、うちの農民に教えてあげてください。隣人同士、役に立つことを教え合えます。"),
        new Rule("Children may grow up knowing people from {target_article}. That makes the distance feel smaller.", "子どもたちが{target_article}の人たちを知りながら育つかもしれません。そうなれば、距離も小さく感じられます。"),
        new Rule("So {target_article} was not just campfire talk. Careful with places that outlive their builders.", "では、{target_article}はただの焚き火話ではなかったのですね。造った者より長生きする場所には気をつけてください。"),
        new Rule("I heard animals from {target_article} have wandered in from {vague_direction}. That gives the rumor some weight.", "{target_article}の動物が{vague_direction}から迷い込んできたと聞きました。噂に少し重みが出てきます。"),
        new Rule("So {target_article} was really there. Good. A rumor is lighter once it has footprints under it.", "では、{target_article}は本当にあったのですね。よかった。足跡がつけば、噂も軽くなります。"),
        new Rule("I wonder whether the builders meant {target_article} to welcome visitors or frighten them away.", "{target_article}を造った人たちは、訪れる者を歓迎するつもりだったのか、追い払うつもりだったのか。"),
        new Rule("I would rather know where {target_article} stands than wonder when its occupants might find us.", "{target_article}の住人がいつ私たちを見つけるかとびくびくするより、その場所を知っておきたいです。"),
        new Rule("You returned safely from {target_article}. That tells me as much about the route as the place.", "{target_article}から無事に戻ってきましたね。場所のことと同じくらい、道のりのことも分かります。"),
        new Rule("Then the tale about {target_article} had teeth after all. I am glad they did not close on you.", "では、{target_article}の話にはやはり牙があったのですね。あなたに噛みつかなくてよかったです。"),
        new Rule("Keep any relic from {target_article} away from curious children until someone understands it.", "{target_article}から持ち帰った遺物は、誰かがその正体を分かるまで、好奇心旺盛な子どもから遠ざけておいてください。"),
        new Rule("Mark where you entered the water. The surface can hide your route back from {target_article}.", "水に入った場所に印をつけておいてください。水面が、{target_article}からの帰り道を隠してしまうことがあります。"),
        new Rule("Do not wait for dusk to search {vague_direction}{vertical}. That is when the stories about {target_article} grow worse.", "{vague_direction}{vertical}を探すのに夕暮れを待たないでください。{target_article}の話がひどくなるのはその頃です。"),
        new Rule("If trouble meets you near {distance} {direction}{vertical}, turn back. The lead to {target_article} is not worth your life.", "{direction}へ{distance}{vertical}あたりで厄介事に出くわしたら、引き返してください。{target_article}への手がかりは、命をかけるほどのものではありません。"),
        new Rule("Bring back a plant from {target_article} next time. It may help others recognize the border.", "次は{target_article}から草木をひとつ持ち帰ってください。ほかの人が境目を見分ける助けになるかもしれません。"),
        new Rule("The distance matters less now that you have shown the way to {target_article} can be walked.", "{target_article}への道が歩けると示してくれたので、距離はもうそれほど問題ではありません。"),
        new Rule("{target_article}, confirmed. Old stone is easier to respect when someone comes back from it.", "{target_article}、確認済みですね。古い石は、誰かが戻ってきたほうが敬いやすいものです。"),
        new Rule("The path through {target_article} matters. A safe entrance can become a trap on the way out.", "{target_article}を抜ける道筋が大事です。安全な入口も、帰りには罠になりかねません。"),
        new Rule("Mark every turn if you enter {target_article} again. Old mines make circles feel like roads.", "また{target_article}に入るなら、曲がり角すべてに印をつけてください。古い鉱山では、堂々巡りも道のように感じられます。"),
        new Rule("Tell me what supplies survived the journey to {target_article}. Others may need that lesson.", "{target_article}への旅で、どの物資が持ちこたえたか教えてください。ほかの人にもその教訓が必要かもしれません。"),
        new Rule("Someone swore the grass, trees, or stone changes {vague_direction}. I would not ignore that.", "{vague_direction}で草や木や石の様子が変わると言い張る人がいました。私なら聞き流しません。"),
        new Rule("I cannot vouch for the tale, but the name {target_article} keeps following travelers from {vague_direction}{vertical}.", "話の真偽は保証できませんが、{vague_direction}{vertical}から来る旅人には、いつも{target_article}という名前がついて回ります。"),
        new Rule("A careful traveler placed {target_article} {distance} {direction}{vertical}. I trust their measure more than their nerves.", "慎重な旅人によれば、{target_article}は{direction}へ{distance}{vertical}だそうです。その人の度胸より測り方のほうを信用しています。"),
        new Rule("Terrain changes faster than ink. Trust the mark at {distance} {direction}{vertical}, then trust your eyes.", "地形はインクより早く変わります。{direction}へ{distance}{vertical}の印を信じて、そのあとは自分の目を信じてください。"),
        new Rule("You reached {target_article}. I hope the water let you leave with all your thoughts intact.", "{target_article}にたどり着いたのですね。水が、正気をそっくり残したまま帰してくれたならいいのですが。"),
        new Rule("How many patrols did you see around {target_article}? One quiet tower can hide a busy road.", "{target_article}の周りで巡回をいくつ見ましたか？　静かな塔ひとつの陰に、にぎやかな道が隠れていることもあります。"),
        new Rule("{target_article}, confirmed. A place like that does not invite travelers. It measures them.", "{target_article}、確認済みですね。ああいう場所は旅人を招くのではなく、値踏みするのです。"),
        new Rule("You reached {target_article}. I would call that brave, but brave and foolish share a fence.", "{target_article}にたどり着いたのですね。勇敢だと言いたいところですが、勇敢と無謀は垣根ひとつ隔てたお隣同士です。"),
        new Rule("{target_article} is real, then. Good to know, and better to know from someone who returned.", "では、{target_article}は実在するのですね。知っておけてよかったですし、戻ってきた人から聞けたのはなおよかったです。"),
        new Rule("If anything still lives in {target_article}, it knows the halls better than you ever will.", "{target_article}にまだ何かが住んでいるなら、その廊下をあなたよりずっとよく知っています。"),
        new Rule("You came back from {target_article}. That means the place tested you and did not keep you.", "{target_article}から戻ってきましたね。あの場所はあなたを試して、引き留めはしなかったということです。"),
        new Rule("No one agrees on what lies {vague_direction}, which makes me curious enough to mention it.", "{vague_direction}に何があるのか、誰の意見も一致しません。だからこそ気になって、話しておこうと思いました。"),
        new Rule("So {target_article} stands where they said. Some doors are better confirmed from outside.", "では、{target_article}は言われていた場所に建っていたのですね。外から確かめるだけにしておくべき扉もあります。"),
        new Rule("Your safe return means we can mark {target_article} without sending another person blind.", "あなたが無事に戻ったので、ほかの誰かを手探りで送り込まずに{target_article}を記録できます。"),
        new Rule("Finding {target_article} does not make its supports safe. Test them before trusting them.", "{target_article}を見つけたからといって、支柱が安全になるわけではありません。信用する前に確かめてください。"),
        new Rule("{target_article}, then. That is not just a rumor. That is a door waiting under the world.", "{target_article}ですか。ただの噂ではありません。世界の下で待っている扉です。"),
        new Rule("What stood at the entrance to {target_article}? That detail may help others recognize it.", "{target_article}の入口には何がありましたか？　その細部が、ほかの人が見分ける助けになるかもしれません。"),
        new Rule("If you are looking for somewhere new, start {vague_direction}. The rumors point that way.", "どこか新しい場所を探しているなら、{vague_direction}から始めてください。噂はそちらを指しています。"),
        new Rule("I would scout the last stretch before walking straight into {target_article}. It lies {distance} {direction}{vertical}.", "まっすぐ{target_article}に踏み込む前に、最後の道のりを偵察しておきます。{direction}へ{distance}{vertical}のところです。"),
        new Rule("The ground may slow you, so judge {distance} {direction}{vertical} by distance rather than travel time.", "地面に足を取られるかもしれないので、{direction}へ{distance}{vertical}は、かかる時間ではなく距離で判断してください。"),
        new Rule("What did the air feel like in {target_article}? Weather tells its own part of the story.", "{target_article}の空気はどんな感じでしたか？　天気も話の一部を語ってくれます。"),
        new Rule("We should learn whether the road to {target_article} stays passable through bad weather.", "{target_article}への道が悪天候でも通れるのか、知っておくべきですね。"),
        new Rule("Whatever people worshiped there, they built {target_article} to outlast their own names.", "そこで何が崇められていたにせよ、{target_article}は自分たちの名前より長く残るように造られました。"),
        new Rule("{target_article}, found. There are houses that shelter folk, and houses that watch them.", "{target_article}、発見ですね。人を守る家もあれば、人を見張る家もあります。"),
        new Rule("I wonder what the builders of {target_article} feared enough to sink behind those walls.", "{target_article}を造った人たちは、何をそんなに恐れてあの壁の向こうに沈んだのでしょう。"),
        new Rule("The echoes in {target_article} may tell you which tunnels are open and which are hungry.", "{target_article}のこだまが、どの坑道が開けていて、どの坑道が飢えているか教えてくれるかもしれません。"),
        new Rule("So the path led to {target_article}. That sounds less like a destination than a warning.", "では、あの道は{target_article}へ続いていたのですね。目的地というより、警告のように聞こえます。"),
        new Rule("We should record which turns led to {target_article} before the memory blurs into smoke.", "記憶が煙のようにぼやける前に、どの曲がり角が{target_article}へ続いていたか記録しておくべきです。"),
        new Rule("If there were captives near {target_article}, someone may need to plan a careful rescue.", "{target_article}の近くに捕らわれた人がいたなら、誰かが慎重な救出を計画する必要があるかもしれません。"),
        new Rule("Did they spot you near {target_article}? We should know whether they expect company now.", "{target_article}の近くで見つかりましたか？　向こうが客を待ち構えているのか、知っておくべきです。"),
        new Rule("If spawners still work inside {target_article}, count the exits before starting a fight.", "{target_article}の中でスポナーがまだ動いているなら、戦いを始める前に出口を数えてください。"),
        new Rule("I would not call it certain, but {target_article} keeps coming up when people mention {vague_direction}{vertical}.", "確かだとは言えませんが、{vague_direction}{vertical}の話になると、いつも{target_article}が出てきます。"),
        new Rule("Good. Now when people speak of {target_article}, I can say someone actually reached it.", "よかった。これで{target_article}の話が出たら、実際にたどり着いた人がいると言えます。"),
        new Rule("The entrance to {target_article} may be worth marking for anyone tempted to follow you.", "あなたのあとを追いたくなる人のために、{target_article}の入口に印をつけておく価値があるかもしれません。"),
        new Rule("The route matters now. Others may need to reach {target_article} without digging blind.", "これからは道筋が大事です。手探りで掘らずに{target_article}へたどり着く必要のある人もいるでしょう。"),
        new Rule("{target_article}. Sounds like the rumor was testing your judgment before the place did.", "{target_article}ですか。場所より先に、噂があなたの判断力を試していたようですね。"),
        new Rule("Someone mentioned strange terrain {vague_direction}. Could be nothing, could be a road.", "{vague_direction}に妙な地形があると言っていた人がいます。何でもないかもしれませんし、道かもしれません。"),
        new Rule("I heard the land shifts its face {vague_direction}. Might be worth seeing for yourself.", "{vague_direction}で土地が顔つきを変えると聞きました。自分の目で見る価値があるかもしれません。"),
        new Rule("The directions are better than the rumor for once. Travel {distance} {direction} to reach {target_article}.", "今回ばかりは道順のほうが噂より確かです。{direction}へ{distance}進めば{target_article}に着きます。"),
        new Rule("An old road bends toward {target_article} somewhere {vague_direction}{vertical}. Roads usually remember a reason.", "{vague_direction}{vertical}のどこかで、古い道が{target_article}のほうへ曲がっています。道にはたいてい理由が残っているものです。"),
        new Rule("Begin watching the terrain after {distance} {direction}{vertical}. The signs of {target_article} should appear there.", "{direction}へ{distance}{vertical}を過ぎたら、地形に注意し始めてください。そこで{target_article}の兆しが見えるはずです。"),
        new Rule("Good. If {target_article} is real, then so are its doors, its fields, and its worries.", "よかった。{target_article}が実在するなら、そこの扉も畑も悩みも本物です。"),
        new Rule("Knowing the road to {target_article} could help both villages when supplies run short.", "{target_article}への道を知っておけば、物資が足りなくなったとき、両方の村の助けになります。"),
        new Rule("Plan your air before you return to {target_article}. Curiosity cannot breathe for you.", "{target_article}にまた行く前に、息の計画を立ててください。好奇心は代わりに息をしてくれません。"),
        new Rule("Finding the walls of {target_article} may only be the first question under the ground.", "{target_article}の壁を見つけたのは、地下にある問いの最初のひとつにすぎないのかもしれません。"),
        new Rule("So {target_article} was there. Good. I prefer knowing where the dangerous roads start.", "では、{target_article}はそこにあったのですね。よかった。危険な道がどこから始まるか、知っておきたいですから。"),
        new Rule("Watch the plants as you travel {vague_direction}. They should tell you when {target_article} is close.", "{vague_direction}へ旅する間は草木を見ていてください。{target_article}が近づけば教えてくれるはずです。"),
        new Rule("Start at sunrise and keep {direction} for {distance}. You should see {target_article} before turning back.", "日の出に出発して、{direction}へ{distance}進み続けてください。引き返す前に{target_article}が見えるはずです。"),
        new Rule("Approach {vague_direction}{vertical} carefully if you seek {target_article}. A rumor can still lead into danger.", "{target_article}を探すなら、{vague_direction}{vertical}へは慎重に近づいてください。噂でも危険へ導くことはあります。"),
        new Rule("Villagers who know that country avoid one path {vague_direction}{vertical}. They say it passes {target_article}.", "その土地を知る村人たちは、{vague_direction}{vertical}のある道を避けます。{target_article}のそばを通るからだそうです。"),
        new Rule("Did the animals behave differently in {target_article}? New land often has new rules.", "{target_article}では動物の振る舞いが違いましたか？　新しい土地には、たいてい新しい決まりがあります。"),
        new Rule("You reached {target_article}. I hope they greeted you better than the wilderness did.", "{target_article}にたどり着いたのですね。荒野よりはましな迎え方をしてもらえたならいいのですが。"),
        new Rule("You found {target_article}. I suppose old stone still knows how to call travelers in.", "{target_article}を見つけたのですね。古い石は今でも旅人を呼び寄せるすべを知っているようです。"),
        new Rule("{target_article}. Hm. Some thresholds should be crossed with one foot ready to leave.", "{target_article}ですか。ふむ。片足はいつでも引き返せるようにしてまたぐべき敷居もあります。"),
        new Rule("{target_article}. That is a road made by people who forgot roads should see daylight.", "{target_article}ですね。道は日の光を浴びるべきだと忘れた人たちが作った道です。"),
        new Rule("You came back from {target_article}. Speak softly. Even memory might echo down there.", "{target_article}から戻ってきましたね。小さな声で話してください。あそこでは記憶さえこだましかねません。"),
        new Rule("If {target_article} offered shelter, remember that something else may already use it.", "{target_article}が雨風をしのげる場所だったとしても、すでに何かが使っているかもしれないと覚えておいてください。"),
        new Rule("The paths {vague_direction} may lead somewhere different than the fields around here.", "{vague_direction}への道は、このあたりの畑とは違うどこかへ続いているかもしれません。"),
        new Rule("There may be unusual ground {vague_direction}, if the talk is more than tavern smoke.", "酒場のほら話でなければ、{vague_direction}に変わった土地があるのかもしれません。"),
        new Rule("Leave early if you chase {target_article}. The route {vague_direction} is easier to read in daylight.", "{target_article}を追うなら早めに出てください。{vague_direction}への道は、明るいうちのほうが読み取りやすいです。"),
        new Rule("Watch for the land to change after you have gone {distance} {direction}. That should be {target_article}.", "{direction}へ{distance}進んだら、土地の変化に気をつけてください。そこが{target_article}のはずです。"),
        new Rule("If you need to return later, add your own notes beside my mark for {target_article}.", "あとでまた行く必要があるなら、私がつけた{target_article}の印の横に、自分の覚え書きを足しておいてください。"),
        new Rule("{target_article}, then. The ground remembers every hand that tried to hollow it out.", "{target_article}ですか。地面は、自分をくり抜こうとした手をひとつ残らず覚えています。"),
        new Rule("You found {target_article} and came back. I will not ask what the heat sounded like.", "{target_article}を見つけて、戻ってきたのですね。あの熱がどんな音を立てていたかは聞かないでおきます。"),
        new Rule("So the tale of {target_article} was true. I hope you brought back more than bruises.", "では、{target_article}の話は本当だったのですね。痣以外のものも持ち帰れたならいいのですが。"),
        new Rule("If you leave at first light, the horizon {vague_direction} should be worth watching.", "夜明けに出発するなら、{vague_direction}の地平線は見ておく価値があるはずです。"),
        new Rule("The skyline changes {vague_direction} near {target_article}, according to the last traveler through.", "最後に通った旅人によれば、{vague_direction}の{target_article}の近くで景色の輪郭が変わるそうです。"),
        new Rule("People have seen lights near {target_article} {vague_direction}{vertical}, though no one stayed to count them.", "{vague_direction}{vertical}の{target_article}の近くで明かりを見た人たちがいます。数えるまで留まった人はいませんが。"),
        new Rule("You found {target_article}, but the depth may keep most people from ever seeing it.", "{target_article}を見つけましたが、あの深さでは、たいていの人は見ることさえできないでしょう。"),
        new Rule("Any treasure inside {target_article} belongs second to the need to reach air again.", "{target_article}の中の宝なんて、また息のできるところへ戻ることに比べれば二の次です。"),
        new Rule("You found {target_article}. Timber below ground always means a story went too deep.", "{target_article}を見つけたのですね。地下の坑木は、いつだって話が深入りしすぎた証です。"),
        new Rule("Leave the treasures of {target_article} alone if taking them means waking the dark.", "取ることが闇を起こすことになるなら、{target_article}の宝には手を出さないでください。"),
        new Rule("Anything living near {target_article} has learned rules that do not favor visitors.", "{target_article}の近くに住むものは、訪れる者に不利な決まりを身につけています。"),
        new Rule("Do not let valuable ruins near {target_article} make you forget the lava underfoot.", "{target_article}の近くの貴重な遺跡に気を取られて、足元の溶岩を忘れないでください。"),
        new Rule("Bad weather could hide the signs, but the distance is still {distance} {direction} to {target_article}.", "悪天候で目印が隠れるかもしれませんが、{target_article}までの距離は変わらず{direction}へ{distance}です。"),
        new Rule("Did you see carvings at {target_article}? They may tell us who raised those walls.", "{target_article}で彫刻を見ましたか？　あの壁を築いたのが誰なのか、教えてくれるかもしれません。"),
        new Rule("You reached {target_article} and returned. Some rumors are warnings wearing roofs.", "{target_article}にたどり着いて、戻ってきたのですね。屋根をかぶった警告のような噂もあるものです。"),
        new Rule("Did guardians circle {target_article}? The sea rarely leaves old stone undefended.", "{target_article}の周りをガーディアンが回っていましたか？　海が古い石を無防備にしておくことはめったにありません。"),
        new Rule("The currents around {target_article} may pull harder than the open water suggests.", "{target_article}の周りの潮流は、開けた水面から見えるより強く引っぱるかもしれません。"),
        new Rule("You found {target_article}. Some stone does not mark a place. It marks a question.", "{target_article}を見つけたのですね。場所を示すのではなく、問いを示す石もあります。"),
        new Rule("Now anyone asking about {target_article} can hear an answer from someone who went.", "これで{target_article}のことを聞く人は誰でも、実際に行った人から答えを聞けます。"),
        new Rule("Mark the road home while going {distance} {direction}{vertical}. Finding {target_article} is only half the trip.", "{direction}へ{distance}{vertical}を進む間に、帰り道に印をつけてください。{target_article}を見つけるのは旅の半分にすぎません。"),
        new Rule("{target_article}. I will remember that name with the kind of caution it deserves.", "{target_article}ですね。その名前は、それにふさわしい用心と一緒に覚えておきます。"),
        new Rule("If you heard shrieking near {target_article}, do not answer it with another step.", "{target_article}の近くで金切り声を聞いたなら、さらに一歩踏み出して応えないでください。"),
        new Rule("{target_article}, confirmed. I wonder how long it has been waiting for footsteps.", "{target_article}、確認済みですね。どれほど長く足音を待っていたのでしょう。"),
        new Rule("You found {target_article}. Whoever built it trusted challenge more than comfort.", "{target_article}を見つけたのですね。それを造った者は、快適さより試練を信じていたようです。"),
        new Rule("You reached {target_article}. A place is different once someone here has seen it.", "{target_article}にたどり着いたのですね。ここの誰かが見たとなれば、その場所の重みも変わります。"),
        new Rule("The road back from {target_article} deserves as much attention as the road there.", "{target_article}からの帰り道は、行きの道と同じくらい気を配る価値があります。"),
        new Rule("If you do find {target_article} {vague_direction}, come back and tell me what the rumor left out.", "{vague_direction}で本当に{target_article}を見つけたら、戻ってきて噂が言い漏らしたことを教えてください。"),
        new Rule("The small cross at {distance} {direction}{vertical} is {target_article}. The rest of the road is your judgment.", "{direction}へ{distance}{vertical}の小さなバツ印が{target_article}です。そこまでの道は、あなたの判断に任せます。"),
        new Rule("Do not lose this. It is the only copy I made with {target_article} marked on it.", "なくさないでください。{target_article}に印をつけた写しは、これ一枚きりです。"),
        new Rule("You came back from {target_article}. That alone says the rumor deserved respect.", "{target_article}から戻ってきましたね。それだけで、あの噂が敬意に値したと分かります。"),
        new Rule("We should warn travelers which approach to {target_article} leaves them exposed.", "{target_article}へのどの近づき方が身をさらすことになるか、旅人に注意しておくべきです。"),
        new Rule("You confirmed {target_article}. The past is never quite as empty as it pretends.", "{target_article}を確かめたのですね。過去は、見せかけほど空っぽではありません。"),
        new Rule("{target_article}, confirmed. That makes the map in my head a little less foggy.", "{target_article}、確認済みですね。頭の中の地図の霧が少し晴れました。"),
        new Rule("Knowing {target_article} exists changes where hunters and traders might travel.", "{target_article}があると分かれば、狩人や商人の行き先も変わってきます。"),
        new Rule("Did anyone in {target_article} say what they need? Trade begins with listening.", "{target_article}の誰かが、何が必要か言っていましたか？　取引は耳を傾けることから始まります。"),
        new Rule("The woods around {target_article} may be as dangerous as whatever waits inside.", "{target_article}の周りの森は、中で待っているものと同じくらい危険かもしれません。"),
        new Rule("You came back from {target_article}. I would call that lucky, skilled, or both.", "{target_article}から戻ってきたのですね。運がよかったのか、腕がいいのか、その両方でしょう。"),
        new Rule("You reached {target_article}. I hope they saw less of you than you saw of them.", "{target_article}にたどり着いたのですね。あなたが向こうを見たほど、向こうにあなたが見られていなければいいのですが。"),
        new Rule("You reached {target_article}. Some places are leftovers, but not harmless ones.", "{target_article}にたどり着いたのですね。名残にすぎなくても、無害とは限らない場所もあります。"),
        new Rule("Finding {target_article} adds a place to the map and a question to our history.", "{target_article}が見つかったことで、地図には場所がひとつ、歴史には問いがひとつ増えました。"),
        new Rule("About {distance} {direction}, if the rumor has not wandered too far from the truth.", "噂が真実からあまりそれていなければ、{direction}へ{distance}ほどです。"),
        new Rule("If {target_article} is not at {distance} {direction}, come tell me. Someone gave us a poor measure.", "{direction}へ{distance}のところに{target_article}がなかったら、教えに来てください。誰かがいい加減な距離を伝えたことになります。"),
        new Rule("Carry supplies for the trip {distance} {direction}{vertical}. You may not find shelter near {target_article}.", "{direction}へ{distance}{vertical}の旅に備えて物資を持っていってください。{target_article}の近くでは避難場所が見つからないかもしれません。"),
        new Rule("Write down what you saw while the details of {target_article} are still fresh.", "{target_article}の細かいところを覚えているうちに、見たものを書き留めておいてください。"),
        new Rule("You found {target_article}. The sea hides things, but apparently not from you.", "{target_article}を見つけたのですね。海はものを隠しますが、あなたからは隠せなかったようです。"),
        new Rule("{target_article} is real, then. I will think twice before trusting calm water.", "では、{target_article}は実在するのですね。穏やかな水を信じる前に、よく考えることにします。"),
        new Rule("You came back from {target_article}. Good. Not every tunnel gives people back.", "{target_article}から戻ってきましたね。よかった。すべての坑道が人を返してくれるわけではありません。"),
        new Rule("{target_article}, confirmed. That is not a discovery I would celebrate loudly.", "{target_article}、確認済みですね。大声で祝うような発見ではありません。"),
        new Rule("Whatever reward waits in {target_article} was placed behind danger on purpose.", "{target_article}で待つ報酬は、わざと危険の向こうに置かれているのです。"),
        new Rule("There is talk of {target_article} somewhere {vague_direction}{vertical}, though stories like to stretch.", "{vague_direction}{vertical}のどこかに{target_article}があるという話です。話というのは膨らむものですが。"),
        new Rule("Your account of {target_article} may save the next traveler a wasted journey.", "あなたの{target_article}の報告で、次の旅人は無駄足を踏まずに済むかもしれません。"),
        new Rule("Did the windows of {target_article} show signs of movement, or only darkness?", "{target_article}の窓には動く気配がありましたか？　それとも暗闇だけでしたか？"),
        new Rule("Did the rails in {target_article} lead anywhere, or only deeper into trouble?", "{target_article}のレールはどこかへ続いていましたか？　それとも厄介事の奥へ続くだけでしたか？"),
        new Rule("You found {target_article}. I hope you left more silence there than you took.", "{target_article}を見つけたのですね。持ち出したより多くの静けさを、そこに残してきたならいいのですが。"),
        new Rule("The stairs into {target_article} may be easier to descend than to find again.", "{target_article}への階段は、もう一度見つけるより下りるほうが簡単かもしれません。"),
        new Rule("You confirmed {target_article}. Some places make even a rumor smell of smoke.", "{target_article}を確かめたのですね。噂でさえ煙の匂いがする場所もあります。"),
        new Rule("{target_article}. Good to know. A warned road is kinder than an unwarned one.", "{target_article}ですね。知っておけてよかった。警告のある道は、ない道より親切です。"),
        new Rule("Anything left inside {target_article} survived both its owners and the years.", "{target_article}の中に残っているものは、持ち主と年月の両方を生き延びてきたのです。"),
        new Rule("You found {target_article}. Good. The story has somewhere solid to stand now.", "{target_article}を見つけたのですね。よかった。これで話にも、しっかり立てる足場ができました。"),
        new Rule("Good. Now {target_article} has a place in our knowing, not just our guessing.", "よかった。これで{target_article}は、当て推量ではなく、私たちの知識の中に居場所を得ました。"),
        new Rule("A trader came from {vague_direction} with mud from somewhere none of us knew.", "{vague_direction}から来た商人が、誰も知らない土地の泥をつけていました。"),
        new Rule("People returning from {vague_direction} keep mentioning {target_article} without being asked.", "{vague_direction}から戻った人たちは、聞かれもしないのに{target_article}の話をします。"),
        new Rule("Put a mark on your map {distance} {direction}. That is where I would search for {target_article}.", "地図の{direction}へ{distance}のところに印をつけてください。私ならそこで{target_article}を探します。"),
        new Rule("Another village at {target_article}. That is not a landmark, that is people.", "{target_article}に別の村があるのですね。それは目印ではなく、人々です。"),
        new Rule("We should send word to {target_article} before strangers tell them about us.", "よそ者が私たちのことを伝える前に、{target_article}に便りを送るべきですね。"),
        new Rule("We should warn woodcutters away from the route you took to {target_article}.", "あなたが{target_article}へ通った道からは、木こりたちを遠ざけるよう注意すべきですね。"),
        new Rule("{target_article} is real, then. I hope you did not breathe too deeply there.", "では、{target_article}は実在するのですね。あそこで深く息を吸い込まなかったならいいのですが。"),
        new Rule("Did you find writing at {target_article}, or only stones too worn to answer?", "{target_article}で文字は見つかりましたか？　それとも、すり減って何も語らない石だけでしたか？"),
        new Rule("{target_article}. I will remember the name with a little more certainty now.", "{target_article}ですね。これからはその名前を、もう少し確信を持って覚えておけます。"),
        new Rule("Finding {target_article} settles one question and opens several better ones.", "{target_article}を見つけたことで、問いがひとつ片付き、もっといい問いがいくつも生まれました。"),
        new Rule("Travelers have been talking about land changing somewhere {vague_direction}.", "{vague_direction}のどこかで土地の様子が変わると、旅人たちが話しています。"),
        new Rule("The scale is rough, but the position is sound. Look {distance} {direction}{vertical} for {target_article}.", "縮尺は大まかですが、位置は確かです。{direction}へ{distance}{vertical}のところで{target_article}を探してください。"),
        new Rule("{target_article} is real, then. That makes the woods around it feel colder.", "では、{target_article}は実在するのですね。その周りの森が冷たく感じられてきます。"),
        new Rule("{target_article} is real, then. That makes the ground below us feel busier.", "では、{target_article}は実在するのですね。足元の地下が急ににぎやかに感じられます。"),
        new Rule("Now we can put {target_article} on a map instead of passing around guesses.", "これで、当て推量を回し合う代わりに、{target_article}を地図に載せられます。"),
        new Rule("What you saw at {target_article} matters more than what the rumor promised.", "{target_article}であなたが見たもののほうが、噂が約束したものより大事です。"),
        new Rule("Tracks have been turning back from {vague_direction}{vertical}. The travelers blame {target_article}.", "{vague_direction}{vertical}から引き返す足跡が続いています。旅人たちは{target_article}のせいにしています。"),
        new Rule("If night catches you before {target_article}, camp short of the mark at {distance} {direction}{vertical}.", "{target_article}に着く前に夜になったら、{direction}へ{distance}{vertical}の目印の手前で野営してください。"),
        new Rule("Now we can warn travelers what supplies suit the road to {target_article}.", "これで、{target_article}への道にどんな物資が向いているか、旅人に注意してあげられます。"),
        new Rule("If you return to {target_article}, bring more light and fewer assumptions.", "{target_article}にまた行くなら、明かりは多めに、思い込みは少なめに持っていってください。"),
        new Rule("{target_article}, confirmed. I do not trust water that keeps architecture.", "{target_article}、確認済みですね。建物を抱え込んでいる水は信用できません。"),
        new Rule("Do not make a campfire tale of {target_article}. Some stories wake things.", "{target_article}を焚き火話にしないでください。何かを目覚めさせる話もあります。"),
        new Rule("We can learn from {target_article} without sending anyone else down there.", "ほかの誰かをあの下に送り込まなくても、{target_article}から学ぶことはできます。"),
        new Rule("Did the route to {target_article} cross open lava or stay on solid ground?", "{target_article}への道は、むき出しの溶岩を越えましたか？　それとも固い地面の上でしたか？"),
        new Rule("Did the copper in {target_article} shine, or had the damp turned it green?", "{target_article}の銅は輝いていましたか？　それとも湿気で緑色になっていましたか？"),
        new Rule("Someone claimed {target_article} sits {vague_direction}{vertical}. I cannot promise they were sober.", "{target_article}は{vague_direction}{vertical}にあると言った人がいます。その人がしらふだったかは保証できません。"),
        new Rule("{target_article} may be out there {vague_direction}{vertical}, if the stories have bones under them.", "話に芯があるのなら、{target_article}は{vague_direction}{vertical}のどこかにあるのかもしれません。"),
        new Rule("You reached {target_article}. Some roads go outward. That one pulls down.", "{target_article}にたどり着いたのですね。外へ向かう道もあれば、あの道のように下へ引きずり込む道もあります。"),
        new Rule("Next time, watch {target_article} from cover before deciding it is quiet.", "次は、静かだと決めつける前に、物陰から{target_article}を見張ってください。"),
        new Rule("There is talk of different land {vague_direction}. Worth checking, maybe.", "{vague_direction}に変わった土地があるという話です。確かめてみる価値はあるかもしれません。"),
        new Rule("A guide refused to go farther {vague_direction}{vertical} after someone mentioned {target_article}.", "誰かが{target_article}の名を出したら、案内人は{vague_direction}{vertical}へそれ以上進むのを断りました。"),
        new Rule("The witness sounded certain about the measure. {target_article} waits {distance} {direction}{vertical}.", "見た人は距離に確信があるようでした。{target_article}は{direction}へ{distance}{vertical}のところにあります。"),
        new Rule("This should save you some wandering. {target_article} is marked about {distance} {direction}{vertical}.", "これで少しは迷わずに済むはずです。{target_article}は{direction}へ{distance}ほど{vertical}のところに印をつけてあります。"),
        new Rule("{target_article} is real, then. That makes the old stories feel heavier.", "では、{target_article}は実在するのですね。昔話が重く感じられてきます。"),
        new Rule("So the beams were real. Places like {target_article} always sound tired.", "では、梁は本物だったのですね。{target_article}のような場所は、いつも疲れた音がします。"),
        new Rule("The safest tale about {target_article} may be the one told in a whisper.", "{target_article}について一番安全な話し方は、ささやき声なのかもしれません。"),
        new Rule("{target_article} is real, then. I do not like how important that sounds.", "では、{target_article}は実在するのですね。それがやけに大事なことに聞こえるのが気に入りません。"),
        new Rule("The cart tracks heading {vague_direction} carry soil I do not recognize.", "{vague_direction}へ向かう荷車のわだちには、見覚えのない土がついています。"),
        new Rule("A scout claimed to glimpse {target_article} {vague_direction}{vertical}, then changed the subject.", "偵察役が{vague_direction}{vertical}に{target_article}がちらりと見えたと言って、すぐに話を変えました。"),
        new Rule("The details I heard were {distance} {direction}{vertical}, give or take a little fear.", "聞いた話では、多少の怖さを差し引いて{direction}へ{distance}{vertical}です。"),
        new Rule("I marked the route as best I could. Look for {target_article} around {distance} {direction}{vertical}.", "できる限り道筋を書き込みました。{direction}へ{distance}ほど{vertical}のあたりで{target_article}を探してください。"),
        new Rule("I drew the safest route I know toward {target_article}. It ends near {distance} {direction}{vertical}.", "知っている限り一番安全な{target_article}への道を描きました。{direction}へ{distance}{vertical}あたりで終わります。"),
        new Rule("{target_article} is real. Then quiet has a shape, and it is down there.", "{target_article}は実在するのですね。では、静けさには形があって、それはあの下にあるのです。"),
        new Rule("Mark {target_article} as a place to avoid, not a prize for the curious.", "{target_article}は、好奇心旺盛な者へのご褒美ではなく、避けるべき場所として記録してください。"),
        new Rule("{target_article} has been mentioned more than once, always somewhere {vague_direction}.", "{target_article}の話は一度ならず出ています。いつも{vague_direction}のどこかだと。"),
        new Rule("Bring enough food for {distance} toward the {direction}. The lead ends at {target_article}.", "{direction}へ{distance}分の食料を持っていってください。手がかりは{target_article}で終わります。"),
        new Rule("I checked the route twice. {target_article} belongs about {distance} {direction} from here.", "道筋は二度確かめました。{target_article}はここから{direction}へ{distance}ほどのところです。"),
        new Rule("You reached {target_article}. The old talk had a road in it after all.", "{target_article}にたどり着いたのですね。古い話にも、やはり道が隠れていたわけです。"),
        new Rule("{target_article} is real. The road between here and there matters now.", "{target_article}は実在します。ここからそこまでの道が、これから大事になります。"),
        new Rule("Finding {target_article} answers where it stands, not why it was made.", "{target_article}を見つけても、分かるのは場所であって、なぜ造られたかではありません。"),
        new Rule("Keep whatever you brought from {target_article} where we can watch it.", "{target_article}から持ち帰ったものは、私たちの目の届くところに置いておいてください。"),
        new Rule("You found {target_article}. Listen twice before trusting old supports.", "{target_article}を見つけたのですね。古い支柱を信用する前に、二度耳を澄ませてください。"),
        new Rule("Whatever ore remains in {target_article} was left behind for a reason.", "{target_article}に残っている鉱石は、理由があって置いていかれたものです。"),
        new Rule("{target_article} may be broken, but that does not mean it is finished.", "{target_article}は壊れているかもしれませんが、終わったわけではありません。"),
        new Rule("{target_article}, confirmed. I will pass that along with fewer maybes.", "{target_article}、確認済みですね。「かもしれない」を減らして伝えておきます。"),
        new Rule("Keep a steady pace {direction}. At roughly {distance}, begin looking for {target_article}.", "{direction}へ一定の足取りで進んでください。およそ{distance}のところで{target_article}を探し始めてください。"),
        new Rule("Now sailors can give the waters above {target_article} a wider berth.", "これで船乗りたちは、{target_article}の上の海域を大きく避けて通れます。"),
        new Rule("You found {target_article}. Ruins always have more memory than walls.", "{target_article}を見つけたのですね。遺跡には、いつだって壁より多くの記憶があります。"),
        new Rule("{target_article}, then. Broken places still know how to keep secrets.", "{target_article}ですか。壊れた場所でも、秘密の守り方は心得ているものです。"),
        new Rule("Two people argued over where {target_article} stands. Both pointed {vague_direction}{vertical}.", "二人が{target_article}の場所で言い争っていました。どちらも{vague_direction}{vertical}を指していましたが。"),
        new Rule("I will add {target_article} to the routes people can ask about here.", "ここで聞ける道筋に、{target_article}を加えておきます。"),
        new Rule("Do not mistake an empty room in {target_article} for an empty house.", "{target_article}の空っぽの部屋を、空っぽの屋敷と勘違いしないでください。"),
        new Rule("Whoever built {target_article} expected its purpose to outlive them.", "{target_article}を造った者は、その目的が自分たちより長く続くと考えていたのです。"),
        new Rule("So {target_article} was real. I wonder what story broke there first.", "では、{target_article}は本物だったのですね。そこで最初に壊れたのは、どんな物語だったのでしょう。"),
        new Rule("You may find {target_article} if you head {vague_direction} and keep your eyes open.", "{vague_direction}へ向かって目を凝らしていれば、{target_article}が見つかるかもしれません。"),
        new Rule("{target_article}, real enough to find and harsh enough to remember.", "{target_article}は、見つかるほどには実在し、忘れられないほどには過酷なのですね。"),
        new Rule("You found {target_article}. Then we know which horizon to mistrust.", "{target_article}を見つけたのですね。これで、どの地平線を疑えばいいか分かりました。"),
        new Rule("{target_article} is real, then. We will keep sharper eyes that way.", "では、{target_article}は実在するのですね。そちらの方角には、もっと目を光らせておきます。"),
        new Rule("The inked circle shows {target_article} about {distance} {direction}{vertical}. Keep the map dry.", "インクの丸が、{direction}へ{distance}ほど{vertical}の{target_article}を示しています。地図は濡らさないでください。"),
        new Rule("You found {target_article}. I will pass that on with fewer maybes.", "{target_article}を見つけたのですね。「かもしれない」を減らして伝えておきます。"),
        new Rule("{target_article} means more than distance now. It means neighbors.", "{target_article}は、今やただの距離ではありません。隣人のことです。"),
        new Rule("Next time you visit {target_article}, carry news as well as goods.", "次に{target_article}を訪ねるときは、品物だけでなく便りも持っていってください。"),
        new Rule("The directions I heard were clear enough. {distance} {direction} for {target_article}.", "聞いた道順は十分はっきりしていました。{target_article}は{direction}へ{distance}です。"),
        new Rule("You came back from {target_article}. That is the important part.", "{target_article}から戻ってきましたね。それが一番大事なことです。"),
        new Rule("Did the corridors of {target_article} circle back on themselves?", "{target_article}の廊下は、ぐるりと元の場所に戻っていましたか？"),
        new Rule("{target_article} is real, then. I hope you respected its teeth.", "では、{target_article}は実在するのですね。その牙に敬意を払ったならいいのですが。"),
        new Rule("Take the older road {vague_direction} if you mean to look for {target_article}.", "{target_article}を探すつもりなら、{vague_direction}への古い道を行ってください。"),
        new Rule("Head {direction} for about {distance}{vertical}. That should bring you near {target_article}.", "{direction}へ{distance}ほど{vertical}へ向かってください。そうすれば{target_article}の近くに出るはずです。"),
        new Rule("{target_article}, confirmed. Towers are louder than they look.", "{target_article}、確認済みですね。塔というのは、見た目よりやかましいものです。"),
        new Rule("Head {direction} for about {distance}. That should put you near {target_article}.", "{direction}へ{distance}ほど進んでください。そうすれば{target_article}の近くに出るはずです。"),
        new Rule("If you are chasing rumors, {target_article} may be waiting {vague_direction}{vertical}.", "噂を追っているなら、{target_article}が{vague_direction}{vertical}で待っているかもしれません。"),
        new Rule("Use your compass with the map. {target_article} should be {distance} {direction}{vertical}.", "地図と一緒にコンパスを使ってください。{target_article}は{direction}へ{distance}{vertical}のはずです。"),
        new Rule("The road past {target_article} may need watchers of our own.", "{target_article}の前を通る道には、こちらの見張りも必要かもしれません。"),
        new Rule("{target_article} should be about {distance} {direction}, if the rumor is honest.", "噂が本当なら、{target_article}は{direction}へ{distance}ほどのところにあるはずです。"),
        new Rule("{target_article} is real. That makes the road to it matter.", "{target_article}は実在します。そうなると、そこへの道が大事になってきます。"),
        new Rule("So {target_article} was real. That makes the story heavier.", "では、{target_article}は本物だったのですね。話がずっしり重くなります。"),
        new Rule("Did you see signs that anyone still uses {target_article}?", "{target_article}を今も誰かが使っている形跡はありましたか？"),
        new Rule("If you want a lead, follow the talk of {target_article} {vague_direction}.", "手がかりが欲しいなら、{vague_direction}の{target_article}の噂をたどってください。"),
        new Rule("I put the mark where the rumor points. {distance} {direction}{vertical}.", "噂が指す場所に印をつけました。{direction}へ{distance}{vertical}です。"),
        new Rule("If the rumor is right, {target_article} lies somewhere {vague_direction}.", "噂が正しければ、{target_article}は{vague_direction}のどこかにあります。"),
        new Rule("The road gossip keeps pointing toward {target_article} {vague_direction}{vertical}.", "道中の噂は、ずっと{vague_direction}{vertical}の{target_article}を指しています。"),
        new Rule("About {distance} {direction}{vertical}. That is where the story points.", "{direction}へ{distance}ほど{vertical}です。話が指しているのはそこです。"),
        new Rule("{target_article} is marked here. Follow the map about {distance} {direction}{vertical}.", "{target_article}はここに印をつけてあります。地図に従って{direction}へ{distance}ほど{vertical}進んでください。"),
        new Rule("This map should lead toward {target_article}, about {distance} {direction}{vertical}.", "この地図で{target_article}へ行けるはずです。{direction}へ{distance}ほど{vertical}のところです。"),
        new Rule("Leave at dawn for {target_article}. The route runs {distance} {direction}{vertical}.", "{target_article}へは夜明けに出発してください。道のりは{direction}へ{distance}{vertical}です。"),
        new Rule("Someone came through saying {target_article} waits {vague_direction}.", "{vague_direction}に{target_article}があると言いながら通り過ぎていった人がいます。"),
        new Rule("I would start looking for {target_article} around {distance} {direction}.", "私なら、{direction}へ{distance}ほどのあたりから{target_article}を探し始めます。"),
        new Rule("The traveler who measured it put {target_article} {distance} {direction}.", "測った旅人によれば、{target_article}は{direction}へ{distance}だそうです。"),
        new Rule("I would start around {distance} {direction}{vertical} if you want {target_article}.", "{target_article}を目指すなら、私は{direction}へ{distance}ほど{vertical}のあたりから始めます。"),
        new Rule("If you walk about {distance} {direction}, you may find {target_article}.", "{direction}へ{distance}ほど歩けば、{target_article}が見つかるかもしれません。"),
        new Rule("If the story is right, {target_article} is about {distance} {direction}{vertical}.", "話が正しければ、{target_article}は{direction}へ{distance}ほど{vertical}のところです。"),
        new Rule("Travelers keep whispering about {target_article} {vague_direction}{vertical}.", "旅人たちは、{vague_direction}{vertical}の{target_article}のことをひそひそ話しています。"),
        new Rule("I keep hearing about {target_article} around {distance} {direction}{vertical}.", "{direction}へ{distance}ほど{vertical}のあたりにある{target_article}の話を、何度も耳にします。"),
        new Rule("Good. {target_article} is more than rumor now.", "よかった。これで{target_article}はただの噂ではなくなりました。"),
        new Rule("Try searching about {distance} {direction}{vertical} for {target_article}.", "{target_article}を探すなら、{direction}へ{distance}ほど{vertical}のあたりを探してみてください。"),
        new Rule("I caught wind of {target_article} about {distance} {direction}.", "{direction}へ{distance}ほどのところに{target_article}があるという噂を耳にしました。"),
        new Rule("Stories place {target_article} somewhere {vague_direction}{vertical}.", "話では、{target_article}は{vague_direction}{vertical}のどこかにあるそうです。"),
        new Rule("The rumor puts {target_article} roughly {distance} {direction}{vertical}.", "噂では、{target_article}は{direction}へおよそ{distance}{vertical}のところだそうです。"),
        new Rule("{target_article} is said to be close to {distance} {direction}{vertical}.", "{target_article}は{direction}へ{distance}近く{vertical}のところにあるそうです。"),
        new Rule("There may be {target_article} somewhere {vague_direction}.", "{vague_direction}のどこかに{target_article}があるかもしれません。"),
        new Rule("Travelers keep placing {target_article} {vague_direction}.", "旅人たちは、{target_article}は{vague_direction}にあると口をそろえます。"),
        new Rule("Try looking about {distance} {direction} for {target_article}.", "{target_article}を探すなら、{direction}へ{distance}ほどのあたりを見てみてください。"),
        new Rule("The talk puts {target_article} roughly {distance} {direction}.", "話では、{target_article}は{direction}へおよそ{distance}のところだそうです。"),
        new Rule("I marked {target_article}. Look about {distance} {direction}{vertical}.", "{target_article}に印をつけておきました。{direction}へ{distance}ほど{vertical}のあたりを見てください。"),
        new Rule("There is talk of {target_article} out {vague_direction}.", "{vague_direction}に{target_article}があるという話です。"),
        new Rule("{target_article} is said to be about {distance} {direction}.", "{target_article}は{direction}へ{distance}ほどのところにあるそうです。"),
        new Rule("{target_article} should sit around {distance} {direction}{vertical}.", "{target_article}は{direction}へ{distance}ほど{vertical}のあたりにあるはずです。"),
        new Rule("I caught wind of {target_article} {vague_direction}.", "{vague_direction}に{target_article}があるという噂を耳にしました。"),
        new Rule("I heard {target_article} might be {vague_direction}{vertical}.", "{target_article}は{vague_direction}{vertical}にあるかもしれないと聞きました。"),
        new Rule("I heard about {target_article} {vague_direction}.", "{vague_direction}の{target_article}のことを聞きました。")
    };

    /**
     * Private so the class cannot be instantiated; all use goes through the static translate
     * method.
     */
    private KingdomsStoryHintR265Rules() {
    }

    /** Uses the matching rule with the most literal text; on a tie the earlier rule wins. */
    static String translate(String source) {
        // A null source is returned as null. Any text containing '<' anywhere is passed back
        // untouched before any rule runs, so a sentence that would otherwise fit a template stays
        // in English if it carries that character.
        if (source == null || source.indexOf('<') >= 0) {
            return source;
        }
        // best is kept only for its specificity, and result holds that rule's output. Both stay
        // null until some rule matches, which is how the return statement detects that nothing
        // applied.
        Rule best = null;
        String result = null;
        // Every rule is tried even after a hit, because a later entry may have more literal text;
        // stopping at the first match would ignore specificity entirely.
        for (Rule rule : RULES) {
            // apply returns null both when the pattern fails and when normalize rejects a captured
            // value, so a rule whose wording fits but whose values are refused never competes.
            String translated = rule.apply(source);
            // The strict greater-than keeps the earlier rule on a tie. For example, if two
            // templates both match and each has 40 literal characters, the one listed first stays;
            // a later one with 41 replaces it.
            if (translated != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                result = translated;
            }
        }
        // With no match the English input is returned as it is, so any non-null input always
        // yields a non-null string.
        return result == null ? source : result;
    }

    /**
     * Maps a placeholder name to the regex fragment inserted into a template's pattern. Every
     * fragment wraps its value in exactly one capturing group and uses only non-capturing groups
     * inside. Rule.apply reads the value for the n-th placeholder from group n, so an extra
     * capturing group here would shift every later value onto the wrong name.
     */
    private static String regex(String name) {
        switch (name) {
            case "distance":
                // A positive integer without leading zeros followed by " blocks": "250 blocks"
                // matches, while "0 blocks", "07 blocks" and "1 block" do not.
                return "([1-9][0-9]* blocks)";
            case "direction":
                // Exact lowercase compass words. When north is tried first but the input continues
                // with "east", the full-sentence match backtracks to the northeast alternative, so
                // the order of alternatives does not change what is accepted.
                return "(north|south|east|west|northeast|northwest|southeast|southwest)";
            case "vague_direction":
                // Cardinal directions may carry an optional "to the " prefix, as in "to the west",
                // while the four diagonal directions are accepted only bare. "to the northeast"
                // followed by a period does not fit, because the prefix belongs only to the first
                // alternative.
                return "((?:to the )?(?:north|south|east|west)|northeast|northwest|southeast|southwest)";
            case "vertical":
                // Either empty or one of three fixed phrases, each starting with a comma and a
                // space. A template ending in {direction}{vertical}. therefore matches both "300
                // blocks north." and "300 blocks north, deep underground." The group always takes
                // part in the match but may hold an empty string, which normalize lets through
                // only for this name.
                return "((?:, deep underground|, below the surface|, high above the usual paths)?)";
            case "target_article":
                // An article (A, a, An or an), a space, then one or more space-separated words
                // that each start with an uppercase letter or digit and continue with letters,
                // digits, apostrophes or hyphens. A word with a lowercase first letter ends the
                // name: in "A Sunken Temple to the west" the capture stops at "Temple". A name
                // with a lowercase word inside, such as "A Tower of Bones", cannot be taken as one
                // value.
                return "([Aa]n? [A-Z0-9][A-Za-z0-9'-]*(?: [A-Z0-9][A-Za-z0-9'-]*)*)";
            default:
                // Any other placeholder would match one or more characters, as few as possible.
                // normalize returns null for unrecognized names, though, so a template using one
                // would never produce a translation.
                return "(.+?)";
        }
    }

    /**
     * Turns a raw captured value into its Japanese replacement, or returns null to reject it. A
     * null from here makes Rule.apply abandon the whole rule, which lets translate fall back to
     * another matching template or to the English text.
     */
    private static String normalize(String name, String value) {
        // Operator precedence reads this as null, or empty and not vertical. An empty capture is
        // refused for every name except vertical, whose pattern matches nothing when the sentence
        // has no depth phrase.
        if (value == null || value.isEmpty() && !"vertical".equals(name)) {
            return null;
        }
        // Each recognized name is forwarded to a KingdomsHintNames lookup through the small
        // wrappers below. Whatever that lookup returns, including null, goes straight back to
        // Rule.apply.
        switch (name) {
            case "distance":
                return blocks(value);
            case "direction":
                return compass(value);
            case "vague_direction":
                return vaguedir(value);
            case "vertical":
                return vertical(value);
            case "target_article":
                return placearticle(value);
            // A placeholder outside the five handled names is rejected rather than copied through,
            // so it disables its rule instead of putting English text into the Japanese output.
            default:
                return null;
        }
    }

    /**
     * Returns the input only when it is the canonical decimal form of a non-negative int. The
     * round trip through Integer.toString rejects spellings that parseInt accepts but that print
     * differently: "+5" parses to 5 but prints as "5", and "007" prints as "7", so both give null.
     */
    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            // Negative values such as "-3" parse successfully and are refused by the sign check.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            // parseInt throws for null, empty text, letters and values outside the int range such
            // as "2147483648"; each of those becomes null rather than an exception.
            return null;
        }
    }

    /**
     * Same check as int0, but zero is also refused, so only canonical positive ints pass: "12" is
     * accepted, while "0" and "012" are not.
     */
    private static String int1(String value) {
        String checked = int0(value);
        return checked == null || "0".equals(checked) ? null : checked;
    }

    /**
     * Passes a value through unchanged unless it contains a line feed or carriage return, in which
     * case it returns null. currency, village, skill and item below apply the same single-line
     * check before their own mapping.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Renders a duration in Japanese units: "3m 12s" becomes "3分12秒" and "45s" becomes "45秒".
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        // matches() requires the whole value to fit, so "3m 12s left" or "12 s" returns null.
        if (!matcher.matches()) {
            return null;
        }
        // Group 1 is null only when the optional minutes part was absent, which selects the
        // seconds-only form. Seconds are copied digit for digit, so "2m 05s" gives "2分05秒".
        return matcher.group(1) == null
                ? matcher.group(2) + "秒"
                : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Single-line values naming emeralds in one of four spellings become the Japanese word. Any
     * other single-line value, including "EMERALD", is returned unchanged, and a value with a line
     * break gives null.
     */
    private static String currency(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0
                ? switch (value) {
                    case "Emerald", "emerald", "Emeralds", "emeralds" -> "エメラルド";
                    default -> value;
                }
                : null;
    }

    /**
     * Translates four fixed English status phrases by exact, case-sensitive match. Any other
     * single-line text passes through unchanged, and text with a line break gives null.
     */
    private static String village(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0
                ? switch (value) {
                    case "Wanderer" -> "放浪中";
                    case "Unknown" -> "不明";
                    case "Outside a tracked village" -> "記録された村の外";
                    case "Orphaned village identity" -> "記録が失われた村";
                    default -> value;
                }
                : null;
    }

    /**
     * Maps skill names to Japanese by exact, case-sensitive match, so "Mining" becomes 採掘 while
     * "mining" is returned untouched. A value with a line break gives null.
     */
    private static String skill(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0
                ? switch (value) {
                    case "Smithing" -> "鍛冶";
                    case "Gathering" -> "採集";
                    case "Fishing" -> "釣り";
                    case "Mining" -> "採掘";
                    case "Leatherworking" -> "革細工";
                    case "Crafting" -> "クラフト";
                    case "Masonry" -> "石工";
                    case "Cooking" -> "料理";
                    case "Farming" -> "農業";
                    case "Archery" -> "弓術";
                    case "Trading" -> "取引";
                    case "Diplomacy" -> "外交";
                    case "Scholarship" -> "学問";
                    case "Guarding" -> "護衛";
                    case "Medicine" -> "医術";
                    case "Cartography" -> "地図製作";
                    case "Survival" -> "サバイバル";
                    // The only two-word key here; it matches only with one space and this exact
                    // capitalization.
                    case "Animal Handling" -> "動物の世話";
                    default -> value;
                }
                : null;
    }

    /**
     * Performs the same single-line check and emerald mapping as currency. The two are separate
     * methods, so editing one leaves the other as it is.
     */
    private static String item(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0
                ? switch (value) {
                    case "Emerald", "emerald", "Emeralds", "emeralds" -> "エメラルド";
                    default -> value;
                }
                : null;
    }

    /**
     * Each wrapper forwards the captured text to the matching KingdomsHintNames method and returns
     * its answer unchanged. Here the value is a bare compass word such as "northeast".
     */
    private static String compass(String value) { return KingdomsHintNames.compass(value); }
    /**
     * Receives the capture with any prefix still attached, for example "to the west" as well as
     * "southwest".
     */
    private static String vaguedir(String value) { return KingdomsHintNames.vague(value); }
    /**
     * Receives the whole capture including the unit, for example "250 blocks", not just the
     * number.
     */
    private static String blocks(String value) { return KingdomsHintNames.blocks(value); }
    /**
     * May receive an empty string as well as a phrase such as ", deep underground", since
     * normalize exempts this name from the empty check.
     */
    private static String vertical(String value) { return KingdomsHintNames.vertical(value); }
    /**
     * Receives the article together with the name, for example "A Sunken Temple".
     */
    private static String placearticle(String value) { return KingdomsHintNames.place(value); }

    /**
     * One compiled template pair. The pattern, placeholder names and specificity are all derived
     * from the English text once in the constructor, and apply reuses them for every sentence that
     * translate offers.
     */
    private static final class Rule {
        /**
         * Anchored pattern that must match the entire sentence, with one capturing group per
         * placeholder.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the English template, which is also the
         * order of the capture groups.
         */
        private final String[] names;
        /**
         * Japanese template kept as raw text with its placeholders; substitution happens on each
         * call to apply.
         */
        private final String target;
        /**
         * Number of characters in the English template outside placeholders; translate prefers the
         * higher value.
         */
        private final int specificity;

        Rule(String source, String target) {
            // Walks the placeholders left to right, alternating quoted literal text with the
            // capture fragment for each placeholder.
            Matcher token = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            // offset marks the end of the last placeholder consumed, so the next literal slice
            // runs from there to the next opening brace.
            int offset = 0;
            while (token.find()) {
                // Pattern.quote keeps punctuation in the English text literal: the "?" in "see
                // around {target_article}? One quiet tower" and every final "." must match
                // themselves rather than act as regex operators.
                regex.append(Pattern.quote(source.substring(offset, token.start())));
                // Names are recorded in source order, so the n-th entry pairs with capture group
                // n. This holds only because every fragment returned by regex has exactly one
                // capturing group.
                names.add(token.group(1));
                regex.append(regex(token.group(1)));
                offset = token.end();
            }
            // The tail after the last placeholder, or the whole text for a template without
            // placeholders, is quoted, and the pattern is closed with an end anchor.
            regex.append(Pattern.quote(source.substring(offset))).append('$');
            // Compiling here means a malformed fragment fails during class initialization, before
            // any sentence is translated.
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(String[]::new);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the Japanese sentence for a source that this template matches in full, or null
         * when the pattern fails or any captured value is rejected.
         */
        String apply(String source) {
            Matcher matcher = pattern.matcher(source);
            // matches() requires the whole sentence to fit, so a template never fires on a
            // fragment inside longer text.
            if (!matcher.matches()) {
                return null;
            }
            // All values are normalized before any output is built, so one rejected value discards
            // the rule without leaving a partial result.
            String[] values = new String[names.length];
            for (int index = 0; index < names.length; index++) {
                values[index] = normalize(names[index], matcher.group(index + 1));
                if (values[index] == null) {
                    return null;
                }
            }
            StringBuilder result = new StringBuilder();
            // The Japanese template is scanned separately because its placeholders can come in a
            // different order: "{direction}へ{distance}" reverses the English "{distance}
            // {direction}".
            Matcher replace = TOKEN.matcher(target);
            int offset = 0;
            while (replace.find()) {
                // Copies the Japanese text between the previous placeholder and this one.
                result.append(target, offset, replace.start());
                String replacement = null;
                // Looks the placeholder up by name. If the English template lists a name more than
                // once, the value from its first capture is used.
                for (int index = 0; index < names.length; index++) {
                    if (names[index].equals(replace.group(1))) {
                        replacement = values[index];
                        break;
                    }
                }
                // A placeholder that appears only in the Japanese template keeps its braces, so it
                // shows up literally in the output instead of causing an error.
                result.append(replacement == null ? replace.group() : replacement);
                // Moves past this placeholder so the next copied slice starts right after its
                // closing brace.
                offset = replace.end();
            }
            // Appends whatever follows the last placeholder, which is the whole template when it
            // has no placeholders.
            return result.append(target.substring(offset)).toString();
        }
    }
}
