/*
 * Translates complete English hire-contract messages into Japanese. It matches each message
 * against a table of English templates with {name} placeholders, then fills the paired Japanese
 * template with converted values. Each Rule compiles its template once into an anchored regex
 * whose capture groups come from regex(). At match time every captured value passes through
 * normalize(), which both validates it and converts it (counts, day counts, emerald amounts, role
 * names). translate() tries every rule, keeps the successful match with the most literal text, and
 * returns the input unchanged when nothing matches.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsHireContractR269Rules {
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    /**
     * Ordered table of English source templates paired with Japanese targets, each compiled by the
     * Rule constructor when the class initializes. Order matters only when two rules both
     * translate the same message with equal specificity; translate then keeps the earlier entry.
     * Near-identical templates that differ only in punctuation, such as the comma-joined and
     * sentence-split variants, are separate rules because matching is literal and covers the whole
     * message. Targets are filled by token name, so a target may reorder the source's tokens.
     */
    private static final Rule[] RULES = {
        new Rule("Then we part ways here, and the contract is ended, and {refund_amount} comes back to you, and that is the agreement as I understand it. The contract lasts only as long as we agreed.", "では、ここでお別れです。契約は終わり、{refund_amount}があなたに戻ります。私の理解ではそういう取り決めです。契約は合意した期間だけのものです。"),
        new Rule("Then I remain in your service for {time_remaining} more, and that leaves {new_time_remaining} on the contract, until my service under this contract is complete. I will hold up my side of the bargain.", "では、あと{time_remaining}あなたのために働きます。これで契約の残りは{new_time_remaining}で、この契約での務めが終わるまで続きます。私の側の約束は守ります。"),
        new Rule("Very well, and I am released from the contract, and {refund_amount} is returned, and I will tell you before anything changes. Payment and time both matter in a fair contract.", "分かりました。私は契約から解かれ、{refund_amount}はお返しします。何か変わるときは先にお伝えします。公正な契約では、支払いも時間もどちらも大事です。"),
        new Rule("My contract can be written for {available_roles}. Pick the position before deciding the term. Daily payment begins at {contract_cost}, while future reassignment stays your choice.", "私の契約は{available_roles}で書けます。期間を決める前に役目を選んでください。日当は{contract_cost}からで、今後の役目の変更はあなた次第です。"),
        new Rule("If you are hiring, I can serve in {available_roles}. We begin by choosing my role, then the days. The starting rate is {contract_cost} daily, and nothing prevents a later change.", "雇うなら、{available_roles}で働けます。まず役目を選んで、それから日数です。最初の料金は一日{contract_cost}で、あとで変えることもできます。"),
        new Rule("My working options are {available_roles}. Give me an assignment before arranging the schedule. The base daily charge is {contract_cost}, and you can move me to another role.", "私の仕事の選択肢は{available_roles}です。予定を組む前に担当を決めてください。基本の日当は{contract_cost}で、別の役目に移すこともできます。"),
        new Rule("I am ready for work in {available_roles}. Choose the job now and the length next. The price starts at {contract_cost} each day, and you may give me another role afterward.", "{available_roles}の仕事ならすぐ始められます。今仕事を選んで、次に期間を決めてください。料金は一日{contract_cost}からで、あとで別の役目を与えても構いません。"),
        new Rule("These are the jobs I will accept. {available_roles}. Choose one and then choose the days. Each day starts at {contract_cost}, but the original role need not stay fixed.", "私が受ける仕事はこちらです。{available_roles}。ひとつ選んでから日数を選んでください。一日{contract_cost}からですが、最初の役目にずっと縛られることはありません。"),
        new Rule("Here is what I can do for you. {available_roles}. The first decision is the job, then the term. Daily pay begins at {contract_cost}, and you can revise the assignment.", "私にできることはこちらです。{available_roles}。まず仕事を決めて、次に期間です。日当は{contract_cost}からで、担当は見直せます。"),
        new Rule("I can fill any of these roles. {available_roles}. After you choose, set the contract length. It begins at {contract_cost} daily, though you may change my work later.", "次のどの役目でも務められます。{available_roles}。選んだら契約期間を決めてください。一日{contract_cost}からですが、あとで仕事を変えても構いません。"),
        new Rule("The choices for my contract are {available_roles}. Work comes first, duration follows, and the opening rate is {contract_cost} per day. My assignment may be updated.", "私の契約で選べるのは{available_roles}です。仕事が先で、期間はそのあとです。最初の料金は一日{contract_cost}です。担当はあとで変更できます。"),
        new Rule("The offer covers {available_roles}. Set my task first and the contract length after that. I charge from {contract_cost} a day, and I can take a different duty later.", "申し出の範囲は{available_roles}です。先に私の仕事を決めて、そのあと契約期間を決めてください。料金は一日{contract_cost}からで、あとで別の務めにも就けます。"),
        new Rule("I can lend a hand with {available_roles}. Tell me which kind of help, then purchase the time. Costs start at {contract_cost} per day, with reassignment possible.", "{available_roles}なら手伝えます。どんな助けが必要か伝えてから、期間を買ってください。料金は一日{contract_cost}からで、役目の変更もできます。"),
        new Rule("The work I offer includes {available_roles}. Tell me the role, decide how long, and expect a starting daily cost of {contract_cost}. The job is not permanent.", "私が引き受ける仕事には{available_roles}があります。役目を伝えて期間を決めてください。料金は一日{contract_cost}からです。仕事は固定ではありません。"),
        new Rule("I am available to handle {available_roles}. Decide where I fit, then how long you need me. Pay starts at {contract_cost} each day, with room to change jobs.", "{available_roles}を担当できます。私の役どころを決めて、それからどれくらい必要か決めてください。報酬は一日{contract_cost}からで、仕事を変える余地もあります。"),
        new Rule("I am taking contracts for {available_roles}. Name the work before the number of days. My rate starts at {contract_cost}, with later role changes available.", "{available_roles}の契約を受け付けています。日数より先に仕事を決めてください。料金は{contract_cost}からで、あとで役目を変えられます。"),
        new Rule("You have a choice of {available_roles}. Once you select the assignment, we can price the term from {contract_cost} per day. I can switch duties afterward.", "{available_roles}から選べます。担当を選んでもらえれば、一日{contract_cost}から期間の料金を決められます。あとで務めを替えることもできます。"),
        new Rule("Our arrangement has been extended, and add {time_remaining}, and we now stand at {new_time_remaining} remaining, and that is the agreement as I understand it.", "取り決めは延長されました。{time_remaining}加わって、残りは{new_time_remaining}です。私の理解ではそういう取り決めです。"),
        new Rule("You can hire me to cover {available_roles}. I need the position before the term. The daily rate begins at {contract_cost}, and a later transfer is fine.", "{available_roles}を任せるために私を雇えます。期間より先に役目を決めてください。日当は{contract_cost}からで、あとで移ってもかまいません。"),
        new Rule("You may put me to work in {available_roles}. Select my duty before buying time. The base price is {contract_cost} a day, and reassignment remains open.", "{available_roles}で私を働かせられます。期間を買う前に務めを選んでください。基本料金は一日{contract_cost}で、役目の変更もできます。"),
        new Rule("All right, and we are finished with this contract, and {refund_amount} has been refunded, while there is still time on the agreement.", "いいでしょう。この契約はこれで終わりで、取り決めの期間が残っているうちに{refund_amount}を返金しました。"),
        new Rule("My available jobs are {available_roles}. Choose what you need before setting the term. Rates begin at {contract_cost} daily, and the role can change.", "引き受けられる仕事は{available_roles}です。期間を決める前に、必要なものを選んでください。料金は一日{contract_cost}からで、役目は変えられます。"),
        new Rule("For {contract_cost} a day to start, you may hire me for {available_roles}. We settle the duty first and the duration second. Reassignment is allowed.", "一日{contract_cost}から、{available_roles}で私を雇えます。先に務めを決めて、次に期間を決めます。役目の変更もできます。"),
        new Rule("My services cover {available_roles}. We choose one, agree on the days, and start from {contract_cost} each day. If your needs change, so can my role.", "私が引き受けるのは{available_roles}です。ひとつ選んで日数を決めれば、一日{contract_cost}から始められます。必要が変われば、私の役目も変えられます。"),
        new Rule("Very good, and our agreement has been lengthened by {time_remaining}, and we have {new_time_remaining} left, and I will tell you before anything changes.", "結構です。取り決めは{time_remaining}延び、残りは{new_time_remaining}です。何か変わるときは先にお伝えします。"),
        new Rule("The last person I worked for has not taken back {overflow_count} {item_or_items}. Their collection window lasts another {time_remaining}, so I cannot be hired yet.", "前に働いた人が、品{overflow_count}個{item_or_items}をまだ引き取っていません。引き取り期間があと{time_remaining}あるので、まだ雇われることはできません。"),
        new Rule("Understood, and that closes our agreement, with {refund_amount} returned to you, until my service under this contract is complete.", "承知しました。これで取り決めは締めくくりで、{refund_amount}をお返しします。この契約での私の務めはこれで完了です。"),
        new Rule("Understood, and the contract is over, and here is {refund_amount} returned to you, and I have not forgotten the conditions.", "承知しました。契約は終了で、{refund_amount}をお返しします。条件は忘れていませんよ。"),
        new Rule("Very well, and I have added {time_remaining} to our contract, and we now have {new_time_remaining} left, because the time and cost both matter.", "分かりました。契約に{time_remaining}加えて、残りは{new_time_remaining}になりました。時間も費用もどちらも大事ですから。"),
        new Rule("Understood, and our agreement now runs {time_remaining} longer, leaving {new_time_remaining} in all, and I have not forgotten the conditions.", "承知しました。取り決めは{time_remaining}延びて、全部で残り{new_time_remaining}です。条件は忘れていませんよ。"),
        new Rule("All right, and the contract is done, and you are refunded {refund_amount}, because hired work deserves a clear answer.", "いいでしょう。契約は完了で、{refund_amount}を返金します。雇われ仕事には、はっきりした答えが必要ですから。"),
        new Rule("I have {overflow_count} {item_or_items} tied to my previous employment. A new contract becomes possible when the remaining {time_remaining} is over.", "前の雇用に結びついた品が{overflow_count}個{item_or_items}あります。残りの{time_remaining}が過ぎれば、新しい契約ができるようになります。"),
        new Rule("A past contract left me with {overflow_count} {item_or_items}. Give the old hirer {time_remaining} to retrieve them before offering me another job.", "前の契約で、品が{overflow_count}個{item_or_items}手元に残っています。別の仕事を頼む前に、前の雇い主に{time_remaining}の引き取り猶予をあげてください。"),
        new Rule("Very well, and our agreement ends here, and you receive {refund_amount} back, so neither of us has to guess later.", "分かりました。取り決めはここまでで、{refund_amount}をお返しします。これで後からお互い迷わずに済みます。"),
        new Rule("Then that is the end of our arrangement, and you get {refund_amount} back, because I agreed to those terms openly.", "では、取り決めはこれで終わりで、{refund_amount}が戻ります。その条件には、きちんと合意しましたから。"),
        new Rule("Then the contract continues, and I have added {time_remaining}, so {new_time_remaining} remain, because I agreed to those terms openly.", "では、契約は続きます。{time_remaining}加えたので、残りは{new_time_remaining}です。その条件には、きちんと合意しましたから。"),
        new Rule("It is done, and the contract is extended by {time_remaining}, with {new_time_remaining} remaining, so the whole arrangement stays fair.", "済みました。契約は{time_remaining}延び、残りは{new_time_remaining}です。これで取り決め全体が公正なままです。"),
        new Rule("I am still responsible for {overflow_count} leftover {item_or_items}. The old agreement protects them for {time_remaining}, blocking a fresh hire.", "残った品{overflow_count}個{item_or_items}の責任が、まだ私にあります。前の取り決めで{time_remaining}は守られているので、新しく雇われることはできません。"),
        new Rule("I can work as {available_roles}. Pick the role and length of hire, starting at {contract_cost} per day. You may reassign me later.", "私は{available_roles}として働けます。役目と雇う期間を選んでください。一日{contract_cost}からです。あとで役目を替えることもできます。"),
        new Rule("My former work supplies number {overflow_count} {item_or_items}. Once {time_remaining} passes or they are claimed, I can consider a new contract.", "前の仕事の物資が{overflow_count}個{item_or_items}あります。{time_remaining}経つか引き取られれば、新しい契約を考えられます。"),
        new Rule("I cannot accept new work while I hold {overflow_count} {item_or_items} from my last job. The former hirer has {time_remaining} to collect them.", "前の仕事の品を{overflow_count}個{item_or_items}預かっている間は、新しい仕事を受けられません。前の雇い主が引き取れるのは、あと{time_remaining}です。"),
        new Rule("There are {overflow_count} {item_or_items} awaiting their previous owner. Until the claim ends in {time_remaining}, I am unavailable for hire.", "前の持ち主を待っている品が{overflow_count}個{item_or_items}あります。{time_remaining}後に引き取り期限が切れるまで、雇われることはできません。"),
        new Rule("These {overflow_count} {item_or_items} are still reserved for the person who supplied them. I need to wait {time_remaining} before moving on.", "この品{overflow_count}個{item_or_items}は、まだ持ってきた人のために取ってあります。次に移るまで{time_remaining}待つ必要があります。"),
        new Rule("No new hire can begin while {overflow_count} {item_or_items} remain protected by the last contract. That protection ends in {time_remaining}.", "前の契約で守られている品が{overflow_count}個{item_or_items}ある間は、新しい雇用は始められません。その保護は{time_remaining}後に終わります。"),
        new Rule("I must keep {overflow_count} {item_or_items} safe for {time_remaining}. New employment has to wait while that property remains under claim.", "品{overflow_count}個{item_or_items}を、{time_remaining}守っておかなければなりません。その持ち物の引き取り権が残っている間、新しい雇用は待ってもらうしかありません。"),
        new Rule("I could work for you after the old supplies are settled. For now, {overflow_count} {item_or_items} remain under claim for {time_remaining}.", "前の物資が片付けば、あなたのために働けます。今のところ、品{overflow_count}個{item_or_items}が{time_remaining}引き取りの対象になっています。"),
        new Rule("Someone else's {overflow_count} {item_or_items} are still in my keeping. Until {time_remaining} runs out, I have to refuse new employment.", "ほかの人の品{overflow_count}個{item_or_items}を、まだ預かっています。{time_remaining}が過ぎるまで、新しい雇用はお断りするしかありません。"),
        new Rule("My inventory carries {overflow_count} {item_or_items} from an ended contract. The final claim period of {time_remaining} must pass first.", "終わった契約の品が{overflow_count}個{item_or_items}、持ち物に入っています。まず最後の引き取り期間の{time_remaining}が過ぎなければなりません。"),
        new Rule("All right, and for {contract_cost}, I will stay on another {time_remaining}, while there is still time on the agreement.", "いいでしょう。取り決めの期間が残っているうちに、{contract_cost}で、あと{time_remaining}残ります。"),
        new Rule("Then our contract is ended, and I have returned {refund_amount}, because the time and cost both matter.", "では、契約は終わりです。{refund_amount}をお返ししました。時間も費用もどちらも大事ですから。"),
        new Rule("So be it, and for {contract_cost}, the contract grows by {time_remaining}, because hired work deserves a clear answer.", "そうしましょう。{contract_cost}で、契約は{time_remaining}延びます。雇われ仕事には、はっきりした答えが必要ですから。"),
        new Rule("An earlier hirer owns {overflow_count} {item_or_items} in my care. Their rights last {time_remaining} more, and I must remain unhired.", "前の雇い主の品{overflow_count}個{item_or_items}を預かっています。その権利はあと{time_remaining}続くので、雇われずにいるしかありません。"),
        new Rule("The former hirer has {time_remaining} to recover {overflow_count} {item_or_items} from me. I cannot sign elsewhere during that time.", "前の雇い主が私から品{overflow_count}個{item_or_items}を引き取れるのは、あと{time_remaining}です。その間、ほかと契約はできません。"),
        new Rule("The contract is extended by {time_remaining} for {contract_cost}, and {new_time_remaining} remain, so neither of us has to guess later.", "{contract_cost}で契約が{time_remaining}延び、残りは{new_time_remaining}です。これで後からお互い迷わずに済みます。"),
        new Rule("My old job inventory is not settled. It holds {overflow_count} {item_or_items}, with {time_remaining} left for the owner to return.", "前の仕事の持ち物は片付いていません。品が{overflow_count}個{item_or_items}あり、持ち主が戻ってくるまであと{time_remaining}あります。"),
        new Rule("Our contract ends now, and I have refunded {refund_amount}, so the whole arrangement stays fair.", "契約は今ここで終わりで、{refund_amount}を返金しました。これで取り決め全体が公正なままです。"),
        new Rule("My job inventory still contains {overflow_count} unclaimed {item_or_items}. I will be free to sign again after {time_remaining}.", "仕事用の持ち物に、まだ引き取られていない品が{overflow_count}個{item_or_items}あります。{time_remaining}経てば、また契約できるようになります。"),
        new Rule("The waiting period on {overflow_count} stored {item_or_items} is {time_remaining}. I cannot work for anyone new until it clears.", "預かっている品{overflow_count}個{item_or_items}の待機期間は{time_remaining}です。それが済むまで、新しい誰かのためには働けません。"),
        new Rule("There are {overflow_count} {item_or_items} from your work supplies still with me. Come for them before {time_remaining} passes.", "あなたの仕事の物資のうち、品{overflow_count}個{item_or_items}がまだ私のところにあります。{time_remaining}が過ぎる前に取りに来てください。"),
        new Rule("Please clear the {overflow_count} leftover {item_or_items} from my job inventory. I can reserve them for {time_remaining} more.", "私の仕事用の持ち物から、残った品{overflow_count}個{item_or_items}を引き取ってください。あと{time_remaining}は取っておけます。"),
        new Rule("Before you leave, remember the {overflow_count} {item_or_items} I am holding for you. Their claim expires in {time_remaining}.", "行く前に、私が預かっている品{overflow_count}個{item_or_items}のことを思い出してください。引き取り期限は{time_remaining}後です。"),
        new Rule("My inventory has not been fully returned to you. It contains {overflow_count} {item_or_items}, protected for {time_remaining}.", "私の持ち物は、まだ全部あなたに返していません。品が{overflow_count}個{item_or_items}あり、{time_remaining}は守られています。"),
        new Rule("I set aside your leftover work property, {overflow_count} {item_or_items}. The full lot stays yours through {time_remaining}.", "あなたの仕事の残り、品{overflow_count}個{item_or_items}を取り分けておきました。{time_remaining}は全部あなたのものです。"),
        new Rule("I am between jobs, but not clear of the last one. Its {overflow_count} {item_or_items} stay claimable for {time_remaining}.", "仕事の合間ですが、前の仕事が片付いていません。その品{overflow_count}個{item_or_items}は、あと{time_remaining}引き取れます。"),
        new Rule("I found {overflow_count} {item_or_items} belonging to our finished work. They are available to you for {time_remaining}.", "終わった仕事の品が{overflow_count}個{item_or_items}見つかりました。{time_remaining}は引き取れます。"),
        new Rule("Our arrangement has been extended. Add {time_remaining}, and we now stand at {new_time_remaining} remaining.", "取り決めは延長されました。{time_remaining}加わって、残りは{new_time_remaining}になりました。"),
        new Rule("Before I take another job, someone must collect these {overflow_count} {item_or_items} or let {time_remaining} expire.", "別の仕事に就く前に、誰かがこの品{overflow_count}個{item_or_items}を引き取るか、{time_remaining}が過ぎるのを待つ必要があります。"),
        new Rule("I am safeguarding your remaining supplies, {overflow_count} {item_or_items}. The reservation ends in {time_remaining}.", "あなたの残りの物資、品{overflow_count}個{item_or_items}を守っています。取り置きは{time_remaining}後に終わります。"),
        new Rule("All right. We are finished with this contract, and {refund_amount} has been refunded.", "いいでしょう。この契約はこれで終わりです。{refund_amount}は返金しました。"),
        new Rule("Then we part ways here. The contract is ended, and {refund_amount} comes back to you.", "では、ここでお別れです。契約は終わり、{refund_amount}があなたに戻ります。"),
        new Rule("Then I remain in your service for {time_remaining} more. That leaves {new_time_remaining} on the contract.", "では、あと{time_remaining}あなたのために働きます。これで契約の残りは{new_time_remaining}です。"),
        new Rule("Your old contract left {overflow_count} {item_or_items} in my inventory. You have {time_remaining} to take them back.", "前の契約で、品が{overflow_count}個{item_or_items}私の持ち物に残っています。引き取れるのはあと{time_remaining}です。"),
        new Rule("You may still retrieve {overflow_count} {item_or_items} from the old contract. The deadline is {time_remaining} away.", "前の契約の品{overflow_count}個{item_or_items}は、まだ引き取れます。期限は{time_remaining}後です。"),
        new Rule("I still have your job property, {overflow_count} {item_or_items}. Please collect everything within {time_remaining}.", "あなたの仕事の持ち物、品{overflow_count}個{item_or_items}をまだ預かっています。{time_remaining}以内に全部引き取ってください。"),
        new Rule("I counted {overflow_count} unclaimed {item_or_items} from your job. You still have {time_remaining} to recover them.", "あなたの仕事で引き取られていない品を数えたら{overflow_count}個{item_or_items}でした。まだ{time_remaining}は引き取れます。"),
        new Rule("Agreed. I will serve as {role} for {time_remaining}. Your payment of {contract_cost} begins the contract.", "承知しました。{time_remaining}、{role}を務めます。{contract_cost}の支払いで契約が始まります。"),
        new Rule("One last matter remains between us. I hold {overflow_count} {item_or_items}, and your claim lasts {time_remaining}.", "最後にひとつ残っていることがあります。品{overflow_count}個{item_or_items}を預かっていて、あなたの引き取り権はあと{time_remaining}です。"),
        new Rule("I kept {overflow_count} {item_or_items} after our agreement ended. They remain yours for another {time_remaining}.", "取り決めが終わったあとも、品{overflow_count}個{item_or_items}を預かっています。あと{time_remaining}はあなたのものです。"),
        new Rule("Consider me hired as {role}. I remain in that service for {time_remaining}, with {contract_cost} paid.", "{role}として雇われたと思ってください。{contract_cost}の支払いで、{time_remaining}その務めに就きます。"),
        new Rule("Do not forget the {overflow_count} {item_or_items} stored with me. I release their claim after {time_remaining}.", "私のところにある品{overflow_count}個{item_or_items}を忘れないでください。{time_remaining}後には引き取り権を手放します。"),
        new Rule("You left {overflow_count} job {item_or_items} behind. I will recognize your claim for the next {time_remaining}.", "仕事の品を{overflow_count}個{item_or_items}置いていきましたね。これから{time_remaining}は、あなたの引き取り権を認めます。"),
        new Rule("The agreement is made. My role is {role}, my term is {time_remaining}, and my pay is {contract_cost}.", "取り決め成立です。役目は{role}、期間は{time_remaining}、報酬は{contract_cost}です。"),
        new Rule("Very good. Our agreement has been lengthened by {time_remaining}. We have {new_time_remaining} left.", "結構です。取り決めは{time_remaining}延びました。残りは{new_time_remaining}です。"),
        new Rule("You have hired me as {role}. I am yours for {time_remaining}, and {contract_cost} settles the price.", "あなたは私を{role}として雇いました。{time_remaining}はあなたのために働きます。代金は{contract_cost}で済んでいます。"),
        new Rule("Payment received. I am your {role} until {time_remaining} has passed, at a price of {contract_cost}.", "支払いを受け取りました。{contract_cost}で、{time_remaining}経つまであなたの{role}です。"),
        new Rule("I cannot hold your {overflow_count} {item_or_items} forever. Return within {time_remaining} if you want them.", "あなたの品{overflow_count}個{item_or_items}をいつまでも預かってはおけません。必要なら{time_remaining}以内に戻ってきてください。"),
        new Rule("Very well. I am released from the contract, and {refund_amount} is returned.", "分かりました。私は契約から解かれ、{refund_amount}はお返しします。"),
        new Rule("Understood. That closes our agreement, with {refund_amount} returned to you.", "承知しました。これで取り決めは締めくくりです。{refund_amount}をお返しします。"),
        new Rule("Our work ended with {overflow_count} {item_or_items} uncollected. Take them from me within {time_remaining}.", "仕事は、品{overflow_count}個{item_or_items}が引き取られないまま終わりました。{time_remaining}以内に私から引き取ってください。"),
        new Rule("Very well. I have added {time_remaining} to our contract. We now have {new_time_remaining} left.", "分かりました。契約に{time_remaining}加えました。これで残りは{new_time_remaining}です。"),
        new Rule("Understood. Our agreement now runs {time_remaining} longer, leaving {new_time_remaining} in all.", "承知しました。取り決めは{time_remaining}延びて、全部で残り{new_time_remaining}になりました。"),
        new Rule("The contract is over, but {overflow_count} {item_or_items} of yours remain in my care for {time_remaining}.", "契約は終わりましたが、あなたの品{overflow_count}個{item_or_items}は、あと{time_remaining}私が預かっています。"),
        new Rule("Understood. The contract is over. Here is {refund_amount} returned to you.", "承知しました。契約は終了です。{refund_amount}をお返しします。"),
        new Rule("Very well. Our agreement ends here, and you receive {refund_amount} back.", "分かりました。取り決めはここまでです。{refund_amount}をお返しします。"),
        new Rule("Then the work starts. For {contract_cost}, I take the {role} position through {time_remaining}.", "では仕事開始です。{contract_cost}で、{time_remaining}{role}の役目に就きます。"),
        new Rule("My new job is {role}. I will stay under contract for {time_remaining}, paid at {contract_cost}.", "新しい仕事は{role}です。{contract_cost}の報酬で、{time_remaining}契約の下にいます。"),
        new Rule("It is done. The contract is extended by {time_remaining}, with {new_time_remaining} remaining.", "済みました。契約は{time_remaining}延び、残りは{new_time_remaining}です。"),
        new Rule("I am officially in your employ as {role}. The {contract_cost} payment covers {time_remaining}.", "正式に{role}としてあなたに雇われました。{contract_cost}の支払いで{time_remaining}分です。"),
        new Rule("From this moment, I work for you as {role}. The agreed {time_remaining} cost {contract_cost}.", "今この時から、{role}としてあなたのために働きます。合意した{time_remaining}で{contract_cost}でした。"),
        new Rule("Then that is the end of our arrangement. You get {refund_amount} back.", "では、取り決めはこれで終わりです。{refund_amount}が戻ります。"),
        new Rule("All right. The contract is done, and you are refunded {refund_amount}.", "いいでしょう。契約は完了です。{refund_amount}を返金します。"),
        new Rule("I have accepted your {contract_cost} and the {role} assignment. My term is {time_remaining}.", "{contract_cost}と{role}の担当を受け取りました。期間は{time_remaining}です。"),
        new Rule("Then the contract continues. I have added {time_remaining}, so {new_time_remaining} remain.", "では、契約は続きます。{time_remaining}加えたので、残りは{new_time_remaining}です。"),
        new Rule("Your hire is active. I owe {time_remaining} as {role}, and the payment was {contract_cost}.", "雇用は有効です。{role}として{time_remaining}分働きます。支払いは{contract_cost}でした。"),
        new Rule("You can count on me as {role} for the next {time_remaining}. I have taken {contract_cost}.", "これから{time_remaining}は、{role}として私を当てにしてください。{contract_cost}は受け取りました。"),
        new Rule("That settles it. I take up {role} work for {time_remaining} in return for {contract_cost}.", "これで決まりです。{contract_cost}と引き換えに、{time_remaining}、{role}の仕事を引き受けます。"),
        new Rule("Our contract is set at {contract_cost}. I will handle {role} duties for {time_remaining}.", "契約は{contract_cost}で決まりです。{time_remaining}、{role}の務めを果たします。"),
        new Rule("I'll begin as {role} now. You bought {time_remaining} of my service for {contract_cost}.", "これから{role}として始めます。{contract_cost}で、私の務め{time_remaining}分を買いましたね。"),
        new Rule("I'll report for {role} duty. This hire lasts {time_remaining} and costs {contract_cost}.", "{role}の務めに就きます。この雇用は{time_remaining}で、費用は{contract_cost}です。"),
        new Rule("The contract now binds me to {role} work for {time_remaining}. You paid {contract_cost}.", "これで契約により、{time_remaining}、{role}の仕事に就きます。あなたは{contract_cost}払いました。"),
        new Rule("Come back for your {overflow_count} {item_or_items} before the remaining {time_remaining} is gone.", "残りの{time_remaining}が過ぎる前に、あなたの品{overflow_count}個{item_or_items}を取りに戻ってきてください。"),
        new Rule("I accept the {role} assignment for {time_remaining}. The full cost is {contract_cost}.", "{time_remaining}の{role}の担当を引き受けます。費用は全部で{contract_cost}です。"),
        new Rule("I am ready to start the {role} job. We agreed on {time_remaining} for {contract_cost}.", "{role}の仕事を始める準備ができています。{contract_cost}で{time_remaining}と合意しました。"),
        new Rule("Extending my employment through {time_remaining} more comes to {contract_cost}.", "雇用をあと{time_remaining}延ばすと、{contract_cost}になります。"),
        new Rule("Keeping me beyond the current term by {time_remaining} costs {contract_cost}.", "今の期間より{time_remaining}長く私を引き留めるには、{contract_cost}かかります。"),
        new Rule("Then our contract is ended. I have returned {refund_amount}.", "では、契約は終わりです。{refund_amount}をお返ししました。"),
        new Rule("That much extra time, {time_remaining}, carries a charge of {contract_cost}.", "それだけの追加期間、{time_remaining}には{contract_cost}の料金がかかります。"),
        new Rule("Your collection window for these {overflow_count} {item_or_items} has {time_remaining} left.", "この品{overflow_count}個{item_or_items}の引き取り期間は、残り{time_remaining}です。"),
        new Rule("To retain my service through {time_remaining} more, bring {contract_cost}.", "あと{time_remaining}私を引き留めたいなら、{contract_cost}を持ってきてください。"),
        new Rule("I'll lengthen the hire by {time_remaining} once I receive {contract_cost}.", "{contract_cost}を受け取り次第、雇用を{time_remaining}延ばします。"),
        new Rule("Our new end date can be {time_remaining} farther away for {contract_cost}.", "{contract_cost}で、新しい終了日を{time_remaining}先にできます。"),
        new Rule("The contract is extended by {time_remaining} for {contract_cost}. {new_time_remaining} remain.", "{contract_cost}で、契約が{time_remaining}延びました。残りは{new_time_remaining}です。"),
        new Rule("I remain under contract until {time_remaining} has passed.", "{time_remaining}経つまでは契約の下にいます。"),
        new Rule("The work you requested spans {time_remaining}, priced at {contract_cost}.", "ご依頼の仕事は{time_remaining}にわたり、料金は{contract_cost}です。"),
        new Rule("You are buying {time_remaining} beyond our agreement for {contract_cost}.", "{contract_cost}で、取り決めより{time_remaining}多く買うことになります。"),
        new Rule("We have a deal. {contract_cost} secures me as {role} through {time_remaining}.", "取引成立です。{contract_cost}で、{time_remaining}、私を{role}として確保しました。"),
        new Rule("All right. For {contract_cost}, I will stay on another {time_remaining}.", "いいでしょう。{contract_cost}で、あと{time_remaining}残ります。"),
        new Rule("Our contract ends now. I have refunded {refund_amount}.", "契約は今ここで終わりです。{refund_amount}を返金しました。"),
        new Rule("Your requested extension of {time_remaining} requires {contract_cost}.", "ご依頼の{time_remaining}の延長には、{contract_cost}が必要です。"),
        new Rule("Pay {contract_cost}, and I will add {time_remaining} to our agreement.", "{contract_cost}払ってもらえれば、取り決めに{time_remaining}加えます。"),
        new Rule("So be it. For {contract_cost}, the contract grows by {time_remaining}.", "そうしましょう。{contract_cost}で、契約は{time_remaining}延びます。"),
        new Rule("You can count on me through the next {time_remaining}.", "これから{time_remaining}は、私を当てにしてください。"),
        new Rule("I will be in your employ for {time_remaining} longer.", "あと{time_remaining}は、あなたに雇われています。"),
        new Rule("The hire is active for {time_remaining} beyond today.", "雇用は今日から数えて{time_remaining}有効です。"),
        new Rule("The contract can gain {time_remaining} at a cost of {contract_cost}.", "{contract_cost}で、契約を{time_remaining}延ばせます。"),
        new Rule("The renewal you chose is {time_remaining}, with {contract_cost} due.", "選んだ更新は{time_remaining}で、支払いは{contract_cost}です。"),
        new Rule("The payment for another {time_remaining} of work is {contract_cost}.", "もう{time_remaining}分働く支払いは{contract_cost}です。"),
        new Rule("I have {time_remaining} before this job releases me.", "この仕事から解かれるまで、あと{time_remaining}あります。"),
        new Rule("I will accept {contract_cost} for a commitment of {time_remaining}.", "{time_remaining}の務めなら、{contract_cost}で引き受けます。"),
        new Rule("There is {time_remaining} still on our arrangement.", "取り決めはまだ{time_remaining}残っています。"),
        new Rule("I have counted the term. {time_remaining} will be {contract_cost}.", "期間を数えました。{time_remaining}で{contract_cost}です。"),
        new Rule("Keeping me employed for {time_remaining} requires {contract_cost}.", "{time_remaining}雇い続けるには{contract_cost}が必要です。"),
        new Rule("Another {time_remaining} on the contract comes to {contract_cost}.", "契約にもう{time_remaining}加えると、{contract_cost}になります。"),
        new Rule("I ask {contract_cost} to keep working for {time_remaining} longer.", "あと{time_remaining}働き続けるには、{contract_cost}いただきます。"),
        new Rule("We reach the end of this hire in {time_remaining}.", "この雇用は{time_remaining}後に終わります。"),
        new Rule("The work agreement expires after {time_remaining}.", "仕事の取り決めは{time_remaining}後に切れます。"),
        new Rule("The total is {contract_cost} if you need me for {time_remaining}.", "{time_remaining}必要なら、合計で{contract_cost}です。"),
        new Rule("I can give you {time_remaining} for a payment of {contract_cost}.", "{contract_cost}の支払いで、{time_remaining}働けます。"),
        new Rule("You would owe {contract_cost} for {time_remaining} of my service.", "{time_remaining}分の務めには、{contract_cost}を払ってもらいます。"),
        new Rule("Set aside {contract_cost} if the contract lasts {time_remaining}.", "契約が{time_remaining}続くなら、{contract_cost}を用意しておいてください。"),
        new Rule("We can move the end back by {time_remaining} for {contract_cost}.", "{contract_cost}で、終わりを{time_remaining}先に延ばせます。"),
        new Rule("I have priced the additional {time_remaining} at {contract_cost}.", "追加の{time_remaining}分は{contract_cost}と見積もりました。"),
        new Rule("Your chosen length of {time_remaining} comes to {contract_cost}.", "選んだ{time_remaining}の期間で、{contract_cost}になります。"),
        new Rule("That amount of work costs {contract_cost} over {time_remaining}.", "その仕事量なら、{time_remaining}で{contract_cost}です。"),
        new Rule("My contract fee for {time_remaining} adds up to {contract_cost}.", "{time_remaining}の契約料は、合わせて{contract_cost}です。"),
        new Rule("I can stay for {time_remaining} more if you pay {contract_cost}.", "{contract_cost}払ってもらえれば、あと{time_remaining}留まれます。"),
        new Rule("You still have my service for {time_remaining}.", "まだ{time_remaining}は、私があなたのために働きます。"),
        new Rule("My remaining time with you is {time_remaining}.", "あなたのもとにいられる残りの期間は{time_remaining}です。"),
        new Rule("We can agree to {time_remaining} once you pay {contract_cost}.", "{contract_cost}を払ってもらえれば、{time_remaining}で合意できます。"),
        new Rule("The rate works out to {contract_cost} across {time_remaining}.", "料金は、{time_remaining}で{contract_cost}になります。"),
        new Rule("To secure my help for {time_remaining}, bring {contract_cost}.", "{time_remaining}私の手を借りたいなら、{contract_cost}を持ってきてください。"),
        new Rule("Our time together has {time_remaining} to run.", "一緒にいられる時間は、あと{time_remaining}です。"),
        new Rule("Hiring me through {time_remaining} will cost {contract_cost}.", "{time_remaining}雇うと、{contract_cost}かかります。"),
        new Rule("My time is available for {time_remaining} at {contract_cost}.", "{contract_cost}で、{time_remaining}空いています。"),
        new Rule("The agreement runs for {time_remaining} more.", "取り決めはあと{time_remaining}続きます。"),
        new Rule("Our paid time remaining is {time_remaining}.", "支払い済みの残り期間は{time_remaining}です。"),
        new Rule("For {time_remaining} on the job, my pay is {contract_cost}.", "{time_remaining}働く報酬は{contract_cost}です。"),
        new Rule("The price to extend by {time_remaining} is {contract_cost}.", "{time_remaining}延長する料金は{contract_cost}です。"),
        new Rule("A {time_remaining} hire carries a cost of {contract_cost}.", "{time_remaining}の雇用には{contract_cost}かかります。"),
        new Rule("We work together for {time_remaining} yet.", "まだ{time_remaining}は一緒に働きます。"),
        new Rule("The contract clock shows {time_remaining}.", "契約の残りは{time_remaining}です。"),
        new Rule("My fee for the extra {time_remaining} is {contract_cost}.", "追加の{time_remaining}分の料金は{contract_cost}です。"),
        new Rule("My term is not over for {time_remaining}.", "私の期間は、あと{time_remaining}終わりません。"),
        new Rule("I am hired for another {time_remaining}.", "あと{time_remaining}、雇われています。"),
        new Rule("I stay on this job for {time_remaining}.", "この仕事には、あと{time_remaining}就いています。"),
        new Rule("Our contract has {time_remaining} left.", "契約は残り{time_remaining}です。"),
        new Rule("I ask {contract_cost} for that {time_remaining} term.", "その{time_remaining}の期間なら、{contract_cost}いただきます。"),
        new Rule("I owe you {time_remaining} of work.", "あなたには、あと{time_remaining}分の仕事が残っています。"),
        new Rule("The price for {time_remaining} is {contract_cost}.", "{time_remaining}分の料金は{contract_cost}です。"),
        new Rule("Adding {time_remaining} will cost {contract_cost}.", "{time_remaining}延ばすと、{contract_cost}かかります。")
    };

    /**
     * No instances are made; everything is reached through the static translate method and its
     * static helpers.
     */
    private KingdomsHireContractR269Rules() {
    }

    /**
     * Returns the Japanese rendering of a whole English message. It returns the input itself when
     * that input is null, contains '<', or matches no rule. Every rule is tried on every call with
     * no early exit, so each call costs one regex match per table entry even after a hit. Example:
     * "The price for 3 days is 5 emeralds." matches only the template "The price for
     * {time_remaining} is {contract_cost}." and yields "3日分の料金はエメラルド5個です。".
     */
    static String translate(String text) {
        // A '<' anywhere makes the whole string skip translation, even when some rule would
        // otherwise match it. A null input is handed back as null.
        if (text == null || text.indexOf('<') >= 0) return text;
        // When several rules match, the one with the most literal text wins.
        Rule bestRule = null;
        // The output is kept together with the winning rule because apply builds the text while it
        // matches. Keeping it avoids running the winner's regex and normalization a second time.
        String bestText = null;
        for (Rule rule : RULES) {
            // A non-null result means the regex matched the entire message and every captured
            // value passed normalize.
            String translated = rule.apply(text);
            // The comparison is strictly greater, so on a specificity tie the rule earlier in
            // RULES keeps its place. For example, a matching rule with 24 literal characters
            // replaces one with 20, but a later rule that also has 24 does not. Switching to
            // greater-or-equal would make the last tied rule win instead.
            if (translated != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
                bestRule = rule;
                bestText = translated;
            }
        }
        // Untranslatable input falls back to the original English text, so callers get null only
        // when they passed null.
        return bestText == null ? text : bestText;
    }

    /**
     * One compiled template. The constructor turns the English text into an anchored regex and
     * records the token names in the order their capture groups appear. apply then matches a
     * message against that regex and renders the Japanese target from the normalized values.
     */
    private static final class Rule {
        /**
         * names[i] is the token bound to capture group i + 1. target is filled by token name, not
         * by position, which lets the Japanese text order its tokens differently from the English.
         */
        private final Pattern pattern; private final String[] names; private final String target;
        /**
         * Number of literal characters in the English template once every {token} is removed. Only
         * translate reads it, to pick among several matching rules.
         */
        private final int specificity;
        Rule(String text, String target) {
            Matcher matcher = TOKEN.matcher(text);
            // The leading ^ and the trailing $ tie the pattern to the whole message. Text with
            // anything extra before or after the template does not match this rule.
            StringBuilder expression = new StringBuilder("^");
            List<String> variables = new ArrayList<>();
            // first is where the next literal segment begins, which is the end of the previous
            // token or 0 before the first token.
            int first = 0;
            while (matcher.find()) {
                // The literal segment is quoted because templates contain regex metacharacters
                // such as '.'. Unquoted, these would match characters the template does not
                // contain.
                expression.append(Pattern.quote(text.substring(first, matcher.start())));
                // The name is recorded in the same step that appends its group. This keeps
                // names[i] aligned with group i + 1, but only because every pattern from regex()
                // holds exactly one capturing group.
                variables.add(matcher.group(1));
                expression.append(KingdomsHireContractR269Rules.regex(matcher.group(1)));
                first = matcher.end();
            }
            // Appends the text after the last token and closes the anchor. A template with no
            // tokens becomes one quoted literal.
            expression.append(Pattern.quote(text.substring(first))).append('$');
            pattern = Pattern.compile(expression.toString());
            names = variables.toArray(new String[0]);
            this.target = target;
            // A new matcher is needed here because the one above has already run to the end.
            // replaceAll strips the tokens, so only literal characters are counted.
            specificity = TOKEN.matcher(text).replaceAll("").length();
        }
        /**
         * Returns the filled target, or null when the message does not match or any captured value
         * fails normalize. The null lets translate go on to compare other rules rather than accept
         * a partial result.
         */
        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            // matches() requires the pattern to cover the entire input, not just a prefix or
            // substring.
            if (!matcher.matches()) return null;
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Group 0 is the whole match, so token i is read from group i + 1. For example, a
                // contract_cost capture of "12 Emeralds" is stored as "エメラルド12個".
                values[i] = normalize(names[i], matcher.group(i + 1));
                // One bad value discards the whole rule even though the regex matched. For
                // example, a count written "007" passes the digit pattern for time_remaining but
                // fails nonNegativeInt, so the rule returns null.
                if (values[i] == null) return null;
            }
            StringBuilder result = new StringBuilder();
            // The target's tokens are found afresh at render time. Each one is resolved through a
            // linear search of names.
            Matcher token = TOKEN.matcher(target);
            int position = 0;
            while (token.find()) {
                // Copies the literal Japanese text between the previous token and this one.
                result.append(target, position, token.start());
                String value = null;
                for (int i = 0; i < names.length; i++) if (names[i].equals(token.group(1))) { value = values[i]; break; }
                // A target token whose name the source template lacks is copied through as its
                // literal "{name}" text rather than being dropped.
                result.append(value == null ? token.group() : value);
                position = token.end();
            }
            // Appends whatever follows the last token in the target, such as the closing 。 of most
            // sentences.
            return result.append(target.substring(position)).toString();
        }
    }

    /**
     * Gives the capture pattern for a token name. Every return value contains exactly one
     * capturing group, with any inner grouping written as non-capturing, and apply's group
     * numbering depends on that. These patterns only shape the match; normalize performs the value
     * checks and conversions.
     */
    private static String regex(String name) {
        switch (name) {
            // An amount, a space, then one or more words of letters and apostrophes, such as "5
            // emeralds" or "20 gold coins". The greedy word run backtracks so the following
            // literal can still match. In "The starting rate is {contract_cost} daily, and…", the
            // input "5 emeralds daily, and…" captures "5 emeralds".
            case "contract_cost": case "refund_amount": return "([0-9]+ [A-Za-z][A-Za-z']*(?: [A-Za-z][A-Za-z']*)*)";
            // A bare number, or a number followed by " day" or " days". Any other unit, such as "3
            // hours", fails to match, so the rule is skipped.
            case "time_remaining": case "new_time_remaining": return "([0-9]+(?: days?)?)";
            // Zero, or a number without leading zeros, so "007" is already refused by the regex
            // here.
            case "overflow_count": return "(0|[1-9][0-9]*)";
            // One or more known role names separated by ", ". "Animal Handling" contains a space,
            // which is why rolelist splits on comma-space rather than on spaces.
            case "available_roles": return "((?:Animal Handling|Craftsman|Hunting|Logging|Farming|Fishing|Brewing|Builder|Smelter|Courier|Combat|Mining|Nitwit|Cook)(?:, (?:Animal Handling|Craftsman|Hunting|Logging|Farming|Fishing|Brewing|Builder|Smelter|Courier|Combat|Mining|Nitwit|Cook))*)";
            // Exactly one role name from the same set that role() maps to Japanese.
            case "role": return "(Animal Handling|Craftsman|Hunting|Logging|Farming|Fishing|Brewing|Builder|Smelter|Courier|Combat|Mining|Nitwit|Cook)";
            // The anchored match backtracks to whichever alternative lets the rest of the template
            // match, so listing "items" first does not exclude "item".
            case "item_or_items": return "(items|item)";
            // Lazy catch-all for any other token name. normalize's default case then rejects such
            // names, so a rule that uses one never produces a translation.
            default: return "(.+?)";
        }
    }

    /**
     * Validates one captured value and converts it to its Japanese form; null means the rule is
     * rejected. It dispatches on the token name with the same names that regex() handles.
     */
    private static String normalize(String name, String value) {
        // Null and empty captures are refused before any name-specific conversion runs.
        if (value == null || value.isEmpty()) return null;
        switch (name) {
            case "available_roles": return rolelist(value);
            case "contract_cost": case "refund_amount": return money(value);
            case "item_or_items": return itemword(value);
            case "new_time_remaining": case "time_remaining": return daycount(value);
            case "overflow_count": return nonNegativeInt(value);
            case "role": return role(value);
            // An unrecognised token name fails here. A new token added to a template therefore
            // needs a case both in this switch and in regex().
            default: return null;
        }
    }

    /**
     * Accepts only canonical non-negative decimal ints by parsing the value and requiring its
     * printed form to equal the input. "12" passes, "012" parses to 12 but prints as "12" and
     * fails, and "99999999999" overflows int, throws, and fails. On success the value is returned
     * exactly as written.
     */
    private static String nonNegativeInt(String value) { try { int number = Integer.parseInt(value); return number >= 0 && Integer.toString(number).equals(value) ? value : null; } catch (NumberFormatException ignored) { return null; } }
    private static String positiveInt(String value) { String number = nonNegativeInt(value); return number == null || "0".equals(number) ? null : number; }
    private static String name(String value) { return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null; }
    private static String duration(String value) { Matcher matcher = DURATION.matcher(value); if (!matcher.matches()) return null; return matcher.group(1) == null ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒"; }
    private static String currency(String value) { if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null; switch (value) { case "Emeralds": case "emeralds": case "Emerald": case "emerald": return "エメラルド"; default: return value; } }
    private static String village(String value) { if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null; switch (value) { case "Wanderer": return "放浪中"; case "Unknown": return "不明"; case "Orphaned village identity": return "記録が失われた村"; case "Outside a tracked village": return "記録された村の外"; default: return value; } }
    private static String skill(String value) { if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null; switch (value) { case "Farming": return "農業"; case "Fishing": return "釣り"; case "Smithing": return "鍛冶"; case "Crafting": return "クラフト"; case "Trading": return "取引"; case "Medicine": return "医術"; case "Archery": return "弓術"; case "Guarding": return "護衛"; case "Cooking": return "料理"; case "Animal Handling": return "動物の世話"; case "Cartography": return "地図製作"; case "Scholarship": return "学問"; case "Gathering": return "採集"; case "Masonry": return "石工"; case "Mining": return "採掘"; case "Leatherworking": return "革細工"; case "Diplomacy": return "外交"; case "Survival": return "サバイバル"; default: return value; } }
    private static String item(String value) { if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null; switch (value) { case "Emeralds": case "emeralds": case "Emerald": case "emerald": return "エメラルド"; default: return value; } }
    /**
     * Maps a known role name to Japanese. Anything else yields null, which makes rolelist and
     * apply reject the match.
     */
    private static String role(String value) { switch (value) { case "Animal Handling": return "動物管理"; case "Craftsman": return "職人"; case "Hunting": return "狩猟"; case "Logging": return "伐採"; case "Farming": return "農作業"; case "Fishing": return "釣り"; case "Brewing": return "醸造"; case "Builder": return "建築"; case "Smelter": return "精錬"; case "Courier": return "配達"; case "Combat": return "戦闘"; case "Mining": return "採掘"; case "Nitwit": return "無職"; case "Cook": return "調理"; default: return null; } }
    /**
     * Both "item" and "items" map to an empty string because the Japanese targets already place
     * the counter 個 after {overflow_count}. For example, "3 items" renders as 品3個 with nothing
     * appended. Any other value returns null.
     */
    private static String itemword(String value) { switch (value) { case "item": return ""; case "items": return ""; default: return null; } }
    /**
     * Splits on ", ", maps each part through role(), and joins the results with the Japanese list
     * mark 、. For example, "Mining, Cook" becomes "採掘、調理". A single unknown part rejects the whole
     * list.
     */
    private static String rolelist(String value) { String[] parts = value.split(", "); StringBuilder result = new StringBuilder(); for (int i = 0; i < parts.length; i++) { String part = role(parts[i]); if (part == null) return null; if (i > 0) result.append("、"); result.append(part); } return result.toString(); }
    /**
     * Takes the digits before the first space, validates them, and appends 日. "3 days" and "1 day"
     * give "3日" and "1日", and a bare "7" gives "7日". The word after the space is not examined,
     * because regex() has already limited it to "day" or "days".
     */
    private static String daycount(String value) { int space = value.indexOf(' '); String count = space < 0 ? value : value.substring(0, space); return nonNegativeInt(count) == null ? null : count + "日"; }
    /**
     * Splits at the first space into an amount and a unit. Any of the four emerald spellings
     * becomes "エメラルド" + amount + "個", so "12 Emeralds" gives "エメラルド12個". Any other unit is
     * returned unchanged, so "5 gold coins" stays in English. A missing or leading space, or a
     * non-canonical amount, yields null.
     */
    private static String money(String value) { int space = value.indexOf(' '); if (space <= 0 || nonNegativeInt(value.substring(0, space)) == null) return null; switch (value.substring(space + 1)) { case "Emerald": case "emerald": case "Emeralds": case "emeralds": return "エメラルド" + value.substring(0, space) + "個"; default: return value; } }
}
