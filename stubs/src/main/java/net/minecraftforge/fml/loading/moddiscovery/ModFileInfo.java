// Stand-in for the host: the loader's record of one mod file.
package net.minecraftforge.fml.loading.moddiscovery;

public class ModFileInfo {
    private final ModFile file;

    public ModFileInfo(ModFile file) {
        this.file = file;
    }

    public ModFile getFile() {
        return file;
    }
}
