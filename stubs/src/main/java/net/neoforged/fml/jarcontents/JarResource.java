// Stand-in for the host: one file of a mod jar.
package net.neoforged.fml.jarcontents;

import java.io.IOException;
import java.io.InputStream;

public interface JarResource {
    InputStream open() throws IOException;
}
