// Stand-in for the Mixin service that the loader hands in (ModLauncher's on Forge, Knot's on Fabric); picked by the
// system property mixin.service. It gives Mixin's default loggers, finds classes through the launcher's class loader
// (the thread's context loader, which a start sets to its game) and has a virtual primary container, as ModLauncher's
// service does; it weaves nothing, so it has no transformers, bytecode, other containers or agents to give.
package launcher;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class StandInMixinService extends MixinServiceAbstract {
    @Override
    public String getName() {
        return "stand-in";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return new IClassProvider() {
            @Override
            public URL[] getClassPath() {
                return null;
            }

            @Override
            public Class<?> findClass(String name) throws ClassNotFoundException {
                return findClass(name, true);
            }

            @Override
            public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
                return Class.forName(name, initialize, Thread.currentThread().getContextClassLoader());
            }

            @Override
            public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
                return findClass(name, initialize);
            }
        };
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        // Null here, where a real service gives a provider; Mixin reads each mixin class through
        // it, so none can be prepared through this service.
        return null;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return StandInMixinService.class.getClassLoader().getResourceAsStream(name);
    }
}
