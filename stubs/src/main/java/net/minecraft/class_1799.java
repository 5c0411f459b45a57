// Stand-in for the host: Fabric's intermediary name of an item stack, as far as the mod asks it (its translation key).
package net.minecraft;

public class class_1799 {
    private final String translationKey;

    public class_1799(String translationKey) {
        this.translationKey = translationKey;
    }

    public String method_7922() {
        return translationKey;
    }
}
