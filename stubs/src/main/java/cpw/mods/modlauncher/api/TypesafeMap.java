// Stand-in for the host: ModLauncher's blackboard, a map whose keys are made by name.
package cpw.mods.modlauncher.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class TypesafeMap {
    private final Map<Key<?>, Object> map = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <V> Optional<V> get(Key<V> key) {
        return Optional.ofNullable((V) map.get(key));
    }

    @SuppressWarnings("unchecked")
    public <V> V computeIfAbsent(Key<V> key, Function<? super Key<V>, ? extends V> value) {
        return (V) map.computeIfAbsent(key, k -> value.apply(key));
    }

    public static final class Key<T> {
        private static final Map<String, Key<?>> KEYS = new HashMap<>();

        @SuppressWarnings("unchecked")
        public static <V> Key<V> getOrCreate(TypesafeMap owner, String name, Class<? super V> type) {
            // Keys here are shared across all maps by name, ignoring owner and type; ModLauncher
            // keys them per owning map.
            return (Key<V>) KEYS.computeIfAbsent(name, n -> new Key<>());
        }
    }
}
