/*
 * Translates whole English pacify messages into Japanese by checking each one against a fixed
 * table of sentence rules that contain placeholders. When the class loads, each Rule compiles its
 * English sentence into a regular expression that must cover the whole message, with one capture
 * group per placeholder; regex() decides what each group may match. translate runs every rule. A
 * match counts only if every captured value passes normalize, and the matching rule with the most
 * literal text wins. The chosen rule's Japanese template then has its placeholders filled with the
 * normalized values. When no rule succeeds, the input comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates known English pacify messages into Japanese. Each rule is accepted
 * only when an exact placeholder match produces a Japanese template; the most
 * specific matching rule wins.
 */
public final class KingdomsPacifyR194Rules {
    /**
     * Matches a placeholder such as {emerald_cost} and captures the name without braces. The Rule
     * constructor uses it to split English sentences, and apply uses it to find placeholders in
     * Japanese templates. It must stay declared above RULES: static fields initialize in textual
     * order and the Rule constructor reads TOKEN, so moving it below RULES would leave it null
     * while the rules are built.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * English and Japanese pairs, each compiled once at class load. Array order only breaks ties,
     * because translate keeps the first of several equally specific matching rules. Placeholders
     * used here must be names that both regex() and normalize() handle. Any other name gets a
     * catch-all pattern, but normalize returns null for it, so such a rule could never translate a
     * message. Substitution is by name, so a Japanese template may place the placeholders in any
     * order.
     */
    private static final Rule[] RULES = {
        new Rule("That will not cover the dent you put in my patience. It takes {emerald_cost} {emeralds}.",
            "\u305d\u308c\u3067\u306f\u3001\u3042\u306a\u305f\u304c\u79c1\u306e\u582a\u5fcd\u888b\u306b\u3064\u3051\u305f\u3078\u3053\u307f\u306e\u4fee\u7406\u4ee3\u306b\u3082\u306a\u308a\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("You cannot settle a full debt with half the catch. I need {emerald_cost} {emeralds}.",
            "\u7372\u7269\u306e\u534a\u5206\u3067\u306f\u3001\u501f\u308a\u306e\u3059\u3079\u3066\u306f\u8fd4\u305b\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("A small offer will not calm a large mistake. I need {emerald_cost} {emeralds}.",
            "\u5c0f\u3055\u306a\u7533\u3057\u51fa\u3067\u306f\u3001\u5927\u304d\u306a\u904e\u3061\u306f\u93ae\u307e\u308a\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("That is not enough. Bring {emerald_cost} {emeralds} if you want this settled.",
            "\u305d\u308c\u3067\u306f\u8db3\u308a\u307e\u305b\u3093\u3002\u7247\u3092\u4ed8\u3051\u305f\u3044\u306a\u3089\u3001{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("There is nothing in {payment_items} that I want from you right now.",
            "\u4eca\u306e\u3042\u306a\u305f\u304b\u3089\u6b32\u3057\u3044\u3082\u306e\u306f\u3001{payment_items}\u306e\u4e2d\u306b\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule("Not enough. If you want peace, bring {emerald_cost} {emeralds} and mean it.",
            "\u8db3\u308a\u307e\u305b\u3093\u3002\u548c\u89e3\u3057\u305f\u3044\u306a\u3089\u3001{emeralds}\u3092{emerald_cost}\u500b\u3001\u672c\u6c17\u3067\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Keep {payment_items}. This is not the kind of hurt they can fix.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u305d\u308c\u3067\u7652\u305b\u308b\u3088\u3046\u306a\u50b7\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule("We can talk once you bring the full payment of {emerald_cost} {emeralds}.",
            "\u5168\u984d\u306e{emeralds}{emerald_cost}\u500b\u3092\u6301\u3063\u3066\u304d\u305f\u3089\u3001\u8a71\u3092\u3057\u307e\u3057\u3087\u3046\u3002"),
        new Rule("I cannot accept {payment_items} while I am still afraid of you.",
            "\u307e\u3060\u3042\u306a\u305f\u304c\u6016\u3044\u306e\u306b\u3001{payment_items}\u3092\u53d7\u3051\u53d6\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002"),
        new Rule("I counted what you brought. It does not reach {emerald_cost} {emeralds}.",
            "\u6301\u3063\u3066\u304d\u305f\u5206\u306f\u6570\u3048\u307e\u3057\u305f\u3002{emeralds}{emerald_cost}\u500b\u306b\u306f\u5c4a\u304d\u307e\u305b\u3093\u3002"),
        new Rule("The agreement was {emerald_cost} {emeralds}. Bring the amount we named.",
            "\u53d6\u308a\u6c7a\u3081\u306f{emeralds}{emerald_cost}\u500b\u3067\u3057\u305f\u3002\u6c7a\u3081\u305f\u984d\u3092\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("We are not settled until the payment reaches {emerald_cost} {emeralds}.",
            "\u652f\u6255\u3044\u304c{emeralds}{emerald_cost}\u500b\u306b\u5c4a\u304f\u307e\u3067\u3001\u6c7a\u7740\u306f\u3064\u304d\u307e\u305b\u3093\u3002"),
        new Rule("Put {payment_items} away. Seeing them does not make me safer.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u898b\u305b\u3089\u308c\u3066\u3082\u3001\u5b89\u5fc3\u306f\u3067\u304d\u307e\u305b\u3093\u3002"),
        new Rule("That amount does not reach the mark. I need {emerald_cost} {emeralds}.",
            "\u305d\u306e\u984d\u3067\u306f\u76ee\u6a19\u306b\u5c4a\u304d\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("No amount of {payment_items} will settle what happened today.",
            "\u3069\u308c\u3060\u3051{payment_items}\u3092\u7a4d\u307e\u308c\u3066\u3082\u3001\u4eca\u65e5\u8d77\u304d\u305f\u3053\u3068\u306f\u7247\u4ed8\u304d\u307e\u305b\u3093\u3002"),
        new Rule("This does not cover the damage. I asked for {emerald_cost} {emeralds}.",
            "\u3053\u308c\u3067\u306f\u640d\u5bb3\u306e\u57cb\u3081\u5408\u308f\u305b\u306b\u306a\u308a\u307e\u305b\u3093\u3002\u6c42\u3081\u305f\u306e\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("If you mean to settle this, bring the full {emerald_cost} {emeralds}.",
            "\u672c\u5f53\u306b\u7247\u3092\u4ed8\u3051\u308b\u3064\u3082\u308a\u306a\u3089\u3001{emeralds}\u3092{emerald_cost}\u500b\u304d\u3063\u3061\u308a\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("I wrote down {emerald_cost} {emeralds}, and the number has not moved.",
            "{emeralds}{emerald_cost}\u500b\u3068\u66f8\u304d\u7559\u3081\u307e\u3057\u305f\u3057\u3001\u305d\u306e\u6570\u306f\u5909\u308f\u3063\u3066\u3044\u307e\u305b\u3093\u3002"),
        new Rule("That amount will not finish the row. Bring {emerald_cost} {emeralds}.",
            "\u305d\u306e\u984d\u3067\u306f\u755d\u3092\u6700\u5f8c\u307e\u3067\u4ed5\u4e0a\u3052\u3089\u308c\u307e\u305b\u3093\u3002{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Keep {payment_items}. I do not trust the offer behind them.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u305d\u306e\u7533\u3057\u51fa\u306e\u88cf\u306b\u3042\u308b\u3082\u306e\u3092\u4fe1\u7528\u3067\u304d\u307e\u305b\u3093\u3002"),
        new Rule("This offer does not cover the harm. Bring {emerald_cost} {emeralds}.",
            "\u3053\u306e\u7533\u3057\u51fa\u3067\u306f\u5bb3\u306e\u57cb\u3081\u5408\u308f\u305b\u306b\u306a\u308a\u307e\u305b\u3093\u3002{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("I need the complete {emerald_cost} {emeralds} before we settle this.",
            "\u7247\u3092\u4ed8\u3051\u308b\u524d\u306b\u3001{emeralds}\u3092{emerald_cost}\u500b\u305d\u308d\u3048\u3066\u3082\u3089\u3046\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"),
        new Rule("Too lean. Bring {emerald_cost} {emeralds} if you want this settled.",
            "\u75e9\u305b\u3059\u304e\u3067\u3059\u3002\u7247\u3092\u4ed8\u3051\u305f\u3044\u306a\u3089\u3001{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("I cannot mark this settled for less than {emerald_cost} {emeralds}.",
            "{emeralds}{emerald_cost}\u500b\u3088\u308a\u5c11\u306a\u304f\u3066\u306f\u3001\u6e08\u3093\u3060\u3068\u306f\u8a18\u305b\u307e\u305b\u3093\u3002"),
        new Rule("Keep {payment_items}. I am not ready to mark this settled.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u307e\u3060\u6e08\u3093\u3060\u3068\u306f\u8a18\u305b\u307e\u305b\u3093\u3002"),
        new Rule("I am not haggling over this. The cost is {emerald_cost} {emeralds}.",
            "\u5024\u5207\u308b\u3064\u3082\u308a\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u4ee3\u511f\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("An apology is a start. The agreement was {emerald_cost} {emeralds}.",
            "\u8b1d\u7f6a\u306f\u59cb\u307e\u308a\u3067\u3059\u3002\u53d6\u308a\u6c7a\u3081\u306f{emeralds}{emerald_cost}\u500b\u3067\u3057\u305f\u3002"),
        new Rule("The scales are not balanced yet. I need {emerald_cost} {emeralds}.",
            "\u5929\u79e4\u306f\u307e\u3060\u91e3\u308a\u5408\u3063\u3066\u3044\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("That's short of the full repair. Bring {emerald_cost} {emeralds}.",
            "\u4fee\u7406\u4ee3\u306e\u5168\u984d\u306b\u306f\u8db3\u308a\u307e\u305b\u3093\u3002{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("I weigh meat for a living. I can count {emerald_cost} {emeralds}.",
            "\u8089\u306e\u76ee\u65b9\u3092\u91cf\u308b\u306e\u304c\u4ed5\u4e8b\u306a\u3093\u3067\u3059\u3002{emeralds}{emerald_cost}\u500b\u304f\u3089\u3044\u6570\u3048\u3089\u308c\u307e\u3059\u3002"),
        new Rule("The amount has not changed. It remains {emerald_cost} {emeralds}.",
            "\u984d\u306f\u5909\u308f\u3063\u3066\u3044\u307e\u305b\u3093\u3002{emeralds}{emerald_cost}\u500b\u306e\u307e\u307e\u3067\u3059\u3002"),
        new Rule("I counted carefully. The agreement was {emerald_cost} {emeralds}.",
            "\u3061\u3083\u3093\u3068\u6570\u3048\u307e\u3057\u305f\u3002\u53d6\u308a\u6c7a\u3081\u306f{emeralds}{emerald_cost}\u500b\u3067\u3057\u305f\u3002"),
        new Rule("Check your pouch. You have not reached {emerald_cost} {emeralds}.",
            "\u888b\u3092\u78ba\u304b\u3081\u3066\u304f\u3060\u3055\u3044\u3002\u307e\u3060{emeralds}{emerald_cost}\u500b\u306b\u5c4a\u3044\u3066\u3044\u307e\u305b\u3093\u3002"),
        new Rule("That is not the agreed amount. I need {emerald_cost} {emeralds}.",
            "\u305d\u308c\u306f\u7d04\u675f\u3057\u305f\u984d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("You still owe enough to make {emerald_cost} {emeralds} in total.",
            "\u5408\u8a08\u304c{emeralds}{emerald_cost}\u500b\u306b\u306a\u308b\u307e\u3067\u3001\u307e\u3060\u6255\u3046\u5206\u304c\u6b8b\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule("The basket is still short of the full {emerald_cost} {emeralds}.",
            "\u7c60\u306e\u4e2d\u8eab\u306f\u3001\u307e\u3060\u5168\u984d\u306e{emeralds}{emerald_cost}\u500b\u306b\u8db3\u308a\u307e\u305b\u3093\u3002"),
        new Rule("No. Keep {payment_items}. Trust is not ready to trade.",
            "\u3060\u3081\u3067\u3059\u3002{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u4fe1\u983c\u306f\u307e\u3060\u53d6\u5f15\u3067\u304d\u308b\u6bb5\u968e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule("You need more emeralds. The total is {emerald_cost} {emeralds}.",
            "\u30a8\u30e1\u30e9\u30eb\u30c9\u304c\u3082\u3063\u3068\u5fc5\u8981\u3067\u3059\u3002\u5408\u8a08\u3067{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("I will listen when the count reaches {emerald_cost} {emeralds}.",
            "\u6570\u304c{emeralds}{emerald_cost}\u500b\u306b\u5c4a\u3044\u305f\u3089\u3001\u8a71\u3092\u805e\u304d\u307e\u3059\u3002"),
        new Rule("I counted carefully. There should be {emerald_cost} {emeralds}.",
            "\u3061\u3083\u3093\u3068\u6570\u3048\u307e\u3057\u305f\u3002{emeralds}\u304c{emerald_cost}\u500b\u3042\u308b\u306f\u305a\u3067\u3059\u3002"),
        new Rule("Save {payment_items} for someone willing to take them.",
            "\u305d\u306e{payment_items}\u306f\u3001\u53d7\u3051\u53d6\u3063\u3066\u304f\u308c\u308b\u4eba\u306e\u305f\u3081\u306b\u53d6\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Not enough. It takes {emerald_cost} {emeralds} to settle this.",
            "\u8db3\u308a\u307e\u305b\u3093\u3002\u7247\u3092\u4ed8\u3051\u308b\u306b\u306f{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("That pile is too light. The cost is {emerald_cost} {emeralds}.",
            "\u305d\u306e\u5c71\u3067\u306f\u8efd\u3059\u304e\u307e\u3059\u3002\u4ee3\u511f\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("That does not fly far enough. Bring {emerald_cost} {emeralds}.",
            "\u305d\u308c\u3067\u306f\u5c4a\u304d\u307e\u305b\u3093\u3002{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("{emerald_cost} {emeralds} puts this behind us. Less does not.",
            "{emeralds}\u304c{emerald_cost}\u500b\u3042\u308c\u3070\u3001\u3053\u306e\u4ef6\u306f\u6c34\u306b\u6d41\u305b\u307e\u3059\u3002\u305d\u308c\u3088\u308a\u5c11\u306a\u3051\u308c\u3070\u3060\u3081\u3067\u3059\u3002"),
        new Rule("You have not met the amount. It is {emerald_cost} {emeralds}.",
            "\u984d\u306b\u5c4a\u3044\u3066\u3044\u307e\u305b\u3093\u3002{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("That offer leaves me short. I need {emerald_cost} {emeralds}.",
            "\u305d\u306e\u7533\u3057\u51fa\u3067\u306f\u8db3\u308a\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("Count the route again. It ends at {emerald_cost} {emeralds}.",
            "\u9053\u306e\u308a\u3092\u6570\u3048\u76f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u7d42\u70b9\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("The number has not changed. It is {emerald_cost} {emeralds}.",
            "\u6570\u306f\u5909\u308f\u3063\u3066\u3044\u307e\u305b\u3093\u3002{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("I am not changing the amount from {emerald_cost} {emeralds}.",
            "{emeralds}{emerald_cost}\u500b\u3068\u3044\u3046\u984d\u3092\u5909\u3048\u308b\u3064\u3082\u308a\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule("Bring the full {emerald_cost} {emeralds} if you want peace.",
            "\u548c\u89e3\u3057\u305f\u3044\u306a\u3089\u3001{emeralds}\u3092{emerald_cost}\u500b\u304d\u3063\u3061\u308a\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Keep {payment_items}. Trust is not ready to trade.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u4fe1\u983c\u306f\u307e\u3060\u53d6\u5f15\u3067\u304d\u308b\u6bb5\u968e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule("This is not a debt {payment_items} can simply pay.",
            "\u3053\u308c\u306f{payment_items}\u3067\u7c21\u5358\u306b\u6255\u3048\u308b\u501f\u308a\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule("That offer will not hold. I need {emerald_cost} {emeralds}.",
            "\u305d\u306e\u7533\u3057\u51fa\u3067\u306f\u6301\u3061\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("A promise is not payment. I need {emerald_cost} {emeralds}.",
            "\u7d04\u675f\u306f\u652f\u6255\u3044\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("Bring the full {emerald_cost} {emeralds}, then we can talk.",
            "{emeralds}\u3092{emerald_cost}\u500b\u304d\u3063\u3061\u308a\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002\u305d\u308c\u304b\u3089\u8a71\u3057\u307e\u3057\u3087\u3046\u3002"),
        new Rule("Come back with {emerald_cost} {emeralds} if you want peace.",
            "\u548c\u89e3\u3057\u305f\u3044\u306a\u3089\u3001{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u623b\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("I will not argue over the count. {emerald_cost} {emeralds}.",
            "\u6570\u306e\u3053\u3068\u3067\u8a00\u3044\u4e89\u3046\u3064\u3082\u308a\u306f\u3042\u308a\u307e\u305b\u3093\u3002{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("Keep {payment_items}. I am not ready to trust you.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u307e\u3060\u3042\u306a\u305f\u3092\u4fe1\u7528\u3059\u308b\u6c17\u306b\u306a\u308c\u307e\u305b\u3093\u3002"),
        new Rule("The damage is heavier than those {payment_items}.",
            "\u53d7\u3051\u305f\u50b7\u306f\u3001\u305d\u306e{payment_items}\u3088\u308a\u91cd\u3044\u3082\u306e\u3067\u3059\u3002"),
        new Rule("Return with {emerald_cost} {emeralds}, not another excuse.",
            "\u8a00\u3044\u8a33\u3067\u306f\u306a\u304f\u3001{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u623b\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Bring {emerald_cost} {emeralds}, then I will hear you out.",
            "{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002\u305d\u308c\u304b\u3089\u8a71\u3092\u805e\u304d\u307e\u3059\u3002"),
        new Rule("I will listen when all {emerald_cost} {emeralds} are here.",
            "{emeralds}\u304c{emerald_cost}\u500b\u305d\u308d\u3063\u305f\u3089\u3001\u8a71\u3092\u805e\u304d\u307e\u3059\u3002"),
        new Rule("Keep {payment_items}. This is not ready to mend.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u307e\u3060\u4fee\u5fa9\u3067\u304d\u308b\u6bb5\u968e\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule("Please leave the {payment_items} where they are.",
            "\u305d\u306e{payment_items}\u306f\u3001\u305d\u3053\u306b\u7f6e\u3044\u305f\u307e\u307e\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("The amount on the agreement is {emerald_cost} {emeralds}.",
            "\u53d6\u308a\u6c7a\u3081\u306e\u984d\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("I counted twice. You still owe {emerald_cost} {emeralds}.",
            "\u4e8c\u5ea6\u6570\u3048\u307e\u3057\u305f\u3002\u307e\u3060{emeralds}\u3092{emerald_cost}\u500b\u6255\u3046\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"),
        new Rule("Your {payment_items} do not make me feel safer.",
            "\u3042\u306a\u305f\u306e{payment_items}\u3092\u898b\u3066\u3082\u3001\u5b89\u5fc3\u306f\u3067\u304d\u307e\u305b\u3093\u3002"),
        new Rule("My count says {emerald_cost} {emeralds}. Yours does not.",
            "\u79c1\u306e\u52d8\u5b9a\u3067\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002\u3042\u306a\u305f\u306e\u306f\u9055\u3044\u307e\u3059\u306d\u3002"),
        new Rule("I marked the price clearly at {emerald_cost} {emeralds}.",
            "\u5024\u6bb5\u306f\u306f\u3063\u304d\u308a{emeralds}{emerald_cost}\u500b\u3068\u8a18\u3057\u307e\u3057\u305f\u3002"),
        new Rule("{payment_items} cannot buy forgiveness from me.",
            "{payment_items}\u3067\u79c1\u306e\u8a31\u3057\u306f\u8cb7\u3048\u307e\u305b\u3093\u3002"),
        new Rule("That does not cover it. Bring {emerald_cost} {emeralds}.",
            "\u305d\u308c\u3067\u306f\u57cb\u3081\u5408\u308f\u305b\u306b\u306a\u308a\u307e\u305b\u3093\u3002{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("I do not want {payment_items}. I want distance.",
            "{payment_items}\u306f\u3044\u308a\u307e\u305b\u3093\u3002\u6b32\u3057\u3044\u306e\u306f\u8ddd\u96e2\u3067\u3059\u3002"),
        new Rule("You need {emerald_cost} {emeralds}, not another excuse.",
            "\u5fc5\u8981\u306a\u306e\u306f\u8a00\u3044\u8a33\u3067\u306f\u306a\u304f\u3001{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("The village expects the full {emerald_cost} {emeralds}.",
            "\u6751\u306f\u5168\u984d\u306e{emeralds}{emerald_cost}\u500b\u3092\u6c42\u3081\u3066\u3044\u307e\u3059\u3002"),
        new Rule("I need time before I consider {payment_items}.",
            "{payment_items}\u306e\u3053\u3068\u3092\u8003\u3048\u308b\u306b\u306f\u3001\u6642\u9593\u304c\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("Come back when you have all {emerald_cost} {emeralds}.",
            "{emeralds}\u3092{emerald_cost}\u500b\u305d\u308d\u3048\u3066\u304b\u3089\u3001\u623b\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("You are short. The price is {emerald_cost} {emeralds}.",
            "\u8db3\u308a\u307e\u305b\u3093\u3002\u5024\u6bb5\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("We are not settled. You owe {emerald_cost} {emeralds}.",
            "\u6c7a\u7740\u306f\u3064\u3044\u3066\u3044\u307e\u305b\u3093\u3002{emeralds}\u3092{emerald_cost}\u500b\u6255\u3046\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"),
        new Rule("Keep those and return with {emerald_cost} {emeralds}.",
            "\u305d\u308c\u306f\u3057\u307e\u3063\u3066\u3001{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u623b\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("I cannot accept less than {emerald_cost} {emeralds}.",
            "{emeralds}{emerald_cost}\u500b\u3088\u308a\u5c11\u306a\u304f\u306f\u53d7\u3051\u53d6\u308c\u307e\u305b\u3093\u3002"),
        new Rule("Put down {emerald_cost} {emeralds} and this can end.",
            "{emeralds}\u3092{emerald_cost}\u500b\u7f6e\u3044\u3066\u304f\u308c\u308c\u3070\u3001\u3053\u308c\u3067\u7d42\u308f\u308a\u306b\u3067\u304d\u307e\u3059\u3002"),
        new Rule("Bring all {emerald_cost} {emeralds} and we can talk.",
            "{emeralds}\u3092{emerald_cost}\u500b\u5168\u90e8\u6301\u3063\u3066\u304d\u3066\u304f\u308c\u308c\u3070\u3001\u8a71\u304c\u3067\u304d\u307e\u3059\u3002"),
        new Rule("That offer falls short of {emerald_cost} {emeralds}.",
            "\u305d\u306e\u7533\u3057\u51fa\u306f{emeralds}{emerald_cost}\u500b\u306b\u5c4a\u304d\u307e\u305b\u3093\u3002"),
        new Rule("Count again. The cost is {emerald_cost} {emeralds}.",
            "\u6570\u3048\u76f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u4ee3\u511f\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("Do not reach for {payment_items}. Just go.",
            "{payment_items}\u306b\u624b\u3092\u4f38\u3070\u3055\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002\u305f\u3060\u7acb\u3061\u53bb\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("The full amount is still {emerald_cost} {emeralds}.",
            "\u5168\u984d\u306f\u4eca\u3082{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("Count again. I asked for {emerald_cost} {emeralds}.",
            "\u6570\u3048\u76f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u79c1\u304c\u6c42\u3081\u305f\u306e\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("{payment_items} cannot fix what happened.",
            "{payment_items}\u3067\u306f\u3001\u8d77\u304d\u305f\u3053\u3068\u306f\u76f4\u305b\u307e\u305b\u3093\u3002"),
        new Rule("The full agreement was {emerald_cost} {emeralds}.",
            "\u53d6\u308a\u6c7a\u3081\u306e\u5168\u984d\u306f{emeralds}{emerald_cost}\u500b\u3067\u3057\u305f\u3002"),
        new Rule("I said {emerald_cost} {emeralds}, and I meant it.",
            "{emeralds}{emerald_cost}\u500b\u3068\u8a00\u3044\u307e\u3057\u305f\u3057\u3001\u672c\u6c17\u3067\u3059\u3002"),
        new Rule("Count it again. I need {emerald_cost} {emeralds}.",
            "\u3082\u3046\u4e00\u5ea6\u6570\u3048\u3066\u304f\u3060\u3055\u3044\u3002{emeralds}\u304c{emerald_cost}\u500b\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("You are still short of {emerald_cost} {emeralds}.",
            "\u307e\u3060{emeralds}{emerald_cost}\u500b\u306b\u8db3\u308a\u307e\u305b\u3093\u3002"),
        new Rule("The bargain stands at {emerald_cost} {emeralds}.",
            "\u53d6\u5f15\u306f{emeralds}{emerald_cost}\u500b\u3067\u6c7a\u307e\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule("You are short. Bring {emerald_cost} {emeralds}.",
            "\u8db3\u308a\u307e\u305b\u3093\u3002{emeralds}\u3092{emerald_cost}\u500b\u6301\u3063\u3066\u304d\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Keep {payment_items}. I need distance.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u8ddd\u96e2\u304c\u5fc5\u8981\u3067\u3059\u3002"),
        new Rule("Keep {payment_items}. I want you gone.",
            "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002\u3042\u306a\u305f\u306b\u306f\u3044\u306a\u304f\u306a\u3063\u3066\u307b\u3057\u3044\u3093\u3067\u3059\u3002"),
        new Rule("The full payment is {emerald_cost} {emeralds}.",
            "\u5168\u984d\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("No. We agreed on {emerald_cost} {emeralds}.",
            "\u3060\u3081\u3067\u3059\u3002{emeralds}{emerald_cost}\u500b\u3067\u5408\u610f\u3057\u305f\u306f\u305a\u3067\u3059\u3002"),
        new Rule("The full cost is {emerald_cost} {emeralds}.",
            "\u5168\u984d\u306e\u4ee3\u511f\u306f{emeralds}{emerald_cost}\u500b\u3067\u3059\u3002"),
        new Rule("You still owe {emerald_cost} {emeralds}.",
            "\u307e\u3060{emeralds}\u3092{emerald_cost}\u500b\u6255\u3046\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"),
        new Rule("Put {payment_items} away.", "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Count {emerald_cost} {emeralds}.", "{emeralds}\u3092{emerald_cost}\u500b\u6570\u3048\u3066\u304f\u3060\u3055\u3044\u3002"),
        new Rule("Keep {payment_items}.", "{payment_items}\u306f\u3057\u307e\u3063\u3066\u304a\u3044\u3066\u304f\u3060\u3055\u3044\u3002")
    };

    /**
     * No instances are made; all state and behaviour are static.
     */
    private KingdomsPacifyR194Rules() {
    }

    /**
     * Tries every rule instead of stopping at the first match, and keeps the candidate whose rule
     * has the largest specificity. It returns the translated text, or the same message reference
     * when nothing applies. Example: "Count 12 Emeralds." fits "Count {emerald_cost} {emeralds}.",
     * whose literal text "Count  ." gives a specificity of 8. Its groups normalize to "12" and the
     * fixed Japanese emerald name, which then replace the tokens in that rule's template.
     */
    static String translate(String message) {
        // A null message passes through as null. A message containing '<' is returned as it is
        // before any rule is tried, so such text is never translated even when its words match a
        // rule.
        if (message == null || message.indexOf('<') >= 0) {
            return message;
        }
        // selected and result are updated together; result stays null until some rule fully
        // applies.
        Rule selected = null;
        String result = null;
        for (Rule rule : RULES) {
            // apply returns null both for a pattern miss and for a match whose captured values
            // fail normalization, so neither case disturbs the current choice.
            String candidate = rule.apply(message);
            // The strict greater-than means a later rule with equal specificity does not replace
            // an earlier one, so among ties the first rule in RULES wins.
            if (candidate != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                result = candidate;
            }
        }
        // Falling back to the input keeps unrecognized text readable in English instead of
        // dropping it.
        return result == null ? message : result;
    }

    /**
     * Returns the capture pattern for one placeholder name. Each pattern contains exactly one
     * capturing group, and inner grouping uses (?:...). Rule.apply reads group i+1 for the i-th
     * placeholder, so adding a capturing group here would shift every later value onto the wrong
     * name.
     */
    private static String regex(String name) {
        switch (name) {
            case "emerald_cost":
                // A positive decimal with no sign and no leading zero: "12" fits, while "012", "0"
                // and "-3" do not. Messages with those values fall through to other rules or stay
                // untranslated.
                return "([1-9][0-9]*)";
            case "emeralds":
                // Accepts only the four spellings emerald, Emerald, emeralds and Emeralds; item()
                // maps exactly this set to the Japanese name.
                return "([Ee]meralds?)";
            case "payment_items":
                // An emerald spelling, the word "items", or namespaced ids joined by " or ", as in
                // "minecraft:bread or minecraft:apple".
                return "((?:[Ee]meralds?|items|#?[a-z0-9_.-]+:[a-z0-9_./-]+(?: or #?[a-z0-9_.-]+:[a-z0-9_./-]+)*))";
            // Any other name lazily matches non-empty text. The whole message must still match,
            // and normalize rejects the value, so the rule fails anyway.
            default:
                return "(.+?)";
        }
    }

    /**
     * Turns a captured value into the text inserted into the template, or returns null to veto the
     * whole rule. emerald_cost must be a positive int written in canonical form. emeralds is
     * mapped through item(). payment_items goes through item() and then
     * KingdomsTradeNames.itemIds.
     */
    private static String normalize(String name, String value) {
        // A null or empty value vetoes the rule before any placeholder-specific handling.
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (name) {
            case "emerald_cost":
                // The pattern already excludes leading zeros and signs, so this step mainly
                // rejects values too large for an int. For example, "2147483648" makes parseInt
                // throw, and the rule then fails.
                return positiveInt(value);
            case "emeralds":
                return item(value);
            case "payment_items":
                // item() handles an emerald spelling first, so "Emeralds" reaches itemIds as the
                // Japanese name. A namespaced list such as "minecraft:bread or minecraft:apple",
                // or the word "items", reaches it unchanged. apply treats a null result here as a
                // veto.
                return KingdomsTradeNames.itemIds(item(value));
            default:
                // Any placeholder name not listed above vetoes its rule.
                return null;
        }
    }

    /**
     * Accepts only a non-negative int whose decimal text round-trips exactly, and returns the
     * input string itself. Examples: "42" gives "42". "042" parses to 42 but prints as "42", so it
     * gives null. "-1" fails the sign test. "3000000000" overflows int, throws, and is caught as
     * null.
     */
    private static String canonicalInt(String value) {
        try {
            int parsed = Integer.parseInt(value);
            // Comparing the printed form with the input rejects the leading zeros and plus sign
            // that parseInt would otherwise accept.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Builds on canonicalInt and also rejects zero. The only canonical zero is the string "0", so
     * one string comparison is enough.
     */
    private static String positiveInt(String value) {
        String canonical = canonicalInt(value);
        return canonical == null || "0".equals(canonical) ? null : canonical;
    }

    private static String singleLine(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static String duration(String value) {
        Matcher m = DURATION.matcher(value);
        if (!m.matches()) {
            return null;
        }
        return m.group(1) == null ? m.group(2) + "秒" : m.group(1) + "分" + m.group(2) + "秒";
    }

    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "emerald":
            case "Emerald":
            case "emeralds":
            case "Emeralds":
                return "エメラルド";
            default:
                return value;
        }
    }

    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Orphaned village identity":
                return "記録が失われた村";
            case "Wanderer":
                return "放浪中";
            case "Outside a tracked village":
                return "記録された村の外";
            case "Unknown":
                return "不明";
            default:
                return value;
        }
    }

    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Farming":
                return "農業";
            case "Fishing":
                return "釣り";
            case "Smithing":
                return "鍛冶";
            case "Crafting":
                return "クラフト";
            case "Trading":
                return "取引";
            case "Medicine":
                return "医術";
            case "Archery":
                return "弓術";
            case "Guarding":
                return "護衛";
            case "Cooking":
                return "料理";
            case "Animal Handling":
                return "動物の世話";
            case "Cartography":
                return "地図製作";
            case "Scholarship":
                return "学問";
            case "Gathering":
                return "採集";
            case "Masonry":
                return "石工";
            case "Mining":
                return "採掘";
            case "Leatherworking":
                return "革細工";
            case "Diplomacy":
                return "外交";
            case "Survival":
                return "サバイバル";
            default:
                return value;
        }
    }

    /**
     * Both emeralds and payment_items end up here. Emerald spellings map to one Japanese name, and
     * payment_items ids pass through to KingdomsTradeNames.itemIds. A value containing CR or LF is
     * rejected with null.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // This case list must stay in step with the [Ee]meralds? pattern in regex(). Other values,
        // such as namespaced ids or the word "items", are returned unchanged.
        switch (value) {
            case "emerald":
            case "Emerald":
            case "emeralds":
            case "Emeralds":
                return "エメラルド";
            default:
                return value;
        }
    }

    /**
     * One English-to-Japanese pair. The constructor compiles it into a whole-message pattern, an
     * ordered list of placeholder names and a specificity score. Nothing changes after
     * construction, so every translate call shares the same instances.
     */
    private static final class Rule {
        /**
         * Built from the English sentence with placeholders replaced by regex() groups; it must
         * match the entire message.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the English sentence; names[i] pairs with
         * capture group i+1. A name used twice gets two entries and two groups.
         */
        private final String[] names;
        /**
         * The Japanese template is kept raw; its placeholders are resolved again on each apply
         * call.
         */
        private final String target;
        // Length of the literal text; longer literal matches are preferred.
        private final int specificity;

        /**
         * Walks the English sentence one placeholder at a time. For example, "Count {emerald_cost}
         * {emeralds}." becomes a start anchor, the quoted text "Count ", ([1-9][0-9]*), the quoted
         * text " ", ([Ee]meralds?), the quoted ".", and an end anchor. names becomes
         * [emerald_cost, emeralds].
         */
        Rule(String english, String japanese) {
            Matcher m = TOKEN.matcher(english);
            StringBuilder p = new StringBuilder("^");
            List<String> tokens = new ArrayList<>();
            int start = 0;
            while (m.find()) {
                // Literal text between placeholders is quoted, so the periods, apostrophes and
                // other punctuation in the English sentences match themselves rather than acting
                // as regex syntax.
                p.append(Pattern.quote(english.substring(start, m.start())));
                tokens.add(m.group(1));
                p.append(regex(m.group(1)));
                // start moves just past the closing brace, where the next literal segment begins.
                start = m.end();
            }
            // Adds the trailing literal after the last placeholder, which may be empty, followed
            // by the end anchor.
            p.append(Pattern.quote(english.substring(start))).append('$');
            pattern = Pattern.compile(p.toString());
            names = tokens.toArray(new String[0]);
            target = japanese;
            // A fresh matcher is needed because m has been consumed by the loop. Removing every
            // placeholder and counting what remains, spaces included, gives the score: "Keep
            // {payment_items}." scores 6, for "Keep .".
            specificity = TOKEN.matcher(english).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese template, or null. Null means either the pattern did not
         * match or normalize vetoed a value, and translate treats both the same way.
         */
        String apply(String message) {
            Matcher m = pattern.matcher(message);
            // matches() requires the whole message to fit the pattern, not just a part of it.
            if (!m.matches()) {
                return null;
            }
            // Every captured value is normalized before any output is built, so one rejected value
            // returns null without leaving partial text.
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = normalize(names[i], m.group(i + 1));
                if (values[i] == null) {
                    return null;
                }
            }
            // Scans the Japanese template for placeholders and copies the literal text between
            // them into the result unchanged.
            StringBuilder result = new StringBuilder();
            Matcher t = TOKEN.matcher(target);
            int last = 0;
            while (t.find()) {
                result.append(target, last, t.start());
                String value = null;
                // Finds the first English placeholder with the same name. If the English used that
                // name twice, the first captured value fills every occurrence in the template.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(t.group(1))) {
                        value = values[i];
                        break;
                    }
                }
                // A template placeholder with no matching English placeholder is copied as literal
                // text, braces included.
                result.append(value == null ? t.group() : value);
                last = t.end();
            }
            // Appends the text after the last placeholder; a template without placeholders comes
            // back as written.
            return result.append(target.substring(last)).toString();
        }
    }
}
