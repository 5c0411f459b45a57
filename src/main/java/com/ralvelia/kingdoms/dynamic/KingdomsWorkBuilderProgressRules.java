/*
 * Translates English worker status messages into Japanese by matching each one against fixed
 * sentence templates. Each Rule compiles its English template into an anchored regex with one
 * capture group per brace token. It then fills the Japanese template with the captured values,
 * once normalize has accepted each of them. translate tries every rule in RULES against the whole
 * message and keeps the match whose template has the most fixed text. When no rule matches, it
 * returns the message unchanged. All state is static and built once at class initialization; calls
 * only read it and create their own Matcher objects.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkBuilderProgressRules {
    /**
     * Matches a placeholder such as {storage_radius}. Group 1 is the bare name, limited to ASCII
     * letters, digits and underscores, and it is the key that normalize switches on. It is used
     * both to split the English template into regex pieces and to measure specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts exactly three integers separated by single spaces, each with an optional leading
     * minus and no leading zeros. For example "12 64 -300" passes, while "012 64 3", "1,2,3" and
     * "1  2 3" fail. No numeric range is checked, so a coordinate longer than an int still passes.
     */
    private static final Pattern SITE = Pattern.compile("-?(?:0|[1-9][0-9]*) -?(?:0|[1-9][0-9]*) -?(?:0|[1-9][0-9]*)");
    /**
     * Each entry pairs an English source template with a Japanese target template that uses the
     * same brace tokens. The entries fall into five runs of twenty: job accepted (structure,
     * site), accepted but waiting on materials (adding materials and storage_radius), block
     * progress (placed, blocks), cancellation refunds (cost only), and material shortages during
     * work (structure, materials, storage_radius). The array order matters only for ties in
     * specificity, where the earlier rule wins.
     */
    private static final Rule[] RULES = {
    /* 1 */new Rule("I will build {structure} at {site}. The materials and payment are marked.", "{site}で{structure}を建てます。資材と支払いは確認済みです。"),
    /* 2 */new Rule("The {structure} job is active at {site}, and I have reserved everything supplied for it.", "{site}の{structure}建築が始まりました。用意されたものはすべてこの仕事用に確保しています。"),
    /* 3 */new Rule("I accepted the blueprint for {structure} at {site}. Construction can begin.", "{site}に建てる{structure}の設計図を受け取りました。建築を始められます。"),
    /* 4 */new Rule("The contract is set for {structure} at {site}. I am ready to head over.", "{site}で{structure}を建てる契約が成立しました。現場へ向かう準備はできています。"),
    /* 5 */new Rule("I have taken responsibility for building {structure} at {site}.", "{site}で{structure}を建てる仕事を引き受けました。"),
    /* 6 */new Rule("Your {structure} is now on my work list at {site}.", "{structure}は{site}での建築として作業予定に入りました。"),
    /* 7 */new Rule("The foundation at {site} is marked for {structure}, and I have the job.", "{site}の基礎位置は{structure}用に指定され、仕事も引き受けました。"),
    /* 8 */new Rule("I recorded {site} as the site for {structure} and set aside its payment.", "{site}を{structure}の建築場所として記録し、支払いも確保しました。"),
    /* 9 */new Rule("Construction on {structure} is starting at {site}.", "{site}で{structure}の建築を始めます。"),
    /* 10 */new Rule("I have checked the {structure} plan at {site} and accepted the work.", "{site}の{structure}の設計を確認し、仕事を引き受けました。"),
    /* 11 */new Rule("The blueprint places {structure} at {site}. That is my current building job.", "設計図では{structure}を{site}に建てます。これが現在の建築作業です。"),
    /* 12 */new Rule("I am gathering what was marked for {structure} before moving to {site}.", "{site}へ向かう前に、{structure}用に指定された資材を集めています。"),
    /* 13 */new Rule("The {structure} contract has opened for the site at {site}.", "{site}での{structure}建築契約が始まりました。"),
    /* 14 */new Rule("I know what to build and where. {structure} belongs at {site}.", "何をどこに建てるか把握しました。{structure}は{site}に建てます。"),
    /* 15 */new Rule("Payment is accounted for, and I will start {structure} at {site}.", "支払いは確認済みです。{site}で{structure}の建築を始めます。"),
    /* 16 */new Rule("I am committed to the {structure} build at {site} now.", "これから{site}で{structure}を建てます。"),
    /* 17 */new Rule("The next construction project is {structure}, located at {site}.", "次の建築は{site}の{structure}です。"),
    /* 18 */new Rule("I have the plan for {structure} and its site at {site}.", "{structure}の設計図と建築場所{site}を確認しました。"),
    /* 19 */new Rule("Work can start on {structure} at {site} under the new contract.", "新しい契約に基づき、{site}で{structure}の作業を始められます。"),
    /* 20 */new Rule("I accepted {structure} as my build and marked its position at {site}.", "{structure}の建築を引き受け、位置を{site}に指定しました。"),
    /* 21 */new Rule("I accepted the {structure} job at {site}, but I still need {materials}. I will wait at assigned storage within {storage_radius} blocks of the build site.", "{site}の{structure}を引き受けましたが、まだ{materials}が必要です。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で待ちます。"),
    /* 22 */new Rule("Construction on {structure} is ready to begin at {site}. Put {materials} in assigned storage within {storage_radius} blocks of the site while I wait there.", "{site}の{structure}は建築開始の準備ができています。私が待っている、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に{materials}を入れてください。"),
    /* 23 */new Rule("The {structure} contract at {site} is active, though {materials} are missing. I am heading to assigned storage no more than {storage_radius} blocks from the site.", "{site}の{structure}契約は有効ですが、{materials}が不足しています。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所へ向かいます。"),
    /* 24 */new Rule("I marked the site for {structure} at {site}. Until {materials} arrive, I will stay by assigned storage within {storage_radius} blocks of the site.", "{site}を{structure}の建築場所に指定しました。{materials}が届くまで、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で待ちます。"),
    /* 25 */new Rule("I can start {structure} at {site} once I collect {materials}. I will wait at assigned storage inside {storage_radius} blocks of the site.", "{materials}を回収できれば、{site}で{structure}を始められます。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で待ちます。"),
    /* 26 */new Rule("The plan for {structure} is placed at {site}, and payment is handled. I am waiting at assigned storage within {storage_radius} blocks of the site for {materials}.", "{structure}の設計図は{site}に配置され、支払いも済んでいます。{materials}を待ちながら、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所にいます。"),
    /* 27 */new Rule("I have the {structure} site at {site} ready. The missing {materials} can go into assigned storage within {storage_radius} blocks of the site.", "{site}の{structure}建築場所は準備できています。不足している{materials}は、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に入れてください。"),
    /* 28 */new Rule("Work on {structure} has opened at {site}. I will watch the assigned containers within {storage_radius} blocks of the site for {materials}.", "{site}で{structure}の作業が始まりました。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で{materials}を探します。"),
    /* 29 */new Rule("I am preparing {structure} at {site}, using {materials} from within {storage_radius}.", "{site}で{structure}の準備をしています。{storage_radius}ブロック以内にある{materials}を使います。"),
    /* 30 */new Rule("The foundation for {structure} is set at {site}. Bring {materials} to assigned storage within {storage_radius} blocks of the site and I can begin.", "{site}に{structure}の基礎位置を指定しました。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に{materials}を入れれば始められます。"),
    /* 31 */new Rule("I accepted {structure} at {site} and set aside its payment. I will remain at assigned storage within {storage_radius} blocks of the site until I find {materials}.", "{site}の{structure}を引き受け、支払いも確保しました。{materials}が見つかるまで、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で待ちます。"),
    /* 32 */new Rule("The job is now {structure} at {site}. Since {materials} are short, I am going to assigned storage within {storage_radius} blocks of the site.", "今の仕事は{site}の{structure}です。{materials}が不足しているので、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所へ向かいます。"),
    /* 33 */new Rule("I know where {structure} belongs at {site}. I will wait by assigned storage within {storage_radius} blocks of the site until {materials} are available.", "{structure}を{site}に建てることは把握しています。{materials}が用意されるまで、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で待ちます。"),
    /* 34 */new Rule("The blueprint for {structure} is active at {site}. I cannot place blocks until {materials} reach assigned storage within {storage_radius} blocks of the site.", "{structure}の設計図は{site}で有効になっています。{materials}が建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に届くまで、ブロックは置けません。"),
    /* 35 */new Rule("I have taken the {structure} build at {site}. While waiting for {materials}, I will stay near assigned storage within {storage_radius} blocks of the site.", "{site}の{structure}建築を引き受けました。{materials}を待つ間、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所の近くにいます。"),
    /* 36 */new Rule("Your {structure} is scheduled for {site}. Stock {materials} in an assigned container within {storage_radius} blocks of the site.", "{structure}は{site}に建てる予定です。{materials}を建築場所から{storage_radius}ブロック以内の割り当て済みコンテナに入れてください。"),
    /* 37 */new Rule("The build site for {structure} is {site}, but the supply run needs {materials}. I am waiting at assigned storage within {storage_radius} blocks of the site.", "{structure}の建築場所は{site}ですが、資材運搬には{materials}が必要です。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で待っています。"),
    /* 38 */new Rule("I am ready to work on {structure} at {site}. I will wait at assigned storage within {storage_radius} blocks of the site until it has {materials}.", "{site}で{structure}に取りかかる準備はできています。{materials}が入るまで、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で待ちます。"),
    /* 39 */new Rule("The {structure} plan is accepted for {site}. My next move is to wait for {materials} in assigned storage within {storage_radius} blocks of the site.", "{structure}の設計図は{site}で受理しました。次は、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で{materials}を待ちます。"),
    /* 40 */new Rule("I started the contract for {structure} at {site}. Construction pauses until I find {materials} in assigned storage no farther than {storage_radius} blocks from the site.", "{site}で{structure}の契約を開始しました。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所で{materials}が見つかるまで、建築は一時停止します。"),
    /* 41 */new Rule("I have placed {placed} of {blocks} blocks for {structure}.", "{structure}は{blocks}ブロック中{placed}ブロックを配置済みです。"),
    /* 42 */new Rule("The {structure} build is at {placed} out of {blocks} blocks.", "{structure}は{blocks}ブロック中{placed}ブロックまで進んでいます。"),
    /* 43 */new Rule("Progress on {structure} is {placed} blocks placed from a total of {blocks}.", "{structure}は全{blocks}ブロックのうち{placed}ブロックを配置しました。"),
    /* 44 */new Rule("There are {blocks} blocks in {structure}, and I have finished {placed} of them.", "{structure}は全{blocks}ブロックで、そのうち{placed}ブロックが完了しています。"),
    /* 45 */new Rule("The blueprint for {structure} shows {placed} completed blocks out of {blocks}.", "{structure}の設計図では、{blocks}ブロック中{placed}ブロックが完了しています。"),
    /* 46 */new Rule("I am {placed} blocks into the {blocks} block job for {structure}.", "{structure}の全{blocks}ブロックのうち、{placed}ブロックまで作業が進んでいます。"),
    /* 47 */new Rule("Construction on {structure} has reached {placed} of its {blocks} blocks.", "{structure}の建築は{blocks}ブロック中{placed}ブロックまで進みました。"),
    /* 48 */new Rule("My count for {structure} is {placed} placed and {blocks} required overall.", "{structure}は{placed}ブロック配置済みで、全体では{blocks}ブロック必要です。"),
    /* 49 */new Rule("So far, {placed} blocks are standing for {structure}. The plan calls for {blocks}.", "現在、{structure}には{placed}ブロック配置されています。設計図では全{blocks}ブロックです。"),
    /* 50 */new Rule("The {structure} site has {placed} of the planned {blocks} blocks in place.", "{structure}の建築場所では、予定された{blocks}ブロックのうち{placed}ブロックが配置済みです。"),
    /* 51 */new Rule("I checked the build and counted {placed} finished blocks toward the {blocks} in {structure}.", "建築状況を確認したところ、{structure}の全{blocks}ブロック中{placed}ブロックが完了しています。"),
    /* 52 */new Rule("Out of {blocks} blocks on the {structure} plan, {placed} are done.", "{structure}の設計図にある{blocks}ブロックのうち、{placed}ブロックが完了しています。"),
    /* 53 */new Rule("The current {structure} progress is {placed} placed blocks from {blocks}.", "現在の{structure}は{blocks}ブロック中{placed}ブロックを配置済みです。"),
    /* 54 */new Rule("I still follow the {blocks} block plan for {structure}, with {placed} already complete.", "{structure}は全{blocks}ブロックの設計どおり進めており、{placed}ブロックがすでに完了しています。"),
    /* 55 */new Rule("The structure is {structure}, the total is {blocks}, and the placed count is {placed}.", "建築物は{structure}、合計{blocks}ブロック、配置済みは{placed}ブロックです。"),
    /* 56 */new Rule("I have worked through {placed} of the {blocks} planned blocks on {structure}.", "{structure}で予定されている{blocks}ブロックのうち、{placed}ブロックまで作業しました。"),
    /* 57 */new Rule("My latest count at {structure} is {placed} completed blocks out of {blocks}.", "{structure}の最新状況は、全{blocks}ブロック中{placed}ブロック完了です。"),
    /* 58 */new Rule("The {structure} blueprint contains {blocks} blocks. I have placed {placed}.", "{structure}の設計図は全{blocks}ブロックで、{placed}ブロックを配置済みです。"),
    /* 59 */new Rule("Construction records for {structure} show {placed} blocks finished from {blocks}.", "{structure}の建築記録では、全{blocks}ブロック中{placed}ブロックが完了しています。"),
    /* 60 */new Rule("At the {structure} site, {placed} of all {blocks} blueprint positions are complete.", "{structure}の建築場所では、設計図の全{blocks}箇所のうち{placed}箇所が完了しています。"),
    /* 61 */new Rule("Construction is cancelled. I returned {cost} because no blocks were placed.", "建築をキャンセルしました。ブロックをまだ配置していなかったため、{cost}を返金しました。"),
    /* 62 */new Rule("The untouched job is closed, and the full {cost} went back to you.", "まだ手を付けていない仕事を終了し、{cost}を全額返しました。"),
    /* 63 */new Rule("I cancelled before starting construction, so I refunded {cost}.", "建築開始前にキャンセルしたので、{cost}を返金しました。"),
    /* 64 */new Rule("No blocks were used. I ended the job and returned {cost}.", "ブロックは一つも使っていません。仕事を終了し、{cost}を返しました。"),
    /* 65 */new Rule("The build never began, which means you get the {cost} payment back.", "建築は始まっていなかったので、支払った{cost}は戻ります。"),
    /* 66 */new Rule("I closed the empty construction site and gave back {cost}.", "未着手の建築場所を閉じ、{cost}を返しました。"),
    /* 67 */new Rule("Since progress was still zero, I could cancel and refund {cost}.", "進捗がまだ0だったため、キャンセルして{cost}を返金できました。"),
    /* 68 */new Rule("Your {cost} has been returned because I had not placed anything.", "まだ何も配置していなかったため、{cost}を返金しました。"),
    /* 69 */new Rule("The blueprint is inactive now, and the unused {cost} is back with you.", "設計図は無効になり、使われなかった{cost}も返金されました。"),
    /* 70 */new Rule("I stopped the job before the first block and released the {cost} payment.", "最初のブロックを置く前に仕事を中止し、{cost}の支払いを返しました。"),
    /* 71 */new Rule("Nothing was built, so cancellation included a full {cost} refund.", "何も建てていないため、キャンセル時に{cost}を全額返金しました。"),
    /* 72 */new Rule("The contract ended cleanly with all {cost} returned.", "契約は終了し、{cost}は全額返金されました。"),
    /* 73 */new Rule("I did not spend any part of {cost} before cancelling.", "キャンセル前に{cost}は一切使っていません。"),
    /* 74 */new Rule("The construction order is gone and its {cost} payment has been refunded.", "建築指示は取り消され、支払われた{cost}も返金されました。"),
    /* 75 */new Rule("Because the site was untouched, I was able to hand back {cost}.", "建築場所にまだ手を付けていなかったため、{cost}を返すことができました。"),
    /* 76 */new Rule("I cancelled the plan at zero progress and returned {cost}.", "進捗0の状態で計画をキャンセルし、{cost}を返しました。"),
    /* 77 */new Rule("The job closed before materials were used, so you recovered {cost}.", "資材を使う前に仕事が終了したので、{cost}は戻りました。"),
    /* 78 */new Rule("I gave you the entire {cost} back when I ended the unstarted build.", "未着手の建築を終了したため、{cost}を全額返しました。"),
    /* 79 */new Rule("Cancellation is complete, with no blocks placed and {cost} refunded.", "キャンセルは完了しました。ブロックは配置されておらず、{cost}も返金済みです。"),
    /* 80 */new Rule("The payment of {cost} is yours again because construction had not started.", "建築が始まっていなかったため、支払った{cost}はあなたに戻ります。"),
    /* 81 */new Rule("I still need {materials} for {structure}. Put them in my job inventory or assigned storage within {storage_radius} blocks of the site.", "{structure}にはまだ{materials}が必要です。私の作業用インベントリか、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に入れてください。"),
    /* 82 */new Rule("The next part of {structure} calls for {materials}. An assigned container within {storage_radius} blocks of the site or my own job inventory will work.", "{structure}の次の工程には{materials}が必要です。建築場所から{storage_radius}ブロック以内の割り当て済みコンテナか、私の作業用インベントリに入れてください。"),
    /* 83 */new Rule("I cannot continue {structure} without {materials}. Stock them in assigned storage no more than {storage_radius} blocks from the site.", "{materials}がなければ{structure}を続けられません。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に補充してください。"),
    /* 84 */new Rule("My supply list for {structure} is short on {materials}. Bring them to my inventory or assigned storage within {storage_radius} blocks of the site.", "{structure}用の資材として{materials}が不足しています。私のインベントリか、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に入れてください。"),
    /* 85 */new Rule("The blueprint for {structure} has reached blocks that use {materials}. Leave them in assigned storage within {storage_radius} blocks of the site.", "{structure}の設計図は{materials}を使う箇所まで進みました。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に置いてください。"),
    /* 86 */new Rule("I am waiting to resume {structure} because I have no {materials}. My job inventory or assigned storage within {storage_radius} blocks of the site can supply them.", "{materials}がないため、{structure}の再開を待っています。私の作業用インベントリか、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所から補給できます。"),
    /* 87 */new Rule("Construction on {structure} is paused for {materials}. Add them to an assigned container within {storage_radius} blocks of the build.", "{structure}の建築は{materials}待ちで一時停止しています。建築場所から{storage_radius}ブロック以内の割り当て済みコンテナに追加してください。"),
    /* 88 */new Rule("I used the last of my {materials} on {structure}. Restock me directly or use assigned storage within {storage_radius} blocks of the site.", "{structure}で使う{materials}を使い切りました。直接補充するか、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所を使ってください。"),
    /* 89 */new Rule("The next trip to {structure} needs {materials}. I can collect them from assigned storage within {storage_radius} blocks of the site.", "{structure}への次の運搬には{materials}が必要です。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所から回収できます。"),
    /* 90 */new Rule("I checked every supply I carry for {structure} and still lack {materials}. Put some in assigned storage within {storage_radius} blocks of the site.", "{structure}用に持っている資材をすべて確認しましたが、まだ{materials}が不足しています。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に入れてください。"),
    /* 91 */new Rule("The plan for {structure} cannot advance until {materials} arrive. I will look in my inventory and assigned storage within {storage_radius} blocks.", "{materials}が届くまで{structure}の作業は進められません。私のインベントリと、{storage_radius}ブロック以内の割り当てられた保管場所を確認します。"),
    /* 92 */new Rule("I have room to carry {materials} back to {structure}. Place them in an assigned container no farther than {storage_radius} blocks from the site.", "{materials}を{structure}へ運ぶ余裕はあります。建築場所から{storage_radius}ブロック以内の割り当て済みコンテナに入れてください。"),
    /* 93 */new Rule("The missing pieces for {structure} are {materials}. Add them to my job supplies or assigned storage within {storage_radius} blocks of the site.", "{structure}で不足しているのは{materials}です。私の作業用品か、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に追加してください。"),
    /* 94 */new Rule("I am holding at the {structure} site for {materials}. The storage search only reaches {storage_radius} blocks from the build.", "{structure}の建築場所で{materials}を待っています。保管場所を探せるのは建築場所から{storage_radius}ブロック以内だけです。"),
    /* 95 */new Rule("More {materials} are required before I place another block on {structure}. Keep them in assigned storage within {storage_radius} blocks of the site.", "{structure}で次のブロックを置くには、さらに{materials}が必要です。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に置いてください。"),
    /* 96 */new Rule("I can finish more of {structure} as soon as I receive {materials}. My job inventory or assigned storage within {storage_radius} blocks of the site is fine.", "{materials}を受け取れば、{structure}をさらに進められます。私の作業用インベントリでも、建築場所から{storage_radius}ブロック以内の割り当てられた保管場所でも構いません。"),
    /* 97 */new Rule("The {structure} material count has run low on {materials}. Refill an assigned container inside the {storage_radius} block limit.", "{structure}用の{materials}が不足してきました。{storage_radius}ブロック以内の割り当て済みコンテナに補充してください。"),
    /* 98 */new Rule("My hands are empty of the {materials} needed for {structure}. Put them in assigned storage within {storage_radius} blocks of the site.", "{structure}に必要な{materials}をもう持っていません。建築場所から{storage_radius}ブロック以内の割り当てられた保管場所に入れてください。"),
    /* 99 */new Rule("I will return to {structure} when I have {materials}. Assigned storage within {storage_radius} blocks is the easiest place to leave them.", "{materials}を入手したら{structure}へ戻ります。置いておくなら、{storage_radius}ブロック以内の割り当てられた保管場所が最も確実です。"),
    /* 100 */new Rule("There are no usable {materials} left for {structure}. Supply my inventory or a marked container within {storage_radius} blocks.", "{structure}で使える{materials}が残っていません。私のインベントリか、{storage_radius}ブロック以内の割り当て済みコンテナに補給してください。"), };

    /**
     * Returns the Japanese text for a recognized message, or the input itself when no rule accepts
     * it, so callers can always use the result directly. A null input comes back as null.
     */
    static String translate(String message) {
        // Any message containing '<' is returned untouched without trying a rule, so such text is
        // never rewritten.
        if (message == null || message.indexOf('<') >= 0) {
            return message;
        }
        // best and selected are always set together, so selected is non-null exactly when some
        // rule has matched.
        Rule best = null;
        String selected = null;
        // Every rule is tried even after a match, because a later rule may have more fixed text
        // and must take precedence.
        for (Rule rule : RULES) {
            String translated = rule.apply(message);
            // The comparison is strict, so on equal specificity the first matching rule in RULES
            // is kept. For example, two matches with specificity 46 and 46 keep the earlier one,
            // and 30 followed by 46 switches to the later one.
            if (translated != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                selected = translated;
            }
        }
        // Falling back to the original message keeps unrecognized and partly matching text in
        // English rather than losing it.
        return selected == null ? message : selected;
    }

    /**
     * Validates one captured value by its token name and returns it unchanged when valid, or null
     * to make the whole rule fail. A token name without a case here also yields null, so a
     * template token added to RULES without a matching case disables that rule.
     */
    private static String normalize(String name, String value) {
        // Empty values and values containing a line break are rejected for every token name. This
        // keeps a captured value on the single line it came from.
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (name) {
            case "site":
                // The site must be three space-separated integers; anything else, such as a place
                // name, fails the rule.
                return SITE.matcher(value).matches() ? value : null;
            case "placed":
            case "blocks":
                // Block counts must be canonical non-negative ints. For example "0" and "250"
                // pass, while "007", "-1" and "+5" fail.
                return canonicalInt(value, false) ? value : null;
            case "storage_radius":
                // The radius must be positive, so "0" is rejected here even though it is allowed
                // for placed and blocks.
                return canonicalInt(value, true) ? value : null;
            case "structure":
            case "materials":
            case "cost":
                // Free-text tokens pass through as captured. Their only limits are the empty and
                // line-break checks above and what the surrounding literal text allows.
                return value;
            default:
                return null;
        }
    }

    /**
     * Returns true only for a decimal string in canonical form that fits in an int and meets the
     * sign requirement. Here positive means strictly greater than zero.
     */
    private static boolean canonicalInt(String value, boolean positive) {
        // The regex rejects signs, spaces and leading zeros before parsing, so only plain digit
        // strings such as "0" or "42" reach parseInt.
        if (!value.matches("0|[1-9][0-9]*")) {
            return false;
        }
        try {
            // The earlier regex leaves overflow as the only failure left for parseInt.
            // "2147483647" parses, while "2147483648" throws.
            int parsed = Integer.parseInt(value);
            return positive ? parsed > 0 : parsed >= 0;
        } catch (NumberFormatException ignored) {
            // An overflowing count is treated like any other invalid value and makes the rule
            // fail, instead of letting the exception escape from translate.
            return false;
        }
    }

    /**
     * One English-to-Japanese template pair, compiled once into a regex. The order of the token
     * names matches the order of its capture groups.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * The token names in the order they appear in the English template. The entry at index i
         * belongs to capture group i + 1.
         */
        private final String[] names;
        private final String target;
        /**
         * The number of literal characters in the English template once every token is removed.
         * translate uses it to prefer the most constrained template when several match.
         */
        private final int specificity;

        /**
         * Walks the source template token by token, appending each stretch of literal text and
         * then a capture group. It records the token names in the same order.
         */
        Rule(String source, String target) {
            Matcher token = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> variables = new ArrayList<>();
            int cursor = 0;
            while (token.find()) {
                regex.append(Pattern.quote(source.substring(cursor, token.start()))).append("(.+)");
                variables.add(token.group(1));
                cursor = token.end();
            }
            // The text after the last token, often just the final period, must also match exactly.
            // Without this the template would accept trailing extra text.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = variables.toArray(new String[0]);
            this.target = target;
            // A fresh Matcher is used so the one consumed by the loop above is not reused. For
            // example, the source "a {x}." leaves "a ." and gives specificity 3.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese template, or null when the message does not fully match or
         * any captured value fails normalize. A null tells translate to skip this rule.
         */
        String apply(String message) {
            Matcher matched = pattern.matcher(message);
            // matches() requires the whole message to fit the template, so a message with extra
            // leading or trailing text fails the rule.
            if (!matched.matches()) {
                return null;
            }
            String translated = target;
            for (int index = 0; index < names.length; index++) {
                // Every captured value is validated even if the Japanese template does not use its
                // token, so an invalid site or count rejects the rule outright.
                String value = normalize(names[index], matched.group(index + 1));
                // One bad value rejects the whole rule rather than leaving that token unfilled in
                // the output.
                if (value == null) {
                    return null;
                }
                // Replacements run on the growing result in token order, and each replace changes
                // every occurrence of that token in the Japanese template. For example, the
                // message "Construction on Tower is starting at 10 64 -3." gives "10 64
                // -3でTowerの建築を始めます。"
                translated = translated.replace("{" + names[index] + "}", value);
            }
            return translated;
        }
    }
}
