// Test stand-in for Essential's community rules modal: once woven, CommunityRulesMixin's handler runs inside this class.
package gg.essential.gui.modals;

import com.ralvelia.mixin.essential.CommunityRulesMixin;
import java.lang.reflect.Method;

public class CommunityRulesModal {
    public static String cancelButtonLabel(String label) throws ReflectiveOperationException {
        // setAccessible reaches the handler whatever its access. A throw inside it arrives wrapped
        // in InvocationTargetException.
        Method back = CommunityRulesMixin.class.getDeclaredMethod("ralvelia$back", String.class);
        back.setAccessible(true);
        return (String) back.invoke(null, label);
    }
}
