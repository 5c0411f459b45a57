package com.velvario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Immutable prefix index for the RalveLia root pack ZIP. Directory queries then touch only matching
 * entries instead of enumerating every resource in the archive.
 */
public final class RootZipResourceIndex {
	private final ZipFile zip;
	/**
	 * Maps each directory prefix that ends in "/" to every non-directory entry below it at any
	 * depth.
	 */
	private final Map<String, List<ZipEntry>> directories = new HashMap<>();

	public RootZipResourceIndex(ZipFile zip) {
		this.zip = zip;
		Enumeration<? extends ZipEntry> entries = zip.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			String name = entry.getName();
			if (entry.isDirectory() || !name.startsWith("assets/")) continue;
			// Every ancestor below "assets/" gets the entry; "assets/a/b/c.json" is filed under
			// "assets/a/" and "assets/a/b/".
			for (int slash = name.indexOf('/', "assets/".length()); slash >= 0; slash = name.indexOf('/', slash + 1)) {
				directories.computeIfAbsent(name.substring(0, slash + 1), ignored -> new ArrayList<>()).add(entry);
			}
		}
	}

	public boolean belongsTo(ZipFile other) {
		// Identity comparison: an index built for one ZipFile instance is never used for another.
		return zip == other;
	}

	public Enumeration<? extends ZipEntry> entries(String directory) {
		return Collections.enumeration(directories.getOrDefault(directory, List.of()));
	}
}
