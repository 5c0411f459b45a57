/*
 * Rewrites item tooltip lines in place, replacing English text with Japanese through rule tables
 * that the static initializer builds once. onTooltip walks each line of the list that
 * UniversalTooltipAccess returns and strips § codes to get plain text. It hands that text to
 * applyRules, which runs the regex rules, then the exact phrase map, then a longest-first
 * substring pass that is kept only if it becomes a known phrase, and finally the SAFE subset. The
 * result is rebuilt into a component through reflectively resolved literal and setStyle methods,
 * with the line's leading style codes put back in front. Every outcome, including lines that need
 * no change, is cached by raw line text in a static map that is emptied once it grows past its
 * limit.
 */
package com.ralvelia.universal;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

/**
 * Translates item tooltip lines into Japanese.
 * <p>
 * Each line is matched on its plain text (with § codes removed): regex rules
 * first for lines that contain numbers, then an exact phrase lookup, then
 * substring replacement of known phrases.
 * <p>
 * A leading style prefix is kept in front of the translated text, and the
 * original line's style is copied onto the new component. Results are cached
 * per original line text. Reflection is resolved once.
 */
public class TooltipPatch1211Common {
    /** English phrase -> Japanese translation. */
    private static final Map<String, String> EXACT = new HashMap<>();

    /**
     * All phrases as [english, japanese], sorted longest first, so longer
     * phrases are replaced before shorter ones they contain.
     */
    private static final List<String[]> ORDERED = new ArrayList<>();

    /**
     * Subset of ORDERED with phrases of at least MIN_PARTIAL_LENGTH chars or ending in ':'.
     * Used for partial replacement when the full pass does not give a known phrase.
     */
    private static final List<String[]> SAFE = new ArrayList<>();

    /** Regex rules for dynamic patterns that can't be handled by phrase matching. */
    private static final List<Object[]> REGEX_RULES = new ArrayList<>(); // [Pattern, replacement]

    /**
     * Cache: original tooltip string -> translated Component, or NO_CHANGE if nothing was translated.
     */
    private static final Map<String, Object> TRANSLATION_CACHE = new HashMap<>();
    /**
     * Compared by identity in onTooltip. Storing it lets a line already known to need no change be
     * told apart from a missing entry, for which HashMap.get returns null, so such lines skip all
     * rule matching on later tooltips.
     */
    private static final Object NO_CHANGE = new Object(); // sentinel: line needs no translation

    /** The cache is cleared once it grows past this many entries. */
    private static final int MAX_CACHE_SIZE = 5000;

    /** Matches § + one color/format code char. */
    private static final Pattern FORMAT_CODE = Pattern.compile("§.");

    /** Minimum phrase length for a phrase to be used in the SAFE partial replacement. */
    private static final int MIN_PARTIAL_LENGTH = 12;

    /**
     * Registers one pair in both EXACT and ORDERED. The containsKey check makes the first
     * registration of an English key win and keeps a repeat out of ORDERED as well, so both
     * collections hold the same pairs. Every call sits in the static block before the sort, which
     * is the only point where ORDERED gets its longest-first order.
     */
    private static void add(String en, String ja) {
        if (EXACT.containsKey(en)) return;
        EXACT.put(en, ja);
        ORDERED.add(new String[]{en, ja});
    }

    /**
     * Patterns are compiled during class initialization, so a malformed one throws there,
     * surfacing as an ExceptionInInitializerError on first use of the class rather than on a
     * tooltip. Rules keep the order in which they are added, and the replacement string uses
     * Matcher.replaceAll group syntax such as $1.
     */
    private static void rx(String pattern, String replacement) {
        REGEX_RULES.add(new Object[]{Pattern.compile(pattern), replacement});
    }

    static {
        // Keys are matched case-sensitively and character for character against the plain line
        // text, after § codes are removed and, when the line starts with style codes, after the
        // spaces before them are dropped. Capitalization and punctuation are therefore part of
        // each key. Insertion order here does not set substring priority, because ORDERED is
        // re-sorted by length afterwards.
        add("-When a Summon takes damage, trigger any effects which would trigger from landing a Critical Hit against the attacker (such as those of the Bomb Ring or Scrap Necklace)", "-サモンがダメージを受けると、攻撃者に対してクリティカルヒット時に発動する効果(ボムリングやスクラップネックレスなど)を発動させる");
        add("-When a Summon performs an Elemental Crit, create a burst of ice, dealing an extra 20% of the attack's damage as Magic Damage and freezing the target", "-サモンが属性クリティカルを発生させると、氷の爆発を起こし、攻撃力の追加20%を魔法ダメージとして与え、対象を凍結させる");
        add("-When a Summon is created through any other means besides a Staff, you have a 20% chance to additionally create a Royal Gnome Summon", "-杖以外の方法でサモンが生成されたとき、20%の確率で追加でロイヤルノームのサモンを生成する");
        add("Charged Attack \"Dwelling at End\" deals a base of 20 Magic Damage, increased by 10% for each additional stack of \"Fading Fate\"", "チャージ攻撃「終焉の棲家」は基礎20の魔法ダメージを与え、「薄れゆく運命」1スタックごとにダメージが10%増加する");
        add("-The chance to Elemental Crit starts at 10% and increases by 5% for every level of Luck and Elemental Crit accessory equipped", "-属性クリティカル発生率は初期値10%で、幸運レベルと属性クリティカル用アクセサリ1つにつき5%ずつ上昇する");
        add("Right Clicking Charges your next Attack, consuming all stacks of \"Fading Fate\" once performed within a 5 Second Window", "右クリックで次の攻撃をチャージし、5秒以内に発動すると「薄れゆく運命」の全スタックを消費する");
        add("-When a Summon triggers any chance-based on-hit effects, additionally inflict Slowness III, Weakness III and Poison V", "-サモンが確率発動の命中効果を発生させると、追加で鈍化III・弱体化III・毒Vを付与する");
        add("Makes you immune to knockback when under 50% health and gives you speed 2 for 10 seconds when damaged", "HPが50%未満のときノックバック無効になり、被ダメージ時に10秒間速度上昇レベル2を得る");
        add("-Removes most harmful potion effects, and replaces them with a corresponding beneficial potion effect", "-大半の有害なポーション効果を解除し、対応する有益な効果に置き換える");
        add("-For each negative vanilla potion effect you have, gain 2 additional casted damage and attack damage", "-負のバニラポーション効果1つにつき、詠唱ダメージと攻撃ダメージが2ずつ増加する");
        add("-Teleport to the location of the enemy you last hit, within a 30 second timespan where it's possible", "-最後にヒットした敵の位置へテレポートする(可能な場合、30秒以内)");
        add("-Your entire inventory except for your curios baubles will be cleared upon death, even if you revive", "-死亡時、Curiosのアクセサリ枠を除く所持品全てが失われる(復活しても)");
        add("-Chip Crits do 1.66x damage, with a base chance of 15%, increasing 5% with each level of Luck", "-チップクリティカルはダメージ1.66倍(基本発生率15%、幸運レベルごとに5%上昇)");
        add("-Toggle the ability to automatically lock on to the closest entity within a 7 meter distance", "-7メートル以内の最も近いエンティティへ自動ロックオンする機能を切り替える");
        add("-When a Summon triggers any chance-based on-hit effects, additionally inflict Electric Shock", "-サモンが確率発動の命中効果を発生させると、追加で感電を付与する");
        add("-When a Summon performs an Elemental Crit, create a burst of flame, dealing 8 Magic damage", "-サモンが属性クリティカルを発生させると、8の魔法ダメージを与える火炎の爆発を起こす");
        add("-Create a massive damaging shockwave to nearby foes that inflicts them with Vulnerability", "-周囲の敵に大ダメージの衝撃波を発生させ、被ダメージ増加を付与する");
        add("\"Worldbearing Sword\" Ignites an additional instance of Damage that deals 14 magic damage", "「世界を担う剣」14の魔法ダメージを追加で発生させる");
        add("-Provides a 20% chance to randomly teleport away when taking damage, but inflicts Hexed", "-被ダメージ時に20%の確率でランダムにテレポートするが、呪いを受ける");
        add("-Provides a 15% chance to void damage and grant Invisibility and Speed IV for 2 seconds", "-15%の確率でダメージを無効化し、透明化と速度上昇IVを2秒間付与する");
        add("-Converts experience levels into hunger, automatically feeding you with sufficient EXP", "-経験値レベルを満腹度に変換し、十分な経験値があれば自動で満腹にする");
        add("-Casted damage inflicts Crystalized II, wich increases casted effect DOT damage by 2", "-詠唱ダメージが結晶化IIを付与し、詠唱効果の継続ダメージが2上昇する");
        add("-Casted damage inflicts Crystalized I, wich increases casted effect DOT damage by 1", "-詠唱ダメージが結晶化Iを付与し、詠唱効果の継続ダメージが1上昇する");
        add("Right Click to Consume stacks of \"Deliverance\" to summon an equivalent meteor sum", "右クリックで「解放」のスタックを消費し、相応の数の隕石を召喚する");
        add("-When a Summon triggers any chance-based on-hit effects, create a small Explosion", "-サモンが確率発動の命中効果を発生させると、小さな爆発を起こす");
        add("-15% chance to strike lightning on attack, increasing 5% with each level of Luck", "-攻撃時に15%の確率で雷撃(幸運レベルごとに5%上昇)");
        add("Forged in the Depths of Hell by the Daemonkin using its most valuable materials", "デーモンキンが最も貴重な素材を用い、地獄の深淵で鍛え上げた");
        add("-When at full health, release a wave of magic energy that pierces even bedrock", "-体力満タン時、岩盤すら貫通する魔力の波動を放つ");
        add("-Hitting poisoned entities removes the poison, does extra damage and heals you", "-毒状態の敵を攻撃すると毒を解除し、追加ダメージを与えて自分を回復する");
        add("Gain a Thorns effect that applies before taking damage, deals 4 thorns damage", "被ダメージ前に発動する棘の効果を得る。棘ダメージは4");
        add("-50% chance to inflict a harmful vanilla effect on yourself when doing damage", "-ダメージを与えるたびに50%の確率で自分に有害なバニラ効果を付与する");
        add("-Grants the ability to slam, propelling you downward and stopping fall damage", "-スラム能力を得る。下方向に加速し、落下ダメージを無効化する");
        add("\"Aah, you were at my side, all along. My true mentor... My guiding moonlight\"", "「ああ、君はずっと私の傍にいてくれた。私の真の師よ…導きの月光よ」");
        add("-Creates a Radioactive Explosion, inflicting radiation on all nearby entities", "-放射能爆発を発生させ、周囲の全エンティティに放射線障害を付与する");
        add("Causes Entities within a 10-block radius to become Aggressive towards Player", "半径10ブロック以内のエンティティをプレイヤーに対して攻撃的にする");
        add("Dual Wielding Mandiblades Applies a stronger \"Plague\" Effect when attacking", "マンディブレードを二刀流で装備すると、攻撃時により強力な「疫病」効果を付与する");
        add("A Compound of Materials so Vicious that only a Blast Furnace may Temper it", "高炉でしか鍛えることのできない、凶悪な素材の混合物");
        add("-Release a large burst of fire that sets you and whats around you on fire", "-大きな火柱を放ち、自分と周囲を燃やす");
        add("Can be placed, right click with a ducky accessory to change how it looks", "設置可能。ダッキーアクセサリーを持って右クリックすると見た目を変更できます");
        add("Broken off and Bloodied. Many have been impaled on these, most certainly", "折れて血にまみれている。おそらく多くの者がこれに串刺しにされてきた");
        add("-Throw into the overworld sky to pierce the heavens and awaken its wrath", "-地上世界の空に投げると天を貫き、その怒りを呼び覚ます");
        add("-Upon reaching 3 stacks, creates a fiery explosion and clears all stacks", "-3スタックに達すると火炎爆発を起こし、全スタックを消費する");
        add("-When a Summon performs an Elemental Crit, create a strike of lightning", "-サモンが属性クリティカルを発生させると、雷撃を発生させる");
        // A key this long is well over 12 characters, so besides the whole-line lookup it also
        // joins SAFE and can be replaced inside a longer line by the partial pass.
        add("Congratulations! Congratulations! Congratulations! Congratulations...", "おめでとう！おめでとう！おめでとう！おめでとう……");
        add("Dual Wielding attacks accelerate the application of the Plague effect", "二刀流での攻撃は「疫病」効果の付与を早める");
        add("At 3 Stacks of \"Dawn\" the next attack unleashes \"Worldbearing Sword\"", "「黎明」が3スタックすると、次の攻撃で「世界を担う剣」が発動する");
        add("-Provides a moderate range teleport in the direction you are looking", "-見ている方向に中距離テレポートする");
        add("-Summon 1-3 Apprentice Conjurlings which dissipate after 15 seconds", "-15秒後に消滅する見習いコンジャーリング1〜3体を召喚する");
        add("Once a Charged Attack is used, it goes on Cooldown for 7.5 Seconds", "チャージ攻撃を使用すると7.5秒間のクールダウンに入る");
        add("Gain Resistance 1 for 3 seconds when killing an entity with Plague", "「疫病」状態のエンティティを倒すと3秒間耐性レベル1を得る");
        add("-Marks targets you look at within a 64 meter distance with Glowing", "-64メートル以内で見ている対象に発光効果を付与する");
        add("-Empower your next swing to release a wave of armor-piercing magic", "-次の一振りを強化し、防具貫通の魔力波動を放つ");
        add("-When raging, Summons deal 1.5x attack damage and move 1.5x faster", "-激怒中、サモンは攻撃ダメージ1.5倍・移動速度1.5倍になる");
        add("-Grants Resistance III, but getting hit removes it for 25 seconds", "-耐性IIIを付与するが、被弾すると25秒間解除される");
        add("-Summons deal even more additional damage against mid-air targets", "-サモンは空中の対象へさらに多くの追加ダメージを与える");
        add("Now infected and pulsing with a new life for the Kill of its own", "今や感染し、殺戮のためだけの新たな生で脈打っている");
        add("-If the player is in the water, it gives a large number of buffs", "-水中にいる間、多数の強化効果を得る");
        add("-Teleport behind any entity you look at, no matter the distance", "-距離を問わず、見ているエンティティの背後へテレポートする");
        add("-Play a tune that when fully played, can apply certain effects", "-最後まで演奏すると特定の効果を発動できる曲を奏でる");
        add("-All damage dealt afflicts enemies with Wither for 20 seconds", "-与える全てのダメージが敵に20秒間衰弱を付与する");
        add("-You have a 33% to additionally inflict Vulnerable and Nausea", "-33%の確率で追加で被ダメージ増加と吐き気を付与する");
        add("-Doubles the chances of all chance-based effects for Summons", "-サモンの全ての確率発動効果の発生率を2倍にする");
        add("-On hit, Summons have a 20% chance to inflict Electric Shock", "-命中時、サモンが20%の確率で感電を付与する");
        add("-Completely protects you from the dangers of the End's void", "-エンドの虚空の危険から完全に守る");
        add("-When a Summon performs an Elemental Crit, deal 1-30 damage", "-サモンが属性クリティカルを発生させると、1〜30のダメージを与える");
        add("Casts a Trial Guardian's Hand that fires a laser and spins", "レーザーを発射しながら回転するトライアルガーディアンの手を放つ");
        add("-Grants infinite Divine Flight but you will die in one hit", "-無限の神聖飛行を得るが、一撃で死亡する");
        add("-Anything caught in the burst of fire takes immense damage", "-火柱に巻き込まれたものは甚大なダメージを受ける");
        add("-Frequency of fire doubles for every Rifle Emblem equipped", "-ライフルエンブレムを装備するごとに発射頻度が2倍になる");
        add("-While your health is below 50%, your Summons enter a rage", "-体力が50%未満の間、サモンが激怒状態になる");
        add("-Increases Summon damage by 15% for each empty Summon Slot", "-空いているサモンスロット1つにつきサモンダメージが15%上昇する");
        add("Attacking grants a stack of \"Deliverance\" up to 10 stacks", "攻撃すると「解放」が最大10スタックまで付与される");
        add("Each stack of \"Bond of Life\" increases Attack Damage by 3", "「生命の絆」1スタックごとに攻撃力が3増加する");
        add("-Inflicts Glowing on all entities in a 100 block distance", "-100ブロック以内の全エンティティに発光効果を付与する");
        add("\"I'm not stupid enough to use a cannon to hunt a rabbit.\"", "「うさぎ狩りに大砲を使うほど愚かではないさ」");
        add("-Summon 3-6 Royal Gnomes which dissipate after 10 seconds", "-10秒後に消滅するロイヤルノーム3〜6体を召喚する");
        add("-Summon 1-3 Royal Gnomes which dissipate after 10 seconds", "-10秒後に消滅するロイヤルノーム1〜3体を召喚する");
        add("Deals 1.5x Damage against entities afflicted by \"Plague\"", "「疫病」状態のエンティティに対し1.5倍のダメージを与える");
        add("Decreases Damage Taken while in the air or flying by 15%", "空中または飛行中の被ダメージを15%軽減する");
        add("A look into an endless mass of souls damned for eternity", "永遠に呪われた無数の魂の塊を覗き込む");
        add("-Explode upon taking damage, damaging enemies around you", "-被ダメージ時に爆発し、周囲の敵にダメージを与える");
        add("-Freeze the target proportionally to level of Summon Tag", "-サモンタグの段階に比例して対象を凍結させる");
        add("-On hit, Summons have a 10% chance to inflict Levitation", "-命中時、サモンが10%の確率で浮遊を付与する");
        add("Enables the Consumption of the \"Plagues Festered Fruit\"", "「疫病の膿んだ果実」を摂取できるようになる");
        add("-Provides a powerful dash that bounces you into the air", "-空中に跳ね上がる強力なダッシュを得る");
        add("+Increased damage dealt equal to 1/4 of your saturation", "+隠し満腹度の1/4に相当する与ダメージ上昇");
        add("-Summons deal additional damage against mid-air targets", "-サモンは空中の対象に追加ダメージを与える");
        add("Killing entities with this weapon duplicates lootables", "この武器でエンティティを倒すとドロップアイテムが複製される");
        add("-Smited if in presence of the sky when the effect ends", "-効果終了時に空の下にいると天罰を受ける");
        add("-The experience orb is worth 2x the original XP reward", "-その経験値玉は本来の経験値の2倍の価値を持つ");
        // This key begins with an en dash rather than an ASCII hyphen, while its translation uses
        // a hyphen; only tooltip text with that exact dash matches. The same holds for the other
        // keys here that start with the en dash.
        add("–Marks all entities with glowing at 15-blocks distance", "-15ブロック以内の全エンティティに発光効果を付与する");
        add("-Casted Damage has a 20% chance to inflict Electrified", "-詠唱ダメージが20%の確率で感電を付与する");
        add("-Summons have a 25% chance to completely negate damage", "-サモンは25%の確率でダメージを完全に無効化する");
        add("The laser can hurt the user as well, so use with care", "このレーザーは使用者自身も傷つけるため、取り扱いに注意してください");
        add("If true, Terramity bosses will despawn after you die.", "trueの場合、死亡後にTerramityのボスがデスポーンします。");
        add("Warning: Dont Step on them, They are still Explosive!", "警告：踏まないでください、まだ爆発します！");
        add("-Reaching 5 stacks of Pollen makes a pollen explosion", "-花粉症が5スタックに達すると花粉爆発を起こす");
        add("-Gnome Crit chance increases by 10% per level of Luck", "-ノームクリティカル発生率は幸運レベルごとに10%上昇する");
        add("Deals damage to attackers and knocks the player back", "攻撃者にダメージを与え、プレイヤーをノックバックさせる");
        add("-Gain the ability to Chip Crit on any form of damage", "-あらゆる形式のダメージでチップクリティカルが発生するようになる");
        add("-Summons have a 5% chance to inflict Stygian Crackle", "-サモンが5%の確率で冥府の閃光を付与する");
        add("-Summons deal additional damage against burning mobs", "-サモンは燃えているモブに追加ダメージを与える");
        add("Black warp pipes must be bound to a white warp pipe", "黒のワープパイプは白のワープパイプに紐付ける必要があります");
        add("Select a song before playing! (Sneak + Right Click)", "演奏前に曲を選んでください！（スニーク＋右クリック）");
        add("Increases max Hp by 6 if certain conditions are met", "特定の条件を満たすと最大HPが6増加する");
        add("-Release a wave of darkness that goes through walls", "-壁を貫通する闇の波動を放つ");
        add("-Heal half a heart each second while standing still", "-静止中、毎秒ハート半分回復する");
        add("(Gamerule KeepInventory will not change the effect)", "(ゲームルールKeepInventoryはこの効果に影響しない)");
        add("– instantly kills an entity if its hp value is > 12", "-対象のHPが12を超える場合、即死させる");
        add("-Gub takes up 2 slots and can only be summoned once", "-ガブはスロットを2つ消費し、1体しか召喚できない");
        add("<<Property of Fuzzster, the Second. Even fuzzier!>>", "《ファズスター2世の所有物。さらにふわふわ!》");
        add("Black warp pipe must be bound to a white warp pipe", "黒のワープパイプは白のワープパイプに紐付ける必要があります");
        add("Looking into the Bilefluid, The Maggots Stare Back", "苦液を覗き込むと、ウジがこちらを見つめ返してくる");
        add("Meteors deal 40 Explosion damage in a large radius", "隕石は広範囲に40の爆発ダメージを与える");
        add("-Grants Speed III for 3 seconds upon taking damage", "-被ダメージ時に速度上昇IIIを3秒間付与する");
        add("-You become incapable of reviving via fairy bottle", "-フェアリーボトルによる復活ができなくなる");
        add("-Your summons occasionally fire a low-power bullet", "-サモンが時折、低威力の弾を発射する");
        add("A pearl necklace that turns energy back into food", "エネルギーを食料に還元する真珠のネックレス");
        add("A powerful sword once wielded by a legendary hero", "かつて伝説の英雄が振るった強力な剣");
        add("-Provides a moderate dash that heals half a heart", "-ハート半分回復する中程度のダッシュを得る");
        add("-Echo Bugs grant Divergency to all nearby Summons", "-エコーバグは周囲の全サモンにダイバージェンシーを付与する");
        add("-This magic has a 5% Chance to inflict Summon Tag", "-この魔法は5%の確率でサモンタグを付与する");
        add("Each stack of \"Bond of Life\" reduces Max Hp by 2", "「生命の絆」1スタックごとに最大HPが2減少する");
        add("Right click with an empty hand to pull the sword", "素手で右クリックすると剣を引き抜きます");
        add("-Displays health of the entity you're looking at", "-見ているエンティティの体力を表示する");
        add("-Only one Broken Toaster can be active at a time", "-壊れたトースターは同時に1つまでしか有効にできない");
        add("-Fire a small projectile which builds Summon Tag", "-サモンタグを蓄積する小さな飛び道具を放つ");
        add("-Summons have a 20% chance to inflict Vulnerable", "-サモンが20%の確率で被ダメージ増加を付与する");
        // The key ends in a comma, not a colon, yet it is far longer than 12 characters, so it
        // still lands in SAFE and can be replaced when the effect text continues on the same line.
        add("When taking Damage while under 50% Health gain,", "HPが50%未満の状態でダメージを受けると、");
        add("-Reduces cooldowns by 25% upon killing an enemy", "-敵を倒すとクールダウンが25%短縮される");
        add("–Grants Resistance I If player's armor under 15", "-防具値が15未満の場合、耐性Iを付与する");
        add("-On kill, Summons grant all other Summons Amped", "-敵を倒すと、他の全サモンにアンプドを付与する");
        add("-Replaces the projectiles of Summons with magic", "-サモンの飛び道具を魔法に置き換える");
        add("-Summons receive Regeneration I in bright light", "-明るい場所でサモンが再生Iを得る");
        add("– Deals 1/4 of the damage back to the attacker", "-攻撃者に受けたダメージの1/4を反射する");
        add("-Only one Pollen Pouch can be active at a time", "-花粉袋は同時に1つまでしか有効にできない");
        add("-This chance increases by 5% per level of Luck", "-この確率は幸運レベルごとに5%上昇する");
        add("<<It radiates the fury of a thousand souls..>>", "《千の魂の怒りを放っている…》");
        add("-Fuzzies permanently have the Mirroring effect", "-ファジーは常時ミラーリング効果を持つ");
        add("Allows you to perform a Random Elemental Crit", "ランダムな属性クリティカルが発生するようになる");
        add("-Royal Gnomes do not take up any Summon Slots", "-ロイヤルノームはサモンスロットを消費しない");
        add("-This Royal Gnome dissipates after 10 seconds", "-このロイヤルノームは10秒後に消滅する");
        add("-Dwarf Gnomes have a 10% chance to Gnome Crit", "-ドワーフノームは10%の確率でノームクリティカルを発生させる");
        add("On Sneak-Right Click With Duckys In Offhand:", "スニーク＋右クリック（オフハンドにダッキー装備時）：");
        add("-On death, summons create a Shadowflame Ring", "-死亡時、召喚モンスターがシャドウフレイムリングを生成する");
        add("-Heal a full heart everytime you deal damage", "-ダメージを与えるたびにハート1個分回復する");
        add("-Fire a small cinder that lights foes ablaze", "-小さな火の粉を放ち、敵を燃え上がらせる");
        add("-Fire an ice cube that slows any foe it hits", "-命中した敵を鈍化させる氷の塊を放つ");
        add("-Heal half a heart each second while on fire", "-燃えている間、毎秒ハート半分回復する");
        add("-All nearby Duckys retreat to your inventory", "-周囲の全ダッキーが所持品へ退避する");
        add("-Inflict yourself with poison for 20 seconds", "-自分に毒を20秒間付与する");
        add("-Direct hits inflict Melting, max stack is 4", "-直撃すると溶解を付与する(最大4スタック)");
        add("-Grants Strength II to Summons for 5 seconds", "-サモンに筋力上昇IIを5秒間付与する");
        add("Attacking provides a Stack of \"Fading Fate\"", "攻撃すると「薄れゆく運命」が1スタック付与される");
        add("An axe once wielded by a god of destruction", "かつて破壊神が振るった斧");
        add("-Only one Void Brew can be active at a time", "-虚空の秘薬は同時に1つまでしか有効にできない");
        add("-15% chance to inflict Levitation on attack", "-攻撃時に15%の確率で浮遊を付与する");
        add("Summons light mobs on fire for a long time", "サモンはMobを長時間炎上させる");
        add("-Immunity to Hunger, Weakness, and Glowing", "-満腹度減少・弱体化・発光への完全耐性");
        add("A legendary weapon for a legendary fighter", "伝説の戦士のための伝説の武器");
        add("-Damage has a 40% chance to inflict Pollen", "-ダメージ時に40%の確率で花粉症を付与する");
        add("-Allows Summons to perform Elemental Crits", "-サモンが属性クリティカルを発生できるようになる");
        add("-Inflict Summon Tag, up to a maximum of 10", "-サモンタグを最大10まで付与する");
        add("Creates 4 Berry Bushes on 4 nearby blocks", "近くの4ブロックにベリーの茂みを4つ生成する");
        add("-Builds Summon Tag, up to a maximum of 10", "-サモンタグを最大10まで蓄積する");
        add("-Inflict Summon Tag, up to a maximum of 3", "-サモンタグを最大3まで付与する");
        add("-Inflict Summon Tag, up to a maximum of 5", "-サモンタグを最大5まで付与する");
        add("-Factory Reset: Clear ALL status effects", "-初期化: 全ての状態異常を解除する");
        add("A weapon favored by servants of the void", "虚空の従者たちに好まれた武器");
        add("-Duckys get Regeneration X for 3 seconds", "-ダッキーが再生Xを3秒間得る");
        add("-Builds Summon Tag, up to a maximum of 8", "-サモンタグを最大8まで蓄積する");
        add("-Builds Summon Tag, up to a maximum of 3", "-サモンタグを最大3まで蓄積する");
        add("-Dismiss the nearest Homunculus Skeleton", "-最も近いホムンクルス・スケルトンを解除する");
        add("Decays bedrock, allowing it to be mined", "岩盤を風化させ、採掘可能にする");
        add("-Provides a short range random teleport", "-短距離のランダムテレポートを得る");
        add("-Grants Regeneration I during the night", "-夜間、再生Iを付与する");
        add("-Teleports all Summons to your position", "-全サモンを自分の位置へテレポートさせる");
        add("Requires spire key to summon guardian!", "ガーディアンの召喚にはスパイアキーが必要です！");
        add("On kill, Summons heal you for 4 Hearts", "撃破時、サモンがあなたのHPを4回復する");
        add("-You burn with Shadowflame in sunlight", "-日光を浴びるとシャドウフレイムで燃える");
        add("-Drops an extra experience orb on kill", "-敵を倒すと追加の経験値玉をドロップする");
        add("-Effected by Luck, +8% chance per Luck", "-幸運の影響を受ける(幸運レベルごとに発生率+8%)");
        add("-Trial Effigies take up 2 Summon Slots", "-試練の人形はサモンスロットを2つ消費する");
        add("<<It radiates the Potential of Man..>>", "《人の可能性を放っている…》");
        add("-Dismiss the nearest Adolescent Uvogre", "-最も近い若年ユーヴォーグを解除する");
        add("Strikes the Player with the Holy Beam", "プレイヤーに聖なる光線を放つ");
        add("-Deal 2x damage (lasts for 5 seconds)", "-ダメージ2倍(5秒間持続)");
        add("-Grants infinite knockback resistance", "-無限のノックバック耐性を付与する");
        add("+50% damage dealt when standing still", "+静止中は与ダメージ50%上昇");
        add("-Inflicts Electrified, max stack is 6", "-感電を付与する(最大6スタック)");
        add("<<The blade is cold to the touch...>>", "《刃は触れると冷たい…》");
        add("-On death, Summons create a Holy Beam", "-死亡時、サモンが聖なる光線を発生させる");
        add("-On hit, Summons inflict Slowness III", "-命中時、サモンが鈍化IIIを付与する");
        add("<<Property of Fuzzster, the Second.>>", "《ファズスター2世の所有物》");
        add("-On hit, summons inflict Slow Falling", "-命中時、サモンがゆっくり落下を付与する");
        add("Attacking Provides a Stack of \"Dawn\"", "攻撃すると「黎明」が1スタック付与される");
        add("It's not cheating if it's a feature!", "仕様ならチートじゃない！");
        add("+Moderately increased movement speed", "+移動速度が中程度上昇");
        add("-Provides an immensely powerful dash", "-非常に強力なダッシュを得る");
        add("+33% Damage dealt to enemies on fire", "+燃えている敵への与ダメージ33%上昇");
        add("-Grants Divine Flight for 10 seconds", "-神聖飛行を10秒間付与する");
        add("-Grants Regeneration I while on fire", "-燃えている間、再生Iを付与する");
        add("-Significantly lowers movement speed", "-移動速度が大幅に低下する");
        add("-Grants Magic Defence for 25 seconds", "-魔法防御を25秒間付与する");
        add("–Grants Speed II If player in Desert", "-砂漠にいる場合、速度上昇IIを付与する");
        add("-Summons gain Strength I and Speed I", "-サモンが筋力上昇Iと速度上昇Iを得る");
        add("+Massively increased movement speed", "+移動速度が大幅に上昇");
        add("-Grants Misprogrammed for 8 seconds", "-誤作動を8秒間付与する");
        add("-Grants Divine Flight for 3 seconds", "-神聖飛行を3秒間付与する");
        add("-Immunity to Blindness and Darkness", "-盲目と暗闇への完全耐性");
        add("-6 stacks causes a pollen explosion", "-6スタックで花粉爆発が発生する");
        add("-This Explosion can also damage you", "-この爆発は自分にもダメージを与えうる");
        add("-Gub has a 10% chance to Gnome Crit", "-ガブは10%の確率でノームクリティカルを発生させる");
        add("-On hit, Summons inflict Slowness I", "-命中時、サモンが鈍化Iを付与する");
        add("-Take command of all nearby Duckys", "-周囲の全ダッキーを統率する");
        add("-Grants Strength II while poisoned", "-毒状態の間、筋力上昇IIを付与する");
        add("-Dismiss the nearest Simple Turret", "-最も近いシンプルタレットを解除する");
        add("Wield the vacuum of an empty void", "虚無の真空を操る");
        add("Creative Only (Experemental Item)", "クリエイティブ専用（実験的アイテム）");
        add("+Largely increased movement speed", "+移動速度が大きく上昇");
        add("-Grants Strength II for 5 seconds", "-筋力上昇IIを5秒間付与する");
        add("-Grants Divergency for 15 seconds", "-ダイバージェンシーを15秒間付与する");
        add("-Grants Resistance for 35 seconds", "-耐性を35秒間付与する");
        add("-Dismiss the nearest Trial Effigy", "-最も近い試練の人形を解除する");
        add("-Dismiss the nearest Frost Knight", "-最も近いフロストナイトを解除する");
        add("-Immunity to Hunger and Weakness", "-満腹度減少と弱体化への完全耐性");
        add("(Overlay configurable in config)", "(オーバーレイはコンフィグで設定可能)");
        add("-Dismiss the nearest Armed Fairy", "-最も近い武装フェアリーを解除する");
        add("-Dismiss the nearest Dwarf Gnome", "-最も近いドワーフノームを解除する");
        add("-Take 2 hearts of damage on use", "-使用時にハート2個分のダメージを受ける");
        add("harbors the power of acceptance", "受容の力を宿す");
        add("+Increased Knockback Resistance", "+ノックバック耐性上昇");
        add("-Creates a Cube of Meat Orbital", "-肉の立方体を周回させる");
        add("-Armed Fairies fire projectiles", "-武装フェアリーは飛び道具を発射する");
        add("The power of the chthonic void", "地底の虚無の力");
        add("-Inflicts Slow Falling on foes", "-敵にゆっくり落下を付与する");
        add("(Does not damage surroundings)", "(周囲の地形にはダメージを与えない)");
        add("-Summon a pair of Royal Gnomes", "-ロイヤルノーム2体を召喚する");
        add("-This Explosion can damage you", "-この爆発は自分にダメージを与えうる");
        add("-Grants Summons Regeneration I", "-サモンに再生Iを付与する");
        add("-Summons receive Resistance II", "-サモンが耐性IIを得る");
        add("-Simple Turrets are stationary", "-シンプルタレットは移動しない");
        add("Requires spire key to unlock!", "解錠にはスパイアキーが必要です！");
        add("Slot machine already rolling!", "スロットマシンは既に回転中です！");
        add("Increases attack speed by 30%", "攻撃速度が30%上昇する");
        add("Jaded, Forced From Dead Dream", "死んだ夢から追い出され、疲れ果てた");
        add("-Lose vision in your left eye", "-左目の視界を失う");
        add("-Grants Lagging for 5 seconds", "-ラギングを5秒間付与する");
        add("-Gnome Crits deal 1.5x damage", "-ノームクリティカルはダメージ1.5倍");
        add("-Dismiss the nearest Echo Bug", "-最も近いエコーバグを解除する");
        add("-Summons receive Resistance I", "-サモンが耐性Iを得る");
        add("-Grants Summons Misprogrammed", "-サモンに誤作動を付与する");
        add("-Summon a Homunculus Skeleton", "-ホムンクルス・スケルトンを召喚する");
        add("When in Summon Upgrade Slot:", "サモンアップグレードスロット装備時：");
        add("The Beast - Yearned For Life", "獣 － 生を渇望する者");
        add("Deliverance onto a New World", "新たな世界への解放");
        add("-Grants permanent Divergency", "-永続的にダイバージェンシーを付与する");
        // The key holds the character U+0435 written as a Unicode escape, not an ASCII letter, so
        // only text with that exact code point matches it. A spelling with a different character
        // falls through to the later stages.
        add("Harbors th\u0435 power of Rituals", "儀式の力を宿す");
        add("-Grants Speed for 18 seconds", "-速度上昇を18秒間付与する");
        add("harbors the power of Freedom", "自由の力を宿す");
        add("-Summon an Adolescent Uvogre", "-若年ユーヴォーグを召喚する");
        add("Does not stack with itself.", "自身とは重複しない。");
        add("Get your head in the clouds", "頭を雲の中に");
        add("Absorption 3 for 10 seconds", "10秒間、衝撃吸収レベル3");
        add("Grants Fall Damage Immunity", "落下ダメージ無効を付与する");
        add("Grants Life Steal", "ライフスティールを付与する");
        add("Divine Flight for 8 seconds", "8秒間、神聖なる飛行");
        add("Harbors the power of Wither", "ウィザーの力を宿す");
        add("-Summon Gub, Duke of Gnomes", "-ノームの公爵ガブを召喚する");
        add("-Dismiss the nearest Goomba", "-最も近いクリボーを解除する");
        add("-Summons Explode upon death", "-サモンは死亡時に爆発する");
        add("<<It radiates Authority..>>", "《威厳を放っている…》");
        add("-Creates two Fuzzy Orbitals", "-ファジーオービタル2つを周回させる");
        add("Passive Effect (Full Set):", "パッシブ効果（フルセット）：");
        add("Does not stack with itself", "自身とは重複しない");
        add("Is this Truly a Good idea?", "これは本当に良い考えなのか？");
        add("Sealed in Gold and Emerald", "金とエメラルドで封じられている");
        add("Grants All Vanilla Effects", "バニラの全効果を付与する");
        add("Summons light mobs on fire", "サモンはMobを炎上させる");
        add("A pirate's trusty eyepatch", "海賊の頼れる眼帯");
        add("-Massively reduced gravity", "-重力が大幅に軽減される");
        add("Harbors the power of Magic", "魔法の力を宿す");
        add("+Increased Swim Speed (x2)", "+遊泳速度上昇(x2)");
        add("-Unaffected by accessories", "-アクセサリの影響を受けない");
        add("-Dismiss the nearest Flare", "-最も近いフレアを解除する");
        add("-Dismiss the nearest Fairy", "-最も近いフェアリーを解除する");
        add("You cannot fly that high!", "そんなに高くは飛べません！");
        add("Can not hold in off hand!", "オフハンドでは持てません！");
        add("-Provides a weak backdash", "-弱いバックダッシュを得る");
        add("-Provides a moderate dash", "-中程度のダッシュを得る");
        add("-Grants Summons Lifesteal", "-サモンにライフスティールを付与する");
        add("<<This is.. a necklace?>>", "《これは…ネックレス?》");
        add("-Dismiss the nearest Mage", "-最も近いメイジを解除する");
        add("Sonically-Charged Shriek", "音撃の絶叫");
        add("You shouldn't have this!", "本来これを持っているはずがない！");
        add("Can't reload one-handed!", "片手ではリロードできません！");
        add("No battery in inventory!", "インベントリにバッテリーがありません！");
        add("Time has been shifted...", "時間がずれた……");
        add("Source of Gruesome Death", "凄惨な死の源");
        add("+4 Increased block reach", "+ブロックリーチが4上昇");
        add("[Can be shot one-handed]", "[片手で発射可能]");
        add("(It only works at night)", "(夜間のみ効果を発揮する)");
        add("-Mass summon your Duckys", "-ダッキーを一斉召喚する");
        add("+25% Summon Damage dealt", "+25% サモン与ダメージ");
        add("-Fairies are able to fly", "-フェアリーは飛行できる");
        add("+15% Summon Damage dealt", "+15% サモン与ダメージ");
        add("-Creates a Fuzzy Orbital", "-ファジーオービタルを周回させる");
        add("Pacifies \"Fire Spirits\"", "「炎の精霊」を鎮める");
        add("Ammo: Antimatter Rounds", "弾薬：反物質弾");
        add("Ammo: Virentium Rockets", "弾薬：ヴィレンティウムロケット");
        add("Right Click to Interact", "右クリックで操作");
        add("+Increased attack speed", "+攻撃速度上昇");
        add("-Immunity to explosions", "-爆発への完全耐性");
        add("-Does reverse knockback", "-逆方向へのノックバックを発生させる");
        add("-Provides powerful dash", "-強力なダッシュを得る");
        add("+Increased Entity Reach", "+エンティティへのリーチ上昇");
        add("-Fire a burst of pollen", "-花粉の弾を発射する");
        add("<<Gotta meat 'em all!>>", "《肉を集め尽くせ!》");
        add("-Flares are able to fly", "-フレアは飛行できる");
        add("-Flares ignite foes on hit", "-フレアは命中時、敵を発火させる");
        add("-Summon a Simple Turret", "-シンプルタレットを召喚する");
        add("-Mages fire projectiles", "-メイジは飛び道具を発射する");
        add("Ammo: Daemonium Shells", "弾薬：デーモニウムシェル");
        add("Unease brews within...", "内側で不穏なものが育っている……");
        add("+Increased step height", "+段差の昇り高さが上昇");
        add("–Immunity to Blindness", "-盲目への完全耐性");
        add("-Uses charge and heals", "-チャージを消費して回復する");
        add("-Summon a Trial Effigy", "-試練の人形を召喚する");
        add("+0.5 Summon Tag Damage", "+0.5 サモンタグダメージ");
        add("x2 Flying Summon Speed", "飛行サモン速度x2");
        add("<<This is very good.>>", "《これはとても良い》");
        add("-Summon a Frost Knight", "-フロストナイトを召喚する");
        add("-Summon an Armed Fairy", "-武装フェアリーを召喚する");
        add("Toughness Penetration", "強靭さ貫通");
        add("On Sneak-Right Click:", "スニーク＋右クリック時：");
        add("Ammo: Hellspec Shells", "弾薬：ヘルスペックシェル");
        add("No ammo in inventory!", "インベントリに弾薬がありません！");
        add("Not a valid location!", "無効な場所です！");
        add("Vulnerability to Fire", "炎に対する脆弱性");
        add("-Grants Jump Boost II", "-跳躍力上昇IIを付与する");
        add("-Inflicts Slowness II", "-鈍化IIを付与する");
        add("+Increased Swim Speed", "+遊泳速度上昇");
        add("-Reduced Attack speed", "-攻撃速度が低下する");
        add("–Grants Resistance II", "-耐性IIを付与する");
        add("–Immunity to Darkness", "-暗闇への完全耐性");
        add("-Fire a iridium thing", "-イリジウムの何かを発射する");
        add("+20% Summon Fire Rate", "+20% サモン発射速度");
        add("-Summon a Dwarf Gnome", "-ドワーフノームを召喚する");
        add("On Right Click-Held:", "右クリック長押し時：");
        add("Ammo: Iridium Rounds", "弾薬：イリジウム弾");
        add("Ammo: Throwing Bombs", "弾薬：投擲爆弾");
        add("Bulwark of the spire", "尖塔の守護者");
        add("Amped for 10 seconds", "10秒間、アンプ状態");
        add("Hardmode is INACTIVE", "ハードモード：無効");
        add("(Default Keybind: V)", "(デフォルトキーバインド: V)");
        add("(Default Keybind: C)", "(デフォルトキーバインド: C)");
        add("+Increased knockback", "+ノックバック上昇");
        add("-Grants Invisibility", "-透明化を付与する");
        add("– You die in one hit", "-一撃で死亡する");
        add("–Grants Resistance I", "-耐性Iを付与する");
        add("-Fires molten sludge", "-溶融スラッジを発射する");
        add("Ammo: Copper Rounds", "弾薬：銅弾");
        add("Pipes too far apart", "パイプが離れすぎています");
        add("Cooldown: 2 Minutes", "クールダウン：2分");
        add("Netherite Equipment", "ネザライト装備");
        add("-Immunity to poison", "-毒への完全耐性");
        add("+1.33x Damage dealt", "+与ダメージ1.33倍");
        add("[Can be one-handed]", "[片手持ち可能]");
        add("-Fire a homing star", "-追尾する星を発射する");
        add("-Summon an Echo Bug", "-エコーバグを召喚する");
        add("Weapon Crit Damage", "武器クリティカルダメージ");
        add("Armor Set Ability:", "防具セット能力：");
        add("When worn as Belt:", "ベルトとして装備時：");
        add("When worn as Ring:", "リングとして装備時：");
        add("Ammo: Iron Nuggets", "弾薬：鉄塊");
        add("Creative Mode Item", "クリエイティブモード専用アイテム");
        add("Shockingly durable", "驚くほど頑丈");
        add("Hardmode is ACTIVE", "ハードモード：有効");
        add("Power Over Revival", "蘇生を司る力");
        add("freeze foes on hit", "命中時、敵を凍結させる");
        add("ignite foes on hit", "命中時、敵を発火させる");
        add("+1.2x Damage dealt", "+与ダメージ1.2倍");
        add("+1 Increased reach", "+リーチが1上昇");
        add("+0.8x Damage dealt", "+与ダメージ0.8倍");
        add("+1.5x damage dealt", "+与ダメージ1.5倍");
        add("+1.5x damage taken", "+被ダメージ1.5倍");
        add("+12% Cast Cooldown", "+12% 詠唱クールダウン");
        add("-12% Cast Cooldown", "-12% 詠唱クールダウン");
        add("-24% Cast Cooldown", "-24% 詠唱クールダウン");
        add("-36% Cast Cooldown", "-36% 詠唱クールダウン");
        add("Spell Crit Damage", "呪文クリティカルダメージ");
        add("Armor Penetration", "防具貫通");
        add("Regeneration Rate", "自然回復速度");
        add("Ammo: Echo Rounds", "弾薬：エコー弾");
        add("Ammo: Gold Rounds", "弾薬：金弾");
        add("Iridium Equipment", "イリジウム装備");
        add("Insomniac upgrade", "インソムニアックアップグレード");
        add("-Immunity to fire", "-炎への完全耐性");
        add("-35% Damage dealt", "-与ダメージ35%低下");
        add("<<This is good.>>", "《これは良い》");
        add("Full of \"Plague\"", "「疫病」で満ちている");
        add("Weapon Crit Rate", "武器クリティカル率");
        add("Arrow Knock Back", "矢のノックバック");
        add("Hot to the Touch", "触れると熱い");
        add("Aquilone upgrade", "アクィローンアップグレード");
        add("-Grants Immunity", "-無敵状態を付与する");
        add("-Reduced gravity", "-重力が軽減される");
        add("+4\u0445 Melee damage", "+近接ダメージ4倍");
        add("-Inflicts Pollen", "-花粉症を付与する");
        add("-Summon a Goomba", "-クリボーを召喚する");
        add("x2 Orbital Speed", "周回速度x2");
        add("<<This is bad.>>", "《これはまずい》");
        add("Spell Crit Rate", "呪文クリティカル率");
        add("Passive Effect:", "パッシブ効果：");
        add("Active Ability:", "アクティブ能力：");
        add("On Right Click:", "右クリック時：");
        add("Ammo: Batteries", "弾薬：バッテリー");
        add("Already loaded!", "既に装填済みです！");
        add("Water Breathing", "水中呼吸");
        add("Sleep Paralysis", "睡眠麻痺");
        add("+2 melee damage", "+2 近接ダメージ");
        add("-Grants Speed I", "-速度上昇Iを付与する");
        add("-Grants Haste I", "-採掘速度上昇Iを付与する");
        add(":tceffE evissaP", ":果効ブッシパ");
        add("–Inflicts Hexed", "-呪いを付与する");
        add("– Summon Warden", "-ウォーデンを召喚する");
        add("-20 Ducky armor", "-ダッキー防御力20");
        add("-Max stack is 6", "-最大スタック数は6");
        add("-Summon a Flare", "-フレアを召喚する");
        add("-Summon a Fairy", "-フェアリーを召喚する");
        add("Active Effect:", "アクティブ効果：");
        add("When Equipped:", "装備時：");
        add("Blazingly Fast", "驚異的な速さ");
        add("King of Gnomes", "ノームの王");
        add("Full magazine!", "弾倉は満タンです！");
        add("Wrench unbound", "レンチの紐付けを解除しました");
        add("Chthonian Void", "冥府の虚空");
        add("-Charges staff", "-杖をチャージする");
        add("Passive Effect", "パッシブ効果");
        // At 14 characters this key is in SAFE, so it is swapped inside longer lines: "Grants
        // Speed for 10 seconds" has no exact entry and its full pass gives "Grants Speed (10秒間)",
        // which is no key. The partial pass then returns that same string.
        add("for 10 seconds", "(10秒間)");
        add("-1 Summon Slot", "-サモンスロット-1");
        add("-Summon a Mage", "-メイジを召喚する");
        add("Dash Ability:", "ダッシュ能力：");
        add("When on Body:", "ボディスロット装備時：");
        add("When on Feet:", "フィートスロット装備時：");
        add("When on Head:", "ヘッドスロット装備時：");
        add("When on Legs:", "レッグスロット装備時：");
        add("The Scrapzone", "スクラップゾーン");
        add("-Fires 5 bats", "-コウモリを5体発射する");
        add("When Thrown:", "投げた時：");
        add("Full charge!", "フルチャージ！");
        add("Night Vision", "暗視");
        add("Ingredients:", "材料:");
        add("Crit Damage", "クリティカルダメージ");
        add("Arrow Speed", "矢の速度");
        add("On Wearing:", "装備時：");
        add("Applies to:", "適用対象：");
        add("Gnome Magic", "ノームの魔力");
        add("Loaded gun!", "装填済みの銃です！");
        add("Water Haste", "水中採掘速度上昇");
        add("Block Reach", "ブロック到達距離");
        add("–Heals 6 HP", "-HPを6回復する");
        add("-Fire a zap", "-電撃を発射する");
        add("Set Bonus:", "セットボーナス：");
        add("Ammo: None", "弾薬：なし");
        add("Black Hole", "ブラックホール");
        // "Life Steal" has 10 characters and no colon, so it is not in SAFE. "Summons have Life
        // Steal" becomes "Summons have ライフスティール" in the full pass, which is no EXACT key, and the
        // partial pass skips short keys, so the line stays in English.
        add("Life Steal", "ライフスティール");
        add("Reach Mark", "リーチマーク");
        add("Crit Rate", "クリティカル率");
        add("On Swing:", "振った時：");
        add("On Kill:", "撃破時：");
        // Case variants are registered separately because both EXACT lookups and contains checks
        // are case-sensitive. Both variants end in ':', so they join SAFE despite being short: "On
        // Hit: Summons explode" becomes "命中時： Summons explode" through the partial pass.
        add("On kill:", "撃破時：");
        add("On Hit:", "命中時：");
        add("On hit:", "命中時：");
        // Only six characters long with no colon, so it is left out of SAFE. It acts only in the
        // full pass, where it can turn a line into one of the mixed-language keys below.
        add("on hit", "命中時");
        // Catches cooldown lines that the anchored regex rule rejects. "5 Second cooldown" has no
        // leading minus, so the regex skips it, and there is no exact entry. The full pass yields
        // "5 秒 クールダウン", which is no key, but the entry has 15 characters, so the SAFE pass gives
        // the same result.
        add("Second cooldown", "秒 クールダウン");
        // The translation carries its own § codes. These are placed in the component text after
        // any restored leading prefix, so they color parts of the Japanese text, while codes
        // inside the English line were already stripped before matching.
        add("Summon a Black Hole that sucks in entitys and explodes", "§f§lブラックホール§eを召喚し、エンティティを吸い込んで爆発させる");
        // This key is an intermediate string. "Inflicts Vulnerability to Fire on hit" has no exact
        // entry, so the full pass replaces "Vulnerability to Fire" and later "on hit", producing
        // exactly this key. The EXACT lookup of that pass result then returns a sentence with
        // Japanese word order.
        add("Inflicts 炎に対する脆弱性 命中時", "命中時に炎に対する脆弱性を付与");
        add("Grants Water Breathing", "水中呼吸を付与");
        // Reached from "Grants Water Haste": the 11-character "Water Haste" is not in SAFE, so
        // only the full pass can produce this key, after which the exact lookup gives the final
        // text.
        add("Grants 水中採掘速度上昇", "水中採掘速度上昇を付与");
        add("A Single Note Recovered, Perhaps for better or worse", "回収された一枚のメモ、それが吉と出るか凶と出るかは分からない");
        add("Each attack gives a stack of \"Bond of Life\"", "攻撃するたびに「生命の絆」を1スタック獲得する");
        add("Grants an Additional Curio Slot", "追加のCurioスロットを付与");
        add("Grants an Additional Belt Slot", "追加のベルトスロットを付与");
        add("Grants Two Additional Charm Slots", "追加のチャームスロットを2つ付与");
        add("Grants an Additional Ring Slot", "追加のリングスロットを付与");
        add("Gain Charging Effect", "チャージ効果を獲得");
        add("Expend Charging Effect to gain buffs corresponding to Charging Effect count", "チャージ効果を消費し、その数に応じたバフを獲得する");
        add("Can Mine Iridium Ore, Dimlite Ore, Stellar Remnant, Decayed Black Matter Ore, Brimslag and Virentium Ore", "イリジウム鉱石、ディムライト鉱石、ステラーレムナント、腐敗した暗黒物質鉱石、ブリムスラグ、ヴィレンティウム鉱石を採掘可能");
        add("Adolescent Uvogres inflict Slowness III and Nausea on hit", "§f§o若年ユーヴォーグ§rが命中時に§7鈍化III§eと§a吐き気§eを付与する");
        // Reached from "On hit, Summons light mobs on fire". The comma form matches neither "On
        // hit:" nor the lowercase "on hit", so only the longer summon phrase is replaced in the
        // full pass, producing this key.
        add("On hit, サモンはMobを炎上させる", "命中時、サモンはMobを炎上させる");
        add("Grants Gnome Magic, wich makes Haste effect cast cooldown", "§cノームの魔力§eを付与し、§fヘイスト§e効果で詠唱のクールダウンが減少するようになる");
        add("Frost Knights freeze foes 命中時", "§f§oフロストナイト§eが命中時に敵を凍結させる");
        // From "Grants Reach Mark for 30 seconds": "Reach Mark" is replaced in the full pass.
        // There is no "for 30 seconds" entry, so the pass output is exactly this key.
        add("Grants リーチマーク for 30 seconds", "§6リーチマーク§eを30秒間付与する");
        add("Inflicts 睡眠麻痺 On nearby entities", "近くのエンティティに§5睡眠麻痺§eを付与する");
        // The full pass replaces "Night Vision" inside the English sentence, and this key then
        // maps the half-translated line to a complete Japanese sentence.
        add("Inflicts Blindness, Darkness, and clears 暗視 in nearby entities", "近くのエンティティに§e盲目§eと§8暗闇§eを付与し、§a暗視§eを解除する");
        add("'A damaged tool of netherite, once meant for carving open corpses", "『かつて死体を切り裂くために使われていた、傷ついたネザライト製の道具");
        add("'Im not sure if I can stomach This...'", "『これはちょっと、胃が受け付けられるか分からない…』");
        add("-Grants Three Additional Charm Slots", "-追加のチャームスロットを3つ付与");
        add("-Grants Two Additional Belt Slots", "-追加のベルトスロットを2つ付与");
        add("-Grants Two Additional Crest Slots", "-追加の紋章スロットを2つ付与");
        add("-Grants Two Additional Curios Slots", "-追加のCurioスロットを2つ付与");
        add("-Grants Two Additional Ring Slots", "-追加のリングスロットを2つ付与");
        add("-Grants an Additional Charm Slot", "-追加のチャームスロットを１つ付与");
        add("-Grants an Additional Necklace Slot", "-追加のネックレススロットを１つ付与");
        add("A Once Great King, Reduced To a Tomb in Memory", "かつて偉大だった王、今は追憶の墨に成り果てて");
        add("Applies \"Shattered Core\" on hit for 15 Seconds", "命中時に「砂けた核」を15秒間付与する");
        add("Before taking Lethal Damage, gain Resistance 2 for 8 Seconds", "致命的なダメージを受ける前に、耐性2を8秒間得る");
        add("Capture and Twist Dreams into Solid Form", "夢を捕らえ、歪めて実体化させる");
        add("Contrary to expectations it isnt compatible with human hands", "予想に反して、人間の手には適合しない");
        add("Despite being burned to a crisp, the paper inside still seems geneally fine. Though you may need help extracting it,", "黒焼けになっているにもかかわらず、中の紙は概ね無事なようだ。ただし取り出すには何か助けが必要かもしれない、");
        add("Equipping this without the Correct Microsoft Account will permanently close your account", "正しいMicrosoftアカウントを持たずにこれを装備すると、アカウントが永久に閉鎖されます");
        add("Increases Attack Damage by 10% per level of Plague a victim has", "対象が持つ「疫病」のレベル1につき攻撃力が10%増加する");
        add("Increases max Hp by 4 and Defense by 4", "最大HPを4、防御力を4増加させる");
        add("Perhaps a Soul Vicious and Unnerving as its craft came could revive the dubious thing to a state Prequelling its Destruction", "その作りと同じくらい凶悪で不穏な魂であれば、この怪しきものを破壊される前の姿へと蘇らせられるかもしれない");
        add("Provides Fire Resistance and Resistance", "耐火と耐性を付与する");
        add("Reduces Damage Taken from Plague by 3", "疫病から受けるダメージを3軽減する");
        add("Reduces Damage Taken while Plagued by 25%", "疫病状態の間、被ダメージを25%軽減する");
        add("Right Click to Throw a Spread of 3 Knives", "右クリックでナイフを３本まとめて投げる");
        add("Used To Open Plague Containment Units", "疫病封じユニットを開くために使用する");
        add("Used on an Ancient Statue may Return Life to what once Was", "古代の像に使うと、かつての姿に命を取り戻すかもしれない");
        add("Deal a vicious spin attack that finishes with a forceful heel kick", "強烈な回転攻撃を放ち、力強いかかと落としで締めくくる");
        add("Empower yourself but slowly build up Bleed stacks that burst when you leave the Mode.", "自身を強化するが、モードを解除すると弾ける「出血」スタックが徐々に蓄積する");
        add("Hold down right click to charge your Beowulf 3 times at max and deal a strong uppercut.", "右クリック長押しで最大3段階までベオウルフをチャージし、強力なアッパーカットを放つ。");
        add("Apply Pressure on hit entities", "命中したエンティティに§1圧力§eを付与する");
        add("Attacks build Bleed", "攻撃で「出血」を蓄積させる");
        add("Attacks set entity hit on fire and deals more damage to enemies on fire.", "攻撃は命中したエンティティを発火させ、燃えている敵により多くのダメージを与える。");
        add("Gain Moderate Attack Speed, and Speed I", "攻撃速度を中程度上昇させ、さらに§f速度上昇I§eを得る");
        add("Inflict Fire or Pressure Stacks Depending On Attunement", "属性に応じて§c火§eまたは§1圧力§eのスタックを付与する");
        add("Put your guard up to block damage. If hit, Gain Massive Attack Speed, Speed III, and Amped for a short period of time", "ガードを構えてダメージをブロックする。被弾すると、短時間、攻撃速度が大幅に上昇し§f速度上昇III§eと§bアンプ§eを得る");
        add("Shoot a Fireball.", "ファイアボールを発射する。");
        add("Throw a Bone projectile", "骨の投射物を投げる");
        add("With Demonic Beads, the fireball deals Shadowflame", "§5デーモンビーズ§eを装備していると、ファイアボールが§dシャドーフレイム§eダメージを与える");
        add("Demonic Beads Equipped. Can't use skill!", "デーモンビーズを装備中です。スキルは使用できません！");
        add("Hold a Fighter Class Weapon!", "格闘家クラスの武器を持ってください！");
        add("Skill Already In Use!", "スキルは既に使用中です！");
        add("On Shift Right Click:", "シフト+右クリック時:");
        add("to view all Spells", "§8キーでスペル一覧を表示");
        add("Fire a Sonically-Charged Shriek", "§3§l音撃の絶叫§eを放つ");
        add("Grants Dolphin's Grace, Water Breathing, and Night Vision when in water", "水中にいる間、§fドルフィンズグレイス§e、§9水中呼吸§e、§a暗視§eを付与する");
        add("Put item in off-hand to use slot machine!", "オフハンドにアイテムを入れてスロットマシンを使用してください！");
        add("White warp pipes cannot be entered", "白いワープパイプには入れません");
        // At 13 characters the key is in SAFE, and its translation adds style codes, so a partial
        // replacement also brings colors into the middle of a line.
        add("Frost Knights", "§f§oフロストナイト§e");
        add("Apply Pressure 命中時 entities", "命中したエンティティに§1圧力§eを付与する");
        add("second cooldown", "秒のクールダウン");
        add("On hit, サモンはMobを長時間炎上させる", "命中時、サモンはMobを長時間炎上させる");
        add("ignore this its not done yet", "これは無視してください、まだ未実装です");
        // Short keys such as "Flares" and "Armor" act only as whole-line matches or inside the
        // full pass, because they are under 12 characters. "Damage dealt" and "Damage reduction"
        // reach 12 and are also applied by the SAFE partial pass, e.g. "-10% Damage dealt" becomes
        // "-10% ダメージ増加".
        add("Flares", "フレア");
        add("Armor", "防御力");
        add("Damage dealt", "ダメージ増加");
        add("Damage reduction", "ダメージ軽減");

        // Regex rules run before any phrase lookup, each over the whole line and in this order.
        // Unanchored rules rewrite the number-and-label part anywhere in a line: "+0.5x Summon Max
        // Health" becomes "+0.5x サモン最大HP", and since the sign is optional, "10 Summon Max Health"
        // matches too.
        rx("([+-]?\\d+(?:\\.\\d+)?x?)\\s+Summon Max Health", "$1 サモン最大HP");
        rx("([+-]?\\d+(?:\\.\\d+)?)\\s+Ducky max health", "$1 ダッキー最大HP");
        // Unlike the health rules, this one requires an explicit sign, and the next one also
        // requires the percent sign directly after the number.
        rx("([+-]\\d+(?:\\.\\d+)?)\\s+Additional Cast Damage", "$1 追加詠唱ダメージ");
        rx("([+-]\\d+(?:\\.\\d+)?)%\\s+Cast Damage", "$1% 詠唱ダメージ");
        // Not anchored, so "Heart: +4 Max Health" becomes "Heart: +4 最大HP". Summon lines are
        // unaffected because "Summon" sits between the number and the label.
        rx("([+-]?\\d+(?:\\.\\d+)?)\\s+Max Health", "$1 最大HP");
        // Anchored rules match only whole lines, with leading whitespace allowed: "-5 second
        // Cooldown" becomes "-5秒のクールダウン". A line with a plus sign or no sign fails here and may
        // reach the "Second cooldown" phrase entries instead.
        rx("^\\s*-(\\d+) [Ss]econd [Cc]ooldown$", "-$1秒のクールダウン");
        rx("^\\s*\\+(\\d+) Armor$", "+$1 防御力");
        rx("^\\s*\\+(\\d+)% Damage reduction$", "+$1% ダメージ軽減");
        // Because regex rules run before the EXACT lookup, "+25% Damage dealt" becomes "+25%
        // 与ダメージ" and never reaches the bare "Damage dealt" entry. Multipliers like "+1.2x Damage
        // dealt" do not fit \d+% and stay for their exact entries.
        rx("^\\s*\\+(\\d+)% Damage dealt$", "+$1% 与ダメージ");
        rx("^\\s*\\+(\\d+) Knockback [Rr]esistance$", "+$1 ノックバック耐性");
        // The optional s accepts both "+1 Summon Slot" and "+2 Summon Slots".
        rx("^\\s*\\+(\\d+) Summon Slots?$", "+$1 サモンスロット");
        rx("^\\s*\\+(\\d+) Summon Armor$", "+$1 サモン防御力");
        // Accepts integer, decimal or multiplier values with an optional trailing "dealt": "+1.5x
        // Summon Damage dealt" becomes "+1.5x サモンダメージ". "+15% Summon Damage dealt" fails because a
        // space must follow the number, so it goes to its exact entry.
        rx("^\\s*\\+(\\d+(?:\\.\\d+)?x?) Summon Damage(?: dealt)?$", "+$1 サモンダメージ");
        rx("^\\s*\\+(\\d+) Summon Tag Damage dealt$", "+$1 サモンタグダメージ");
        rx("^\\s*\\+(\\d+) Summon Projectile Damage dealt$", "+$1 サモン飛び道具ダメージ");
        rx("^\\s*\\+(\\d+) Summon Upgrade Slots?$", "+$1 サモンアップグレードスロット");
        rx("^\\s*\\+(\\d+) Summon Explosion Power$", "+$1 サモン爆発威力");
        rx("^\\s*\\+(\\d+) Summon Knockback$", "+$1 サモンノックバック");
        rx("^\\s*\\+(\\d+) Maximum Summon Tag$", "+$1 最大サモンタグ");

        // The comparator subtracts two non-negative lengths, so it cannot overflow. List.sort is
        // stable, so keys of equal length keep insertion order. Longest-first matters in the
        // substring passes: "Spell Crit Damage" is replaced whole before "Crit Damage" could turn
        // it into "Spell クリティカルダメージ".
        ORDERED.sort((first, second) -> second[0].length() - first[0].length());
        for (String[] rule : ORDERED) {
            // Runs after the sort, so SAFE inherits longest-first order. "Night Vision" (12
            // characters) and "On Hit:" (7, trailing colon) qualify, while "Crit Rate" (9) and "on
            // hit" (6) do not.
            if (rule[0].length() >= MIN_PARTIAL_LENGTH || rule[0].endsWith(":")) {
                SAFE.add(rule);
            }
        }
    }

    // ── Reflection resolved once ───────────────────────────────────

    private static Method mLiteral;   // Component.literal(String)
    /**
     * The two style methods may each stay null while mLiteral is found. When either is missing,
     * new components are built without copying the original line's style.
     */
    private static Method mGetStyle;   // Component.getStyle()
    private static Method mSetStyle;   // MutableComponent.setStyle(Style)
    /**
     * Set on the first resolve call whether or not the lookups succeed, so resolution is attempted
     * only once per class load.
     */
    private static boolean resolved = false;
    /**
     * Once set, onTooltip returns before reading the tooltip list. No code resets it.
     */
    private static boolean disabled = false; // true if reflection fails — skip the entire call path

    /**
     * Tries each name in order with Class.getMethod, which sees only public methods, including
     * inherited ones, with exactly these parameter types. Any failure moves on to the next name,
     * and null means none matched.
     */
    private static Method find(Class<?> cls, String[] names, Class<?>... params) {
        for (String n : names) {
            try {
                return cls.getMethod(n, params);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Only a missing literal method disables translation. Without getStyle or setStyle, lines are
     * still translated but keep only the styling carried by the prefix codes and the translation
     * text itself.
     */
    private static void resolve() {
        if (resolved) return;
        resolved = true;

        mLiteral = find(Component.class, new String[]{"m_237113_", "literal"}, String.class);
        mGetStyle = find(Component.class, new String[]{"m_7383_", "getStyle"});

        if (mLiteral == null) {
            disabled = true;
            return;
        }

        // setStyle is looked up on the literal method's declared return type rather than on
        // Component. Its parameter type is taken from getStyle's return type, so both classes come
        // from the runtime signatures.
        Class<?> mutable = mLiteral.getReturnType();

        if (mGetStyle != null) {
            mSetStyle = find(mutable, new String[]{"m_6270_", "setStyle"}, mGetStyle.getReturnType());
        }
    }

    // ── Helpers ─────────────────────────────────────────────────────

    private static String extractLeadingStyle(String s) {
        // Skip leading whitespace
        int i = 0;
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;

        // Gives an empty prefix when the first non-whitespace character is not § or has no
        // character after it to act as a code: "  Plain text" and a lone "§" both return "".
        if (i + 1 >= s.length() || s.charAt(i) != '§') return "";

        Matcher m = FORMAT_CODE.matcher(s);
        // The matcher scans from the start of s, but whitespace contains no §, so the first match
        // lands exactly at i, and the prefix begins with the skipped whitespace.
        StringBuilder prefix = new StringBuilder(s.substring(0, i));
        // Codes must follow each other with no gap, so "§6§lName §7x" yields "§6§l" and the later
        // code is not part of the prefix.
        int expectedPos = i;

        while (m.find()) {
            if (m.start() != expectedPos) break;
            // Only the legacy color (0-9, a-f), format (k-o) and reset (r) codes count, checked
            // without regard to case, so "§6§zText" yields "§6". If the very first code is
            // rejected, the result is just the leading whitespace, which may be non-empty.
            char c = Character.toLowerCase(m.group().charAt(1));
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'k' && c <= 'o') || c == 'r'))
                break;
            prefix.append(m.group());
            expectedPos = m.end();
        }
        return prefix.toString();
    }

    /**
     * Applies each entry once, in list order, to a running string, so a later entry can match text
     * produced by an earlier replacement. String.replace swaps every occurrence, and the contains
     * check only avoids building a new string when the key is absent.
     */
    private static String replaceAllRules(List<String[]> list, String s) {
        String r = s;
        for (String[] e : list) {
            if (r.contains(e[0])) {
                r = r.replace(e[0], e[1]);
            }
        }
        return r;
    }

    /**
     * Returns its input unchanged when nothing applies, which onTooltip treats as no translation.
     * The exact lookup uses the regex output rather than the original text, so a regex rule can
     * produce an EXACT key.
     */
    private static String applyRules(String s) {
        String r = s;
        for (Object[] rx : REGEX_RULES) {
            r = ((Pattern) rx[0]).matcher(r).replaceAll((String) rx[1]);
        }
        // A whole-line hit ends matching here, so substring entries never touch lines that have
        // their own entry.
        String ex = EXACT.get(r);
        if (ex != null) return ex;

        // Run the full list; its result is used only if it turns into a known phrase
        String fullPass = replaceAllRules(ORDERED, r);
        // The full pass is discarded unless it becomes a whole EXACT key, which keeps short keys
        // out of unrelated lines. "Armor bonus" becomes "防御力 bonus" in the full pass, which is no
        // key, and "Armor" is too short for SAFE, so the line stays unchanged and is cached as
        // needing no change.
        if (!fullPass.equals(r)) {
            String fullPassExact = EXACT.get(fullPass);
            if (fullPassExact != null) return fullPassExact;
        }

        // Otherwise replace only the longer phrases of the safe list in the original
        return replaceAllRules(SAFE, r);
    }

    /**
     * The clear happens before the put once size exceeds the limit. At 5000 entries a put brings
     * the map to 5001; the next call empties it and stores one entry, so the map never holds more
     * than 5001 entries.
     */
    private static void cacheResult(String key, Object value) {
        if (TRANSLATION_CACHE.size() > MAX_CACHE_SIZE) TRANSLATION_CACHE.clear();
        TRANSLATION_CACHE.put(key, value);
    }

    /**
     * Takes an untyped event from which UniversalTooltipAccess extracts the line list. Lines are
     * replaced in place through set, so their count and positions stay the same. Reflection is
     * resolved lazily, only once a non-empty tooltip arrives.
     */
    @SuppressWarnings({"all", "unchecked"})
    public static void onTooltip(Object event) {
        // A quick exit once translation is disabled, skipping even the list lookup. The second
        // check after resolve covers the call in which resolution first fails.
        if (disabled) return;

        List<Component> tip = (List) UniversalTooltipAccess.getToolTip(event);
        if (tip == null || tip.isEmpty()) return;

        resolve();
        if (disabled) return;

        // An index loop is used so each translated line can be swapped in at the same position
        // with set.
        for (int i = 0; i < tip.size(); i++) {
            Component original = tip.get(i);
            if (original == null) continue;

            // The raw string, codes included, is the cache key, so lines that differ only in color
            // are cached separately.
            String raw = original.getString(); // may still contain § codes
            if (raw == null || raw.isEmpty()) continue;

            // Check translation cache first
            Object cached = TRANSLATION_CACHE.get(raw);
            // A cached component is put in directly, so every later line with the same raw text
            // receives the same component instance, with the style copied from the first line that
            // produced it. NO_CHANGE leaves the line untouched.
            if (cached != null) {
                if (cached != NO_CHANGE) tip.set(i, (Component) cached);
                continue;
            }

            // Phrases are matched against plain text (without § codes)
            String plain = FORMAT_CODE.matcher(raw).replaceAll("");
            // Example: raw "  §7On Hit:" gives the plain text "  On Hit:" and the prefix "  §7".
            String stylePrefix = extractLeadingStyle(raw);

            // Drop the leading spaces that are carried in the style prefix
            if (!stylePrefix.isEmpty()) {
                // Counts only space characters at the front of the prefix and drops that many
                // characters from the plain text: the example above becomes "On Hit:", which
                // matches exactly and gives "命中時：". Other whitespace, such as tabs, stays in the
                // plain text.
                int start = 0;
                while (start < stylePrefix.length() && stylePrefix.charAt(start) == ' ') start++;
                // Guards the substring call, which would throw if start exceeded the length; in
                // that case the plain text is kept whole.
                if (plain.length() >= start) {
                    plain = plain.substring(start);
                }
            }

            // Lines without a style prefix keep any leading spaces in the plain text, so their
            // whole-line lookup includes those spaces, while anchored regex rules allow for them.
            String tr = applyRules(plain);
            if (tr.equals(plain)) {
                // Caching the sentinel means the rule stages run at most once per distinct raw
                // line until the cache is next cleared.
                cacheResult(raw, NO_CHANGE); // no change → cache sentinel
                continue;
            }

            // Prepend the style codes to the final translated text
            if (!stylePrefix.isEmpty()) {
                // The restored prefix puts the original leading spaces and colors in front; codes
                // inside the translation itself come after it.
                tr = stylePrefix + tr;
            }

            try {
                // The literal method is static, so the receiver is null; the returned object is
                // the new text component.
                Object c = mLiteral.invoke(null, tr);
                // A null result is cached as no change, so the original line stays in place and
                // later tooltips skip it.
                if (c == null) {
                    cacheResult(raw, NO_CHANGE);
                    continue;
                }

                // Copies the original component's top-level style onto the new one. A failure here
                // is ignored, so the line is still replaced, only without that style.
                if (mGetStyle != null && mSetStyle != null) {
                    try {
                        mSetStyle.invoke(c, mGetStyle.invoke(original));
                    } catch (Throwable ignored) {
                    }
                }
                // A ClassCastException from this cast, like any other failure in this block, goes
                // to the catch below.
                Component nc = (Component) c;
                tip.set(i, nc);
                cacheResult(raw, nc);
            } catch (Throwable ignored) {
                // A failed line is cached as no change, so the same text is not retried on later
                // tooltips until the cache is cleared.
                cacheResult(raw, NO_CHANGE);
            }
        }
    }
}
