// Stand-in for the host: the contents of a mod jar read from a zip file.
package net.neoforged.fml.jarcontents;

import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarFileContents implements JarContents {
    private final ZipFile zip;

    public JarFileContents(ZipFile zip) {
        this.zip = zip;
    }

    @Override
    public JarResource get(String relativePath) {
        ZipEntry entry = zip.getEntry(relativePath);
        return entry == null || entry.isDirectory() ? null : () -> zip.getInputStream(entry);
    }

    @Override
    public boolean containsFile(String relativePath) {
        return get(relativePath) != null;
    }

    @Override
    public void visitContent(String startingFolder, JarResourceVisitor visitor) {
        for (ZipEntry entry : Collections.list(zip.entries())) {
            if (!entry.isDirectory() && entry.getName().startsWith(startingFolder)) {
                visitor.visit(entry.getName(), get(entry.getName()));
            }
        }
    }

}
