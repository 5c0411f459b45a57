/*
 * Translates whole English monologue lines into Japanese using a fixed set of templates. Each Rule
 * turns its English template into one anchored regex and captures one group per slot. A captured
 * value must pass the normalizer for its slot before the Japanese target is filled in. translate
 * runs every rule on the same line and keeps the output of the matching rule with the most literal
 * text.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.regex.Pattern;

/**
 * The proficiency-guide R3.2.1 monologue template inventory.
 * Templates preserve the exact English structure; each {slot} becomes a capture group of an
 * anchored pattern. Empty or malformed captures reject the whole template.
 * Callers must pass the whole source line as lookup input; when several templates match, the one
 * with the most literal text wins. Input that no template matches is returned unchanged.
 */
public final class KingdomsProfStyledR321Rules {

  /**
   * Matches a {slot} placeholder and captures its name, which is letters, digits or underscores;
   * used on both English templates and Japanese targets.
   */
  private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
  /**
   * The optional minutes part must not start with zero, but the seconds part may, so "2m 05s" and
   * "30s" both match.
   */
  private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

  /**
   * Array order decides ties, because a later rule must have strictly higher specificity to
   * replace an earlier one.
   */
  private static final Rule[] RULES = new Rule[] {
      new Rule("Then the advice sprouted. If {tested_villager} liked {gift_item}, that is a fair <green><wavy>harvest</wavy></green>.",
          "それなら助言が芽を出したのですね。{tested_villager}が{gift_item}を気に入ったのなら、それはなかなかの<green><wavy>収穫</wavy></green>です。"),
      new Rule("{held_item} has only {held_item_durability} durability left. That is a <shake>warning</shake>, not a weapon.",
          "{held_item}の耐久値は{held_item_durability}しか残っていません。それは武器ではなく、<shake>警告</shake>です。"),
  };

  private KingdomsProfStyledR321Rules() {}

  /**
   * A null line is returned as null. A line that no rule accepts is returned unchanged.
   */
  static String translate(String input) {
    if (input == null) {
      return input;
    }
    Rule selected = null;
    String output = null;
    for (Rule rule : RULES) {
      String candidate = rule.apply(input);
      if (candidate == null) {
        continue;
      }
      // With two matching rules of equal specificity, the first in RULES is kept.
      if (selected == null
          || rule.specificity > selected.specificity) {
        selected = rule;
        output = candidate;
      }
    }
    return output == null ? input : output;
  }

  /**
   * Each case has exactly one capturing group; the inner groups are non-capturing, so group i+1 in
   * Rule.apply lines up with names[i].
   */
  private static String regex(String slot) {
    return switch (slot) {
      case "tested_villager" ->
          "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
      case "gift_item" ->
          "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      case "held_item" ->
          "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
      case "held_item_durability" -> "(0|[1-9][0-9]*)";
      // A slot with no case here matches lazily, but normalize then returns null for it, so such a
      // template never produces output.
      default -> "(.+?)";
    };
  }

  /**
   * A null result rejects the whole template match, not just this slot.
   */
  private static String normalize(String slot, String value) {
    if (value == null || value.isEmpty()) {
      return null;
    }
    return switch (slot) {
      case "tested_villager" -> villagerref(value);
      case "gift_item" -> gift(value);
      case "held_item" -> gift(value);
      case "held_item_durability" -> parseNonNegative(value);
      default -> null;
    };
  }

  /**
   * The round trip through Integer.toString rejects non-canonical forms such as "007" or "+5", and
   * the range check rejects "-1". Values beyond int range fail parseInt.
   */
  private static String parseNonNegative(String value) {
    try {
      int parsed = Integer.parseInt(value);
      return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
    } catch (NumberFormatException ignored) {
      return null;
    }
  }

  /**
   * Same as parseNonNegative but also rejects "0".
   */
  private static String parsePositive(String value) {
    String parsed = parseNonNegative(value);
    return parsed != null && !"0".equals(parsed) ? parsed : null;
  }

  private static String plainLine(String value) {
    return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
  }

  /**
   * For "2m 05s", group 1 is "2" and group 2 is "05", giving "2分05秒". For "30s" group 1 is null,
   * giving "30秒".
   */
  private static String duration(String value) {
    java.util.regex.Matcher matcher = DURATION.matcher(value);
    if (!matcher.matches()) {
      return null;
    }
    return matcher.group(1) == null
        ? matcher.group(2) + "秒"
        : matcher.group(1) + "分" + matcher.group(2) + "秒";
  }

  /**
   * Lines containing CR or LF yield null. Known spellings of emerald map to one Japanese name, and
   * any other value passes through unchanged.
   */
  private static String currency(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
      return null;
    }
    return switch (value) {
      case "emeralds", "emerald", "Emeralds", "Emerald" -> "エメラルド";
      default -> value;
    };
  }

  /**
   * Maps a fixed set of village status labels and passes any other single-line value through.
   */
  private static String village(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
      return null;
    }
    return switch (value) {
      case "Wanderer" -> "放浪中";
      case "Outside a tracked village" -> "記録された村の外";
      case "Orphaned village identity" -> "記録が失われた村";
      case "Unknown" -> "不明";
      default -> value;
    };
  }

  /**
   * Maps skill names with exact case, so "mining" is returned as is.
   */
  private static String skill(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
      return null;
    }
    return switch (value) {
      case "Mining" -> "採掘";
      case "Masonry" -> "石工";
      case "Survival" -> "サバイバル";
      case "Gathering" -> "採集";
      case "Farming" -> "農業";
      case "Cooking" -> "料理";
      case "Fishing" -> "釣り";
      case "Animal Handling" -> "動物の世話";
      case "Smithing" -> "鍛冶";
      case "Leatherworking" -> "革細工";
      case "Scholarship" -> "学問";
      case "Crafting" -> "クラフト";
      case "Diplomacy" -> "外交";
      case "Guarding" -> "護衛";
      case "Archery" -> "弓術";
      case "Cartography" -> "地図製作";
      case "Medicine" -> "医術";
      case "Trading" -> "取引";
      default -> value;
    };
  }

  private static String item(String value) {
    if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
      return null;
    }
    return switch (value) {
      case "emeralds", "emerald" -> "エメラルド";
      case "Emeralds", "Emerald" -> "エメラルド";
      default -> value;
    };
  }

  /**
   * Both gift_item and held_item slots are normalized through the same item-name lookup.
   */
  private static String gift(String value) {
    return KingdomsVanillaNames.item(value);
  }

  private static String villagerref(String value) {
    return KingdomsVanillaNames.villager(value);
  }

  /**
   * Holds one compiled template together with its ordered slot names, its Japanese target and its
   * specificity score.
   */
  private static final class Rule {
    private final Pattern pattern;
    private final String[] names;
    private final String target;
    /**
     * The template's length with every placeholder removed; for "a {x} b" this is the length of "a
     * b", which is 4.
     */
    private final int specificity;

    Rule(String template, String target) {
      java.util.regex.Matcher matcher = TOKEN.matcher(template);
      StringBuilder regex = new StringBuilder("^");
      java.util.List<String> found = new java.util.ArrayList<>();
      int cursor = 0;
      while (matcher.find()) {
        // Literal text between placeholders is quoted, so regex metacharacters such as '.' or '<'
        // in the template match only themselves.
        regex.append(Pattern.quote(template.substring(cursor, matcher.start())));
        found.add(matcher.group(1));
        regex.append(KingdomsProfStyledR321Rules.regex(matcher.group(1)));
        cursor = matcher.end();
      }
      regex.append(Pattern.quote(template.substring(cursor))).append('$');
      pattern = Pattern.compile(regex.toString());
      names = found.toArray(new String[0]);
      this.target = target;
      // Uses a fresh matcher because the first one has already been consumed by the loop above.
      this.specificity = TOKEN.matcher(template).replaceAll("").length();
    }

    /**
     * Returns null unless the entire input matches and every captured slot normalizes.
     */
    String apply(String input) {
      java.util.regex.Matcher matcher = pattern.matcher(input);
      if (!matcher.matches()) {
        return null;
      }
      String[] translated = new String[names.length];
      for (int i = 0; i < names.length; i++) {
        translated[i] = normalize(names[i], matcher.group(i + 1));
        if (translated[i] == null) {
          return null;
        }
      }
      StringBuilder output = new StringBuilder();
      java.util.regex.Matcher token = TOKEN.matcher(target);
      int cursor = 0;
      while (token.find()) {
        output.append(target, cursor, token.start());
        // If a slot name repeats, the first capture is used for it.
        String replacement = null;
        for (int i = 0; i < names.length; i++) {
          if (names[i].equals(token.group(1))) {
            replacement = translated[i];
            break;
          }
        }
        // A target placeholder with no matching template slot is copied through literally, braces
        // included.
        output.append(replacement != null ? replacement : token.group());
        cursor = token.end();
      }
      output.append(target.substring(cursor));
      return output.toString();
    }
  }
}
