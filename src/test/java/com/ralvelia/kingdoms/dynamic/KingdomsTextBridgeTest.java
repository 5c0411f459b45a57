/*
 * Tests Japanese replacement of Kingdoms text, both through the mixin handlers and through
 * KingdomsTextBridge directly. Handlers are found by name through reflection and invoked as their
 * woven targets would invoke them: static ones get a null receiver and often a callback whose
 * return value they overwrite, and instance ones run on anonymous subclasses of the mixin classes.
 * The one-time setup selects ja_jp and adds villager 7, named Alex, to a fresh client level; the
 * notice and nameplate cases refer to that id. The remaining tests call the bridge's client,
 * clientChain and server entry points with English lines containing style tags, item ids, or no
 * known rule.
 */
package com.ralvelia.kingdoms.dynamic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jvn.villagerretaliation.client.reputation.VillagerReputationNotificationOverlay.PendingNotification;
import com.jvn.villagerretaliation.dialogue.DialogueContext;
import com.jvn.villagerretaliation.interaction.HiredVillagerRole;
import com.jvn.villagerretaliation.network.QuestTrackerSyncPayload;
import com.jvn.villagerretaliation.network.VillagerInteractionNoticePayload;
import com.jvn.villagerretaliation.network.VillagerReputationNoticeKind;
import com.ralvelia.mixin.neoforge1211.KingdomsDialogueBridgeMixin;
import com.ralvelia.mixin.neoforge1211.KingdomsNameplateClientMixin;
import com.ralvelia.mixin.neoforge1211.KingdomsNoticeClientBridgeMixin;
import com.ralvelia.mixin.neoforge1211.KingdomsNotificationHudClientMixin;
import com.ralvelia.mixin.neoforge1211.KingdomsQuestStepClientMixin;
import com.ralvelia.mixin.neoforge1211.KingdomsQuestTrackerClientMixin;
import com.ralvelia.mixin.neoforge1211.KingdomsRoleLabelClientMixin;
import com.ralvelia.mixin.neoforge1211.KingdomsVillagerDeathMessageMixin;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The Kingdoms hooks, called as their woven targets would call them, with the client in Japanese. */
class KingdomsTextBridgeTest {
    @BeforeAll
    static void japaneseClientWithAlex() {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        // Id 7 matches the payload's villager id and the villagerEntityId set on the nameplate
        // mixin below.
        Villager alex = new Villager(false);
        alex.setId(7);
        Minecraft.getInstance().level = new ClientLevel();
        Minecraft.getInstance().level.addEntity(alex);
    }

    @Test
    void hooksGiveJapanese() throws Exception {
        // The return value starts as the English line, so the replacement the handler makes is
        // read back from this same object.
        CallbackInfoReturnable<Optional<String>> line = new CallbackInfoReturnable<>("message", true, Optional.of("Try not to blink next time, Steve."));
        handler(KingdomsDialogueBridgeMixin.class, "ralvelia$r186Message").invoke(null, new DialogueContext("ja_jp"), "duel.win", Map.of(), line);
        assertEquals("次はまばたきしないでくださいね、Steveさん。", line.getReturnValue().get());

        // This handler returns a new payload rather than mutating its argument. In the expected
        // result the message and name are both Japanese and the segment list is emptied.
        VillagerInteractionNoticePayload notice = (VillagerInteractionNoticePayload) handler(KingdomsNoticeClientBridgeMixin.class, "ralvelia$r330Notice")
                .invoke(null, new VillagerInteractionNoticePayload(7, "This villager is too busy to talk.", "Alex", List.of("segment")));
        assertEquals(new VillagerInteractionNoticePayload(7, "この村人は忙しくて話せません。", "アレックス", List.of()), notice);
        // The toast is built from the translated string, so text() shows what the HUD would
        // display.
        PendingNotification toast = new PendingNotification((String) handler(KingdomsNotificationHudClientMixin.class, "ralvelia$notice")
                .invoke(null, "The villager ignores you."), VillagerReputationNoticeKind.LOSS, 1, 60);
        assertEquals("村人はあなたを無視しました。", toast.text());

        // The accessor supplies the English label, and returned() gives back whatever the handler
        // left in the callback.
        assertEquals("石工 アンにパンを3個届ける", returned(new KingdomsQuestStepClientMixin() {}, "ralvelia$stepLabel",
                new QuestTrackerSyncPayload.ObjectiveStep("Bring 3 Bread to Ann the Mason").label()));
        // A two-line display is translated line by line, and the newline between the lines is
        // kept.
        assertEquals("クエスト：消えた隊商\n北へ120ブロック進む", returned(new KingdomsQuestTrackerClientMixin() {}, "ralvelia$display",
                new QuestTrackerSyncPayload.Entry("Quest: The Lost Caravan\nTravel 120 blocks north").display()));
        assertEquals("護衛", returned(new KingdomsRoleLabelClientMixin() {}, "ralvelia$roleLabel", HiredVillagerRole.GUARD.label()));

        KingdomsNameplateClientMixin screen = new KingdomsNameplateClientMixin() {};
        // The field is set through reflection on the declaring class, and 7 points the handler at
        // the Alex villager added in setup.
        Field villager = KingdomsNameplateClientMixin.class.getDeclaredField("villagerEntityId");
        villager.setAccessible(true);
        villager.setInt(screen, 7);
        assertEquals("アレックス", handler(KingdomsNameplateClientMixin.class, "ralvelia$kanaName").invoke(screen, "Alex"));

        CallbackInfoReturnable<Component> death = new CallbackInfoReturnable<>("create", true,
                Component.translatableWithFallback("death.attack.player", "%1$s was slain by %2$s", Component.literal("Alex"), Component.literal("Steve")));
        // The handler replaces the victim argument inside the returned death message.
        handler(KingdomsVillagerDeathMessageMixin.class, "ralvelia$r331DeathName").invoke(null, new Villager(false), new DamageSource(), death);
        // Argument 0 of the returned message is expected to be a translatable component, and its
        // key is read out here.
        Component name = (Component) ((TranslatableContents) death.getReturnValue().getContents()).getArgs()[0];
        String key = ((TranslatableContents) name.getContents()).getKey();
        // The key has to resolve in the bundled ja_jp lang file to the katakana name.
        JsonObject lang = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/assets/ralvelia/lang/ja_jp.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("アレックス", lang.get(key).getAsString());
    }

    @Test
    void plainRulesDeclineStyledTextAndStyledRulesTakeIt() {
        String styled = "Forest? Trees hide both roads and <shake>trouble</shake>.";
        // The plain rule set returns a tagged line unchanged, while client() below translates it
        // and keeps <shake> around the translated word.
        assertEquals(styled, KingdomsShareStoryR311Rules.translate(styled));
        assertEquals("森林ですか？木々は、道も<shake>厄介ごと</shake>も隠してしまいます。", KingdomsTextBridge.client(styled));
        assertEquals("森林ですか？木々は、道も厄介ごとも隠してしまいます。", KingdomsTextBridge.client("Forest? Trees hide both roads and trouble."));
    }

    @Test
    void craftsmanBlockerHandsTheMealOrderToCooking() {
        // The item name stays in English, and the count moves in front of it in the Japanese
        // sentence.
        assertEquals("3個のBreadを調理しました。", KingdomsTextBridge.client("I finished 3 Bread for the meal order."));
    }

    @Test
    void pacifyRefusalsNameTheOfferedItems() {
        // Each minecraft: id becomes a Japanese item name, and an "or" between two ids is joined
        // with か.
        assertEquals("パンかリンゴはしまっておいてください。それで癒せるような傷ではありません。",
                KingdomsTextBridge.client("Keep minecraft:bread or minecraft:apple. This is not the kind of hurt they can fix."));
        assertEquals("エメラルドを受け取って、膝の震えが止まったふりはしません。",
                KingdomsTextBridge.client("I will not take minecraft:emerald and pretend my knees stopped shaking."));
        // The rule still matches when the words after the tag start in lower case.
        assertEquals("<shake>だめです</shake>。品物では、これは元どおりになりません。",
                KingdomsTextBridge.client("<shake>No</shake>. items will not make this right."));
    }

    @Test
    void englishLocaleAndUnknownLinesStayAsTheyAre() {
        String line = "Try not to blink next time, Steve.";
        // For en_us the server path returns the line exactly as given.
        assertEquals(line, KingdomsTextBridge.server("en_us", "duel.win", line));
        assertEquals("Nobody has a rule for this line.", KingdomsTextBridge.client("Nobody has a rule for this line."));
        // Both client() and clientChain() hand back a line that no rule matches, and the empty
        // string too.
        assertEquals("Nobody has a rule for this line.", KingdomsTextBridge.clientChain("Nobody has a rule for this line."));
        assertEquals("", KingdomsTextBridge.clientChain(""));
    }

    /**
     * This returns the first declared method with that name, so overloads are not told apart. When
     * no method has the name, the AssertionError carrying it fails the test.
     */
    static Method handler(Class<?> mixin, String name) {
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new AssertionError(name);
    }

    /** An @Inject at RETURN: the handler sees the accessor's value and may replace it. */
    static String returned(Object mixin, String name, String value) throws Exception {
        // The callback is cancellable and starts out holding the accessor's value, just as it
        // would at RETURN.
        CallbackInfoReturnable<String> cir = new CallbackInfoReturnable<>(name, true, value);
        // The handler is looked up on the superclass because the object passed in is an anonymous
        // subclass, which declares no methods of its own.
        handler(mixin.getClass().getSuperclass(), name).invoke(mixin, cir);
        return cir.getReturnValue();
    }
}
