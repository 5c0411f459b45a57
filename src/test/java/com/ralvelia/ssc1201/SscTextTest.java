package com.ralvelia.ssc1201;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvelia.mixin.ssc1201.SscShapeShifterCurseCommandMixin;
import java.lang.reflect.Method;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** Shape Shifter Curse command text, through the command mixin's handler as the woven command calls it. */
class SscTextTest {
    @Test
    void commandLiteralIsTranslated() throws Exception {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        Method handler = SscShapeShifterCurseCommandMixin.class.getDeclaredMethod("ralvelia$lit1", String.class);
        handler.setAccessible(true);
        // The handler is static. ja_jp is selected first because the language is global state.
        assertEquals("フォームのデータを消去しました。", handler.invoke(null, "Form data cleared."));
    }
}
