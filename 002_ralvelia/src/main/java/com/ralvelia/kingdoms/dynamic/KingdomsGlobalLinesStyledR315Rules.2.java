package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Template rules that turn English lines into their translated form. When several rules match,
 * the one with the longest literal text (template without its tokens) wins.
 */
public final class KingdomsGlobalLinesStyledR315Rules {
    /**
     * Token names are ASCII letters, digits and underscores in braces, for example {parent}; any
     * other brace text stays literal in both template and target.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Minutes are optional and have no leading zero, so "0m 5s" does not match while "5s" and "2m
     * 30s" do.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    private KingdomsGlobalLinesStyledR315Rules() {}

    /**
     * Returns the input unchanged when it is null or when no rule both matches and converts every
     * captured token.
     */
    static String translate(String text){
        if (text==null) return text;
        Rule best=null;String bestText=null;
        for (Rule rule:RULES) {
            String candidate=rule.apply(text);
            if (candidate==null) continue;
            // Ties keep the earlier rule, because only a strictly higher specificity replaces the
            // current best, so list order decides between equally specific templates.
            if(best==null||rule.specificity>best.specificity){best=rule;bestText=candidate;}
        }
        return bestText==null?text:bestText;
    }

    /** Regex capture group for a template token; unknown tokens match lazily. */
    private static String regex(String token){
        String result;
        switch(token){
            case "child": case "cousin": case "crush": case "cured_villager": case "dating_partner":
            case "deceased_family": case "descendant": case "ex_partner": case "extended_relative":
            case "fiance": case "grandparent": case "late_partner": case "parent": case "partner":
            case "relative": case "romantic_spouse": case "sibling": case "theft_witness":
                // Every token regex has exactly one capturing group and uses non-capturing groups
                // inside, so Rule.apply can read token i from group i+1.
                result="((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
                break;
            case "cured_villager_possessive": case "deceased_family_possessive": case "descendant_possessive":
            case "fiance_possessive": case "grandparent_possessive": case "late_partner_possessive":
            case "parent_possessive": case "theft_witness_possessive":
                // Same choices as the plain family token, followed by a required 's or a bare
                // apostrophe, which stays inside the capture.
                result="((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*)(?:'s|'))";
                break;
            case "stolen_container":
                // After the first capitalised or numeric word, only further capitalised words or
                // the listed lowercase joiners may follow.
                result="((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
                break;
            case "stolen_stack":
                // An optional positive count with no leading zero may come before the item text,
                // for example "3 Bread".
                result="((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
                break;
            default:
                result="(.+?)";
                break;
        }
        return result;
    }

    /** Translated value for a captured token, or null when the token cannot be converted. */
    private static String normalize(String token,String value){
        // Null or empty captures make the whole rule fail.
        if(value==null||value.isEmpty()) return null;
        String result;
        switch(token){
            case "child": case "cousin": case "crush": case "cured_villager": case "dating_partner":
            case "deceased_family": case "descendant": case "ex_partner": case "extended_relative":
            case "fiance": case "grandparent": case "late_partner": case "parent": case "partner":
            case "relative": case "romantic_spouse": case "sibling": case "theft_witness":
                result=familyname(value);
                break;
            case "cured_villager_possessive": case "deceased_family_possessive": case "descendant_possessive":
            case "fiance_possessive": case "grandparent_possessive": case "late_partner_possessive":
            case "parent_possessive": case "theft_witness_possessive":
                result=familyposs(value);
                break;
            case "stolen_container":
                result=container(value);
                break;
            case "stolen_stack":
                result=stack(value);
                break;
            default:
                result=null;
                break;
        }
        return result;
    }

    /** Accepts a non-negative integer written in canonical form. */
    private static String int0(String text){
        try {
            int parsed=Integer.parseInt(text);
            return parsed>=0&&Integer.toString(parsed).equals(text)?text:null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Like int0 but also rejects zero.
     */
    private static String int1(String text){
        String value=int0(text);
        return value!=null&&!"0".equals(value)?value:null;
    }

    /**
     * Names that span lines are refused.
     */
    private static String name(String text){
        return text.indexOf('\n')<0&&text.indexOf('\r')<0?text:null;
    }

    /**
     * "2m 30s" gives the minute and second counts, each followed by its unit character, and "45s"
     * gives only the seconds part.
     */
    private static String duration(String text){
        Matcher match=DURATION.matcher(text);
        if(!match.matches()) return null;
        return match.group(1)==null?match.group(2)+"\u79d2"
                :match.group(1)+"\u5206"+match.group(2)+"\u79d2";
    }

    private static String currency(String text){
        // Values containing a line break are rejected, and values without a listed mapping pass
        // through unchanged.
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        switch(text){
            case "emeralds": case "emerald": case "Emeralds": case "Emerald":
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            default:
                return text;
        }
    }

    private static String village(String text){
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        switch(text){
            case "Unknown": return "\u4e0d\u660e";
            case "Orphaned village identity": return "\u8a18\u9332\u304c\u5931\u308f\u308c\u305f\u6751";
            case "Wanderer": return "\u653e\u6d6a\u4e2d";
            case "Outside a tracked village": return "\u8a18\u9332\u3055\u308c\u305f\u6751\u306e\u5916";
            default: return text;
        }
    }

    private static String skill(String text){
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        switch(text){
            case "Farming": return "\u8fb2\u696d";
            case "Fishing": return "\u91e3\u308a";
            case "Smithing": return "\u935b\u51b6";
            case "Crafting": return "\u30af\u30e9\u30d5\u30c8";
            case "Trading": return "\u53d6\u5f15";
            case "Medicine": return "\u533b\u8853";
            case "Archery": return "\u5f13\u8853";
            case "Guarding": return "\u8b77\u885b";
            case "Cooking": return "\u6599\u7406";
            case "Animal Handling": return "\u52d5\u7269\u306e\u4e16\u8a71";
            case "Cartography": return "\u5730\u56f3\u88fd\u4f5c";
            case "Scholarship": return "\u5b66\u554f";
            case "Gathering": return "\u63a1\u96c6";
            case "Masonry": return "\u77f3\u5de5";
            case "Mining": return "\u63a1\u6398";
            case "Leatherworking": return "\u9769\u7d30\u5de5";
            case "Diplomacy": return "\u5916\u4ea4";
            case "Survival": return "\u30b5\u30d0\u30a4\u30d0\u30eb";
            default: return text;
        }
    }

    private static String item(String text){
        if(text.indexOf('\n')>=0||text.indexOf('\r')>=0) return null;
        switch(text){
            case "emeralds": case "emerald": case "Emeralds": case "Emerald":
                return "\u30a8\u30e1\u30e9\u30eb\u30c9";
            default:
                return text;
        }
    }

    /**
     * These four helpers delegate conversion and its null result to KingdomsDialogueNames.
     */
    private static String familyname(String text){ return KingdomsDialogueNames.family(text); }

    private static String familyposs(String text){ return KingdomsDialogueNames.possessive(text); }

    private static String stack(String text){ return KingdomsDialogueNames.stack(text); }

    private static String container(String text){ return KingdomsDialogueNames.container(text); }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        /**
         * Literal text is quoted, so regex metacharacters in a template match themselves, and
         * ^...$ forces a match of the whole line.
         */
        Rule(String template,String target){
            Matcher match=TOKEN.matcher(template);
            StringBuilder regex=new StringBuilder("^");List<String> list=new ArrayList<>();int position=0;
            while(match.find()){
                regex.append(Pattern.quote(template.substring(position,match.start())));
                list.add(match.group(1));regex.append(regex(match.group(1)));position=match.end();
            }
            // Token names are stored in template order, matching the order of the capture groups.
            regex.append(Pattern.quote(template.substring(position))).append('$');pattern=Pattern.compile(regex.toString());names=list.toArray(new String[0]);this.target=target;
            // length of the literal text, used to pick the best of several matching rules
            specificity=TOKEN.matcher(template).replaceAll("").length();
        }
        String apply(String text){
            Matcher match=pattern.matcher(text);if(!match.matches())return null;
            String[] values=new String[names.length];
            // A single token that cannot be converted rejects the whole rule, so translate can
            // fall back to another rule.
            for(int i=0;i<names.length;i++) { values[i]=normalize(names[i], match.group(i+1)); if(values[i]==null) return null; }
            StringBuilder result=new StringBuilder();Matcher output=TOKEN.matcher(target);int position=0;
            while(output.find()){
                result.append(target,position,output.start());String value=null;
                // If a token name repeats, the first occurrence's value is used.
                for(int i=0;i<names.length;i++) if(names[i].equals(output.group(1))) { value=values[i]; break; }
                // Target tokens with no matching template token are copied literally, braces
                // included.
                result.append(value==null?output.group():value);position=output.end();
            }
            return result.append(target.substring(position)).toString();
        }
    }

}
