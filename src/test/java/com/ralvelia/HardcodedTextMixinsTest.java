/*
 * Calls the handlers of the text-hook mixins by reflection with ja_jp selected and checks the text
 * they give back. Static handlers are invoked with a null target, and instance handlers on an
 * anonymous subclass. The helper returned imitates a woven method returning: it builds a
 * CallbackInfoReturnable holding the original value, passes it last after any extra arguments, and
 * reads the value back afterwards. A handler that changes nothing therefore yields its input
 * unchanged.
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvelia.mixin.ComponentLiteralFactoryMixin;
import com.ralvelia.mixin.essential.ChannelTimestampMixin;
import com.ralvelia.mixin.essential.CommunityRulesMixin;
import com.ralvelia.mixin.essential.DateFormatMixin;
import com.ralvelia.mixin.essential.ScreenshotTabsMixin;
import com.ralvelia.mixin.essential.SocialTabsMixin;
import com.ralvelia.mixin.essential.WardrobeCategoryMixin;
import gg.essential.gui.modals.CommunityRulesModal;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The Component.literal hook, Essential's screens and Avaritia Tweak's status text, through their mixin handlers. */
class HardcodedTextMixinsTest {
    @BeforeAll
    static void japanese() {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
    }

    @Test
    void componentLiteralTextIsTranslatedBeforeTheComponentIsBuilt() throws Exception {
        // Mixin refuses a class mixin on an interface target.
        assertEquals(Component.class.isInterface(), ComponentLiteralFactoryMixin.class.isInterface());
        Method handler = ComponentLiteralFactoryMixin.class.getDeclaredMethod("ralvelia$translateComponentLiteralFactory", String.class);
        handler.setAccessible(true);
        // The handler works on the raw String, before any Component exists, and returns the
        // translated String.
        assertEquals("Shiftキーで詳細を表示", handler.invoke(null, "Press Shift for more info"));
    }

    @Test
    void exactRowsComeFirstAndEveryRegexThatMatchesIsTried() {
        // The exact row for "0 Players Online" wins over the regex. "3 Players Online" falls
        // through to the regex, which carries the 3 into the result.
        assertEquals("オンラインのプレイヤーはいません", HardcodedTextTranslations.translateLiteral("0 Players Online"));
        assertEquals("3人がオンライン", HardcodedTextTranslations.translateLiteral("3 Players Online"));
        assertEquals("+1 サモンスロット", HardcodedTextTranslations.translateLiteral("+1 Summon Slot"));
    }

    @Test
    void aScopedRowAppliesOnlyWithItsClassOnTheStack() throws Exception {
        Method back = CommunityRulesMixin.class.getDeclaredMethod("ralvelia$back", String.class);
        back.setAccessible(true);
        // A direct call has no CommunityRulesModal on the stack, so "Back" stays. Going through
        // cancelButtonLabel puts that class on the stack, and the scoped row applies.
        assertEquals("Back", back.invoke(null, "Back"));
        assertEquals("戻る", CommunityRulesModal.cancelButtonLabel("Back"));
    }

    @Test
    void essentialScreensInJapanese() throws Exception {
        // A null target works only because this handler is static.
        assertEquals("フレンド", returned(null, ChannelTimestampMixin.class, "Friends"));
        assertEquals("フレンド", returned(new ScreenshotTabsMixin() {}, ScreenshotTabsMixin.class, "Friends"));
        assertEquals("フレンド", returned(new SocialTabsMixin() {}, SocialTabsMixin.class, "Friends"));
        assertEquals("フレンド", returned(new WardrobeCategoryMixin() {}, WardrobeCategoryMixin.class, "Friends"));
        // The date and a boolean go before the callback. A date with its year gives the full year
        // form, while "Mar 5" for a date in the current year gives the short form without the
        // year.
        assertEquals("2024年3月5日", returned(null, DateFormatMixin.class, "Mar 5, 2024", LocalDate.of(2024, 3, 5), true));
        assertEquals("3月5日", returned(null, DateFormatMixin.class, "Mar 5", LocalDate.now().withMonth(3).withDayOfMonth(5), true));
    }

    @Test
    void avaritiaTweakCommitResultsInJapanese() throws Exception {
        // There are two mixin classes, one in the base package and one in v1211, and each must
        // give the same row.
        assertEquals("検証に失敗しました", returned(null, com.ralvelia.mixin.CommitResultMessagesMixin.class, "Validation failed"));
        assertEquals("検証に失敗しました", returned(null, com.ralvelia.mixin.v1211.CommitResultMessagesMixin.class, "Validation failed"));
    }

    /** Runs the mixin's @Inject handler as its woven target returns {@code value}; gives the value returned then. */
    private static Object returned(Object target, Class<?> mixin, Object value, Object... arguments) throws Exception {
        // Uses the first handler whose first At is RETURN; at()[0] assumes each @Inject carries at
        // least one At.
        for (Method handler : mixin.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject != null && inject.at()[0].value().equals("RETURN")) {
                CallbackInfoReturnable<Object> callback = new CallbackInfoReturnable<>(handler.getName(), inject.cancellable(), value);
                // Extra arguments come first and the callback last, matching the parameter order
                // Mixin uses for a handler that takes the target's arguments.
                List<Object> all = new ArrayList<>(List.of(arguments));
                all.add(callback);
                handler.setAccessible(true);
                handler.invoke(target, all.toArray());
                // Gives the value the handler set, or the original value when the handler set
                // none.
                return callback.getReturnValue();
            }
        }
        throw new AssertionError(mixin.getName() + " has no @Inject at RETURN");
    }
}
