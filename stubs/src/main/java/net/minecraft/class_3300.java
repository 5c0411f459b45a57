// Stand-in for the host: Fabric's intermediary name of the resource manager.
package net.minecraft;

import java.util.List;

public interface class_3300 {
    List<class_3298> method_14489(class_2960 location);
}
