/*
 * Turns complete English dialogue lines into translated lines by matching each line against a
 * table of sentence templates. A template's {name} placeholders stand for values such as a player
 * name, a victim, an item stack, a container or a day count. When a template matches, each
 * captured value is checked and converted by a per-name helper, and the result is written into
 * that template's target text. A call goes from translate, through every Rule's apply, to regex
 * (used when the pattern is built) and normalize (used for each captured value). The only shared
 * state is the immutable RULES table, which is built once when the class loads.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Final, with a private constructor and only static members, so it is a holder for the template
 * table and its helpers rather than something to instantiate. Only translate is visible beyond the
 * class, and only within the package. Every other method either builds a Rule at class-load time
 * or converts one captured value for Rule.apply. Edits to the dialogue usually mean adding or
 * changing a Rule pair, then checking that every placeholder the new text uses has an entry in
 * both regex and normalize.
 */
public final class KingdomsForcedDialogueR293Rules {

    /**
     * Finds a placeholder: a brace, one or more ASCII letters, digits or underscores, and a
     * closing brace. Group 1 is the bare name. A brace pair with any other character inside, such
     * as a space or hyphen, is not a placeholder and stays literal text. It must be declared above
     * RULES, because static fields initialize in textual order and each Rule constructor calls
     * TOKEN.matcher; if it were declared below, the constructor would see null and class loading
     * would fail.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts an optional minute part of a positive number without leading zeros followed by "m "
     * and a required seconds number followed by "s". For example, "1m 5s" gives group 1 = "1" and
     * group 2 = "5", and "5s" leaves group 1 null. A zero minute count such as "0m 5s" does not
     * match at all.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    /**
     * Each entry pairs an English template with its target text. Both are written with the same
     * placeholder names, but the target may reorder them. Order matters in two ways. The table is
     * searched from first to last, and when two matching rules have equal specificity, the earlier
     * one is kept. Every pattern is compiled while the class initializes, so a malformed template
     * fails at load time, not on first use. A template whose source has no placeholders matches
     * only that exact sentence.
     */
    private static final Rule[] RULES = new Rule[] {
        new Rule(
            "Do not make me call the whole village over {stolen_stack}. Someone here worked hard for supplies kept for everyone in the village.",
            "{stolen_stack}\u306e\u3053\u3068\u3067\u3001\u6751\u3058\u3085\u3046\u3092\u547c\u3070\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u3053\u3053\u306e\u8ab0\u304b\u304c\u3001\u6751\u306e\u307f\u3093\u306a\u306e\u305f\u3081\u306e\u7269\u8cc7\u306e\u305f\u3081\u306b\u61f8\u547d\u306b\u50cd\u3044\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "Do not make me call the whole village over {stolen_stack}. The weaponsmith chest is not open to whoever reaches it first.",
            "{stolen_stack}\u306e\u3053\u3068\u3067\u3001\u6751\u3058\u3085\u3046\u3092\u547c\u3070\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u6b66\u5668\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "I saw you open {container}. Do not bother denying it. The village stores are not open to whoever reaches it first.",
            "\u3042\u306a\u305f\u304c{container}\u3092\u958b\u3051\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3002\u5426\u5b9a\u3057\u3066\u3082\u7121\u99c4\u3067\u3059\u3002\u6751\u306e\u84c4\u3048\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The toolsmith chest is not open to whoever reaches it first.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u9053\u5177\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The fletcher chest is not open to whoever reaches it first.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u77e2\u5e2b\u306e\u30c1\u30a7\u30b9\u30c8\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Do not make me call the whole village over {stolen_stack}. The temple chest is not open to whoever reaches it first.",
            "{stolen_stack}\u306e\u3053\u3068\u3067\u3001\u6751\u3058\u3085\u3046\u3092\u547c\u3070\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u795e\u6bbf\u306e\u30c1\u30a7\u30b9\u30c8\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Opening {container} without asking is not harmless curiosity. The cleric knows what belongs in the temple chest.",
            "\u65ad\u308a\u306a\u304f{container}\u3092\u958b\u3051\u308b\u306e\u306f\u3001\u7121\u90aa\u6c17\u306a\u597d\u5947\u5fc3\u3067\u306f\u6e08\u307f\u307e\u305b\u3093\u3002\u795e\u6bbf\u306e\u30c1\u30a7\u30b9\u30c8\u306b\u4f55\u304c\u3042\u308b\u3079\u304d\u304b\u306f\u3001\u8056\u8077\u8005\u304c\u77e5\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The storekeeper knows what belongs in the village stores.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u6751\u306e\u84c4\u3048\u306b\u4f55\u304c\u3042\u308b\u3079\u304d\u304b\u306f\u3001\u5009\u5eab\u756a\u304c\u77e5\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? Someone here worked hard for food set aside for village families.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3053\u3053\u306e\u8ab0\u304b\u304c\u3001\u6751\u306e\u5bb6\u65cf\u306e\u305f\u3081\u306e\u98df\u6599\u3092\u61f8\u547d\u306b\u7528\u610f\u3057\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? Someone here worked hard for leather cured through days of work.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3053\u3053\u306e\u8ab0\u304b\u304c\u3001\u4f55\u65e5\u3082\u304b\u3051\u3066\u9769\u3092\u61f8\u547d\u306b\u306a\u3081\u3057\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The mason chest is not open to whoever reaches it first.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u77f3\u5de5\u306e\u30c1\u30a7\u30b9\u30c8\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. Everyone nearby knows the village stores were disturbed.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u6751\u306e\u84c4\u3048\u304c\u8352\u3089\u3055\u308c\u305f\u3053\u3068\u306f\u3001\u8fd1\u304f\u306e\u8ab0\u3082\u304c\u77e5\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The storekeeper still has to inspect the village stores.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u5009\u5eab\u756a\u306f\u3001\u307e\u3060\u6751\u306e\u84c4\u3048\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? Someone here worked hard for things that belong to someone else.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3053\u3053\u306e\u8ab0\u304b\u304c\u3001\u307b\u304b\u306e\u4eba\u306e\u6301\u3061\u7269\u306e\u305f\u3081\u306b\u61f8\u547d\u306b\u50cd\u3044\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "Do not make me call the whole village over {stolen_stack}. The container is not open to whoever reaches it first.",
            "{stolen_stack}\u306e\u3053\u3068\u3067\u3001\u6751\u3058\u3085\u3046\u3092\u547c\u3070\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u5165\u308c\u7269\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. Keep your hands away from those belongings from now on.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u3053\u308c\u304b\u3089\u306f\u6301\u3061\u7269\u306b\u624b\u3092\u89e6\u308c\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? Someone here worked hard for armor made for the village guard.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3053\u3053\u306e\u8ab0\u304b\u304c\u3001\u6751\u306e\u885b\u5175\u306e\u305f\u3081\u306e\u9632\u5177\u3092\u61f8\u547d\u306b\u4f5c\u3063\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The map chest is not open to whoever reaches it first.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u5730\u56f3\u306e\u30c1\u30a7\u30b9\u30c8\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The container is not open to whoever reaches it first.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u5165\u308c\u7269\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Opening {container} without asking is not harmless curiosity. No one gave you charge of the village stores.",
            "\u65ad\u308a\u306a\u304f{container}\u3092\u958b\u3051\u308b\u306e\u306f\u3001\u7121\u90aa\u6c17\u306a\u597d\u5947\u5fc3\u3067\u306f\u6e08\u307f\u307e\u305b\u3093\u3002\u6751\u306e\u84c4\u3048\u3092\u3042\u306a\u305f\u306b\u4efb\u305b\u305f\u8005\u306f\u8ab0\u3082\u3044\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? Someone here worked hard for food hauled in from the river.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3053\u3053\u306e\u8ab0\u304b\u304c\u3001\u5ddd\u304b\u3089\u98df\u6599\u3092\u61f8\u547d\u306b\u5f15\u304d\u63da\u3052\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "You should have asked the storekeeper before opening {container}. You already spent the village's trust.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u5009\u5eab\u756a\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002\u3042\u306a\u305f\u306f\u6751\u306e\u4fe1\u983c\u3092\u3082\u3046\u4f7f\u3044\u679c\u305f\u3057\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. Everyone nearby knows the container was disturbed.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u5165\u308c\u7269\u304c\u8352\u3089\u3055\u308c\u305f\u3053\u3068\u306f\u3001\u8fd1\u304f\u306e\u8ab0\u3082\u304c\u77e5\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? What happened to village supplies matters to people here.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u6751\u306e\u7269\u8cc7\u306b\u4f55\u304c\u3042\u3063\u305f\u304b\u306f\u3001\u3053\u3053\u306e\u4eba\u305f\u3061\u306b\u3068\u3063\u3066\u5927\u4e8b\u306a\u3053\u3068\u3067\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. Someone here worked hard for supplies kept for everyone in the village.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u3053\u306e\u8ab0\u304b\u304c\u3001\u6751\u306e\u307f\u3093\u306a\u306e\u305f\u3081\u306e\u7269\u8cc7\u306e\u305f\u3081\u306b\u61f8\u547d\u306b\u50cd\u3044\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? What happened to those belongings matters to people here.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u6301\u3061\u7269\u306b\u4f55\u304c\u3042\u3063\u305f\u304b\u306f\u3001\u3053\u3053\u306e\u4eba\u305f\u3061\u306b\u3068\u3063\u3066\u5927\u4e8b\u306a\u3053\u3068\u3067\u3059\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? The storekeeper still has to inspect the village stores.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u5009\u5eab\u756a\u306f\u3001\u307e\u3060\u6751\u306e\u84c4\u3048\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Set {stolen_stack} down where I can see it. The village stores are not open to whoever reaches it first.",
            "{stolen_stack}\u3092\u3001\u79c1\u306b\u898b\u3048\u308b\u3068\u3053\u308d\u306b\u7f6e\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u6751\u306e\u84c4\u3048\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The boundary around the property has not moved.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u3053\u306e\u5834\u6240\u307e\u308f\u308a\u306e\u5883\u754c\u306f\u5c11\u3057\u3082\u52d5\u3044\u3066\u3044\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. No one gave you charge of the village stores.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u6751\u306e\u84c4\u3048\u3092\u3042\u306a\u305f\u306b\u4efb\u305b\u305f\u8005\u306f\u8ab0\u3082\u3044\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "I saw you take {stolen_stack}. Hand it over. People here depend on things that belong to someone else.",
            "\u3042\u306a\u305f\u304c{stolen_stack}\u3092\u53d6\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3002\u6e21\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u3053\u306e\u4eba\u305f\u3061\u306f\u3001\u307b\u304b\u306e\u4eba\u306e\u6301\u3061\u7269\u3092\u983c\u308a\u306b\u3057\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "After everything you have done here, opening {container} without asking is not harmless curiosity.",
            "\u3053\u3053\u3067\u3055\u3093\u3056\u3093\u306a\u3053\u3068\u3092\u3057\u3066\u304d\u305f\u306e\u3067\u3059\u304b\u3089\u3001\u65ad\u308a\u306a\u304f{container}\u3092\u958b\u3051\u308b\u306e\u306f\u3001\u7121\u90aa\u6c17\u306a\u597d\u5947\u5fc3\u3067\u306f\u6e08\u307f\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The village stores were closed for a reason.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u6751\u306e\u84c4\u3048\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "I saw you take {stolen_stack}. Hand it over. Keep your hands away from village supplies from now on.",
            "\u3042\u306a\u305f\u304c{stolen_stack}\u3092\u53d6\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3002\u6e21\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u308c\u304b\u3089\u306f\u6751\u306e\u7269\u8cc7\u306b\u624b\u3092\u89e6\u308c\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Leave {container} as you found it. Keep your hands away from offerings and remedies from now on.",
            "{container}\u306f\u5143\u3069\u304a\u308a\u306b\u3057\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u308c\u304b\u3089\u306f\u4f9b\u3048\u7269\u3068\u85ac\u306b\u624b\u3092\u89e6\u308c\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The leatherworker still has to inspect the leatherworker chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u9769\u7d30\u5de5\u5e2b\u306f\u3001\u307e\u3060\u9769\u7d30\u5de5\u5e2b\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? The storekeeper will decide when this is settled.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3044\u3064\u7247\u4ed8\u3044\u305f\u3068\u3059\u308b\u304b\u306f\u3001\u5009\u5eab\u756a\u304c\u6c7a\u3081\u307e\u3059\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing. The storekeeper keeps the count, not you.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u307e\u3060\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u6570\u3048\u308b\u306e\u306f\u5009\u5eab\u756a\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? The boundary around the property has not moved.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3053\u306e\u5834\u6240\u307e\u308f\u308a\u306e\u5883\u754c\u306f\u5c11\u3057\u3082\u52d5\u3044\u3066\u3044\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "After everything you have done here, that {container} belongs to the storehouse, not to you.",
            "\u3053\u3053\u3067\u3055\u3093\u3056\u3093\u306a\u3053\u3068\u3092\u3057\u3066\u304d\u305f\u306e\u3067\u3059\u304b\u3089\u8a00\u3044\u307e\u3059\u304c\u3001\u3042\u306e{container}\u306f\u5009\u5eab\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "I saw you open {container}. Do not bother denying it. You already spent the village's trust.",
            "\u3042\u306a\u305f\u304c{container}\u3092\u958b\u3051\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3002\u5426\u5b9a\u3057\u3066\u3082\u7121\u99c4\u3067\u3059\u3002\u3042\u306a\u305f\u306f\u6751\u306e\u4fe1\u983c\u3092\u3082\u3046\u4f7f\u3044\u679c\u305f\u3057\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "You were given a warning for this once. Return {stolen_stack}, or pay for what you keep taking.",
            "\u3053\u306e\u3053\u3068\u3067\u306f\u3001\u4e00\u5ea6\u8b66\u544a\u3055\u308c\u3066\u3044\u307e\u3059\u306d\u3002{stolen_stack}\u3092\u8fd4\u3059\u304b\u3001\u53d6\u308a\u7d9a\u3051\u3066\u3044\u308b\u7269\u306e\u4ee3\u91d1\u3092\u6255\u3063\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The village stores are not open to whoever reaches it first.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6751\u306e\u84c4\u3048\u306f\u3001\u5148\u306b\u624b\u3092\u4f38\u3070\u3057\u305f\u8005\u306e\u305f\u3081\u306b\u3042\u308b\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? No one gave you charge of the village stores.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u6751\u306e\u84c4\u3048\u3092\u3042\u306a\u305f\u306b\u4efb\u305b\u305f\u8005\u306f\u8ab0\u3082\u3044\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The weaponsmith still has to inspect the weaponsmith chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6b66\u5668\u935b\u51b6\u306f\u3001\u307e\u3060\u6b66\u5668\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? The village stores were closed for a reason.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u6751\u306e\u84c4\u3048\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Close {container} and step back. Keep your hands away from village supplies from now on.",
            "{container}\u3092\u9589\u3081\u3066\u3001\u4e0b\u304c\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u308c\u304b\u3089\u306f\u6751\u306e\u7269\u8cc7\u306b\u624b\u3092\u89e6\u308c\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? The village stores need to be secured now.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u4eca\u306f\u3001\u6751\u306e\u84c4\u3048\u3092\u5b88\u308a\u76f4\u3055\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. Keep your hands away from village supplies from now on.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u308c\u304b\u3089\u306f\u6751\u306e\u7269\u8cc7\u306b\u624b\u3092\u89e6\u308c\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The toolsmith still has to inspect the toolsmith chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u9053\u5177\u935b\u51b6\u306f\u3001\u307e\u3060\u9053\u5177\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Set {stolen_stack} down where I can see it. The village should not carry the cost of this.",
            "{stolen_stack}\u3092\u3001\u79c1\u306b\u898b\u3048\u308b\u3068\u3053\u308d\u306b\u7f6e\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u306e\u8cbb\u7528\u3092\u6751\u304c\u8ca0\u3046\u3079\u304d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Your Majesty, turn {held_item} away before someone mistakes this for an order to fire.",
            "\u965b\u4e0b\u3001\u8ab0\u304b\u304c\u5c04\u6483\u306e\u3054\u547d\u4ee4\u3068\u52d8\u9055\u3044\u3059\u308b\u524d\u306b\u3001{held_item}\u3092\u3088\u305d\u3078\u304a\u5411\u3051\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "You were warned once already. Do not make me call the whole village over {stolen_stack}.",
            "\u3042\u306a\u305f\u306f\u3082\u3046\u4e00\u5ea6\u8b66\u544a\u3055\u308c\u3066\u3044\u307e\u3059\u3002{stolen_stack}\u306e\u3053\u3068\u3067\u3001\u6751\u3058\u3085\u3046\u3092\u547c\u3070\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The fletcher still has to inspect the fletcher chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u77e2\u5e2b\u306f\u3001\u307e\u3060\u77e2\u5e2b\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The shepherd still has to inspect the shepherd chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u7f8a\u98fc\u3044\u306f\u3001\u307e\u3060\u7f8a\u98fc\u3044\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Why are your hands in {container}? The storekeeper will decide when this is settled.",
            "\u306a\u305c{container}\u306b\u624b\u3092\u5165\u308c\u3066\u3044\u308b\u306e\u3067\u3059\u304b\uff1f\u3044\u3064\u7247\u4ed8\u3044\u305f\u3068\u3059\u308b\u304b\u306f\u3001\u5009\u5eab\u756a\u304c\u6c7a\u3081\u307e\u3059\u3002"
        ),
        new Rule(
            "Leave {container} as you found it. The boundary around the storehouse has not moved.",
            "{container}\u306f\u5143\u3069\u304a\u308a\u306b\u3057\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u5009\u5eab\u307e\u308f\u308a\u306e\u5883\u754c\u306f\u5c11\u3057\u3082\u52d5\u3044\u3066\u3044\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The cartographer still has to inspect the map chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u5730\u56f3\u88fd\u4f5c\u8005\u306f\u3001\u307e\u3060\u5730\u56f3\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Do not walk past me like nothing happened. {victim} is frightened because of you.",
            "\u4f55\u3082\u306a\u304b\u3063\u305f\u3088\u3046\u306a\u9854\u3067\u3001\u79c1\u306e\u524d\u3092\u901a\u308a\u904e\u304e\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002{victim}\u306f\u3042\u306a\u305f\u306e\u305b\u3044\u3067\u602f\u3048\u3066\u3044\u308b\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The armorer still has to inspect the armorer chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u9632\u5177\u935b\u51b6\u306f\u3001\u307e\u3060\u9632\u5177\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The butcher still has to inspect the butcher chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u8089\u5c4b\u306f\u3001\u307e\u3060\u8089\u5c4b\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. Everyone nearby knows the container was disturbed.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u5165\u308c\u7269\u304c\u8352\u3089\u3055\u308c\u305f\u3053\u3068\u306f\u3001\u8fd1\u304f\u306e\u8ab0\u3082\u304c\u77e5\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The boundary around the storehouse has not moved.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u5009\u5eab\u307e\u308f\u308a\u306e\u5883\u754c\u306f\u5c11\u3057\u3082\u52d5\u3044\u3066\u3044\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The fisher still has to inspect the fisher chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6f01\u5e2b\u306f\u3001\u307e\u3060\u6f01\u5e2b\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The cleric still has to inspect the temple chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u8056\u8077\u8005\u306f\u3001\u307e\u3060\u795e\u6bbf\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "{player}, friend, put {held_item} down before this becomes something neither of us meant.",
            "{player}\u3001\u53cb\u3088\u3001\u304a\u4e92\u3044\u601d\u3063\u3066\u3082\u3044\u306a\u3044\u4e8b\u614b\u306b\u306a\u308b\u524d\u306b\u3001{held_item}\u3092\u4e0b\u308d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "What were you looking for in {container}? The storehouse has rules for a reason.",
            "{container}\u3067\u4f55\u3092\u63a2\u3057\u3066\u3044\u305f\u306e\u3067\u3059\u304b\uff1f\u5009\u5eab\u306b\u6c7a\u307e\u308a\u304c\u3042\u308b\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The leatherworker chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u9769\u7d30\u5de5\u5e2b\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack}. Where did it go? The owner has the final word here.",
            "\u3042\u306a\u305f\u306f{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u3067\u3059\u304b\uff1f\u3053\u3053\u3067\u6700\u5f8c\u306b\u6c7a\u3081\u308b\u306e\u306f\u6301\u3061\u4e3b\u3067\u3059\u3002"
        ),
        new Rule(
            "{player}, you have standing here, but not permission to put steel in my face.",
            "{player}\u3001\u3042\u306a\u305f\u306f\u3053\u3053\u3067\u4e00\u76ee\u7f6e\u304b\u308c\u3066\u3044\u307e\u3059\u304c\u3001\u79c1\u306e\u9854\u306b\u92fc\u3092\u7a81\u304d\u3064\u3051\u3066\u3044\u3044\u308f\u3051\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "That {container} was stocked for the village. You do not get to break it apart.",
            "\u3042\u306e{container}\u306f\u3001\u6751\u306e\u305f\u3081\u306b\u4e2d\u8eab\u3092\u6e80\u305f\u3057\u3066\u3042\u3063\u305f\u3082\u306e\u3067\u3059\u3002\u3042\u306a\u305f\u306b\u305d\u308c\u3092\u58ca\u3059\u8cc7\u683c\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You do not have {stolen_stack} to return. Do not make the theft harder to forgive.",
            "\u8fd4\u3059\u305f\u3081\u306e{stolen_stack}\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u306d\u3002\u76d7\u307f\u3092\u3001\u3053\u308c\u4ee5\u4e0a\u8a31\u3057\u304c\u305f\u3044\u3082\u306e\u306b\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The mason still has to inspect the mason chest.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u77f3\u5de5\u306f\u3001\u307e\u3060\u77f3\u5de5\u306e\u30c1\u30a7\u30b9\u30c8\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "An apology is a start. Let it be the last time {victim} has to run from you.",
            "\u8b1d\u7f6a\u306f\u59cb\u307e\u308a\u3067\u3059\u3002{victim}\u304c\u3042\u306a\u305f\u304b\u3089\u9003\u3052\u306a\u3051\u308c\u3070\u306a\u3089\u306a\u3044\u306e\u306f\u3001\u3053\u308c\u3067\u6700\u5f8c\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "After everything you have done here, what were you looking for in {container}?",
            "\u3053\u3053\u3067\u3055\u3093\u3056\u3093\u306a\u3053\u3068\u3092\u3057\u3066\u304d\u305f\u306e\u306b\u3001{container}\u3067\u4f55\u3092\u63a2\u3057\u3066\u3044\u305f\u306e\u3067\u3059\u304b\uff1f"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The weaponsmith chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6b66\u5668\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Your Majesty, please lower {held_item}; no ceremony makes that angle harmless.",
            "\u965b\u4e0b\u3001\u3069\u3046\u304b{held_item}\u3092\u304a\u4e0b\u3052\u304f\u3060\u3055\u3044\u3002\u3069\u3093\u306a\u5100\u793c\u3082\u3001\u305d\u306e\u89d2\u5ea6\u3092\u7121\u5bb3\u306b\u306f\u3044\u305f\u3057\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The owner still has to inspect the container.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6301\u3061\u4e3b\u306f\u3001\u307e\u3060\u5165\u308c\u7269\u3092\u8abf\u3079\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing from the temple stores.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u3001\u307e\u3060\u795e\u6bbf\u306e\u84c4\u3048\u304b\u3089\u6d88\u3048\u305f\u307e\u307e\u3067\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The toolsmith chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u9053\u5177\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The village stores were closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6751\u306e\u84c4\u3048\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "{player}, we are friends. Friends do not keep each other in their sights.",
            "{player}\u3001\u79c1\u305f\u3061\u306f\u53cb\u9054\u3067\u3057\u3087\u3046\u3002\u53cb\u9054\u540c\u58eb\u306f\u3001\u7167\u6e96\u306b\u76f8\u624b\u3092\u6349\u3048\u305f\u308a\u3057\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The fletcher chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u77e2\u5e2b\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The leatherworker keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u9769\u7d30\u5de5\u5e2b\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The shepherd chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u7f8a\u98fc\u3044\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "I would rather carry honest regret back to {victim} than another threat.",
            "\u307e\u305f\u8105\u3057\u3092\u6301\u3061\u5e30\u308b\u3088\u308a\u3001\u6b63\u76f4\u306a\u5f8c\u6094\u3092{victim}\u306b\u5c4a\u3051\u305f\u3044\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The armorer chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u9632\u5177\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The butcher chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u8089\u5c4b\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The cartographer keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u5730\u56f3\u88fd\u4f5c\u8005\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Good. I will handle {trade_item} properly and mark the recovery time after.",
            "\u3088\u308d\u3057\u3044\u3002{trade_item}\u306f\u304d\u3061\u3093\u3068\u4ed5\u4e0a\u3052\u3066\u3001\u305d\u306e\u3042\u3068\u3067\u56de\u5fa9\u306e\u671f\u9593\u3092\u8a18\u9332\u3057\u307e\u3059\u3002"
        ),
        new Rule(
            "No. Not you. Step back from that {container} before this becomes a fight.",
            "\u3060\u3081\u3067\u3059\u3002\u3042\u306a\u305f\u306f\u3060\u3081\u3067\u3059\u3002\u4e89\u3044\u306b\u306a\u308b\u524d\u306b\u3001\u305d\u306e{container}\u304b\u3089\u4e0b\u304c\u3063\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Careful. That {container} was stocked for the village, not passing hands.",
            "\u6c17\u3092\u3064\u3051\u3066\u304f\u3060\u3055\u3044\u3002\u3042\u306e{container}\u306f\u6751\u306e\u305f\u3081\u306b\u6e80\u305f\u3057\u3066\u3042\u3063\u305f\u3082\u306e\u3067\u3001\u901a\u308a\u3059\u304c\u308a\u306e\u624b\u306e\u305f\u3081\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You were warned once already. Put {stolen_stack} back in the village stores.",
            "\u3042\u306a\u305f\u306f\u3082\u3046\u4e00\u5ea6\u8b66\u544a\u3055\u308c\u3066\u3044\u307e\u3059\u3002{stolen_stack}\u3092\u6751\u306e\u84c4\u3048\u306b\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Close {container} beside blank parchment and step away from the map room.",
            "\u767d\u7d19\u306e\u7f8a\u76ae\u7d19\u306e\u305d\u3070\u306e{container}\u3092\u9589\u3081\u3066\u3001\u5730\u56f3\u90e8\u5c4b\u304b\u3089\u96e2\u308c\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The fisher chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6f01\u5e2b\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The temple chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u795e\u6bbf\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The weaponsmith keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u6b66\u5668\u935b\u51b6\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Very well. I restocked {restocked_summary}. Check the counter when you are ready.",
            "\u5206\u304b\u308a\u307e\u3057\u305f\u3002{restocked_summary}\u3092\u5165\u308c\u66ff\u3048\u3066\u304a\u304d\u307e\u3057\u305f\u3002\u7528\u610f\u304c\u3067\u304d\u305f\u3089\u3001\u53f0\u3092\u898b\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The mason chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u77f3\u5de5\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The storekeeper has the final word here.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u3053\u3067\u6700\u5f8c\u306b\u6c7a\u3081\u308b\u306e\u306f\u5009\u5eab\u756a\u3067\u3059\u3002"
        ),
        new Rule(
            "{victim} ran for help before you found another reason to swing. Talk.",
            "\u3042\u306a\u305f\u304c\u307e\u305f\u624b\u3092\u632f\u308a\u4e0a\u3052\u308b\u7406\u7531\u3092\u898b\u3064\u3051\u308b\u524d\u306b\u3001{victim}\u306f\u52a9\u3051\u3092\u6c42\u3081\u3066\u8d70\u3063\u3066\u304d\u307e\u3057\u305f\u3002\u8a71\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "{victim} deserves more than words, but words are where repair begins.",
            "{victim}\u306b\u306f\u8a00\u8449\u4ee5\u4e0a\u306e\u3082\u306e\u304c\u3075\u3055\u308f\u3057\u3044\u3067\u3059\u304c\u3001\u511f\u3044\u306f\u8a00\u8449\u304b\u3089\u59cb\u307e\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "You are welcome. I wanted {restocked_summary} ready before you had to ask twice.",
            "\u3069\u3046\u3044\u305f\u3057\u307e\u3057\u3066\u3002\u4e8c\u5ea6\u983c\u307e\u308c\u308b\u524d\u306b\u3001{restocked_summary}\u3092\u7528\u610f\u3057\u3066\u304a\u304d\u305f\u304b\u3063\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "After everything you have done here, why are your hands in {container}?",
            "\u3053\u3053\u3067\u3055\u3093\u3056\u3093\u306a\u3053\u3068\u3092\u3057\u3066\u304d\u305f\u306e\u306b\u3001\u306a\u305c{container}\u306b\u624b\u3092\u5165\u308c\u3066\u3044\u308b\u306e\u3067\u3059\u304b\uff1f"
        ),
        new Rule(
            "Close {container} and step back. You already spent the village's trust.",
            "{container}\u3092\u9589\u3081\u3066\u3001\u4e0b\u304c\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u3042\u306a\u305f\u306f\u6751\u306e\u4fe1\u983c\u3092\u3082\u3046\u4f7f\u3044\u679c\u305f\u3057\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "After everything you have done here, leave {container} as you found it.",
            "\u3053\u3053\u3067\u3055\u3093\u3056\u3093\u306a\u3053\u3068\u3092\u3057\u3066\u304d\u305f\u306e\u3067\u3059\u304b\u3089\u3001{container}\u306f\u5143\u3069\u304a\u308a\u306b\u3057\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Close {container} beside brewing bottles and step away from the temple.",
            "\u91b8\u9020\u7528\u306e\u74f6\u306e\u305d\u3070\u306e{container}\u3092\u9589\u3081\u3066\u3001\u795e\u6bbf\u304b\u3089\u96e2\u308c\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The toolsmith keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u9053\u5177\u935b\u51b6\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "No trouble. I set aside the time so {restocked_summary} would be ready for you.",
            "\u304a\u5b89\u3044\u3054\u7528\u3067\u3059\u3002{restocked_summary}\u304c\u3042\u306a\u305f\u306e\u305f\u3081\u306b\u7528\u610f\u3067\u304d\u308b\u3088\u3046\u3001\u6642\u9593\u3092\u53d6\u3063\u3066\u304a\u304d\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The map chest was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u5730\u56f3\u306e\u30c1\u30a7\u30b9\u30c8\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The fletcher keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u77e2\u5e2b\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The shepherd keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u7f8a\u98fc\u3044\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Close {container} beside tempered blades and step away from the forge.",
            "\u713c\u304d\u5165\u308c\u3057\u305f\u5203\u306e\u305d\u3070\u306e{container}\u3092\u9589\u3081\u3066\u3001\u935b\u51b6\u5834\u304b\u3089\u96e2\u308c\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The container was closed for a reason.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u5165\u308c\u7269\u304c\u9589\u3058\u3066\u3042\u3063\u305f\u306e\u306b\u306f\u3001\u7406\u7531\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Then keep your hands down. I will tell {victim} you owned the harm.",
            "\u3067\u306f\u3001\u624b\u3092\u4e0b\u308d\u3057\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u3042\u306a\u305f\u304c\u50b7\u3064\u3051\u305f\u3053\u3068\u3092\u8a8d\u3081\u305f\u3068\u3001{victim}\u306b\u4f1d\u3048\u307e\u3059\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The armorer keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u9632\u5177\u935b\u51b6\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The butcher keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u8089\u5c4b\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Search your pack again. {stolen_stack} is still missing from the temple.",
            "\u3082\u3046\u4e00\u5ea6\u8377\u7269\u3092\u63a2\u3057\u3066\u304f\u3060\u3055\u3044\u3002{stolen_stack}\u304c\u3001\u307e\u3060\u795e\u6bbf\u304b\u3089\u6d88\u3048\u305f\u307e\u307e\u3067\u3059\u3002"
        ),
        new Rule(
            "The village looks up to you, {player}. We should not have to duck.",
            "\u6751\u306f\u3042\u306a\u305f\u3092\u656c\u3063\u3066\u3044\u307e\u3059\u3001{player}\u3002\u79c1\u305f\u3061\u304c\u8eab\u3092\u304b\u304c\u3081\u306a\u3051\u308c\u3070\u306a\u3089\u306a\u3044\u3088\u3046\u3067\u306f\u3044\u3051\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "That is alright. {restocked_summary} can wait on the counter a little longer.",
            "\u5927\u4e08\u592b\u3067\u3059\u3002{restocked_summary}\u306f\u3001\u3082\u3046\u5c11\u3057\u53f0\u3067\u5f85\u3063\u3066\u3044\u3089\u308c\u307e\u3059\u3002"
        ),
        new Rule(
            "Close {container} beside mail sleeves and step away from the armory.",
            "\u9396\u5e37\u5b50\u306e\u8896\u306e\u305d\u3070\u306e{container}\u3092\u9589\u3081\u3066\u3001\u9632\u5177\u5de5\u623f\u304b\u3089\u96e2\u308c\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The fisher keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u6f01\u5e2b\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The cleric keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u8056\u8077\u8005\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "If it was an accident, give {victim} room and let them calm down.",
            "\u4e8b\u6545\u3060\u3063\u305f\u306e\u306a\u3089\u3001{victim}\u3068\u8ddd\u96e2\u3092\u53d6\u3063\u3066\u3001\u843d\u3061\u7740\u304b\u305b\u3066\u3042\u3052\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "You should have asked the leatherworker before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u9769\u7d30\u5de5\u5e2b\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The mason keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u77f3\u5de5\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Tell me where {stolen_stack} went. The owner keeps the count, not you.",
            "{stolen_stack}\u3092\u3069\u3053\u3078\u3084\u3063\u305f\u306e\u304b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u6570\u3048\u308b\u306e\u306f\u6301\u3061\u4e3b\u3067\u3001\u3042\u306a\u305f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "We heard what happened to {victim}. You should explain yourself.",
            "{victim}\u306b\u4f55\u304c\u3042\u3063\u305f\u304b\u805e\u304d\u307e\u3057\u305f\u3002\u8aac\u660e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "{player}, your aim is usually better than this choice of target.",
            "{player}\u3001\u3042\u306a\u305f\u306e\u72d9\u3044\u306f\u3001\u3044\u3064\u3082\u306a\u3089\u3053\u3093\u306a\u7684\u306e\u9078\u3073\u65b9\u3088\u308a\u305a\u3063\u3068\u307e\u3057\u3067\u3059\u3002"
        ),
        new Rule(
            "Point {held_item} at the horizon and we can laugh about this later.",
            "{held_item}\u3092\u5730\u5e73\u7dda\u306b\u5411\u3051\u3066\u304f\u308c\u305f\u3089\u3001\u3042\u3068\u3067\u7b11\u3044\u8a71\u306b\u3067\u304d\u307e\u3059\u3002"
        ),
        new Rule(
            "You broke that {container}. Village stores are not yours to smash.",
            "\u3042\u306a\u305f\u306f\u3042\u306e{container}\u3092\u58ca\u3057\u307e\u3057\u305f\u3002\u6751\u306e\u84c4\u3048\u306f\u3001\u3042\u306a\u305f\u304c\u53e9\u304d\u58ca\u3057\u3066\u3044\u3044\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You should have asked the cartographer before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u5730\u56f3\u88fd\u4f5c\u8005\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "Close that {container}. Village stores are shared by asking first.",
            "\u305d\u306e{container}\u3092\u9589\u3081\u3066\u304f\u3060\u3055\u3044\u3002\u6751\u306e\u84c4\u3048\u306f\u3001\u307e\u305a\u983c\u3093\u3067\u304b\u3089\u5206\u3051\u5408\u3046\u3082\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "I will pass that on. Do not make {victim} regret believing you.",
            "\u4f1d\u3048\u3066\u304a\u304d\u307e\u3059\u3002\u3042\u306a\u305f\u3092\u4fe1\u3058\u305f\u3053\u3068\u3092\u3001{victim}\u306b\u5f8c\u6094\u3055\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "The village will protect {victim} whether you cooperate or not.",
            "\u3042\u306a\u305f\u304c\u5354\u529b\u3057\u3088\u3046\u3068\u3057\u307e\u3044\u3068\u3001\u6751\u306f{victim}\u3092\u5b88\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Stranger, lower {held_item}. We have not met well enough for this.",
            "\u65c5\u306e\u65b9\u3001{held_item}\u3092\u4e0b\u308d\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u3093\u306a\u3053\u3068\u3092\u3059\u308b\u307b\u3069\u3001\u307e\u3060\u4e92\u3044\u3092\u77e5\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Gladly. Getting {restocked_summary} sorted properly felt worth the effort.",
            "\u559c\u3093\u3067\u3002{restocked_summary}\u3092\u304d\u3061\u3093\u3068\u305d\u308d\u3048\u308b\u306e\u306f\u3001\u624b\u9593\u3092\u304b\u3051\u308b\u4fa1\u5024\u304c\u3042\u308a\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "You should have asked the weaponsmith before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u6b66\u5668\u935b\u51b6\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "You should have asked the storekeeper before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u5009\u5eab\u756a\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "{victim} should not have to hide because you refuse to answer.",
            "\u3042\u306a\u305f\u304c\u7b54\u3048\u306a\u3044\u305b\u3044\u3067\u3001{victim}\u304c\u96a0\u308c\u306a\u3051\u308c\u3070\u306a\u3089\u306a\u3044\u306a\u3093\u3066\u3001\u3042\u3063\u3066\u306f\u3044\u3051\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "{player}, heroes aim beyond their neighbors, not through them.",
            "{player}\u3001\u82f1\u96c4\u306f\u96a3\u4eba\u3092\u8cab\u3044\u3066\u72d9\u3046\u306e\u3067\u306f\u306a\u304f\u3001\u305d\u306e\u5148\u3092\u72d9\u3046\u3082\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "I will tell {victim} you chose to leave instead of answering.",
            "\u3042\u306a\u305f\u304c\u7b54\u3048\u308b\u3088\u308a\u7acb\u3061\u53bb\u308b\u307b\u3046\u3092\u9078\u3093\u3060\u3068\u3001{victim}\u306b\u4f1d\u3048\u3066\u304a\u304d\u307e\u3059\u3002"
        ),
        new Rule(
            "Go on. Someone else will make sure {victim} gets home safely.",
            "\u3069\u3046\u305e\u3002{victim}\u304c\u7121\u4e8b\u306b\u5bb6\u306b\u5e30\u308c\u308b\u3088\u3046\u3001\u307b\u304b\u306e\u8ab0\u304b\u304c\u898b\u5c4a\u3051\u307e\u3059\u3002"
        ),
        new Rule(
            "If you will not speak for yourself, we will believe {victim}.",
            "\u81ea\u5206\u306e\u305f\u3081\u306b\u8a71\u3055\u306a\u3044\u306a\u3089\u3001\u79c1\u305f\u3061\u306f{victim}\u306e\u8a00\u8449\u3092\u4fe1\u3058\u307e\u3059\u3002"
        ),
        new Rule(
            "People follow your example, {player}; give them a better one.",
            "\u307f\u3093\u306a\u306f\u3042\u306a\u305f\u3092\u624b\u672c\u306b\u3057\u3066\u3044\u307e\u3059\u3001{player}\u3002\u3082\u3063\u3068\u3044\u3044\u624b\u672c\u3092\u898b\u305b\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Of course. I restocked {restocked_summary}. You may as well take a look.",
            "\u3082\u3061\u308d\u3093\u3067\u3059\u3002{restocked_summary}\u3092\u5165\u308c\u66ff\u3048\u3066\u304a\u304d\u307e\u3057\u305f\u3002\u305b\u3063\u304b\u304f\u3067\u3059\u304b\u3089\u3001\u898b\u3066\u307f\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "I saw you open {container}. Step away from the brewing bottles.",
            "\u3042\u306a\u305f\u304c{container}\u3092\u958b\u3051\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3002\u91b8\u9020\u7528\u306e\u74f6\u304b\u3089\u96e2\u308c\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "You should have asked the toolsmith before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u9053\u5177\u935b\u51b6\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "{victim} did not feel like an accident when they came to us.",
            "\u79c1\u305f\u3061\u306e\u3068\u3053\u308d\u3078\u6765\u305f\u3068\u304d\u3001{victim}\u306b\u306f\u4e8b\u6545\u3060\u3068\u306f\u601d\u3048\u306a\u304b\u3063\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "All right, {player}. Let {victim} decide when the apology is enough.",
            "\u5206\u304b\u308a\u307e\u3057\u305f\u3001{player}\u3002\u8b1d\u7f6a\u304c\u5341\u5206\u304b\u3069\u3046\u304b\u306f\u3001{victim}\u306b\u6c7a\u3081\u3055\u305b\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Your refusal gives {victim} no reason to feel safe near you.",
            "\u3042\u306a\u305f\u304c\u62d2\u3080\u306a\u3089\u3001{victim}\u304c\u3042\u306a\u305f\u306e\u305d\u3070\u3067\u5b89\u5fc3\u3067\u304d\u308b\u7406\u7531\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You should have asked the fletcher before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u77e2\u5e2b\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "You should have asked the shepherd before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u7f8a\u98fc\u3044\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "Set {stolen_stack} down beside the brewing bottles and step back.",
            "{stolen_stack}\u3092\u91b8\u9020\u7528\u306e\u74f6\u306e\u305d\u3070\u306b\u7f6e\u3044\u3066\u3001\u4e0b\u304c\u3063\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "You are welcome. I have {restocked_summary} stocked and accounted for.",
            "\u3069\u3046\u3044\u305f\u3057\u307e\u3057\u3066\u3002{restocked_summary}\u306f\u4ed5\u5165\u308c\u3066\u3001\u52d8\u5b9a\u3082\u6e08\u307e\u305b\u3066\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "I will reserve the work for {trade_item}. The clock starts now.",
            "{trade_item}\u306e\u305f\u3081\u306b\u4ed5\u4e8b\u3092\u7a7a\u3051\u3066\u304a\u304d\u307e\u3059\u3002\u4eca\u304b\u3089\u6570\u3048\u59cb\u3081\u307e\u3059\u3002"
        ),
        new Rule(
            "You should have asked the armorer before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u9632\u5177\u935b\u51b6\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "You should have asked the butcher before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u8089\u5c4b\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "I trust your heart, {player}, but the arrow cannot see it.",
            "\u3042\u306a\u305f\u306e\u5fc3\u306f\u4fe1\u3058\u3066\u3044\u307e\u3059\u3001{player}\u3002\u3067\u3082\u3001\u77e2\u306b\u306f\u305d\u308c\u304c\u898b\u3048\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Lower {held_item}, or the next voices you hear will be armed.",
            "{held_item}\u3092\u4e0b\u308d\u3057\u306a\u3055\u3044\u3002\u3055\u3082\u306a\u3051\u308c\u3070\u3001\u6b21\u306b\u805e\u304f\u58f0\u306f\u6b66\u5668\u3092\u6301\u3063\u3066\u3044\u307e\u3059\u3088\u3002"
        ),
        new Rule(
            "Leave if you like. I already finished restocking {restocked_summary}.",
            "\u884c\u304d\u305f\u3051\u308c\u3070\u3069\u3046\u305e\u3002{restocked_summary}\u306e\u5165\u308c\u66ff\u3048\u306f\u3001\u3082\u3046\u6e08\u307e\u305b\u3066\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Go ahead, then. I put {restocked_summary} on the counter for you now.",
            "\u3067\u306f\u3001\u3069\u3046\u305e\u3002{restocked_summary}\u3092\u3001\u4eca\u3042\u306a\u305f\u306e\u305f\u3081\u306b\u53f0\u306b\u4e26\u3079\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "You should have asked the cleric before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u8056\u8077\u8005\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "{victim} says your hand landed first. I want to hear why.",
            "{victim}\u306f\u3001\u5148\u306b\u624b\u3092\u51fa\u3057\u305f\u306e\u306f\u3042\u306a\u305f\u3060\u3068\u8a00\u3063\u3066\u3044\u307e\u3059\u3002\u7406\u7531\u3092\u805e\u304b\u305b\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Do not make {victim} fear every step through the village.",
            "\u6751\u3092\u6b69\u304f\u305f\u3073\u306b\u3001{victim}\u304c\u4e00\u6b69\u3054\u3068\u306b\u602f\u3048\u308b\u3088\u3046\u306a\u3053\u3068\u306b\u306f\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Stranger, point {held_item} somewhere that does not breathe.",
            "\u65c5\u306e\u65b9\u3001{held_item}\u306f\u3001\u606f\u3092\u3057\u3066\u3044\u306a\u3044\u3082\u306e\u306b\u5411\u3051\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Happy to help. {restocked_summary} will be there when you need them.",
            "\u559c\u3093\u3067\u304a\u624b\u4f1d\u3044\u3057\u307e\u3059\u3002{restocked_summary}\u306f\u3001\u5fc5\u8981\u306a\u3068\u304d\u306b\u306f\u305d\u3053\u306b\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "That {container} belongs to the fletching shop, not to you.",
            "\u3042\u306e{container}\u306f\u77e2\u5e2b\u306e\u5de5\u623f\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You should have asked the mason before opening {container}.",
            "{container}\u3092\u958b\u3051\u308b\u524d\u306b\u3001\u77f3\u5de5\u306b\u983c\u3080\u3079\u304d\u3067\u3057\u305f\u3002"
        ),
        new Rule(
            "{victim} came to us afraid. You need to answer for that.",
            "{victim}\u306f\u602f\u3048\u3066\u79c1\u305f\u3061\u306e\u3068\u3053\u308d\u3078\u6765\u307e\u3057\u305f\u3002\u305d\u306e\u3053\u3068\u306b\u7b54\u3048\u3066\u3082\u3089\u308f\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Back away from {victim} before the golem hears the rest.",
            "\u30b4\u30fc\u30ec\u30e0\u306b\u6b8b\u308a\u3092\u805e\u304b\u308c\u308b\u524d\u306b\u3001{victim}\u304b\u3089\u4e0b\u304c\u308a\u306a\u3055\u3044\u3002"
        ),
        new Rule(
            "I cannot promise a {trade_word} without stock to support it.",
            "\u88cf\u3065\u3051\u306b\u306a\u308b\u5728\u5eab\u304c\u306a\u3051\u308c\u3070\u3001\u53d6\u5f15{trade_word}\u306f\u7d04\u675f\u3067\u304d\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "You were seen, {player}. Distance will not change that.",
            "\u898b\u3089\u308c\u3066\u3044\u305f\u306e\u3067\u3059\u3088\u3001{player}\u3002\u96e2\u308c\u305f\u3068\u3053\u308d\u3067\u3001\u305d\u308c\u306f\u5909\u308f\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Maybe. But {victim} believed it enough to run for help.",
            "\u305d\u3046\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002\u3067\u3082{victim}\u306f\u3001\u52a9\u3051\u3092\u6c42\u3081\u3066\u8d70\u308b\u307b\u3069\u305d\u3046\u4fe1\u3058\u305f\u306e\u3067\u3059\u3002"
        ),
        new Rule(
            "I will bow when {held_item} is no longer aimed through me.",
            "{held_item}\u304c\u79c1\u3092\u8cab\u304f\u5411\u304d\u3067\u306a\u304f\u306a\u308a\u307e\u3057\u305f\u3089\u3001\u559c\u3093\u3067\u982d\u3092\u4e0b\u3052\u307e\u3057\u3087\u3046\u3002"
        ),
        new Rule(
            "Go on, then. I already have {restocked_summary} ready and waiting.",
            "\u3067\u306f\u3001\u3069\u3046\u305e\u3002{restocked_summary}\u306f\u3001\u3082\u3046\u7528\u610f\u3057\u3066\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "The next {trade_word} depends on the supplies I can gather.",
            "\u6b21\u306e\u53d6\u5f15{trade_word}\u306f\u3001\u79c1\u304c\u96c6\u3081\u3089\u308c\u308b\u6750\u6599\u6b21\u7b2c\u3067\u3059\u3002"
        ),
        new Rule(
            "Done. I will set aside {trade_item} and start preparing it.",
            "\u6e08\u307f\u307e\u3057\u305f\u3002{trade_item}\u3092\u53d6\u3063\u3066\u304a\u3044\u3066\u3001\u6e96\u5099\u3092\u59cb\u3081\u307e\u3059\u3002"
        ),
        new Rule(
            "Then it is ordered. Give me {wait_days} {wait_day_word} to make it ready.",
            "\u3067\u306f\u3001\u6ce8\u6587\u3092\u53d7\u3051\u307e\u3057\u305f\u3002\u7528\u610f\u3059\u308b\u306e\u306b{wait_days}{wait_day_word}\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "That {container} belongs to the butcher shop, not to you.",
            "\u3042\u306e{container}\u306f\u7cbe\u8089\u5e97\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Village stores are not free supplies. Return {stolen_stack}.",
            "\u6751\u306e\u84c4\u3048\u306f\u3001\u305f\u3060\u3067\u3082\u3089\u3048\u308b\u7269\u8cc7\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002{stolen_stack}\u3092\u8fd4\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Go. I am staying here until {victim} feels safe again.",
            "\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002{victim}\u304c\u307e\u305f\u5b89\u5fc3\u3067\u304d\u308b\u3088\u3046\u306b\u306a\u308b\u307e\u3067\u3001\u79c1\u306f\u3053\u3053\u306b\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "Come on, {player}. Sheathe it and talk to me normally.",
            "\u307b\u3089\u3001{player}\u3002\u53ce\u3081\u3066\u3001\u3044\u3064\u3082\u3069\u304a\u308a\u306b\u8a71\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Back to business, then. I have {restocked_summary} ready for you.",
            "\u3067\u306f\u3001\u5546\u58f2\u306b\u623b\u308a\u307e\u3057\u3087\u3046\u3002{restocked_summary}\u3092\u7528\u610f\u3057\u3066\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Put {stolen_stack} beside healing herbs where I can see it.",
            "{stolen_stack}\u3092\u3001\u85ac\u8349\u306e\u305d\u3070\u306e\u3001\u79c1\u306b\u898b\u3048\u308b\u3068\u3053\u308d\u306b\u7f6e\u3044\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Set {stolen_stack} beside the crossbow parts and step away.",
            "{stolen_stack}\u3092\u30af\u30ed\u30b9\u30dc\u30a6\u306e\u90e8\u54c1\u306e\u305d\u3070\u306b\u7f6e\u3044\u3066\u3001\u96e2\u308c\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "That {container} was stocked for the village. Put {stolen_stack} back.",
            "\u3042\u306e{container}\u306f\u3001\u6751\u306e\u305f\u3081\u306b\u4e2d\u8eab\u3092\u6e80\u305f\u3057\u3066\u3042\u3063\u305f\u3082\u306e\u3067\u3059\u3002{stolen_stack}\u3092\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "{player}, you are honored here. Do not make us fear {held_item}.",
            "{player}\u3001\u3042\u306a\u305f\u306f\u3053\u3053\u3067\u656c\u308f\u308c\u3066\u3044\u307e\u3059\u3002\u79c1\u305f\u3061\u306b{held_item}\u3092\u6050\u308c\u3055\u305b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Fine. {restocked_summary} will still be here when you come back.",
            "\u3044\u3044\u3067\u3057\u3087\u3046\u3002{restocked_summary}\u306f\u3001\u623b\u3063\u3066\u304d\u305f\u3068\u304d\u3082\u3053\u3053\u306b\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "That {container} belongs to the stone yard, not to you.",
            "\u3042\u306e{container}\u306f\u77f3\u5de5\u306e\u4f5c\u696d\u5834\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "That {container} belongs to the storehouse, not to you.",
            "\u3042\u306e{container}\u306f\u5009\u5eab\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Put {stolen_stack} beside sword blanks where I can see it.",
            "{stolen_stack}\u3092\u3001\u5263\u306e\u5730\u91d1\u306e\u305d\u3070\u306e\u3001\u79c1\u306b\u898b\u3048\u308b\u3068\u3053\u308d\u306b\u7f6e\u3044\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "{victim} came to us shaking. Why did you hit them, {player}?",
            "{victim}\u306f\u9707\u3048\u306a\u304c\u3089\u79c1\u305f\u3061\u306e\u3068\u3053\u308d\u3078\u6765\u307e\u3057\u305f\u3002\u306a\u305c\u6bb4\u3063\u305f\u306e\u3067\u3059\u304b\u3001{player}\uff1f"
        ),
        new Rule(
            "Help {victim} feel safe again and I may believe you.",
            "{victim}\u304c\u307e\u305f\u5b89\u5fc3\u3067\u304d\u308b\u3088\u3046\u529b\u3092\u8cb8\u3057\u3066\u304f\u308c\u308b\u306a\u3089\u3001\u4fe1\u3058\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Take a look. I finished restocking {restocked_summary} for you.",
            "\u898b\u3066\u307f\u3066\u304f\u3060\u3055\u3044\u3002\u3042\u306a\u305f\u306e\u305f\u3081\u306b\u3001{restocked_summary}\u306e\u5165\u308c\u66ff\u3048\u3092\u6e08\u307e\u305b\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "That {container} belongs to the loom room, not to you.",
            "\u3042\u306e{container}\u306f\u6a5f\u7e54\u308a\u90e8\u5c4b\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "That {container} belongs to the tool shop, not to you.",
            "\u3042\u306e{container}\u306f\u9053\u5177\u5c4b\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Say it to {victim} when they are ready to hear you.",
            "{victim}\u304c\u3042\u306a\u305f\u306e\u8a71\u3092\u805e\u3051\u308b\u72b6\u614b\u306b\u306a\u3063\u305f\u3089\u3001\u672c\u4eba\u306b\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Keep {held_item} at your side and your welcome intact.",
            "{held_item}\u306f\u8107\u306b\u4e0b\u308d\u3057\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u305d\u3046\u3059\u308c\u3070\u6b53\u8fce\u3082\u305d\u306e\u307e\u307e\u3067\u3059\u3002"
        ),
        new Rule(
            "Keep {held_item} where I can see it\u2014down by your side.",
            "{held_item}\u306f\u79c1\u306b\u898b\u3048\u308b\u3068\u3053\u308d\u306b\u3002\u4f53\u306e\u6a2a\u306b\u4e0b\u308d\u3057\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "I am backing up. You do not need to raise {held_item}.",
            "\u4eca\u4e0b\u304c\u3063\u3066\u3044\u307e\u3059\u3002{held_item}\u3092\u632f\u308a\u4e0a\u3052\u308b\u5fc5\u8981\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "That {container} belongs to the map room, not to you.",
            "\u3042\u306e{container}\u306f\u5730\u56f3\u90e8\u5c4b\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Put {stolen_stack} beside clean wool where I can see it.",
            "{stolen_stack}\u3092\u3001\u6d17\u3063\u305f\u7f8a\u6bdb\u306e\u305d\u3070\u306e\u3001\u79c1\u306b\u898b\u3048\u308b\u3068\u3053\u308d\u306b\u7f6e\u3044\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Stop right there, {player}. {victim} says you struck them.",
            "\u305d\u3053\u3067\u6b62\u307e\u3063\u3066\u304f\u3060\u3055\u3044\u3001{player}\u3002{victim}\u304c\u3001\u3042\u306a\u305f\u306b\u6bb4\u3089\u308c\u305f\u3068\u8a00\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "That {container} belongs to the fishery, not to you.",
            "\u3042\u306e{container}\u306f\u6f01\u5e2b\u5c0f\u5c4b\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "That {container} belongs to the tannery, not to you.",
            "\u3042\u306e{container}\u306f\u9769\u306a\u3081\u3057\u5834\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Come back when you are ready to look at {restocked_summary}.",
            "{restocked_summary}\u3092\u898b\u308b\u6c17\u306b\u306a\u3063\u305f\u3089\u3001\u623b\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "That {container} belongs to the armory, not to you.",
            "\u3042\u306e{container}\u306f\u9632\u5177\u5de5\u623f\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "That {container} belongs to the temple, not to you.",
            "\u3042\u306e{container}\u306f\u795e\u6bbf\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "I saw you break the {container}. Explain yourself.",
            "\u3042\u306a\u305f\u304c{container}\u3092\u58ca\u3059\u306e\u3092\u898b\u307e\u3057\u305f\u3002\u8aac\u660e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "That {container} belongs to the forge, not to you.",
            "\u3042\u306e{container}\u306f\u935b\u51b6\u5834\u306e\u3082\u306e\u3067\u3001\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Leaving does not undo what you did to {victim}.",
            "\u7acb\u3061\u53bb\u3063\u3066\u3082\u3001\u3042\u306a\u305f\u304c{victim}\u306b\u3057\u305f\u3053\u3068\u306f\u6d88\u3048\u307e\u305b\u3093\u3002"
        ),
        new Rule(
            "Keep walking and do not go near {victim} again.",
            "\u305d\u306e\u307e\u307e\u6b69\u3044\u3066\u3044\u3063\u3066\u3001\u4e8c\u5ea6\u3068{victim}\u306b\u8fd1\u3065\u304b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Your name is beside {trade_item} in the order book.",
            "\u6ce8\u6587\u5e33\u306e{trade_item}\u306e\u6a2a\u306b\u3001\u3042\u306a\u305f\u306e\u540d\u524d\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Again, I saw you take {stolen_stack}. Hand it over.",
            "\u307e\u305f\u3067\u3059\u306d\u3002\u3042\u306a\u305f\u304c{stolen_stack}\u3092\u53d6\u308b\u306e\u3092\u898b\u307e\u3057\u305f\u3002\u6e21\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Again, Set {stolen_stack} down where I can see it.",
            "\u307e\u305f\u3067\u3059\u306d\u3002{stolen_stack}\u3092\u3001\u79c1\u306b\u898b\u3048\u308b\u3068\u3053\u308d\u306b\u7f6e\u3044\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "The village heard what happened to {victim}.",
            "{victim}\u306b\u4f55\u304c\u3042\u3063\u305f\u304b\u3001\u6751\u306f\u805e\u304d\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "I will keep {trade_item} safe until you return.",
            "\u3042\u306a\u305f\u304c\u623b\u308b\u307e\u3067\u3001{trade_item}\u306f\u5927\u4e8b\u306b\u9810\u304b\u3063\u3066\u304a\u304d\u307e\u3059\u3002"
        ),
        new Rule(
            "Then say that to {victim}, not only to me.",
            "\u3067\u306f\u3001\u79c1\u306b\u3060\u3051\u3067\u306f\u306a\u304f\u3001{victim}\u306b\u3082\u305d\u3046\u8a00\u3063\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Do not take one more step toward {victim}.",
            "{victim}\u306e\u307b\u3046\u3078\u3001\u3082\u3046\u4e00\u6b69\u3082\u8fd1\u3065\u304b\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "The materials are set aside for {trade_item}.",
            "{trade_item}\u306e\u305f\u3081\u306e\u6750\u6599\u306f\u53d6\u308a\u5206\u3051\u3066\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "Put {stolen_stack} back in the shepherd chest.",
            "{stolen_stack}\u3092\u7f8a\u98fc\u3044\u306e\u30c1\u30a7\u30b9\u30c8\u306b\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Put {stolen_stack} back in the village stores.",
            "{stolen_stack}\u3092\u6751\u306e\u84c4\u3048\u306b\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Agreed. {trade_item} goes on the ledger now.",
            "\u627f\u77e5\u3057\u307e\u3057\u305f\u3002{trade_item}\u3092\u3001\u4eca\u5e33\u7c3f\u306b\u8f09\u305b\u307e\u3059\u3002"
        ),
        new Rule(
            "Give me {wait_days} {wait_day_word} to finish it properly.",
            "\u304d\u3061\u3093\u3068\u4ed5\u4e0a\u3052\u308b\u306e\u306b{wait_days}{wait_day_word}\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Put {stolen_stack} back in the armorer chest.",
            "{stolen_stack}\u3092\u9632\u5177\u935b\u51b6\u306e\u30c1\u30a7\u30b9\u30c8\u306b\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Put {stolen_stack} back in the butcher chest.",
            "{stolen_stack}\u3092\u8089\u5c4b\u306e\u30c1\u30a7\u30b9\u30c8\u306b\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "I saw what you took. Put {stolen_stack} back.",
            "\u3042\u306a\u305f\u304c\u4f55\u3092\u53d6\u3063\u305f\u304b\u898b\u307e\u3057\u305f\u3002{stolen_stack}\u3092\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "That restock was built around {trade_items}.",
            "\u4eca\u56de\u306e\u5165\u308c\u66ff\u3048\u306f\u3001{trade_items}\u3092\u4e2d\u5fc3\u306b\u305d\u308d\u3048\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "Your order for {trade_item} is confirmed.",
            "{trade_item}\u306e\u3054\u6ce8\u6587\u3092\u78ba\u304b\u306b\u627f\u308a\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "That was not yours. Return {stolen_stack}.",
            "\u3042\u308c\u306f\u3042\u306a\u305f\u306e\u3082\u306e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002{stolen_stack}\u3092\u8fd4\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Put {stolen_stack} back in the container.",
            "{stolen_stack}\u3092\u5165\u308c\u7269\u306b\u623b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "You are welcome. {restocked_summary} is ready.",
            "\u3069\u3046\u3044\u305f\u3057\u307e\u3057\u3066\u3002{restocked_summary}\u306e\u7528\u610f\u304c\u3067\u304d\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "What you asked for was {trade_items}.",
            "\u3042\u306a\u305f\u304c\u983c\u3093\u3060\u306e\u306f{trade_items}\u3067\u3059\u3002"
        ),
        new Rule(
            "On the refreshed list, {trade_items}.",
            "\u5165\u308c\u66ff\u3048\u305f\u54c1\u66f8\u304d\u306b\u306f\u3001{trade_items}\u304c\u3042\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "I will start work on {trade_item}.",
            "{trade_item}\u306e\u4ed5\u4e8b\u306b\u53d6\u308a\u304b\u304b\u308a\u307e\u3059\u3002"
        ),
        new Rule(
            "I finished stocking {trade_items}.",
            "{trade_items}\u306e\u4ed5\u5165\u308c\u3092\u6e08\u307e\u305b\u307e\u3057\u305f\u3002"
        ),
        new Rule(
            "The restocked {trade_word} are {trade_items}.",
            "\u5165\u308c\u66ff\u3048\u305f\u53d6\u5f15{trade_word}\u306f\u3001{trade_items}\u3067\u3059\u3002"
        ),
        new Rule(
            "The new offers use {trade_items}.",
            "\u65b0\u3057\u3044\u54c1\u306b\u306f\u3001{trade_items}\u3092\u4f7f\u3063\u3066\u3044\u307e\u3059\u3002"
        ),
        new Rule(
            "Come back after {wait_days} {wait_day_word}.",
            "{wait_days}{wait_day_word}\u305f\u3063\u305f\u3089\u6765\u3066\u304f\u3060\u3055\u3044\u3002"
        ),
        new Rule(
            "Let us look at {restocked_summary}.",
            "{restocked_summary}\u3092\u898b\u3066\u307f\u307e\u3057\u3087\u3046\u3002"
        ),
        new Rule(
            "I refreshed {trade_items}.",
            "{trade_items}\u3092\u5165\u308c\u66ff\u3048\u3066\u304a\u304d\u307e\u3057\u305f\u3002"
        ),
    };

    /**
     * Blocks instantiation; the class exposes only static behaviour.
     */
    private KingdomsForcedDialogueR293Rules() {
    }

    /**
     * Returns the translated line for a whole English sentence, or the sentence itself when
     * nothing applies. Every rule is tried, and none is skipped after a first hit, because a later
     * rule might be more specific. The result is the target text of the matching rule with the
     * most literal characters, with captured values substituted. Matching is against the whole
     * string. A sentence with extra leading or trailing spaces, or with two sentences joined,
     * matches no template and comes back unchanged.
     */
    static String translate(String source) {
        // Text containing markup is passed through untouched.
        if (source == null || source.indexOf('<') >= 0) {
            // A null input returns null, not an empty string. Any '<' anywhere also returns the
            // input unchanged, even one that is not part of a tag, such as in "a < b".
            return source;
        }
        // Among all matching rules, the one with the most literal text wins.
        Rule selected = null;
        // Kept together with selected so that the text already built for the best rule is not
        // rebuilt after the loop.
        String selectedValue = null;
        // The walk is in array order, which gives the tie-break rule its effect: an
        // equal-specificity rule found later never replaces one found earlier.
        for (Rule rule : RULES) {
            // A null here covers two cases. Either the pattern did not match the whole sentence,
            // or it matched but one captured value was rejected by its normalize helper. In both
            // cases the rule is treated as not applicable, and the search continues with the next
            // rule.
            String value = rule.apply(source);
            // The comparison is strictly greater-than, so on a tie the first rule found wins. For
            // example, two matching rules that each have 27 literal characters keep the earlier
            // one. A rule with 28 literal characters replaces either of them no matter where it
            // sits in the table.
            if (value != null && (selected == null || rule.specificity > selected.specificity)) {
                // The rule and its text are updated together, so selectedValue is always the
                // output of selected.
                selected = rule;
                selectedValue = value;
            }
        }
        // If selectedValue is still null, no rule both matched and passed normalization, so the
        // original sentence is returned unchanged.
        return selectedValue == null ? source : selectedValue;
    }

    /**
     * One compiled template. It holds an anchored regex made from the English source, the
     * placeholder names in source order, the raw target text, and a score used to choose between
     * several matching templates. Instances are immutable once constructed, so the shared RULES
     * array can be read from any thread without locking. The class is only ever created inside the
     * RULES initializer.
     */
    private static final class Rule {
        /**
         * The source sentence, with each literal run quoted and each placeholder replaced by the
         * capturing group from regex. Group n of this pattern corresponds to names[n - 1]. That
         * correspondence holds only as long as every regex fragment has exactly one capturing
         * group.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the source, one entry per occurrence. A
         * name used twice in a source would appear twice here, and apply would then use the value
         * captured at the first occurrence when filling the target.
         */
        private final String[] names;
        /**
         * Kept with its placeholders still in place and filled on each successful apply.
         * Placeholders in the target are found again with TOKEN at that time rather than saved in
         * advance.
         */
        private final String target;
        /**
         * The number of literal characters in the source once every placeholder is removed. Longer
         * literal text means a narrower template, so translate prefers it. For example, "Put
         * {stolen_stack} back in the container." scores 4 + 23 = 27.
         */
        private final int specificity;

        /**
         * Builds the pattern by walking the placeholders left to right. For each placeholder, it
         * quotes the literal text since the previous one, records the name, and appends that
         * name's capturing fragment. For example, "Your order for {trade_item} is confirmed."
         * becomes ^ + quoted "Your order for " + the trade_item group + quoted " is confirmed." +
         * $, with names = [trade_item]. An unknown placeholder name still compiles, using the lazy
         * fallback group.
         */
        Rule(String source, String target) {
            // This matcher is used only to find placeholder positions. The literal text between
            // them is taken by substring from the source.
            Matcher matcher = TOKEN.matcher(source);
            // The caret, together with the dollar sign appended after the last literal, anchors
            // the template to the whole sentence.
            StringBuilder result = new StringBuilder("^");
            List<String> names = new ArrayList<String>();
            // The index just past the last placeholder handled. It starts at 0, so literal text at
            // the very start of the source is included.
            int offset = 0;
            // Each find moves past one placeholder. A source without placeholders skips the loop,
            // and the whole sentence is then quoted as a single literal.
            while (matcher.find()) {
                // Pattern.quote wraps the literal run in \Q...\E, so punctuation such as '.', '?'
                // and '(' in the dialogue matches itself. This also keeps the literal from adding
                // capturing groups that would shift the group numbers. An empty run, such as two
                // placeholders next to each other, quotes to a pattern that matches nothing extra.
                result.append(Pattern.quote(source.substring(offset, matcher.start())));
                // Recorded in the same order as its group is appended, which is what later lets
                // apply read group index + 1 for names[index].
                names.add(matcher.group(1));
                // The fragment depends only on the name. Two templates that use the same
                // placeholder therefore accept the same set of values in that position.
                result.append(regex(matcher.group(1)));
                // Moves offset to the character after the closing brace, so the next literal run
                // starts there.
                offset = matcher.end();
            }
            // Adds the literal text after the last placeholder, such as the closing punctuation,
            // and then the end anchor. Without this step a template would accept sentences with
            // trailing text, or would fail to require its final words.
            result.append(Pattern.quote(source.substring(offset))).append('$');
            // Compiled once for each rule while the class loads. Each call to apply then makes
            // only a new Matcher.
            this.pattern = Pattern.compile(result.toString());
            // Copied into a fixed array so the field cannot grow once construction is over.
            this.names = names.toArray(new String[names.size()]);
            this.target = target;
            // Removes every placeholder from the source and takes the length of what is left. Only
            // literal characters count. The values a placeholder might capture play no part, and
            // the regex fragments do not count either. A template made only of placeholders would
            // score 0 and would lose to any other template that matches.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled target text, or null when this rule does not apply. There are two
         * steps. First the whole sentence must match the pattern. Then every captured value must
         * be accepted by normalize, which may also convert it. Only then is the target rebuilt
         * piece by piece. Substituted values are appended with StringBuilder rather than
         * Matcher.appendReplacement, so a '$' or '\' inside a value is copied as is and is not
         * read as a group reference.
         */
        String apply(String source) {
            Matcher matched = this.pattern.matcher(source);
            // matches requires the whole input, so a template never matches a part of a longer
            // line.
            if (!matched.matches()) {
                return null;
            }
            // Values come in source order, so values[index] goes with names[index].
            String[] values = new String[this.names.length];
            for (int index = 0; index < this.names.length; index++) {
                // This relies on each placeholder owning exactly one capturing group, in order, so
                // group index + 1 is the value for names[index]. The value is converted here,
                // once, and not at each place it appears in the target.
                values[index] = normalize(this.names[index], matched.group(index + 1));
                // A rejected value rejects the whole rule, not just this placeholder. For example,
                // a wait_days value too large for an int makes nonNegativeInt return null. The
                // rule is then skipped, and unless another rule matches, translate returns the
                // English line.
                if (values[index] == null) {
                    return null;
                }
            }
            // Rebuilt on every call. The target itself is never changed, so the rule stays
            // reusable.
            StringBuilder result = new StringBuilder();
            // Placeholders are found in the target again at this point. The target may order them
            // differently from the source, and may use some more than once or not at all.
            Matcher placeholders = TOKEN.matcher(this.target);
            int offset = 0;
            // Each iteration copies the target text before one placeholder, then handles the
            // placeholder itself.
            while (placeholders.find()) {
                // Uses the append(CharSequence, start, end) overload, which copies the range
                // without making a substring.
                result.append(this.target, offset, placeholders.start());
                String replacement = null;
                // A linear search by name. A target placeholder that also appears in the source
                // takes the value from the first source occurrence with that name, and the break
                // stops the search there.
                for (int index = 0; index < this.names.length; index++) {
                    if (this.names[index].equals(placeholders.group(1))) {
                        replacement = values[index];
                        break;
                    }
                }
                // A target placeholder with no source counterpart is written back verbatim, braces
                // included. It is never left out, and it never causes an error.
                result.append(replacement == null ? placeholders.group() : replacement);
                offset = placeholders.end();
            }
            // Adds the target text after the last placeholder. For a target with no placeholders,
            // this is the whole target, so the rule returns fixed text.
            return result.append(this.target.substring(offset)).toString();
        }
    }

    /**
     * Returns the capturing-group fragment for a placeholder name. Every fragment has exactly one
     * capturing group, and any inner grouping uses (?:...). That is required by the group
     * numbering in apply. Most fragments stop a capture from running into the literal text after
     * it by allowing only certain word shapes: a capital or digit at the start, or a listed small
     * word. Names not listed here fall back to a lazy any-character group. normalize rejects those
     * names, so such a template never produces output.
     */
    private static String regex(String name) {
        if ("player".equals(name)) {
            // Two to sixteen ASCII letters, digits or underscores. A name with a space or a
            // hyphen, or a single-character name, does not match, and the sentence is left
            // untranslated.
            return "([A-Za-z0-9_]{2,16})";
        }
        if ("wait_days".equals(name)) {
            // Zero, or a number with no leading zero, so "007" fails here before parsing. Any
            // length of digits is allowed at this stage. Values past the int range are rejected
            // later by nonNegativeInt.
            return "(0|[1-9][0-9]*)";
        }
        if ("wait_day_word".equals(name)) {
            // The longer spelling is tried first. Because the template is anchored, the engine
            // backtracks to the other spelling if the rest of the sentence fails. That means "1
            // day" and "3 days" both match, whatever the number is.
            return "(days|day)";
        }
        if ("trade_word".equals(name)) {
            // Singular or plural. The template does not tie the noun's number to any count, so
            // both spellings fit in either context.
            return "(trades|trade)";
        }
        if ("victim".equals(name)) {
            // Either one of a fixed list of relationship phrases, or a run of capitalized words
            // separated by single spaces, which may contain apostrophes and hyphens. For example,
            // "my aunt or uncle", "Anna" and "Mary-Jo O'Neil" all match, but "the baker" does not,
            // because of its lowercase start. The anchored template lets a failed alternative
            // backtrack to the next one.
            return "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
        }
        if ("held_item".equals(name)) {
            // "That gift" or "Something useful", with either case for the first letter, or an item
            // name. An item name starts with a capital or digit. After it, any number of
            // space-separated words may follow: capital-, digit- or parenthesis-led words, o'X
            // forms, or one of a small set of joining words such as of, the, and, with. For
            // example, "Bow of the North" and "Potion (Long)" match, and "Bow" followed by
            // lowercase "now" does not.
            return "((?:[Tt]hat gift|[Ss]omething useful|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
        }
        if ("stolen_stack".equals(name) || "trade_item".equals(name)) {
            // An optional positive count with a trailing space, then either the word "items" or an
            // item name of the same shape that held_item uses. For example, "12 Bread", "3 items"
            // and "Iron Ingot" match. "0 Bread" does not match, because the count must start with
            // 1-9, and the count is kept in the captured value handed to normalize.
            return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
        }
        if ("trade_items".equals(name) || "restocked_summary".equals(name)) {
            // Either "the N trades you wanted" with a positive N, or a list of item names joined
            // by ", and ", ", " or " and ". For example, "Bread, Iron Ingot and Paper" matches. "
            // and Paper" can be read either as a list separator or as a joining word inside a
            // name. Either reading captures the same whole string, so the choice does not change
            // the value.
            return "((?:the [1-9][0-9]* trades you wanted|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*(?:(?:, and |, | and )[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*)*))";
        }
        if ("container".equals(name)) {
            // The word "container" itself, or a capitalized name such as "Barrel" or "Chest of the
            // Temple". The article before the placeholder, for example in "That {container}",
            // belongs to the literal text and is not captured.
            return "((?:container|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
        }
        // A lazy group that can match any text. normalize has no branch for such a name and
        // returns null, so a template using an unlisted placeholder compiles but never applies.
        return "(.+?)";
    }

    /**
     * Checks one captured value and converts it for the target, with a branch for each name that
     * regex knows. A null return means reject, and apply then drops the whole rule. Any new
     * placeholder needs a branch here as well as in regex. Without one, templates using it are
     * silently skipped at runtime.
     */
    private static String normalize(String name, String value) {
        // An empty capture cannot come from the listed fragments, which all need at least one
        // character. This guard keeps every helper below from ever seeing an empty or null value.
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("player".equals(name)) {
            // Player names pass through unchanged unless they contain a line break.
            return playername(value);
        }
        if ("wait_days".equals(name)) {
            // Returns the digits as captured, not a reformatted number, so "12" stays "12".
            return nonNegativeInt(value);
        }
        if ("wait_day_word".equals(name)) {
            // Both spellings become the same target word.
            return dayword(value);
        }
        if ("trade_word".equals(name)) {
            // Both spellings give the same non-null constant. The rule is therefore kept, and that
            // constant is written wherever the target has {trade_word}.
            return tradeword(value);
        }
        if ("victim".equals(name)) {
            // The victim text is handed to KingdomsDialogueNames.family, and its return value is
            // what the target receives. A null from that call rejects the rule.
            return familyname(value);
        }
        if ("held_item".equals(name)) {
            // Held items are converted by KingdomsVanillaNames.item. A null result there rejects
            // the rule.
            return gift(value);
        }
        if ("stolen_stack".equals(name) || "trade_item".equals(name)) {
            // Both names share one conversion, which matches the shared fragment in regex. The
            // optional count stays in the value handed to stack.
            return stack(value);
        }
        if ("trade_items".equals(name) || "restocked_summary".equals(name)) {
            // The whole list string is converted in one call, not item by item.
            return summary(value);
        }
        if ("container".equals(name)) {
            // Container names go through KingdomsDialogueNames.container, and a null result
            // rejects the rule.
            return container(value);
        }
        // Reached only for names with no branch above, which makes every template using such a
        // name inapplicable.
        return null;
    }

    /**
     * Player names get only the line-break check that name provides. No table lookup is done for
     * them.
     */
    private static String playername(String value) {
        return name(value);
    }

    /**
     * Maps both spellings to the same one-character literal. Any other value gives null, which
     * rejects the rule; the day fragment in regex only ever captures the two accepted spellings.
     */
    private static String dayword(String value) {
        if ("day".equals(value)) {
            return "日";
        }
        if ("days".equals(value)) {
            return "日";
        }
        return null;
    }

    /**
     * Maps both spellings to one shared constant, so singular and plural source sentences give the
     * same target. Any other value gives null.
     */
    private static String tradeword(String value) {
        if ("trade".equals(value)) {
            return "";
        }
        if ("trades".equals(value)) {
            return "";
        }
        return null;
    }

    /**
     * Checks that the value is a canonical non-negative int and returns the original string, not
     * the parsed number. Integer.parseInt throws on values past Integer.MAX_VALUE, such as
     * "2147483648", and on non-digits. Both cases give null.
     */
    private static String nonNegativeInt(String value) {
        try {
            int parsed = Integer.parseInt(value);
            // The round-trip comparison rejects forms that parseInt accepts but that are not
            // canonical, such as "+5" or "05". The sign check rejects "-5". For "42", both checks
            // pass and "42" is returned.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Builds on nonNegativeInt and then also rejects zero. For example, "3" gives "3", while "0",
     * "-1" and "03" all give null.
     */
    private static String positiveInt(String value) {
        String parsed = nonNegativeInt(value);
        return parsed != null && !"0".equals(parsed) ? parsed : null;
    }

    /**
     * Returns null if the value contains a carriage return or line feed; otherwise it returns the
     * value unchanged. A translated line therefore cannot gain an extra line from a captured name.
     */
    private static String name(String value) {
        return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
    }

    // Turns "1m 5s" / "5s" into the Japanese minute/second form.
    private static String duration(String value) {
        // The whole value must match DURATION, so a form like "5 s" or "1m5s" gives null.
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        // Without a minute part, the result is the seconds digits followed by the seconds unit
        // literal. With one, it is the minutes digits, the minute literal, the seconds digits and
        // the seconds literal. For example, "1m 5s" becomes 1, minute mark, 5, seconds mark. The
        // digits are copied, not normalized, so "90s" is not turned into minutes.
        return matcher.group(1) == null ? matcher.group(2) + "\u79d2"
                : matcher.group(1) + "\u5206" + matcher.group(2) + "\u79d2";
    }

    /**
     * Rejects values with line breaks, then maps four spellings of emerald, in either case and
     * either number, to one constant. Any other currency name is returned as is.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        if ("emeralds".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        if ("emerald".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        if ("Emeralds".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        if ("Emerald".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        return value;
    }

    /**
     * Rejects values with line breaks and maps four exact status phrases to fixed literals.
     * Comparison is exact and case-sensitive, so "unknown" in lowercase passes through unchanged.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        if ("Unknown".equals(value)) {
            return "\u4e0d\u660e";
        }
        if ("Orphaned village identity".equals(value)) {
            return "\u8a18\u9332\u304c\u5931\u308f\u308c\u305f\u6751";
        }
        if ("Wanderer".equals(value)) {
            return "\u653e\u6d6a\u4e2d";
        }
        if ("Outside a tracked village".equals(value)) {
            return "\u8a18\u9332\u3055\u308c\u305f\u6751\u306e\u5916";
        }
        return value;
    }

    /**
     * Rejects values with line breaks and maps each listed English skill name to its own literal.
     * Matching is exact and case-sensitive. "Animal Handling" needs its capital H, and any skill
     * not in the list is returned unchanged, not rejected.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        if ("Farming".equals(value)) {
            return "\u8fb2\u696d";
        }
        if ("Fishing".equals(value)) {
            return "\u91e3\u308a";
        }
        if ("Smithing".equals(value)) {
            return "\u935b\u51b6";
        }
        if ("Crafting".equals(value)) {
            return "\u30af\u30e9\u30d5\u30c8";
        }
        if ("Trading".equals(value)) {
            return "\u53d6\u5f15";
        }
        if ("Medicine".equals(value)) {
            return "\u533b\u8853";
        }
        if ("Archery".equals(value)) {
            return "\u5f13\u8853";
        }
        if ("Guarding".equals(value)) {
            return "\u8b77\u885b";
        }
        if ("Cooking".equals(value)) {
            return "\u6599\u7406";
        }
        if ("Animal Handling".equals(value)) {
            return "\u52d5\u7269\u306e\u4e16\u8a71";
        }
        if ("Cartography".equals(value)) {
            return "\u5730\u56f3\u88fd\u4f5c";
        }
        if ("Scholarship".equals(value)) {
            return "\u5b66\u554f";
        }
        if ("Gathering".equals(value)) {
            return "\u63a1\u96c6";
        }
        if ("Masonry".equals(value)) {
            return "\u77f3\u5de5";
        }
        if ("Mining".equals(value)) {
            return "\u63a1\u6398";
        }
        if ("Leatherworking".equals(value)) {
            return "\u9769\u7d30\u5de5";
        }
        if ("Diplomacy".equals(value)) {
            return "\u5916\u4ea4";
        }
        if ("Survival".equals(value)) {
            return "\u30b5\u30d0\u30a4\u30d0\u30eb";
        }
        return value;
    }

    /**
     * Applies the same line-break check and the same four emerald spellings as currency. Every
     * other item name is returned unchanged.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        if ("emeralds".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        if ("emerald".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        if ("Emeralds".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        if ("Emerald".equals(value)) {
            return "\u30a8\u30e1\u30e9\u30eb\u30c9";
        }
        return value;
    }

    /**
     * Returns whatever KingdomsVanillaNames.item gives for the held-item text. A null from it
     * makes apply reject the rule.
     */
    private static String gift(String value) {
        return KingdomsVanillaNames.item(value);
    }

    /**
     * Hands the victim text to KingdomsDialogueNames.family. A null from it rejects the rule in
     * apply.
     */
    private static String familyname(String value) {
        return KingdomsDialogueNames.family(value);
    }

    /**
     * Hands the stack text, including any leading count, to KingdomsDialogueNames.stack. A null
     * from it rejects the rule.
     */
    private static String stack(String value) {
        return KingdomsDialogueNames.stack(value);
    }

    /**
     * Hands the container text to KingdomsDialogueNames.container. A null from it rejects the
     * rule.
     */
    private static String container(String value) {
        return KingdomsDialogueNames.container(value);
    }

    /**
     * Hands the whole list or "the N trades you wanted" phrase to KingdomsTradeNames.summary. A
     * null from it rejects the rule in apply.
     */
    private static String summary(String value) {
        return KingdomsTradeNames.summary(value);
    }
}
