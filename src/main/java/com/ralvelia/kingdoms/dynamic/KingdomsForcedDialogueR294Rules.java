/*
 * Matches a line of dialogue against a fixed table of English templates and, when one fits
 * exactly, returns its Japanese counterpart with each placeholder value converted. Each Rule
 * compiles its template once into an anchored regex, with the literal text quoted and each {key}
 * turned into one capture group chosen by regex. translate tries every rule. A rule succeeds only
 * if the whole text matches and normalize returns a non-null value for every captured group; most
 * groups are handed to KingdomsQuestNames or KingdomsVanillaNames. The RULES table and two
 * precompiled patterns are built once at class initialization and only read after that.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Translates fixed English dialogue templates into Japanese, substituting the localized placeholder values. */
public final class KingdomsForcedDialogueR294Rules {
  /**
   * Captures the key between braces, such as target_x in {target_x}; it is used both to split
   * English templates and to find slots in the Japanese text.
   */
  private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
  /**
   * An optional minutes part with no leading zero, then seconds: "2m 5s" and "45s" fit, but "0m
   * 5s" does not, because minutes must start with 1-9.
   */
  private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
  /**
   * Each pattern is anchored at both ends, so a short template like "Die, {target}!" matches only
   * a whole line and not a longer sentence containing it.
   */
  private static final Rule[] RULES = {
    new Rule("Take the safer road {direction}, even if the trip reaches {distance} blocks. It ends near {target_x}, {target_z}, where {proof_item} should be waiting.", "道のりが{distance}ブロックになっても、{direction}への安全な道を選んでください。その先は座標{target_x}, {target_z}の近くで、{proof_item}が待っているはずです。"),
    new Rule("Thunder carries strangely over ancient cities. Bring back {proof_item}, and I will know the trail was true.", "古い都の上では、雷鳴が妙な響き方をします。{proof_item}を持ち帰ってくれれば、その道筋が正しかったと分かります。"),
    new Rule("Storms have a way of waking old stone, {player}. If you still mean to follow {quest}, keep your wits near {target_x}, {target_z}.", "嵐には古い石を目覚めさせるところがあります、{player}。まだ「{quest}」を追うつもりなら、座標{target_x}, {target_z}の近くでは気を引き締めてください。"),
    new Rule("If the rain erases the trail, trust the coordinates. {target_x}, {target_z} lies {distance} blocks {direction}, and {proof_item} is your proof.", "雨で道筋が消えたら、座標を信じてください。座標{target_x}, {target_z}は{direction}へ{distance}ブロックのところにあり、{proof_item}があなたの証になります。"),
    new Rule("The route runs {distance} blocks {direction}. The ruins should be close to {target_x}, {target_z}, and {proof_item} will prove you found them.", "道のりは{direction}へ{distance}ブロックです。遺跡は座標{target_x}, {target_z}の近くのはずで、{proof_item}が見つけた証になります。"),
    new Rule("Do not let the thunder turn you around. Your course is {distance} blocks {direction} to {target_x}, {target_z}, and your goal is {proof_item}.", "雷に引き返させられないでください。進路は{direction}へ{distance}ブロック、座標{target_x}, {target_z}まで。目指すは{proof_item}です。"),
    new Rule("The storm may hide the path, but not the numbers. Go {distance} blocks {direction} toward {target_x}, {target_z} and recover {proof_item}.", "嵐は道を隠しても、数字までは隠せません。座標{target_x}, {target_z}を目指して{direction}へ{distance}ブロック進み、{proof_item}を取り戻してください。"),
    new Rule("You are looking for {target_x}, {target_z}. That is roughly {distance} blocks {direction}, and {proof_item} is what I need from the site.", "探すのは座標{target_x}, {target_z}です。{direction}へおよそ{distance}ブロック、そして私がその場所から欲しいのは{proof_item}です。"),
    new Rule("A night like this makes the deep roads restless. Your map still points {direction}, toward {target_x}, {target_z}.", "こんな夜は、地下の道がざわつきます。あなたの地図は今も{direction}、座標{target_x}, {target_z}のほうを指しています。"),
    new Rule("Follow the map {direction} for {distance} blocks. The search begins around {target_x}, {target_z}, where you should find {proof_item}.", "地図に従って{direction}へ{distance}ブロック進んでください。探索は座標{target_x}, {target_z}のあたりから始まり、そこで{proof_item}が見つかるはずです。"),
    new Rule("Find the ground near {target_x}, {target_z} after traveling {distance} blocks {direction}. The right ruin should contain {proof_item}.", "{direction}へ{distance}ブロック進んだら、座標{target_x}, {target_z}の近くの地面を探してください。正しい遺跡なら{proof_item}があるはずです。"),
    new Rule("Leave by the {direction} road and travel about {distance} blocks. Search around {target_x}, {target_z} until you locate {proof_item}.", "{direction}の道から出て、{distance}ブロックほど進んでください。{proof_item}が見つかるまで、座標{target_x}, {target_z}のあたりを探してください。"),
    new Rule("The old route points {direction} for nearly {distance} blocks. Mark {target_x}, {target_z} on your map and return with {proof_item}.", "古い道は、{direction}へ{distance}ブロック近く続いています。地図に座標{target_x}, {target_z}を書き込んで、{proof_item}を持って戻ってください。"),
    new Rule("My notes place it about {distance} blocks {direction}, near {target_x}, {target_z}. Search the center and bring back {proof_item}.", "私の覚え書きでは、{direction}へ{distance}ブロックほど、座標{target_x}, {target_z}の近くです。中心部を探して、{proof_item}を持ち帰ってください。"),
    new Rule("Keep moving {direction} for about {distance} blocks and check the ground around {target_x}, {target_z}. I still need {proof_item}.", "{direction}へ{distance}ブロックほど進み続けて、座標{target_x}, {target_z}のあたりの地面を確かめてください。私にはまだ{proof_item}が必要です。"),
    new Rule("Walk about {distance} blocks {direction} before you start checking entrances near {target_x}, {target_z}. Bring me {proof_item}.", "座標{target_x}, {target_z}の近くで入り口を確かめ始める前に、{direction}へ{distance}ブロックほど歩いてください。{proof_item}を持ってきてください。"),
    new Rule("Keep {direction} until you have covered {distance} blocks. The city center near {target_x}, {target_z} should hold {proof_item}.", "{distance}ブロック進むまで、{direction}へ向かい続けてください。座標{target_x}, {target_z}の近くの都の中心部に、{proof_item}があるはずです。"),
    new Rule("Go {direction} for roughly {distance} blocks until you reach {target_x}, {target_z}, then find {proof_item} before you return.", "座標{target_x}, {target_z}に着くまで、{direction}へおよそ{distance}ブロック進んでください。それから、戻る前に{proof_item}を見つけてください。"),
    new Rule("Your best landmark is at {target_x}, {target_z}, about {distance} blocks {direction}. Do not come back without {proof_item}.", "いちばんの目印は座標{target_x}, {target_z}、{direction}へ{distance}ブロックほどのところです。{proof_item}なしで戻ってこないでください。"),
    new Rule("Remember all three parts. Go {distance} blocks {direction}, search near {target_x}, {target_z}, and bring home {proof_item}.", "三つとも覚えておいてください。{direction}へ{distance}ブロック進み、座標{target_x}, {target_z}の近くを探して、{proof_item}を持ち帰ることです。"),
    new Rule("Head {direction} and count close to {distance} blocks. Once you are near {target_x}, {target_z}, look for {proof_item}.", "{direction}へ向かって、{distance}ブロック近く数えてください。座標{target_x}, {target_z}の近くに着いたら、{proof_item}を探してください。"),
    new Rule("From here, travel {distance} blocks {direction}. Near {target_x}, {target_z}, search the city center for {proof_item}.", "ここからは{direction}へ{distance}ブロック進んでください。座標{target_x}, {target_z}の近くで、都の中心部から{proof_item}を探してください。"),
    new Rule("I marked {target_x}, {target_z} for you. Reach it by going {distance} blocks {direction}, then secure {proof_item}.", "座標{target_x}, {target_z}に印をつけておきました。{direction}へ{distance}ブロック進んでそこに着いたら、{proof_item}を確保してください。"),
    new Rule("The map points near {target_x}, {target_z}, but the storm may change the path.", "地図は座標{target_x}, {target_z}の近くを指していますが、嵐で道が変わるかもしれません。"),
    new Rule("Go carefully, {player}. The old city will test what you remember.", "気をつけて行ってください、{player}。古い都は、あなたが覚えていることを試してきます。"),
    new Rule("Bring back {proof_item} so we know you found the right place.", "正しい場所を見つけたと分かるように、{proof_item}を持ち帰ってください。"),
    new Rule("Travel about {distance} blocks {direction} and keep checking the sky.", "{direction}へ{distance}ブロックほど進んで、空模様を確かめ続けてください。"),
    new Rule("The storm has made the old route dangerous, {player}.", "嵐のせいで、古い道が危うくなっています、{player}。"),
    new Rule("If you still seek {quest}, watch the ground near {target_x}, {target_z}.", "まだ「{quest}」を探しているなら、座標{target_x}, {target_z}の近くの地面に気をつけてください。"),
    new Rule("This is what your choices bought you, {target}!", "これが、お前の選択の報いだ、{target}！"),
    new Rule("You knew these people trusted you, {target}!", "みんながお前を信じていたのを知っていただろう、{target}！"),
    new Rule("The village will not bend for you, {target}!", "村はお前に屈しはしない、{target}！"),
    new Rule("Get inside! I cannot hold {target} back!", "中に入って！{target}を食い止められない！"),
    new Rule("Bell! Ring the bell! {target_article} is here!", "鐘を！鐘を鳴らして！{target_article}が来てる！"),
    new Rule("Guards! Anyone! {target} is too close!", "衛兵！誰か！{target}が近すぎる！"),
    new Rule("Try me, {target}. I am still standing.", "かかってこい、{target}。まだ立っているぞ。"),
    new Rule("Bare hands are still hands, {target}.", "素手だって手は手だ、{target}。"),
    new Rule("Back to the dark with you, {target}!", "暗がりへ帰れ、{target}！"),
    new Rule("Crawl back into the dark, {target}.", "暗がりに這い戻れ、{target}。"),
    new Rule("Away from the village, {target}!", "村から離れろ、{target}！"),
    new Rule("You crossed the line, {target}.", "一線を越えたな、{target}。"),
    new Rule("Not one step closer, {target}.", "一歩も近づくな、{target}。"),
    new Rule("Lower that crossbow, {target}!", "そのクロスボウを下ろせ、{target}！"),
    new Rule("Back from my people, {target}!", "私の仲間から離れろ、{target}！"),
    new Rule("Raid somewhere else, {target}!", "襲うならよそでやれ、{target}！"),
    new Rule("The village stands, {target}!", "村は倒れないぞ、{target}！"),
    new Rule("No more warnings, {target}.", "もう警告はしないぞ、{target}。"),
    new Rule("Put down the axe, {target}!", "その斧を下ろせ、{target}！"),
    new Rule("No more tricks, {target}!", "もう小細工はなしだ、{target}！"),
    new Rule("You chose this, {target}.", "お前が選んだことだ、{target}。"),
    new Rule("Back away, {target}!", "下がれ、{target}！"),
    new Rule("Die, {target}!", "くたばれ、{target}！")
  };

  private KingdomsForcedDialogueR294Rules() {}

  // Text containing markup is left untouched; otherwise the matching rule with the most literal text wins.
  static String translate(String text) {
    // Null comes back as null, and any '<' marks the text as markup and skips every rule.
    if (text == null || text.indexOf('<') >= 0) return text;
    Rule best = null;
    String result = null;
    // Every rule is tried, not just the first that fits.
    for (Rule rule : RULES) {
      String candidate = rule.apply(text);
      // Strict greater-than keeps the earlier rule on a tie. "Die, {target}!" scores 6 ("Die, !"),
      // so a longer template that fits the same text would replace it.
      if (candidate != null && (best == null || rule.specificity > best.specificity)) {
        best = rule;
        result = candidate;
      }
    }
    // With no fitting rule the input is returned unchanged.
    return result == null ? text : result;
  }

  /**
   * Each branch contains exactly one capturing group, so group i+1 in Rule.apply lines up with the
   * i-th token of the template.
   */
  private static String regex(String key) {
    return switch (key) {
      // Non-negative integers without leading zeros, or the word unknown.
      case "distance" -> "((?:0|[1-9][0-9]*)|unknown)";
      // "-120" matches, but "-012" and "+5" do not.
      case "target_x", "target_z" -> "(-?(?:0|[1-9][0-9]*)|unknown)";
      // Only these fixed phrases match; any other direction makes the rule fail.
      case "direction" -> "(somewhere beyond the map|north-east|north-west|south-east|south-west|nearby|north|south|east|west)";
      // Two to sixteen letters, digits or underscores; a space or any other character rejects the
      // rule.
      case "player" -> "([A-Za-z0-9_]{2,16})";
      // Either one of two fixed phrases, or a word starting with a capital or digit followed by
      // capitalized words or the listed joining words. "Heart of the Sea" fits, but "heart of the
      // sea" does not.
      case "proof_item" -> "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      // This group is reluctant and excludes '!' and '?', so it stops before the closing
      // punctuation. Anchoring still forces it to reach the literal that follows.
      case "target" -> "([^\\r\\n!?]+?)";
      case "target_article" -> "([^\\r\\n!?]+?)";
      // Keys without an entry, quest among them, take one or more characters other than line
      // terminators, reluctantly.
      default -> "(.+?)";
    };
  }

  /**
   * Returns null to reject the rule; Rule.apply stops as soon as this happens.
   */
  private static String normalize(String key, String value) {
    // Empty values are rejected for every key.
    if (value == null || value.isEmpty()) return null;
    return switch (key) {
      case "distance" -> qdistance(value);
      case "direction" -> questdir(value);
      case "target_x", "target_z" -> coord(value);
      case "player" -> playername(value);
      case "proof_item" -> gift(value);
      case "target" -> entity(value);
      case "target_article" -> entityarticle(value);
      case "quest" -> name(value);
      // An unlisted key always yields null, so a template using it could never succeed.
      default -> null;
    };
  }

  /**
   * Accepts only the canonical form of a non-negative int. "007" parses to 7, whose text "7"
   * differs from the input, so it gives null; "-3" and out-of-range values also give null.
   */
  private static String int0(String s) {
    try {
      int v = Integer.parseInt(s);
      return v < 0 || !Integer.toString(v).equals(s) ? null : s;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Also rejects zero: "0" gives null, while "12" stays "12".
   */
  private static String int1(String s) {
    String t = int0(s);
    return t == null || "0".equals(t) ? null : t;
  }

  private static String name(String s) {
    // A carriage return or newline anywhere rejects the value.
    return s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0 ? null : s;
  }

  /**
   * "2m 5s" becomes "2分5秒" and "45s" becomes "45秒". Text that does not match DURATION in full
   * gives null.
   */
  private static String duration(String s) {
    Matcher m = DURATION.matcher(s);
    if (!m.matches()) return null;
    // Group 1 is null when the minutes part is absent.
    return m.group(1) == null ? m.group(2) + "秒" : m.group(1) + "分" + m.group(2) + "秒";
  }

  /**
   * Four spellings of emerald map to one Japanese word; any other single-line value passes
   * through.
   */
  private static String currency(String s) {
    if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
    return switch (s) {
      case "emerald", "emeralds", "Emerald", "Emeralds" -> "エメラルド";
      default -> s;
    };
  }

  /**
   * Known status labels get fixed Japanese text; other single-line names pass through.
   */
  private static String village(String s) {
    if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
    return switch (s) {
      case "Orphaned village identity" -> "記録が失われた村";
      case "Outside a tracked village" -> "記録された村の外";
      case "Wanderer" -> "放浪中";
      case "Unknown" -> "不明";
      default -> s;
    };
  }

  /**
   * Matching is exact, so a different capitalization such as "farming" is returned as given.
   */
  private static String skill(String s) {
    if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
    return switch (s) {
      case "Farming" -> "農業";
      case "Fishing" -> "釣り";
      case "Smithing" -> "鍛冶";
      case "Crafting" -> "クラフト";
      case "Trading" -> "取引";
      case "Medicine" -> "医術";
      case "Archery" -> "弓術";
      case "Guarding" -> "護衛";
      case "Cooking" -> "料理";
      case "Animal Handling" -> "動物の世話";
      case "Cartography" -> "地図製作";
      case "Scholarship" -> "学問";
      case "Gathering" -> "採集";
      case "Masonry" -> "石工";
      case "Mining" -> "採掘";
      case "Leatherworking" -> "革細工";
      case "Diplomacy" -> "外交";
      case "Survival" -> "サバイバル";
      default -> s;
    };
  }

  /**
   * Applies the same emerald mapping as currency.
   */
  private static String item(String s) {
    if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
    return switch (s) {
      case "emerald", "emeralds", "Emerald", "Emeralds" -> "エメラルド";
      default -> s;
    };
  }

  private static String playername(String value) {
    return name(value);
  }

  /**
   * The lookup's result, including null, decides whether the rule succeeds.
   */
  private static String gift(String value) {
    return KingdomsVanillaNames.item(value);
  }

  /**
   * When the lookup returns a lowercase-initial name unchanged, this retries once with the first
   * letter capitalized.
   */
  private static String entity(String value) {
    String result = KingdomsQuestNames.entity(value);
    // For example, if "zombie" comes back as "zombie", "Zombie" is tried; a changed result is
    // used, otherwise the first result stands.
    if (result != null && result.equals(value) && !value.isEmpty()
        && value.charAt(0) >= 'a' && value.charAt(0) <= 'z') {
      String capitalized = Character.toUpperCase(value.charAt(0)) + value.substring(1);
      String localized = KingdomsQuestNames.entity(capitalized);
      if (localized != null && !localized.equals(capitalized)) return localized;
    }
    return result;
  }

  private static String entityarticle(String value) {
    // A value holding any non-ASCII character goes through the plain entity lookup, while ASCII
    // values go through entityArticle.
    return value != null && !value.isEmpty() && value.codePoints().anyMatch(c -> c > 127)
        ? KingdomsQuestNames.entity(value) : KingdomsQuestNames.entityArticle(value);
  }

  /**
   * Coordinates, distances and directions are passed straight to KingdomsQuestNames; a null result
   * rejects the rule.
   */
  private static String coord(String value) {
    return KingdomsQuestNames.coord(value);
  }

  private static String qdistance(String value) {
    return KingdomsQuestNames.distance(value);
  }

  private static String questdir(String value) {
    return KingdomsQuestNames.direction(value);
  }

  private static final class Rule {
    private final Pattern pattern;
    private final String[] names;
    private final String target;
    /**
     * The template's length with all tokens removed, i.e. how much literal text it must match.
     */
    private final int specificity;

    Rule(String template, String target) {
      Matcher matcher = TOKEN.matcher(template);
      StringBuilder pattern = new StringBuilder("^");
      List<String> names = new ArrayList<>();
      int last = 0;
      while (matcher.find()) {
        // Quoting makes characters like '.', '!' or '?' match themselves. For example, "Die,
        // {target}!" yields ^\QDie, \E([^\r\n!?]+?)\Q!\E$.
        pattern.append(Pattern.quote(template.substring(last, matcher.start())));
        // Keys are kept in order of appearance, so a repeated key would get its own group and
        // entry.
        names.add(matcher.group(1));
        pattern.append(regex(matcher.group(1)));
        last = matcher.end();
      }
      pattern.append(Pattern.quote(template.substring(last))).append('$');
      this.pattern = Pattern.compile(pattern.toString());
      this.names = names.toArray(String[]::new);
      this.target = target;
      // "Die, {target}!" leaves "Die, !", giving 6.
      specificity = TOKEN.matcher(template).replaceAll("").length();
    }

    /**
     * Returns the filled Japanese text, or null if the source does not match in full or any value
     * fails normalization.
     */
    String apply(String source) {
      Matcher source_matcher = pattern.matcher(source);
      if (!source_matcher.matches()) return null;
      String[] values = new String[names.length];
      for (int i = 0; i < names.length; i++) {
        values[i] = normalize(names[i], source_matcher.group(i + 1));
        // One failing value rejects the whole rule, so translate falls back to another rule or to
        // the original text.
        if (values[i] == null) return null;
      }
      StringBuilder out = new StringBuilder();
      // Placeholders may appear in a different order in the Japanese text, so each one is resolved
      // by key rather than by position.
      Matcher target_matcher = TOKEN.matcher(target);
      int last = 0;
      while (target_matcher.find()) {
        out.append(target, last, target_matcher.start());
        String value = null;
        // Linear search; for a repeated key, the first captured value is used.
        for (int i = 0; i < names.length; i++) {
          if (names[i].equals(target_matcher.group(1))) {
            value = values[i];
            break;
          }
        }
        // A Japanese token with no matching English key is written back verbatim, braces included.
        out.append(value == null ? target_matcher.group() : value);
        last = target_matcher.end();
      }
      return out.append(target.substring(last)).toString();
    }
  }
}
