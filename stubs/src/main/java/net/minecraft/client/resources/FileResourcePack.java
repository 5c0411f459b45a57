// Stand-in for the host: Minecraft 1.12.2's resource pack in a zip file (MCP names), with the two lookups the mod's pack transformer patches.
package net.minecraft.client.resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileResourcePack {
    protected final File resourcePackFile;

    public FileResourcePack(File resourcePackFile) {
        this.resourcePackFile = resourcePackFile;
    }

    protected InputStream getInputStreamByName(String name) throws IOException {
        try (ZipFile zip = new ZipFile(resourcePackFile)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null) {
                // Minecraft 1.12.2 throws ResourcePackFileNotFoundException, a
                // FileNotFoundException naming the pack.
                throw new FileNotFoundException(name);
            }
            return new ByteArrayInputStream(zip.getInputStream(entry).readAllBytes());
        }
    }

    public boolean hasResourceName(String name) {
        try (ZipFile zip = new ZipFile(resourcePackFile)) {
            return zip.getEntry(name) != null;
        } catch (IOException e) {
            return false;
        }
    }
}
