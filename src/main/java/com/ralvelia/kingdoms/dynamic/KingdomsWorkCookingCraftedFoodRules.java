/*
 * Turns fixed English messages reporting finished cooking into one Japanese sentence, keeping the
 * number and item text from the input. Rules are compiled from the English templates when the
 * class loads. translate tries each Rule, validates the captures with normalize, and returns the
 * best fill-in or the untouched input.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkCookingCraftedFoodRules {
  private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
  /**
   * Every wording here shares one Japanese target and uses only {count} and {item}.
   */
  private static final Rule[] RULES = {
      new Rule("I prepared {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("I finished {count} {item} for the meal order.",
          "{count}個の{item}を調理しました。"),
      new Rule("The kitchen now has {count} {item} ready.",
          "{count}個の{item}を調理しました。"),
      new Rule("I made {count} {item} at the prep table.",
          "{count}個の{item}を調理しました。"),
      new Rule("That recipe produced {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("I completed a batch of {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("There are {count} {item} ready for the pantry.",
          "{count}個の{item}を調理しました。"),
      new Rule("I used the ingredients to make {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("The prep table turned out {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("I counted {count} {item} in the finished batch.",
          "{count}個の{item}を調理しました。"),
      new Rule("Another {count} {item} are ready to serve.",
          "{count}個の{item}を調理しました。"),
      new Rule("I have {count} {item} finished for supper.",
          "{count}個の{item}を調理しました。"),
      new Rule("The latest recipe added {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("I put together {count} {item} without wasting ingredients.",
          "{count}個の{item}を調理しました。"),
      new Rule("The kitchen produced {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("I can add {count} {item} to the prepared meals.",
          "{count}個の{item}を調理しました。"),
      new Rule("I checked the batch and found {count} {item} complete.",
          "{count}個の{item}を調理しました。"),
      new Rule("This recipe finished {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("I am done preparing these {count} {item}.",
          "{count}個の{item}を調理しました。"),
      new Rule("The meal order is closer now that {count} {item} are ready.",
          "{count}個の{item}を調理しました。")
  };

  static String translate(String source) {
    // Text containing markup is left untouched.
    if (source == null || source.indexOf('<') >= 0) {
      return source;
    }
    // Among matching rules, prefer the one with the most literal text.
    Rule best = null;
    String translated = null;
    for (Rule rule : RULES) {
      String candidate = rule.apply(source);
      // Strict comparison keeps the earliest Rule in RULES when specificities tie.
      if (candidate != null && (best == null || rule.specificity > best.specificity)) {
        best = rule;
        translated = candidate;
      }
    }
    return translated == null ? source : translated;
  }

  /**
   * Returns the capture unchanged when valid, or null to reject the Rule. Counts must be positive
   * ints written without a sign or leading zero, items must hold no CR or LF, and any other name
   * fails.
   */
  private static String normalize(String token, String value) {
    if (value == null || value.isEmpty()) {
      return null;
    }
    if ("count".equals(token)) {
      try {
        int count = Integer.parseInt(value);
        if (count <= 0 || !Integer.toString(count).equals(value)) {
          return null;
        }
      } catch (NumberFormatException exception) {
        // An int overflow such as 3000000000 lands here and rejects the Rule.
        return null;
      }
      return value;
    }
    if ("item".equals(token)) {
      return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
    }
    return null;
  }

  private static final class Rule {
    private final Pattern pattern;
    private final String[] names;
    private final String target;
    private final int specificity;

    /**
     * Builds "^literal(group)literal...$" with every literal quoted, so the Rule matches only the
     * whole message, and stores placeholder names in the order of their capture groups.
     */
    Rule(String source, String target) {
      Matcher matcher = TOKEN.matcher(source);
      StringBuilder regex = new StringBuilder("^");
      List<String> tokens = new ArrayList<>();
      int cursor = 0;
      while (matcher.find()) {
        regex.append(Pattern.quote(source.substring(cursor, matcher.start())));
        String token = matcher.group(1);
        tokens.add(token);
        if ("count".equals(token)) {
          regex.append("([1-9][0-9]*)");
        } else if ("item".equals(token)) {
          regex.append("(.+?)");
        } else {
          regex.append("(.+?)");
        }
        cursor = matcher.end();
      }
      regex.append(Pattern.quote(source.substring(cursor))).append('$');
      this.pattern = Pattern.compile(regex.toString());
      this.names = tokens.toArray(new String[0]);
      this.target = target;
      this.specificity = TOKEN.matcher(source).replaceAll("").length();
    }

    /**
     * Fills the target from the captures of a full match, and returns null if the regex fails or
     * any capture is rejected.
     */
    String apply(String source) {
      Matcher matcher = pattern.matcher(source);
      if (!matcher.matches()) {
        return null;
      }
      String value = target;
      for (int i = 0; i < names.length; i++) {
        String normalized = normalize(names[i], matcher.group(i + 1));
        if (normalized == null) {
          return null;
        }
        // replace changes every copy of the placeholder in the target.
        value = value.replace("{" + names[i] + "}", normalized);
      }
      return value;
    }
  }
}
