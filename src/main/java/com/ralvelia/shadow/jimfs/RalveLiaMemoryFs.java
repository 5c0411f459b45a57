package com.ralvelia.shadow.jimfs;

import com.google.common.jimfs.Configuration;
import com.google.common.jimfs.Jimfs;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Path;

/**
 * The one in-memory file system the heap packs are built in, kept for the life of the JVM. Jimfs
 * is shaded into the jar under this package.
 */
public final class RalveLiaMemoryFs {
  private static FileSystem fileSystem;

  private RalveLiaMemoryFs() {}

  public static synchronized Path root() throws IOException {
    if (fileSystem == null) {
      // Created on the first call under the class lock and never closed. The Unix configuration
      // makes "/" the root and '/' the separator.
      fileSystem = Jimfs.newFileSystem("ralvelia", Configuration.unix());
    }
    return fileSystem.getPath("/");
  }
}
