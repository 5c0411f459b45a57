/*
 * Checks how HcEngine picks a rule on NeoForge 1.21.1 with the game in Japanese: the narrowest
 * caller scope wins, version, loader and stage flags decide whether the literal or the render
 * stage rewrites text, regex rules leave text with kana alone, and non-Japanese games see no
 * change. The last two tests load a fresh HcEngine through TestLoaders.fresh, with rule files in a
 * temporary folder that is searched before the build's own. This keeps their rules and static
 * state away from the shared class.
 */
package com.ralvelia.hc2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ralvelia.TestLoaders;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import net.neoforged.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rule files' scopes and flags on NeoForge 1.21.1, with the game in Japanese. */
class HcEngineRulesTest {
    @BeforeAll
    static void neoForge1211() {
        FMLLoader.setCurrent(new FMLLoader("1.21.1"));
        HcEngine.setJapaneseForTest(true);
    }

    private static String resolve(String source, String... callers) {
        // Render stage, with the callers passed as a set of class names.
        return HcEngine.resolveForTest(source, HcEngine.STAGE_RENDER, Set.of(callers), new int[1]);
    }

    @Test
    void theNarrowestScopeWins() {
        // No caller gives the general rule; TerminalScreen gets its own rule, and the nested class
        // of TerminalScrollPanel an even narrower one.
        assertEquals("電源", resolve("Power"));
        assertEquals("電力", resolve("Power", "com.dairymoose.xenotech.client.gui.screens.TerminalScreen"));
        assertEquals("出力", resolve("Power", "com.dairymoose.xenotech.client.gui.screens.TerminalScrollPanel$1"));
    }

    @Test
    void versionLoaderAndStageFlagsDecide() {
        assertEquals("MODフォルダーを開く", HcEngine.render("Open Mods Folder"));
        // Loot Barrel is left alone at the literal stage but translated at the render stage.
        assertEquals("Loot Barrel", HcEngine.literal("Loot Barrel"));
        assertEquals("戦利品の樽", HcEngine.render("Loot Barrel"));
    }

    @Test
    void regexRulesLeaveTextWithKanaAlone() {
        // The count 12 is captured from the English text and placed in the Japanese one.
        assertEquals("12 個のアイテムを保管中", HcEngine.render("12 Items Stored"));
        String kana = "ゼロ Items Stored";
        // assertSame: text that already holds kana is returned as the same object.
        assertSame(kana, HcEngine.render(kana));
    }

    @Test
    void notJapaneseMeansNoChange() {
        HcEngine.setJapaneseForTest(false);
        try {
            String power = "Power";
            assertSame(power, HcEngine.literal(power));
        } finally {
            HcEngine.setJapaneseForTest(true);
        }
    }

    @Test
    void aRegexRuleReplacesAllOfTheTextItMatches(@TempDir Path dir) throws Exception {
        Path rules = Files.createDirectories(dir.resolve("assets/ralvelia/hardcoded/v2"));
        Files.writeString(rules.resolve("index.txt"), "60-lazy.tsv\n");
        // Row fields: kind R, scope *, pattern, replacement. "Loading world" gives group "world",
        // so the result is "worldを読み込み中" even with the lazy group.
        Files.writeString(rules.resolve("60-lazy.tsv"), "R\t*\tLoading (.*?)\t$1を読み込み中\n");
        Class<?> engine = Class.forName(HcEngine.class.getName(), true, TestLoaders.fresh(dir));
        Method resolve = engine.getDeclaredMethod("resolveForTest", String.class, int.class, Set.class, int[].class);
        resolve.setAccessible(true);
        assertEquals("worldを読み込み中", resolve.invoke(null, "Loading world", HcEngine.STAGE_RENDER, Set.of(), new int[1]));
    }

    @Test
    void aBadRuleRowFailsTheWholeLoad(@TempDir Path dir) throws Exception {
        Path rules = Files.createDirectories(dir.resolve("assets/ralvelia/hardcoded/v2"));
        Files.writeString(rules.resolve("index.txt"), "00-common.tsv\n60-broken.tsv\n");
        // A row with only three fields makes the whole load fail, and describe then reports the
        // load as pending and retryable.
        Files.writeString(rules.resolve("60-broken.tsv"), "E\t*\tPower\n");
        Class<?> engine = Class.forName(HcEngine.class.getName(), true, TestLoaders.fresh(dir));
        assertEquals("hc2 load pending (retryable)", engine.getMethod("describe").invoke(null));
    }
}
