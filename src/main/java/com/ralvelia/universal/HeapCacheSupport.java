/*
 * Builds named cache directories in an in-memory file system and reuses each one for the rest of
 * the JVM while it still validates. ensure takes a lock per name, returns the recorded directory
 * if it passes valid, and otherwise runs the caller's Builder in a directory, writes a ".complete"
 * version marker, validates again and records the result in READY. valid is used both before reuse
 * and after each build.
 */
package com.ralvelia.universal;

import com.ralvelia.shadow.jimfs.RalveLiaMemoryFs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * JVM-shared heap cache lifecycle manager.
 */
public final class HeapCacheSupport {
  private static final String CACHE_ROOT = "ralvelia-heap-v1";
  /**
   * One monitor per cache name, so builds of the same name are serialized while different names
   * can build concurrently; entries are never removed.
   */
  private static final ConcurrentHashMap<String, Object> JVM_LOCKS = new ConcurrentHashMap<>();
  private static final ConcurrentHashMap<String, Path> READY = new ConcurrentHashMap<>();
  /**
   * A single counter shared by all names, so rebuilt directories get unique suffixes, for example
   * "-r1" for the first rebuild of any cache.
   */
  private static final AtomicInteger RETRY = new AtomicInteger();

  private HeapCacheSupport() {}

  @FunctionalInterface
  public interface Builder {
    void build(Path dir) throws Exception;
  }

  public static Path ensure(String cacheName, String version, Map<String, Long> expectedSizes,
      Builder builder) throws Exception {
    if (cacheName == null || !cacheName.matches("[a-zA-Z0-9_.-]+")) {
      throw new IllegalArgumentException("Unsafe cache name: " + cacheName);
    }
    synchronized (JVM_LOCKS.computeIfAbsent(cacheName, ignored -> new Object())) {
      Path cached = READY.get(cacheName);
      if (cached != null && valid(cached, version, expectedSizes)) {
        return cached;
      }
      Path root = memoryPath(CACHE_ROOT);
      Files.createDirectories(root);
      // The bare name is used only when nothing is recorded and no such directory exists yet;
      // otherwise "lang" becomes a path like "lang-r1", and the old directory is not deleted here.
      Path dir = root.resolve(cached == null && !Files.exists(root.resolve(cacheName))
          ? cacheName : cacheName + "-r" + RETRY.incrementAndGet());
      Files.createDirectories(dir);
      builder.build(dir);
      // The marker is written only after the builder returns, so a build that throws leaves no
      // ".complete" and valid rejects that directory.
      Files.writeString(dir.resolve(".complete"), version, StandardCharsets.UTF_8);
      if (!valid(dir, version, expectedSizes)) {
        throw new IOException("Heap pack validation failed: " + dir);
      }
      READY.put(cacheName, dir);
      logSize(cacheName, dir);
      return dir;
    }
  }

  public static Path memoryPath(String first, String... more) throws IOException {
    Path path = RalveLiaMemoryFs.root().resolve(first);
    for (String part : more) path = path.resolve(part);
    return path;
  }

  /**
   * Any error yields false instead of an exception. Keys must be relative, contain no "..", and
   * resolve inside dir to a regular file. A null size only requires the file to exist; for example
   * {"pack.mcmeta": 120L} requires exactly 120 bytes. The marker must equal the version exactly.
   */
  public static boolean valid(Path dir, String version, Map<String, Long> expectedSizes) {
    try {
      if (!Files.isDirectory(dir)) return false;
      Path complete = dir.resolve(".complete");
      if (!Files.isRegularFile(complete)
          || !version.equals(Files.readString(complete, StandardCharsets.UTF_8))) {
        return false;
      }
      for (Map.Entry<String, Long> entry : expectedSizes.entrySet()) {
        String key = entry.getKey();
        if (key == null || key.isEmpty() || key.startsWith("/") || key.contains("..")) return false;
        Path file = dir.resolve(key).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) return false;
        long expected = entry.getValue() == null ? -1L : entry.getValue();
        if (expected >= 0L && Files.size(file) != expected) return false;
      }
      return true;
    } catch (Throwable ignored) {
      return false;
    }
  }

  /**
   * Files whose size cannot be read add no bytes but are still counted, and any other failure
   * suppresses the log line.
   */
  private static void logSize(String cacheName, Path dir) {
    try (Stream<Path> walk = Files.walk(dir)) {
      long[] sizes = new long[2];
      walk.filter(Files::isRegularFile).forEach(file -> {
        sizes[0]++;
        try {
          sizes[1] += Files.size(file);
        } catch (IOException ignored) {}
      });
      System.out.println("[RalveLia] Universal Heap pack built in memory: " + cacheName + " ("
          + sizes[0] + " files, " + sizes[1] + " bytes, no disk writes)");
    } catch (Throwable ignored) {}
  }
}
