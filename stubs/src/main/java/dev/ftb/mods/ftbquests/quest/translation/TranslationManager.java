// Stand-in for the other mod (FTB Quests): the quest file's translations, per locale and key.
package dev.ftb.mods.ftbquests.quest.translation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TranslationManager {
    private final Map<String, Map<String, Object>> translations = new ConcurrentHashMap<>();

    public void addTranslation(String locale, String key, String value) {
        translations.computeIfAbsent(locale, k -> new ConcurrentHashMap<>()).put(key, value);
    }

    public void addTranslation(String locale, String key, List<String> value) {
        translations.computeIfAbsent(locale, k -> new ConcurrentHashMap<>()).put(key, List.copyOf(value));
    }

    public Object getTranslation(String locale, String key) {
        return translations.getOrDefault(locale, Map.of()).get(key);
    }
}
