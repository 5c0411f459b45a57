// Stand-in for the host: the contents of a mod jar.
package net.neoforged.fml.jarcontents;

public interface JarContents {
    JarResource get(String relativePath);

    boolean containsFile(String relativePath);

    void visitContent(String startingFolder, JarResourceVisitor visitor);
}
