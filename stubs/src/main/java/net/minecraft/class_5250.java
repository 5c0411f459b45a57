// Stand-in for the host: Fabric's intermediary name of a mutable text component (what a literal text is).
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    public class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }
}
