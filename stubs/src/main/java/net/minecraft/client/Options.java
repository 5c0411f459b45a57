// Stand-in for the host: the client options; the launcher or a test sets the language code.
package net.minecraft.client;

public class Options {
    public String languageCode = "en_us";
}
