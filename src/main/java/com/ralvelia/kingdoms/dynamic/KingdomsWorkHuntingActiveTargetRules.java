package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkHuntingActiveTargetRules {
  private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
  private static final Rule[] RULES = {
    new Rule("I'm moving toward {target} now.", "今、{target}へ向かっています。"),
    new Rule("I found animal quarry in {target}.", "動物の獲物として{target}を見つけました。"),
    new Rule("There is game ahead in {target}.", "前方に獲物の{target}がいます。"),
    new Rule("The animal trail led me to {target}.", "動物の痕跡を追って{target}まで来ました。"),
    new Rule("I have a clear sightline on {target}.", "{target}をはっきり視界に捉えています。"),
    new Rule("Something in {target} matches the animal hunt.", "{target}は動物狩りの対象です。"),
    new Rule("I'm nearly within reach of {target}.", "もうすぐ{target}に届く距離まで近づきます。"),
    new Rule("Fresh tracks end at {target}.", "新しい足跡は{target}のところで途切れています。"),
    new Rule("The next animal target is in {target}.", "次の動物の対象は{target}です。"),
    new Rule("I spotted movement from {target}.", "{target}の動きを捉えました。"),
    new Rule("There is valid game at {target}.", "{target}は有効な獲物です。"),
    new Rule("I'm approaching the animal in {target} carefully.", "動物の{target}へ慎重に近づいています。"),
    new Rule("The hunt found an animal near {target}.", "狩猟対象の動物、{target}を見つけました。"),
    new Rule("I picked out quarry in {target}.", "獲物として{target}を見定めました。"),
    new Rule("The animal at {target} is my current target.", "現在の対象は動物の{target}です。"),
    new Rule("I'm following the game into {target}.", "獲物の{target}を追っています。"),
    new Rule("A huntable animal is waiting in {target}.", "狩猟できる動物の{target}がいます。"),
    new Rule("I can see the animal moving around {target}.", "動物の{target}が動いているのが見えます。"),
    new Rule("The animal search turned up {target}.", "動物を探した結果、{target}を見つけました。"),
    new Rule("I'm ready to engage the quarry in {target}.", "獲物の{target}と交戦する準備ができています。"),
    new Rule("I've spotted a hostile mob in {target}.", "敵対Mobの{target}を見つけました。"),
    new Rule("There is a threat moving through {target}.", "脅威となる{target}が動いています。"),
    new Rule("The danger patrol found something in {target}.", "危険区域の巡回で{target}を見つけました。"),
    new Rule("I'm advancing on the hostile target at {target}.", "敵対対象の{target}へ接近しています。"),
    new Rule("Something dangerous is waiting in {target}.", "危険な{target}が待ち構えています。"),
    new Rule("I have the enemy at {target} in sight.", "敵の{target}を視界に捉えています。"),
    new Rule("The shadows gave up a hostile mob in {target}.", "暗がりに潜んでいた敵対Mobの{target}を見つけました。"),
    new Rule("I'm closing in on the threat near {target}.", "脅威となる{target}へ距離を詰めています。"),
    new Rule("A monster in {target} matches the order.", "モンスターの{target}は命令の対象です。"),
    new Rule("The next hostile target is at {target}.", "次の敵対対象は{target}です。"),
    new Rule("I found trouble in {target}.", "厄介な{target}を見つけました。"),
    new Rule("The patrol led me straight to {target}.", "巡回の結果、{target}にたどり着きました。"),
    new Rule("I'm preparing to fight the mob in {target}.", "Mobの{target}と戦う準備をしています。"),
    new Rule("There is hostile movement around {target}.", "敵対対象の{target}が動いています。"),
    new Rule("The target at {target} looks dangerous.", "対象の{target}は危険そうです。"),
    new Rule("I'm keeping my weapon up as I enter {target}.", "武器を構えたまま{target}へ近づいています。"),
    new Rule("A valid hostile mob is in {target}.", "有効な敵対Mobの{target}がいます。"),
    new Rule("The search for danger ended at {target}.", "危険を探した結果、{target}を見つけました。"),
    new Rule("I can engage the hostile target in {target}.", "敵対対象の{target}と交戦できます。"),
    new Rule("I'm taking the fight to {target}.", "{target}との戦闘に向かっています。"),
    new Rule("I found valid quarry in {target}.", "有効な獲物の{target}を見つけました。"),
    new Rule("Something covered by the hunting order is in {target}.", "{target}は狩猟命令の対象です。"),
    new Rule("The broad hunt turned up a target at {target}.", "広範囲の捜索で{target}を見つけました。"),
    new Rule("I'm moving to engage whatever is in {target}.", "{target}と交戦するため向かっています。"),
    new Rule("There is a suitable target ahead in {target}.", "前方に適切な対象の{target}がいます。"),
    new Rule("I have quarry in {target} under watch.", "獲物の{target}を監視しています。"),
    new Rule("The tracks led to a valid target in {target}.", "痕跡を追って有効な対象の{target}を見つけました。"),
    new Rule("I'm approaching {target} with my weapon ready.", "武器を構えて{target}へ近づいています。"),
    new Rule("Something huntable is moving around {target}.", "狩猟可能な{target}が動いています。"),
    new Rule("The next target is waiting in {target}.", "次の対象は{target}です。"),
    new Rule("I found movement that fits the order in {target}.", "命令条件に合う{target}の動きを見つけました。"),
    new Rule("The hunt has narrowed to {target}.", "狩りの対象を{target}に絞りました。"),
    new Rule("I'm nearly within reach of the quarry in {target}.", "もうすぐ獲物の{target}に届く距離まで近づきます。"),
    new Rule("There is a valid animal or monster in {target}.", "{target}は有効な動物またはモンスターです。"),
    new Rule("The target at {target} is fair quarry.", "{target}は狩猟対象として有効です。"),
    new Rule("I'm following the trail into {target}.", "{target}の痕跡を追っています。"),
    new Rule("The mixed hunt found its mark in {target}.", "動物と敵対Mobを探す狩りで{target}を見つけました。"),
    new Rule("I can see a valid target from {target}.", "{target}を視界に捉えています。"),
    new Rule("Whatever is in {target} belongs on the hunting list.", "{target}は狩猟リストの対象です。"),
    new Rule("I'm ready to pursue the target through {target}.", "{target}を追跡する準備ができています。"),
    new Rule("I found the player target in {target}.", "対象プレイヤーの{target}を見つけました。"),
    new Rule("The assigned player is moving through {target}.", "指定プレイヤーの{target}が移動しています。"),
    new Rule("I have the player at {target} in sight.", "プレイヤーの{target}を視界に捉えています。"),
    new Rule("The pursuit led me to {target}.", "追跡して{target}までたどり着きました。"),
    new Rule("Someone on the target list is in {target}.", "対象リストにいる{target}を見つけました。"),
    new Rule("I'm closing in on the player near {target}.", "プレイヤーの{target}へ距離を詰めています。"),
    new Rule("The player trail ends at {target}.", "プレイヤーの痕跡は{target}のところで途切れています。"),
    new Rule("I spotted the assigned target around {target}.", "指定対象の{target}を見つけました。"),
    new Rule("The hunt has found the right player in {target}.", "追跡対象のプレイヤー、{target}を見つけました。"),
    new Rule("I'm approaching {target} carefully.", "{target}へ慎重に近づいています。"),
    new Rule("The named player has entered {target}.", "指定されたプレイヤーの{target}を確認しました。"),
    new Rule("I can see the player target from {target}.", "プレイヤーの{target}を視認しています。"),
    new Rule("The pursuit is moving into {target}.", "{target}の追跡を続けています。"),
    new Rule("I found fresh player tracks at {target}.", "{target}の新しい足跡を見つけました。"),
    new Rule("The target in {target} matches the order.", "{target}は命令に合う対象です。"),
    new Rule("I'm keeping the player in {target} under watch.", "{target}を見失わないよう監視しています。"),
    new Rule("The search for the assigned player ended at {target}.", "指定プレイヤーを探した結果、{target}を見つけました。"),
    new Rule("I'm ready to pursue the player through {target}.", "{target}を追跡する準備ができています。"),
    new Rule("There is a valid player target in {target}.", "有効な対象プレイヤーの{target}がいます。"),
    new Rule("I'm moving to intercept the player at {target}.", "プレイヤーの{target}を迎撃するため向かっています。"),
    new Rule("I found a selected target in {target}.", "選択対象の{target}を見つけました。"),
    new Rule("The chosen quarry is moving through {target}.", "選択した獲物の{target}が移動しています。"),
    new Rule("Something on the filtered list is in {target}.", "絞り込みリストにある{target}を見つけました。"),
    new Rule("I'm advancing on the selected target at {target}.", "選択対象の{target}へ接近しています。"),
    new Rule("The narrow hunt led me to {target}.", "対象を絞った狩りで{target}にたどり着きました。"),
    new Rule("I have the chosen quarry in {target} under watch.", "選択した獲物の{target}を監視しています。"),
    new Rule("The signs match a selected target near {target}.", "痕跡は選択対象の{target}と一致します。"),
    new Rule("I'm closing in on the quarry in {target}.", "獲物の{target}へ距離を詰めています。"),
    new Rule("There is an exact match for the order at {target}.", "{target}は命令条件に完全一致します。"),
    new Rule("The selected hunt has a target in {target}.", "選択した狩りの対象として{target}を見つけました。"),
    new Rule("I ignored the other quarry and followed this trail to {target}.", "他の獲物は無視し、この痕跡を{target}まで追ってきました。"),
    new Rule("The target in {target} is on the chosen list.", "{target}は選択リストに含まれています。"),
    new Rule("I'm approaching the selected quarry around {target}.", "選択した獲物の{target}へ近づいています。"),
    new Rule("A valid match is moving inside {target}.", "選択条件に合う{target}が動いています。"),
    new Rule("The filtered hunt found its mark at {target}.", "絞り込んだ狩りで{target}を見つけました。"),
    new Rule("I'm keeping sight of the chosen target in {target}.", "選択対象の{target}を視界に捉え続けています。"),
    new Rule("The selected quarry is within reach at {target}.", "選択した獲物の{target}はもう手の届く距離です。"),
    new Rule("I can pursue the matching target through {target}.", "条件に合う{target}を追跡できます。"),
    new Rule("The order points me to the quarry in {target}.", "命令で追うべき対象は{target}です。"),
    new Rule("I'm ready to engage the selected target at {target}.", "選択対象の{target}と交戦する準備ができています。")
  };

  // Picks the matching rule with the most literal text; text containing markup is left untouched.
  static String translate(String text) {
    if (text == null || text.indexOf('<') >= 0) return text;
    String chosen = null;
    Rule chosenRule = null;
    for (Rule rule : RULES) {
      String localized = rule.apply(text);
      if (localized != null && (chosenRule == null || rule.specificity > chosenRule.specificity)) {
        chosenRule = rule;
        chosen = localized;
      }
    }
    return chosen == null ? text : chosen;
  }

  private static String normalize(String name, String value) {
    if (!"target".equals(name) || value == null || value.isEmpty() || value.length() > 256)
      return null;
    if (value.startsWith("the excess ")
        || value.indexOf('\n') >= 0
        || value.indexOf('\r') >= 0
        || value.indexOf('\u0000') >= 0) return null;
    return value;
  }

  private static final class Rule {
    private final Pattern pattern;
    private final String[] names;
    private final String target;
    private final int specificity;

    Rule(String template, String target) {
      Matcher matcher = TOKEN.matcher(template);
      StringBuilder regex = new StringBuilder("^");
      List<String> tokens = new ArrayList<String>();
      int last = 0;
      while (matcher.find()) {
        regex.append(Pattern.quote(template.substring(last, matcher.start()))).append("(.+)");
        tokens.add(matcher.group(1));
        last = matcher.end();
      }
      regex.append(Pattern.quote(template.substring(last))).append('$');
      this.pattern = Pattern.compile(regex.toString());
      this.names = tokens.toArray(new String[tokens.size()]);
      this.target = target;
      this.specificity = TOKEN.matcher(template).replaceAll("").length();
    }

    String apply(String text) {
      Matcher matcher = pattern.matcher(text);
      if (!matcher.matches()) return null;
      String result = target;
      for (int i = 0; i < names.length; i++) {
        String value = normalize(names[i], matcher.group(i + 1));
        if (value == null) return null;
        result = result.replace("{" + names[i] + "}", value);
      }
      return result;
    }
  }
}
