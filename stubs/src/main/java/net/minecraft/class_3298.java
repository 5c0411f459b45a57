// Stand-in for the host: Fabric's intermediary name of a resource, with its pack id and its bytes.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class class_3298 {
    private final String packId;
    private final byte[] bytes;

    public class_3298(String packId, byte[] bytes) {
        this.packId = packId;
        this.bytes = bytes;
    }

    public String method_14480() {
        return packId;
    }

    public InputStream method_14482() {
        return new ByteArrayInputStream(bytes);
    }
}
