/*
 * Rewrites known English status sentences about a builder fetching materials from storage into
 * paired target sentences, carrying the two variable parts across. Each Rule is built once in the
 * static table from a source template with {name} tokens. Its constructor compiles that template
 * into an anchored regex and scores it by how much literal text it has. translate runs the input
 * through every rule and keeps the successful match with the highest score. Rule.apply relies on
 * normalize to veto captured values. All state is static, fixed at class initialization and only
 * read afterwards, so lookups share no mutable data.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members: the token pattern, the rule table, and the two helpers that walk it.
 */
public final class KingdomsWorkBuilderMaterialStorageRules {
   /**
    * Matches a placeholder such as {materials}; group 1 is the bare name, here "materials". Rule
    * uses it twice: to split a source template into literal slices and capture slots, and to strip
    * placeholders when computing specificity. Target templates are never parsed with it, because
    * apply swaps placeholders by plain string replacement.
    */
   private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
   /**
    * Each entry pairs a source template with a target template; every source here uses {structure}
    * and {materials}, in either order. Targets can put the names in a different order, because
    * substitution goes by name, not by capture position. Array order matters only for ties:
    * translate keeps the earliest of several equally specific matching rules. A source using any
    * other token name would compile but never succeed, because normalize rejects unknown names.
    */
   private static final KingdomsWorkBuilderMaterialStorageRules.Rule[] RULES = new KingdomsWorkBuilderMaterialStorageRules.Rule[]{
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I need {materials} for {structure}, so I am heading to assigned storage.", "{structure}\u306b{materials}\u304c\u5fc5\u8981\u306a\u306e\u3067\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u3078\u5411\u304b\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "My supply of {materials} ran out during {structure}. I am going to restock.", "{structure}\u306e\u4f5c\u696d\u4e2d\u306b{materials}\u3092\u4f7f\u3044\u5207\u308a\u307e\u3057\u305f\u3002\u88dc\u5145\u3057\u306b\u884c\u304d\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The next {structure} blocks use {materials}. I am walking to the assigned containers.",
         "{structure}\u306e\u6b21\u306e\u5de5\u7a0b\u3067\u306f{materials}\u3092\u4f7f\u3044\u307e\u3059\u3002\u5272\u308a\u5f53\u3066\u6e08\u307f\u30b3\u30f3\u30c6\u30ca\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am leaving the {structure} site to collect {materials} from storage.",
         "{structure}\u306e\u5efa\u7bc9\u5834\u6240\u3092\u96e2\u308c\u3001\u4fdd\u7ba1\u5834\u6240\u304b\u3089{materials}\u3092\u56de\u53ce\u3057\u306b\u884c\u304d\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "Assigned storage should have the {materials} needed for {structure}. I am on my way there.",
         "\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u306b{structure}\u3067\u5fc5\u8981\u306a{materials}\u304c\u3042\u308b\u306f\u305a\u3067\u3059\u3002\u305d\u3053\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I cannot carry on with {structure} until I fetch {materials}, so I have started a supply run.",
         "{materials}\u3092\u53d6\u3063\u3066\u304f\u308b\u307e\u3067{structure}\u3092\u7d9a\u3051\u3089\u308c\u306a\u3044\u306e\u3067\u3001\u88dc\u7d66\u306b\u5411\u304b\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am following the storage route for more {materials} before returning to {structure}.",
         "{structure}\u3078\u623b\u308b\u524d\u306b\u3001\u3055\u3089\u306b{materials}\u3092\u88dc\u7d66\u3059\u308b\u305f\u3081\u4fdd\u7ba1\u5834\u6240\u3078\u306e\u7d4c\u8def\u3092\u9032\u3093\u3067\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "My job inventory needs {materials} for {structure}. I am going to fill it.",
         "{structure}\u7528\u306e\u4f5c\u696d\u7528\u30a4\u30f3\u30d9\u30f3\u30c8\u30ea\u306b{materials}\u304c\u5fc5\u8981\u3067\u3059\u3002\u88dc\u5145\u3057\u306b\u884c\u304d\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I found that {structure} is short on {materials}. The assigned containers are my next stop.",
         "{structure}\u3067{materials}\u304c\u4e0d\u8db3\u3057\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u307e\u3057\u305f\u3002\u6b21\u306f\u5272\u308a\u5f53\u3066\u6e08\u307f\u30b3\u30f3\u30c6\u30ca\u3078\u5411\u304b\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am crossing from the {structure} site to storage to pick up {materials}.",
         "{structure}\u306e\u5efa\u7bc9\u5834\u6240\u304b\u3089\u4fdd\u7ba1\u5834\u6240\u3078\u79fb\u52d5\u3057\u3001{materials}\u3092\u56de\u53ce\u3057\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The blueprint calls for {materials} now, so I am pausing {structure} for a restock.",
         "\u8a2d\u8a08\u56f3\u3067\u306f\u6b21\u306b{materials}\u304c\u5fc5\u8981\u306a\u306e\u3067\u3001\u88dc\u5145\u306e\u305f\u3081{structure}\u3092\u4e00\u6642\u505c\u6b62\u3057\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I know which assigned container may hold {materials}, and I am going there from {structure}.",
         "{materials}\u304c\u5165\u3063\u3066\u3044\u305d\u3046\u306a\u5272\u308a\u5f53\u3066\u6e08\u307f\u30b3\u30f3\u30c6\u30ca\u304c\u5206\u304b\u3063\u3066\u3044\u308b\u306e\u3067\u3001{structure}\u304b\u3089\u305d\u3053\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am making room for {materials} and heading away from {structure} to collect them.",
         "{materials}\u3092\u6301\u3066\u308b\u3088\u3046\u306b\u3057\u3066\u3001{structure}\u3092\u96e2\u308c\u3066\u56de\u53ce\u3057\u306b\u884c\u304d\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The next trip back to {structure} will carry {materials} from assigned storage.",
         "\u6b21\u306b{structure}\u3078\u623b\u308b\u3068\u304d\u306f\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u304b\u3089{materials}\u3092\u904b\u3073\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I have started along the route to assigned storage for the {materials} used by {structure}.",
         "{structure}\u3067\u4f7f\u3046{materials}\u3092\u53d6\u308a\u306b\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u3078\u306e\u7d4c\u8def\u3092\u9032\u307f\u59cb\u3081\u307e\u3057\u305f\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I will resume {structure} after I bring {materials} back from storage.",
         "\u4fdd\u7ba1\u5834\u6240\u304b\u3089{materials}\u3092\u6301\u3061\u5e30\u3063\u305f\u3089\u3001{structure}\u3092\u518d\u958b\u3057\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "My current task is collecting {materials} so the {structure} build can continue.",
         "{structure}\u306e\u5efa\u7bc9\u3092\u7d9a\u3051\u308b\u305f\u3081\u3001\u4eca\u306f{materials}\u3092\u56de\u53ce\u3057\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am moving toward a work container that may supply {materials} for {structure}.", "{structure}\u7528\u306e{materials}\u304c\u3042\u308a\u305d\u3046\u306a\u4f5c\u696d\u7528\u30b3\u30f3\u30c6\u30ca\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The {structure} site can wait while I retrieve the missing {materials}.",
         "\u4e0d\u8db3\u3057\u3066\u3044\u308b{materials}\u3092\u53d6\u308a\u306b\u884c\u304f\u9593\u3001{structure}\u306e\u5efa\u7bc9\u5834\u6240\u306f\u305d\u306e\u307e\u307e\u306b\u3057\u3066\u304a\u304d\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I left the build briefly because {structure} needs another load of {materials}.",
         "{structure}\u306b\u3082\u3046\u4e00\u5ea6{materials}\u3092\u88dc\u7d66\u3059\u308b\u5fc5\u8981\u304c\u3042\u308b\u305f\u3081\u3001\u5efa\u7bc9\u5834\u6240\u3092\u5c11\u3057\u96e2\u308c\u307e\u3057\u305f\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am at assigned storage waiting for {materials} for {structure}.", "\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u3067\u3001{structure}\u7528\u306e{materials}\u3092\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The containers near me still lack the {materials} needed for {structure}.",
         "\u8fd1\u304f\u306e\u30b3\u30f3\u30c6\u30ca\u306b\u306f\u3001{structure}\u3067\u5fc5\u8981\u306a{materials}\u304c\u307e\u3060\u3042\u308a\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I reached storage, but I cannot return to {structure} until {materials} arrive.",
         "\u4fdd\u7ba1\u5834\u6240\u306b\u306f\u7740\u304d\u307e\u3057\u305f\u304c\u3001{materials}\u304c\u5c4a\u304f\u307e\u3067{structure}\u3078\u623b\u308c\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am watching the assigned boxes for {materials} so I can resume {structure}.",
         "{structure}\u3092\u518d\u958b\u3067\u304d\u308b\u3088\u3046\u3001\u5272\u308a\u5f53\u3066\u6e08\u307f\u30b3\u30f3\u30c6\u30ca\u306b{materials}\u304c\u5165\u308b\u306e\u3092\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The supply run for {structure} stops here until storage has {materials}.",
         "\u4fdd\u7ba1\u5834\u6240\u306b{materials}\u304c\u5165\u308b\u307e\u3067\u3001{structure}\u3078\u306e\u88dc\u7d66\u306f\u3053\u3053\u3067\u6b62\u307e\u308a\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I found the right containers, though none can give me {materials} for {structure} yet.",
         "\u6b63\u3057\u3044\u30b3\u30f3\u30c6\u30ca\u306f\u898b\u3064\u3051\u307e\u3057\u305f\u304c\u3001\u307e\u3060{structure}\u7528\u306e{materials}\u3092\u56de\u53ce\u3067\u304d\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I will stay at assigned storage while waiting to restock {materials} for {structure}.",
         "{structure}\u7528\u306e{materials}\u3092\u88dc\u5145\u3067\u304d\u308b\u307e\u3067\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u3067\u5f85\u3061\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The next {structure} blocks need {materials}, and I am waiting beside the supply boxes.",
         "{structure}\u306e\u6b21\u306e\u5de5\u7a0b\u306b\u306f{materials}\u304c\u5fc5\u8981\u306a\u306e\u3067\u3001\u88dc\u7d66\u7528\u30b3\u30f3\u30c6\u30ca\u306e\u305d\u3070\u3067\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am ready to carry {materials} back to {structure} as soon as they are stored here.",
         "\u3053\u3053\u306b{materials}\u304c\u4fdd\u7ba1\u3055\u308c\u308c\u3070\u3001\u3059\u3050\u306b{structure}\u3078\u904b\u3079\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "My route to storage is complete. Now {structure} is waiting on {materials}.",
         "\u4fdd\u7ba1\u5834\u6240\u307e\u3067\u306e\u79fb\u52d5\u306f\u7d42\u308f\u308a\u307e\u3057\u305f\u3002\u4eca\u306f{structure}\u304c{materials}\u5f85\u3061\u3067\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I checked the assigned containers for {materials} and will remain here before returning to {structure}.",
         "\u5272\u308a\u5f53\u3066\u6e08\u307f\u30b3\u30f3\u30c6\u30ca\u306b{materials}\u304c\u3042\u308b\u304b\u78ba\u8a8d\u3057\u307e\u3057\u305f\u3002{structure}\u3078\u623b\u308b\u524d\u306b\u3053\u3053\u3067\u5f85\u3061\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "There is no point walking back to {structure} without {materials}, so I am waiting at storage.",
         "{materials}\u306a\u3057\u3067{structure}\u3078\u623b\u3063\u3066\u3082\u610f\u5473\u304c\u306a\u3044\u306e\u3067\u3001\u4fdd\u7ba1\u5834\u6240\u3067\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I have reached the supply stop for {structure}, but {materials} are not available.",
         "{structure}\u7528\u306e\u88dc\u7d66\u5834\u6240\u306b\u306f\u7740\u304d\u307e\u3057\u305f\u304c\u3001{materials}\u304c\u3042\u308a\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am holding near the containers until someone stocks {materials} for {structure}.",
         "{structure}\u7528\u306e{materials}\u304c\u88dc\u5145\u3055\u308c\u308b\u307e\u3067\u3001\u30b3\u30f3\u30c6\u30ca\u306e\u8fd1\u304f\u3067\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "Storage is where I need to be, though the {structure} job still lacks {materials}.",
         "\u4fdd\u7ba1\u5834\u6240\u306b\u306f\u7740\u3044\u3066\u3044\u307e\u3059\u304c\u3001{structure}\u306b\u306f\u307e\u3060{materials}\u304c\u4e0d\u8db3\u3057\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I will collect {materials} here before I make another trip to {structure}.",
         "\u6b21\u306b{structure}\u3078\u5411\u304b\u3046\u524d\u306b\u3001\u3053\u3053\u3067{materials}\u3092\u56de\u53ce\u3057\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The assigned boxes are empty of {materials}, so construction on {structure} remains paused.",
         "\u5272\u308a\u5f53\u3066\u6e08\u307f\u30b3\u30f3\u30c6\u30ca\u306b{materials}\u304c\u306a\u3044\u305f\u3081\u3001{structure}\u306e\u5efa\u7bc9\u306f\u4e00\u6642\u505c\u6b62\u3057\u305f\u307e\u307e\u3067\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am standing by storage with room to carry {materials} to {structure}.",
         "{materials}\u3092{structure}\u3078\u904b\u3079\u308b\u7a7a\u304d\u3092\u78ba\u4fdd\u3057\u3066\u3001\u4fdd\u7ba1\u5834\u6240\u306e\u305d\u3070\u3067\u5f85\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "My next move toward {structure} depends on finding {materials} in these containers.",
         "{structure}\u3078\u623b\u308c\u308b\u304b\u3069\u3046\u304b\u306f\u3001\u3053\u306e\u30b3\u30f3\u30c6\u30ca\u3067{materials}\u3092\u898b\u3064\u3051\u3089\u308c\u308b\u304b\u306b\u304b\u304b\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I came here for {materials} and will wait until there are enough for {structure}.", "{materials}\u3092\u53d6\u308a\u306b\u6765\u307e\u3057\u305f\u3002{structure}\u306b\u5fc5\u8981\u306a\u91cf\u304c\u305d\u308d\u3046\u307e\u3067\u5f85\u3061\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I still need {materials} for {structure}, but I cannot reach assigned storage.",
         "{structure}\u306b\u306f\u307e\u3060{materials}\u304c\u5fc5\u8981\u3067\u3059\u304c\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u307e\u3067\u305f\u3069\u308a\u7740\u3051\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The route to storage is blocked, so I cannot wait there for the {materials} needed by {structure}.",
         "\u4fdd\u7ba1\u5834\u6240\u3078\u306e\u7d4c\u8def\u304c\u585e\u304c\u308c\u3066\u3044\u308b\u305f\u3081\u3001{structure}\u3067\u5fc5\u8981\u306a{materials}\u3092\u305d\u3053\u3067\u5f85\u3066\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I have no path to the containers that should supply {materials} for {structure}.",
         "{structure}\u7528\u306e{materials}\u3092\u88dc\u7d66\u3059\u308b\u306f\u305a\u306e\u30b3\u30f3\u30c6\u30ca\u307e\u3067\u306e\u7d4c\u8def\u304c\u3042\u308a\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The {structure} job needs {materials}, and the assigned storage is beyond my reach.",
         "{structure}\u306b\u306f{materials}\u304c\u5fc5\u8981\u3067\u3059\u304c\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u306b\u5c4a\u304d\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I tried to reach storage for {materials}, but the way there from {structure} is closed.",
         "{materials}\u3092\u53d6\u308a\u306b\u4fdd\u7ba1\u5834\u6240\u3078\u5411\u304b\u3044\u307e\u3057\u305f\u304c\u3001{structure}\u304b\u3089\u306e\u7d4c\u8def\u304c\u585e\u304c\u308c\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I cannot get to the place where I should wait for {materials} before returning to {structure}.",
         "{structure}\u3078\u623b\u308b\u524d\u306b{materials}\u3092\u5f85\u3064\u3079\u304d\u5834\u6240\u307e\u3067\u884c\u3051\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The assigned containers may hold {materials} for {structure}, though I cannot travel to them.",
         "\u5272\u308a\u5f53\u3066\u6e08\u307f\u30b3\u30f3\u30c6\u30ca\u306b{structure}\u7528\u306e{materials}\u304c\u3042\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u304c\u3001\u305d\u3053\u3078\u79fb\u52d5\u3067\u304d\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "My supply route for {structure} stops before I reach the storage with {materials}.",
         "{structure}\u3078\u306e\u88dc\u7d66\u7d4c\u8def\u306f\u3001{materials}\u304c\u3042\u308b\u4fdd\u7ba1\u5834\u6240\u306b\u7740\u304f\u524d\u3067\u9014\u5207\u308c\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am unable to wait at storage because no safe path leads to the {materials} for {structure}.",
         "{structure}\u7528\u306e{materials}\u307e\u3067\u5b89\u5168\u306b\u884c\u3051\u308b\u7d4c\u8def\u304c\u306a\u3044\u305f\u3081\u3001\u4fdd\u7ba1\u5834\u6240\u3067\u5f85\u3066\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The missing {materials} are holding up {structure}, and blocked storage makes the wait worse.",
         "\u4e0d\u8db3\u3057\u3066\u3044\u308b{materials}\u306e\u305f\u3081{structure}\u304c\u6b62\u307e\u3063\u3066\u304a\u308a\u3001\u4fdd\u7ba1\u5834\u6240\u3078\u306e\u7d4c\u8def\u3082\u585e\u304c\u308c\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I need access to assigned storage before I can collect {materials} and resume {structure}.",
         "{materials}\u3092\u56de\u53ce\u3057\u3066{structure}\u3092\u518d\u958b\u3059\u308b\u306b\u306f\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u3078\u884c\u3051\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "Clear the route to storage so I can wait for {materials} used in {structure}.",
         "{structure}\u3067\u4f7f\u3046{materials}\u3092\u5f85\u3066\u308b\u3088\u3046\u3001\u4fdd\u7ba1\u5834\u6240\u3078\u306e\u7d4c\u8def\u3092\u7a7a\u3051\u3066\u304f\u3060\u3055\u3044\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The storage stop for {structure} is unreachable while I am looking for {materials}.",
         "{materials}\u3092\u63a2\u3057\u3066\u3044\u307e\u3059\u304c\u3001{structure}\u7528\u306e\u4fdd\u7ba1\u5834\u6240\u307e\u3067\u305f\u3069\u308a\u7740\u3051\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I cannot complete the supply trip for {materials}, so {structure} remains paused.",
         "{materials}\u306e\u88dc\u7d66\u3092\u5b8c\u4e86\u3067\u304d\u306a\u3044\u305f\u3081\u3001{structure}\u306f\u4e00\u6642\u505c\u6b62\u3057\u305f\u307e\u307e\u3067\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I cannot find a safe route to assigned storage for the {materials} needed by {structure}.",
         "{structure}\u3067\u5fc5\u8981\u306a{materials}\u304c\u3042\u308b\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u3078\u3001\u5b89\u5168\u306b\u884c\u3051\u308b\u7d4c\u8def\u304c\u3042\u308a\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I am stuck away from the containers that should restock {materials} for {structure}.",
         "{structure}\u7528\u306e{materials}\u3092\u88dc\u5145\u3059\u308b\u306f\u305a\u306e\u30b3\u30f3\u30c6\u30ca\u304b\u3089\u96e2\u308c\u305f\u5834\u6240\u3067\u52d5\u3051\u306a\u304f\u306a\u3063\u3066\u3044\u307e\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "Even if storage receives {materials}, I cannot reach it from the {structure} site.",
         "\u4fdd\u7ba1\u5834\u6240\u306b{materials}\u304c\u5c4a\u3044\u3066\u3082\u3001{structure}\u306e\u5efa\u7bc9\u5834\u6240\u304b\u3089\u305d\u3053\u3078\u884c\u3051\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "The next step on {structure} is gathering {materials}, but the storage route has failed.",
         "{structure}\u306e\u6b21\u306e\u5de5\u7a0b\u306f{materials}\u306e\u56de\u53ce\u3067\u3059\u304c\u3001\u4fdd\u7ba1\u5834\u6240\u3078\u306e\u7d4c\u8def\u304c\u4f7f\u3048\u307e\u305b\u3093\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "I need another way into assigned storage before I can bring {materials} back to {structure}.",
         "{materials}\u3092{structure}\u3078\u6301\u3061\u5e30\u308b\u306b\u306f\u3001\u5272\u308a\u5f53\u3066\u3089\u308c\u305f\u4fdd\u7ba1\u5834\u6240\u3078\u5225\u306e\u7d4c\u8def\u304c\u5fc5\u8981\u3067\u3059\u3002"
      ),
      new KingdomsWorkBuilderMaterialStorageRules.Rule(
         "Construction on {structure} cannot continue until I can reach storage and wait for {materials}.",
         "\u4fdd\u7ba1\u5834\u6240\u307e\u3067\u884c\u3063\u3066{materials}\u3092\u5f85\u3066\u308b\u3088\u3046\u306b\u306a\u308b\u307e\u3067\u3001{structure}\u306e\u5efa\u7bc9\u306f\u7d9a\u3051\u3089\u308c\u307e\u305b\u3093\u3002"
      )
   };

   // Text containing '<' is left untouched; otherwise the matching rule with the most literal text wins.
   static String translate(String text) {
      // A null input also takes the else branch and comes back as null, so callers get the input
      // unchanged rather than an exception.
      if (text != null && text.indexOf(60) < 0) {
         // bestRule is kept only for its specificity score. bestResult is the rewritten text that
         // goes with it, and both change together.
         KingdomsWorkBuilderMaterialStorageRules.Rule bestRule = null;
         String bestResult = null;

         // The scan never stops at the first match, because a later rule may match the same text
         // with more literal characters and must be able to replace an earlier, looser hit.
         for (KingdomsWorkBuilderMaterialStorageRules.Rule rule : RULES) {
            String result = rule.apply(text);
            // A null result means the rule either did not match or had a value vetoed, so it
            // cannot displace anything. The strict comparison means a later rule with the same
            // score never overrides an earlier one.
            if (result != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
               bestRule = rule;
               bestResult = result;
            }
         }

         // When no rule produced a result, the original text is returned as is, so sentences
         // outside the table pass through untranslated.
         return bestResult == null ? text : bestResult;
      } else {
         return text;
      }
   }

   // Accepts only known placeholders with a non-empty, single-line value.
   private static String normalize(String name, String value) {
      // A null return here makes Rule.apply reject its whole match. translate then falls back to
      // other rules or to the unchanged text.
      if (value != null && !value.isEmpty() && value.indexOf(10) < 0 && value.indexOf(13) < 0) {
         String result;
         // The switch only filters by name; for either accepted name the captured value is passed
         // through unmodified. Any other name yields null.
         switch (name) {
            case "structure":
            case "materials":
               result = value;
               break;
            default:
               result = null;
               break;
         }
         return result;
      } else {
         return null;
      }
   }

   /**
    * One compiled template. The pattern recognises a source sentence, names records which
    * placeholder each capture group holds, target is the output template, and specificity ranks
    * competing matches.
    */
   private static final class Rule {
      /**
       * Anchored regex with one greedy (.+) group per placeholder and every literal slice quoted,
       * built in the constructor.
       */
      private final Pattern pattern;
      /**
       * Placeholder names in the order they appear in the source, so names[i] describes capture
       * group i + 1.
       */
      private final String[] names;
      private final String target;
      /**
       * Number of literal characters left in the source after removing every placeholder; a higher
       * value means a tighter match.
       */
      private final int specificity;

      Rule(String source, String target) {
         Matcher matcher = KingdomsWorkBuilderMaterialStorageRules.TOKEN.matcher(source);
         StringBuilder builder = new StringBuilder("^");
         ArrayList names = new ArrayList();
         // Index just past the previous placeholder; the literal slice to quote runs from here to
         // the next match start.
         int position = 0;

         while (matcher.find()) {
            // Quoting makes punctuation such as the final period match literally instead of acting
            // as a regex wildcard. Each (.+) needs at least one character and is greedy, so the
            // last occurrence of a separator wins. In the example above, "... waiting for planks
            // for the tower for the king." captures materials as "planks for the tower" and
            // structure as "the king".
            builder.append(Pattern.quote(source.substring(position, matcher.start()))).append("(.+)");
            // Recorded in the same order the groups are emitted, which keeps names[i] aligned with
            // group i + 1.
            names.add(matcher.group(1));
            position = matcher.end();
         }

         // Appends whatever literal text follows the last placeholder, often just the closing
         // period, then the end anchor, so trailing extra text makes the match fail.
         builder.append(Pattern.quote(source.substring(position))).append('$');
         this.pattern = Pattern.compile(builder.toString());
         // Converts the raw list into a typed array once, so apply indexes names without casts.
         this.names = (String[])names.toArray(size -> new String[size]);
         this.target = target;
         this.specificity = KingdomsWorkBuilderMaterialStorageRules.TOKEN.matcher(source).replaceAll("").length();
      }

      /**
       * Returns the filled-in target, or null when the text does not fully match or any captured
       * value is vetoed. translate treats null as "this rule does not apply".
       */
      String apply(String text) {
         Matcher matcher = this.pattern.matcher(text);
         // matches() requires the whole input to fit the pattern, so a sentence embedded in longer
         // text is never rewritten.
         if (!matcher.matches()) {
            return null;
         } else {
            // Starts from the target template and substitutes one placeholder per loop pass.
            String result = this.target;
            int index = 0;

            // Walks the names in source order, pairing name index with group index + 1, since
            // group 0 is the whole match.
            while (index < this.names.length) {
               String value = KingdomsWorkBuilderMaterialStorageRules.normalize(
                  this.names[index], matcher.group(index + 1)
               );
               // A single rejected value voids the entire rule rather than leaving a placeholder
               // unfilled in the output.
               if (value == null) {
                  return null;
               }

               // String.replace swaps every occurrence of the placeholder and treats the value
               // literally, so characters like $ or backslash in captured text are inserted as is.
               // If a name appeared twice in one source, the first capture would fill every
               // occurrence, and the later capture would find nothing left to replace.
               result = result.replace("{" + this.names[index] + "}", value);
               index++;
            }

            return result;
         }
      }
   }
}
