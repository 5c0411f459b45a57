// Stand-in for the host: visits the files of a mod jar.
package net.neoforged.fml.jarcontents;

@FunctionalInterface
public interface JarResourceVisitor {
    void visit(String relativePath, JarResource resource);
}
