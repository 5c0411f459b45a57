package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates fixed English hireling messages into Japanese. Each message is matched against a
 * template whose {name} tokens capture constrained values, and those values are themselves
 * translated into the Japanese sentence.
 */
public final class KingdomsHireMsgR268Rules
{
    /**
     * A token is a name of letters, digits and underscores in braces. The same pattern is used to
     * parse both source and target templates and to measure specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts "45s" or "2m 45s". The minutes part has no leading zero and needs the single space
     * before the seconds.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    /**
     * The English side must match the game text exactly, including apostrophes and spacing.
     * Near-duplicate entries such as "cannot" and "can't" exist because each spelling needs its
     * own exact match. Which of two matching rules wins depends on specificity, and on array order
     * when they tie.
     */
    private static final Rule[] RULES = new Rule[]
    {
        new Rule("That needs attention before I can keep working. I found the {tool} in assigned storage, but I cannot reach that container.", "仕事を続ける前に、これを何とかする必要があります。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("That needs attention before I can keep working. I found the {tool} in assigned storage, but I can't reach that container.", "仕事を続ける前に、これを何とかしないといけません。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届かないんです。"),
        new Rule("I'll travel under your leadership for {cost} emeralds on the first day. Each extension must be paid before it starts.", "初日はエメラルド{cost}個で、あなたの指揮のもと旅をします。延長はそれぞれ始まる前に支払ってください。"),
        new Rule("This is stopping the job for the moment. I found the {tool} in assigned storage, but I cannot reach that container.", "これのせいで今は仕事が止まっています。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("This is stopping the job for the moment. I found the {tool} in assigned storage, but I can't reach that container.", "これのせいで今は仕事が止まっています。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届かないんです。"),
        new Rule("Would you like me in your party? The first day costs {cost} emeralds, and any extra days must be paid in advance.", "私をパーティーに加えますか？　初日はエメラルド{cost}個で、追加の日数は前払いです。"),
        new Rule("Your offer can begin with a {cost} emerald payment. I will serve for the first day, and we can prepay any others.", "エメラルド{cost}個の支払いで始められます。初日は私が仕えて、ほかの日は前払いにできます。"),
        new Rule("The work is paused until this changes. I found the {tool} in assigned storage, but I cannot reach that container.", "これが変わるまで仕事は中断です。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("The initial contract is simple. {cost} emeralds buys my first day, while any following days are purchased early.", "最初の契約は単純です。エメラルド{cost}個で私の初日を買い、そのあとの日は前もって買います。"),
        new Rule("I am ready to sign on at {cost} emeralds for one day. If the journey lasts longer, pay for that time in advance.", "一日エメラルド{cost}個で契約する準備はできています。旅が長引くなら、その分は前払いでお願いします。"),
        new Rule("The work is paused until this changes. I found the {tool} in assigned storage, but I can't reach that container.", "これが変わるまで仕事は中断です。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届かないんです。"),
        new Rule("So this is a recruitment offer. Pay {cost} emeralds for the first day, then arrange additional days in advance.", "つまり勧誘ですね。初日の分としてエメラルド{cost}個払って、追加の日数は前もって手配してください。"),
        new Rule("I am willing to take a party contract. The first day runs {cost} emeralds, with future days bought beforehand.", "パーティーの契約なら引き受けます。初日はエメラルド{cost}個で、以降の日は前もって買ってもらいます。"),
        new Rule("Your party may have my service for {cost} emeralds at first. Additional time can be secured ahead of schedule.", "最初はエメラルド{cost}個で、あなたのパーティーに仕えます。追加の時間は前もって確保できます。"),
        new Rule("I will continue once this is fixed. I found the {tool} in assigned storage, but I cannot reach that container.", "これが直れば続けます。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("To join your company, I ask {cost} emeralds for the opening day. Extra days are arranged before my term ends.", "あなたの一行に加わるには、初日にエメラルド{cost}個いただきます。追加の日は、私の期間が終わる前に手配します。"),
        new Rule("I can accept the invitation once you agree to {cost} emeralds for the first day. Later service is paid ahead.", "初日の分としてエメラルド{cost}個で合意してもらえれば、お誘いを受けます。その後の分は前払いです。"),
        new Rule("A first day with your party costs {cost} emeralds. If you need me beyond that, purchase the time in advance.", "あなたのパーティーでの初日はエメラルド{cost}個です。それ以上必要なら、前もって時間を買ってください。"),
        new Rule("Do you agree to {cost} emeralds for my first day in the party? More days will need to be covered beforehand.", "パーティーでの私の初日、エメラルド{cost}個で合意しますか？　それ以上の日は前もって支払ってもらいます。"),
        new Rule("I'll continue once this is fixed. I found the {tool} in assigned storage, but I cannot reach that container.", "これが直ったら続けますね。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("I can join you for an opening payment of {cost} emeralds. You may purchase more time before each added day.", "最初にエメラルド{cost}個払ってもらえれば同行します。日を延ばすときは、その前に追加分を買ってください。"),
        new Rule("I am stuck here for the moment. I found the {tool} in assigned storage, but I cannot reach that container.", "今はここで行き詰まっています。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("You can recruit me for {cost} emeralds to start. We will settle the cost of later days before they begin.", "最初はエメラルド{cost}個で私を雇えます。その後の日の費用は、その日が始まる前に精算しましょう。"),
        new Rule("This is the problem right now. I found the {tool} in assigned storage, but I cannot reach that container.", "今の問題はこれです。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("My place in the party begins at {cost} emeralds for one day. Longer service needs payment ahead of time.", "パーティーへの参加は一日エメラルド{cost}個からです。それより長く仕えるには前払いが必要です。"),
        new Rule("My party rate starts at {cost} emeralds for today. We can add paid days before the current time expires.", "パーティーでの私の料金は、今日の分がエメラルド{cost}個からです。今の期間が切れる前に、支払い済みの日を足せます。"),
        new Rule("Bring {cost} emeralds, and I will join for one day. You may extend our arrangement with advance payment.", "エメラルドを{cost}個持ってきてくれれば、一日同行します。前払いで取り決めを延ばせます。"),
        new Rule("This is the problem right now. I found the {tool} in assigned storage, but I can't reach that container.", "今の問題はこれです。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届かないんです。"),
        new Rule("That needs attention before I can keep working. I found the {tool}, but I cannot fit it in my work gear.", "仕事を続ける前に、これを何とかする必要があります。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("The price to bring me along is {cost} emeralds for day one. Keeping me longer requires advance payment.", "私を連れていく値段は、一日目がエメラルド{cost}個です。長く引き留めるなら前払いが必要です。"),
        new Rule("That needs attention before I can keep working. I found the {tool}, but I can't fit it in my work gear.", "仕事を続ける前に、これを何とかしないといけません。{tool}を見つけましたが、作業用の持ち物に入らないんです。"),
        new Rule("For the moment, My assignment site horizontal range is now {radius} blocks. I cannot manage beyond {max}.", "当面、担当場所の水平範囲は{radius}ブロックです。{max}より先は手が回りません。"),
        new Rule("I have set For the moment, My job site horizontal range to {radius} blocks. I cannot manage beyond {max}.", "当面の作業場所の水平範囲を{radius}ブロックに設定しました。{max}より先は手が回りません。"),
        new Rule("I am waiting on a fix. I found the {tool} in assigned storage, but I cannot reach that container.", "直るのを待っています。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("This is stopping the job for the moment. I found the {tool}, but I cannot fit it in my work gear.", "これのせいで今は仕事が止まっています。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("I am held up for now. I found the {tool} in assigned storage, but I cannot reach that container.", "今は足止めされています。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("I cannot move on yet. I found the {tool} in assigned storage, but I cannot reach that container.", "まだ先に進めません。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("I'm waiting on a fix. I found the {tool} in assigned storage, but I cannot reach that container.", "直るのを待っているところです。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("This is stopping the job for the moment. I found the {tool}, but I can't fit it in my work gear.", "これのせいで今は仕事が止まっています。{tool}を見つけましたが、作業用の持ち物に入らないんです。"),
        new Rule("For the moment, My assignment site vertical range is now {radius} blocks. I cannot manage beyond {max}.", "当面、担当場所の垂直範囲は{radius}ブロックです。{max}より先は手が回りません。"),
        new Rule("I have set For the moment, My job site vertical range to {radius} blocks. I cannot manage beyond {max}.", "当面の作業場所の垂直範囲を{radius}ブロックに設定しました。{max}より先は手が回りません。"),
        new Rule("I'm held up for now. I found the {tool} in assigned storage, but I cannot reach that container.", "今は足止めされています。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届かないんです。"),
        new Rule("I can't move on yet. I found the {tool} in assigned storage, but I cannot reach that container.", "まだ先に進めないんです。指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("The work is paused until this changes. I found the {tool}, but I cannot fit it in my work gear.", "これが変わるまで仕事は中断です。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("The work is paused until this changes. I found the {tool}, but I can't fit it in my work gear.", "これが変わるまで仕事は中断です。{tool}を見つけましたが、作業用の持ち物に入らないんです。"),
        new Rule("For the moment, My job site horizontal range is set to {radius} blocks. I cannot manage beyond {max}.", "当面、作業場所の水平範囲は{radius}ブロックに設定されています。{max}より先は手が回りません。"),
        new Rule("Recruiting me begins with {cost} emeralds. That covers one day, and longer terms are prepaid.", "私を雇うにはまずエメラルド{cost}個です。それで一日分になり、より長い期間は前払いです。"),
        new Rule("The extension takes effect now. {emerald_cost} emeralds keeps me here for {time_remaining} beyond the old agreement.", "延長は今から有効です。エメラルド{emerald_cost}個で、前の取り決めより{time_remaining}長くここにいます。"),
        new Rule("I will continue once this is fixed. I found the {tool}, but I cannot fit it in my work gear.", "これが直れば続けます。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("For the moment, My job site vertical range is set to {radius} blocks. I cannot manage beyond {max}.", "当面、作業場所の垂直範囲は{radius}ブロックに設定されています。{max}より先は手が回りません。"),
        new Rule("For the moment, My job site horizontal range is now {radius} blocks. I cannot manage beyond {max}.", "当面、作業場所の水平範囲は{radius}ブロックです。{max}より先は手が回りません。"),
        new Rule("I'll continue once this is fixed. I found the {tool}, but I cannot fit it in my work gear.", "これが直ったら続けますね。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("For the moment, My job site horizontal range is now {radius} blocks. I can't manage beyond {max}.", "当面、作業場所の水平範囲は{radius}ブロックです。{max}より先は無理です。"),
        new Rule("I'll keep traveling with you for the additional {time_remaining}. The {emerald_cost} emeralds settle our renewal.", "追加の{time_remaining}も一緒に旅を続けます。エメラルド{emerald_cost}個で更新は済みです。"),
        new Rule("For the moment, My job site vertical range is now {radius} blocks. I cannot manage beyond {max}.", "当面、作業場所の垂直範囲は{radius}ブロックです。{max}より先は手が回りません。"),
        new Rule("I am stuck here for the moment. I found the {tool}, but I cannot fit it in my work gear.", "今はここで行き詰まっています。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("For the moment, My job site vertical range is now {radius} blocks. I can't manage beyond {max}.", "当面、作業場所の垂直範囲は{radius}ブロックです。{max}より先は無理です。"),
        new Rule("This is the problem right now. I found the {tool}, but I cannot fit it in my work gear.", "今の問題はこれです。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("At the moment, I changed the horizontal work range to {radius} blocks with {max} as the limit.", "今、水平の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("My departure is {time_remaining} away under the current contract. Added days are {cost} emeralds each.", "今の契約では、私の出発は{time_remaining}後です。追加の日は一日エメラルド{cost}個です。"),
        new Rule("This is the problem right now. I found the {tool}, but I can't fit it in my work gear.", "今の問題はこれです。{tool}を見つけましたが、作業用の持ち物に入らないんです。"),
        new Rule("Your prepaid balance of time is {time_remaining}. My extension rate remains {cost} emeralds each day.", "前払いの残りは{time_remaining}です。延長料金は変わらず一日エメラルド{cost}個です。"),
        new Rule("At the moment, I changed the vertical work range to {radius} blocks with {max} as the limit.", "今、垂直の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("We reach the end of our paid arrangement in {time_remaining}. Every added day costs {cost} emeralds.", "支払い済みの取り決めは{time_remaining}後に終わります。追加の日は一日ごとにエメラルド{cost}個です。"),
        new Rule("If I travel with you, the initial day is {cost} emeralds. Any extension is prepaid.", "一緒に旅をするなら、初日はエメラルド{cost}個です。延長はすべて前払いです。"),
        new Rule("That purchase is complete. {time_remaining} now extends my service, and {emerald_cost} emeralds covered it.", "購入は完了です。私の務めは{time_remaining}延び、その分はエメラルド{emerald_cost}個でまかなわれました。"),
        new Rule("My departure is postponed by {time_remaining}. The extension cost of {emerald_cost} emeralds has been paid.", "私の出発は{time_remaining}延びました。延長料金のエメラルド{emerald_cost}個は支払われています。"),
        new Rule("Right now, I changed the horizontal work range to {radius} blocks with {max} as the limit.", "たった今、水平の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("The remaining contract value is {time_remaining} of my time. Another day comes to {cost} emeralds.", "契約の残りは、私の時間にして{time_remaining}分です。もう一日はエメラルド{cost}個になります。"),
        new Rule("My assignment site horizontal range is now {radius} blocks. I cannot manage beyond {max}.", "担当場所の水平範囲を{radius}ブロックにしました。{max}より先は手が回りません。"),
        new Rule("The current setting for Horizontal work range is {radius} blocks with {max} as the limit.", "水平の作業範囲の現在の設定は{radius}ブロック、上限は{max}です。"),
        new Rule("I have my job site horizontal range set to {radius} blocks. I cannot manage beyond {max}.", "作業場所の水平範囲は{radius}ブロックにしてあります。{max}より先は手が回りません。"),
        new Rule("{radius} blocks. I cannot manage beyond {max} is active for my job site horizontal range.", "作業場所の水平範囲は{radius}ブロックで有効です。{max}より先は手が回りません。"),
        new Rule("For now, I changed the horizontal work range to {radius} blocks with {max} as the limit.", "ひとまず、水平の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("Right now, I changed the vertical work range to {radius} blocks with {max} as the limit.", "たった今、垂直の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("My assignment site vertical range is now {radius} blocks. I cannot manage beyond {max}.", "担当場所の垂直範囲を{radius}ブロックにしました。{max}より先は手が回りません。"),
        new Rule("The current setting for Vertical work range is {radius} blocks with {max} as the limit.", "垂直の作業範囲の現在の設定は{radius}ブロック、上限は{max}です。"),
        new Rule("I have my job site vertical range set to {radius} blocks. I cannot manage beyond {max}.", "作業場所の垂直範囲は{radius}ブロックにしてあります。{max}より先は手が回りません。"),
        new Rule("{radius} blocks. I cannot manage beyond {max} is active for my job site vertical range.", "作業場所の垂直範囲は{radius}ブロックで有効です。{max}より先は手が回りません。"),
        new Rule("We have more road ahead together. {emerald_cost} emeralds secured {time_remaining} beyond the old term.", "まだ一緒に進む道がありますね。エメラルド{emerald_cost}個で、前の期間より{time_remaining}延びました。"),
        new Rule("You still have {time_remaining} on my party agreement. More service is {cost} emeralds per day.", "パーティーの取り決めは、まだ{time_remaining}残っています。それ以上は一日エメラルド{cost}個です。"),
        new Rule("The contract shows {time_remaining} before I leave. You can extend it at {cost} emeralds a day.", "契約上、私が去るまで{time_remaining}あります。一日エメラルド{cost}個で延長できます。"),
        new Rule("Our time together has {time_remaining} remaining. The price for another day is {cost} emeralds.", "一緒にいられる時間は、残り{time_remaining}です。もう一日はエメラルド{cost}個です。"),
        new Rule("We have {time_remaining} of prepaid service remaining. The next day would cost {cost} emeralds.", "前払いの務めは、{time_remaining}分残っています。その次の日はエメラルド{cost}個です。"),
        new Rule("My party service expires in {time_remaining}. It is {cost} emeralds to push that back by a day.", "パーティーでの務めは{time_remaining}後に終わります。一日延ばすにはエメラルド{cost}個です。"),
        new Rule("I am waiting on a fix. I found the {tool}, but I cannot fit it in my work gear.", "直るのを待っています。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("For now, I changed the vertical work range to {radius} blocks with {max} as the limit.", "ひとまず、垂直の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("Then I remain with you for an extra {time_remaining}. The price of {emerald_cost} emeralds is settled.", "では、あと{time_remaining}一緒にいます。エメラルド{emerald_cost}個の代金は済んでいます。"),
        new Rule("I am yours for {time_remaining} longer. Keeping me after that is {cost} emeralds for each day.", "あと{time_remaining}はあなたに仕えます。そのあとも引き留めるなら、一日ごとにエメラルド{cost}個です。"),
        new Rule("I am held up for now. I found the {tool}, but I cannot fit it in my work gear.", "今は足止めされています。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("I cannot move on yet. I found the {tool}, but I cannot fit it in my work gear.", "まだ先に進めません。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("I'm waiting on a fix. I found the {tool}, but I cannot fit it in my work gear.", "直るのを待っているところです。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("My job site horizontal range is set to {radius} blocks. I cannot manage beyond {max}.", "作業場所の水平範囲は{radius}ブロックに設定されています。{max}より先は手が回りません。"),
        new Rule("The party has my service through {time_remaining} more. Extensions run {cost} emeralds daily.", "パーティーには、あと{time_remaining}仕えます。延長は一日エメラルド{cost}個です。"),
        new Rule("We are covered for {time_remaining} more. Beyond that, each day is priced at {cost} emeralds.", "あと{time_remaining}分は支払い済みです。それ以降は一日エメラルド{cost}個です。"),
        new Rule("I'm held up for now. I found the {tool}, but I cannot fit it in my work gear.", "今は足止めされています。{tool}を見つけましたが、作業用の持ち物に入らないんです。"),
        new Rule("I can't move on yet. I found the {tool}, but I cannot fit it in my work gear.", "まだ先に進めないんです。{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("Payment received. The party keeps my service for {time_remaining} longer at {emerald_cost} emeralds.", "支払いを受け取りました。エメラルド{emerald_cost}個で、パーティーにはあと{time_remaining}仕えます。"),
        new Rule("I stay under this agreement for {time_remaining} yet. Renewal costs {cost} emeralds per day.", "この取り決めでは、まだ{time_remaining}留まります。更新は一日エメラルド{cost}個です。"),
        new Rule("My job site vertical range is set to {radius} blocks. I cannot manage beyond {max}.", "作業場所の垂直範囲は{radius}ブロックに設定されています。{max}より先は手が回りません。"),
        new Rule("The contract continues past its former end by {time_remaining}. I accepted {emerald_cost} emeralds.", "契約は元の終わりから{time_remaining}延びます。エメラルド{emerald_cost}個を受け取りました。"),
        new Rule("My job site horizontal range is now {radius} blocks. I cannot manage beyond {max}.", "作業場所の水平範囲を{radius}ブロックにしました。{max}より先は手が回りません。"),
        new Rule("The agreement has {time_remaining} left to run. I ask {cost} emeralds for every extra day.", "取り決めは残り{time_remaining}です。追加の日はどれもエメラルド{cost}個いただきます。"),
        new Rule("I found the {tool} in assigned storage, but I cannot reach that container.", "指定の保管場所で{tool}を見つけましたが、その入れ物に手が届きません。"),
        new Rule("My job site horizontal range is now {radius} blocks. I can't manage beyond {max}.", "作業場所の水平範囲を{radius}ブロックにしました。{max}より先は無理です。"),
        new Rule("The current term ends after {time_remaining}. You may add days at {cost} emeralds apiece.", "今の期間は{time_remaining}後に終わります。一日エメラルド{cost}個で日を足せます。"),
        new Rule("I owe the party another {time_remaining}. Further days can be bought for {cost} emeralds.", "パーティーには、あと{time_remaining}分の務めがあります。それ以上の日はエメラルド{cost}個で買えます。"),
        new Rule("I found the {tool} in assigned storage, but I can't reach that container.", "指定の保管場所で{tool}を見つけましたが、その入れ物に手が届かないんです。"),
        new Rule("{radius} is now active for Horizontal work range blocks with {max} as the limit.", "水平の作業範囲は{radius}ブロックで有効になりました。上限は{max}です。"),
        new Rule("My job site vertical range is now {radius} blocks. I cannot manage beyond {max}.", "作業場所の垂直範囲を{radius}ブロックにしました。{max}より先は手が回りません。"),
        new Rule("Our arrangement has been renewed by {time_remaining}, paid in full with {emerald_cost} emeralds.", "取り決めは{time_remaining}更新されました。エメラルド{emerald_cost}個で全額支払い済みです。"),
        new Rule("The new term includes {time_remaining} beyond what remained. I have the {emerald_cost} emeralds.", "新しい期間には、残っていた分に加えて{time_remaining}が含まれます。エメラルド{emerald_cost}個は受け取りました。"),
        new Rule("The paid time left is {time_remaining}. I charge {cost} emeralds for each extension day.", "支払い済みの残りは{time_remaining}です。延長は一日ごとにエメラルド{cost}個いただきます。"),
        new Rule("My remaining term stands at {time_remaining}. The daily renewal rate is {cost} emeralds.", "残りの期間は{time_remaining}です。更新料は一日エメラルド{cost}個です。"),
        new Rule("I changed the horizontal work range to {radius} blocks with {max} as the limit.", "水平の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("My job site vertical range is now {radius} blocks. I can't manage beyond {max}.", "作業場所の垂直範囲を{radius}ブロックにしました。{max}より先は無理です。"),
        new Rule("Another {time_remaining} is on the contract now, thanks to your {emerald_cost} emerald payment.", "エメラルド{emerald_cost}個の支払いのおかげで、契約にもう{time_remaining}加わりました。"),
        new Rule("There is {time_remaining} left on my term. Each day beyond it requires {cost} emeralds.", "私の期間は{time_remaining}残っています。それを超える日は、一日ごとにエメラルド{cost}個必要です。"),
        new Rule("{radius} is now active for Vertical work range blocks with {max} as the limit.", "垂直の作業範囲は{radius}ブロックで有効になりました。上限は{max}です。"),
        new Rule("I changed the vertical work range to {radius} blocks with {max} as the limit.", "垂直の作業範囲を{radius}ブロックに変えました。上限は{max}です。"),
        new Rule("Your extension is accepted. I will stay another {time_remaining} for {emerald_cost} emeralds.", "延長を受け付けました。エメラルド{emerald_cost}個で、あと{time_remaining}留まります。"),
        new Rule("I have set Horizontal work range to {radius} blocks with {max} as the limit.", "水平の作業範囲を{radius}ブロックに設定しました。上限は{max}です。"),
        new Rule("I counted the {emerald_cost} emeralds, and the contract end moves back by {time_remaining}.", "エメラルド{emerald_cost}個を数えました。契約の終わりは{time_remaining}先に延びます。"),
        new Rule("I have set Vertical work range to {radius} blocks with {max} as the limit.", "垂直の作業範囲を{radius}ブロックに設定しました。上限は{max}です。"),
        new Rule("For {emerald_cost} emeralds, I will remain in the party through another {time_remaining}.", "エメラルド{emerald_cost}個で、あと{time_remaining}パーティーに留まります。"),
        new Rule("Horizontal work range is set to {radius} blocks with {max} as the limit.", "水平の作業範囲は{radius}ブロックに設定されています。上限は{max}です。"),
        new Rule("Vertical work range is set to {radius} blocks with {max} as the limit.", "垂直の作業範囲は{radius}ブロックに設定されています。上限は{max}です。"),
        new Rule("For the moment I serve as {role}. Other roles I can take are {available_roles}.", "当面は{role}を務めます。ほかに就ける役目は{available_roles}です。"),
        new Rule("We are agreed on the added {time_remaining}. Your payment was {emerald_cost} emeralds.", "追加の{time_remaining}で合意しました。お支払いはエメラルド{emerald_cost}個でした。"),
        new Rule("Our paid time grows by {time_remaining}. I have collected all {emerald_cost} emeralds.", "支払い済みの期間が{time_remaining}増えました。エメラルド{emerald_cost}個は全部受け取りました。"),
        new Rule("Horizontal work range is now {radius} blocks with {max} as the limit.", "水平の作業範囲は{radius}ブロックになりました。上限は{max}です。"),
        new Rule("I am currently set as {role}. These are my available roles. {available_roles}.", "現在は{role}に就いています。私が就ける役目はこちらです。{available_roles}。"),
        new Rule("I received {emerald_cost} emeralds. Our agreement now runs for {time_remaining} more.", "エメラルドを{emerald_cost}個受け取りました。これで取り決めはあと{time_remaining}続きます。"),
        new Rule("Our contract timer reads {time_remaining}. Another day costs {cost} emeralds.", "契約の残りは{time_remaining}です。もう一日延ばすにはエメラルド{cost}個です。"),
        new Rule("I have recorded {emerald_cost} emeralds and added {time_remaining} to the agreement.", "エメラルド{emerald_cost}個を記録して、取り決めに{time_remaining}加えました。"),
        new Rule("Vertical work range is now {radius} blocks with {max} as the limit.", "垂直の作業範囲は{radius}ブロックになりました。上限は{max}です。"),
        new Rule("You should choose someone better suited than me for {role}.", "{role}には、私より向いている人を選ぶべきです。"),
        new Rule("At present I am assigned to {role}. I am able to serve as {available_roles}.", "現在は{role}の担当です。{available_roles}も務められます。"),
        new Rule("You have me working as {role}. I am available for {available_roles} as well.", "あなたは私を{role}として働かせています。{available_roles}もできますよ。"),
        new Rule("The {emerald_cost} emerald payment adds {time_remaining} to my time with the party.", "エメラルド{emerald_cost}個の支払いで、パーティーにいる期間が{time_remaining}延びました。"),
        new Rule("My present assignment is {role}. I can fill these roles. {available_roles}.", "今の担当は{role}です。こちらの役目も務められます。{available_roles}。"),
        new Rule("My present work comes with the responsibilities of {role}.", "今の仕事には、{role}としての責任が伴います。"),
        new Rule("You bought {time_remaining} more of my party service for {emerald_cost} emeralds.", "エメラルド{emerald_cost}個で、パーティーでの私の務めを{time_remaining}分買い足しましたね。"),
        new Rule("Right now I work as {role}. Available roles for me are {available_roles}.", "今は{role}として働いています。私が就ける役目は{available_roles}です。"),
        new Rule("{role} is the duty I am filling today. I can switch to {available_roles}.", "今日の務めは{role}です。{available_roles}にも切り替えられます。"),
        new Rule("I found the {tool}, but I cannot fit it in my work gear.", "{tool}を見つけましたが、作業用の持ち物に入りません。"),
        new Rule("I found the {tool}, but I can't fit it in my work gear.", "{tool}を見つけましたが、作業用の持ち物に入らないんです。"),
        new Rule("My current role is {role}. The roles open to me are {available_roles}.", "今の役目は{role}です。私が就ける役目は{available_roles}です。"),
        new Rule("I stand as {role} right now, though I am capable of {available_roles}.", "今は{role}ですが、{available_roles}もこなせます。"),
        new Rule("There is room in the contract to choose from {available_roles}.", "契約上、{available_roles}から選ぶ余地があります。"),
        new Rule("I will remain in {role} until my hirer changes it.", "雇い主が変えるまでは、{role}のままでいます。"),
        new Rule("Our arrangement is clear. I will serve as {role}.", "取り決めははっきりしました。{role}を務めます。"),
        new Rule("I will start with the work that {role} requires.", "{role}に必要な仕事から始めます。"),
        new Rule("The other duties within my training are {available_roles}.", "私の修業の範囲でできるほかの務めは、{available_roles}です。"),
        new Rule("You can count on me to handle {role} properly.", "{role}はきちんとこなしますので、任せてください。"),
        new Rule("My duty is {role} for now. I could also take {available_roles}.", "今のところ私の務めは{role}です。{available_roles}も引き受けられます。"),
        new Rule("If you want a change, I am trained for {available_roles}.", "変えたいなら、私は{available_roles}の心得があります。"),
        new Rule("{role} does not suit my profession or skills.", "{role}は、私の職業にも技能にも合いません。"),
        new Rule("My profession and skills do not favor {role}.", "私の職業と技能は{role}向きではありません。"),
        new Rule("I understand. You have assigned me to {role}.", "分かりました。私を{role}に就けたのですね。"),
        new Rule("Very good. I will work in the role of {role}.", "結構です。{role}の役目で働きます。"),
        new Rule("My training does not lend itself to {role}.", "私の修業は{role}向きではありません。"),
        new Rule("I am serving as {role}. I can also take {available_roles}.", "今は{role}を務めています。{available_roles}も引き受けられます。"),
        new Rule("I would not be a good choice for {role}.", "{role}を任せるなら、私はよい選択ではありません。"),
        new Rule("All right. I will take up {role} duties.", "いいでしょう。{role}の務めを引き受けます。"),
        new Rule("I have the tools for {role} with me now.", "今は{role}用の道具を持っています。"),
        new Rule("I am not the right villager for {role}.", "{role}にふさわしい村人は、私ではありません。"),
        new Rule("I will report back on my {role} work.", "{role}の仕事については、あとで報告します。"),
        new Rule("The contract now lists me as {role}.", "契約書には、私が{role}だと記されました。"),
        new Rule("For now, expect me to handle {role}.", "当面は、私が{role}を担当すると思っていてください。"),
        new Rule("I am making an open slot for {tool}.", "{tool}のための空きを作っています。"),
        new Rule("My contract currently lists {role}.", "今の契約書には{role}と記されています。"),
        new Rule("{role} is not work I am suited to.", "{role}は、私に向いた仕事ではありません。"),
        new Rule("{role} is not a proper fit for me.", "{role}は、私にはしっくりきません。"),
        new Rule("Very well. I will serve as {role}.", "分かりました。{role}を務めます。"),
        new Rule("Understood. My role is now {role}.", "承知しました。私の役目は今から{role}です。"),
        new Rule("I am looking for a path to {tool}.", "{tool}までの道を探しています。"),
        new Rule("I will adjust my gear for {role}.", "{role}向けに装備を整えます。"),
        new Rule("I am not well fitted for {role}.", "私は{role}にはあまり向いていません。"),
        new Rule("So be it. I will act as {role}.", "そうしましょう。{role}として動きます。"),
        new Rule("I will take that role. {role}.", "その役目を引き受けます。{role}ですね。"),
        new Rule("Then {role} is my work now.", "では、これからは{role}が私の仕事です。"),
        new Rule("Then I am set to {role}.", "では、私は{role}に決まりですね。"),
    };

    /**
     * Holds only static state and helpers and is not instantiated.
     */
    private KingdomsHireMsgR268Rules()
    {
    }

    /**
     * Package-private entry point. It tries every rule, so cost grows linearly with RULES, and it
     * does not stop at the first match because a later, more specific rule may win.
     */
    static String translate(String text)
    {
        // Any text containing '<' is returned unchanged, before any rule is tried. Null is
        // returned as null.
        if(text == null || text.indexOf('<') >= 0)
            return text;

        Rule matched = null;
        String translated = null;

        // When several rules match, the one with the most literal text wins.
        for(Rule rule : RULES)
        {
            String candidate = rule.apply(text);

            // The comparison is strict, so on a tie in specificity the rule listed earlier in
            // RULES wins. Reordering entries with equal literal length changes which translation
            // is produced. A candidate that is null means that rule's pattern did not match, or
            // that one of its captured values failed normalize.
            if(candidate != null && (matched == null || rule.specificity > matched.specificity))
            {
                matched = rule;
                translated = candidate;
            }
        }

        // When no rule matches, the original English is returned, so callers always get usable
        // text back.
        return translated == null ? text : translated;
    }

    /**
     * Gives the capturing regex for a token name. Listing roles and tools keeps unrelated text
     * from being captured. Their alternatives are ordered longest first, for example "bow,
     * crossbow, axe, or sword" before "sword" and "axe". Any change here must stay consistent with
     * role(), tool() and normalize, or matches will be rejected later.
     */
    private static String regex(String name)
    {
        switch(name)
        {
            case "available_roles":
                // One or more roles joined by ", " with no trailing separator. For example,
                // "Mining, Cook" captures as a single group.
                return "((?:Animal Handling|Craftsman|Hunting|Logging|Farming|Fishing|Brewing|Builder|Smelter|Courier|Combat|Mining|Nitwit|Cook)(?:, (?:Animal Handling|Craftsman|Hunting|Logging|Farming|Fishing|Brewing|Builder|Smelter|Courier|Combat|Mining|Nitwit|Cook))*)";

            case "cost":
                // Costs have no leading zero and are at least 1. int1 enforces the same rule again
                // after capture.
                return "([1-9][0-9]*)";

            case "emerald_cost":
                return "([1-9][0-9]*)";

            case "max":
                return "(0|[1-9][0-9]*)";

            case "radius":
                return "(0|[1-9][0-9]*)";

            case "role":
                return "(Animal Handling|Craftsman|Hunting|Logging|Farming|Fishing|Brewing|Builder|Smelter|Courier|Combat|Mining|Nitwit|Cook)";

            case "time_remaining":
                // Captures a number, optionally followed by " day" or " days". Only the number
                // survives normalization.
                return "([0-9]+(?: days?)?)";

            case "tool":
                return "(bow, crossbow, axe, or sword|fishing rod|pickaxe|shovel|shears|sword|tool|axe|hoe)";

            default:
                // Unknown token names match lazily, but normalize returns null for them, so a rule
                // using such a token can never succeed.
                return "(.+?)";
        }
    }

    /**
     * Maps a captured value to its Japanese form, or returns null to reject the match. Empty
     * captures are rejected up front.
     */
    private static String normalize(String name, String value)
    {
        if(value == null || value.isEmpty())
            return null;

        switch(name)
        {
            case "available_roles":
                return rolelist(value);

            case "cost":
            case "emerald_cost":
                return int1(value);

            case "max":
            case "radius":
                return int0(value);

            case "role":
                return role(value);

            case "time_remaining":
                return daycount(value);

            case "tool":
                return tool(value);

            default:
                return null;
        }
    }

    /**
     * Accepts only canonical non-negative decimal ints. "007", "+5" and "-1" fail the round-trip
     * check. Values above Integer.MAX_VALUE throw and give null.
     */
    private static String int0(String value)
    {
        try
        {
            int parsed = Integer.parseInt(value);
            // Comparing against Integer.toString rejects leading zeros and signs that parseInt
            // would accept. For example, "+5" parses to 5 but prints as "5".
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        }
        catch(NumberFormatException ignored)
        {
            return null;
        }
    }

    /**
     * Same as int0 but also rejects "0". For example, "12" gives "12" and "0" gives null.
     */
    private static String int1(String value)
    {
        String parsed = int0(value);
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    /**
     * Rejects values containing CR or LF, and otherwise returns them unchanged.
     */
    private static String name(String value)
    {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Converts the DURATION form to Japanese. "2m 5s" becomes "2分5秒" and "45s" becomes "45秒".
     * Anything else gives null.
     */
    private static String duration(String value)
    {
        Matcher matcher = DURATION.matcher(value);
        if(!matcher.matches())
            return null;

        return matcher.group(1) == null
                ? matcher.group(2) + "秒"
                : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Translates the four emerald spellings. Other single-line values pass through as they are,
     * and multi-line values give null.
     */
    private static String currency(String value)
    {
        if(value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)
            return null;

        switch(value)
        {
            case "emerald":
            case "Emerald":
            case "emeralds":
            case "Emeralds":
                return "エメラルド";

            default:
                return value;
        }
    }

    /**
     * Maps the listed village labels. Other single-line values pass through, and multi-line values
     * give null.
     */
    private static String village(String value)
    {
        if(value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)
            return null;

        switch(value)
        {
            case "Orphaned village identity":
                return "記録が失われた村";

            case "Outside a tracked village":
                return "記録された村の外";

            case "Unknown":
                return "不明";

            case "Wanderer":
                return "放浪中";

            default:
                return value;
        }
    }

    /**
     * Maps known skill names to Japanese. Unknown single-line names pass through as they are, and
     * multi-line values give null.
     */
    private static String skill(String value)
    {
        if(value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)
            return null;

        switch(value)
        {
            case "Animal Handling":
                return "動物の世話";

            case "Archery":
                return "弓術";

            case "Cartography":
                return "地図製作";

            case "Cooking":
                return "料理";

            case "Crafting":
                return "クラフト";

            case "Diplomacy":
                return "外交";

            case "Farming":
                return "農業";

            case "Fishing":
                return "釣り";

            case "Gathering":
                return "採集";

            case "Guarding":
                return "護衛";

            case "Leatherworking":
                return "革細工";

            case "Masonry":
                return "石工";

            case "Medicine":
                return "医術";

            case "Mining":
                return "採掘";

            case "Scholarship":
                return "学問";

            case "Smithing":
                return "鍛冶";

            case "Survival":
                return "サバイバル";

            case "Trading":
                return "取引";

            default:
                return value;
        }
    }

    /**
     * Translates the emerald item names. Other single-line values pass through, and multi-line
     * values give null.
     */
    private static String item(String value)
    {
        if(value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)
            return null;

        switch(value)
        {
            case "emerald":
            case "Emerald":
            case "emeralds":
            case "Emeralds":
                return "エメラルド";

            default:
                return value;
        }
    }

    /**
     * Unlike the pass-through helpers, an unknown role gives null, which rejects the rule.
     */
    private static String role(String value)
    {
        switch(value)
        {
            case "Animal Handling":
                return "動物管理";

            case "Builder":
                return "建築";

            case "Brewing":
                return "醸造";

            case "Combat":
                return "戦闘";

            case "Cook":
                return "調理";

            case "Courier":
                return "配達";

            case "Craftsman":
                return "職人";

            case "Farming":
                return "農作業";

            case "Fishing":
                return "釣り";

            case "Hunting":
                return "狩猟";

            case "Logging":
                return "伐採";

            case "Mining":
                return "採掘";

            case "Nitwit":
                return "無職";

            case "Smelter":
                return "精錬";

            default:
                return null;
        }
    }

    /**
     * An unknown tool gives null, which rejects the rule. The cases mirror the alternatives in
     * regex("tool").
     */
    private static String tool(String value)
    {
        switch(value)
        {
            case "axe":
                return "斧";

            case "bow, crossbow, axe, or sword":
                return "弓・クロスボウ・斧・剣のいずれか";

            case "fishing rod":
                return "釣り竿";

            case "hoe":
                return "クワ";

            case "pickaxe":
                return "ツルハシ";

            case "shears":
                return "ハサミ";

            case "shovel":
                return "シャベル";

            case "sword":
                return "剣";

            case "tool":
                return "道具";

            default:
                return null;
        }
    }

    /**
     * Translates each role in a ", "-separated list and joins them with "、". For example, "Mining,
     * Cook" becomes "採掘、調理". One unknown role rejects the whole list.
     */
    private static String rolelist(String value)
    {
        String[] parts = value.split(", ");
        StringBuilder result = new StringBuilder();

        for(int index = 0; index < parts.length; ++index)
        {
            String role = role(parts[index]);
            if(role == null)
                return null;

            if(index > 0)
                result.append("、");

            result.append(role);
        }

        return result.toString();
    }

    /**
     * Keeps only the leading number and appends 日. "3 days" becomes "3日", "1 day" becomes "1日" and
     * "12" becomes "12日". A number with leading zeros gives null.
     */
    private static String daycount(String value)
    {
        int separator = value.indexOf(' ');
        String number = separator < 0 ? value : value.substring(0, separator);

        return int0(number) == null ? null : number + "日";
    }

    /**
     * One template pair. The compiled regex and the token names are built from the English source,
     * and the target is filled in by token name.
     */
    private static final class Rule
    {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target)
        {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int index = 0;

            while(matcher.find())
            {
                // The literal text between tokens is quoted, so '.', '?' and other regex
                // metacharacters in the English match only themselves.
                regex.append(Pattern.quote(source.substring(index, matcher.start())));
                names.add(matcher.group(1));
                // Each token becomes exactly one capturing group from regex(name). Group i+1 in
                // apply therefore lines up with names[i]. The group strings in regex must never
                // add further capturing groups, which is why the inner alternations are written as
                // (?:...).
                regex.append(KingdomsHireMsgR268Rules.regex(matcher.group(1)));
                index = matcher.end();
            }

            // The pattern is anchored with ^ and $, and apply uses matches(), so a rule fires only
            // on the whole message, never on a substring.
            regex.append(Pattern.quote(source.substring(index))).append('$');

            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese text, or null if the text does not fully match or any
         * captured value fails normalization.
         */
        String apply(String text)
        {
            Matcher matcher = pattern.matcher(text);
            if(!matcher.matches())
                return null;

            // Values are normalized before any output is built, so a rule either produces a
            // complete translation or nothing.
            String[] values = new String[names.length];
            for(int i = 0; i < names.length; ++i)
            {
                // Every captured value passes through normalize. A null result rejects the whole
                // rule, even when the pattern matched, so that other rules can still compete.
                values[i] = normalize(names[i], matcher.group(i + 1));
                if(values[i] == null)
                    return null;
            }

            StringBuilder result = new StringBuilder();
            Matcher tokens = TOKEN.matcher(target);
            int index = 0;

            while(tokens.find())
            {
                result.append(target, index, tokens.start());

                String value = null;
                // Target tokens are looked up by name rather than by position. The Japanese text
                // can reorder placeholders or repeat one. If a name appears twice in the source,
                // the first capture is used.
                for(int i = 0; i < names.length; ++i)
                {
                    if(names[i].equals(tokens.group(1)))
                    {
                        value = values[i];
                        break;
                    }
                }

                // A target placeholder with no matching source name is copied through literally,
                // braces included.
                result.append(value == null ? tokens.group() : value);
                index = tokens.end();
            }

            return result.append(target.substring(index)).toString();
        }
    }
}
