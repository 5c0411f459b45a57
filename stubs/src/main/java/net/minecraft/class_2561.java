// Stand-in for the host: Fabric's intermediary name of Minecraft's text component.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
