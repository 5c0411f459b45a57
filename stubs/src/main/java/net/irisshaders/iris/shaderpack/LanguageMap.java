// Stand-in for another mod (Iris): a shader pack's language files, one key/value map per language code.
package net.irisshaders.iris.shaderpack;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class LanguageMap {
    private final Map<String, Map<String, String>> translationMaps = new HashMap<>();

    /** Reads every {@code <language>.lang} file of the folder, as properties. */
    public LanguageMap(Path root) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(root, "*.lang")) {
            for (Path file : files) {
                Properties entries = new Properties();
                try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    entries.load(in);
                }
                Map<String, String> language = new HashMap<>();
                entries.forEach((key, value) -> language.put((String) key, (String) value));
                String name = file.getFileName().toString();
                translationMaps.put(name.substring(0, name.length() - ".lang".length()).toLowerCase(Locale.ROOT), language);
            }
        }
    }
}
