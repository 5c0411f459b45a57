/*
 * Turns an English story line about a place into its Japanese counterpart, picked from a fixed
 * table of paired templates. Each Rule compiles its English template into a regex anchored at both
 * ends, in which {target} becomes an alternation of place names, and keeps the Japanese template
 * to fill. translate runs every rule against the input. A rule yields output only when its regex
 * matches the whole input and each captured value passes normalize, which sends a place name
 * through storytarget. Among the rules that yield output, the one with the most literal English
 * text wins, and input that no rule accepts comes back unchanged. RULES and every compiled pattern
 * are built once when the class loads and are only read after that.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static-only holder. RULES is built in array order during class initialisation, and that order
 * matters: when two matching rules have equal specificity, translate keeps the earlier one.
 */
public final class KingdomsShareStoryStyledR314Rules {
    /**
     * Matches a placeholder such as {target}: braces around one or more ASCII letters, digits or
     * underscores, with group 1 holding the bare name. It must stay declared above RULES, because
     * static fields initialise in text order and each Rule constructor reads TOKEN while RULES is
     * being built. Declared below, TOKEN would still be null at that point and loading the class
     * would fail.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts an optional minutes part followed by seconds, such as "2m 05s" or "45s". Minutes
     * must start with a digit from 1 to 9, so "0m 5s" and "05m 5s" are refused. Seconds may be any
     * run of digits, including leading zeros or values above 59. Group 1 is null when no minutes
     * part is present.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    // English and Japanese story lines; {target} stands for the place name.
    private static final Rule[] RULES = {
        new Rule(
            "Tell me you did not wander into {target} alone. The part about dry grass and hard wind share the same <shake>warning</shake> makes Windswept Savanna sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「乾いた草と強い風は、同じ<shake>警告</shake>を分け合っています」っていうところを聞くと、吹きさらしのサバンナが<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "Tell me you did not wander into {target} alone. The part about broken obsidian near cliffs makes bad footing worse makes Mountain Ruined Portal sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「崖のそばの壊れた黒曜石は、悪い足場をさらに悪くします」っていうところを聞くと、山岳の荒廃したポータルが<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about witches do not need much room to make <shake>trouble</shake> makes Swamp Hut sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「ウィッチは、<shake>厄介ごと</shake>を起こすのにたいした場所を必要としません」っていうところを聞くと、沼地の小屋が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about sunny fields can still point toward <shake>trouble</shake> makes Sunflower Plains sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「日当たりのいい畑でも、<shake>厄介ごと</shake>のほうを指していることがあります」っていうところを聞くと、ヒマワリ平原が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about small islands feel smaller beside the void makes Small End Islands sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「小さな島は、奈落のそばだともっと小さく感じられます」っていうところを聞くと、小さなエンド島が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about Nether heat and desert heat make poor company makes Desert Ruined Portal sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「ネザーの熱と砂漠の熱は、ひどい取り合わせです」っていうところを聞くと、砂漠の荒廃したポータルが<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about open fields give little warning before <shake>danger</shake> arrives makes Plains Village sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「開けた畑は、<shake>危険</shake>が来る前にほとんど警告をくれません」っていうところを聞くと、平原の村が<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about gravel moves when you most need it still makes Windswept Gravelly Hills sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「砂利は、じっとしていてほしいときに限って動きます」っていうところを聞くと、吹きさらしの砂利の丘が<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about treasure makes people dig past good sense makes Buried Treasure sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「宝は、人に分別を越えて掘らせてしまいます」っていうところを聞くと、埋もれた宝が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about spruce shade keeps <shake>danger</shake> close makes Old Growth Spruce Taiga sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「トウヒの陰は、<shake>危険</shake>を身近に置いておきます」っていうところを聞くと、トウヒの原生林が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about gold country draws <shake>danger</shake> underground makes Mesa Mineshaft sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「金の採れる土地は、地下に<shake>危険</shake>を招き寄せます」っていうところを聞くと、荒野の廃坑が<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about guardians watch the water from every side makes Ocean Monument sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「ガーディアンは、四方から水を見張っています」っていうところを聞くと、海底神殿が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about blue Nether trees make sense feel optional makes Warped Forest sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「青いネザーの木を見ていると、分別なんてどうでもよく思えてきます」っていうところを聞くと、歪んだ森が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about high dry ground lets <shake>trouble</shake> see far makes Savanna Plateau sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「高く乾いた土地からは、<shake>厄介ごと</shake>も遠くまで見渡せます」っていうところを聞くと、サバンナの高原が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about mountain cold sharpens every <shake>mistake</shake> makes Frozen Peaks sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「山の寒さは、どんな<shake>失敗</shake>も鋭くします」っていうところを聞くと、凍った山頂が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about stone teeth hang above and wait below makes Dripstone Caves sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「石の牙が、上に垂れ下がり、下で待ち構えています」っていうところを聞くと、鍾乳洞が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "Tell me you did not wander into {target} alone. The part about even the middle of the End feels lost makes End Midlands sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「エンドの真ん中でさえ、迷子になったように感じます」っていうところを聞くと、エンドの内陸部が<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about the sky is open and the ground is not always there makes End City sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「空は開けていても、地面がいつもそこにあるとはかぎりません」っていうところを聞くと、エンドシティが<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "Tell me you did not wander into {target} alone. The part about leaves crowd close enough to hide anything makes Jungle sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「葉は、何でも隠せるくらいぎっしり茂っています」っていうところを聞くと、ジャングルが<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "Tell me you did not wander into {target} alone. The part about cold trees make long watches longer makes Snowy Taiga sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「冷たい木々のせいで、長い見張りがもっと長くなります」っていうところを聞くと、雪のタイガが<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "Tell me you did not wander into {target} alone. The part about open water moves distance under your feet makes Ocean sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「開けた水は、足の下で距離を動かしてしまいます」っていうところを聞くと、海洋が<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about red Nether trees grow among hoglins and worse makes Crimson Forest sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「赤いネザーの木は、ホグリンやもっと悪いものと一緒に生えています」っていうところを聞くと、真紅の森が<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "Tell me you did not wander into {target} alone. The part about old roads leave sharp bits behind makes Trail Ruins sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「古い道は、鋭いかけらを残していきます」っていうところを聞くと、旅路の遺跡が<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about a little shelter can keep a strange secret below makes Igloo sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「小さな隠れ家でも、下に妙な秘密を抱えていることがあります」っていうところを聞くと、イグルーが<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about old supports and cave spiders both like the dark makes Mineshaft sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「古い支柱も洞窟グモも、暗がりが好きなのです」っていうところを聞くと、廃坑が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about vines can hide lava as well as stone makes Jungle Ruined Portal sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「つるは、石と同じように溶岩も隠してしまいます」っていうところを聞くと、ジャングルの荒廃したポータルが<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "You really went to {target}? The part about a broken portal in the Nether still feels too awake makes Nether Ruined Portal sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「ネザーの中の壊れたポータルは、今もやけに目覚めているように感じられます」っていうところを聞くと、ネザーの荒廃したポータルが<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about a ship on land already lost one argument makes Beached Shipwreck sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「陸に上がった船は、もう一度言い争いに負けているのです」っていうところを聞くと、浜辺の難破船が<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about white ground shows tracks and hides holes makes Snowy Plains sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「白い地面は、足跡を見せて、穴を隠します」っていうところを聞くと、雪原が<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "Tell me you did not wander into {target} alone. The part about thick leaves make noon feel late makes Dark Forest sound <shake>enormous</shake>. You would have to tell me every safe part first.",
            "ひとりで{target}にふらふら入っていったんじゃないって言ってください。「厚い葉のせいで、昼でも夕方のように感じます」っていうところを聞くと、暗い森が<shake>すごく大きく</shake>思えます。まず、安全なところを全部教えてくれないとだめです。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about warm water can still hide drowned <shake>trouble</shake> makes Warm Ocean Ruin sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「暖かい水でも、ドラウンドという<shake>厄介ごと</shake>を隠していることがあります」っていうところを聞くと、暖かい海の遺跡が<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about mud, vines, and Nether stone all grab at your feet makes Swamp Ruined Portal sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「泥もつるもネザーの石も、みんな足をつかんできます」っていうところを聞くと、沼地の荒廃したポータルが<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about illagers make a house feel like a <shake>threat</shake> makes Woodland Mansion sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「イリジャーがいると、家が<shake>脅威</shake>に感じられます」っていうところを聞くと、森の洋館が<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about the Nether wastes neither heat nor cruelty makes Nether Wastes sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「ネザーの荒地は、熱も残酷さも惜しみません」っていうところを聞くと、ネザーの荒地が<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about sandstone can hide a trap under your feet makes Desert Pyramid sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「砂岩は、足の下に罠を隠していることがあります」っていうところを聞くと、砂漠のピラミッドが<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about deep stone can lead farther than anyone planned makes Stronghold sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「深い石は、誰が計画したよりも遠くまで続いていることがあります」っていうところを聞くと、要塞が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about bright trunks can make shadows easy to miss makes Birch Forest sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「明るい幹のせいで、影を見落としやすくなります」っていうところを聞くと、シラカバの森が<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about strange quiet can make a place feel too safe makes Mushroom Fields sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「妙な静けさのせいで、場所が安全すぎるように感じられることがあります」っていうところを聞くと、キノコ島が<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about trees and snow make quiet approaches easy makes Taiga Village sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「木々と雪のおかげで、こっそり近づくのが簡単になります」っていうところを聞くと、タイガの村が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about hard wind turns every edge into advice makes Windswept Hills sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「強い風は、あらゆる縁を忠告に変えてしまいます」っていうところを聞くと、吹きさらしの丘が<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "So you actually reached {target}? The part about bridges hang over lava and worse things patrol them makes Nether Fortress sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「橋は溶岩の上に架かっていて、もっと悪いものが見回っています」っていうところを聞くと、ネザー要塞が<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about a frozen crossing can betray a heavy foot makes Frozen River sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「凍った渡り場は、重い足を裏切ることがあります」っていうところを聞くと、凍った川が<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about snowy trees make quiet steps too easy makes Grove sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「雪の積もった木々のせいで、静かな足音が簡単すぎるくらいになります」っていうところを聞くと、林が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about powder snow can swallow a careless step makes Snowy Slopes sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「粉雪は、不注意な一歩を呑み込んでしまいます」っていうところを聞くと、雪の斜面が<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about broken obsidian still remembers the Nether makes Ruined Portal sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「壊れた黒曜石は、今もネザーを覚えています」っていうところを聞くと、荒廃したポータルが<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about broken planks underwater snag the careless makes Shipwreck sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「水の下の壊れた板は、不注意な人を引っかけます」っていうところを聞くと、難破船が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about even old bones can sit in bad air makes Nether Fossil sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「古い骨でさえ、悪い空気の中に横たわっていることがあります」っていうところを聞くと、ネザーの化石が<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about hard wind makes trees and cliffs argue makes Windswept Forest sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「強い風のせいで、木々と崖が言い争っているようです」っていうところを聞くと、吹きさらしの森が<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about green stalks can hide quick <shake>trouble</shake> makes Bamboo Jungle sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「緑の茎は、素早い<shake>厄介ごと</shake>を隠していることがあります」っていうところを聞くと、竹林が<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about bright water can tempt careless swimmers makes Warm Ocean sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「明るい水は、不注意に泳ぐ人を誘い込みます」っていうところを聞くと、暖かい海が<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about victory there still feels far from home makes The End sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「あそこでの勝利でさえ、家からは遠く感じられます」っていうところを聞くと、ジ・エンドが<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about ice over water is a promise with cracks makes Frozen Ocean sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「水の上の氷は、ひびの入った約束です」っていうところを聞くと、凍った海が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about lava stone under water makes no honest sense makes Ocean Ruined Portal sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「水の下に溶岩の石があるなんて、まともな話ではありません」っていうところを聞くと、海の荒廃したポータルが<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "You are saying you stood at {target}? The part about cold water steals strength quickly makes Cold Ocean sound <shake>enormous</shake>. I think I would wait at home for that adventure.",
            "{target}に立っていたって言うんですか？「冷たい水は、たちまち力を奪っていきます」っていうところを聞くと、冷たい海が<shake>すごく大きく</shake>思えます。その冒険なら、わたしはおうちで待っていると思います。"
        ),
        new Rule(
            "Did your journey truly take you to {target}? The part about a river can carry news or bodies makes River sound <shake>enormous</shake>. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「川は、知らせも亡骸も運んできます」っていうところを聞くと、河川が<shake>すごく大きく</shake>思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about high End ground still ends in void makes End Highlands sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「エンドの高い土地も、結局は奈落で終わっています」っていうところを聞くと、エンドの高地が<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about nothing below is not the same as safety makes The Void sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「下に何もないことは、安全と同じではありません」っていうところを聞くと、奈落が<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about banners mean crossbows are near makes Pillager Outpost sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「旗があるなら、クロスボウが近くにあるということです」っていうところを聞くと、ピリジャーの前哨基地が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about ice above and depth below make a cruel pair makes Deep Frozen Ocean sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「上には氷、下には深み。ひどい組み合わせです」っていうところを聞くと、凍った深海が<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about pretty petals do not keep monsters away makes Cherry Grove sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「きれいな花びらでも、怪物は追い払えません」っていうところを聞くと、サクラの林が<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about neighbors there fight heat before anything else makes Desert Village sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「あそこの隣人たちは、何よりもまず暑さと戦っています」っていうところを聞くと、砂漠の村が<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about ice stands tall enough to turn wind mean makes Ice Spikes sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「氷が高くそびえて、風を意地悪にしてしまいます」っていうところを聞くと、氷樹が<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "Was the place you saw really {target}? The part about sharp mountains punish tired feet makes Jagged Peaks sound <shake>enormous</shake>. I would keep both hands free for holding on.",
            "見た場所は、本当に{target}だったんですか？「鋭い山は、疲れた足に罰を与えます」っていうところを聞くと、尖った山頂が<shake>すごく大きく</shake>思えます。わたしなら、つかまれるように両手を空けておきます。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about snow and surf make cold from both sides makes Snowy Beach sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「雪と波で、両側から寒さがやってきます」っていうところを聞くと、雪の砂浜が<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "So you actually reached {target}? The part about dry grass takes <shake>warning</shake> from the wind makes Savanna sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「乾いた草は、風から<shake>警告</shake>を受け取ります」っていうところを聞くと、サバンナが<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about open ground shows you to everything else makes Plains sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「開けた地面では、ほかのあらゆるものから姿が見えてしまいます」っていうところを聞くと、平原が<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "You really went to {target}? The part about trees on badlands still grow in hard country makes Wooded Badlands sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「荒野の木々も、厳しい土地で育っていることに変わりはありません」っていうところを聞くと、森のある荒野が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about deep water does not care who can swim makes Deep Ocean sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「深い水は、誰が泳げるかなんて気にしません」っていうところを聞くと、深海が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about gentle ground can make travelers careless makes Meadow sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「なだらかな地面は、旅人を油断させることがあります」っていうところを聞くと、草地が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "You really went to {target}? The part about the ground pulls back when you try to leave makes Soul Sand Valley sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「立ち去ろうとすると、地面が引き戻してきます」っていうところを聞くと、ソウルサンドの谷が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about heat makes thirst louder than judgment makes Desert sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「暑さのせいで、判断より渇きの声のほうが大きくなります」っていうところを聞くと、砂漠が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about old bright trees hide long shadows makes Old Growth Birch Forest sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「古くて明るい木々は、長い影を隠しています」っていうところを聞くと、シラカバの原生林が<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "You really went to {target}? The part about sound itself can wake <shake>trouble</shake> makes Ancient City sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「音そのものが<shake>厄介ごと</shake>を起こすことがあります」っていうところを聞くと、古代都市が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "So you actually reached {target}? The part about dry grass carries sound and fire quickly makes Savanna Village sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「乾いた草は、音も火もすぐに運んでしまいます」っていうところを聞くと、サバンナの村が<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "You really went to {target}? The part about deep cold leaves little room for mistakes makes Deep Cold Ocean sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「深い寒さは、失敗の余地をほとんど残しません」っていうところを聞くと、冷たい深海が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about dry cliffs make every <shake>mistake</shake> echo makes Badlands sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「乾いた崖では、どんな<shake>失敗</shake>も響き渡ります」っていうところを聞くと、荒野が<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "You really went to {target}? The part about wind has carved the land into bad footing makes Eroded Badlands sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「風が、この土地を悪い足場に刻んでしまいました」っていうところを聞くと、侵食された荒野が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "You made it all the way to {target}? The part about mud and water both remember footsteps makes Swamp sound <shake>enormous</shake>. I am brave enough to hear about it from here.",
            "{target}まで、はるばるたどり着いたんですか？「泥も水も、足音を覚えています」っていうところを聞くと、沼地が<shake>すごく大きく</shake>思えます。ここで聞くくらいなら、わたしにも勇気があります。"
        ),
        new Rule(
            "You really went to {target}? The part about rooms built for tests rarely grade kindly makes Trial Chambers sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「試すために造られた部屋は、めったに甘い点をつけてくれません」っていうところを聞くと、試練の間が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about cold makes every chore heavier makes Snowy Village sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「寒さは、どんな雑用も重くします」っていうところを聞くと、雪原の村が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about trees hide both roads and <shake>trouble</shake> makes Forest sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「木々は、道も<shake>厄介ごと</shake>も隠してしまいます」っていうところを聞くと、森林が<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "So you actually reached {target}? The part about calm water can still go bottomless makes Deep Lukewarm Ocean sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「穏やかな水でも、底なしになることがあります」っていうところを聞くと、ぬるい深海が<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "So you actually reached {target}? The part about black stone and lava leave little mercy makes Basalt Deltas sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「黒い石と溶岩は、ほとんど情けをかけてくれません」っていうところを聞くと、玄武岩の三角州が<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about empty End stone gives no comfort makes End Barrens sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「何もないエンドストーンは、何の慰めもくれません」っていうところを聞くと、エンドのやせ地が<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "You saw {target} for yourself? The part about old gold still has guards makes Bastion Remnant sound <shake>enormous</shake>. That story makes our village feel nice and small.",
            "{target}を自分の目で見たんですか？「古い金には、今も番人がいます」っていうところを聞くと、砦の遺跡が<shake>すごく大きく</shake>思えます。そのお話を聞くと、うちの村がちょうどいい小ささに感じます。"
        ),
        new Rule(
            "I cannot believe you visited {target}. The part about cold trees make every path look alike makes Taiga sound <shake>enormous</shake>. I would bring more friends than snacks.",
            "{target}に行ったなんて、信じられません。「冷たい木々のせいで、どの道も同じに見えます」っていうところを聞くと、タイガが<shake>すごく大きく</shake>思えます。わたしなら、おやつより友だちをたくさん連れていきます。"
        ),
        new Rule(
            "Was {target} really part of your trip? The part about shorelines change under your feet makes Beach sound <shake>enormous</shake>. I would want company every step of the way.",
            "{target}も、本当に旅の途中にあったんですか？「海岸線は、足の下で変わっていきます」っていうところを聞くと、砂浜が<shake>すごく大きく</shake>思えます。わたしなら、ずっと誰かと一緒にいてほしいです。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about thin jungle still keeps thick surprises makes Sparse Jungle sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「まばらなジャングルでも、とんでもない驚きを隠しています」っていうところを聞くと、まばらなジャングルが<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "You really went to {target}? The part about vines and stone hide tripwires well makes Jungle Pyramid sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「つると石は、仕掛け線をうまく隠します」っていうところを聞くと、ジャングルの寺院が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "So you actually reached {target}? The part about old pines make deep shadows makes Old Growth Pine Taiga sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「古いマツは、深い影を作ります」っていうところを聞くと、マツの原生林が<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "So you actually reached {target}? The part about mud holds boots longer than plans makes Mangrove Swamp sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「泥は、計画よりも長く靴をつかんで離しません」っていうところを聞くと、マングローブの沼地が<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "So you actually reached {target}? The part about wet stone is a poor friend to ankles makes Stony Shore sound <shake>enormous</shake>. I might listen from somewhere safe.",
            "じゃあ、本当に{target}に着いたんですか？「濡れた石は、足首にとってろくな友達ではありません」っていうところを聞くと、石だらけの海岸が<shake>すごく大きく</shake>思えます。わたしは、安全なところから聞いていようかな。"
        ),
        new Rule(
            "You really went to {target}? The part about cold water steals strength fast makes Cold Ocean Ruin sound <shake>enormous</shake>. I think I would stay beside a grown-up.",
            "本当に{target}に行ったんですか？「冷たい水は、すぐに力を奪っていきます」っていうところを聞くと、冷たい海の遺跡が<shake>すごく大きく</shake>思えます。わたしなら、大人のそばから離れないと思います。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about stone peaks make every fall honest makes Stony Peaks sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「岩の峰では、どんな転落もごまかしがききません」っていうところを聞くと、石だらけの山頂が<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about warm water can still carry teeth makes Lukewarm Ocean sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「暖かい水でも、牙を運んでくることがあります」っていうところを聞くと、ぬるい海が<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "Did you truly go to {target}? The part about pretty caves still have long drops makes Lush Caves sound <shake>enormous</shake>. I would not wander away from the group.",
            "本当に{target}に行ったんですか？「きれいな洞窟にも、長い段差はあります」っていうところを聞くと、繁茂した洞窟が<shake>すごく大きく</shake>思えます。わたしなら、みんなから離れてうろうろしたりしません。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about sound travels farther than sense makes Deep Dark sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「音は、分別よりも遠くまで届きます」っていうところを聞くと、ディープダークが<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "Wait, you went to {target}? The part about flowers make poor armor makes Flower Forest sound <shake>enormous</shake>. That would make me hold someone's hand.",
            "ねえ、{target}に行ったんですか？「花は、ろくな防具になりません」っていうところを聞くと、花の森が<shake>すごく大きく</shake>思えます。わたしなら、誰かと手をつないじゃいます。"
        ),
        new Rule(
            "{target}? Sound itself can <shake>wake trouble</shake>. The first mark on my map would show the way out.",
            "{target}ですか？音そのものが<shake>厄介ごとを起こす</shake>ことがあります。私の地図に最初に書くのは、出口への道でしょう。"
        ),
        new Rule(
            "{target}? Banners mean <shake>crossbows</shake> are near. I hope your path out stayed easy to recognize.",
            "{target}ですか？旗があるなら、<shake>クロスボウ</shake>が近くにあるということです。出口への道が、ずっと見分けやすいままだったならいいのですが。"
        ),
        new Rule(
            "{target}? Banners mean <shake>crossbows</shake> are near. I would stay close enough to hear the bell.",
            "{target}ですか？旗があるなら、<shake>クロスボウ</shake>が近くにあるということです。私なら、鐘の音が聞こえるくらい近くにいます。"
        ),
        new Rule(
            "{target}? Sound itself can <shake>wake trouble</shake>. I would stay close enough to hear the bell.",
            "{target}ですか？音そのものが<shake>厄介ごとを起こす</shake>ことがあります。私なら、鐘の音が聞こえるくらい近くにいます。"
        ),
        new Rule(
            "{target}? Banners mean <shake>crossbows</shake> are near. I would write the warning down first.",
            "{target}ですか？旗があるなら、<shake>クロスボウ</shake>が近くにあるということです。私なら、まず警告を書き留めておきます。"
        ),
        new Rule(
            "{target}? Sound itself can <shake>wake trouble</shake>. I would write the warning down first.",
            "{target}ですか？音そのものが<shake>厄介ごとを起こす</shake>ことがあります。私なら、まず警告を書き留めておきます。"
        ),
        new Rule(
            "{target}? Open fields give little warning before <shake>danger</shake> arrives.",
            "{target}ですか？開けた畑は、<shake>危険</shake>が来る前にほとんど警告をくれません。"
        ),
        new Rule(
            "{target} gave you quite a story. Sound itself can <shake>wake trouble</shake>.",
            "{target}は、あなたにたいした話をくれましたね。音そのものが<shake>厄介ごとを起こす</shake>ことがあります。"
        ),
        new Rule(
            "{target} sounds unforgiving. Banners mean <shake>crossbows</shake> are near.",
            "{target}は、容赦のない場所のようですね。旗があるなら、<shake>クロスボウ</shake>が近くにあるということです。"
        ),
        new Rule(
            "{target}? Dry grass and hard wind share the same <shake>warning</shake>.",
            "{target}ですか？乾いた草と強い風は、同じ<shake>警告</shake>を分け合っています。"
        ),
        new Rule(
            "{target}? Witches do not need much room to make <shake>trouble</shake>.",
            "{target}ですか？ウィッチは、<shake>厄介ごと</shake>を起こすのにたいした場所を必要としません。"
        ),
        new Rule(
            "{target}? Sunny fields can still point toward <shake>trouble</shake>.",
            "{target}ですか？日当たりのいい畑でも、<shake>厄介ごと</shake>のほうを指していることがあります。"
        ),
        new Rule(
            "{target}? Warm water can still hide drowned <shake>trouble</shake>.",
            "{target}ですか？暖かい水でも、ドラウンドという<shake>厄介ごと</shake>を隠していることがあります。"
        ),
        new Rule(
            "{target}? Illagers make a house feel like a <shake>threat</shake>.",
            "{target}ですか？イリジャーがいると、家が<shake>脅威</shake>に感じられます。"
        ),
        new Rule(
            "{target}? Gold country draws <shake>danger</shake> underground.",
            "{target}ですか？金の採れる土地は、地下に<shake>危険</shake>を招き寄せます。"
        ),
        new Rule(
            "{target}? Dry grass takes <shake>warning</shake> from the wind.",
            "{target}ですか？乾いた草は、風から<shake>警告</shake>を受け取ります。"
        ),
        new Rule(
            "{target}? Mountain cold sharpens every <shake>mistake</shake>.",
            "{target}ですか？山の寒さは、どんな<shake>失敗</shake>も鋭くします。"
        ),
        new Rule(
            "{target}? High dry ground lets <shake>trouble</shake> see far.",
            "{target}ですか？高く乾いた土地からは、<shake>厄介ごと</shake>も遠くまで見渡せます。"
        ),
        new Rule(
            "{target}? Green stalks can hide quick <shake>trouble</shake>.",
            "{target}ですか？緑の茎は、素早い<shake>厄介ごと</shake>を隠していることがあります。"
        ),
        new Rule(
            "{target}? Dry cliffs make every <shake>mistake</shake> echo.",
            "{target}ですか？乾いた崖では、どんな<shake>失敗</shake>も響き渡ります。"
        ),
        new Rule(
            "{target}? Trees hide both roads and <shake>trouble</shake>.",
            "{target}ですか？木々は、道も<shake>厄介ごと</shake>も隠してしまいます。"
        ),
        new Rule(
            "{target}? Banners mean <shake>crossbows</shake> are near.",
            "{target}ですか？旗があるなら、<shake>クロスボウ</shake>が近くにあるということです。"
        ),
        new Rule(
            "{target}? Spruce shade keeps <shake>danger</shake> close.",
            "{target}ですか？トウヒの陰は、<shake>危険</shake>を身近に置いておきます。"
        ),
        new Rule(
            "{target}? Sound itself can <shake>wake trouble</shake>.",
            "{target}ですか？音そのものが<shake>厄介ごとを起こす</shake>ことがあります。"
        )
    };

    /**
     * Private and empty so no instance can be made; everything is reached through the static
     * members.
     */
    private KingdomsShareStoryStyledR314Rules() {
    }

    /**
     * Gives back the Japanese text of the winning rule, or source unchanged when no rule accepts
     * it. Example: "Igloo? Sound itself can <shake>wake trouble</shake>." is fully matched only by
     * the last rule in the table. Its target group captures "Igloo", which storytarget turns into
     * イグルー, so the result is "イグルーですか？音そのものが<shake>厄介ごとを起こす</shake>ことがあります。".
     */
    static String translate(String source) {
        // Null is handed straight back, so the matchers below never receive a null input.
        if (source == null) {
            return null;
        }
        // The matching rule with the most literal text wins.
        Rule best = null;
        // Holds the output produced by best. Keeping the two together means the winner's apply is
        // not run a second time after the loop.
        String bestOutput = null;
        // Every rule is tried, with no early exit, because a rule later in the table may match
        // with more literal text than one found earlier. Each call therefore costs one full-match
        // attempt per rule.
        for (Rule rule : RULES) {
            String output = rule.apply(source);
            // Only rules that produced output are compared, and the strict greater-than keeps the
            // first rule reached when specificities are equal. Reordering RULES can therefore
            // change the result for inputs that two rules of the same specificity both accept.
            if (output != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                bestOutput = output;
            }
        }
        // A null bestOutput means no rule both matched and normalised, so the caller gets its own
        // text back rather than null.
        return bestOutput == null ? source : bestOutput;
    }

    /**
     * Returns the regex fragment that takes a placeholder's place while a Rule compiles its
     * template. Each fragment must contain exactly one capturing group, because Rule.apply reads
     * the i-th placeholder's value from group i + 1. A fragment with more or fewer groups would
     * shift every later value onto the wrong name.
     */
    private static String regex(String name) {
        switch (name) {
            // Lists the place names as one capturing alternation, ordered so that a longer name
            // comes before a shorter one it starts with, for instance "Ocean Monument" before
            // "Ocean" and "Swamp Hut" before "Swamp". Rule patterns are matched against the whole
            // input, so backtracking would still reach the right alternative. The name must be
            // spelled and capitalised exactly as listed to be captured at all.
            case "target": return "(Windswept Gravelly Hills|Old Growth Birch Forest|Old Growth Spruce Taiga|Mountain Ruined Portal|Old Growth Pine Taiga|Desert Ruined Portal|Jungle Ruined Portal|Nether Ruined Portal|Deep Lukewarm Ocean|Ocean Ruined Portal|Swamp Ruined Portal|Deep Frozen Ocean|Small End Islands|Windswept Savanna|Beached Shipwreck|Soul Sand Valley|Sunflower Plains|Windswept Forest|Pillager Outpost|Woodland Mansion|Deep Cold Ocean|Dripstone Caves|Eroded Badlands|Mushroom Fields|Savanna Plateau|Windswept Hills|Wooded Badlands|Bastion Remnant|Buried Treasure|Nether Fortress|Cold Ocean Ruin|Warm Ocean Ruin|Savanna Village|Crimson Forest|Lukewarm Ocean|Mangrove Swamp|Desert Pyramid|Jungle Pyramid|Mesa Mineshaft|Ocean Monument|Trial Chambers|Desert Village|Plains Village|Bamboo Jungle|Basalt Deltas|End Highlands|Flower Forest|Nether Wastes|Sparse Jungle|Warped Forest|Nether Fossil|Ruined Portal|Snowy Village|Taiga Village|Birch Forest|Cherry Grove|End Midlands|Frozen Ocean|Frozen Peaks|Frozen River|Jagged Peaks|Snowy Plains|Snowy Slopes|Ancient City|Dark Forest|End Barrens|Snowy Beach|Snowy Taiga|Stony Peaks|Stony Shore|Trail Ruins|Cold Ocean|Deep Ocean|Ice Spikes|Lush Caves|Warm Ocean|Stronghold|Deep Dark|Mineshaft|Shipwreck|Swamp Hut|Badlands|The Void|End City|Savanna|The End|Desert|Forest|Jungle|Meadow|Plains|Beach|Grove|Ocean|River|Swamp|Taiga|Igloo)";
            // Any other placeholder captures one or more characters, reluctantly, letting the
            // surrounding literal text decide where the value ends. Such values still go through
            // normalize before use.
            default: return "(.+?)";
        }
    }

    /**
     * Checks and converts one captured value before it goes into the Japanese template. A null
     * return rejects the whole rule for this input, and translate carries on with the other rules.
     * An empty or null capture is turned away before the name is looked at.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (name) {
            // A place name becomes its Japanese form. A name without an entry in storytarget comes
            // back null, which makes the rule yield nothing.
            case "target": return storytarget(value);
            // Any placeholder name other than target is refused here, so a rule whose English text
            // used one would never produce output.
            default: return null;
        }
    }

    /**
     * Accepts a non-negative integer written in plain canonical form and returns the same string,
     * or null otherwise. "42" passes. "007" parses to 7, but "7" differs from "007", so it is
     * refused; "+5" and "-0" fail the same way. "-3" fails the sign check. "2147483648" overflows
     * int and throws, which lands in the catch, and so does a null value.
     */
    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            // Comparing the re-printed number with the input is what rules out leading zeros and
            // an explicit plus sign, which parseInt would otherwise accept.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Same contract as int0, but zero is refused as well, so only positive whole numbers in
     * canonical form pass. For example, "1" passes while "0" and "01" give null.
     */
    private static String int1(String value) {
        String parsed = int0(value);
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    /**
     * Passes a value through only when it contains no line feed and no carriage return, so it
     * stays on a single line. It calls indexOf on the value directly, so a null value throws
     * rather than returning null.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }


    /**
     * Rewrites an English duration in Japanese units, or returns null when the whole value does
     * not fit DURATION. For example, "2m 05s" becomes "2分05秒", "45s" becomes "45秒", and "0m 5s" is
     * refused.
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        // Group 1 is null only when the minutes part was absent. The digits are copied exactly as
        // written, so leading zeros in the seconds stay in the output.
        return matcher.group(1) == null
            ? matcher.group(2) + "秒"
            : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Refuses any value containing a line break. Otherwise it turns four spellings of the emerald
     * currency into the one Japanese word and lets every other value through unchanged.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // String switch compares with equals, so matching is exact and case-sensitive. That is why
        // both capitalised and lower-case, singular and plural forms are listed, while a spelling
        // such as "EMERALDS" falls to the default.
        switch (value) {
            case "Emerald": return "エメラルド";
            case "Emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            case "emeralds": return "エメラルド";
            // Unknown currency names are kept in English rather than refused, so the surrounding
            // sentence still translates.
            default: return value;
        }
    }

    /**
     * Refuses values containing a line break. It translates four fixed status labels and passes
     * any other value, such as a real village name, through unchanged.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Outside a tracked village": return "記録された村の外";
            case "Orphaned village identity": return "記録が失われた村";
            case "Unknown": return "不明";
            case "Wanderer": return "放浪中";
            // A village name that is not one of the labels above is kept as written.
            default: return value;
        }
    }

    /**
     * Refuses values containing a line break. It maps each skill name listed here to its Japanese
     * word and passes any other value through unchanged. The match is exact, so "mining" in lower
     * case is not translated.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Animal Handling": return "動物の世話";
            case "Archery": return "弓術";
            case "Cartography": return "地図製作";
            case "Cooking": return "料理";
            case "Crafting": return "クラフト";
            case "Diplomacy": return "外交";
            case "Farming": return "農業";
            case "Fishing": return "釣り";
            case "Gathering": return "採集";
            case "Guarding": return "護衛";
            case "Leatherworking": return "革細工";
            case "Masonry": return "石工";
            case "Medicine": return "医術";
            case "Mining": return "採掘";
            case "Scholarship": return "学問";
            case "Smithing": return "鍛冶";
            case "Survival": return "サバイバル";
            case "Trading": return "取引";
            // An unlisted skill keeps its English name instead of rejecting the whole sentence.
            default: return value;
        }
    }

    /**
     * Same line-break check and the same emerald spellings as currency, with every other item name
     * passed through unchanged.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Emerald": return "エメラルド";
            case "Emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            case "emeralds": return "エメラルド";
            default: return value;
        }
    }

    /**
     * Gives the Japanese name for an English place name, or null when the name has no entry. Its
     * null feeds back through normalize to reject the rule. Keys are compared whole and exactly,
     * so entries that share words, such as "Mineshaft" and "Mesa Mineshaft", never interfere with
     * each other.
     */
    private static String storytarget(String value) {
        // Only strings captured by the target alternation reach this switch, so its keys have to
        // use the same spelling and capitalisation as that alternation. A name added to one list
        // but not the other would either never be captured or be captured and then refused.
        switch (value) {
            case "Igloo": return "イグルー";
            case "Ancient City": return "古代都市";
            case "Bastion Remnant": return "砦の遺跡";
            case "Buried Treasure": return "埋もれた宝";
            case "Desert Pyramid": return "砂漠のピラミッド";
            case "End City": return "エンドシティ";
            case "Nether Fortress": return "ネザー要塞";
            case "Jungle Pyramid": return "ジャングルの寺院";
            // "Mesa Mineshaft" has its own entry below; a switch on the full string needs no
            // ordering between the two.
            case "Mineshaft": return "廃坑";
            case "Mesa Mineshaft": return "荒野の廃坑";
            case "Ocean Monument": return "海底神殿";
            case "Nether Fossil": return "ネザーの化石";
            case "Cold Ocean Ruin": return "冷たい海の遺跡";
            case "Warm Ocean Ruin": return "暖かい海の遺跡";
            case "Pillager Outpost": return "ピリジャーの前哨基地";
            case "Ruined Portal": return "荒廃したポータル";
            case "Desert Ruined Portal": return "砂漠の荒廃したポータル";
            case "Jungle Ruined Portal": return "ジャングルの荒廃したポータル";
            case "Mountain Ruined Portal": return "山岳の荒廃したポータル";
            case "Nether Ruined Portal": return "ネザーの荒廃したポータル";
            case "Ocean Ruined Portal": return "海の荒廃したポータル";
            case "Swamp Ruined Portal": return "沼地の荒廃したポータル";
            case "Shipwreck": return "難破船";
            case "Beached Shipwreck": return "浜辺の難破船";
            case "Stronghold": return "要塞";
            case "Swamp Hut": return "沼地の小屋";
            case "Trail Ruins": return "旅路の遺跡";
            case "Trial Chambers": return "試練の間";
            case "Desert Village": return "砂漠の村";
            case "Plains Village": return "平原の村";
            case "Savanna Village": return "サバンナの村";
            case "Snowy Village": return "雪原の村";
            case "Taiga Village": return "タイガの村";
            case "Woodland Mansion": return "森の洋館";
            case "Badlands": return "荒野";
            case "Bamboo Jungle": return "竹林";
            case "Basalt Deltas": return "玄武岩の三角州";
            case "Beach": return "砂浜";
            case "Birch Forest": return "シラカバの森";
            case "Cherry Grove": return "サクラの林";
            case "Deep Cold Ocean": return "冷たい深海";
            case "Cold Ocean": return "冷たい海";
            case "Crimson Forest": return "真紅の森";
            case "Dark Forest": return "暗い森";
            case "Deep Ocean": return "深海";
            case "Deep Dark": return "ディープダーク";
            case "Deep Frozen Ocean": return "凍った深海";
            case "Deep Lukewarm Ocean": return "ぬるい深海";
            case "Desert": return "砂漠";
            case "Dripstone Caves": return "鍾乳洞";
            case "End Barrens": return "エンドのやせ地";
            case "End Highlands": return "エンドの高地";
            // "The End" is keyed with its article, matching how the alternation lists it.
            case "The End": return "ジ・エンド";
            case "End Midlands": return "エンドの内陸部";
            case "Frozen Ocean": return "凍った海";
            case "Mushroom Fields": return "キノコ島";
            case "The Void": return "奈落";
            case "Eroded Badlands": return "侵食された荒野";
            case "Flower Forest": return "花の森";
            case "Frozen Peaks": return "凍った山頂";
            case "Frozen River": return "凍った川";
            case "Grove": return "林";
            case "Ice Spikes": return "氷樹";
            case "Jagged Peaks": return "尖った山頂";
            case "Jungle": return "ジャングル";
            case "Lukewarm Ocean": return "ぬるい海";
            case "Lush Caves": return "繁茂した洞窟";
            case "Meadow": return "草地";
            case "Warm Ocean": return "暖かい海";
            case "Ocean": return "海洋";
            case "Old Growth Birch Forest": return "シラカバの原生林";
            case "Old Growth Spruce Taiga": return "トウヒの原生林";
            case "Old Growth Pine Taiga": return "マツの原生林";
            case "Plains": return "平原";
            case "River": return "河川";
            case "Mangrove Swamp": return "マングローブの沼地";
            case "Snowy Plains": return "雪原";
            case "Snowy Slopes": return "雪の斜面";
            case "Snowy Taiga": return "雪のタイガ";
            case "Snowy Beach": return "雪の砂浜";
            case "Warped Forest": return "歪んだ森";
            case "Windswept Forest": return "吹きさらしの森";
            case "Wooded Badlands": return "森のある荒野";
            case "Forest": return "森林";
            case "Savanna": return "サバンナ";
            case "Windswept Savanna": return "吹きさらしのサバンナ";
            case "Savanna Plateau": return "サバンナの高原";
            case "Windswept Hills": return "吹きさらしの丘";
            case "Windswept Gravelly Hills": return "吹きさらしの砂利の丘";
            case "Small End Islands": return "小さなエンド島";
            case "Sparse Jungle": return "まばらなジャングル";
            case "Stony Peaks": return "石だらけの山頂";
            case "Stony Shore": return "石だらけの海岸";
            case "Sunflower Plains": return "ヒマワリ平原";
            case "Swamp": return "沼地";
            case "Taiga": return "タイガ";
            case "Nether Wastes": return "ネザーの荒地";
            case "Soul Sand Valley": return "ソウルサンドの谷";
            // An unlisted name yields null so the rule is dropped instead of putting an English
            // name into a Japanese sentence.
            default: return null;
        }
    }

    /**
     * One English-to-Japanese pair, compiled once. The English side becomes a whole-input regex,
     * and the Japanese side stays a template that is filled per call. Instances never change after
     * construction, which lets the static RULES table be read from any call.
     */
    private static final class Rule {
        /**
         * Anchored regex built from the English template: literal text quoted, each placeholder
         * replaced by its fragment from regex.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the English template. Index i pairs with
         * capturing group i + 1 of pattern.
         */
        private final String[] names;
        /**
         * Japanese template whose placeholders are filled with normalised values in apply.
         */
        private final String target;
        /**
         * Length of the English template with every placeholder removed; translate uses it to
         * choose between rules that both accept an input.
         */
        private final int specificity;

        /**
         * Walks the English template placeholder by placeholder, quoting the literal text between
         * them and appending each placeholder's regex fragment. Example: "{target}? Dry grass
         * takes <shake>warning</shake> from the wind." becomes ^, an empty quoted run, the place
         * alternation, then the quoted "? Dry grass takes <shake>warning</shake> from the wind.",
         * then $.
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            // The leading ^ and the $ added at the end anchor the pattern; apply also uses
            // matches, which requires the whole input to fit.
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int index = 0;
            // index marks the end of the previous placeholder, so each find copies only the
            // literal run between two placeholders.
            while (matcher.find()) {
                // Quoting is needed because the templates contain regex metacharacters such as "?"
                // and "."; unquoted, "Igloo? Sound" would treat the question mark as making the
                // preceding letter optional.
                regex.append(Pattern.quote(source.substring(index, matcher.start())));
                names.add(matcher.group(1));
                // Fully qualified call to the outer static method, since the local list named
                // names and the constructor itself shadow nothing here but the intent is to reach
                // the fragment table.
                regex.append(KingdomsShareStoryStyledR314Rules.regex(matcher.group(1)));
                index = matcher.end();
            }
            // Adds the literal tail after the last placeholder, or the whole template when it has
            // none, then closes the anchor.
            regex.append(Pattern.quote(source.substring(index))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // Placeholders are stripped with an empty replacement, so only literal characters are
            // counted, in UTF-16 units. Example: "{target}? Banners mean <shake>crossbows</shake>
            // are near." leaves "? Banners mean <shake>crossbows</shake> are near.", which is 49
            // characters.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese text when pattern matches all of source and every captured
         * value normalises, otherwise null. A null here only means this rule does not apply;
         * translate then looks at the others.
         */
        String apply(String source) {
            Matcher matcher = pattern.matcher(source);
            // matches demands the whole string, so an input with extra words before or after a
            // known sentence is refused by this rule.
            if (!matcher.matches()) {
                return null;
            }
            // Values are stored by placeholder position so that repeated or reordered placeholders
            // in the Japanese template can look them up by name below.
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Group i + 1 belongs to names[i] because each placeholder fragment adds exactly
                // one capturing group and quoted literal text adds none.
                values[i] = normalize(names[i], matcher.group(i + 1));
                if (values[i] == null) {
                    return null;
                }
            }
            StringBuilder output = new StringBuilder();
            // The Japanese template is scanned with the same TOKEN pattern, copying the literal
            // runs and swapping each placeholder for its value.
            Matcher replacer = TOKEN.matcher(target);
            int index = 0;
            while (replacer.find()) {
                output.append(target, index, replacer.start());
                String replacement = null;
                // Finds the value by name. If a name occurs more than once in the English
                // template, its first capture is used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(replacer.group(1))) {
                        replacement = values[i];
                        break;
                    }
                }
                // A placeholder in the Japanese text with no counterpart in the English template
                // is left in the output as written, braces included. Values are appended as plain
                // text, so "$" or "\" in a value carries no replacement meaning, unlike
                // Matcher.replaceAll.
                output.append(replacement == null ? replacer.group() : replacement);
                index = replacer.end();
            }
            // Appends whatever literal Japanese text follows the last placeholder, or the whole
            // template when it has none.
            return output.append(target.substring(index)).toString();
        }
    }
}
