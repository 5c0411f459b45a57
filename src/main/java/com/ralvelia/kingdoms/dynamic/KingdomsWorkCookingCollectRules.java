/*
 * Turns fixed English messages about collecting items from a cooking station or its fuel slot into
 * Japanese sentences, keeping the number and item text from the input. Each Rule compiles one
 * English template into an anchored regex when the class loads. translate runs every Rule on the
 * input, checks the captured values through normalize, and puts them into that Rule's Japanese
 * template. Input that matches no Rule, or whose captures fail normalize, comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkCookingCollectRules {
  /**
   * Group 1 is the placeholder name between the braces; the pattern both builds each Rule's regex
   * and strips placeholders when specificity is measured.
   */
  private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
  /**
   * Station wordings share one Japanese sentence and fuel-slot wordings share another; every
   * template uses only {count} and {item}, the two names normalize accepts.
   */
  private static final Rule[] RULES = {
      new Rule("I collected {count} {item} from the cooking station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I collected {count} {item} from the kitchen hearth.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I collected {count} {item} from the cookfire.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I collected {count} {item} from the meal preparation station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I gathered {count} {item} from the cooking station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I took {count} {item} from the cooking station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I picked up {count} {item} from the cooking station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I collected {count} {item} out of the cooking station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I gathered {count} {item} from the kitchen hearth.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I took {count} {item} from the kitchen hearth.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I picked up {count} {item} from the kitchen hearth.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I collected {count} {item} out of the kitchen hearth.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I gathered {count} {item} from the cookfire.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I took {count} {item} from the cookfire.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I picked up {count} {item} from the cookfire.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I collected {count} {item} out of the cookfire.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I collected {count} {item} from the food preparation station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I gathered {count} {item} from the meal preparation station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I took {count} {item} from the meal preparation station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I picked up {count} {item} from the meal preparation station.",
          "{count}個の{item}を調理設備から回収しました。"),
      new Rule("I cleared {count} {item} from the fuel slot.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I took {count} {item} out before loading fresh fuel.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("There were {count} {item} left in the fuel slot, so I collected them.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I recovered {count} {item} from the furnace fuel slot.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("The stove had {count} {item} left over, and I put them away.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I removed the remaining {count} {item} from the cooking furnace.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I found {count} {item} still sitting in the fuel slot.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("The cooking fire left {count} {item} unused.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I gathered {count} {item} that the last cooking batch did not burn.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I emptied {count} {item} from the fuel slot.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("The fuel slot is clear after I removed {count} {item}.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I saved {count} {item} from being left in the stove.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("{count} {item} remained after cooking, so I collected them.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I pulled {count} {item} from the furnace before cleaning it.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("The unused fuel came to {count} {item}.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I counted {count} {item} left from the cooking job.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I collected the last {count} {item} before leaving the furnace.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("The stove is empty now. I recovered {count} {item} from it.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("I put away {count} {item} that remained in the cooking fuel slot.",
          "{count}個の{item}を燃料スロットから回収しました。"),
      new Rule("Nothing is left in the fuel slot after I removed {count} {item}.",
          "{count}個の{item}を燃料スロットから回収しました。")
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
      String value = rule.apply(source);
      // The comparison is strict, so among equally specific matches the one earliest in RULES is
      // kept.
      if (value != null && (best == null || rule.specificity > best.specificity)) {
        best = rule;
        translated = value;
      }
    }
    return translated == null ? source : translated;
  }

  /**
   * Returns the capture unchanged when valid, or null so that the whole Rule fails; any name other
   * than count or item is rejected.
   */
  private static String normalize(String token, String value) {
    if (value == null || value.isEmpty()) {
      return null;
    }
    if ("count".equals(token)) {
      try {
        int count = Integer.parseInt(value);
        // Rejects zero, negatives and any text that does not print back identically, such as a
        // leading zero or a plus sign.
        if (count <= 0 || !Integer.toString(count).equals(value)) {
          return null;
        }
      } catch (NumberFormatException exception) {
        // A count too large for int, such as 9999999999, passes the regex but fails here, so the
        // message stays in English unless another Rule accepts it.
        return null;
      }
      return value;
    }
    if ("item".equals(token)) {
      // An item containing a carriage return or line feed fails the Rule; other text, spaces
      // included as in "baked potato", is copied as is.
      return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
    }
    return null;
  }

  private static final class Rule {
    private final Pattern pattern;
    private final String[] names;
    private final String target;
    /**
     * Used by translate to rank competing matches; a higher value means more literal wording.
     */
    private final int specificity;

    /**
     * Walks the template left to right, quoting each literal stretch so characters like the period
     * match only themselves, and records placeholder names in order so capture group i+1 lines up
     * with names[i].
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
          // No leading zero, so "05" cannot match here.
          regex.append("([1-9][0-9]*)");
        } else if ("item".equals(token)) {
          // Reluctant capture: it takes the shortest text that still lets the following literal
          // and the end anchor match.
          regex.append("(.+?)");
        } else {
          regex.append("(.+?)");
        }
        cursor = matcher.end();
      }
      // With the leading ^ and this $, the regex must cover the whole message, so any extra text
      // before or after means no match.
      regex.append(Pattern.quote(source.substring(cursor))).append('$');
      this.pattern = Pattern.compile(regex.toString());
      this.names = tokens.toArray(new String[0]);
      this.target = target;
      this.specificity = TOKEN.matcher(source).replaceAll("").length();
    }

    /**
     * Returns null when the regex does not match the whole input or any capture fails normalize.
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
        // replace swaps every occurrence of the placeholder in the target, not just the first.
        value = value.replace("{" + names[i] + "}", normalized);
      }
      return value;
    }
  }
}
