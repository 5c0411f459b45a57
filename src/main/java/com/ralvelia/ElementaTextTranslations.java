/*
 * Provides Japanese-aware text helpers whose language decision comes from
 * HardcodedTextTranslations through reflection. Its private no-argument method isJapaneseSelected
 * is looked up once at class initialisation and kept in LANGUAGE_CHECK, and isJapanese invokes it
 * behind the TranslationControl gate. translate first tries HardcodedTextTranslations.translate on
 * the whole string. If that changes nothing, it retries on the text stripped of leading and
 * trailing § formatting codes and puts those codes back around the translated core.
 */
package com.ralvelia;

import com.ralvelia.control.TranslationControl;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class ElementaTextTranslations {
    private static final java.lang.reflect.Method LANGUAGE_CHECK = findLanguageCheck();

    private ElementaTextTranslations() {
    }

    /**
     * Returns null when the method cannot be found, which makes isJapanese report false instead of
     * failing.
     */
    private static java.lang.reflect.Method findLanguageCheck() {
        try {
            java.lang.reflect.Method method = HardcodedTextTranslations.class.getDeclaredMethod("isJapaneseSelected");
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    public static boolean isJapanese() {
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.ElementaTextTranslations")) {
            return false;
        }

        if (LANGUAGE_CHECK == null) {
            return false;
        }

        try {
            return (Boolean) LANGUAGE_CHECK.invoke(null);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    public static String formatDate(LocalDate date, boolean includeYear, String fallbackDateString) {
        if (!isJapanese()) {
            return fallbackDateString;
        }

        // Month and day are not zero-padded, and the fallback string is used unchanged whenever
        // Japanese is not selected.
        String pattern = includeYear ? "yyyy年M月d日" : "M月d日";
        return date.format(DateTimeFormatter.ofPattern(pattern, Locale.JAPANESE));
    }

    public static String translate(String text) {
        if (!TranslationControl.shouldTranslate(text, "com.ralvelia.ElementaTextTranslations")) {
            return text;
        }

        if (text == null || text.isEmpty()) {
            return text;
        }

        String translated = HardcodedTextTranslations.translate(text);
        if (!translated.equals(text)) {
            return translated;
        }

        // For example, with "§a§lHello§r" the prefix loop stops at 4 and the suffix loop at 9,
        // giving the core "Hello". A translated core is then returned wrapped in "§a§l" and "§r".
        int prefixEnd = 0;
        int length = text.length();
        // The bound prefixEnd + 1 < length keeps styleAt's read at index + 1 inside the string.
        while (prefixEnd + 1 < length && styleAt(text, prefixEnd)) {
            prefixEnd += 2;
        }

        int suffixStart = length;
        // The loop stops at prefixEnd, so suffix codes can never overlap codes already counted in
        // the prefix.
        while (suffixStart - 2 >= prefixEnd && styleAt(text, suffixStart - 2)) {
            suffixStart -= 2;
        }

        // Returns early when there are no codes to strip, or when the text consists only of codes.
        if ((prefixEnd == 0 && suffixStart == text.length()) || prefixEnd == suffixStart) {
            return text;
        }

        String core = text.substring(prefixEnd, suffixStart);
        String translatedCore = HardcodedTextTranslations.translate(core);
        if (translatedCore.equals(core)) {
            return text;
        }

        return text.substring(0, prefixEnd) + translatedCore + text.substring(suffixStart);
    }

    private static boolean styleAt(String text, int index) {
        // The code letter is lowercased first, so upper-case forms such as "§A" also count.
        return text.charAt(index) == '§'
            && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text.charAt(index + 1))) >= 0;
    }

}
