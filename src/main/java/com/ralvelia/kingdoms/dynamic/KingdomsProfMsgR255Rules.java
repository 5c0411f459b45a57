/*
 * Translates English sentences into Japanese by matching them against a fixed table of template
 * pairs, where brace tokens such as {target_article} mark the variable parts. When the class
 * loads, each Rule turns its English side into an anchored regular expression with one capturing
 * group per token, and it records how many literal characters the template has. For each input,
 * translate tries every rule and keeps the most specific one that matches. That rule's captured
 * values pass through normalize, and the results are substituted into the Japanese side. Input
 * that is null, contains '<', or matches no rule is returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has only static members and a private constructor, so it is never instantiated. The
 * package-private translate method is the only entry point that is not private.
 */
public final class KingdomsProfMsgR255Rules {
    /**
     * Matches one placeholder: braces around letters, digits and underscores, with the bare name
     * in group 1. The Rule constructor uses it to split the English template, and apply uses it to
     * find placeholders in the Japanese template. A token is only filled in if both sides spell
     * its name the same way.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Matches an optional whole-minute part followed by seconds, such as "2m 5s" (group 1 = "2",
     * group 2 = "5") or "45s" (group 1 absent, group 2 = "45"). The minute part must start with a
     * non-zero digit, so "0m 5s" does not match at all. It needs exactly one space between "m" and
     * the seconds.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Each entry pairs an English template with the Japanese text that replaces it, and both sides
     * use the same token names. The Rule constructor reads TOKEN and calls regex, so this array
     * must stay declared after TOKEN. Static fields initialise in textual order, and moving it
     * earlier would hit a null pattern during class initialisation. Array order matters when two
     * matching rules tie on specificity, because translate keeps the earlier one.
     */
    private static final Rule[] RULES = {
        new Rule("I want the broken sections of {target_article} drawn before the polished copper catches my attention.", "磨かれた銅に目を奪われる前に、{target_article}の崩れた区画を描いておきたいです。"),
        new Rule("A village map should help people find one another. Where is the meeting place in {target_article}?", "村の地図は、人が互いを見つける助けになるべきです。{target_article}の集会所はどこですか？"),
        new Rule("A Nether map fails the moment someone loses the portal. Where was yours beside {target_article}?", "ネザーの地図は、ポータルを見失った瞬間に役立たずになります。{target_article}のそばのあなたのポータルはどこでしたか？"),
        new Rule("Your account puts {target_article} beneath real water instead of an empty blue patch on my map.", "あなたの話のおかげで、{target_article}は地図上のただの青い空白ではなく、本物の水の下に置かれます。"),
        new Rule("I will mark the broken rails around {target_article} so nobody mistakes them for a safe route.", "誰も安全な道と勘違いしないよう、{target_article}の周りの壊れたレールを記しておきます。"),
        new Rule("Your report gives me enough to mark {target_article} without pretending I know more than I do.", "あなたの報告があれば、知らないことまで知っているふりをせずに、{target_article}を記録できます。"),
        new Rule("Point out the place where someone could turn back from {target_article} without getting lost.", "迷わずに{target_article}から引き返せる場所を指してください。"),
        new Rule("I can place {target_article} once you show me the first rail line beneath the village roads.", "村の道の下にある最初のレールを示してもらえれば、{target_article}の位置を書き込めます。"),
        new Rule("I will leave the treasure out of the main note for {target_article}. The danger comes first.", "{target_article}の主な覚え書きには、宝のことは書きません。まずは危険が先です。"),
        new Rule("Your report gives me enough to warn people away from the loudest path into {target_article}.", "あなたの報告があれば、{target_article}へ入る一番うるさい道から人を遠ざける警告を出せます。"),
        new Rule("Your description gives the weathered remains of {target_article} an honest shape on the map.", "あなたの説明のおかげで、{target_article}の風化した残骸が、地図の上で正直な形を得ました。"),
        new Rule("Your notes turn {target_article} from a maze into something another traveler might survive.", "あなたの覚え書きのおかげで、{target_article}はただの迷路から、次の旅人が生き延びられるかもしれない場所になりました。"),
        new Rule("How far did you travel after leaving {target_article} before the patrols stopped following?", "{target_article}を離れてから、どれくらい進んだところで巡回が追ってこなくなりましたか？"),
        new Rule("I will draw the bell at {target_article} large enough for a frightened traveler to notice.", "怯えた旅人でも気づけるように、{target_article}の鐘は大きく描いておきます。"),
        new Rule("I need the trapped floor inside {target_article} marked before anyone follows your route.", "誰かがあなたの道筋をたどる前に、{target_article}の中の罠のある床を記しておく必要があります。"),
        new Rule("I can draw the route to {target_article}, but you must describe the final turn carefully.", "{target_article}までの道筋は描けますが、最後の曲がり角は丁寧に説明してもらわないといけません。"),
        new Rule("Your report makes {target_article} easier to avoid, which is exactly what this map needs.", "あなたの報告で{target_article}を避けやすくなります。この地図に必要なのは、まさにそれです。"),
        new Rule("I want the guardian patrols around {target_article} placed as carefully as the structure.", "{target_article}の周りのガーディアンの巡回も、建物と同じくらい丁寧に書き込みたいです。"),
        new Rule("I can chart {target_article} from your report if you give me one fixed landmark on shore.", "岸の動かない目印をひとつ教えてもらえれば、報告から{target_article}を地図にできます。"),
        new Rule("Did the pillagers from {target_article} watch one direction more closely than the others?", "{target_article}のピリジャーは、ほかよりよく見張っている方角がありましたか？"),
        new Rule("I can add the crop fields to {target_article}, but first tell me where the fences begin.", "{target_article}に作物の畑を書き足せますが、まず柵がどこから始まるか教えてください。"),
        new Rule("I will draw the dead ends in {target_article} instead of pretending every hall connects.", "すべての通路がつながっているふりはせず、{target_article}の行き止まりも描いておきます。"),
        new Rule("I will mark each active spawner in {target_article} with a warning, not a treasure sign.", "{target_article}の作動しているスポナーには、宝の印ではなく警告をつけておきます。"),
        new Rule("The route back from {target_article} should rise toward the safest patch of open water.", "{target_article}からの帰り道は、一番安全な開けた水面へ向かって上がっていくべきです。"),
        new Rule("Was the sea calm when you found {target_article}, or did waves hide the surface marker?", "{target_article}を見つけたとき、海は穏やかでしたか、それとも波で水面の目印が隠れていましたか？"),
        new Rule("Your report gives the portal near {target_article} a route someone can actually follow.", "あなたの報告で、{target_article}の近くのポータルに、本当にたどれる道筋ができました。"),
        new Rule("I am marking the side of {target_article} that offers the clearest escape from a raid.", "襲撃から一番逃げやすい{target_article}の側を記しているところです。"),
        new Rule("How close can someone camp to {target_article} without standing over a hidden chamber?", "隠し部屋の真上に立たずに、{target_article}のどこまで近くで野営できますか？"),
        new Rule("Anyone following this chart to {target_article} needs a quiet retreat already planned.", "この海図をたどって{target_article}へ行く人は、静かな退路をあらかじめ決めておく必要があります。"),
        new Rule("Point out the place where the return route from {target_article} becomes easy to miss.", "{target_article}からの帰り道が見落としやすくなる場所を指してください。"),
        new Rule("Did you find a clear route through {target_article} without climbing the broken walls?", "崩れた壁を登らずに{target_article}を抜けられる、はっきりした道は見つかりましたか？"),
        new Rule("I want the nearest shelter marked before I add the market stalls at {target_article}.", "{target_article}の市場の屋台を書き込む前に、一番近い避難場所を記しておきたいです。"),
        new Rule("Your account of {target_article} will keep the next explorer from walking in blindly.", "あなたの{target_article}の報告があれば、次の探検家がやみくもに踏み込まずに済みます。"),
        new Rule("Anyone approaching {target_article} should know where the woodland becomes too quiet.", "{target_article}に近づく人は、森が静かすぎるようになる場所を知っておくべきです。"),
        new Rule("A map of {target_article} needs warnings that a frightened traveler can read quickly.", "{target_article}の地図には、怯えた旅人でもすぐ読める警告が必要です。"),
        new Rule("Show me the shortest route from the portal room of {target_article} back to daylight.", "{target_article}のポータル部屋から日の光へ戻る、一番短い道筋を示してください。"),
        new Rule("How did you keep your direction when the sky around {target_article} offered no help?", "{target_article}の周りの空が何の助けにもならないとき、どうやって方角を保ちましたか？"),
        new Rule("I can chart {target_article}, but I will not promise the terrain will stay unchanged.", "{target_article}を地図にすることはできますが、地形がそのままだとは約束できません。"),
        new Rule("The safest map of {target_article} begins with the room where you caught your breath.", "{target_article}の一番安全な地図は、あなたが一息ついた部屋から描き始めます。"),
        new Rule("Your report gives {target_article} a real place on the map instead of a guessed one.", "あなたの報告のおかげで、{target_article}は当て推量ではなく、地図上の本当の場所を得ました。"),
        new Rule("I can place {target_article} by its tallest wing if you describe the ridge below it.", "その下の尾根を説明してもらえれば、一番高い翼の位置から{target_article}を書き込めます。"),
        new Rule("Did the tracks in {target_article} lead anywhere useful, or only deeper underground?", "{target_article}の線路は役に立つところへ続いていましたか、それとも地下深くへ行くだけでしたか？"),
        new Rule("Tell me where the library sits in relation to the main crossing of {target_article}.", "{target_article}の主な交差点に対して、図書室がどこにあるか教えてください。"),
        new Rule("Mark the place where natural cave stone gives way to the bricks of {target_article}.", "自然の洞窟の石が{target_article}のレンガに変わる場所を記してください。"),
        new Rule("I need the loose ground around {target_article} marked for anyone carrying a shovel.", "シャベルを持つ人のために、{target_article}の周りの緩い地面を記しておく必要があります。"),
        new Rule("I need one landmark near {target_article} that will still be visible in bad weather.", "悪天候でも見える{target_article}の近くの目印が、ひとつ必要です。"),
        new Rule("I can mark the farms around {target_article} once I know which side you approached.", "どちら側から近づいたか分かれば、{target_article}の周りの畑を書き込めます。"),
        new Rule("The route to {target_article} needs a place where a tired traveler can stop safely.", "{target_article}への道筋には、疲れた旅人が安全に休める場所が必要です。"),
        new Rule("Did weather hide the approach to {target_article}, or was it clear from a distance?", "{target_article}への道は天気で隠れていましたか、それとも遠くからはっきり見えましたか？"),
        new Rule("How many turns passed between the entrance and the first chest in {target_article}?", "入口から{target_article}の最初のチェストまで、曲がり角はいくつありましたか？"),
        new Rule("How far did the buried streets of {target_article} spread beyond the first chamber?", "{target_article}の埋もれた街路は、最初の部屋からどれくらい先まで広がっていましたか？"),
        new Rule("How close can someone get to {target_article} while staying outside crossbow range?", "クロスボウの射程の外にいながら、{target_article}にどこまで近づけますか？"),
        new Rule("Point to the last place where trees or hills hide a traveler from {target_article}.", "木々や丘が{target_article}から旅人を隠してくれる、最後の場所を指してください。"),
        new Rule("The map should warn villages near {target_article} before it helps anyone approach.", "この地図は、{target_article}に近づく手助けをする前に、近くの村に警告するべきです。"),
        new Rule("Mark the turns where someone retreating from {target_article} could become trapped.", "{target_article}から退く人が閉じ込められかねない曲がり角を記してください。"),
        new Rule("The route out of {target_article} deserves clearer ink than the route to any vault.", "{target_article}から出る道筋は、どの金庫への道よりも濃いインクで描く価値があります。"),
        new Rule("Your report makes {target_article} less of a puzzle for the next group entering it.", "あなたの報告のおかげで、次に{target_article}へ入る一行にとって、そこは少しだけ謎めいた場所でなくなります。"),
        new Rule("You found {target_article}. Tell me where its bell stands in relation to the road.", "{target_article}を見つけたのですね。鐘が道に対してどこに立っているか教えてください。"),
        new Rule("I will mark the nearest place to hide from anyone looking out of {target_article}.", "{target_article}から外を見ている者から隠れられる、一番近い場所を記しておきます。"),
        new Rule("Show me the route from {target_article} to the nearest path that reaches daylight.", "{target_article}から、日の光の届く一番近い道までの道筋を示してください。"),
        new Rule("I want the steepest descent into {target_article} drawn with no room for guessing.", "{target_article}へ下りる一番急な坂は、当て推量の余地がないように描いておきたいです。"),
        new Rule("Tell me which old structure inside {target_article} helped you keep your bearings.", "{target_article}の中で、方角を保つ助けになった古い建物はどれか教えてください。"),
        new Rule("Did the route out of {target_article} pass the same sculk patches as the route in?", "{target_article}から出る道は、入るときと同じスカルクの群れを通りましたか？"),
        new Rule("A traveler entering {target_article} needs to know which staircase returns upward.", "{target_article}に入る旅人は、どの階段が上へ戻るのか知っておく必要があります。"),
        new Rule("Show me the safest route around {target_article}, not the fastest route toward it.", "{target_article}へ向かう一番速い道ではなく、迂回する一番安全な道を示してください。"),
        new Rule("I will not put a friendly road symbol anywhere near the front of {target_article}.", "{target_article}の正面近くには、友好的な道の記号は一切置きません。"),
        new Rule("Did mining fatigue reach you before the walls of {target_article} came into view?", "{target_article}の壁が見えてくる前に、採掘速度低下にかかりましたか？"),
        new Rule("Mark the last sound timber before the tunnels of {target_article} turn dangerous.", "{target_article}の坑道が危なくなる手前の、最後のしっかりした坑木を記してください。"),
        new Rule("Did {target_article} have a clear entrance, or did you break into it from a cave?", "{target_article}にははっきりした入口がありましたか、それとも洞窟から掘り抜けて入りましたか？"),
        new Rule("Mark the nearest enclosed passage before we discuss the rest of {target_article}.", "{target_article}の残りの話をする前に、一番近い囲まれた通路を記してください。"),
        new Rule("The route home from {target_article} should avoid every unstable floor you found.", "{target_article}からの帰り道は、あなたが見つけた不安定な床をすべて避けるべきです。"),
        new Rule("Did the route away from {target_article} stay hidden once you reached the trees?", "木々のところまで来たら、{target_article}から離れる道筋は身を隠せていましたか？"),
        new Rule("How many iron doors did you pass before reaching the center of {target_article}?", "{target_article}の中心に着くまでに、鉄の扉をいくつ通りましたか？"),
        new Rule("I will mark the open ground beside {target_article} as dangerous in any weather.", "{target_article}の脇の開けた土地は、どんな天気でも危険だと記しておきます。"),
        new Rule("I want the safest approach to {target_article}, even if it misses the best view.", "眺めが一番よくなくても構いません。{target_article}への一番安全な近づき方を知りたいです。"),
        new Rule("Did the terrain hide any part of {target_article} until you were already nearby?", "すぐ近くに来るまで、地形に隠れて見えなかった{target_article}の部分はありましたか？"),
        new Rule("How much open ground lies between the farms and the center of {target_article}?", "{target_article}の畑と中心の間には、どれくらい開けた土地がありますか？"),
        new Rule("Tell me where you first noticed that {target_article} was not an ordinary ruin.", "{target_article}がただの遺跡ではないと最初に気づいた場所を教えてください。"),
        new Rule("I want the tree line around {target_article} marked before the building itself.", "建物そのものより先に、{target_article}の周りの木々の線を記しておきたいです。"),
        new Rule("Your return from {target_article} gives me the one route worth drawing darkest.", "あなたが{target_article}から戻ってくれたおかげで、一番濃く描く価値のある道筋が分かりました。"),
        new Rule("How many levels did you descend before reaching the center of {target_article}?", "{target_article}の中心に着くまでに、何階分下りましたか？"),
        new Rule("Tell me how long the trip from the nearest settlement to {target_article} took.", "一番近い集落から{target_article}まで、どれくらいかかったか教えてください。"),
        new Rule("Did the road through {target_article} pass the well or the meeting bell first?", "{target_article}を通る道は、井戸と集会の鐘のどちらを先に通りましたか？"),
        new Rule("If raiders were watching {target_article}, point out where you first saw them.", "{target_article}を襲撃者が見張っていたなら、最初に見かけた場所を指してください。"),
        new Rule("The next traveler to {target_article} needs to know which stones not to touch.", "次に{target_article}へ行く旅人は、どの石に触れてはいけないか知っておく必要があります。"),
        new Rule("Tell me whether the markings inside {target_article} helped you find the exit.", "{target_article}の中の目印は、出口を見つける助けになったか教えてください。"),
        new Rule("A map of {target_article} needs the nearest place where a swimmer can breathe.", "{target_article}の地図には、泳ぐ人が息継ぎできる一番近い場所が必要です。"),
        new Rule("The route toward {target_article} should end before the first active shrieker.", "{target_article}へ向かう道筋は、最初の作動しているシュリーカーの手前で終わらせるべきです。"),
        new Rule("The route to {target_article} is only useful if the path out is just as clear.", "{target_article}への道筋は、出口の道が同じくらいはっきりしていてこそ役に立ちます。"),
        new Rule("I need the return portal drawn larger than any treasure near {target_article}.", "{target_article}の近くのどんな宝よりも、帰りのポータルを大きく描いておく必要があります。"),
        new Rule("Anyone passing {target_article} needs to know how far its crossbows can reach.", "{target_article}の近くを通る人は、そのクロスボウがどこまで届くか知っておく必要があります。"),
        new Rule("Which detail of {target_article} would another traveler recognize immediately?", "{target_article}のどんな特徴なら、ほかの旅人もすぐに見分けられますか？"),
        new Rule("Was there a bridge near {target_article}, or did the road stay on dry ground?", "{target_article}の近くに橋はありましたか、それとも道はずっと乾いた地面の上でしたか？"),
        new Rule("The map needs a warning wherever the forest blocks sight of {target_article}.", "森で{target_article}が見えなくなる場所には、すべて警告が必要です。"),
        new Rule("I will mark the surface directly above {target_article} with a clear warning.", "{target_article}の真上の水面には、はっきりした警告を記しておきます。"),
        new Rule("Anyone heading to {target_article} needs a boat position they can find again.", "{target_article}へ向かう人には、もう一度見つけられる舟の位置が必要です。"),
        new Rule("Were there wool paths in {target_article} that someone else had already used?", "{target_article}には、誰かがすでに使った羊毛の道はありましたか？"),
        new Rule("Did you enter {target_article} through a cave, a stairwell, or a broken wall?", "{target_article}には、洞窟と階段と崩れた壁のどれから入りましたか？"),
        new Rule("Could you hear silverfish before you reached their rooms in {target_article}?", "{target_article}のシルバーフィッシュの部屋に着く前に、その音は聞こえましたか？"),
        new Rule("Could you see {target_article} through the heat, or did you find it by sound?", "熱気の向こうに{target_article}は見えましたか、それとも音で見つけたのですか？"),
        new Rule("I will note the safest wall a traveler can follow away from {target_article}.", "{target_article}から離れるときに旅人がたどれる、一番安全な壁を書き留めておきます。"),
        new Rule("The route home from {target_article} needs marks on both sides of every turn.", "{target_article}からの帰り道には、すべての曲がり角の両側に印が必要です。"),
        new Rule("I want the nearest shelter from ghasts placed before {target_article} itself.", "{target_article}そのものより先に、ガストから身を隠せる一番近い場所を書き込みたいです。"),
        new Rule("I will leave space for the parts of {target_article} that remain underground.", "{target_article}の地下に残っている部分のために、余白を残しておきます。"),
        new Rule("Which entrance to {target_article} gave you the best chance to leave quickly?", "{target_article}のどの入口が、すばやく出るのに一番都合がよかったですか？"),
        new Rule("Did you hear a trial starting before you saw the spawner in {target_article}?", "{target_article}でスポナーが見える前に、試練が始まる音が聞こえましたか？"),
        new Rule("A map of {target_article} needs space for doors that open only from one side.", "{target_article}の地図には、片側からしか開かない扉のための余白が必要です。"),
        new Rule("Were there signs of danger between {target_article} and the place you camped?", "{target_article}とあなたが野営した場所の間に、危険の兆しはありましたか？"),
        new Rule("Which side of {target_article} had the fewest windows watching the approach?", "{target_article}のどちら側が、近づく者を見張る窓が一番少なかったですか？"),
        new Rule("Which rail crossing in {target_article} would you recognize on the way back?", "{target_article}のどのレールの交差点なら、帰り道で見分けがつきますか？"),
        new Rule("Which passage let you approach {target_article} without crossing a shrieker?", "シュリーカーを越えずに{target_article}へ近づけたのは、どの通路でしたか？"),
        new Rule("Could you see any path back to daylight from the center of {target_article}?", "{target_article}の中心から、日の光へ戻る道は見えましたか？"),
        new Rule("Tell me whether the path to {target_article} stayed wide enough to run back.", "{target_article}への道が、走って戻れるくらいの幅を保っていたか教えてください。"),
        new Rule("Did you find a low path that stayed hidden from the top of {target_article}?", "{target_article}のてっぺんから見えないままでいられる、低い道は見つかりましたか？"),
        new Rule("Tell me whether the road runs toward {target_article} or only passes nearby.", "道が{target_article}へ向かっているのか、近くを通り過ぎるだけなのか教えてください。"),
        new Rule("I need the cleared rooms in {target_article} separated from the active ones.", "{target_article}の片付いた部屋と、まだ動いている部屋を分けて記す必要があります。"),
        new Rule("How did you tell explored halls from untouched ones inside {target_article}?", "{target_article}の中で、探索済みの廊下と手つかずの廊下をどうやって見分けましたか？"),
        new Rule("I will not call the road to {target_article} safe until the return is clear.", "帰り道がはっきりするまで、{target_article}への道を安全とは呼びません。"),
        new Rule("A treasure mark at {target_article} is useless without a warning beside it.", "{target_article}の宝の印も、すぐ横に警告がなければ役に立ちません。"),
        new Rule("Where did you stop to check your supplies before entering {target_article}?", "{target_article}に入る前、どこで立ち止まって物資を確かめましたか？"),
        new Rule("Keep your finger outside crossbow range when you point to {target_article}.", "{target_article}を指さすときは、指をクロスボウの射程の外に置いておいてください。"),
        new Rule("Did guardians meet you outside {target_article}, or only after you entered?", "ガーディアンに出くわしたのは{target_article}の外でしたか、それとも中に入ってからでしたか？"),
        new Rule("Could you hear cave spiders before reaching their part of {target_article}?", "{target_article}の洞窟グモのいる区画に着く前に、その音は聞こえましたか？"),
        new Rule("Tell me which shore you used to line up your approach to {target_article}.", "{target_article}への進路を合わせるのに、どちらの岸を使ったか教えてください。"),
        new Rule("Show me where ghasts had a clear view of the approach to {target_article}.", "{target_article}へ近づく道が、ガストから丸見えだった場所を示してください。"),
        new Rule("Tell me where the ground offers cover on the approach to {target_article}.", "{target_article}へ近づく途中で、地面が身を隠す場所になってくれるところを教えてください。"),
        new Rule("Your report gives people a fair chance to avoid {target_article} entirely.", "あなたの報告で、人々が{target_article}をまるごと避けられる見込みが十分に立ちました。"),
        new Rule("Were the vaults in {target_article} easy to find after the fighting ended?", "戦いが終わったあと、{target_article}の金庫はすぐ見つかりましたか？"),
        new Rule("Tell me which danger near {target_article} belongs in the largest writing.", "{target_article}の近くの危険のうち、どれを一番大きな字で書くべきか教えてください。"),
        new Rule("How far could you see the walls of {target_article} before reaching them?", "{target_article}の壁は、たどり着く前にどれくらい遠くから見えましたか？"),
        new Rule("Did the road end before {target_article}, or continue to its front steps?", "道は{target_article}の手前で途切れていましたか、それとも玄関の階段まで続いていましたか？"),
        new Rule("The next miner needs to know where {target_article} crosses open caverns.", "次の鉱夫は、{target_article}がどこで開けた洞窟と交わるか知っておく必要があります。"),
        new Rule("Did you mark your turns before entering the dark around {target_article}?", "{target_article}の周りの暗闇に入る前に、曲がり角に印をつけておきましたか？"),
        new Rule("What did you use to keep your direction while exploring {target_article}?", "{target_article}を探索している間、何を頼りに方角を保ちましたか？"),
        new Rule("Mark the place where scattered stone first leads toward {target_article}.", "散らばった石が{target_article}のほうへ続き始める場所を記してください。"),
        new Rule("Show me the nearest room in {target_article} with every entrance visible.", "{target_article}で、すべての入口が見渡せる一番近い部屋を示してください。"),
        new Rule("Tell me what first convinced you that {target_article} was worth marking.", "{target_article}を記録する価値があると最初に確信したのは、何がきっかけだったか教えてください。"),
        new Rule("Were the houses of {target_article} visible before you reached the gate?", "門に着く前から、{target_article}の家々は見えていましたか？"),
        new Rule("Tell me whether the road beside {target_article} stays passable in rain.", "{target_article}の脇の道が、雨でも通れるかどうか教えてください。"),
        new Rule("The path home from {target_article} matters more than the treasure room.", "{target_article}からの帰り道のほうが、宝物の部屋より大事です。"),
        new Rule("How soon did the dark roof of {target_article} appear through the trees?", "{target_article}の暗い屋根は、木々の間からどれくらいで見えてきましたか？"),
        new Rule("Show me the direction you ran when the doors of {target_article} opened.", "{target_article}の扉が開いたとき、あなたが走った方向を示してください。"),
        new Rule("Tell me which corner of {target_article} you used to keep your bearings.", "方角を保つのに、{target_article}のどの角を目印にしたか教えてください。"),
        new Rule("The corridors in {target_article} sound alike. What marks did you leave?", "{target_article}の廊下はどれも似たような音がします。どんな目印を残しましたか？"),
        new Rule("Anyone going to {target_article} should know where the safe bridge ends.", "{target_article}へ行く人は、安全な橋がどこで終わるか知っておくべきです。"),
        new Rule("Show me the ground that caused the most trouble around {target_article}.", "{target_article}の周りで、一番手こずった地面を示してください。"),
        new Rule("Was the way home from {target_article} easier to follow than the way in?", "{target_article}からの帰り道は、行きの道よりたどりやすかったですか？"),
        new Rule("A useful map of {target_article} needs more than a name and a direction.", "役に立つ{target_article}の地図には、名前と方角以上のものが必要です。"),
        new Rule("I want the route around {target_article} as well as the route toward it.", "{target_article}へ向かう道筋だけでなく、迂回する道筋も知りたいです。"),
        new Rule("Where was the boat when you first saw {target_article} below the water?", "水の下に{target_article}を初めて見たとき、舟はどこにありましたか？"),
        new Rule("Tell me how you found the surface again after leaving {target_article}.", "{target_article}を出たあと、どうやって地上を見つけ直したか教えてください。"),
        new Rule("I want the patrol route around {target_article} marked before the road.", "道よりも先に、{target_article}の周りの巡回路を記しておきたいです。"),
        new Rule("I need the nearest safe shelter placed well away from {target_article}.", "一番近い安全な避難場所は、{target_article}からずっと離れたところに書き込んでおく必要があります。"),
        new Rule("Were there signs that someone had searched {target_article} before you?", "あなたより前に、誰かが{target_article}を探った形跡はありましたか？"),
        new Rule("The map should not make {target_article} look more complete than it is.", "この地図で、{target_article}を実際より完全な姿に見せてはいけません。"),
        new Rule("Did you cross a bridge, cave, or steep slope to reach {target_article}?", "{target_article}にたどり着くまでに、橋や洞窟や急な斜面を越えましたか？"),
        new Rule("Did the outer stone of {target_article} show above the sand or leaves?", "{target_article}の外壁の石は、砂や葉の上に見えていましたか？"),
        new Rule("I will leave room on the map for the buried parts of {target_article}.", "{target_article}の埋もれた部分のために、地図に余白を残しておきます。"),
        new Rule("Did you find a way around {target_article} without entering bow range?", "弓の射程に入らずに、{target_article}を回り込む道は見つかりましたか？"),
        new Rule("Point out the side of {target_article} with the clearest route upward.", "上へ抜ける道が一番はっきりしている{target_article}の側を指してください。"),
        new Rule("A map of {target_article} should show drops that a lantern might miss.", "{target_article}の地図には、ランタンでは見落としそうな段差を描いておくべきです。"),
        new Rule("Show me where sound carried badly on the approach to {target_article}.", "{target_article}へ近づく途中で、音が嫌な響き方をした場所を示してください。"),
        new Rule("Did rain or sand make the stones of {target_article} difficult to see?", "雨や砂で、{target_article}の石が見えにくくなっていましたか？"),
        new Rule("How far is {target_article} from the last reliable water on the road?", "{target_article}は、道中で最後に頼れる水場からどれくらい離れていますか？"),
        new Rule("I will note the pressure plate inside {target_article} in darker ink.", "{target_article}の中の感圧板は、濃いインクで書き留めておきます。"),
        new Rule("Was there a stream or ravine between your route and {target_article}?", "あなたの道筋と{target_article}の間に、小川か峡谷はありましたか？"),
        new Rule("I will not draw a road through the front grounds of {target_article}.", "{target_article}の正面の敷地を通る道は描きません。"),
        new Rule("I need the current above {target_article} marked before anyone dives.", "誰かが潜る前に、{target_article}の上の潮の流れを記しておく必要があります。"),
        new Rule("Tell me what landmark kept you from circling inside {target_article}.", "{target_article}の中でぐるぐる回らずに済んだのは、どの目印のおかげか教えてください。"),
        new Rule("Were there landmarks near {target_article} that could survive a fire?", "{target_article}の近くに、火事でも残りそうな目印はありましたか？"),
        new Rule("Where does the safest route to {target_article} leave the known road?", "{target_article}への一番安全な道筋は、どこで知られた道から外れますか？"),
        new Rule("Tell me which path the villagers of {target_article} use after dark.", "{target_article}の村人たちが日が暮れてから使う道を教えてください。"),
        new Rule("Was the safest way out of {target_article} the same way you entered?", "{target_article}から出る一番安全な道は、入ってきた道と同じでしたか？"),
        new Rule("Were any chambers in {target_article} already open when you arrived?", "あなたが着いたとき、{target_article}の中にもう開いている部屋はありましたか？"),
        new Rule("Tell me where the patrols around {target_article} crossed your path.", "{target_article}の周りの巡回が、どこであなたの進路と交わったか教えてください。"),
        new Rule("I want the nearest safe place to stop well outside {target_article}.", "{target_article}のずっと外側にある、一番近い安全な休憩場所を知りたいです。"),
        new Rule("How did you know when you had gone far enough into {target_article}?", "{target_article}にもう十分深く入ったと、どうやって判断しましたか？"),
        new Rule("Did the air change before you came within sight of {target_article}?", "{target_article}が見えてくる前に、空気は変わりましたか？"),
        new Rule("Did banners reveal {target_article} before the tower came into view?", "塔が見えてくる前に、旗で{target_article}だと分かりましたか？"),
        new Rule("Tell me where the ground around {target_article} gave way underfoot.", "{target_article}の周りで、足元の地面が崩れた場所を教えてください。"),
        new Rule("Tell me which corridor in {target_article} led back to the entrance.", "{target_article}のどの廊下が入口へ戻っていたか教えてください。"),
        new Rule("Could you see the upper floors of {target_article} from safe cover?", "安全な物陰から、{target_article}の上の階は見えましたか？"),
        new Rule("Could you still see the boat from the entrance of {target_article}?", "{target_article}の入口から、まだ舟は見えましたか？"),
        new Rule("Tell me whether kelp or sea grass hid any part of {target_article}.", "昆布や海草で、{target_article}のどこかが隠れていなかったか教えてください。"),
        new Rule("Point to the place where you first saw sculk near {target_article}.", "{target_article}の近くで最初にスカルクを見た場所を指してください。"),
        new Rule("I need the silverfish rooms inside {target_article} marked clearly.", "{target_article}の中のシルバーフィッシュの部屋を、はっきり記しておく必要があります。"),
        new Rule("Were any doors in {target_article} already broken when you arrived?", "あなたが着いたとき、{target_article}の中にすでに壊れている扉はありましたか？"),
        new Rule("I want the first safe chamber in {target_article} fixed on the map.", "{target_article}の中の最初の安全な部屋を、地図に固定しておきたいです。"),
        new Rule("Tell me where the copper halls of {target_article} began to branch.", "{target_article}の銅の廊下が枝分かれし始めた場所を教えてください。"),
        new Rule("A route to {target_article} should stop well before the main door.", "{target_article}への道筋は、正面扉のかなり手前で止めておくべきです。"),
        new Rule("How far is {target_article} from water shallow enough to stand in?", "{target_article}から、足がつくくらい浅い水まではどれくらいありますか？"),
        new Rule("Tell me where the supports inside {target_article} started to rot.", "{target_article}の中の支柱が腐り始めていた場所を教えてください。"),
        new Rule("I can place {target_article} from the entry chamber you described.", "あなたが説明してくれた入口の部屋から、{target_article}の位置を書き込めます。"),
        new Rule("Tell me how much of {target_article} was buried when you found it.", "見つけたとき、{target_article}がどれくらい埋もれていたか教えてください。"),
        new Rule("Could you hear hostile mobs through the walls of {target_article}?", "{target_article}の壁越しに、敵対モブの音は聞こえましたか？"),
        new Rule("How far below the surface did the air in {target_article} change?", "{target_article}の空気は、地表からどれくらい下で変わりましたか？"),
        new Rule("From which ridge did you first see the tower of {target_article}?", "{target_article}の塔を最初に見たのは、どの尾根からでしたか？"),
        new Rule("Could you see the entrance of {target_article} from behind cover?", "物陰から、{target_article}の入口は見えましたか？"),
        new Rule("Could another traveler pass {target_article} without noticing it?", "ほかの旅人は、{target_article}に気づかずに通り過ぎてしまいそうですか？"),
        new Rule("How far could you see {target_article} before the final approach?", "最後の接近の前に、{target_article}はどれくらい遠くから見えましたか？"),
        new Rule("I will mark the last safe stopping place before {target_article}.", "{target_article}の手前の、最後の安全な休憩場所を記しておきます。"),
        new Rule("Which roof in {target_article} could you see from farthest away?", "{target_article}のどの屋根が、一番遠くから見えましたか？"),
        new Rule("I can place {target_article} by the deep slate tunnels above it.", "{target_article}の上を走る深層岩のトンネルから、その位置を書き込めます。"),
        new Rule("How close is {target_article} to water, shelter, or a safe camp?", "{target_article}は、水や避難場所、安全な野営地にどれくらい近いですか？"),
        new Rule("How long could you stay below while exploring {target_article}?", "{target_article}を探索している間、どれくらい水中にいられましたか？"),
        new Rule("Where did you first find rails leading toward {target_article}?", "{target_article}へ続くレールを、最初に見つけたのはどこでしたか？"),
        new Rule("Did running water cut through any corridor in {target_article}?", "{target_article}の廊下を、水の流れが横切っているところはありましたか？"),
        new Rule("Did the portal room lie beyond the library in {target_article}?", "{target_article}では、ポータル部屋は図書室の先にありましたか？"),
        new Rule("Did you find water or shelter before reaching {target_article}?", "{target_article}に着く前に、水や避難場所は見つかりましたか？"),
        new Rule("What sound or smell warned you that {target_article} was close?", "{target_article}が近いと気づかせたのは、どんな音や匂いでしたか？"),
        new Rule("Show me where the water began pulling toward {target_article}.", "水が{target_article}のほうへ引っぱり始めた場所を示してください。"),
        new Rule("Tell me which wall markings helped you leave {target_article}.", "{target_article}から出るのに、どの壁の目印が役に立ったか教えてください。"),
        new Rule("Which piece of {target_article} helped you recognize the site?", "{target_article}のどの部分で、その場所だと分かりましたか？"),
        new Rule("I will mark silence as part of the route to {target_article}.", "{target_article}への道筋には、静けさも書き込んでおきます。"),
        new Rule("Which side of {target_article} had the clearest escape route?", "{target_article}のどちら側が、一番はっきりした逃げ道でしたか？"),
        new Rule("Where did tuff first appear on the route to {target_article}?", "{target_article}へ向かう途中で、凝灰岩が最初に現れたのはどこですか？"),
        new Rule("Did you leave {target_article} by the same gate you entered?", "{target_article}を出るときは、入ったのと同じ門から出ましたか？"),
        new Rule("Show me where the solid ground ends around {target_article}.", "{target_article}の周りで、しっかりした地面がどこで途切れるか示してください。"),
        new Rule("Did you hear the trap in {target_article} before you saw it?", "{target_article}の罠は、見える前に音で気づきましたか？"),
        new Rule("I need every cave spider nest you saw near {target_article}.", "{target_article}の近くで見た洞窟グモの巣を、ひとつ残らず教えてください。"),
        new Rule("Tell me what the ground around {target_article} was made of.", "{target_article}の周りの地面が何でできていたか教えてください。"),
        new Rule("Did the broken walls of {target_article} show from the road?", "{target_article}の崩れた壁は、道から見えましたか？"),
        new Rule("Show me where the old path disappears near {target_article}.", "{target_article}の近くで、古い道が消えている場所を示してください。"),
        new Rule("You reached {target_article}. Which entrance did you trust?", "{target_article}にたどり着いたのですね。どの入口を信用しましたか？"),
        new Rule("What was still standing when you reached {target_article}?", "{target_article}に着いたとき、まだ何が残って立っていましたか？"),
        new Rule("How much daylight remained when you left {target_article}?", "{target_article}を出たとき、日の光はどれくらい残っていましたか？"),
        new Rule("Did every path in {target_article} return to a known room?", "{target_article}のどの道も、知っている部屋に戻ってきましたか？"),
        new Rule("How far below the surface did you find {target_article}?", "{target_article}は、地表からどれくらい下で見つかりましたか？"),
        new Rule("Did water or lava block any chamber in {target_article}?", "{target_article}の部屋を、水や溶岩がふさいでいるところはありましたか？"),
        new Rule("How far did illager patrols roam from {target_article}?", "イリジャーの巡回は、{target_article}からどれくらい遠くまでうろついていましたか？"),
        new Rule("Was water running through any part of {target_article}?", "{target_article}のどこかに、水は流れていましたか？"),
        new Rule("Did you find more than one way out of {target_article}?", "{target_article}の出口は、ひとつ以上見つかりましたか？"),
        new Rule("Show me where the safest path leaves {target_article}.", "{target_article}から出る一番安全な道を示してください。"),
        new Rule("Did wool cover any safe path through {target_article}?", "{target_article}を抜ける安全な道に、羊毛が敷かれていたところはありましたか？"),
        new Rule("Did you cross any open lava to reach {target_article}?", "{target_article}にたどり着くまでに、むき出しの溶岩を渡りましたか？"),
        new Rule("Where did the patrol from {target_article} turn back?", "{target_article}から出た巡回は、どこで引き返しましたか？"),
        new Rule("How deep did {target_article} look from the surface?", "水面から見て、{target_article}はどれくらい深そうでしたか？"),
        new Rule("Did lava block the direct route to {target_article}?", "{target_article}へのまっすぐな道は、溶岩でふさがれていましたか？"),
        new Rule("Which stairway first led you into {target_article}?", "{target_article}に最初に入ったのは、どの階段からでしたか？"),
        new Rule("Which portal did you use to reach {target_article}?", "{target_article}へは、どのポータルを使って行きましたか？"),
    };

    /**
     * Private so that no instance can be created; all state is the static rule table.
     */
    private KingdomsProfMsgR255Rules() { }

    /**
     * Returns null for null input and the original text when nothing matches. Callers can
     * therefore pass any message through without checking the result for null, unless the input
     * itself was null.
     */
    static String translate(String source) {
        // Text containing markup is passed through unchanged.
        if (source == null || source.indexOf('<') >= 0) return source;
        // best records the winning rule so later candidates can be compared against its
        // specificity, and translation holds the text that rule produced.
        Rule best = null;
        // Stays null until some rule matches, and the final return treats null as "no translation
        // found".
        String translation = null;
        // Every rule is tried, with no early exit, because a later rule in the array may match the
        // same sentence with more literal text and must win over an earlier, looser one.
        for (Rule rule : RULES) {
            // Null means either the anchored pattern did not match the whole sentence or one
            // captured value was rejected by normalize. Either way this rule is skipped.
            String candidate = rule.apply(source);
            // The comparison is strictly greater, so on equal specificity the rule that appears
            // first in RULES keeps the win. Changing it to greater-or-equal would make the last
            // tied rule win instead.
            if (candidate != null && (best == null || rule.specificity > best.specificity)) {
                // Stored together with its output so that the output always belongs to the rule
                // whose specificity is being compared.
                best = rule;
                // The candidate is already fully substituted, so no further work is needed once
                // the loop ends.
                translation = candidate;
            }
        }
        // Falls back to the unchanged English input when no rule produced a translation.
        return translation == null ? source : translation;
    }

    /**
     * Returns the regex fragment that replaces one token in a compiled English template. Each
     * fragment must contain exactly one capturing group, because apply reads group i + 1 as the
     * value of names[i]. An extra capturing group would shift every later value onto the wrong
     * token.
     */
    private static String regex(String name) {
        // The switch is keyed on the token name as written between the braces, so the spelling
        // must match the templates exactly.
        return switch (name) {
            // Requires an article "a", "an", "A" or "An", a single space, then one or more words.
            // Each word starts with a capital letter or digit and may continue with letters,
            // digits, apostrophes or hyphens, and words are separated by single spaces. The
            // article stays inside the capture. For example, "Which portal did you use to reach an
            // Old Mill?" captures "an Old Mill". "the Old Mill" and "a Tower of Stone" both fail,
            // the latter because "of" is lowercase and the literal "?" cannot follow.
            case "target_article" -> "([Aa]n? [A-Z0-9][A-Za-z0-9'-]*(?: [A-Z0-9][A-Za-z0-9'-]*)*)";
            // Any other token captures at least one character, lazily. Because the pattern is
            // anchored at both ends, the surrounding literal text decides where it stops.
            default -> "(.+?)";
        };
    }

    /**
     * Converts one captured value into the text placed in the Japanese template. Returning null
     * rejects the whole rule match, so apply returns null and translate moves on to other rules.
     */
    private static String normalize(String name, String value) {
        // A null or empty capture is treated as a failed match rather than an empty substitution.
        if (value == null || value.isEmpty()) {
            // The null propagates through apply's check, which abandons this rule.
            return null;
        }
        // Dispatches on the token name, in the same way as regex, so a token needs a case in both
        // switches to produce output.
        return switch (name) {
            // The value still carries its leading article, for example "an Old Mill", so the
            // conversion receives the full captured phrase.
            case "target_article" -> structarticle(value);
            // Any other token name yields null here, so a rule whose English template uses such a
            // token can never produce a translation.
            default -> null;
        };
    }

    /**
     * Accepts only a canonical non-negative decimal integer string and returns it unchanged,
     * otherwise null.
     */
    private static String int0(String source) {
        // parseInt may throw for text that is not a number, so the parse is wrapped to turn that
        // into a null result.
        try {
            // parseInt accepts a leading '+' or '-' and leading zeros, so parsing alone is not
            // enough to confirm the exact spelling.
            int value = Integer.parseInt(source);
            // The round trip through Integer.toString rejects non-canonical forms. "007" parses to
            // 7 but prints as "7", and "+5" prints as "5", so both give null. "-3" fails the
            // non-negative test, while "42" passes and is returned.
            return value >= 0 && Integer.toString(value).equals(source) ? source : null;
        } catch (NumberFormatException ignored) {
            // Reached for empty strings, letters and values beyond the int range such as
            // "99999999999", all of which yield null.
            return null;
        }
    }

    /**
     * Same checks as int0, but also rejects zero, so only canonical positive integers such as "1"
     * or "250" come back.
     */
    private static String int1(String source) {
        // Delegates the format and sign checks so both methods accept exactly the same spellings
        // apart from "0".
        String integer = int0(source);
        // Since int0 returns only canonical text, "0" is the single spelling of zero that can
        // reach this comparison.
        return integer != null && !"0".equals(integer) ? integer : null;
    }

    /**
     * Passes a name through unchanged unless it contains a carriage return or line feed, in which
     * case it returns null.
     */
    private static String name(String source) {
        // Checking both '\n' and '\r' also catches Windows-style and bare carriage-return line
        // breaks.
        return source.indexOf('\n') < 0 && source.indexOf('\r') < 0 ? source : null;
    }

    /**
     * Rewrites a duration written as "Nm Ss" or "Ss" into Japanese minute and second units, or
     * returns null when the text is not in that form.
     */
    private static String duration(String source) {
        // The whole string must match, so extra text before or after the duration makes the
        // conversion fail.
        Matcher matcher = DURATION.matcher(source);
        // matches() rather than find() is what forces the whole-string match.
        if (!matcher.matches()) return null;
        // With no minute group, "45s" becomes "45" followed by the seconds unit. With one, "2m 5s"
        // becomes "2", the minutes unit, "5" and the seconds unit. The numbers are copied as
        // written, so "90s" stays 90 seconds rather than being split into minutes.
        return matcher.group(1) == null ? matcher.group(2) + "秒"
            : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Rejects values that contain a line break, maps the four singular and plural, upper- and
     * lower-case spellings of the emerald currency to one Japanese word, and passes every other
     * value through unchanged.
     */
    private static String currency(String source) {
        // The line-break guard runs before the switch, so even a value that would otherwise pass
        // through is rejected if it spans lines.
        if (source.indexOf('\n') >= 0 || source.indexOf('\r') >= 0) return null;
        // String switch cases compare exactly, so spellings such as "EMERALDS" are not recognised.
        return switch (source) {
            // Singular and plural map to the same word because the Japanese output does not mark
            // number.
            case "emerald", "emeralds", "Emerald", "Emeralds" -> "エメラルド";
            // Unknown currency names are kept in English rather than rejected.
            default -> source;
        };
    }

    /**
     * Replaces four fixed village status phrases with Japanese equivalents. Any other value is
     * treated as a proper village name and kept as written.
     */
    private static String village(String source) {
        // Values with a line break are rejected before any mapping happens.
        if (source.indexOf('\n') >= 0 || source.indexOf('\r') >= 0) return null;
        // Matching is exact and case-sensitive, so "unknown" in lowercase would pass through
        // untranslated.
        return switch (source) {
            // The Japanese here describes a wandering status, not a place, which is why it is a
            // fixed label rather than a name.
            case "Wanderer" -> "放浪中";
            // Each label maps a whole English phrase, so the phrase must arrive with exactly this
            // wording and capitalisation.
            case "Orphaned village identity" -> "記録が失われた村";
            // Kept separate from the pass-through case so an unknown village is shown with a
            // Japanese word instead of the English text.
            case "Unknown" -> "不明";
            // Used for positions that fall outside any village the program tracks.
            case "Outside a tracked village" -> "記録された村の外";
            // Real village names fall through to here and are inserted untouched.
            default -> source;
        };
    }

    /**
     * Maps known English skill names to Japanese labels, rejects values with line breaks, and
     * passes any unlisted skill through in English.
     */
    private static String skill(String source) {
        // Same line-break guard as the other converters, applied before lookup.
        if (source.indexOf('\n') >= 0 || source.indexOf('\r') >= 0) return null;
        // Exact, case-sensitive matching, so "fishing" or "FISHING" would not be translated.
        return switch (source) {
            // Each case maps one skill title to one fixed Japanese label.
            case "Fishing" -> "釣り";
            // The skill titles are matched as single capitalised words, except for "Animal
            // Handling" below.
            case "Survival" -> "サバイバル";
            // Adding a skill means adding a case here, otherwise it appears in English inside the
            // Japanese text.
            case "Trading" -> "取引";
            // These labels are fixed strings and are not looked up elsewhere.
            case "Crafting" -> "クラフト";
            // Order of cases has no effect, because a string switch selects by exact value.
            case "Archery" -> "弓術";
            // Each label is returned as is, with no further processing.
            case "Mining" -> "採掘";
            // Duplicate case labels would fail to compile, so each English title can appear once
            // only.
            case "Smithing" -> "鍛冶";
            // Titles are single words here, so stray spaces around the value prevent a match.
            case "Diplomacy" -> "外交";
            // Values must be trimmed before they reach this method, because the switch does not
            // strip whitespace.
            case "Scholarship" -> "学問";
            // Each case returns a constant, so the method never builds or joins strings.
            case "Masonry" -> "石工";
            // Like the other cases, this matches only the exact title shown.
            case "Gathering" -> "採集";
            // Unlisted spellings fall through to the default and stay in English.
            case "Guarding" -> "護衛";
            // A compound title such as this one still matches as one exact string.
            case "Leatherworking" -> "革細工";
            // The result is substituted verbatim into a template by whichever rule uses it.
            case "Farming" -> "農業";
            // The only two-word title here; the single space between the words must match exactly.
            case "Animal Handling" -> "動物の世話";
            // Like every case here, the result replaces the whole value, not part of it.
            case "Medicine" -> "医術";
            // Each case returns its label without checking any other state.
            case "Cartography" -> "地図製作";
            // This is the last mapped skill; anything after it is handled by the default.
            case "Cooking" -> "料理";
            // Unknown skills are kept rather than rejected, so new skills still produce readable,
            // if partly English, output.
            default -> source;
        };
    }

    /**
     * Rejects line-broken values, maps the emerald spellings to the same word used by currency,
     * and passes other item names through unchanged.
     */
    private static String item(String source) {
        // Guard against multi-line text, the same as in the other converters.
        if (source.indexOf('\n') >= 0 || source.indexOf('\r') >= 0) return null;
        // Only emerald variants are recognised, and other item names are inserted in English.
        return switch (source) {
            // Produces the same output as currency for these spellings, so emerald reads the same
            // whether it appears as a price or an item.
            case "emerald", "emeralds", "Emerald", "Emeralds" -> "エメラルド";
            // Unlisted items stay as written.
            default -> source;
        };
    }

    /**
     * Receives the whole capture from the target_article pattern, including its article. Whatever
     * the lookup returns becomes the inserted text, and a null return rejects the rule in apply.
     */
    private static String structarticle(String structure) {
        // The conversion is entirely delegated, so what appears in the Japanese sentence depends
        // on KingdomsVanillaNames.structure.
        return KingdomsVanillaNames.structure(structure);
    }

    /**
     * One immutable template pair, built once when RULES is initialised and then shared by every
     * translate call.
     */
    private static final class Rule {
        /**
         * Anchored regex for the whole English sentence, with one capturing group per token in
         * left-to-right order.
         */
        private final Pattern pattern;
        /**
         * Token names in the order they appear in the English template. Index i corresponds to
         * capture group i + 1. A repeated name is stored again and gets its own group.
         */
        private final String[] names;
        /**
         * Japanese template kept as raw text with its tokens. It is scanned again on every apply
         * call rather than being precompiled.
         */
        private final String target;
        /**
         * Number of literal characters in the English template once tokens are removed. translate
         * uses it to prefer the rule that pins down more of the sentence.
         */
        private final int specificity;

        /**
         * Builds the regex by walking the English template token by token. Literal text between
         * tokens is quoted, and each token is replaced by its fragment from regex.
         */
        Rule(String source, String target) {
            // Scans the English source; the separate scan of the target in apply uses a fresh
            // matcher.
            Matcher tokenMatcher = TOKEN.matcher(source);
            // The leading anchor, together with the trailing '$', pins the pattern to the full
            // sentence so that a rule cannot match only part of a longer message.
            StringBuilder expression = new StringBuilder("^");
            // Collected in step with the groups being appended, so list order equals group order.
            List<String> names = new ArrayList<>();
            // Start of the literal text that has not been copied yet.
            int index = 0;
            // Each find() advances past one token. Text without tokens skips the loop and becomes
            // a purely literal pattern.
            while (tokenMatcher.find()) {
                // Quoting is needed because template text contains characters such as '?' and '.'.
                // Unquoted, "place in {target_article}?" would make the preceding character
                // optional instead of requiring a question mark.
                expression.append(Pattern.quote(source.substring(index, tokenMatcher.start())));
                // The name is added just before its fragment, keeping names[i] aligned with group
                // i + 1.
                names.add(tokenMatcher.group(1));
                // The fragment carries the single capturing group for this token.
                expression.append(regex(tokenMatcher.group(1)));
                // Moves past the closing brace so the next literal run starts after the token.
                index = tokenMatcher.end();
            }
            // Quotes whatever follows the last token, for example the final "?", and closes the
            // anchor.
            expression.append(Pattern.quote(source.substring(index))).append('$');
            // Compiled once here, so each call to translate only matches against it.
            this.pattern = Pattern.compile(expression.toString());
            // Fixed-size copy used by apply for both the group lookup and the substitution lookup.
            this.names = names.toArray(new String[0]);
            // Stored unchanged; its tokens are resolved per call in apply.
            this.target = target;
            // Counts literal characters only. For "Which portal did you use to reach
            // {target_article}?", removing the token leaves "Which portal did you use to reach "
            // (34 characters) plus "?", so the specificity is 35.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese text when the whole sentence matches and every captured
         * value converts, otherwise null.
         */
        String apply(String source) {
            // A new matcher per call keeps the shared compiled pattern usable from any caller.
            Matcher matcher = pattern.matcher(source);
            // A partial match is not enough; the whole input must fit the template.
            if (!matcher.matches()) return null;
            // Holds converted values in token order so they can be looked up by name later.
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Group i + 1 belongs to names[i] because each token fragment contributes exactly
                // one capturing group.
                values[i] = normalize(names[i], matcher.group(i + 1));
                // A single rejected value abandons the rule, so no half-translated sentence is
                // returned.
                if (values[i] == null) return null;
            }
            // Built from the Japanese template with tokens replaced by converted values.
            StringBuilder result = new StringBuilder();
            // Scans the target template rather than the source, because tokens may appear in a
            // different order in the Japanese text.
            Matcher tokenMatcher = TOKEN.matcher(target);
            // Start of the target text not yet copied.
            int index = 0;
            while (tokenMatcher.find()) {
                // Copies the target text that lies before this token unchanged.
                result.append(target, index, tokenMatcher.start());
                // Remains null if the target names a token that the English template lacks.
                String value = null;
                // Linear search by name. When a name occurs twice in the English template, the
                // first capture's value is used.
                for (int i = 0; i < names.length; i++) {
                    // Names are compared exactly, so spelling must agree between both templates.
                    if (names[i].equals(tokenMatcher.group(1))) {
                        // The value has already passed normalize and is known to be non-null.
                        value = values[i];
                        // Stops at the first match, which is what makes the first duplicate win.
                        break;
                    }
                }
                // An unmatched token is written back in its brace form instead of being dropped.
                result.append(value == null ? tokenMatcher.group() : value);
                // Continues after the token so its braces are not copied again.
                index = tokenMatcher.end();
            }
            // Appends the text after the last token, for a template ending in a token this is
            // empty.
            return result.append(target.substring(index)).toString();
        }
    }
}
