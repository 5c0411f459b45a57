// Stand-in for the host: the client's language manager; the selected code is set by the launcher or a test.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private volatile String selected = "en_us";

    public String getSelected() {
        return selected;
    }

    public String m_264236_() {
        return selected;
    }

    public String method_4669() {
        return selected;
    }

    public void setSelected(String code) {
        selected = code;
    }
}
