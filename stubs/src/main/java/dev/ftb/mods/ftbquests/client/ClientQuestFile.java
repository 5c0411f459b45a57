// Stand-in for the other mod (FTB Quests): the client's quest file and its translations.
package dev.ftb.mods.ftbquests.client;

import dev.ftb.mods.ftbquests.quest.translation.TranslationManager;

public class ClientQuestFile {
    private static final ClientQuestFile INSTANCE = new ClientQuestFile();
    private final TranslationManager translationManager = new TranslationManager();

    public static ClientQuestFile getInstance() {
        return INSTANCE;
    }

    public TranslationManager getTranslationManager() {
        return translationManager;
    }
}
