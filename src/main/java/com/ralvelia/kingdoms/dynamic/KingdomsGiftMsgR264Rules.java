/*
 * Translates one dialogue line by finding a template in RULES whose fixed wording matches the line
 * exactly, then rewriting it with that template's paired target text. Each Rule turns its source
 * template into an anchored regex. Literal text is quoted, and each {name} placeholder becomes a
 * single capturing group chosen by regex(). apply() passes every capture through normalize() and
 * its per-kind helpers, then drops the values into the target by placeholder name. translate()
 * tries every rule and keeps the accepted result with the most literal characters. When no rule
 * fits, it returns the input unchanged. The table and its compiled patterns are static and built
 * once, when the class initializes.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Placeholder-based dialogue translation rules for gift messages. */
public final class KingdomsGiftMsgR264Rules {
    /**
     * Captures the bare name inside a brace pair made only of ASCII letters, digits or
     * underscores, so "{gift_item}" yields "gift_item". It does three jobs. It splits a source
     * template into literal runs and placeholders in the Rule constructor. It measures specificity
     * by deleting placeholders. It finds the slots to fill in a target during substitution. Braces
     * around any other character, such as "{gift item}" with a space, are not a placeholder. They
     * stay in the literal text and are quoted, so the input would have to contain those braces
     * verbatim.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /** Source-encoded dynamic rules; most specific placeholder match wins. */
    private static final Rule[] RULES = new Rule[] {
            new Rule("You are handing me my own {gift_item} and calling it a gift. I will remember the honesty of the return, not the wrapping.", "\u79c1\u81ea\u8eab\u306e{gift_item}\u3092\u624b\u6e21\u3057\u3066\u3001\u305d\u308c\u3092\u8d08\u308a\u7269\u3068\u547c\u3076\u306e\u3067\u3059\u306d\u3002\u899a\u3048\u3066\u304a\u304f\u306e\u306f\u5305\u307f\u3067\u306f\u306a\u304f\u3001\u8fd4\u3057\u305f\u3053\u3068\u306e\u6b63\u76f4\u3055\u306e\u307b\u3046\u3067\u3059\u3002"),
            new Rule("This looks like {owner_villager}'s {gift_item}. Gifts should not arrive with someone else's name still on them.", "\u3053\u308c\u306f{owner_villager}\u306e{gift_item}\u306e\u3088\u3046\u3067\u3059\u306d\u3002\u8d08\u308a\u7269\u306b\u3001\u307b\u304b\u306e\u4eba\u306e\u540d\u524d\u304c\u3064\u3044\u305f\u307e\u307e\u3067\u306f\u3044\u3051\u307e\u305b\u3093\u3002"),
            new Rule("I know that {gift_item} did not begin with you. Return things before you call them presents.", "\u305d\u306e{gift_item}\u304c\u3042\u306a\u305f\u304b\u3089\u59cb\u307e\u3063\u305f\u3082\u306e\u3067\u306f\u306a\u3044\u3053\u3068\u306f\u5206\u304b\u3063\u3066\u3044\u307e\u3059\u3002\u8d08\u308a\u7269\u3068\u547c\u3076\u524d\u306b\u3001\u307e\u305a\u8fd4\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Maybe I misremembered. Maybe you asked the wrong person. Either way, {alternative_gift} is safer.", "\u79c1\u306e\u8a18\u61b6\u9055\u3044\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u805e\u304f\u76f8\u624b\u3092\u9593\u9055\u3048\u305f\u306e\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u3069\u3061\u3089\u306b\u305b\u3088\u3001{alternative_gift}\u306e\u307b\u3046\u304c\u7121\u96e3\u3067\u3059\u3002"),
            new Rule("This was already mine, {player}. Returning it as a gift does not make it new kindness.", "\u3053\u308c\u306f\u3082\u3068\u3082\u3068\u79c1\u306e\u3082\u306e\u3067\u3059\u3088\u3001{player}\u3055\u3093\u3002\u8d08\u308a\u7269\u3068\u3057\u3066\u8fd4\u3057\u3066\u3082\u3001\u65b0\u3057\u3044\u89aa\u5207\u306b\u306f\u306a\u308a\u307e\u305b\u3093\u3002"),
            new Rule("Next time, asking {villager_name} a question first might make the gift easier to understand.", "\u6b21\u306f\u5148\u306b{villager_name}\u306b\u805e\u3044\u3066\u307f\u308b\u3068\u3001\u8d08\u308a\u7269\u306e\u610f\u5473\u304c\u4f1d\u308f\u308a\u3084\u3059\u3044\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("I accepted the {gift_item} because the gesture mattered, even if the choice puzzled me.", "\u9078\u3073\u65b9\u306b\u306f\u9996\u3092\u304b\u3057\u3052\u307e\u3057\u305f\u304c\u3001\u6c17\u6301\u3061\u304c\u5927\u4e8b\u3060\u3063\u305f\u306e\u3067{gift_item}\u3092\u53d7\u3051\u53d6\u308a\u307e\u3057\u305f\u3002"),
            new Rule("The better lesson is to listen to {gift_subject}, not merely swap one object for another.", "\u3088\u308a\u3088\u3044\u6559\u8a13\u306f\u3001\u305f\u3060\u54c1\u7269\u3092\u53d6\u308a\u66ff\u3048\u308b\u3053\u3068\u3067\u306f\u306a\u304f\u3001{gift_subject}\u306e\u8a71\u3092\u805e\u304f\u3053\u3068\u3067\u3059\u3002"),
            new Rule("You lost goodwill in this village when you treated that {gift_item} like a kindness.", "\u3042\u306e{gift_item}\u3092\u89aa\u5207\u306e\u3088\u3046\u306b\u6271\u3063\u305f\u3068\u304d\u3001\u3042\u306a\u305f\u306f\u3053\u306e\u6751\u3067\u306e\u597d\u610f\u3092\u5931\u3044\u307e\u3057\u305f\u3002"),
            new Rule("Ask before choosing for me again. The {gift_item} was a poor lesson for both of us.", "\u6b21\u306b\u79c1\u306e\u305f\u3081\u306b\u9078\u3076\u3068\u304d\u306f\u3001\u5148\u306b\u805e\u3044\u3066\u304f\u3060\u3055\u3044\u3002{gift_item}\u306f\u3001\u304a\u4e92\u3044\u306b\u3068\u3063\u3066\u307e\u305a\u3044\u6559\u8a13\u3067\u3057\u305f\u3002"),
            new Rule("There was nothing wrong with the {gift_item}. It simply did not feel meant for me.", "{gift_item}\u306b\u60aa\u3044\u3068\u3053\u308d\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u305f\u3060\u3001\u79c1\u5411\u3051\u3060\u3068\u306f\u611f\u3058\u3089\u308c\u306a\u304b\u3063\u305f\u306e\u3067\u3059\u3002"),
            new Rule("The {gift_item} might make sense later. Some things take time to find their place.", "{gift_item}\u3082\u3001\u305d\u306e\u3046\u3061\u610f\u5473\u304c\u5206\u304b\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u5c45\u5834\u6240\u304c\u898b\u3064\u304b\u308b\u307e\u3067\u6642\u9593\u304c\u304b\u304b\u308b\u3082\u306e\u3082\u3042\u308a\u307e\u3059\u3002"),
            new Rule("I had already found a place for the {gift_item}. Now there is only an empty spot.", "{gift_item}\u306e\u7f6e\u304d\u5834\u6240\u3092\u3082\u3046\u6c7a\u3081\u3066\u3044\u305f\u306e\u306b\u3001\u4eca\u306f\u307d\u3063\u304b\u308a\u7a7a\u3044\u305f\u5834\u6240\u304c\u3042\u308b\u3060\u3051\u3067\u3059\u3002"),
            new Rule("What you gave {villager_name} made other people question whether you can be trusted.", "\u3042\u306a\u305f\u304c{villager_name}\u306b\u8d08\u3063\u305f\u3082\u306e\u306e\u305b\u3044\u3067\u3001\u307b\u304b\u306e\u4eba\u305f\u3061\u3082\u3042\u306a\u305f\u3092\u4fe1\u7528\u3057\u3066\u3044\u3044\u306e\u304b\u7591\u3044\u59cb\u3081\u307e\u3057\u305f\u3002"),
            new Rule("I remember looking at the {gift_item} and wondering whether you knew me at all.", "{gift_item}\u3092\u898b\u3066\u3001\u3053\u306e\u4eba\u306f\u79c1\u306e\u3053\u3068\u3092\u5c11\u3057\u3067\u3082\u5206\u304b\u3063\u3066\u3044\u308b\u306e\u304b\u3068\u601d\u3063\u305f\u306e\u3092\u899a\u3048\u3066\u3044\u307e\u3059\u3002"),
            new Rule("That advice turned sideways. Bring {alternative_gift} and you may get a kinder answer.", "\u3042\u306e\u52a9\u8a00\u306f\u6a2a\u306b\u305d\u308c\u3066\u3057\u307e\u3044\u307e\u3057\u305f\u3002{alternative_gift}\u3092\u6301\u3063\u3066\u3044\u3051\u3070\u3001\u3082\u3063\u3068\u512a\u3057\u3044\u8fd4\u4e8b\u304c\u3082\u3089\u3048\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("I was worried the {gift_item} was gone for good. I am relieved, not impressed.", "{gift_item}\u306f\u3082\u3046\u623b\u3063\u3066\u3053\u306a\u3044\u304b\u3068\u5fc3\u914d\u3057\u3066\u3044\u307e\u3057\u305f\u3002\u307b\u3063\u3068\u306f\u3057\u307e\u3057\u305f\u304c\u3001\u611f\u5fc3\u306f\u3057\u3066\u3044\u307e\u305b\u3093\u3002"),
            new Rule("Maybe I misread it. Maybe you delivered it badly. Either way, try {alternative_gift}.", "\u79c1\u306e\u8aad\u307f\u9055\u3044\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u3042\u306a\u305f\u306e\u6e21\u3057\u65b9\u304c\u307e\u305a\u304b\u3063\u305f\u306e\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u3069\u3061\u3089\u306b\u305b\u3088\u3001{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("When I think of your visit, the {gift_item} is the first detail that returns.", "\u3042\u306a\u305f\u304c\u8a2a\u306d\u3066\u304d\u305f\u3053\u3068\u3092\u601d\u3044\u51fa\u3059\u3068\u3001\u771f\u3063\u5148\u306b\u6d6e\u304b\u3076\u306e\u304c{gift_item}\u3067\u3059\u3002"),
            new Rule("People trust your judgment more after seeing what the {gift_item} meant to {villager_name}.", "{gift_item}\u304c{villager_name}\u306b\u3068\u3063\u3066\u3069\u308c\u307b\u3069\u306e\u610f\u5473\u304c\u3042\u3063\u305f\u304b\u3092\u898b\u3066\u3001\u307f\u3093\u306a\u3042\u306a\u305f\u306e\u5224\u65ad\u3092\u524d\u3088\u308a\u4fe1\u983c\u3057\u3066\u3044\u307e\u3059\u3002"),
            new Rule("Arriving with nothing would have gone better than bringing that {gift_item}.", "\u3042\u306e{gift_item}\u3092\u6301\u3063\u3066\u3044\u304f\u304f\u3089\u3044\u306a\u3089\u3001\u4f55\u3082\u6301\u305f\u305a\u306b\u884c\u3063\u305f\u307b\u3046\u304c\u307e\u3057\u3067\u3057\u305f\u3002"),
            new Rule("If you spoke to {gift_subject} the way you are speaking now, I see the problem.", "\u4eca\u306e\u79c1\u3078\u306e\u8a71\u3057\u65b9\u3067{gift_subject}\u306b\u8a71\u3057\u305f\u306e\u306a\u3089\u3001\u554f\u984c\u304c\u898b\u3048\u3066\u304d\u307e\u3059\u3002"),
            new Rule("I lent the {gift_item} to someone once and made sure it came straight back.", "\u4e00\u5ea6{gift_item}\u3092\u4eba\u306b\u8cb8\u3057\u307e\u3057\u305f\u304c\u3001\u5fc5\u305a\u3059\u3050\u8fd4\u3057\u3066\u3082\u3089\u3044\u307e\u3057\u305f\u3002"),
            new Rule("The {gift_item} has held up well. You chose better quality than I expected.", "{gift_item}\u306f\u3088\u304f\u6301\u3063\u3066\u3044\u307e\u3059\u3002\u601d\u3063\u3066\u3044\u305f\u3088\u308a\u8cea\u306e\u3044\u3044\u3082\u306e\u3092\u9078\u3093\u3067\u304f\u308c\u307e\u3057\u305f\u306d\u3002"),
            new Rule("I have not thrown the {gift_item} away, if that is what you were wondering.", "\u6c17\u306b\u306a\u3063\u3066\u3044\u305f\u306e\u306a\u3089\u8a00\u3063\u3066\u304a\u304d\u307e\u3059\u304c\u3001{gift_item}\u306f\u6368\u3066\u3066\u3044\u307e\u305b\u3093\u3088\u3002"),
            new Rule("You gave {villager_name} something that fit into everyday life without trouble.", "\u3042\u306a\u305f\u306f{villager_name}\u306b\u3001\u4f55\u306e\u82e6\u3082\u306a\u304f\u65e5\u3005\u306e\u66ae\u3089\u3057\u306b\u306a\u3058\u3080\u3082\u306e\u3092\u8d08\u308a\u307e\u3057\u305f\u306d\u3002"),
            new Rule("It may be well made, but the {gift_item} still does not belong in my trade.", "\u4f5c\u308a\u306f\u3044\u3044\u306e\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u304c\u3001{gift_item}\u306f\u3084\u306f\u308a\u79c1\u306e\u4ed5\u4e8b\u306b\u306f\u305d\u3050\u3044\u307e\u305b\u3093\u3002"),
            new Rule("Did they? Maybe {gift_subject} would prefer {alternative_gift}. Or perhaps the timing was wrong.", "\u99c4\u76ee\u3067\u3057\u305f\u304b\uff1f\u3000{gift_subject}\u306f{alternative_gift}\u306e\u307b\u3046\u304c\u597d\u304d\u306a\u306e\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u305d\u308c\u3068\u3082\u6642\u6a5f\u304c\u60aa\u304b\u3063\u305f\u306e\u304b\u3082\u3002"),
            new Rule("I appreciate the {gift_item}. Practical kindness still counts as kindness.", "{gift_item}\u306f\u3042\u308a\u304c\u305f\u304b\u3063\u305f\u3067\u3059\u3002\u5b9f\u7528\u7684\u306a\u89aa\u5207\u3060\u3063\u3066\u3001\u3084\u306f\u308a\u89aa\u5207\u3067\u3059\u3002"),
            new Rule("You ignored the warning signs and the {gift_item} failed. Learn from that.", "\u8b66\u544a\u306e\u5146\u3057\u3092\u7121\u8996\u3057\u305f\u304b\u3089\u3001{gift_item}\u306f\u5931\u6557\u3057\u305f\u306e\u3067\u3059\u3002\u305d\u3053\u304b\u3089\u5b66\u3093\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Did you change your mind, or was the {gift_item} never truly meant for me?", "\u6c17\u304c\u5909\u308f\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3000\u305d\u308c\u3068\u3082{gift_item}\u306f\u3001\u3082\u3068\u3082\u3068\u672c\u5f53\u306b\u79c1\u306e\u305f\u3081\u306e\u3082\u306e\u3067\u306f\u306a\u304b\u3063\u305f\u306e\u3067\u3059\u304b\uff1f"),
            new Rule("The value of the {gift_item} matters less than the trust you just removed.", "{gift_item}\u306e\u5024\u6253\u3061\u3088\u308a\u3001\u3042\u306a\u305f\u304c\u4eca\u53d6\u308a\u53bb\u3063\u305f\u4fe1\u983c\u306e\u307b\u3046\u304c\u5927\u4e8b\u3067\u3059\u3002"),
            new Rule("Returning the {gift_item} now may keep this from becoming a larger matter.", "\u4eca{gift_item}\u3092\u8fd4\u305b\u3070\u3001\u5927\u3054\u3068\u306b\u306a\u3089\u305a\u306b\u6e08\u3080\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("I will test the {gift_item} before deciding whether it belongs in my kit.", "\u4ed5\u4e8b\u9053\u5177\u306b\u52a0\u3048\u308b\u304b\u3069\u3046\u304b\u6c7a\u3081\u308b\u524d\u306b\u3001{gift_item}\u3092\u8a66\u3057\u3066\u307f\u307e\u3059\u3002"),
            new Rule("Go speak to {gift_subject} instead of turning this into an argument with me.", "\u79c1\u3068\u8a00\u3044\u4e89\u3044\u306b\u3059\u308b\u4ee3\u308f\u308a\u306b\u3001{gift_subject}\u3068\u8a71\u3057\u306b\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("That {gift_item} crossed a line you should have seen without being told.", "\u3042\u306e{gift_item}\u306f\u3001\u8a00\u308f\u308c\u306a\u304f\u3066\u3082\u5206\u304b\u308b\u306f\u305a\u306e\u4e00\u7dda\u3092\u8d8a\u3048\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("Your choice told everyone that you had actually listened to {villager_name}.", "\u3042\u306a\u305f\u306e\u9078\u3073\u65b9\u3067\u3001\u3042\u306a\u305f\u304c\u3061\u3083\u3093\u3068{villager_name}\u306e\u8a71\u3092\u805e\u3044\u3066\u3044\u305f\u3068\u307f\u3093\u306a\u306b\u4f1d\u308f\u308a\u307e\u3057\u305f\u3002"),
            new Rule("Someone else may get more use from that {gift_item} if {villager_name} passes it along.", "{villager_name}\u304c\u4eba\u306b\u56de\u305b\u3070\u3001\u3042\u306e{gift_item}\u306f\u307b\u304b\u306e\u8ab0\u304b\u306e\u307b\u3046\u304c\u3046\u307e\u304f\u4f7f\u3048\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("{villager_name} was polite about the {gift_item}, but only because others were present.", "{villager_name}\u304c{gift_item}\u306b\u793c\u5100\u6b63\u3057\u304f\u3057\u3066\u3044\u305f\u306e\u306f\u3001\u307b\u304b\u306e\u4eba\u304c\u3044\u305f\u304b\u3089\u306b\u3059\u304e\u307e\u305b\u3093\u3002"),
            new Rule("If you borrowed the {gift_item}, you should have asked before taking it.", "{gift_item}\u3092\u501f\u308a\u305f\u306e\u306a\u3089\u3001\u6301\u3063\u3066\u3044\u304f\u524d\u306b\u805e\u304f\u3079\u304d\u3067\u3057\u305f\u3002"),
            new Rule("Advice is not a promise. Still, {alternative_gift} should go over better with {gift_subject}.", "\u52a9\u8a00\u306f\u7d04\u675f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u305d\u308c\u3067\u3082\u3001{alternative_gift}\u306e\u307b\u3046\u304c{gift_subject}\u306b\u306f\u559c\u3070\u308c\u308b\u306f\u305a\u3067\u3059\u3002"),
            new Rule("{gift_item} should serve you well. Consider it thanks from this village.", "{gift_item}\u306f\u304d\u3063\u3068\u5f79\u306b\u7acb\u3061\u307e\u3059\u3002\u3053\u306e\u6751\u304b\u3089\u306e\u304a\u793c\u3060\u3068\u601d\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Return the {trade_item} and decide whether your reputation is worth more.", "{trade_item}\u3092\u8fd4\u3057\u3066\u3001\u81ea\u5206\u306e\u8a55\u5224\u306e\u307b\u3046\u304c\u5927\u4e8b\u304b\u3069\u3046\u304b\u8003\u3048\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Do not walk away with the {trade_item}. Everyone here knows it is stolen.", "{trade_item}\u3092\u6301\u3063\u305f\u307e\u307e\u7acb\u3061\u53bb\u3089\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u76d7\u3093\u3060\u3082\u306e\u3060\u3068\u3001\u3053\u3053\u306e\u307f\u3093\u306a\u304c\u77e5\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("You understood my taste when you picked the {gift_item}. Few people do.", "{gift_item}\u3092\u9078\u3093\u3060\u3068\u304d\u3001\u3042\u306a\u305f\u306f\u79c1\u306e\u597d\u307f\u3092\u5206\u304b\u3063\u3066\u3044\u307e\u3057\u305f\u306d\u3002\u305d\u3046\u3044\u3046\u4eba\u306f\u3042\u307e\u308a\u3044\u307e\u305b\u3093\u3002"),
            new Rule("I hope I can return the feeling that came with the {gift_item} someday.", "{gift_item}\u3068\u4e00\u7dd2\u306b\u5c4a\u3044\u305f\u3042\u306e\u6c17\u6301\u3061\u3092\u3001\u3044\u3064\u304b\u304a\u8fd4\u3057\u3067\u304d\u305f\u3089\u3068\u601d\u3044\u307e\u3059\u3002"),
            new Rule("I tried the {gift_item} once. I may need another try before I judge it.", "{gift_item}\u3092\u4e00\u5ea6\u8a66\u3057\u3066\u307f\u307e\u3057\u305f\u3002\u5224\u65ad\u3059\u308b\u306b\u306f\u3001\u3082\u3046\u4e00\u5ea6\u8a66\u3059\u5fc5\u8981\u304c\u3042\u308a\u305d\u3046\u3067\u3059\u3002"),
            new Rule("I will maintain the {gift_item} properly. Good equipment deserves that.", "{gift_item}\u306f\u304d\u3061\u3093\u3068\u624b\u5165\u308c\u3057\u307e\u3059\u3002\u3044\u3044\u9053\u5177\u306f\u305d\u3046\u3055\u308c\u308b\u3079\u304d\u3067\u3059\u3002"),
            new Rule("I am glad to have my {gift_item} back, but let us call this what it is.", "{gift_item}\u304c\u623b\u3063\u3066\u304d\u305f\u306e\u306f\u3046\u308c\u3057\u3044\u3067\u3059\u304c\u3001\u3053\u308c\u306f\u547c\u3076\u3079\u304d\u540d\u524d\u3067\u547c\u3073\u307e\u3057\u3087\u3046\u3002"),
            new Rule("The scratches on this {gift_item} are mine. I know exactly whose it is.", "\u3053\u306e{gift_item}\u306e\u50b7\u306f\u79c1\u304c\u3064\u3051\u305f\u3082\u306e\u3067\u3059\u3002\u8ab0\u306e\u3082\u306e\u304b\u306f\u306f\u3063\u304d\u308a\u5206\u304b\u308a\u307e\u3059\u3002"),
            new Rule("Ask {gift_subject} what went wrong instead of demanding an answer from me.", "\u79c1\u306b\u7b54\u3048\u3092\u8feb\u308b\u4ee3\u308f\u308a\u306b\u3001\u4f55\u304c\u3044\u3051\u306a\u304b\u3063\u305f\u306e\u304b{gift_subject}\u306b\u805e\u3044\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I will not argue over the {gift_item}, but I will remember this choice.", "{gift_item}\u306e\u3053\u3068\u3067\u8a00\u3044\u4e89\u3046\u3064\u3082\u308a\u306f\u3042\u308a\u307e\u305b\u3093\u304c\u3001\u3053\u306e\u9078\u629e\u306f\u899a\u3048\u3066\u304a\u304d\u307e\u3059\u3002"),
            new Rule("The person who paid that {trade_item} trusted me to finish the exchange.", "\u305d\u306e{trade_item}\u3092\u652f\u6255\u3063\u305f\u4eba\u306f\u3001\u79c1\u304c\u53d6\u5f15\u3092\u6700\u5f8c\u307e\u3067\u6e08\u307e\u305b\u308b\u3068\u4fe1\u3058\u3066\u3044\u305f\u306e\u3067\u3059\u3002"),
            new Rule("You chose that {gift_item} like someone who had been paying attention.", "\u3042\u306e{gift_item}\u306f\u3001\u3061\u3083\u3093\u3068\u79c1\u306e\u3053\u3068\u3092\u898b\u3066\u3044\u305f\u4eba\u306e\u9078\u3073\u65b9\u3067\u3057\u305f\u3002"),
            new Rule("That {gift_item} was easy to appreciate without making a fuss over it.", "\u3042\u306e{gift_item}\u306f\u3001\u5927\u3052\u3055\u306b\u3057\u306a\u304f\u3066\u3082\u7d20\u76f4\u306b\u3042\u308a\u304c\u305f\u304f\u601d\u3048\u307e\u3057\u305f\u3002"),
            new Rule("That {gift_item} was not what I expected, but I have not forgotten it.", "\u3042\u306e{gift_item}\u306f\u4e88\u60f3\u5916\u3067\u3057\u305f\u304c\u3001\u5fd8\u308c\u3066\u306f\u3044\u307e\u305b\u3093\u3002"),
            new Rule("I would rather you arrive empty-handed than bring another {gift_item}.", "\u307e\u305f{gift_item}\u3092\u6301\u3063\u3066\u304f\u308b\u304f\u3089\u3044\u306a\u3089\u3001\u624b\u3076\u3089\u3067\u6765\u3066\u304f\u308c\u305f\u307b\u3046\u304c\u3044\u3044\u3067\u3059\u3002"),
            new Rule("The {gift_item} reached {villager_name} on a day when some kindness was badly needed.", "{gift_item}\u306f\u3001\u89aa\u5207\u304c\u3069\u3046\u3057\u3066\u3082\u5fc5\u8981\u3060\u3063\u305f\u65e5\u306b{villager_name}\u306e\u3082\u3068\u3078\u5c4a\u304d\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} mentioned your gift while recommending a {gift_item} to someone else.", "{villager_name}\u306f\u3001\u8ab0\u304b\u306b{gift_item}\u3092\u52e7\u3081\u306a\u304c\u3089\u3001\u3042\u306a\u305f\u306e\u8d08\u308a\u7269\u306e\u8a71\u3092\u3057\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("Please do not mistake politeness for excitement about the {gift_item}.", "\u793c\u5100\u6b63\u3057\u304f\u3057\u3066\u3044\u308b\u306e\u3092\u3001{gift_item}\u306b\u559c\u3093\u3067\u3044\u308b\u3068\u52d8\u9055\u3044\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("{owner_villager} may want {gift_item} back. Do not make me the middle of your mistake.", "{owner_villager}\u306f{gift_item}\u3092\u8fd4\u3057\u3066\u307b\u3057\u3044\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u3042\u306a\u305f\u306e\u9593\u9055\u3044\u306b\u79c1\u3092\u5dfb\u304d\u8fbc\u307e\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("{tested_villager} told someone else about your gift before the day was over.", "\u305d\u306e\u65e5\u306e\u3046\u3061\u306b\u3001{tested_villager}\u306f\u3042\u306a\u305f\u306e\u8d08\u308a\u7269\u306e\u3053\u3068\u3092\u4eba\u306b\u8a71\u3057\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("Sometimes a gift teaches by going wrong. Next time, bring {alternative_gift}.", "\u8d08\u308a\u7269\u306f\u3001\u3046\u307e\u304f\u3044\u304b\u306a\u3044\u3053\u3068\u3067\u6559\u3048\u3066\u304f\u308c\u308b\u3053\u3068\u3082\u3042\u308a\u307e\u3059\u3002\u6b21\u306f{alternative_gift}\u3092\u6301\u3063\u3066\u3044\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("If you try {alternative_gift}, give it without expecting instant forgiveness.", "{alternative_gift}\u3092\u8a66\u3059\u306a\u3089\u3001\u3059\u3050\u306b\u8a31\u3057\u3066\u3082\u3089\u3048\u308b\u3068\u671f\u5f85\u305b\u305a\u306b\u6e21\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("You came back to blame me? Try {alternative_gift} next time and call it even.", "\u79c1\u3092\u8cac\u3081\u306b\u623b\u3063\u3066\u304d\u305f\u306e\u3067\u3059\u304b\uff1f\u3000\u6b21\u306f{alternative_gift}\u3092\u8a66\u3057\u3066\u3001\u305d\u308c\u3067\u8cb8\u3057\u501f\u308a\u306a\u3057\u306b\u3057\u307e\u3057\u3087\u3046\u3002"),
            new Rule("I remember your gift whenever the {gift_item} solves a small problem.", "{gift_item}\u304c\u3061\u3087\u3063\u3068\u3057\u305f\u554f\u984c\u3092\u89e3\u6c7a\u3059\u308b\u305f\u3073\u306b\u3001\u3042\u306a\u305f\u306e\u8d08\u308a\u7269\u3092\u601d\u3044\u51fa\u3057\u307e\u3059\u3002"),
            new Rule("I found someone else who could tolerate the {gift_item}. I could not.", "{gift_item}\u3092\u6211\u6162\u3067\u304d\u308b\u4eba\u3092\u898b\u3064\u3051\u3066\u8b72\u308a\u307e\u3057\u305f\u3002\u79c1\u306b\u306f\u7121\u7406\u3067\u3057\u305f\u3002"),
            new Rule("No one had to explain the {gift_item} to {villager_name}. It made sense immediately.", "{villager_name}\u306b{gift_item}\u306e\u8aac\u660e\u306f\u3044\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3059\u3050\u306b\u3074\u3093\u3068\u304d\u305f\u306e\u3067\u3059\u3002"),
            new Rule("{villager_name} tried the {gift_item}, though I do not think a decision was reached.", "{villager_name}\u306f{gift_item}\u3092\u8a66\u3057\u3066\u307f\u307e\u3057\u305f\u304c\u3001\u7d50\u8ad6\u306f\u51fa\u306a\u304b\u3063\u305f\u3088\u3046\u3067\u3059\u3002"),
            new Rule("That {gift_item} has already been passed to someone who can stand it.", "\u3042\u306e{gift_item}\u306f\u3001\u3082\u3046\u6211\u6162\u3067\u304d\u308b\u8ab0\u304b\u306e\u624b\u306b\u6e21\u308a\u307e\u3057\u305f\u3002"),
            new Rule("The {gift_item} is nicer than the one I would have chosen for myself.", "{gift_item}\u306f\u3001\u79c1\u304c\u81ea\u5206\u3067\u9078\u3076\u3082\u306e\u3088\u308a\u7d20\u6575\u3067\u3059\u3002"),
            new Rule("I had managed without a {gift_item}, but the work will be easier now.", "{gift_item}\u306a\u3057\u3067\u3082\u3084\u3063\u3066\u304d\u307e\u3057\u305f\u304c\u3001\u3053\u308c\u3067\u4ed5\u4e8b\u304c\u697d\u306b\u306a\u308a\u307e\u3059\u3002"),
            new Rule("I recognize {gift_item}. If you meant to return it, say that plainly.", "{gift_item}\u306b\u306f\u898b\u899a\u3048\u304c\u3042\u308a\u307e\u3059\u3002\u8fd4\u3059\u3064\u3082\u308a\u3060\u3063\u305f\u306e\u306a\u3089\u3001\u306f\u3063\u304d\u308a\u305d\u3046\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("That {gift_item} has a story attached, and it is not yours to finish.", "\u305d\u306e{gift_item}\u306b\u306f\u3044\u308f\u304f\u304c\u3042\u308a\u307e\u3059\u3002\u305d\u308c\u3092\u7de0\u3081\u304f\u304f\u308b\u306e\u306f\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("I will not keep property that could start a quarrel with {owner_villager}.", "{owner_villager}\u3068\u3082\u3081\u308b\u7a2e\u306b\u306a\u308a\u304b\u306d\u306a\u3044\u6301\u3061\u7269\u3092\u3001\u624b\u5143\u306b\u7f6e\u304f\u3064\u3082\u308a\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("Choose {alternative_gift} only if it feels like a gift and not a correction.", "{alternative_gift}\u3092\u9078\u3076\u306e\u306f\u3001\u305d\u308c\u304c\u8a02\u6b63\u3067\u306f\u306a\u304f\u8d08\u308a\u7269\u3060\u3068\u611f\u3058\u3089\u308c\u308b\u5834\u5408\u3060\u3051\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Do not arrive with {alternative_gift} as though it erases the first mistake.", "\u6700\u521d\u306e\u5931\u6557\u3092\u6d88\u305b\u308b\u304b\u306e\u3088\u3046\u306b\u3001{alternative_gift}\u3092\u6301\u3063\u3066\u73fe\u308c\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Pay attention to what {gift_subject} keeps nearby before choosing again.", "\u6b21\u306b\u9078\u3076\u524d\u306b\u3001{gift_subject}\u304c\u4f55\u3092\u624b\u8fd1\u306b\u7f6e\u3044\u3066\u3044\u308b\u304b\u6ce8\u610f\u3057\u3066\u898b\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I wanted you to have {gift_item}. Good neighbors share what they can.", "\u3042\u306a\u305f\u306b{gift_item}\u3092\u6301\u3063\u3066\u3044\u3066\u307b\u3057\u304b\u3063\u305f\u306e\u3067\u3059\u3002\u3088\u304d\u96a3\u4eba\u306f\u3001\u5206\u3051\u3089\u308c\u308b\u3082\u306e\u3092\u5206\u3051\u5408\u3046\u3082\u306e\u3067\u3059\u3002"),
            new Rule("The {gift_item} was yours to give, yes. It was not kind to take back.", "{gift_item}\u306f\u3001\u78ba\u304b\u306b\u3042\u306a\u305f\u304c\u8d08\u3063\u305f\u3082\u306e\u3067\u3059\u3002\u3067\u3082\u3001\u53d6\u308a\u8fd4\u3059\u306e\u306f\u89aa\u5207\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("I showed the {gift_item} to a friend because I was proud to have it.", "\u81ea\u6162\u3057\u305f\u304f\u3066\u3001{gift_item}\u3092\u53cb\u9054\u306b\u898b\u305b\u3066\u3057\u307e\u3044\u307e\u3057\u305f\u3002"),
            new Rule("Your choice made an ordinary exchange uncomfortable for {villager_name}.", "\u3042\u306a\u305f\u306e\u9078\u3073\u65b9\u306e\u305b\u3044\u3067\u3001\u4f55\u3067\u3082\u306a\u3044\u3084\u308a\u53d6\u308a\u304c{villager_name}\u306b\u306f\u6c17\u307e\u305a\u3044\u3082\u306e\u306b\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("That one failed, but not all is lost. {alternative_gift} should fit better.", "\u4eca\u56de\u306f\u5931\u6557\u3057\u307e\u3057\u305f\u304c\u3001\u3059\u3079\u3066\u304c\u99c4\u76ee\u306b\u306a\u3063\u305f\u308f\u3051\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002{alternative_gift}\u306e\u307b\u3046\u304c\u5408\u3046\u306f\u305a\u3067\u3059\u3002"),
            new Rule("Do not hide the mistake. Acknowledge that the {gift_item} was wrong.", "\u5931\u6557\u3092\u96a0\u3055\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002{gift_item}\u304c\u9593\u9055\u3044\u3060\u3063\u305f\u3068\u8a8d\u3081\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Leave {gift_subject} some room before you test another piece of advice.", "\u6b21\u306e\u52a9\u8a00\u3092\u8a66\u3059\u524d\u306b\u3001{gift_subject}\u306b\u5c11\u3057\u4f59\u88d5\u3092\u3042\u3052\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("If you wanted certainty, you should have asked {gift_subject} directly.", "\u78ba\u5b9f\u3055\u304c\u6b32\u3057\u304b\u3063\u305f\u306e\u306a\u3089\u3001{gift_subject}\u306b\u76f4\u63a5\u805e\u304f\u3079\u304d\u3067\u3057\u305f\u3002"),
            new Rule("I already counted the {trade_item} into what this stall earned today.", "{trade_item}\u306f\u3082\u3046\u3001\u3053\u306e\u5e97\u306e\u4eca\u65e5\u306e\u58f2\u308a\u4e0a\u3052\u306b\u6570\u3048\u3066\u3042\u308a\u307e\u3059\u3002"),
            new Rule("Every now and then, I think about that {gift_item} and smile again.", "\u3068\u304d\u3069\u304d\u3042\u306e{gift_item}\u306e\u3053\u3068\u3092\u601d\u3044\u51fa\u3057\u3066\u306f\u3001\u307e\u305f\u7b11\u9854\u306b\u306a\u308a\u307e\u3059\u3002"),
            new Rule("The {gift_item} surprised me. Not badly, just more than I expected.", "{gift_item}\u306b\u306f\u9a5a\u304b\u3055\u308c\u307e\u3057\u305f\u3002\u60aa\u3044\u610f\u5473\u3067\u306f\u306a\u304f\u3001\u601d\u3063\u305f\u4ee5\u4e0a\u306b\u3068\u3044\u3046\u610f\u5473\u3067\u3059\u3002"),
            new Rule("I accepted it politely, but the {gift_item} was never right for me.", "\u793c\u5100\u3068\u3057\u3066\u53d7\u3051\u53d6\u308a\u307e\u3057\u305f\u304c\u3001{gift_item}\u306f\u79c1\u306b\u306f\u4e00\u5ea6\u3082\u5408\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("I heard the visit ended soon after you handed over the {gift_item}.", "\u3042\u306a\u305f\u304c{gift_item}\u3092\u624b\u6e21\u3057\u3066\u3059\u3050\u3001\u8a2a\u554f\u306f\u7d42\u308f\u3063\u305f\u3068\u805e\u304d\u307e\u3057\u305f\u3002"),
            new Rule("Keep this kind of {gift_item} in mind as something to avoid for me.", "\u79c1\u306b\u306f\u3001\u3053\u3046\u3044\u3046{gift_item}\u306f\u907f\u3051\u308b\u3079\u304d\u3082\u306e\u3060\u3068\u899a\u3048\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I have the perfect place for this {gift_item} beside my best tools.", "\u3053\u306e{gift_item}\u306b\u306f\u3001\u4e00\u756a\u3044\u3044\u9053\u5177\u306e\u96a3\u3068\u3044\u3046\u6700\u9ad8\u306e\u7f6e\u304d\u5834\u6240\u304c\u3042\u308a\u307e\u3059\u3002"),
            new Rule("I will take the {gift_item} back. I will also remember how it left.", "{gift_item}\u306f\u53d7\u3051\u53d6\u308a\u307e\u3059\u3002\u305d\u308c\u304c\u3069\u3046\u3084\u3063\u3066\u306a\u304f\u306a\u3063\u305f\u304b\u3082\u899a\u3048\u3066\u304a\u304d\u307e\u3059\u3002"),
            new Rule("About that gift advice. If {gift_item} did not suit {gift_subject}, try {alternative_gift} instead.", "\u8d08\u308a\u7269\u306e\u52a9\u8a00\u306e\u3053\u3068\u3067\u3059\u304c\u3002{gift_item}\u304c{gift_subject}\u306b\u5408\u308f\u306a\u304b\u3063\u305f\u306e\u306a\u3089\u3001\u4ee3\u308f\u308a\u306b{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The {gift_item} taught us what to avoid. That is all I can promise.", "{gift_item}\u306e\u304a\u304b\u3052\u3067\u3001\u907f\u3051\u308b\u3079\u304d\u3082\u306e\u304c\u5206\u304b\u308a\u307e\u3057\u305f\u3002\u79c1\u306b\u7d04\u675f\u3067\u304d\u308b\u306e\u306f\u305d\u308c\u3060\u3051\u3067\u3059\u3002"),
            new Rule("The {gift_item} was a pleasant surprise rather than a grand event.", "{gift_item}\u306f\u3001\u5927\u304d\u306a\u51fa\u6765\u4e8b\u3068\u3044\u3046\u3088\u308a\u3001\u3046\u308c\u3057\u3044\u9a5a\u304d\u3067\u3057\u305f\u3002"),
            new Rule("The gift made it seem as if you had never listened to {villager_name}.", "\u3042\u306e\u8d08\u308a\u7269\u306e\u305b\u3044\u3067\u3001\u3042\u306a\u305f\u304c{villager_name}\u306e\u8a71\u3092\u4e00\u5ea6\u3082\u805e\u3044\u3066\u3044\u306a\u304b\u3063\u305f\u3088\u3046\u306b\u898b\u3048\u307e\u3057\u305f\u3002"),
            new Rule("I had not thought to get a {gift_item}, but I am glad to have one.", "{gift_item}\u3092\u624b\u306b\u5165\u308c\u3088\u3046\u3068\u306f\u601d\u3063\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u304c\u3001\u3082\u3089\u3048\u3066\u3046\u308c\u3057\u3044\u3067\u3059\u3002"),
            new Rule("Well, now you know. {gift_item} is not the way to win over {gift_subject}. Try {alternative_gift}.", "\u3055\u3066\u3001\u3053\u308c\u3067\u5206\u304b\u308a\u307e\u3057\u305f\u306d\u3002{gift_item}\u3067\u306f{gift_subject}\u306e\u5fc3\u306f\u3064\u304b\u3081\u307e\u305b\u3093\u3002{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The way you offered the {gift_item} could have changed the answer.", "{gift_item}\u306e\u6e21\u3057\u65b9\u3057\u3060\u3044\u3067\u3001\u7b54\u3048\u306f\u5909\u308f\u3063\u3066\u3044\u305f\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("You may need the {gift_item} more than anyone staying safely here.", "\u3053\u3053\u3067\u5b89\u5168\u306b\u66ae\u3089\u3057\u3066\u3044\u308b\u8ab0\u3088\u308a\u3082\u3001\u3042\u306a\u305f\u306e\u307b\u3046\u304c{gift_item}\u3092\u5fc5\u8981\u3068\u3057\u3066\u3044\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("I hope the {gift_item} makes the next part of your journey easier.", "{gift_item}\u3067\u3001\u65c5\u306e\u6b21\u306e\u9053\u306e\u308a\u304c\u5c11\u3057\u3067\u3082\u697d\u306b\u306a\u308b\u3068\u3044\u3044\u306e\u3067\u3059\u304c\u3002"),
            new Rule("I did not know I needed the {gift_item} until I started using it.", "\u4f7f\u3044\u59cb\u3081\u308b\u307e\u3067\u3001{gift_item}\u304c\u5fc5\u8981\u3060\u3063\u305f\u306a\u3093\u3066\u6c17\u3065\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("I would gladly recommend a {gift_item} like that to someone else.", "\u3042\u3042\u3044\u3046{gift_item}\u306a\u3089\u3001\u559c\u3093\u3067\u307b\u304b\u306e\u4eba\u306b\u3082\u52e7\u3081\u307e\u3059\u3002"),
            new Rule("I am still deciding what to do with that {gift_item} you gave me.", "\u3042\u306a\u305f\u304c\u304f\u308c\u305f\u3042\u306e{gift_item}\u3092\u3069\u3046\u3059\u308b\u304b\u3001\u307e\u3060\u6c7a\u3081\u304b\u306d\u3066\u3044\u307e\u3059\u3002"),
            new Rule("If you meant well with the {gift_item}, it did not land that way.", "{gift_item}\u304c\u5584\u610f\u3060\u3063\u305f\u3068\u3057\u3066\u3082\u3001\u305d\u3046\u306f\u4f1d\u308f\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("Every time I saw the {gift_item}, I wanted the moment over again.", "{gift_item}\u3092\u898b\u308b\u305f\u3073\u306b\u3001\u3042\u306e\u5834\u9762\u3092\u3084\u308a\u76f4\u3057\u305f\u304f\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("I should never have had to refuse something like the {gift_item}.", "{gift_item}\u306e\u3088\u3046\u306a\u3082\u306e\u3092\u65ad\u3089\u306a\u3051\u308c\u3070\u306a\u3089\u306a\u3044\u3053\u3068\u81ea\u4f53\u3001\u3042\u3063\u3066\u306f\u306a\u3089\u306a\u304b\u3063\u305f\u306e\u3067\u3059\u3002"),
            new Rule("{villager_name} accepted the {gift_item}, but I would not call it a perfect fit.", "{villager_name}\u306f{gift_item}\u3092\u53d7\u3051\u53d6\u308a\u307e\u3057\u305f\u304c\u3001\u3074\u3063\u305f\u308a\u3060\u3063\u305f\u3068\u306f\u8a00\u3048\u307e\u305b\u3093\u3002"),
            new Rule("The {gift_item} may suit {villager_name} later, but it does not seem to fit now.", "{gift_item}\u3082\u3001\u3044\u305a\u308c\u306f{villager_name}\u306b\u5408\u3046\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u304c\u3001\u4eca\u306f\u5408\u308f\u306a\u3044\u3088\u3046\u3067\u3059\u3002"),
            new Rule("Neighbors now warn one another about gifts like that {gift_item}.", "\u4eca\u3067\u306f\u3054\u8fd1\u6240\u540c\u58eb\u3067\u3001\u3042\u306e{gift_item}\u306e\u3088\u3046\u306a\u8d08\u308a\u7269\u306b\u6c17\u3092\u3064\u3051\u308b\u3088\u3046\u8a00\u3044\u5408\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("The {gift_item} can wait in storage until a suitable job appears.", "\u3075\u3055\u308f\u3057\u3044\u4ed5\u4e8b\u304c\u6765\u308b\u307e\u3067\u3001{gift_item}\u306f\u5009\u5eab\u3067\u5f85\u305f\u305b\u3066\u304a\u3051\u307e\u3059\u3002"),
            new Rule("Perhaps the next unusual job will give the {gift_item} a purpose.", "\u6b21\u306e\u5909\u308f\u3063\u305f\u4ed5\u4e8b\u3067\u3001{gift_item}\u306e\u51fa\u756a\u304c\u3042\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("I noticed the {gift_item} was missing before you brought it back.", "\u3042\u306a\u305f\u304c\u6301\u3063\u3066\u304f\u308b\u524d\u304b\u3089\u3001{gift_item}\u304c\u306a\u304f\u306a\u3063\u3066\u3044\u308b\u3053\u3068\u306b\u6c17\u3065\u3044\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("Take this straight back before {owner_villager} notices it is missing.", "{owner_villager}\u304c\u306a\u304f\u306a\u3063\u305f\u3053\u3068\u306b\u6c17\u3065\u304f\u524d\u306b\u3001\u307e\u3063\u3059\u3050\u8fd4\u3057\u306b\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Leave it where {owner_villager} can find it and explain what happened.", "{owner_villager}\u304c\u898b\u3064\u3051\u3089\u308c\u308b\u5834\u6240\u306b\u7f6e\u3044\u3066\u3001\u4f55\u304c\u3042\u3063\u305f\u304b\u8aac\u660e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The advice was a guess. Giving the {gift_item} was your decision.", "\u52a9\u8a00\u306f\u63a8\u6e2c\u3067\u3057\u305f\u3002{gift_item}\u3092\u8d08\u3063\u305f\u306e\u306f\u3001\u3042\u306a\u305f\u306e\u6c7a\u65ad\u3067\u3059\u3002"),
            new Rule("I noticed your supplies were short, so I found you a {gift_item}.", "\u7269\u8cc7\u304c\u8db3\u308a\u306a\u3044\u3088\u3046\u3060\u3063\u305f\u306e\u3067\u3001{gift_item}\u3092\u898b\u3064\u3051\u3066\u304d\u307e\u3057\u305f\u3002"),
            new Rule("I remember the {gift_item}. It gave me something to think about.", "{gift_item}\u306e\u3053\u3068\u306f\u899a\u3048\u3066\u3044\u307e\u3059\u3002\u8003\u3048\u3055\u305b\u3089\u308c\u308b\u54c1\u3067\u3057\u305f\u3002"),
            new Rule("The {gift_item} is still waiting for me to decide what it means.", "{gift_item}\u306f\u3001\u79c1\u304c\u305d\u308c\u3092\u3069\u3046\u53d7\u3051\u6b62\u3081\u308b\u304b\u6c7a\u3081\u308b\u306e\u3092\u3001\u307e\u3060\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I put the {gift_item} out of sight rather than let it bother me.", "\u6c17\u306b\u969c\u3089\u306a\u3044\u3088\u3046\u306b\u3001{gift_item}\u306f\u76ee\u306b\u5165\u3089\u306a\u3044\u3068\u3053\u308d\u306b\u3057\u307e\u3044\u307e\u3057\u305f\u3002"),
            new Rule("The problem was not the wrapping. It was the {gift_item} inside.", "\u554f\u984c\u306f\u5305\u307f\u65b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u4e2d\u306e{gift_item}\u3067\u3059\u3002"),
            new Rule("An apology would mean more than any excuse for that {gift_item}.", "\u3042\u306e{gift_item}\u306e\u8a00\u3044\u8a33\u3088\u308a\u3001\u8b1d\u7f6a\u306e\u307b\u3046\u304c\u3088\u307b\u3069\u610f\u5473\u304c\u3042\u308a\u307e\u3059\u3002"),
            new Rule("The {gift_item} has become part of a happy story {villager_name} keeps telling.", "{gift_item}\u306f\u3001{villager_name}\u304c\u4f55\u5ea6\u3082\u8a71\u3059\u5e78\u305b\u306a\u601d\u3044\u51fa\u306e\u4e00\u90e8\u306b\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("People are still talking about that {gift_item}, and not kindly.", "\u3042\u306e{gift_item}\u306e\u3053\u3068\u306f\u3001\u4eca\u3067\u3082\u307f\u3093\u306a\u304c\u5642\u3057\u3066\u3044\u307e\u3059\u3002\u3044\u3044\u5642\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("Bring another {gift_item} here and someone may ask you to leave.", "\u307e\u305f{gift_item}\u3092\u3053\u3053\u306b\u6301\u3063\u3066\u304d\u305f\u3089\u3001\u8ab0\u304b\u306b\u51fa\u3066\u3044\u304f\u3088\u3046\u8a00\u308f\u308c\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("You chose carefully. {gift_item} means a lot for work like mine.", "\u3088\u304f\u9078\u3093\u3067\u304f\u308c\u307e\u3057\u305f\u306d\u3002{gift_item}\u306f\u3001\u79c1\u306e\u3088\u3046\u306a\u4ed5\u4e8b\u306b\u306f\u5927\u304d\u306a\u610f\u5473\u304c\u3042\u308a\u307e\u3059\u3002"),
            new Rule("So {tested_villager} liked {gift_item}. Good. Advice should survive being tested.", "\u3067\u306f\u3001{tested_villager}\u306f{gift_item}\u3092\u6c17\u306b\u5165\u3063\u305f\u306e\u3067\u3059\u306d\u3002\u3088\u304b\u3063\u305f\u3002\u52a9\u8a00\u306f\u8a66\u3055\u308c\u3066\u3082\u6b8b\u308b\u3079\u304d\u3067\u3059\u3002"),
            new Rule("The {trade_item} belongs with the goods you already carried away.", "\u305d\u306e{trade_item}\u306f\u3001\u3042\u306a\u305f\u304c\u3082\u3046\u6301\u3063\u3066\u3044\u3063\u305f\u54c1\u7269\u3068\u5f15\u304d\u63db\u3048\u306e\u3082\u306e\u3067\u3059\u3002"),
            new Rule("That {gift_item} meant more than I knew how to say at the time.", "\u3042\u306e{gift_item}\u306f\u3001\u3042\u306e\u3068\u304d\u3069\u3046\u8a00\u3048\u3070\u3044\u3044\u304b\u5206\u304b\u3089\u306a\u3044\u307b\u3069\u5927\u304d\u306a\u610f\u5473\u304c\u3042\u308a\u307e\u3057\u305f\u3002"),
            new Rule("I may trade the {gift_item} if someone needs it more than I do.", "\u79c1\u3088\u308a\u5fc5\u8981\u3068\u3057\u3066\u3044\u308b\u4eba\u304c\u3044\u308c\u3070\u3001{gift_item}\u3092\u8b72\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("Your choice for {villager_name} was practical without feeling cold.", "\u3042\u306a\u305f\u304c{villager_name}\u306e\u305f\u3081\u306b\u9078\u3093\u3060\u3082\u306e\u306f\u3001\u5b9f\u7528\u7684\u306a\u306e\u306b\u51b7\u305f\u3055\u3092\u611f\u3058\u3055\u305b\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("Ask what someone wants before handing {villager_name} another gift.", "\u307e\u305f{villager_name}\u306b\u8d08\u308a\u7269\u3092\u6e21\u3059\u524d\u306b\u3001\u76f8\u624b\u304c\u4f55\u3092\u6b32\u3057\u3044\u304b\u805e\u3044\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Gift advice is part memory, part weather. Try {alternative_gift} next.", "\u8d08\u308a\u7269\u306e\u52a9\u8a00\u306f\u3001\u534a\u5206\u306f\u8a18\u61b6\u3067\u3001\u534a\u5206\u306f\u5929\u6c17\u306e\u3088\u3046\u306a\u3082\u306e\u3067\u3059\u3002\u6b21\u306f{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("{gift_subject} may dislike the whole idea of gifts, not only the {gift_item}.", "{gift_subject}\u306f\u3001{gift_item}\u3060\u3051\u3067\u306a\u304f\u3001\u8d08\u308a\u7269\u3068\u3044\u3046\u8003\u3048\u305d\u306e\u3082\u306e\u304c\u5acc\u3044\u306a\u306e\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("Do not put your decision on me because {gift_subject} rejected it.", "{gift_subject}\u306b\u65ad\u3089\u308c\u305f\u304b\u3089\u3068\u3044\u3063\u3066\u3001\u3042\u306a\u305f\u306e\u6c7a\u65ad\u3092\u79c1\u306e\u305b\u3044\u306b\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I have cared for the {gift_item} as carefully as you chose it.", "\u3042\u306a\u305f\u304c{gift_item}\u3092\u9078\u3093\u3067\u304f\u308c\u305f\u306e\u3068\u540c\u3058\u304f\u3089\u3044\u3001\u5927\u5207\u306b\u6271\u3063\u3066\u304d\u307e\u3057\u305f\u3002"),
            new Rule("The {gift_item} is on a shelf until the right use comes along.", "{gift_item}\u306f\u3001\u3061\u3087\u3046\u3069\u3044\u3044\u4f7f\u3044\u9053\u304c\u6765\u308b\u307e\u3067\u68da\u306b\u7f6e\u3044\u3066\u3042\u308a\u307e\u3059\u3002"),
            new Rule("I remember the {gift_item}, and not in the way you might hope.", "{gift_item}\u306e\u3053\u3068\u306f\u899a\u3048\u3066\u3044\u307e\u3059\u3002\u3042\u306a\u305f\u304c\u671b\u3080\u3088\u3046\u306a\u5f62\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u304c\u3002"),
            new Rule("That {gift_item} made a simple visit needlessly uncomfortable.", "\u3042\u306e{gift_item}\u306e\u305b\u3044\u3067\u3001\u4f55\u3067\u3082\u306a\u3044\u8a2a\u554f\u304c\u7121\u99c4\u306b\u6c17\u307e\u305a\u304f\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} was surprised enough by the {gift_item} to go quiet for once.", "{villager_name}\u306f{gift_item}\u306b\u9a5a\u3044\u3066\u3001\u73cd\u3057\u304f\u9ed9\u308a\u8fbc\u3093\u3067\u3057\u307e\u3044\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} remembers the {gift_item}, and not in the way you might hope.", "{villager_name}\u306f{gift_item}\u306e\u3053\u3068\u3092\u899a\u3048\u3066\u3044\u307e\u3059\u3002\u3042\u306a\u305f\u304c\u671b\u3080\u3088\u3046\u306a\u5f62\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u304c\u3002"),
            new Rule("{villager_name} may be slower to trust your next friendly gesture.", "{villager_name}\u306f\u3001\u6b21\u306e\u3042\u306a\u305f\u306e\u89aa\u3057\u3052\u306a\u632f\u308b\u821e\u3044\u3092\u4fe1\u3058\u308b\u306e\u306b\u6642\u9593\u304c\u304b\u304b\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("The village has not forgotten what that {gift_item} meant to {villager_name}.", "\u3042\u306e{gift_item}\u304c{villager_name}\u306b\u3068\u3063\u3066\u4f55\u3092\u610f\u5473\u3057\u305f\u304b\u3001\u6751\u306f\u5fd8\u308c\u3066\u3044\u307e\u305b\u3093\u3002"),
            new Rule("I saw where {tested_villager} put the gift. It has a place of honor.", "{tested_villager}\u304c\u8d08\u308a\u7269\u3092\u3069\u3053\u306b\u7f6e\u3044\u305f\u304b\u898b\u307e\u3057\u305f\u3002\u7279\u7b49\u5e2d\u3067\u3057\u305f\u3088\u3002"),
            new Rule("Wait until {gift_subject} actually wants to speak with you again.", "{gift_subject}\u304c\u672c\u5f53\u306b\u307e\u305f\u3042\u306a\u305f\u3068\u8a71\u3057\u305f\u3044\u3068\u601d\u3046\u307e\u3067\u3001\u5f85\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("You chose when and how to give the {gift_item}. Own that part.", "\u3044\u3064\u3001\u3069\u3046\u3084\u3063\u3066{gift_item}\u3092\u6e21\u3059\u304b\u6c7a\u3081\u305f\u306e\u306f\u3042\u306a\u305f\u3067\u3059\u3002\u305d\u3053\u306f\u81ea\u5206\u306e\u8cac\u4efb\u3068\u3057\u3066\u53d7\u3051\u6b62\u3081\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I kept this {gift_item} aside because it looked suited to you.", "\u3042\u306a\u305f\u306b\u5408\u3044\u305d\u3046\u3060\u3063\u305f\u306e\u3067\u3001\u3053\u306e{gift_item}\u3092\u53d6\u3063\u3066\u304a\u304d\u307e\u3057\u305f\u3002"),
            new Rule("Do not leave with the {gift_item}. This is your final warning.", "{gift_item}\u3092\u6301\u3063\u305f\u307e\u307e\u51fa\u3066\u3044\u304b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u3053\u308c\u304c\u6700\u5f8c\u306e\u8b66\u544a\u3067\u3059\u3002"),
            new Rule("I saw you take the {trade_item} from a sale that was not yours.", "\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u306a\u3044\u58f2\u308a\u4e0a\u3052\u304b\u3089\u3001{trade_item}\u3092\u53d6\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3088\u3002"),
            new Rule("The {gift_item} helped on a day when I needed something good.", "{gift_item}\u306f\u3001\u4f55\u304b\u3044\u3044\u3053\u3068\u304c\u5fc5\u8981\u3060\u3063\u305f\u65e5\u306b\u52a9\u3051\u306b\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("You saved me the trouble of finding a {gift_item} for myself.", "\u81ea\u5206\u3067{gift_item}\u3092\u63a2\u3059\u624b\u9593\u304c\u7701\u3051\u307e\u3057\u305f\u3002"),
            new Rule("The {gift_item} was not kindness. Do not dress it up as that.", "{gift_item}\u306f\u89aa\u5207\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u305d\u3093\u306a\u3075\u3046\u306b\u53d6\u308a\u7e55\u308f\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("You will have to rebuild the trust that {gift_item} cost you.", "\u3042\u306e{gift_item}\u3067\u5931\u3063\u305f\u4fe1\u983c\u306f\u3001\u3042\u306a\u305f\u304c\u7bc9\u304d\u76f4\u3055\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"),
            new Rule("I saw {villager_name} showing the {gift_item} to friends with a proud smile.", "{villager_name}\u304c\u8a87\u3089\u3057\u3052\u306b\u7b11\u3044\u306a\u304c\u3089\u3001\u53cb\u9054\u306b{gift_item}\u3092\u898b\u305b\u3066\u3044\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3002"),
            new Rule("I think {villager_name} is still deciding how to feel about the {gift_item}.", "{villager_name}\u306f\u3001{gift_item}\u3092\u3069\u3046\u601d\u3048\u3070\u3044\u3044\u304b\u3001\u307e\u3060\u6c7a\u3081\u304b\u306d\u3066\u3044\u308b\u3088\u3046\u3067\u3059\u3002"),
            new Rule("The {gift_item} is waiting on a shelf while {villager_name} looks for a use.", "{villager_name}\u304c\u4f7f\u3044\u9053\u3092\u63a2\u3057\u3066\u3044\u308b\u9593\u3001{gift_item}\u306f\u68da\u3067\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("No one here should have to refuse a {gift_item} to feel safe.", "\u3053\u3053\u3067\u306f\u8ab0\u3082\u3001\u5b89\u5fc3\u3057\u3066\u3044\u305f\u3044\u304b\u3089\u3068{gift_item}\u3092\u65ad\u308b\u3088\u3046\u306a\u76ee\u306b\u3042\u3046\u3079\u304d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("The {gift_item} is better made than the one I planned to buy.", "{gift_item}\u306f\u3001\u79c1\u304c\u8cb7\u3046\u3064\u3082\u308a\u3060\u3063\u305f\u3082\u306e\u3088\u308a\u3044\u3044\u4f5c\u308a\u3067\u3059\u3002"),
            new Rule("Thank you. The {gift_item} gives me something to think about.", "\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002{gift_item}\u306b\u306f\u8003\u3048\u3055\u305b\u3089\u308c\u307e\u3059\u3002"),
            new Rule("If you meant to support my work, {gift_item} misses the mark.", "\u79c1\u306e\u4ed5\u4e8b\u3092\u5fdc\u63f4\u3059\u308b\u3064\u3082\u308a\u3060\u3063\u305f\u306e\u306a\u3089\u3001{gift_item}\u306f\u7684\u5916\u308c\u3067\u3059\u3002"),
            new Rule("That {trade_item} stopped being yours when the trade was done.", "\u3042\u306e{trade_item}\u306f\u3001\u53d6\u5f15\u304c\u6e08\u3093\u3060\u6642\u70b9\u3067\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u306a\u304f\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("I gave the {gift_item} a place where I see it every morning.", "{gift_item}\u306f\u3001\u6bce\u671d\u76ee\u306b\u5165\u308b\u5834\u6240\u306b\u7f6e\u3044\u3066\u3042\u308a\u307e\u3059\u3002"),
            new Rule("I still wonder what made you choose that {gift_item} for me.", "\u306a\u305c\u79c1\u306b\u3042\u306e{gift_item}\u3092\u9078\u3093\u3060\u306e\u304b\u3001\u4eca\u3067\u3082\u6c17\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I know you gave me the {gift_item}. I also know how it felt.", "\u3042\u306a\u305f\u304c{gift_item}\u3092\u304f\u308c\u305f\u306e\u306f\u5206\u304b\u3063\u3066\u3044\u307e\u3059\u3002\u305d\u308c\u304c\u3069\u3046\u611f\u3058\u3089\u308c\u305f\u304b\u3082\u5206\u304b\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I heard about the {gift_item} you gave {villager_name}. Interesting choice.", "\u3042\u306a\u305f\u304c{villager_name}\u306b\u8d08\u3063\u305f{gift_item}\u306e\u3053\u3068\u3092\u805e\u304d\u307e\u3057\u305f\u3002\u9762\u767d\u3044\u9078\u629e\u3067\u3059\u306d\u3002"),
            new Rule("The {gift_item} crosses every rule I follow at this station.", "{gift_item}\u306f\u3001\u3053\u306e\u4f5c\u696d\u5834\u3067\u79c1\u304c\u5b88\u3063\u3066\u3044\u308b\u6c7a\u307e\u308a\u3092\u3053\u3068\u3054\u3068\u304f\u7834\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I heard {tested_villager} took well to the {gift_item}. That is good to know.", "{tested_villager}\u304c{gift_item}\u3092\u6c17\u306b\u5165\u3063\u305f\u3068\u805e\u304d\u307e\u3057\u305f\u3002\u3044\u3044\u3053\u3068\u3092\u77e5\u308a\u307e\u3057\u305f\u3002"),
            new Rule("If {gift_item} went poorly, do not press it. Bring {alternative_gift} instead.", "{gift_item}\u304c\u3046\u307e\u304f\u3044\u304b\u306a\u304b\u3063\u305f\u306e\u306a\u3089\u3001\u62bc\u3057\u3064\u3051\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u4ee3\u308f\u308a\u306b{alternative_gift}\u3092\u6301\u3063\u3066\u3044\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("So {gift_item} went badly. Try {alternative_gift} if you want my better guess.", "\u3067\u306f\u3001{gift_item}\u306f\u3046\u307e\u304f\u3044\u304b\u306a\u304b\u3063\u305f\u306e\u3067\u3059\u306d\u3002\u79c1\u306e\u307e\u3057\u306a\u63a8\u6e2c\u304c\u805e\u304d\u305f\u3044\u306a\u3089\u3001{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Do not rush back to {gift_subject} with another unwanted thing.", "\u671b\u307e\u308c\u3066\u3044\u306a\u3044\u3082\u306e\u3092\u6301\u3063\u3066\u3001\u307e\u305f\u6025\u3044\u3067{gift_subject}\u306e\u3068\u3053\u308d\u3078\u884c\u304b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("If {gift_subject} disliked {gift_item}, do not make them explain it twice.", "{gift_subject}\u304c{gift_item}\u3092\u5acc\u304c\u3063\u305f\u306e\u306a\u3089\u3001\u4e8c\u5ea6\u3082\u8aac\u660e\u3055\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Your {gift_item} started more conversation than I expected.", "\u3042\u306a\u305f\u306e{gift_item}\u306f\u3001\u601d\u3063\u305f\u4ee5\u4e0a\u306b\u8a71\u306e\u7a2e\u306b\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} seemed to appreciate the effort more than the {gift_item}.", "{villager_name}\u306f\u3001{gift_item}\u305d\u306e\u3082\u306e\u3088\u308a\u3001\u305d\u306e\u624b\u9593\u3092\u3042\u308a\u304c\u305f\u304f\u601d\u3063\u3066\u3044\u308b\u3088\u3046\u3067\u3057\u305f\u3002"),
            new Rule("If you meant well, the {gift_item} did not show it clearly.", "\u5584\u610f\u3060\u3063\u305f\u3068\u3057\u3066\u3082\u3001{gift_item}\u304b\u3089\u306f\u305d\u308c\u304c\u306f\u3063\u304d\u308a\u4f1d\u308f\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("Let me set the {gift_item} aside until I find a use for it.", "\u4f7f\u3044\u9053\u304c\u898b\u3064\u304b\u308b\u307e\u3067\u3001{gift_item}\u306f\u8107\u306b\u7f6e\u304b\u305b\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I have seen {owner_villager} use that {gift_item}. It is not yours to give.", "{owner_villager}\u304c\u305d\u306e{gift_item}\u3092\u4f7f\u3063\u3066\u3044\u308b\u306e\u3092\u898b\u305f\u3053\u3068\u304c\u3042\u308a\u307e\u3059\u3002\u3042\u306a\u305f\u304c\u8d08\u3063\u3066\u3044\u3044\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("That does not mean every gift is hopeless. Try {alternative_gift}.", "\u3060\u304b\u3089\u3068\u3044\u3063\u3066\u3001\u3069\u306e\u8d08\u308a\u7269\u3082\u671b\u307f\u304c\u306a\u3044\u308f\u3051\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Try {alternative_gift}. It should be less likely to sour the room.", "{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u5834\u306e\u7a7a\u6c17\u3092\u60aa\u304f\u3059\u308b\u5fc3\u914d\u306f\u5c11\u306a\u3044\u306f\u305a\u3067\u3059\u3002"),
            new Rule("Respect the answer {gift_subject} already gave you about the {gift_item}.", "{gift_item}\u306b\u3064\u3044\u3066{gift_subject}\u304c\u3082\u3046\u51fa\u3057\u305f\u7b54\u3048\u3092\u5c0a\u91cd\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("That {trade_item} was payment, not a pouch you left with me.", "\u3042\u306e{trade_item}\u306f\u4ee3\u91d1\u3067\u3042\u3063\u3066\u3001\u79c1\u306b\u9810\u3051\u3066\u3044\u3063\u305f\u8ca1\u5e03\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("The {gift_item} was unexpected. I am still considering it.", "{gift_item}\u306f\u601d\u3044\u304c\u3051\u306a\u3044\u3082\u306e\u3067\u3057\u305f\u3002\u307e\u3060\u8003\u3048\u3066\u3044\u308b\u3068\u3053\u308d\u3067\u3059\u3002"),
            new Rule("The {gift_item} told me you had guessed instead of asking.", "{gift_item}\u3067\u3001\u3042\u306a\u305f\u304c\u805e\u304b\u305a\u306b\u5f53\u3066\u63a8\u91cf\u3057\u305f\u306e\u3060\u3068\u5206\u304b\u308a\u307e\u3057\u305f\u3002"),
            new Rule("The harm was done before I could put the {gift_item} down.", "{gift_item}\u3092\u7f6e\u304f\u524d\u306b\u3001\u3082\u3046\u50b7\u306f\u3064\u3044\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("{gift_item} is exactly the kind of gift I remember kindly.", "{gift_item}\u306f\u3001\u307e\u3055\u306b\u597d\u610f\u7684\u306b\u899a\u3048\u3066\u304a\u304d\u305f\u304f\u306a\u308b\u8d08\u308a\u7269\u3067\u3059\u3002"),
            new Rule("I do not want {owner_villager} thinking I helped you hide the {gift_item}.", "{gift_item}\u3092\u96a0\u3059\u306e\u3092\u79c1\u304c\u624b\u4f1d\u3063\u305f\u3068\u3001{owner_villager}\u306b\u601d\u308f\u308c\u305f\u304f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("Wait until the mood has settled before trying {alternative_gift}.", "{alternative_gift}\u3092\u8a66\u3059\u306e\u306f\u3001\u6c17\u6301\u3061\u304c\u843d\u3061\u7740\u3044\u3066\u304b\u3089\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("You caught me completely off guard with that {gift_item}.", "\u3042\u306e{gift_item}\u306b\u306f\u3001\u3059\u3063\u304b\u308a\u4e0d\u610f\u3092\u7a81\u304b\u308c\u307e\u3057\u305f\u3002"),
            new Rule("The {gift_item} arrived at exactly the right time for me.", "{gift_item}\u306f\u3001\u307e\u3055\u306b\u3061\u3087\u3046\u3069\u3044\u3044\u3068\u304d\u306b\u5c4a\u304d\u307e\u3057\u305f\u3002"),
            new Rule("That {gift_item} made trusting your intentions feel easy.", "\u3042\u306e{gift_item}\u306e\u304a\u304b\u3052\u3067\u3001\u3042\u306a\u305f\u306e\u6c17\u6301\u3061\u3092\u4fe1\u3058\u308b\u306e\u304c\u7c21\u5358\u306b\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("That {gift_item} you gave me was useful. Thank you again.", "\u3042\u306a\u305f\u304c\u304f\u308c\u305f\u3042\u306e{gift_item}\u306f\u5f79\u306b\u7acb\u3061\u307e\u3057\u305f\u3002\u6539\u3081\u3066\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002"),
            new Rule("I remember the {gift_item} clearly, and I wish I did not.", "{gift_item}\u306e\u3053\u3068\u306f\u306f\u3063\u304d\u308a\u899a\u3048\u3066\u3044\u307e\u3059\u3002\u5fd8\u308c\u3089\u308c\u305f\u3089\u3088\u304b\u3063\u305f\u306e\u3067\u3059\u304c\u3002"),
            new Rule("{villager_name} accepted it politely and changed the subject.", "{villager_name}\u306f\u793c\u5100\u6b63\u3057\u304f\u53d7\u3051\u53d6\u3063\u3066\u3001\u8a71\u984c\u3092\u5909\u3048\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} put the {gift_item} away rather than keep looking at it.", "{villager_name}\u306f\u3001\u898b\u3066\u3044\u305f\u304f\u306a\u3044\u304b\u3089\u3068{gift_item}\u3092\u3057\u307e\u3044\u8fbc\u307f\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} deserves an apology without excuses attached.", "{villager_name}\u306b\u306f\u3001\u8a00\u3044\u8a33\u629c\u304d\u306e\u8b1d\u7f6a\u304c\u3075\u3055\u308f\u3057\u3044\u3067\u3059\u3002"),
            new Rule("Maybe {gift_item} was wrong. Maybe your timing was. Try {alternative_gift}.", "{gift_item}\u304c\u9593\u9055\u3044\u3060\u3063\u305f\u306e\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u3042\u306a\u305f\u306e\u6642\u6a5f\u304c\u60aa\u304b\u3063\u305f\u306e\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I know my accounts. That {trade_item} was not owed to you.", "\u5e33\u7c3f\u306f\u628a\u63e1\u3057\u3066\u3044\u307e\u3059\u3002\u305d\u306e{trade_item}\u306f\u3001\u3042\u306a\u305f\u306b\u652f\u6255\u3046\u3079\u304d\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("I got the {gift_item} out of my home as soon as I could.", "{gift_item}\u306f\u3001\u3067\u304d\u308b\u3060\u3051\u65e9\u304f\u5bb6\u304b\u3089\u51fa\u3057\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} keeps the {gift_item} close at hand, which says enough.", "{villager_name}\u304c{gift_item}\u3092\u3059\u3050\u624b\u306e\u5c4a\u304f\u3068\u3053\u308d\u306b\u7f6e\u3044\u3066\u3044\u308b\u3053\u3068\u304c\u3001\u3059\u3079\u3066\u3092\u7269\u8a9e\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("If you meant peace, {gift_item} was the wrong messenger.", "\u548c\u89e3\u306e\u3064\u3082\u308a\u3060\u3063\u305f\u306e\u306a\u3089\u3001{gift_item}\u306f\u4f7f\u8005\u3068\u3057\u3066\u9593\u9055\u3063\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("You crossed a line the moment you chose the {gift_item}.", "{gift_item}\u3092\u9078\u3093\u3060\u77ac\u9593\u306b\u3001\u3042\u306a\u305f\u306f\u4e00\u7dda\u3092\u8d8a\u3048\u307e\u3057\u305f\u3002"),
            new Rule("So {gift_item} worked for {tested_villager}. I am glad my advice held up.", "\u3067\u306f\u3001{gift_item}\u306f{tested_villager}\u306b\u52b9\u3044\u305f\u306e\u3067\u3059\u306d\u3002\u79c1\u306e\u52a9\u8a00\u304c\u901a\u7528\u3057\u3066\u3046\u308c\u3057\u3044\u3067\u3059\u3002"),
            new Rule("Try {alternative_gift}. And maybe ask more carefully next time.", "{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u305d\u308c\u3068\u3001\u6b21\u306f\u3082\u3046\u5c11\u3057\u614e\u91cd\u306b\u805e\u3044\u3066\u307f\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Do not force {gift_item} where it clearly is not wanted.", "\u660e\u3089\u304b\u306b\u671b\u307e\u308c\u3066\u3044\u306a\u3044\u3068\u3053\u308d\u306b\u3001{gift_item}\u3092\u62bc\u3057\u3064\u3051\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("{alternative_gift} might work, but your judgment still matters.", "{alternative_gift}\u306a\u3089\u3046\u307e\u304f\u3044\u304f\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u304c\u3001\u3042\u306a\u305f\u306e\u5224\u65ad\u3082\u5927\u4e8b\u3067\u3059\u3002"),
            new Rule("Take the {gift_item} before I find an excuse to keep it.", "\u79c1\u304c\u624b\u5143\u306b\u7f6e\u304f\u8a00\u3044\u8a33\u3092\u898b\u3064\u3051\u308b\u524d\u306b\u3001{gift_item}\u3092\u6301\u3063\u3066\u3044\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The village agreed that you should have the {gift_item}.", "\u3042\u306a\u305f\u304c{gift_item}\u3092\u6301\u3063\u3066\u3044\u308b\u3079\u304d\u3060\u3068\u3001\u6751\u306e\u307f\u3093\u306a\u3067\u6c7a\u3081\u307e\u3057\u305f\u3002"),
            new Rule("I thought that {gift_item} was given. I see I was wrong.", "\u3042\u306e{gift_item}\u306f\u3082\u3089\u3063\u305f\u3082\u306e\u3060\u3068\u601d\u3063\u3066\u3044\u307e\u3057\u305f\u3002\u79c1\u306e\u9593\u9055\u3044\u3060\u3063\u305f\u3088\u3046\u3067\u3059\u306d\u3002"),
            new Rule("I remember the {gift_item}. That was thoughtful of you.", "{gift_item}\u306e\u3053\u3068\u306f\u899a\u3048\u3066\u3044\u307e\u3059\u3002\u601d\u3044\u3084\u308a\u306e\u3042\u308b\u8d08\u308a\u7269\u3067\u3057\u305f\u3002"),
            new Rule("I have not quite found a place for the {gift_item} yet.", "{gift_item}\u306e\u7f6e\u304d\u5834\u6240\u304c\u3001\u307e\u3060\u306f\u3063\u304d\u308a\u6c7a\u307e\u3063\u3066\u3044\u307e\u305b\u3093\u3002"),
            new Rule("If you wanted to hurt my trust, the {gift_item} helped.", "\u79c1\u306e\u4fe1\u983c\u3092\u50b7\u3064\u3051\u305f\u304b\u3063\u305f\u306e\u306a\u3089\u3001{gift_item}\u306f\u5927\u3044\u306b\u5f79\u7acb\u3061\u307e\u3057\u305f\u306d\u3002"),
            new Rule("Some gifts do damage. That {gift_item} was one of them.", "\u50b7\u3092\u3064\u3051\u308b\u8d08\u308a\u7269\u3082\u3042\u308a\u307e\u3059\u3002\u3042\u306e{gift_item}\u306f\u305d\u306e\u3072\u3068\u3064\u3067\u3057\u305f\u3002"),
            new Rule("The {gift_item} would only take up space at my station.", "{gift_item}\u306f\u3001\u79c1\u306e\u4f5c\u696d\u5834\u306e\u5834\u6240\u3092\u53d6\u308b\u3060\u3051\u3067\u3059\u3002"),
            new Rule("You should know better than to bring {gift_item} to me.", "{gift_item}\u3092\u79c1\u306b\u6301\u3063\u3066\u304f\u308b\u3079\u304d\u3067\u306a\u3044\u3053\u3068\u304f\u3089\u3044\u3001\u5206\u304b\u3063\u3066\u3044\u308b\u306f\u305a\u3067\u3059\u3002"),
            new Rule("Do not use me to hide where that {gift_item} came from.", "\u305d\u306e{gift_item}\u306e\u3053\u3068\u3067\u3001\u3069\u3053\u304b\u3089\u6765\u305f\u306e\u304b\u3092\u79c1\u3092\u4f7f\u3063\u3066\u3054\u307e\u304b\u3055\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("At least {gift_subject} gave us a clear answer about the {gift_item}.", "\u5c11\u306a\u304f\u3068\u3082{gift_subject}\u306f\u3001{gift_item}\u306b\u3064\u3044\u3066\u306f\u3063\u304d\u308a\u7b54\u3048\u3066\u304f\u308c\u307e\u3057\u305f\u3002"),
            new Rule("Gift advice can be slippery. Use {alternative_gift} next time.", "\u8d08\u308a\u7269\u306e\u52a9\u8a00\u306f\u5f53\u3066\u306b\u306a\u3089\u306a\u3044\u3053\u3068\u3082\u3042\u308a\u307e\u3059\u3002\u6b21\u306f{alternative_gift}\u3092\u4f7f\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Let the first attempt be the lesson. Bring {alternative_gift}.", "\u6700\u521d\u306e\u8a66\u307f\u3092\u6559\u8a13\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002{alternative_gift}\u3092\u6301\u3063\u3066\u3044\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Put the {trade_item} back before the village hears more.", "\u6751\u306b\u3053\u308c\u4ee5\u4e0a\u8a71\u304c\u5e83\u307e\u308b\u524d\u306b\u3001{trade_item}\u3092\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I have not forgotten the care behind that {gift_item}.", "\u3042\u306e{gift_item}\u306b\u8fbc\u3081\u3089\u308c\u305f\u5fc3\u9063\u3044\u306f\u5fd8\u308c\u3066\u3044\u307e\u305b\u3093\u3002"),
            new Rule("That {gift_item} was not a choice I understood kindly.", "\u3042\u306e{gift_item}\u306f\u3001\u597d\u610f\u7684\u306b\u306f\u53d7\u3051\u53d6\u308c\u306a\u3044\u9078\u629e\u3067\u3057\u305f\u3002"),
            new Rule("People keep asking why you chose the {gift_item} for {villager_name}.", "\u306a\u305c{villager_name}\u306b{gift_item}\u3092\u9078\u3093\u3060\u306e\u304b\u3068\u3001\u307f\u3093\u306a\u304c\u305a\u3063\u3068\u805e\u3044\u3066\u3044\u307e\u3059\u3002"),
            new Rule("Perhaps the {gift_item} will make more sense tomorrow.", "\u660e\u65e5\u306b\u306a\u308c\u3070\u3001{gift_item}\u306e\u610f\u5473\u3082\u5206\u304b\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("The right recipient for this {gift_item} is its owner.", "\u3053\u306e{gift_item}\u3092\u53d7\u3051\u53d6\u308b\u3079\u304d\u306a\u306e\u306f\u3001\u6301\u3061\u4e3b\u3067\u3059\u3002"),
            new Rule("If you want better results, stop bringing {gift_item}.", "\u3082\u3063\u3068\u3044\u3044\u7d50\u679c\u304c\u6b32\u3057\u3044\u306a\u3089\u3001{gift_item}\u3092\u6301\u3063\u3066\u3044\u304f\u306e\u306f\u3084\u3081\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The lesson seems simple enough. {alternative_gift} next time.", "\u6559\u8a13\u306f\u5358\u7d14\u3067\u3059\u3002\u6b21\u306f{alternative_gift}\u3067\u3059\u3002"),
            new Rule("Now you know exactly where {gift_subject} stands on the {gift_item}.", "\u3053\u308c\u3067\u3001{gift_subject}\u304c{gift_item}\u3092\u3069\u3046\u601d\u3063\u3066\u3044\u308b\u304b\u3001\u306f\u3063\u304d\u308a\u5206\u304b\u308a\u307e\u3057\u305f\u306d\u3002"),
            new Rule("Blaming me will not make {alternative_gift} any more welcome.", "\u79c1\u3092\u8cac\u3081\u3066\u3082\u3001{alternative_gift}\u304c\u6b53\u8fce\u3055\u308c\u3084\u3059\u304f\u306a\u308b\u308f\u3051\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("The {gift_item} suited {villager_name} better than most gifts would.", "{gift_item}\u306f\u3001\u305f\u3044\u3066\u3044\u306e\u8d08\u308a\u7269\u3088\u308a{villager_name}\u306b\u5408\u3063\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} did not seem upset by it, just uncertain.", "{villager_name}\u306f\u6012\u3063\u3066\u3044\u308b\u3088\u3046\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u305f\u3060\u6238\u60d1\u3063\u3066\u3044\u305f\u3060\u3051\u3067\u3059\u3002"),
            new Rule("The {gift_item} made people curious, if nothing else.", "\u5c11\u306a\u304f\u3068\u3082\u3001{gift_item}\u306f\u307f\u3093\u306a\u306e\u597d\u5947\u5fc3\u3092\u304b\u304d\u7acb\u3066\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} wanted the {gift_item} out of the house immediately.", "{villager_name}\u306f\u3001\u3059\u3050\u306b\u3067\u3082{gift_item}\u3092\u5bb6\u304b\u3089\u51fa\u3057\u305f\u304c\u3063\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("I know exactly where I want to keep this {gift_item}.", "\u3053\u306e{gift_item}\u3092\u3069\u3053\u306b\u7f6e\u304d\u305f\u3044\u304b\u3001\u3082\u3046\u6c7a\u307e\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("The {gift_item} can stay, but it will not stay close.", "{gift_item}\u306f\u7f6e\u3044\u3066\u304a\u3044\u3066\u3082\u3044\u3044\u3067\u3059\u304c\u3001\u624b\u5143\u306b\u306f\u7f6e\u304d\u307e\u305b\u3093\u3002"),
            new Rule("{tested_villager} liking {gift_item} makes sense. I am glad it helped.", "{tested_villager}\u304c{gift_item}\u3092\u6c17\u306b\u5165\u308b\u306e\u306f\u7d0d\u5f97\u3067\u3059\u3002\u5f79\u306b\u7acb\u3063\u3066\u3088\u304b\u3063\u305f\u3067\u3059\u3002"),
            new Rule("Your timing helped as much as the {gift_item} itself.", "{gift_item}\u305d\u306e\u3082\u306e\u3068\u540c\u3058\u304f\u3089\u3044\u3001\u3042\u306a\u305f\u306e\u6642\u6a5f\u3082\u3088\u304b\u3063\u305f\u306e\u3067\u3059\u3002"),
            new Rule("Try {alternative_gift}. Or keep guessing badly. Your choice.", "{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u305d\u308c\u3068\u3082\u3001\u307e\u305a\u3044\u5f53\u3066\u63a8\u91cf\u3092\u7d9a\u3051\u307e\u3059\u304b\u3002\u304a\u597d\u304d\u306b\u3069\u3046\u305e\u3002"),
            new Rule("I have kept that {gift_item} close enough to matter.", "\u3042\u306e{gift_item}\u306f\u3001\u3061\u3083\u3093\u3068\u5f79\u306b\u7acb\u3064\u304f\u3089\u3044\u624b\u5143\u306b\u7f6e\u3044\u3066\u3042\u308a\u307e\u3059\u3002"),
            new Rule("I am still turning that {gift_item} over in my mind.", "\u3042\u306e{gift_item}\u306e\u3053\u3068\u3092\u3001\u307e\u3060\u3042\u308c\u3053\u308c\u8003\u3048\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I heard the {gift_item} saved {villager_name} a trip to the market.", "{gift_item}\u306e\u304a\u304b\u3052\u3067\u3001{villager_name}\u306f\u5e02\u5834\u306b\u884c\u304b\u305a\u306b\u6e08\u3093\u3060\u305d\u3046\u3067\u3059\u3002"),
            new Rule("The {gift_item} was not expected, from what I heard.", "\u805e\u3044\u305f\u3068\u3053\u308d\u3067\u306f\u3001{gift_item}\u306f\u4e88\u60f3\u5916\u306e\u3082\u306e\u3060\u3063\u305f\u305d\u3046\u3067\u3059\u3002"),
            new Rule("This {gift_item} feels chosen, not just handed over.", "\u3053\u306e{gift_item}\u306f\u3001\u305f\u3060\u6e21\u3055\u308c\u305f\u306e\u3067\u306f\u306a\u304f\u3001\u9078\u3070\u308c\u305f\u3082\u306e\u3060\u3068\u611f\u3058\u307e\u3059\u3002"),
            new Rule("{gift_item} is the wrong thing to place in my hands.", "{gift_item}\u306f\u3001\u79c1\u306e\u624b\u306b\u7f6e\u304f\u3079\u304d\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("The {gift_item} can go straight into my working kit.", "{gift_item}\u306f\u3001\u305d\u306e\u307e\u307e\u4ed5\u4e8b\u9053\u5177\u306b\u52a0\u3048\u3089\u308c\u307e\u3059\u3002"),
            new Rule("{tested_villager} used the {gift_item} right away, so you chose well.", "{tested_villager}\u306f\u3059\u3050\u306b{gift_item}\u3092\u4f7f\u3063\u3066\u3044\u307e\u3057\u305f\u3002\u3044\u3044\u9078\u629e\u3067\u3057\u305f\u306d\u3002"),
            new Rule("The {gift_item} suited {tested_villager} better than I dared promise.", "{gift_item}\u306f\u3001\u79c1\u304c\u7d04\u675f\u3067\u304d\u305f\u4ee5\u4e0a\u306b{tested_villager}\u306b\u5408\u3063\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("If {gift_item} missed the mark, {alternative_gift} is the safer guess.", "{gift_item}\u304c\u7684\u3092\u5916\u3057\u305f\u306e\u306a\u3089\u3001{alternative_gift}\u306e\u307b\u3046\u304c\u7121\u96e3\u306a\u63a8\u6e2c\u3067\u3059\u3002"),
            new Rule("Try asking what {gift_subject} needs before you bring {alternative_gift}.", "{alternative_gift}\u3092\u6301\u3063\u3066\u3044\u304f\u524d\u306b\u3001{gift_subject}\u304c\u4f55\u3092\u5fc5\u8981\u3068\u3057\u3066\u3044\u308b\u304b\u805e\u3044\u3066\u307f\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("{gift_subject} did not like {gift_item}. Learn from it and adjust.", "{gift_subject}\u306f{gift_item}\u304c\u597d\u304d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u305d\u3053\u304b\u3089\u5b66\u3093\u3067\u3001\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I saw you take the {gift_item} from where I kept it.", "\u79c1\u304c\u3057\u307e\u3063\u3066\u304a\u3044\u305f\u5834\u6240\u304b\u3089{gift_item}\u3092\u53d6\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3088\u3002"),
            new Rule("Some gifts keep their warmth. That {gift_item} did.", "\u6e29\u304b\u3055\u304c\u6b8b\u308a\u7d9a\u3051\u308b\u8d08\u308a\u7269\u3082\u3042\u308a\u307e\u3059\u3002\u3042\u306e{gift_item}\u304c\u305d\u3046\u3067\u3057\u305f\u3002"),
            new Rule("The {gift_item} suits the way I live rather nicely.", "{gift_item}\u306f\u3001\u79c1\u306e\u66ae\u3089\u3057\u65b9\u306b\u306a\u304b\u306a\u304b\u3088\u304f\u5408\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I have not forgotten the {gift_item} you handed me.", "\u3042\u306a\u305f\u304c\u624b\u6e21\u3057\u3066\u304d\u305f{gift_item}\u306e\u3053\u3068\u306f\u5fd8\u308c\u3066\u3044\u307e\u305b\u3093\u3002"),
            new Rule("The {gift_item} changed how safe I felt around you.", "{gift_item}\u306e\u305b\u3044\u3067\u3001\u3042\u306a\u305f\u306e\u305d\u3070\u3067\u5b89\u5fc3\u3067\u304d\u306a\u304f\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("People saw {villager_name} go quiet when the {gift_item} appeared.", "{gift_item}\u304c\u51fa\u3066\u304d\u305f\u3068\u304d\u3001{villager_name}\u304c\u9ed9\u308a\u8fbc\u3080\u306e\u3092\u307f\u3093\u306a\u304c\u898b\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("The wrapping was pleasant. The {gift_item} was not.", "\u5305\u307f\u306f\u7d20\u6575\u3067\u3057\u305f\u3002{gift_item}\u306f\u305d\u3046\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("Did you ask {owner_villager} before bringing this to me?", "\u3053\u308c\u3092\u79c1\u306b\u6301\u3063\u3066\u304f\u308b\u524d\u306b\u3001{owner_villager}\u306b\u805e\u304d\u307e\u3057\u305f\u304b\uff1f"),
            new Rule("That {gift_item} you gave me still makes me smile.", "\u3042\u306a\u305f\u304c\u304f\u308c\u305f\u3042\u306e{gift_item}\u306f\u3001\u4eca\u3067\u3082\u601d\u3044\u51fa\u3059\u3068\u7b11\u9854\u306b\u306a\u308a\u307e\u3059\u3002"),
            new Rule("{villager_name} still smiles about the {gift_item} you gave them.", "{villager_name}\u306f\u3001\u3042\u306a\u305f\u304c\u304f\u308c\u305f{gift_item}\u306e\u3053\u3068\u3067\u4eca\u3067\u3082\u7b11\u9854\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I know where the {gift_item} will be useful first.", "{gift_item}\u304c\u307e\u305a\u3069\u3053\u3067\u5f79\u306b\u7acb\u3064\u304b\u3001\u3082\u3046\u5206\u304b\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("The wear on the {gift_item} matches {owner_villager}'s belongings.", "{gift_item}\u306e\u4f7f\u3044\u8fbc\u307f\u5177\u5408\u304c\u3001{owner_villager}\u306e\u6301\u3061\u7269\u3068\u540c\u3058\u3067\u3059\u3002"),
            new Rule("Watch how {gift_subject} reacts when others mention {alternative_gift}.", "\u307b\u304b\u306e\u4eba\u304c{alternative_gift}\u306e\u8a71\u3092\u3057\u305f\u3068\u304d\u3001{gift_subject}\u304c\u3069\u3046\u53cd\u5fdc\u3059\u308b\u304b\u898b\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I have not forgotten what that {gift_item} meant.", "\u3042\u306e{gift_item}\u304c\u4f55\u3092\u610f\u5473\u3057\u3066\u3044\u305f\u304b\u3001\u5fd8\u308c\u3066\u3044\u307e\u305b\u3093\u3002"),
            new Rule("People noticed how well that {gift_item} suited {villager_name}.", "\u3042\u306e{gift_item}\u304c{villager_name}\u306b\u3088\u304f\u5408\u3063\u3066\u3044\u305f\u3053\u3068\u306b\u3001\u307f\u3093\u306a\u6c17\u3065\u3044\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} has been taking special care of the {gift_item}.", "{villager_name}\u306f\u3001{gift_item}\u3092\u7279\u306b\u5927\u4e8b\u306b\u6271\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("People noticed that {villager_name} appreciated the {gift_item}.", "{villager_name}\u304c{gift_item}\u3092\u3042\u308a\u304c\u305f\u304c\u3063\u3066\u3044\u305f\u3053\u3068\u306b\u3001\u307f\u3093\u306a\u6c17\u3065\u3044\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("That gift turned the air cold around {villager_name}.", "\u3042\u306e\u8d08\u308a\u7269\u306e\u305b\u3044\u3067\u3001{villager_name}\u306e\u5468\u308a\u306e\u7a7a\u6c17\u304c\u51b7\u3048\u8fbc\u307f\u307e\u3057\u305f\u3002"),
            new Rule("{gift_item} is a difficult gift to accept warmly.", "{gift_item}\u306f\u3001\u5fc3\u304b\u3089\u559c\u3093\u3067\u53d7\u3051\u53d6\u308b\u306e\u304c\u96e3\u3057\u3044\u8d08\u308a\u7269\u3067\u3059\u3002"),
            new Rule("So {gift_subject} did not like {gift_item}. Good to know. Try {alternative_gift}.", "\u3067\u306f\u3001{gift_subject}\u306f{gift_item}\u304c\u597d\u304d\u3067\u306f\u306a\u304b\u3063\u305f\u306e\u3067\u3059\u306d\u3002\u3044\u3044\u3053\u3068\u3092\u77e5\u308a\u307e\u3057\u305f\u3002{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("{alternative_gift} is the safer path. Take it or do not.", "{alternative_gift}\u306e\u307b\u3046\u304c\u7121\u96e3\u306a\u9053\u3067\u3059\u3002\u9078\u3076\u304b\u3069\u3046\u304b\u306f\u3054\u81ea\u7531\u306b\u3002"),
            new Rule("Next time, choose {alternative_gift} and step carefully.", "\u6b21\u306f{alternative_gift}\u3092\u9078\u3093\u3067\u3001\u614e\u91cd\u306b\u52d5\u3044\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The {gift_item} found a regular place in my day.", "{gift_item}\u306f\u3001\u79c1\u306e\u6bce\u65e5\u306b\u5b9a\u4f4d\u7f6e\u3092\u898b\u3064\u3051\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} seemed unsure what to make of that {gift_item}.", "{villager_name}\u306f\u3001\u3042\u306e{gift_item}\u3092\u3069\u3046\u53d7\u3051\u6b62\u3081\u308c\u3070\u3044\u3044\u304b\u5206\u304b\u3089\u306a\u3044\u69d8\u5b50\u3067\u3057\u305f\u3002"),
            new Rule("That {gift_item} gave {villager_name} something to think about.", "\u3042\u306e{gift_item}\u306f\u3001{villager_name}\u306b\u8003\u3048\u308b\u7a2e\u3092\u4e0e\u3048\u307e\u3057\u305f\u3002"),
            new Rule("I heard that {gift_item} did not sit well with {villager_name}.", "\u3042\u306e{gift_item}\u306f{villager_name}\u306b\u306f\u3057\u3063\u304f\u308a\u3053\u306a\u304b\u3063\u305f\u3068\u805e\u304d\u307e\u3057\u305f\u3002"),
            new Rule("No. {gift_item} is a poor thing to hand someone.", "\u3060\u3081\u3067\u3059\u3002{gift_item}\u306f\u4eba\u306b\u624b\u6e21\u3059\u306b\u306f\u3072\u3069\u3044\u54c1\u3067\u3059\u3002"),
            new Rule("Give this back to {owner_villager}. Then we can talk.", "\u3053\u308c\u306f{owner_villager}\u306b\u8fd4\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u8a71\u306f\u305d\u308c\u304b\u3089\u3067\u3059\u3002"),
            new Rule("Try {alternative_gift}. That is the best answer I have.", "{alternative_gift}\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u79c1\u306b\u51fa\u305b\u308b\u4e00\u756a\u306e\u7b54\u3048\u306f\u305d\u308c\u3067\u3059\u3002"),
            new Rule("Put the {gift_item} back before this gets worse.", "\u3053\u308c\u4ee5\u4e0a\u3053\u3058\u308c\u308b\u524d\u306b\u3001{gift_item}\u3092\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I would rather not receive another {gift_item}.", "\u3082\u3046{gift_item}\u306f\u53d7\u3051\u53d6\u308a\u305f\u304f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("That {gift_item} still sits badly in my memory.", "\u3042\u306e{gift_item}\u306f\u3001\u4eca\u3067\u3082\u8a18\u61b6\u306e\u4e2d\u3067\u5acc\u306a\u5c45\u5ea7\u308a\u65b9\u3092\u3057\u3066\u3044\u307e\u3059\u3002"),
            new Rule("{villager_name} gave the {gift_item} a place of honor at home.", "{villager_name}\u306f\u3001{gift_item}\u3092\u5bb6\u306e\u7279\u7b49\u5e2d\u306b\u7f6e\u3044\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I heard {villager_name} found a good use for that {gift_item}.", "{villager_name}\u304c\u3001\u3042\u306e{gift_item}\u306e\u3044\u3044\u4f7f\u3044\u9053\u3092\u898b\u3064\u3051\u305f\u3068\u805e\u304d\u307e\u3057\u305f\u3002"),
            new Rule("Thank you. I will find a place for {gift_item}.", "\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002{gift_item}\u306e\u7f6e\u304d\u5834\u6240\u3092\u898b\u3064\u3051\u307e\u3059\u3002"),
            new Rule("This {gift_item} will serve me well. Thank you.", "\u3053\u306e{gift_item}\u306f\u3088\u304f\u5f79\u7acb\u3063\u3066\u304f\u308c\u308b\u3067\u3057\u3087\u3046\u3002\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002"),
            new Rule("That {gift_item} was a thoughtful choice for {villager_name}.", "\u3042\u306e{gift_item}\u306f\u3001{villager_name}\u3078\u306e\u5fc3\u306e\u3053\u3082\u3063\u305f\u9078\u629e\u3067\u3057\u305f\u3002"),
            new Rule("{villager_name} did not sound pleased about that {gift_item}.", "{villager_name}\u306f\u3001\u3042\u306e{gift_item}\u306e\u3053\u3068\u3092\u3042\u307e\u308a\u559c\u3093\u3067\u3044\u308b\u69d8\u5b50\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("{gift_item} suits me better than you may know.", "{gift_item}\u306f\u3001\u3042\u306a\u305f\u304c\u601d\u3063\u3066\u3044\u308b\u4ee5\u4e0a\u306b\u79c1\u306b\u5408\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("Glad to hear {gift_item} was the right choice.", "{gift_item}\u304c\u6b63\u3057\u3044\u9078\u629e\u3060\u3063\u305f\u3068\u805e\u3051\u3066\u3046\u308c\u3057\u3044\u3067\u3059\u3002"),
            new Rule("Watch what {gift_subject} chooses for themselves.", "{gift_subject}\u304c\u81ea\u5206\u3067\u4f55\u3092\u9078\u3076\u304b\u898b\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The {gift_item} was a kind choice. Thank you.", "{gift_item}\u306f\u89aa\u5207\u306a\u9078\u629e\u3067\u3057\u305f\u3002\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002"),
            new Rule("You chose well. The {gift_item} mattered to {villager_name}.", "\u3044\u3044\u9078\u629e\u3067\u3057\u305f\u306d\u3002{gift_item}\u306f{villager_name}\u306b\u3068\u3063\u3066\u5927\u4e8b\u306a\u3082\u306e\u306b\u306a\u308a\u307e\u3057\u305f\u3002"),
            new Rule("{gift_item} is unexpected, but not unwelcome.", "{gift_item}\u306f\u4e88\u60f3\u5916\u3067\u3059\u304c\u3001\u8ff7\u60d1\u3068\u3044\u3046\u308f\u3051\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("Remove the {gift_item} from my workplace now.", "\u4eca\u3059\u3050{gift_item}\u3092\u79c1\u306e\u4ed5\u4e8b\u5834\u304b\u3089\u4e0b\u3052\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Let us correct the course. {alternative_gift}, not {gift_item}.", "\u91dd\u8def\u3092\u76f4\u3057\u307e\u3057\u3087\u3046\u3002{gift_item}\u3067\u306f\u306a\u304f\u3001{alternative_gift}\u3067\u3059\u3002"),
            new Rule("I would not bring {gift_item} again. Not to {gift_subject}.", "\u79c1\u306a\u3089{gift_item}\u306f\u3082\u3046\u6301\u3063\u3066\u3044\u304d\u307e\u305b\u3093\u3002{gift_subject}\u306b\u306f\u3002"),
            new Rule("{alternative_gift} is only an option, not a promise.", "{alternative_gift}\u306f\u305f\u3060\u306e\u9078\u629e\u80a2\u3067\u3001\u7d04\u675f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("So the {gift_item} was only kindness on loan?", "\u3067\u306f\u3001{gift_item}\u306f\u305f\u3060\u306e\u8cb8\u3057\u51fa\u3057\u306e\u89aa\u5207\u3060\u3063\u305f\u306e\u3067\u3059\u304b\uff1f"),
            new Rule("My ledger says that {trade_item} belongs here.", "\u79c1\u306e\u5e33\u7c3f\u3067\u306f\u3001\u305d\u306e{trade_item}\u306f\u3053\u3053\u306b\u3042\u308b\u3079\u304d\u3082\u306e\u3067\u3059\u3002"),
            new Rule("That {gift_item} has already proven helpful.", "\u3042\u306e{gift_item}\u306f\u3001\u3082\u3046\u5f79\u306b\u7acb\u3063\u3066\u304f\u308c\u3066\u3044\u307e\u3059\u3002"),
            new Rule("I will admit, the {gift_item} made me pause.", "\u6b63\u76f4\u306b\u8a00\u3046\u3068\u3001{gift_item}\u306b\u306f\u5c11\u3057\u6238\u60d1\u3044\u307e\u3057\u305f\u3002"),
            new Rule("That {gift_item} sounded like an insult to {villager_name}.", "\u3042\u306e{gift_item}\u306f\u3001{villager_name}\u306b\u306f\u4fae\u8fb1\u306e\u3088\u3046\u306b\u805e\u3053\u3048\u307e\u3057\u305f\u3002"),
            new Rule("This {gift_item} will not sit idle for long.", "\u3053\u306e{gift_item}\u304c\u3001\u9577\u304f\u904a\u3093\u3067\u3044\u308b\u3053\u3068\u306f\u306a\u3044\u3067\u3057\u3087\u3046\u3002"),
            new Rule("Next time, bring {alternative_gift} and less blame.", "\u6b21\u306f{alternative_gift}\u3092\u6301\u3063\u3066\u3044\u3063\u3066\u3001\u4eba\u306e\u305b\u3044\u306b\u3059\u308b\u306e\u306f\u63a7\u3048\u3081\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("Here. {gift_item} may be useful on the road.", "\u3069\u3046\u305e\u3002{gift_item}\u306f\u9053\u4e2d\u3067\u5f79\u306b\u7acb\u3064\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"),
            new Rule("Take {gift_item}. You have done right by us.", "{gift_item}\u3092\u3069\u3046\u305e\u3002\u3042\u306a\u305f\u306f\u79c1\u305f\u3061\u306b\u3088\u304f\u3057\u3066\u304f\u308c\u307e\u3057\u305f\u3002"),
            new Rule("The {gift_item} fit better than I expected.", "{gift_item}\u306f\u3001\u601d\u3063\u3066\u3044\u305f\u3088\u308a\u79c1\u306b\u5408\u3063\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("It was an unusual choice, that {gift_item}.", "\u5909\u308f\u3063\u305f\u9078\u629e\u3067\u3057\u305f\u306d\u3001\u3042\u306e{gift_item}\u306f\u3002"),
            new Rule("{villager_name} seemed uncomfortable with the {gift_item}.", "{villager_name}\u306f\u3001{gift_item}\u306b\u5c45\u5fc3\u5730\u304c\u60aa\u305d\u3046\u3067\u3057\u305f\u3002"),
            new Rule("The {gift_item} has certainly surprised me.", "{gift_item}\u306b\u306f\u3001\u78ba\u304b\u306b\u9a5a\u304b\u3055\u308c\u307e\u3057\u305f\u3002"),
            new Rule("That {gift_item} did not sit well with me.", "\u3042\u306e{gift_item}\u306f\u3001\u3069\u3046\u306b\u3082\u53d7\u3051\u5165\u308c\u3089\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("The quality of the {gift_item} impressed {villager_name}.", "{gift_item}\u306e\u8cea\u306e\u826f\u3055\u306b\u3001{villager_name}\u306f\u611f\u5fc3\u3057\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("I would avoid giving {villager_name} another {gift_item}.", "{villager_name}\u306b\u3001\u307e\u305f{gift_item}\u3092\u8d08\u308b\u306e\u306f\u3084\u3081\u305f\u307b\u3046\u304c\u3044\u3044\u3067\u3057\u3087\u3046\u3002"),
            new Rule("{villager_name} did not take the {gift_item} as kindness.", "{villager_name}\u306f\u3001{gift_item}\u3092\u89aa\u5207\u3068\u306f\u53d7\u3051\u53d6\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("{gift_subject} did not like it. Now you know.", "{gift_subject}\u306f\u6c17\u306b\u5165\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3053\u308c\u3067\u5206\u304b\u308a\u307e\u3057\u305f\u306d\u3002"),
            new Rule("Give {gift_subject} time before you mention {alternative_gift}.", "{alternative_gift}\u306e\u8a71\u3092\u51fa\u3059\u524d\u306b\u3001{gift_subject}\u306b\u6642\u9593\u3092\u3042\u3052\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("I have made good use of that {gift_item}.", "\u3042\u306e{gift_item}\u306f\u3001\u3046\u307e\u304f\u4f7f\u308f\u305b\u3066\u3082\u3089\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("The {gift_item} left a sour taste behind.", "{gift_item}\u306f\u3001\u5f8c\u5473\u306e\u60aa\u3055\u3092\u6b8b\u3057\u307e\u3057\u305f\u3002"),
            new Rule("Word is that {gift_item} meant a lot to {villager_name}.", "\u3042\u306e{gift_item}\u306f{villager_name}\u306b\u3068\u3063\u3066\u5927\u304d\u306a\u610f\u5473\u304c\u3042\u3063\u305f\u305d\u3046\u3067\u3059\u3088\u3002"),
            new Rule("{villager_name} seemed truly touched by the {gift_item}.", "{villager_name}\u306f\u3001{gift_item}\u306b\u672c\u5f53\u306b\u5fc3\u3092\u52d5\u304b\u3055\u308c\u305f\u3088\u3046\u3067\u3057\u305f\u3002"),
            new Rule("That {gift_item} gave {villager_name} a reason to smile.", "\u3042\u306e{gift_item}\u306e\u304a\u304b\u3052\u3067\u3001{villager_name}\u306b\u7b11\u9854\u306e\u7406\u7531\u304c\u3067\u304d\u307e\u3057\u305f\u3002"),
            new Rule("{villager_name} has already put the {gift_item} to work.", "{villager_name}\u306f\u3001\u3082\u3046{gift_item}\u3092\u4f7f\u3063\u3066\u3044\u307e\u3059\u3002"),
            new Rule("{villager_name} had every reason to be upset.", "{villager_name}\u304c\u8179\u3092\u7acb\u3066\u305f\u306e\u3082\u5f53\u7136\u3067\u3059\u3002"),
            new Rule("I will take good care of the {gift_item}.", "{gift_item}\u306f\u5927\u4e8b\u306b\u3057\u307e\u3059\u3002"),
            new Rule("{gift_item} is a poor match for my trade.", "{gift_item}\u306f\u3001\u79c1\u306e\u4ed5\u4e8b\u306b\u306f\u5408\u3044\u307e\u305b\u3093\u3002"),
            new Rule("This belongs to {owner_villager}, does it not?", "\u3053\u308c\u306f{owner_villager}\u306e\u3082\u306e\u3067\u3059\u3088\u306d\uff1f"),
            new Rule("I remember that {gift_item}. Not fondly.", "\u3042\u306e{gift_item}\u306e\u3053\u3068\u306f\u899a\u3048\u3066\u3044\u307e\u3059\u3002\u3044\u3044\u601d\u3044\u51fa\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u304c\u3002"),
            new Rule("That {gift_item} was a kind choice for {villager_name}.", "\u3042\u306e{gift_item}\u306f\u3001{villager_name}\u3078\u306e\u89aa\u5207\u306a\u9078\u629e\u3067\u3057\u305f\u3002"),
            new Rule("That {gift_item} already belonged to me.", "\u3042\u306e{gift_item}\u306f\u3001\u3082\u3068\u3082\u3068\u79c1\u306e\u3082\u306e\u3067\u3057\u305f\u3002"),
            new Rule("That was a useful gift for {villager_name}.", "\u3042\u308c\u306f{villager_name}\u306b\u3068\u3063\u3066\u5f79\u306b\u7acb\u3064\u8d08\u308a\u7269\u3067\u3057\u305f\u3002"),
            new Rule("I do not have much use for {gift_item}.", "{gift_item}\u306f\u3001\u79c1\u306b\u306f\u3042\u307e\u308a\u4f7f\u3044\u9053\u304c\u3042\u308a\u307e\u305b\u3093\u3002"),
            new Rule("{villager_name} seemed pleased with that {gift_item}.", "{villager_name}\u306f\u3001\u3042\u306e{gift_item}\u3092\u559c\u3093\u3067\u3044\u308b\u3088\u3046\u3067\u3057\u305f\u3002"),
            new Rule("That {gift_item} landed kindly enough.", "\u3042\u306e{gift_item}\u306f\u3001\u305d\u3053\u305d\u3053\u597d\u610f\u7684\u306b\u53d7\u3051\u53d6\u3089\u308c\u307e\u3057\u305f\u3002"),
            new Rule("Thank you. {gift_item} is a good gift.", "\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002{gift_item}\u306f\u3044\u3044\u8d08\u308a\u7269\u3067\u3059\u3002"),
            new Rule("I suppose {gift_item} could be useful.", "{gift_item}\u3082\u3001\u5f79\u306b\u7acb\u3064\u3053\u3068\u306f\u3042\u308b\u3067\u3057\u3087\u3046\u3002"),
            new Rule("Fine. The better guess is {alternative_gift}.", "\u3044\u3044\u3067\u3057\u3087\u3046\u3002\u3088\u308a\u307e\u3057\u306a\u63a8\u6e2c\u306f{alternative_gift}\u3067\u3059\u3002"),
            new Rule("You chose well with that {gift_item}.", "\u3042\u306e{gift_item}\u306f\u3001\u3044\u3044\u9078\u629e\u3067\u3057\u305f\u306d\u3002"),
            new Rule("{villager_name} spoke warmly about that {gift_item}.", "{villager_name}\u304c\u3001\u3042\u306e{gift_item}\u306e\u3053\u3068\u3092\u6e29\u304b\u304f\u8a71\u3057\u3066\u3044\u307e\u3057\u305f\u3002"),
            new Rule("That {gift_item} was a poor fit for {villager_name}.", "\u3042\u306e{gift_item}\u306f\u3001{villager_name}\u306b\u306f\u5408\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u3002"),
            new Rule("I would not have chosen {gift_item}.", "\u79c1\u306a\u3089{gift_item}\u306f\u9078\u3070\u306a\u304b\u3063\u305f\u3067\u3057\u3087\u3046\u3002"),
            new Rule("Get the {gift_item} out of my sight.", "{gift_item}\u3092\u79c1\u306e\u76ee\u306e\u5c4a\u304b\u306a\u3044\u3068\u3053\u308d\u3078\u3084\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The safer answer now is {alternative_gift}.", "\u4eca\u3001\u3088\u308a\u7121\u96e3\u306a\u7b54\u3048\u306f{alternative_gift}\u3067\u3059\u3002"),
            new Rule("{villager_name} seemed glad to have it.", "{villager_name}\u306f\u3001\u305d\u308c\u3092\u3082\u3089\u3063\u3066\u559c\u3093\u3067\u3044\u308b\u3088\u3046\u3067\u3057\u305f\u3002"),
            new Rule("{villager_name} took the {gift_item} well enough.", "{villager_name}\u306f\u3001{gift_item}\u3092\u305d\u308c\u306a\u308a\u306b\u6c17\u6301\u3061\u3088\u304f\u53d7\u3051\u53d6\u308a\u307e\u3057\u305f\u3002"),
            new Rule("{gift_item} is not much use to me.", "{gift_item}\u306f\u3001\u79c1\u306b\u306f\u3042\u307e\u308a\u5f79\u306b\u7acb\u3061\u307e\u305b\u3093\u3002"),
            new Rule("Do not call {gift_item} kindness.", "{gift_item}\u3092\u89aa\u5207\u3068\u547c\u3070\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"),
            new Rule("The {gift_item} is welcome here.", "{gift_item}\u306f\u3001\u3053\u3053\u3067\u306f\u6b53\u8fce\u3067\u3059\u3002"),
    };

    /**
     * The class holds only static members and creates no instance of itself. The rule table and
     * every compiled pattern are built in the static initializer the first time the class is used,
     * not per call.
     */
    private KingdomsGiftMsgR264Rules() {
    }

    /** Translates a line with the most specific matching rule; lines containing markup are returned unchanged. */
    static String translate(String source) {
        // A null line comes back as null instead of throwing, so callers can pass optional text
        // straight through. Any '<' anywhere in the line skips all matching, even when it is not
        // part of a real tag. This check runs before any regex work, so lines with markup never
        // pay for the rule loop.
        if (source == null || source.indexOf('<') >= 0) {
            // Returning the same reference means markup lines and null lines are left exactly as
            // the caller supplied them, with no placeholder handling at all.
            return source;
        }
        // Holds the translated text of the current winner. It stays null until some rule both
        // matches the line and accepts every captured value.
        String best = null;
        // Kept next to the text only so the winner's specificity can be compared against later
        // candidates. A null here means no rule has won yet.
        Rule bestRule = null;
        // Every rule is tried on every call, with no early exit on the first match. A later, more
        // specific template can still replace an earlier result, so cost grows with the size of
        // the table.
        for (Rule rule : RULES) {
            // apply returns null in two different cases: when the frame does not match, and when
            // it matches but normalize refuses one of the captured values. Both count as a
            // non-match here, so a refused value lets another rule take the line instead of
            // failing the whole translation.
            String candidate = rule.apply(source);
            // The strict greater-than keeps the earliest rule when specificities tie, so array
            // order decides ties. Specificity is the count of literal characters. "Do not call
            // {gift_item} kindness." scores 22 ("Do not call " is 12, " kindness." is 10), while
            // "The {gift_item} is welcome here." scores 21. If two such templates both fitted one
            // line, the 22 would win.
            if (candidate != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
                // Replaces the previous candidate outright. Earlier, less specific results are
                // discarded, not combined.
                best = candidate;
                // Recorded together with the text so the next comparison uses this rule's
                // specificity.
                bestRule = rule;
            }
        }
        // Falls back to the original line when nothing matched or every matching rule refused its
        // values. A non-null input therefore always yields a non-null string.
        return best == null ? source : best;
    }

    /**
     * Maps a placeholder kind to the regex fragment that captures its value. Each fragment must
     * contain exactly one capturing group. Rule.apply reads group(i + 1) for the i-th placeholder,
     * so an extra capturing group inside any fragment would shift every later value onto the wrong
     * name. This is why the inner alternatives are written as (?:...).
     */
    private static String regex(String name) {
        switch (name) {
            // Accepts one of the listed lowercase relationship phrases, or one or more
            // space-separated capitalised words that may contain apostrophes and hyphens, such as
            // "Ada" or "Mary-Jo O'Neil". A lowercase phrase outside the list, such as "my friend",
            // cannot be captured. The order of alternatives only decides which branch is tried
            // first. Because the whole pattern is anchored, the matcher backtracks into another
            // branch when the literal text after the placeholder does not fit.
            case "villager_name": return "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // Accepts "Them" or "them", or capitalised name words as in villager_name. The
            // relationship phrases are not accepted here, so "my sibling" fails a tested_villager
            // slot even though it passes a villager_name slot. "Them" also fits the name branch,
            // and either way the captured text is the same.
            case "tested_villager": return "((?:[Tt]hem|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // Accepts a single run of 2 to 16 ASCII letters, digits or underscores with no spaces,
            // for example "Steve_99". A one-character or seventeen-character name makes the rule
            // fail to match.
            case "player": return "([A-Za-z0-9_]{2,16})";
            // Same fragment as villager_name and, in normalize, the same helper. Both kinds accept
            // and convert values identically, so changing one case without the other would make
            // the two placeholder kinds diverge.
            case "owner_villager": return "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            // Requires an article ("a", "an", "A" or "An"), a space, then lowercase words that may
            // contain apostrophes and hyphens, e.g. "a fisherman" or "An old shepherd". The
            // optional n means article and noun are not checked for agreement, so "a armorer" also
            // passes. Proper names such as "Ada" and phrases such as "the smith" do not fit.
            case "gift_subject": return "([Aa]n? [a-z][a-z'-]*(?: [a-z][a-z'-]*)*)";
            // Accepts "that gift" or "something useful" with either initial case, or an item-like
            // name. The name's first word starts with an uppercase letter or digit. Later words
            // are capitalised, digit-led or parenthesised, "o'" forms, or one of the listed
            // lowercase connectors. "Potion of Healing", "Bottle o' Enchanting" and "2 Bread" all
            // fit. "Potion of healing" is not captured whole. A first word of "The" is allowed, so
            // "The Cake" can be captured, and templates beginning "The {gift_item}" and
            // "{gift_item}" with the same tail could both fit one line.
            case "gift_item": return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // Character-for-character the same fragment as gift_item, and normalized through the
            // same helper, so a trade_item slot accepts exactly the values a gift_item slot does.
            case "trade_item": return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // Also identical to gift_item, so an alternative gift is captured and converted like
            // any other item name.
            case "alternative_gift": return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            // A name not listed above gets a lazy catch-all of at least one character. normalize
            // returns null for the same unknown name, so a rule using such a placeholder can never
            // produce a translation. A new placeholder kind needs a case in both switches.
            default: return "(.+?)";
        }
    }

    /**
     * Converts one captured value into its replacement text, chosen by placeholder kind. A null
     * return is the signal Rule.apply uses to reject the whole rule for this line, letting
     * translate fall through to other rules.
     */
    private static String normalize(String name, String value) {
        // Every fragment above needs at least one character, so these templates do not produce
        // empty captures. The check still keeps null and empty strings away from the helpers and
        // rejects the rule if one appears.
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (name) {
            // Relationship phrases and proper names alike are handed to the family-name helper.
            // Its result becomes the inserted text, and a null result rejects the rule.
            case "villager_name": return familyname(value);
            // Tested villager references, including the pronoun forms, go to the villager helper.
            case "tested_villager": return villagerref(value);
            // Player names go through only the line-break check, so the captured spelling is
            // inserted as it is.
            case "player": return playername(value);
            // Owner references share villager_name's helper, so the same value converts
            // identically in either slot.
            case "owner_villager": return familyname(value);
            // The captured value reaches the profession helper with its article still attached,
            // e.g. "a fisherman" rather than "fisherman".
            case "gift_subject": return profarticle(value);
            // Gift items, traded items and suggested alternatives all go through the same item
            // helper.
            case "gift_item": return gift(value);
            case "trade_item": return gift(value);
            case "alternative_gift": return gift(value);
            // Paired with the catch-all in regex(): an unknown placeholder kind always rejects its
            // rule.
            default: return null;
        }
    }

    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static String int1(String value) {
        String parsed = int0(value);
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    /**
     * Returns the value unchanged when it contains neither a line feed nor a carriage return.
     * Otherwise it returns null, which rejects the rule. For player captures, the fragment already
     * limits characters to letters, digits and underscore, so such a capture comes back exactly as
     * matched.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        return matcher.group(1) == null ? matcher.group(2) + "\u79d2" : matcher.group(1) + "\u5206" + matcher.group(2) + "\u79d2";
    }

    private static String currency(String value) {
        return name(value) == null ? null : switch (value) { case "emeralds" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; case "emerald" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; case "Emeralds" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; case "Emerald" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; default -> value; };
    }

    private static String village(String value) {
        return name(value) == null ? null : switch (value) { case "Unknown" -> "\u4e0d\u660e"; case "Orphaned village identity" -> "\u8a18\u9332\u304c\u5931\u308f\u308c\u305f\u6751"; case "Wanderer" -> "\u653e\u6d6a\u4e2d"; case "Outside a tracked village" -> "\u8a18\u9332\u3055\u308c\u305f\u6751\u306e\u5916"; default -> value; };
    }

    private static String skill(String value) {
        return name(value) == null ? null : switch (value) { case "Farming" -> "\u8fb2\u696d"; case "Fishing" -> "\u91e3\u308a"; case "Smithing" -> "\u935b\u51b6"; case "Crafting" -> "\u30af\u30e9\u30d5\u30c8"; case "Trading" -> "\u53d6\u5f15"; case "Medicine" -> "\u533b\u8853"; case "Archery" -> "\u5f13\u8853"; case "Guarding" -> "\u8b77\u885b"; case "Cooking" -> "\u6599\u7406"; case "Animal Handling" -> "\u52d5\u7269\u306e\u4e16\u8a71"; case "Cartography" -> "\u5730\u56f3\u88fd\u4f5c"; case "Scholarship" -> "\u5b66\u554f"; case "Gathering" -> "\u63a1\u96c6"; case "Masonry" -> "\u77f3\u5de5"; case "Mining" -> "\u63a1\u6398"; case "Leatherworking" -> "\u9769\u7d30\u5de5"; case "Diplomacy" -> "\u5916\u4ea4"; case "Survival" -> "\u30b5\u30d0\u30a4\u30d0\u30eb"; default -> value; };
    }

    private static String item(String value) {
        return name(value) == null ? null : switch (value) { case "emeralds" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; case "emerald" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; case "Emeralds" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; case "Emerald" -> "\u30a8\u30e1\u30e9\u30eb\u30c9"; default -> value; };
    }

    /**
     * Player names are inserted in their original spelling rather than converted. The only
     * condition applied is the line-break check in name().
     */
    private static String playername(String value) {
        return name(value);
    }

    /**
     * Used for gift_item, trade_item and alternative_gift captures. Whatever
     * KingdomsVanillaNames.item returns is copied into the target text, and a null return makes
     * the rule refuse this line.
     */
    private static String gift(String value) {
        return KingdomsVanillaNames.item(value);
    }

    /**
     * Used for tested_villager captures, including "Them" and "them". The result of
     * KingdomsVanillaNames.villager is inserted directly, and null rejects the rule.
     */
    private static String villagerref(String value) {
        return KingdomsVanillaNames.villager(value);
    }

    /**
     * Used for gift_subject captures. The whole phrase, article included, is passed to
     * KingdomsVanillaNames.profession. Its result replaces the placeholder, and a null result
     * rejects the rule.
     */
    private static String profarticle(String value) {
        return KingdomsVanillaNames.profession(value);
    }

    /**
     * Used for both villager_name and owner_villager captures, so relationship phrases and
     * capitalised names both reach KingdomsDialogueNames.family. Its result is inserted as
     * returned, and null rejects the rule.
     */
    private static String familyname(String value) {
        return KingdomsDialogueNames.family(value);
    }

    /**
     * One compiled template pair. Its fields are final and never reassigned after construction.
     * Each call to apply creates its own Matcher objects, so concurrent translate calls write to
     * no shared fields.
     */
    private static final class Rule {
        /**
         * Whole-line regex in which quoted literal runs alternate with one capturing group per
         * placeholder.
         */
        private final Pattern pattern;
        /**
         * Placeholder kinds in the order they appear in the source template. Entry i corresponds
         * to capturing group i + 1, and a name that appears twice gets two entries.
         */
        private final String[] names;
        private final String target;
        /**
         * Number of literal characters left in the source template after every placeholder is
         * removed. translate compares it to prefer the template with the most fixed wording.
         */
        private final int specificity;

        /**
         * Compiles the source template once. It walks the placeholders left to right and appends,
         * for each one, the quoted literal text before it followed by its capturing fragment.
         */
        Rule(String source, String target) {
            // TOKEN is shared, but each rule gets a fresh Matcher, so building rules in sequence
            // leaves no state behind.
            Matcher matcher = TOKEN.matcher(source);
            // Builds the regex text, starting with a start-of-input anchor. The later matches()
            // call also requires the whole input, so partial overlaps never count.
            StringBuilder expression = new StringBuilder("^");
            // Collects placeholder names in the same order as the groups appended to the
            // expression, so both stay aligned.
            List<String> tokens = new ArrayList<>();
            // Index just past the previous placeholder, or the start of the template before the
            // first one.
            int cursor = 0;
            while (matcher.find()) {
                // Pattern.quote makes dialogue punctuation literal. Without it, "Did they?" would
                // make the y optional, and '.' or '(' would change the match. Two adjacent
                // placeholders, or a template that starts with one, produce an empty quoted run
                // that matches nothing extra.
                expression.append(Pattern.quote(source.substring(cursor, matcher.start())));
                // Group 1 of TOKEN is the bare name without braces, which is also the key
                // normalize and regex switch on.
                tokens.add(matcher.group(1));
                // Appends the one-group fragment for this kind. This keeps the count of capturing
                // groups equal to the number of placeholders.
                expression.append(regex(matcher.group(1)));
                // Skips past the whole "{name}" so the braces never end up in the quoted literal
                // text.
                cursor = matcher.end();
            }
            // Adds the literal tail and the end anchor. A template with no placeholders becomes
            // one quoted literal that matches only that exact line.
            expression.append(Pattern.quote(source.substring(cursor))).append('$');
            // Compiled during class initialization. A fragment with invalid syntax would throw
            // here and make the whole class fail to initialize, not just this rule.
            this.pattern = Pattern.compile(expression.toString());
            // Turns the collected names into the array that apply indexes alongside the group
            // numbers.
            this.names = tokens.toArray(String[]::new);
            // The target is not parsed here. Its placeholders are located afresh on each
            // successful apply.
            this.target = target;
            // A fresh matcher is needed because the first one has already been consumed by the
            // loop. For "The {gift_item} is welcome here." the remaining text "The  is welcome
            // here." is 21 characters long. Length is counted in UTF-16 chars after deleting only
            // the placeholders, spaces included.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled target text, or null when this rule does not apply to the line. Null
         * covers both a failed match and a refused value, and translate treats the two the same
         * way.
         */
        String apply(String source) {
            // matches() requires the whole line to fit the template. A line that merely contains
            // the template's wording returns null.
            Matcher matcher = pattern.matcher(source);
            // A mismatch returns before any normalization work, so the helper methods run only for
            // lines that fit this template's frame.
            if (!matcher.matches()) {
                return null;
            }
            // Values line up with names, so values[i] is the converted form of group i + 1.
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Each capture is converted in source order. The group index is offset by one
                // because group 0 is the whole match.
                values[i] = normalize(names[i], matcher.group(i + 1));
                // The first refused value abandons the rule at once, and the remaining captures
                // are never converted. No partially filled text is ever returned.
                if (values[i] == null) {
                    return null;
                }
            }
            // The result is assembled by hand rather than with Matcher.appendReplacement. A '$' or
            // '\' inside a converted value is therefore copied literally instead of being read as
            // a group reference.
            StringBuilder result = new StringBuilder();
            // Scans the target for its own placeholders, which need not match the source's order
            // or count.
            Matcher replacement = TOKEN.matcher(target);
            // Marks where the previous target placeholder ended, so the literal text in between
            // can be copied.
            int cursor = 0;
            while (replacement.find()) {
                // Copies the target's literal text between the previous placeholder and this one
                // unchanged.
                result.append(target, cursor, replacement.start());
                String value = null;
                // Linear search by name. When a name appears twice in the source, the first
                // occurrence's value is used for every matching slot in the target.
                for (int i = 0; i < names.length; i++) {
                    // Comparison is exact and case-sensitive, so "{Gift_item}" in a target would
                    // not pick up a gift_item value.
                    if (names[i].equals(replacement.group(1))) {
                        value = values[i];
                        break;
                    }
                }
                // A target placeholder with no matching source name is kept verbatim, braces and
                // all. For example, "{player}" would stay "{player}" if the source template had no
                // player slot.
                result.append(value == null ? replacement.group() : value);
                // Advances past the placeholder just handled.
                cursor = replacement.end();
            }
            // Appends the literal text after the last placeholder. A target with no placeholders
            // is returned whole.
            return result.append(target.substring(cursor)).toString();
        }
    }
}
