// Stand-in for the host: ModLauncher, Forge's launcher; Mixin keeps its global properties on its blackboard.
package cpw.mods.modlauncher;

import cpw.mods.modlauncher.api.TypesafeMap;

public class Launcher {
    public static final Launcher INSTANCE = new Launcher();
    private final TypesafeMap blackboard = new TypesafeMap();

    public TypesafeMap blackboard() {
        return blackboard;
    }
}
